package com.zaltatro.framework.share.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.entity.ShareSong;

import java.io.File;

/** Shares through the system's share sheet: a text, or an image file with its caption. */
public class ShareUtils {

    public static boolean shareTextByIntent(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return startChooser(context, intent);
    }

    /** Shares a song as its text: the page's own share text when it gives one, else "song - singer". */
    public static boolean shareSong(Context context, Initiator initiator, ShareSong song) {
        if (song == null) {
            return false;
        }
        if (song.useCustomShareText && !TextUtils.isEmpty(song.shareContent)) {
            return shareTextByIntent(context, song.shareContent);
        }
        String name = !TextUtils.isEmpty(song.songName) ? song.songName : song.displayName;
        return shareTextByIntent(context, TextUtils.isEmpty(song.singerName) ? name : name + " - " + song.singerName);
    }

    public static boolean shareContentByIntent(Context context, String text, File file) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, KGPermission.getFileUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return startChooser(context, intent);
    }

    private static boolean startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        return true;
    }
}
