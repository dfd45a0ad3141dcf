package com.zaltatro.android.share.countersign;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.share.countersign.bean.PlaylistShareInfo;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareList;

/**
 * Shares a list from the my-playlists page (an album, a collected list, the user's own list)
 * through the system's share sheet, as the list's name and the line under it.
 */
public class CounterSignShareHelper {

    static String shareText(ShareList list, String owner) {
        String line = TextUtils.isEmpty(owner) ? list.getSubtitle() : owner;
        return TextUtils.isEmpty(line) ? list.getListName() : list.getListName() + " - " + line;
    }

    public static boolean shareAlbum(Context context, Initiator initiator, int albumId, ShareList list, Object extra) {
        return list != null && ShareUtils.shareTextByIntent(context, shareText(list, null));
    }

    public static boolean shareSpecial(Context context, Initiator initiator, int specialId, String globalId,
                                       ShareList list, Object extra, String sourcePath) {
        return list != null && ShareUtils.shareTextByIntent(context, shareText(list, null));
    }

    /** The user's own list: the line under its name is its owner's name. */
    public static boolean sharePlaylist(Context context, Initiator initiator, PlaylistShareInfo info, ShareList list,
                                        Object extra, long createTime, String version, boolean fromMine) {
        return list != null && ShareUtils.shareTextByIntent(context, shareText(list, info == null ? null : info.creatorName));
    }
}
