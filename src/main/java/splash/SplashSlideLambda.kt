/*
 * Each tick before the activity is ready to navigate raises the shared scan count by one and
 * rotates the view model's detail text through scanTexts; after that, ticks change nothing.
 */
package splash

import kit.clean.quick.toolful.ui.splash.SplashActivity
import kit.clean.quick.toolful.ui.splash.SplashViewModel
import kotlin.jvm.internal.Ref

class SplashSlideLambda(
    val activity: SplashActivity,
    val counter: Ref.IntRef,
    val index: Ref.IntRef
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        param as Number
        
        if (!activity.isReadyToNavigate) {
            counter.element++
            val scanCount = (activity.getViewModel() as SplashViewModel).scanCount
            scanCount.set(counter.element)
            
            // The index wraps at 3, so from 0 it runs 1, 2, 0, 1; scanTexts needs at least three
            // entries.
            index.element++
            if (index.element == 3) {
                index.element = 0
            }
            val text = (activity.getViewModel() as SplashViewModel).scanDetails
            text.set(activity.scanTexts.get(index.element))
        }
    }
}
