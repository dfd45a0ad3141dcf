package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;
import com.zaltatro.android.app.miniapp.api.media.MusicApi;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The mini-apps' helpers: free space checks, which urls they may open, their reports, and the
 * web pages (vip, paid album, entrance) they ask the main screen to open.
 */
public class DiskSpaceUtils {

    /** The mini-app that was last in front, and whether it was in a room. */
    public static String lastAppId;
    public static boolean lastInRoom;

    /** True when the data folder has at least the given number of megabytes free. */
    public static boolean hasEnoughSpace(int megabytes) {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getAvailableBytes() >= megabytes * 1024L * 1024L;
    }

    public static boolean isUrlValid(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** What a package mini-app's page may load: web pages, and the files of the unpacked mini-app packages. */
    public static boolean isAllowedUrl(String url) {
        if (url != null && url.startsWith("file://")) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            return path != null && !uri.getPathSegments().contains("..")
                    && path.startsWith(MiniAppUtils.getAppRootPath(false, ""));
        }
        return isUrlValid(url);
    }

    public static void report(int id, String svar1, String svar2, String svar3, HashMap<String, Object> extra) {
        EasyTraceTask2 task = new EasyTraceTask2(new EasyTraceIds(id, "", "统计", "mini app")).setSvar1(svar1).setSvar2(svar2);
        if (extra != null) {
            task.setAbsSvar3(svar3 + extra);
        } else {
            task.setAbsSvar3(svar3);
        }
        StatisticsReporter.report(task);
    }

    public static void openVipH5(Object context, Intent intent) {
        openWeb((Context) context, intent);
    }

    public static void openPayAlbumH5(Context context, Intent intent) {
        openWeb(context, intent);
    }

    public static void openEntrance(Context context, Intent intent) {
        openWeb(context, intent);
    }

    /** Opens the intent's "url" (titled "title") in the app's web page. */
    private static void openWeb(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        if (context == null || !isUrlValid(url)) {
            return;
        }
        Intent web = new Intent(context, KGFlexoWebActivity.class);
        web.putExtra("web_url", url);
        web.putExtra("web_title", intent.getStringExtra("title"));
        context.startActivity(web);
    }

    /**
     * Whether a closing mini-app's play queue must be copied into the host's: the mini-app runs in
     * the host's own process here and plays in its queue, so never.
     */
    public static boolean needCopyQueue(String pid) {
        return false;
    }

    /** The player's queue, handed to callback. */
    public static void loadPlayQueue(MusicApi.QueueCallback callback) {
        KGMusicWrapper[] queue = PlaybackServiceUtil.getQueueWrapper();
        callback.onResult(queue == null ? new ArrayList<KGMusicWrapper>() : new ArrayList<>(Arrays.asList(queue)));
    }

    /** Copies list into the host's queue, then runs done: the host's queue is the one it came from. */
    public static void copyPlayQueue(ArrayList<KGMusicWrapper> list, Runnable done) {
        done.run();
    }
}
