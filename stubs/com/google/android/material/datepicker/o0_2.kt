// Stand-in for Material's package-private UTC date helpers (com.google.android.material.datepicker,
// shrunk name o0_2), not the real library.
package com.google.android.material.datepicker

import android.icu.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object o0_2 {
    private val UTC = TimeZone.getTimeZone("UTC")

    /** Today at 00:00 UTC. */
    fun f(): Calendar = g(Calendar.getInstance()).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** A UTC calendar, set to the same instant as [from] when given. */
    fun g(from: Calendar?): Calendar = Calendar.getInstance(UTC).apply { clear(); from?.let { timeInMillis = it.timeInMillis } }

    /** The locale's best date format for the skeleton [skeleton], in UTC. */
    fun b(skeleton: String, locale: Locale): DateFormat =
        DateFormat.getInstanceForSkeleton(skeleton, locale).apply { timeZone = android.icu.util.TimeZone.getTimeZone("UTC") }
}
