/*
 * Binds one document row from a DocumentInfo: checked drives the check box, name fills titleText,
 * size reaches sizeText through Analytics.setSizeText, and loading swaps the check box for a
 * progress bar. The setter and invalidateAll mark the binding dirty and request a rebind, and
 * executeBindings recomputes and writes all five view properties in one pass.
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

/**
 * checkBox and progressBar are superclass fields filled from slots 3 and 4; this class adds the
 * two text views and the dirty flags.
 */
public final class DocumentCheckBindingImpl extends DocumentCheckBinding {

    /**
     * Maps views that have no binding expression to their slot in the array from mapBindings.
     * Slots 5 and 6 come after the bound views in slots 0 to 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        android.util.SparseIntArray iArray = sViewsWithIds = new android.util.SparseIntArray();
        iArray.put(app.ids.IdRes.question_img, 5);
        iArray.put(app.ids.IdRes.lay1, 6);
    }

    public long dirtyFlags;

    public final android.widget.TextView sizeText;

    public final android.widget.TextView titleText;

    public DocumentCheckBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has 7 slots, so every index read in the constructor must stay below 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DocumentCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (CheckBox) os[3], (ProgressBar) os[4]);
        // All bits are set so nothing counts as clean before the first pass. invalidateAll then
        // narrows this to bit 2.
        dirtyFlags = -1L;
        // Slots 5 and 6 are cast to ImageView and LinearLayout but not stored; another view type
        // at those slots fails here with ClassCastException.
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) os[6];
        android.widget.ImageView imageView = (android.widget.ImageView) os[5];
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the views are held.
        checkBox.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) os[0]).setTag(null);
        titleText = (android.widget.TextView) os[1];
        titleText.setTag(null);
        sizeText = (android.widget.TextView) os[2];
        sizeText.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means every change has been bound; the constructor's -1 and any later bit both
            // read as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind. Together with bit 1 it forms the 0x3 mask that
            // executeBindings checks.
            dirtyFlags = 2L;
        }
        // requestRebind defers executeBindings to a later frame, so several changes in a row yield
        // one pass.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.data is accepted and its value is cast to DocumentInfo; other ids return false
        // and leave the flags alone.
        boolean variableSet = true;
        if (BR.data == variableId) {
            bindDocumentInfo((kit.clean.quick.toolful.data.bean.DocumentInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void bindDocumentInfo(@Nullable kit.clean.quick.toolful.data.bean.DocumentInfo DocumentInfo) {
        // The field is assigned before the bit, so the pass that sees bit 1 reads the new item.
        this.documentInfo = DocumentInfo;
        synchronized (this) {
            // Bit 1 marks the new item. The rebind is requested only after observers of property 7
            // are told.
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
        long fileSize = 0;
        boolean loading = false;
        boolean selected = false;
        boolean notLoading = false;
        int progressVisibility = 0;
        int checkBoxVisibility = 0;
        String title = null;
        synchronized (this) {
            // Copy and clear under the lock, so a setter that runs during this pass leaves its bit
            // for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once after the flags are taken; a later bindDocumentInfo sets bit 1 again and
        // queues another pass.
        kit.clean.quick.toolful.data.bean.DocumentInfo documentInfo = this.documentInfo;

        // With a null documentInfo the defaults stay: unchecked, null title, size 0 and not
        // loading. The check box then shows and the progress bar is gone.
        if ((dirtyFlags & 0x3L) != 0) {
            // read documentInfo.checked
            selected = (documentInfo != null) ? documentInfo.getChecked() : false;
            // read documentInfo.name
            title = (documentInfo != null) ? documentInfo.getName() : null;
            // read documentInfo.loading
            loading = (documentInfo != null) ? documentInfo.getLoading() : false;
            // read documentInfo.size
            fileSize = (documentInfo != null) ? documentInfo.getSize() : 0;


            // These branch bits go only into the local copy and are not read again in this method.
            if ((dirtyFlags & 0x3L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read !documentInfo.loading
            notLoading = !loading;
            // read documentInfo.loading ? View.VISIBLE : View.GONE
            progressVisibility = (loading) ? android.view.View.VISIBLE : android.view.View.GONE;

            if ((dirtyFlags & 0x3L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read !documentInfo.loading ? View.VISIBLE : View.INVISIBLE
            checkBoxVisibility = (notLoading) ? android.view.View.VISIBLE :
                    android.view.View.INVISIBLE;
        }
        // Values were computed under the same mask above, so both blocks run together or not at
        // all.
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter's setChecked only calls setChecked on the view when the state differs,
            // so an unchanged value fires no change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            // INVISIBLE, unlike GONE, keeps the check box's space in the layout while the progress
            // bar shows.
            this.checkBox.setVisibility(checkBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            // Formatting is left to Analytics.setSizeText; with no item it receives 0.
            utils.Analytics.setSizeText(this.sizeText, fileSize);
            this.progressBar.setVisibility(progressVisibility);
        }
    }
}
