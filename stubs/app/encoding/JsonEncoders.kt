// Stand-in for the data-transport JSON encoder under the shrunk name this tree uses: Gson writes the
// event's fields.
package app.encoding

import com.google.gson.Gson

object JsonEncoders {
    @JvmField
    val encoder = Encoder()

    class Encoder {
        private val gson = Gson()
        fun encode(value: Any?): String = gson.toJson(value)
    }
}
