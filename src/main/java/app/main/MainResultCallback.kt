/*
 * Handles an activity result and decides whether MainActivity moves on. Mode 0 treats the result
 * as an ActivityResult and checks all-files access with Environment.isExternalStorageManager. Any
 * other mode reads it as a map from permission to granted flag. Navigation happens only when that
 * check passes.
 */
package app.main

import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kit.clean.quick.toolful.ui.main.MainActivity

class MainResultCallback(
    private val activity: MainActivity,
    private val mode: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (mode == 0) {
            val result = result as ActivityResult
            if (Environment.isExternalStorageManager()) {
                activity.navigateToPage()
            }
        } else {
            // Continue only when every requested permission was granted
            var allGranted = true
            (result as Map<String?, Boolean>).entries.forEach {
                // An empty map leaves allGranted true, so navigation still happens.
                if (!it.value!!) allGranted = false
            }

            if (allGranted) {
                activity.navigateToPage()
            }
        }
    }
}
