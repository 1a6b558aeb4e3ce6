/*
 * Function object whose invoke only casts its argument, to CoroutineScope for kind 0 and to String
 * for any other kind, and returns Unit; a wrong type throws ClassCastException.
 */
package similar

import kotlinx.coroutines.CoroutineScope

class CallbackLambda(
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                param as CoroutineScope
                Unit
            }
            else -> {
                param as String
                Unit
            }
        }
    }
    
    companion object {
        val INSTANCE = CallbackLambda(0)
        val INSTANCE_string = CallbackLambda(1)
    }
}
