/*
 * Starts an email-based Firebase auth step with reCAPTCHA handling in x, which relies on task and
 * reflection hooks that subclasses supply, and gathers static helpers in the companion object. The
 * helpers read a whole stream (u fills growing buffers into an ArrayDeque and b joins them), clamp
 * values, build Firebase components and credential messages, and check packages, usage access and
 * UI targets on Android. Several helpers build on each other: isAppRunning calls isSystemApp, and
 * hasUsageStatsPermission calls hasUsageAccessScreen first. u must hand b the exact count it read.
 * The mutable companion field a is the only declared shared state.
 */
package com.bumptech.glide

import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.work.impl.model.a

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzafn
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.android.gms.measurement.internal.zzab
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GithubAuthProvider
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.PlayGamesAuthProvider
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.TwitterAuthProvider
import com.google.firebase.auth.zzf
import com.google.gson.JsonElement
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonWriter

import app.firebase.FirebaseApp
import callbacks.TaskContinuation
import components.Component
import components.Dependency
import components.ResultCallback
import sessions.Factory
import sessions.Session
import support.RecaptchaRetryContinuation

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayDeque

import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kit.clean.quick.toolful.ui.web.WebViewAc

 abstract class d  {

    /**
     * Reads auth.j, and only if that object exists, has a non-null config cast to zzafn, and that
     * config's zzb reports EMAIL_PASSWORD_PROVIDER does it call verify with the email and action.
     * It then chains taskContinuation and a RecaptchaRetryContinuation built around the same
     * objects.
     */
    fun x(auth:FirebaseAuth, email: String?, recaptchaAction: RecaptchaAction):
            Task<*> {
        val taskContinuation = TaskContinuation(this, 23)

        // auth.j is read while holding the monitor of auth, so this read lines up with any code
        // that changes it under the same lock.
        val continuation = synchronized(auth) {
            auth.j
        }

        if (continuation != null) {
            val config = continuation.config as zzafn?
            if (config != null) {
                if (config.zzb("EMAIL_PASSWORD_PROVIDER")) {
                    return continuation.verify(
                        email,
                        false,
                        recaptchaAction
                    ).continueWithTask(taskContinuation).continueWithTask(
                        RecaptchaRetryContinuation(
                            4,
                            email,
                            continuation,
                            recaptchaAction,
                            taskContinuation
                        )
                    )
                }
            }
        }

        // Fallback taken when auth.j is null, its config is null, or zzb returns false; the retry
        // continuation here carries auth instead of the continuation object.
        return y(null).continueWithTask(
            RecaptchaRetryContinuation(
                recaptchaAction,
                auth,
                email,
                taskContinuation
            )
        )
    }


    abstract fun g(clz: Class<*>, field: Field): Method
    abstract fun i(clz: Class<*>): Constructor<*>
    abstract fun k(clz: Class<*>): Array<String>
    abstract fun p(clz: Class<*>): Boolean
    abstract fun y(s: String?): Task<*>

    companion object {
        // Mutable static slot, null until some caller assigns it; @JvmField lets Java code reach
        // it as a plain static field of d.
        @JvmField
        var a: zzab? = null

        @JvmStatic
        fun a(e: IOException, builder: StringBuilder) {
            builder.append(e.message)
            Log.e("TL", builder.toString())
        }

        /**
         * Joins the buffered chunks into one array of `len` bytes.
         */
        @JvmStatic
        fun b(chunks: ArrayDeque<ByteArray>, len: Int): ByteArray {
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }
            // When the first chunk is exactly len bytes it is returned as is, with no copy. When
            // it is longer, copyOf truncates it: from u, a 128-byte first buffer holding 100 bytes
            // gives copyOf(100), remaining becomes -28 and the loop is skipped.
            val first = chunks.remove()
            if (first.size == len) return first

            var remaining = len - first.size
            var output = first.copyOf(len)
            // Precondition: the deque must hold at least len bytes across its chunks, or remove
            // throws. Only the first remaining bytes of the last chunk are taken.
            while (remaining > 0) {
                val next = chunks.remove()
                val bytesToCopy = Math.min(remaining, next.size)
                System.arraycopy(next, 0, output, len - remaining, bytesToCopy)
                remaining -= bytesToCopy
            }
            return output
        }

        @JvmStatic
        fun c(value: Int, min: Int): Int {
            // The upper bound is fixed at 1073741823, so a min above it cannot form a range. The
            // message is built with f.j, which fills each %s in order.
            if (min > 1073741823) throw IllegalArgumentException(
                f.j(
                    "min (%s) must be less than or equal to max (%s)",
                    min,
                    1073741823
                )
            )
            // Clamps value into [min, 1073741823], for example c(5, 10) = 10 and c(2000000000, 0)
            // = 1073741823.
            return Math.min(Math.max(value, min), 1073741823)
        }

        @JvmStatic
        fun d(url: String, name: String): Component<*> {
            val session = Session(url, name)
            val builder = Component.builder(Session::class.java)
            builder.type = 1
            builder.factory = ResultCallback(session, 0)
            return builder.build()
        }

        /**
         * Returns `true` if `a` and `b` are both `null`, the same object or equal by [Object.equals].
         */
        @JvmStatic
        fun e(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }

        @JvmStatic
        fun f(url: String, name: a): Component<*> {
            val builder = Component.builder(Session::class.java)
            builder.type = 1
            builder.add(Dependency.of(Context::class.java))
            builder.factory = Factory(url, name, 0)
            return builder.build()
        }


        @JvmStatic
        fun firebaseApp() : FirebaseApp {
            return FirebaseApp.getInstance()
        }


        @JvmStatic
        fun firebaseMessagingPrefs(context: Context): SharedPreferences {
            // Falls back to the passed context when it has no application context, then opens the
            // private "com.google.firebase.messaging" preferences file.
            var applicationContext = context.applicationContext
            if (applicationContext == null) {
                applicationContext = context
            }
            return applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun hasUsageAccessScreen(context: Context): Boolean {
            val pm = context.packageManager
            // Usage access screen
            val uri = Uri.parse("package:kit.clean.quick.toolful")
            val mainIntent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri)

            val list = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Another way to reach the same screen
            val mainIntent2 = Intent()
            mainIntent2.component = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings\$UsageAccessSettingsActivity"
            )
            val list2 = pm.queryIntentActivities(mainIntent2, PackageManager.MATCH_DEFAULT_ONLY)
            return list.size > 0 || list2.size > 0
        }

        @JvmStatic
        fun isAppInstalled(context:KillVirusAc,packageName: String): Boolean {
            val pm = context.packageManager
            return try {
                pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun isAppRunning(context: Context, packageName: String): Boolean {
            val manager = context.packageManager

            val runningApps = manager.getInstalledPackages(0)

            // Only installed user apps that are not stopped and are not this app are compared
            for (i in runningApps.indices) {
                val currentApp = runningApps[i]
                // Keeps the text before the first ':'; a name with no colon is kept whole.
                val ps = arrayOf(
                    *currentApp.packageName.split(":").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                )
                val s = ps[0]

                val serviceInfo = currentApp.applicationInfo!!.flags

                if ((serviceInfo and ApplicationInfo.FLAG_SYSTEM) != 0) continue

                if ((serviceInfo and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) continue

                if ((serviceInfo and ApplicationInfo.FLAG_STOPPED) != 0) continue

                // isSystemApp looks the package up again by name and repeats the FLAG_SYSTEM test.
                if (isSystemApp(context, s)) continue

                if ("kit.clean.quick.toolful" == s) continue
                e.debugLog("runningProcesses----z---$s----$packageName")

                if (s == packageName) return true
            }

            return false
        }

        @JvmStatic
        fun o(uri: Uri?): Boolean {
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        /**
         * Checks whether the given package is a system app.
         * @param context Context used to reach the package manager.
         * @param packageName The package name to check.
         * @return Returns `true` if the package is a system app. Otherwise, returns `false`.
         */
        @JvmStatic
        fun isSystemApp(context: Context, packageName: String?): Boolean {
            // Null or empty names return false without a lookup. Unknown packages print the stack
            // trace and also return false.
            if (TextUtils.isEmpty(packageName)) return false

            try {
                val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(packageName!!, 0)

                if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    //System application
                    return true
                }


            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return false
        }

        @JvmStatic
        fun hasUsageStatsPermission(context: Context): Boolean {
            // When no usage-access screen resolves there is nothing to grant, so access is
            // reported as present without any query.
            if (!hasUsageAccessScreen(context)) return true
            val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val end = System.currentTimeMillis()
            val start = 0L
            // Queries stats from epoch 0 up to now; a null or empty list is treated as access not
            // granted.
            val stats = usm.queryUsageStats(
                UsageStatsManager.INTERVAL_BEST,
                start,
                end
            )
            return stats != null && stats.isNotEmpty()
        }

        @JvmStatic
        fun showToast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun openUrl(context: Context, policy: String) {
            val intent = Intent(
                context,
                WebViewAc::class.java
            )
            intent.putExtra(
                "extra_url",
                policy
            )
            context.startActivity(intent)
        }

        /**
         * Reads the whole source into a byte array, growing the buffer size as it goes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun u(input: InputStream): ByteArray {
            val chunks = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so this evaluates to max(128, 0) = 128, capped at
            // 8192: the first buffer is always 128 bytes.
            var initialBufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalLen = 0
            while (totalLen < 2147483639) {
                val bufferSize: Int = Math.min(initialBufferSize, 2147483639 - totalLen)
                val buffer = ByteArray(bufferSize)
                chunks.add(buffer)
                var off = 0
                // A single read may return fewer bytes than asked for, so this loop keeps reading
                // until the buffer is full or the stream ends.
                while (off < buffer.size) {
                    val r: Int = input.read(buffer, off, buffer.size - off)
                    if (r == -1) {
                        // The last buffer may be only partly filled, so totalLen tells b how many
                        // bytes are real. For a 1000-byte stream the buffers are 128, 512 and
                        // 2048; b copies 128, then 512, then 360 bytes.
                        return b(chunks, totalLen)
                    }
                    off += r
                    totalLen += r
                }
                // Buffers under 4096 quadruple and larger ones double (128, 512, 2048, 8192,
                // 16384, and so on). The product is taken in Long so it cannot overflow Int, and
                // it is clamped to Int.MAX_VALUE.
                val newBufferSize = initialBufferSize.toLong() * if (initialBufferSize < 4096) 4 else 2
                if (newBufferSize > Int.MAX_VALUE) {
                    initialBufferSize = Int.MAX_VALUE
                } else if (newBufferSize < Int.MIN_VALUE) {
                    initialBufferSize = Int.MIN_VALUE
                    continue
                } else {
                    initialBufferSize = newBufferSize.toInt()
                }
            }
            // After reaching the cap, any further byte means the input cannot fit in one array.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return b(chunks, 2147483639)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun v(request: JsonElement, output: JsonWriter)  {
            // Serializes the element tree with Gson's built-in JsonElement adapter; IOException
            // from the writer propagates.
            TypeAdapters.JSON_ELEMENT.write(output, request)
        }

        @JvmStatic
        fun w(authCredential: AuthCredential, str: String?): zzags {
            var credential: AuthCredential = authCredential
            Preconditions.checkNotNull(credential)
            if (credential is GoogleAuthCredential) {
                var credential1: GoogleAuthCredential = credential
                Preconditions.checkNotNull(credential1)
                return zzags(
                    credential1.a, credential1.b,
                    GoogleAuthProvider.PROVIDER_ID, null,
                    null, null, str, null, null
                )
            }
            if (credential is FacebookAuthCredential) {
                var credential2: FacebookAuthCredential = credential
                Preconditions.checkNotNull(credential2)
                return zzags(
                    null, credential2.a,
                    FacebookAuthProvider.PROVIDER_ID, null,
                    null, null, str, null, null
                )
            }
            if (credential is TwitterAuthCredential) {
                var credential3: TwitterAuthCredential = credential
                Preconditions.checkNotNull(credential3)
                return zzags(
                    null, credential3.a,
                    TwitterAuthProvider.PROVIDER_ID, null,
                    credential3.b, null, str, null, null
                )
            }
            if (credential is GithubAuthCredential) {
                var credential4: GithubAuthCredential = credential
                Preconditions.checkNotNull(credential4)
                return zzags(
                    null, credential4.a,
                    GithubAuthProvider.PROVIDER_ID, null,
                    null, null, str, null, null
                )
            }
            if (credential is PlayGamesAuthCredential) {
                val credential5: PlayGamesAuthCredential = credential
                Preconditions.checkNotNull(credential5)
                return zzags(
                    null, null,
                    PlayGamesAuthProvider.PROVIDER_ID, null,
                    null, credential5.a, str, null, null
                )
            }
            // Any credential that is not one of the five subclasses above and not a zzf throws
            // here.
            if (credential !is zzf) {
                throw IllegalArgumentException("Unsupported credential type.")
            }
            val genericCredential: zzf = credential
            Preconditions.checkNotNull(genericCredential)
            val existing = genericCredential.d
            // A zzf that already carries a zzags in d is returned unchanged, so str is ignored for
            // it. Otherwise a new one is built from its fields.
            return existing ?: zzags(
                genericCredential.b,
                genericCredential.c,
                genericCredential.a,
                null,
                genericCredential.f,
                null,
                str,
                genericCredential.e,
                genericCredential.g
            )
        }

    }

}
