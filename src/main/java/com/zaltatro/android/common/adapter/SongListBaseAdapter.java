package com.zaltatro.android.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsSkinActivity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the song lists' adapters: the songs of a page, the page's inflater and edit mode, and
 * the row click listener that the page hands in. Subclasses make the rows and give the row's item
 * (getItem); a recycled row comes back from {@link #getView} for them to bind again.
 */
public abstract class SongListBaseAdapter extends BaseAdapter {

    /** The extended row (mode 13). */
    public static final Short MODE_EXTENDED = (short) 13;

    protected final AbsSkinActivity activity;
    protected final View.OnClickListener clickListener;
    protected int playlistId;
    private LayoutInflater inflater;
    protected List<KGSong> mDatas = new ArrayList<KGSong>();
    /** The page's handler of the items of the rows' menu. */
    protected ListMenuHandler itemMenuHandler;

    public SongListBaseAdapter(AbsSkinActivity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /** Hears the adapter's row events that the page wants. */
    public interface Callback {
    }

    private Callback callback;

    /** A fresh list: no songs, no local playlist. */
    public void initState() {
        setData(null);
        playlistId = 0;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The page that shows the list. */
    public abstract DelegateFragment getFragment();

    /** Opens the more menu of the row at the position. */
    public abstract void showMoreMenu(int position);

    /** Closes the open row menu, then tells the callback. */
    public abstract void closeMenu(com.zaltatro.android.common.utils.ListSelectionUtils.SelectionCallback callback);

    protected LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        return inflater;
    }

    /** True while the page's list is in edit mode. */
    public boolean isEditMode() {
        DelegateFragment fragment = getFragment();
        Object delegate = fragment == null ? null : fragment.getEditModeDelegate();
        return delegate instanceof EditModeDelegate && ((EditModeDelegate) delegate).isEditMode();
    }

    /** The recycled row, or null when a new one must be made. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public KGSong[] getSongArray() {
        List<KGSong> songs = getDatas();
        return songs.toArray(new KGSong[songs.size()]);
    }

    public KGSong[] getSongs() {
        return getSongArray();
    }

    public void setData(List<KGSong> songs) {
        mDatas = songs == null ? new ArrayList<KGSong>() : songs;
    }

    public List<KGSong> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<KGSong> songs) {
        if (songs != null) {
            List<KGSong> all = new ArrayList<KGSong>(mDatas);
            all.addAll(songs);
            mDatas = all;
        }
    }

    /** The local playlist whose download state the rows show. */
    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
        notifyDataSetChanged();
    }

    /** The playing song stopped: its row, if shown, drops the playing state. */
    public void onPlayStopped(String hashValue, String extName) {
        for (KGSong song : getDatas()) {
            if (song != null && TextUtils.equals(song.getHashValue(), hashValue)) {
                notifyDataSetChanged();
                return;
            }
        }
    }
}
