/*
 * Lets one handler serve several views: each view gets its own listener with a fixed id, and the
 * tapped View is ignored.
 */
package app.callback

import android.view.View

/** A view's click listener that forwards the tap to its binding with the given source id. */
class ClickListener(private val handler: ClickHandler, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        handler.onClick(sourceId)
    }
}
