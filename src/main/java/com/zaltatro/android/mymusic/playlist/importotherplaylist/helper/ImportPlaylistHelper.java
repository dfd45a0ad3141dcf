package com.zaltatro.android.mymusic.playlist.importotherplaylist.helper;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.fees.check.entity.FeeResource;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/** The playlist import's helpers: the fee check's resources of the chosen songs, and stopping its jobs. */
public class ImportPlaylistHelper {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Each song (a KGMusic) as the fee check asks for it: its hash, bitrate, song id and mix id. */
    public static ArrayList<FeeResource> toFeeResources(List<?> songs) {
        ArrayList<FeeResource> resources = new ArrayList<>();
        for (Object item : songs) {
            if (!(item instanceof KGMusic)) {
                continue;
            }
            KGMusic song = (KGMusic) item;
            FeeResource resource = new FeeResource(song.getHashValue(), String.valueOf(song.getBitrate()), "audio");
            resource.setAudioId(song.getAudioId());
            resource.setMixId(song.getMixId());
            resource.setHashKey(song.getHashValue());
            resources.add(resource);
        }
        return resources;
    }
}
