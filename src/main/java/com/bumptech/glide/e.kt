/*
 * Helpers shared by the scan and splash screens. startTicker drives their timed progress and
 * reports start, each tick, finish or error as callbacks. rotationAnimator builds the spinning
 * fan, and debugLog writes to logcat under tag "e".
 */
package com.bumptech.glide

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The app's progress ticker, fan animation and debug log. */
object e {
    /**
     * Ticks [ticks] times, [intervalMs] apart, in the owner's lifecycle scope on the main thread:
     * onStart(scope) first, onTick(i) on each tick, onFinish() at the end; a failure goes to onError.
     * The ticker stops with the owner.
     */
    fun startTicker(
        owner: LifecycleOwner,
        intervalMs: Long,
        ticks: Int,
        onStart: (CoroutineScope) -> Any?,
        onFinish: () -> Any?,
        onTick: (Int) -> Any?,
        onError: (String?) -> Any?
    ): Job = owner.lifecycleScope.launch {
        // Everything after onStart runs on the main thread, so the callbacks may touch views. With
        // 150 ms and 30 ticks, onFinish comes about 4.5 s after onStart. With 0 ticks the loop is
        // empty, and onFinish follows onStart at once.
        try {
            onStart(this)
            for (i in 1..ticks) {
                delay(intervalMs)
                onTick(i)
            }
            onFinish()
        } catch (ex: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown, so a destroyed owner skips onFinish and onError instead of
            // reporting a failure.
            throw ex
        } catch (ex: Exception) {
            // onError gets only the message, which may be null.
            onError(ex.message)
        }
    }

    /** An endless full turn every second for the fan image; the caller starts it. */
    fun rotationAnimator(view: View): ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        // The linear interpolator keeps the speed steady, so the repeats join without easing at
        // each turn.
        interpolator = LinearInterpolator()
    }

    fun debugLog(msg: String) {
        Log.d("e", msg)
    }
}
