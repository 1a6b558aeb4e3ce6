/*
 * Each call advances a shared counter by a random step and writes it to the view model's scan
 * progress while it stays below 100.
 */
package similar

import kit.clean.quick.toolful.ui.similar.SimilarAc
import kit.clean.quick.toolful.ui.similar.SimilarViewModel
import java.util.Random
import kotlin.jvm.internal.Ref

class RandomProgressLambda(
    val counter: Ref.IntRef,
    val activity: SimilarAc
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        param as Number
        
        // Generate random progress
        val random = Random()
        // Once the sum reaches 100 it is no longer written, e.g. 95 plus 7 gives 102, so the shown
        // progress stays at 95.
        counter.element += random.nextInt(10) // Increment by random value (0-9)
        
        // Update progress if not complete
        if (counter.element < 100) {
            (activity.getViewModel() as SimilarViewModel).scanProgress.set(counter.element)
        }
    }
}
