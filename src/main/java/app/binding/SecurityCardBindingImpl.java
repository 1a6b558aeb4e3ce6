/*
 * Implements the card binding. The constructor maps six views, exposes actionText and creates one
 * ClickListener with source id 1. executeBindings attaches that listener on a full invalidate. The
 * CardModel is never written into views; it is read on each click, and onClick calls its
 * onActionClick when it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.registry.CardModel;
import app.ids.IdRes;
import kit.clean.quick.toolful.BR;

public final class SecurityCardBindingImpl extends SecurityCardBinding implements ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    public final ClickListener mCallback1;

    /**
     * Bit 1 marks a new CardModel and bit 2 a full invalidate; only bit 2 changes views.
     */
    public long mDirtyFlags;

    static {
        // These views are found by resource id and placed in slots 2 to 5 of the objects array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.warn_img, 2);
        sViewsWithIds.put(IdRes.wran_txt, 3);
        sViewsWithIds.put(IdRes.safe_txt, 4);
        sViewsWithIds.put(IdRes.ad_layer, 5);
    }

    public SecurityCardBindingImpl(View root, DataBindingComponent bind) {
        // Six slots: 0 is the root ConstraintLayout, 1 actionText, and 2 to 5 the id-mapped views.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 6, null, sViewsWithIds));
    }

    private SecurityCardBindingImpl(DataBindingComponent bind, View root, Object[] objects) {
        super(bind, root, (TextView) objects[1]);
        CardView adLayer = (CardView) objects[5];
        TextView safeText = (TextView) objects[4];
        ImageView warnImage = (ImageView) objects[2];
        TextView warnText = (TextView) objects[3];
        this.mDirtyFlags = -1L;
        this.actionText.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    public final void setCardModel(CardModel cardModel) {
        this.cardModel = cardModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // The model is announced under BR.onClick, the same id that setVariable accepts for it.
        this.notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.actionText.setOnClickListener(this.mCallback1);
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
            // Replacing the -1 set in the constructor with 2 makes the first pass attach the
            // listener.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (BR.onClick == variableId) {
            this.setCardModel((CardModel) variable);
            handled = true;
        } else {

            handled = false;
        }

        return handled;
    }

    /**
     * sourceId is not checked, because with one listener every click comes from actionText.
     */
    @Override
    public final void onClick(int sourceId) {
        CardModel cardModel = this.cardModel;

        if (cardModel != null) {
            cardModel.onActionClick();
        }

    }
}
