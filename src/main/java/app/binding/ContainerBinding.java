/*
 * Holds a header view and a container plus three loosely typed slots. One constructor lets the
 * subclass choose the observable slot count; the other is fixed at one slot for an icon and a
 * RelativeLayout container.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
   public Object tagData;

   public Object extraData;

   public Object footerView;

   public final View headerView;

   public final ViewGroup container;

   /**
    * footerView arrives as a View but is kept in an Object field. Neither constructor sets tagData
    * or extraData, so both stay null.
    */
   public ContainerBinding(final Object _bindingComponent, final View _root, final int localFieldCount, final ViewGroup container, final View footerView, final View headerView) {
      super(_bindingComponent, _root, localFieldCount);
      this.container = container;
      this.footerView = footerView;
      this.headerView = headerView;
   }

   public ContainerBinding(final Object _bindingComponent, final View _root, final ImageView iconImage,
                              final RelativeLayout contentContainer) {
      // This form leaves footerView null and reserves one local observable slot.
      super(_bindingComponent, _root, 1);
      this.headerView = iconImage;
      this.container = contentContainer;
   }
}
