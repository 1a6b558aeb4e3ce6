/*
 * Abstract binding with no views or variables; it only forwards the caller's local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {

    public EmptyLayoutBinding(
            Object _bindingComponent,
            View rootView,
            int localFieldCount
    ) {
        super(_bindingComponent, rootView, localFieldCount);
    }
}
