package app.complete

import kit.clean.quick.toolful.ui.complete.CompleteAc
import kit.clean.quick.toolful.ui.main.MainViewModel
import kotlin.jvm.internal.Ref

class FinishAndPostCallback(
    private val activity: CompleteAc,
    private val result: Ref.ObjectRef<String>
) : ActionHandler {

    override fun onFinish() {
        activity.finish()
        // postValue hands the result to observers on the main thread; dismissal posts nothing.
        activity.viewModel<MainViewModel>().typeLiveData.postValue(result.element)
    }

    override fun onDismiss() {
    }
}
