package com.zaltatro.android.app.additionalui.bar;

import android.view.View;

import com.zaltatro.android.app.additionalui.playingbar.PlayingBarController;

/** The playing bar under the main screen's pages: shows it, tells whether it shows, reloads its song. */
public class PlayingBarManager {

    /** Loads the song that the bar shows. */
    public interface Presenter {
        void load(String hash);
    }

    private final PlayingBarController controller;
    private final Presenter presenter;

    public PlayingBarManager(PlayingBarController controller) {
        this.controller = controller;
        this.presenter = hash -> controller.refresh();
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public void showBar() {
        View bar = controller.getBarView();
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isBarVisible() {
        return controller.isBarVisible();
    }

    /** The radio channel's state is known: the bar shows it. */
    public void onFmInit() {
        controller.refresh();
    }

    /** The status line of the bar (network, radio). */
    public interface StatusPanel {
        void update();
    }

    private boolean fmMode;
    private boolean fmReady;
    private boolean kuqunBarShowing;
    private final StatusPanel statusPanel = this::onNetworkChanged;

    public StatusPanel getStatusPanel() {
        return statusPanel;
    }

    public void onNetworkChanged() {
        controller.refresh();
    }

    public void updateSongName(String name) {
        controller.setTitle(name);
    }

    public boolean isFmMode() {
        return fmMode;
    }

    /** The bar shows the radio channel's title and song. */
    public void updateFmInfo(String channelTitle, String song) {
        fmMode = true;
        controller.setTitle(song == null || song.isEmpty() ? channelTitle : channelTitle + " - " + song);
    }

    public void setFmReady(boolean ready) {
        fmReady = ready;
    }

    public boolean isFmReady() {
        return fmReady;
    }

    public void showFm() {
        fmMode = true;
        showBar();
    }

    public boolean isKuqunBarShowing() {
        return kuqunBarShowing;
    }

    public void setKuqunBarShowing(boolean showing) {
        kuqunBarShowing = showing;
    }
}
