/*
 * A manager holds a store wrapping a queue with an ordered string set, a separator and an
 * executor; scheduleSync raises syncScheduled under the manager's lock.
 */
package app.ads

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Firebase Messaging's topic-subscription bookkeeping, folded into NativeAdLoadHandler.then by the
// shrinker; nothing calls that path. Only the members it uses.
class TopicsSyncManager(val store: TopicsStore) {
    val pendingOperations: MutableMap<String, ArrayDeque<Any?>> = HashMap()
    var syncScheduled = false

    @Synchronized
    fun scheduleSync(delayMillis: Long) {
        syncScheduled = true
    }
}

class TopicsStore(val queue: TopicsQueue) {
    /**
     * LinkedHashSet keeps insertion order, so this is the earliest item still present, or null
     * when the set is empty.
     */
    fun peek(): String? = synchronized(queue.items) { queue.items.firstOrNull() }
}

class TopicsQueue(val separator: String, val executor: Executor) {
    val items: MutableSet<String> = LinkedHashSet()
}

class TopicAction(val type: String, val topic: String) {
    val serialized: String get() = "$type!$topic"
}
