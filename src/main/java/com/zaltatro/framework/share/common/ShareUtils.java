package com.zaltatro.framework.share.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.share.countersign.delegate.LyricsVideoSharePanel;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.flexoweb.IKGFlexoWebEvent;
import com.zaltatro.common.flexoweb.ShareResultListener;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.ShareWeiBoMultiContent;
import com.zaltatro.common.webbridge.ShareListener;
import com.zaltatro.framework.share.entity.ShareList;
import com.zaltatro.framework.share.entity.ShareSong;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shares through the system's share sheet: a text, or an image file with its caption. */
public class ShareUtils {

    /**
     * The share entry of a playlist page: the list's name (the special's name when it has none),
     * its cover, its description and its creator.
     */
    public static ShareList shareSpecialBillShareList(FragmentActivity activity, int specialId, String specialName,
            String listName, String imageUrl, String linkUrl, String desc, String creatorName, String sourcePath,
            int playSource, String shareFrom, boolean multiList) {
        return new ShareList(specialId, TextUtils.isEmpty(listName) ? specialName : listName, imageUrl, desc, creatorName);
    }

    /**
     * The share entry of the user's own playlist (the favourites): its name, the cover as its
     * image, the content as its intro and the user's name under it.
     */
    public static ShareList shareTypePlayListShareList(Context context, String content, String coverUrl, String title,
            long userId, int listId, long creatorId, String globalId, String sourcePath, String listName, String userName) {
        return new ShareList(listId, TextUtils.isEmpty(listName) ? title : listName, coverUrl, content, userName);
    }

    /** Shares an MV as its name and singer through the system's chooser, from the page's screen. */
    public static boolean shareMVIsDefaultScreen(com.zaltatro.common.base.AbsFrameworkFragment fragment, com.zaltatro.android.common.entity.MV mv) {
        if (fragment == null || mv == null || fragment.getActivity() == null) {
            return false;
        }
        String singer = mv.getSingerName();
        String text = TextUtils.isEmpty(singer) ? mv.getMvName() : singer + " - " + mv.getMvName();
        return shareTextByIntent(fragment.getActivity(), text);
    }

    /** The share entry of a collected list known by its global id: as above, with the id kept on the entry. */
    /** A recommended playlist as its card shares it: the list, its cover, its intro and its creator. */
    public static ShareList shareSpecialBillShareList(Context context, int specialId, String globalId,
            String specialName, String imageUrl, String linkUrl, int creatorId, String desc, String sourcePath,
            String creatorName, String shareFrom, boolean multiList) {
        return new ShareList(specialId, specialName, imageUrl, desc, creatorName);
    }

    public static ShareList shareSpecialBillShareList(FragmentActivity activity, int specialId, String globalId,
            String specialName, String listName, String linkUrl, String imageUrl, String desc, String sourcePath,
            String creatorName, String shareFrom, boolean multiList) {
        return new ShareList(specialId, TextUtils.isEmpty(listName) ? specialName : listName, imageUrl, desc, creatorName)
                .setGlobalId(globalId);
    }

    /** The share entry of a user's own list: its name, cover, intro, global id and owner's name. */
    public static ShareList shareTypePlayListShareList(FragmentActivity activity, String listName, String coverUrl,
            String intro, long userId, long listUserId, String globalId, boolean netList, String sourcePath,
            int listType, String creatorName) {
        return new ShareList(0, listName, coverUrl, intro, creatorName).setGlobalId(globalId);
    }

    /** The share entry of an album page: its name, cover and singer. */
    public static ShareList shareAlbumShareList(Context context, int albumId, String albumName, String coverUrl,
            String coverPath, String singerName, String sourcePath) {
        return new ShareList(albumId, albumName, coverUrl, null, singerName).asAlbum(albumId);
    }

    /** The channel that a share by the system's chooser goes out on. */
    static final String SYSTEM_CHANNEL = "system";

    /**
     * Shares a sing work (the user's recording of a song) as its text through the system's chooser;
     * the callback, when given, hears the panel, the channel, the result and the end.
     */
    public static void shareKtvSong(android.support.v4.app.FragmentActivity activity, com.zaltatro.common.base.page.PageKey pageKey,
                                    String songName, String cover, int opusId, long userId, int score, int workId,
                                    com.zaltatro.common.sharev2.tools.ShareTool.Callback callback, boolean isMaster) {
        if (callback != null) {
            callback.onPanelClick();
            callback.onChannelClick(SYSTEM_CHANNEL);
        }
        boolean shared = shareTextByIntent(activity, workText("唱歌作品", songName, score));
        if (callback != null) {
            callback.onShareResult(shared);
            callback.onShareFinish();
        }
    }

    /** Shares a read work (the user's reading of a text) the same way. */
    public static void shareReadSong(android.support.v4.app.FragmentActivity activity, com.zaltatro.common.base.page.PageKey pageKey,
                                     String songName, String cover, int opusId, long userId, int score, int workId,
                                     com.zaltatro.common.sharev2.tools.ShareHelper.ShareCallback callback, boolean isMaster) {
        if (callback != null) {
            callback.onShareClick();
            callback.onShareChannel(SYSTEM_CHANNEL);
        }
        boolean shared = shareTextByIntent(activity, workText("朗读作品", songName, score));
        if (callback != null) {
            callback.onShareResult(shared);
            callback.onShareFinish();
        }
    }

    /** "kind《name》", with the work's score when it has one: e.g. 唱歌作品《小星星》 95分. */
    static String workText(String kind, String name, int score) {
        String text = kind + "《" + (name == null ? "" : name) + "》";
        return score > 0 ? text + " " + score + "分" : text;
    }

    /** A played queue's share link: the list's id and, when the queue holds them, its songs' count. */
    public static String queueLink(int listId, Object queueData) {
        String link = "queue?listid=" + listId;
        return queueData instanceof java.util.List ? link + "&count=" + ((java.util.List<?>) queueData).size() : link;
    }

    public static String shareQueue(android.app.Activity activity, int listId, Object queueData) {
        return queueLink(listId, queueData);
    }

    public static boolean shareTextByIntent(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return startChooser(context, intent);
    }

    /** Shares a user's computer default list as its text (whose list, on which kind of computer). */
    public static boolean sharePCDefaultList(Context context, Initiator initiator, int deviceType, long userId,
                                             String userName) {
        String owner = TextUtils.isEmpty(userName) ? String.valueOf(userId) : userName;
        return shareTextByIntent(context, owner + (deviceType == 2 ? "的Mac默认收藏" : "的电脑默认收藏"));
    }

    /** Shares a user's playlist as its text: the list's name and whose it is, with its link. */
    public static boolean shareTypePlayList(Context context, Initiator initiator, String listName, String userPicPath,
            String coverUrl, int userId, int listId, String globalId, boolean isPrivate, String sourcePath, int listType,
            String userName) {
        String owner = TextUtils.isEmpty(userName) ? String.valueOf(userId) : userName;
        return shareTextByIntent(context, owner + ": " + listName + " playlist?userid=" + userId + "&listid=" + listId);
    }

    /**
     * Shares a song: its share panel (LyricsVideoSharePanel, the song's channels with its lyric poster and music album)
     * over the given activity, or over the one in front; with no page in front, the song's text.
     */
    public static boolean shareSong(Context context, Initiator initiator, ShareSong song) {
        if (song == null) {
            return false;
        }
        Activity front = context instanceof Activity ? (Activity) context : ActivityTracker.getInstance().getTopActivity();
        if (front instanceof AbsFrameworkActivity) {
            new LyricsVideoSharePanel(song, null, null).show3(front, initiator);
            return true;
        }
        return shareSongText(context, song);
    }

    /** Shares a song as its text: the page's own share text when it gives one, else "song - singer". */
    public static boolean shareSongText(Context context, ShareSong song) {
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

    /** A web page's share request ({"title","content","url","pic"}); empty when the JSON is broken. */
    public static ShareWeiBoMultiContent parseContent(String json) {
        ShareWeiBoMultiContent content = new ShareWeiBoMultiContent();
        try {
            JSONObject object = new JSONObject(json);
            content.title = object.optString("title");
            content.content = object.optString("content");
            content.url = object.optString("url");
            content.pic = object.optString("pic");
        } catch (JSONException | NullPointerException e) {
            // nothing to share: the fields stay empty
        }
        return content;
    }

    /**
     * Shares a picture of the view (the web page as it shows now) with the title as its caption;
     * the listener hears whether the share sheet opened.
     */
    public static void shareScreenshot(FragmentActivity activity, ShareListener page, AbsFrameworkActivity context,
                                       Initiator initiator, String shareInfo, String title, IKGFlexoWebEvent event,
                                       View view, ShareResultListener listener) {
        boolean shared = false;
        if (activity != null && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(activity.getCacheDir(), "web_screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                shared = shareContentByIntent(activity, title, file);
            } catch (IOException e) {
                shared = false;
            }
        }
        if (listener != null) {
            listener.onShareResult(shared);
        }
    }

    /** Draws the read-aloud result's card into a PNG at path; the path, or null when the card isn't laid out or can't be written. */
    public static String shareReciteResultImg(Context context, View view, String path) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        return true;
    }

    /** Shares a web page's content: its link goes to the system's share choice. */
    public static boolean shareWebContent(android.app.Activity activity, Object page, Context context, Initiator initiator,
                                          String shareJson, String shareUrl, Object listener, Object extra, Object callback) {
        return shareUrl != null && shareTextByIntent(context, shareUrl);
    }
}
