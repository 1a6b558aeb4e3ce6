/*
 * Gathers unrelated static helpers in one companion: error logging and stack-frame building,
 * spacing sums, corner-shape choice, battery current reading, date-range formatting, a
 * notification-delegation setup step, theme-driven easing and integer lookups, parent-elevation
 * tracking, image orientation and type detection, supplier memoization and string interleaving.
 * The helpers keep no shared state between calls. Date formatting flows from h into i, k and p.
 * Easing flows from v through r and j. Image detection runs l into m and n into o, each first
 * making the stream markable and then asking the parsers in list order.
 */
package com.bumptech.glide

import android.animation.TimeInterpolator
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.core.graphics.PathParser
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.animation.PathInterpolatorCompat
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.o0_2
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.shape.EdgeTreatment
import header.OrientationReader
import header.StreamOrientationReader
import header.TypeReader
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kit.clean.quick.toolful.ui.battery.BatteryAc
import kotlin.math.max
import reader.StreamTypeReader
import shape.CutCorner
import shape.ElevatedShape
import shape.RoundCorner
import shape.ShapeState
import supplier.MemoizingSupplier
import supplier.SerializableMemoizingSupplier
import supplier.Supplier

abstract class c {

    companion object{
        @JvmField
        var a = ""
        @JvmStatic
        fun a(throwable: Exception, info : StringBuilder) {
            // StringBuilder appends a null message as the text "null", so the log line is still
            // written.
            info.append(throwable.message)
            Log.e("TL",info.toString())
        }

        private const val _COROUTINE = "_COROUTINE"

        /**
         * Creates a stack trace element whose class is named after the given function and whose
         * file and line come from the first frame of the given throwable.
         */
        @JvmStatic
        fun b(functionName: String, throwable: Exception): StackTraceElement {
            // Only the top frame is used; a throwable with an empty stack trace makes this index
            // throw.
            val currentElement = throwable.stackTrace[0]
            return StackTraceElement(
                "$_COROUTINE.$functionName",
                "_",
                currentElement.fileName,
                currentElement.lineNumber
            )
        }

        @JvmStatic
        fun c(min: Float, step: Float, index: Int): Float {
            // The first index adds no step: with min 10 and step 2, index 3 gives 10 + 2·2 = 14,
            // while index 1, 0 or a negative index gives 10.
            return min + step * max(0, index - 1).toFloat()
        }

        @JvmStatic
        fun d(min: Float, max: Float, count: Int): Float {
            return if (count > 0) min + max / 2f else min
        }

        @JvmStatic
        fun x(
            min: Float,
            max: Float,
            unit: Float,
            count: Int
        ): Float {
            // The first argument is returned only when count is zero or negative; otherwise half a
            // unit is added to max, so max 20 with unit 4 gives 22.
            return if (count > 0) max + unit / 2f else min
        }

        @JvmStatic
        fun e(preset: Int): f {
            // Only preset 1 gives a cut corner; 0, negative and every other value fall through to
            // a rounded corner.
            return when (preset) {
                1 -> CutCorner()
                else -> RoundCorner()
            }
        }

        @JvmStatic
        fun f(): EdgeTreatment { return EdgeTreatment() }

        @JvmStatic
        fun batteryCurrentNow(context: BatteryAc): Double {
            // Android reports the current-now property in microamperes; any exception, including a
            // failed cast of the service, yields 1.0 instead.
            return  try {
                val mBatteryManager =
                        context.getSystemService (Context.BATTERY_SERVICE) as BatteryManager
                mBatteryManager.getIntProperty(
                    BatteryManager.BATTERY_PROPERTY_CURRENT_NOW).toDouble()
            }catch (e : Exception){
                1.0
            }
        }

        /**
         * @param start start of range
         * @param end end of range
         * @return First: date string of selected start, Second: date string of selected end
         */
        @JvmStatic
        fun h(start: Long?, end: Long?): Pair<String?, String?> {

            // A missing bound is formatted alone through i, so it carries a year only when it is
            // not in the current year.
            if (start == null && end == null) {
                return Pair.create(null, null)
            } else if (start == null) {
                return Pair.create(null, i(end!!))
            } else if (end == null) {
                return Pair.create(i(start), null)
            }
            val currentCalendar = o0_2.f()

            val startCal = o0_2.g(null)
            startCal.timeInMillis = start

            val endCal: Calendar = o0_2.g(null)
            endCal.timeInMillis = end

            val string1: String?
            val string2: String?
            if (startCal[Calendar.YEAR] != endCal[Calendar.YEAR]) {
                string1 = p(start, Locale.getDefault())
                string2 = p(end, Locale.getDefault())
            } else if (startCal[Calendar.YEAR] == currentCalendar[Calendar.YEAR]) {
                string1 = k(start, Locale.getDefault())
                string2 = k(end, Locale.getDefault())
            } else {
                string1 = k(start, Locale.getDefault())
                string2 = p(end, Locale.getDefault())
            }
            return Pair.create(string1, string2)
        }

        /**
         * Formats the timestamp as month and day, adding the year when it is not the current year.
         */
        @JvmStatic
        fun i(timestamp: Long): String {
            val currentCalendar = o0_2.f()
            val calendar = o0_2.g(null)
            calendar.timeInMillis = timestamp
            // Only the year field is compared, so any timestamp in the current calendar year is
            // formatted without its year.
            return if (currentCalendar[Calendar.YEAR] == calendar[Calendar.YEAR]) {
                k(timestamp, Locale.getDefault())
            } else {
                p(timestamp, Locale.getDefault())
            }
        }

        /** Formats the given timestamp into a day of a month date for the given locale.  */
        @JvmStatic
        fun k(timestamp: Long, locale: Locale): String {
            // A new formatter is built on every call, with the skeleton letting the locale order
            // month and day.
            val monthDayFormat =
                o0_2.b("MMMd", locale)
            return monthDayFormat.format(Date(timestamp))
        }

        /**
         * Formats the given timestamp into a day of a month year date for the given locale.
         */
        @JvmStatic
        fun p(timestamp: Long, locale: Locale): String {
            val monthDayFormat =
                o0_2.b("yMMMd", locale)
            return monthDayFormat.format(Date(timestamp))
        }

        /**
         * Unless already initialized, reads the notification delegation flag from the manifest
         * meta-data (enabled by default) and, on Android Q and later, hands it to a background task.
         */
        @JvmStatic
        fun q(context: Context) {
            val delegationStatePref =
                d.firebaseMessagingPrefs(context).getBoolean(
                    "proxy_notification_initialized",
                    false
                )
            // Once the preference flag is true, the whole setup is skipped.
            if (delegationStatePref) {
                return
            }
            val executor = androidx.arch.core.executor.a(29)
            val notificationDelegationEnabled =
                try {
                    val packageManager = context.applicationContext.packageManager
                    // Delegation counts as enabled unless the manifest meta-data explicitly holds
                    // the key; a missing package manager or missing meta-data keeps it true.
                    var notificationDelegationEnabled = true
                    if (packageManager != null) {
                        val applicationInfo: ApplicationInfo? =
                            packageManager.getApplicationInfo(
                                context.applicationContext.packageName,
                                PackageManager.GET_META_DATA
                            )
                        if (applicationInfo?.metaData != null &&
                            applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                        ) {
                            notificationDelegationEnabled = applicationInfo.metaData.getBoolean(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        }
                    }
                    notificationDelegationEnabled
                } catch (error: PackageManager.NameNotFoundException) {
                    true
                }
            // Below Android Q a task that is already complete stands in; on Q and later the flag
            // and a completion source go to a runnable on the executor, which settles the task.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult(null as Void?)
            } else {
                val source = TaskCompletionSource<Void>()
                executor.execute(androidx.work.impl.b(context, notificationDelegationEnabled, source))
                source.task
            }
        }

        @JvmStatic
        fun j(pts: Array<String>, x: Int): Float {
            // A non-numeric entry throws NumberFormatException from toFloat; parsing trims
            // whitespace, so " 0.0" becomes 0.0. The range check then enforces 0 to 1, so 1.5
            // fails.
            val controlPoint = pts[x].toFloat()
            if (controlPoint < 0f || controlPoint > 1f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $controlPoint")
            }
            return controlPoint
        }

        // For methods like "cubic-bezier(1.0, 0.0, 0.0, 1.0)"
        @JvmStatic
        fun r(input: String, funcName: String): Boolean {
            // Only the prefix with its opening parenthesis and the final closing parenthesis are
            // checked; the contents are left to the caller to parse.
            return input.startsWith("$funcName(") && input.endsWith(")")
        }

        @JvmStatic
        fun v(
            context: Context,
            attrResId: Int,
            fallback: Interpolator
        ): TimeInterpolator {
            val easingTypedValue = TypedValue()
            // resolveAttribute follows references, so a theme attribute that points at another
            // attribute or resource is resolved to its final value.
            if (!context.theme.resolveAttribute(attrResId, easingTypedValue, true)) {
                // Fallback just in case this attribute does not exist.
                return fallback
            }
            if (easingTypedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                )
            }
            // A null string becomes the text "null", which matches neither format and so is loaded
            // as an interpolator resource.
            val easing = "${easingTypedValue.string}"
            if (!r(easing, "cubic-bezier") && !r(easing, "path")) {
                // A string that is neither format is taken as a resource path, and the
                // interpolator is loaded through the resolved resource id.
                return AnimationUtils.loadInterpolator(context, easingTypedValue.resourceId)
            }
            return if (r(easing, "cubic-bezier")) {
                // For "cubic-bezier(0.4,0,0.2,1)" the text between index 13 and the last character
                // is "0.4,0,0.2,1", which splits into four points. dropLastWhile discards trailing
                // empty parts, so "a,b,c,d," still counts as four.
                val controlPoints =
                    easing.substring("cubic-bezier".length + 1, easing.length - 1).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (controlPoints.size != 4) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size
                    )
                }
                PathInterpolatorCompat.create(
                    j(controlPoints, 0),
                    j(controlPoints, 1),
                    j(controlPoints, 2),
                    j(controlPoints, 3)
                )
            } else if (r(easing, "path")) {
                // The text inside "path(...)" is read as SVG path data; the resulting path must
                // run from (0,0) to (1,1) for PathInterpolatorCompat to accept it.
                val path = PathParser.createPathFromPathData(
                    easing.substring("path".length + 1, easing.length - 1)
                )
                PathInterpolatorCompat.create(path)
            } else {
                throw IllegalArgumentException("Invalid motion easing type: $easing")
            }
        }

        @JvmStatic
        fun u(
            context: Context, attrResId: Int, defaultValue: Int
        ): Int {
            val resolvedTypedValue = MaterialAttributes.resolve(context, attrResId)
            // Only a decimal integer type counts; a hexadecimal integer, a dimension or a missing
            // attribute all return defaultValue.
            return if (resolvedTypedValue != null && resolvedTypedValue.type == TypedValue.TYPE_INT_DEC) resolvedTypedValue.data else defaultValue
        }

        @JvmStatic
        fun w(view: View, holder: ElevatedShape) {
            val data = holder.shapeState.elevationOverlay
            // Nothing happens when the shape has no elevation overlay or the overlay is disabled.
            if (data != null && data.enabled) {
                var elevation = 0f
                var parent = view.parent

                // The loop sums the elevation of every View ancestor and stops at the first parent
                // that is not a View, which is the root of the hierarchy.
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }

                val state: ShapeState = holder.shapeState
                // updateElevation runs only when the summed value changes, so repeated calls with
                // an unchanged hierarchy do nothing.
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    holder.updateElevation()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun l(
            arrayPool: ArrayPool,
            stream: InputStream?,
            orderedImageHeaderParsers: List<ImageHeaderParser?>?
        ): Int {
            // A null stream yields -1, the same value used when no parser finds an orientation.
            if (stream == null) return -1
            // Streams without mark support are wrapped in a buffered stream backed by the pool, so
            // the parsers can rewind to the start.
            val input = if (stream.markSupported()) stream else RecyclableBufferedInputStream(
                stream, arrayPool
            )
            // mark the start of the stream with a 5 MB read limit
            input.mark(5242880)
            return m(orderedImageHeaderParsers, StreamOrientationReader(input, arrayPool, 1))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun m(
            parsers: List<ImageHeaderParser?>?, matcher: OrientationReader
        ): Int {
            // Returns the first orientation other than -1, trying parsers in list order. Null
            // entries are passed through to the reader. An empty list gives -1, and a null list
            // throws at the !! check.
            for (i in 0 until parsers!!.size) return matcher.getOrientation(parsers[i]).takeIf { it != -1 } ?: continue
            return -1
        }

        @JvmStatic
        @Throws(IOException::class)
        fun n(arrayPool: ArrayPool, stream: InputStream?,
              orderedImageHeaderParsers: List<ImageHeaderParser?>?
        ): ImageType {
            // A null stream yields UNKNOWN, the same value used when no parser recognises the
            // data.
            if (stream == null) {
                return ImageType.UNKNOWN
            }
            val input = if (stream.markSupported()) stream else RecyclableBufferedInputStream(stream, arrayPool)
            // mark the start of the stream with a 5 MB read limit
            input.mark(5242880)
            return o(orderedImageHeaderParsers, StreamTypeReader(input, 2))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun o(parsers: List<ImageHeaderParser?>?, typer: TypeReader): ImageType {
            val parserIterator: Iterator<ImageHeaderParser?> = parsers!!.iterator()
            while (parserIterator.hasNext()) {
                val parser: ImageHeaderParser? = parserIterator.next()
                // The loop stops at the first parser whose type is not UNKNOWN. An empty list
                // gives UNKNOWN, and a null list throws at the !! check.
                return (typer.getType(parser).takeIf { it != ImageType.UNKNOWN }) ?: continue
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic fun s(value: Supplier?): Supplier {
            // A supplier that already memoizes is returned unchanged, so wrapping is never applied
            // twice.
            return if (value is MemoizingSupplier || value is SerializableMemoizingSupplier) {
                value as Supplier
            } else if (value is Serializable) {
                SerializableMemoizingSupplier(value)
            } else {
                MemoizingSupplier().apply { delegate = value }
            }
        }

        @JvmStatic fun t(
            a: String, b: String
        ): String {
            val diff = a.length - b.length
            // a must have the same length as b or be exactly one character longer; any other
            // difference throws.
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val result = StringBuilder(a.length + b.length)
            // Characters alternate, starting from a. For example, "ace" and "bd" give "abcde",
            // "ab" and "cd" give "acbd", and two empty strings give an empty string.
            for (i in a.indices) {
                result.append(a[i])
                if (b.length > i) {
                    result.append(b[i])
                }
            }
            return result.toString()
        }


    }

}
