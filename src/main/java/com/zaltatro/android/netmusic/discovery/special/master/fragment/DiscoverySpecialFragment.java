/*
 * Shows recommended playlists as a plain list of names. onCreateView makes the ListView;
 * onViewCreated sets the row tap and starts one request for the playlists on an io thread. The
 * answer arrives on the main thread, where it fills both the playlists field and the adapter's
 * names. A tap reads the playlist at the row's position and passes its fields to
 * SpecialDetailFragment.
 */
package com.zaltatro.android.netmusic.discovery.special.master.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The discovery page's playlists (the web page's tab 49 and the recommended playlists card's "more"): the
 * playlists recommended to the user, one row each by name; a tap opens the playlist's page.
 */
public class DiscoverySpecialFragment extends DelegateFragment {
    /**
     * Passed as both arguments of the request.
     */
    static final int PAGE_SIZE = 30;
    private ListView listView;
    /**
     * The tap handler indexes this by list position; it fills only when the request answers, so
     * until then there are no rows to tap.
     */
    private final List<DiscoveryRecItem> playlists = new ArrayList<DiscoveryRecItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                DiscoveryRecItem item = playlists.get(position);
                Bundle bundle = new Bundle();
                // The name goes in twice, under the title key and as the playlist's name.
                bundle.putString("title_key", item.name);
                bundle.putString("playlist_name", item.name);
                bundle.putInt("specialid", item.specialId);
                bundle.putLong("play_count", item.playCount);
                bundle.putString("extra_image_url", item.imageUrl);
                bundle.putString("global_collection_id", item.globalCollectionId);
                startFragment(SpecialDetailFragment.class, bundle);
            }
        });
        Observable.fromCallable(new Callable<List<DiscoveryRecItem>>() {
            @Override
            public List<DiscoveryRecItem> call() {
                return new DiscoveryRecRequest(2).request(PAGE_SIZE, PAGE_SIZE).items;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DiscoveryRecItem>>() {
            @Override
            public void call(List<DiscoveryRecItem> items) {
                // When isAlive() reports false, the answer is dropped and neither the list nor the
                // view is touched.
                if (!isAlive()) {
                    return;
                }
                playlists.addAll(items);
                // The names follow the items' order, the same order in which they were appended to
                // playlists, so a row's position finds its item.
                List<String> names = new ArrayList<String>();
                for (DiscoveryRecItem item : items) {
                    names.add(item.name);
                }
                listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
            }
        });
    }
}
