/*
 * Declares one TextView, actionText, and a CardModel variable. SecurityCardBindingImpl attaches a
 * listener to actionText that calls the model's onActionClick.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.registry.CardModel;

public abstract class SecurityCardBinding extends ViewDataBinding {
    public final TextView actionText;

    public CardModel cardModel;

    public SecurityCardBinding(
            Object _bindingComponent,
            View rootView,
            TextView actionText
    ) {
        super(_bindingComponent, rootView, 0);
        this.actionText = actionText;
    }

    public abstract void setCardModel(CardModel cardModel);
}
