/*
 * Gives the junk-clean screen's back icons one behaviour: the card's top image tap delegates to
 * onBackClick, which calls the activity's onBackPressed.
 */
package clean.ui

import app.registry.CardModel
import kit.clean.quick.toolful.ui.clean.CleanAc

/**
 * Click variable (4) of the junk-clean layout and of its scanning card: both back icons go back;
 * the binding runs the clean button itself through activity.
 */
class CleanClickHandler(val activity: CleanAc) : CardModel {
    fun onBackClick() {
        activity.onBackPressed()
    }

    override fun onTopImageClick() = onBackClick()
}
