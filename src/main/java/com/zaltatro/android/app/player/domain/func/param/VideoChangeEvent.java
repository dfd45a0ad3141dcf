package com.zaltatro.android.app.player.domain.func.param;

/**
 * The player page's short video changed: either the videos shown now changed (their ids, joined)
 * or the playing video is known by its id; with neither, no video plays.
 */
public class VideoChangeEvent {
    private boolean videoChange;
    private String curShowVideoId;
    private String videoId;
    private boolean show;

    public VideoChangeEvent() {
    }

    public VideoChangeEvent(boolean videoChange, String curShowVideoId) {
        this.videoChange = videoChange;
        this.curShowVideoId = curShowVideoId;
    }

    public VideoChangeEvent setShow(boolean show) {
        this.show = show;
        return this;
    }

    public VideoChangeEvent setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public boolean isVideoChange() {
        return videoChange;
    }

    public String getCurShowVideoId() {
        return curShowVideoId;
    }

    public boolean hasVideoId() {
        return videoId != null && !videoId.isEmpty();
    }

    public String getVideoId() {
        return videoId;
    }
}
