package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a list's inline videos come from: the page and its path (the plays' source), the MV
 * files of the videos its cards turned into players' videos, and the video playing.
 */
public class VideoSource {
    private static final Map<Long, MV> MVS = new HashMap<>();

    private final DelegateFragment fragment;
    private final String sourcePath;
    private VideoBean currentVideo;

    public VideoSource(DelegateFragment fragment, String sourcePath) {
        this.fragment = fragment;
        this.sourcePath = sourcePath;
    }

    /** The MV file a video (by id) plays. */
    public static void register(long videoId, MV mv) {
        MVS.put(videoId, mv);
    }

    public MV getMv(VideoBean video) {
        return video == null ? null : MVS.get(video.id);
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public DelegateFragment getFragment() {
        return fragment;
    }

    public VideoBean getCurrentVideo() {
        return currentVideo;
    }

    public void setCurrentVideo(VideoBean currentVideo) {
        this.currentVideo = currentVideo;
    }
}
