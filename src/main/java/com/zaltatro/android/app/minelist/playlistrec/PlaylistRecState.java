package com.zaltatro.android.app.minelist.playlistrec;

import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended playlists' state shared by the mine page's presenters: whether a fetch is
 * running, whether the last one failed, whether a new list is showing, and the last list fetched
 * (as items and as the server's JSON), which later pages show without asking the server again.
 */
public class PlaylistRecState {
    private static final PlaylistRecState INSTANCE = new PlaylistRecState();

    private boolean requesting;
    private boolean loadFailed;
    private boolean showingNewList;
    private List<DiscoveryRecItem> cachedList;
    private JSONArray cachedJson;

    public static PlaylistRecState getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        requesting = false;
        loadFailed = false;
        showingNewList = false;
        cachedList = null;
        cachedJson = null;
    }

    public synchronized boolean isRequesting() {
        return requesting;
    }

    public synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public synchronized boolean isShowingNewList() {
        return showingNewList;
    }

    public synchronized void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    /** The server is asked when nothing is cached or the last fetch failed. */
    public synchronized boolean needRequest() {
        return loadFailed || cachedList == null || cachedList.isEmpty();
    }

    public synchronized void clearCachedList() {
        cachedList = null;
    }

    public synchronized void clearCachedJson() {
        cachedJson = null;
    }

    /** Keeps a copy, so that the caller's later shuffles don't reorder the cache. */
    public synchronized void setCachedList(List<DiscoveryRecItem> list) {
        cachedList = list == null ? null : new ArrayList<>(list);
    }

    public synchronized void setCachedJson(JSONArray json) {
        cachedJson = json;
    }

    public synchronized List<DiscoveryRecItem> getCachedList() {
        return cachedList == null ? null : new ArrayList<>(cachedList);
    }
}
