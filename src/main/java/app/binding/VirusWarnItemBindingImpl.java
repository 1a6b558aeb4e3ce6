/*
 * Binds one VirusInfo to a row. The path text shows the app name for an app entry and the apk path
 * otherwise, and the action button reads solve or delete to match. setVirusInfo, also reached
 * through setVariable, stores the info, sets bit 0x1 and requests a rebind; invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the lock, then adds bits to its local copy
 * that choose which AppInfo field to read, so each pass reads only one of them. No observable
 * fields are registered, so edits inside a VirusInfo appear only after another setVirusInfo or
 * invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.StringRes;
import com.trustlook.sdk.data.AppInfo;
import kit.clean.quick.toolful.BR;

public final class VirusWarnItemBindingImpl extends VirusWarnItemBinding {

    /**
     * This field only ever holds 0x1 (virusInfo) and 0x2 (full pass). The bits 0x4 to 0x20 are
     * added only to the local copy in executeBindings.
     */
    public long dirtyFlags;

    public final android.widget.TextView pathText;

    public VirusWarnItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root, 1 the path text and 2 the action button. No unbound views
        // are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private VirusWarnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (Button) os[2]);
        // Starts with every bit set. invalidateAll at the end of the constructor replaces that
        // value with 0x2.
        dirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) os[0]).setTag(null);
        pathText = (android.widget.TextView) os[1];
        pathText.setTag(null);
        actionButton.setTag(null);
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
            // 0x2 lies inside the 0x3 mask, so a full pass recomputes both texts even while
            // virusInfo is null.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is handled. A value for id 7 that is not a VirusInfo throws
        // ClassCastException.
        if (BR.data == variableId) {
            setVirusInfo((kit.clean.quick.toolful.data.bean.virus.VirusInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVirusInfo(@Nullable kit.clean.quick.toolful.data.bean.virus.VirusInfo VirusInfo) {
        this.virusInfo = VirusInfo;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered fields, a change has nothing to mark.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setVirusInfo that arrives during this pass
            // set 0x1 again and schedule a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String pathTextValue = null;
        kit.clean.quick.toolful.data.bean.virus.VirusInfo virusInfo = this.virusInfo;
        String buttonText = null;
        String appName = null;
        String apkPath = null;
        boolean virusInfoApp = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // read virusInfo.isApp
            virusInfoApp = (virusInfo != null) ? virusInfo.isApp : false;
            // 0x28 is bits 0x20 and 0x8; 0x14 is bits 0x10 and 0x4. Bit 0x8 later selects reading
            // the app name, and bit 0x4 the apk path.
            if ((dirtyFlags & 0x3L) != 0) {
                if (virusInfoApp) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }
            // read virusInfo.isApp ? @string/solve_txt : @string/delete_txt
            buttonText = ((virusInfoApp) ? (this.actionButton.getResources().getString(StringRes.solve_txt)) : (this.actionButton.getResources().getString(StringRes.delete_txt)));
        }

        // This block reads only the field the row will show. For example, isApp true sets 0x28, so
        // getAppName is called and apkPath stays null.
        if ((dirtyFlags & 0xcL) != 0) {
            // The 0xc test passes whenever the 0x3 block ran, because that block always adds
            // either 0x4 or 0x8.
            AppInfo virusInfoAppInfo = (virusInfo != null) ? virusInfo.appInfo : null;
            // read virusInfo.appInfo.appName
            appName = ((dirtyFlags & 0x8L) != 0 && virusInfoAppInfo != null) ? virusInfoAppInfo.getAppName() : null;
            // read virusInfo.appInfo.apkPath
            apkPath = ((dirtyFlags & 0x4L) != 0 && virusInfoAppInfo != null) ? virusInfoAppInfo.getApkPath() : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // App entries show the app name and other entries show the apk path. A null virusInfo
            // or appInfo gives null text.
            pathTextValue = virusInfoApp ? appName : apkPath;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written together under 0x3, so the path and the button label come
            // from the same virusInfo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pathText, pathTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
    }
}
