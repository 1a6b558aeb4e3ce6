// A stand-in for the Trustlook cloud-scan SDK's client (not the real SDK). No network: it lists
// the installed non-system apps and the .apk files on external storage, hashes each file
// (SHA-256) and scores it against SIGNATURES, reporting on the listener on the main thread.
package com.trustlook.sdk.cloudscan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.trustlook.sdk.data.AppInfo
import com.trustlook.sdk.data.Region
import java.io.File
import java.security.DigestInputStream
import java.security.MessageDigest
import kotlin.concurrent.thread

class CloudScanClient private constructor(private val context: Context) {

    class Builder(private val context: Context) {
        fun setRegion(region: Region) = this
        // offline: no connection to time out
        fun setConnectionTimeout(millis: Int) = this
        fun setSocketTimeout(millis: Int) = this
        fun build() = CloudScanClient(context.applicationContext)
    }

    /** Scans the installed apps and at most [maxFiles] APK files found on storage. */
    fun startComprehensiveScan(maxFiles: Int, listener: CloudScanListener) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.onScanStarted() }
        thread(name = "cloud-scan") {
            try {
                val pm = context.packageManager
                val items = ArrayList<AppInfo>()
                for (p in pm.getInstalledPackages(0)) {
                    val ai = p.applicationInfo ?: continue
                    if (ai.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
                    items.add(AppInfo(p.packageName, ai.sourceDir, ai.loadLabel(pm).toString(), 0))
                }
                Environment.getExternalStorageDirectory().walkTopDown()
                    .filter { it.isFile && it.name.endsWith(".apk", true) }.take(maxFiles)
                    .forEach { items.add(AppInfo(null, it.path, null, 0)) }
                val results = items.mapIndexed { i, item ->
                    item.copy(score = score(item.apkPath)).also { main.post { listener.onScanProgress(i + 1, items.size, it) } }
                }
                main.post { listener.onScanFinished(results.toMutableList()) }
            } catch (e: Exception) {
                main.post { listener.onScanError(1, e.message) }
            }
        }
    }

    private fun score(path: String?): Int = try {
        val md = MessageDigest.getInstance("SHA-256")
        DigestInputStream(File(path!!).inputStream(), md).use { val buf = ByteArray(8192); while (it.read(buf) >= 0) Unit }
        SIGNATURES[md.digest().joinToString("") { "%02x".format(it) }] ?: 0
    } catch (e: Exception) {
        0 // unreadable: nothing to match
    }
}
