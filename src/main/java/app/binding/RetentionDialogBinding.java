/*
 * Binds a retention dialog whose two tappable texts either start or reset the FunctionHintDialog
 * listener held by a ResultState and then dismiss it, and whose summary text shows a title. The
 * constructor maps the views, creates ClickListeners with ids 1 and 2, and invalidates;
 * executeBindings attaches those listeners on a full invalidate and copies the title into
 * summaryText. setTitle and setResultState store their value and mark bits 1 and 2 of mDirtyFlags,
 * and setVariable routes to them by id. Clicks read resultState at the moment of the tap.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.dialog.FunctionHintDialog;
import app.dialog.ResultState;
import app.ids.IdRes;
import app.registry.Callback;
import kit.clean.quick.toolful.BR;
import utils.Analytics;

public final class RetentionDialogBinding extends ResultItemBinding implements ClickHandler {

    /**
     * Unbound layout ids, each paired with its slot (4 to 6) in the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ClickListener mCallback40;
    public final ClickListener mCallback41;
    public long mDirtyFlags;

    static {
        final SparseIntArray ids2 = new SparseIntArray();
        ids2.put(IdRes.cons, 4);
        ids2.put(IdRes.title, 5);
        ids2.put(IdRes.img, 6);
        sViewsWithIds = ids2;
    }

    public RetentionDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots cover indices 0 to 6; slot 0 is the root ConstraintLayout and the rest go to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once so they can be handed to the superclass constructor.
    private RetentionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[4],
                (TextView) bindings[1], (ImageView) bindings[6], (TextView) bindings[5]);
        // -1 is replaced by 4 when invalidateAll ends the constructor.
        this.mDirtyFlags = -1L;
        this.sizeText.setTag(null);
        this.nameText.setTag(null);
        this.summaryText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        // Id 1 (sizeText) starts the listener. Id 2 (nameText) resets it and logs an event.
        this.mCallback41 = new ClickListener(this, 2);
        this.mCallback40 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        FunctionHintDialog dialog;
        ResultState state;
        Callback listener;
        switch(sourceId) {
            // A null resultState makes the tap a no-op; otherwise the dialog is dismissed whether
            // or not a listener is set.
            case 1:
                state = this.resultState;
                if(state != null) {
                    dialog = state.dialog;
                    listener = dialog.listener;
                    if(listener != null) {
                        listener.start();
                    }
                    dialog.dismiss();
                }
                break;
            case 2:
                state = this.resultState;
                if(state != null) {
                    dialog = state.dialog;
                    listener = dialog.listener;
                    if(listener != null) {
                        listener.reset();
                    }
                    // The event name embeds the dialog's reportName; for example, a reportName of
                    // clean gives retention_clean_try_now. It is logged after the reset and before
                    // the dismissal.
                    Analytics.logEvent("retention_" + dialog.reportName + "_try_now");
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void setResultState(ResultState resultState) {
        this.resultState = resultState;
        synchronized(this) {
            // Bit 2 is not tested in executeBindings; only clicks use resultState, and they read
            // it at tap time.
            this.mDirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(BR.itemState);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long jq = 0L;
        synchronized(this) {
            jq = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String itemModelName = this.title;
        // Listeners are attached on the full-invalidate bit 4, which the constructor sets once.
        if((jq & 4L) != 0L) {
            this.sizeText.setOnClickListener(this.mCallback40);
            this.nameText.setOnClickListener(this.mCallback41);
        }
        // Mask 5 means title or full invalidate. summaryText receives the title, null included.
        if((5L & jq) != 0L) {
            TextViewBindingAdapter.setText((TextView)this.summaryText, (CharSequence)itemModelName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: a pending title bit is replaced, yet bit 4 alone still passes
            // the mask-5 check, so the title is reapplied.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Announced under the title id, which setVariable also uses to route here.
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableData) {
        boolean variableSet = true;
        // Any id other than title or itemState returns false and stores nothing.
        if(BR.title == variableId) {
            this.setTitle((String)variableData);
        } else if(BR.itemState == variableId) {
            this.setResultState((ResultState)variableData);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
