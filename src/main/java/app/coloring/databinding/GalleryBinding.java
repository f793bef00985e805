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

  public final ConstraintLayout emptyLayout;

  public final RecyclerView listView;

  public final MaterialCardView moreCard;

  public final ColourImageView photoView;

  public final FrameLayout rootFrame;

  public final MaterialCardView settingsCard;

  public final MaterialCardView photoCard;

  public final MaterialCardView rateCard;

  public final MaterialCardView shareCard;

  public final MaterialCardView videoCard;

  /**
   * Starts null and is the only non-final field.
   */
  public ColorPickerViewModel viewModel;

  /**
   * Parameters follow a different order from the fields. Six MaterialCardView and five ImageButton
   * parameters share types, so a swapped argument still compiles.
   */
  public GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ImageButton photoButton, MaterialCardView photoCard,
      ImageButton videoButton, MaterialCardView videoCard, ColourImageView photoView,
      ImageButton shareButton, MaterialCardView shareCard, ImageButton rateButton,
      MaterialCardView rateCard, ImageButton moreButton, MaterialCardView moreCard,
      ImageButton settingsButton, MaterialCardView settingsCard, View divider,
      ConstraintLayout clMenu, ConstraintLayout emptyLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.photoCard = photoCard;
    this.videoCard = videoCard;
    this.photoView = photoView;
    this.shareCard = shareCard;
    this.rateCard = rateCard;
    this.moreCard = moreCard;
    this.settingsCard = settingsCard;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.listView = listView;
  }
}
