package com.zaltatro.android.app.tabting.x.helper;

import com.zaltatro.android.app.tabting.card.aggregate.model.module.NewSongModule;
import com.zaltatro.android.app.tabting.modules.TabModuleManager;
import com.zaltatro.android.app.tabting.recommend.song.RecommendSongManager;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the feed's kept new songs once the feed has paged as far as it goes: the songs kept for
 * the feed (fetched when none are kept) as its songs row. One load at a time; a load that brings
 * nothing finishes the loader until it is reset.
 */
public class DataLoader {
    /** The songs a cached load takes. */
    private static final int COUNT = 5;
    /** The append strategy of TabModuleManager.loadSongs. */
    private static final int APPEND = 5;

    private final DelegateFragment fragment;
    private boolean loading;
    private boolean finished;

    public DataLoader(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void load(final TabViewTypes.LoadCallback callback, boolean fromCache) {
        loading = true;
        Observable.just(NewSongModule.fromType(1))
                .subscribeOn(Schedulers.io())
                .map(key -> {
                    List<KGSong> songs = RecommendSongManager.getInstance().fetchSongs(key, COUNT);
                    return TabModuleManager.getInstance().loadSongs(songs, APPEND, 2);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabs -> {
                    loading = false;
                    if (!fragment.isAlive()) {
                        return;
                    }
                    if (tabs == null || tabs.isEmpty()) {
                        finished = true;
                        callback.onFailed(null);
                    } else {
                        callback.onLoaded(tabs.toArray(new BaseTab[0]));
                    }
                }, throwable -> {
                    loading = false;
                    callback.onFailed(throwable);
                });
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
