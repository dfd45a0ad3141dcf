package com.zaltatro.android.mymusic.program.manager;

import com.zaltatro.android.mymusic.program.entity.LocalProgram;
import com.zaltatro.android.mymusic.program.event.ProgramFollowEvent;
import com.zaltatro.common.environment.CommonEnv;

import de.greenrobot.event.EventBus;

import java.util.Collections;

/** Follows programmes for the signed-in user and tells the pages which ones. */
public class ProgramFollowManager {
    private static final ProgramFollowManager INSTANCE = new ProgramFollowManager();

    public static ProgramFollowManager getInstance() {
        return INSTANCE;
    }

    /** No one is signed in: nothing is followed. */
    public void follow(LocalProgram program) {
        if (program == null || !CommonEnv.isLogin()) {
            return;
        }
        ProgramCacheManager.add(CommonEnv.getUserId(), program.getAlbumId());
        EventBus.getDefault().post(new ProgramFollowEvent(Collections.singletonList(program.getAlbumId()), true));
    }
}
