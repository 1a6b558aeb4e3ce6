/*
 * Binds one SimilarInfo row. A time value goes to the title through Analytics.setTimeText, the
 * size through Analytics.setSizeText, the icon is loaded from the path, and the loading state
 * chooses between a check box and a progress bar. bindSimilarInfo, also reached through
 * setVariable for BR.data, stores the item, sets bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings copies and clears the bits under the instance lock and writes every
 * view when either bit is set. Unlike SimilarInfoBinding, the title shows time rather than the
 * path.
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

import app.ids.IdRes;
import utils.Analytics;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo;
import ui.IconBinder;

public final class SimilarItemBindingImpl extends SimilarItemBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   public long pendingFlags;

   public final TextView titleText;

   public final TextView sizeText;

   public SimilarItemBindingImpl(final View _root, final DataBindingComponent _bindingComponent) {
      // Seven slots: 0 is the root, 1 the icon, 2 the title, 3 the size text, 4 the check box, 5
      // the progress bar and 6 the view mapped by lay1.
      this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
   }

   private SimilarItemBindingImpl(final Object _bindingComponent, final View _root, final Object[] _bindings) {
      super(_bindingComponent, _root, ((CheckBox) _bindings[4]), ((ProgressBar) _bindings[5]), ((ImageView) _bindings[1]));
      // The -1 is overwritten by the invalidateAll call that ends the constructor.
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
   public final boolean setVariable(final int variableId, final Object variable) {
      // Only BR.data is accepted; it goes through bindSimilarInfo so both entry points set bit
      // 0x1.
      boolean variableSet = false;

      if (BR.data == variableId) {
         bindSimilarInfo((SimilarInfo) variable);
         variableSet = true;
      }
      return variableSet;
   }

   @Override
   public final void bindSimilarInfo(final SimilarInfo similarInfo) {
      this.similarInfo = similarInfo;
      synchronized (this) {
         this.pendingFlags |= 0x1;
      }
      // Notifies listeners on this binding that BR.data changed, then schedules executeBindings
      // through requestRebind.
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
      long timeSeconds = 0;
      long size = 0;
      long timeMillis = 0;
      boolean dataBindingBool0 = false;

      synchronized (this) {
//                Read and clear atomically
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0;
      }
      final SimilarInfo similarInfo = this.similarInfo;

      dataBindingBool0 = (pendingFlags & 3) != 0;

      if (dataBindingBool0) {
         boolean dataBindingBool1 = false;
         if (similarInfo != null) {
            checked = similarInfo.getChecked();
            // getTime is treated as seconds and scaled to milliseconds before formatting.
            timeSeconds = similarInfo.getTime();
            path = similarInfo.getPath();
            dataBindingBool1 = similarInfo.getLoading();
            size = similarInfo.getSize();
         }

         if (dataBindingBool1) {
            pendingFlags |= 32;
         } else {
            pendingFlags |= 16;
         }
         // Example: getTime() of 90 gives 90000 for setTimeText. A null item leaves timeSeconds at
         // 0, so 0 is passed.
         timeMillis = timeSeconds * 1000;
         final boolean dataBindingNot0 = !dataBindingBool1;
         // 0 is View.VISIBLE and 8 is View.GONE: while loading, the progress bar shows and the
         // check box is hidden.
         progressVisible = (dataBindingBool1? 0 : 8);
         if ((pendingFlags & 3) != 0) {
            if (dataBindingNot0) {
               pendingFlags |= 8;
            } else {
               pendingFlags |= 4;
            }
         }
         checkVisible = (dataBindingNot0? 0 : 8);
      }

      if ((pendingFlags & 3) != 0) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
         this.checkBox.setVisibility(checkVisible);
         // The title receives the formatted time; the path is used only for the image load below.
         Analytics.setTimeText(this.titleText, timeMillis);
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
}
