package com.zaltatro.framework.database.upgrade.migration;

import android.content.Context;

import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

/**
 * One step of the database schema. Its id names the step for good; the database runs it when it
 * upgrades past {@code version}. Steps are written so that running one twice does no harm.
 */
public abstract class DatabaseMigration {
    private final String id;
    private final int version;

    protected DatabaseMigration(String id, int version) {
        this.id = id;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public abstract void migrate(Context context, DatabaseWrapper database);

    /** A step that runs the given statements in order (a table's CREATE TABLE IF NOT EXISTS and the like). */
    public static DatabaseMigration of(String id, int version, final String... statements) {
        return new DatabaseMigration(id, version) {
            @Override
            public void migrate(Context context, DatabaseWrapper database) {
                for (String sql : statements) {
                    database.execSql(sql);
                }
            }
        };
    }
}
