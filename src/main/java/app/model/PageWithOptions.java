/*
 * Room relation result: the page's columns are embedded, and the options row whose page_id matches
 * is attached, or null when there is none. The DiffUtil callback compares the page's fields and,
 * when both sides have options, their flags and modification time.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;
import java.util.Objects;

/**
 * A page with its options row (null until the page is bought or worked on), as the home grid lists
 * them and the paint screen receives them under "pageWithOptions".
 */
public class PageWithOptions implements Serializable {
    @Embedded
    public Page page;

    @Relation(parentColumn = "id", entityColumn = "page_id")
    public PageOptions options;

    // Same item: same page id. Same contents: same price, badge, and bought/worked state.
    public static final DiffUtil.ItemCallback<PageWithOptions> DIFF_CALLBACK = new DiffUtil.ItemCallback<PageWithOptions>() {
        @Override
        public boolean areItemsTheSame(@NonNull PageWithOptions oldItem, @NonNull PageWithOptions newItem) {
            return oldItem.page.id == newItem.page.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull PageWithOptions oldItem, @NonNull PageWithOptions newItem) {
            Page a = oldItem.page;
            Page b = newItem.page;
            PageOptions x = oldItem.options;
            PageOptions y = newItem.options;
            return a.numberOfDiamond == b.numberOfDiamond && a.isNew == b.isNew
                    && Objects.equals(a.image, b.image) && Objects.equals(a.imageFilename, b.imageFilename)
                    && (x == null) == (y == null)
                    && (x == null || (x.isBuy == y.isBuy && x.isModified == y.isModified
                    && Objects.equals(x.modifiedAt, y.modifiedAt)));
        }
    };
}
