/*
 * Room entity with one row per page id, plus the DiffUtil callback that compares work rows. The
 * empty constructor serves Room. The three-argument one fills only the key and the two flags, so
 * the times and image fields stay null. The callback treats rows with the same pageId as one item
 * and redraws it only when modifiedAt or imageFilename changed. A change to isBuy, isModified or
 * image alone therefore does not rebind the row.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

/**
 * What the user did with a page: bought it, worked on it, and when. One row per page, keyed by the
 * page's id. The My works list shows the modified ones.
 */
@Entity(tableName = "page_options")
public class PageOptions implements Serializable {
    @PrimaryKey
    @ColumnInfo(name = "page_id")
    public long pageId;

    @ColumnInfo(name = "is_buy")
    public boolean isBuy;

    @ColumnInfo(name = "created_at")
    public Long createdAt;

    @ColumnInfo(name = "modified_at")
    public Long modifiedAt;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "image_filename")
    public String imageFilename;

    @ColumnInfo(name = "is_modified")
    public boolean isModified;

    public PageOptions() {
    }

    public PageOptions(long pageId, boolean isBuy, boolean isModified) {
        this.pageId = pageId;
        this.isBuy = isBuy;
        this.isModified = isModified;
    }

    // A work is the same item while its page is; it is redrawn when it was saved again.
    public static final DiffUtil.ItemCallback<PageOptions> DIFF_CALLBACK = new DiffUtil.ItemCallback<PageOptions>() {
        @Override
        public boolean areItemsTheSame(@NonNull PageOptions oldItem, @NonNull PageOptions newItem) {
            return oldItem.pageId == newItem.pageId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull PageOptions oldItem, @NonNull PageOptions newItem) {
            // Objects.equals counts two nulls as equal, so two rows that were never saved compare
            // as unchanged.
            return Objects.equals(oldItem.modifiedAt, newItem.modifiedAt)
                    && Objects.equals(oldItem.imageFilename, newItem.imageFilename);
        }
    };
}
