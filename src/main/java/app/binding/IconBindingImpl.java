/*
 * Passes an Integer icon value to IconBinder.setImageRes for one ImageView. setVariable stores the
 * value for BR.icon, sets bit 0x2 and requests a rebind; it also accepts BR.progress without
 * keeping it. executeBindings copies and clears the bits under the instance lock and applies the
 * icon when bit 0x2 or the invalidate bit 0x4 is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.BR;
import ui.IconBinder;

public final class IconBindingImpl extends IconBinding {
   public long pendingFlags;

   public IconBindingImpl(final View _root, final DataBindingComponent _bindingComponent) {
      this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
   }

   private IconBindingImpl(final Object _bindingComponent, final View _root, final Object[] _bindings) {
      super(_bindingComponent, _root, ((ImageView) _bindings[1]));
      this.pendingFlags = -1;
      this.iconView.setTag(null);
      ((ConstraintLayout) _bindings[0]).setTag(null);
      this.setRootTag(_root);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(final int variableId, final Object variable) {
      // Starts true, so BR.progress also reports success; only unknown ids return false.
      boolean callback = true;

      if (BR.progress == variableId) {
//            Accepted but not bound to any view
         final Integer size = (Integer) variable;
      }
      else if (BR.icon == variableId) {
         this.iconRes = (Integer) variable;
         synchronized (this) {
            this.pendingFlags |= 0x2;
         }
         this.notifyPropertyChanged(BR.icon);
         super.requestRebind();
      } else {
         callback = false;
      }
      return callback;
   }

   @Override
   public final void executeBindings() {
      long pendingFlags = 0;
      int iconResId = 0;

      synchronized (this) {
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0;
      }
      final Integer iconRes2 = this.iconRes;
      // Mask 6 is 0x2 | 0x4. safeUnbox turns a null iconRes into 0. Example: setVariable(BR.icon,
      // null) sets 0x2, and 0 is passed to setImageRes.
      if ((pendingFlags & 6) != 0) {
         iconResId = ViewDataBinding.safeUnbox(iconRes2);
      }

      if ((pendingFlags & 6) != 0) {
         IconBinder.setImageRes(this.iconView, iconResId);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (pendingFlags != 0)
            return true;

      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigned rather than ORed, so earlier bits are dropped; 0x4 alone still passes the mask
         // of 6.
         this.pendingFlags = 0x4;
      }
      super.requestRebind();
   }

   @Override
   public final boolean onFieldChange(final int localFieldId,
                                   final Object object, final int fieldId) {
      // No slot is ever registered, so this always returns false.
      switch (localFieldId) {
      }
      return false;
   }
}
