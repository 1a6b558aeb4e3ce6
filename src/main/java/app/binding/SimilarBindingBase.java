/*
 * Holds the views of the similar-files screen: a search image, an action button, the included
 * scanner binding and a title. It also holds the adapter, presenter and view model its subclass
 * binds, and reserves six observed local-field slots for the view model's observables and the
 * scanner binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.ui.adapter.similar.SimilarFileAdapter;
import kit.clean.quick.toolful.ui.similar.SimilarViewModel;
import similar.SimilarPresenter;

public abstract class SimilarBindingBase extends ViewDataBinding {
    public final ImageView searchImage;

    public final AppCompatButton actionButton;

    public SimilarFileAdapter mAdapter;
    public final ScanBinding scannerLayout;
    public final TextView titleText;
    public SimilarPresenter mPresenter;
    public SimilarViewModel mViewModel;

    public SimilarBindingBase(Object bindingComponent, View root, ImageView searchImage, AppCompatButton actionButton, ScanBinding scannerLayout, TextView titleText) {
        super(bindingComponent, root, 6);
        this.searchImage = searchImage;
        this.actionButton = actionButton;
        this.scannerLayout = scannerLayout;
        this.titleText = titleText;
    }
}
