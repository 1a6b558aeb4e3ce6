/*
 * Holds a main-screen card view and its title text, with a MainViewModel and a CardHandler
 * variable for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.myfragment.CardHandler;
import kit.clean.quick.toolful.ui.main.MainViewModel;

public abstract class MainCardBinding extends ViewDataBinding {
   public MainViewModel viewModel;

   public CardHandler actionHandler;

   public final CardView cardView;

   public final TextView titleText;

   public MainCardBinding(final Object _bindingComponent, final View _root, final CardView cardView, final TextView titleText) {
      // Reserves 3 local observable slots for a subclass to register.
      super(_bindingComponent, _root, 3);
      this.cardView = cardView;
      this.titleText = titleText;
   }
}
