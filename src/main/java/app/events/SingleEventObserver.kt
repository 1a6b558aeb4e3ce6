package app.events

import androidx.lifecycle.Observer
import app.ui.callbacks.FunctionObserver

/**
 * Passes the current value to [observer] only the first time a change arrives for [id].
 */
class SingleEventObserver(
    private val version: EventLiveData<Any?>,
    private val id: Int,
    private val observer: FunctionObserver
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // Once the flag for id is set, later changes are dropped. A missing entry fails the
        // Boolean cast.
        if (version.consumed.get(id) as Boolean) return
        version.consumed.put(id, true)
        observer.onChanged(version.value)
    }
}
