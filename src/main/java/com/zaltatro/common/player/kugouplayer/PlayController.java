package com.zaltatro.common.player.kugouplayer;

/**
 * A video player of the app, as its listeners see it.
 */
public interface PlayController {

    /** Told when the player has drawn its first frame. */
    interface OnFirstFrameRenderListener {
        void onRendered(PlayController player);
    }
}
