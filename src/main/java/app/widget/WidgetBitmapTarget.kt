/*
 * Bitmap target that puts a loaded image into the icon view of the given RemoteViews; a cleared
 * load leaves the views unchanged.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import app.target.BitmapTarget
import kit.clean.quick.toolful.R.id as ViewIds

class WidgetBitmapTarget(private val views: RemoteViews) : BitmapTarget() {
    override fun onResourceReady(resource: Any) {
        // The resource must be a Bitmap, or the cast throws.
        val bitmap = resource as Bitmap
        views.setImageViewBitmap(ViewIds.icon, bitmap)
    }

    override fun onLoadCleared(drawable: Drawable?) {}
}
