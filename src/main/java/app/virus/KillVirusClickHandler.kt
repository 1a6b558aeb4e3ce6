/*
 * Routes the virus screen's two taps to KillVirusAc: the back arrow goes back, and the card's
 * action button refreshes the virus list through updateVirusList.
 */
package app.virus

import app.registry.CardModel
import app.registry.VirusListHandler
import kit.clean.quick.toolful.ui.virus.KillVirusAc

/**
 * Click handler of the virus screen's bindings: the back arrow, and the clean-state card's button,
 * which leaves for the completion screen (the list is empty by then).
 */
class KillVirusClickHandler(val activity: KillVirusAc) : CardModel, VirusListHandler {
    fun onClick() = activity.onBackPressed()

    override fun onActionClick() = activity.updateVirusList()
}
