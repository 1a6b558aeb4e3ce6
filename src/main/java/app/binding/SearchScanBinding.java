/*
 * Binds a label, a progress value and an icon into the scanner strip's title, progress bar and
 * icon views. Each setter stores its value on the inherited field, sets its dirty bit and requests
 * a rebind. executeBindings snapshots and clears the bits and refreshes only the views whose masks
 * match. The label also decides the title's visibility, and the icon is applied through
 * IconBinder. No observables are registered, so changes arrive only through the setters.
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

import app.ids.IdRes;
import kit.clean.quick.toolful.BR;
import ui.IconBinder;

public final class SearchScanBinding extends ScanBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the label, 4 the progress value held in color, 8 the icon and 16 a full rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.line, 4);
        sViewsWithIds.put(IdRes.search_img, 5);
        sViewsWithIds.put(IdRes.scan_txt, 6);
    }

    public SearchScanBinding(android.view.View view, DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root, 1 to 3 come from layout tags and 4 to 6 come from the id
        // map.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private SearchScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes title, icon, line view, search image and progress, in that
        // order, from slots 2, 1, 4, 5 and 3.
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[1], (View)
                bindings[4], (ImageView) bindings[5], (ProgressBar) bindings[3]);
        this.mDirtyFlags = -1L;
        TextView mboundView6 = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of masks 17, 20 and 24, so a full rebind refreshes the title, the
            // progress and the icon.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.label == variableId) {
            this.setLabel((String) variable);
        } else if (BR.showIcon == variableId) {
            Boolean variable1 = (Boolean) variable;
        } else if (BR.progress == variableId) {
            // The progress variable is routed to setColor, and that value ends up as the progress
            // bar's progress.
            this.setColor((Integer) variable);
        } else if (BR.icon == variableId) {
            this.setIcon((Integer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.label);
        super.requestRebind();
    }


    @Override
    public final void setColor(Integer color) {
        this.color = color;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public final void setIcon(Integer icon) {
        this.icon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String label = this.label;
        Integer color = this.color;
        Integer icon = this.icon;

        int titleViewVB = 0;

        int colorVB = 0;

        int iconViewVB = 0;
        // Mask 17 is the label bit or the full bit. A null or empty label hides the title with
        // GONE. For example, "3 files" has length 7, so the title is shown with that text.
        if ((dirtyFlags & 17L) != 0L) {
            boolean hasLabel = false;
            if (label != null) {
                hasLabel = label.length() > 0;
            }

            if ((dirtyFlags & 17L) != 0L) {
                if (hasLabel) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            titleViewVB = hasLabel ? View.VISIBLE : View.GONE;
        }

        // A null value unboxes to 0, which resets the bar to empty.
        if ((dirtyFlags & 20L) != 0L) {
            colorVB = ViewDataBinding.safeUnbox(color);
        }

        // IconBinder.setIcon receives the unboxed icon, or 0 when it is null.
        if ((dirtyFlags & 24L) != 0L) {
            iconViewVB = ViewDataBinding.safeUnbox(icon);
        }


        if ((dirtyFlags & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, label);
            this.titleView.setVisibility(titleViewVB);
        }


        if ((dirtyFlags & 24L) != 0L) {

            IconBinder.setIcon(this.iconView, iconViewVB);

        }

        if ((dirtyFlags & 20L) != 0L) {
            progressView.setProgress(colorVB);
        }


    }
}
