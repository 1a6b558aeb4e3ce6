/*
 * The abstract base keeps the three views the impl passes up, plus the actionHandler and adapter
 * fields that the impl's setVariable fills and its bindings read.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.complete.ActionHandler;
import kit.clean.quick.toolful.ui.adapter.FunctionAdapter;

public abstract class CompleteActivityBinding extends ViewDataBinding {
    public final TextView titleText;

    public final View divider;

    public final RecyclerView recyclerView;

    public ActionHandler actionHandler;

    public FunctionAdapter adapter;

    public CompleteActivityBinding(
            Object _bindingComponent,
            View rootView,
            TextView titleText,
            View divider,
            RecyclerView recyclerView
    ) {
        // The 0 means no observable fields, so ViewDataBinding registers no change listeners for
        // this layout.
        super(_bindingComponent, rootView, 0);
        this.titleText = titleText;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }
}
