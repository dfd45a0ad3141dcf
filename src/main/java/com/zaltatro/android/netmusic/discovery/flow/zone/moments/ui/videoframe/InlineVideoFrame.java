package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A dynamic's page's inline video: the video frame laid over the dynamic's media box, at the box's size. */
public class InlineVideoFrame extends VideoFrameController {

    public InlineVideoFrame(DelegateFragment fragment, int width, int height) {
        super(fragment, width, height);
    }
}
