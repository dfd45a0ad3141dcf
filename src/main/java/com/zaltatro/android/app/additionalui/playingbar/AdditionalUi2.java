package com.zaltatro.android.app.additionalui.playingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * The second playing bar (song, radio channel or group room): title, cover, progress (play,
 * buffer, net) and its loading and buffering marks.
 */
public class AdditionalUi2 {

    /** The cover's state: waiting for its image, in the group room style or not. */
    public static class CoverState {
        private boolean pending = true;
        private boolean kuqunStyle;
        private String coverUrl;

        public void setCoverUrl(String url) {
            coverUrl = url;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public boolean isPending() {
            return pending;
        }

        public void setKuqunStyle(boolean kuqunStyle) {
            this.kuqunStyle = kuqunStyle;
        }
    }

    private final TextView titleView;
    private final CoverState coverState = new CoverState();
    private boolean fmMode;
    private boolean kuqunMode;
    private boolean playing;
    private boolean loading;
    private boolean buffering;
    private boolean adMode;
    private boolean listenPart;
    private int progress;
    private int bufferProgress;
    private int netProgress;
    private String coverUrl;

    public AdditionalUi2(Context context) {
        titleView = new TextView(context);
    }

    /** The play button's picture, shown at the start of the title. */
    public void setPlayButtonDrawable(Drawable drawable) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public CoverState getCoverState() {
        return coverState;
    }

    public boolean isFmMode() {
        return fmMode;
    }

    public boolean isKuqunMode() {
        return kuqunMode;
    }

    public void loadCover(String url) {
        coverUrl = url;
        coverState.pending = url == null;
    }

    public void onMetaChanged() {
        progress = 0;
        bufferProgress = 0;
        coverState.pending = true;
    }

    /** This build shows no audio ads (the ad service is stood in), so the bar never takes the ad mode. */
    public void refreshAdMode() {
        adMode = false;
    }

    /** Only part of a song plays for free until it is bought; the bar marks it then. */
    public void refreshListenPart() {
        listenPart = com.zaltatro.framework.musicfees.config.MusicFeesConfig.isEncryptPlayEnabled();
    }

    public void showListenPartTip() {
        titleView.setHint(titleView.getText());
    }

    public void refreshPlayState() {
        titleView.setSelected(playing);
    }

    public void scheduleRefresh(long delayMs) {
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPlayState();
            }
        }, delayMs);
    }

    public void setPlayingState(boolean playing) {
        this.playing = playing;
        refreshPlayState();
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setBufferProgress(int progress) {
        bufferProgress = progress;
    }

    public void setNetProgress(int progress) {
        netProgress = progress;
    }

    public void updateProgressBar(boolean playing) {
        this.playing = playing;
    }

    public void showDefaultTitle(boolean show, boolean fm) {
        fmMode = fm;
        if (show) {
            titleView.setText("");
        }
    }

    public void showDisplayName(String name) {
        titleView.setText(name);
    }

    public void showFmChannel(String channel, boolean fm, boolean kuqun) {
        fmMode = fm;
        kuqunMode = kuqun;
        titleView.setText(channel);
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public void startBuffering() {
        buffering = true;
    }

    public void updateBufferingState() {
        buffering = bufferProgress < progress;
    }
}
