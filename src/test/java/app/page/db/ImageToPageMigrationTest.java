/*
 * Checks that AppDatabase opens a file written at version 1 that holds only an image table. The
 * file is made with plain SQLiteDatabase and then opened through Room, and the version and table
 * names left afterwards are read back.
 */
package app.page.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenmeto.core.data.room.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageToPageMigrationTest {

    // Opening a version 1 file runs the 1 to 2 migration; Room then checks the tables against
    // onValidateSchema and refuses to open the database if they differ.
    @Test
    public void migrationLeavesTheThreeTablesTheSchemaExpects() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is placed at the database path Room resolves for the same name.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("migrate.db"), null);
        old.execSQL("CREATE TABLE image (id INTEGER PRIMARY KEY, path TEXT)");
        old.setVersion(1);
        old.close();

        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "migrate.db").allowMainThreadQueries().build();
        // Room opens lazily, and asking for the writable database is what runs the migration.
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // Internal android and sqlite tables are filtered out and the names are sorted, so the
        // list has a fixed order. room_master_table starts with neither prefix and stays in.
        try (Cursor cursor = sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%' ORDER BY name")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        assertEquals(2, sqlite.getVersion());
        db.close();
        assertEquals(List.of("page", "page_options", "page_remote_key", "room_master_table"), tables);
    }
}
