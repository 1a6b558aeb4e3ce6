/*
 * Checks under Robolectric that the resource ids hard-coded in the app.ids holder classes equal
 * the ids in the generated R classes, and that a layout reached through such an id inflates. Both
 * tests only read resources, so they need no setup and run in any order.
 */
package kit.clean.quick.toolful

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /** Every number that app/ids hard-codes is the id aapt gives that name. */
    @Test
    fun pinnedIdsEqualR() {
        val pairs = mapOf(
            app.ids.IdRes::class.java to listOf(R.id::class.java),
            app.ids.LayoutRes::class.java to listOf(R.layout::class.java),
            app.ids.StringRes::class.java to listOf(R.string::class.java),
            app.ids.DrawableRes::class.java to listOf(R.mipmap::class.java, R.drawable::class.java),
            app.ids.StyleRes::class.java to listOf(R.style::class.java)
        )
        var checked = 0
        for ((holder, types) in pairs) {
            for (field in holder.declaredFields) {
                // Only static int fields are pinned ids; any other member of a holder is skipped.
                if (!Modifier.isStatic(field.modifiers) || field.type != Int::class.javaPrimitiveType) continue
                // A holder may map to several R classes, and the first one that declares the same
                // name wins, so for DrawableRes a mipmap of that name is preferred over a
                // drawable. If no R class has the name, first() throws and the test fails.
                val r = types.first { type -> type.fields.any { it.name == field.name } }
                assertEquals("${holder.simpleName}.${field.name}", field.getInt(null), r.getField(field.name).getInt(null))
                checked++
            }
        }
        // Guards against a pass with nothing checked: if the filter above matched no field, no
        // assertEquals would run at all.
        assertTrue(checked > 300)
    }

    @Test
    fun appLayoutInflates() {
        val context = RuntimeEnvironment.getApplication()
        // The FrameLayout only supplies layout params. With attachToRoot false, the inflated root
        // itself is returned.
        val root = LayoutInflater.from(context).inflate(app.ids.LayoutRes.activity_about, FrameLayout(context), false)
        // Data binding tags the root of a processed binding layout as layout/<name>_0, so this
        // shows the pinned id reaches the binding version of activity_about.
        assertEquals("layout/activity_about_0", root.tag)
    }
}
