// Stand-in for GoogleApiAvailability (play-services-base), not the real SDK: offline, it reports
// Google Play services as available and asks the user for nothing.
package com.google.android.gms.common

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleApiAvailability {
    fun makeGooglePlayServicesAvailable(activity: Activity): Task<Void?> = Tasks.forResult(null)
}
