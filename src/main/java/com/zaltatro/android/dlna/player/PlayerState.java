/*
 * Base for each state of the DLNA player's state machine: it holds the shared session, player,
 * control point and machine, and declares the four operations DlnaPlayer forwards to whichever
 * state is current.
 */
package com.zaltatro.android.dlna.player;

import com.zaltatro.android.dlna.control.DlnaControlPoint;
import com.zaltatro.android.dlna.request.DlnaSession;
import com.zaltatro.common.utils.KGLog;

public abstract class PlayerState {

    protected DlnaSession session;
    protected DlnaControlPoint controlPoint;
    protected DlnaPlayer player;
    protected PlayerStateMachine stateMachine;

    public PlayerState(DlnaSession session, DlnaPlayer player, PlayerStateMachine stateMachine) {
        this.session = session;
        this.player = player;
        // Cast from the player's controller, so the player must already have its control point
        // when states are built.
        this.controlPoint = ((DlnaControlPoint) player.getController());
        this.stateMachine = stateMachine;
    }
    
    public abstract void release();
    public abstract void setDataSource(String url, String meta, boolean pause);
    public abstract void start();
    public abstract void stop();
    
    /**
     * Logs only when KGLog.DEBUG is set, tagged with the concrete class name, e.g.
     * "DLNASTATE:PlayState".
     */
    protected void logState(String message) {
        if (KGLog.DEBUG) {
            KGLog.debug("DLNASTATE:" + getClass().getSimpleName(), message);
        }
    }
}
