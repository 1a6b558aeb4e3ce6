/*
 * Bound values of the app-open ad wait screen.
 */
package kit.clean.quick.toolful.ui.splash

import androidx.databinding.ObservableField
import kit.clean.quick.toolful.viewmodel.BaseViewModel

/** Progress (0..100, 120 once the wait is over) of the screen that waits for the app-open ad. */
class LoadViewModel : BaseViewModel() {
    /**
     * Updated by LoadAdProgressLambda on each tick.
     */
    @JvmField
    val progress = ObservableField(0)

    /**
     * A bound flag that starts false.
     */
    @JvmField
    val isLoading = ObservableField(false)
}
