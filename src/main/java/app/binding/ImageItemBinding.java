/*
 * Shows a RateItem's icon in an ImageView through IconBinder.setImage. setImageModel, reached
 * directly or through setVariable, stores the model and marks bit 1; invalidateAll marks bit 4.
 * executeBindings takes and clears the flags under the lock, then reapplies the icon when either
 * bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import kit.clean.quick.toolful.BR;
import model.RateItem;
import ui.IconBinder;

public final class ImageItemBinding extends ImageBaseBinding {

    public long mDirtyFlags;

    /**
     * Takes views already resolved by the caller, so no mapBindings call happens here, and the
     * flags stay 0 until invalidateAll runs or a model is set.
     */
    public ImageItemBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final void setImageModel(RateItem imageModel) {
        this.imageModel = imageModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long jq;
        synchronized(this) {
            jq = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RateItem imageModel = this.imageModel;

        // The icon defaults to 0 when the model is null; for example, flags of 1 with a null model
        // still call setImage with 0.
        int rate = imageModel != null && (jq & 5L) != 0L ? imageModel.icon : 0;
        if((jq & 5L) != 0L) {
            IconBinder.setImage((ImageView)this.imageView, (int)rate);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableData) {
        boolean variableSet = true;
        if(BR.data == variableId) {
            this.setImageModel((RateItem)variableData);
        } else if(BR.tag != variableId) {
            variableSet = false;
        }
        return variableSet;
    }
}
