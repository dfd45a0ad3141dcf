package com.zaltatro.framework.database.migration.core;

/** A step whose work its creator writes in {@code migrate}. */
public abstract class VersionedMigration extends DatabaseMigration {

    public VersionedMigration(String id, int version) {
        super(id, version);
    }
}
