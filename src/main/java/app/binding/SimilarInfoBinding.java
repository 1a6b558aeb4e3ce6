/*
 * Binds one SimilarInfo row. The path becomes the title text and the icon source, the size goes
 * through Analytics.setSizeText, and the loading state chooses between a check box and a progress
 * bar. bindSimilarInfo, also reached through setVariable for BR.data, stores the item, sets bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings copies and clears the
 * bits under the instance lock, reads the item's four values once, and writes every view when
 * either bit is set. The item's fields are not observed, so a changed loading or checked state
 * appears only after the item is bound again or the binding is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.IdRes;
import utils.Analytics;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo;
import ui.IconBinder;

public final class SimilarInfoBinding extends SimilarGroupItemBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   public long pendingFlags;

   public final TextView titleText;

   public final TextView sizeText;

   public SimilarInfoBinding(final View _root, final DataBindingComponent _bindingComponent) {
      // Seven slots: 0 is the root, 1 the icon, 2 the title, 3 the size text, 4 the check box, 5
      // the progress bar and 6 the view mapped by lay1.
      this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
   }

   private SimilarInfoBinding(final Object _bindingComponent, final View _root, final Object[] _bindings) {
      super(_bindingComponent, _root, ((CheckBox) _bindings[4]), ((ProgressBar) _bindings[5]), ((ImageView) _bindings[1]));
      this.pendingFlags = -1;
      this.checkBox.setTag(null);
      ((ConstraintLayout) _bindings[0]).setTag(null);
      this.titleText = (TextView) _bindings[2];
      this.titleText.setTag(null);
      this.sizeText = (TextView) _bindings[3];
      this.sizeText.setTag(null);
      this.progressBar.setTag(null);
      this.iconView.setTag(null);
      this.setRootTag(_root);
      this.invalidateAll();
   }

   static {
      viewIdMap.put(IdRes.lay1, 6);
   }

   @Override
   public final void bindSimilarInfo(final SimilarInfo similarInfo) {
      this.similarInfo = similarInfo;
      synchronized (this) {
         this.pendingFlags |= 0x1;
      }
      // Tells listeners on this binding that BR.data changed; requestRebind then schedules
      // executeBindings.
      this.notifyPropertyChanged(BR.data);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long pendingFlags = 0;
      boolean checked = false;
      int progressVisible = 0;
      int checkVisible = 0;
      String path = null;
      long size = 0;
      boolean loading = false;

      synchronized (this) {
//             Read and clear - atomically
         final long pendingFlags1 = this.pendingFlags;
         pendingFlags = pendingFlags1;
         this.pendingFlags = 0;
      }
      final SimilarInfo similarInfo = this.similarInfo;
      final boolean dataBindingBool0 = (pendingFlags & 3) != 0;
      if (dataBindingBool0) {
         // With a null item the defaults stand: checked false, path null, size 0 and loading
         // false. The check box then shows unchecked and the progress bar is hidden.
         if (similarInfo != null) {
            checked = similarInfo.getChecked();
            path = similarInfo.getPath();
            loading = similarInfo.getLoading();
            size = similarInfo.getSize();
         }
         pendingFlags |= loading? 32 : 16;
         final boolean dataBindingNot0 = !loading;
         // 0 and 8 are View.VISIBLE and View.GONE. Loading shows the progress bar and hides the
         // check box, and not loading does the reverse; for example, loading true gives
         // progressVisible 0 and checkVisible 8.
         progressVisible = loading? 0 : 8;
         if ((pendingFlags & 3) != 0) {
            pendingFlags |= dataBindingNot0? 8 : 4;
         }
         checkVisible = dataBindingNot0? 0 : 8;
      }

      // All six view updates run together, so a rebind for either bit refreshes the whole row.
      if ((pendingFlags & 3) != 0) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
         this.checkBox.setVisibility(checkVisible);
         TextViewBindingAdapter.setText(this.titleText, path);
         Analytics.setSizeText(this.sizeText, size);
         this.progressBar.setVisibility(progressVisible);
         IconBinder.loadImage(this.iconView, path);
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
         // Assigned rather than ORed; 0x2 alone passes the mask of 3 and redoes every view.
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

   @Override
   public final boolean setVariable(final int variableId, final Object variable) {
      // Only BR.data is accepted, and it is routed through bindSimilarInfo so both entry points
      // set the same bit.
      boolean variableSet = false;

      if (BR.data == variableId) {
         bindSimilarInfo((SimilarInfo) variable);
         variableSet = true;
      }
      return variableSet;
   }
}
