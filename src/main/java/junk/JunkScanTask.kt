/*
 * Results flow through two methods. invoke builds the private list, sets the caller's totalSize
 * Ref, appends the list to the caller's files Ref, and then calls notifyScanDone on a FileScanner
 * that has this task as its listener. onScanFinished reads the same list and total to post them to
 * CleanViewModel. classify chooses a code for each file, and junkInfo builds the cache rows.
 */
package junk

import android.os.Environment
import app.ids.StringRes
import app.registry.FileScanner
import app.registry.IScanListener
import java.io.File
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.ui.clean.CleanViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import utils.Analytics

/**
 * The junk scan CleanAc launches on IO. It walks external storage for cache files, installed
 * apps' leftover APKs, logs and temporary files; with usage access (needScanFunctions) also the
 * apps' caches in Android/data.
 * The list goes out by group (a group row, then its files, biggest first) on junkEvent and the
 * checked total on sizeLiveData. The last argument is the compiled lambda's continuation slot.
 */
class JunkScanTask(
    private val totalSize: Ref.LongRef,
    private val files: Ref.ObjectRef<ArrayList<Any>>,
    private val model: CleanViewModel,
    private val activity: CleanAc,
    private val needScanFunctions: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit, IScanListener {

    /**
     * Holds group header rows (dataType 1) and file rows (dataType 0) in display order. It is
     * shared by invoke and onScanFinished.
     */
    private val list = ArrayList<CleanFileTrashInfo>()

    override suspend fun invoke(scope: CoroutineScope) {
        val root = Environment.getExternalStorageDirectory()
        val groups = HashMap<Int, MutableList<CleanFileTrashInfo>>()
        // Every file under external storage is visited. A file that classify returns null for is
        // skipped, and the rest are bucketed by type code.
        root.walkTopDown().filter { it.isFile }.forEach { file ->
            classify(root, file)?.let { groups.getOrPut(it.type) { ArrayList() }.add(it) }
        }
        // Only codes listed in GROUPS reach the list, in GROUPS order. A code with no files gets
        // no header.
        for ((code, title) in GROUPS) {
            val items = groups[code] ?: continue
            val groupSize = items.sumOf { it.size }
            // The header text is the title, two spaces and the formatted group size. A header is
            // unchecked, so it never adds to the total.
            list.add(
                CleanFileTrashInfo(
                    typeStr = activity.getString(title) + "  " + Analytics.formatSize(groupSize),
                    checked = false, type = code, dataType = 1
                )
            )
            list.addAll(items.sortedByDescending { it.size })
        }
        // Only checked rows count. Cache rows from junkInfo start checked, so two cache files of
        // 300 and 200 bytes give a total of 500.
        totalSize.element = list.filter { it.checked }.sumOf { it.size }
        files.element.addAll(list)
        FileScanner(this).notifyScanDone()
    }

    override fun onScanFinished() {
        // Counts file rows only, so headers are not counted as files.
        model.fileCount.set(list.count { it.dataType == 0 })
        // postValue can be called from any thread, as this may be.
        model.sizeLiveData.postValue(totalSize.element)
        model.junkEvent.postValue(list)
    }

    private fun classify(root: File, file: File): CleanFileTrashInfo? {
        // Splits the path relative to storage root on '/'. For example,
        // Android/data/com.x/cache/a.tmp gives Android, data, com.x, cache and a.tmp.
        val parts = file.relativeTo(root).invariantSeparatorsPath.split('/')
        // A file under Android/data or Android/obb with more than 3 parts never reaches
        // FileScanner. It becomes an app cache row or is skipped, and obb files are always
        // skipped.
        if (parts.size > 3 && parts[0] == "Android" && (parts[1] == "data" || parts[1] == "obb")) {
            // The example path above has 5 parts with "cache" fourth, so it becomes a cache row
            // under package com.x, but only when needScanFunctions is true.
            return if (needScanFunctions && parts[1] == "data" && parts.size > 4 && parts[3] == "cache")
                junkInfo(file, CACHE, parts[2]) else null
        }
        // Any enclosing folder named cache, .cache or .thumbnails in any letter case makes the
        // file a cache row. dropLast leaves the file's own name out of the check, and the name
        // takes the package slot.
        if (parts.dropLast(1).any { it.lowercase() in CACHE_DIRS }) return junkInfo(file, CACHE, file.name)
        return FileScanner.createTrashInfo(file)
    }

    private fun junkInfo(file: File, code: Int, pkg: String): CleanFileTrashInfo? {
        val size = file.length()
        // Empty files are not listed.
        if (size <= 0) return null
        // File rows are created checked, with the byte size passed in two positions.
        return CleanFileTrashInfo(file.path, 0, file.name, true, code, "", size, pkg, size)
    }

    companion object {
        /** Action codes; FileScanner gives 1001 (APK), 1003 (log) and 1004 (temporary). */
        const val CACHE = 1002

        /**
         * The names are lower-case, so they match the lower-cased folder names.
         */
        private val CACHE_DIRS = setOf("cache", ".cache", ".thumbnails")

        /** Group order on screen, with each group's title. */
        private val GROUPS = listOf(
            CACHE to StringRes.clean_category_cache_trash,
            1001 to StringRes.clean_category_unuseful_apk,
            1003 to StringRes.clean_category_log_file,
            1004 to StringRes.clean_category_temp_file
        )
    }
}
