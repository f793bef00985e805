/*
 * Base for a picture item binding: it keeps the item's ImageView and a WorkItemClick item that
 * subclasses receive through setItem.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.work.WorkItemClick;

public abstract class PictureItemBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VIEW_ID = 0;
   public WorkItemClick item;
   public final ImageView pictureView;

   public PictureItemBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView pictureView) {
      super(bindingComponent, root, localFieldCount);
      this.pictureView = pictureView;
   }

   /**
    * Subclasses decide how a new item is stored and rebound.
    */
   public abstract void setItem(WorkItemClick item);
}
