/*
 * Holds a bar TextView and a CoverView and turns the bar's flags into view state. setPaused,
 * update and onLocalChanged call refresh, which marks the bar selected while playing and disabled
 * while loading. showLoading and hideLoading only store the flag, so it shows at the next refresh.
 * loadCover records the url and marks it loaded at once, so needsReload is false straight after.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A playing bar's views and state: its title, cover (by url), loading and paused marks, and
 * whether its page is in front (some updates apply only then).
 */
public class PlayingBarController {

    /** The cover image; it reloads when its url changed or it shows the placeholder. */
    public static class CoverView {
        private final ImageView image;
        /**
         * url is the cover asked for; loadedUrl is the one last marked loaded, and the two are
         * compared to decide on a reload.
         */
        private String url;
        private String loadedUrl;
        private boolean kuqunStyle;

        CoverView(Context context) {
            image = new ImageView(context);
        }

        /** The group room style: a round cover. */
        public void setKuqunStyle(boolean kuqunStyle) {
            this.kuqunStyle = kuqunStyle;
            // The view is clipped to its outline only in this style.
            image.setClipToOutline(kuqunStyle);
        }

        public void setCoverUrl(String url) {
            this.url = url;
        }

        /**
         * With url "a" and nothing loaded this is true; after markLoaded it is false; a null url
         * never asks for a reload.
         */
        public boolean needsReload() {
            return url != null && !url.equals(loadedUrl);
        }

        /**
         * Stays true until markLoaded runs with a non-null url; marking a null url loaded keeps
         * the placeholder.
         */
        public boolean isPlaceholder() {
            return loadedUrl == null;
        }

        void markLoaded() {
            loadedUrl = url;
        }
    }

    private final TextView barView;
    private final CoverView coverView;
    private boolean pageResume;
    private boolean loading;
    /**
     * Starts paused, so the bar is not selected until playback is reported.
     */
    private boolean paused = true;
    private boolean continuePlay;
    private int state;

    public PlayingBarController(Context context) {
        barView = new TextView(context);
        coverView = new CoverView(context);
    }

    public View getBarView() {
        return barView;
    }

    public CoverView getCoverView() {
        return coverView;
    }

    public void setPageResume(boolean resume) {
        pageResume = resume;
    }

    public boolean isPageResume() {
        return pageResume;
    }

    public void update(int state) {
        this.state = state;
        // The stored state is kept, then the bar's selected and enabled flags are redrawn.
        refresh();
    }

    public boolean isBarVisible() {
        return barView.getVisibility() == View.VISIBLE;
    }

    public void setTitle(String title) {
        barView.setText(title);
    }

    public void loadCover(String url) {
        coverView.setCoverUrl(url);
        coverView.markLoaded();
    }

    public void showLoading() {
        loading = true;
    }

    public void hideLoading() {
        loading = false;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        refresh();
    }

    public void setContinuePlay(boolean continuePlay) {
        this.continuePlay = continuePlay;
    }

    public void onLocalChanged() {
        refresh();
    }

    public void resetLayout() {
        barView.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        // Selected stands for playing; the bar is disabled while loading so it takes no clicks.
        barView.setSelected(!paused);
        barView.setEnabled(!loading);
    }
}
