/*
 * Callback whose reset deletes the image in the activity's similarInfo through its ImageModel,
 * returns RESULT_OK and finishes. It then adds that entry's size to the stored clean_total. Start
 * and stop do nothing.
 */
package app.image

import android.app.Activity
import android.content.Intent
import app.filetype.AppContext
import app.registry.Callback
import kit.clean.quick.toolful.ui.img.ImageAc
import kit.clean.quick.toolful.ui.img.ImageModel

class ImageDeleteCallback(private val activity: ImageAc) : Callback {
    override fun start() {}

    override fun stop() {}

    override fun reset() {
        activity.similarInfo?.let {
            it.path?.let { path ->
                (activity.viewModel as ImageModel).deleteImage(activity, path)
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
        }

        // This runs even when path is null. The total only grows when an old total exists and
        // similarInfo is set; for example, 1000 plus a size of 200 stores 1200.
        val oldSize = AppContext.get().getTotal()
        if (oldSize != null) {
            activity.similarInfo?.let { info ->
                AppContext.get().putLong("clean_total", oldSize.toLong() + info.size)
            }
        }
    }
}
