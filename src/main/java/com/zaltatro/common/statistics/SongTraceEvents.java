/*
 * Value types for actions on a song in a list: each nested subclass fixes the action string and
 * hands the list id and song id to SongEvent, whose three fields are final and set once.
 */
package com.zaltatro.common.statistics;

/** What a user did with a song of a list (the list's id, the song's id), as the song trace reports it. */
public class SongTraceEvents {

    public static class SongEvent {
        public final String action;
        public final String playlistId;
        public final long audioId;

        /**
         * Package-private, so code outside this package creates events only through the
         * subclasses, each of which supplies its own action.
         */
        SongEvent(String action, String playlistId, long audioId) {
            this.action = action;
            this.playlistId = playlistId;
            this.audioId = audioId;
        }

        @Override
        public String toString() {
            // Joins the fields with colons: PlayClick("list7", 42) gives "play_click:list7:42"; a
            // null playlistId prints as "null" through string concatenation.
            return action + ":" + playlistId + ":" + audioId;
        }
    }

    public static class MvClick extends SongEvent {
        public MvClick(String playlistId, long audioId) {
            super("mv", playlistId, audioId);
        }
    }

    /**
     * "play_click" is a different action string from PlaySong's "play", so the two are counted
     * separately.
     */
    public static class PlayClick extends SongEvent {
        public PlayClick(String playlistId, long audioId) {
            super("play_click", playlistId, audioId);
        }
    }

    public static class SingerClick extends SongEvent {
        public SingerClick(String playlistId, long audioId) {
            super("singer", playlistId, audioId);
        }
    }

    public static class PlaySong extends SongEvent {
        public PlaySong(String playlistId, long audioId) {
            super("play", playlistId, audioId);
        }
    }

    public static class MoreClick extends SongEvent {
        public MoreClick(String playlistId, long audioId) {
            super("more", playlistId, audioId);
        }
    }

    /**
     * AddFav and RemoveFav differ only in their action, "fav" or "unfav"; ids are stored as given.
     */
    public static class AddFav extends SongEvent {
        public AddFav(String playlistId, long audioId) {
            super("fav", playlistId, audioId);
        }
    }

    public static class RemoveFav extends SongEvent {
        public RemoveFav(String playlistId, long audioId) {
            super("unfav", playlistId, audioId);
        }
    }
}
