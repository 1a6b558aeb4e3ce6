// A stand-in for MPAndroidChart's Utils (shrunk name y0.g_2; not the real library).
package y0

import android.content.res.Resources

/**
 * Always uses the system density in this stub, while MPAndroidChart's Utils returns dp unchanged
 * before it is initialised.
 */
object g_2 {
    /** dp -> px */
    fun c(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
