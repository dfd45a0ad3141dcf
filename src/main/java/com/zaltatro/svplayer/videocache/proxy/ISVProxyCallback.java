package com.zaltatro.svplayer.videocache.proxy;

/** The app's hooks into the video cache proxy, set through MediaDownload.setProxyCallback. */
public interface ISVProxyCallback {
}
