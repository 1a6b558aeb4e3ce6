package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
   public Integer iconRes;

   public final ImageView iconView;

   /**
    * Zero local fields, so no observable is ever tracked here.
    */
   public IconBinding(final Object _bindingComponent, final View _root, final ImageView iconImage) {
      super(_bindingComponent, _root, 0);
      this.iconView = iconImage;
   }
}
