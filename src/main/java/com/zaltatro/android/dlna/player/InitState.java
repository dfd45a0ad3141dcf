package com.zaltatro.android.dlna.player;

import com.zaltatro.android.dlna.request.DlnaRequest;
import com.zaltatro.android.dlna.request.DlnaSession;
import com.zaltatro.android.dlna.request.action.SetUriRequest;

/**
 * The state before the renderer holds any media. Handing it a data source sends the media's uri
 * and moves on at once to the set-url state; the renderer being ready is reported to the player.
 */
public class InitState extends PlayerState {

    public InitState(DlnaSession session, DlnaPlayer player, PlayerStateMachine stateMachine) {
        super(session, player, stateMachine);
    }

    @Override
    public void setDataSource(String url, String meta, boolean pause) {
        logState("setDataSource()");
        final SetUriRequest request = new SetUriRequest(controlPoint, url, meta);
        request.setCallback(new DlnaRequest.DlnaRequestCallback() {
            @Override
            public void onComplete() {
                if (request.isSuccess()) {
                    player.notifyPrepared();
                }
            }
        });
        session.execute(request);
        stateMachine.moveToSetUrlState();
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
