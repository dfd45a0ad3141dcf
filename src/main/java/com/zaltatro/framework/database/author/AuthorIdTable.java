/*
 * Names the provider Uri of the author-id table and builds the versioned migration that gives that
 * table the mixsongid column, which AuthorIdStore reads and writes.
 */
package com.zaltatro.framework.database.author;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.common.database.ProviderContract;
import com.zaltatro.framework.database.migration.core.DatabaseMigration;
import com.zaltatro.framework.database.migration.core.VersionedMigration;
import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.wrapper.DatabaseWrapper;
import com.zaltatro.framework.database.migration.MigrationUtil;

public class AuthorIdTable implements BaseColumns, ProviderContract {
    public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/authorid");
    /**
     * The DatabaseTable class name is appended as one more path segment, and AuthorIdStore sends
     * every query and write to this Uri.
     */
    public static final Uri tableUri = Uri.withAppendedPath(contentUri, DatabaseTable.class.getName());

    public static DatabaseMigration createMigration(int version) {
        // Each call returns a new migration with the same fixed key string and the caller's
        // version. The column check means rerunning it on an already migrated table does nothing.
        return new VersionedMigration("14f0e858-487b-11e8-87b0-989096b63fa2", version) {
            @Override
            public void migrate(Context context, DatabaseWrapper database) {
                // add the mixsongid column when it is missing
                if (!MigrationUtil.hasColumn(database, "authorid", "mixsongid")) {
                    String sql = "ALTER TABLE authorid ADD COLUMN mixsongid LONG";
                    database.execSql(sql);
                }
            }
        };
    }
}
