/*
 * Holds int id handles as public static fields of an abstract class, read as IdRes.name with no
 * instance. Every value is a fixed literal, and the literals ascend as the names run
 * alphabetically, from ad_container 2131361864 to wran_txt 2131362410, with gaps between many
 * neighbours. The fields are not final, so they are not compile-time constants: switch case labels
 * cannot use them, and an assignment anywhere changes what every later reader gets.
 */
package app.ids;

public abstract class IdRes {

    /**
     * Neighbouring values are not consecutive here (2131361864, then 2131361867, then 2131361869).
     * A new id therefore cannot be made by adding one to the previous field; take it from the
     * generated R class instead.
     */
    public static int ad_container = 2131361864;
    public static int ad_layer = 2131361867;
    public static int ad_min_layer = 2131361869;
    public static int ad_view = 2131361870;
    public static int address_txt = 2131361872;
    public static int agree_layout = 2131361875;
    public static int average_temperature_number_text = 2131361889;
    /**
     * StringRes has a field of this same name holding 2131951653. This one is a distinct handle,
     * so referring to the wrong class still compiles but yields a different number.
     */
    public static int average_temperature_txt = 2131361890;
    public static int average_txt = 2131361891;
    public static int back = 2131361892;
    /**
     * battery_icon also exists in DrawableRes with a different value, 2131755014 there against
     * 2131361895 here. The two are separate handles, so pass the one from the class that matches
     * the kind of lookup.
     */
    public static int battery_icon = 2131361895;
    public static int bg = 2131361898;
    public static int btn = 2131361908;
    public static int by_txt = 2131361910;
    public static int calendar_img = 2131361911;
    public static int calendar_txt = 2131361912;
    public static int cancel_tn = 2131361914;
    public static int center = 2131361915;
    public static int check_view = 2131361922;
    public static int clean_btn = 2131361927;
    public static int clean_total = 2131361928;
    public static int clean_txt = 2131361929;
    public static int cleanable_txt = 2131361930;
    public static int click_area = 2131361932;
    public static int complete_img = 2131361937;
    public static int confirm_btn = 2131361939;
    public static int cons = 2131361941;
    public static int cons_current = 2131361942;
    public static int content_img = 2131361946;
    public static int content_txt = 2131361948;
    public static int drawer_layout = 2131361983;
    public static int edit_cons = 2131361989;
    public static int electric_txt = 2131361993;
    public static int end = 2131361995;
    public static int end_txt = 2131361997;
    public static int equipment_txt = 2131362000;
    public static int fan_img = 2131362006;
    public static int file_name_txt = 2131362007;
    public static int file_path = 2131362008;
    public static int file_path_txt = 2131362009;
    public static int file_size_txt = 2131362010;
    public static int file_time_txt = 2131362011;
    public static int four_txt = 2131362025;
    public static int ic_model_clean = 2131362042;
    public static int icon = 2131362043;
    public static int img = 2131362050;
    public static int include_complete = 2131362051;
    public static int included_layout = 2131362052;
    public static int ipAddress = 2131362057;
    public static int lay = 2131362063;
    public static int lay1 = 2131362064;
    public static int lay2 = 2131362065;
    public static int lay3 = 2131362066;
    public static int lay4 = 2131362067;
    public static int lay_hint = 2131362068;
    public static int line = 2131362074;
    public static int line1 = 2131362075;
    public static int line2 = 2131362076;
    public static int line_chart_electric = 2131362078;
    public static int line_chart_temperature = 2131362079;
    public static int ll_frameLayout = 2131362083;
    public static int loading = 2131362088;
    public static int logo_img = 2131362091;
    public static int ma_number_text = 2131362093;
    public static int mah_rel = 2131362094;
    /**
     * The run jumps here from mah_rel 2131362094 to 2131362153, a gap of 59, so a field's
     * neighbours say little about its own value.
     */
    public static int mv_rel = 2131362153;
    public static int name = 2131362154;
    public static int name_txt = 2131362155;
    public static int nav_gallery = 2131362156;
    public static int nav_home = 2131362157;
    public static int nav_slideshow = 2131362158;
    public static int nav_view = 2131362159;
    public static int navigation_home = 2131362167;
    public static int navigation_my = 2131362168;
    public static int network_rec = 2131362169;
    public static int network_txt = 2131362170;
    public static int one_txt = 2131362186;
    public static int path_txt = 2131362212;
    public static int percent_liner = 2131362215;
    public static int poly_rel = 2131362217;
    public static int progress_bar = 2131362222;
    public static int qr_collect_btn = 2131362225;
    public static int qr_history_btn = 2131362226;
    public static int qr_text_edit = 2131362227;
    public static int question_img = 2131362228;
    public static int ray1 = 2131362231;
    public static int real_temperature_txt = 2131362232;
    public static int real_txt = 2131362233;
    public static int recycler = 2131362235;
    public static int rel1 = 2131362236;
    public static int safe_txt = 2131362245;
    public static int scan_txt = 2131362250;
    public static int scrollView = 2131362255;
    public static int search_img = 2131362263;
    public static int send_txt = 2131362271;
    public static int size_spinner = 2131362277;
    public static int size_txt = 2131362278;
    public static int solve_btn = 2131362285;
    public static int start = 2131362297;
    public static int start_or_time = 2131362301;
    public static int start_txt = 2131362302;
    public static int state_rel = 2131362303;
    public static int stop_btn = 2131362307;
    public static int tab_linear = 2131362312;
    public static int take_txt = 2131362326;
    public static int temperature_txt = 2131362327;
    public static int tex1 = 2131362328;
    public static int tex3 = 2131362329;
    public static int text_view_spinner = 2131362341;
    public static int three_txt = 2131362348;
    public static int time_lay = 2131362350;
    public static int time_spinner = 2131362351;
    public static int time_txt = 2131362352;
    public static int title = 2131362353;
    public static int toolbar = 2131362358;
    public static int total_txt = 2131362361;
    /**
     * Values keep ascending through this run: tv_progress 2131362376, then twe_txt 2131362378, txt
     * 2131362379 and the numbered txt fields. txt4 follows txt2 directly with 2131362382.
     */
    public static int tv_progress  =2131362376;
    public static int twe_txt = 2131362378;
    public static int txt = 2131362379;
    public static int txt1 = 2131362380;
    public static int txt2 = 2131362381;
    public static int txt4 = 2131362382;
    public static int type_spinner = 2131362383;
    public static int type_txt = 2131362384;
    public static int used_percent = 2131362390;
    public static int using_lay = 2131362391;
    public static int using_memory = 2131362392;
    public static int version = 2131362393;
    /**
     * StringRes also declares viewGithub, as 2131951948. That field and this one are unrelated
     * handles despite the shared name.
     */
    public static int viewGithub =  2131362394;
    public static int viewPager = 2131362395;
    public static int view_line = 2131362396;
    public static int warn_img = 2131362404;
    public static int webView = 2131362405;
    public static int wran_txt = 2131362410;
}
