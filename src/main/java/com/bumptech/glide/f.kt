package com.bumptech.glide

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.ProcessUtils
import com.google.android.gms.internal.firebase_auth_api.zzafq
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.android.material.shape.ShapePath

import events.UsageEvent
import processes.ProcessDetails
import shutdown.ShutdownTask

import kit.clean.quick.toolful.base.BaseAppAdCompatActivity

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger

abstract class f {
    abstract fun g(duration: Float, duration1: Float, view: ShapePath)
    companion object {


        /**
         * Converts a list of [UsageEvent] objects to a list of [Bundle] objects.
         *
         *
         * This method iterates through the provided list of [UsageEvent] objects and transforms each
         * one into a [Bundle] object. The [Bundle] contains key-value pairs representing the
         * event type and timestamp.
         *
         * @param events The list of [UsageEvent] objects to convert.
         * @return A new list containing [Bundle] objects representing the input `events`.
         */
        @JvmStatic
        fun a(events: ArrayList<UsageEvent>): ArrayList<Bundle> {

            val bundleList = ArrayList<Bundle>()
            for (event in events) {
                val bundle = Bundle()
                // Each event gives one Bundle, keyed event_type and event_timestamp. Order and
                // count match the input.
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                bundleList.add(bundle)
            }
            return bundleList
        }
        @JvmStatic
        fun requestNotificationPermission(context: AppCompatActivity, requestNotifyPermission: ActivityResultLauncher<String>) {
            // From API 33 notifications need the POST_NOTIFICATIONS runtime permission. Older
            // versions have no such permission, so the app's notification settings screen is
            // opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotifyPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                val intent = Intent()
                // API 26 and up read the package from the documented extra. Older settings screens
                // use the app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        context.packageName
                    )
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                context.startActivity(intent)
            }
        }
        @JvmStatic
        public fun c(threadName: String): ExecutorService {
            val counter = AtomicLong(1)
            val threadFactory = com.google.android.gms.ads.internal.util.client.a(
                threadName,
                counter
            )
            // With an unbounded queue, rejection happens only after shutdown, and rejected tasks
            // are then dropped silently.
            val discardPolicy: RejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()

            // A single thread runs tasks in submission order. The wrapper stops callers from
            // casting back to change pool settings.
            val executor:ExecutorService = Executors.unconfigurableExecutorService(
                ThreadPoolExecutor(
                    1, 1, 0L,
                    TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory, discardPolicy
                )
            )
            val timeUnit = TimeUnit.SECONDS
            // Every call registers a new shutdown hook that holds this executor.
            Runtime.getRuntime().addShutdownHook(
                 Thread(ShutdownTask(threadName, executor, timeUnit), "Crashlytics Shutdown Hook for $threadName")
            )
            return executor
        }

        /**
         * Logs a formatted debug message under a `TRuntime.` tag when debug logging is enabled
         * for that tag.
         *
         * @param tag Suffix of the log tag.
         * @param message Format string passed to [String.format].
         * @param args The argument used by `String.format`.
         */
        @JvmStatic
        public fun d(tag: String?, message: String?, args: Any?) {
            // tag and message are asserted non-null. Formatting happens only when the tag is
            // loggable at DEBUG, so disabled logs skip String.format.
            val sDebugTag: String = i(tag!!)
            if (Log.isLoggable(sDebugTag, Log.DEBUG)) {
                Log.d(sDebugTag, String.format(message!!, args))
            }
        }

        @JvmStatic
        public fun e(tag: String?, message: String, exception: Exception) {
            // tag is asserted non-null.
            val sDebugTag: String =  i(tag!!)
            if (Log.isLoggable(sDebugTag, Log.ERROR)) {
                Log.e(sDebugTag, message, exception)
            }
        }
        @JvmStatic
        fun f(context: Context): ArrayList<ProcessDetails> {
            val myUid = context.applicationInfo.uid
            val myPkgName = context.applicationInfo.processName

            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

            // A missing ActivityManager or a null process list yields an empty result.
            val runningList: List<ActivityManager.RunningAppProcessInfo> =
                (am?.runningAppProcesses ?: emptyList()).filterNotNull()

            // Only processes sharing this app's uid are kept. The flag marks the one whose name
            // equals the app's process name.
            val sameUidProcesses = runningList.filter { it.uid == myUid }
            return sameUidProcesses.map { p ->
                ProcessDetails(
                    p.processName,
                    p.pid,
                    p.importance,
                    p.processName == myPkgName
                )
            } as ArrayList<ProcessDetails>
        }
        /**
         * Returns the name of the current process, or an empty string if it can't be determined.
         */
        @JvmStatic
        public fun currentProcessName(): String {
            // Sources in order of preference: Process.myProcessName from API 33,
            // Application.getProcessName from API 28, then ProcessUtils. The result is an empty
            // string when all of them give null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String? = Application.getProcessName()
                if (processName != null) {
                    return processName
                }
            }
            val processName: String? = ProcessUtils.getMyProcessName()
            return if(processName!= null)
            {
                processName
            } else{
                return ""
            }
        }

        /**
         * Builds the log tag `TRuntime.<logTag>`. Below API 26 the tag is cut to 23 characters.
         */
        @JvmStatic
        public fun i(logTag: String): String {
            // Below API 26, Log.isLoggable throws for tags longer than 23 characters. Example:
            // "SchedulerConfig" becomes "TRuntime.SchedulerConfig" (24 characters), cut to
            // "TRuntime.SchedulerConfi".
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val tag = "TRuntime.$logTag"
                if (tag.length > 23) tag.substring(0, 23) else tag
            } else {
                "TRuntime.$logTag"
            }
        }

        /**
         * Substitutes each `%s` in `template` with an argument. These are matched by
         * position - the first `%s` gets `args[0]`, etc. If there are more arguments than
         * placeholders, the unmatched arguments will be appended to the end of the formatted message
         * in square braces.
         *
         * @param template a string that has zero or more `%s` placeholders.
         * @param args the arguments to be substituted into the message template. The first argument
         * specified is matched to the first `%s` placeholder in the template, and so forth.
         * @return the formatted string (not `null`).
         */
        @JvmStatic
        fun j(template: String, vararg args: Any?): String {
            // The spread makes a new array, so replacing entries never changes the caller's array.
            val args = arrayOf(*args)
            for (i in args.indices) {
                var arg: Any? = args[i]
                args[i] =
                    if (arg == null)
                        "null"
                    else
                        try {
                            // A throwing toString is logged and replaced by a "<Class@hash threw
                            // Exception>" marker, so formatting itself never fails.
                            arg.toString()
                        } catch (e: Exception) {
                            // Default toString() behavior - see Object.toString()
                            var objectToString =
                                arg.javaClass.name + '@' + Integer.toHexString(
                                    System.identityHashCode(
                                        arg
                                    )
                                )
                            log(
                                Level.WARNING,
                                "Exception during lenientFormat for $objectToString",
                                e
                            )
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // Placeholders are filled left to right. If the args run out first, the remaining %s
            // stay literal, so j("%s and %s", 1) gives "1 and %s".
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }
        private fun log(level: Level, msg: String, thrown: Throwable) {
            val logger = Logger.getLogger("com.google.common.base.Strings")
            logger.log(level, msg, thrown)
        }
        @JvmStatic
        fun requestUsageStatsPermission(
            context: BaseAppAdCompatActivity,
            launcher: ActivityResultLauncher<Intent>
        ) {

            try {
                val uri = Uri.parse("package:kit.clean.quick.toolful")
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri)

                // This replaces the data set on the line above, so the intent carries the package
                // from context.
                intent.data = Uri.fromParts("package", context.packageName, null)

                launcher.launch(intent)

            } catch (e: Exception) {

                // Any failure of the first launch falls back to the explicit Settings component.
                // An exception from this launch propagates.
                val intent = Intent().apply {
                    component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$UsageAccessSettingsActivity"
                    )
                }

                launcher.launch(intent)
            }
        }

        /**
         * Returns a [MultiFactorInfo] object created from the proto data, or
         * null if the proto is null or carries neither phone nor TOTP info.
         */
        @JvmStatic
        public fun l(proto: zzafq?): MultiFactorInfo? {
            return if (proto == null) {
                null
            } else if (!TextUtils.isEmpty(proto.zze())) {
                val displayName = proto.zzd()
                val enrollmentTimestamp = proto.zzc()
                val uid = proto.zza()
                val phoneNumber= Preconditions.checkNotEmpty(proto.zze())
                // Argument order differs between the two types: PhoneMultiFactorInfo takes uid
                // first, TotpMultiFactorInfo takes it third.
                PhoneMultiFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber)
            } else if (proto.zzb() != null) {
                val displayName = proto.zzd()
                val enrollmentTimestamp = proto.zzc()
                val uid = proto.zza()
                val totpInfo = Preconditions.checkNotNull(proto.zzb(), "totpInfo cannot be null.")
                TotpMultiFactorInfo(displayName, enrollmentTimestamp, uid, totpInfo)
            } else {
                null
            }
        }

        /**
         * Returns a non-null [ArrayList] of [MultiFactorInfo] objects created from the proto
         * data, or an empty list if it is `null` or empty.
         */
        @JvmStatic
        public fun m(protos: List<zzafq?>?): ArrayList<MultiFactorInfo> {
            if (protos != null && !protos.isEmpty()) {
                val multiFactorInfoArrayList: ArrayList<MultiFactorInfo> = ArrayList()
                // Null entries and entries with neither phone nor TOTP info are dropped, so the
                // result may be shorter than protos.
                for (multiFactor in protos) {
                    // Entries that yield no info are skipped.
                    val multiFactorInfo: MultiFactorInfo = l(multiFactor) ?: continue
                    multiFactorInfoArrayList.add(multiFactorInfo)
                }
                return multiFactorInfoArrayList
            }
            // The result is always a fresh list, never null.
            return ArrayList()
        }
    }



}
