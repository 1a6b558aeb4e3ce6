/*
 * Holds the data-binding variable ids that setBindingParam and setBindingVariable pass. A screen
 * sets a variable by id, and the binding uses the number to choose the field. Changing a number
 * here without changing the bindings sends values to the wrong variable.
 */
package kit.clean.quick.toolful;

/**
 * Data-binding variable ids, which the compiler would generate. The numbers are those the
 * bindings' setVariable switches use; app.ids.BrIdStrings holds their names.
 */
public final class BR {
    /**
     * In data binding, id 0 stands for all properties of an observable at once.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int dialogModel = 2;
    public static final int itemState = 3;
    public static final int onClick = 4;
    public static final int title = 5;
    public static final int deviceAdapter = 6;
    public static final int data = 7;
    public static final int showIcon = 8;
    public static final int tag = 9;
    public static final int selected = 10;
    public static final int layoutManager = 11;
    public static final int navigationListener = 12;
    public static final int networkAdapter = 13;
    public static final int label = 14;
    public static final int progress = 15;
    public static final int icon = 16;
    public static final int filterCallback = 17;
    public static final int today = 18;
    public static final int viewModel = 19;
    public static final int webClient = 20;
    public static final int yesterday = 21;

    /**
     * A private constructor, so the class only holds constants.
     */
    private BR() {
    }
}
