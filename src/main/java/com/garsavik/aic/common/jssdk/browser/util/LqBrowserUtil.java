package com.garsavik.aic.common.jssdk.browser.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.util.List;

/**
 * Helpers of the browser pages: the path of a mini program link and file downloads.
 */
public class LqBrowserUtil {

    /** The segments joined with "/", then "?query" when there is one: [pages, index] and "a=1" give "pages/index?a=1". */
    public static String getWxMiniProgramPath(List<String> path, String query) {
        String joined = TextUtils.join("/", path);
        return TextUtils.isEmpty(query) ? joined : joined + "?" + query;
    }

    /** Hands the file to the system's download manager, saved under Downloads by its own name. */
    public static void downloadFile(Context context, String url, String contentDisposition, String mimeType) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        manager.enqueue(request);
        Toast.makeText(context, "开始下载 " + fileName, Toast.LENGTH_SHORT).show();
    }
}
