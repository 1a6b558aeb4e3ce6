/*
 * Binds a row that shows an integer progress both on a ProgressBar and as text, and sends taps on
 * an image view to a CardModel. setVariable stores cardModel or progress, sets one dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views those bits cover. Bit 1 marks the model, 2 the progress and 4 a full rebind.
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

public final class PercentItemBinding extends ProgressBaseBinding implements ClickHandler {

    /**
     * Maps the percent_liner view id to slot 4 of the array that mapBindings fills, which the
     * constructor passes on as the ConstraintLayout.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(IdRes.percent_liner, 4);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with 4.
     */
    public long dirtyFlags = -1L;

    public PercentItemBinding(
        View root,
        DataBindingComponent component
    ) {
        this(root, component, mapBindings(component, root, 5, null, idMap));
    }

    private PercentItemBinding(
        View root,
        DataBindingComponent component,
        Object[] bindings
    ) {
        super(component, root, 0,
                (ConstraintLayout) bindings[4],
                (ProgressBar) bindings[3],
                (TextView) bindings[2]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        clickView = (ImageView) bindings[1];
        clickView.setTag(null);
        progressBar.setTag(null);
        countView.setTag(null);
        setRootTag(root);

        // Uses source id 1; onClick ignores the id and calls click on whatever cardModel holds at
        // tap time, doing nothing while it is null.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    public final ImageView clickView;
    public final ClickListener clickListener;

    @Override
    public final void onClick(int viewId) {
        CardModel model = this.cardModel;
        if (model != null) model.click();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        int safeProgress = 0;
        String progressText = null;
        Integer progressInput = this.progress;

        // Mask 6 covers a progress change or a full rebind; a null progress unboxes to 0, so the
        // bar shows 0 and the text "0".
        if ((flags & 6) != 0) {
            safeProgress = ViewDataBinding.safeUnbox(progressInput);
            progressText = String.valueOf(safeProgress);
        }

        // Only a full rebind attaches the listener, because onClick reads cardModel itself when
        // tapped.
        if ((flags & 4) != 0) clickView.setOnClickListener(clickListener);

        if ((flags & 6) != 0) {
            progressBar.setProgress(safeProgress);
            TextViewBindingAdapter.setText(countView, progressText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(
        int id,
        Object value
    ) {
        boolean handled;
        if (BR.onClick == id) {
            this.cardModel = (CardModel) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(BR.onClick);
            super.requestRebind();
            handled = true;
        } else if (BR.progress == id) {
            this.progress = (Integer) value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(BR.progress);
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
        Object binding,
        int param2
    ) {
        return false;
    }
}
