package com.zaltatro.framework.miniapp;

import java.util.HashMap;
import java.util.Map;

/**
 * The support side's mini-app scopes: each mini-app (by its id) has the players that it plays
 * through, kept under their service keys, so that SupportServer publishes the one a key names.
 */
public class MiniAppManager {
    private static final MiniAppManager INSTANCE = new MiniAppManager();

    private final Map<String, AppScope> scopes = new HashMap<>();

    public static MiniAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized AppScope forApp(String appId) {
        AppScope scope = scopes.get(appId);
        if (scope == null) {
            scope = new AppScope(appId);
            scopes.put(appId, scope);
        }
        return scope;
    }

    public static class AppScope {
        private final String appId;
        private final Players players = new Players();

        AppScope(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public Players getPlayer() {
            return players;
        }
    }

    /** A mini-app's players by their service key. */
    public static class Players {
        private final Map<String, Object> players = new HashMap<>();

        public synchronized Object get(String key) {
            return players.get(key);
        }

        public synchronized void put(String key, Object player) {
            players.put(key, player);
        }
    }
}
