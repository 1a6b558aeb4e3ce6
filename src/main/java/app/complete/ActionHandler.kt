/*
 * Implementers supply onFinish and onDismiss, and onClick defaults to onFinish. The factory below
 * routes finish through the activity's back press and leaves dismiss empty.
 */
package app.complete

import kit.clean.quick.toolful.ui.complete.CompleteAc

/**
 * Leaving the completion screen: onClick is the layout's back icon and title (variable 4);
 * onFinish/onDismiss end it (FinishAndPostCallback posts the chosen feature on finish).
 */
interface ActionHandler {
    fun onFinish()

    fun onDismiss()

    fun onClick() = onFinish()
}

/**
 * The layout's handler: back goes through the screen's back press, which shows the interstitial
 * and then finishes.
 */
fun ActionHandler(activity: CompleteAc): ActionHandler = object : ActionHandler {
    override fun onFinish() = activity.onBackPressed()

    override fun onDismiss() {}
}
