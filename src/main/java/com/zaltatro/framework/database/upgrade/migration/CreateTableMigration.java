package com.zaltatro.framework.database.upgrade.migration;

import java.util.List;

/** A step that creates tables; its statements say CREATE TABLE IF NOT EXISTS. */
public class CreateTableMigration extends SqlMigration {

    public CreateTableMigration(String id, int version, List<String> statements) {
        super(id, version, statements);
    }
}
