/*
 * Lets a view model take lifecycle callbacks by name instead of switching on events itself.
 * onStateChanged turns each event into one named hook, then calls onAny with the source owner.
 */
package kit.clean.quick.toolful.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle hooks of a screen's view model. The base screens add the view model as an observer,
 * and each lifecycle event reaches the matching hook, then onAny.
 */
interface IBaseViewModel : LifecycleEventObserver {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
        onAny(source, event)
    }
}
