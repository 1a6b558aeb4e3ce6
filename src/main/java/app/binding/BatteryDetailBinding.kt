/*
 * Binds a BatteryViewModel and a DetailActions click target to a battery detail screen made of
 * text views, a progress bar, two tab buttons and two line charts. Each observed view-model field
 * is registered under a local id from 0 to 11, and a change to id n sets bit 1 << n in dirtyFlags.
 * Setting the view model sets 0x1000, setting state sets 0x2000, and invalidateAll sets 0x4000.
 * executeBindings copies and clears those bits under the instance lock, reads only the fields
 * whose masks match, then writes the views. The chart setup blocks come before the blocks that
 * append points, so on a full rebind the new points go into freshly built data.
 */
package app.binding

import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.ClickHandler
import app.callback.ClickListener
import app.chart.AxisValueFormatter
import app.filetype.AppLog
import app.ids.IdRes
import app.ids.StringRes
import app.model.BatteryInfo
import app.observable.ObservableText
import app.ui.callbacks.DetailActions
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.ui.battery.AppDetailsAc
import kit.clean.quick.toolful.ui.battery.BatteryViewModel

/**
 * The superclass constructor receives fourteen views taken from mapped slots 16, 1, 18, 23, 12,
 * 17, 11, 14, 13, 6, 8, 4, 7 and 9. Slots 10, 15, 2, 3 and 5 become this class's own fields in
 * init. ClickHandler is implemented so that the ClickListener objects can route their clicks back
 * into onClick.
 */
class BatteryDetailBinding private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>,
) : BatteryFragmentBinding(
    component,
    view,
    bindings[16] as TextView,
    bindings[1] as ImageView,
    bindings[18] as TextView,
    bindings[23] as View,
    bindings[12] as LineChart,
    bindings[17] as LineChart,
    bindings[11] as TextView,
    bindings[14] as Button,
    bindings[13] as Button,
    bindings[6] as TextView,
    bindings[8] as TextView,
    bindings[4] as ProgressBar,
    bindings[7] as TextView,
    bindings[9] as TextView,
), ClickHandler {
    /**
     * Bit set of pending work. Bits 0x1 through 0x800 each mark one observed view-model field.
     * 0x1000 marks the viewModel variable, 0x2000 the state variable, and 0x4000 a full
     * invalidate. The -1 start value is overwritten with 0x4000 when init calls invalidateAll.
     * Every read and write happens inside synchronized(this), because the change handlers and
     * setVariable write it while executeBindings reads it.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Slot 10. It shows the formatted currentMa text, which is written only in the 0x5040 block.
     */
    @JvmField
    val currentValueText: TextView
    /**
     * Slot 15. It receives the currentTemp text whenever the 0x5400 block runs, even when
     * tempChart has no data to append to.
     */
    @JvmField
    val temperatureText: TextView
    /**
     * Slot 2. Its text is one of two estimate strings, picked by the isPlugged value.
     */
    @JvmField
    val powerLabel: TextView
    /**
     * Slot 3. It shows the timeLeftText value unchanged, or null when there is no view model.
     */
    @JvmField
    val titleText3: TextView
    /**
     * Slot 5. Only its selected state is bound, and that state follows isHealthy.
     */
    @JvmField
    val toggleButton: ImageView

    /**
     * The number passed in is the sourceId that onClick receives.
     */
    @JvmField
    val secondTabListener: ClickListener
    /**
     * Source id 4, attached to valueText. onClick turns it into a launch of AppDetailsAc from the
     * hosting activity.
     */
    @JvmField
    val detailsClickListener: ClickListener
    /**
     * Source id 1, attached to iconView. onClick forwards it to the activity's onBackPressed.
     */
    @JvmField
    val backClickListener: ClickListener
    /**
     * Source id 2, attached to stopButton. onClick turns it into switchTab(0), while
     * secondTabListener on startButton gives switchTab(1).
     */
    @JvmField
    val firstTabListener: ClickListener

    /**
     * Maps the inflated hierarchy into an array of 41 slots and passes it to the private
     * constructor. This way the array exists before the superclass call reads its entries. Views
     * found by layout id go into the slots listed in sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 41, null, sViewsWithIds),
    )

    /**
     * Clears the tag on every bound view and on the root ConstraintLayout in slot 0. It then
     * stores the fields the superclass does not hold and builds the four listeners. The listeners
     * are created before invalidateAll, so the 0x4000 block of the first executeBindings has them
     * to attach.
     */
    init {
        titleText.setTag(null)
        iconView.setTag(null)
        valueText.setTag(null)
        usageChart.setTag(null)
        tempChart.setTag(null)
        summaryText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        currentValueText = bindings[10] as TextView
        currentValueText.setTag(null)
        temperatureText = bindings[15] as TextView
        temperatureText.setTag(null)
        powerLabel = bindings[2] as TextView
        powerLabel.setTag(null)
        titleText3 = bindings[3] as TextView
        titleText3.setTag(null)
        toggleButton = bindings[5] as ImageView
        toggleButton.setTag(null)
        startButton.setTag(null)
        stopButton.setTag(null)
        subtitleText.setTag(null)
        detailText.setTag(null)
        progressBar.setTag(null)
        percentText.setTag(null)
        statusText.setTag(null)
        // Registers this binding on the root view passed to the constructor.
        setRootTag(view)
        // listeners
        secondTabListener = ClickListener(this@BatteryDetailBinding, 3)
        detailsClickListener = ClickListener(this@BatteryDetailBinding, 4)
        backClickListener = ClickListener(this@BatteryDetailBinding, 1)
        firstTabListener = ClickListener(this@BatteryDetailBinding, 2)
        // Sets dirtyFlags to 0x4000 and requests the first rebind. Every field mask contains
        // 0x4000, so that pass reads every field.
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        // startButton uses id 3 and stopButton uses id 2. This matches executeBindings, which
        // selects startButton when selectedTab is 1.
        when (sourceId) {
            // Each branch copies state into a local once. A click does nothing when no
            // DetailActions has been supplied through setVariable with BR.onClick.
            1 -> {
                val activityState: DetailActions? = state
                if (activityState != null) {
                    // state != null
                    activityState.activity.onBackPressed()
                }
            }
            2 -> {
                val activityState: DetailActions? = state
                if (activityState != null) {
                    // state != null
                    activityState.switchTab(0)
                }
            }
            3 -> {
                val activityState: DetailActions? = state
                if (activityState != null) {
                    // state != null
                    activityState.switchTab(1)
                }
            }
            4 -> {
                val activityState: DetailActions? = state
                if (activityState != null) {
                    // Only this branch starts another screen. It hands the hosting activity and
                    // the AppDetailsAc class to AppLog.launch.
                    AppLog.launch(activityState.activity, AppDetailsAc::class.java)
                }
            }
        }
    }

    public override fun executeBindings() {
        // Works on a local copy of the flags. Because the field is cleared under the lock before
        // any view is touched, a change that arrives during this pass sets fresh bits that the
        // next pass will pick up.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: BatteryViewModel? = this.viewModel
        // These defaults are used when viewModel is null or a block is skipped: numbers start at
        // 0, booleans at false and strings at null. Every view write below tests the same mask as
        // the read that feeds it, so a skipped read also skips its write.
        var currentMaValue = 0.0
        var currentTempText: String? = null
        var detail: String? = null
        var firstTabSelected = false
        var averageTempText: String? = null
        var subtitle: String? = null
        var temperatureValue = 0f
        var currentTempValue = 0f
        var currentMaText: String? = null
        var level = 0
        var voltageText: String? = null
        var capacityText: String? = null
        var secondTabSelected = false
        var warnTempValue = 0f
        var healthy = false
        var viewModelTimeLeftTextGet: String? = null
        var progressVisibility = 0
        var estimatedText: String? = null
        var capacityValueText: String? = null
        // 0x5fff is the union of all twelve field bits with the viewModel and full-invalidate
        // bits. When only 0x2000 from state is pending, no field is read at all.
        if ((dirtyFlags and 0x5fffL) != 0L) {
            // Each inner mask is 0x5000 plus one field bit. For example, 0x5001 is timeLeftText
            // (id 0) plus viewModel plus invalidate. A field is therefore reread when it changed,
            // when the view model was replaced, or on a full rebind.
            if ((dirtyFlags and 0x5001L) != 0L) {
                val viewModelTimeLeftText = viewModel?.timeLeftText
                // Registering under id 0 makes later changes to this observable arrive in
                // onFieldChange with localFieldId 0, which sets bit 0x1.
                updateRegistration(0, viewModelTimeLeftText)
                if (viewModelTimeLeftText != null) {
                    viewModelTimeLeftTextGet = viewModelTimeLeftText.get() as String?
                }
            }
            if ((dirtyFlags and 0x5002L) != 0L) {
                val viewModelBatteryInfo = viewModel?.batteryInfo
                updateRegistration(1, viewModelBatteryInfo)
                // When there is no BatteryInfo, capacity, voltage and realCapacity stay 0 and
                // subtitle, detail and level keep their defaults. The format calls below still
                // receive numeric arguments, and the progress bar is set to 0.
                val info = viewModelBatteryInfo?.get() as BatteryInfo?
                var capacity = 0
                var voltage = 0
                var realCapacity = 0
                if (info != null) {
                    subtitle = info.subtitle
                    capacity = info.capacity
                    voltage = info.voltage
                    realCapacity = info.realCapacity
                    level = info.level
                    detail = info.detail
                }
                // This voltage comes from BatteryInfo, not from the separate viewModel.voltage
                // field. The capacity text puts capacity and realCapacity into one formatted
                // string.
                voltageText = statusText.getResources().getString(StringRes.voltage_txt, voltage)
                capacityText = percentText.getResources().getString(StringRes.capacity_or_realCapacity, capacity, realCapacity)
            }
            // safeUnbox turns a missing Boolean into false, so with no view model the unplugged
            // branch is taken. Unplugged gives visibility 8 (GONE) and estimated_power_txt.
            // Plugged gives 0 (VISIBLE) and estimated_full_charge.
            val pluggedFlags = dirtyFlags and 0x5004L
            if (pluggedFlags != 0L) {
                val viewModelIsPlugged = viewModel?.isPlugged
                updateRegistration(2, viewModelIsPlugged)
                val plugged = ViewDataBinding.safeUnbox(viewModelIsPlugged?.get() as Boolean?)
                if (pluggedFlags != 0L) {
                    if (plugged) {
                        dirtyFlags = dirtyFlags or 0x50000L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x28000L
                    }
                }
                progressVisibility = if (plugged) 0 else 8
                if (plugged) {
                    estimatedText = powerLabel.getResources().getString(StringRes.estimated_full_charge)
                }
                else {
                    estimatedText = powerLabel.getResources().getString(StringRes.estimated_power_txt)
                }
            }
            if ((dirtyFlags and 0x5008L) != 0L) {
                val viewModelSelectedTab = viewModel?.selectedTab
                updateRegistration(3, viewModelSelectedTab)
                // A null selectedTab unboxes to 0, which makes firstTabSelected true and selects
                // stopButton. Any value other than 0 or 1 leaves both buttons unselected.
                val selectedTab = ViewDataBinding.safeUnbox(viewModelSelectedTab?.get() as Int?)
                secondTabSelected = selectedTab == 1
                firstTabSelected = selectedTab == 0
            }
            if ((dirtyFlags and 0x5010L) != 0L) {
                val viewModelCapacity = viewModel?.capacity
                updateRegistration(4, viewModelCapacity)
                // The boxed Double goes straight into the format arguments for summaryText. There
                // is no safeUnbox here, unlike the currentMa block.
                val capacityValue = viewModelCapacity?.get() as Double?
                capacityValueText = summaryText.getResources().getString(StringRes.current_number_txt, capacityValue)
            }
            if ((dirtyFlags and 0x5020L) != 0L) {
                // The unboxed value is not kept. Registering id 5 means a voltage change sets
                // 0x20, and that bit drives the usageChart setup block further down.
                val viewModelVoltage = viewModel?.voltage
                updateRegistration(5, viewModelVoltage)
                ViewDataBinding.safeUnbox(viewModelVoltage?.get() as Float?)
            }
            if ((dirtyFlags and 0x5040L) != 0L) {
                // This field is registered as an ObservableField rather than an ObservableText,
                // which matches the cast for id 6 in onFieldChange. The boxed value feeds the
                // text, and safeUnbox turns null into 0.0 for the chart point.
                val viewModelCurrentMa = viewModel?.currentMa
                updateRegistration(6, viewModelCurrentMa)
                var viewModelCurrentMaGet: Double? = null
                if (viewModelCurrentMa != null) {
                    viewModelCurrentMaGet = viewModelCurrentMa.get() as Double?
                }
                currentMaText = currentValueText.getResources().getString(StringRes.current_number_txt, viewModelCurrentMaGet)
                currentMaValue = ViewDataBinding.safeUnbox(viewModelCurrentMaGet)
            }
            if ((dirtyFlags and 0x5080L) != 0L) {
                val viewModelWarnTemp = viewModel?.warnTemp
                updateRegistration(7, viewModelWarnTemp)
                // A missing warnTemp becomes 0f. It is the y value of the single point the
                // tempChart rebuild starts with.
                warnTempValue = ViewDataBinding.safeUnbox(viewModelWarnTemp?.get() as Float?)
            }
            if ((dirtyFlags and 0x5100L) != 0L) {
                val viewModelAverageTemp = viewModel?.averageTemp
                updateRegistration(8, viewModelAverageTemp)
                // averageTemp uses the same current_temperature_txt format as currentTemp, but it
                // is written to titleText.
                val averageTemp = viewModelAverageTemp?.get() as Float?
                averageTempText = titleText.getResources().getString(StringRes.current_temperature_txt, averageTemp)
            }
            if ((dirtyFlags and 0x5200L) != 0L) {
                val viewModelIsHealthy = viewModel?.isHealthy
                updateRegistration(9, viewModelIsHealthy)
                // A missing isHealthy unboxes to false, which leaves toggleButton unselected.
                healthy = ViewDataBinding.safeUnbox(viewModelIsHealthy?.get() as Boolean?)
            }
            if ((dirtyFlags and 0x5400L) != 0L) {
                val viewModelCurrentTemp = viewModel?.currentTemp
                updateRegistration(10, viewModelCurrentTemp)
                var currentTemp: Float? = null
                if (viewModelCurrentTemp != null) {
                    currentTemp = viewModelCurrentTemp.get() as Float?
                }
                currentTempText = temperatureText.getResources().getString(StringRes.current_temperature_txt, currentTemp)
                // The same read feeds both temperatureText and the y value of the next tempChart
                // point, and null becomes 0f for the point.
                currentTempValue = ViewDataBinding.safeUnbox(currentTemp)
            }
            if ((dirtyFlags and 0x5800L) != 0L) {
                val viewModelTemperature = viewModel?.temperature
                updateRegistration(11, viewModelTemperature)
                // temperatureValue is used only by the log line in the 0x5800 block.
                temperatureValue = ViewDataBinding.safeUnbox(viewModelTemperature?.get() as Float?)
            }
        }
        if ((dirtyFlags and 0x5100L) != 0L) {
            TextViewBindingAdapter.setText(titleText, averageTempText)
        }
        // Listeners are attached only on a full invalidate. Replacing the view model or state
        // leaves them in place, because they are fixed fields that read state at click time.
        if ((dirtyFlags and 0x4000L) != 0L) {
            iconView.setOnClickListener(backClickListener)
            valueText.setOnClickListener(detailsClickListener)
            startButton.setOnClickListener(secondTabListener)
            stopButton.setOnClickListener(firstTabListener)
        }
        // Rebuilds usageChart from scratch: touch and zoom options, a newly created data object
        // installed with setData, legend and axis settings, and a blank description. It runs on a
        // voltage change, a new view model or a full invalidate. On a full rebind it runs before
        // the currentMa block, so the first current point is added to this new data.
        if ((dirtyFlags and 0x5020L) != 0L) {
            val chart = usageChart
            chart.description.a = true
            chart.setTouchEnabled(false)
            chart.setDragEnabled(true)
            chart.setScaleEnabled(true)
            chart.setDrawGridBackground(false)
            chart.setPinchZoom(true)
            // empty data with unset bounds
            val data = r0.e()
            data.a = -3.4028235E38f
            data.b = 3.4028235E38f
            data.c = -3.4028235E38f
            data.d = 3.4028235E38f
            data.e = -3.4028235E38f
            data.f = 3.4028235E38f
            data.g = -3.4028235E38f
            data.h = 3.4028235E38f
            data.i = ArrayList()
            chart.setData(data)
            val legend = chart.legend
            legend.k = 6
            legend.e = -1 // Text Color
            val xAxis = chart.xAxis
            xAxis.C = 2
            xAxis.o = 1.0f
            xAxis.p = true
            xAxis.n = 6
            xAxis.e(0f)
            xAxis.d(60f)
            xAxis.q = false // 是否显示数字
            xAxis.s = true
            ArrayList<Any>()
            xAxis.f = AxisValueFormatter()
            val leftAxis = chart.axisLeft
            leftAxis.d(800f)
            leftAxis.e(-800f)
            // The dash pattern is 10 px drawn then 10 px gap, starting at phase 0. It is handed to
            // the left axis.
            val dashIntervals = floatArrayOf(10f, 10f)
            leftAxis.t = DashPathEffect(dashIntervals, 0f)
            chart.axisRight.a = false
            leftAxis.q = true
            chart.legend.a = false
            val description = q0.c()
            description.f = ""
            chart.setDescription(description)
            chart.invalidate()
        }
        // Appends one point to usageChart each time this block runs. If data.d(0) returns null, a
        // new r0.f is built in green #34C759 and added to data first. The x value is the size of
        // set.o before the add, so with two items already there the new point goes to x = 2.
        if ((dirtyFlags and 0x5040L) != 0L) {
            val chart = usageChart
            // Relies on chart.data already holding an r0.e. The 0x5020 block supplies it on the
            // first full rebind, and that block runs before this one.
            val data = chart.data as r0.e
            var set = data.d(0) as r0.f?
            if (set == null) {
                set = r0.f(null, "set 0")
                set.B = 3
                val strokeColor: Int = Color.parseColor(
                    "#34C759"
                )
                if (set.a == null) {
                    set.a = ArrayList()
                }
                set.a.clear()
                set.a.add(strokeColor)
                set.z = y0.g_2.c(1.0f)
                set.G = 0.2f
                set.x = Color.parseColor("#34C759")
                set.y = 30
                set.A = true
                set.j = false
                set.I = false
                set.c = null
                data.c(set)
                data.i.add(set)
            }
            val values = set.o
            val index = values.size.toFloat()
            data.a(
                Entry(
                    index,
                    currentMaValue.toFloat()
                )
            )
            data.b()
            // refresh the chart after the new entry
            chart.d()
            // At most 60 x units are visible at once. Combined with the axis update below, the
            // view follows the newest points.
            chart.setVisibleXRangeMaximum(60f)
            Log.i("addEntry", "addEntry---" + values.size)
            val xAxis = chart.xAxis
            xAxis.C = 2
            xAxis.o = 1.0f
            xAxis.p = true
            xAxis.n = 6
            // keep the last 60 points in view
            if (data.e() > 60) {
                xAxis.e(data.e() - 60.0f)
                xAxis.d(data.e().toFloat())
            }
            chart.invalidate()
            // The text is written after the chart update, within the same mask as the read that
            // produced it.
            TextViewBindingAdapter.setText(currentValueText, currentMaText)
        }
        // A temperature change only writes this log entry. No view shows the value.
        if ((dirtyFlags and 0x5800L) != 0L) {
            Log.i("setMax", "setMax----" + temperatureValue)
        }
        // Builds new tempChart data holding one red #FF3B30 set with a single point at x = 0 and y
        // = warnTemp, then installs it with setData. Each warnTemp change, new view model or full
        // rebind therefore restarts the temperature series from that one point.
        if ((dirtyFlags and 0x5080L) != 0L) {
            val chart = tempChart
            val entries = ArrayList<Entry>()
            entries.add(
                Entry(
                    0f,
                    warnTempValue
                )
            )
            val entityDataSet = r0.f(entries, "")
            entityDataSet.B = 3
            val strokeColor: Int = Color.parseColor(
                "#FF3B30"
            )
            if (entityDataSet.a == null) {
                entityDataSet.a = ArrayList()
            }
            entityDataSet.a.clear()
            entityDataSet.a.add(strokeColor)
            entityDataSet.z = y0.g_2.c(2.0f)
            entityDataSet.G = 0.2f
            entityDataSet.x = Color.parseColor("#FF3B30")
            entityDataSet.y = 30
            entityDataSet.A = true
            entityDataSet.j = false
            entityDataSet.I = false
            entityDataSet.c = null
            val sets = arrayOf(
                entityDataSet
            )
            // This data object is built with the same field values as the usageChart setup, except
            // that the red set is added before lineData.b() and setData.
            val lineData = r0.e()
            lineData.a = -3.4028235E38f
            lineData.b = 3.4028235E38f
            lineData.c = -3.4028235E38f
            lineData.d = 3.4028235E38f
            lineData.e = -3.4028235E38f
            lineData.f = 3.4028235E38f
            lineData.g = -3.4028235E38f
            lineData.h = 3.4028235E38f
            lineData.i = ArrayList()
            lineData.i.add(sets[0])
            lineData.b()
            chart.setData(lineData)

            val xAxis = chart.xAxis
            xAxis.C = 2
            xAxis.o = 1.0f
            xAxis.p = true
            xAxis.n = 6
            xAxis.e(0f)
            xAxis.d(60f)
            xAxis.q = false // 是否显示数字
            xAxis.s = true

            val leftAxis = chart.axisLeft
            val dashIntervals = floatArrayOf(10f, 10f)
            leftAxis.t = DashPathEffect(dashIntervals, 0f)
            chart.axisRight.a = false

            xAxis.f = AxisValueFormatter()

            // Unlike usageChart, the left axis here gets 0f and 100f. Scaling and touch are then
            // switched off.
            val yAxis = chart.axisLeft
            yAxis.e(0f)
            yAxis.d(100f)
            chart.setScaleEnabled(false)
            chart.setTouchEnabled(false)
            chart.setPinchZoom(true)
            chart.legend.a = false
            val description = q0.c()
            description.f = ""
            chart.setDescription(description)
            chart.invalidate()
        }
        // This runs after the warnTemp block, so on a full invalidate the currentTemp point is added
        // to the freshly built data. If the chart has no data yet, only the text is updated.
        if ((dirtyFlags and 0x5400L) != 0L) {
            val chart = tempChart
            // The cast allows null here, unlike the usageChart append. With no data installed, the
            // point is dropped and only temperatureText is updated below.
            val lineData = chart.data as r0.e?
            if (lineData != null) {
                val entityDataSet = lineData.d(0) as r0.f?
                if (entityDataSet == null) {
                    if (entityDataSet != null) {
                        lineData.c(entityDataSet)
                        lineData.i.add(entityDataSet)
                    }
                }
                // The x value is the size of entityDataSet.o before the add.
                val index = entityDataSet!!.o.size.toFloat()
                lineData.a(Entry(index, currentTempValue))
                lineData.b()
                chart.d()
                chart.setVisibleXRangeMaximum(60f)
                val xAxis = chart.xAxis
                xAxis.C = 2
                // Because the warnTemp point sits at x = 0, the first currentTemp point lands at x =
                // 1.
                xAxis.o = 1.0f
                xAxis.p = true
                xAxis.n = 6

                if (lineData.e() > 60) {
                    xAxis.e(lineData.e() - 60.0f)
                    xAxis.d(lineData.e().toFloat())
                }

                chart.invalidate()
            }
            // Runs whether or not a point was appended, so the text always follows currentTemp.
            TextViewBindingAdapter.setText(temperatureText, currentTempText)
        }
        // The capacity read happens in the 0x5010 block. Only its formatted text lands on
        // summaryText.
        if ((dirtyFlags and 0x5010L) != 0L) {
            TextViewBindingAdapter.setText(summaryText, capacityValueText)
        }
        // Label and progress bar visibility both come from the same isPlugged value read, so they
        // change together.
        if ((dirtyFlags and 0x5004L) != 0L) {
            TextViewBindingAdapter.setText(powerLabel, estimatedText)
            progressBar.setVisibility(progressVisibility)
        }
        if ((dirtyFlags and 0x5001L) != 0L) {
            TextViewBindingAdapter.setText(titleText3, viewModelTimeLeftTextGet)
        }
        if ((dirtyFlags and 0x5200L) != 0L) {
            // Selection state lets the view's own drawable states show healthy versus not healthy.
            toggleButton.setSelected(healthy)
        }
        // The tab buttons are crossed over: startButton reflects tab 1 and stopButton reflects tab
        // 0, matching the listeners attached in the 0x4000 block.
        if ((dirtyFlags and 0x5008L) != 0L) {
            startButton.setSelected(secondTabSelected)
            stopButton.setSelected(firstTabSelected)
        }
        // All five writes come from one BatteryInfo snapshot, so subtitle, detail, progress level,
        // capacity and voltage text change together.
        if ((dirtyFlags and 0x5002L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle)
            TextViewBindingAdapter.setText(detailText, detail)
            progressBar.setProgress(level)
            TextViewBindingAdapter.setText(percentText, capacityText)
            TextViewBindingAdapter.setText(statusText, voltageText)
        }
    }

    /**
     * Returns true whenever any bit is set. That includes 0x2000 from state, even though no view
     * block tests that bit.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags with 0x4000 instead of OR-ing it in. Every field mask includes 0x4000, so
     * the next pass rereads all fields and attaches the listeners as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4000L
        }
        requestRebind()
    }

    /**
     * Called for observables registered through updateRegistration. localFieldId is the id used at
     * registration (0 is timeLeftText through 11 is temperature), and each branch casts to the
     * type registered under that id. Unknown ids return false, and no bit is set.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelTimeLeftText(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            1 -> {
                return onChangeViewModelBatteryInfo(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            2 -> {
                return onChangeViewModelIsPlugged(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            3 -> {
                return onChangeViewModelSelectedTab(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            4 -> {
                return onChangeViewModelCapacity(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            5 -> {
                return onChangeViewModelVoltage(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            6 -> {
                return onChangeViewModelCurrentMa(
                    `object` as ObservableField<*>?,
                    fieldId
                )
            }
            7 -> {
                return onChangeViewModelWarnTemp(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            8 -> {
                return onChangeViewModelAverageTemp(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            9 -> {
                return onChangeViewModelIsHealthy(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            10 -> {
                return onChangeViewModelCurrentTemp(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
            11 -> {
                return onChangeViewModelTemperature(
                    `object` as ObservableText<*>?,
                    fieldId
                )
            }
        }
        return false
    }

    /**
     * Each handler reacts only to BR._all. It ORs in one bit equal to 1 << localFieldId, here 0x1,
     * and returns true. Any other fieldId is ignored and returns false.
     */
    private fun onChangeViewModelTimeLeftText(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 1 sets 0x2. This reruns the BatteryInfo read, which updates five views from one snapshot.
     */
    private fun onChangeViewModelBatteryInfo(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 2 sets 0x4, which selects between the two estimate strings and the progress bar
     * visibility.
     */
    private fun onChangeViewModelIsPlugged(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSelectedTab(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCapacity(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 5 sets 0x20, which rebuilds usageChart through the setup block.
     */
    private fun onChangeViewModelVoltage(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 6 sets 0x40. This is the only handler typed ObservableField, and each call leads to one
     * appended usageChart point.
     */
    private fun onChangeViewModelCurrentMa(
        viewModelField: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 7 sets 0x80, which replaces tempChart's data with a fresh single-point set.
     */
    private fun onChangeViewModelWarnTemp(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAverageTemp(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsHealthy(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 10 sets 0x400, which appends a tempChart point and updates temperatureText.
     */
    private fun onChangeViewModelCurrentTemp(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTemperature(
        viewModelField: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns true only for BR.viewModel and BR.onClick. A new view model sets 0x1000, which is
     * part of every field mask, so the next pass re-registers and rereads all twelve fields. The
     * listeners stay as they are because 0x4000 is not set.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            this.viewModel = variable as BatteryViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        } else if (BR.onClick == variableId) {
            // No block in executeBindings tests 0x2000, because onClick reads state directly.
            // Setting state still requests a rebind.
            this.state = variable as DetailActions?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2000L
            }
            notifyPropertyChanged(BR.onClick)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Maps layout ids to slots 19 through 40 of the array that mapBindings returns. mapBindings is
     * asked for 41 slots, one past the highest index 40. Of these slots, only 23 (IdRes.line) is
     * read in this class, for the superclass constructor.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(IdRes.rel1, 19)
            sViewsWithIds.put(IdRes.type_txt, 20)
            sViewsWithIds.put(IdRes.battery_icon, 21)
            sViewsWithIds.put(IdRes.using_lay, 22)
            sViewsWithIds.put(IdRes.line, 23)
            sViewsWithIds.put(IdRes.state_rel, 24)
            sViewsWithIds.put(IdRes.mah_rel, 25)
            sViewsWithIds.put(IdRes.ic_model_clean, 26)
            sViewsWithIds.put(IdRes.poly_rel, 27)
            sViewsWithIds.put(IdRes.mv_rel, 28)
            sViewsWithIds.put(IdRes.cons_current, 29)
            sViewsWithIds.put(IdRes.electric_txt, 30)
            sViewsWithIds.put(IdRes.lay1, 31)
            sViewsWithIds.put(IdRes.real_txt, 32)
            sViewsWithIds.put(IdRes.lay2, 33)
            sViewsWithIds.put(IdRes.average_txt, 34)
            sViewsWithIds.put(IdRes.tab_linear, 35)
            sViewsWithIds.put(IdRes.temperature_txt, 36)
            sViewsWithIds.put(IdRes.lay3, 37)
            sViewsWithIds.put(IdRes.real_temperature_txt, 38)
            sViewsWithIds.put(IdRes.lay4, 39)
            sViewsWithIds.put(IdRes.average_temperature_txt, 40)
        }
    }
}
