/*
 * Declares a device list row with name, MAC and IP TextViews plus a DeviceInfo slot. Unlike the
 * other bindings here, the constructor takes the root first and the binding component last, so
 * argument order matters when subclassing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.trustlook.wifisdk.deviceinfo.DeviceInfo;

public abstract class DeviceItemBinding extends ViewDataBinding {

    public final TextView nameText;

    public final TextView macText;

    public final TextView ipText;

    public DeviceInfo deviceInfo;

    public DeviceItemBinding(View root, TextView macText, TextView ipText, TextView nameText, Object dataBindingComponent) {
        super(dataBindingComponent, root, 0);
        this.macText = macText;
        this.ipText = ipText;
        this.nameText = nameText;
    }

    public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);
}
