/*
 * Implements the two-text dialog binding. The constructor maps four views, creates two
 * ClickListeners with source ids 1 and 2, and marks everything dirty. executeBindings only
 * attaches those listeners. The ActionItem is never copied into views; it is read when a click
 * arrives, and onClick then calls start or reset on its dialog's callback and dismisses the
 * dialog.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.dialog.ActionItem;
import app.dialog.DocumentActionDialog;
import app.ids.IdRes;
import app.registry.Callback;
import kit.clean.quick.toolful.BR;

public final class ActionDialogBindingImpl extends ActionDialogBinding implements ClickHandler {

    /**
     * content_txt is located by resource id rather than by binding tag and lands in slot 3 of the
     * objects array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Each listener calls back into onClick with its number, 1 for the title and 2 for the content
     * text, which is how onClick tells them apart.
     */
    public final ClickListener mCallback1;

    public final ClickListener mCallback2;

    /**
     * Bit 1 means the item changed and bit 2 means a full invalidate; executeBindings acts only on
     * bit 2.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.content_txt, 3);
    }

    public ActionDialogBindingImpl(View root, DataBindingComponent bind) {
        // Four slots: 0 is the root ConstraintLayout, 1 the title, 2 the content text and 3 the
        // id-mapped view.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 4, null, sViewsWithIds));
    }

    private ActionDialogBindingImpl(DataBindingComponent bind, View root, Object[] objects) {
        super(bind, root, (TextView) objects[1], (TextView) objects[2]);
        TextView contentTxt = (TextView) objects[3];
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // Replaces the -1 set above with bit 2 alone, so the first pass attaches the click
        // listeners.
        this.invalidateAll();
    }

    public final void setItem(ActionItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 makes hasPendingBindings true, although no view depends on the item.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.itemState);
        super.requestRebind();
    }

    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.titleText.setOnClickListener(this.mCallback1);
            this.contentText.setOnClickListener(this.mCallback2);
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only BR.itemState is accepted, and its value must be an ActionItem or the cast throws
     * ClassCastException.
     */
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (BR.itemState != variableId) {
            handled = false;
        } else {
            this.setItem((ActionItem) variable);
            handled = true;
        }

        return handled;
    }

    @Override
    public final void onClick(int sourceId) {
        ActionItem item;
        DocumentActionDialog handler;
        Callback callback;
        switch (sourceId) {
            case 1:
                item = this.item;
                if (item != null) {
                    handler = item.dialog;
                    callback = (Callback) handler.callback;
                    if (callback != null) {
                        callback.start();
                    }

                    // The dialog is dismissed even when no callback is set; with a null item
                    // nothing happens at all.
                    handler.dismiss();
                }
                break;
            // Content click: same as the title, but it calls reset, which deletes.
            case 2:
                item = this.item;
                if (item != null) {
                    handler = item.dialog;
                    callback = (Callback) handler.callback;
                    if (callback != null) {
                        callback.reset();
                    }

                    handler.dismiss();
                }
        }

    }
}
