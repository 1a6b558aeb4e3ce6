/*
 * Ignores the result code and checks virusList again. Every app row of dataType 0 whose package
 * fails the isAppInstalled check is removed through removeVirus.
 */
package app.results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.d
import kit.clean.quick.toolful.ui.virus.KillVirusAc

/** Back from the uninstall dialog (kind 22): app rows whose package is gone are dropped. */
class UninstallResultCallback(private val activity: KillVirusAc, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // filter first builds a separate list, so removeVirus can change virusList while forEach
        // is still running.
        activity.virusList.filter { it.isApp && it.dataType == 0 && !d.isAppInstalled(activity, it.appInfo?.packageName ?: "") }
            .forEach { activity.removeVirus(it) }
    }
}
