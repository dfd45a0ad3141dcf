package com.zaltatro.framework.database;

/**
 * Marks a table of the app's provider. Its class name is the last path segment of the provider's
 * table Uris (ContentContract.tableName).
 */
public interface DatabaseTable {
}
