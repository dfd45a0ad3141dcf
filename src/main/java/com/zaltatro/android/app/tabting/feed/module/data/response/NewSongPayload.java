/*
 * Carries the new songs module's songs in the feed reply; songs stays null until set.
 */
package com.zaltatro.android.app.tabting.feed.module.data.response;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;

/** The new songs module's part: its songs. */
public class NewSongPayload extends TabResponseItem {
    public Data data;

    public static class Data {
        private ArrayList<KGSong> songs;

        public ArrayList<KGSong> getSongs() {
            return songs;
        }

        public void setSongs(ArrayList<KGSong> songs) {
            this.songs = songs;
        }
    }
}
