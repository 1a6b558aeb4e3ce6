// A stand-in for the Trustlook cloud-scan SDK's AppInfo (not the real SDK): one scanned installed
// app (packageName and appName set) or APK file on storage (both null), with its score.
package com.trustlook.sdk.data

data class AppInfo(val packageName: String?, val apkPath: String?, val appName: String?, val score: Int)
