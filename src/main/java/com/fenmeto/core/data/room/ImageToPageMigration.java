/*
 * Upgrades the database from schema version 1 to 2. It drops the old image table, creates the
 * page, page_options and page_remote_key tables with the definitions the open helper uses, and
 * finally runs the empty post-migration hook.
 */
package com.fenmeto.core.data.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;

public class ImageToPageMigration extends Migration {

    public final AutoMigrationSpec autoMigrationSpec = new AppDatabase.EmptyDatabaseCallback();

    public ImageToPageMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE `image`");

        // These CREATE statements must stay identical to createAllTables, or the migrated tables
        // fail onValidateSchema on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `page` (`id` INTEGER NOT NULL, `image` TEXT, `image_filename` TEXT, `number_of_diamond` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        db.execSQL("CREATE TABLE IF NOT EXISTS `page_options` (`page_id` INTEGER NOT NULL, `is_buy` INTEGER NOT NULL, `created_at` INTEGER, `modified_at` INTEGER, `image` TEXT, `image_filename` TEXT, `is_modified` INTEGER NOT NULL, PRIMARY KEY(`page_id`))");

        db.execSQL("CREATE TABLE IF NOT EXISTS `page_remote_key` (`label` TEXT NOT NULL, `next_key` INTEGER, PRIMARY KEY(`label`))");

        autoMigrationSpec.onPostMigrate(db);
    }
}
