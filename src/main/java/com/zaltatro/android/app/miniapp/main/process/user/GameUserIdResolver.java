package com.zaltatro.android.app.miniapp.main.process.user;

/**
 * Turns a player's game id into the app's user id: the game server names a player by the room
 * host's id, "_", and the user id; a bare number is the user id itself. Anything else is 0.
 */
public class GameUserIdResolver {

    public static int resolve(String hostId, String gameUserId) {
        if (gameUserId == null) {
            return 0;
        }
        String uid = gameUserId;
        if (hostId != null && hostId.length() > 0 && gameUserId.startsWith(hostId + "_")) {
            uid = gameUserId.substring(hostId.length() + 1);
        }
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
