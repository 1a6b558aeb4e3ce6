package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.home.ItemHandler;
import kit.clean.quick.toolful.ui.adapter.FunctionAdapter;
import kit.clean.quick.toolful.ui.main.MainViewModel;

/**
 * Three observable local fields. The view model, item handler, adapter and layout manager are
 * plain fields set by the subclass.
 */
public abstract class FunctionBinding extends ViewDataBinding {
   public MainViewModel viewModel;

   public ItemHandler itemHandler;

   public FunctionAdapter adapter;

   public GridLayoutManager layoutManager;

   public final CardView cardView;

   public final Button actionButton;

   public final ImageView iconView;

   public final Toolbar toolbar;

   public final ProgressBar progressBar;

   public final TextView titleText;

   public FunctionBinding(final Object _bindingComponent, final View _root, final CardView cardView, final Button actionButton, final ImageView iconView, final Toolbar toolbar, final ProgressBar progressBar, final TextView titleText) {
      // The count of 3 must match the observables the subclass registers.
      super(_bindingComponent, _root, 3);
      this.cardView = cardView;
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.toolbar = toolbar;
      this.progressBar = progressBar;
      this.titleText = titleText;
   }
}
