/*
 * Abstract binding with title, subtitle and action TextViews plus an ActionItem and a string;
 * subclasses implement both setters. The constructor's second and third TextViews become
 * subtitleView and actionView, and 0 declares no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dialog.ActionItem;

public abstract class TextActionBinding extends ViewDataBinding {

    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ActionItem actionItem;
    public String text;

    public TextActionBinding(Object bindingComponent, View root, TextView text, TextView text2, TextView text3) {
        super(bindingComponent, root, 0);
        this.titleView = text;
        this.subtitleView = text2;
        this.actionView = text3;
    }

    public abstract void setActionItem(ActionItem item);

    public abstract void setText(String text);
}
