/*
 * Routes flow values by kind: 0 writes each value as a StatusState into a StatusViewModel's state,
 * and any other kind turns the value into an Int and calls target as a function.
 */
package app.firebase

import kotlinx.coroutines.flow.FlowCollector

class StatusEmitter(private val target: Any, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val v = value as StatusState
                (target as StatusViewModel).state.set(v)
            }
            else -> {
                // toInt truncates, so an emitted 2.9 arrives as 2.
                val v = (value as Number).toInt()
                (target as (Int) -> Unit)(v)
            }
        }
    }
}
