/*
 * Builds, once at class load, a lookup from each bound layout's root tag to its layout resource
 * id. Every key has the form "layout/" + layout name + "_0", and only a tag in exactly that form
 * finds its id. HashMap.get returns null for a tag that has no entry.
 */
package app.ids;

import java.util.HashMap;

/** Root tag of each bound layout to its layout id, for DataBinderMapperImpl.getLayoutId. */
public final class LayoutIdMap {
    /**
     * HashMap rounds 94 up to a 128-slot table with a resize threshold of 96, so the 47 entries
     * below never cause a rehash.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(94);

    static {
        // Entries follow the alphabetical order of the layout names; the map itself does not
        // depend on that order.
        layoutIds.put("layout/activity_about_0", LayoutRes.activity_about);
        layoutIds.put("layout/activity_app_details_0", LayoutRes.activity_app_details);
        layoutIds.put("layout/activity_base_splash_0", LayoutRes.activity_base_splash);
        layoutIds.put("layout/activity_battery_0", LayoutRes.activity_battery);
        layoutIds.put("layout/activity_big_document_0", LayoutRes.activity_big_document);
        layoutIds.put("layout/activity_clean_0", LayoutRes.activity_clean);
        layoutIds.put("layout/activity_complete_0", LayoutRes.activity_complete);
        layoutIds.put("layout/activity_img_0", LayoutRes.activity_img);
        layoutIds.put("layout/activity_load_ad_0", LayoutRes.activity_load_ad);
        layoutIds.put("layout/activity_main_0", LayoutRes.activity_main);
        layoutIds.put("layout/activity_similar_file_0", LayoutRes.activity_similar_file);
        layoutIds.put("layout/activity_splash_0", LayoutRes.activity_splash);
        layoutIds.put("layout/activity_virus_0", LayoutRes.activity_virus);
        layoutIds.put("layout/activity_webview_0", LayoutRes.activity_webview);
        layoutIds.put("layout/activity_wifi_0", LayoutRes.activity_wifi);
        // List-row layouts are registered the same way as activities and dialogs; each key needs a
        // LayoutRes field of the same name.
        layoutIds.put("layout/app_group_item_0", LayoutRes.app_group_item);
        layoutIds.put("layout/big_file_group_item_0", LayoutRes.big_file_group_item);
        layoutIds.put("layout/big_file_item_0", LayoutRes.big_file_item);
        layoutIds.put("layout/clean_file_group_item_0", LayoutRes.clean_file_group_item);
        layoutIds.put("layout/clean_file_item_0", LayoutRes.clean_file_item);
        // Dialog layouts follow the same "_0" suffix rule as every other entry.
        layoutIds.put("layout/dialog_delete_0", LayoutRes.dialog_delete);
        layoutIds.put("layout/dialog_file_details_0", LayoutRes.dialog_file_details);
        layoutIds.put("layout/dialog_function_0", LayoutRes.dialog_function);
        layoutIds.put("layout/dialog_notify_hint_0", LayoutRes.dialog_notify_hint);
        layoutIds.put("layout/dialog_permissions_0", LayoutRes.dialog_permissions);
        layoutIds.put("layout/dialog_rate_0", LayoutRes.dialog_rate);
        layoutIds.put("layout/dialog_time_0", LayoutRes.dialog_time);
        layoutIds.put("layout/dialog_virus_hint_0", LayoutRes.dialog_virus_hint);
        layoutIds.put("layout/empty_content_0", LayoutRes.empty_content);
        layoutIds.put("layout/fragment_my_0", LayoutRes.fragment_my);
        // The key spells frgament_home exactly as the layout is named; keys compare by
        // String.equals, so the tag must match character for character.
        layoutIds.put("layout/frgament_home_0", LayoutRes.frgament_home);
        layoutIds.put("layout/function_group_item_0", LayoutRes.function_group_item);
        layoutIds.put("layout/function_item_0", LayoutRes.function_item);
        // group_floot_item is used as it stands; renaming the layout means changing both the key
        // string and the LayoutRes field.
        layoutIds.put("layout/group_floot_item_0", LayoutRes.group_floot_item);
        layoutIds.put("layout/include_virus_complete_0", LayoutRes.include_virus_complete);
        layoutIds.put("layout/include_virus_warn_0", LayoutRes.include_virus_warn);
        layoutIds.put("layout/rate_item_0", LayoutRes.rate_item);
        // For the layout named scanner_, the suffix rule gives "layout/scanner__0", with two
        // underscores.
        layoutIds.put("layout/scanner__0", LayoutRes.scanner_);
        layoutIds.put("layout/scanner_clean_load_0", LayoutRes.scanner_clean_load);
        layoutIds.put("layout/scanner_load_0", LayoutRes.scanner_load);
        layoutIds.put("layout/scanner_virus_0", LayoutRes.scanner_virus);
        layoutIds.put("layout/similar_file_group_item_0", LayoutRes.similar_file_group_item);
        layoutIds.put("layout/similar_file_item_0", LayoutRes.similar_file_item);
        layoutIds.put("layout/virus_file_group_item_0", LayoutRes.virus_file_group_item);
        layoutIds.put("layout/virus_warn_item_0", LayoutRes.virus_warn_item);
        layoutIds.put("layout/wifi_device_item_0", LayoutRes.wifi_device_item);
        // A layout not listed here has no entry, so a lookup with its tag returns null.
        layoutIds.put("layout/wifi_network_item_0", LayoutRes.wifi_network_item);
    }

    /**
     * The private constructor leaves the class a pure static holder, while layoutIds itself stays
     * a public, modifiable HashMap.
     */
    private LayoutIdMap() {
    }
}
