// A stand-in for MPAndroidChart's axis and legend settings (not the real library), under the
// one-letter member names the shrunk callers use. Only the range, enabled flag, labels and
// formatter are used in drawing; the rest is kept.
package com.github.mikephil.charting.components

import android.graphics.DashPathEffect
import com.github.mikephil.charting.formatter.ValueFormatter

class Axis {
    /** enabled */
    var a = true
    /** position, granularity, granularity on, label count, draw labels, draw axis line */
    var C = 0
    var o = 1f
    var p = false
    var n = 6
    var q = true
    var s = true
    var f: ValueFormatter? = null
    /** grid dash */
    var t: DashPathEffect? = null
    var min = Float.NaN
    var max = Float.NaN

    /** axis minimum */
    fun e(value: Float) { min = value }

    /** axis maximum */
    fun d(value: Float) { max = value }
}

class Legend {
    /** enabled, form, text colour */
    var a = true
    var k = 0
    var e = 0
}
