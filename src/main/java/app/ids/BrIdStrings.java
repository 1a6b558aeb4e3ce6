/*
 * Fills the SparseArray once, when the class loads, mapping each BR id to its name.
 */
package app.ids;

import android.util.SparseArray;

/** Names of the BR ids, for DataBinderMapperImpl.convertBrIdToString. */
public final class BrIdStrings {
    public static final SparseArray<String> names = new SparseArray<>(22);

    static {
        String[] all = {"_all", "adapter", "dialogModel", "itemState", "onClick", "title",
                "deviceAdapter", "data", "showIcon", "tag", "selected", "layoutManager",
                "navigationListener", "networkAdapter", "label", "progress", "icon",
                "filterCallback", "today", "viewModel", "webClient", "yesterday"};
        // Each id is the array index, so "_all" is 0, "onClick" is 4 and "viewModel" is 19;
        // inserting or reordering a name shifts every later id.
        for (int i = 0; i < all.length; i++) {
            names.put(i, all[i]);
        }
    }

    private BrIdStrings() {
    }
}
