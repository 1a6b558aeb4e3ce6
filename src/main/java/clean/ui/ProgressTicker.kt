/*
 * Each call adds a random 0 to 9 to the shared counter and publishes it as scan progress, skipping
 * the update once the counter reaches 100.
 */
package clean.ui

import java.util.Random
import kit.clean.quick.toolful.ui.clean.CleanAc
import kotlin.jvm.internal.Ref

class ProgressTicker(
    private val counter: Ref.IntRef,
    private val activity: CleanAc
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        (p as Number).toInt()
        counter.element += Random().nextInt(10)
        if (counter.element >= 100) return
        (activity.viewModel).scanProgress.set(counter.element)
    }
}
