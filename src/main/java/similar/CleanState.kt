/*
 * Holds a view model, a mutable long total and a shared reference.
 */
package similar

import callback.TaskCallback
import kit.clean.quick.toolful.ui.similar.SimilarViewModel
import kotlin.jvm.internal.Ref

class CleanState(
    val model: SimilarViewModel,
    val totalSize: Ref.LongRef,
    val holder: Ref.ObjectRef<*>
) : TaskCallback
