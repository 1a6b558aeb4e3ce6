/*
 * The banner code splices placement into event names, so MAIN yields banner_main_ad_load_success;
 * BATTER_INFO's events use battery_info, not the constant name.
 */
package ads.revenue

/** Where an ad is shown; placement is the name used in analytics events. */
enum class AdPlacement(val placement: String) {
    NOLL("noll"),
    MAIN("main"),
    OPEN_APP("open_app"),
    JUNK_CLEAN("junk_clean"),
    LARGE_FILE("large_file"),
    SIMILAR_FILE("similar_file"),
    ANTI_VIRUS("anti_virus"),
    BATTER_INFO("battery_info"),
    APP_DETAILS("app_details"),
    WIFI_SCAN("wifi_scan")
}
