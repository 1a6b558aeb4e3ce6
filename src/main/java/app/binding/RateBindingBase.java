/*
 * Holds the views of a rating dialog layout: two text views, an image, a comment input and a list.
 * It also holds the adapter, selected flag, text and feedback view model that subclass setters
 * fill, and declares no observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FeedbackSender;
import kit.clean.quick.toolful.ui.adapter.RateAdapter;

public abstract class RateBindingBase extends ViewDataBinding {
    public final TextView cancelView;
    public final TextView dismissView;
    public final ImageView button;

    public RateAdapter mAdapter;
    public Boolean selected;
    public String text;
    public FeedbackSender rateViewModel;


    public final AppCompatEditText inputText;

    public final RecyclerView recyclerView;

    public RateBindingBase(Object bindingComponent, View root, TextView postButton, TextView titleView, ImageView iconView, AppCompatEditText commentInput, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);

        // Parameter names differ from the fields they fill: postButton becomes cancelView,
        // titleView becomes dismissView and iconView becomes button. Callers must therefore pass
        // views in constructor order.
        this.cancelView = postButton;
        this.dismissView = titleView;

        this.inputText = commentInput;
        this.button = iconView;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(RateAdapter newAdapter);

    public abstract void setSelected(Boolean newSelected);

    public abstract void setViewModel(FeedbackSender newViewModel);


}
