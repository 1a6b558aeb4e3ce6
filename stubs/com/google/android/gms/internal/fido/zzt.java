// Stand-in for an internal Play-services FIDO result (com.google.android.gms.internal.fido), not the
// real SDK: wraps the pending intent the service returned.
package com.google.android.gms.internal.fido;

import android.app.PendingIntent;

public final class zzt {
    public final PendingIntent pendingIntent;

    public zzt(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
