/*
 * Builds BatteryAc against a sticky ACTION_BATTERY_CHANGED broadcast and a shadowed BatteryManager
 * current. It then moves the main looper's virtual clock forward to drive the screen's one-second
 * tick. The first test checks the parsed readings, the chart and both temperature labels, then
 * switches tab and opens app details. The second test repeats the tick under a German locale.
 * battery can be called again during a test to change the temperature that the next tick reads.
 */
package kit.clean.quick.toolful

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids.IdRes
import app.ui.callbacks.DetailActions
import kit.clean.quick.toolful.ui.battery.AppDetailsAc
import kit.clean.quick.toolful.ui.battery.BatteryAc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** Battery screen: the readings, the per-second tick with its chart, the tabs and the app-details entry. */
@RunWith(RobolectricTestRunner::class)
class BatteryTest {
    /**
     * A getter, so each use reads the test application that is current at that moment.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun battery() = battery(315)

    /**
     * Temperature is given in tenths of a degree: 315 becomes 31.5 and 400 becomes 40.0 in the
     * assertions below.
     */
    private fun battery(temperature: Int) {
        // The system keeps a sticky broadcast, so anything that registers for this action later
        // still receives these values.
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly").putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // 500 000 µA is read back as a currentMa of 500.0.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 500_000) // µA
    }

    @Test
    fun showsReadingsTicksEverySecondAndSwitchesTabs() {
        val screen = Robolectric.buildActivity(BatteryAc::class.java).setup().get()
        val info = screen.viewModel.batteryInfo.get()!!
        assertEquals(80, info.level)
        assertEquals(4200, info.voltage)
        assertEquals("Good", info.health)
        assertEquals("Li-poly", info.technology)
        // realCapacity scales the capacity by the level, using integer division: with level 80 of
        // 100 it is capacity × 80 / 100.
        assertEquals(info.capacity * 80 / 100, info.realCapacity)
        assertEquals(true, screen.viewModel.isPlugged.get())
        assertTrue("time to full", screen.viewModel.timeLeftText.get()!!.isNotEmpty())

        // Moves the virtual clock three seconds ahead, so the tick runs at least three times, as
        // tickCount and the chart's point count confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Li-poly", screen.binding.detailText.text.toString())
        assertEquals(500.0, screen.viewModel.currentMa.get())
        assertEquals(31.5f, screen.viewModel.currentTemp.get())
        assertTrue(screen.tickCount >= 3)
        assertTrue("chart points", screen.binding.usageChart.data!!.e() >= 3)

        // Each temperature label sits by its own value: the current reading and the running average.
        battery(400)
        // One more second lets exactly one more tick read the new 40.0 reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Finds the label by its id and takes the second child of the label's parent, which is the
        // value shown beside it.
        fun valueBy(label: Int) = ((screen.findViewById<View>(label)!!.parent as ViewGroup).getChildAt(1) as TextView).text.toString()
        assertEquals(screen.getString(R.string.current_temperature_txt, 40.0f), valueBy(IdRes.real_temperature_txt))
        assertEquals(screen.getString(R.string.current_temperature_txt, screen.viewModel.averageTemp.get()), valueBy(IdRes.average_temperature_txt))
        // The average still includes the earlier 31.5 readings, so it stays below the new 40.0.
        assertTrue(screen.viewModel.averageTemp.get()!! < 40.0f)

        // Tab index 1 is the one whose selection marks the start button as selected.
        DetailActions(screen).switchTab(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.binding.startButton.isSelected)

        screen.binding.valueText.performClick()
        assertEquals(AppDetailsAc::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun ticksUnderALocaleWithADecimalComma() {
        val locale = Locale.getDefault()
        // Germany formats decimals with a comma, and the numbers must still come out as 500.0 and
        // 31.5.
        Locale.setDefault(Locale.GERMANY)
        try {
            val screen = Robolectric.buildActivity(BatteryAc::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(500.0, screen.viewModel.currentMa.get())
            // Every reading in this test is 31.5, so the average equals that single value.
            assertEquals(31.5f, screen.viewModel.averageTemp.get())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
