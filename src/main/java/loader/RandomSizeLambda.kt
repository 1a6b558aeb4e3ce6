/*
 * Each call adds a random 0 to 9 to a shared counter and shows it as scan progress only below 100;
 * for example, 95 plus 7 gives 102, which is not shown.
 */
package loader

import java.util.Random
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kotlin.jvm.internal.Ref

class RandomSizeLambda(
    private val counter: Ref.IntRef,
    private val activity: BigDocumentManagerAc,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        (p as Number).toInt()
        counter.element += Random().nextInt(10)
        if (counter.element < 100) {
            activity.viewModel.scanProgress.set(counter.element)
        }
    }
}
