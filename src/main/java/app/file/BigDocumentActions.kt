/*
 * Implements a no-argument function; calling it runs the back press of the large-file screen.
 */
package app.file

import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc

/**
 * Click variable (4) of the large-file layout: invoke() is the back icon; the confirm button's
 * delete dialog is opened by the binding through activity.
 */
class BigDocumentActions(val activity: BigDocumentManagerAc) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}
