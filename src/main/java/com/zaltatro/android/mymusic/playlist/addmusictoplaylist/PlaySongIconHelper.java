package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.audioidentify.view.AlphaClickImageView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.songItem.DisplaySingerView;

/**
 * Draws a song row's play and add states on the add-songs pages: the playing row shows its play mark
 * selected and its title and singer in the headline colour; the added mark tells whether the song
 * has been picked for the playlist.
 */
public class PlaySongIconHelper {

    public static void updatePlayState(Context context, boolean playing, ImageView actionButton, TextView titleText,
                                       DisplaySingerView singerView, int headlineColor, int primaryTextColor,
                                       int secondaryTextColor) {
        actionButton.clearAnimation();
        actionButton.setImageResource(R.drawable.al);
        actionButton.setSelected(playing);
        titleText.setTextColor(playing ? headlineColor : primaryTextColor);
        singerView.setTextColor(playing ? headlineColor : secondaryTextColor);
    }

    /** The current song is paused on this row: its play mark shows unselected, ready to resume by a tap. */
    public static void showPausedIcon(Context context, ImageView actionButton, long duration, SongItemListener listener) {
        actionButton.clearAnimation();
        actionButton.setImageResource(R.drawable.al);
        actionButton.setSelected(false);
    }

    /** The add mark is on (changed) once the song is picked; the subtitle says so. */
    public static void updateAddState(long songId, AlphaClickImageView addButton, TextView subtitleText) {
        boolean added = FavoriteSongManager.getInstance().isAdded(songId);
        addButton.setVisibility(View.VISIBLE);
        addButton.setChanged(added);
        subtitleText.setVisibility(added ? View.VISIBLE : View.GONE);
        subtitleText.setText(added ? "已添加" : "");
    }
}
