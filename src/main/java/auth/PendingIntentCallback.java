/*
 * Passes a Status and PendingIntent result into a TaskCompletionSource. zzb wraps the
 * PendingIntent in a new zzt, and TaskUtil.setResultOrApiException then either completes the task
 * with it as the result or fails the task with an ApiException, depending on the status.
 */
package auth;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzt;
import com.google.android.gms.internal.fido.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCallback extends zzu {
    public final int kind;
    public final TaskCompletionSource taskSource;

    public PendingIntentCallback(TaskCompletionSource taskSource, int kind) {
        this.kind = kind;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        switch (kind) {
            case 0:
                TaskUtil.setResultOrApiException(status, new zzt(pendingIntent), taskSource);
                return;
            default:
                TaskUtil.setResultOrApiException(status, new zzt(pendingIntent), taskSource);
                return;
        }
    }
}
