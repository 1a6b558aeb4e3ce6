// Stand-in for a shrunk thread factory (Crashlytics' named-thread factory, renamed into this package by
// the shrinker), not the real SDK: daemon threads named after the pool, numbered from the counter.
package com.google.android.gms.ads.internal.util.client

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class a(private val name: String, private val counter: AtomicLong) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, name + counter.getAndIncrement()).apply { isDaemon = true }
}
