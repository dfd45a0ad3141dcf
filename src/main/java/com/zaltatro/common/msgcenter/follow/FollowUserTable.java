/*
 * Defines the kg_follow_user table: its column names, the provider URIs the DAO addresses, and the
 * migration that creates the table.
 */
package com.zaltatro.common.msgcenter.follow;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.common.database.DatabaseTable;
import com.zaltatro.common.filemanager.CommentHost;
import com.zaltatro.framework.database.upgrade.migration.CreateTableMigration;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.Collections;

public class FollowUserTable implements BaseColumns , DatabaseTable {

    public static final String PATH = CommentHost.class.getName();

    public static final Uri BASE_URI = Uri.parse("content://com.zaltatro.android.child.provider/kg_follow_user");
    /**
     * CONTENT_URI appends the fully qualified CommentHost class name as one extra path segment
     * after BASE_URI.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, PATH);


    public static final String UID  = "uid";
    public static final String MYUID = "myuid";


    /**
     * Creates the table only if it is absent, with an autoincrement _id, and allows at most one
     * row per (uid, myuid) pair through UNIQUE; the migration is keyed by a fixed id string
     * together with the given version.
     */
    public static final DatabaseMigration createTable(int version) {
        String sql =  "CREATE TABLE IF NOT EXISTS kg_follow_user ("
                + _ID			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + UID            + " INTEGER NOT NULL ,"
                + MYUID          + " INTEGER NOT NULL, UNIQUE(uid, myuid)" +");";
        return new CreateTableMigration("c750f3a1-8024-11e9-88b2-64006a71bfc2", version, Collections.singletonList(sql));
    }

}
