/*
 * Keeps one consumed flag per observer id. observeEvent gives each observer a new id marked false
 * and registers it through a SingleEventObserver that is given this live data and that id.
 * setValue resets every flag before delivering.
 */
package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.callbacks.FunctionObserver

/**
 * LiveData for one-time events: each value reaches every observer once, also one that starts
 * observing after the value was set.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    /** Observer id -> whether it has had the current value. */
    val consumed = HashMap<Int, Boolean>()
    private var nextId = 0

    override fun setValue(value: T) {
        // The flags are reset before super.setValue dispatches, so every observer sees false for
        // the new value.
        for (id in consumed.keys) consumed[id] = false
        super.setValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun observeEvent(owner: LifecycleOwner, observer: FunctionObserver) {
        // Ids only grow, so the id of a removed observer is never reused.
        val id = nextId++
        consumed[id] = false
        observe(owner, SingleEventObserver(this as EventLiveData<Any?>, id, observer))
    }

    fun observeEvent(owner: LifecycleOwner, block: (Any?) -> Unit) = observeEvent(owner, FunctionObserver(0, block))
}
