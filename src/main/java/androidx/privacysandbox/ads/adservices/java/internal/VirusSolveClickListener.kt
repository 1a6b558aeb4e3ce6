/*
 * A child click on a row casts that row's adapter item to VirusInfo and picks the uninstall path
 * or the file path by its isApp flag.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import kit.clean.quick.toolful.data.bean.virus.VirusInfo
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import java.io.File

/**
 * The virus list's solve button (kind 8): an app is uninstalled through the system dialog, whose
 * result goes to [launcher]'s callback; a file is deleted and its row dropped at once.
 */
class VirusSolveClickListener(private val activity: KillVirusAc, private val launcher: ActivityResultLauncher<Intent>, private val kind: Int) :
    OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.getItem(position) as VirusInfo
        if (info.isApp) {
            launcher.launch(Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.appInfo?.packageName)))
        } else if (File(info.appInfo?.apkPath ?: return).let { !it.exists() || it.delete() }) {
            activity.removeVirus(info)
        }
    }
}
