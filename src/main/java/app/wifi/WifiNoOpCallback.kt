/*
 * Callback that ignores its argument beyond casting it: kind 0 expects a CoroutineScope and other
 * kinds a nullable String.
 */
package app.wifi

import kotlinx.coroutines.CoroutineScope

class WifiNoOpCallback(private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { value as CoroutineScope }
            else -> { value as String? }
        }
    }

    companion object {
        val IGNORE_SCOPE = WifiNoOpCallback(0)
        val IGNORE_STRING = WifiNoOpCallback(1)
    }
}
