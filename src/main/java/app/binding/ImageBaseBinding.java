/*
 * Abstract base holding one ImageView and a RateItem model; subclasses decide how setImageModel
 * applies the model. The 0 passed upward declares no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import model.RateItem;

public abstract class ImageBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public RateItem imageModel;

    public ImageBaseBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    public abstract void setImageModel(RateItem imageModel);
}
