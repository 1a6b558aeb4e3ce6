/*
 * Gives the layouts' image bindings several names for two operations. The set and bind variants
 * all end in setIcon, which sets a drawable resource at once. loadIcon ends in loadImage, which
 * hands the path to Glide, whose request is tied to the view's lifecycle.
 */
package ui

import android.widget.ImageView
import com.bumptech.glide.Glide

/** What the layouts' image bindings do with their values: a drawable id, or a file to load. */
object IconBinder {
    /** A drawable resource id. */
    @JvmStatic
    fun setIcon(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setImage(view: ImageView, resId: Int) = setIcon(view, resId)

    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int) = setIcon(view, resId)

    @JvmStatic
    fun bindIcon(view: ImageView, resId: Int) = setIcon(view, resId)

    /** An image file (or any source Glide reads), loaded off the main thread. */
    @JvmStatic
    fun loadImage(view: ImageView, path: String?) {
        Glide.with(view).load(path).into(view)
    }

    @JvmStatic
    fun loadIcon(view: ImageView, source: String?) = loadImage(view, source)
}
