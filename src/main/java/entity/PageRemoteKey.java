/*
 * Room entity keyed by label, so each label has one row. nextKey is a boxed Integer, which lets it
 * store null.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The next server page to fetch for a label; a null nextKey means the label has no more pages.
 */
@Entity(tableName = "page_remote_key")
public class PageRemoteKey implements Serializable {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "label")
    public String label;

    @ColumnInfo(name = "next_key")
    public Integer nextKey;

    public PageRemoteKey(String label, Integer nextKey) {
        this.label = label;
        this.nextKey = nextKey;
    }
}
