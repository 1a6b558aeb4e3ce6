/*
 * Function object that only casts its argument and returns Unit: kinds 0 and 2 expect a
 * CoroutineScope, while kinds 1, 3 and any other expect a String.
 */
package splash

import kotlinx.coroutines.CoroutineScope

class SplashScopeLambda(
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                param as CoroutineScope
                Unit
            }
            1 -> {
                param as String
                Unit
            }
            2 -> {
                param as CoroutineScope
                Unit
            }
            else -> {
                param as String
                Unit
            }
        }
    }
    
    /**
     * One shared instance for each kind from 0 to 3.
     */
    companion object {
        val INSTANCE = SplashScopeLambda(0)
        val INSTANCE_text = SplashScopeLambda(1)
        val INSTANCE_progressBar = SplashScopeLambda(2)
        val INSTANCE_txtScan = SplashScopeLambda(3)
    }
}
