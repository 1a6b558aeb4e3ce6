/*
 * Declares the title and content text views of a dialog layout, plus an ActionItem variable.
 * ActionDialogBindingImpl attaches click listeners to both texts that act on that item's dialog
 * callback.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.ActionItem;

public abstract class ActionDialogBinding extends ViewDataBinding {
    public final TextView titleText;

    public final TextView contentText;

    public ActionItem item;

    public ActionDialogBinding(
            Object _bindingComponent,
            View rootView,
            TextView titleText,
            TextView contentText
    ) {
        super(_bindingComponent, rootView, 0);
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public abstract void setItem(ActionItem item);
}
