package com.zaltatro.common.msgcenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.RemoteException;

import com.zaltatro.android.msgcenter.delegate.MsgCenterDelegate;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListEntity;
import com.zaltatro.common.msgcenter.entity.MsgListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message centre's store: the signed-in user's messages by conversation tag, with their read state, kept
 * in a database; and the listeners that hear each tag's new messages ("TAG_ALL" hears every tag).
 */
public class MsgCenterManager {

    public static final String TAG_ALL = "TAG_ALL";

    private static final Map<String, List<MsgListener>> LISTENERS = new ConcurrentHashMap<String, List<MsgListener>>();
    private static MsgDatabase database;
    private static final MsgCenterManager INSTANCE = new MsgCenterManager();

    private volatile MsgCenterDelegate delegate;

    public static MsgCenterManager getInstance() {
        return INSTANCE;
    }

    /** The delegate for the process that this store serves (the support process sets its own at start). */
    public void setDelegate(MsgCenterDelegate delegate) {
        this.delegate = delegate;
    }

    static class MsgDatabase extends SQLiteOpenHelper {

        MsgDatabase(Context context) {
            super(context, "msgcenter.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS msgs (_id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL,"
                    + " msgid INTEGER NOT NULL, uid INTEGER, myuid INTEGER NOT NULL, addtime INTEGER, msgtype INTEGER,"
                    + " type INTEGER, message TEXT, isread INTEGER NOT NULL DEFAULT 0, UNIQUE(myuid, tag, msgid))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Opens the database, creating it on first use. */
    public static void open() {
        db();
    }

    /** Closes the database; the next use opens it again. */
    static synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (database == null) {
            database = new MsgDatabase(KGCommonApplication.getContext());
        }
        return database.getWritableDatabase();
    }

    private static String myUid() {
        return String.valueOf(EnvironmentHelper.getUserId());
    }

    /**
     * Stores new messages for the signed-in user; those not stored before are handed to their tag's listeners
     * and to TAG_ALL's. Returns the highest result a listener gave (0 when none took them).
     */
    public static int insertMsgs(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
        Map<String, List<MsgEntity>> fresh = new LinkedHashMap<String, List<MsgEntity>>();
        SQLiteDatabase db = db();
        for (MsgEntity msg : msgs) {
            ContentValues values = new ContentValues();
            values.put("tag", msg.tag);
            values.put("msgid", msg.msgid);
            values.put("uid", msg.uid);
            values.put("myuid", Long.parseLong(myUid()));
            values.put("addtime", msg.addtime);
            values.put("msgtype", msg.msgtype);
            values.put("type", msg.type);
            values.put("message", msg.message);
            if (db.insertWithOnConflict("msgs", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                List<MsgEntity> list = fresh.get(msg.tag);
                if (list == null) {
                    list = new ArrayList<MsgEntity>();
                    fresh.put(msg.tag, list);
                }
                list.add(msg);
            }
        }
        int result = 0;
        for (Map.Entry<String, List<MsgEntity>> entry : fresh.entrySet()) {
            MsgEntity[] tagMsgs = entry.getValue().toArray(new MsgEntity[0]);
            for (String tag : new String[]{entry.getKey(), TAG_ALL}) {
                List<MsgListener> listeners = LISTENERS.get(tag);
                if (listeners == null) {
                    continue;
                }
                for (MsgListener listener : listeners) {
                    result = Math.max(result, listener.insertMsgs(tagMsgs, notify, userType));
                }
            }
        }
        return result;
    }

    /** A page of a tag's messages (TAG_ALL: of every tag), newest first, older than lastMsgId (-1: from the newest). */
    public static MsgListEntity queryMsgs(String tag, long lastMsgId, int count) {
        MsgListEntity page = new MsgListEntity();
        boolean all = TAG_ALL.equals(tag);
        List<String> args = new ArrayList<String>();
        args.add(myUid());
        if (!all) {
            args.add(tag);
        }
        if (lastMsgId != -1L) {
            args.add(String.valueOf(lastMsgId));
        }
        String selection = "myuid=?" + (all ? "" : " AND tag=?") + (lastMsgId == -1L ? "" : " AND msgid<?");
        try (Cursor cursor = db().query("msgs", null, selection, args.toArray(new String[0]), null, null, all ? "addtime DESC" : "msgid DESC",
                String.valueOf(count))) {
            while (cursor.moveToNext()) {
                MsgEntity msg = new MsgEntity();
                msg.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                msg.msgid = cursor.getLong(cursor.getColumnIndexOrThrow("msgid"));
                msg.uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                msg.myuid = cursor.getLong(cursor.getColumnIndexOrThrow("myuid"));
                msg.addtime = cursor.getLong(cursor.getColumnIndexOrThrow("addtime"));
                msg.msgtype = cursor.getInt(cursor.getColumnIndexOrThrow("msgtype"));
                msg.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                msg.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                page.list.add(msg);
            }
        }
        return page;
    }

    /** The same page; the flag of the pages that pass one changes nothing in the store's order. */
    public static MsgListEntity queryMsgs(String tag, long lastMsgId, int count, boolean flag) {
        return queryMsgs(tag, lastMsgId, count);
    }

    /** Deletes one stored message of a tag. */
    public static void deleteMsg(String tag, long msgid) {
        db().delete("msgs", "myuid=? AND tag=? AND msgid=?", new String[]{myUid(), tag, String.valueOf(msgid)});
    }

    /** Marks a tag's messages up to msgid as read. */
    public static void markRead(String tag, long msgid) {
        ContentValues values = new ContentValues();
        values.put("isread", 1);
        db().update("msgs", values, "myuid=? AND tag=? AND msgid<=?", new String[]{myUid(), tag, String.valueOf(msgid)});
    }

    /** Marks all of a user's messages of a tag as read. */
    public static void clearUnread(long userId, String tag) {
        ContentValues values = new ContentValues();
        values.put("isread", 1);
        db().update("msgs", values, "myuid=? AND tag=?", new String[]{String.valueOf(userId), tag});
    }

    public static int getUnreadCount(String tag) {
        try (Cursor cursor = db().rawQuery("SELECT count(*) FROM msgs WHERE myuid=? AND tag=? AND isread=0",
                new String[]{myUid(), tag})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Only a count of 0 can be set: it marks all of the tag's messages read. */
    public static void setUnreadCount(String tag, long count) {
        if (count == 0) {
            clearUnread(EnvironmentHelper.getUserId(), tag);
        }
    }

    /** Clears a tag's unread count: up to msgid, or all of it for -1. */
    public static void updateUnread(String tag, long msgid) {
        if (msgid == -1L) {
            clearUnread(EnvironmentHelper.getUserId(), tag);
        } else {
            markRead(tag, msgid);
        }
    }

    public static void addListener(String tag, MsgListener listener) {
        List<MsgListener> listeners = LISTENERS.get(tag);
        if (listeners == null) {
            LISTENERS.putIfAbsent(tag, new CopyOnWriteArrayList<MsgListener>());
            listeners = LISTENERS.get(tag);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void registerMsgCallback(String tag, MsgListener listener) {
        addListener(tag, listener);
    }

    public static void unregisterListener(String tag, MsgListener listener) {
        List<MsgListener> listeners = LISTENERS.get(tag);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public static void unregisterMsgCallback(String tag, MsgListener listener) {
        unregisterListener(tag, listener);
    }

    /** A user's name or avatar changed (updateType says which): the message pages read their lists again. */
    public void onUserInfoUpdated(long userId, int updateType) {
        de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.common.msgcenter.core.MsgRefreshEvent(true));
    }
}
