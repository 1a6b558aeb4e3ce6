// Stand-in for a Firebase Auth internal proto (com.google.android.gms.internal.firebase_auth_api), not
// the real SDK: a second factor with uid zza, TOTP info zzb, enrolment time zzc, display name zzd and
// phone number zze.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzafq {
    private final String uid;
    private final Object totpInfo;
    private final long enrolledAt;
    private final String displayName;
    private final String phoneNumber;

    public zzafq(String uid, Object totpInfo, long enrolledAt, String displayName, String phoneNumber) {
        this.uid = uid;
        this.totpInfo = totpInfo;
        this.enrolledAt = enrolledAt;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public String zza() { return uid; }
    public Object zzb() { return totpInfo; }
    public long zzc() { return enrolledAt; }
    public String zzd() { return displayName; }
    public String zze() { return phoneNumber; }
}
