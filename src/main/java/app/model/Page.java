package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One colouring page of the page table: its picture's URL, the file it is saved under and its price
 * in diamonds. Serializable, as it travels in intents and fragment arguments.
 */
@Entity(tableName = "page")
public class Page implements Serializable {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "image_filename")
    public String imageFilename;

    @ColumnInfo(name = "number_of_diamond")
    public int numberOfDiamond;

    @ColumnInfo(name = "is_new")
    public boolean isNew;
}
