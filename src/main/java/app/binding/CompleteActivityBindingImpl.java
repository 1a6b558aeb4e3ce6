/*
 * Maps the complete screen's ten views and binds two things: click listeners on the back icon and
 * title, and the list's adapter. Dirty bits are 1 for actionHandler, 4 for adapter and 8 for a
 * full invalidate; executeBindings attaches listeners on bit 8 and sets the adapter on bit 4 or 8,
 * and both listeners funnel into onClick, which calls whatever actionHandler is current.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.complete.ActionHandler;
import app.ids.IdRes;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.ui.adapter.FunctionAdapter;
import kit.clean.quick.toolful.ui.main.MainViewModel;

/**
 * Binding for the complete screen: a back icon and a title that both forward to the ActionHandler,
 * and a list that gets its adapter from the adapter variable.
 */
public final class CompleteActivityBindingImpl extends CompleteActivityBinding implements ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Set to -1 in the constructor, so the binding reads as pending until invalidateAll narrows it
     * to bit 8.
     */
    public long mDirtyFlags;

    public final ImageView backIcon;

    public final ClickListener mCallback1;

    public final ClickListener mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 9 are views found only by id; of these, only the line view (slot 5) reaches
        // the superclass, as its divider.
        sViewsWithIds.put(IdRes.rel1, 4);
        sViewsWithIds.put(IdRes.line, 5);
        sViewsWithIds.put(IdRes.lay, 6);
        sViewsWithIds.put(IdRes.complete_img, 7);
        sViewsWithIds.put(IdRes.txt1, 8);
        sViewsWithIds.put(IdRes.ad_min_layer, 9);
    }

    public CompleteActivityBindingImpl(View root, DataBindingComponent bind) {
        // Ten slots: 0 root, 1 back icon, 2 list, 3 title, 4 to 9 from the id map.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 10, null, sViewsWithIds));
    }

    private CompleteActivityBindingImpl(DataBindingComponent bind, View root, Object[] objects) {
        super(bind, root, (TextView) objects[3], (View) objects[5], (RecyclerView) objects[2]);
        // The views in slots 4 and 6 to 9 are cast but not kept; a layout with another view type
        // at one of those slots fails here with ClassCastException.
        CardView adMinLayer = (CardView) objects[9];
        ImageView completeImg = (ImageView) objects[7];
        LinearLayout lay = (LinearLayout) objects[6];
        Toolbar rel1 = (Toolbar) objects[4];
        TextView txt1 = (TextView) objects[8];
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        // The back icon is kept here because the base class has no field for it.
        this.backIcon = (ImageView) objects[1];
        this.backIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Source 1 is the back icon and 2 is the title; executeBindings attaches them to those
        // views.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // invalidateAll comes last, so every final field is assigned before the first bind is
        // requested.
        this.invalidateAll();
    }

    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once after the flags are taken, so the adapter from the latest setVariable is the
        // one applied.
        FunctionAdapter adapter = this.adapter;
        // Mask 12 is bit 4 (new adapter) or bit 8 (full bind), so the adapter is set on the first
        // bind and on every change, and a null adapter clears the list.
        long adapterChanged = dirtyFlags & 12L;

        // Bit 8 comes only from invalidateAll, so the listeners are attached on the first bind and
        // on each full invalidate.
        if ((dirtyFlags & 8L) != 0L) {
            this.titleText.setOnClickListener(this.mCallback2);
            this.backIcon.setOnClickListener(this.mCallback1);
        }

        // Example: a new adapter after the first bind sets bit 4, 4 & 12 is 4, so setAdapter runs
        // again; a pass with only bit 1 leaves the list alone.
        if (adapterChanged != 0L) {
            this.recyclerView.setAdapter(adapter);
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
            // Assigning 8 drops a pending adapter bit 4, but mask 12 includes bit 8, so the
            // adapter is still applied.
            this.mDirtyFlags = 8L;
        }

        // requestRebind defers executeBindings to a later frame instead of running it now.
        this.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        // Returns false only for ids this layout does not declare; a value of the wrong type for a
        // known id throws ClassCastException at its cast.
        boolean handled = true;
        // Variable ids: 4 is actionHandler, 19 is the view model and 1 is the adapter. The
        // handler's bit 1 is never read, because clicks read the field directly.
        if (BR.onClick == variableId) {
            // onClick reads this field at click time, so a new handler takes effect on the next
            // click with no rebind.
            this.actionHandler = (ActionHandler) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(BR.onClick);
            super.requestRebind();
        } else if (BR.viewModel == variableId) {
            // The view model is not used by any binding expression.
            MainViewModel viewModel = (MainViewModel) variable;
        } else if (BR.adapter == variableId) {
            this.adapter = (FunctionAdapter) variable;
            synchronized (this) {
                // ORing keeps pending bits, so an adapter set before the first pass is applied
                // along with bit 8.
                this.mDirtyFlags |= 4L;
            }

            this.notifyPropertyChanged(BR.adapter);
            super.requestRebind();
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void onClick(int sourceId) {
        ActionHandler actionHandler = this.actionHandler;
        // Both sources make the same call; with no handler a click does nothing.
        switch (sourceId) {
            case 1:
                if (actionHandler != null) {
                    actionHandler.onClick();
                }
                break;
            // There is no default branch: any source id other than 1 or 2 does nothing.
            case 2:
                if (actionHandler != null) {
                    actionHandler.onClick();
                }
        }

    }
}
