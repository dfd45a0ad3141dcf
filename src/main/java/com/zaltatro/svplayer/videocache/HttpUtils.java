package com.zaltatro.svplayer.videocache;

/** Whether a video's path is fetched over http (and so goes through the cache proxy). */
public class HttpUtils {

    public static boolean isHTTPSource(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
