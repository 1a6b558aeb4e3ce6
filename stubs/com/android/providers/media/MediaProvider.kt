// A stand-in for Android's media provider (the MediaStore content provider), not the real one:
// Robolectric has none. It indexes the files under external storage (path, name, size, dates,
// MIME type from the extension) in an in-memory SQLite table, brings the index up to date before
// every query, and answers MediaStore queries on the files, images, audio and video tables with
// the caller's own projection, selection, arguments and order. Register it under the "media"
// authority (MediaStore.AUTHORITY), e.g. Robolectric.setupContentProvider(MediaProvider::class.java, "media").
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

open class MediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, " +
                "_display_name TEXT, title TEXT, title_key TEXT, _size INTEGER, date_added INTEGER, " +
                "date_modified INTEGER, mime_type TEXT, media_type INTEGER)"
        )
        for ((view, type) in VIEWS) db.execSQL("CREATE VIEW $view AS SELECT * FROM files WHERE media_type = $type")
        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        // The volume segment is never checked, so internal and external URIs read the same table,
        // and an item URI such as .../images/media/5 gives the whole images view with its id
        // dropped, where MediaStore returns only that row.
        val table = tableOf(uri) ?: return null
        index()
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder)
    }

    /**
     * Always throws here, and so do insert and update, while MediaStore lets callers with access
     * change rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("the index follows the files on storage")

    /**
     * Null for every URI, whereas MediaStore returns MIME types for its media URIs.
     */
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("the index follows the files on storage")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("the index follows the files on storage")

    /** Adds new files, updates changed ones and drops rows whose files are gone. */
    @Synchronized
    private fun index() {
        val seen = HashSet<String>()
        db.beginTransaction()
        try {
            Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.forEach { file ->
                seen.add(file.path)
                val mime = mimeType(file.extension.lowercase())
                val values = ContentValues().apply {
                    put("_data", file.path)
                    put("_display_name", file.name)
                    put("title", file.nameWithoutExtension)
                    put("title_key", file.nameWithoutExtension.lowercase())
                    put("_size", file.length())
                    put("date_modified", file.lastModified() / 1000)
                    put("mime_type", mime)
                    put("media_type", mediaType(mime))
                }
                if (db.update("files", values, "_data = ?", arrayOf(file.path)) == 0) {
                    values.put("date_added", System.currentTimeMillis() / 1000)
                    db.insert("files", null, values)
                }
            }
            val gone = ArrayList<String>()
            db.query("files", arrayOf("_data"), null, null, null, null, null).use { c ->
                while (c.moveToNext()) if (c.getString(0) !in seen) gone.add(c.getString(0))
            }
            gone.forEach { db.delete("files", "_data = ?", arrayOf(it)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun tableOf(uri: Uri): String? {
        val segments = uri.pathSegments
        return when (segments.getOrNull(1)) {
            "file" -> "files"
            "images", "audio", "video" -> if (segments.getOrNull(2) == "media") segments[1] else null
            else -> null
        }
    }

    private fun mimeType(extension: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: MIME_TYPES[extension]

    private fun mediaType(mime: String?): Int = when {
        mime == null -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
        mime.startsWith("image/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        mime.startsWith("audio/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
        mime.startsWith("video/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
    }

    private companion object {
        val VIEWS = listOf(
            "images" to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            "audio" to MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO,
            "video" to MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        )

        /** Used when the platform's extension table has no entry (Robolectric's is empty). */
        val MIME_TYPES = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "webp" to "image/webp", "bmp" to "image/x-ms-bmp",
            "mp4" to "video/mp4", "mkv" to "video/x-matroska", "avi" to "video/avi", "3gp" to "video/3gpp",
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/x-wav",
            "ogg" to "audio/ogg", "flac" to "audio/flac",
            "pdf" to "application/pdf", "doc" to "application/msword",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xls" to "application/vnd.ms-excel",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "ppt" to "application/vnd.ms-powerpoint",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "txt" to "text/plain", "zip" to "application/zip", "rar" to "application/rar",
            "7z" to "application/x-7z-compressed", "jar" to "application/java-archive",
            "apk" to "application/vnd.android.package-archive"
        )
    }
}
