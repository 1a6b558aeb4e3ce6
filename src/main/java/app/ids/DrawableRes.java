/*
 * Maps drawable names to int handles as public static fields of an abstract class that nothing
 * here instantiates, so callers read them as DrawableRes.name. Most fields hold fixed int
 * literals. bg_gradient_0 and virus_dynamic instead copy R.drawable values when the class is first
 * initialized, so only those two follow what the generated R class assigns. No field is final, so
 * none is a compile-time constant: each read goes through the class at run time, a switch case
 * label cannot use them, and any code may reassign one.
 */
package app.ids;

import kit.clean.quick.toolful.R;

public abstract class DrawableRes {
        /**
         * The literals rise by one per entry as the names run alphabetically, starting at
         * 2131755008 here. A new entry needs a value that fits that order and equals that
         * drawable's id in the generated R class, since nothing in this class checks a literal
         * against R.
         */
        public static int _no_star = 2131755008;
        public static int about_us_icon = 2131755009;
        public static int antivitus_icon = 2131755010;
        public static int app_logo_icon = 2131755011;
        public static int back_icon = 2131755012;
        public static int battery_charge_icon = 2131755013;
        public static int battery_icon = 2131755014;
        public static int battery_mah_icon = 2131755015;
        public static int battery_mv_icon = 2131755016;
        public static int battery_no_healthy_icon = 2131755017;
        public static int battery_poly_icon = 2131755018;
        public static int battery_state_icon = 2131755019;
        /**
         * Unlike its neighbours, this value is read from R.drawable during class initialization.
         * The literal run skips it, going straight from battery_state_icon 2131755019 to
         * big_file_icon 2131755020.
         */
        public static int bg_gradient_0 = R.drawable.bg_gradient_0;
        public static int big_file_icon = 2131755020;
        public static int calendar_icon = 2131755021;
        public static int check_false_icon = 2131755022;
        public static int check_item_false_icon = 2131755023;
        public static int check_item_select_icon = 2131755024;
        public static int check_select_icon = 2131755025;
        public static int chevron_left = 2131755026;
        public static int chevron_right = 2131755027;
        public static int close_icon = 2131755028;
        public static int complete_icon = 2131755029;
        public static int delete_icon = 2131755030;
        public static int down_icon = 2131755031;
        public static int empty_folder_icon = 2131755032;
        public static int error_icon = 2131755033;
        public static int fan_bg_icon = 2131755034;
        public static int file_question_icon = 2131755035;
        public static int five_star = 2131755036;
        public static int five_star_no = 2131755037;
        public static int four_star = 2131755038;
        public static int four_star_no = 2131755039;
        public static int hint_icon = 2131755040;
        public static int home_icon = 2131755041;
        public static int home_no_select = 2131755042;
        public static int ic_launcher = 2131755043;
        public static int ic_launcher_background = 2131755044;
        public static int ic_launcher_foreground = 2131755045;
        public static int ic_launcher_round = 2131755046;
        public static int kill_virus_warn_icon = 2131755047;
        public static int large_file_scan_icon = 2131755048;
        public static int my_clean_top_icon = 2131755049;
        public static int my_icon = 2131755050;
        public static int my_select_icon = 2131755051;
        /**
         * The sequence skips 2131755052 between my_select_icon and this entry. It also skips
         * 2131755055 to 2131755059 after notify_hint_bg, so the values are not a dense index and
         * cannot be worked out from a field's position.
         */
        public static int notify_dialog = 2131755053;
        public static int notify_hint_bg = 2131755054;
        public static int one_star = 2131755060;
        public static int one_star_no = 2131755061;
        public static int phone_frame_icon = 2131755062;
        public static int privacy_policy_icon = 2131755063;
        public static int rate_default_icon = 2131755064;
        public static int rate_four_star = 2131755065;
        public static int rate_us_icon = 2131755066;
        public static int retention_battery_icon = 2131755067;
        public static int retention_junk_file_icon = 2131755068;
        public static int retention_large_file_icon = 2131755069;
        public static int retention_similar_icon = 2131755070;
        public static int retention_virus_icon = 2131755071;
        public static int retention_wifi_icon = 2131755072;
        public static int right_icon = 2131755073;
        public static int scan_complete_safety_icon = 2131755074;
        public static int search_icon = 2131755075;
        public static int similar_file_scan_icon = 2131755076;
        public static int similar_icon = 2131755077;
        public static int square_icon_no_select = 2131755078;
        public static int square_icon_select = 2131755079;
        public static int tab_home_select = 2131755080;
        public static int tab_my_select = 2131755081;
        public static int three_line_icon = 2131755082;
        public static int three_star = 2131755083;
        public static int three_star_no = 2131755084;
        public static int toolbar_left_icon = 2131755085;
        public static int twe_star = 2131755086;
        public static int twe_star_no = 2131755087;
        /**
         * Read from R.drawable like bg_gradient_0. The literal run continues from twe_star_no
         * 2131755087 straight to vuesax_bulk_like 2131755088, so this field holds no place in it.
         */
        public static int virus_dynamic = R.drawable.virus_dynamic;
        public static int vuesax_bulk_like = 2131755088;
        public static int white_back_icon = 2131755089;
        public static int white_delete_icon = 2131755090;
        public static int wifi_icon = 2131755091;
        public static int wifi_scan_icon = 2131755092;
}
