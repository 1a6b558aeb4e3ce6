/*
 * Turns system broadcasts into an analytics event plus a heads-up notification built from a custom
 * RemoteViews layout. The broadcasts are package added, removed or replaced, power connected,
 * battery low, and a connection to Wi-Fi. onReceive first fills a blank NotifyMsg according to the
 * action. Only when a title was set does it log, advance the shared NotifyState id, ensure the
 * channel, and build a splash-screen click intent whose extras depend on the message type.
 * NotifyState is static: its notifyId and cached NotificationManager persist across broadcasts.
 * register attaches one receiver instance to two filters.
 */
package kit.clean.quick.toolful.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide

import app.widget.NotifyState
import app.widget.WidgetBitmapTarget

import kit.clean.quick.toolful.R.mipmap as MipmapRes
import kit.clean.quick.toolful.R.layout as LayoutIds
import kit.clean.quick.toolful.R.drawable as LogoRes
import kit.clean.quick.toolful.R.id as ViewIds

import notification.NotifyMsg

import utils.Analytics

import org.json.JSONObject

/**
 * @Description app更新，卸载，安装
 */
class AppReceiver : BroadcastReceiver() {

    /**
     * Each call posts at most one notification. Power disconnection, unmatched actions and
     * connectivity changes that do not end on a connected Wi-Fi network leave the title null, so
     * nothing is logged or posted.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Log.i("AppInstallReceiver", "AppReceiver----ss")
        // A null intent, or one without an action, is dropped before any work.
        val action = intent?.action ?: return
        // The sticky connectivity state replayed on registration is no change of network.
        if (isInitialStickyBroadcast) return
        // For package broadcasts the data URI has the form package:name, so the scheme-specific
        // part is the package name; it is null when the intent has no data URI.
        val packageName = intent.data?.schemeSpecificPart
        // Every field is set to null here, so the title check further down alone decides whether
        // anything is posted, whatever NotifyMsg's defaults are.
        val notifyMsg = NotifyMsg().apply {
            title = null
            body = null
            type = null
            clickAction = null
            url = null
            icon = null
            this.packageName = null
        }
        when (action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                Log.i("AppInstallReceiver", "AppReceiver----应用已安装: $packageName")
                notifyMsg.apply {
                    title = "New App Installed"
                    body = "Click to open quickly!"
                    type = "package"
                    this.packageName = packageName
                }
            }

            // Removal does not store the package name; the click is routed through the app_details
            // click_action instead.
            Intent.ACTION_PACKAGE_REMOVED -> {
                Log.i("AppInstallReceiver", "AppReceiver----应用已卸载: $packageName")
                notifyMsg.apply {
                    title = "Clean Up When App Uninstalled"
                    body = "When you uninstall an app, junk files will remain. Click Quick Cleanup!"
                    type = "normal"
                    clickAction = "app_details"
                }
            }

            Intent.ACTION_PACKAGE_REPLACED -> {
                Log.i("AppInstallReceiver", "AppReceiver----应用已更新: $packageName")
                notifyMsg.apply {
                    title = "Some App Updated"
                    body = "Click to open quickly!"
                    type = "package"
                    this.packageName = packageName
                }
            }

            // Power connected and battery low both use battery_info, so both get the battery icon
            // in the normal branch below.
            Intent.ACTION_POWER_CONNECTED -> {
                Log.i("AppInstallReceiver", "AppReceiver----正在充电")
                notifyMsg.apply {
                    title = "Power Up In Progress!"
                    body = "Your phone is charging. Sit back and relax while it gets the energy it needs."
                    type = "normal"
                    clickAction = "battery_info"
                }
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
                Log.i("AppInstallReceiver", "AppReceiver----已断开充电线")
            }

            Intent.ACTION_BATTERY_LOW -> {
                Log.i("AppInstallReceiver", "AppReceiver----电量过低")
                notifyMsg.apply {
                    title = "Battery Running Low!"
                    body = "Your phone's battery is critically low. Plug it in soon to stay connected. "
                    type = "normal"
                    clickAction = "battery_info"
                }
            }
            // CONNECTIVITY_ACTION only signals a change, so the current state is read from
            // activeNetworkInfo. Only a connected TYPE_WIFI network produces a message; mobile
            // data or a disconnect stays silent.
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val netInfo = connectivityManager.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                        notifyMsg.apply {
                            title = "Switched To Wifi Network!"
                            body = "Quickly scan the current Wifi environment to ensure network security."
                            type = "normal"
                            clickAction = "wifi_scan"
                        }
                    }
                }
            }

        }
        // The Bundle and the JSON get the same keys, and any null field is left out of both.
        if (notifyMsg.title != null) {
            val analyticsBundle = Bundle()
            val analyticsJson = JSONObject()
            notifyMsg.title?.let {
                analyticsBundle.putString("title", it)
                analyticsJson.put("title", it)
            }
            notifyMsg.body?.let {
                analyticsBundle.putString("body", it)
                analyticsJson.put("body", it)
            }
            notifyMsg.type?.let {
                analyticsBundle.putString("type", it)
                analyticsJson.put("type", it)
            }
            notifyMsg.clickAction?.let {
                analyticsBundle.putString("click_action", it)
                analyticsJson.put("click_action", it)
            }
            Analytics.logEvent("notify_receiver", analyticsBundle, analyticsJson)

            // One notification per event. notifyId is incremented before use, so each event posts
            // with its own id, request code and group.
            NotifyState.notifyId++
            if (NotifyState.notificationManager == null) {
                NotifyState.notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager
            }
            // Channels exist only from Android O. Creating one whose id already exists leaves the
            // importance and lights the channel already has, so repeating this on every event
            // changes nothing already set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "kit.clean.quick.toolful.CHANNEL_ID_FAST_SERVICE",
                    "Clean Optimize",
                    NotificationManager.IMPORTANCE_MAX
                )
                channel.enableLights(true)
                channel.lightColor = Color.GREEN
                NotifyState.notificationManager?.createNotificationChannel(channel)
            }

            Log.d("", "Message Notification Body:-1--kit.clean.quick.toolful.CHANNEL_ID_FAST_SERVICE")

            // The target activity is named by a string, so renaming or moving SplashActivity
            // breaks the click without a compile error.
            val clickIntent = Intent().apply {
                setClassName(context, "kit.clean.quick.toolful.ui.splash.SplashActivity")
            }
            // One RemoteViews is used as the normal, expanded and heads-up content below. It is
            // addressed through the ids title, content, icon and notify_rl.
            val customView = RemoteViews(context.packageName, LayoutIds.notify_clean_home)
            notifyMsg.title?.let { title ->
                customView.setTextViewText(ViewIds.title, title)
            }
            notifyMsg.body?.let { body ->
                customView.setTextViewText(ViewIds.content, body)
            }

            // type goes into the intent whenever it is set; which other extras follow depends on
            // its value, and a type matching none of the three cases adds nothing more.
            notifyMsg.type?.let { type ->
                clickIntent.putExtra("type", type)
                when (type) {
                    "activities" -> {
                        notifyMsg.url?.let { url ->
                            clickIntent.putExtra("url", url)
                        }
                        // Glide loads the image asynchronously, so the bitmap reaches the
                        // RemoteViews through WidgetBitmapTarget after this method has gone on,
                        // possibly after notify has posted.
                        notifyMsg.icon?.let { imageUrl ->
                            // 使用 Glide 加载图片
                            Glide.with(context)
                                .asBitmap()
                                .load(imageUrl)
                                .into(WidgetBitmapTarget(customView))
                        }
                    }

                    "package" -> {
                        notifyMsg.packageName?.let { packageNameValue ->
                            clickIntent.putExtra("packageName", packageNameValue)
                        }
                    }

                    "normal" -> {
                        notifyMsg.clickAction?.let { action ->
                            clickIntent.putExtra("click_action", action)
                        }
                        // For example, battery_info from the low-battery branch picks
                        // notify_battery_icon, while a null or unlisted clickAction falls back to
                        // notify_home_icon.
                        val iconRes =
                            when (notifyMsg.clickAction) {
                                "junk_clean" -> MipmapRes.notify_home_icon
                                "large_file" -> MipmapRes.notify_large_file_icon
                                "similar_file" -> MipmapRes.notify_similar_icon
                                "anti_virus" -> MipmapRes.notify_virus_icon
                                "battery_info" -> MipmapRes.notify_battery_icon
                                "wifi_scan" -> MipmapRes.notify_wifi_icon
                                else -> MipmapRes.notify_home_icon
                            }
                        // The icon bitmap is set only in this branch; package and activities
                        // messages get no bitmap here.
                        customView.setImageViewBitmap(
                            ViewIds.icon,
                            BitmapFactory.decodeResource(context.resources, iconRes)
                        )
                    }
                }
            }
            // PendingIntents that differ only in extras count as the same, so the request code is
            // what keeps each notification's extras apart. Android S and later require an explicit
            // mutability flag, hence FLAG_IMMUTABLE. Earlier versions use FLAG_CANCEL_CURRENT,
            // which replaces any older PendingIntent that has the same request code.
            val pendingIntent: PendingIntent? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        context,
                        NotifyState.notifyId,
                        clickIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context,
                        NotifyState.notifyId,
                        clickIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                    )
                }

            // The same PendingIntent is attached to notify_rl and to both text views, so a tap on
            // any of them opens the splash screen.
            customView.setOnClickPendingIntent(ViewIds.notify_rl, pendingIntent)
            customView.setOnClickPendingIntent(ViewIds.title, pendingIntent)
            customView.setOnClickPendingIntent(ViewIds.content, pendingIntent)

            // Of the two setDefaults calls, the later DEFAULT_ALL is the value in effect. Priority
            // and defaults apply below Android O; from O on, the channel's importance and light
            // settings govern instead.
            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
                context,
                "kit.clean.quick.toolful.CHANNEL_ID_FAST_SERVICE"
            )
                .setShowWhen(true)
                .setCustomContentView(customView)
                .setCustomBigContentView(customView)
                .setCustomHeadsUpContentView(customView)
                .setGroup("group_key_${NotifyState.notifyId}")
                .setContent(customView)
                .setAutoCancel(true)
                .setSmallIcon(LogoRes.greatful_cleaner_logo)
                .setNumber(1)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            val notification = mBuilder.build()
            // Posting with a null tag and a new id adds a notification rather than replacing the
            // previous one. setAutoCancel dismisses it when tapped.
            NotifyState.notificationManager?.notify(null, NotifyState.notifyId, notification)

        }
    }

    companion object {
        /**
         * Package, power, battery and connectivity broadcasts reach only receivers registered at
         * run time, so the app registers this receiver once when it starts.
         */
        @JvmStatic
        fun register(context: Context) {
            // A single instance serves both filters, so both registrations deliver to the same
            // onReceive.
            val receiver = AppReceiver()
            val packageFilter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                // Package broadcasts carry a package: data URI, and a filter without that scheme
                // would not match them. They therefore need a filter of their own, apart from the
                // system actions, whose intents carry no data.
                addDataScheme("package")
            }
            val systemFilter = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_BATTERY_LOW)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            for (filter in listOf(packageFilter, systemFilter)) {
                // From TIRAMISU, registerReceiver accepts an export flag. RECEIVER_EXPORTED keeps
                // the receiver open to broadcasts sent from outside the app, which includes these
                // system actions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                } else {
                    context.registerReceiver(receiver, filter)
                }
            }
        }
    }
}
