package com.zaltatro.android.app.player.shortvideo.playback;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;
import com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;

import java.util.HashSet;
import java.util.List;

/**
 * The MVs that the account has recently watched (by MV hash, lower case, and id), which a song's short videos leave
 * out. The history is read once and kept until clear().
 */
public class SliceFilter {

    private static final SliceFilter INSTANCE = new SliceFilter();

    private HashSet<String> watched;

    public static SliceFilter getInstance() {
        return INSTANCE;
    }

    /** The watched MVs' hashes and ids. */
    public synchronized HashSet<String> getFilterVideoIds() {
        if (watched == null) {
            watched = new HashSet<>();
            for (MV mv : RecentMvHelper.load(RecentMvHelper.KEEP)) {
                if (!TextUtils.isEmpty(mv.getMvHash())) {
                    watched.add(mv.getMvHash().toLowerCase());
                }
                watched.add(String.valueOf(mv.getMvId()));
            }
        }
        return new HashSet<>(watched);
    }

    /** The video ids of the MV-type videos in the list that were watched. */
    public HashSet<String> filterVideoIds(List<VideoSliceIdsV6Entity.DataBean> videos) {
        HashSet<String> watched = getFilterVideoIds();
        HashSet<String> result = new HashSet<>();
        for (VideoSliceIdsV6Entity.DataBean video : videos) {
            String id = video.getVideo_id();
            if (VideoTypeUtil.isMvType(video.getType()) && id != null && watched.contains(id.toLowerCase())) {
                result.add(id);
            }
        }
        return result;
    }

    /** The history is read again at the next use. */
    public synchronized void clear() {
        watched = null;
    }
}
