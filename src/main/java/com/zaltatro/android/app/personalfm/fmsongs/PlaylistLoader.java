/*
 * Builds one raw SQL join over playlists, playlist songs and songs, keeps rows added at or after
 * minAddTime, and groups them into type-1 FmSongEntry items keyed by hash plus track type. Each
 * getEntries call reruns refresh, which clears and refills the shared entries map, so the returned
 * values view reflects only the latest query. Logged-out users (user id 0) read type-1 lists
 * limited to created or default-named ones; logged-in users read type-2 lists of the accounts from
 * KGPlayListDao.getAccountSelection.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import android.database.Cursor;
import android.text.TextUtils;

import com.zaltatro.android.child.R;
import com.zaltatro.android.mymusic.TrackTypeUtils;
import com.zaltatro.android.mymusic.config.FmFeedbackConfig;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.KugouProviderUris;
import com.zaltatro.framework.database.KugouSongColumns;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 按添加时间读取歌单中的歌曲
 */
public class PlaylistLoader {
    /**
     * Keyed by hash plus track type, so one song in two track-type buckets yields two entries;
     * getEntries exposes a live view of this map.
     */
    protected Map<String, FmSongEntry> entries = new HashMap<String, FmSongEntry>();
    /**
     * Cached after the first buildColumns call since the list never changes.
     */
    private String columns;
    private long minAddTime = 0;

    public PlaylistLoader() {
    }

    public PlaylistLoader(long minAddTime) {
        this.minAddTime = minAddTime;
    }

    /**
     * Rows are later read by bare column name, so the hash, mix_id, addtime and name columns must
     * stay in this list.
     */
    private String buildColumns() {
        if (columns == null) {
            StringBuilder sb = new StringBuilder();

            sb.append("kugou_songs").append(".").append("display_name").append(",");
            sb.append("kugou_songs").append(".").append(KugouSongColumns.getHashColumn()).append(",");
            sb.append("kugou_songs").append(".").append("mix_id").append(",");
            sb.append("kugou_songs").append(".").append("_id").append(",");
            sb.append("kugou_songs").append(".").append("sid").append(",");
            sb.append("playlistsong").append(".").append("addtime").append(",");
            sb.append("playlistsong").append(".").append("last_user_manual_operate_time").append(",");
            sb.append("kugou_playlists").append(".").append("name");

            columns = sb.toString();
        }
        return columns;
    }

    public Collection<FmSongEntry> getEntries() {
        refresh();

        return entries.values();
    }

    /**
     * Returns false only when building the query throws; errors while reading the cursor are
     * caught inside queryPlaylists and still return true.
     */
    protected boolean refresh() {
        try {
            if (UserEnvironment.getUserId() == 0) {
                queryPlaylists(1);
            } else {
                queryPlaylists(2);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
            KGLog.e(e);
            return false;
        }
        return true;
    }

    private void queryPlaylists(int type) {
        // Cleared first so results from an earlier refresh do not mix with this one.
        entries.clear();

        StringBuilder sb = new StringBuilder();
        // The first argument binds the type placeholder, while minAddTime is inlined as a number.
        String[] selectionArgs = { String.valueOf(type) };
        sb.append("type");
        sb.append("=?");
        sb.append(" AND ");
        sb.append("addtime");
        sb.append(" >= ");
        sb.append(minAddTime);
        if (type == 2) {
            // The account placeholders follow the type placeholder, so the account arguments are
            // appended after it in the same order.
            KGPlayListDao.AccountSelection config = getPlaylistConfig();
            sb.append(" AND ");
            sb.append("userAccount");
            sb.append(" in (" + config.placeholders + ")");
            sb.append(" AND ");
            sb.append("kugou_playlists.list_type").append(" = 0");
            sb.append(" AND ");
            // Drops lists whose name starts with the given prefix, along with lists of nonzero
            // list_type.
            sb.append("kugou_playlists.name").append(" NOT LIKE \"每日歌曲推荐%\"");
            selectionArgs = KGPlayListDao.ArrayUtil.concat(selectionArgs, config.args);
        } else {
            // Logged-out users get lists with create_type 2 or the one named by the default-name
            // resource, which is inlined in quotes.
            String nameStr = KGCommonApplication.getContext().getString(R.string.playlist_default_name);
            sb.append(" AND ").append("(");
            sb.append("create_type").append("=").append(2);
            sb.append(" OR ");
            sb.append("name").append(" = '" + nameStr + "'");
            sb.append(" )");
        }

        StringBuilder selection = new StringBuilder();
        selection.append("select").append(" ").append(buildColumns()).append(" ");
        selection.append("from").append(" ").append("kugou_playlists").append(" ");
        selection.append("join").append(" ").append("playlistsong").append(" ");
        selection.append("on").append(" ").append("kugou_playlists._id = playlistsong.plistid").append(" ");
        selection.append("join").append(" ").append("kugou_songs").append(" ");
        selection.append("on").append(" ").append("playlistsong.songid = kugou_songs._id").append(" ");
        selection.append("where").append(" ").append(sb.toString()).append(" ");
        // Newest rows first, so the cap keeps the most recent additions and the first row of each
        // key already has its latest time.
        selection.append("order by").append(" ").append("playlistsong.addtime").append(" ").append("DESC");

        Cursor cursor = null;
        try {
            cursor = KGCommonApplication.getContext().getContentResolver().query(KugouProviderUris.RAW_QUERY_URI, null, selection.toString(), selectionArgs, null);
            if (cursor != null) {
                int count = 0;
                // count rises only for new keys, so the cap limits distinct entries; merged
                // duplicate rows do not use it up.
                while (cursor.moveToNext() && count < FmFeedbackConfig.MAX_PLAYLIST_SONGS) {

                    String hash = cursor.getString(cursor.getColumnIndexOrThrow(KugouSongColumns.getHashColumn()));
                    long addTime = cursor.getLong(cursor.getColumnIndexOrThrow("addtime"));
                    String nameStr = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    // Only rows from the playlist with this exact name mark the entry with
                    // FLAG_IS_ZHIJING.
                    boolean isPriorLikeSong = "我喜欢".equals(nameStr) ? true : false;
                    long mixId = cursor.getLong(cursor.getColumnIndexOrThrow("mix_id"));
                    // Rows without a hash are skipped and do not count toward the cap.
                    if (TextUtils.isEmpty(hash)) {
                        continue;
                    }
                    // If the hash is "abc" and fromTime returns 2, the key is "abc2".
                    String key = hash + TrackTypeUtils.fromTime(addTime);
                    if (entries.containsKey(key)) {
                        FmSongEntry fmSongEntry = entries.get(key);
                        // A duplicate row raises the count and ORs in the flag, so one qualifying
                        // row is enough to mark the merged entry.
                        fmSongEntry.count++;
                        fmSongEntry.updateLastPlayTime(addTime);
                        if (isPriorLikeSong)
                            fmSongEntry.addFlags(FmSongEntry.FLAG_IS_ZHIJING);
                        continue;
                    }
                    FmSongEntry fmSongEntry = new FmSongEntry();
                    fmSongEntry.setHash(hash);
                    fmSongEntry.setMixId(mixId);
                    fmSongEntry.setType(1);
                    fmSongEntry.setTrackType(TrackTypeUtils.fromTime(addTime));
                    fmSongEntry.updateLastPlayTime(addTime);
                    if (isPriorLikeSong) {
                        fmSongEntry.setFlags(FmSongEntry.FLAG_IS_ZHIJING);
                    }
                    entries.put(key, fmSongEntry);
                    count++;
                }
            }
        } catch (Exception e) {
            // A read error is logged only; the map keeps the rows read before it.
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Supplies the SQL placeholders and matching arguments for the account filter.
     */
    public static KGPlayListDao.AccountSelection getPlaylistConfig() {
        return KGPlayListDao.getAccountSelection();

    }
}
