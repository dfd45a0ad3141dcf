package com.zaltatro.android.share.countersign;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The values a countersign share carries from one screen to the next (the share's key type, say),
 * and the sharing of a list (an album, a playlist) as text through the system's share sheet; the
 * last share's page and list stay here for the screen that follows.
 */
public class CounterSignKeyStore {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }

    public static Object get(String key) {
        return key == null ? null : VALUES.get(key);
    }

    /** Shares an album's list. */
    public static boolean share(Context context, Initiator initiator, int albumId, ShareList shareList, Object extra) {
        return share(context, initiator, albumId, null, shareList, extra, null);
    }

    /** Shares the user's own playlist with its countersign entry; the share's page and list stay for the next screen. */
    public static boolean share(Context context, Initiator initiator, com.zaltatro.android.share.countersign.entity.CounterSignPlaylist playlist,
            ShareList shareList, Object extra, int keyType, int shareType, boolean fromPlayer) {
        put("keyType", Integer.valueOf(keyType));
        put("countersignPlaylist", playlist);
        return share(context, initiator, playlist.getListId(), playlist.getName(), shareList, extra, null);
    }

    /** Shares a playlist's list, its name before its intro. */
    public static boolean share(Context context, Initiator initiator, int listId, String name, ShareList shareList, Object extra, String sourcePath) {
        put("initiator", initiator);
        put("listId", Integer.valueOf(listId));
        put("sourcePath", sourcePath);
        StringBuilder text = new StringBuilder();
        String title = shareList != null && !TextUtils.isEmpty(shareList.getListName()) ? shareList.getListName() : name;
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (shareList != null && !TextUtils.isEmpty(shareList.getIntro())) {
            text.append(text.length() > 0 ? "\n" : "").append(shareList.getIntro());
        }
        return ShareUtils.shareTextByIntent(context, text.toString());
    }
}
