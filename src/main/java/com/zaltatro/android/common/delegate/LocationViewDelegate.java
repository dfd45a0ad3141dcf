package com.zaltatro.android.common.delegate;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * The "locate the playing song" button of a song list page: the helper that keeps the page's list
 * and adapter, shows the button while the list scrolls and the playing song is in it, and scrolls
 * the list to that song; and the ways pages hear of a tap on the button.
 */
public class LocationViewDelegate {

    /** The page handles a tap on the button. */
    public interface Callback {
        void onLocateClick(View view);
    }

    /** A page with tabs handles a tap on the button over its current tab's list. */
    public interface TabCallback {
        void onLocationClick(View anchorView);

        /** What the current tab lists: 0 songs, 1 playlists, 2 albums. */
        int getSubPage();

        int getTab();

        void setTab(int tab);
    }

    /** A presenter that handles a tap on the button. */
    public interface OnLocateListener {
        void onLocate(View view);
    }

    /** The page hears the tap through its click listener. */
    public interface Listener extends View.OnClickListener {
    }

    private final Helper helper;
    private final Object host;
    private final int type;
    private final boolean autoHide;
    private final View container;
    private android.widget.TextView locationView;
    private java.util.List<?> songs = java.util.Collections.emptyList();
    private boolean showEnabled = true;
    private boolean hasMore;

    /**
     * The button over a page's list: the helper holds the list, the host hears taps (a Callback,
     * TabCallback, OnLocateListener or click listener), type names the page, with autoHide the
     * button hides again after a locate, and the container (else the list's parent) holds it.
     */
    public LocationViewDelegate(Helper helper, Object host, int type, boolean autoHide, View container) {
        this.helper = helper;
        this.host = host;
        this.type = type;
        this.autoHide = autoHide;
        this.container = container;
    }

    public void init() {
        initLocationView();
    }

    /** Adds the button, hidden, to the container; a tap scrolls to the playing song and tells the host. */
    public void initLocationView() {
        View parent = container != null ? container : helper != null && helper.getListView() != null ? (View) helper.getListView().getParent() : null;
        if (locationView != null || !(parent instanceof android.view.ViewGroup)) {
            return;
        }
        locationView = new android.widget.TextView(parent.getContext());
        locationView.setText("定位");
        locationView.setVisibility(View.GONE);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locatePlayingSong(songs, true, true, true);
                if (host instanceof Callback) {
                    ((Callback) host).onLocateClick(v);
                } else if (host instanceof TabCallback) {
                    ((TabCallback) host).onLocationClick(v);
                } else if (host instanceof OnLocateListener) {
                    ((OnLocateListener) host).onLocate(v);
                } else if (host instanceof com.zaltatro.android.common.delegate.location.LocationViewCallback) {
                    ((com.zaltatro.android.common.delegate.location.LocationViewCallback) host).refreshLocationView(v);
                } else if (host instanceof View.OnClickListener) {
                    ((View.OnClickListener) host).onClick(v);
                }
            }
        });
        ((android.view.ViewGroup) parent).addView(locationView);
    }

    /** The row of the playing song in the list, or -1 when it is not in it. */
    public int getPlayingPosition() {
        String playing = com.zaltatro.framework.service.util.PlaybackServiceUtil.getCurrentHashvalue();
        for (int i = 0; playing != null && i < songs.size(); i++) {
            Object song = songs.get(i);
            String hash = song instanceof com.zaltatro.android.common.entity.KGSong ? ((com.zaltatro.android.common.entity.KGSong) song).getHashValue()
                    : song instanceof com.zaltatro.android.common.entity.KGMusic ? ((com.zaltatro.android.common.entity.KGMusic) song).getHashValue() : null;
            if (playing.equalsIgnoreCase(hash)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the button while it may show and the playing song is in the list. */
    public void show() {
        if (host instanceof TabCallback && ((TabCallback) host).getSubPage() != 0) {
            return;
        }
        if (locationView != null && showEnabled && (helper == null || !helper.isDisabled()) && getPlayingPosition() >= 0) {
            locationView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (locationView != null) {
            locationView.setVisibility(View.GONE);
        }
    }

    public void hideNow() {
        hide();
    }

    public void hideLocationView() {
        hide();
    }

    public void hideLocation() {
        hide();
    }

    public boolean isShowing() {
        return locationView != null && locationView.getVisibility() == View.VISIBLE;
    }

    public boolean isLocationViewShowing() {
        return isShowing();
    }

    public boolean isHidden() {
        return !isShowing();
    }

    public void setShowEnabled(boolean enabled) {
        showEnabled = enabled;
        if (!enabled) {
            hide();
        }
    }

    /** Whether the list has more pages to load. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Takes the list's songs and hides the button when the playing song left them. */
    public void updateLocation(java.util.List<?> songs) {
        this.songs = songs == null ? java.util.Collections.emptyList() : songs;
        if (getPlayingPosition() < 0) {
            hide();
        }
    }

    public void updateVisibility(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void updateData(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void updateDatas(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void setLocationData(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void setLocateData(java.util.List<?> songs, boolean a, boolean b, boolean c) {
        updateLocation(songs);
    }

    public void refreshLocation(java.util.List<?> songs) {
        updateLocation(songs);
    }

    /** {@link #refreshLocation(java.util.List)} in the form the cloud list pages call; the flags change nothing. */
    public void refreshLocation(java.util.List<?> songs, boolean smooth, boolean toTop) {
        refreshLocation(songs);
    }

    public void resetLocation(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void checkPosition(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void onPlayingChanged(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void onPlayingSongChanged(java.util.List<?> songs) {
        updateLocation(songs);
    }

    public void updateLocationView() {
        updateLocation(songs);
    }

    /** The list's songs changed or scrolled: the button shows while the playing song is out of sight. */
    public void updateLocationView(java.util.List<?> songs) {
        updateLocation(songs);
    }

    /** Scrolls the list to the playing song; with autoHide the button then hides. */
    public void locatePlayingSong(java.util.List<?> songs, boolean smooth, boolean toTop, boolean fromUser) {
        updateLocation(songs);
        int position = getPlayingPosition();
        if (position >= 0 && helper != null) {
            int headers = helper.getListView() instanceof android.widget.ListView ? ((android.widget.ListView) helper.getListView()).getHeaderViewsCount() : 0;
            helper.locate(position + headers, 0);
        }
        if (autoHide) {
            hide();
        }
    }

    public void locate(java.util.List<?> songs, boolean smooth, boolean toTop, boolean fromUser) {
        locatePlayingSong(songs, smooth, toTop, fromUser);
    }

    public void showLocation(java.util.List<?> songs, boolean smooth, boolean toTop) {
        locatePlayingSong(songs, smooth, toTop, true);
    }

    public void showLocation(java.util.List<?> songs, boolean smooth, boolean toTop, boolean fromUser) {
        locatePlayingSong(songs, smooth, toTop, fromUser);
    }

    public void initPosition(java.util.List<?> songs, boolean smooth, boolean toTop) {
        locatePlayingSong(songs, smooth, toTop, false);
    }

    public void reset() {
        songs = java.util.Collections.emptyList();
        hide();
    }

    /** Takes the button off the page. */
    public void releaseLocationView() {
        if (locationView != null && locationView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) locationView.getParent()).removeView(locationView);
        }
        locationView = null;
    }

    public void destroy() {
        reset();
        releaseLocationView();
    }

    /** The list side of the button: scroll state, whether it may show, and the scroll to a row. */
    public static class Helper extends com.zaltatro.android.common.delegate.location.LocationViewDelegate {

        private boolean locateVisible = true;

        public Helper(AbsListView listView, ListAdapter adapter) {
            super(listView, adapter);
        }

        /** Whether the button may show over this list at all. */
        public void setLocateVisible(boolean visible) {
            locateVisible = visible;
        }

        public boolean isDisabled() {
            return !locateVisible;
        }

        public boolean isScrolling() {
            return scrolling;
        }

        public AbsListView getListView() {
            return listView;
        }

        /** Scrolls the list so that the row at the position stands the offset (px) below its top. */
        public void locate(int position, int offset) {
            if (listView != null && adapter != null && position >= 0 && position < adapter.getCount()) {
                listView.setSelectionFromTop(position, offset);
            }
        }
    }

    /** The helper as the special list pages name it. */
    public static class Locator extends Helper {
        public Locator(AbsListView listView, ListAdapter adapter) {
            super(listView, adapter);
        }
    }

    /** The helper as the recommendation pages name it. */
    public static class ListLocationDelegate extends Helper {
        public ListLocationDelegate(AbsListView listView, ListAdapter adapter) {
            super(listView, adapter);
        }
    }
}
