package com.zaltatro.android.netmusic.discovery.flow.zone;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.framework.router.PageRouter;

/** Opens the comments of a playlist shown in a page's header: its cover, its name and its id. */
public class FlowUtils {

    /** The playlist's global collection id names its comments; without one, its special id does. */
    public static void openComment(String coverUrl, String name, int specialId, String playlistId) {
        Bundle data = new Bundle();
        if (!TextUtils.isEmpty(coverUrl)) {
            data.putString("special_cover", coverUrl);
        }
        data.putString("request_children_name", name);
        data.putString("request_children_id", TextUtils.isEmpty(playlistId) ? String.valueOf(specialId) : playlistId);
        data.putBoolean("key_is_new_songlist", !TextUtils.isEmpty(playlistId));
        PageRouter.getInstance().startFragment("kugou@common@CommentsFragment", data);
    }

    /** A moment's comment key: its type, its zone id and, where it has one, its sub key ("7_12_abc"). */
    public static String buildCommentKey(int type, int zoneId, String subKey) {
        String key = type + "_" + zoneId;
        return TextUtils.isEmpty(subKey) ? key : key + "_" + subKey;
    }

    /** The part of a moment's comment key that names its content (its content id), or "". */
    public static String getSubKey(com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean bean) {
        return bean == null || bean.contentId == null ? "" : bean.contentId;
    }
}
