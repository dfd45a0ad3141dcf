package com.zaltatro.android.app.player.shortvideo.api;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;

/**
 * The player page's short-video mode asks for the song's slices here: {@link SliceListApi}'s request, keyed by the
 * song's mix id (with no singer and no length given, the hash goes out empty, as that request sends it then).
 */
public class VideoListApi extends SliceListApi {

    public rx.Observable<SliceListEntity> request(long mixId, String hash, long albumAudioId, String albumId, int sourceType) {
        return getSliceList(mixId, hash, "", 0, 0);
    }
}
