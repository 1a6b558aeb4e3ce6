/*
 * Binds the about screen: a version line built from the view model's observable versionName, and
 * two click targets. One click passes the host activity and a fixed page address to a helper; the
 * other finishes the host activity. setVariable stores the handler or view model, sets a bit in
 * pendingFlags and requests a rebind. executeBindings later copies and clears those bits under the
 * instance lock and updates only the views the bits cover. versionName is observed through local
 * slot 0, so its changes come back through onFieldChange as bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.ids.IdRes;
import app.ids.StringRes;
import app.myfragment.AboutHost;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.ui.adapter.CleanFileAdapter;
import kit.clean.quick.toolful.ui.my.AboutViewModel;

/**
 * Flag bits: 0x1 versionName content, 0x2 handler, 0x4 view model, 0x10 full invalidate.
 */
public final class AboutBinding extends BaseBinding implements ClickHandler {
   /**
    * Views with these ids are placed at slots 4, 5 and 6 of the array that mapBindings fills.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   /**
    * Dirty bits still to apply. The -1 set in the constructor is overwritten with 0x10 by the
    * invalidateAll call that ends it.
    */
   public long pendingFlags;

   public final TextView policyText;

   public final ClickListener policyListener;

   public final ClickListener finishListener;

   public AboutBinding(final View _root, final DataBindingComponent _bindingComponent) {
      // mapBindings gathers the layout's views into a 7-slot array. Slot 0 is the root
      // ConstraintLayout, and the constructor casts the other slots to their view types.
      this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
   }

   private AboutBinding(final Object _bindingComponent, final View _root, final Object[] _bindings) {
      super(_bindingComponent, _root, ((ImageView) _bindings[1]), ((View) _bindings[4]), ((ImageView) _bindings[5]), ((TextView) _bindings[2]));
      this.pendingFlags = -1;
      ((ImageView) this.iconView).setTag(null);
      ((ConstraintLayout) _bindings[0]).setTag(null);
      this.policyText = (TextView) _bindings[3];
      this.policyText.setTag(null);
      this.nameText.setTag(null);
      // Ties this binding to the root view so it can later be looked up from that view.
      this.setRootTag(_root);
      // The ids 2 and 1 given here pick the branch that runs in onClick.
      this.policyListener = new ClickListener(this, 2);
      this.finishListener = new ClickListener(this, 1);
      // Must run after both listeners exist, because the full-invalidate pass attaches them to the
      // icon and the policy text.
      this.invalidateAll();
   }

   static {
      viewIdMap.put(IdRes.line, 4);
      viewIdMap.put(IdRes.logo_img, 5);
      viewIdMap.put(IdRes.name_txt, 6);
   }

   @Override
   public final boolean setVariable(final int variableId, final Object variable) {
      // Starts true and is cleared only for an unknown id, so the onClick, viewModel and adapter
      // branches all report the variable as accepted.
      boolean variableSet = true;

      if (BR.onClick == variableId) {
         this.handler = (AboutHost) variable;
         synchronized (this) {
            this.pendingFlags |= 0x2;
         }
         this.notifyPropertyChanged(BR.onClick);
         super.requestRebind();
      }
      else if (BR.viewModel == variableId) {
         this.viewModel = (AboutViewModel) variable;
         synchronized (this) {
            this.pendingFlags |= 0x4;
         }
         this.notifyPropertyChanged(BR.viewModel);
         super.requestRebind();
      }
      else if (BR.adapter == variableId) {
         // Stored without a flag bit or a rebind, since executeBindings never reads the adapter.
         this.adapter = (CleanFileAdapter) variable;
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public final void onClick(final int id) {
      switch(id) {
         case 2:
            // The handler is read when the click fires, so a handler set after binding still takes
            // effect; while it is null the click does nothing.
            final AboutHost aboutHost2 = (AboutHost) this.handler;
//         Opens the privacy policy page
            if ((aboutHost2) != null) {
               com.bumptech.glide.d.openUrl(aboutHost2.activity, "https://policy.example/home");
            }
            break;
         case 1:
            final AboutHost aboutHost1 = (AboutHost) this.handler;
            if ((aboutHost1) != null) {
               // Closes the host screen; like case 2, this does nothing while no handler is set.
               aboutHost1.activity.finish();
            }
            break;
      }
   }

   @Override
   public final void executeBindings() {
      long pendingFlags = 0;
      AboutViewModel viewModel;
      boolean dataBindingBool0;
      ObservableField versionName = null;
      String version;
      version = null;
      dataBindingBool0 = false;
      String value = null;

      synchronized (this) {
         // Copying and then zeroing inside the lock keeps any bit set by setVariable or
         // onFieldChange during this pass for the next pass instead of losing it.
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0;
      }
      viewModel = (AboutViewModel) this.viewModel;

      // 0x15 covers the versionName, view model and invalidate bits. A handler change (0x2) alone
      // updates no view, since clicks read the handler when they fire.
      dataBindingBool0 = (pendingFlags & 0x15) != 0;

      if (dataBindingBool0) {
         if (viewModel != null) {
             versionName = viewModel.versionName;
         }
         // This re-registers local field 0 on every recompute, so later versionName changes arrive
         // through onFieldChange. A null versionName removes the observer.
         this.updateRegistration(0, versionName);

         if (versionName != null) {
            value = (String) versionName.get();
         }
         // value is null when there is no view model or versionName, and the format string still
         // receives it.
         version = this.nameText.getResources().getString(StringRes.version_txt, value);
      }
      // 16 is the full-invalidate bit 0x10. The listeners are final, so attaching them on a full
      // invalidate is enough. Example: after setVariable(viewModel) the flags are 0x4, so this
      // block is skipped and only the text is set.
      if ((pendingFlags & 16) != 0) {
         ((ImageView) this.iconView).setOnClickListener(this.finishListener);
         this.policyText.setOnClickListener(this.policyListener);
      }
      if (dataBindingBool0) {
         TextViewBindingAdapter.setText(this.nameText, version);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // True while any bit is set, including 0x2 for a handler change, even though that pass
         // updates no view.
         if (pendingFlags != 0)
            return true;

      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces the bits rather than ORing them. 0x10 alone makes executeBindings attach the
         // listeners and, through the 0x15 mask, recompute the version text.
         this.pendingFlags = 0x10;
      }
      super.requestRebind();
   }

   @Override
   public final boolean onFieldChange(final int localFieldId,
                                   final Object object, final int fieldId) {
      switch (localFieldId) {
      case 0:
         // Slot 0 is the only slot registered, by updateRegistration in executeBindings; every
         // other slot returns false.
         return onChangeViewModelVersionName((ObservableField) object, fieldId);
      }
      return false;
   }

//     Field id 0 means the whole observable changed
   private boolean onChangeViewModelVersionName(final ObservableField viewModelVersionName, final int fieldId) {
      // Returning true tells the framework to rebind. Any other field id leaves the flags
      // unchanged and returns false.
      if (fieldId == BR._all) {
         synchronized (this) {
             this.pendingFlags |= 0x1;
         }
         return true;
      }
      return false;
   }
}
