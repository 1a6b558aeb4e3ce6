/*
 * Abstract binding for a Wi-Fi screen. It keeps typed references to an icon, an included scan
 * binding, content, empty and loading views, a list and a title, plus four variables: two
 * adapters, callbacks and a view model. The constructor only stores these references and reserves
 * 7 observable-field slots in ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.WifiCallbacks;
import kit.clean.quick.toolful.ui.adapter.wifi.WifiDeviceAdapter;
import kit.clean.quick.toolful.ui.adapter.wifi.WifiNetworkAdapter;
import kit.clean.quick.toolful.ui.wifi.WifiViewModel;

public abstract class WifiBinding extends ViewDataBinding {

    public WifiDeviceAdapter deviceAdapter;
    public WifiNetworkAdapter networkAdapter;
    public WifiCallbacks callbacks;
    public WifiViewModel viewModel;

    /**
     * Holds the constructor's iconView; the constructor's titleView goes into title.
     */
    public final ImageView iconRes;
    public final ScanBinding scanBinding;
    public final View contentView;
    public final View emptyView;
    public final View loadingView;
    public final RecyclerView recyclerView;
    public final TextView title;

    public WifiBinding(
        Object component,
        View rootView,
        ImageView iconView,
        ScanBinding scanBinding,
        View contentView,
        View emptyView,
        View loadingView,
        RecyclerView recyclerView,
        TextView titleView
    ) {
        super(component, rootView, 7);
        this.iconRes = iconView;
        this.scanBinding = scanBinding;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.title = titleView;
    }
}
