// Stand-in for a Firebase Auth continuation under the shrunk name this tree uses (not the real SDK):
// hands the reCAPTCHA token (null when there is none) to the owner's request.
package callbacks

import com.bumptech.glide.d
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class TaskContinuation(private val owner: d, private val kind: Int) : Continuation<Any?, Task<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> =
        owner.y(if (task.isSuccessful) task.result as String? else null) as Task<Any?>
}
