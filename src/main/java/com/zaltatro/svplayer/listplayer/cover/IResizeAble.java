package com.zaltatro.svplayer.listplayer.cover;

/** A view that sizes itself to show a video of the given size in its container. */
public interface IResizeAble {

    void resize(int fitMode, int containerWidth, int containerHeight, int videoWidth, int videoHeight);
}
