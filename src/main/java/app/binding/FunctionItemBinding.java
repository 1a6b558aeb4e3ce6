/*
 * Abstract base for a layout with one icon view and a FunctionInfo variable; the 0 passed up means
 * no observable fields, and subclasses supply setFunctionInfo.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.FunctionInfo;

/**
 * Same shape as FunctionIconBinding: an icon view and the bound FunctionInfo, with 0 observable
 * fields.
 */
public abstract class FunctionItemBinding extends ViewDataBinding {

    public final ImageView iconView;

    public FunctionInfo functionInfo;

    public FunctionItemBinding(Object _bindingComponent, View _root, ImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
    }

    public abstract void setFunctionInfo(@Nullable FunctionInfo functionInfo);
}
