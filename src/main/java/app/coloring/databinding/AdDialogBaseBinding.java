/*
 * Holds direct references to an ad dialog's image view, title text and message text, which a
 * concrete binding locates and passes in after the data binding base has its component, root and
 * observed-field count.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AdDialogBaseBinding extends ViewDataBinding {
   public final ImageView imageView;
   public final AppCompatTextView titleText;
   public final TextView messageText;

   /**
    * Views are assigned by position, so a subclass's casts must follow this parameter order.
    */
   public AdDialogBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageView, final AppCompatTextView titleText, final TextView messageText) {
      super(bindingComponent, root, localFieldCount);
      this.imageView = imageView;
      this.titleText = titleText;
      this.messageText = messageText;
   }
}
