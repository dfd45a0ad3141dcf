package com.zaltatro.svplayer.videocache;

import java.io.File;

/** Told when the video cache holds a whole video. */
public interface HttpProxyCacheListener {

    void onCacheCompleted(String url, File cacheFile);
}
