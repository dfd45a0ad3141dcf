/*
 * run() checks the url, downloads to targetPath() (AvatarSyncTask overrides it to point at an
 * album cover), and then calls onDone. Bytes go to a ".tmp" sibling that is renamed onto the
 * target, so the target appears only once the download is whole.
 */
package com.zaltatro.framework.avatar.download.task;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.avatar.download.param.AvatarSaveParams;
import com.zaltatro.framework.avatar.helper.AvatarUrlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a singer's picture into the singer's folder (run() blocks: call it off the main
 * thread); onDone, when given, runs after it, whether or not the file came.
 */
public class AvatarFetchTask implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * It is protected so that a subclass's targetPath can read the album fields.
     */
    protected final AvatarSaveParams params;
    private final Runnable onDone;

    public AvatarFetchTask(AvatarSaveParams params, Runnable onDone) {
        this.params = params;
        this.onDone = onDone;
    }

    /** Where the picture is saved. */
    protected String targetPath() {
        return AvatarUrlBuilder.buildPath(params.singerId, params.url);
    }

    @Override
    public void run() {
        // When params is null or the url lacks "://", nothing is downloaded, but onDone still
        // runs.
        if (params != null && params.url != null && params.url.contains("://")) {
            download(params.url, new File(targetPath()));
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    private static void download(String url, File target) {
        File temp = new File(target.getPath() + ".tmp");
        try (Response response = CLIENT.newCall(new Request.Builder().url(ApiUrls.toServer(url)).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            // Folders are created only after a successful reply.
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(temp)) {
                // The whole body is read into memory before it is written.
                out.write(response.body().bytes());
            }
            // If the rename fails, the temp file is removed and the target is left as it was.
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so run() still reaches onDone.
            temp.delete();
            KGLog.e(e);
        }
    }
}
