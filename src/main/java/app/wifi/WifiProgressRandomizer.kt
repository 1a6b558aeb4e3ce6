/*
 * Each call adds a random 0 to 9 to the shared progress counter and publishes it to WifiViewModel;
 * the argument must be a Number but is otherwise unused.
 */
package app.wifi

import kit.clean.quick.toolful.ui.wifi.WifiAc
import kit.clean.quick.toolful.ui.wifi.WifiViewModel
import kotlin.jvm.internal.Ref
import java.util.Random

class WifiProgressRandomizer(
    private val progress: Ref.IntRef,
    private val activity: WifiAc
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        (value as Number).toInt()
        progress.element = Random().nextInt(10) + progress.element
        (activity.viewModel as WifiViewModel).progress.set(progress.element)
    }
}
