/*
 * Gives a similar-item row one common type that holds its check box, progress bar and icon, all
 * fixed at construction, plus the SimilarInfo being shown. A subclass implements bindSimilarInfo
 * to take each new item and update the views. This base never reads similarInfo itself.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.similar.SimilarInfo;

/**
 * Base for a row showing one SimilarInfo with a check box, progress bar and icon. bindSimilarInfo
 * supplies the data.
 */
public abstract class SimilarGroupItemBinding extends ViewDataBinding {

    public SimilarInfo similarInfo;

    public final CheckBox checkBox;
    public final ProgressBar progressBar;
    public final ImageView iconView;

    public SimilarGroupItemBinding(
        Object component,
        View rootView,
        CheckBox checkBox,
        ProgressBar progressBar,
        ImageView iconView
    ) {
        // No observable fields are tracked, so no observer slots are reserved.
        super(component, rootView, 0);
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.iconView = iconView;
    }

    public abstract void bindSimilarInfo(SimilarInfo info);

}
