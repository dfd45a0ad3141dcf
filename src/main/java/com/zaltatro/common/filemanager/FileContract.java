/*
 * Content URIs for the file table, and factories for the column migrations that add columns to it.
 * Each factory pairs a fixed identifier and the caller's version with the table "file", the new
 * column's name and its ALTER TABLE statement. The identifiers are literal text, so a factory
 * returns the same migration identity whatever version is passed.
 */
package com.zaltatro.common.filemanager;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.common.database.ProviderConstants;
import com.zaltatro.framework.database.upgrade.migration.ColumnMigration;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

public class FileContract implements BaseColumns, ProviderConstants {

    public static final String pathSegment = FileDataProvider.class.getName();

    public static final Uri fileUri = Uri.parse("content://com.zaltatro.android.child.provider/file");

    public static final Uri fileWithPathUri = Uri.withAppendedPath(fileUri,pathSegment);

    /**
     * The provider class name appended to ProviderConstants' base URI.
     */
    public static final Uri fileAltUri = Uri.withAppendedPath(BASE_CONTENT_URI,pathSegment);

    public static final DatabaseMigration songNameMigration(int version) {
        // The DEFAULT '' fills existing rows with an empty string instead of null.
        return new ColumnMigration(
                "84072db8-3499-11e7-a24f-f48e38a6dce6",
                version,
                "file", "songname", "ALTER TABLE file ADD COLUMN songname text  DEFAULT ''"
        );
    }

    public static final DatabaseMigration thumbnailMigration(int version) {
        // No default is given, so rows that exist before the migration read null in this column.
        return new ColumnMigration(
                "338b3cd2-349c-11e7-a24f-f48e38a6dce6",
                version,
                "file", "thumbnail", "ALTER TABLE file ADD COLUMN thumbnail text"
        );
    }

    public static final DatabaseMigration guessYouLikeMarkMigration(int version) {
        //猜你喜欢的
        return new ColumnMigration(
                "17f336f0-41ed-11e8-ac79-64006a5d2ed5",
                version,
                "file", "guess_you_like_mark", "ALTER TABLE file ADD COLUMN guess_you_like_mark INTEGER DEFAULT -1"
        );
    }

    public static final DatabaseMigration guessYouLikeBiStringMigration(int version) {
        //猜你喜欢的
        return new ColumnMigration(
                "c4c4130f-6fb8-11e8-a44c-001a7dda7113",
                version,
                "file", "guess_you_like_bi_string", "ALTER TABLE file ADD COLUMN guess_you_like_bi_string text"
        );
    }

    public static final DatabaseMigration audioTypeMigration(int version) {
        //新增音频 音频类型 
        return new ColumnMigration(
                "b80f7230-7ada-11e9-b52a-e0d55e1fd70f",
                version,
                "file","audio_type", "ALTER TABLE file ADD COLUMN audio_type integer"
        );
    }

    public static final DatabaseMigration localPlayListInfoMigration(int version) {
        // A text column with no default; earlier rows hold null.
        return new ColumnMigration(
                "aedec58f-01f2-11ea-a435-e0d55e1fcc3b",
                version,
                "file",
                "local_play_list_info",
                "ALTER TABLE file ADD COLUMN local_play_list_info TEXT "
        );
    }
}
