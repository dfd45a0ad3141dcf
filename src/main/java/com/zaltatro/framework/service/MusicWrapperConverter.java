/*
 * Turns songs into play-queue entries through PlaybackServiceUtil.toWrappers, either as an array
 * or as a list built on that array.
 */
package com.zaltatro.framework.service;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Songs made into play-queue entries, for the mini-apps' player.
 */
public class MusicWrapperConverter {
    public static KGMusicWrapper[] toWrapperArray(KGSong[] songs, Initiator initiator) {
        return PlaybackServiceUtil.toWrappers(songs, initiator);
    }

    public static List<KGMusicWrapper> toWrapperList(List<KGSong> songs, Initiator initiator) {
        // The returned list is fixed-size and backed by the array, so add and remove throw; a null
        // songs list throws NullPointerException here.
        return Arrays.asList(toWrapperArray(songs.toArray(new KGSong[0]), initiator));
    }
}
