package com.zaltatro.android.app.player.shortvideo.settings;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/** The short videos played lately in this process (the last KEEP), which the next songs' pages leave out. */
public class SvRecentPlayManager {

    static final int KEEP = 200;

    private static final SvRecentPlayManager INSTANCE = new SvRecentPlayManager();

    private final LinkedHashSet<String> recent = new LinkedHashSet<>();

    public static SvRecentPlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String videoId) {
        if (videoId == null) {
            return;
        }
        recent.remove(videoId);
        recent.add(videoId);
        if (recent.size() > KEEP) {
            Iterator<String> oldest = recent.iterator();
            oldest.next();
            oldest.remove();
        }
    }

    /** The user's play history was cleared: no video counts as played lately any more. */
    public synchronized void clearHistory() {
        recent.clear();
    }

    /** The short-video mode closes: what it played lately is let go. */
    public void release() {
        clearHistory();
    }

    /** The ids of the cells' videos that were played lately. */
    public synchronized HashSet<String> getRecentPlayIds(List<VideoDataCell> cells) {
        HashSet<String> ids = new HashSet<>();
        for (VideoDataCell cell : cells) {
            if (cell.getVideo_id() != null && recent.contains(cell.getVideo_id())) {
                ids.add(cell.getVideo_id());
            }
        }
        return ids;
    }

    /** An ad whose video was played lately is not placed again. */
    public synchronized boolean needFilterAd(SvVideoADEntity.DataBean ad) {
        return ad.getVideo_id() != null && recent.contains(ad.getVideo_id());
    }
}
