package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * viewModel is untyped, and each subclass casts it to the type it binds.
 */
public abstract class BaseBinding2 extends ViewDataBinding {

    public final View contentView;
    public Object viewModel;

    public BaseBinding2(Object bindingComponent, View root, int localFieldCount, View c) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = c;
    }
}
