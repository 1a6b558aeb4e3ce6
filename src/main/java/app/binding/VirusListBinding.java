package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.ui.adapter.virus.VirusAdapter;
import app.registry.VirusListHandler;

/**
 * Binding for a virus list: a name text, plus an adapter and a VirusListHandler state as variables.
 */
public abstract class VirusListBinding extends ViewDataBinding {
    public final TextView nameText;

    public VirusListHandler virusState;

    public VirusAdapter adapter;

    public VirusListBinding(
            View rootView,
            TextView nameText,
            Object _bindingComponent
    ) {
        // Zero observed local fields, so no observable objects are watched.
        super(_bindingComponent, rootView, 0);
        this.nameText = nameText;
    }

    public abstract void setAdapter(VirusAdapter adapter);

    public abstract void setVirusState(VirusListHandler virusState);
}
