/*
 * Binds the image preview screen from three variables: a SimilarInfo whose path and name fill the
 * header image and text view, an ImageDeleteHandler used by three click targets, and an ImageModel
 * whose loadingState drives the container's visibility. Setters raise dirty bits and request a
 * rebind; executeBindings binds content under mask 18, observes loadingState and sets visibility
 * under mask 25, and attaches the click listeners only under bit 16. onFieldChange turns a
 * loadingState change into bit 1.
 */
package app.binding;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.dialog.DocumentActionDialog;
import app.image.ImageDeleteHandler;
import app.image.ImageDeleteCallback;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.base.SimpleActivity;
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo;
import kit.clean.quick.toolful.ui.img.ImageAc;
import kit.clean.quick.toolful.ui.img.ImageModel;
import ui.IconBinder;

/**
 * Binds the image preview screen. Dirty bits: 1 loadingState changed, 2 extraData, 4 tagData, 8
 * footerView, 16 full invalidate. The masks combine these bits, e.g. 18 = 2|16 and 25 = 1|8|16.
 */
public final class ImageActivityBinding extends ContainerBinding implements ClickHandler {

    public final ClickListener mCallback22;
    public final ClickListener mCallback23;
    public final ClickListener mCallback24;
    public long mDirtyFlags;
    public final TextView mboundView4;
    public final ImageView mboundView5;
    public final ImageView mboundView6;

    public ImageActivityBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots and no id map, so every view used here must carry a binding tag in the layout
        // to be found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // The views are mapped once so they can be handed to the superclass constructor.
    private ImageActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes headerView and slot 2 container in the superclass; later code casts them
        // back to ImageView and RelativeLayout.
        super(bindingComponent, root, (ImageView) bindings[1], (RelativeLayout) bindings[2]);
        // All bits stay set until invalidateAll narrows them to 16 at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ImageView) this.headerView).setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Field names do not follow slot order: mboundView5 is slot 3, mboundView4 slot 4 and
        // mboundView6 slot 5.
        this.mboundView5 = (ImageView)bindings[3];
        this.mboundView5.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView)bindings[5];
        this.mboundView6.setTag(null);
        ((RelativeLayout) this.container).setTag(null);
        this.setRootTag(root);
        // The id given to each ClickListener selects the case in onClick: 1 is the header image, 2
        // is mboundView5 and 3 is mboundView6.
        this.mCallback22 = new ClickListener(this, 2);
        this.mCallback23 = new ClickListener(this, 3);
        this.mCallback24 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        ImageDeleteHandler itemModel;
        ImageAc activity;
        SimpleActivity activity2;
        Dialog dialog;
        switch (sourceId) {
            case 1:
                // Every case reads tagData at click time and does nothing when it is null, so
                // clicks before the handler is set are ignored.
                itemModel = (ImageDeleteHandler) this.tagData;
                if(itemModel != null) {
                    activity2 = itemModel.activity;
                    // Assumes the activity's view model is an ImageModel. Flipping loadingState
                    // comes back through onFieldChange on slot 0, which re-runs the container
                    // visibility. If loadingState holds null, nothing is toggled.
                    Boolean oldModel = (Boolean)((ImageModel) activity2.getViewModel()).loadingState.get();
                    // Example: true becomes false and false becomes true, since XOR with true
                    // negates the value.
                    if(oldModel != null) {
                        ((ImageModel) activity2.getViewModel()).loadingState.set(Boolean.valueOf(oldModel.booleanValue() ^ true));
                    }
                }
                break;
            case 2:
                itemModel = (ImageDeleteHandler) this.tagData;
                if(itemModel != null) {
                    // Deletion is left entirely to the handler; the binding sets no flag and
                    // requests no rebind here.
                    itemModel.delete();
                }
                break;
            case 3:
                itemModel = (ImageDeleteHandler) this.tagData;
                if(itemModel != null) {
                    activity = itemModel.activity;
                    // The dialog is built once and cached on the activity, so later clicks reuse
                    // the same instance.
                    if(activity.deleteDialog == null) {
                        activity.deleteDialog = new DocumentActionDialog(activity, new ImageDeleteCallback(activity));
                    }
                    if((dialog = activity.deleteDialog) != null) {
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long jq = 0L;
        boolean bl = false;
        // Flags are copied and cleared under the lock, so a change that arrives mid-bind sets
        // fresh bits and schedules another pass.
        synchronized(this) {
            jq = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SimilarInfo itemModel = (SimilarInfo) this.extraData;
        ImageModel imageModel = (ImageModel) this.footerView;
        String itemModelName;
        String itemModelPath;
        // Name and path are read only under bit 2 or 16; with no item both stay null, so the
        // header gets a null path and the text is cleared.
        if((jq & 18L) != 0L && itemModel != null) {
            itemModelName = itemModel.getName();
            itemModelPath = itemModel.getPath();
        } else {
            itemModelPath = null;
            itemModelName = null;
        }
        int visibility = 0;
        // Example: after setVariable(viewModel) sets bit 8, 25 & 8 is 8, so registration moves to
        // the new model's loadingState and visibility is recomputed.
        if((25L & jq) != 0L) {
            ObservableField observableField;
            if(imageModel != null) {
                observableField = imageModel.loadingState;
            } else {
                observableField = null;
            }
            // Slot 0 follows whichever loadingState the current footerView owns. Passing null
            // drops the listener on the previous one.
            this.updateRegistration(0, observableField);
            // A null value unboxes to false, so the container stays GONE until loadingState is
            // true.
            bl = ViewDataBinding.safeUnbox(observableField != null ? (Boolean)observableField.get() : null);
            if ((25L & jq) != 0L) {
                // Bits 32 and 64 land only in the local copy and are not read afterward.
                jq |= bl ? 64L : 32L;
            }
            // visibility stays 0, which is View.VISIBLE, when loadingState is true.
            if (!bl) {
                visibility = View.GONE;
            }
        }
        if((18L & jq) != 0L) {
            // IconBinder.loadImage gets the item's path, or null when no item is bound.
            IconBinder.loadImage((ImageView)this.headerView, itemModelPath);
            TextViewBindingAdapter.setText((TextView)this.mboundView4, (CharSequence)itemModelName);
        }
        // The listeners never change, so they are attached only on a full invalidate.
        if((16L & jq) != 0L) {
            ((ImageView) this.headerView).setOnClickListener(this.mCallback24);
            this.mboundView5.setOnClickListener(this.mCallback22);
            this.mboundView6.setOnClickListener(this.mCallback23);
        }
        // Applied only when mask 25 matched, so a change to extraData alone leaves the container's
        // visibility as it was.
        if((25L & jq) != 0L) {
            ((RelativeLayout) this.container).setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing drops other pending bits, but 16 is in both masks 18 and
            // 25, so the full pass covers them.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Any other slot, or a non-zero field id, is ignored and returns
        // false.
        if(localFieldId != 0) {
            return false;
        } else if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                // Bit 1 falls only under mask 25, so a loadingState change updates visibility
                // without reloading the image or text.
                this.mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the change matters, so it requests a rebind.
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableData) {
        // Unknown variable ids return false and leave the flags untouched.
        boolean variableSet = true;
        if(BR.data == variableId) {
            // Casting on the way in means a wrong type for a known id throws ClassCastException
            // here rather than during binding.
            this.extraData = (SimilarInfo)variableData;
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(BR.data);
            super.requestRebind();
        } else if(BR.onClick == variableId) {
            // No mask tests bit 4; the stored handler matters only to onClick, which reads it per
            // click.
            this.tagData = (ImageDeleteHandler)variableData;
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            this.notifyPropertyChanged(BR.onClick);
            super.requestRebind();
        } else if(BR.viewModel == variableId) {
            // A new view model sets bit 8, which moves the observer to its loadingState on the
            // next pass.
            this.footerView = (ImageModel)variableData;
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
