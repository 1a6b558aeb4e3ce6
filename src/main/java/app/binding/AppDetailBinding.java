/*
 * Holds the views of an app detail layout: an icon, a title, chart and list containers, a root
 * layout and a RecyclerView. It also exposes three bindable variables for a subclass to fill in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.AppDetailsPresenter;
import kit.clean.quick.toolful.ui.adapter.AppDetailAdapter;
import kit.clean.quick.toolful.ui.battery.AppDetailsViewModel;

public abstract class AppDetailBinding extends ViewDataBinding {
   /**
    * Plain public fields that start null; nothing in this class reads them or schedules a rebind
    * when they change.
    */
   public AppDetailsViewModel viewModel;

   public AppDetailsPresenter presenter;

   public AppDetailAdapter adapter;

   public final ImageView iconView;

   public final TextView titleText;

   public final FrameLayout chartContainer;

   public final FrameLayout listContainer;

   public final RelativeLayout rootLayout;

   public final RecyclerView appList;

   public AppDetailBinding(final Object _bindingComponent, final View _root, final ImageView iconView, final TextView titleText, final FrameLayout chartContainer, final FrameLayout listContainer, final RelativeLayout rootLayout, final RecyclerView appList) {
      // 3 is the number of local observable slots a subclass may register through
      // updateRegistration.
      super(_bindingComponent, _root, 3);
      this.iconView = iconView;
      this.titleText = titleText;
      this.chartContainer = chartContainer;
      this.listContainer = listContainer;
      this.rootLayout = rootLayout;
      this.appList = appList;
   }
}
