package com.zaltatro.android.library.util;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;

/**
 * Brings a stored song up to date with the same song as a list just gave it: the online facts
 * (ids, singer, fee and rights, length) that the list has replace the stored ones; what the list
 * lacks stays.
 */
public class MusicMergeUtil {

    public static void merge(KGMusic stored, KGMusic fresh) {
        if (stored == null || fresh == null) {
            return;
        }
        if (fresh.getMixId() > 0) {
            stored.setMixId(fresh.getMixId());
        }
        if (!TextUtils.isEmpty(fresh.getAlbumId())) {
            stored.setAlbumId(fresh.getAlbumId());
        }
        if (fresh.getAlbumAudioId() > 0) {
            stored.setAlbumAudioId(fresh.getAlbumAudioId());
        }
        if (!TextUtils.isEmpty(fresh.getSingerName())) {
            stored.setSingerName(fresh.getSingerName());
        }
        if (fresh.getDuration() > 0) {
            stored.setDuration(fresh.getDuration());
        }
        stored.setFeeType(fresh.getFeeType());
        stored.setPrivilege(fresh.getPrivilege());
    }
}
