package com.zaltatro.android.app.player.shortvideo.api;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The player page's short-video mode asks for the song's slices here: {@link SliceListApi}'s request, keyed by the
 * song's mix id, with its hash and the length of the song in play, which the slices are cut from (no singer given):
 * its known length, or the player's while it has none (a new song's player has no length yet).
 */
public class VideoListApi extends SliceListApi {

    public rx.Observable<SliceListEntity> request(long mixId, String hash, long albumAudioId, String albumId, int sourceType) {
        KGMusicWrapper song = PlaybackServiceUtil.getCurKGMusicWrapper();
        return getSliceList(mixId, hash, "", 0, song != null && song.getDuration() > 0 ? song.getDuration() : PlaybackServiceUtil.getDuration());
    }
}
