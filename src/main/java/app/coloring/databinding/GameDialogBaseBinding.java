/*
 * Holds the game dialog's views, among them five ButtonWithText buttons, a close button, icon and
 * coin images, a loading bar and an ads container, as final fields that a concrete binding fills
 * through the constructor.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.fenmeto.core.views.ButtonWithText;

public abstract class GameDialogBaseBinding extends ViewDataBinding {
   public final ButtonWithText buttonOne;
   public final ButtonWithText buttonThree;
   public final ButtonWithText buttonTwo;
   public final ImageView coinIcon;
   public final Button closeButton;
   public final ImageView iconView;
   public final FrameLayout adsContainer;
   public final ContentLoadingProgressBar loadingBar;
   public final ButtonWithText primaryButton;
   public final ButtonWithText secondaryButton;

   /**
    * Parameter order, not field order, decides which view lands in which field, so a subclass must
    * pass its views in exactly this sequence.
    */
   public GameDialogBaseBinding(
      final Object bindingComponent,
      final View root,
      final int localFieldCount,
      final ButtonWithText primaryButton,
      final ButtonWithText secondaryButton,
      final ImageView iconView,
      final Button closeButton,
      final ImageView coinIcon,
      final ContentLoadingProgressBar loadingBar,
      final FrameLayout adsContainer,
      final ButtonWithText buttonOne,
      final ButtonWithText buttonTwo,
      final ButtonWithText buttonThree
   ) {
      // The base needs the component, root and observed-field count before the view fields are
      // set.
      super(bindingComponent, root, localFieldCount);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.iconView = iconView;
      this.closeButton = closeButton;
      this.coinIcon = coinIcon;
      this.loadingBar = loadingBar;
      this.adsContainer = adsContainer;
      this.buttonOne = buttonOne;
      this.buttonTwo = buttonTwo;
      this.buttonThree = buttonThree;
   }
}
