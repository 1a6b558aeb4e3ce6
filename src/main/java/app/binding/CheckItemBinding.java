/*
 * Abstract binding for a row with a title, a checkbox and a count; a subclass passes the three
 * views to the constructor and implements bindItem to show an ItemData.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.ItemData;

public abstract class CheckItemBinding extends ViewDataBinding {

    public ItemData item;

    public final TextView titleView;
    public final CheckBox checkBox;
    public final TextView countView;

    public CheckItemBinding(
        Object component,
        View rootView,
        TextView titleView,
        CheckBox checkBox,
        TextView countView
    ) {
        // The 0 tells ViewDataBinding that this layout registers no observable fields.
        super(component, rootView, 0);
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.countView = countView;
    }

    public abstract void bindItem(ItemData data);

}
