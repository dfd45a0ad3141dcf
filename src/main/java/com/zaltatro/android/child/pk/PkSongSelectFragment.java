/*
 * Shows a paged carousel of songs for a PK match, a ranking header and the top three ranked
 * avatars, and lets the user preview songs on the secondary player or start a PK. Loading runs in
 * two stages: loadRankData fetches the season info once into rankBean, then loadRankingData merges
 * requests for whichever of userRank, songs and rankings are still null, and setupPager builds the
 * pager only once. Further song pages are appended through the adapter's load-more callback into
 * loadSongPage, guarded by loadingSongs and noMoreSongs. Preview playback is coordinated through
 * selectedSong, which holds back auto play on resume, and through playbackListener, which redraws
 * the current page when the secondary player changes state. The three subscriptions, the player
 * listener and the EventBus registration are released in onDestroy.
 */
package com.zaltatro.android.child.pk;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.live.util.RxUtils;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.base.BaseResponse;
import com.zaltatro.android.child.pk.api.PkRankService;
import com.zaltatro.android.child.pk.bean.PKRankingList;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.android.child.pk.bean.PkInfoBean;
import com.zaltatro.android.child.pk.bean.PkRankBean;
import com.zaltatro.android.child.pk.bean.UserRankBean;
import com.zaltatro.android.child.pk.page.InnerSongPageFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.CollectionUtil;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.framework.avatar.util.AvatarUrlHelper;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.glide.CircleCropTransform;
import com.zaltatro.ktv.android.common.navigation.KtvNavigator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PageId(id = 477271964)
public class PkSongSelectFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Cached results of the merged load, where null means not fetched yet, so a retry only
     * re-requests the missing ones; songs stays null when the server returns an empty list, which
     * makes the load fail.
     */
    public List<PKSongList.Info> songs;
    public List<PKRankingList.Ranking> rankings;
    /**
     * Only required when logged in; the header can also be rebound from EventBus posts without
     * this field changing.
     */
    public UserRankBean userRank;

    private View contentView;
    private View progressView;
    private KGLoadFailureCommonView1 failureView;
    private ViewPager viewPager;
    private ImageView muteButton;
    private View squareButton;
    private View ruleButton;
    private ImageView[] avatarViews;
    private PkRankCard rankHeader;

    /**
     * Season info fetched once and reused on every retry; its start and end times are in seconds,
     * as the later multiplication by 1000 shows.
     */
    private PkRankBean rankBean;
    /**
     * Last song page loaded successfully; starts at 1 and only moves forward when a later page
     * request succeeds.
     */
    private int page = 1;
    /**
     * loadingSongs blocks overlapping page requests; noMoreSongs is set once a page comes back
     * shorter than 20 items.
     */
    private boolean loadingSongs;
    private boolean noMoreSongs;

    private Subscription rankSubscription;
    private Subscription dataSubscription;
    private Subscription songSubscription;

    /**
     * Starts true and is cleared by the first accepted song click; read through isAutoSelect.
     */
    private boolean autoSelect = true;
    /**
     * The song the user chose to preview; while it is null, resuming restarts auto play on the
     * current page.
     */
    private PKSongList.Info selectedSong;
    private InternalPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qx, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The rank request starts here and its result arrives later on the main thread, after the
        // player setup below.
        loadRankData();
        // Pauses the main player so previews played on the secondary player do not overlap it.
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        }

        // Set here and cleared in onDestroy; the listener redraws the current page on prepare,
        // pause and completion.
        PlaybackServiceUtil.setKGSecondPlayerListener(playbackListener);
        // Needed for onEventMainThread to receive UserRankBean posts; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SELECT_PAGE_SHOW));

        if (isProgressDialogShowing()) {
            dismissProgressDialog();
        }

    }

    private void initViews(View root) {
        View titleBar = root.findViewById(R.id.fpg);
        DisplayUtils.fitStatusBar(titleBar, getActivity(), titleBar.getParent());

        contentView = root.findViewById(R.id.fpi);
        progressView = root.findViewById(R.id.c69);
        failureView = (KGLoadFailureCommonView1) root.findViewById(R.id.d4j);
        // Tapping the failure view retries the whole load, but parts already cached are not
        // requested again.
        failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                loadRankData();
            }
        });
        rankHeader = new PkRankCard(this, root);

        muteButton = (ImageView) root.findViewById(R.id.fpo);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // Ignores rapid repeat taps so the switch is not toggled twice by one gesture.
                if (DisplayUtil.isFastClick())
                    return;

                // The new state is the inverse of the stored one; the stat label is picked from
                // the new state, and the icon and volume are refreshed right after it is stored.
                boolean muted = !PkMuteSwitch.getInstance().isOn();
                PkMuteSwitch.getInstance().setOn(muted);
                updateMuteButton();

                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SELECT_PAGE_CLICK)
                        .addParam("svar1", muted ? "关闭静音" : "开启静音"));
            }
        });
        updateMuteButton();

        ruleButton = root.findViewById(R.id.fpp);
        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // Opens the rules page in a web fragment with its title bar hidden and no playing
                // bar.
                Bundle args = new Bundle();
                args.putBoolean("is_hide_titlebar", true);
                args.putBoolean("felxo_fragment_has_playing_bar", false);
                args.putString("web_url", "https://activity.app.example/match/v-81c9f8c0/rule.html?ft" +
                        "&isHideTitleBar=1&from=select");
                startFragment(KGFelxoWebFragment.class, args);
            }
        });

        initViewPager(root);

        // The square button goes through the fragment's own onClick and then handleClick, unlike
        // the inline listeners above.
        squareButton = findViewById(R.id.fpq);
        squareButton.setOnClickListener(this);


        // Three avatar slots, filled by setupPager from the first three rankings, which matches
        // the ranking request size of 3.
        avatarViews = new ImageView[3];
        avatarViews[0] = (ImageView) findViewById(R.id.fpv);
        avatarViews[1] = (ImageView) findViewById(R.id.fpu);
        avatarViews[2] = (ImageView) findViewById(R.id.fpt);
    }

    /**
     * After swapping the icon, calls PkSongUtils.adjustSecondPlayerVolume, the same call made on
     * resume and after each preview starts.
     */
    private void updateMuteButton() {
        if (PkMuteSwitch.getInstance().isOn()) {
            muteButton.setImageResource(R.drawable.djd);
        } else {
            muteButton.setImageResource(R.drawable.djc);
        }
        PkSongUtils.adjustSecondPlayerVolume();
    }

    private void initViewPager(View root) {
        viewPager = (ViewPager) root.findViewById(R.id.fpm);

        // Padding keeps a centred page of sizeFactor times the screen width; e.g. width 1080 at
        // 0.83 gives a 896 px page and (1080 - 896) / 2 = 92 px on each side, while a long screen
        // at 0.73 gives 788 px and 146 px, plus a 100 dp top margin.
        float sizeFactor = 0.83F;
        if (DisplayUtils.isLongScreen()) {
            sizeFactor = 0.73F;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            params.topMargin = DisplayUtil.dip2px(getContext(), 100);
        }
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        int pagePadding = (screenWidth - (int) (screenWidth * sizeFactor)) / 2;

        viewPager.setPadding(pagePadding, 0, pagePadding, 0);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(DisplayUtil.dip2px(getContext(), 15));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position, boolean forward) {
                try {
                    DataCollector.getInstance().trackPageChange(this);
                } catch (Throwable e) {
                }
                // Runs the interface's default method first, then the fragment's own handler.
                ViewPager.OnPageChangeListener.super.onPageSelected(position, forward);
                PkSongSelectFragment.this.onPageSelected(position);
            }
        });
    }

    /**
     * On each swipe the pages on both sides drop their current song and the newly selected page
     * resets its playback; pages that getPage does not return are skipped.
     */
    private void onPageSelected(int position) {
        // 清除左右缓存的 item 播放状态
        InnerSongPageFragment next = pagerAdapter.getPage(position + 1);
        if (next != null) {
            next.clearCurrentSong();
        }

        InnerSongPageFragment prev = pagerAdapter.getPage(position - 1);
        if (prev != null) {
            prev.clearCurrentSong();
        }

        InnerSongPageFragment curr = pagerAdapter.getPage(position);
        if (curr != null) {
            curr.resetPlayback();
        }
    }

    /**
     * Used once after the adapter is set, to start the first page through the same resetPlayback
     * path a swipe uses.
     */
    private void startCurrentPage() {
        InnerSongPageFragment curr = pagerAdapter.getPage(viewPager.getCurrentItem());
        if (curr != null) {
            curr.resetPlayback();
        }
    }

    /**
     * Switches to the loading state first; the content stays invisible until showContent, and on
     * failure only the failure view is shown over it.
     */
    void loadRankData() {
        failureView.setVisibility(View.GONE);
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);

        // A retry after the season info was loaded goes straight to the second stage.
        if (rankBean != null) {
            loadRankingData(rankBean);
            return;
        }


        rankSubscription = PkRankService.requestPkRankInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<PkRankBean>>() {
                    @Override
                    public void call(BaseResponse<PkRankBean> pkBeanBaseResponse) {
                        // A null response shows the default error, while a failed one passes its
                        // server error text to showError.
                        if (pkBeanBaseResponse == null) {
                            showError(null);
                            return;
                        }
                        if (!pkBeanBaseResponse.isSuccess()) {
                            showError(pkBeanBaseResponse.error);
                            return;
                        }

                        rankBean = pkBeanBaseResponse.data;
                        // recordElapsedTime is called right on receipt, before any later
                        // mapCurrentServerTime call on the same bean.
                        rankBean.recordElapsedTime();
                        loadRankingData(rankBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(null);
                    }
                });

    }

    /**
     * Builds only the requests whose results are still missing, so after a partial failure a retry
     * repeats just those; with nothing missing the merged stream completes at once and onCompleted
     * shows the content directly.
     */
    private void loadRankingData(PkRankBean rankBean) {
        List<Observable<?>> tasks = new ArrayList<>();
        // The user rank needs a login; rank_id is parsed to an integer for this call but passed as
        // it is to the ranking list request.
        if (EnvironmentHelper.isLogin() && userRank == null) {
            tasks.add(PkRankService.requestUserRank(EnvironmentHelper.getUserId(),
                    Integer.valueOf(rankBean.rank_id)));
        }
        if (songs == null) {
            // First page of 20 songs; later pages are fetched through loadSongPage.
            tasks.add(PkRankService.requestSongList(page, 20));
        }
        if (rankings == null) {
            // Only the top three rankings are fetched, one per avatar slot.
            tasks.add(PkRankService.requestRankingList(rankBean.rank_id, 1, 3));
        }

        dataSubscription = Observable.merge(tasks.toArray(new Observable[tasks.size()]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object response) {
                        // The merge delivers responses in any order, so each is routed by the
                        // runtime type of its data; failed or data-less responses are dropped and
                        // leave their field null.
                        if (response instanceof BaseResponse) {
                            BaseResponse baseResponse = ((BaseResponse) response);
                            Object value = baseResponse.data;
                            if (!baseResponse.isSuccess() || value == null) {
                                return;
                            }

                            if (value instanceof UserRankBean) {
                                userRank = (UserRankBean) value;
                            } else if (value instanceof PKSongList) {
                                PKSongList songList = (PKSongList) value;
                                // An empty song list is treated as missing: songs stays null and
                                // onCompleted reports an error.
                                if (!CollectionUtil.isEmpty(songList.list)) {
                                    songs = songList.list;
                                }
                            } else if (value instanceof PKRankingList) {
                                PKRankingList rankingList = (PKRankingList) value;
                                // A null ranking list becomes an empty list, so a season without
                                // rankings still counts as loaded and the avatars show
                                // placeholders.
                                rankings = rankingList.list != null ? rankingList.list : Collections.EMPTY_LIST;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Success is judged only after every request finished; e.g. songs loaded
                        // but rankings failed leaves rankings null, the error shows, and a retry
                        // requests only the rankings.
                        if (songs == null || rankings == null) {
                            showError(null);
                            return;
                        }

                        // A logged-out user may go on without a user rank, a logged-in one may
                        // not.
                        if (EnvironmentHelper.isLogin() && userRank == null) {
                            showError(null);
                            return;
                        }

                        showContent(userRank, songs, rankings);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(null);
                    }
                });
    }

    /**
     * The rankBean parameter is the user rank, not the season bean held in the field of the same
     * name.
     */
    private void showContent(UserRankBean rankBean, List<PKSongList.Info> songList,
                             List<PKRankingList.Ranking> rankings) {
        progressView.setVisibility(View.GONE);
        failureView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        setupPager(songList, rankings);
        rankHeader.bind(rankBean);
    }

    /**
     * Runs only once: after the adapter exists, later calls just log and return, so a reload does
     * not rebuild the pager or the avatars.
     */
    private void setupPager(List<PKSongList.Info> songList, List<PKRankingList.Ranking> rankings) {
        if (pagerAdapter != null) {
            if (KGLog.DEBUG) {
                KGLog.debug("PkSongSelectFragment", "refreshSongAndRanking: 已初始化数据，不再初始化");
            }
            return;
        }

        // Fills each avatar from the ranking at the same index; e.g. with two rankings the third
        // slot gets the placeholder, as does any ranking whose avatar URL comes back empty.
        for (int i = 0; i < avatarViews.length; i++) {
            ImageView avatarView = avatarViews[i];
            PKRankingList.Ranking ranking = CollectionUtil.getListItem(rankings, i);
            String avatarUrl = null;
            if (ranking != null) {
                avatarUrl = AvatarUrlHelper.getAvatarUrl(ranking.user_avatar);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(this).load(avatarUrl).placeholder(R.drawable.axt)
                        .transform(new CircleCropTransform(getContext()))
                        .into(avatarView);
            } else {
                avatarView.setImageResource(R.drawable.axt);
            }
        }


        // The load-more runnable always asks for the page after the last successful one.
        pagerAdapter = new InternalPagerAdapter(getChildFragmentManager(),
                new SongPageListener(), new Runnable() {
            @Override
            public void run() {
                loadSongPage(page + 1);
            }
        });
        pagerAdapter.addSongs(songList);
        viewPager.setAdapter(pagerAdapter);

        // Starts the initial page after a 300 ms delay instead of at once; if that page is still
        // not available, nothing starts.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCurrentPage();
            }
        }, 300);
    }

    /**
     * Appends one more page of 20 songs; ignored while a request runs or after the end was
     * reached, and since page only advances on success, a failed request is retried with the same
     * number next time.
     */
    private void loadSongPage(int page) {
        if (loadingSongs || noMoreSongs) {
            return;
        }

        loadingSongs = true;
        songSubscription = PkRankService.requestSongList(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<PKSongList>>() {
                    @Override
                    public void call(BaseResponse<PKSongList> response) {
                        // Cleared on every result so the next load-more call can proceed.
                        loadingSongs = false;
                        if (!response.isSuccess()) {
                            return;
                        }

                        List<PKSongList.Info> songs = null;
                        if (response.data != null) {
                            songs = response.data.list;
                        }

                        PkSongSelectFragment.this.page = page;
                        // A short page marks the end; e.g. 13 songs sets noMoreSongs, while a full
                        // 20 allows another request.
                        noMoreSongs = CollectionUtil.size(songs) < 20;
                        pagerAdapter.addSongs(songs);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingSongs = false;
                    }
                });
    }

    /**
     * Leaves contentView as loadRankData set it, hidden behind the failure view; a blank message
     * falls back to the default retry text.
     */
    private void showError(String msg) {
        progressView.setVisibility(View.GONE);
        failureView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(msg)) {
            failureView.setText(msg);
        } else {
            failureView.setText("加载失败，轻触屏幕重试");
        }
    }

    /**
     * Only the square button is handled here: it opens the square and reports the click.
     */
    public void handleClick(View view)
    {
        if (DisplayUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.fpq:
                NavigationUtils.startPkSquare();
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SELECT_PAGE_CLICK).addParam("svar1", "歌神广场"));
                break;
        }
    }

    /**
     * Same as onResume: re-applies the volume and restarts auto play on the current page, but only
     * once the pager exists and no song has been selected.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        PkSongUtils.adjustSecondPlayerVolume();
        if (pagerAdapter != null && selectedSong == null) {
            InnerSongPageFragment page = pagerAdapter.getPage(viewPager.getCurrentItem());
            if (page != null) {
                page.startAutoPlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PkSongUtils.adjustSecondPlayerVolume();

        if (pagerAdapter != null && selectedSong == null) {
            InnerSongPageFragment page = pagerAdapter.getPage(viewPager.getCurrentItem());
            if (page != null) {
                page.startAutoPlay();
            }
        }
    }

    /**
     * Pauses a running preview, then stopPlayback cancels the page's delayed play and stops the
     * secondary player while the page is hidden.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
            // 暂停
            PlaybackServiceUtil.pauseKGSecondPlayer();
        }
        stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
            // 暂停
            PlaybackServiceUtil.pauseKGSecondPlayer();
        }
        stopPlayback();
    }

    /**
     * Shared by both pause hooks; the current page's delayed play is cancelled before the
     * secondary player is stopped.
     */
    private void stopPlayback() {
        if (pagerAdapter != null) {
            InnerSongPageFragment page = pagerAdapter.getPage(viewPager.getCurrentItem());
            if (page != null) {
                page.cancelDelayPlay();
            }
        }
        PlaybackServiceUtil.stopKGSecondPlayer();
    }

    /**
     * Called by EventBus on the main thread for each posted UserRankBean; only the header is
     * rebound, and userRank keeps its value.
     */
    public void onEventMainThread(UserRankBean rankBean) {
        if (rankHeader != null) {
            rankHeader.bind(rankBean);
        }
    }

    /**
     * Ends the in-flight requests, stops the secondary player and detaches the player listener and
     * EventBus registration set up in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.unsubscribe(
                rankSubscription,
                dataSubscription,
                songSubscription);

        rankHeader.unregisterLoginReceiver();

        PlaybackServiceUtil.stopKGSecondPlayer();
        PlaybackServiceUtil.setKGSecondPlayerListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both hooks return false, turning off sliding and the playing bar for this page.
     */
    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }


    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    /**
     * Callbacks from the playback service; each posts its view work to the UI thread with
     * runOnUiThread before touching the pager.
     */
    private final PlaybackCallback playbackListener = new PlaybackCallback() {
        @Override
        public void onCompletion() throws RemoteException {
            super.onCompletion();
            if (KGLog.DEBUG) {
                KGLog.debug("PkSongSelectFragment", "onCompletion: ");
            }

            // On completion the page's list is redrawn and the page is told its song ended.
            PkSongSelectFragment.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InnerSongPageFragment page = pagerAdapter.getPage(viewPager.getCurrentItem());
                    if (page != null && page.adapter != null) {
                        page.adapter.notifyDataSetChanged();
                        page.notifySongCompleted();
                    }
                }
            });
        }

        @Override
        public void onPrepared() throws RemoteException {
            super.onPrepared();
            if (KGLog.DEBUG) {
                KGLog.debug("PkSongSelectFragment", "onPrepared: ");
            }

            refreshCurrentPage();
        }

        @Override
        public void onPause() throws RemoteException {
            super.onPause();
            if (KGLog.DEBUG) {
                KGLog.debug("PkSongSelectFragment", "onPause: ");
            }

            refreshCurrentPage();
        }

        // Redraws the current page's list so its play state follows the player; skipped until the
        // pager exists.
        private void refreshCurrentPage() {
            PkSongSelectFragment.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pagerAdapter != null) {
                        InnerSongPageFragment page = pagerAdapter.getPage(viewPager.getCurrentItem());
                        if (page != null && page.adapter != null) {
                            page.adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    /**
     * Selection state read and set by code outside this class; setSelectedSong bypasses the click
     * handling below.
     */
    public boolean isAutoSelect() {
        return autoSelect;
    }

    public PKSongList.Info getSelectedSong() {
        return selectedSong;
    }

    public void setSelectedSong(PKSongList.Info song) {
        selectedSong = song;
    }

    /**
     * Creates song pages bound to this fragment and handles the PK and preview buttons they
     * report.
     */
    public class SongPageListener implements InnerSongPageFragment.OnSongClickListener {

        public InnerSongPageFragment createPage() {
            InnerSongPageFragment f = new InnerSongPageFragment();
            // Each page gets this fragment and this listener as its host.
            f.setHost(PkSongSelectFragment.this, this);
            return f;
        }

        @Override
        public void onSongClick(View view, InnerSongPageFragment page, List<PKSongList.Info> songList) {
            if (DisplayUtil.isFastClick()) {
                return;
            }

            // Clicks from a page not currently visible to the user are ignored.
            if (!page.getUserVisibleHint()) {
                return;
            }

            // Any accepted click ends auto selection.
            autoSelect = false;

            final PKSongList.Info song = (PKSongList.Info) view.getTag();
            switch (view.getId()) {
                case R.id.g62: { // pk按钮
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PK_SELECT_PAGE_CLICK)
                            .addParam("svar1", "pk按钮"));

                    // Before a PK, any preview and the main player are paused.
                    if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
                        PlaybackServiceUtil.pauseKGSecondPlayer();
                        page.adapter.notifyDataSetChanged();
                    }
                    if (PlaybackServiceUtil.isPlaying()) {
                        PlaybackServiceUtil.pause();
                    }

                    // Season window check in milliseconds: start_time and end_time are seconds, so
                    // e.g. 1000 becomes 1000000 before the comparison with the mapped server time.
                    long currentTime = rankBean.mapCurrentServerTime();
                    long startAt = rankBean.start_time * 1000L;
                    long endAt = rankBean.end_time * 1000L;
                    if (currentTime < startAt || currentTime > endAt) {
                        ToastUtils.showToast(getContext(), "新赛季还没开始，敬请期待");
                        break;
                    }

                    // Only the hour before the first colon counts: e.g. start "09:30" and end
                    // "21:00" give 9 and 21, so play is allowed from hour 9 through hour 20 and
                    // minutes are ignored; an unparsable value becomes 0.
                    int gameStartHour = NumberFormatUtils.parseInt(CollectionUtil.getArrayItem(rankBean.game_start_time
                            .split(":"), 0), 0);
                    int gameEndHour = NumberFormatUtils.parseInt(CollectionUtil.getArrayItem(rankBean.game_end_time
                            .split(":"), 0), 0);
                    int hour = DateUtils2.getHourOfDay(currentTime);
                    if (hour < gameStartHour || hour >= gameEndHour) {
                        String message = String.format("%s到%s才能玩，快去休息吧",
                                rankBean.game_start_time, rankBean.game_end_time);
                        ToastUtils.showToast(getContext(), message);
                        break;
                    }

                    // 跳转登录
                    if (!EnvironmentHelper.isLogin()) {
                        NavigationUtils.startLogin(PkSongSelectFragment.this, "pk");
                        break;
                    }

                    if (PkSongUtils.isCopyrightLocked(song) || PkSongUtils.isTrialQuality(song)) {
                        UserRankBean userRankBean = userRank;
                        // The launch data comes from the song's album info; the climax times are
                        // parsed from strings into longs.
                        PkInfoBean info = new PkInfoBean();
                        info.hash = song.album_info.getAudio_info().getHash();
                        info.songName = song.song_name;
                        info.singerName = song.album_info.getBase().getAuthor_name();
                        info.coverUrl = song.getCover();
                        info.songId = song.song_id;
                        info.climaxStartTime = Long.parseLong(song.album_info.getClimax_info().start_time);
                        info.climaxEndTime = Long.parseLong(song.album_info.getClimax_info().end_time);
                        KtvNavigator.startPk(getContext(), new Bundle(), rankBean.rank_id, rankBean.match_waint_time, userRankBean, info);
                    } else {
                        String text = "该歌曲暂无版权，试试\n别的吧";
                        ToastUtils.showToast(KGApplication.getContext(), text);
                    }
                } break;

                case R.id.g63: { // 试听按钮
                    // Tapping the preview button of the song already selected toggles it: pause
                    // while playing, resume when prepared, otherwise play from the start.
                    if (song == selectedSong) {
                        if (!PkSongUtils.checkPlayable(song)) {
                            break;
                        }

                        if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
                            // 暂停
                            PlaybackServiceUtil.pauseKGSecondPlayer();
                        } else if (PlaybackServiceUtil.isKGSecondPlayerPrepared()) {
                            // 恢复
                            PlaybackServiceUtil.startKGSecondPlayer();
                        } else {
                            playSong(page, selectedSong);
                        }
                        page.adapter.notifyDataSetChanged();
                        break;
                    }

                    // Choosing a different song pauses the current preview, marks the new song
                    // selected and redraws before the playable check, so an unplayable song is
                    // still shown selected but not played.
                    if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
                        PlaybackServiceUtil.pauseKGSecondPlayer();
                    }

                    selectedSong = song;
                    page.adapter.notifyDataSetChanged();
                    if (!PkSongUtils.checkPlayable(song)) {
                        break;
                    }

                    playSong(page, selectedSong);
                } break;
            }
        }

        /**
         * Plays only if a wrapper could be built and the data source was accepted, then re-applies
         * the volume; otherwise shows the retry toast.
         */
        private void playSong(InnerSongPageFragment page, PKSongList.Info song) {
            KGMusicWrapper musicWrapper = PkSongUtils.toMusicWrapper(song);
            if (musicWrapper != null) {
                PlaybackServiceUtil.setKGSecondPlayerDataSource(musicWrapper);
                if (PlaybackServiceUtil.isKGSecondPlayerSetDataSourceSuccess()) {
                    PlaybackServiceUtil.startKGSecondPlayer();
                    PkSongUtils.adjustSecondPlayerVolume();
                    return;
                }
            }
            ToastUtils.showToast(getContext(), "播放失败，请稍后重试");
        }
    }
}
