package kit.clean.quick.toolful.ui.battery

import androidx.databinding.ObservableField
import app.observable.ObservableText
import app.model.BatteryInfo
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class BatteryViewModel : BaseViewModel(){
    val isPlugged =   ObservableText(false)
    val isHealthy =   ObservableText(false)
    val timeLeftText =   ObservableText("")
    val currentMa =  ObservableField<Any>()
    val capacity = ObservableText(0.0)
    val temperature = ObservableText(0.0f)
    val level = ObservableText(0)
    val voltage = ObservableText(0.0f)
    val warnTemp = ObservableText(30.0f)
    val currentTemp = ObservableText(30.0f)
    val averageTemp = ObservableText(0.0f)
    /**
     * Placeholder until the activity sets real values. The arguments follow BatteryInfo's order:
     * charging, health, level, cap, capacity, technology, voltage.
     */
    val batteryInfo = ObservableText(BatteryInfo(false,"",0,0,0,"UnKnow",0))
    val selectedTab = ObservableText(0)


}
