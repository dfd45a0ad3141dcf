package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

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

    /** Mini-apps may leave for web pages only, not for other schemes. */
    public static boolean isAllowedUrl(String url) {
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
}
