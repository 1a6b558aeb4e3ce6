/*
 * Holds a similar-item row's check box, progress bar and icon with the bound SimilarInfo, and
 * declares bindSimilarInfo as the entry point a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.similar.SimilarInfo;

public abstract class SimilarItemBinding extends ViewDataBinding {
   public SimilarInfo similarInfo;

   public final CheckBox checkBox;

   public final ProgressBar progressBar;

   public final ImageView iconView;

   public SimilarItemBinding(final Object _bindingComponent, final View _root, final CheckBox checkBox, final ProgressBar progressBar, final ImageView iconView) {
      // Reserves no local observable slots, so SimilarInfo changes are never observed through this
      // binding.
      super(_bindingComponent, _root, 0);
      this.checkBox = checkBox;
      this.progressBar = progressBar;
      this.iconView = iconView;
   }

   public abstract void bindSimilarInfo(final SimilarInfo similarInfo);
}
