/*
 * Holds a virus row's name text and the bound VirusInfo, and declares bindVirusInfo as the entry
 * point a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kit.clean.quick.toolful.data.bean.virus.VirusInfo;

public abstract class VirusItemBinding extends ViewDataBinding {
   public VirusInfo virusInfo;

   public final TextView nameText;

   public VirusItemBinding(final Object _bindingComponent, final View _root, final TextView nameText) {
      // Reserves no local observable slots for this row.
      super(_bindingComponent, _root, 0);
      this.nameText = nameText;
   }

   public abstract void bindVirusInfo(final VirusInfo virusInfo);
}
