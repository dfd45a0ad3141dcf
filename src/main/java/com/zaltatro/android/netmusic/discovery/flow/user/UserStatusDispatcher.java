package com.zaltatro.android.netmusic.discovery.flow.user;

import java.util.ArrayList;
import java.util.List;

/** Tells a flow page's parts when the user signs in or out; a repeat of the same state is not told. */
public class UserStatusDispatcher {
    public interface UserStatusListener {
        void onLoginStateChanged(boolean login);
    }

    private final List<UserStatusListener> listeners = new ArrayList<>();
    private boolean login;

    public UserStatusDispatcher(boolean login) {
        this.login = login;
    }

    public void addListener(UserStatusListener listener) {
        listeners.add(listener);
    }

    public void onLoginStateChanged(boolean login) {
        if (this.login == login) {
            return;
        }
        this.login = login;
        for (UserStatusListener listener : new ArrayList<>(listeners)) {
            listener.onLoginStateChanged(login);
        }
    }
}
