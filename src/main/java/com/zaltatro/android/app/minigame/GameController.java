package com.zaltatro.android.app.minigame;

import android.arch.lifecycle.MutableLiveData;

import com.zaltatro.android.app.minigame.action.GameAction;

/** Runs the actions on the mini-game list (load, reload) and keeps its state in the store. */
public class GameController {

    private final MutableLiveData<GameState> store;

    public GameController(MutableLiveData<GameState> store) {
        this.store = store;
    }

    public void dispatch(GameAction action) {
        action.run(this);
    }

    public GameState getState() {
        return store.getValue();
    }

    /** Sets the state from any thread; observers hear it on the main thread. */
    public void setState(GameState state) {
        store.postValue(state);
    }
}
