// Stand-in for Material's theme attribute lookup under the shrunk name this tree uses (not the real
// library).
package theme

import android.content.Context
import android.util.TypedValue

object ThemeAttributes {
    /** The theme's value for [attr], or null when the theme does not set it. */
    @JvmStatic
    fun resolve(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }
}
