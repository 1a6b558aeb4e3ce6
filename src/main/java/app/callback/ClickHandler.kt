/*
 * One onClick serves a whole binding; the source id alone tells which view was tapped.
 */
package app.callback

/**
 * Receives the clicks of a binding's views. Each view's ClickListener carries the source id that
 * tells the binding which view was tapped.
 */
interface ClickHandler {
    fun onClick(sourceId: Int)
}
