/*
 * Binds the similar-files screen. View-model observables and live data set the action button's
 * text, enabled state and visibility, the title text, and the included scanner binding's icon,
 * label, progress and visibility, while the adapter goes to the recycler. executeBindings
 * registers each observable in a numbered slot, onFieldChange turns a change in a slot back into a
 * dirty bit, and the next pass refreshes only what those bits touch. Total size is live data, so
 * its updates arrive once a lifecycle owner is set; that owner is forwarded to the scanner binding
 * too. Clicks on the search image and the action button reach onClick, which uses the presenter.
 */
package app.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.dialog.DocumentActionDialog;
import app.ids.IdRes;
import app.ids.LayoutRes;
import app.ids.StringRes;
import app.observable.ObservableText;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.ui.adapter.similar.SimilarFileAdapter;
import kit.clean.quick.toolful.ui.similar.SimilarAc;
import kit.clean.quick.toolful.ui.similar.SimilarViewModel;
import similar.SimilarCleanClick;
import similar.SimilarPresenter;
import utils.Analytics;

/**
 * Dirty bits: 1 scanIcon, 2 totalSize, 4 scanner layout, 8 canDelete, 16 scanProgress, 32
 * scanText, 64 viewModel, 128 presenter, 256 adapter and 512 full rebind. Each view-model value
 * mask adds 64 and 512, for example 577 = 512 + 64 + 1.
 */
public final class SimilarBindingImpl extends SimilarBindingBase implements ClickHandler {
    /**
     * Sized to the seven binding slots; it records which slot receives an included layout's
     * binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Listener 1 serves the search image and listener 2 the action button, and onClick tells them
     * apart by that id.
     */
    public final ClickListener mClickHandler;
    public final ClickListener mCallback10;
    public long mDirtyFlags;
    public final RecyclerView recyclerView;

    static {
        // Under the root at index 0, the included scanner_ layout is bound into slot 5 as a
        // ScanBinding.
        sIncludes.setIncludes(0, new String[]{"scanner_"}, new int[]{5}, new int[]{LayoutRes.scanner_});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.rel1, 6);
    }

    public SimilarBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private SimilarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (AppCompatButton) bindings[4], (ScanBinding) bindings[5], (TextView) bindings[2]);
        // invalidateAll below replaces this with the full-rebind bit.
        mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[6];

        this.searchImage.setTag(null);
        this.actionButton.setTag(null);
        // Makes this binding the scanner binding's parent, so the child's rebind requests are
        // routed through this one.
        this.setContainedBinding(this.scannerLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        recyclerView = (RecyclerView) bindings[3];
        recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);

        this.mClickHandler = new ClickListener(this, 1);
        this.mCallback10 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 512, so this single bit refreshes every view.
            // The scanner binding keeps its own bits, so it is invalidated as well.
            this.mDirtyFlags = 512L;
        }
        this.scannerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is still pending if only the included scanner binding has work.
        return this.scannerLayout.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each branch stores the variable, sets its bit and notifies. The view model is bit 64,
        // the presenter bit 128 and the adapter bit 256.
        if (BR.viewModel == variableId) {
            mViewModel = (SimilarViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            this.notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else if (BR.onClick == variableId) {
            mPresenter = (SimilarPresenter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            // No mask in executeBindings tests bit 128, because onClick reads the presenter when a
            // click happens.
            this.notifyPropertyChanged(BR.onClick);
            super.requestRebind();
        } else if (BR.adapter == variableId) {
            mAdapter = (SimilarFileAdapter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            this.notifyPropertyChanged(BR.adapter);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. Each handler sets
        // the dirty bit of the same power of two; for example, slot 3 sets bit 8.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelScanIcon((ObservableText) object, fieldId);
            case 1:
                return this.onChangeViewModelTotalSize((MutableLiveData<Long>) object, fieldId);

            case 2:
                return this.onChangeScannerLayout((ScanBinding) object, fieldId);
            case 3:
                return this.onChangeViewModelCanDelete((ObservableText) object, fieldId);

            case 4:
                return this.onChangeViewModelScanProgress((ObservableText) object, fieldId);
            case 5:
                return this.onChangeViewModelScanText((ObservableText) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the scanner binding's own registrations use the same lifecycle owner.
        this.scannerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SimilarViewModel viewModel = this.mViewModel;
        SimilarFileAdapter adapter = this.mAdapter;

        Integer scanIcon = null;
        String totalFormat = null;
        boolean safeUnboxCanDelete = false;

        Integer safeUnboxScanProgress = null;
        int safelUnboxSimilarCount = 0;

        String itemCount = null;

        String switchScanText = null;
        int repeatedDocumentTxt = 0;
        // Mask 635 joins every view-model mask below, so a pass caused only by the adapter or the
        // presenter skips reading the view model. For example, after an adapter is set the bits
        // are 256. Since 256 & 635 is zero and 256 & 768 is not, only the recycler is updated.
        if ((dirtyFlags & 635L) != 0L) {
            if ((dirtyFlags & 577L) != 0L) {
                ObservableField observableScanIcon = viewModel != null ? viewModel.scanIcon : null;
                // Registering on the current field moves slot 0 off any earlier view model's
                // field. A null view model leaves the icon null.
                this.updateRegistration(0, observableScanIcon);
                if (observableScanIcon != null) {
                    scanIcon = (Integer) observableScanIcon.get();
                }
            }

            if ((dirtyFlags & 578L) != 0L) {
                LiveData totalSize = viewModel != null ? viewModel.totalSize : null;
                // A null live data or a null value unboxes to 0. That number is formatted by
                // Analytics.formatSize and inserted into the clean_up_txt string.
                this.updateLiveDataRegistration(1, totalSize);
                long safeUnboxTotalSize = ViewDataBinding.safeUnbox(totalSize != null ? (Long) totalSize.getValue() : null);
                Object[] formatArgs = new Object[]{Analytics.formatSize(safeUnboxTotalSize)};

                totalFormat = String.format(this.actionButton.getResources().getString(StringRes.clean_up_txt), formatArgs);
            }


            if ((dirtyFlags & 584L) != 0L) {
                ObservableField observableCanDelete = viewModel != null ? viewModel.canDelete : null;
                this.updateRegistration(3, observableCanDelete);
                // A missing flag unboxes to false, which disables the action button below.
                safeUnboxCanDelete = ViewDataBinding.safeUnbox(observableCanDelete != null ? (Boolean) observableCanDelete.get() : null);
            }

            if ((dirtyFlags & 592L) != 0L) {
                ObservableField observableScanProgress = viewModel != null ? viewModel.scanProgress : null;
                this.updateRegistration(4, observableScanProgress);
                if (observableScanProgress != null) {
                    safeUnboxScanProgress = (Integer) observableScanProgress.get();
                }
                // At 100 or more the scanner is hidden and the action button shown
                boolean safeUnboxScanProgressVB = false;
                // A null scan progress unboxes to 0, so the scanner stays visible.
                if (ViewDataBinding.safeUnbox(safeUnboxScanProgress) >= 100) {
                    safeUnboxScanProgressVB = true;
                }

                if ((dirtyFlags & 592L) != 0L) {
                    if (safeUnboxScanProgressVB) {
                        dirtyFlags |= 43008L;
                    } else {
                        dirtyFlags |= 21504L;
                    }
                }

                // For example, a progress of 57 keeps the button GONE and the scanner VISIBLE, and
                // picks the scanner string for the title. A progress of 100 picks the manage
                // string instead.
                safelUnboxSimilarCount = safeUnboxScanProgressVB ? View.VISIBLE : View.GONE;
                switchScanText = safeUnboxScanProgressVB ? titleText.getResources().getString(StringRes.similar_document_manage_txt) : titleText.getResources().getString(StringRes.similar_document_scanner_txt);
                repeatedDocumentTxt = safeUnboxScanProgressVB ? View.GONE : View.VISIBLE;
            }


            if ((dirtyFlags & 608L) != 0L) {
                ObservableField observableScanText = viewModel != null ? viewModel.scanText : null;
                this.updateRegistration(5, observableScanText);
                if (observableScanText != null) {
                    itemCount = (String) observableScanText.get();
                }
            }

        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 512L) != 0L) {
            this.searchImage.setOnClickListener(this.mClickHandler);
            this.actionButton.setOnClickListener(this.mCallback10);
        }

        if ((dirtyFlags & 578L) != 0L) {
            // Set on bit 2 or the full bit; the button shows the formatted total size.
            TextViewBindingAdapter.setText(this.actionButton, totalFormat);
        }

        if ((dirtyFlags & 584L) != 0L) {
            this.actionButton.setEnabled(safeUnboxCanDelete);
        }


        if ((dirtyFlags & 592L) != 0L) {

            this.actionButton.setVisibility(safelUnboxSimilarCount);
            this.scannerLayout.getRoot().setVisibility(repeatedDocumentTxt);
            // The scan progress is passed through unboxed-free, so a null count reaches the
            // scanner's color setter as null.
            this.scannerLayout.setColor(safeUnboxScanProgress);

            TextViewBindingAdapter.setText(titleText, switchScanText);


        }

        if ((dirtyFlags & 577L) != 0L) {

            // These scanner setters only mark the child's bits. executeBindingsOn at the end
            // applies them in the same pass.
            this.scannerLayout.setIcon(scanIcon);
        }

        if ((dirtyFlags & 608L) != 0L) {

            this.scannerLayout.setLabel(itemCount);
        }

        // Mask 768 is the adapter bit or the full bit.
        if ((dirtyFlags & 768L) != 0L) {

            recyclerView.setAdapter(adapter);


        }


        // Runs the scanner binding's pending bindings now, after the setters above have marked it
        // dirty.
        ViewDataBinding.executeBindingsOn(this.scannerLayout);
    }

    @Override
    public final void onClick(int sourceId) {


        // Source 1 is the search image and source 2 the action button; any other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                SimilarPresenter presenter = this.mPresenter;

                if (presenter != null) {
                    SimilarAc activity = presenter.activity;

                    // The dialog is created on the first click and kept on the activity, so later
                    // clicks show the same instance.
                    if (activity.deleteDialog == null) {
                        activity.deleteDialog = new DocumentActionDialog(activity, new SimilarCleanClick(activity));
                    }

                    Dialog deleteDialog = activity.deleteDialog;

                    if (deleteDialog != null) {
                        deleteDialog.show();
                    }
                }
            }
        } else {
            SimilarPresenter presenter = this.mPresenter;

            if (presenter != null) {
                presenter.onSearchClick();
            }
        }
    }

    private boolean onChangeViewModelScanIcon(ObservableText observableScanIcon, int fieldId) {
        // Only a whole-object change, BR._all, marks the bit, and returning true lets the
        // framework schedule a rebind. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelTotalSize(MutableLiveData<Long> totalSize, int fieldId) {
        // Marks bit 2, so the next pass re-reads the total size and reformats the button text.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeScannerLayout(ScanBinding scannerLayout, int fieldId) {
        // No mask in executeBindings tests bit 4, so a scanner change only schedules a rebind
        // pass; the scanner applies its own values.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelCanDelete(ObservableText observableCanDelete, int fieldId) {
        // Bit 8 makes the next pass re-read the delete flag and the button's enabled state.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelScanProgress(ObservableText observableScanProgress, int fieldId) {
        // Bit 16 makes the next pass re-evaluate the progress, and with it the visibilities, the
        // title and the scanner progress.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelScanText(ObservableText observableScanText, int fieldId) {
        // Bit 32 makes the next pass re-read the scan text for the scanner label.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }


}
