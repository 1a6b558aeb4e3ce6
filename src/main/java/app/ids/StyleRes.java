/*
 * Lists style handles as public static int literals on an abstract class. They ascend with the
 * names from AppTheme 2132017163 to dialog_zoom 2132018305, and since they are not final, each is
 * read at run time.
 */
package app.ids;

public abstract class StyleRes {
    public static int AppTheme = 2132017163;
    /**
     * The values jump by 277 from AppTheme to BlackHome, so a style's position in this list says
     * nothing about the literal a new style needs.
     */
    public static int BlackHome = 2132017440;
    public static int BottomNavigationViewTextStyleActive = 2132017441;
    public static int BottomNavigationViewTextStyleInactive = 2132017442;
    public static int ConstraintCenter = 2132017446;
    public static int ConstraintHorizontalCenter = 2132017447;
    public static int ConstraintVerticalCenter = 2132017448;
    public static int CustomDatePickerDialog = 2132017449;
    public static int CustomTabLayout = 2132017450;
    public static int HomeTheme = 2132017451;
    public static int MainTheme = 2132017452;
    public static int NoActionBarTheme = 2132017473;
    public static int SplashTmeme = 2132017567;
    public static int TabLayoutTextStyle = 2132017568;
    public static int Theme_GreatfulCleaner = 2132017717;
    public static int TopShadowOnly = 2132017914;
    public static int common_btn = 2132018299;
    public static int dialog = 2132018300;
    public static int dialog_anim_bottom = 2132018301;
    public static int dialog_anim_left = 2132018302;
    public static int dialog_anim_right = 2132018303;
    public static int dialog_anim_top = 2132018304;
    public static int dialog_zoom = 2132018305;
}
