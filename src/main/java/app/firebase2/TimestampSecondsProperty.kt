package app.firebase2

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * PROPERTY REFERENCE TO TIMESTAMP.SECONDS, THE WHOLE SECONDS AS A LONG.
 */
class TimestampSecondsProperty : PropertyReference1Impl(Timestamp::class.java, "seconds", "getSeconds()J", 0) {
    companion object {
        @JvmField
        val INSTANCE = TimestampSecondsProperty()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).seconds
    }
}
