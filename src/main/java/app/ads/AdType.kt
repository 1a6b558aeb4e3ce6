/*
 * The banner loader looks up RemoteConfig.getString(adId.name) and also hands the constant to
 * AdRevenueReporter, so renaming a constant changes its config key.
 */
package app.ads

/** Ad units; each name is the remote-config key that holds the unit id. */
enum class AdType {
    AD_UNIT_OPEN_APP_OPEN,
    AD_UNIT_BANNER_HOME_BOTTOM,
    NATIVE_MINE,
    AD_UNIT_INT_JUNK_CLEAN,
    AD_UNIT_INT_LARGE_FILE_CLEAN,
    AD_UNIT_INT_SIMILAR_FILE,
    AD_UNIT_INT_KILL_VIRUS,
    AD_UNIT_INT_BATTERY_INFO,
    AD_UNIT_INT_WIFI_SCAN,
    INT_APP_DETAILS_INFO
}
