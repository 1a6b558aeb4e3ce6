/*
 * Holds an app usage row's icon, usage text and action button with the bound AppUsageInfo, and
 * declares setAppUsageInfo as the entry point a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.AppUsageInfo;

public abstract class AppUsageItemBinding extends ViewDataBinding {
   public AppUsageInfo appUsageInfo;

   public final ImageView iconView;

   public final TextView usageText;

   public final Button actionButton;

   public AppUsageItemBinding(final Object _bindingComponent, final View _root, final ImageView iconView, final TextView usageText, final Button actionButton) {
      // Reserves no local observable slots, so the row cannot register an observable for field
      // changes.
      super(_bindingComponent, _root, 0);
      this.iconView = iconView;
      this.usageText = usageText;
      this.actionButton = actionButton;
   }

   public abstract void setAppUsageInfo(final AppUsageInfo appUsageInfo);
}
