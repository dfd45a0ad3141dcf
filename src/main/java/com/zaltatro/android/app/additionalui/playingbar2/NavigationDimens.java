package com.zaltatro.android.app.additionalui.playingbar2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.kuqun.player.KuqunPlayer;
import com.zaltatro.android.playbar.callback.PageStateListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The playing bar under the main pages: shown once the player is ready and a page that has a bar
 * is in front; it shows the song's title (or an empty state), and a group room (kuqun) when one plays.
 */
public class NavigationDimens implements com.zaltatro.android.app.additionalui.bar.BarController {

    /** Added to the menu panel's height while something plays (the bar's own height, in px). */
    public static int extraHeight;

    /** Tells the bar whether the screen is paused or playing in front, and hands out the group room player. */
    public interface StateProvider {
        boolean isPaused();

        boolean isPlayingInForeground();

        KuqunPlayer getKuqunPlayer(boolean init);
    }

    /** The bar's gestures. */
    public interface Callback {
        void onTouchDown();

        void onTouchUp();

        void onTouchCancel();

        void onSwipeOpen(boolean isCollected);

        void onIdle();

        void onBarClick(View view, int mode);
    }

    /** The screen's callback that the bar's manager is made with. */
    public interface PlayingBarCallback {
    }

    /** The screen's click listener that the bar's manager is made with. */
    public interface OnPlayingBarClickListener {
    }

    /** Keeps the bar's shown state across the screen's pause and rebuild. */
    public class StateHelper {
        public void resume() {
            pageResume = true;
            if (pageStateListener != null) {
                pageStateListener.onPageStateChanged(true);
            }
        }

        public void pause() {
            pageResume = false;
            if (pageStateListener != null) {
                pageStateListener.onPageStateChanged(false);
            }
        }

        public void saveState(Bundle out) {
            out.putBoolean("playing_bar_shown", barShown);
        }

        public void restoreState(Bundle in) {
            if (in != null) {
                barShown = in.getBoolean("playing_bar_shown", barShown);
                syncVisibility();
            }
        }
    }

    private final FrameLayout rootView;
    private final TextView barView;
    private final StateHelper stateHelper = new StateHelper();
    private PageStateListener pageStateListener;
    private boolean ready;
    private boolean enabled = true;
    private boolean barShown = true;
    private boolean visible = true;
    private boolean pageResume;
    private boolean kuqunMode;
    private boolean empty = true;
    private boolean playing;
    private boolean channel;
    private String title = "";

    public NavigationDimens(Context context) {
        rootView = new FrameLayout(context);
        barView = new TextView(context);
        rootView.addView(barView);
        barView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onBarClick(v, kuqunMode ? 1 : 0);
                }
            }
        });
    }

    private Callback clickCallback;

    /** A tap on the bottom bar's play ring: the play circle's bar click (mode 1), which opens the player page. */
    public void onRingClick(View ring) {
        if (clickCallback != null) {
            clickCallback.onBarClick(ring, 1);
        }
    }

    public void setCallback(Callback callback) {
        clickCallback = callback;
    }

    public View getRootView() {
        return rootView;
    }

    public View getBarView() {
        return barView;
    }

    /** A play-mode switch on the bar, which pages set; this bar shows the song's title only and has none. */
    public interface PlayModeView {
        void setPlayMode(int mode);
    }

    public PlayModeView getPlayModeView() {
        return null;
    }

    public View getPlayModeLayout() {
        return null;
    }

    public StateHelper getStateHelper() {
        return stateHelper;
    }

    public void setPageStateListener(PageStateListener listener) {
        pageStateListener = listener;
    }

    public boolean isPageResume() {
        return pageResume;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        syncVisibility();
    }

    public void setPlayingBarEnabled(boolean enabled) {
        this.enabled = enabled;
        syncVisibility();
    }

    public void setBarShown(boolean shown) {
        barShown = shown;
        syncVisibility();
    }

    public void restoreBar(boolean shown) {
        setBarShown(shown);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        syncVisibility();
    }

    /** Shows or hides the bar for its state now, and tells whether it shows. */
    public boolean syncVisibility() {
        boolean show = isPlayingBarShown();
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }

    public boolean isPlayingBarShown() {
        return ready && enabled && barShown && visible;
    }

    /** Whether the bar shows: the playing bar state that the pages' mini bars follow. */
    public boolean hasPlayingBar() {
        return isPlayingBarShown();
    }

    /** The bar shows a radio channel, the type that the AI radio's mini bar is. */
    public boolean isAIRadioType() {
        return channel;
    }

    /** Where the bar stands on the screen (x, y), from which the player page opens. */
    public int[] getLocation() {
        int[] location = new int[2];
        barView.getLocationOnScreen(location);
        return location;
    }

    public boolean isMiniPlayerShown() {
        return isPlayingBarShown() && !empty;
    }

    public boolean isLyricVisible() {
        return isMiniPlayerShown() && playing && !kuqunMode;
    }

    /** A special bar is a channel or group room bar rather than a song's. */
    public boolean isSpecialBar() {
        return kuqunMode || channel;
    }

    @Override
    public boolean isKuqunShowing() {
        return kuqunMode;
    }

    @Override
    public void refreshPlayState() {
        refreshState();
    }

    public boolean isKuqunMode() {
        return kuqunMode;
    }

    public void switchToKuqun() {
        kuqunMode = true;
        refresh();
    }

    public void updateKuqunState() {
        kuqunMode = PlaybackServiceUtil.isKuqunPlaying();
    }

    public void updateEmptyState(boolean empty, boolean channel) {
        this.empty = empty;
        this.channel = channel;
        refreshSongInfo();
    }

    public void updatePlayingState(boolean playing, boolean channel) {
        this.playing = playing;
        this.channel = channel;
        empty = false;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        refreshSongInfo();
    }

    public void refreshSongInfo() {
        barView.setText(empty ? "" : title);
    }

    public void refreshProgress() {
        barView.setSelected(playing);
    }

    public void refreshButtons() {
        barView.setActivated(playing);
    }

    public void refreshState() {
        refreshSongInfo();
        refreshProgress();
        refreshButtons();
    }

    public void refresh() {
        refreshState();
        syncVisibility();
    }
}
