package com.zaltatro.android.app.personalfm.middlepage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.personalfm.widget.SongListDialog;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import rx.functions.Action1;

/**
 * Fills the personal FM middle page from the FM's state: the song shown, its heart, the play state,
 * the controls of the mode in use, the thirty-seconds progress; and answers the page's buttons.
 */
public class MiddlePagePresenter {
    private static final int SERVICE_WAIT_TRIES = 30;

    /** Whether a song was shown since the page was last entered. */
    private static boolean songShown;

    private final MiddlePageContract.MiddlePageView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean preloadEnabled;
    private boolean refreshing;
    private boolean switching;
    private boolean playbackStopped;

    public MiddlePagePresenter(MiddlePageContract.MiddlePageView view) {
        this.view = view;
    }

    /** Forgets what the last page showed, so that the next entry shows the song afresh. */
    public static void resetState() {
        songShown = false;
    }

    public void init() {
        loading = true;
        refreshSongInfo(false);
        refreshPlayState();
    }

    public void onEnterPage() {
        refreshSongInfo(false);
        refreshFavButton();
        refreshPlayState();
    }

    public boolean isReady() {
        return PlaybackServiceUtil.isInitialized();
    }

    /** Runs the action once the playback service is up (true), or after waiting for it in vain (false). */
    public void runAfterServiceReady(final Action1<Boolean> action) {
        waitForService(action, SERVICE_WAIT_TRIES);
    }

    private void waitForService(final Action1<Boolean> action, final int triesLeft) {
        if (isReady() || triesLeft <= 0) {
            action.call(isReady());
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                waitForService(action, triesLeft - 1);
            }
        }, 100L);
    }

    public void stopLoading() {
        loading = false;
        refreshing = false;
    }

    /** A request ended: value 0 shows the song; any other value tells that none could be had. */
    public void onLoadFinished(int value) {
        stopLoading();
        if (value == 0) {
            refreshSongInfo(true);
            refreshFavButton();
        } else {
            view.setStatusText("暂时没有推荐歌曲，请稍后再试");
        }
    }

    public void setPreloadEnabled(boolean enabled) {
        preloadEnabled = enabled;
    }

    /** With preload on, more songs are asked for when the one in play is the last fetched. */
    public void refreshPreload() {
        PersonalFMManager manager = PersonalFMManager.getInstance();
        KGSong[] songs = manager.getSongQueue().getSongs();
        KGSong current = manager.getCurrentSong();
        if (preloadEnabled && current != null && songs.length > 0 && songs[songs.length - 1] == current) {
            PersonalFMManager.loadMode = 0;
            manager.getRequestParams().append = true;
            manager.requestMoreSongs(Initiator.create(0L), false, true, "preload");
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    public void setPlaybackStopped(boolean stopped) {
        playbackStopped = stopped;
        if (stopped) {
            view.onPlaybackStopped();
        }
    }

    public void setPlayIconPaused(boolean paused) {
        if (view.getPlayStateIcon() != null) {
            view.getPlayStateIcon().setSelected(!paused);
        }
    }

    public void refreshPlayState() {
        setPlayIconPaused(!PlaybackServiceUtil.isPlaying());
    }

    public void onPlayerStopped() {
        setPlaybackStopped(true);
        view.resetSeekBar();
    }

    /** The controls of a song (next, trash, heart, play) are usable or not; controlMode names the page's step. */
    public void refreshControls(boolean enabled, int controlMode) {
        setEnabled(view.getNextSongButton(), enabled);
        setEnabled(view.getTrashButton(), enabled);
        setEnabled(view.getFavImage(), enabled);
        setEnabled(view.getPlayButtonArea(), enabled);
    }

    private static void setEnabled(View v, boolean enabled) {
        if (v != null) {
            v.setEnabled(enabled);
            v.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    /** Marks the climax section of the song in play on the seek bar. */
    public void refreshClimaxPoint() {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (view.getSeekBar() == null || song == null || song.getExtraInfo() == null || song.getSongDuration() <= 0) {
            return;
        }
        view.getSeekBar().setClimaxPointPosPercentage(song.getExtraInfo().start * 1f / song.getSongDuration());
    }

    public void enterThirtySecondsMode() {
        enterMode("30秒");
    }

    public void enterRadioMode() {
        enterMode("电台");
    }

    public void enterNicheMode() {
        enterMode("小众");
    }

    public void enterDiscoverMode() {
        enterMode("发现");
    }

    private void enterMode(String label) {
        if (view.getRecommendTextView() != null) {
            view.getRecommendTextView().setText(label);
        }
    }

    /** Shows the song in play: its name on the marquee, and its lyric from the start when it changed. */
    public void refreshSongInfo(boolean changed) {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (song == null) {
            return;
        }
        if (view.getMarqueeText() != null) {
            view.getMarqueeText().setText(song.getDisplayName());
        }
        if (changed || !songShown) {
            view.setCommentCount(0);
        }
        songShown = true;
    }

    public void resetAndRefresh() {
        resetState();
        view.resetSeekBar();
        refreshSongInfo(true);
        refreshFavButton();
        refreshPlayState();
    }

    public void refreshFavButton() {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (view.getFavImage() != null) {
            view.getFavImage().setHasFav(song != null && isFavorite(song));
        }
    }

    private static boolean isFavorite(KGSong song) {
        return FavoriteManager.getInstance().isFavorite(song.getMixId(), song.getHash(), song.getAudioId());
    }

    /** The heart of the song with this hash changed elsewhere. */
    public void refreshFavState(String hash) {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (song != null && TextUtils.equals(hash, song.getHashValue())) {
            refreshFavButton();
        }
    }

    /** value 1: the song in play became a favourite; else it no longer is. */
    public void refreshHeart(int value) {
        if (view.getFavImage() != null) {
            view.getFavImage().setHasFav(value == 1);
        }
    }

    public void toggleFav(KGSong song) {
        if (song == null) {
            return;
        }
        FavoriteManager.getInstance().toggleFavorite(null, song.toKGMusic(), "私人FM", null);
        refreshFavButton();
    }

    /** The thirty-seconds segment's progress: position within [start, end] of length ms. */
    public void updateThirtySecondsProgress(long length, long start, long end, long position) {
        if (view.getSeekBar() == null || length <= 0) {
            return;
        }
        long played = Math.max(0L, Math.min(position, end) - start);
        view.getSeekBar().setProgress((int) (played * 100 / length));
    }

    /** The singer picture of the song with this hash came (or changed). */
    public void updateAvatar(String hash, Bitmap avatar) {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (avatar != null && view.getAvatarImage() != null && song != null && TextUtils.equals(hash, song.getHashValue())) {
            view.getAvatarImage().setImageBitmap(avatar);
        }
    }

    public void showSongList() {
        Fragment page = page();
        if (page != null && page.getActivity() != null) {
            new SongListDialog(page.getActivity(), false, false, view).show();
        }
    }

    /** Before the next song plays on the normal player: the progress starts again. */
    public void prepareNext() {
        view.resetSeekBar();
        PersonalFMManager.getInstance().skipping = false;
    }

    public void openComments() {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        Fragment page = page();
        if (song != null && page != null) {
            CommentHost.openComment(page, song.getHashValue(), song.getDisplayName(), 3, null, "私人FM", song);
        }
    }

    /** The user dislikes the song: the FM moves on to the next one. */
    public void onTrashClick(KGMusic music) {
        if (music == null) {
            return;
        }
        Fragment page = page();
        if (page != null && page.getContext() != null) {
            ToastUtils.show(page.getContext(), "将减少此类歌曲推荐");
        }
        onNextSongButtonClick();
    }

    public void onNextSongButtonClick() {
        PersonalFMManager.getInstance().markUserNext();
        PersonalFMManager.getInstance().play(this, Initiator.create(0L));
    }

    /** The song's name area: the list of the FM's songs opens. */
    public void onTrackViewClick() {
        showSongList();
    }

    /** The mode label: the next mode's list is asked for. */
    public void onRecommendButtonClick() {
        view.restoreTabSelection();
    }

    public void onSingerEvent(String singerId) {
        refreshSongInfo(false);
    }

    /** A song fetched for the FM may now play: it plays unless something else plays. */
    public void onNetSongReadyToAdd() {
        if (!playbackStopped) {
            PersonalFMManager.getInstance().autoPlay(this, Initiator.create(0L));
        }
    }

    /** The song's listen part (a trial segment) changed: the controls follow it. */
    public void onListenPartChanged() {
        refreshClimaxPoint();
        refreshPlayState();
    }

    public void onDownloadComplete(KGMusic music) {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (music != null && song != null && TextUtils.equals(music.getHash(), song.getHash()) && view.getDownloadIcon() != null) {
            view.getDownloadIcon().setSelected(true);
        }
    }

    /** The page closes: retries waiting for the service stop. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private Fragment page() {
        return view instanceof Fragment ? (Fragment) view : null;
    }
}
