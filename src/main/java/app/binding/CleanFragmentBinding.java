/*
 * Declares the views and variables of a layout with a back icon, two text views, a RecyclerView
 * and a nested toolbar binding. The adapter, viewModel, clickHandler and clickListener variables
 * are public fields with no setters declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import clean.ui.CleanClickHandler;
import kit.clean.quick.toolful.ui.adapter.CleanFileAdapter;
import kit.clean.quick.toolful.ui.clean.CleanViewModel;

public abstract class CleanFragmentBinding extends ViewDataBinding {
    public final ImageView backIcon;

    public final TextView emptyText;

    public final FanBindingBase toolbar;

    public final RecyclerView recyclerView;

    public final TextView hintText;

    public CleanFileAdapter adapter;

    public CleanViewModel viewModel;

    public CleanClickHandler clickHandler;

    public View.OnClickListener clickListener;

    public CleanFragmentBinding(
            Object _bindingComponent,
            View rootView,
            ImageView backIcon,
            TextView emptyText,
            FanBindingBase toolbar,
            RecyclerView recyclerView,
            TextView hintText
    ) {
        // Four local fields are reserved, unlike the other abstract bindings shown, which pass 0
        // or forward a caller's count.
        super(_bindingComponent, rootView, 4);
        this.backIcon = backIcon;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.hintText = hintText;
    }

}
