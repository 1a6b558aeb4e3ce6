/*
 * Binds a virus-scan screen by watching four observable fields of a VirusModel (isUIReady,
 * iconRes, progress, title) and passing their values into three included child bindings.
 * setVariable and onFieldChange only set bits in dirtyFlags. executeBindings copies and clears
 * those bits under the lock, registers observers on the fields it reads, updates the views covered
 * by the bits and then runs each child's own bindings. invalidateAll, setLifecycleOwner and
 * hasPendingBindings each reach the children as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.ids.IdRes;
import app.ids.LayoutRes;
import app.observable.ObservableText;
import app.virus.KillVirusClickHandler;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.ui.adapter.virus.VirusAdapter;
import kit.clean.quick.toolful.ui.virus.VirusModel;

/**
 * Drives three included layouts from VirusModel's observable fields. Taps on scanClickView go to
 * the handler field.
 */
public final class VirusScanBinding extends BaseBinding implements ClickHandler {

    /**
     * Eight binding slots; on the root, slot 0, the three include tags map to slots 2, 3 and 4, so
     * mapBindings puts the child bindings there.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(8);
    static {
        includedLayouts.setIncludes(0,
                new String[]{"include_virus_warn", "include_virus_complete", "scanner_"},
                new int[]{2, 3, 4},
                new int[]{LayoutRes.include_virus_warn, LayoutRes.include_virus_complete, LayoutRes.scanner_}
        );
    }

    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // Views that have ids but no binding expressions land in slots 5 to 7.
        idMap.put(IdRes.rel1, 5);
        idMap.put(IdRes.type_txt, 6);
        idMap.put(IdRes.by_txt, 7);
    }

    /**
     * Child in slot 2 that is visible while the model is not ready; it receives the handler as its
     * virus state and also the adapter.
     */
    public final VirusListBinding warnBinding;
    // The base class keeps these untyped; this layout's variables and included bindings.
    public VirusModel viewModel;
    public KillVirusClickHandler handler;
    public VirusAdapter adapter;
    /**
     * Child in slot 3 that is visible once the model is ready; it receives the handler as its card
     * model.
     */
    public final SecurityCardBinding completeBinding;
    /**
     * Child in slot 4 that receives icon, title and progress, and is hidden once progress reaches
     * 100.
     */
    public final ScanBinding scanBinding;
    /**
     * Bits 0x1 to 0x20 mark observer ids 0 to 5 (id n sets 1<<n). 0x40 is viewModel, 0x80 handler,
     * 0x100 adapter and 0x200 a full rebind. Bits from 0x400 upward only record which branch was
     * taken.
     */
    public long dirtyFlags = -1L;

    public VirusScanBinding(
        View root,
        DataBindingComponent component
    ) {
        this(root, component, mapBindings(component, root, 8, includedLayouts, idMap));
    }

    private VirusScanBinding(
        View root,
        DataBindingComponent component,
        Object[] bindings
    ) {
        // The base class receives the two included bindings and the type_txt view; the typed
        // fields below take the same array entries.
        super(component, root,
                (SecurityCardBinding) bindings[3],
                (ScanBinding) bindings[4],
                (TextView) bindings[6]
        );
        completeBinding = (SecurityCardBinding) bindings[3];
        scanBinding = (ScanBinding) bindings[4];

        // Views that get no field of their own are only type-checked
        TextView byText = (TextView) bindings[7];
        RelativeLayout relLayout = (RelativeLayout) bindings[5];
        // Links each child to this binding, so a rebind requested by a child goes through this
        // binding.
        setContainedBinding(completeBinding);
        setContainedBinding(scanBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        warnBinding = (VirusListBinding) bindings[2];
        setContainedBinding(warnBinding);
        scanClickView = (ImageView) bindings[1];
        scanClickView.setTag(null);
        setRootTag(root);


        // Source id 1; onClick ignores the id and calls the handler held at tap time, doing
        // nothing while it is null.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    public final ClickListener clickListener;

    @Override
    public final void onClick(int viewId) {
        KillVirusClickHandler handler = this.handler;
        if (handler != null) handler.onClick();
    }

    public final ImageView scanClickView;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each variable is read once here, and the rest of the pass uses these locals.
        VirusModel scanModel = this.viewModel;
        KillVirusClickHandler clickHandler = this.handler;
        VirusAdapter virusAdapter = this.adapter;

        int dangerIconVisibility = 0;
        String displayTitle = null;
        int successIconVisibility;
        int scannerVisibility;
        Integer accentColor;
        Integer currentProgress;

        // UI state management
        if ((flags & 0x25eL) != 0) {
            // 0x242 means isUIReady changed, viewModel changed, or a full rebind. A null model or
            // value counts as false. False shows warnBinding and hides completeBinding, and true swaps
            // them.
            if ((flags & 0x242L) != 0) {
                // Moves observer slot 1 to the current model's field, or clears it when the model
                // is null. A later change to that field then reaches onFieldChange with id 1.
                ObservableField readyField = scanModel != null ? scanModel.isUIReady : null;
                updateRegistration(1, readyField);
                boolean isReady = ViewDataBinding.safeUnbox(readyField != null ? (Boolean) readyField.get() : null);
                if ((flags & 0x242L) != 0) flags |= isReady ? 0xa000L : 0x5000L;
                // successIconVisibility is applied to warnBinding's root and scannerVisibility to
                // completeBinding's root.
                successIconVisibility = isReady ? View.GONE : View.VISIBLE;
                scannerVisibility = isReady ? View.VISIBLE : View.GONE;
            } else {
                // These zeros are never applied, because the matching render step needs the same
                // 0x242 mask.
                successIconVisibility = 0;
                scannerVisibility = 0;
            }

            if ((flags & 0x244L) != 0) {
                ObservableField iconField = scanModel != null ? scanModel.iconRes : null;
                // Slot 2 tracks iconRes; its Integer, which may be null, goes to
                // scanBinding.setIcon unchanged.
                updateRegistration(2, iconField);
                accentColor = iconField != null ? (Integer) iconField.get() : null;
            } else {
                accentColor = null;
            }

            if ((flags & 0x248L) != 0) {
                ObservableField progressField = scanModel != null ? scanModel.progress : null;
                // Slot 3 tracks progress; the Integer goes unchanged to scanBinding.setColor, and
                // it is unboxed only for the threshold check.
                updateRegistration(3, progressField);
                currentProgress = progressField != null ? (Integer) progressField.get() : null;
                // Null progress counts as 0. A value of 99 keeps scanBinding visible, and 100 or more
                // hides it.
                boolean isScanComplete = ViewDataBinding.safeUnbox(currentProgress) >= 100;
                if ((flags & 0x248L) != 0) flags |= isScanComplete ? 0x800L : 0x400L;
                // Otherwise dangerIconVisibility stays 0, which is View.VISIBLE.
                if (isScanComplete) dangerIconVisibility = View.GONE;
            } else {
                currentProgress = null;
            }

            if ((flags & 0x250L) != 0) {
                ObservableField titleField = scanModel != null ? scanModel.title : null;
                // Slot 4 tracks title; with no model or no field the label becomes null.
                updateRegistration(4, titleField);
                if (titleField != null) displayTitle = (String) titleField.get();
            }
        } else {
            // None of these defaults reaches a view, since each render step below needs one of the
            // bits that were all clear here.
            successIconVisibility = 0;
            scannerVisibility = 0;
            accentColor = null;
            currentProgress = null;
        }

        // UI rendering operations
        if ((flags & 0x242L) != 0) {
            completeBinding.getRoot().setVisibility(scannerVisibility);
            warnBinding.getRoot().setVisibility(successIconVisibility);
        }

        // 0x280 means the handler changed or a full rebind is due.
        if ((flags & 0x280L) != 0) {
            // The same handler object goes to both children, once as cardModel and once as
            // virusState.
            completeBinding.setCardModel(clickHandler);
            warnBinding.setVirusState(clickHandler);
        }

        if ((flags & 0x244L) != 0) scanBinding.setIcon(accentColor);
        if ((flags & 0x250L) != 0) scanBinding.setLabel(displayTitle);
        if ((flags & 0x248L) != 0) {
            scanBinding.getRoot().setVisibility(dangerIconVisibility);
            scanBinding.setColor(currentProgress);
        }

        // 0x300 means the adapter changed or a full rebind is due.
        if ((flags & 0x300L) != 0) warnBinding.setAdapter(virusAdapter);
        // Only a full rebind attaches the listener, because onClick reads the handler field each
        // time.
        if ((flags & 0x200L) != 0) scanClickView.setOnClickListener(clickListener);

        // Execute the included child bindings
        executeBindingsOn(warnBinding);
        // The children run on every pass, whatever bits were set here, and only after this binding
        // has pushed its values into them.
        executeBindingsOn(completeBinding);
        executeBindingsOn(scanBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // A change still queued in any child also counts as pending.
        if (warnBinding.hasPendingBindings()) return true;
        if (completeBinding.hasPendingBindings()) return true;
        if (scanBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORs; 0x200 alone matches every render mask in executeBindings, so
            // everything is rebound.
            dirtyFlags = 0x200;
        }
        // Each child keeps its own dirty state, so each must be invalidated as well.
        warnBinding.invalidateAll();
        completeBinding.invalidateAll();
        scanBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(
        LifecycleOwner owner
    ) {
        super.setLifecycleOwner(owner);
        warnBinding.setLifecycleOwner(owner);
        completeBinding.setLifecycleOwner(owner);
        scanBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(
        int id,
        Object value
    ) {
        boolean handled;
        // Variable id 19 is viewModel, id 4 is handler and id 1 is adapter. Any other id returns
        // false.
        if (BR.viewModel == id) {
            // A new model sets only 0x40; because every model mask includes 0x40, the next pass
            // re-reads and re-registers all four fields.
            this.viewModel = (VirusModel) value;
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            handled = true;
        } else if (BR.onClick == id) {
            this.handler = (KillVirusClickHandler) value;
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            notifyPropertyChanged(BR.onClick);
            super.requestRebind();
            handled = true;
        } else if (BR.adapter == id) {
            this.adapter = (VirusAdapter) value;
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            notifyPropertyChanged(BR.adapter);
            super.requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(
        int fieldId,
        Object field,
        int changeType
    ) {
        // Turns observer slot n into bit 1<<n when changeType is 0 and returns true; any other
        // type or slot leaves dirtyFlags as it is and returns false, and ViewDataBinding requests
        // a rebind only on true.
        boolean varBindingSuccess = false;
        switch (fieldId) {
            case 0:
                int flagPosition = 0;
                ScanBinding binding = (ScanBinding) field;
                if (changeType == flagPosition) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    varBindingSuccess = true;
                }
                break;
            // For example, a change to isUIReady arrives here, sets 0x2, and the next pass updates
            // both included roots' visibility through mask 0x242.
            case 1:
                flagPosition = 0;
                ObservableText textCase1 = (ObservableText) field;
                if (changeType == flagPosition) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    varBindingSuccess = true;
                }
                break;
            case 2:
                flagPosition = 0;
                ObservableText textCase2 = (ObservableText) field;
                if (changeType == flagPosition) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    varBindingSuccess = true;
                }
                break;
            case 3:
                flagPosition = 0;
                ObservableText textCase3 = (ObservableText) field;
                if (changeType == flagPosition) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    varBindingSuccess = true;
                }
                break;
            case 4:
                flagPosition = 0;
                ObservableText textCase4 = (ObservableText) field;
                if (changeType == flagPosition) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    varBindingSuccess = true;
                }
                break;
            case 5:
                flagPosition = 0;
                SecurityCardBinding warnCase = (SecurityCardBinding) field;
                if (changeType == flagPosition) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    varBindingSuccess = true;
                }
                break;
            default:
                varBindingSuccess = false;
        }
        return varBindingSuccess;
    }

}
