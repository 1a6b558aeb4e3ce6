// Stand-in for Material's boolean theme attribute lookup under the shrunk name this tree uses (not the
// real library).
package attrs

import android.content.Context
import android.util.TypedValue

object AttrResolver {
    /** The theme's boolean for [attr], or [defaultValue] when the theme does not set it as a boolean. */
    @JvmStatic
    fun resolveBoolean(context: Context, attr: Int, defaultValue: Boolean): Boolean {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else defaultValue
    }
}
