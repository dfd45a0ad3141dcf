/*
 * Holds one process-wide binding of a lifecycle owner with its game controller and state store.
 * bind replaces any earlier binding and registers an observer that clears it when that owner is
 * destroyed, and observe hooks state observers to the bound owner. Between an unbind and the next
 * bind, getController returns null and observe and removeObserver do nothing.
 */
package com.zaltatro.android.app.minigame;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

/** The mini-game list of the page that shows it now: its controller, and observers of its state. */
public class GameManager {

    private static final GameManager INSTANCE = new GameManager();

    private LifecycleOwner owner;
    private GameController controller;
    private LiveData<GameState> store;

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public void bind(LifecycleOwner owner, GameController controller, LiveData<GameState> store) {
        this.owner = owner;
        this.controller = controller;
        this.store = store;
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy(LifecycleOwner source) {
                unbind(source);
            }
        });
    }

    private void unbind(LifecycleOwner source) {
        // Only the owner still bound is cleared, so destroying a page that a later bind already
        // replaced leaves the newer binding alone.
        if (owner == source) {
            owner = null;
            controller = null;
            store = null;
        }
    }

    public GameController getController() {
        return controller;
    }

    public void observe(Observer<GameState> observer) {
        if (store != null) {
            store.observe(owner, observer);
        }
    }

    public void removeObserver(Observer<GameState> observer) {
        if (store != null) {
            store.removeObserver(observer);
        }
    }
}
