// Stand-in for the data-transport protobuf encoder under the shrunk name this tree uses (not the real
// SDK): writes a messaging event in the protobuf wire format.
package app.ads

import java.io.OutputStream
import messaging.EventHolder
import proto.ProtoEnum

object ProtoEncoders {
    @JvmField
    val encoder = Encoder()

    class Encoder {
        /** The event's fields become fields 1, 2, ... in order: text length-prefixed, numbers and enums as varints; empty and zero values are left out. */
        fun encode(holder: EventHolder, out: OutputStream) {
            holder.event.fields().forEachIndexed { i, value ->
                if (value is String) {
                    if (value.isEmpty()) return@forEachIndexed
                    val bytes = value.toByteArray()
                    varint(out, ((i + 1) shl 3 or 2).toLong())
                    varint(out, bytes.size.toLong())
                    out.write(bytes)
                } else {
                    val n = if (value is ProtoEnum) value.getNumber().toLong() else (value as Number).toLong()
                    if (n == 0L) return@forEachIndexed
                    varint(out, ((i + 1) shl 3).toLong())
                    varint(out, n)
                }
            }
        }

        private fun varint(out: OutputStream, value: Long) {
            var v = value
            while (v and 0x7FL.inv() != 0L) {
                out.write(((v and 0x7F) or 0x80).toInt())
                v = v ushr 7
            }
            out.write(v.toInt())
        }
    }
}
