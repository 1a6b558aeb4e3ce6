/*
 * Serves as one object behind several callback interfaces: byte encoding, task continuations, an
 * activity result, and attribution and deep-link handlers. The kind value fixed at construction
 * picks the branch inside apply and both then methods, while the other callbacks ignore it. apply
 * turns a LogEvent into UTF-8 JSON bytes or an EventHolder into bytes from ProtoEncoders.
 */
package app.analytics

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.ads.ProtoEncoders
import app.encoding.JsonEncoders
import app.tasks.TaskCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.singular.sdk.SingularDeviceAttributionHandler
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams
import messaging.EventHolder
import ui.LogEvent
import utils.Analytics
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

/**
 * Shared callback implementation; [kind] selects which behaviour a callback method uses.
 */
class MultiCallback(val kind: Int) :
    TaskCallback, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    ActivityResultCallback<Any?>, SingularDeviceAttributionHandler, SingularLinkHandler {

    /**
     * Kind 0 expects a LogEvent, and any other kind expects an EventHolder. A mismatched input
     * throws ClassCastException at the cast.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        0 -> JsonEncoders.encoder.encode(o as LogEvent).toByteArray(Charset.forName("UTF-8"))
        else -> {
            val src = o as EventHolder
            val stream = ByteArrayOutputStream()
            try {
                ProtoEncoders.encoder.encode(src, stream)
            } catch (e: IOException) {
                // encoding errors are ignored; whatever was written so far is returned
            }
            stream.toByteArray()
        }
    }

    override fun onActivityResult(result: Any?) {
        // The result must be a non-null Boolean, and only true logs the success event.
        val granted = result as Boolean
        if (granted) {
            Analytics.logEvent("noti_apply_success")
        }
    }

    /**
     * Kind 1 maps any task to 403 and every other kind maps it to -1, without reading the task.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        1 -> 403
        else -> -1
    }

    override fun then(result: Any?): Task<Any?> = when (kind) {
        4 -> Tasks.forResult(null)
        else -> Tasks.forResult(null)
    }

    override fun onDeviceAttributionInfoReceived(info: MutableMap<String, Any>?) {
        Log.d("Singular", String.format("device attribution: %s", info))
        // Missing keys fall back to organic. A null map throws at the !! assertion.
        val campaign = info!!["campaign_name"] ?: "organic"
        val channel = info["network"] ?: "organic"
        Log.d("App", "归因数据当前渠道为：$channel, 当前campaign为：$campaign")
    }

    override fun onResolved(param: SingularLinkParams?) {
        // A null param throws at the assertion before anything is logged.
        val unwrap = param!!.getDeeplink()
        Log.d("Singular", String.format("DDL: %s", unwrap))
    }
}
