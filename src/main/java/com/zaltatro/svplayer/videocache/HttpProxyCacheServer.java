/*
 * Runs a loopback HTTP server. One thread accepts players' connections, and each request is served
 * on its own pooled thread. A request is served from the finished cache file when there is one;
 * otherwise fetch streams the server's bytes to the player and, when fetching from byte 0, also
 * into a partial file. Pre-downloads run the same fetch with no player and a byte limit. Fetches
 * share per-url state in concurrent sets: stop marks checked between chunks, a pre-download mark
 * that blocks a second pre-download, and a writing mark that lets only one fetch write a url's
 * partial file.
 */
package com.zaltatro.svplayer.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.svplayer.NetFlowStatistic;
import com.zaltatro.svplayer.api.MediaDownload;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.statistics.UserAgentConfig;
import com.zaltatro.svplayer.videocache.file.DiskUsage;
import com.zaltatro.svplayer.videocache.file.FileNameGenerator;
import com.zaltatro.svplayer.videocache.file.HashFileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The short videos' cache: a small HTTP server on 127.0.0.1 that the players read a video through.
 * It serves a video that the cache holds whole from its file; otherwise it fetches the video from
 * its server, handing the bytes on to the player while writing them to "<cache file>.download",
 * which becomes the cache file once whole. A pre-download fetches a video's first bytes the same way.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final DiskUsage diskUsage;
    private final ServerSocket serverSocket;
    /**
     * An unbounded cached pool: the accept loop, each player connection and each pre-download take
     * one of its threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Maps a video url to a module id, so fetched bytes are charged to that module's net flow. A
     * url with no entry is charged to MediaDownload.sModuleId.
     */
    private final Map<String, Integer> moduleIds = new ConcurrentHashMap<>();
    /**
     * Urls whose fetches end at the next chunk; a new player request or pre-download for the url
     * clears the mark.
     */
    private final Set<String> stopped = ConcurrentHashMap.newKeySet();
    private final Set<String> preDownloading = ConcurrentHashMap.newKeySet();
    /**
     * Urls whose pre-download should end; fetches that feed a player ignore this mark.
     */
    private final Set<String> preStopped = ConcurrentHashMap.newKeySet();
    /**
     * Urls whose partial file a fetch is writing, so a second fetch from byte 0 streams without
     * caching.
     */
    private final Set<String> writing = ConcurrentHashMap.newKeySet();
    /**
     * Keyed by listener, so each listener follows one url at a time, and registering it again
     * moves it to the new url.
     */
    private final Map<DownLoadProgressListener, String> progressListeners = new ConcurrentHashMap<>();
    private final Map<HttpProxyCacheListener, String> cacheListeners = new ConcurrentHashMap<>();

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
        diskUsage = builder.getDiskUsage();
        ServerSocket socket = null;
        try {
            // Port 0 lets the system pick a free port, with a backlog of 8, bound to loopback so
            // only this device can connect. On failure serverSocket stays null and getProxyUrl
            // hands out the original urls.
            socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            PlayerLog.e(TAG, "can't open the cache proxy: " + e);
        }
        serverSocket = socket;
        if (serverSocket != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    acceptClients();
                }
            });
        }
    }

    /** The address that a player reads the video through: the cached file itself, or the proxy. */
    public String getProxyUrl(String url, String hash) {
        File cached = getCacheFile(url, hash);
        if (cached.exists()) {
            diskUsage.touch(cached);
            return cached.getAbsolutePath();
        }
        if (serverSocket == null) {
            // Without a proxy, the player reads the server directly and nothing is cached.
            return url;
        }
        // appendPath percent-encodes the whole video url, colon and slashes included (%3A, %2F),
        // into one path segment. serve reads it back decoded through getPathSegments.
        Uri.Builder proxyUrl = Uri.parse("http://127.0.0.1:" + serverSocket.getLocalPort()).buildUpon()
                .appendPath(url);
        if (!TextUtils.isEmpty(hash)) {
            proxyUrl.appendQueryParameter("hash", hash);
        }
        return proxyUrl.build().toString();
    }

    /** Whether the source is wholly in the cache. */
    public boolean isCached(String url, String hash) {
        return getCacheFile(url, hash).exists();
    }

    public File getCacheFile(String url, String hash) {
        return new File(cacheRoot, fileNameGenerator.generate(url, hash));
    }

    public void setModuleId(String url, String hash, int moduleId, boolean isP2P) {
        moduleIds.put(url, moduleId);
    }

    public void registerProgressListener(DownLoadProgressListener listener, String url, String hash) {
        progressListeners.put(listener, url);
    }

    public void unregisterCacheListener(DownLoadProgressListener listener) {
        progressListeners.remove(listener);
    }

    public void registerHttpProxyCacheListener(HttpProxyCacheListener listener, String url, String hash) {
        cacheListeners.put(listener, url);
    }

    public void unregisterHttpProxyCacheListener(HttpProxyCacheListener listener) {
        cacheListeners.remove(listener);
    }

    /** Fetches the video's first bytes (up to size) into the cache, unless it is held or already being fetched. */
    public void preDownload(final String url, final String hash, final long size, int moduleId, boolean isP2P) {
        // The module id is recorded even when no fetch starts, so a later player request for the
        // url is charged to it.
        moduleIds.put(url, moduleId);
        // preDownloading.add returns false for a url already being pre-fetched, so this check also
        // claims the url for this call.
        if (!HttpUtils.isHTTPSource(url) || getCacheFile(url, hash).exists() || !preDownloading.add(url)) {
            return;
        }
        // Earlier stop marks are cleared so the new fetch does not end at its first chunk.
        stopped.remove(url);
        preStopped.remove(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetches from byte 0 with limit size and no player, so the bytes go only to
                    // the partial file; a limit below the video's length leaves that file partial.
                    fetch(url, hash, 0, size, null);
                } catch (IOException e) {
                    PlayerLog.e(TAG, "preDownload " + url + ": " + e);
                } finally {
                    // Released on success or failure, so a later pre-download of the url can
                    // start.
                    preDownloading.remove(url);
                }
            }
        });
    }

    /** Ends every fetch of the video. */
    public void shutdownClient(String url) {
        // Takes effect at the next chunk of every fetch of the url, with or without a player. The
        // mark lasts until a new request or pre-download clears it.
        stopped.add(url);
    }

    /** Ends the video's pre-download, leaving a player's reading alone. */
    public void tryShutdownClient(String url) {
        if (preDownloading.contains(url)) {
            // Marked only while a pre-download runs; copyFetched honours this mark only in fetches
            // with no player.
            preStopped.add(url);
        }
    }

    public void shutdown() {
        try {
            if (serverSocket != null) {
                // Closing the socket makes the blocked accept throw, which ends acceptClients.
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    private void acceptClients() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                });
            } catch (IOException e) {
                // Any accept failure, including the close from shutdown, ends the loop for good.
                return;
            }
        }
    }

    /** Answers one player request: "GET /<video url>?hash=..." with an optional "Range: bytes=N-". */
    private void serve(Socket client) {
        // try-with-resources closes the client socket after the one response, matching the
        // Connection: close header.
        try (Socket socket = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long offset = 0;
            // Headers are read up to the blank line that ends them, and only the range's start is
            // used: "bytes=100-" gives 100, and "bytes=-500" gives 0. A non-numeric start throws
            // NumberFormatException, which is caught below.
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                String lower = header.toLowerCase();
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String from = lower.substring(lower.indexOf("bytes=") + 6).split("-")[0].trim();
                    offset = from.isEmpty() ? 0 : Long.parseLong(from);
                }
            }
            // The request target is put behind a host so that Uri can split its path and query;
            // the first path segment comes back decoded as the video url.
            Uri request = Uri.parse("http://127.0.0.1" + requestLine.split(" ")[1]);
            String url = request.getPathSegments().isEmpty() ? "" : request.getPathSegments().get(0);
            String hash = request.getQueryParameter("hash");
            OutputStream out = socket.getOutputStream();
            File cached = getCacheFile(url, hash);
            if (cached.exists()) {
                diskUsage.touch(cached);
                // A 1000-byte file asked from offset 100 gets 206 with Content-Length 900 and
                // Content-Range bytes 100-999/1000.
                writeHeaders(out, offset, cached.length());
                try (InputStream in = new FileInputStream(cached)) {
                    in.skip(offset);
                    copy(in, out);
                }
                return;
            }
            // A new player request clears an earlier shutdownClient mark, so its own fetch is not
            // cut off.
            stopped.remove(url);
            // Long.MAX_VALUE means no limit: the copy runs until the server's stream ends or a
            // stop mark is set.
            fetch(url, hash, offset, Long.MAX_VALUE, out);
        } catch (IOException | RuntimeException e) {
            PlayerLog.e(TAG, "serve: " + e);
        }
    }

    /**
     * Fetches the video from offset, at most limit bytes, handing them to the player (when there is one).
     * A fetch from the start writes the cache's ".download" file, which becomes the cache file once whole.
     */
    private void fetch(String url, String hash, long offset, long limit, OutputStream player) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", UserAgentConfig.getInstance().getUserAgent());
        // A fetch from the start sends no Range header, so the server answers with the whole
        // video.
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        boolean caching = false;
        try {
            // Reading the length opens the connection; -1 means the server sent no length.
            long length = connection.getContentLengthLong();
            // The server's length counts from offset, so offset is added back: 900 bytes from
            // offset 100 gives a total of 1000. An unknown length stays -1.
            long total = length < 0 ? -1 : length + offset;
            if (player != null) {
                writeHeaders(player, offset, total);
            }
            File finished = getCacheFile(url, hash);
            File partial = new File(finished.getParentFile(), finished.getName() + ".download");
            // Only a fetch from byte 0 writes the cache, and only if the folder exists or can be
            // made and no other fetch holds the url's writing mark. Because && stops early,
            // writing.add runs only when the earlier tests pass, so the mark is taken only when it
            // is used.
            caching = offset == 0 && (finished.getParentFile().exists() || finished.getParentFile().mkdirs())
                    && writing.add(url);
            long copied;
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile cache = caching ? new RandomAccessFile(partial, "rw") : null) {
                if (cache != null) {
                    // Truncating drops bytes left by an earlier fetch that ended partway, since
                    // this fetch writes from byte 0.
                    cache.setLength(0);
                }
                copied = copyFetched(url, in, player, cache, limit, total);
            }
            Integer moduleId = moduleIds.get(url);
            NetFlowStatistic.getInstance().add(moduleId == null ? MediaDownload.sModuleId : moduleId, copied);
            // The partial file becomes the cache file only when the full length is known and every
            // byte arrived. A 300-byte pre-download of a 1000-byte video, or a stopped fetch,
            // leaves it as .download for the next fetch from 0 to overwrite.
            if (caching && total >= 0 && copied == total && partial.renameTo(finished)) {
                diskUsage.touch(finished);
                // Only listeners registered for this url are told.
                for (Map.Entry<HttpProxyCacheListener, String> entry : cacheListeners.entrySet()) {
                    if (url.equals(entry.getValue())) {
                        entry.getKey().onCacheCompleted(url, finished);
                    }
                }
            }
        } finally {
            // Only the fetch that took the writing mark releases it, on failure too, so a later
            // fetch can cache the url.
            if (caching) {
                writing.remove(url);
            }
            connection.disconnect();
        }
    }

    /**
     * Copies chunk by chunk until limit, end of stream or a stop mark, writing to the cache before
     * the player and telling the url's progress listeners after each chunk. The stop tests come
     * before the read in the && chain, so a marked fetch reads nothing more.
     */
    private long copyFetched(String url, InputStream in, OutputStream player, RandomAccessFile cache, long limit, long total)
            throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read;
        while (copied < limit && !stopped.contains(url) && !(player == null && preStopped.contains(url))
                && (read = in.read(buffer, 0, (int) Math.min(buffer.length, limit - copied))) != -1) {
            if (cache != null) {
                cache.write(buffer, 0, read);
            }
            if (player != null) {
                player.write(buffer, 0, read);
            }
            copied += read;
            for (Map.Entry<DownLoadProgressListener, String> entry : progressListeners.entrySet()) {
                if (url.equals(entry.getValue())) {
                    entry.getKey().onProgress(url, copied, total);
                }
            }
        }
        return copied;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            out.write(chunk, 0, read);
        }
        // Flushed once at the end; serve then closes the socket.
        out.flush();
    }

    private static void writeHeaders(OutputStream out, long offset, long total) throws IOException {
        // Any offset above 0 gets 206, otherwise 200; every body is labelled video/mp4.
        StringBuilder headers = new StringBuilder(offset > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Content-Type: video/mp4\r\nAccept-Ranges: bytes\r\nConnection: close\r\n");
        // With an unknown total, no length is sent and the body ends when the connection closes.
        if (total >= 0) {
            headers.append("Content-Length: ").append(total - offset).append("\r\n");
            if (offset > 0) {
                headers.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append("\r\n");
            }
        }
        out.write(headers.append("\r\n").toString().getBytes("UTF-8"));
    }

    public static class Builder {

        private final File cacheRoot;
        /**
         * 512 MiB (536,870,912 bytes) unless maxCacheSize changes it.
         */
        private long maxCacheSize = 512L * 1024 * 1024;
        private FileNameGenerator fileNameGenerator = new HashFileNameGenerator();
        private DiskUsage diskUsage;

        public Builder(Context context) {
            String root = MediaDownload.getVideoCacheDir(context);
            // Uses MediaDownload's video cache folder when one is given, otherwise StorageUtils'
            // per-app cache directory.
            cacheRoot = root == null ? StorageUtils.getIndividualCacheDirectory(context) : new File(root);
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            // Clearing the DiskUsage makes getDiskUsage build a new one with the new limit.
            diskUsage = null;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public DiskUsage getDiskUsage() {
            // Built on the first call and reused afterwards, so the server and any earlier caller
            // of getDiskUsage share one instance.
            if (diskUsage == null) {
                diskUsage = new DiskUsage(maxCacheSize);
            }
            return diskUsage;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
