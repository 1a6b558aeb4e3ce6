// The two readers that ask one of Glide's image header parsers (real, from the Glide AAR) about a
// marked stream, under the shrunk names this tree uses.
package header

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream

fun interface OrientationReader {
    fun getOrientation(parser: ImageHeaderParser?): Int
}

fun interface TypeReader {
    fun getType(parser: ImageHeaderParser?): ImageType
}

/** Reads the orientation from the marked [input] and rewinds it for the next parser. */
class StreamOrientationReader(private val input: InputStream, private val pool: ArrayPool, private val kind: Int) : OrientationReader {
    override fun getOrientation(parser: ImageHeaderParser?): Int =
        try { parser!!.getOrientation(input, pool) } finally { input.reset() }
}
