// Glide's image header parser under the shrunk names this tree uses (real parser from the Glide AAR),
// with the two readers that ask one parser about a marked stream.
package header

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.InputStream
import pool.ArrayPool

typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser

fun interface OrientationReader {
    fun getOrientation(parser: HeaderParser?): Int
}

fun interface TypeReader {
    fun getType(parser: HeaderParser?): ImageType
}

/** Reads the orientation from the marked [input] and rewinds it for the next parser. */
class StreamOrientationReader(private val input: InputStream, private val pool: ArrayPool, private val kind: Int) : OrientationReader {
    override fun getOrientation(parser: HeaderParser?): Int =
        try { parser!!.getOrientation(input, pool) } finally { input.reset() }
}
