package com.zaltatro.android.aiRead.player;

import android.view.View;

import com.zaltatro.android.aiRead.player.context.PlayerContext;
import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.aiRead.playmgr.OpusPlayManager;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** An opus page's player: whether the opus that the page shows is the one playing (OpusPlayManager's). */
public class AIReadPlayerController {
    private final DelegateFragment fragment;
    private final PlayerContext playerContext;
    private KGAIOpusData data;
    private boolean userVisible;

    public AIReadPlayerController(DelegateFragment fragment, PlayerContext playerContext) {
        this.fragment = fragment;
        this.playerContext = playerContext;
    }

    public void bindView(View view) {
    }

    public void setData(KGAIOpusData data, boolean checkPlayer) {
        this.data = data;
    }

    public void prepare() {
    }

    /** The page's opus is the current one and plays. */
    public boolean isActive() {
        OpusPlayManager manager = OpusPlayManager.getInstance();
        return manager.isPlaying() && OpusPlayManager.isCurrent(manager.getCurrentData(), data);
    }

    public void setUserVisible(boolean visible) {
        userVisible = visible;
    }

    public void release() {
    }
}
