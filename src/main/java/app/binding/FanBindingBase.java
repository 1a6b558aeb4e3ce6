/*
 * Holds the views of a fan card layout (a top image, a fan image, a progress bar and a title
 * text). It also holds the card model and percent values that a subclass's setters store and bind
 * into those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.registry.CardModel;

public abstract class FanBindingBase extends ViewDataBinding {
    public final ImageView topImage;
    public CardModel mFanPresenter;
    public final ImageView fanImage;

    public final ProgressBar progressBar;
    public final TextView titleText;
    public Integer mPercent;

    public FanBindingBase(Object bindingComponent, View root, ImageView topImage, ImageView fanImage, ProgressBar progressBar, TextView titleText) {
        // Zero observed local fields are declared, so no observable is registered and field-change
        // callbacks never fire for this layout.
        super(bindingComponent, root, 0);
        this.topImage = topImage;
        this.fanImage = fanImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public abstract void setFanModel(CardModel newFanPresenter);


    public abstract void setPercent(Integer newPercent);


}
