package com.zaltatro.fanxing.shortvideo.download;

/**
 * The short videos' downloads, which the feed pages stop when they leave their video mode. The
 * short-video plug-in that starts them is not part of this app (see ShortVideoPluginManager), so
 * no download runs and there is nothing to stop.
 */
public class ShortVideoDownloadManager {
    private static final ShortVideoDownloadManager INSTANCE = new ShortVideoDownloadManager();

    public static ShortVideoDownloadManager getInstance() {
        return INSTANCE;
    }

    public void stopAll() {
    }
}
