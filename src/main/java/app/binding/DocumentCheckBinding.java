/*
 * Holds a document row's check box and progress bar with the bound DocumentInfo, and declares
 * bindDocumentInfo as the entry point a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.DocumentInfo;

public abstract class DocumentCheckBinding extends ViewDataBinding {
   public DocumentInfo documentInfo;

   public final CheckBox checkBox;

   public final ProgressBar progressBar;

   public DocumentCheckBinding(final Object _bindingComponent, final View _root, final CheckBox iconCheck, final ProgressBar progressBar) {
      // Reserves no local observable slots for this row.
      super(_bindingComponent, _root, 0);
      this.checkBox = iconCheck;
      this.progressBar = progressBar;
   }

   public abstract void bindDocumentInfo(final DocumentInfo documentInfo);
}
