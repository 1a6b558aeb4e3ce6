/*
 * Runs as a suspend function object that takes the scope. It reads every image row from the media
 * store in date-added order and hashes each readable file. It then groups near-duplicates with
 * group and writes the result into the shared CleanState and its model. While the scan runs,
 * model.scanText is set to each path so progress shows.
 */
package similar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The similar-images scan SimilarAc launches on IO. Each image in the media store gets a 64-bit
 * difference hash of a 9x8 grey thumbnail; images whose hashes differ in at most MAX_DISTANCE bits
 * from a group's first image join that group. Groups of two or more are listed: the first image of
 * each group (row type 0) stays unchecked, the others (row type 1) start checked. The list goes to
 * state.holder and fileEvent, the checked size to state.totalSize and totalSize.
 */
class SimilarScanTask(private val context: Context, private val state: CleanState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = state.model
        // Pairs each record with its hash, so group can compare hashes without storing them in
        // SimilarInfo.
        val images = ArrayList<Pair<SimilarInfo, Long>>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE
            ),
            null, null, MediaStore.Images.Media.DATE_ADDED
        )?.use { c ->
            while (c.moveToNext()) {
                // Rows without a path are skipped, and so are files that fingerprint cannot read.
                val path = c.getString(1) ?: continue
                model.scanText.set(path)
                val hash = fingerprint(path) ?: continue
                images.add(
                    SimilarInfo(c.getInt(0), c.getString(5), c.getLong(3), c.getString(2), path, time = c.getLong(4)) to hash
                )
            }
        }
        val list = ArrayList<SimilarInfo>()
        for (group in group(images, MAX_DISTANCE)) {
            group.forEachIndexed { i, info ->
                info.checked = i > 0
                info.dataType = if (i == 0) 0 else 1
                list.add(info)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (state.holder as Ref.ObjectRef<Any?>).element = list
        // For example, rows of 2 MB, 3 MB and 1 MB with the first unchecked give a total of 4 MB.
        state.totalSize.element = list.filter { it.checked }.sumOf { it.size }
        model.totalSize.postValue(state.totalSize.element)
        model.canDelete.set(list.isNotEmpty())
        model.fileEvent.postValue(list)
    }

    companion object {
        const val MAX_DISTANCE = 10

        /** The image's difference hash, or null when it cannot be read or decoded. */
        fun fingerprint(path: String): Long? {
            val file = File(path)
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            try {
                file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: IOException) {
                return null
            }
            // If the bounds pass cannot parse the file, the width and height it reports stay at
            // zero or below.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null
            options.inJustDecodeBounds = false
            // For example, a 4000x3000 image gives 3000/64 = 46. The decoder rounds this down to a
            // power of two, 32, so the bitmap stays at least about 64 pixels on its short side.
            options.inSampleSize = maxOf(1, minOf(options.outWidth, options.outHeight) / 64)
            val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return null
            // Nine columns give eight left-to-right comparisons per row, and eight rows give 64
            // bits.
            val thumb = Bitmap.createScaledBitmap(bitmap, 9, 8, true)
            var hash = 0L
            for (y in 0 until 8) {
                for (x in 0 until 8) {
                    // Bit y*8+x is set when a pixel is brighter than its right neighbour. For
                    // example, row 1, column 2 sets bit 10.
                    if (grey(thumb.getPixel(x, y)) > grey(thumb.getPixel(x + 1, y))) hash = hash or (1L shl (y * 8 + x))
                }
            }
            // createScaledBitmap can return the source bitmap itself when the size already
            // matches, so this avoids recycling the same bitmap twice.
            if (thumb !== bitmap) thumb.recycle()
            bitmap.recycle()
            return hash
        }

        /**
         * Integer luma with weights 299, 587 and 114, which sum to 1000, so white gives 255 and
         * black gives 0.
         */
        private fun grey(color: Int) =
            (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000

        /**
         * Puts each item into the first group whose first hash is within maxDistance bits of its
         * own, else starts a group; keeps the order and returns the groups of two or more.
         */
        fun <T> group(items: List<Pair<T, Long>>, maxDistance: Int): List<List<T>> {
            val groups = ArrayList<Pair<Long, MutableList<T>>>()
            for ((item, hash) in items) {
                // Compares only with each group's first hash, so two members of one group may
                // differ by up to twice maxDistance bits. For example, with a limit of 10, hashes
                // 0 and 0b111 differ by 3 bits and join.
                val match = groups.firstOrNull { java.lang.Long.bitCount(it.first xor hash) <= maxDistance }
                if (match != null) match.second.add(item) else groups.add(hash to mutableListOf(item))
            }
            // Groups with a single member are dropped.
            return groups.map { it.second }.filter { it.size > 1 }
        }
    }
}
