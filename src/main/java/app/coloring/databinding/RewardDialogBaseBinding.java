/*
 * Holds the reward dialog's earned text and award text views, which a concrete binding locates and
 * passes in after the data binding base is built.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RewardDialogBaseBinding extends ViewDataBinding {
   public final AppCompatTextView earnedText;
   public final TextView awardText;

   public RewardDialogBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatTextView earnedText, final TextView awardText) {
      super(bindingComponent, root, localFieldCount);
      this.earnedText = earnedText;
      this.awardText = awardText;
   }
}
