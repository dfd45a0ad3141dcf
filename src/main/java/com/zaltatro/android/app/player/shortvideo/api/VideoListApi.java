package com.zaltatro.android.app.player.shortvideo.api;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The player page's short-video mode asks for the song's slices here: {@link SliceListApi}'s request, keyed by the
 * song's mix id, with its hash and the length of the song in play, which the slices are cut from (no singer given).
 */
public class VideoListApi extends SliceListApi {

    public rx.Observable<SliceListEntity> request(long mixId, String hash, long albumAudioId, String albumId, int sourceType) {
        return getSliceList(mixId, hash, "", 0, PlaybackServiceUtil.getDuration());
    }
}
