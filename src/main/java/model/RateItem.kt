/*
 * A plain mutable holder with fields visible to Java. It starts with icon 0 and unlit.
 */
package model

/** One star of the rate dialog: the icon it shows and whether it is lit. */
class RateItem {
    @JvmField
    var icon = 0

    @JvmField
    var isSelect = false
}
