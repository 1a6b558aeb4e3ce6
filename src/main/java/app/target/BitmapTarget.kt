/*
 * Subclasses implement the untyped onResourceReady, and the typed Glide override forwards the
 * Bitmap to it and drops the transition. onLoadCleared is still left for subclasses to implement.
 */
package app.target

import android.graphics.Bitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide target for a Bitmap that hands the loaded resource on without its transition. */
abstract class BitmapTarget : CustomTarget<Bitmap>() {
    abstract fun onResourceReady(resource: Any)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
        onResourceReady(resource as Any)
}
