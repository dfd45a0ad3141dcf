package com.zaltatro.android.dlna.player;

import com.zaltatro.android.dlna.request.DlnaSession;
import com.zaltatro.android.dlna.request.action.PlayRequest;

/** The renderer is paused: start plays on and moves back to the play state; the rest is only logged. */
public class PausedState extends PlayerState {

    public PausedState(DlnaSession session, DlnaPlayer player, PlayerStateMachine stateMachine) {
        super(session, player, stateMachine);
    }

    @Override
    public void setDataSource(String url, String meta, boolean pause) {
        logState("setDataSource()");
    }

    @Override
    public void start() {
        logState("start()");
        session.execute(new PlayRequest(controlPoint));
        stateMachine.moveToPlayState();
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
