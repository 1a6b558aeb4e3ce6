/*
 * Binds a percent value into the card's progress bar and title text, and routes clicks on the top
 * image to the card model. Each setter stores a value, sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose bits are
 * set. The click listener is attached on the full-rebind pass, and onClick reads the current model
 * when the click happens, so the model needs no bind step of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.ids.IdRes;
import app.registry.CardModel;
import kit.clean.quick.toolful.BR;

public final class FanBindingImpl extends FanBindingBase implements ClickHandler {
    /**
     * Maps view ids to slots 4 to 6 of the bindings array, for views found by id rather than by
     * layout tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mClickHandler;
    /**
     * Bit 1 marks the card model, 2 the percent and 4 a full rebind.
     */
    public long mDirtyFlags;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.type_txt, 4);
        sViewsWithIds.put(IdRes.fan_img, 5);
        sViewsWithIds.put(IdRes.percent_liner, 6);
    }

    public FanBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root, 1 to 3 come from layout tags and 4 to 6 come from the id map
        // above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private FanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[5], (ProgressBar) bindings[2], (TextView) bindings[3]);
        // invalidateAll at the end of the constructor replaces this with the full-rebind bit.
        mDirtyFlags = -1L;

        ConstraintLayout percentLiner = (ConstraintLayout) bindings[6];
        TextView mboundView4 = (TextView) bindings[4];

        // Clears the tags that mapBindings used to locate these views.
        this.topImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);

        this.titleText.setTag(null);
        this.setRootTag(root);
        this.mClickHandler = new ClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any other pending bits, but every mask in executeBindings includes
            // bit 4, so nothing is skipped.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own bits count.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The onClick variable carries the card model and progress carries the percent. Any other
        // id returns false, so the caller knows it was not handled here.
        if (BR.onClick == variableId) {
            this.setFanModel((CardModel) variable);
        } else if (BR.progress == variableId) {
            this.setPercent((Integer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setFanModel(CardModel fanPresenter) {

        this.mFanPresenter = fanPresenter;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // No mask in executeBindings tests bit 1. Because onClick reads the field directly,
        // setting it only schedules a rebind pass.
        this.notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during binding
            // marks a fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Integer percent = this.mPercent;

        int progressBarProgress = 0;

        String titleTextText = null;
        // Mask 6 is the percent bit or the full bit. For example, after setPercent(42) the bits
        // are 2, so the bar gets 42 and the title "42", while 2 & 4 is zero and the listener is
        // left alone. A null percent unboxes to 0 and shows "0".
        if ((dirtyFlags & 6L) != 0L) {

            progressBarProgress = ViewDataBinding.safeUnbox(percent);

            titleTextText = String.valueOf(progressBarProgress);


        }

        if ((dirtyFlags & 4L) != 0L) {

            // The listener never changes, so it is attached only on a full rebind.
            this.topImage.setOnClickListener(this.mClickHandler);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.progressBar.setProgress(progressBarProgress);
            TextViewBindingAdapter.setText(this.titleText, titleTextText);


        }

    }

    @Override
    public final void onClick(int sourceId) {


        // The sourceId is ignored because only one listener routes here. A null model makes the
        // click do nothing.
        CardModel presenter = this.mFanPresenter;


        if (presenter != null) {
            presenter.onTopImageClick();
        }


    }


    @Override
    public final void setPercent(Integer percent) {

        this.mPercent = percent;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change is ever handled.
        return false;
    }


}
