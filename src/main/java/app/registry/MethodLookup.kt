/*
 * Resolves a Method by name and parameter types on an object's runtime class, caches it in a
 * concurrent map, and wraps it with the object in a MethodInvoker. Public methods, including
 * inherited ones, are tried first. After that, declared methods of the class and then each
 * superclass are searched, so non-public methods anywhere up the chain are found. Only lookups
 * that succeed are cached.
 */
package app.registry

import app.reflect.MethodInvoker
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

object MethodLookup {
    private val methodCache: ConcurrentHashMap<String, Method> = ConcurrentHashMap()

    fun findMethod(mObject: Any, methodName: String, vararg methodClassArgs: Class<*>): MethodInvoker {
        var clazz: Class<*>? = mObject.javaClass
        val classArgs = Arrays.copyOf(methodClassArgs, methodClassArgs.size)
        val args = Arrays.copyOf(classArgs, classArgs.size)
        // The key is the class name, a space, the method name, then each parameter type name
        // followed by a comma, in parentheses; run(String) on com.example.Task gives
        // com.example.Task run(java.lang.String,).
        val sbKey = StringBuilder()
        sbKey.append(clazz!!.name)
        sbKey.append(" ")
        sbKey.append(methodName)
        sbKey.append("(")
        for (c in args) {
            sbKey.append(c.name).append(",")
        }
        sbKey.append(")")
        val key = sbKey.toString()
        // Keyed by runtime class, so later calls on the same class skip reflection; two first
        // calls at once may both resolve and store the same Method.
        var method = methodCache[key]
        if (method == null) {
            try {
                // getMethod sees only public methods, inherited ones included.
                method = clazz!!.getMethod(methodName, *classArgs)
                methodCache[key] = method
            } catch (e: NoSuchMethodException) {
                // Not public: search declared methods up the class hierarchy
                while (true) {
                    try {
                        method = clazz!!.getDeclaredMethod(methodName, *classArgs)
                        methodCache[key] = method
                        break
                    } catch (ee: NoSuchMethodException) {
                        // Steps up one class per miss; passing Object yields null and ends the
                        // search with a message-less NoSuchMethodException.
                        clazz = clazz!!.superclass
                        if (clazz == null) {
                            throw NoSuchMethodException()
                        }
                    }

                }
            }

        }
        return MethodInvoker(mObject, method!!)
    }
}
