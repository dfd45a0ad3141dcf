/*
 * Keeps one file per URL in a cache folder for each kind, named from the URL's hash. getFile
 * returns that file once it exists; otherwise it starts at most one background thread per URL at a
 * time, tracked in the loading set, and returns null. That thread writes a .part file, renames it
 * into place, frees the URL for another try and posts the result, so callers wait for the event
 * and then call getFile again.
 */
package com.zaltatro.android.userCenter.newest.control;

import com.zaltatro.android.userCenter.newest.event.BgChangedEvent;
import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * The user centre's animated backgrounds kept as files (one folder a kind): getFile(url) gives the
 * kept file, or starts its download and gives null; a finished download posts a BgChangedEvent whose
 * item reports STATE_DONE.
 */
public class BgFileCache {

    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private final File dir;
    /**
     * Holds the URLs with a download in flight; every access holds this set's own lock because
     * both getFile and the worker threads touch it.
     */
    private final Set<String> loading = new HashSet<>();

    public BgFileCache(int kind) {
        dir = new File(KGCommonApplication.getContext().getCacheDir(), "ucenter_bg_" + kind);
    }

    private File fileOf(String url) {
        // The name is the URL's hashCode in unsigned hex, so a hash of -1 gives ffffffff.gif.
        return new File(dir, Integer.toHexString(url.hashCode()) + ".gif");
    }

    public File getFile(final String url) {
        final File file = fileOf(url);
        if (file.exists()) {
            return file;
        }
        synchronized (loading) {
            // add returns false when the URL is already loading, so a repeat call returns null
            // without starting a second download.
            if (!loading.add(url)) {
                return null;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int state = download(url, file) ? STATE_DONE : STATE_FAILED;
                synchronized (loading) {
                    loading.remove(url);
                }
                // The event is posted from the worker thread, for failures as well as successes.
                EventBus.getDefault().post(new BgChangedEvent(new DownloadItem(url, state)));
            }
        }, "ucenter-bg").start();
        return null;
    }

    private boolean download(String url, File file) {
        // Writing to a separate .part file means getFile's exists check never sees a half-written
        // file.
        File part = new File(file.getPath() + ".part");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }

    /** A background's download: its address and its state (STATE_DONE when done). */
    public static class DownloadItem {

        private final String url;
        private final int state;

        public DownloadItem(String url, int state) {
            this.url = url;
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }
    }
}
