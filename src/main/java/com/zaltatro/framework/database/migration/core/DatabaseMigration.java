package com.zaltatro.framework.database.migration.core;

/** A schema step under the name the table classes give it; see the upgrade package's step. */
public abstract class DatabaseMigration extends com.zaltatro.framework.database.upgrade.migration.DatabaseMigration {

    protected DatabaseMigration(String id, int version) {
        super(id, version);
    }
}
