/*
 * Function objects that only cast their argument and do nothing else: scopeIgnorer expects a
 * CoroutineScope, stringIgnorer a nullable String, and any other type throws ClassCastException.
 */
package loader

import kotlinx.coroutines.CoroutineScope

class NoOpLambda(private val mode: Int) : (Any?) -> Unit {
    companion object {
        @JvmField
        val scopeIgnorer = NoOpLambda(0)

        @JvmField
        val stringIgnorer = NoOpLambda(1)
    }

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                p as CoroutineScope
            }
            else -> {
                p as String?
            }
        }
    }
}
