package com.zaltatro.android.netmusic.bills.newsongselect;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.KGPullListDelegate;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the picked songs' history: each song's name and singer, the song in play marked;
 * in edit mode the ticked rows (EnvManager's selection, by position) show as activated. The list
 * itself hands taps and long presses to the page.
 */
public class NewSongSelectAdapter extends BaseAdapter {
    private final List<KGMusicForUI> songs = new ArrayList<>();
    private boolean editMode;

    /**
     * The rows' menus (menu, moreMenu), their tap handlers and the callbacks for a closing row are
     * the list's; this page gives no menus, so its rows have no menu button.
     */
    public NewSongSelectAdapter(DelegateFragment fragment, Menu menu, ListMenuHandler itemClick, ListMenuHandler menuClick,
            KGPullListDelegate.ListItemListener longClick, Menu moreMenu, ListSelectionUtils.SelectionCallback selection,
            ListSelectionUtils.SelectionCallback moreSelection) {
    }

    public List<KGMusicForUI> getSongList() {
        return songs;
    }

    public List<KGMusicForUI> getDatas() {
        return songs;
    }

    public KGMusicForUI[] getSongArray() {
        return songs.toArray(new KGMusicForUI[0]);
    }

    public int getSongCount() {
        return songs.size();
    }

    /** The song index of a row; every row of this list is a song. */
    public int getRealPosition(int position) {
        return position;
    }

    public void clearData() {
        songs.clear();
    }

    public void addSongs(List<KGMusicForUI> list) {
        if (list != null) {
            songs.addAll(list);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** The song of that hash stopped: its row loses the playing mark. */
    public void onPlayStopped(String hash) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < songs.size() ? songs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        KGMusicForUI song = songs.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(song.getDisplayName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(song.getSingerName());
        row.setSelected(PlaybackServiceUtil.comparePlaySongAndInputSong(song));
        row.setActivated(editMode && EnvManager.isSelectedListContain(position));
        return row;
    }
}
