/*
 * Logs one debug line under the tag MyApp for each ad adapter once Mobile Ads initialization
 * completes, giving the adapter's name, description and latency.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdStatusLogger : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            val status: AdapterStatus? = statusMap[adapterClass]
            // The !! treats every key in the adapter map as having a status.
            val s = String.format(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapterClass,
                status!!.description,
                status.latency
            )
            Log.d("MyApp", s)
        }
    }
}
