/*
 * Holds the three views of a progress row, fixed at construction, and two plain variables,
 * cardModel and progress, for a subclass to read when it binds. localFieldCount goes unchanged to
 * ViewDataBinding, which sizes its observer slots from it.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.registry.CardModel;

/**
 * Base for a progress row: the bar, its count text and the row layout, with the card model and
 * the progress as variables.
 */
public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final ConstraintLayout percentLayout;
    public final ProgressBar progressBar;
    public final TextView countView;

    /**
     * These are plain public fields: writing them directly marks nothing dirty and requests no
     * rebind.
     */
    public CardModel cardModel;
    public Integer progress;

    public ProgressBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout percentLayout, ProgressBar progressBar, TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.percentLayout = percentLayout;
        this.progressBar = progressBar;
        this.countView = countView;
    }
}
