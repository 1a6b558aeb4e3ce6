/*
 * A base binding with one content view fixed at construction and an untyped viewModel slot.
 * localFieldCount goes unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * viewModel is untyped, and each subclass casts it to the type it binds.
 */
public abstract class SingleViewBinding extends ViewDataBinding {

    public final View contentView;
    public Object viewModel;

    public SingleViewBinding(Object bindingComponent, View root, int localFieldCount, View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }
}
