/*
 * Binds RateItem images into rate_item rows and handles partial updates keyed by payload. The
 * payload "item" only rebinds the model. The payload "isScale" also loads and starts scale_up on
 * the image view before rebinding. The animation most recently started this way is kept in
 * scaleAnimation.
 */
package kit.clean.quick.toolful.ui.adapter

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.ViewDataBinding
import animation.ScaleAnimationListener
import app.binding.ImageBaseBinding
import kit.clean.quick.toolful.R.anim as AnimationIds
import app.ids.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import model.RateItem

class RateAdapter :
  BaseQuickAdapter<RateItem, BaseDataBindingHolder<ViewDataBinding>>(LayoutRes.rate_item) {
  /**
   * Set only after an "isScale" payload; null before.
   */
  var scaleAnimation: Animation? = null

  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: RateItem
  ) {
    val binding = holder.dataBinding as ImageBaseBinding
    binding.setImageModel(item)
  }

  override fun convert(
    holder: BaseDataBindingHolder<ViewDataBinding>, item: RateItem, payloads: List<Any>
  ) {
    super.convert(holder, item, payloads)
    val binding = holder.dataBinding as ImageBaseBinding
    // Only the first payload is read, and a value other than "item" or "isScale" leaves the row
    // untouched.
    when (payloads[0]) {
      "item" -> {
        binding.setImageModel(item)
      }

      "isScale" -> {
        binding.imageView.let {
          val scaleAnimation = AnimationUtils.loadAnimation(it.context, AnimationIds.scale_up)
          it.startAnimation(scaleAnimation)
          // The listener is attached after startAnimation and is given the animated view.
          scaleAnimation?.setAnimationListener(ScaleAnimationListener(it))
          // Each "isScale" update replaces the stored animation, so it always refers to the last
          // row scaled.
          this.scaleAnimation = scaleAnimation!!
        }
        // The model is rebound after the animation starts, so the image is updated while it
        // scales.
        binding.setImageModel(item)
      }
    }
  }


}
