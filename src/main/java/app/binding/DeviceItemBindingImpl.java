/*
 * Fills a device row from a DeviceInfo with the MAC address, IP address and name, writing the name
 * to two TextViews. It uses the same dirty-flag cycle as the other item bindings: setDeviceInfo
 * sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings consumes both bits before reading
 * the three getters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.trustlook.wifisdk.deviceinfo.DeviceInfo;
import kit.clean.quick.toolful.BR;

public final class DeviceItemBindingImpl extends DeviceItemBinding {


    /**
     * Maps the question_img view id to slot 5 of the array mapBindings returns, so that ImageView
     * is collected even though it is found by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    /**
     * A second name label located at slot 3. It is not on the base class, so only this
     * implementation can reach it.
     */
    public final android.widget.TextView nameText2;

    public DeviceItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are needed: indexes 0 to 4 for tagged views and 5 for the id-mapped image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot order differs from argument order: macText comes from slot 4, ipText from slot 2
        // and nameText from slot 1.
        super(root, (TextView) os[4], (TextView) os[2], (TextView) os[1], bindingComponent);
        dirtyFlags = -1L;
        // The image is cast to ImageView but not kept in a field.
        android.widget.ImageView imageView = (android.widget.ImageView) os[5];
        macText.setTag(null);
        ipText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) os[0]).setTag(null);
        nameText2 = (android.widget.TextView) os[3];
        nameText2.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setDeviceInfo((DeviceInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDeviceInfo(@Nullable DeviceInfo DeviceInfo) {
        this.deviceInfo = DeviceInfo;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ids.IdRes.question_img, 5);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String deviceInfoMacAddress = null;
        java.lang.String deviceInfoName = null;
        com.trustlook.wifisdk.deviceinfo.DeviceInfo deviceInfo = this.deviceInfo;
        java.lang.String deviceInfoIpAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null deviceInfo leaves all three strings null, and those nulls are still written
            // below.
            if (deviceInfo != null) {
                // read deviceInfo.macAddress
                deviceInfoMacAddress = deviceInfo.getMacAddress();
                // read deviceInfo.name
                deviceInfoName = deviceInfo.getName();
                // read deviceInfo.ipAddress
                deviceInfoIpAddress = deviceInfo.getIpAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macText, deviceInfoMacAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipText, deviceInfoIpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText2, deviceInfoName);
            // Both name labels receive the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, deviceInfoName);
        }
    }
}
