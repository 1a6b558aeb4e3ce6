// Glide's stream type reader under the shrunk name this tree uses: asks one header parser (real,
// from the Glide AAR) for the image type of the marked stream and rewinds it.
package reader

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import header.TypeReader
import java.io.InputStream

class StreamTypeReader(private val input: InputStream, private val kind: Int) : TypeReader {
    override fun getType(parser: ImageHeaderParser?): ImageType =
        try { parser!!.getType(input) } finally { input.reset() }
}
