/*
 * Binds a dialog layout whose root, title and image each dismiss the dialog held by a DialogItem,
 * after first calling its listener. The constructor maps the views, creates three ClickListener
 * objects with source ids 1 to 3, and calls invalidateAll, so the first executeBindings attaches
 * them. A tap reaches onClick with its id, which reads the current item at that moment, so
 * replacing the item through setDialogItem or setVariable needs no new listener wiring.
 * mDirtyFlags is shared state guarded by synchronized blocks: bit 1 marks a new item, bit 2 a full
 * invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import dialog.DialogItem;
import app.dialog.NoticeDialog;
import app.ids.IdRes;
import app.registry.Callback;
import kit.clean.quick.toolful.BR;

public final class CardDialogBinding extends TextDialogBinding implements ClickHandler {

    /**
     * Layout ids that carry no binding expression, each paired with its slot (3 to 8) in the array
     * built by mapBindings; slots 0 to 2 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ClickListener mCallback63;
    public final ClickListener mCallback64;
    public final ClickListener mCallback65;
    public final LinearLayout mboundView0;
    public long mDirtyFlags;
    public final ImageView mboundView2;

    static {
        final SparseIntArray ids2 = new SparseIntArray();
        ids2.put(IdRes.cons, 3);
        ids2.put(IdRes.bg, 4);
        ids2.put(IdRes.content_img, 5);
        ids2.put(IdRes.lay_hint, 6);
        ids2.put(IdRes.title, 7);
        ids2.put(IdRes.content_txt, 8);
        sViewsWithIds = ids2;
    }

    public CardDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots are allocated, one for each index 0 to 8 used by the bound views and
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // The views are mapped once so they can be handed to the superclass constructor.
    private CardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        // Starting at -1 marks every bit dirty until invalidateAll, at the end of this
        // constructor, replaces it with 2.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        ImageView contentView = (ImageView)bindings[2];
        this.mboundView2 = contentView;
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Id 2 goes on titleView, id 3 on the image and id 1 on the root, as wired in
        // executeBindings; onClick gives ids 1 and 3 the same start action and id 2 a reset.
        this.mCallback64 = new ClickListener(this, 2);
        this.mCallback65 = new ClickListener(this, 3);
        this.mCallback63 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        DialogItem item;
        switch (sourceId) {
            // Root tap: starts the listener if one is registered, then dismisses either way; a
            // null item makes the tap do nothing.
            case 1:
                item = this.item;
                if(item != null) {
                    NoticeDialog dialog = item.dialog;
                    Callback listener = dialog.getListener();
                    if(listener != null) {
                        listener.start();
                    }
                    dialog.dismiss();
                }
                break;
            // Title tap: reset instead of start, with the same null checks and the same dismissal.
            case 2:
                item = this.item;
                if(item != null) {
                    NoticeDialog dialog2 = item.dialog;
                    Callback listener2 = dialog2.getListener();
                    if(listener2 != null) {
                        listener2.reset();
                    }
                    dialog2.dismiss();
                }
                break;
            // Image tap behaves exactly like a root tap.
            case 3:
                item = this.item;
                if(item != null) {
                    NoticeDialog dialog3 = item.dialog;
                    Callback listener3 = dialog3.getListener();
                    if(listener3 != null) {
                        listener3.start();
                    }
                    dialog3.dismiss();
                }
                break;
            // Ids other than 1 to 3 are ignored.
            default:
                break;
        }
    }

    @Override
    public final void setDialogItem(DialogItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 1 records the new item; executeBindings reacts only to bit 2, since clicks read
            // this.item directly when they happen.
            this.mDirtyFlags |= 0x1L;
        }

        // Observers of the dialogModel property are told before the rebind is scheduled.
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

        // Listeners are attached on a full invalidate (bit 2), which the constructor triggers
        // once; for example, flags of 1 after setDialogItem leave the views untouched.
        if((jq & 2L) != 0L) {
            this.titleView.setOnClickListener(this.mCallback64);
            this.mboundView0.setOnClickListener(this.mCallback63);
            this.mboundView2.setOnClickListener(this.mCallback65);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 1 from a new item, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: the result is exactly bit 2 whatever was pending before.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableData) {
        boolean variableSet = true;
        // Only the dialogModel id is accepted; a value of another type under that id fails the
        // cast with ClassCastException.
        if(BR.dialogModel == variableId) {
            this.setDialogItem((DialogItem)variableData);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
