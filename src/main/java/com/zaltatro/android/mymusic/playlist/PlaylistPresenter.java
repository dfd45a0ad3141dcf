/*
 * Loads the my-playlists page's lists and runs its list actions. Each read, cloud fetch, reorder
 * and copy runs on its own new thread and hands its result back through post, which runs it on the
 * main looper only while destroy has not been called. Every action ends in reload, so its last
 * step is a fresh read that replaces the playlists field. The syncing flag blocks a second cloud
 * fetch until finishSync clears it. The groups' open states live in the my_playlists preferences,
 * keyed by display type and group flag.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistFetcher;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the my-playlists page's lists: reads them from the lists table (the account's lists when
 * signed in, the device's otherwise), fetches the account's lists from the cloud into the table,
 * keeps the groups open or closed across starts, and sets a list on top. The reads run off the
 * main thread; the page hears of the results on it.
 */
public class PlaylistPresenter implements PlaylistContract.Presenter {

    /**
     * Name of the preferences file that toggleSection and saveSectionState write the section keys
     * to.
     */
    static final String PREFS = "my_playlists";

    private final PlaylistContract.PlaylistView view;
    private final int displayType;
    /**
     * Handler on the main looper; every call back to the view goes through it via post, so the
     * view is only touched on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Replaced whole by reload on the main thread and never changed in place by this class, so a
     * list got from getPlaylists stays as it was read.
     */
    private volatile ArrayList<Playlist> playlists = new ArrayList<>();
    /**
     * Set while a cloud fetch runs; volatile because the fetch thread and the main thread both
     * read it.
     */
    private volatile boolean syncing;
    /**
     * Set by destroy; post checks it when a queued task comes to run, not when the task is queued.
     */
    private volatile boolean destroyed;

    public PlaylistPresenter(PlaylistContract.PlaylistView view, int displayType) {
        this.view = view;
        this.displayType = displayType;
    }

    @Override
    public void start() {
        reload();
    }

    @Override
    public void initData() {
        reload();
    }

    /**
     * Reads on a new thread, with list type 2 when signed in and 1 otherwise; the login state is
     * checked when the thread runs. The copy goes to the main thread, where it replaces playlists
     * before the view is told.
     */
    @Override
    public void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Playlist> read = new ArrayList<>(
                        KGPlayListDao.getPlaylistsByType(EnvironmentHelper.isLogin() ? 2 : 1));
                post(new Runnable() {
                    @Override
                    public void run() {
                        playlists = read;
                        view.onPlaylistsLoaded();
                    }
                });
            }
        }, "playlists-load").start();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    /** Lists kept on the device while nobody is signed in. */
    @Override
    public boolean hasGuestData() {
        // Based on the last list that reload published; before the first read finishes that list
        // is empty, so this returns false.
        return !EnvironmentHelper.isLogin() && !playlists.isEmpty();
    }

    /** Opens or closes a group (-1 the lists made, -2 the lists collected). */
    @Override
    public void toggleSection(int flag) {
        // A group with no stored value counts as open, so the first toggle closes it; apply writes
        // in the background.
        sections.edit().putBoolean(key(flag), !isSectionOpen(flag)).apply();
    }

    @Override
    public void saveSectionState(int flag) {
        // Writes the current state (open by default) with commit, which blocks until the file is
        // written, so the value is stored when this returns.
        sections.edit().putBoolean(key(flag), isSectionOpen(flag)).commit();
    }

    /**
     * Built while the presenter is constructed, because field initializers run before the
     * constructor body, so the application context must exist by then.
     */
    private final SharedPreferences sections =
            KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);

    private boolean isSectionOpen(int flag) {
        return sections.getBoolean(key(flag), true);
    }

    private String key(int flag) {
        // Example: display type 0 and flag -1 give "section_0_-1", so each display type keeps its
        // own group states.
        return "section_" + displayType + "_" + flag;
    }

    /** Fetches the account's lists from the cloud; a list the table lacks (by its global id) is added. */
    @Override
    public void syncCloud(final boolean manual) {
        // A call while a fetch runs, or any call when signed out, does nothing and sends no event.
        if (syncing || !EnvironmentHelper.isLogin()) {
            return;
        }
        syncing = true;
        view.onSyncEvent(new CloudSyncEvents.SyncEvent(CloudSyncEvents.SyncEvent.STARTED, false));
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Playlist> cloud = CloudPlaylistFetcher.fetchUserPlaylists(EnvironmentHelper.getUserId());
                // A null from the fetcher is the failure case and the loop then adds nothing; an
                // empty list counts as success.
                final boolean success = cloud != null;
                for (int i = 0; success && i < cloud.size(); i++) {
                    Playlist list = cloud.get(i);
                    // Only lists missing by global id are added, as type 2 so the signed-in read
                    // finds them; lists already in the table are left as they are.
                    if (KGPlayListDao.getPlaylistByGlobalId(list.getGlobalId()) == null) {
                        list.setType(2);
                        KGPlayListDao.addPlaylist(list, false);
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onSyncEvent(new CloudSyncEvents.SyncEvent(CloudSyncEvents.SyncEvent.FINISHED, success));
                        // manual is passed to the view as 1 for a manual sync and 0 otherwise.
                        view.onSyncResult(success, success ? R.string.sync_done : R.string.sync_failed, manual ? 1 : 0);
                        // finishSync clears syncing and tells the view before the lists are read
                        // again. If destroy came first, post drops this whole block and syncing
                        // stays set.
                        finishSync();
                        reload();
                    }
                });
            }
        }, "playlists-sync").start();
    }

    @Override
    public boolean isSyncing() {
        return syncing;
    }

    @Override
    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    @Override
    public void finishSync() {
        syncing = false;
        view.onSyncFinished();
    }

    /** The list goes first: the lists are numbered again in their new order. */
    @Override
    public void setTop(List<Playlist> lists, int playlistId, int type) {
        // Example: A (id 1), B (2) and C (3) with C put on top give C, A, B, and the thread writes
        // sort values C 0, A 1, B 2. A list must match both id and type. With no match the order
        // is kept and only renumbered; if several match, the last one ends up first.
        final ArrayList<Playlist> ordered = new ArrayList<>();
        for (Playlist list : lists) {
            if (list.getId() == playlistId && list.getType() == type) {
                ordered.add(0, list);
            } else {
                ordered.add(list);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < ordered.size(); i++) {
                    // setSort takes only the id, so the type check above decides which list moves
                    // but not which row is written.
                    KGPlayListDao.setSort(ordered.get(i).getId(), i);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        reload();
                    }
                });
            }
        }, "playlists-top").start();
    }

    @Override
    public void onPlaylistClicked(Playlist playlist, boolean fromMenu) {
        refreshRow(playlist);
    }

    @Override
    public void saveNewFlag(Playlist playlist) {
        refreshRow(playlist);
    }

    @Override
    public void updateAutoUpdateFlag(Playlist playlist) {
        refreshRow(playlist);
    }

    /** The list's row is drawn again with the flags the page set on it. */
    private void refreshRow(Playlist playlist) {
        // indexOf looks in the current playlists; a list that is not there gives -1 and nothing is
        // redrawn.
        int position = playlists.indexOf(playlist);
        if (position >= 0) {
            view.onItemChanged(position);
        }
    }

    /** The page's edit mode chooses lists (to delete them). */
    @Override
    public void startBatchSelect() {
        // The page is reset to its normal state only when it is in edit mode; otherwise nothing
        // happens.
        if (view.isEditable()) {
            view.resetNormalState();
        }
    }

    /** The user picks another of the lists; the list's songs are added to it. */
    @Override
    public void addToPlaylist(DelegateFragment fragment, Bundle args, final String sourcePath, final Playlist playlist) {
        // Every list with another id is a target; the dialog's rows follow the order of targets,
        // so which indexes targets directly.
        final ArrayList<Playlist> targets = new ArrayList<>();
        for (Playlist list : playlists) {
            if (list.getId() != playlist.getId()) {
                targets.add(list);
            }
        }
        String[] names = new String[targets.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = targets.get(i).getName();
        }
        new android.app.AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.menu_add_to)
                .setItems(names, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, final int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<KGMusic> songs = new ArrayList<>();
                                // The songs are read on the worker thread once a row is tapped,
                                // not when the dialog opens; entries with no music are skipped.
                                for (SongWrapper song : PlaylistSongDao.getSongs(playlist.getId(), sourcePath)) {
                                    if (song.getMusic() != null) {
                                        songs.add(song.getMusic());
                                    }
                                }
                                // The songs are added to the picked list; the toast and reload
                                // follow on the main thread.
                                PlaylistSongDao.addSongs(targets.get(which).getId(), songs);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.showToastResWithDuration(R.string.added_to_list, 0);
                                        reload();
                                    }
                                });
                            }
                        }, "playlists-add").start();
                    }
                }).show();
    }

    /**
     * The destroyed check runs on the main thread when the task's turn comes, so work that
     * finishes after destroy never reaches the view.
     */
    private void post(final Runnable task) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    task.run();
                }
            }
        });
    }
}
