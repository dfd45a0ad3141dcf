package com.zaltatro.android.aiRead.player;

import android.view.View;

import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** An opus page's audio: the opus it sounds, told when the page's menu has closed. */
public class AIReadAudioController {
    private final DelegateFragment fragment;
    private KGAIOpusData data;

    public AIReadAudioController(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void bindView(View view) {
    }

    public void setData(KGAIOpusData data, boolean checkPlayer) {
        this.data = data;
    }

    public void onMenuDismissed() {
    }

    public void release() {
    }
}
