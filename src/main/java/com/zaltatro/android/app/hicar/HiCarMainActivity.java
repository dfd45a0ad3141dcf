/*
 * Runs the in-car player screen by building its views and handing most work to a KtvCallback
 * presenter, which is given this activity as its host, view callback and listener. Playback
 * broadcasts caught by metaReceiver and button clicks flow to the presenter, which answers through
 * the PlaybackListener methods here (setSongInfo, updateProgress, updateRepeatMode, updateQueue
 * and the view getters) to redraw. A two-page vertical pager holding a HiCarMineFragment and a
 * HiCarRecFragment is kept in step with the left bar and the top bar tabs. The play queue panel
 * and the song list panel slide in and out horizontally over 200 ms. onCreate must create the
 * presenter before initViews and run initViews before setupScreenLayout and the like delegate,
 * since each later step uses what the earlier one set up.
 */
package com.zaltatro.android.app.hicar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.hicar.common.HiCarEvent;
import com.zaltatro.android.app.hicar.mine.HiCarLikeDelegate;
import com.zaltatro.android.app.hicar.mine.HiCarMineFragment;
import com.zaltatro.android.app.hicar.recommand.HiCarRecFragment;
import com.zaltatro.android.app.hicar.view.HiCarLeftBar;
import com.zaltatro.android.app.hicar.view.HiCarTopFuncBar;
import com.zaltatro.android.app.lockscreen.widget.LockScrrenRoundProgressBar;
import com.zaltatro.android.app.slide.SlideListener;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.babu.widget.VerticalViewPager;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.RepeatMode;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.lyric.LyricProvider;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@PageId(732745189)
public class HiCarMainActivity extends AbsBaseActivity implements View.OnClickListener,
        CommentController.OnItemClickListener, PlaybackListener, SlideListener {
    /**
     * Shown only on wide screens, where applyWidthPercent sets its width as a fraction of the
     * constraint layout.
     */
    private View coverPanel;
    private ImageView moreButton;
    /**
     * True when width divided by height is at least 2.0; set once in setupScreenLayout and
     * returned by isWideScreen().
     */
    private boolean isWideScreen;
    private HiCarLikeDelegate likeDelegate;
    private View bottomBar;
    /**
     * Index 0 holds the HiCarMineFragment and index 1 the HiCarRecFragment; the page listener
     * casts by these indexes.
     */
    private DelegateFragment[] fragments;
    private HiCarMainPagerAdapter pagerAdapter;
    /**
     * Created in onCreate before initViews, because initViews already calls it; every handled
     * broadcast and most clicks end up here.
     */
    private KtvCallback presenter;

    /**
     * Both queue animators move queuePanel on translationX: hidePlayQueue stores its slide-out in
     * queueShowAnimator and showPlayQueue stores its slide-in in queueHideAnimator, and a running
     * one is cancelled before being replaced.
     */
    private ObjectAnimator queueShowAnimator;
    private ObjectAnimator queueHideAnimator;
    private CommentController queueAdapter;
    private ImageView repeatButton;
    private ImageView likeButton;
    private View queuePanel;
    private ImageView closeButton;

    private TextView songTitleText;
    private View backButton;
    private View listPanel;
    private ObjectAnimator listShowAnimator;
    private ObjectAnimator listHideAnimator;
    private RelativeLayout controlBar;
    private ImageView previousButton;
    private LockScrrenRoundProgressBar progressBar;
    private ImageView nextButton;
    private ImageView playButton;
    private TextView progressText;
    private TextView queueCountText;
    private ImageView backgroundImage;
    private RecyclerView queueList;
    private ImageView coverImage;
    private HiCarLeftBar leftBar;
    private HiCarTopFuncBar topFuncBar;
    private VerticalViewPager pager;
    private MultipleLineLyricView lyricView;

    /**
     * Built in the constructor so it exists before registerReceiver adds it in onCreate; onDestroy
     * unregisters it.
     */
    private BroadcastReceiver metaReceiver;

    public HiCarMainActivity() {
        // Maps each action from registerReceiver's filter to presenter refreshes. A song change
        // refreshes play mode and title, zeroes the progress display and reloads the queue; a play
        // state change also refreshes the lyric; the buffering and radio-loading actions only
        // refresh play state. The login token error shows a toast and notifies the presenter, and
        // any other action is ignored.
        this.metaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context paramContext, Intent intent) {
                String action = intent.getAction();
                if ("com.zaltatro.android.music.metachanged".equals(action)) {
                    HiCarMainActivity.this.presenter.updatePlayMode();
                    HiCarMainActivity.this.presenter.updateSongInfo();
                    // Clears the progress locally so the previous song's time is not shown until
                    // the presenter next calls updateProgress.
                    HiCarMainActivity.this.resetProgress();
                    HiCarMainActivity.this.presenter.loadQueue();
                } else if ("com.zaltatro.android.music.avatarchanged".equals(action)) {
                    HiCarMainActivity.this.presenter.onAvatarChanged(intent);
                } else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                    HiCarMainActivity.this.presenter.updatePlayState();
                    HiCarMainActivity.this.presenter.updateLyric();
                } else if ("com.zaltatro.android.music.lyrloadsuccess".equals(action)) {
                    HiCarMainActivity.this.presenter.updateLyric();
                } else if ("com.zaltatro.android.reload_queue".equals(action)) {
                    HiCarMainActivity.this.presenter.loadQueue();
                } else if ("com.zaltatro.android.music.queuechanged".equals(action)) {
                    HiCarMainActivity.this.presenter.loadQueue();
                } else if ("com.zaltatro.android.music.playmodechanged".equals(action)) {
                    HiCarMainActivity.this.presenter.updatePlayMode();
                } else if ("com.zaltatro.android.music.avatarfullscreenchanged".equals(action)) {
                    if (KGLog.isDebug) {
                        KGLog.debug("devuser", "AVATAR_FULL_SCREEN_CHANGED");
                    }
                    HiCarMainActivity.this.presenter.onAvatarFullScreenChanged(intent);
                } else if ("com.zaltatro.android.music.playbackcomplete".equals(action)) {
                    HiCarMainActivity.this.presenter.updatePlayState();
                } else if ("com.zaltatro.android.buffering_resume_play".equals(action)) {
                    HiCarMainActivity.this.presenter.updatePlayState();
                } else if ("com.zaltatro.android.play_buffering".equals(action)
                        || "com.zaltatro.android.music.startbuffer".equals(action)
                        || "com.zaltatro.android.cancel_buffering".equals(action)
                        || "com.zaltatro.android.turn_on_loading_radio_mode".equals(action)
                        || "com.zaltatro.android.turn_off_loading_radio_mode".equals(action)) {
                    HiCarMainActivity.this.presenter.updatePlayState();
                } else {
                    if ("login_token_err".equals(action)) {
                        ToastUtils.show(KGCommonApplication.getContext(), "账号登录过期，或者在其它终端修改了密码，请重新在移动端登录。");
                        HiCarMainActivity.this.presenter.onLoginTokenError();
                    }
                }
            }
        };
    }

    /**
     * Uses the same current/total label format that updateProgress writes.
     */
    private void resetProgress() {
        this.progressBar.setProgress(0L);
        this.progressText.setText("0:00/0:00");
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        HiCarUtils.setHiCarMode(this, true);
        setTheme(R.style.Kugou_Theme_KGActivityRuntime);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(1024);
        }
        setContentView(com.zaltatro.android.child.R.layout.as);
        // The presenter must exist before initViews, which calls updateSongInfo and
        // updatePlayMode, and before setupScreenLayout, which may call updateLyric.
        presenter = new KtvCallback(this, this, this);
        initViews();
        registerReceiver();
        setupScreenLayout();

        // Comes after initViews because it needs moreButton.
        likeDelegate = new HiCarLikeDelegate(this, moreButton);
        // Lets onEvent(SongClickEvent) receive song clicks; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Runs last, once views, receiver and screen layout are all ready.
        presenter.init();
    }

    // Screens with an aspect ratio of at least 2:1 also show the cover panel.
    private void setupScreenLayout() {
        int[] screenSize = DisplayUtil.getScreenSize(this);
        // Index 0 is treated as the width and index 1 as the height. Example: 2340x1080 gives
        // about 2.17, which counts as wide; 1920x1080 gives about 1.78, which hides the cover
        // panel and bottom bar.
        float ratio = (float) screenSize[0] / screenSize[1];
        if (KGLog.isDebug) {
            KGLog.debug("devuser", "screenWidth:" + screenSize[0] + "-screenHeight:" + screenSize[1] + "-radio:" + ratio);
        }
        isWideScreen = ratio >= 2.0F;
        updatePanelVisibility(isWideScreen);
        applyWidthPercent(isWideScreen, ratio);
    }

    /**
     * Picks the cover panel's width fraction by ratio band: below 2.2 gives 0.15, from 2.2 up to
     * below 2.5 gives 0.2, and 2.5 or more keeps 0.3. Example: ratio 2.17 gives 0.15 and 2.4 gives
     * 0.2. On narrow screens it returns at once and the layout's own value stays.
     */
    private void applyWidthPercent(boolean wide, float ratio) {
        if (!wide) return;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverPanel.getLayoutParams();
        float percent = 0.3f;
        if (ratio < 2.2) {
            percent = 0.15f;
        } else if (ratio < 2.5) {
            percent = 0.2f;
        }
        params.matchConstraintPercentWidth = percent;
        coverPanel.setLayoutParams(params);
    }

    /**
     * Shows or hides the bottom bar and cover panel together; only when they are shown is the
     * presenter asked to refresh the lyric view.
     */
    private void updatePanelVisibility(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        coverPanel.setVisibility(!visible ? View.GONE : View.VISIBLE);
        if (visible) {
            presenter.updateLyric();
        }
    }

    /**
     * Used by HiCarSplashActivity once its privacy and permission steps are done.
     */
    public static void start(Context paramContext) {
        paramContext.startActivity(new Intent(paramContext, HiCarMainActivity.class));
    }

    /**
     * The filter lists the same sixteen actions that metaReceiver handles, so an action added to
     * one must also be added to the other.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.metachanged");
        filter.addAction("com.zaltatro.android.music.avatarchanged");
        filter.addAction("com.zaltatro.android.music.playstatechanged");
        filter.addAction("com.zaltatro.android.music.lyrloadsuccess");
        filter.addAction("com.zaltatro.android.reload_queue");
        filter.addAction("com.zaltatro.android.music.queuechanged");
        filter.addAction("com.zaltatro.android.music.playmodechanged");
        filter.addAction("com.zaltatro.android.music.avatarfullscreenchanged");
        filter.addAction("com.zaltatro.android.music.playbackcomplete");
        filter.addAction("com.zaltatro.android.buffering_resume_play");
        filter.addAction("com.zaltatro.android.play_buffering");
        filter.addAction("com.zaltatro.android.music.startbuffer");
        filter.addAction("com.zaltatro.android.cancel_buffering");
        filter.addAction("com.zaltatro.android.turn_on_loading_radio_mode");
        filter.addAction("com.zaltatro.android.turn_off_loading_radio_mode");
        filter.addAction("login_token_err");
        // Registered through BroadcastHelper, and onDestroy unregisters it through the same
        // helper.
        BroadcastHelper.registerReceiver(this.metaReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * Finds and configures the views, sends clicks to this activity and queue item clicks to
     * onQueueItemClick, then asks the presenter to fill the title and repeat button. initTabs must
     * run before initViewPager, because the fragments are given topFuncBar, which initTabs
     * assigns.
     */
    private void initViews() {
        lyricView = (MultipleLineLyricView) findViewById(com.zaltatro.android.child.R.id.c8x);
        lyricView.setTextSize(getResources().getDimensionPixelSize(R.dimen.hicar_play_page_lyric_text_size));
        // The lyric view shows up to four rows, ignores touch and does not auto-scroll plain text
        // lyrics.
        lyricView.setMaxRows(4);
        lyricView.setCellAlignMode(0);
        lyricView.setTextColor(getResources().getColor(com.zaltatro.task.sdk.R.color.white));
        lyricView.setTextHighLightColor(Color.parseColor("#0fc9ff"));
        lyricView.setDisableTouchEvent(true);
        lyricView.setBackgroundColor(getResources().getColor(com.zaltatro.android.child.R.color.zn));
        lyricView.setTxtLyricNotAutoScroll(true);
        lyricView.setCellRowMargin(getResources().getDimensionPixelSize(R.dimen.hicar_play_page_lyric_text_margin));
        listPanel = findViewById(com.zaltatro.android.child.R.id.eod);
        leftBar = ((HiCarLeftBar) findViewById(com.zaltatro.android.child.R.id.eob));
        initTabs();
        initViewPager();
        backButton = findViewById(R.id.back);
        backgroundImage = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g3t));
        songTitleText = ((TextView) findViewById(com.zaltatro.android.child.R.id.dlx));
        progressText = ((TextView) findViewById(R.id.progress_text));
        controlBar = ((RelativeLayout) findViewById(com.zaltatro.android.child.R.id.g32));
        progressBar = ((LockScrrenRoundProgressBar) findViewById(com.zaltatro.android.child.R.id.czs));
        playButton = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g3u));
        previousButton = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g30));
        nextButton = ((ImageView) findViewById(R.id.next));
        repeatButton = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g3s));
        likeButton = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g3w));
        // No reference is kept for this view, only its click listener, which closes the play queue
        // in onClickImplOnHiCarMainActivity.
        findViewById(com.zaltatro.android.child.R.id.g3m).setOnClickListener(this);
        queueCountText = ((TextView) findViewById(com.zaltatro.android.child.R.id.g3o));
        closeButton = ((ImageView) findViewById(R.id.close));
        queueList = ((RecyclerView) findViewById(com.zaltatro.android.child.R.id.a0m));
        queuePanel = findViewById(com.zaltatro.android.child.R.id.g3x);
        coverImage = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g3p));
        moreButton = ((ImageView) findViewById(com.zaltatro.android.child.R.id.g3v));
        bottomBar = findViewById(com.zaltatro.android.child.R.id.g3r);
        coverPanel = findViewById(com.zaltatro.android.child.R.id.g3q);
        // attachRecyclerView hands the list to the adapter in addition to setAdapter;
        // scrollToPlaying is later called on this adapter after the queue slides in.
        queueAdapter = new CommentController(this);
        queueAdapter.setOnItemClickListener(this);
        queueList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        queueList.setAdapter(queueAdapter);
        queueAdapter.attachRecyclerView(queueList);
        controlBar.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        presenter.updateSongInfo();
        presenter.updatePlayMode();
    }

    /**
     * Builds the two fragments, gives both the top bar, and links pager and left bar both ways: a
     * page change selects the matching tab in both bars, and a left-bar tab selection moves the
     * pager.
     */
    private void initViewPager() {
        pager = (VerticalViewPager) findViewById(com.zaltatro.android.child.R.id.eoc);
        fragments = new DelegateFragment[2];
        fragments[0] = new HiCarMineFragment();
        ((HiCarMineFragment) fragments[0]).setTopFuncBar(topFuncBar);
        fragments[1] = new HiCarRecFragment();
        ((HiCarRecFragment) fragments[1]).setTopFuncBar(topFuncBar);
        pagerAdapter = new HiCarMainPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Catching Throwable keeps a tracking failure from stopping the tab update below.
                try {
                    DataCollector.getInstance().trackPageSelected(this);
                } catch (Throwable ignored) {
                }

                this.onPageChanged(position);
            }

            // Positions match the fragments array; only page 1 gets the extra onPageShown call,
            // and other positions just update the bars.
            public void onPageChanged(int position) {
                leftBar.selectTab(position);
                topFuncBar.selectTab(position);
                if (position == 1) {
                    ((HiCarRecFragment) fragments[1]).onPageShown();
                }
            }
        });
        leftBar.setOnTabSelectListener(new HiCarLeftBar.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                pager.setCurrentItem(index);
            }
        });
    }

    /**
     * Gives the top bar one list of sub-tab labels per page, in pager order, with two labels for
     * page 0 and three for page 1, plus the two page titles, then refreshes it. Clicks on its play
     * bar come back to onClick.
     */
    private void initTabs() {
        topFuncBar = (HiCarTopFuncBar) findViewById(com.zaltatro.android.child.R.id.eoa);
        topFuncBar.setOnPlayBarClick(this);
        ArrayList<ArrayList<String>> list = new ArrayList();
        ArrayList<String> subList = new ArrayList();
        subList.add("收藏歌单");
        subList.add("最近播放");
        ArrayList<String> recList = new ArrayList();
        recList.add("歌单");
        recList.add("电台");
        recList.add("排行榜");
        list.add(subList);
        list.add(recList);
        topFuncBar.setTabList(list);
        ArrayList<String> titles = new ArrayList();
        titles.add("我的");
        titles.add("推荐");
        topFuncBar.setTitles(titles);
        topFuncBar.refresh();
    }

    /**
     * Teardown starts with the presenter, then removes the receiver, the event bus registration
     * and the like delegate, and calls super last.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        BroadcastHelper.unregisterReceiver(metaReceiver);
        EventBus.getDefault().unregister(this);
        if (likeDelegate != null) {
            likeDelegate.release();
        }

        super.onDestroy();
    }

    /**
     * Dispatches clicks by view id after onClick has tracked them; ids not listed are ignored.
     */
    public void onClickImplOnHiCarMainActivity(View view) {
        switch (view.getId()) {
            case R.id.back:
                hideListPanel();
                break;
            case com.zaltatro.android.child.R.id.g3m:
                hidePlayQueue();
                break;
            case com.zaltatro.android.child.R.id.g3s:
                // The button is selected only when updateRepeatMode was told the mode is not
                // enabled, and then the click does nothing.
                if (!repeatButton.isSelected()) {
                    presenter.switchPlayMode();
                }
                break;
            case com.zaltatro.android.child.R.id.g3v:
                // Without login a toast is shown and the method returns before the like delegate
                // is touched.
                if (!EnvironmentHelper.isLoggedIn()) {
                    showToast("请先在移动端登录");
                    return;
                }
                if (likeDelegate != null) {
                    likeDelegate.toggleLike();
                }

                break;
            case com.zaltatro.android.child.R.id.g3w:
                presenter.onLikeButtonClick();
                break;
            case com.zaltatro.android.child.R.id.g30:
                presenter.playPrevious();
                break;
            case com.zaltatro.android.child.R.id.g32:
                presenter.togglePlay();
                break;
            case com.zaltatro.android.child.R.id.g43:
                // The click is reported before the song list panel slides in.
                HiCarMainHelper.report("/播放bar");

                showListPanel();
                break;
            case R.id.next:
                presenter.playNext();
                break;
            default:break;
        }

    }

    /**
     * Slides the queue panel from 0 to the dimension's width toward the right over 200 ms and sets
     * it GONE when the animation ends. A running slide-out is cancelled before a new one is built.
     */
    private void hidePlayQueue() {
        if (queueShowAnimator != null && queueShowAnimator.isRunning()) {
            queueShowAnimator.cancel();
        }

        queueShowAnimator = ObjectAnimator.ofFloat(queuePanel, "translationX", new float[]{0.0F, (float) this.getResources().getDimensionPixelSize(R.dimen.hicar_play_queue_content_bg)});
        queueShowAnimator.setDuration(200L);
        queueShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                queuePanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        queueShowAnimator.start();
    }

    public void onQueueHidden() {
    }

    /**
     * Joins the parts as song, " - ", singer; e.g. "Song" and "Singer" give "Song - Singer", while
     * an empty or null singer leaves the song name as it is. The same text goes to the title view
     * and, when set, to the top bar.
     */
    @Override
    public void setSongInfo(String singer, String songName) {
        if (!TextUtils.isEmpty(singer)) {
            songName = songName + " - " + singer;
        }

        songTitleText.setText(songName);
        if (topFuncBar != null) {
            topFuncBar.setSongText(songName);
        }
    }

    @Override
    public AbsBaseActivity getContext() {
        return this;
    }

    @Override
    public LyricProvider getLyricView() {
        return lyricView;
    }

    @Override
    public ImageView getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Album art lives in the top bar, so this needs topFuncBar, which initTabs assigns.
     */
    @Override
    public ImageView getAlbumView() {
        return topFuncBar.getAlbumView();
    }

    @Override
    public PageKey getPageKey() {
        return null;
    }

    @Override
    public void setPlayingState(boolean playing) {
        playButton.setImageResource(playing ? com.zaltatro.android.child.R.drawable.bnb : com.zaltatro.android.child.R.drawable.bnc);
    }

    /**
     * The label joins current and total with a slash, e.g. "1:05" and "3:40" give "1:05/3:40".
     */
    @Override
    public void updateProgress(int progress, int max, String current, String total) {
        progressBar.setProgress((long) progress);
        progressText.setText(current + "/" + total);
    }

    /**
     * Sets the icon for the mode. When enabled is false, the icon is replaced with the REPEAT_ALL
     * one and the button is marked selected, which makes clicks on it do nothing. A mode other
     * than the three listed keeps the previous icon.
     */
    @Override
    public void updateRepeatMode(RepeatMode mode, boolean enabled) {
        switch (mode) {
            case REPEAT_SINGLE:
                repeatButton.setImageResource(com.zaltatro.android.child.R.drawable.bn6);
                break;
            case REPEAT_ALL:
                repeatButton.setImageResource(com.zaltatro.android.child.R.drawable.bn4);
                break;
            case RANDOM:
                repeatButton.setImageResource(com.zaltatro.android.child.R.drawable.bn5);
                break;
        }
        if (enabled) {
            repeatButton.setSelected(false);
        } else {
            repeatButton.setImageResource(com.zaltatro.android.child.R.drawable.bn4);
            repeatButton.setSelected(true);
        }

    }

    /**
     * The playing index is set before the data. An empty or null name falls back to a fixed label,
     * and the list size is appended after a middle dot, e.g. name "X" with 12 songs shows "X·12";
     * list must not be null.
     */
    @Override
    public void updateQueue(ArrayList<KGMusicWrapper> list, String name, int playingIndex) {
        queueAdapter.setPlayingIndex(playingIndex);
        queueAdapter.setData(list);
        if (TextUtils.isEmpty(name)) {
            name = "播放历史";
        }

        queueCountText.setText(name + "·" + list.size());
    }

    @Override
    public void onPlaybackReset() {
    }

    /**
     * Cancels both queue slides, then slides the panel in from the right over 200 ms and scrolls
     * the queue list to the playing song when the slide ends, which also happens if the slide is
     * cancelled.
     */
    @Override
    public void showPlayQueue() {
        if (queueHideAnimator != null && queueHideAnimator.isRunning()) {
            queueHideAnimator.cancel();
        }
        if (queueShowAnimator != null && queueShowAnimator.isRunning()) {
            queueShowAnimator.cancel();
        }

        // Must follow the cancels: cancelling a slide-out runs its end listener, which sets the
        // panel GONE.
        queuePanel.setVisibility(View.VISIBLE);
        queueHideAnimator = ObjectAnimator.ofFloat(queuePanel, "translationX", new float[]{(float) this.getResources().getDimensionPixelSize(R.dimen.hicar_play_queue_content_bg), 0.0F});
        queueHideAnimator.setDuration(200L);
        queueHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                queueAdapter.scrollToPlaying();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        queueHideAnimator.start();
    }

    public void onQueueShown() {
    }

    /**
     * Acts only when the list panel is GONE, so a call while it is shown or still sliding out is
     * ignored; a slide-in that is already running is cancelled before the new one starts.
     */
    public void showListPanel() {
        if (listPanel.getVisibility() == View.GONE) {
            if (listShowAnimator != null && listShowAnimator.isRunning()) {
                listShowAnimator.cancel();
            }

            listPanel.setVisibility(View.VISIBLE);
            listShowAnimator = ObjectAnimator.ofFloat(listPanel, "translationX", new float[]{(float) this.getResources().getDimensionPixelSize(R.dimen.hicar_play_queue_content_bg), 0.0F});
            listShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // End callbacks also run after a cancel, so the presenter is told even when
                    // this slide is cut short.
                    presenter.onListPanelShown();
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
            listShowAnimator.setDuration(200L);
            listShowAnimator.start();
        }
    }

    /**
     * Slides the list panel out to the right over 200 ms, then hides it and tells the presenter.
     * It does not check visibility, so the presenter is notified even if the panel was already
     * hidden.
     */
    public void hideListPanel() {
        // Cancelling a running slide-out still runs its end listener, so the panel is set GONE and
        // the presenter notified before the new slide starts.
        if (listHideAnimator != null && listHideAnimator.isRunning()) {
            listHideAnimator.cancel();
        }

        listHideAnimator = ObjectAnimator.ofFloat(listPanel, "translationX", new float[]{0.0F, (float) this.getResources().getDimensionPixelSize(R.dimen.hicar_play_queue_content_bg)});
        listHideAnimator.setDuration(200L);
        listHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                listPanel.setVisibility(View.GONE);
                presenter.onListPanelHidden();
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        listHideAnimator.start();
    }

    @Override
    public void setLoadingState(boolean loading) {
    }

    @Override
    public DelegateFragment getCurrentFragment() {
        return null;
    }

    @Override
    public void setCoverBitmap(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        try {
            // Catching Throwable lets dispatch run even when tracking fails.
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable ignored) {
        }

        this.onClickImplOnHiCarMainActivity(view);
    }

    @Override
    public ArrayList<KGMusicWrapper> getQueueList() {
        // Returns a new empty list while the adapter does not exist yet.
        return queueAdapter != null ? queueAdapter.getData() : new ArrayList();
    }

    @Override
    public boolean isQueueVisible() {
        // True during the whole slide-out as well, since the panel only becomes GONE when that
        // animation ends.
        return queuePanel != null && queuePanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isWideScreen() {
        return isWideScreen;
    }

    @Override
    public void onQueueClosed() {
        onQueueHidden();
    }

    @Override
    public void onPlayQueueOpened() {
        onQueueShown();
    }

    @Override
    public void onQueueItemClick(KGMusicWrapper wrapper, int position, View view) {
        presenter.playQueueItem(position, wrapper);
    }

    /**
     * Delivered by EventBus after onCreate registers this activity; it slides in the list panel
     * unless it is already showing, then reports the click.
     */
    public void onEvent(HiCarEvent.SongClickEvent event) {
        showListPanel();
        HiCarMainHelper.report("/点击歌曲播放");
    }
}
