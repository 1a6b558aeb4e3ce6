/*
 * delete() creates the confirmation dialog on first use and stores it on the activity, so every
 * later call shows that same instance, still bound to the same ImageDeleteCallback.
 */
package app.image

import app.dialog.ImageDialog
import kit.clean.quick.toolful.ui.img.ImageAc

/**
 * Click variable (4) of the image preview (activity_img): delete() asks for confirmation, then
 * ImageDeleteCallback deletes the image and returns RESULT_OK.
 */
class ImageDeleteHandler(@JvmField val activity: ImageAc) {
    fun delete() {
        if (activity.deleteDialog == null) {
            activity.deleteDialog = ImageDialog(activity, ImageDeleteCallback(activity))
        }
        activity.deleteDialog?.show()
    }
}
