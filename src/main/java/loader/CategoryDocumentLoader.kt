/*
 * Lists files from Android's MediaStore for one of eight categories and posts the result to a
 * BigDocumentViewModel. load() picks a private loader from the category code. Each loader runs one
 * ContentResolver query with two bound values: a strict lower bound on size, and a cutoff on
 * DATE_MODIFIED equal to the current epoch seconds minus ageSeconds. Some loaders add MIME
 * conditions. Each loader then maps every cursor row into a DocumentInfo. The loaders share only
 * the constructor values and run on the calling thread, so load() blocks until its one query
 * finishes. Most column reads go through the three Cursor extensions at the bottom, which throw on
 * a missing column.
 */
package loader

import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import kit.clean.quick.toolful.data.bean.DocumentInfo
import kit.clean.quick.toolful.ui.file.BigDocumentViewModel
import media.DocumentQuery
import utils.Analytics as FileSizeFormatter

/**
 * Holds the filter for one load. minSize is compared with a strict greater-than, so a file of
 * exactly minSize bytes is left out, and with minSize 0 empty files are dropped too. ageSeconds
 * sets how far back DATE_MODIFIED may lie. With ageSeconds 0, only rows modified after the current
 * second pass.
 */
class CategoryDocumentLoader(
    private val query: DocumentQuery,
    private val category: Int,
    private val minSize: Long,
    private val ageSeconds: Long,
    private val viewModel: BigDocumentViewModel
) {

    /**
     * Category codes run from 0 to 7, in the order of the branches below. Any other value gives
     * null, so both LiveData values are posted as null and canDelete is left unchanged.
     */
    fun load() {
        val documents = when (category) {
            0 -> loadLarge()
            1 -> loadApk()
            2 -> loadMusic()
            3 -> loadImages()
            4 -> loadVideos()
            5 -> loadDocuments()
            6 -> loadArchives()
            7 -> loadOthers()
            else -> null
        }

        viewModel.fileEvent.postValue(documents)
        // sumOf over an empty list gives 0. An empty category therefore posts a total of 0, and
        // only the null from an unknown category posts null.
        val totalSize = documents?.sumOf { it.size }
        // The log tag is empty. The total goes through FileSizeFormatter.formatSize only when it
        // is non-null; otherwise the message ends in null.
        Log.i("", "totalSize-----aa-:${totalSize?.let { FileSizeFormatter.formatSize(it) }}")
        viewModel.totalSize.postValue(totalSize)
        viewModel.fileEvent.postValue(documents)
        // canDelete becomes true only when at least one row was found.
        documents?.let {
            viewModel.canDelete.set(it.isNotEmpty())
        }
    }

    /**
     * Large-file category. There is no MIME filter, so every kind of file passing the size and age
     * bounds is returned, newest modification first, and typed by getType.
     */
    private fun loadLarge(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()

        // 获取大文件
        val selection = "${MediaStore.Files.FileColumns.SIZE}> ? " +
                " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ? "

        // DATE_MODIFIED is stored in epoch seconds, so the millisecond clock is divided by 1000
        // before ageSeconds is subtracted. A clock of 5,000,000 ms with ageSeconds 3,600 gives
        // 5,000 - 3,600 = 1,400. The cutoff is worked out at call time, so each load uses a fresh
        // window.
        val args = arrayOf("$minSize", "${System.currentTimeMillis() / 1000 - ageSeconds}")

        // Queries the whole external Files collection with a null projection, which returns all
        // columns. A null cursor skips the block and leaves the list empty, and use closes the
        // cursor even when a read throws.
        query.context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), null, selection, args,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val docInfo = DocumentInfo(0)
                // DISPLAY_NAME is looked up with getColumnIndex, which returns -1 instead of
                // throwing when the column is missing, unlike the OrThrow helpers used for the
                // other columns.
                docInfo.name =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                docInfo.path = cursor.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val size = cursor.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                // The stored time comes from DATE_ADDED while the filter uses DATE_MODIFIED. A
                // file added long ago but edited recently passes the filter and keeps its old
                // added time.
                docInfo.time = cursor.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                val mime = cursor.getStringOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                // This category mixes all kinds of files, so each row's type is derived from its
                // MIME type.
                docInfo.type = getType(mime)
                docInfo.size = size
                docInfo.id = cursor.getIntOrThrow(MediaStore.Files.FileColumns._ID)

                // Rows with a null DATA path are dropped. Only this loader skips such rows.
                if (docInfo.path != null)
                    result.add(docInfo)

            }
        }

        return result
    }

    // A MIME type falls into the first category whose joined type list contains it
    private fun getType(mime: String?): String {
        // A missing MIME type maps straight to other without touching the lists.
        if (mime == null) return "other"
        // Each check is a substring test against one long joined string, so the first list that
        // matches wins. video/x-flv is in both VIDEO_TYPES and IMAGE_TYPES and becomes video.
        // audio/x-aiff is listed only among the image types and becomes img.
        return when {
            "application/vnd.android.package-archive".contains(mime) -> "apk"
            VIDEO_TYPES.contains(mime) -> "video"
            // application/octet-stream sits in AUDIO_TYPES, so generic binary files map to audio.
            AUDIO_TYPES.contains(mime) -> "audio"
            IMAGE_TYPES.contains(mime) -> "img"
            ARCHIVE_TYPES.contains(mime) -> "zip"
            DOCUMENT_TYPES.contains(mime) -> "word"
            else -> "other"
        }
    }

    /**
     * Finds package files by exact equality on MIME_TYPE. Unlike the substring match in getType,
     * only rows whose type is exactly the APK type are returned.
     */
    private fun loadApk(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()

        val selection = "${MediaStore.Files.FileColumns.SIZE} > ? " +
                " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ? " +
                "  and ${MediaStore.Files.FileColumns.MIME_TYPE} = ? "

        val args = arrayOf(
            "$minSize",
            "${System.currentTimeMillis() / 1000 - ageSeconds}",
            "application/vnd.android.package-archive"
        )

        // No sort order is given, so rows come in the provider's default order.
        query.context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), null, selection, args, null
        )?.use { cursor ->

            while (cursor.moveToNext()) {
                // The path may be null and is stored as it is; this loader does not read the row
                // id.
                val path = cursor.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val docInfo = DocumentInfo(0)
                docInfo.name =
                    cursor.getStringOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                docInfo.path = path
                val size = cursor.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                docInfo.type = "apk"
                docInfo.time = cursor.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.size = size
                // Rows of size 0 are dropped even when a negative minSize would let them through
                // the SQL bound.
                if (size > 0) {
                    result.add(docInfo)
                }
            }
        }

        return result
    }

    /**
     * Reads the audio collection instead of Files. The FileColumns names work on this cursor
     * because MediaStore media tables share column names such as _data and _size.
     */
    private fun loadMusic(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()
        val selection = "${MediaStore.Audio.Media.SIZE}> ? " +
                " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ?  "
        val args = arrayOf("$minSize", "${System.currentTimeMillis() / 1000 - ageSeconds}")

        // Rows are ordered by TITLE_KEY, and there is no MIME filter within the audio collection.
        query.context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
            selection, args, MediaStore.Audio.Media.TITLE_KEY
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val docInfo = DocumentInfo(0)
                docInfo.type = "audio"
                docInfo.name =
                    cursor.getStringOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                docInfo.path = cursor.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val size = cursor.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                docInfo.time = cursor.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.size = size

                // Every row is kept, including those with a null path, and no id is read.
                result.add(docInfo)
            }
        }

        return result
    }

    /**
     * Wraps the MIME alternatives in parentheses so that the size and date bounds, joined with
     * and, apply to every alternative.
     */
    private fun loadImages(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()

        // 获取图片
        val selection = StringBuilder(
            "${MediaStore.Images.Media.SIZE}> ? " +
                    " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ?  and ("
        )
        // Placeholders are bound to args by position. The first two take the size and date bounds,
        // and the rest take the MIME entries in order, so this loop count and the number of MIME
        // entries in args must change together.
        for (i in 0 until 18) {
            selection.append("${MediaStore.Images.Media.MIME_TYPE} = ?  or ")
        }
        // The last alternative has no trailing or and closes the parenthesis.
        selection.append("${MediaStore.Images.Media.MIME_TYPE} = ?  )")

        // A repeated entry such as image/tiff only repeats an or alternative and does not change
        // which rows match.
        val args = arrayOf(
            "$minSize",
            "${System.currentTimeMillis() / 1000 - ageSeconds}",
            "image/vnd.wap.wbmp",
            "image/x-ms-bmp",
            "image/tiff",
            "image/tiff",
            "image/pcx",
            "image/svg+xml",
            "image/svg+xml",
            "image/x-photoshop",
            "image/x-coreldraw",
            "application/postscript",
            "application/postscript",
            "audio/x-aiff",
            "image/webp",
            "image/jpg",
            "image/jpeg",
            "image/png",
            "image/gif"
        )

        query.context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection.toString(), args, null
        )?.use {

            while (it.moveToNext()) {
                val docInfo = DocumentInfo(0)
                docInfo.type = "img"
                val path = it.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                docInfo.path = path
                // The name is cut from the path rather than read from DISPLAY_NAME.
                // /sdcard/DCIM/a.jpg gives a.jpg, and a path with no slash is kept whole because
                // lastIndexOf returns -1. A null path throws here, and the exception propagates
                // out of load().
                docInfo.name = path!!.substring(path.lastIndexOf("/") + 1)
                val size = it.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                docInfo.time = it.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.size = size
                // The row id is kept, as in the large-file and video loaders.
                docInfo.id = it.getIntOrThrow(MediaStore.Files.FileColumns._ID)
                result.add(docInfo)
            }

        }

        return result
    }

    /**
     * Reads the video collection with only the size and age bounds, so every video row within them
     * is returned.
     */
    private fun loadVideos(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()

        // 获取视频
        val selection = "${MediaStore.Video.Media.SIZE}> ? " +
                " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ?  "

        val args = arrayOf("$minSize", "${System.currentTimeMillis() / 1000 - ageSeconds}")

        // Rows are ordered by TITLE.
        query.context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, args,
            MediaStore.Video.Media.TITLE
        )?.use {
            while (it.moveToNext()) {
                val docInfo = DocumentInfo(0)
                docInfo.name =
                    it.getStringOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                docInfo.path = it.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val size = it.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                docInfo.id = it.getIntOrThrow(MediaStore.Files.FileColumns._ID)
                docInfo.time = it.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.type = "video"
                docInfo.size = size
                result.add(docInfo)
            }
        }

        return result
    }

    /**
     * Queries the Files collection, so any file on external storage with a listed MIME type is
     * found, not only indexed media.
     */
    private fun loadDocuments(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()
        val selection = StringBuilder(
            "${MediaStore.Files.FileColumns.SIZE}> ? " +
                    " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ?  and ("
        )
        // Same positional binding as in loadImages: one = ? per MIME entry after the two bounds,
        // so this count must follow the document list.
        for (i in 0 until 25) {
            selection.append("${MediaStore.Files.FileColumns.MIME_TYPE} = ?  or ")
        }
        selection.append("${MediaStore.Files.FileColumns.MIME_TYPE} = ?  )")

        val args = arrayOf(
            "$minSize", "${System.currentTimeMillis() / 1000 - ageSeconds}",
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/plain",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-powerpoint",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/xml",
            "text/html",
            "text/rtf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/vnd.ms-word.document.macroEnabled.12",
            "application/vnd.ms-word.template.macroEnabled.12",
            "text/x-setext",
            "application/vnd.ms-excel",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel.sheet.macroEnabled.12",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
            "application/vnd.ms-excel.template.macroEnabled.12",
            "text/comma-separated-values",
            "application/vnd.tcpdump.pcap"
        )


        query.context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), null, selection.toString(), args, null
        )?.use {
            while (it.moveToNext()) {
                val docInfo = DocumentInfo(0)
                docInfo.name =
                    it.getStringOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                docInfo.path = it.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val size = it.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                // Every row is tagged word, whatever its actual type, whether pdf, spreadsheet or
                // csv.
                docInfo.type = "word"
                docInfo.time = it.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.size = size
                result.add(docInfo)
            }
        }
        return result
    }

    /**
     * Archive category. The MIME alternatives are bound by position like the other or lists, so
     * the loop count must match the archive entries.
     */
    private fun loadArchives(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()
        val selection = StringBuilder(
            "${MediaStore.Files.FileColumns.SIZE}> ? " +
                    " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ?  and ("
        )
        for (i in 0 until 5) {
            selection.append("${MediaStore.Files.FileColumns.MIME_TYPE} = ?  or ")
        }
        selection.append("${MediaStore.Files.FileColumns.MIME_TYPE} = ?  )")

        val args = arrayOf(
            "$minSize", "${System.currentTimeMillis() / 1000 - ageSeconds}",
            "application/zip",
            "application/x-7z-compressed",
            "application/rar",
            "application/java-archive"
        )

        query.context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), null, selection.toString(), args, null
        )?.use {
            while (it.moveToNext()) {
                val docInfo = DocumentInfo(0)
                docInfo.name =
                    it.getStringOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                docInfo.path = it.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val size = it.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                // Zip, rar, 7z and jar rows are all tagged zip.
                docInfo.type = "zip"
                docInfo.time = it.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.size = size
                result.add(docInfo)
            }
        }

        return result
    }

    /**
     * Works the other way round from the other categories. The builder opens no parenthesis
     * because each MIME condition is joined with and and excludes a listed type instead of
     * selecting it.
     */
    private fun loadOthers(): List<DocumentInfo> {
        val result = ArrayList<DocumentInfo>()
        val selection = StringBuilder(
            "${MediaStore.Files.FileColumns.SIZE}> ? " +
                    " and ${MediaStore.Files.FileColumns.DATE_MODIFIED} > ? "
        )

        // Entries from index 2 onward are excluded types, and a duplicate only adds a redundant
        // clause. They span video, audio, image, document and archive types plus the APK type, so
        // what remains are files whose type equals none of them.
        val args = arrayOf(
            "$minSize", "${System.currentTimeMillis() / 1000 - ageSeconds}",
            "video/avi",
            "video/x-ms-asf",
            "video/mpeg",
            "video/mpeg",
            "video/mp4",
            "video/x-ms-wmv",
            "video/x-matroska",
            "video/x-flv",
            "video/gl",
            "video/x-la-asf",
            "video/mp2t",
            "application/vnd.android.package-archive",
            "audio/mpeg",
            "audio/mp4",
            "audio/midi",
            "audio/mpeg",
            "audio/aac",
            "audio/x-wav",
            "audio/x-ms-wma",
            "application/x-cdf",
            "audio/flac",
            "audio/midi",
            "audio/mpeg",
            "audio/x-matroska",
            "chemical/x-mopac-input",
            "audio/ogg",
            "audio/x-pn-realaudio",
            "video/x-ms-wvx",
            "audio/ac3",
            "image/x-ms-bmp",
            "image/tiff",
            "image/tiff",
            "image/pcx",
            "image/svg+xml",
            "image/svg+xml",
            "image/x-photoshop",
            "image/x-coreldraw",
            "application/postscript",
            "application/postscript",
            "audio/x-aiff",
            "image/webp",
            "image/jpg",
            "image/jpeg",
            "image/png",
            "image/gif",
            "video/mp4",
            "video/fli",
            "video/x-flv",
            "video/mpeg",
            "video/mp2t",
            "video/webp",
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/plain",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-powerpoint",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/xml",
            "text/html",
            "text/rtf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/vnd.ms-word.document.macroEnabled.12",
            "application/vnd.ms-word.template.macroEnabled.12",
            "text/x-setext",
            "application/vnd.ms-excel",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel.sheet.macroEnabled.12",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
            "application/vnd.ms-excel.template.macroEnabled.12",
            "text/comma-separated-values",
            "application/zip",
            "application/rar",
            "application/x-7z-compressed",
            "application/x-gtar",
            "application/java-archive"
        )

        // This adds one "!= ?" clause per arg after the two bounds. A row whose MIME type is NULL
        // fails `!=` in SQL and is never returned.
        for (it in 2 until args.size) {
            selection.append(" and ${MediaStore.Files.FileColumns.MIME_TYPE} != ? ")
        }

        // Queries the Files collection with no sort order; each surviving row is tagged other.
        query.context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), null, selection.toString(), args, null
        )?.use {
            while (it.moveToNext()) {
                val docInfo = DocumentInfo(0)
                docInfo.name =
                    it.getStringOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                docInfo.path = it.getStringOrThrow(MediaStore.Files.FileColumns.DATA)
                val size = it.getLongOrThrow(MediaStore.Files.FileColumns.SIZE)
                docInfo.type = "other"
                docInfo.time = it.getLongOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                docInfo.size = size
                result.add(docInfo)
            }
        }
        return result
    }

    /**
     * These lists are used only by getType. Entries are joined with no separator, so a lookup is a
     * substring test and can also match text that straddles two entries.
     */
    companion object {
        private const val VIDEO_TYPES =
            "video/avivideo/x-ms-asfvideo/mpegvideo/mpegvideo/mp4video/x-ms-wmvvideo/x-matroskavideo/x-flvvideo/glvideo/x-la-asfvideo/mp2t"
        /**
         * Besides audio types, this list holds application/octet-stream, chemical/x-mopac-input
         * and video/x-ms-wvx, so those types map to audio.
         */
        private const val AUDIO_TYPES =
            "audio/mpegaudio/mp4audio/midiaudio/mpegaudio/aacaudio/x-wavapplication/octet-streamaudio/x-ms-wmaapplication/x-cdfaudio/flacaudio/midiaudio/mpegaudio/x-matroskachemical/x-mopac-inputaudio/oggaudio/x-pn-realaudiovideo/x-ms-wvxaudio/ac3audio/aac-adts"
        /**
         * Holds audio/x-aiff, application/postscript and several video types besides images. The
         * video types that also appear in VIDEO_TYPES never reach this check.
         */
        private const val IMAGE_TYPES =
            "image/x-ms-bmpimage/tiffimage/tiffimage/pcximage/svg+xmlimage/svg+xmlimage/x-photoshopimage/x-coreldrawapplication/postscriptapplication/postscriptaudio/x-aiffimage/webpimage/jpgimage/jpegimage/pngimage/gifvideo/flivideo/x-flvvideo/mpegvideo/mp2tvideo/webp"
        /**
         * application/x-gtar maps to zip here, though loadArchives does not select it.
         */
        private const val ARCHIVE_TYPES =
            "application/zipapplication/rarapplication/x-7z-compressedapplication/x-gtarapplication/java-archive"
        /**
         * Checked last, so any type here that also appears in an earlier list takes the earlier
         * category.
         */
        private const val DOCUMENT_TYPES =
            "application/pdfapplication/mswordapplication/vnd.openxmlformats-officedocument.wordprocessingml.documentapplication/vnd.openxmlformats-officedocument.wordprocessingml.documenttext/plainapplication/vnd.openxmlformats-officedocument.presentationml.presentationapplication/vnd.ms-powerpointapplication/vnd.ms-excelapplication/vnd.openxmlformats-officedocument.spreadsheetml.sheettext/xmltext/htmltext/rtfapplication/vnd.openxmlformats-officedocument.wordprocessingml.templateapplication/vnd.ms-word.document.macroEnabled.12application/vnd.ms-word.template.macroEnabled.12text/x-setextapplication/vnd.ms-excelapplication/vnd.ms-excelapplication/vnd.openxmlformats-officedocument.spreadsheetml.sheetapplication/vnd.ms-excel.sheet.macroEnabled.12application/vnd.openxmlformats-officedocument.spreadsheetml.templateapplication/vnd.ms-excel.template.macroEnabled.12text/comma-separated-values"
    }
}

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no such column. A null
 * cell still yields null, hence the nullable return.
 */
private fun Cursor.getStringOrThrow(column: String): String? = getString(getColumnIndexOrThrow(column))

/**
 * A missing column throws as above. What a null cell returns is left to the Cursor implementation.
 */
private fun Cursor.getLongOrThrow(column: String): Long = getLong(getColumnIndexOrThrow(column))

/**
 * Used only for the _ID column; getInt returns the stored value as an Int.
 */
private fun Cursor.getIntOrThrow(column: String): Int = getInt(getColumnIndexOrThrow(column))
