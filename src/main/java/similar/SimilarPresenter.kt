/*
 * Sends the layout's top-icon click to the activity's back handling. The presenter holds no state
 * of its own.
 */
package similar

import kit.clean.quick.toolful.ui.similar.SimilarAc

/**
 * Click variable (4) of the similar-images layout: the top icon goes back; the binding opens the
 * delete dialog itself through activity.
 */
class SimilarPresenter(@JvmField val activity: SimilarAc) {
    fun onSearchClick() {
        activity.onBackPressed()
    }
}
