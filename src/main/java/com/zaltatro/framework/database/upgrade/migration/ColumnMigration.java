/*
 * Adds one column as a migration step: migrate asks MigrationUtil.hasColumn about the live schema
 * and runs the stored ALTER statement only when the column is absent.
 */
package com.zaltatro.framework.database.upgrade.migration;

import android.content.Context;

import com.zaltatro.framework.database.migration.MigrationUtil;
import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

/** A step that adds one column with its ALTER statement, only while the column is missing. */
public class ColumnMigration extends DatabaseMigration {
    private final String table;
    private final String column;
    private final String alterSql;

    public ColumnMigration(String id, int version, String table, String column, String alterSql) {
        super(id, version);
        this.table = table;
        this.column = column;
        this.alterSql = alterSql;
    }

    @Override
    public void migrate(Context context, DatabaseWrapper database) {
        // SQLite rejects adding a column that already exists, so this check lets the step run
        // twice without failing.
        if (!MigrationUtil.hasColumn(database, table, column)) {
            database.execSql(alterSql);
        }
    }
}
