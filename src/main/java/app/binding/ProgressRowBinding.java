/*
 * Abstract binding for a row with a title, an icon and a progress bar; ProgressRowBindingImpl
 * fills the three variable fields through setVariable and reads them in executeBindings. The
 * constructor tells ViewDataBinding there are 0 observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressRowBinding extends ViewDataBinding {

    public Integer count;
    public String label;
    public String title;

    public final TextView titleView;
    public final ImageView iconView;
    public final ProgressBar progressBar;

    public ProgressRowBinding(
        View rootView,
        ImageView iconView,
        ProgressBar progressBar,
        TextView titleView,
        Object component
    ) {
        super(component, rootView, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.progressBar = progressBar;
    }

}
