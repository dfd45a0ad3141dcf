/*
 * Lists the host singer's songs in a SongListAdapter and plays the whole list from the tapped row.
 * On view creation the category comes from the host's singer info, or 3 when there is none.
 * switchCategory asks for the songs on an io thread and puts them into the adapter on the main
 * thread, cancelling any request still running.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** The singer page's song tab: the singer's songs of the chosen category, by heat (0) or time (1); a tap plays. */
public class SingerDetailSongFragment extends SingerDetailSubFragment {
    /**
     * The adapter exists only after onViewCreated, so getAdapter returns null before then.
     */
    private SongListAdapter adapter;
    /**
     * Every switchCategory request passes this along with the category.
     */
    private int sortType = 0;
    /**
     * Holds the request in flight, kept so the next switchCategory can cancel it.
     */
    private Subscription songsSubscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SongListAdapter(this, false, null, null, null, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Playback takes the adapter's whole song array and starts at the tapped position.
                PlaybackServiceUtil.playAll(getContext(), adapter.getSongArray(), position, -3L,
                        Initiator.create(getPageKey()), getContext().getMusicFeesDelegate());
            }
        });
        int category = hostFragment != null && hostFragment.getInfo() != null ? hostFragment.getInfo().selectedCategory : 3;
        switchCategory(category);
    }

    public SongListAdapter getAdapter() {
        return adapter;
    }

    public int getSortType() {
        return sortType;
    }

    /** Loads the songs of this category (0 sing, 1 lyric, 2 compose, 3 all) in place of the shown ones. */
    public void switchCategory(final int category) {
        final long singerId = hostFragment == null ? 0 : hostFragment.getSingerId();
        // Cancelling the previous request stops a slower answer for an older category from
        // replacing a newer one. Switching to 3 and then to 0 shows only category 0's songs.
        if (songsSubscription != null) {
            songsSubscription.unsubscribe();
        }
        songsSubscription = Observable.fromCallable(new Callable<List<KGSong>>() {
            @Override
            public List<KGSong> call() {
                return SingerDetailApi.requestSongs(singerId, category, sortType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<KGSong>>() {
            @Override
            public void call(List<KGSong> songs) {
                // The answer is dropped if the adapter is not there.
                if (adapter != null) {
                    adapter.setData(songs);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
