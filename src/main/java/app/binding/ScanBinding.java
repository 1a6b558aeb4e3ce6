/*
 * Adds no views or variables to ProgressResultBinding. The constructor passes the root and the
 * five views through in the same order, so a ScanBinding can be used wherever that binding is
 * expected.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The scanner layout's binding type as the screens that include it name it; its views and
 * variables are those of ProgressResultBinding.
 */
public abstract class ScanBinding extends ProgressResultBinding {
    public ScanBinding(Object bindingComponent, View root, TextView textView, ImageView imageView, View view, ImageView imageView2, ProgressBar progressBar) {
        super(bindingComponent, root, textView, imageView, view, imageView2, progressBar);
    }
}
