/*
 * Pairs a twelve-entry attribute array, built from R.attr values at class initialization, with
 * index fields that name each position in it.
 */
package app.ids;

import kit.clean.quick.toolful.R;

public abstract class StyleableRes {
    /**
     * Has no initializer, so it holds the int default 0, the index of R.attr.arrowDrawable. Each
     * index field must equal its attribute's position in NiceSpinner; for example
     * NiceSpinner_textTint 11 is the last slot. Reordering that array without renumbering these
     * fields breaks the pairing.
     */
    public static int NiceSpinner_arrowDrawable;
    public static int NiceSpinner_arrowTint = 1;
    public static int NiceSpinner_backgroundSelector = 2;
    public static int NiceSpinner_defaultPadding = 3;
    public static int NiceSpinner_dropDownListPaddingBottom = 4;
    public static int NiceSpinner_entries = 5;
    public static int NiceSpinner_hideArrow = 6;
    public static int NiceSpinner_hideLineView = 7;
    public static int NiceSpinner_popupTextAlignment = 8;
    public static int NiceSpinner_pwBackgroundSelector = 9;
    public static int NiceSpinner_pwTextTint = 10;
    public static int NiceSpinner_textTint = 11;
    public static int[] NiceSpinner = {
            R.attr.arrowDrawable, R.attr.arrowTint, R.attr.backgroundSelector,
            R.attr.defaultPadding, R.attr.dropDownListPaddingBottom, R.attr.entries,
            R.attr.hideArrow, R.attr.hideLineView, R.attr.popupTextAlignment,
            R.attr.pwBackgroundSelector, R.attr.pwTextTint, R.attr.textTint
    };
}
