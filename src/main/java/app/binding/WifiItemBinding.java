/*
 * Declares an ImageView, a ProgressBar and a TextView, plus a WifiNetworkInfo variable whose
 * setter a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.WifiNetworkInfo;

public abstract class WifiItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ProgressBar progress;

    public final TextView label;

    public WifiNetworkInfo wifiInfo;

    /**
     * Takes rootView first and the binding component last, then passes them to ViewDataBinding in
     * the reverse order with zero local fields.
     */
    public WifiItemBinding(
            View rootView,
            ImageView icon,
            ProgressBar progress,
            TextView label,
            Object _bindingComponent
    ) {
        super(_bindingComponent, rootView, 0);
        this.icon = icon;
        this.progress = progress;
        this.label = label;
    }

    public abstract void setWifiInfo(WifiNetworkInfo wifiInfo);
}
