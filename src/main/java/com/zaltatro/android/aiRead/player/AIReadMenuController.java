/*
 * Holds an opus page's menu state: the page fragment, the shared player context, the page's index,
 * the opus given by setData, and a dismiss listener that release clears.
 */
package com.zaltatro.android.aiRead.player;

import android.content.DialogInterface;
import android.view.View;

import com.zaltatro.android.aiRead.player.context.PlayerContext;
import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** An opus page's menu: the opus it acts on and the listener told when the menu closes. */
public class AIReadMenuController {
    private final DelegateFragment fragment;
    private final PlayerContext playerContext;
    private final int index;
    private KGAIOpusData data;
    private DialogInterface.OnDismissListener dismissListener;

    public AIReadMenuController(DelegateFragment fragment, PlayerContext playerContext, int index) {
        this.fragment = fragment;
        this.playerContext = playerContext;
        this.index = index;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        dismissListener = listener;
    }

    public void bindView(View view) {
    }

    public void setData(KGAIOpusData data, boolean checkPlayer) {
        this.data = data;
    }

    public void setUserVisible(boolean visible) {
    }

    public void release() {
        // Drops the listener, so the page's callback is no longer held once the page is released.
        dismissListener = null;
    }
}
