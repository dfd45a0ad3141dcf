package com.zaltatro.framework.database.program;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.upgrade.migration.CreateTableMigration;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.Collections;

/**
 * The program fee status table: which programs (books, or single audios by mix id) a user has
 * bought, by fee type. {@link #feeUri} reads and writes its rows; {@link #feeStatusUri} takes a
 * whole select statement as the selection, its values bound from the selection arguments.
 */
public class ProgramFeeColumns implements BaseColumns, CommentHost {
    public static final Uri feeUri = Uri.withAppendedPath(feeBaseUri, DatabaseTable.class.getName());
    public static final Uri feeStatusUri = Uri.withAppendedPath(feeSubsetBaseUri, DatabaseTable.class.getName());

    public static DatabaseMigration createTable(int version) {
        return new CreateTableMigration("program_fee_status", version, Collections.singletonList(
                "CREATE TABLE IF NOT EXISTS program_fee_status (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "book_id INTEGER,mix_id INTEGER,fee_type INTEGER,user_id INTEGER);"));
    }
}
