/*
 * Declares four text views for a document's name, path, size and time, plus a DialogState and a
 * DocumentInfo variable. DocumentDetailBindingImpl implements the setters so that they mark dirty
 * bits and request a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.DialogState;
import kit.clean.quick.toolful.data.bean.DocumentInfo;

public abstract class DocumentDetailBinding extends ViewDataBinding {
    public final TextView nameText;

    public final TextView pathText;

    public final TextView sizeText;

    public final TextView timeText;

    public DialogState dialogState;

    public DocumentInfo documentInfo;

    public DocumentDetailBinding(
            Object _bindingComponent,
            View rootView,
            TextView nameText,
            TextView pathText,
            TextView sizeText,
            TextView timeText
    ) {
        // Zero local fields are passed, so no observable fields are tracked and the subclass's
        // onFieldChange has nothing to handle.
        super(_bindingComponent, rootView, 0);
        this.nameText = nameText;
        this.pathText = pathText;
        this.sizeText = sizeText;
        this.timeText = timeText;
    }

    public abstract void setDialogState(DialogState dialogState);

    public abstract void setDocumentInfo(DocumentInfo documentInfo);
}
