/*
 * Declares six views: name, summary, size and status texts, an icon and a ConstraintLayout. It
 * also holds a ResultState and a String title variable, with both setters left abstract for a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.ResultState;

public abstract class ResultItemBinding extends ViewDataBinding {

    public final TextView nameText;

    public final TextView summaryText;

    public final ConstraintLayout rootLayout;

    public final TextView sizeText;

    public final ImageView iconView;

    public final TextView statusText;

    public ResultState resultState;

    public String title;

    public ResultItemBinding(
            Object _bindingComponent,
            View rootView,
            TextView nameText,
            TextView summaryText,
            ConstraintLayout rootLayout,
            TextView sizeText,
            ImageView iconView,
            TextView statusText
    ) {
        // Passes zero local fields, so the base class sets up no observable-field listeners for
        // this binding.
        super(_bindingComponent, rootView, 0);
        this.nameText = nameText;
        this.summaryText = summaryText;
        this.rootLayout = rootLayout;
        this.sizeText = sizeText;
        this.iconView = iconView;
        this.statusText = statusText;
    }

    public abstract void setResultState(ResultState resultState);

    public abstract void setTitle(String title);
}
