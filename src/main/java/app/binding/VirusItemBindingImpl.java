/*
 * Shows a VirusInfo's typeStr in one text view. bindVirusInfo, reached through setVariable for
 * BR.data, stores the item, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings copies and clears the bits under the instance lock and sets the text when either
 * bit is present. typeStr is read directly and not observed, so a change to it appears only after
 * the item is bound again or the binding is invalidated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.virus.VirusInfo;

public final class VirusItemBindingImpl extends VirusItemBinding {
   public long pendingFlags;

   public VirusItemBindingImpl(final View _root, final DataBindingComponent _bindingComponent) {
      // Two slots with no id map: slot 0 is the root ConstraintLayout and slot 1 the name text.
      this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
   }

   private VirusItemBindingImpl(final Object _bindingComponent, final View _root, final Object[] _bindings) {
      super(_bindingComponent, _root, ((TextView) _bindings[1]));
      // The -1 is overwritten by the invalidateAll call that ends the constructor.
      this.pendingFlags = -1;
      ((ConstraintLayout) _bindings[0]).setTag(null);
      this.nameText.setTag(null);
      this.setRootTag(_root);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(final int variableId, final Object variable) {
      // Only BR.data is accepted; any other id returns false and changes nothing.
      boolean variableSet = false;

      if (BR.data == variableId) {
         bindVirusInfo((VirusInfo) variable);
         variableSet = true;
      }
      return variableSet;
   }

   @Override
   public final void bindVirusInfo(final VirusInfo virusInfo) {
      this.virusInfo = virusInfo;
      synchronized (this) {
         this.pendingFlags |= 0x1;
      }
      // Notifies listeners on this binding that BR.data changed; requestRebind then schedules
      // executeBindings.
      this.notifyPropertyChanged(BR.data);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long pendingFlags = 0;
      String typeStr = null;

      synchronized (this) {
//                 Read and clear atomically
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0;
      }
      final VirusInfo virusInfo = this.virusInfo;

      // Mask 3 covers bits 0x1 and 0x2. Example: after bindVirusInfo the flags are 0x1, so the
      // text is refreshed.
      final boolean dataBindingBool0 = (pendingFlags & 3) != 0;

      if (dataBindingBool0 && virusInfo != null) {
         // A null item leaves typeStr null, and setText still receives that null.
         typeStr = virusInfo.typeStr;
      }
      if (dataBindingBool0) {
         TextViewBindingAdapter.setText(this.nameText, typeStr);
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
         // Assigned rather than ORed, since a full pass redoes what bit 0x1 would.
         this.pendingFlags = 0x2;
      }
      super.requestRebind();
   }

   @Override
   public final boolean onFieldChange(final int localFieldId,
                                   final Object object, final int fieldId) {
      // No observable is registered, so every slot returns false.
      switch (localFieldId) {
      }
      return false;
   }
}
