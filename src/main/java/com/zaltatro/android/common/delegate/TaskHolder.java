package com.zaltatro.android.common.delegate;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;

/** A page that takes the songs chosen in its edit mode (to add them to the cloud, a list, ...). */
public class TaskHolder {

    /** Hears the chosen songs; a page overrides what it does with them. */
    public static class TaskAdapter {
        private final TaskHolder host;

        public TaskAdapter() {
            this(null);
        }

        public TaskAdapter(TaskHolder host) {
            this.host = host;
        }

        public void onSongsSelected(ArrayList<KGSong> songs) {
        }
    }
}
