/*
 * Fills the car screen's recommend page over the network. Sub-tab 0 requests the recommended
 * playlists on a background thread and hands the reply back to the UI thread; the other sub-tabs
 * show only the empty note. A tap fetches the playlist's songs on another thread behind a loading
 * dialog. On success it plays them and posts SongClickEvent.
 */
package com.zaltatro.android.app.hicar.recommand;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.hicar.common.BasePageFragment;
import com.zaltatro.android.app.hicar.common.HiCarEvent;
import com.zaltatro.android.app.hicar.common.TitleListAdapter;
import com.zaltatro.android.app.hicar.view.HiCarTopFuncBar;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The car screen's recommend page: its playlists tab (歌单) lists the recommended playlists that
 * the server gives, loaded the first time the page shows; a tap fetches the playlist's songs and
 * plays them. The radio (电台) and chart (排行榜) tabs have no list to show here.
 */
public class HiCarRecFragment extends BasePageFragment implements HiCarTopFuncBar.SubTabListener,
        TitleListAdapter.OnItemClickListener {
    private static final String SOURCE_PATH = "HiCar/推荐";

    private int subTab;
    private boolean loaded;
    private final List<DiscoveryRecRequest.DiscoveryRecItem> playlists = new ArrayList<>();

    public void setTopFuncBar(HiCarTopFuncBar topFuncBar) {
        // Registers for page 1, the second slot of the top bar's per-page lists.
        topFuncBar.setSubTabListener(1, this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new TitleListAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on the loading circle; nothing is fetched until onPageShown, a sub-tab tap or a
        // retry.
        showLoading();
    }

    /** The pager shows this page: its list is loaded once. */
    public void onPageShown() {
        // loaded turns true only after a successful reply. Showing the page again after an error,
        // or before the first reply arrives, therefore starts another request.
        if (!loaded) {
            load();
        }
    }

    @Override
    public void onSubTabSelected(int index) {
        subTab = index;
        load();
    }

    @Override
    public void onRetry() {
        load();
    }

    private void load() {
        if (adapter == null) {
            return;
        }
        // The other sub-tabs clear the cards too, so no tap can reach a stale playlist entry.
        if (subTab != 0) {
            ((TitleListAdapter) adapter).setTitles(new ArrayList<String>());
            showEmpty();
            return;
        }
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DiscoveryRecRequest.DiscoveryRecResponse response = new DiscoveryRecRequest(2).request(18, 18);
                // The reply is handed to the UI thread because views and the adapter are touched
                // there. runOnUi drops it if the fragment has left its activity.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        showPlaylists(response);
                    }
                });
            }
        }, "hicar-rec").start();
    }

    private void showPlaylists(DiscoveryRecRequest.DiscoveryRecResponse response) {
        // The user may have switched sub-tab while the request ran. A late reply is dropped so
        // that it cannot overwrite another tab's empty note.
        if (subTab != 0) {
            return;
        }
        // Only status 1 counts as success; any other status shows the error note.
        if (response.status != 1) {
            showError();
            return;
        }
        loaded = true;
        playlists.clear();
        playlists.addAll(response.items);
        List<String> titles = new ArrayList<>();
        for (DiscoveryRecRequest.DiscoveryRecItem item : playlists) {
            titles.add(item.name);
        }
        ((TitleListAdapter) adapter).setTitles(titles);
        if (titles.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The item is read on the UI thread before the worker starts. A reload of playlists during
        // the fetch therefore cannot change which playlist is fetched.
        final DiscoveryRecRequest.DiscoveryRecItem item = playlists.get(position);
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<KGSong> songs = null;
                boolean failed = false;
                try {
                    songs = new SongListFetcher(item.globalCollectionId)
                            .fetchPage(0, item.specialId, 100, 1, SOURCE_PATH, null, false).getSongs();
                } catch (Exception e) {
                    songs = null;
                    failed = true;
                }
                final List<KGSong> result = songs;
                final boolean fetchFailed = failed;
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is hidden on every path, success or not.
                        hideLoadingDialog();
                        if (fetchFailed) {
                            showToast("歌单加载失败，请重试");
                            return;
                        }
                        // A null song list without an exception counts as empty, not as a failure.
                        if (result == null || result.isEmpty()) {
                            showToast("歌单暂无歌曲");
                            return;
                        }
                        // Plays from the first song and uses the playlist's specialId as the list
                        // id.
                        PlaybackServiceUtil.playAll(getContext(), result.toArray(new KGSong[0]), 0, item.specialId,
                                Initiator.create(getPageKey()), null);
                        EventBus.getDefault().post(new HiCarEvent.SongClickEvent());
                    }
                });
            }
        }, "hicar-rec-songs").start();
    }

    /**
     * getActivity() is null once the fragment is detached, so a reply arriving after that is never
     * run.
     */
    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
