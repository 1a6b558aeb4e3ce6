/*
 * Declares a selectable trash list row that exposes its CheckBox and ProgressBar plus a
 * CleanFileTrashInfo slot. Subclasses implement setTrashInfo to store the item and schedule an
 * update.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo;

public abstract class TrashCheckItemBinding extends ViewDataBinding {

    public final CheckBox selectBox;

    public final ProgressBar progressBar;

    public CleanFileTrashInfo trashInfo;

    public TrashCheckItemBinding(Object _bindingComponent, View _root, CheckBox selectBox, ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.selectBox = selectBox;
        this.progressBar = progressBar;
    }

    public abstract void setTrashInfo(@Nullable CleanFileTrashInfo trashInfo);
}
