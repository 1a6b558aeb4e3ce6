/*
 * Turns a single file into a CleanFileTrashInfo clean-up candidate, or returns null. It takes the
 * file size, using du for on-disk size at or above SIZE_BOUNDARY, and drops files with no size. It
 * maps the file suffix to a type code through FileTypeCodes and keeps only types that get a
 * non-zero action. Type 6 qualifies only when the archive's package is already installed. An
 * instance just holds an IScanListener and relays onScanFinished under its lock.
 */
package app.registry

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import global.AppHolder
import app.filetype.FileTypeCodes
import app.filetype.ShellUtils
import java.io.File
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo

class FileScanner(listener: IScanListener) {
    val listener: IScanListener? = listener

    companion object {
        /**
         * Byte threshold compared with File.length(): 524288000 bytes is 500 MiB.
         */
        val SIZE_BOUNDARY = 524288000

        /**
         * Wraps the path in single quotes and turns each embedded quote into '\'' so the shell
         * sees one literal argument; a'b becomes 'a'\''b'.
         */
        private fun shellQuote(value: String): String =
            "'" + value.replace("'", "'\\''") + "'"
        fun createTrashInfo(file: File): CleanFileTrashInfo? {
            var fileSize = file.length()
            // For large files ask du for the size used on disk
            if (fileSize >= SIZE_BOUNDARY) {
                // Any failure here (shell error, missing output, unparsable number) leaves
                // fileSize at File.length().
                try {
                    val cmd = "du -k " + shellQuote(file.path)
                    val commandResult = ShellUtils.execCommand(arrayOf(cmd))!!
                    commandResult.output?.let {
                        // du -k prints kilobytes, a tab, then the path; output 2048 followed by a
                        // tab and the path gives 2048 * 1024 = 2097152 bytes.
                        fileSize = it.split("\t")[0].toLong() * 1024
                    }
                } catch (ee: Exception) {
                    Log.e("FileScanHelper->", "getRealFileSize, get the file size failed!")
                }

            }
            // File.length() is 0 for missing or empty files, so those are never returned.
            if (fileSize <= 0) {
                return null
            }
            val path = file.path
            val suffix = FileTypeCodes.getFileSuffix(path)
            var typeCode = FileTypeCodes.getFileTypeBySuffix(suffix)
            var action = 0
            // Only codes 6, 11 and 12 can set an action; 11 and 12 always qualify, and any other
            // code keeps action 0 and is rejected below.
            when (typeCode) {
                6 -> {
                    // An APK only counts when its package is already installed
                    val filePath = file.path
                    val context = AppHolder.context
                    var apkInfo: PackageInfo? = null
                    var installedAppInfo: ApplicationInfo? = null
                    var packInfo: PackageInfo? = null
                    if (file.exists()) {
                        val packMgr = context!!.packageManager
                        // Returns null when the file cannot be parsed as a package archive, which
                        // leaves action at 0.
                        apkInfo = packMgr?.getPackageArchiveInfo(filePath, 0)
                    }
                    if (apkInfo != null) {
                        installedAppInfo = apkInfo.applicationInfo
                    }
                    var apkPackName: String? = null
                    if (installedAppInfo != null) {
                        apkPackName = apkInfo!!.packageName
                    }
                    if (apkPackName != null && apkPackName.length != 0) {
                        try {
                            val packagerMgr = context!!.packageManager
                            // Throws NameNotFoundException when no installed package has this
                            // name, and the catch turns that into null.
                            packInfo = packagerMgr.getPackageInfo(apkPackName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            packInfo = null
                        }

                    }
                    if (packInfo != null) {
                        action = 1001
                    }
                }
                11 -> action = 1003
                12 -> action = 1004

            }


            if (action == 0) {
                return null
            }

            // fileSize is the du-derived value when that path was taken, not always File.length().
            return CleanFileTrashInfo(
                file.path,
                typeCode,
                file.name,
                true,
                action,
                "",
                fileSize,
                file.name,
                fileSize
            )
        }
    }


    /**
     * Synchronized on this scanner, so callers on several threads deliver onScanFinished one at a
     * time; each call notifies again.
     */
    @Synchronized
    fun notifyScanDone() {
        Log.i("", "onFoundItem----notifyScanDone")
        if (listener != null) {
            listener!!.onScanFinished()
        }
    }
}
