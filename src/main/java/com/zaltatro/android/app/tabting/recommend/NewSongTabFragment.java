package com.zaltatro.android.app.tabting.recommend;

import android.os.Bundle;
import android.view.View;

/** The listen feed's new songs page; a song liked from its list is said to come from FAV_SOURCE. */
public class NewSongTabFragment extends ListTabFragment {
    public static final String FAV_SOURCE = "听/新歌";

    public NewSongTabFragment() {
        this.tabIndex = 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onRetry();
    }

    @Override
    protected String getTabName() {
        return "新歌";
    }

    /** The tag filter (RecommendTabController's dialog) shows on this tab. */
    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    /** The songs shown: the new songs the feed keeps (fetched when none are kept). */
    private final java.util.List<com.zaltatro.android.common.entity.KGSong> songs = new java.util.ArrayList<>();

    /** Loads the new songs; a tap plays them from the song tapped. */
    @Override
    protected void onRetry() {
        if (!checkNetwork(true)) {
            showEmpty();
            return;
        }
        showLoading();
        requestQueue.add(rx.Observable.just(com.zaltatro.android.app.tabting.card.aggregate.model.module.NewSongModule.fromType(1))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(key -> com.zaltatro.android.app.tabting.recommend.song.RecommendSongManager.getInstance().fetchSongs(key, 30))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showSongs, throwable -> showEmpty()));
    }

    private void showSongs(java.util.List<com.zaltatro.android.common.entity.KGSong> found) {
        songs.clear();
        songs.addAll(found);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.zaltatro.android.common.entity.KGSong song : songs) {
            names.add(android.text.TextUtils.isEmpty(song.getDisplayName()) ? song.getSongName() : song.getDisplayName());
        }
        android.widget.ListView list = (android.widget.ListView) listView;
        list.setAdapter(new android.widget.ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> com.zaltatro.framework.service.util.PlaybackServiceUtil.playAll(
                getContext(), songs.toArray(new com.zaltatro.android.common.entity.KGSong[0]), position, -3L,
                getInitiator(), getContext().getMusicFeesDelegate()));
        if (songs.isEmpty()) {
            showEmpty();
        } else {
            onDataLoaded();
        }
    }
}
