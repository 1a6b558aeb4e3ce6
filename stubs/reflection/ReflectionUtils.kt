// Stand-in for Gson's reflection helper under the shrunk name this tree uses (not the real library).
package reflection

import com.bumptech.glide.d
import com.google.android.gms.tasks.Task
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectionUtils {
    /** "Owner(ParamType, ...)" for error messages. */
    @JvmStatic
    fun describe(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }

    /** The record helper: this platform reads no records, so no class counts as one. */
    @JvmField
    val DEFAULT: d = object : d() {
        override fun g(clz: Class<*>, field: Field): Method = throw UnsupportedOperationException("Records are not supported")
        override fun i(clz: Class<*>): Constructor<*> = throw UnsupportedOperationException("Records are not supported")
        override fun k(clz: Class<*>): Array<String> = throw UnsupportedOperationException("Records are not supported")
        override fun p(clz: Class<*>): Boolean = false
        override fun y(s: String?): Task<*> = throw UnsupportedOperationException("Records are not supported")
    }
}
