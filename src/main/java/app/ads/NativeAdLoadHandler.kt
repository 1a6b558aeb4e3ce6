/*
 * Keeps one shared native ad on NativeAdLoader and, as a task continuation, queues a topic action
 * for a sync manager. When an ad loads, the listener stores it on NativeAdLoader and destroys the
 * ad it replaces. It attaches a paid-event reporter tagged with source, then shows the ad at once
 * if a session is waiting. The continuation part casts its result to TopicsSyncManager and adds an
 * "S" action for source to the store queue. It registers a completion source under that action's
 * key and schedules a sync if the store has pending work.
 */
package app.ads

import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import ads.revenue.AdRevenueReporter as PaidEventReporter
import utils.Analytics
import java.util.ArrayDeque
import java.util.Date

class NativeAdLoadHandler(@JvmField val source: String) : NativeAd.OnNativeAdLoadedListener,
    SuccessContinuation<Any?, Any?> {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Analytics.logEvent("native_my_ad_load_success")
        // The load time and loading flag live on NativeAdLoader, so every reader of that shared
        // state sees this success.
        NativeAdLoader.loadStartTime = Date().time
        NativeAdLoader.loading = false
        // The old ad is destroyed before its reference is overwritten, because afterwards nothing
        // here could reach it to release it.
        if (NativeAdLoader.nativeAd != null) {
            NativeAdLoader.nativeAd!!.destroy()
        }
        NativeAdLoader.nativeAd = nativeAd
        if (nativeAd != null)
            nativeAd.setOnPaidEventListener(PaidEventReporter(source, AdType.NATIVE_MINE))
        val adSession = NativeAdLoader.adSession

        // An ad session present at this moment gets the ad straight into its fragment's card view,
        // without another request.
        if (adSession != null) {
            NativeAdLoader.showAd(
                adSession.activity, adSession.fragment.binding.cardView
            )
        }
        Log.i("", "onAdFailedToLoad---native add success ")
    }

    override fun then(result: Any?): Task<Any?> {
        val manager = result as TopicsSyncManager
        val action = TopicAction("S", source)
        val store = manager.store
        synchronized(store) {
            val queue = store.queue
            val entry = action.serialized
            // Entries holding the separator cannot be stored
            if (!TextUtils.isEmpty(entry) && !entry.contains(queue.separator)) {
                synchronized(queue.items) {
                    // Work goes to the queue's executor only when add reports that the collection
                    // changed.
                    if (queue.items.add(entry)) {
                        queue.executor.execute(ai.turbolink.sdk.device.a(queue, 14))
                    }
                }
            }
        }
        val completionSource = TaskCompletionSource<Any?>()
        synchronized(manager.pendingOperations) {
            val key = action.serialized
            val deque: ArrayDeque<Any?>
            // Completion sources are grouped in a deque per serialized action, so repeated calls
            // with the same key queue up in arrival order.
            if (manager.pendingOperations.containsKey(key)) {
                @Suppress("UNCHECKED_CAST")
                deque = manager.pendingOperations[key] as ArrayDeque<Any?>
            } else {
                deque = ArrayDeque()
                manager.pendingOperations[key] = deque
            }
            deque.add(completionSource)
        }
        val task = completionSource.task
        // A zero-delay sync starts only if the store holds something and no sync is already
        // scheduled; the flag is read under the manager's lock.
        if (manager.store.peek() != null) {
            val syncScheduled = synchronized(manager) { manager.syncScheduled }
            if (!syncScheduled) {
                manager.scheduleSync(0L)
            }
        }
        return task
    }
}
