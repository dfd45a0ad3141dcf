package com.zaltatro.android.app.fanxing.classify.helper;

import android.widget.ListView;

import com.zaltatro.android.child.R;

/** Keeps a live list's last rows clear of the playing bar: the list scrolls under it with that much room at its end. */
public class CommentControllerImpl {

    public static void adjustPlayingBarPadding(ListView listView) {
        if (listView == null) {
            return;
        }
        int barHeight = listView.getResources().getDimensionPixelSize(R.dimen.kg_playing_bar_album_background_size);
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), barHeight);
        listView.setClipToPadding(false);
    }
}
