/*
 * Drives a loading screen from a LoadViewModel: a ProgressBar follows the model's progress field
 * and a container is hidden while isLoading is true. setVariable stores the model and sets bit 4;
 * invalidateAll sets bit 8. The two ObservableFields, once registered in executeBindings under
 * slots 0 and 1, report changes through onFieldChange, which sets bit 1 or bit 2. executeBindings
 * takes and clears the flags under the lock, then updates only the views whose inputs changed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.ui.splash.LoadViewModel;

public final class LoadingBinding extends SingleViewBinding {

    public final LinearLayout container;
    public long mDirtyFlags;

    public LoadingBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: 0 the root RelativeLayout, 1 the container, 2 the ProgressBar; no extra id
        // table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped once so they can be handed to the superclass constructor.
    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ProgressBar) bindings[2]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout)bindings[0]).setTag(null);
        this.container = (LinearLayout)bindings[1];
        this.container.setTag(null);
        ((ProgressBar)this.contentView).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long jq = 0L;
        int progress = 0;
        boolean loading = false;
        int loading_ChangeCounters = 0;
        synchronized (this) {
            jq = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model may still be null; the branches below then unbox null to 0 and false.
        LoadViewModel viewModel = (LoadViewModel) this.viewModel;
        // 0xf is any of bits 1, 2, 4 and 8; 0xd (1, 4, 8) covers progress and 0xe (2, 4, 8) covers
        // loading, so a change to one field skips the other's work. For example, flags of 2 from
        // an isLoading change update visibility only.
        if ((0xfL & jq) != 0L) {
            progress = 0;
            if ((0xdL & jq) != 0L) {
                ObservableField<Integer> progress_value = null;
                if (viewModel != null) {
                    progress_value = viewModel.progress;
                }
                // Registering slot 0 on every pass makes the current model's field the observed
                // one, so its later set calls arrive in onFieldChange with id 0.
                this.updateRegistration(0, progress_value);
                progress = ViewDataBinding.safeUnbox((Integer) (progress_value != null ? (Integer) progress_value.get() : null));
            }
            if ((0xeL & jq) != 0L) {
                ObservableField<Boolean> loading_value = null;
                if (viewModel != null) {
                    loading_value = viewModel.isLoading;
                }
                this.updateRegistration(1, loading_value);
                Boolean safeGet = loading_value != null ? (Boolean) loading_value.get() : null;
                loading = ViewDataBinding.safeUnbox(safeGet);
                if ((0xeL & jq) != 0L) {
                    jq |= (loading ? (8 << 2) : (4 << 2));
                }
                // 8 and 0 are View.GONE and View.VISIBLE: the container is hidden while loading
                // and shown otherwise, including when the model or its value is null.
                loading_ChangeCounters = loading ? 8 : 0;
            }
        }
        if ((0xeL & jq) != 0L) {
            this.container.setVisibility(loading_ChangeCounters);
        }
        if ((0xdL & jq) != 0L) {
            ((ProgressBar) this.contentView).setProgress(progress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int arg1, Object arg2, int arg3) {
        boolean flag = false;
        boolean bol = false;
        switch (arg1) {
            case 1: {
                // Only the whole-value notification (BR._all) that an ObservableField sends on set
                // is acted on; returning true asks the base class to schedule a rebind.
                if (arg3 != BR._all) {
                    return bol;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            // Slot 0 is the progress field, so it marks bit 1.
            case 0: {
                if (arg3 != BR._all) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            // Unknown slots report no change.
            default: {
                return flag;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableData) {
        boolean stateChanged = false;
        if(BR.viewModel == variableId) {
            this.viewModel = (LoadViewModel)variableData;
            synchronized(this) {
                // Bit 4 refreshes both outputs, because both fields come from the new model.
                this.mDirtyFlags |= 0x4L;
            }

            this.notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            stateChanged = true;
        }
        return stateChanged;
    }
}
