package com.zaltatro.framework.share.common;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.framework.share.entity.ShareList;

/**
 * A list's link through the system's share sheet, by the list's kind: 2 a playlist, 3 an album, 4 a user's own list.
 * It throws when nothing takes the share, so that the panel tells the share failed.
 */
public class ShareLinkHelper {

    public static void shareLinkForTypeTwo(Context context, ShareList list) {
        shareLink(context, list, "specialid=" + list.getSpecialId());
    }

    public static void shareLinkForTypeThree(Context context, ShareList list) {
        shareLink(context, list, "albumid=" + list.getAlbumId());
    }

    public static void shareLinkForTypeFour(Context context, ShareList list) {
        shareLink(context, list, "listid=" + list.getListId() + "&userid=" + list.getCreatorId());
    }

    private static void shareLink(Context context, ShareList list, String query) {
        String name = TextUtils.isEmpty(list.getListName()) ? "" : list.getListName() + " ";
        if (!ShareUtils.shareTextByIntent(context, name + "share?" + query)) {
            throw new IllegalStateException("no app takes the share");
        }
    }
}
