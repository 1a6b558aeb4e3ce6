/*
 * Renders one CleanFileTrashInfo as a row whose checkbox, name, size and progress indicator follow
 * the item's state. setTrashInfo marks bit 0x1 and invalidateAll marks bit 0x2 in dirtyFlags.
 * executeBindings takes those bits under the lock and reads the name, checked flag, loading flag
 * and size. It then derives both visibilities from loading, so exactly one of the checkbox and the
 * progress bar is shown.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo;

public final class TrashCheckItemBindingImpl extends TrashCheckItemBinding {


    /**
     * Maps the lay1 container id to slot 5, so mapBindings collects that LinearLayout alongside
     * the tagged views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        final android.util.SparseIntArray iArray;
        iArray = new android.util.SparseIntArray();
        iArray.put(app.ids.IdRes.lay1, 5);
        sViewsWithIds = iArray;
    }

    public long dirtyFlags;

    public final android.widget.TextView nameText;

    public final android.widget.TextView sizeText;

    public TrashCheckItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root ConstraintLayout, 1 the name, 2 the size, 3 the checkbox, 4 the
        // progress bar and 5 lay1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TrashCheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (CheckBox) os[3], (ProgressBar) os[4]);
        dirtyFlags = -1L;
        // The LinearLayout is only cast and is not stored.
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) os[5];
        selectBox.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) os[0]).setTag(null);
        nameText = (android.widget.TextView) os[1];
        nameText.setTag(null);
        sizeText = (android.widget.TextView) os[2];
        sizeText.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x2, so the first pass fills every view even with no
        // item set.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean trashInfoIsCheck = false;
        boolean trashInfoLoading = false;
        boolean notLoading = false;
        String trashInfoName = null;
        long trashInfoSize = 0;
        kit.clean.quick.toolful.data.bean.CleanFileTrashInfo trashInfo = this.trashInfo;
        int progressVisibility = 0;
        int checkBoxVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null trashInfo keeps the defaults: unchecked, not loading, size 0 and no name. The
            // checkbox then shows and the progress bar is hidden.
            if (trashInfo != null) {
                // read trashInfo.name
                trashInfoName = trashInfo.getName();
                // read trashInfo.isCheck
                trashInfoIsCheck = trashInfo.getChecked();
                // read trashInfo.loading
                trashInfoLoading = trashInfo.getLoading();
                // read trashInfo.size
                trashInfoSize = trashInfo.getSize();
            }


            // Records the loading branch in the local snapshot only, 0x8 when loading and 0x4
            // otherwise. Both bits lie outside the 0x3 mask tested below, so they do not change
            // which views are written.
            if ((dirtyFlags & 0x3L) != 0) {
                if (trashInfoLoading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read !trashInfo.loading
            notLoading = !trashInfoLoading;
            // read trashInfo.loading ? View.VISIBLE : View.INVISIBLE
            progressVisibility = (trashInfoLoading) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;

            if ((dirtyFlags & 0x3L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read !trashInfo.loading ? View.VISIBLE : View.GONE
            checkBoxVisibility =
                    (notLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five writes run together whenever bit 0x1 or 0x2 was set, so no view keeps a
            // value from an earlier item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, trashInfoIsCheck);
            this.selectBox.setVisibility(checkBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, trashInfoName);
            // Passes the size as read, or 0 when no item is set.
            utils.Analytics.setSizeText(this.sizeText, trashInfoSize);
            this.progressBar.setVisibility(progressVisibility);
        }
    }
}
