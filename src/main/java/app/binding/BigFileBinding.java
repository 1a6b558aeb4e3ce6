/*
 * Keeps the large-file screen's widgets and a nested ProgressResultBinding for the toolbar. The
 * widgets are three NiceSpinner filters, a confirm button, a back icon and an empty-state label.
 * Alongside them are mutable slots for a view model, an adapter and two callback objects. Only the
 * widget fields are fixed by the constructor, and the other four stay null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.file.BigDocumentActions;
import app.file.SpinnerItemListener;
import kit.clean.quick.toolful.ui.adapter.BigFileAdapter;
import kit.clean.quick.toolful.ui.file.BigDocumentViewModel;
import kit.clean.quick.toolful.view.sponner.NiceSpinner;

public abstract class BigFileBinding extends ViewDataBinding {

    public final AppCompatButton confirmButton;

    public BigDocumentActions sortCallback;

    /**
     * This is a child binding rather than a view, so the toolbar's own views are reached through
     * it.
     */
    public final ProgressResultBinding toolbar;

    public final NiceSpinner typeSpinner;

    public SpinnerItemListener filterCallback;

    public final NiceSpinner sizeSpinner;

    public final NiceSpinner timeSpinner;

    public final ImageView backIcon;

    public BigFileAdapter adapter;

    public final TextView emptyText;

    public BigDocumentViewModel viewModel;

    public BigFileBinding(Object _bindingComponent, View _root,
                          ImageView backIcon, AppCompatButton confirmButton, ProgressResultBinding toolbar,
                          NiceSpinner typeSpinner, NiceSpinner sizeSpinner, NiceSpinner timeSpinner,
                          TextView emptyText) {
        // Reserves 5 local observable field slots in the base class.
        super(_bindingComponent, _root, 5);
        this.backIcon = backIcon;
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
        this.typeSpinner = typeSpinner;
        this.sizeSpinner = sizeSpinner;
        this.timeSpinner = timeSpinner;
        this.emptyText = emptyText;
    }
}
