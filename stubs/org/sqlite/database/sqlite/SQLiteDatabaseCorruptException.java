// Stand-in for the bundled-SQLite library's corrupt-database exception; the app's cursors come from Android's
// SQLite here, whose own exception this one extends.
package org.sqlite.database.sqlite;

public class SQLiteDatabaseCorruptException extends android.database.sqlite.SQLiteDatabaseCorruptException {
    public SQLiteDatabaseCorruptException(String message) {
        super(message);
    }
}
