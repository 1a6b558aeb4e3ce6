/*
 * Shared base for two layout shapes. One shape is built from a SecurityCardBinding, a
 * ProgressResultBinding and a name text; the other from an icon image, a line view, a logo image
 * and a name text. The shape-specific parts sit in Object-typed fields that subclasses cast back,
 * as AboutBinding does.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.viewmodel.BaseViewModel;

public abstract class BaseBinding extends ViewDataBinding {
   public BaseViewModel viewModel;

   /**
    * Typed as Object so each subclass casts it to its own host type, as AboutBinding does with
    * AboutHost.
    */
   public Object handler;

   public Object adapter;

   public final Object iconView;

   public View lineView;

   public final Object logoView;

   public final TextView nameText;

   public BaseBinding(
      final Object _bindingComponent,
      final View _root,
      final SecurityCardBinding iconSpin,
      final ProgressResultBinding logoView,
      final TextView nameText) {
      // This shape reserves 6 local observable slots and never sets lineView, which stays null.
      super(_bindingComponent, _root, 6);
      this.iconView = iconSpin;
      this.logoView = logoView;
      this.nameText = nameText;
   }

   public BaseBinding(
      final Object _bindingComponent,
      final View _root,
      final ImageView iconImage,
      final View lineView,
      final ImageView logoImage,
      final TextView nameText) {
      // The image shape reserves a single slot, which AboutBinding uses as slot 0 for its
      // versionName.
      super(_bindingComponent, _root, 1);
      this.iconView = iconImage;
      this.lineView = lineView;
      this.logoView = logoImage;
      this.nameText = nameText;
   }
}
