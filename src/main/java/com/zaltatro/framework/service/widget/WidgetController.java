package com.zaltatro.framework.service.widget;

import com.zaltatro.android.common.entity.KGSong;

/**
 * The playback service's side of the home-screen widgets and the desk lyric: the events and
 * updates that it hands to the widgets' {@link Callback}, made once in the support process and
 * kept by {@link WidgetOperationHolder}.
 */
public interface WidgetController {

    /** What the widgets do for the service's player and lyric events. */
    interface Callback {
        void onLockScreenChanged(boolean locked);

        void onMusicPlay();

        void onMusicPause();

        void onMusicStop();

        void updateDeskLyricState(int state);

        void updateSongInfo(KGSong kgSong, long currentTime, long totalTime, boolean picUpdate, double skininforscreen, String title);

        void onMusicComplete();

        void updateWidget4();

        void updateWidget2();

        void updateWidget1();

        void updateWidget4Progress();

        void updateWidget2Progress();

        void updateWidget1Progress();

        void showMusicIdentifyView();

        void hideMusicIdentifyView();

        void showDeskLyric();

        void hideDeskLyric();

        void hideMiniLyric();

        void setMiniLyricBtn();

        void release();

        void refreshDeskLyric();

        void updateDeskLyricStyle();

        void updateDeskLyricTheme();

        void updateDeskLyricVisibility();

        void setStopped(boolean stopped);

        void postLockState(boolean locked);

        void setRefreshDelay(int delay);

        void updateDeskLyricColor();

        void updateDeskLyricSize();
    }
}
