package com.zaltatro.common.database;

/** Marks a table of the app's provider (see {@link com.zaltatro.framework.database.DatabaseTable}). */
public interface DatabaseTable extends com.zaltatro.framework.database.DatabaseTable {
}
