// Material's attribute ids under the shrunk name this tree uses (values from the Material AAR's R).
package material;

public final class Attr {
    public static final int textAppearanceLineHeightEnabled = com.google.android.material.R.attr.textAppearanceLineHeightEnabled;
}
