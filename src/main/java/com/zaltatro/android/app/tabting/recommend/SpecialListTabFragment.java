/*
 * Playlists tab page with index 2 that loads as soon as its view exists. onRetry builds a request
 * off the main thread from SpecialRequestBuilder's output and passes it to RecResponseParser. It
 * gathers the entries of every SpecialPayload item, then fills a plain ListView with their names
 * on the main thread. The playlists field keeps the entries in the same order as the names, so a
 * tap's position picks its entry. An error or an empty result shows the empty state.
 */
package com.zaltatro.android.app.tabting.recommend;

import android.os.Bundle;
import android.view.View;

/** The listen feed's playlists tab: the playlists of the category chosen in its filter popup (0: all). */
public class SpecialListTabFragment extends FilterListTabFragment {

    public SpecialListTabFragment() {
        this.tabIndex = 2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so listView is already found when the load starts.
        onRetry();
    }

    @Override
    protected String getTabName() {
        return "歌单";
    }

    /** The playlists shown, as the server's special module answered them. */
    private final java.util.List<com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry> playlists = new java.util.ArrayList<>();

    /** Asks the server's special module for the playlists; a tap on one opens it. */
    @Override
    protected void onRetry() {
        // A failed network check shows the empty state and starts no request.
        if (!checkNetwork(true)) {
            showEmpty();
            return;
        }
        showLoading();
        // The subscription goes into requestQueue; the seed value 0 is the preference given to the
        // request builder.
        requestQueue.add(rx.Observable.just(0)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(preference -> {
                    String request = "{\"requests\":[" + new com.zaltatro.android.app.tabting.card.aggregate.request.SpecialRequestBuilder().build(preference) + "]}";
                    com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponse response =
                            new com.zaltatro.android.app.tabting.card.aggregate.parser.RecResponseParser().parse(request);
                    java.util.List<com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry> found = new java.util.ArrayList<>();
                    // A null response or null items list ends the loop at once and yields an empty
                    // list, so the empty state shows.
                    for (int i = 0; response != null && response.items != null && i < response.items.size(); i++) {
                        Object item = response.items.get(i);
                        // Items of other kinds are skipped; each payload's list is appended in
                        // response order.
                        if (item instanceof com.zaltatro.android.app.tabting.feed.module.data.response.SpecialPayload) {
                            found.addAll(((com.zaltatro.android.app.tabting.feed.module.data.response.SpecialPayload) item).data.list);
                        }
                    }
                    return found;
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showPlaylists, throwable -> showEmpty()));
    }

    private void showPlaylists(java.util.List<com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry> found) {
        // The old entries are replaced in full, so a reload never mixes two answers.
        playlists.clear();
        playlists.addAll(found);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry entry : playlists) {
            names.add(entry.specialName);
        }
        android.widget.ListView list = (android.widget.ListView) listView;
        list.setAdapter(new android.widget.ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // Position indexes playlists directly because names were built from it in the same order;
        // the position is also passed along.
        list.setOnItemClickListener((parent, view, position, id) -> com.zaltatro.android.app.tabting.x.navigation.CardNavigator
                .openPlaylist(SpecialListTabFragment.this, getSourcePath(), playlists.get(position), position));
        // An empty answer shows the empty state instead of an empty list with a loaded state.
        if (playlists.isEmpty()) {
            showEmpty();
        } else {
            onDataLoaded();
        }
    }

    private final java.util.List<com.zaltatro.common.dialog8.TagFilterItem> categories = new java.util.ArrayList<>();

    /** The playlist categories the filter popup offers: "all" first. */
    public java.util.List<com.zaltatro.common.dialog8.TagFilterItem> getCategories() {
        // The "all" entry (id "0") is added only on the first call; later calls return the same
        // list object, so entries a caller adds to it remain.
        if (categories.isEmpty()) {
            categories.add(new com.zaltatro.common.dialog8.TagFilterItem("0", "全部"));
        }
        return categories;
    }
}
