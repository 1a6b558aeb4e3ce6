/*
 * Each call adds one to a shared counter and writes it to the load view model's progress; the
 * numeric argument is only type-checked.
 */
package splash

import kit.clean.quick.toolful.ui.splash.LoadAdActivity
import kit.clean.quick.toolful.ui.splash.LoadViewModel
import kotlin.jvm.internal.Ref

class LoadAdProgressLambda(
    val counter: Ref.IntRef,
    val activity: LoadAdActivity
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        param as Number
        
        // Generate progress
        counter.element++ // Increment by 1
        
        // Update progress
        (activity.getViewModel() as LoadViewModel).progress.set(counter.element)
    }
}
