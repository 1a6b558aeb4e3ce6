// Stand-in for an internal Play-services FIDO callback (com.google.android.gms.internal.fido), not the
// real SDK: the service answers with a status and a pending intent.
package com.google.android.gms.internal.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public abstract class zzu {
    public abstract void zzb(Status status, PendingIntent pendingIntent);
}
