/*
 * Holds the favourites list's songs in two parallel structures filled by refreshData: the
 * adapter's KGMusic rows and entryIds, the playlist entry id for the same index. Loading reads the
 * favourites playlist on an io thread and swaps both lists on the main thread. Edit mode runs
 * through an EditModeDelegate created on the first long press and reused afterwards; the floating
 * footer bar's remove button leads to confirmRemove, which maps the selected positions through
 * entryIds before deleting. Hiding or pausing the page ends edit mode, so a selection never
 * outlives the visible tab.
 */
package com.zaltatro.android.mymusic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.MediaPageCallbacks;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The favourite audio list page: the first tab of the favourites page. It lists the songs of the
 * "我喜欢" list; a tap plays the list from that song. A long press starts the edit mode on that row, as the MV tab's
 * does: taps choose rows, and the edit bar's delete takes the chosen songs out of the list.
 */
public class FavAudioListFragment extends FavAudioSubFragmentBase {

    /**
     * Row order here must match entryIds index for index; deletion relies on it.
     */
    private ArrayAdapter<KGMusic> adapter;
    /** Each row's entry in the "我喜欢" list, by row. */
    private final List<Long> entryIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(android.R.id.list);
        TextView empty = view.findViewById(android.R.id.empty);
        empty.setText(R.string.fav_song_empty);
        // The ListView shows the empty text by itself whenever the adapter has no rows.
        list.setEmptyView(empty);
        adapter = new SongAdapter(view.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // In edit mode a tap only toggles the row's selection and never starts playback.
                if (getEditModeDelegate() != null && getEditModeDelegate().isEditMode()) {
                    getEditModeDelegate().toggleSelected(position, id);
                    return;
                }
                // Every row is copied so playback gets the whole list in its shown order, with
                // position pointing at the tapped song.
                List<KGMusic> songs = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    songs.add(adapter.getItem(i));
                }
                Playlist favorites = FavoriteManager.favoriteList();
                // -1 is passed as the list id when no favourites playlist exists.
                PlaybackServiceUtil.playAll(getContext(), songs, position, favorites == null ? -1L : favorites.getId(),
                        Initiator.create(getPageKey()), getContext().getMusicFeesDelegate());
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // A long press only starts edit mode when it is not already on; returning true
                // consumes it, so no tap follows.
                if (getEditModeDelegate() == null || !getEditModeDelegate().isEditMode()) {
                    enterEditMode((ListView) parent);
                    ((ListView) parent).setItemChecked(position, true);
                    // The delegate is non-null here because enterEditMode has just created it if
                    // needed.
                    getEditModeDelegate().toggleSelected(position, id);
                }
                return true;
            }
        });
        refreshData();
    }

    private void enterEditMode(final ListView list) {
        if (getEditModeDelegate() == null) {
            // Created once; the exit callback clears checks and choice mode, and later entries
            // reuse this delegate.
            enableEditModeDelegate(new EditModeDelegate.Callback() {
                @Override
                public void onExitEditMode() {
                    list.clearChoices();
                    list.setChoiceMode(ListView.CHOICE_MODE_NONE);
                    // Redraws the rows so their activated highlight goes away.
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Multiple choice lets the activated row layout show each checked row.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getEditModeDelegate().setEditType(1);
        getEditModeDelegate().bindList(adapter, list);
        // Only an activity implementing MediaPageCallbacks gets the footer bar's listener;
        // otherwise edit mode has no remove action.
        if (getActivity() instanceof MediaPageCallbacks) {
            ((MediaPageCallbacks) getActivity()).getFloatingWidget().setListener(new EditModeFooterBar.EditModeFooterBarListener() {
                @Override
                public void onActionClick(View v) {
                    // Remove does nothing while no row is selected.
                    if (v.getId() == com.zaltatro.common.R.id.btn_remove && !EnvManager.isSelectedEmpty()) {
                        confirmRemove();
                    }
                }

                @Override
                public void onDismiss() {
                    getEditModeDelegate().exitEditMode();
                }
            });
        }
    }

    /** The edit ends when another tab is chosen or the page leaves, as the MV tab's does. */
    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if (getEditModeDelegate() != null) {
            getEditModeDelegate().exitEditMode();
        }
    }

    @Override
    public void onPause() {
        if (getEditModeDelegate() != null) {
            getEditModeDelegate().exitEditMode();
        }
        super.onPause();
    }

    /** Asks, then takes the chosen songs out of the "我喜欢" list. */
    private void confirmRemove() {
        // Positions are captured when the dialog opens and are indexes into entryIds.
        final int[] positions = EnvManager.getSelectedPositions();
        PopDialog dialog = new PopDialog(getContext());
        dialog.setButtonMode(2);
        dialog.setMessage("确定将" + positions.length + "首歌曲从\"我喜欢\"中移除？");
        dialog.setPositiveHint("移除");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                Playlist favorites = FavoriteManager.favoriteList();
                long[] ids = new long[positions.length];
                for (int i = 0; i < ids.length; i++) {
                    // For example, positions {0, 2} with entryIds [11, 12, 13] give ids {11, 13}:
                    // playlist entry ids, not song ids.
                    ids[i] = entryIds.get(positions[i]);
                }
                // Without a favourites playlist nothing is deleted, but edit mode still ends and
                // the list reloads.
                if (favorites != null) {
                    PlaylistSongDao.deleteSongs(favorites.getId(), ids);
                }
                getEditModeDelegate().exitEditMode();
                refreshData();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption option) {
            }
        });
        dialog.show();
    }

    /** The page came back: the list is loaded again (force: even when it was loaded already). */
    public void refreshList(boolean force) {
        // dataInitialized turns true after the first fill, so without force a reload happens only
        // before any data arrived.
        if (force || !dataInitialized) {
            refreshData();
        }
    }

    /** The "我喜欢" list's songs are read again. */
    @Override
    public void refreshData() {
        // Before onViewCreated no adapter exists and the call is dropped; onViewCreated calls this
        // itself once the adapter is set.
        if (adapter == null) {
            return;
        }
        startDataLoad();
        Observable.just(0)
                .map(ignored -> {
                    Playlist favorites = FavoriteManager.favoriteList();
                    List<SongWrapper> songs = new ArrayList<>();
                    if (favorites != null) {
                        songs.addAll(PlaylistSongDao.getSongs(favorites.getId(), getSourcePath()));
                    }
                    return songs;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    // Both lists are cleared and refilled in one pass on the main thread, keeping
                    // index i the same row in each.
                    adapter.clear();
                    entryIds.clear();
                    for (SongWrapper song : songs) {
                        adapter.add(song.getMusic());
                        entryIds.add(song.getPlaylistSongId());
                    }
                    dataInitialized = true;
                });
    }

    @Override
    public boolean hasSongs() {
        // False before the view exists or while the list is empty.
        return adapter != null && adapter.getCount() > 0;
    }

    /** The rows: the song's name (its display name, "singer - song"). */
    private static class SongAdapter extends ArrayAdapter<KGMusic> {
        SongAdapter(Context context) {
            // The activated layout is what shows a row as checked in edit mode.
            super(context, android.R.layout.simple_list_item_activated_1, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getDisplayName());
            return row;
        }
    }
}
