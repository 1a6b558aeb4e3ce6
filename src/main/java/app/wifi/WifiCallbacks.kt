/*
 * Sends the Wi-Fi screen's back tap to the activity's onBackPressed.
 */
package app.wifi

import kit.clean.quick.toolful.ui.wifi.WifiAc

/** Click handler of the Wi-Fi screen's binding: the back arrow. */
class WifiCallbacks(val activity: WifiAc) {
    fun onBack() = activity.onBackPressed()
}
