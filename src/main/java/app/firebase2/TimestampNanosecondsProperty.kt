package app.firebase2

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * PROPERTY REFERENCE TO THE INT NANOSECOND PART, 0 TO 999,999,999, ADDED TO SECONDS.
 */
class TimestampNanosecondsProperty : PropertyReference1Impl(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0) {
    companion object {
        @JvmField
        val INSTANCE = TimestampNanosecondsProperty()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).nanoseconds
    }
}
