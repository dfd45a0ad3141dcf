package com.zaltatro.framework.mymusic.cloudtool;

/**
 * What the pages share about the account's cloud lists: the source tag that songs of a list carry,
 * and the name of the list whose save waits for the user to log in.
 */
public class CloudPlaylistHelper {
    private static final CloudPlaylistHelper INSTANCE = new CloudPlaylistHelper();
    private static String pendingName;

    public static CloudPlaylistHelper getInstance() {
        return INSTANCE;
    }

    /** The list that a save waits to make once the user has logged in. */
    public static void setPendingName(String name) {
        pendingName = name;
    }

    /** Makes a new list of the user's, as {@link CloudPlaylistManager#create} does. */
    public void createPlaylist(android.content.Context context, com.zaltatro.common.player.manager.Initiator initiator,
                               java.util.List<com.zaltatro.android.common.entity.SongWrapper> songs, String successText,
                               com.zaltatro.android.app.dialog.create.CreatePlaylistCallback callback, String defaultName, boolean quiet, boolean checkCapacity) {
        CloudPlaylistManager.getInstance().create(context, initiator, new java.util.ArrayList<>(songs), successText,
                callback, defaultName, quiet, checkCapacity);
    }

    /** The tag a list's songs carry as their source: its name and its creator. */
    public String getSourceTag(String playlistName, long creatorId) {
        return playlistName + "/" + creatorId;
    }
}
