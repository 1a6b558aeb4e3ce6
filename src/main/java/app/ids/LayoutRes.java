/*
 * Gives layout handles as public static int literals on an abstract class, with blank lines
 * grouping neighbouring names. The values ascend with the names, from activity_about 2131558430 to
 * wifi_network_item 2131558572. They are not final, so they are read at run time and any code can
 * reassign them.
 */
package app.ids;

public abstract class LayoutRes {

        /**
         * The fifteen activity_* entries take consecutive values 2131558430 through 2131558444.
         * 2131558445 is absent before app_group_item, so the next group starts at 2131558446.
         */
        public static int activity_about = 2131558430;
        public static int activity_app_details = 2131558431;
        public static int activity_base_splash = 2131558432;
        public static int activity_battery = 2131558433;
        public static int activity_big_document = 2131558434;
        public static int activity_clean = 2131558435;
        public static int activity_complete = 2131558436;
        public static int activity_img = 2131558437;
        public static int activity_load_ad = 2131558438;
        public static int activity_main = 2131558439;
        public static int activity_similar_file = 2131558440;
        public static int activity_splash = 2131558441;
        public static int activity_virus = 2131558442;
        public static int activity_webview = 2131558443;
        public static int activity_wifi = 2131558444;

        public static int app_group_item = 2131558446;
        public static int big_file_group_item = 2131558447;
        public static int big_file_item = 2131558448;

        /**
         * This group starts at 2131558452, four past big_file_item 2131558448. Group spacing gives
         * no usable index, so each literal has to be matched to its layout one by one.
         */
        public static int clean_file_group_item = 2131558452;
        public static int clean_file_item = 2131558453;

        public static int dialog_delete = 2131558470;
        public static int dialog_file_details = 2131558471;
        public static int dialog_function = 2131558472;
        public static int dialog_notify_hint = 2131558473;
        public static int dialog_permissions = 2131558474;
        public static int dialog_rate = 2131558475;
        public static int dialog_time = 2131558476;
        public static int dialog_virus_hint = 2131558477;

        public static int empty_content = 2131558478;

        public static int fragment_my = 2131558479;
        public static int frgament_home = 2131558480;
        public static int function_group_item = 2131558481;
        public static int function_item = 2131558482;

        public static int group_floot_item = 2131558483;

        public static int include_virus_complete = 2131558486;
        public static int include_virus_warn = 2131558487;

        public static int layout_empty = 2131558490;

        public static int menu_about_us = 2131558510;
        public static int menu_like_us = 2131558511;
        public static int menu_privacy_policy = 2131558512;

        public static int nav_header_main = 2131558545;

        public static int page1 = 2131558554;
        public static int page2 = 2131558555;

        public static int rate_item = 2131558556;
        public static int scanner_ = 2131558557;
        public static int scanner_clean_load = 2131558558;
        public static int scanner_load = 2131558559;
        public static int scanner_virus = 2131558560;
        public static int similar_file_group_item = 2131558564;
        public static int similar_file_item = 2131558565;
        public static int spinner_list_item = 2131558566;


        /**
         * After spinner_list_item 2131558566 the values resume at 2131558568, and
         * wifi_network_item 2131558572 closes the range.
         */
        public static int virus_file_group_item = 2131558568;
        public static int virus_warn_item = 2131558569;
        public static int wifi_device_item = 2131558571;
        public static int wifi_network_item = 2131558572;

}
