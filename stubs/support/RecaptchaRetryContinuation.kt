// Stand-in for a Firebase Auth retry continuation (not the real SDK): a failed request is tried once
// more with a fresh reCAPTCHA token when a verifier is set.
package support

import callbacks.TaskContinuation
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth

class RecaptchaRetryContinuation<T> private constructor(
    private val verifier: FirebaseAuth.Verifier?,
    private val email: String?,
    private val action: RecaptchaAction,
    private val next: TaskContinuation
) : Continuation<T, Task<Any?>> {
    constructor(kind: Int, email: String?, verifier: FirebaseAuth.Verifier, action: RecaptchaAction, next: TaskContinuation) :
        this(verifier, email, action, next)

    constructor(action: RecaptchaAction, auth: FirebaseAuth, email: String?, next: TaskContinuation) :
        this(auth.j, email, action, next)

    /**
     * Any failure is retried in this stub, while Firebase Auth retries only when the failure says
     * a reCAPTCHA token is needed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<T>): Task<Any?> =
        if (task.isSuccessful || verifier == null) task as Task<Any?> else verifier.verify(email, true, action).continueWithTask(next)
}
