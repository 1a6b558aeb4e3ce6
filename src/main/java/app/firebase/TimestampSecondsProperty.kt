package app.firebase

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to Timestamp.seconds, the whole seconds as a Long.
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
