/*
 * Streams a URL's body into a sibling ".tmp" file and then renames it onto the target, so a
 * partial body is never left at the target path. One shared OkHttpClient serves every call.
 */
package com.zaltatro.android.app.eq.download;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file from a URL to a path on the calling thread. download() gives 1 when the file
 * was written, 0 when the server refused it and -1 on an error.
 */
public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public int download(String url, String path) {
        if (url == null || url.length() == 0 || path == null) {
            return -1;
        }
        File target = new File(path);
        // For the path /a/b.eq, the body is written to /a/b.eq.tmp first.
        File temp = new File(path + ".tmp");
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Response response = client.newCall(new Request.Builder().url(ApiUrls.toServer(url)).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    // Returns 0 before the temp file is opened, and the finally below still closes
                    // the response.
                    return 0;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closing in finally releases the file even when reading the body throws.
                    out.close();
                }
            } finally {
                response.close();
            }
            // A failed rename reports -1. The temp file is left in place, since only the catch
            // deletes it.
            return temp.renameTo(target) ? 1 : -1;
        } catch (Exception e) {
            KGLog.d("FileDownloader", "download failed: " + e);
            // Drops any partial temp file; the target path is not touched.
            temp.delete();
            return -1;
        }
    }
}
