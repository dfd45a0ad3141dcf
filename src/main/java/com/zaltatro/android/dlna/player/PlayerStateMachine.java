/*
 * Keeps one instance of each player state, all sharing one DlnaSession, and tracks which one is
 * current; DlnaPlayer forwards its calls to getState(), and the move methods switch the current
 * state.
 */
package com.zaltatro.android.dlna.player;

import com.zaltatro.android.dlna.request.DlnaSession;
import com.zaltatro.common.utils.KGLog;

public class PlayerStateMachine {

	/**
	 * Created with the machine and set to null by release, after which getSession returns null.
	 */
	private DlnaSession session = new DlnaSession();

	private InitState initState;
	private SetUrlState setUrlState;
	private PlayState playState;
	private PausedState pausedState;

	private PlayerState currentState;

	public PlayerStateMachine(DlnaPlayer player) {
		initState = new InitState(session, player, this);
		setUrlState = new SetUrlState(session, player, this);
		playState = new PlayState(session, player, this);
		pausedState = new PausedState(session, player, this);
		// Every machine starts in the initial state.
		currentState = initState;
	}

	public PlayerState getState() {
		return currentState;
	}

	public void moveToSetUrlState() {
	    if (KGLog.DEBUG) {
	        KGLog.info("cye", "moveToSetUrlState");
	    }
		currentState = setUrlState;
	}

	public void moveToInitState() {
	    if (KGLog.DEBUG) {
            KGLog.info("cye", "moveToInitState");
        }
		currentState = initState;
	}

	public void moveToPlayState() {
	    if (KGLog.DEBUG) {
            KGLog.info("cye", "moveToPlayState");
        }
		currentState = playState;
	}

	public void release() {
		// The null check makes a second release do nothing.
		if (session != null) {
			session.release();
			session = null;
		}
	}

	public DlnaSession getSession() {
		return session;
	}
	
}
