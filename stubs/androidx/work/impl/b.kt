// Stand-in for a shrunk Firebase Messaging task (androidx.work.impl.b), not the real SDK: records
// that the notification delegation setting was applied and completes the task.
package androidx.work.impl

import android.content.Context
import com.bumptech.glide.d
import com.google.android.gms.tasks.TaskCompletionSource

class b(private val context: Context, private val enabled: Boolean, private val source: TaskCompletionSource<Void>) : Runnable {
    override fun run() {
        d.firebaseMessagingPrefs(context).edit().putBoolean("proxy_notification_initialized", true).apply()
        source.trySetResult(null)
    }
}
