package com.zaltatro.fanxing.media.wrapper;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.media.IFanxingMediaModule;

import java.util.Collections;

import rx.functions.Action1;

/** The live media module's calls from the room lists: a listed room's stream is fetched ahead through the module. */
public class LiveMediaWrapper {

    private static final LiveMediaWrapper INSTANCE = new LiveMediaWrapper();

    public static LiveMediaWrapper getInstance() {
        return INSTANCE;
    }

    /** The live list's name for prepareRoom. */
    public void preload(int roomId) {
        prepareRoom(roomId);
    }

    public void prepareRoom(final int roomId) {
        MediaModuleProvider.getModule().subscribe(new Action1<IFanxingMediaModule>() {
            @Override
            public void call(IFanxingMediaModule module) {
                module.getBatchStream(KGCommonApplication.getContext(), 1, Collections.singletonList(roomId));
            }
        });
    }
}
