/*
 * Runs a fixed list of SQL statements as one migration step, each through DatabaseWrapper.execSql
 * in list order.
 */
package com.zaltatro.framework.database.upgrade.migration;

import android.content.Context;

import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

import java.util.List;

/** A step that runs its statements in order. */
public class SqlMigration extends DatabaseMigration {
    private final List<String> statements;

    public SqlMigration(String id, int version, List<String> statements) {
        super(id, version);
        this.statements = statements;
    }

    @Override
    public void migrate(Context context, DatabaseWrapper database) {
        // A statement that throws ends the loop, leaving the later statements unrun.
        for (String sql : statements) {
            database.execSql(sql);
        }
    }
}
