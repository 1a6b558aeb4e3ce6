/*
 * Abstract binding with one title TextView and a DialogItem that subclasses set through
 * setDialogItem; the 0 passed upward declares no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dialog.DialogItem;

public abstract class TextDialogBinding extends ViewDataBinding {

    public DialogItem item;
    public final TextView titleView;

    public TextDialogBinding(Object bindingComponent, View root, TextView text) {
        super(bindingComponent, root, 0);
        this.titleView = text;
    }

    public abstract void setDialogItem(DialogItem item);
}
