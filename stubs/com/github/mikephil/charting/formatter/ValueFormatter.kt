// A stand-in for MPAndroidChart's ValueFormatter (not the real library): turns an axis value into
// its label.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    /**
     * Abstract here, while MPAndroidChart's getFormattedValue is open and returns
     * String.valueOf(value) by default.
     */
    abstract fun getFormattedValue(value: Float): String
}
