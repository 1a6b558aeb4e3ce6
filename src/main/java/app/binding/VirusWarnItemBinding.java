/*
 * Declares the action button and the VirusInfo field of the virus row. VirusWarnItemBindingImpl
 * maps the views and implements setVirusInfo.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.virus.VirusInfo;

/**
 * Base for a virus row: one action button plus the bound VirusInfo. It passes 0 observable fields
 * up, so field changes never trigger rebinds.
 */
public abstract class VirusWarnItemBinding extends ViewDataBinding {

    public final Button actionButton;

    public VirusInfo virusInfo;

    public VirusWarnItemBinding(Object _bindingComponent, View _root, Button actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }

    /**
     * Null is accepted: the row then shows no path and the delete label.
     */
    public abstract void setVirusInfo(@Nullable VirusInfo virusInfo);
}
