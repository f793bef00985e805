/*
 * Holds final references to the views of a screen built around a ColourImageView and a
 * RecyclerView, with an ads FrameLayout, a divider, the root ConstraintLayout and six
 * MaterialCardView controls, plus a public ColorPickerViewModel field. The constructor passes the
 * binding component, root and observed-field count to ViewDataBinding and copies the view
 * arguments into the matching final fields.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.picker.ColorPickerViewModel;
import com.weldedor.photoview.ColourImageView;

public abstract class GalleryBinding extends ViewDataBinding {
  public final View divider;

  public final ConstraintLayout rootLayout;

  public final RecyclerView listView;

  public final MaterialCardView resetCard;

  public final ColourImageView photoView;

  public final FrameLayout adsContainer;

  public final MaterialCardView undoCard;

  public final MaterialCardView backCard;

  public final MaterialCardView pickColorCard;

  public final MaterialCardView paletteCard;

  public final MaterialCardView doneCard;

  /**
   * Not set by this constructor, so it stays null until code outside this class assigns it.
   */
  public ColorPickerViewModel viewModel;

  /**
   * Parameters follow a different order from the fields. Six MaterialCardView and six ImageButton
   * parameters share types, so a swapped argument still compiles.
   */
  public GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adsContainer, ImageButton backButton, MaterialCardView backCard,
      ImageButton doneButton, MaterialCardView doneCard, ColourImageView photoView,
      ImageButton paletteButton, MaterialCardView paletteCard, ImageButton pickColorButton,
      MaterialCardView pickColorCard, ImageButton resetButton, MaterialCardView resetCard,
      ImageButton undoButton, MaterialCardView undoCard, View divider,
      ConstraintLayout bottomLayout, ConstraintLayout rootLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name, whatever that parameter's position in the
    // argument list.
    this.adsContainer = adsContainer;
    this.backCard = backCard;
    this.doneCard = doneCard;
    this.photoView = photoView;
    this.paletteCard = paletteCard;
    this.pickColorCard = pickColorCard;
    this.resetCard = resetCard;
    this.undoCard = undoCard;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.listView = listView;
  }
}
