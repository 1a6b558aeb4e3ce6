/*
 * Binds a splash view model's scan count into a progress bar and its scan details into a title
 * text. Setting the view model, or a change in either observable, sets a dirty bit and requests a
 * rebind. executeBindings snapshots and clears the bits, re-registers the observables in slots 0
 * and 1, and updates only the affected view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.observable.ObservableText;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.ui.splash.SplashViewModel;

public final class SplashBindingImpl extends SingleViewBinding {
    /**
     * Bit 1 is the scan count, 2 the details, 4 the view model and 8 a full rebind.
     */
    public long mDirtyFlags;
    public final TextView titleText;

    public SplashBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Three slots with no id map: 0 is the root, 1 the progress bar and 2 the title, all found
        // by layout tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ProgressBar) bindings[1]);
        this.mDirtyFlags = -1L;

        ((RelativeLayout) bindings[0]).setTag(null);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.contentView.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 above with the full-rebind bit and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks 13 and 14, so both views refresh.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (BR.viewModel == variableId) {
            this.viewModel = (SplashViewModel) variable;
            synchronized (this) {
                // Bit 4 is in both masks, so a new view model re-reads and re-registers both
                // observables.
                this.mDirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the scan count and slot 1 the details, matching the updateRegistration
        // calls.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelScanCount((ObservableText) object, fieldId);

            case 1:
                return this.onChangeViewModelScanDetails((ObservableText) object, fieldId);

            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SplashViewModel viewModel = (SplashViewModel) this.viewModel;

        int progress = 0;

        String detailsText = null;

        // Mask 15 covers every bit, so the observables are read only when something is dirty.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField observableScanCount = viewModel != null ? viewModel.scanCount : null;
                this.updateRegistration(0, observableScanCount);
                // A null field or value gives 0. For example, a change in the count to 35 sets bit
                // 1. Since 1 & 13 is nonzero the bar shows 35, and since 1 & 14 is zero the title
                // is left alone.
                progress = ViewDataBinding.safeUnbox(observableScanCount != null ? (Integer) observableScanCount.get() : null);
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField observableScanDetails = viewModel != null ? viewModel.scanDetails : null;
                this.updateRegistration(1, observableScanDetails);
                if (observableScanDetails != null) {
                    detailsText = (String) observableScanDetails.get();
                }
            }
        }

        if ((dirtyFlags & 14L) != 0L) {
            // Null details, or a null view model, clear the title text.
            TextViewBindingAdapter.setText(this.titleText, detailsText);
        }

        if ((dirtyFlags & 13L) != 0L) {
            ((ProgressBar) this.contentView).setProgress(progress);
        }

    }


    /**
     * Follows the same rule as the details handler: only BR._all marks the bit and returns true.
     */
    private boolean onChangeViewModelScanCount(ObservableText observableScanCount, int fieldId) {
        boolean variableSet = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeViewModelScanDetails(ObservableText observableScanDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }
}
