/*
 * Shows a DocumentInfo's type string in a single text view. setVariable stores the item in the
 * inherited viewModel field, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings copies and clears the bits under the instance lock and sets the text whenever
 * either bit is present. Nothing is observed, so a change inside the same DocumentInfo appears
 * only after the item is set again or the binding is invalidated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.DocumentInfo;

public final class DocumentItemBindingImpl extends SingleViewBinding {
   public long pendingFlags;

   public DocumentItemBindingImpl(final View _root, final DataBindingComponent _bindingComponent) {
      // Two slots with no id map: slot 0 is the root ConstraintLayout and slot 1 the text view.
      this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
   }

   private DocumentItemBindingImpl(final Object _bindingComponent, final View _root, final Object[] _bindings) {
      super(_bindingComponent, _root, 0, ((TextView) _bindings[1]));
      // The -1 is overwritten by the invalidateAll call that ends the constructor.
      this.pendingFlags = -1;
      ((ConstraintLayout) _bindings[0]).setTag(null);
      ((TextView) this.contentView).setTag(null);
      this.setRootTag(_root);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(final int variableId, final Object variable) {
      // Only BR.data is accepted; any other id returns false and changes nothing.
      boolean variableSet = false;

      if (BR.data == variableId) {
         this.viewModel = (DocumentInfo) variable;
         synchronized (this) {
            this.pendingFlags |= 0x1;
         }
         this.notifyPropertyChanged(BR.data);
         super.requestRebind();
         variableSet = true;
      }
      return variableSet;
   }

   @Override
   public final void executeBindings() {
      long pendingFlags = 0;
      String type = null;

      synchronized (this) {
//                Read and clear atomically
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0;
      }
      final DocumentInfo viewModel = (DocumentInfo) this.viewModel;

      // Mask 3 covers the data bit 0x1 and the invalidate bit 0x2. Example: after
      // setVariable(BR.data, item) the flags are 0x1, and 0x1 & 3 = 1, so the text is refreshed.
      final boolean dataBindingBool0 = (pendingFlags & 3) != 0;

      // A null item or null type leaves type null, and that null is still passed to setText.
      if (dataBindingBool0 && viewModel != null) {
         type = viewModel.getType();
      }
      if (dataBindingBool0) {
         TextViewBindingAdapter.setText(((TextView) this.contentView), type);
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
         // Assigns rather than ORs, because a full pass redoes everything bit 0x1 would.
         this.pendingFlags = 0x2;
      }
      super.requestRebind();
   }

   @Override
   public final boolean onFieldChange(final int localFieldId,
                                   final Object object, final int fieldId) {
      // No observable is ever registered here, so every slot returns false.
      switch (localFieldId) {
      }
      return false;
   }
}
