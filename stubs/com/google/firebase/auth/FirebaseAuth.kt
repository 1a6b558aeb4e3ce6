// Stand-in for Firebase Auth (com.google.firebase.auth), not the real SDK: no sign-in service
// here; only the members the merged library code in this tree names.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction

class FirebaseAuth {
    /** The reCAPTCHA verifier; none is set up offline. */
    @JvmField
    var j: Verifier? = null

    /** Holds the project's reCAPTCHA config and hands out tokens. */
    class Verifier(@JvmField val config: Any?) {
        /** No reCAPTCHA service offline: the token is always absent. */
        fun verify(email: String?, retry: Boolean, action: RecaptchaAction): Task<Any?> = Tasks.forResult(null)
    }
}
