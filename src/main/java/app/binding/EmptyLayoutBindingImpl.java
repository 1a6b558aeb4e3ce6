/*
 * Binding for a layout whose only mapped view is the root ConstraintLayout. It has no variables or
 * listeners, and executeBindings only clears the dirty flag. invalidateAll sets bit 1, which makes
 * hasPendingBindings true until the next pass.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

    public long mDirtyFlags;

    public EmptyLayoutBindingImpl(View root, DataBindingComponent bind) {
        // One slot, index 0 for the root, and no id map.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 1, null, null));
    }

    private EmptyLayoutBindingImpl(DataBindingComponent bind, View root, Object[] objects) {
        super(bind, root, 0);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable as handled while storing nothing, so a caller setting any variable
     * gets true.
     */
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
