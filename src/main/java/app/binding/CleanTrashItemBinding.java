/*
 * Declares a list item that shows one CleanFileTrashInfo in a single name TextView. Subclasses
 * implement setTrashInfo to store the object and schedule the text update.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo;

public abstract class CleanTrashItemBinding extends ViewDataBinding {

    public final TextView nameText;

    public CleanFileTrashInfo trashInfo;

    public CleanTrashItemBinding(Object _bindingComponent, View _root, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
    }

    public abstract void setTrashInfo(@Nullable CleanFileTrashInfo trashInfo);
}
