/*
 * Declares an item binding with one ImageView and a FunctionInfo slot. The subclass implements
 * setFunctionInfo and locates the other views itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.FunctionInfo;

public abstract class FunctionIconBinding extends ViewDataBinding {

    public final ImageView iconView;

    public FunctionInfo functionInfo;

    public FunctionIconBinding(Object _bindingComponent, View _root, ImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
    }

    public abstract void setFunctionInfo(@Nullable FunctionInfo functionInfo);
}
