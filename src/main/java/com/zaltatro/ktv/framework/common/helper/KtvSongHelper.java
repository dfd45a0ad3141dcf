package com.zaltatro.ktv.framework.common.helper;

import android.os.Bundle;

import com.zaltatro.ktv.loader.DaoProvider;
import com.zaltatro.ktv.loader.KtvErrorAction;
import com.zaltatro.ktv.loader.KtvTargetLoader;

import rx.functions.Action1;

/** Opens a karaoke song's page in the karaoke plug-in, by the song's id (and whether it starts at once). */
public class KtvSongHelper {

    public static void open(final long songId, final boolean autoStart) {
        KtvTargetLoader.load("KtvSongHelper#open").subscribe(new Action1<DaoProvider>() {
            @Override
            public void call(DaoProvider daoProvider) {
                Bundle args = new Bundle();
                args.putLong("song_id", songId);
                args.putBoolean("auto_start", autoStart);
                daoProvider.getKtvTarget().startFragmentFromRecent("SongDetailFragment", args);
            }
        }, new KtvErrorAction());
    }
}
