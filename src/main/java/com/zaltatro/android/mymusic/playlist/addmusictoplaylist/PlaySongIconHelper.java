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

    /** The current song is loading on this row: its play mark turns until it plays. */
    public static void showBuffering(Context context, ImageView actionButton, SongItemListener listener) {
        actionButton.setImageResource(R.drawable.al);
        actionButton.setSelected(false);
        android.view.animation.RotateAnimation turn = new android.view.animation.RotateAnimation(0f, 360f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(800);
        turn.setRepeatCount(android.view.animation.Animation.INFINITE);
        actionButton.startAnimation(turn);
    }

    /** The row's chosen mark and its text by the song's file hash. */
    public static void bindSelectState(String fileHash, ImageView selectIcon, TextView selectText) {
        boolean selected = FavoriteSongManager.getInstance().isSelected(fileHash);
        selectIcon.setSelected(selected);
        selectText.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectText.setText(selected ? "已选" : "");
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
