// Stand-in for an internal Play-services measurement class, not the real SDK: only the type is named.
package com.google.android.gms.measurement.internal

class zzab
