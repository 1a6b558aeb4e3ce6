// A stand-in for MPAndroidChart's LineDataSet (shrunk name r0.f; not the real library): the
// points of one line and its style, under the one-letter names the shrunk callers use.
package r0

import com.github.mikephil.charting.data.Entry

class f(values: List<Entry>?, val label: String) {
    /** the points */
    val o: MutableList<Entry> = values.orEmpty().toMutableList()
    /** colours, line width, fill colour, fill alpha, filled, mode, cubic intensity */
    var a = ArrayList<Int>()
    /**
     * Line width starts at 1 in this stub, while MPAndroidChart's LineDataSet starts it at 2.5.
     */
    var z = 1f
    var x = 0
    var y = 0
    var A = false
    var B = 0
    var G = 0.2f
    /** draw values, draw circles, value formatter */
    var j = true
    var I = true
    var c: Any? = null
}
