// A stand-in for MPAndroidChart's LineChart (not the real library): a plain View that keeps its
// data (r0.e) and draws each set as a polyline inside the axis ranges, the last
// setVisibleXRangeMaximum points wide.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Axis
import com.github.mikephil.charting.components.Legend

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var lineData: r0.e? = null
    private var desc = q0.c()
    private var visibleX = Float.NaN
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val xAxis = Axis()
    val axisLeft = Axis()
    val axisRight = Axis()
    val legend = Legend()
    val description get() = desc
    val data get() = lineData

    fun setData(data: r0.e?) { lineData = data; data?.b(); invalidate() }
    fun setDescription(description: q0.c) { desc = description }
    /**
     * Touch, drag, scale, pinch zoom and grid background settings are ignored here, while
     * MPAndroidChart applies them to gestures and drawing.
     */
    fun setTouchEnabled(enabled: Boolean) = Unit
    fun setDragEnabled(enabled: Boolean) = Unit
    fun setScaleEnabled(enabled: Boolean) = Unit
    fun setPinchZoom(enabled: Boolean) = Unit
    fun setDrawGridBackground(enabled: Boolean) = Unit
    fun setVisibleXRangeMaximum(range: Float) { visibleX = range }

    /** notifyDataSetChanged */
    fun d() { lineData?.b() }

    /**
     * Only the lines and x-axis labels are drawn: the description, legend, y-axis labels, grid and
     * right axis never appear, unlike in MPAndroidChart.
     */
    override fun onDraw(canvas: Canvas) {
        val data = lineData ?: return
        if (data.e() == 0) return
        val xMax = if (xAxis.max.isNaN()) data.c else xAxis.max
        val xMin = maxOf(if (xAxis.min.isNaN()) data.d else xAxis.min, if (visibleX.isNaN()) -Float.MAX_VALUE else xMax - visibleX)
        val yMax = if (axisLeft.max.isNaN()) data.a else axisLeft.max
        val yMin = if (axisLeft.min.isNaN()) data.b else axisLeft.min
        val w = width.toFloat()
        val h = height.toFloat()
        fun px(x: Float) = if (xMax > xMin) (x - xMin) / (xMax - xMin) * w else 0f
        fun py(y: Float) = if (yMax > yMin) h - (y - yMin) / (yMax - yMin) * h else h / 2
        paint.style = Paint.Style.STROKE
        for (set in data.i) {
            val path = Path()
            set.o.filter { it.x >= xMin }.forEachIndexed { i, p -> if (i == 0) path.moveTo(px(p.x), py(p.y)) else path.lineTo(px(p.x), py(p.y)) }
            paint.color = set.a.firstOrNull() ?: Color.BLACK
            paint.strokeWidth = set.z
            canvas.drawPath(path, paint)
        }
        val format = xAxis.f
        if (xAxis.q && format != null) {
            paint.style = Paint.Style.FILL
            for (k in 0 until xAxis.n) xMin.plus((xMax - xMin) * k / xAxis.n).let { canvas.drawText(format.getFormattedValue(it), px(it), h, paint) }
        }
    }
}
