// Stand-ins for Guava's supplier and memoizing suppliers under the shrunk names this tree uses (not
// the real library).
package supplier

import java.io.Serializable

fun interface Supplier {
    fun get(): Any?
}

/** Asks [delegate] once, on the first get, and keeps the answer. */
class MemoizingSupplier : Supplier {
    @JvmField
    var delegate: Supplier? = null
    private val value by lazy { delegate!!.get().also { delegate = null } }
    override fun get(): Any? = value
}

class SerializableMemoizingSupplier(private val delegate: Supplier) : Supplier, Serializable {
    private val value by lazy { delegate.get() }
    override fun get(): Any? = value
}
