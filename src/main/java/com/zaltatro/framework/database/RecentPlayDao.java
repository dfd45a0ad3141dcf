package com.zaltatro.framework.database;

import android.database.Cursor;

import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

/** Reads the lists an account played lately (RecentPlaylistDao's table), the last played first. Values are bound. */
public class RecentPlayDao {

    /** At most limit lists of the given kinds that the account played; empty on a read error. */
    public static List<MusicListType> query(int[] listTypes, long userId, int limit) {
        List<MusicListType> lists = new ArrayList<>();
        if (listTypes == null || listTypes.length == 0) {
            return lists;
        }
        StringBuilder where = new StringBuilder("user_id = ? AND list_type IN (");
        String[] args = new String[listTypes.length + 1];
        args[0] = String.valueOf(userId);
        for (int i = 0; i < listTypes.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i + 1] = String.valueOf(listTypes[i]);
        }
        where.append(')');
        Cursor cursor = null;
        try {
            cursor = KGCommonApplication.getContext().getContentResolver().query(RecentPlaylistDao.CONTENT_URI, null,
                    where.toString(), args, "play_time DESC");
            while (cursor != null && cursor.moveToNext() && lists.size() < limit) {
                MusicListType list = new MusicListType();
                list.setListType(cursor.getInt(cursor.getColumnIndexOrThrow("list_type")));
                list.setListId(cursor.getLong(cursor.getColumnIndexOrThrow("list_id")));
                list.setSpecialId(list.getListId());
                list.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                list.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow("user_id")));
                list.setCoverUrl(cursor.getString(cursor.getColumnIndexOrThrow("cover_url")));
                list.setCreatorName(cursor.getString(cursor.getColumnIndexOrThrow("creator_name")));
                list.setSongCount(cursor.getInt(cursor.getColumnIndexOrThrow("song_count")));
                list.setPlayTime(cursor.getLong(cursor.getColumnIndexOrThrow("play_time")));
                lists.add(list);
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }
}
