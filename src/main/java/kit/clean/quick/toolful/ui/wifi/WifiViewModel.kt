/*
 * Holds the Wi-Fi screen's bound values. ipAddress and startTime are computed once when the model
 * is created, while scanTime and elapsedText stay empty until WifiAc fills them.
 */
package kit.clean.quick.toolful.ui.wifi

import app.filetype.AppLog
import app.observable.ObservableText
import java.text.SimpleDateFormat
import java.util.Date
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class WifiViewModel : BaseViewModel() {
    val progress = ObservableText(0)
    val iconRes = ObservableText(0)
    val ipAddress = ObservableText(AppLog.getIpAddress())
    val startTime = ObservableText(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    )
    val scanTime = ObservableText("")
    val elapsedText = ObservableText("")
}
