/*
 * Shows the SimilarInfo passed in the "image_info_similar" extra and binds an ImageDeleteHandler
 * as the click handler for the layout.
 */
package kit.clean.quick.toolful.ui.img

import app.dialog.ImageDialog
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.image.ImageDeleteHandler
import kit.clean.quick.toolful.base.BaseActivity
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo

class ImageAc : BaseActivity<ImageModel>() {
    var similarInfo: SimilarInfo? = null
    /** The delete confirm dialog, made on the first delete tap. */
    @JvmField
    var deleteDialog: ImageDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_img
    }

    override fun onInitData() {
    }

    override fun onInitViews() {
        // getParcelableExtra returns null when the extra is missing. In that case BR.data is never
        // bound, but the click handler below is still set.
        similarInfo = intent.getParcelableExtra<SimilarInfo>("image_info_similar")
        setBindingParam(BR.onClick, ImageDeleteHandler(this))
        similarInfo?.run {
            setBindingParam(BR.data, this)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
