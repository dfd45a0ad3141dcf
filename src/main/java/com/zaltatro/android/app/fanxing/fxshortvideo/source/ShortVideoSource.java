package com.zaltatro.android.app.fanxing.fxshortvideo.source;

/** Where a list of short videos that opens in the short-video player comes from. */
public interface ShortVideoSource {
    int getSourceType();
}
