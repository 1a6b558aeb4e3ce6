package clean.ui

import kotlinx.coroutines.CoroutineScope

// No-op callback: kind 0 takes a CoroutineScope, any other kind a String
class EmptyFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Throws on an argument of the wrong type, including null for kind 0, and otherwise
            // ignores it.
            0 -> p as CoroutineScope
            else -> p as String?
        }
        return Unit
    }

    companion object {
        @JvmField
        val scopeInstance = EmptyFunction(0)

        @JvmField
        val stringInstance = EmptyFunction(1)
    }
}
