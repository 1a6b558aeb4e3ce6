/*
 * Binds a dialog with three texts: tapping the title starts the NoticeDialog listener from an
 * ActionItem, tapping the subtitle resets it, and either tap dismisses the dialog, while the
 * action text shows a string. The constructor maps five views, creates ClickListeners with ids 1
 * and 2, and invalidates, so the first executeBindings attaches them. setText marks bit 1 and
 * setActionItem bit 2 of mDirtyFlags; executeBindings clears the flags and acts on bits 1 and 4.
 * onClick reads actionItem when tapped, so changing it needs no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import dialog.ActionItem;
import app.dialog.NoticeDialog;
import app.ids.IdRes;
import app.registry.Callback;
import kit.clean.quick.toolful.BR;

public final class TitleDialogBinding extends TextActionBinding implements ClickHandler {

    /**
     * One unbound id, placed at slot 4 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    public long mDirtyFlags;

    static {
        final SparseIntArray ids2 = new SparseIntArray();
        ids2.put(IdRes.title, 4);
        sViewsWithIds = ids2;
    }

    public TitleDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once so they can be handed to the superclass constructor.
    private TitleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleView, slot 3 subtitleView and slot 1 actionView; slot 0 is the root.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        // In executeBindings, id 1 is attached to titleView and id 2 to subtitleView.
        this.mCallback4 = new ClickListener(this, 1);
        this.mCallback5 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        NoticeDialog dialog;
        ActionItem item;
        Callback listener;
        switch (sourceId) {
            case 1:
                item = this.actionItem;
                // A null item makes the tap a no-op; otherwise the dismissal follows whether or
                // not a listener exists.
                if(item != null) {
                    dialog = item.dialog;
                    listener = dialog.getListener();
                    if(listener != null) {
                        listener.start();
                    }
                    dialog.dismiss();
                }
                break;
            case 2:
                // Same null checks as id 1, but the listener is reset instead of started.
                item = this.actionItem;
                if(item != null) {
                    dialog = item.dialog;
                    listener = dialog.getListener();
                    if(listener != null) {
                        listener.reset();
                    }
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void setActionItem(ActionItem actionItem) {
        this.actionItem = actionItem;
        synchronized(this) {
            // Bit 2 is announced but not consulted in executeBindings; clicks read actionItem
            // directly.
            this.mDirtyFlags |= 0x2L;
        }

        // Reported under dialogModel, the id that setVariable maps to this setter.
        this.notifyPropertyChanged(BR.dialogModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long jq;
        synchronized(this) {
            jq = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String itemModelText = this.text;
        // Bit 4 comes only from invalidateAll, so the listeners are set at construction and again
        // on each later full invalidate.
        if((jq & 4L) != 0L) {
            this.titleView.setOnClickListener(this.mCallback4);
            this.subtitleView.setOnClickListener(this.mCallback5);
        }
        // Mask 5: a new text (bit 1) or a full invalidate (bit 4) rewrites actionView; a null text
        // is passed through as is.
        if((5L & jq) != 0L) {
            TextViewBindingAdapter.setText((TextView)this.actionView, (CharSequence)itemModelText);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        // Reported under the title id although it sets text; setVariable uses the same id to route
        // here.
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableData) {
        boolean variableSet = true;
        // Any id other than title or dialogModel returns false and stores nothing.
        if(BR.title == variableId) {
            this.setText((String)variableData);
        } else if(BR.dialogModel == variableId) {
            this.setActionItem((ActionItem)variableData);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
