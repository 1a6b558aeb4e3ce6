// A stand-in for MPAndroidChart's LineData (shrunk name r0.e; not the real library): the data
// sets of a chart and their bounds, under the one-letter names the shrunk callers use.
package r0

import com.github.mikephil.charting.data.Entry

class e {
    /** y max, y min, x max, x min, then left and right axis y max/min */
    var a = -Float.MAX_VALUE
    var b = Float.MAX_VALUE
    var c = -Float.MAX_VALUE
    var d = Float.MAX_VALUE
    var e = -Float.MAX_VALUE
    var f = Float.MAX_VALUE
    var g = -Float.MAX_VALUE
    var h = Float.MAX_VALUE
    var i = ArrayList<r0.f>()

    fun d(index: Int): r0.f? = i.getOrNull(index)

    /** widens the bounds by one set */
    fun c(set: r0.f) = set.o.forEach { fit(it) }

    /** adds a point to the first set */
    fun a(entry: Entry) {
        i.firstOrNull()?.o?.add(entry) ?: return
        fit(entry)
    }

    /** recomputes the bounds */
    fun b() {
        a = -Float.MAX_VALUE; b = Float.MAX_VALUE; c = -Float.MAX_VALUE; d = Float.MAX_VALUE
        i.forEach { c(it) }
        // Both axis ranges take the bounds of all sets in this stub, while MPAndroidChart's
        // ChartData works out each axis range from the sets bound to that axis.
        e = a; f = b; g = a; h = b
    }

    /** number of points */
    fun e(): Int = i.sumOf { it.o.size }

    private fun fit(p: Entry) {
        a = maxOf(a, p.y); b = minOf(b, p.y); c = maxOf(c, p.x); d = minOf(d, p.x)
    }
}
