package com.zaltatro.android.app.player.shortvideo.settings;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.util.SvStateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The song's play track: the short videos the user has watched, in order. When the page loads a
 * line's videos again without starting over, the ones watched on that line and slice come first
 * again, up to the row that was showing.
 */
public class SvPlayTrackManager {

    private static final SvPlayTrackManager INSTANCE = new SvPlayTrackManager();

    private final List<SvVideoInfoEntity.DataBean> tracks = new ArrayList<>();

    public static SvPlayTrackManager getInstance() {
        return INSTANCE;
    }

    /** A video started playing: it joins the track (once, at its latest place). */
    public synchronized void add(SvVideoInfoEntity.DataBean video) {
        if (video == null) {
            return;
        }
        tracks.remove(video);
        tracks.add(video);
    }

    /**
     * The videos watched on that line and slice, oldest first, ending at the row trackId when it
     * is among them. None when the data starts over (init state).
     */
    public synchronized List<SvVideoInfoEntity.DataBean> getPlayTracks(int state, int lineNumber, String trackId, int sliceNum) {
        List<SvVideoInfoEntity.DataBean> result = new ArrayList<>();
        if (SvStateUtil.isInitState(state)) {
            return result;
        }
        for (SvVideoInfoEntity.DataBean video : tracks) {
            if (video.getLineNumber() == lineNumber && video.slice_num == sliceNum) {
                result.add(video);
                if (trackId != null && trackId.equals(video.rowID)) {
                    break;
                }
            }
        }
        return result;
    }

    public synchronized int getTrackCount(int lineNumber, int sliceNum) {
        int count = 0;
        for (SvVideoInfoEntity.DataBean video : tracks) {
            if (video.getLineNumber() == lineNumber && video.slice_num == sliceNum) {
                count++;
            }
        }
        return count;
    }

    public synchronized void clear() {
        tracks.clear();
    }
}
