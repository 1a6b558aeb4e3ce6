/*
 * Abstract binding over a row with a title, icon, divider, badge and progress bar, and three
 * bindable values: label, color and icon. Subclasses implement the three setters; the 0 passed
 * upward declares no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressResultBinding extends ViewDataBinding {

    public final View divider;

    public final ImageView iconView;

    public String label;
    public Integer color;
    public Integer icon;
    public final ImageView badgeView;
    public final ProgressBar progressView;
    public final TextView titleView;

    /**
     * Parameter order differs from field order: textView is the title, the first ImageView the
     * icon, the second the badge.
     */
    public ProgressResultBinding(Object bindingComponent, View root, TextView textView, ImageView imageView, View view, ImageView imageView2, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.titleView = textView;
        this.iconView = imageView;
        this.divider = view;
        this.badgeView = imageView2;
        this.progressView = progressBar;
    }

    public abstract void setLabel(String label);

    public abstract void setColor(Integer color);

    public abstract void setIcon(Integer icon);
}
