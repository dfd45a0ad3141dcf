/*
 * Builds a ListView backed by a DiscoveryAdapter, loads the tag tree from ROOT_TAG on an io thread
 * and hands it to the adapter on the main thread when its status is 1. A tag tap records the tag
 * in RecentHistoryStore and opens TagDetailFragment with its fields; onResume then has the adapter
 * refresh its recent tags. The load's subscription is kept so that onDestroyView can stop it.
 */
package com.zaltatro.android.netmusic.discovery.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.TagDetailFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;
import com.zaltatro.android.netmusic.discovery.adapter.DiscoveryAdapter;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryDataLoader;
import com.zaltatro.android.netmusic.discovery.special.master.recent.RecentHistoryStore;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The discovery page, opened on a tab ("tab_index"): the catalogue's tag categories as cards and
 * rows of tags, the tags opened lately first. A tag opens its tag page.
 */
public class DiscoveryMainFragment extends DelegateFragment implements DiscoveryAdapter.OnItemClickListener {

    /** The root of the tag tree: its children are the page's categories. */
    static final int ROOT_TAG = 0;

    private DiscoveryAdapter adapter;
    /**
     * The pending load; onDestroyView unsubscribes it so that a late answer is not applied to a
     * list whose view is gone.
     */
    private Subscription loading;

    public static void start(DelegateFragment from) {
        // Same as startWithTab with tab 0.
        startWithTab(from, 0);
    }

    public static void startWithTab(DelegateFragment from, int tab) {
        Bundle bundle = new Bundle();
        // The tab travels in the page's arguments under tab_index.
        bundle.putInt("tab_index", tab);
        from.startFragment(DiscoveryMainFragment.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setDivider(null);
        adapter = new DiscoveryAdapter(inflater.getContext(), Glide.with(this));
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        loading = Observable.fromCallable(new Callable<DiscoveryData>() {
            @Override
            public DiscoveryData call() {
                return new DiscoveryDataLoader(getApplicationContext()).load(ROOT_TAG);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DiscoveryData>() {
            @Override
            public void call(DiscoveryData data) {
                // Any other status leaves the adapter without data, so the list stays empty and
                // onResume skips its refresh.
                if (data.status == 1) {
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags opened from here since the list was built stand in its "recent" category now.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.refreshRecentItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(DiscoveryData.DiscoveryCell cell, int poistionInList, String categoryTitle, int offsetInCategory) {
        // Only tags lead anywhere; a tap on any other kind of cell does nothing.
        if (!(cell instanceof CategoryItem)) {
            return;
        }
        CategoryItem item = (CategoryItem) cell;
        // Recorded before the tag page opens, so the tag is already in the store, newest first,
        // when onResume has the adapter refresh its recent tags.
        RecentHistoryStore.add(item);
        Bundle bundle = new Bundle();
        // The tag page gets the tag's title, id and banner, and its song, playlist and album tag
        // values.
        bundle.putString("title_key", item.getTitle());
        bundle.putInt("current_tag_id", item.getId());
        bundle.putString("current_banner_url", item.bannerUrl);
        bundle.putInt("current_song_tag", item.songTag);
        bundle.putInt("current_special_tag", item.specialTag);
        bundle.putInt("current_album_tag", item.albumTag);
        startFragment(TagDetailFragment.class, bundle);
    }
}
