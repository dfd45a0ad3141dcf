/*
 * Binds each song row of a ListView: the title, the singer, an MV button shown only when the song
 * has an MV hash, a more button hidden in edit mode, and an inline menu bar under at most one row.
 * toggleItemMenu picks that row and mirrors it into the base class's selectedPosition; bindMenu
 * fills the bar from the Menu, and each item click goes to the callback with the row's position.
 * With checkPlaying on, a title is marked selected when its hash matches the playing song, unless
 * onPlayStopped named that hash and playback has not moved on.
 */
package com.zaltatro.android.userCenter;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.callback.ListItemCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.mymusic.playlist.BaseSongAdapter;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;

/**
 * A user's cloud playlist's song rows in a ListView (GuestCloudMusicListFragment's list): another
 * version of the playlist rows, whose RecyclerView version stands as
 * com.zaltatro.android.mymusic.playlist.PlaylistSongAdapter. A row shows the song and its singer,
 * an MV button for a song that has one and a more button; the more button (or the page) unfolds
 * the page's song menu under the row, whose items go to the list's callback. With check-playing on,
 * the song that plays is marked.
 */
public class PlaylistSongAdapter extends BaseSongAdapter {

    /** Told when a row starts the list playing. */
    public interface OnPlayListener {
        void onPlay();
    }

    private final Menu menu;
    private final View.OnClickListener mvClickListener;
    private final View.OnClickListener singerClickListener;
    private OnPlayListener onPlayListener;
    private boolean checkPlaying;
    private int sourceType;
    private boolean ownListStyle;
    private int playlistId;
    /**
     * The row whose menu is open, or -1 for none; only one row can have its menu open at a time.
     */
    private int menuPosition = -1;
    /**
     * The hash of a song reported as stopped; isPlaying clears it once playback runs again or
     * another song is current.
     */
    private String stoppedHash;

    public PlaylistSongAdapter(DelegateFragment fragment, List<KGMusicForUI> songs,
            View.OnClickListener itemClickListener, View.OnClickListener moreClickListener,
            ListItemCallback callback, Menu menu,
            View.OnClickListener mvClickListener, View.OnClickListener singerClickListener) {
        // The base class gets the same Menu in two of its arguments; this class keeps its own
        // reference for bindMenu.
        super(fragment, songs, itemClickListener, moreClickListener, callback, menu, null, menu, (short) 0);
        this.menu = menu;
        this.mvClickListener = mvClickListener;
        this.singerClickListener = singerClickListener;
    }

    public int getDataCount() {
        return getCount();
    }

    public void setCheckPlaying(boolean checkPlaying) {
        this.checkPlaying = checkPlaying;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setOwnListStyle(boolean ownListStyle) {
        this.ownListStyle = ownListStyle;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.onPlayListener = listener;
    }

    /** The song with this hash stopped: its row is no longer marked as playing. */
    public void onPlayStopped(String hash) {
        this.stoppedHash = hash;
        notifyDataSetChanged();
    }

    /** Unfolds the song menu under the row, or folds it if it is open there. */
    public void toggleItemMenu(int position) {
        // Example: with row 3 open, toggling 3 gives -1 (closed), and toggling 5 moves the menu to
        // row 5.
        menuPosition = menuPosition == position ? -1 : position;
        selectedPosition = menuPosition;
        // A full redraw is needed because both the row that closes and the row that opens must
        // rebind.
        notifyDataSetChanged();
    }

    private boolean isPlaying(KGMusicForUI song) {
        // Rows without a hash are never marked, and nothing is marked when checking is off.
        if (!checkPlaying || song == null || TextUtils.isEmpty(song.getHashValue())) {
            return false;
        }
        String hash = PlaybackServiceUtil.getCurrentHashvalue();
        // The stop mark lapses when playback is running again or the current hash differs, so a
        // later play of the same song is marked once more.
        if (stoppedHash != null && (PlaybackServiceUtil.isPlaying() || !stoppedHash.equalsIgnoreCase(hash))) {
            stoppedHash = null;
        }
        // Both comparisons ignore case; for example, a current "AB12" marks row "ab12" unless
        // stoppedHash is "ab12".
        return song.getHashValue().equalsIgnoreCase(hash) && !song.getHashValue().equalsIgnoreCase(stoppedHash);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows come back with another position's state, so every view below is reset for
        // each position.
        View view = convertView != null ? convertView
                : inflater.inflate(com.zaltatro.android.child.R.layout.guest_playlist_song_item, parent, false);
        KGMusicForUI song = (KGMusicForUI) getItem(position);
        TextView title = (TextView) view.findViewById(com.zaltatro.android.child.R.id.guest_song_title);
        TextView singer = (TextView) view.findViewById(com.zaltatro.android.child.R.id.guest_song_singer);
        View mv = view.findViewById(com.zaltatro.android.child.R.id.guest_song_mv);
        View more = view.findViewById(com.zaltatro.android.child.R.id.guest_song_more);
        LinearLayout menuBar = (LinearLayout) view.findViewById(com.zaltatro.android.child.R.id.guest_song_menu);
        title.setText(song != null ? song.getTrackName() : "");
        // isPlaying may clear stoppedHash as a side effect while rows bind.
        title.setSelected(song != null && isPlaying(song));
        // A null song leaves the title enabled; only a song flagged unavailable is disabled.
        title.setEnabled(song == null || !song.isUnavailable());
        singer.setText(song != null ? song.getSingerName() : "");
        // The position tags let the shared click listeners tell which row was clicked.
        singer.setTag(Integer.valueOf(position));
        singer.setOnClickListener(singerClickListener);
        mv.setVisibility(song != null && !TextUtils.isEmpty(song.getMvHash()) ? View.VISIBLE : View.GONE);
        mv.setTag(Integer.valueOf(position));
        mv.setOnClickListener(mvClickListener);
        more.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
        more.setTag(Integer.valueOf(position));
        more.setOnClickListener(moreClickListener);
        bindMenu(menuBar, position);
        return view;
    }

    private void bindMenu(LinearLayout menuBar, final int position) {
        // Old buttons are removed first, because a recycled view may still hold another row's
        // menu.
        menuBar.removeAllViews();
        // The bar stays hidden unless this row is the open one, a Menu exists and edit mode is
        // off.
        if (position != menuPosition || menu == null || isEditMode()) {
            menuBar.setVisibility(View.GONE);
            return;
        }
        menuBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            // These padding values are raw pixels, not density-independent units.
            button.setPadding(24, 16, 24, 16);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When callback is null, a tap on a menu button does nothing.
                    if (callback != null) {
                        callback.onMenuItemClick(item, position, v);
                    }
                }
            });
            menuBar.addView(button);
        }
    }
}
