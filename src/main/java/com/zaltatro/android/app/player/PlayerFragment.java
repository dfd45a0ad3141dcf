package com.zaltatro.android.app.player;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.audioinfo.LongAudioInfoManager;
import com.zaltatro.android.app.player.domain.func.equalizer.BottomFuncPresenter;
import com.zaltatro.android.app.player.domain.func.equalizer.LongAudioAlbumPresenter;
import com.zaltatro.android.app.player.domain.func.equalizer.OnlineHornPresenter;
import com.zaltatro.android.app.player.domain.func.equalizer.ShortVideoController;
import com.zaltatro.android.app.player.domain.func.equalizer.TitleFuncPresenter;
import com.zaltatro.android.app.player.domain.func.equalizer.TopFuncController;
import com.zaltatro.android.app.player.domain.func.event.PlayerStateEvent;
import com.zaltatro.android.app.player.domain.func.event.TitleFuncEvent;
import com.zaltatro.android.app.player.domain.func.param.FuncEvent;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
import com.zaltatro.android.app.player.domain.func.view.BottomFuncView;
import com.zaltatro.android.app.player.domain.func.view.TopAlbumView;
import com.zaltatro.android.app.player.domain.func.view.TopFuncView;
import com.zaltatro.android.app.player.domain.func.view.TitleFuncView;
import com.zaltatro.android.app.player.entity.AuthorFollowEntity;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.onlinehorn.PlayerOnlineHornPanel;
import com.zaltatro.android.app.player.view.PlayerImageLayout;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mv.MvPageOpener;
import com.zaltatro.android.netmusic.bills.comment.entity.CommentCountInfo;
import com.zaltatro.android.netmusic.bills.comment.protocol.CommentCountProtocol;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.helper.InitiatorHelper;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.worker.SliceInstruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric4.BaseLyricView;
import com.zaltatro.framework.service.ipc.core.lyravatar.AlbumArtHelper;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The full player page that the router, the web pages and the main screen open. */
public class PlayerFragment extends DelegateFragment {

    static final String SINGER_PAGE = "com.zaltatro.android.netmusic.bills.SingerDetailFragment";
    static final String ALBUM_PAGE = "com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment";

    /** Whether the more menu may open now. */
    public boolean menuEnabled = true;
    private boolean controlsEnabled = true;
    private boolean fullScreen;

    /** The album cover behind the pages (shown whole in album mode). */
    public PlayerImageLayout albumCoverView;
    private PlayerPageController pageController;
    private SliceWorkThread workHandler;
    private OnlineHornPresenter hornPresenter;
    private BottomFuncPresenter bottomFuncPresenter;
    private TitleFuncPresenter titlePresenter;
    private LongAudioAlbumPresenter albumPresenter;
    private TopFuncController topFuncController;
    /** The page's short videos, in its video mode. */
    private ShortVideoController shortVideoController;
    private PlayerHandler playerHandler;
    private final SvSwitchState svSwitchState = new SvSwitchState();
    /** The song's lyricists and composers, with whether the user follows them. */
    private final List<AuthorFollowEntity> authorFollowList = new ArrayList<>();
    /** The page follows the song in play (its short videos too, and their play state), and its lyric views say when a lyric is being searched for or none was found. */
    private final BroadcastReceiver songReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zaltatro.android.music.metachanged".equals(intent.getAction())) {
                showSong();
                if (shortVideoController != null && PlayerCachePool.isChuanChuanMode()) {
                    shortVideoController.updateSliceSvData(true);
                }
            } else if ("com.zaltatro.android.music.playstatechanged".equals(intent.getAction())) {
                if (shortVideoController != null && PlayerCachePool.isChuanChuanMode()) {
                    shortVideoController.syncPlayState();
                }
            } else if (pageController != null) {
                pageController.setLyricDefaultMsg(getString("com.zaltatro.android.music.lyrloadfail".equals(intent.getAction())
                        ? R.string.bm4 : com.zaltatro.common.R.string.kg_playingbar_default_loading_lrc));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_fragment, container, false);
    }

    /** The pager of the lyric and picture pages and the right page join the page, with its bars and the horn. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        albumCoverView = (PlayerImageLayout) view.findViewById(R.id.player_album_cover);
        pageController = new PlayerPageController(getActivity(), this);
        ViewGroup pages = (ViewGroup) view.findViewById(R.id.player_pages);
        pages.addView(pageController.getViewPager());
        pages.addView(pageController.getRightPage());
        pageController.getRightPage().setVisibility(View.GONE);
        pageController.updateAlbumCover(getAlbumBitmap(), false);
        hornPresenter = new OnlineHornPresenter(
                (PlayerOnlineHornPanel) view.findViewById(R.id.player_horn_panel), this, null);
        bottomFuncPresenter = new BottomFuncPresenter((BottomFuncView) view.findViewById(R.id.player_bottom_func));
        titlePresenter = new TitleFuncPresenter(this, (TitleFuncView) view.findViewById(R.id.player_title_func), null);
        albumPresenter = new LongAudioAlbumPresenter((TopAlbumView) view.findViewById(R.id.player_top_album), this);
        topFuncController = new TopFuncController((TopFuncView) view.findViewById(R.id.player_top_func), null);
        if (PlayerCachePool.isChuanChuanMode()) {
            // the video mode left open shows as it stands: its button reads open, and its layer and lyric show
            ((TopFuncView) view.findViewById(R.id.player_top_func)).setSvMode(true, false, null, false);
            shortVideoController = new ShortVideoController(this);
            shortVideoController.handlerSVLyric(true);
            refreshSvMode(false);
        }
        pageController.setLongClickListener(new BaseLyricView.CellLongClickCallBack() {
            @Override
            public void onCellLongClick(View cell, int index, float offset) {
                shareLyric(index);
            }
        });
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("com.zaltatro.android.music.metachanged");
        filter.addAction("com.zaltatro.android.music.lyrstartload");
        filter.addAction("com.zaltatro.android.music.lyrloadfail");
        filter.addAction("com.zaltatro.android.music.playstatechanged");
        BroadcastHelper.registerReceiver(songReceiver, filter);
        if (LyricManager.getInstance().isLyricMissing()) {
            pageController.setLyricDefaultMsg(getString(R.string.bm4));
        }
    }

    /** A long press on the lyric (or the album picture: the first row) shares the lyric from that row as a card. */
    void shareLyric(int row) {
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        com.zaltatro.framework.lyric.LyricData lyric = LyricManager.getInstance().getLyricData();
        if (wrapper == null || lyric == null || lyric.getLines() == null || row >= lyric.getLines().length) {
            return;
        }
        AppSettings.getInstance().markLongClickShareLyric();
        String[] lines = lyric.getLines();
        int from = Math.max(0, row);
        String[] chosen = java.util.Arrays.copyOfRange(lines, from, Math.min(lines.length, from + SHARE_LYRIC_LINES));
        ShareSong song = ShareSong.fromMusic(wrapper);
        android.content.Intent intent = new android.content.Intent(getActivity(),
                com.zaltatro.android.sharelyric.ShareLyricActivity.class);
        intent.putExtra("lyrics", chosen);
        intent.putExtra("SongName", song.songName);
        intent.putExtra("SingerName", song.singerName);
        intent.putExtra("Filename", wrapper.getDisplayName());
        intent.putExtra("HashValue", wrapper.getHashValue());
        intent.putExtra("albumAudioId", String.valueOf(wrapper.getAlbumAudioId()));
        intent.putExtra("duration", wrapper.getDuration());
        intent.putExtra("back_from_tab", -1);
        startActivity(intent);
    }

    /** How many rows from the pressed one go on the lyric card. */
    static final int SHARE_LYRIC_LINES = 4;

    /** The title's back button (1) closes the page; its share button (2) shares the song in play. */
    public void onEventMainThread(TitleFuncEvent event) {
        if (event.type == 1 && getView() != null) {
            finish();
        } else if (event.type == 2 && getView() != null) {
            shareSong();
        }
    }

    /** The top bar's share button (2) shares the song in play, as the title's does; its 视频模式 (7) opens the song's short videos (1) or closes them (0). */
    public void onEventMainThread(ParamValue event) {
        if (event.type == 2 && getView() != null) {
            shareSong();
        } else if (event.type == 7 && getView() != null) {
            PlayerCachePool.playerMode = event.getValue() == 1 ? "VideoMode" : null;
            if (shortVideoController == null) {
                shortVideoController = new ShortVideoController(this);
            }
            shortVideoController.handlerSVLyric(PlayerCachePool.isVideoMode());
            if (PlayerCachePool.isVideoMode()) {
                // the mode opened again asks for the song's videos anew: closing it dropped them but kept the slices;
                // its videos follow the song's play state, paused or played while the mode was closed
                shortVideoController.setPendingUpdate(true);
                shortVideoController.onResume();
                shortVideoController.syncPlayState();
            } else {
                shortVideoController.exitSvMode();
            }
            refreshSvMode(false);
        }
    }

    /** The short videos are synced to the song's slice (2): they switch to that slice's videos where it changed. */
    public void onEventMainThread(PlayerStateEvent event) {
        if (event.type == 2 && shortVideoController != null) {
            shortVideoController.syncShortVideoPts((Integer) event.value, event.isFromPlayTrackMV);
        }
    }

    /** The song in play goes to the share. */
    private void shareSong() {
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wrapper == null) {
            return;
        }
        ShareSong song = ShareSong.fromMusic(wrapper);
        song.fromPlayerPage = true;
        ShareUtils.shareSong(getActivity(), InitiatorHelper.createInitiator(wrapper, "PlayerPage"), song);
    }

    /** The bottom bar's more button (5) opens the more menu, with its items, while it may open. */
    public void onEventMainThread(FuncEvent event) {
        if (event.type == 5 && getView() != null) {
            PlayerMenuController.create(this).openMenu();
        }
    }

    /** The bottom bar's comment button and its count (98) open the comments of the song in play, as a song list's 评论 does. */
    public void onEventMainThread(PlayerEvent event) {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (event.type == 98 && song != null && getView() != null) {
            CommentHost.openComment(this, song.getHashValue(), song.getDisplayName(), 3, null, "播放页", song);
        }
    }

    /** The pages' lyric views follow the lyric clock while the page is in front; its bars show the song in play. */
    @Override
    public void onStart() {
        super.onStart();
        if (pageController != null) {
            pageController.onStart();
        }
        showSong();
        LongAudioInfoManager.getInstance().refresh();
        if (topFuncController != null) {
            topFuncController.refreshFuncState();
            topFuncController.refreshEq();
        }
    }

    /** The title row shows the song in play, and the bottom bar its comment count. */
    private void showSong() {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (titlePresenter != null && song != null) {
            titlePresenter.setTitleText(song.getSingerName(), song.getSongName());
            titlePresenter.updateSongInfo();
            titlePresenter.updatePlayButton();
            showCommentCount(song.getHashValue());
        }
    }

    /** The song's comment count, asked of the comment server off the main thread; none until it comes, or while it is 0. */
    private void showCommentCount(final String hash) {
        final BottomFuncPresenter presenter = bottomFuncPresenter;
        presenter.updateCommentButton(0);
        if (TextUtils.isEmpty(hash)) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CommentCountInfo> counts = new CommentCountProtocol().request(hash);
                    if (!counts.isEmpty() && hash.equals(PlaybackServiceUtil.getCurrentHashvalue())) {
                        final int count = (int) counts.get(0).count;
                        postAction(new Runnable() {
                            @Override
                            public void run() {
                                if (presenter == bottomFuncPresenter) {
                                    presenter.updateCommentButton(count);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // the count stays unshown
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shortVideoController != null) {
            shortVideoController.onResume();
            if (PlayerCachePool.isChuanChuanMode()) {
                // a page opened on a paused song shows its video paused, until play starts both
                shortVideoController.syncPlayState();
            }
        }
    }

    @Override
    public void onPause() {
        if (pageController != null) {
            pageController.onPause();
        }
        if (shortVideoController != null) {
            shortVideoController.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (pageController != null) {
            pageController.releaseLayouts();
        }
        EventBus.getDefault().unregister(this);
        BroadcastHelper.unregisterReceiver(songReceiver);
        PlayerMenuController.release();
        for (com.zaltatro.android.app.player.domain.PlayerDomainBase presenter
                : new com.zaltatro.android.app.player.domain.PlayerDomainBase[]{hornPresenter, bottomFuncPresenter, titlePresenter, albumPresenter, topFuncController, shortVideoController}) {
            if (presenter != null) {
                presenter.onDestroy();
            }
        }
        hornPresenter = null;
        bottomFuncPresenter = null;
        titlePresenter = null;
        albumPresenter = null;
        topFuncController = null;
        shortVideoController = null;
        if (playerHandler != null) {
            playerHandler.removeCallbacksAndMessages(null);
        }
        if (workHandler != null) {
            workHandler.quit();
            workHandler = null;
        }
        super.onDestroyView();
    }

    public boolean isPageResume() {
        return isResumed();
    }

    /** The horn's prompts show unless the singer photo fills the page. */
    public boolean isPromptAllowed() {
        return !fullScreen;
    }

    /** The title's buttons take no click while the page's controls are off (the album cover fills it). */
    public boolean isClickIntercepted() {
        return !controlsEnabled;
    }

    public List<AuthorFollowEntity> getAuthorFollowList() {
        return authorFollowList;
    }

    PlayerPageController getPageController() {
        return pageController;
    }

    /** The song's album cover, or the player's default background while it has none. */
    public Bitmap getAlbumBitmap() {
        String path = AlbumArtHelper.getAlbumArtPath();
        return TextUtils.isEmpty(path) ? BitmapFactory.decodeResource(getResources(), R.drawable.skin_player_bg) : BitmapFactory.decodeFile(path);
    }

    /** The page's full lyric, which the lyric clock drives. */
    public BaseLyricView getLyricView() {
        return getView() == null ? null : (BaseLyricView) getView().findViewById(R.id.player_lyric_view);
    }

    /** The tip over the lyric (the lyric is being slid). */
    public View getLyricTipView() {
        return getView() == null ? null : getView().findViewById(R.id.player_lyric_tip);
    }

    /** The page's work thread; instruction 4 (the lyric moved to a new time) redraws the full lyric. */
    public SliceWorkThread getWorkHandler() {
        if (workHandler == null) {
            workHandler = new SliceWorkThread("player_page") {
                @Override
                public void handleInstruction(SliceInstruction instruction) {
                    if (instruction.what == 4) {
                        postAction(new Runnable() {
                            @Override
                            public void run() {
                                LyricManager.getInstance().refreshView(getLyricView());
                            }
                        });
                    }
                }
            };
        }
        return workHandler;
    }

    /** Back from the full album cover (mode 3) to the page's pages. */
    public void restorePage(boolean showControls, boolean animate, boolean fromUser) {
        PlayerCachePool.currentMode = 1;
        setControlsEnabled(showControls);
    }

    /** The stub that the more menu inflates into. */
    public ViewStub getMenuStub() {
        return getView() == null ? null : (ViewStub) getView().findViewById(R.id.player_menu_stub);
    }

    /** The page shows no singer photo, so there is none to save. */
    public boolean canSavePhoto() {
        return false;
    }

    public boolean isSkinSupported() {
        return !DisplayUtils.isExploreEdition();
    }

    /** The view under the menu, which its background blurs. */
    public View getBlurView() {
        return getView();
    }

    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }

    public boolean isControlsEnabled() {
        return controlsEnabled;
    }

    public void onMenuShown(View menuGroup) {
        if (menuGroup != null) {
            menuGroup.setVisibility(View.VISIBLE);
        }
    }

    public void onMenuHidden(View menuGroup) {
    }

    /** The MVs of the song playing. */
    public void showMv() {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (song != null) {
            List<KGSong> songs = new ArrayList<>();
            songs.add(song);
            new MvPageOpener().openSongMvs(songs, "播放页", 0, 2);
        }
    }

    public void showSingerDetail() {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (song != null) {
            Bundle args = new Bundle();
            args.putString("singer_search", song.getSingerName());
            openPage(SINGER_PAGE, args);
        }
    }

    public void showAlbumDetail() {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (song != null) {
            Bundle args = new Bundle();
            args.putInt("albumid", (int) song.getAlbumId());
            args.putString("singer", song.getSingerName());
            openPage(ALBUM_PAGE, args);
        }
    }

    /** The lyric is set up on the page itself: the page leaves full screen to show it. */
    public void prepareLyricSetup() {
        fullScreen = false;
    }

    public void savePhoto() {
        showToast("当前没有可保存的写真");
    }

    /** Adds the song playing to a list: the user's lists are offered, as a found song's menu does. */
    public void addToPlaylist() {
        com.zaltatro.android.common.utils.KGSystemUtil.addToPlayList(getActivity(),
                com.zaltatro.common.player.manager.Initiator.create(0L), PlaybackServiceUtil.getCurKGSong(), -1, getSourcePath());
    }

    public void showSongDetail() {
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (song == null || getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(song.getSongName())
                .setMessage("歌手：" + song.getSingerName()
                        + (TextUtils.isEmpty(song.getAlbumName()) ? "" : "\n专辑：" + song.getAlbumName()))
                .setPositiveButton("知道了", null)
                .show();
    }

    public void openCustomSkin() {
        NavigationUtils.startSkinFragment(this);
    }

    /** The menu's timer entry: the sleep countdown dialog, opened from the player page. */
    public void openAlarm() {
        if (getActivity() != null) {
            new SleepCountdownDialog(getActivity(), "player").show();
        }
    }

    /** The singer photo fills the page (or not); the choice is kept. */
    public void switchFullScreen(boolean fullScreen, boolean animate, boolean fromMenu) {
        this.fullScreen = !fullScreen;
        AppSettings.getInstance().setPhotoDisplayMode(this.fullScreen ? 1 : 0);
    }

    public void postAction(Runnable action) {
        if (getView() != null) {
            getView().post(action);
        }
    }

    /** The page's pages slide (or not, while a panel such as the effects panel covers them). */
    public void setGestureEnabled(boolean enabled) {
        if (pageController != null) {
            pageController.getViewPager().setSlidable(enabled);
        }
    }

    /**
     * The page's handler of its short videos' messages: 81 brings the video in step with the
     * song's position, 84 tries that again (its state in arg1, arg2 1 when a video has ended).
     */
    public static class PlayerHandler extends Handler {
        private final PlayerFragment page;

        PlayerHandler(PlayerFragment page) {
            super(Looper.getMainLooper());
            this.page = page;
        }

        @Override
        public void handleMessage(Message msg) {
            ShortVideoController controller = page.shortVideoController;
            if (controller == null) {
                return;
            }
            if (msg.what == 81) {
                controller.syncShortVideoPts(0, false);
            } else if (msg.what == 84) {
                controller.syncShortVideoPts(msg.arg1, msg.arg2 == 1);
            }
        }
    }

    public PlayerHandler getPlayerHandler() {
        if (playerHandler == null) {
            playerHandler = new PlayerHandler(this);
        }
        return playerHandler;
    }

    /** Whether the page may switch its short videos now: only while its views stand. */
    public class SvSwitchState {
        public boolean canSwitch() {
            return isAdded() && getView() != null;
        }
    }

    public SvSwitchState getSvSwitchState() {
        return svSwitchState;
    }

    /** The page plays the song alone (not its video mode). */
    public boolean isMusicMode() {
        return !PlayerCachePool.isVideoMode();
    }

    /** The short videos' layer shows (or not). */
    public void setSvTabVisible(boolean visible) {
        View layer = getView() == null ? null : getView().findViewById(R.id.gag);
        if (layer != null) {
            layer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isSvModeShowing() {
        View layer = getView() == null ? null : getView().findViewById(R.id.gag);
        return layer != null && layer.getVisibility() == View.VISIBLE;
    }

    /** The layer follows the page's mode again (changeSong: a new song's videos come). */
    public void refreshSvMode(boolean changeSong) {
        setSvTabVisible(PlayerCachePool.isShortVideoMode());
    }

    private void openPage(String className, Bundle args) {
        try {
            startFragment(Class.forName(className), args);
        } catch (ClassNotFoundException e) {
            // the page is not in this build
        }
    }
}
