/*
 * Displays a CleanFileTrashInfo's type string in the item's TextView. Setters mark bits in
 * dirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one locked step. It writes the text only when bit 0x1 (new data) or bit 0x2 (full
 * invalidation) is present.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo;

public final class CleanTrashItemBindingImpl extends CleanTrashItemBinding {


    /**
     * Bit 0x1 means trashInfo was replaced, and bit 0x2 means everything must be rebound. Zero
     * means the views are current.
     */
    public long dirtyFlags;


    public CleanTrashItemBindingImpl(@NonNull View root,
                                     @Nullable DataBindingComponent bindingComponent) {
        // mapBindings scans the root for 2 views: index 0 is the root ConstraintLayout and index 1
        // is the name TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CleanTrashItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root,
                (TextView) os[1]);
        dirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) os[0]).setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 2, so the first executeBindings writes the text even if
        // no data was ever set.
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
            setTrashInfo((kit.clean.quick.toolful.data.bean.CleanFileTrashInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTrashInfo(@Nullable CleanFileTrashInfo TrashInfo) {
        this.trashInfo = TrashInfo;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags while holding the lock keeps bits safe: a setter running
        // meanwhile sets fresh bits that the next pass will see instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String trashInfoTypeStr = null;
        kit.clean.quick.toolful.data.bean.CleanFileTrashInfo trashInfo = this.trashInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no trashInfo, the label is set with null text.
            if (trashInfo != null) {

                trashInfoTypeStr = trashInfo.getTypeStr();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, trashInfoTypeStr);
        }
    }
}
