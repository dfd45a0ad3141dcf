package com.zaltatro.android.dlna.player;

import com.zaltatro.android.dlna.request.DlnaRequest;
import com.zaltatro.android.dlna.request.DlnaSession;
import com.zaltatro.android.dlna.request.action.PlayRequest;
import com.zaltatro.android.dlna.request.action.SetUriRequest;

/**
 * The renderer holds the media. Start sends play and moves to the play state, and the player then
 * watches for the renderer to play; another data source replaces the media.
 */
public class SetUrlState extends PlayerState {

    public SetUrlState(DlnaSession session, DlnaPlayer player, PlayerStateMachine stateMachine) {
        super(session, player, stateMachine);
    }

    @Override
    public void setDataSource(String url, String meta, boolean pause) {
        logState("setDataSource()");
        session.execute(new SetUriRequest(controlPoint, url, meta));
    }

    @Override
    public void start() {
        logState("start()");
        PlayRequest request = new PlayRequest(controlPoint);
        request.setCallback(new DlnaRequest.DlnaRequestCallback() {
            @Override
            public void onComplete() {
                player.startCheckingPlayback();
            }
        });
        session.execute(request);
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
