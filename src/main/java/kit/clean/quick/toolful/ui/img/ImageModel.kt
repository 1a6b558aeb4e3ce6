package kit.clean.quick.toolful.ui.img

import android.content.Context
import android.media.MediaScannerConnection
import app.observable.ObservableText
import java.io.File
import kit.clean.quick.toolful.viewmodel.BaseViewModel

class ImageModel : BaseViewModel() {
    /**
     * Starts as true until something sets it otherwise.
     */
    @JvmField
    val loadingState = ObservableText(true)

    /** Deletes the image file and has the media store drop it. */
    fun deleteImage(context: Context, path: String) {
        File(path).delete()
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
