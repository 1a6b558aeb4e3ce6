package app.firebase

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to the Int nanosecond part, 0 to 999,999,999, added to seconds.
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
