package com.zaltatro.android.app.fanxing.fxshortvideo.source;

/** A short-video source of the given type (1: the listen tab's short-video card). */
public class ShortVideoSourceImpl implements ShortVideoSource {
    private final int sourceType;

    public ShortVideoSourceImpl(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }
}
