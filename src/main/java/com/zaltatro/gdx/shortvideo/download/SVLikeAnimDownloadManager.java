package com.zaltatro.gdx.shortvideo.download;

/**
 * Stand-in for the short-video like animation's resource manager. The animation runs in the maker's
 * gdx animation engine, which is not part of this tree, so no animation resource is ever fetched:
 * the player always shows its own like icon.
 */
public class SVLikeAnimDownloadManager {

    private static final SVLikeAnimDownloadManager INSTANCE = new SVLikeAnimDownloadManager();

    private SVLikeAnimDownloadManager() {
    }

    public static SVLikeAnimDownloadManager getInstance() {
        return INSTANCE;
    }

    /** @return false: with no animation engine there is no gift resource to play */
    public boolean isHasGiftRes() {
        return false;
    }

    /** No animation engine, so there is no resource version to check or download. */
    public void compareAnimResVersion() {
    }
}
