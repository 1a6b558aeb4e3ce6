/*
 * Holds observable state that MainActivity and its layout bind to. typeLiveData, the only LiveData
 * here, carries click actions from handleIntent to the observer registered in initData.
 */
package kit.clean.quick.toolful.ui.main

import androidx.lifecycle.MutableLiveData
import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel(){
    val cleanCount = ObservableText<Int>(0)
    val selectedTab = ObservableText<Int>(0)
    val drawerOpen = ObservableText<Boolean>(false)
    /**
     * Starts false; switchFragment sets it true only for the tag "home".
     */
    val isHomeTab = ObservableText<Boolean>(false)

    val showScore = ObservableText<Boolean>(false)

    val sizeText = ObservableText<String>("0B")
    val unitText = ObservableText<String>("MB")

    val progress = ObservableText<Int>(0)

    val titleText = ObservableText<String>("")
    val subtitleText = ObservableText<String>("")

    val typeLiveData = MutableLiveData<String>()
}
