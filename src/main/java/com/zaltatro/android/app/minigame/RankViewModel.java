package com.zaltatro.android.app.minigame;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/** The rank page's mini-game list: its store and the controller that changes it, kept across the page's re-creation. */
public class RankViewModel extends ViewModel {

    private final MutableLiveData<GameState> store = new MutableLiveData<>();
    private final GameController dispatcher = new GameController(store);

    public GameController getDispatcher() {
        return dispatcher;
    }

    public MutableLiveData<GameState> getStore() {
        return store;
    }
}
