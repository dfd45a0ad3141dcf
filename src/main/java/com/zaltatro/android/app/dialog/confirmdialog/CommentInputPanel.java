/*
 * Downloads an update package on a background thread and, once the file at the package path passes
 * the MD5 check, posts an install-confirm event that the main screen turns into a dialog. The
 * setters fill one shared instance, and startDownload reads the path, url and hash when it is
 * called, so they must be set before it. A file already present with a matching digest skips the
 * network. An empty or null hash accepts any file.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The new version's download that the update dialogs start: the package at the download url is
 * saved at the package path (kept when it is already there with the given MD5), and the main
 * screen is then asked to confirm installing it.
 */
public class CommentInputPanel {
    private static final CommentInputPanel INSTANCE = new CommentInputPanel();

    private String apkPath;
    private String apkHash;
    private String downloadUrl;
    private boolean patch;
    private String source;
    private String channel;
    private int versionNumber;

    public static CommentInputPanel getInstance() {
        return INSTANCE;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setApkHash(String apkHash) {
        this.apkHash = apkHash;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPatch(boolean patch) {
        this.patch = patch;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void startDownload() {
        // The values are copied into finals, so setter calls made after this point do not change a
        // download that is already queued.
        final File apk = new File(apkPath);
        final String url = downloadUrl;
        final String hash = apkHash;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Short-circuit order: an existing, matching file posts at once. A missing or
                // mismatching file is downloaded over and checked again. A failed download or a
                // second mismatch posts nothing. For example, with hash "" and any existing file,
                // the event is posted without a request.
                if ((apk.exists() && matches(apk, hash)) || (download(url, apk) && matches(apk, hash))) {
                    EventBus.getDefault().post(new InstallConfirmEvent("新版本已下载", "是否立即安装？", new Runnable() {
                        @Override
                        public void run() {
                            // Runs only when the user confirms, and uses the application context
                            // because the activity may be gone by then.
                            DisplayUtils.installApk(KGCommonApplication.getContext(), apk.getPath());
                        }
                    }));
                }
            }
        });
    }

    private static boolean download(String url, File apk) {
        // Creates the folders first so that the output stream can open the file in a folder that
        // does not exist yet.
        apk.getParentFile().mkdirs();
        // Try-with-resources closes the file, the body stream and the response even on failure.
        // The url goes through ApiUrls.toServer before the request.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.toServer(url)).build()).execute();
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(apk)) {
            // The output stream has already created an empty file here, so it is removed. This
            // keeps a later existence check from finding it.
            if (!response.isSuccessful()) {
                apk.delete();
                return false;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            // Any network or disk error is logged, and the partial file is deleted so the next
            // attempt downloads afresh.
            KGLog.e(e);
            apk.delete();
            return false;
        }
    }

    /** No hash given: any package will do. */
    private static boolean matches(File apk, String hash) {
        // Compares case-insensitively, so an uppercase and a lowercase hex digest of the same file
        // match.
        return hash == null || hash.isEmpty() || hash.equalsIgnoreCase(Md5Utils.fileMd5(apk));
    }
}
