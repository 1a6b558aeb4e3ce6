/*
 * Binds a FunctionInfo's resource id to the icon and its name to a title TextView, which this
 * class finds itself at slot 2. Changes are queued through dirtyFlags: bit 0x1 comes from
 * setFunctionInfo and bit 0x2 from invalidateAll. executeBindings clears them under the lock
 * before touching any view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.FunctionInfo;

public final class FunctionIconBindingImpl extends FunctionIconBinding {

    /**
     * Read and written under synchronized(this) everywhere except the constructor.
     */
    public long dirtyFlags;

    public final android.widget.TextView titleText;

    public FunctionIconBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns three views: the root LinearLayout at 0, the icon at 1 and the title
        // at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FunctionIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (ImageView) os[1]);
        dirtyFlags = -1L;
        iconView.setTag(null);
        ((android.widget.LinearLayout) os[0]).setTag(null);
        titleText = (android.widget.TextView) os[2];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning executeBindings has work left.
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
            setFunctionInfo((FunctionInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFunctionInfo(@Nullable FunctionInfo FunctionInfo) {
        this.functionInfo = FunctionInfo;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 full-rebind bit from being lost when data arrives before
            // the rebind runs.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int functionInfoResId = 0;
        kit.clean.quick.toolful.data.bean.FunctionInfo functionInfo = this.functionInfo;
        java.lang.String functionInfoName = null;

        // Example: after setFunctionInfo alone the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so
        // both views update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (functionInfo != null) {
                // read functionInfo.resId
                functionInfoResId = functionInfo.getResId();
                // read functionInfo.name
                functionInfoName = functionInfo.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ui.IconBinder.bindIcon(this.iconView, functionInfoResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, functionInfoName);
        }
    }
}
