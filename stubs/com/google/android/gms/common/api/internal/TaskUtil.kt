// Stand-in for Play services' TaskUtil (com.google.android.gms.common.api.internal, in the
// play-services-base AAR, which is not in this build), not the real SDK.
package com.google.android.gms.common.api.internal

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

object TaskUtil {
    /** Completes the task with the result on a successful status, else with an ApiException. */
    @JvmStatic
    fun <T> setResultOrApiException(status: Status, result: T, source: TaskCompletionSource<T>) {
        if (status.isSuccess) source.setResult(result) else source.setException(ApiException(status))
    }
}
