package com.zaltatro.android.userCenter.protocol;

/**
 * Collects a user's playlist, given by its owner and id, into the signed-in user's lists: the same
 * request as {@link FavOtherPlaylistProtocol}, with the owner and list as the list's origin.
 */
public class CollectPlaylistProtocol extends FavOtherPlaylistProtocol {

    public static class Result {
        public boolean failed;
        public int errorCode;
        public String errorMessage;
    }

    /** Null when the server can't be reached. */
    public Result request(Object token, String name, int type, String sourcePath, int userId, int playlistId) {
        FavOtherPlaylistProtocol.Result answer = request(token, name, type, sourcePath, userId, String.valueOf(playlistId));
        if (answer == null) {
            return null;
        }
        Result result = new Result();
        result.failed = answer.failed;
        result.errorCode = answer.errorCode;
        result.errorMessage = answer.errorMsg;
        return result;
    }
}
