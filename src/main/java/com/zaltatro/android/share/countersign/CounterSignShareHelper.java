package com.zaltatro.android.share.countersign;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.share.countersign.bean.PlaylistShareInfo;
import com.zaltatro.android.share.countersign.delegate.CounterSignMusicListDelegate;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareList;

/**
 * Shares a list from the my-playlists page (an album, a collected list, the user's own list) through its share panel
 * (CounterSignMusicListDelegate, by the list's kind: 2 a collected list, 3 an album, 4 the user's own list) over the
 * page in front; with no page in front, through the system's share sheet, as the list's name and the line under it.
 */
public class CounterSignShareHelper {

    static String shareText(ShareList list, String owner) {
        String line = TextUtils.isEmpty(owner) ? list.getSubtitle() : owner;
        return TextUtils.isEmpty(line) ? list.getListName() : list.getListName() + " - " + line;
    }

    public static boolean shareAlbum(Context context, Initiator initiator, int albumId, ShareList list, Object extra) {
        return showPanel(context, initiator, list, 3, extra, null);
    }

    public static boolean shareSpecial(Context context, Initiator initiator, int specialId, String globalId,
                                       ShareList list, Object extra, String sourcePath) {
        return showPanel(context, initiator, list, 2, extra, null);
    }

    private static boolean showPanel(Context context, Initiator initiator, ShareList list, int kind, Object extra,
                                     String owner) {
        if (list == null) {
            return false;
        }
        Activity front = context instanceof Activity ? (Activity) context : ActivityTracker.getInstance().getTopActivity();
        if (front instanceof AbsFrameworkActivity) {
            new CounterSignMusicListDelegate(list, kind, extra).show3(front, initiator);
            return true;
        }
        return ShareUtils.shareTextByIntent(context, shareText(list, owner));
    }

    /** The user's own list: the line under its name is its owner's name. */
    public static boolean sharePlaylist(Context context, Initiator initiator, PlaylistShareInfo info, ShareList list,
                                        Object extra, long createTime, String version, boolean fromMine) {
        return showPanel(context, initiator, list, 4, extra, info == null ? null : info.creatorName);
    }
}
