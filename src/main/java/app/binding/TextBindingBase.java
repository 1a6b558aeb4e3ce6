/*
 * Holds four text views of a dialog layout, plus the dialog view model and the title and subtitle
 * strings that subclass setters fill. No local fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.DialogViewModel;

public abstract class TextBindingBase extends ViewDataBinding {
    public final TextView closeView;
    public final TextView titleView;
    public final TextView subtitleView;
    public DialogViewModel dialogViewModel;
    public final TextView hourView;
    public String subtitleValue;
    public String titleValue;

    public TextBindingBase(Object bindingComponent, View root, TextView actionText, TextView titleText, TextView subtitleText, TextView messageText) {
        super(bindingComponent, root, 0);
        // Fields are filled in argument order, so actionText becomes closeView and messageText
        // becomes hourView despite their differing names.
        this.closeView = actionText;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        this.hourView = messageText;
    }

    public abstract void setDialogModel(DialogViewModel newDialogViewModel);

    public abstract void setTitleText(String newTitle);

    public abstract void setSubtitleText(String newSubtitle);


}
