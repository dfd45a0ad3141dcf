/*
 * Stands for playback in progress; each of its four operations only logs its own name through
 * logState, so calls made in this state change no state and send no request.
 */
package com.zaltatro.android.dlna.player;

import com.zaltatro.android.dlna.request.DlnaSession;

public class PlayState extends PlayerState {

    public PlayState(DlnaSession session, DlnaPlayer player, PlayerStateMachine stateMachine) {
        super(session, player, stateMachine);
    }
    
    @Override
    public void setDataSource(String url, String meta, boolean b) {
        logState("setDataSource()");
    }

    @Override
    public void start() {
        logState("start()");
    }

    @Override
    public void stop() {
        logState("stop()");
    }

    @Override
    public void release() {
        logState("release()");
    }

}
