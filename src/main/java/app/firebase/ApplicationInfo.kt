/*
 * Holds the session constants, with equality, hash and string form written out by hand over the
 * four constructor fields. The SDK version "2.0.3" and the production log environment are mixed in
 * as fixed terms. Two instances whose fields are equal compare equal and hash alike, and toString
 * prints six entries in a fixed order.
 */
package app.firebase

/**
 * Stores application constants data for Sessions.
 */
class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val osVersion: String,
    val androidAppInfo: AndroidApplicationInfo
) {
    /**
     * Only appId, deviceModel, osVersion and androidAppInfo can make two instances differ. The SDK
     * version is a fixed constant.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ApplicationInfo) return false
        if (appId != o.appId) return false
        if (deviceModel != o.deviceModel) return false
        if ("2.0.3" != "2.0.3") return false
        if (osVersion != o.osVersion) return false
        // androidAppInfo is compared with its own equals, so this result depends on how
        // AndroidApplicationInfo defines equality.
        return if (androidAppInfo != o.androidAppInfo) false else true
    }

    /**
     * Constant terms add the same amount for every instance, so the hash stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        // A 31-multiplier fold over the same fields, in the same order as equals, so equal
        // instances give equal hashes.
        var result = appId.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + "2.0.3".hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode()
        result = 31 * result + androidAppInfo.hashCode()
        return result
    }

    /**
     * The SDK version and log environment are printed as constants beside the real fields.
     */
    override fun toString(): String {
        return "ApplicationInfo(" +
                "appId=" + appId +
                ", deviceModel=" + deviceModel +
                ", sessionSdkVersion=2.0.3" +
                ", osVersion=" + osVersion +
                ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD +
                ", androidAppInfo=" + androidAppInfo +
                ')'
    }
}
