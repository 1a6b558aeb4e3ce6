/*
 * The fraction is dropped before labeling, so 12.7 becomes "12s".
 */
package app.chart

import com.github.mikephil.charting.formatter.ValueFormatter

/** Labels the battery charts' x axis: one reading a second, so a value is seconds. */
class AxisValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float) = "${value.toInt()}s"
}
