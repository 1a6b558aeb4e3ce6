package kit.clean.quick.toolful.ui.img

import app.observable.ObservableText
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class ImageModel : BaseViewModel() {
    /**
     * Starts as true until something sets it otherwise.
     */
    val loadingState = ObservableText(true)
}
