/*
 * Concrete row binding that shows a title, loads an icon from a string and sets a progress bar
 * from an integer. setVariable stores each value, sets one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and touches only the views whose bit,
 * or the full-rebind bit 0x8, is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kit.clean.quick.toolful.BR;
import ui.IconBinder;

public final class ProgressRowBindingImpl extends ProgressRowBinding {

    /**
     * Bits: 0x1 title, 0x2 count, 0x4 the icon string held in label, 0x8 full rebind; 0x10 and
     * 0x20 only record which visibility branch was taken.
     */
    public long dirtyFlags = -1L;

    public ProgressRowBindingImpl(
        View root,
        DataBindingComponent component
    ) {
        this(root, component, mapBindings(component, root, 4, null, null));
    }

    private ProgressRowBindingImpl(
        View root,
        DataBindingComponent component,
        Object[] bindings
    ) {
        super(root,
                (ImageView) bindings[1],
                (ProgressBar) bindings[3],
                (TextView) bindings[2],
                component
        );

        titleView.setTag(null);
        iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int visibilityState = 0;
        long flags;

        int actualProgress = 0;

        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        String readText = title;
        String iconUrl = label;
        if ((flags & 0x9L) != 0) {
            // A null or empty title hides titleView with GONE; any non-empty one, such as "Scan",
            // shows it with 0, which is VISIBLE.
            boolean isValid = readText != null && readText.length() > 0;
            if ((flags & 0x9L) != 0) flags |= isValid ? (long) 32 : (long) 16;
            visibilityState = isValid ? 0 : View.GONE;
        }

        Integer countData = count;
        if ((flags & 0xAL) != 0) {
            // A null count unboxes to 0, so the bar is set to 0 and does not keep its old value.
            actualProgress = ViewDataBinding.safeUnbox(countData);
        }
        if ((flags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(titleView, readText);
            titleView.setVisibility(visibilityState);
        }
        // Mask 0xC loads the icon when the icon variable changes or on a full rebind.
        if ((flags & 0xCL) != 0) IconBinder.loadIcon(this.iconView, iconUrl);
        if ((flags & 0xAL) != 0) progressBar.setProgress(actualProgress);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(
        int id,
        Object value
    ) {
        boolean handled;
        // The label variable is stored in the title field and the icon variable in the label
        // field; executeBindings reads them with the same pairing.
        if (BR.label == id) {
            this.title = (String) value;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.label);
            super.requestRebind();
            handled = true;
        } else if (BR.progress == id) {
            this.count = (Integer) value;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.progress);
            super.requestRebind();
            handled = true;
        } else if (BR.icon == id) {
            this.label = (String) value;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.icon);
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
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }
}
