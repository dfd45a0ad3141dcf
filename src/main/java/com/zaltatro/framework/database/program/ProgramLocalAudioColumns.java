/*
 * Holds the content URIs and the table schema for program local audio. The item URIs are built by
 * appending the DatabaseTable class name to the local-audio URI and to two fee base URIs.
 * createTable supplies the migration that creates the program_localaudio table.
 */
package com.zaltatro.framework.database.program;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;
import com.zaltatro.framework.database.upgrade.migration.SqlMigration;

import java.util.Collections;

public class ProgramLocalAudioColumns implements BaseColumns, CommentHost {
    public static final Uri localAudioUri = Uri.parse("content://android.child.provider.example/program_localaudio");
    public static final String ownerClassName = DatabaseTable.class.getName();
    public static final Uri localAudioItemUri = Uri.withAppendedPath(localAudioUri, ownerClassName);
    public static final Uri feeItemUri = Uri.withAppendedPath(feeBaseUri, ownerClassName);
    public static final Uri feeSubsetUri = Uri.withAppendedPath(feeSubsetBaseUri, ownerClassName);

    /**
     * The migration uses a fixed id string and the caller's version. Because of IF NOT EXISTS,
     * running it on a database that already has the table changes nothing. pro_sort, mix_id and
     * is_delete default to 0.
     */
    public static final DatabaseMigration createTable(int version) {
        return new SqlMigration("a2171680-3f26-11e9-b13f-e0d55e1f52d0", version, Collections.singletonList("CREATE TABLE IF NOT EXISTS program_localaudio (_id INTEGER PRIMARY KEY AUTOINCREMENT,songid INTEGER,fileid INTEGER,addedtime INTEGER,lastmotifytime INTEGER,pro_sort INTEGER DEFAULT 0,mix_id INTEGER DEFAULT 0,fee_album_id TEXT,is_delete INTEGER DEFAULT 0);"));
    }
}
