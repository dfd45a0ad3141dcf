package com.zaltatro.android.app.player.shortvideo.playback;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;
import com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;
import com.zaltatro.android.common.entity.MV;

import java.util.HashSet;
import java.util.List;

/** Finds the MVs among a page of short-video rows that the account has recently watched (by MV hash or id). */
public class SliceFilter {

    private static final SliceFilter INSTANCE = new SliceFilter();

    public static SliceFilter getInstance() {
        return INSTANCE;
    }

    /** The video ids of the MV-type videos in the list that the recent-MV history holds. */
    public HashSet<String> filterVideoIds(List<VideoSliceIdsV6Entity.DataBean> videos) {
        HashSet<String> watched = new HashSet<>();
        for (MV mv : RecentMvHelper.load(RecentMvHelper.KEEP)) {
            if (!TextUtils.isEmpty(mv.getMvHash())) {
                watched.add(mv.getMvHash().toLowerCase());
            }
            watched.add(String.valueOf(mv.getMvId()));
        }
        HashSet<String> result = new HashSet<>();
        for (VideoSliceIdsV6Entity.DataBean video : videos) {
            String id = video.getVideo_id();
            if (VideoTypeUtil.isMvType(video.getType()) && id != null && watched.contains(id.toLowerCase())) {
                result.add(id);
            }
        }
        return result;
    }
}
