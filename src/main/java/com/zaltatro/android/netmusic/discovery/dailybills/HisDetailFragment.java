/*
 * Shows a daily recommended song list under a collapsible header. In onActivityCreated it reads
 * the arguments, checks the network, fetches the recommendation list on an IO thread, turns each
 * entry into a KGSong, queries fee status to flag and filter the songs, and then fills the
 * SongListAdapter on the main thread. The header shows today's date and a cover picked by day of
 * year, and the title bar takes a colour derived from that cover. As the list scrolls, the header
 * fades out and the title bar fades in. Header buttons download all songs, toggle a favourite
 * playlist named after today's date, and play from the first song. A broadcast receiver,
 * registered in onActivityCreated and unregistered in onDestroyView, keeps the rows, the favourite
 * button and the scan state current.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.RecommendListResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.KGPullListDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.ViewAnimUtils;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.MarqueeTextView;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.util.BitmapColorUtils;
import com.zaltatro.android.netmusic.bills.special.superior.widget.SpecialFunctionTextView;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeRequestInfo;
import com.zaltatro.common.fees.query.entity.FeeResource;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;
import com.zaltatro.common.fees.query.protocol.FeeQueryProtocol;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.musicfees.mediastore.entity.QueryOptions;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.framework.avatar.protocol.search.AvatarProtocol;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.lifecycle.event.FragmentEvent;
import com.zaltatro.framework.musicfees.FeeStatusHelper;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.block.PayBlockChecker;
import com.zaltatro.framework.musicfees.ui.intercept.type.PayTypeChecker;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.PlayKeyBuilder;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.SourceTraceTask;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 每日歌单推荐
 */
@PageId(641187264)
public class HisDetailFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Zero-height header added to the list in setupViews; it makes the list report one header
     * view, so every row position is shifted by getHeaderViewsCount() before it is used as an
     * adapter index.
     */
    private View spacerView;
    KtvScrollableLayout scrollLayout;
    ImageView coverImage;
    MarqueeTextView titleText;
    TextView descriptionText;
    SpecialFunctionTextView favoriteButton;
    SpecialFunctionTextView downloadButton;
    SpecialFunctionTextView playButton;
    View headerView;
    TextView dayText;
    TextView yearText;
    TextView monthText;
    /**
     * Gates cover loading: loadCover does nothing while this is non-empty, so only the first song
     * that reaches loadCover triggers a cover load. The image actually shown comes from
     * pickCoverUrl, not from this value.
     */
    String coverUrl;
    String dateKey;
    String historyName;
    SongListAdapter adapter;
    View loadingView;
    View errorView;
    View emptyView;
    PopDialog popDialog;
    /**
     * Pending background work that derives the theme colour. applyThemeColor unsubscribes it
     * before starting a new one, so only the latest bitmap's colour reaches the title bar.
     */
    private volatile Subscription themeSubscription;
    /**
     * Last colour computed from the cover bitmap; written on the main thread in applyThemeColor's
     * subscriber.
     */
    private int themeColor;
    private View contentContainer;
    private final String instanceTag = String.valueOf(this.hashCode());
    /**
     * Adapter index of the row last started or toggled by a tap; -1 until the first tap.
     */
    int playingPosition = -1;
    /**
     * Adapter index of the row whose progress indicator was last made visible, so the next tap can
     * hide it again.
     */
    private int lastClickedPosition = 0;
    /**
     * Set by every row tap and cleared by the next metachanged broadcast, which then refreshes the
     * rows a second time.
     */
    private boolean pendingRefresh = false;
    /**
     * Despite its name, this becomes true once any loaded song passes all three download checks in
     * fetchRecommendSongs. No shown code resets it, so after a retry it stays true. When it is
     * false, the download button shows the not-downloadable icon and a click only shows a toast.
     */
    private boolean downloadUnsupported = false;

    /**
     * Returning false keeps the delegate framework from building an options menu for this page.
     */
    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ku, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here, but data loading waits for onActivityCreated. That order matters
        // because loadData uses scrollLayout and the state views that setupViews assigns.
        setupViews();
    }

    /**
     * The order of these steps matters. The delegates must be enabled before initDelegates creates
     * them, and getTitleDelegate and getKGPullListDelegate return nothing usable until then.
     * setupAdapter needs the list view from the pull-list delegate, and findStateViews must run
     * before any showStateView call.
     */
    private void setupViews() {
        setupListDelegate();
        initDelegates();
        setupTitle();
        bindViews();
        setupAdapter();
        findStateViews();
        // 滚动容器初始化
        scrollLayout = (KtvScrollableLayout) findViewById(R.id.dlw);
        scrollLayout.setHandleCancalCus(true);
        // Lets the scroll layout forward scrolling to the song list once the header has fully
        // collapsed, by always pointing at the current list view of the pull-list delegate.
        scrollLayout.getHelper().setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return getKGPullListDelegate().getListView();
            }
        });

        int originHeight = DisplayUtil.dpToPx(getContext(), 300.f);
        int tabLayout = (int) getContext().getResources().getDimension(R.dimen.nw);
        // Despite its name, this holds the status bar height, which is subtracted so the collapsed
        // header stops just below the status bar.
        int scrollViewHeight = DisplayUtils.getStatusBarHeight(getContext());

        //maxy 为界面可滑动距离
        scrollLayout.setMaxY(originHeight - tabLayout - scrollViewHeight , true);
        scrollLayout.setOnScrollListener(new KtvScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY, int restMaxY) {
                // The constant equals 1, so the header's alpha is simply 1 minus the scroll
                // fraction.
                final float HALF = 1.0f;
                // Fraction of the collapsible distance already scrolled, from 0 to 1. With maxY
                // 684 and currentY 342 it is 0.5: header alpha 0.5, title alpha 0.5 and title
                // background alpha 127. At currentY 0 the header is opaque and the title bar is
                // fully transparent. When maxY is 0, the float division gives NaN or infinity
                // rather than throwing.
                float percent = currentY / (float) maxY;
                headerView.setAlpha(HALF - percent);
                getTitleDelegate().getTitleView().setAlpha(percent);
                // Scales the fraction to the 0–255 alpha range. This is the only place the title
                // background becomes visible again after applyThemeColor and setupTitle set it to
                // 0.
                getTitleDelegate().setBackgroundAlpha((int) (percent * 0xFF));
            }
            @Override
            public void onAction(MotionEvent event, int currentY, int maxY, int restMaxY) {
            }
        });
        // 列表头部占位视图
        spacerView = new View(getContext());
        // Zero height: the header exists only to occupy one header slot in the list, not to take
        // up space.
        spacerView.setMinimumHeight(DisplayUtils.dpToPx(0.0F));
        getKGPullListDelegate().addHeaderView(spacerView);
        // No "load more" footer, because the whole recommendation list arrives in one response.
        getListDelegate().setFooterEnabled(false);
    }

    /**
     * Enables the delegates this page uses; the list callbacks below carry the row tap behaviour.
     */
    private void setupListDelegate() {
        // 1. 播放模式代理 - 处理播放相关功能
        enablePlayModeDelegate();
        enableTitleDelegate();
        // 2. 生命周期代理 - 处理页面生命周期管理
        enableRxLifeDelegate();
        // 3. 列表代理 - 处理歌曲列表展示
        enableKGPullListDelegate(new KGPullListDelegate.ListItemListener() {
            // 歌曲点击回调：播放/暂停歌曲
            @Override
            public void onItemClick(ListView listview, View view, int position, long l) {
                // Three gates are checked first. A song that has neither a downloaded cache file
                // nor a local file is refused when there is no network or the app is offline, and
                // asks for confirmation when a traffic warning is due. A song with a local copy
                // skips those checks and falls through to normal playback.
                boolean hasNetwork = DisplayUtils.isNetworkAvailable(getApplicationContext());
                boolean isOnline = EnvManager.isOnline();
                boolean wifiPlayOnly = SettingsManager.getInstance().isWifiOnly();
                // 网络状态校验逻辑
                if (!hasNetwork || !isOnline || wifiPlayOnly) {
                    // List positions include the spacer header. With one header view, tapping list
                    // position 3 gives adapter index 2.
                    int index = position - listview.getHeaderViewsCount();
                    if (index < adapter.getCount()) {
                        KGSong clickedSong = adapter.getSong(index);
                        if (clickedSong == null) return;

                        // 如果点击的是正在播放的歌曲，执行暂停操作并返回
                        if (PlaybackServiceUtil.comparePlaySongAndInputSong(clickedSong)
                                && PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                            return;
                        }

                        boolean isLocal = clickedSong.hasLocalFile();
                        // A cache type of -1 from the download volumes, together with no local
                        // file, means the song can only be streamed, so the network checks below
                        // apply.
                        if (KGSongDao.getDownloadFileCacheType(clickedSong,
                                VolumeUtils.getDownloadVolumes(getApplicationContext())) == -1
                                && !isLocal) {
                            // 没有本地缓存且无网络：提示无网络
                            if (!hasNetwork) {
                                showToast(R.string.bx5);
                                return;
                            }
                            // 离线模式提示
                            if (!isOnline) {
                                DisplayUtils.showOfflineTip(getContext());
                                return;
                            }
                            // 需要用户确认播放（流量提醒）
                            if (DisplayUtils.needTrafficConfirm(getContext())) {
                                DisplayUtils.showTrafficConfirm(getContext(), "继续播放");
                                return;
                            }
                        }
                    }
                }

                // 执行歌曲播放/暂停逻辑
                int index = position - listview.getHeaderViewsCount();
                if (index < adapter.getCount()) {
                    final KGSong song = adapter.getSong(index);

                    // Debug builds only: clearing coverUrl makes loadCover run again for the
                    // tapped song, so each tap exercises the cover lookup.
                    if (KGLog.DEBUG) {
                        coverUrl = "";
                        loadCover(song);
                    }

                    // 刷新列表
                    notifyDataSetChanged(adapter);

                    // 处理播放状态切换
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        } else {
                            PlaybackServiceUtil.play();
                        }
                        playingPosition = index;
                    } else {
                        // 处理播放动画与状态更新
                        if (playingPosition == index && PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                            // 播放场景：更新动画效果
                            View listItem = listview.getChildAt(
                                    index - listview.getFirstVisiblePosition() + listview.getHeaderViewsCount());
                            if (listItem == null) listItem = view;
                            ViewAnimUtils.startPlayAnimation(getApplicationContext(), listItem,
                                    new ViewAnimUtils.Callback() {
                                @Override
                                public void onAnimationEnd() {
                                    PlaybackServiceUtil.play();
                                }
                            });
                        } else {
                            // 其他场景：更新加载状态
                            View lastClickedView = getListDelegate().getListView().getChildAt(
                                    lastClickedPosition - listview.getFirstVisiblePosition() + listview.getHeaderViewsCount());
                            if (lastClickedView != null && lastClickedView.findViewById(android.R.id.progress) != null) {
                                lastClickedView.findViewById(android.R.id.progress).setVisibility(View.INVISIBLE);
                            }
                            if (view.findViewById(android.R.id.progress) != null) {
                                view.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
                            }
                            lastClickedPosition = index;

                            if (song != null) {
                                // Same adapter-to-child conversion as above; falls back to the
                                // tapped view when the computed child is not on screen.
                                View listItem = listview.getChildAt(
                                        index - listview.getFirstVisiblePosition() + listview.getHeaderViewsCount());
                                if (listItem == null) listItem = view;
                                ViewAnimUtils.startPlayAnimation(getApplicationContext(), listItem,
                                        new ViewAnimUtils.Callback() {
                                    @Override
                                    public void onAnimationEnd() {
                                        // 构建播放列表并启动播放
                                        final KGSong[] songs = adapter.getSongs();
                                        if (songs != null && songs.length > 0) {
                                            // Registers a playback trace key from the tapped
                                            // song's hash and play source before playback starts,
                                            // so the play can be attributed to it.
                                            PlaybackTraceTask.registerKey(PlayKeyBuilder.build(
                                                    songs[index].getHash(), "", songs[index].getPlaySource()));
                                            if (songs.length > index && songs[index] != null) {
                                                // Marks only the tapped song as chosen by the user;
                                                // the other queued songs keep their flag unchanged.
                                                songs[index].setPlayByUser(true);
                                            }
                                            KGMusic[] musics = new KGMusic[songs.length];
                                            for (int i = 0; i < songs.length; i++) {
                                                musics[i] = songs[i].toKGMusic();
                                            }
                                            Initiator initiator = Initiator.create(getPageKey());
                                            // -3L is passed through to the playback service
                                            // unchanged; the music fees delegate lets playback
                                            // handle paid songs.
                                            PlaybackServiceUtil.playSongList(getContext(), musics,
                                                    index, -3L, initiator, getContext().getMusicFeesDelegate());
                                        }
                                    }
                                });
                                // Recorded right away, not when the animation ends, so a quick
                                // second tap on the same row already sees it as the playing
                                // position.
                                playingPosition = index;
                            }
                        }
                    }
                }
                // Requests one extra adapter refresh on the next track-change broadcast, because
                // the player's state only changes after this method returns.
                pendingRefresh = true;
            }

            @Override
            public void onItemSelected(int position) {
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onMenuItemClick(final MenuItem item, int position, View view) {
            }
        });
    }

    /**
     * The title bar starts fully transparent, immersive, with white text (-1 is the colour int
     * 0xFFFFFFFF) and alpha 0. The scroll listener raises the alpha as the header collapses.
     */
    private void setupTitle() {
        getTitleDelegate().setBackgroundAlpha(0);
        getTitleDelegate().setImmersive(true);
        getTitleDelegate().applyImmersiveStyle();
        getTitleDelegate().setRightButtonVisible(false);
        getTitleDelegate().setSearchButtonVisible(false);
        getTitleDelegate().setTitle("每日推荐");
        getTitleDelegate().setTitleColor(-1);
        getTitleDelegate().setTitleAlpha(0.f);
    }

    private void bindViews() {
        coverImage = (ImageView) findViewById(R.id.fd0);
        titleText = (MarqueeTextView) findViewById(R.id.ha);
        descriptionText = (TextView) findViewById(R.id.hb);
        favoriteButton = (SpecialFunctionTextView) findViewById(R.id.fd7);
        favoriteButton.setOnClickListener(this);
        downloadButton = (SpecialFunctionTextView) findViewById(R.id.fd6);
        downloadButton.setOnClickListener(this);
        playButton = (SpecialFunctionTextView) findViewById(R.id.ayp);
        playButton.setOnClickListener(this);
        favoriteButton.setText("收藏");
        favoriteButton.setTextColor(getResources().getColor(R.color.a23));
        favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.daf));
        downloadButton.setText("下载");
        downloadButton.setTextColor(getResources().getColor(R.color.a23));
        downloadButton.setImageDrawable(getResources().getDrawable(R.drawable.da8));
        playButton.setText("播放");
        playButton.setTextColor(getResources().getColor(R.color.a23));
        playButton.setImageDrawable(getResources().getDrawable(R.drawable.dav));
        headerView = findViewById(R.id.fd1);
        dayText = (TextView) findViewById(R.id.fd2);
        yearText = (TextView) findViewById(R.id.fd3);
        monthText = (TextView) findViewById(R.id.fd4);
        // Expects a dash-separated date with at least three fields: field 2 goes to the large day
        // number and fields 1 and 0 form the "month.year" line. An empty string leaves the date
        // views unset; a string with fewer than three fields would throw on parts[2].
        String currentDate = DateUtils2.getTodayDate();
        if (!TextUtils.isEmpty(currentDate)) {
            String[] parts = currentDate.split("-");
            dayText.setText(parts[2]);
            monthText.setText(parts[1] + "." + parts[0]);
            yearText.setText(DateUtils2.getDateText(Calendar.getInstance()));
            // Only the two numeric date views get the number typeface; the text line from
            // getDateText keeps its default font.
            Typeface typeface = FontManager.getInstance().getNumberTypeface();
            dayText.setTypeface(typeface);
            monthText.setTypeface(typeface);
        }

        String name = "根据宝宝的喜好推荐，每天6:00更新";
        String description;
        // With no baby profile, the title is the plain daily-recommendation text and the default
        // subtitle stays. With a profile but an empty nickname, a fixed fallback name is used for
        // both lines. Otherwise the nickname prefixes the title.
        if (ChildManager.getInstance().babyInfo == null) {
            description = "每日推荐";
        } else {
            String userName = ChildManager.getInstance().babyInfo.getNickname();
            if (TextUtils.isEmpty(userName)) {
                userName = "孕妈";
                name = "根据孕妈的喜好推荐，每天6:00更新";
            }
            description = userName + "的每日推荐";
        }

        descriptionText.setText(name);
        titleText.setText(description);
        // false requests light status bar icons, which suit the dark cover behind the transparent
        // title bar.
        ActivityStatusUtil.setStatusBarDarkText(getActivity(), false);

    }

    /**
     * Runs only while coverUrl is empty. A song with its own cover URL triggers loading at once.
     * Otherwise the singer and album images are looked up on an IO thread, and coverUrl is set
     * only when that lookup returns a non-empty URL, so a failed lookup leaves the next call free
     * to try again.
     */
    private void loadCover(final KGSong song) {
        if (TextUtils.isEmpty(coverUrl)) {
            // 歌曲自带封面时直接使用
            if (!TextUtils.isEmpty(song.getCoverUrl())) {
                coverUrl = song.getCoverUrl();
                loadCoverImage();
            } else {
                // 否则从网络获取图片地址
                rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        boolean logEnabled = KGLog.DEBUG;
                        if (logEnabled) {
                           KGLog.debug("hisdetail", "load Url form Network " );
                        }
                        AvatarResponse response = null;
                        try {
                            // A failed request is caught and logged, so the chain continues with a
                            // null response and yields an empty string instead of an error.
                            response = new AvatarProtocol().request(song.getHash(), song.getSingerName(),
                                    song.getMixId());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        String url = "";
                        if (response != null) {
                            // Prefers the first singer image that has a URL, then the first album
                            // image; anything else returns "", which the subscriber ignores.
                            if (response.singerImages != null && response.singerImages.size() > 0
                                    && !TextUtils.isEmpty(response.singerImages.get(0).getAvatarUrl())) {
                                url = response.singerImages.get(0).getAvatarUrl();
                            } else if (response.albumImages != null && response.albumImages.size() > 0
                                    && !TextUtils.isEmpty(response.albumImages.get(0).getImageUrl())) {
                                url = response.albumImages.get(0).getImageUrl();
                            }
                        }
                        return url;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        boolean logEnabled = KGLog.DEBUG;
                        if (logEnabled) {
                            KGLog.debug("hisdetail_recomm", "获取url:" + url);
                        }
                        if (!TextUtils.isEmpty(url)){
                            coverUrl = url;
                            loadCoverImage();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KGLog.error("hisdetail", throwable);
                    }
                });
            }
        }
    }

    /**
     * Fixed set of 20 header images rotated by day of year in pickCoverUrl.
     */
    static final String[] coverUrls = new String[] {
            "http://images.example/commendpic/20201013/20201013143706180784.png",
            "http://images.example/commendpic/20201013/20201013143816948829.png",
            "http://images.example/commendpic/20201013/20201013143848690910.png",
            "http://images.example/commendpic/20201013/20201013143904148967.png",
            "http://images.example/commendpic/20201013/20201013143920799917.png",
            "http://images.example/commendpic/20201013/20201013143937204183.png",
            "http://images.example/commendpic/20201013/20201013144022526078.png",
            "http://images.example/commendpic/20201013/20201013144043705053.png",
            "http://images.example/commendpic/20201013/20201013144126165723.png",
            "http://images.example/commendpic/20201013/20201013144147266698.png",
            "http://images.example/commendpic/20201013/20201013144204489844.png",
            "http://images.example/commendpic/20201013/20201013144236953015.png",
            "http://images.example/commendpic/20201013/20201013144401562402.png",
            "http://images.example/commendpic/20201013/20201013144421359434.png",
            "http://images.example/commendpic/20201013/20201013144448723725.png",
            "http://images.example/commendpic/20201013/20201013144525320091.png",
            "http://images.example/commendpic/20201013/20201013144543937282.png",
            "http://images.example/commendpic/20201013/20201013144558873476.png",
            "http://images.example/commendpic/20201013/20201013144613551540.png",
            "http://images.example/commendpic/20201013/20201013144630398503.png"
    };

    private String pickCoverUrl() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Day of year runs from 1 to 366, so the index cycles through all 20 entries. Day 45 gives
        // 45 % 20 = 5, the sixth URL; day 20 gives 0, the first. Every user sees the same cover on
        // a given local day.
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int index = dayOfYear % coverUrls.length;
        return coverUrls[index];
    }

    /**
     * Loads as a Bitmap so the colour extraction in applyThemeColor can read pixels. The default
     * header drawable serves as both placeholder and error image.
     */
    private void loadCoverImage() {
        Glide.with(getContext()).load(pickCoverUrl()).asBitmap()
                .placeholder(com.zaltatro.common.R.drawable.special_playlist_head_bg_default)
                .error(com.zaltatro.common.R.drawable.special_playlist_head_bg_default)
                .listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String s, com.bumptech.glide.request.target.Target<Bitmap> target, boolean
                            isFirstResource) {
                        // On failure the title bar falls back to a fixed drawable, and the theme
                        // colour comes from the decoded default drawable instead of the network
                        // image.
                        getTitleDelegate().setBackgroundResource(R.drawable.aly);
                        applyThemeColor(BitmapFactory.decodeResource(getResources(),
                                com.zaltatro.common.R.drawable.special_playlist_head_bg_default));
                        coverImage.setImageResource(com.zaltatro.common.R.drawable.special_playlist_head_bg_default);
                        // Returning false lets Glide go on to show the error drawable in the
                        // target.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, String s, com.bumptech.glide.request.target.Target<Bitmap> target, boolean
                            isFromMemoryCache, boolean isFirstResource) {
                        // Because this listener returns false, the target below also receives the
                        // bitmap and calls applyThemeColor again. The second call unsubscribes the
                        // first call's pending colour work, so only one colour is applied.
                        applyThemeColor(bitmap.copy(bitmap.getConfig(), true));
                        return false;
                    }
                }).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        if (coverImage != null) {
                            // copy(config, true) gives the colour work its own mutable bitmap,
                            // separate from the one set on coverImage.
                            applyThemeColor(bitmap.copy(bitmap.getConfig(), true));
                            coverImage.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Synchronized so two quick calls, such as the listener and the target above, cannot both see
     * and replace the old subscription at the same time. The colour and the header bitmap are
     * computed on an IO thread; the title bar is updated on the main thread.
     */
    private synchronized void applyThemeColor(final Bitmap bitmap) {
        if (bitmap == null) return;

        if (themeSubscription != null && !themeSubscription.isUnsubscribed()) {
            themeSubscription.unsubscribe();
            themeSubscription = null;
        }

        // The header bitmap is sized to the screen width and the title bar height, and it is
        // stored in a field so onDestroyView can recycle it.
        themeSubscription = rx.Observable.just(bitmap).map(new Func1<Bitmap, Integer>() {
            @Override
            public Integer call(Bitmap bmp) {
                int color = BitmapColorUtils.getThemeColor(bmp);
                if (KGLog.DEBUG) {
                    KGLog.print("hisdetail_themeColor:" + color);
                }
                blurredBitmap = BitmapColorUtils.createHeaderBitmap(bitmap,
                        DisplayUtils.getScreenWidth(getContext()),
                        (int) getResources().getDimension(R.dimen.nw));
                return color;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer themeColor) {
                // The parameter shadows the field, hence the explicit HisDetailFragment.this when
                // storing it.
                if (themeColor != null) {
                    HisDetailFragment.this.themeColor = themeColor.intValue();
                    // 更新标题栏背景
                    if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(themeColor);
                        getTitleDelegate().setBackgroundDrawable(gradientDrawable);
                        // Resets the title background to transparent. It becomes visible again
                        // only through the scroll listener, at an alpha matching the current
                        // scroll fraction.
                        getTitleDelegate().setBackgroundAlpha(0);  // 设置透明度
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the header bitmap built in applyThemeColor; setting it to null lets
        // applyThemeColor's subscriber skip its check after this point.
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        // 注销广播
        unregisterReceiver(musicChangeReceiver);
    }
    /**
     * The adapter shows at most 400 songs, with the per-row menu and favourite icon hidden. Its
     * data comes only from setData in fetchRecommendSongs.
     */
    private void setupAdapter() {
        adapter = new SongListAdapter(
                this,
                false,
                null,
                getListDelegate().getListController(),
                null,
                ListSelectionUtils.getSelectMode(getContext()),
                SongListAdapter.MODE_NORMAL.shortValue()
        );
        adapter.disableUpdate();
        adapter.setMaxSize(400);
        adapter.setFavEnabled(false);
        adapter.hideMenu();
        adapter.setAuthorMode(true);
        // Each tap on a song's heart flips that single song in favourites. This is separate from
        // toggleFavorite, which saves the whole list as a playlist.
        adapter.setFavCallback(new SongListAdapter.OnFavClickListener() {
            @Override
            public void onFavClick(KGSong song) {
                FavoriteManager.getInstance().toggleFavorite(getPageKey(), song.toKGMusic(), "",
                        getContext().getMusicFeesDelegate());
            }
        }, new SongListAdapter.OnFavFilter() {
            @Override
            public boolean accept(KGSong song) {
                // A song counts as a favourite if FavoriteManager knows its mix id, hash and audio
                // id together.
                return FavoriteManager.getInstance().isFavorite(song.getMixId(), song.getHash(), song.getAudioId());
            }

            public boolean isFavorite(KGSong song) {
                return accept(song);
            }
        });
        getKGPullListDelegate().getListView().setAdapter(adapter);
    }

    /**
     * 初始化加载、错误、空状态视图
     * <p>
     * 该方法负责绑定不同状态下显示的视图，并设置点击事件。
     * 这些视图用于在数据加载过程中或出现问题时提供反馈给用户。
     */
    private void findStateViews() {
        // 加载中状态视图
        loadingView = findViewById(R.id.c5t);
        // 加载失败状态视图
        errorView = findViewById(R.id.d4j);
        // 无数据状态视图
        emptyView = findViewById(com.zaltatro.common.R.id.common_empty);
        // The empty-state label is styled once here and stays visible inside emptyView; whether it
        // shows is decided by emptyView's visibility.
        TextView emptyText = (TextView) findViewById(com.zaltatro.android.child.R.id.dgt);
        emptyText.setText("暂无推荐歌曲，请稍后再试");
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        emptyText.setTextColor(getResources().getColor(R.color.skin_date_unselected_text));
        emptyText.setVisibility(View.VISIBLE);
        // 状态视图容器
        contentContainer = findViewById(R.id.c01);
        // 点击错误视图重新加载
        errorView.setOnClickListener(this);
    }
    /**
     * 显示指定的状态视图，并隐藏其他所有状态视图
     *
     * @param view 要显示的状态视图
     *             此方法用于在特定状态下（如加载中、错误、空结果等）更新UI，以便用户能够看到相应的视图
     */
    private void showStateView(View view) {
        // Views other than the one requested are hidden, and the shared container is shown.
        // Showing loadingView during a load therefore removes any leftover error or empty view.
        if (loadingView != view) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != view) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != view) {
            emptyView.setVisibility(View.GONE);
        }
        contentContainer.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏指定的状态视图，并根据剩余视图的可见性调整内容容器的可见性
     *
     * @param view 要隐藏的状态视图
     */
    private void hideStateView(View view) {
        view.setVisibility(View.GONE);
        // The container is hidden only when none of the three state views is visible. After a
        // successful load, loading and error are hidden and the container goes away, unless
        // emptyView is shown afterwards.
        if (!(loadingView.getVisibility() == View.VISIBLE ||
                errorView.getVisibility() == View.VISIBLE ||
                emptyView.getVisibility() == View.VISIBLE)) {
            contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the views set up there exist. Arguments are read first; the
        // receiver is registered last and unregistered in onDestroyView.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        loadData();
        registerMusicReceiver(this, musicChangeReceiver);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Requires the fragment to have been given an arguments bundle; with a null bundle this
        // line throws. Missing keys leave the fields null.
        dateKey = bundle.getString("KEY_DATE");
        historyName = bundle.getString("KEY_HISTORY_NAME");
    }

    protected void loadData() {
        showStateView(loadingView);
        // The callback runs only when the network check passes. Otherwise the header is locked
        // open (maxY 0) and the error view, which is also the retry target, is shown.
        if (!NetworkUtils.runIfNetworkAvailable(getContext(), new Action1<Object>() {
            @Override
            public void call(Object o) {
                ChildManager.reportRecommendations();
                fetchRecommendSongs();
            }
        })) {
            scrollLayout.setMaxY(0);
            showStateView(errorView);
        }
    }

    /**
     * Three stages run off the main thread: parse the response into songs, query fee status for
     * them, then deliver to the UI. A null list means the request failed (error view), and an
     * empty list means no recommendations (empty view). Delivery stops once the fragment is
     * destroyed.
     */
    private void fetchRecommendSongs() {
        ChildApi.getRecommendList().subscribeOn(Schedulers.io()
                ).observeOn(Schedulers.io()
                ).map(new Func1<RecommendListResponse, List<KGSong>>() {
                    @Override
                    public List<KGSong> call(RecommendListResponse response) {
                        List<KGSong> songList;
                        // A null response, a status other than 1 or missing data returns null, so
                        // the subscriber shows the error view. Status 1 with an empty list returns
                        // an empty list, which leads to the empty view instead.
                        if (response != null && response.getStatus() == 1 && response.getData() != null) {
                            RecommendListResponse.DataBean dataBean = response.getData();
                            List<RecommendListResponse.DataBean.ListBean> list = dataBean.getList();
                            if (list != null && list.size() > 0) {
                                songList = new ArrayList();
                                for (RecommendListResponse.DataBean.ListBean bean : list) {
                                    KGSong song = new KGSong("每日推荐");
                                    String songName;
                                    // Prefixes the singer unless the song name already holds " -
                                    // ". Singer "A" with song "B" becomes "A - B", while song "A -
                                    // B" is kept as is, so the singer is never doubled.
                                    if (!TextUtils.isEmpty(bean.getSingername()) && !bean.getSongname().contains(" - ")) {
                                        songName = bean.getSingername() + " - " + bean.getSongname();
                                    } else {
                                        songName = bean.getSongname();
                                    }
                                    song.setDisplayName(songName);
                                    song.setTrackName(songName);
                                    song.setSongId((long) bean.getSongid());
                                    song.setMixId((long) bean.getMixsongid());
                                    song.setHash(bean.getHash());
                                    song.setFileSize((long) bean.getFile_size());
                                    song.setHqFileSize(bean.getFilesize_320());
                                    song.setSingerName(bean.getSingername());
                                    song.setExtName(bean.getExtname());
                                    song.setBitrate(bean.getBitrate());
                                    songList.add(song);
                                }
                                if (songList.size() > 0) {
                                    return songList;
                                }
                            }
                            return new ArrayList();
                        }
                        return null;
                    }
                }
                ).map(new Func1<List<KGSong>, List<KGSong>>() {
                    @Override
                    public List<KGSong> call(List<KGSong> songList) {
                        if (songList == null) {
                            return null;
                        } else {
                            if (songList.size() > 0) {
                                // One fee resource per song, keyed by hash and bitrate text. The
                                // response resources are read back by the same index, so they must
                                // come back in request order and count.
                                ArrayList<FeeResource> paramList = new ArrayList(songList.size());

                                for(KGSong song : songList) {
                                    FeeResource param = new FeeResource(song.getHash(), String.valueOf(song.getBitrate()), "audio");
                                    param.setAudioId(song.getAudioId());
                                    param.setMixId(song.getMixId());
                                    param.setHashKey(song.getHash().toLowerCase());
                                    param.setBitrateText(String.valueOf(song.getBitrate()));
                                    paramList.add(param);
                                }
                                FeeRequestInfo userInfoParam = new FeeRequestInfo();
                                userInfoParam.sourceName = "每日歌单推荐";
                                userInfoParam.type = "audio";
                                // Queries in download context with the cache disabled. This is a
                                // blocking network call, which is why this stage runs on the IO
                                // scheduler.
                                FeeQueryResult response = new FeeQueryProtocol().query(userInfoParam, "download", 0,
                                        paramList, 0, QueryOptions.create().setCacheEnabled(false).setDetailEnabled(false));
                                if (response != null && response.getStatus() == 1) {
                                    for(int i = 0; i < response.getResources().size(); ++i) {
                                        FeeResourceInfo albumFeesEntity = (FeeResourceInfo)response.getResources().get(i);
                                        ((KGSong)songList.get(i)).setCharge(albumFeesEntity.getCharge());
                                        ((KGSong)songList.get(i)).setPrivilege(albumFeesEntity.getPrivilege());
                                        ((KGSong)songList.get(i)).setPayBlock(PayBlockChecker.getPayBlock(albumFeesEntity));
                                        ((KGSong)songList.get(i)).setTransParam(albumFeesEntity.getTransParam());
                                        ((KGSong)songList.get(i)).setFailProcess(albumFeesEntity.getFailProcess());
                                        ((KGSong)songList.get(i)).setFeeStatusCode(FeeStatusHelper.getInstance().getStatusCode(albumFeesEntity));
                                        int statusCode;
                                        if (KGLog.DEBUG) {
                                            statusCode = FeeStatusHelper.getInstance().getStatusCode(albumFeesEntity);
                                            KGLog.debug("hisdetail_recomm", ((KGSong)songList.get(i)).getName() + " statusCode" + statusCode);
                                        }
                                        // 1 when the song's fee status allows download, its block
                                        // type is not blocked and its pay type is not restricted;
                                        // otherwise 0. A single song with 1 sets the page-wide
                                        // flag.
                                        statusCode = MusicFeeUtils.canDownload(((KGSong)songList.get(i)).getFeeStatus())
                                                        && !PayBlockChecker.isBlocked(((KGSong)songList.get(i)).getBlockType())
                                                        && !PayTypeChecker.isRestricted(((KGSong)songList.get(i)).getPayType()) ? 1 : 0;
                                        if (statusCode != 0) {
                                            downloadUnsupported = true;
                                        }
                                    }
                                    // Drops songs that the fee status does not allow to be shown.
                                    // The list is refilled in place, so its size can shrink here.
                                    // A failed fee query skips both steps and the list passes
                                    // through unfiltered.
                                    List<KGSong> showsongList = new ArrayList();
                                    for (KGSong kgSong : songList) {
                                        if (MusicFeeUtils.canShow(kgSong.getFeeStatus())) {
                                            showsongList.add(kgSong);
                                        }
                                    }
                                    songList.clear();
                                    songList.addAll(showsongList);
                                }
                                return songList;
                            }
                        }
                        return songList;
                    }
                }
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<List<KGSong>>() {
                    @Override
                    public void call(List<KGSong> songList) {
                        if (songList == null) {
                            showStateView(errorView);
                            return;
                        }
                        if (songList.size() > 0) {
                            // Restores the collapse distance from setupViews, because an earlier
                            // failure or empty result may have set it to 0. Only the first song
                            // feeds loadCover.
                            scrollLayout.setMaxY(DisplayUtil.dpToPx(getContext(), 300.f)
                                    - (int) getContext().getResources().getDimension(R.dimen.nw)
                                    - DisplayUtils.getStatusBarHeight(getContext()), true);
                            loadCover(songList.get(0));
                        }
                        // False here means no song passed the download checks, so the download
                        // button switches to the not-downloadable icon. The icon is never switched
                        // back in this code.
                        if (!downloadUnsupported) {
                            downloadButton.setImageDrawable(getResources().getDrawable(com.zaltatro.common.R.drawable.ic_child_notdownload_white));
                        }
                        adapter.setData(songList);
                        adapter.notifyDataSetChanged();
                        // Loading is hidden first, then error, so the shared container disappears;
                        // the empty branch below can show it again.
                        hideStateView(loadingView);
                        hideStateView(errorView);
                        // Checks local files for the new songs, updates the favourite button for
                        // today's playlist, and shows the song count on the play button.
                        refreshScanState();
                        updateFavoriteState();
                        updatePlayButtonText();
                        if (adapter.getCount() == 0) {
                            showStateView(emptyView);
                            scrollLayout.setMaxY(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KGLog.printStackTrace(throwable);
                        // Any exception in the chain ends here and shows the retry view; the
                        // loading view is hidden by showStateView.
                        showStateView(errorView);
                    }
                });
    }

    /**
     * 处理点击事件的逻辑
     *
     * @param view 点击的视图对象
     */
    public void handleClick(View view) {
        // Called from onClick after click tracking; the ids match the error view and the three
        // header buttons bound in bindViews and findStateViews.
        switch (view.getId()) {
            case R.id.d4j:
                // 点击重试按钮，重新加载数据
                hideStateView(loadingView);
                loadData();
                break;
            case R.id.fd6:
                // "全部下载"一键下载的相关处理
                if (MusicFeeUtils.isDownloadDisabled()) {
                    return;
                }
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                if (adapter == null || adapter.getCount() == 0) {
                    showToastText("没有歌曲，不能下载");
                    return;
                }
                if (!downloadUnsupported){
                    showToastText("该歌单的歌曲暂不支持下载");
                    return;
                }
                // Copies the adapter data into an array for the download selector. The trace model
                // takes its source from the first song and uses the favourite playlist's id, or 0
                // when today's playlist is not saved.
                if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                    String dir = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                    KGSong[] songs = new KGSong[adapter.getDatas().size()];
                    for (int i = 0; i < songs.length; i++) {
                        songs[i] = (KGSong) adapter.getDatas().get(i);
                    }
                    Playlist playlist = KGPlayListDao.getPlaylistByName(buildPlaylistName(), 2);
                    DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                    downloadTraceModel.setTraceSource(SourceTraceTask.Source.PLAYLIST);
                    downloadTraceModel.setCategory("歌单");
                    downloadTraceModel.setScene("下载弹窗");
                    downloadTraceModel.setSongCount(songs.length);
                    downloadTraceModel.setSourceInfo(songs[0].getTraceSource());
                    downloadTraceModel.setPlaylistId(String.valueOf(playlist == null ? 0 : playlist.getPlaylistId()));
                    downloadTraceModel.setEventId(200602);
                    downloadTraceModel.setSourcePath(songs[0].getPlaySourcePath());
                    downloadMusicWithSelector(songs, dir, downloadTraceModel);
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_ALL_CLICK)
                        .setSource(getSourcePath()));
                break;
            case R.id.fd7:
                // 收藏/取消收藏功能的实现
                toggleFavorite();
                break;
            case R.id.ayp:
                // 播放按钮的点击事件处理
                if (!NetworkChecker.isNetworkAllowed()) {
                    NetworkChecker.showNetworkTip(1001);
                    return;
                }
                if (adapter == null || adapter.getCount() == 0) {
                    showToastText("没有歌曲，不能播放");
                    return;
                }
                // Clears a stored flag in DailyBillPrefs before playback; the play itself waits
                // for the button animation to finish.
                DailyBillPrefs.getInstance().putBoolean("show_feedback_dialog", false);
                ViewAnimUtils.startPlayAnimation(getContext(), view, new ViewAnimUtils.Callback() {
                    @Override
                    public void onAnimationEnd() {
                        playSongAt(0);
                    }
                });
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.PLAY_ALL_CLICK).setSource(getSourcePath()));
                break;
            default:
                break;
        }
    }

    // 广播接收
    BroadcastReceiver musicChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltatro.android.music.metachanged":
                    // A track change always refreshes the rows. A row tap since the last change
                    // adds a second refresh and clears the flag. Other registered actions with no
                    // case here fall through to default and do nothing.
                    adapter.notifyDataSetChanged();
                    if (adapter != null && pendingRefresh) {
                        adapter.notifyDataSetChanged();
                    }
                    pendingRefresh = false;
                    break;
                case "com.zaltatro.android.cloud_music_saved":
                case "com.zaltatro.android.cloud_music_delete_success":
                // Cloud save, delete and failure results may change whether today's playlist
                // exists, so the favourite button is re-evaluated.
                case "android.intent.action.cloudmusic.success":
                case "android.intent.action.cloudmusic.fail.song.outofspace":
                case "android.intent.action.cloudmusic.fail.fav.outofspace":
                case "com.zaltatro.android.add_net_fav_success":
                    updateFavoriteState();
                    break;
                case "com.zaltatro.android.action.download_complete":
                // Download and cache changes alter which songs have local files, so the songs are
                // rescanned off the main thread.
                case "com.zaltatro.android.action.cache_complete":
                case "com.zaltatro.android.clear_song_cache":
                    refreshScanState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Plays the whole list from the given index. It returns quietly when nothing is loaded, and
     * every queued song is tagged with pageSource 1014 before being converted.
     */
    private void playSongAt(int position) {
        KGSong[] songs = adapter.getSongs();
        if (songs == null || songs.length <= 0) {
            return;
        }
        PlaybackTraceTask.registerKey(PlayKeyBuilder.build(songs[position].getHash(), "", songs[position].getPlaySource()));
        for (KGSong song : songs) {
            song.pageSource = 1014;
        }
        KGMusic[] kgMusics = new KGMusic[songs.length];
        for (int i = 0; i < songs.length; i++) {
            kgMusics[i] = songs[i].toKGMusic();
        }
        Initiator initiator = Initiator.create(getPageKey());
        // -3L and true are passed through unchanged. Unlike a row tap, this does not mark any song
        // as chosen by the user.
        PlaybackServiceUtil.playAll(getContext(), kgMusics, position, -3L, initiator, getContext().getMusicFeesDelegate(), true);
    }

    /**
     * 根据当前日期构建歌单名称
     * 将当前日期按 yyyyMMdd 格式化后附加到基础歌单名称“每日儿歌推荐”之后。
     *
     * @return 构建好的歌单名称
     */
    private String buildPlaylistName() {
        // The name is the fixed prefix followed by eight digits for year, month and day in the
        // device's default time zone. Because it changes at local midnight, a playlist saved one
        // day is not found under the next day's name.
        StringBuilder sb = new StringBuilder();
        sb.append("每日儿歌推荐");

        // 获取当前日期作为时间参数
        Date date = new Date();
        // 创建日期格式，用于将日期转换为字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // 将日期格式化为字符串
        String dateStr = sdf.format(date);
        if (!TextUtils.isEmpty(dateStr)) {
            // 将日期字符串添加到歌单名称中
            sb.append(dateStr);
        }
        return sb.toString();
    }

    /**
     * 切换收藏状态
     * 该方法根据当前歌单的收藏状态，决定是取消收藏还是添加收藏。
     */
    protected void toggleFavorite() {
        // 检查网络连接状态，如果网络不可用，则显示网络错误提示并返回
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(R.string.bx5);
            return;
        }
        // 检查应用是否在线，如果不在线，则显示提示并返回
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }
        // 获取已收藏歌单的 id，大于 0 表示已收藏
        int existId = KGPlayListDao.getPlaylistIdByName(buildPlaylistName(), 2);
        // 当前已收藏，移除收藏
        if (existId > 0) {
            if (KGLog.DEBUG) {
                KGLog.info("SpecialDetailFragment", "删除每日推荐");
            }
            // 弹出对话框确认取消收藏，传入歌单歌曲数量，未加载时传入 0
            showUnfavoriteDialog(existId, adapter != null ? adapter.getCount() : 0);
            // Runs right after the dialog is shown, not after confirmation, so the recent-playlist
            // entry is removed even if the user cancels.
            int res = RecentPlaylistDao.deleteByName(buildPlaylistName());
            if (KGLog.DEBUG) {
                KGLog.debug("hisdetail_fav_rec", "deleteRecent :" + res);
            }
        } else {
            // 当前未收藏，歌曲列表已加载时添加收藏
            if (adapter != null && adapter.getDatas() != null && adapter.getCount() > 0) {
                List<KGMusic> kgMusics = new ArrayList<>();
                List<KGSong> list = adapter.getDatas();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("hisdetail_fav", "favmusic" + list.get(i).getAudioId());
                        }
                        kgMusics.add(list.get(i).toKGMusic());
                    }
                }
                // A type-2 playlist named after today's date; the cloud utility adds every loaded
                // song to it.
                Playlist localList = new Playlist();
                localList.setName(buildPlaylistName());
                localList.setCount(1);
                localList.setType(2);
                localList.setSource(0);
                CloudMusicModel cloudMusicModel = new CloudMusicModel();
                cloudMusicModel.setMessageTitle(getContext().getString(com.zaltatro.android.child.R.string.agk));
                cloudMusicModel.setFavorite(true);
                cloudMusicModel.setPics("");
                cloudMusicModel.setTraceSource(SourceTraceTask.Source.PLAYLIST);
                cloudMusicModel.setClickPosition("歌单封面");
                Initiator initiator = Initiator.create(getPageKey());
                CloudMusicUtil.getInstance().addToPlaylist(initiator, kgMusics, localList, cloudMusicModel,
                        getActivity(), getContext().getMusicFeesDelegate());
            } else {
                showToast(com.zaltatro.common.R.string.all_favorite_song_is_empty);
            }
        }
    }

    private void updateFavoriteState() {
        adapter.notifyDataSetChanged();

        // 1 when a type-2 playlist with today's name exists, else 0. The unfilled icon is tinted
        // white (-1) with SRC_IN, so only its shape keeps the colour.
        int favState = KGPlayListDao.getPlaylistIdByName(buildPlaylistName(), 2) > 0 ? 1 : 0;
        Drawable drawable2 = getResources().getDrawable(R.drawable.ab);
        drawable2.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        favoriteButton.setImageDrawable(favState != 0
                ? getResources().getDrawable(R.drawable.ac)
                : drawable2);
        favoriteButton.setText(favState != 0 ? "已收藏" : "收藏");
    }

    /**
     * 刷新扫描状态
     * 扫描列表中的歌曲，完成后通知适配器数据集已更改
     */
    private void refreshScanState() {
        // Scanning runs on an IO thread over the adapter's current list; the rows are redrawn on
        // the main thread afterwards. Errors are swallowed, so a failed scan only leaves the rows
        // as they were.
        rx.Observable.just("").subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        ScanUtil.scanSongs(adapter.getDatas(), false);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // 扫描完成后更新适配器数据集
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 忽略异常
                    }
                });
    }

    /**
     * 注册音乐事件接收器
     * 此方法用于向指定的DelegateFragment注册一个BroadcastReceiver，以接收特定音乐事件的通知。
     * 通过创建IntentFilter并添加多个动作，可以指定感兴趣的音乐事件。
     *
     * @param delegateFragment 注册接收器的fragment
     * @param musicEventReceiver 音乐事件的接收器
     */
    public void registerMusicReceiver(DelegateFragment delegateFragment, BroadcastReceiver musicEventReceiver) {
        // Only some of these actions are handled in musicChangeReceiver's switch; the rest reach
        // its default case.
        IntentFilter intentFilter = new IntentFilter();

        // 添加音乐播放相关的动作过滤器
        intentFilter.addAction("com.zaltatro.android.music.metachanged");
        intentFilter.addAction("com.zaltatro.android.music.listchanged");
        intentFilter.addAction("com.zaltatro.android.music.changeto_stopstate");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.add_net_fav_success");
        intentFilter.addAction("com.zaltatro.android.cloud_music_saved");
        intentFilter.addAction("com.zaltatro.android.add_net_has_fav_list");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.action.finish_login");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.action.vip_state_change");

        // 添加音乐元数据变化的动作过滤器
        intentFilter.addAction("com.zaltatro.android.music.metachanged");

        // 添加云音乐事件相关的动作过滤器
        intentFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        intentFilter.addAction("android.intent.action.cloudmusic.success");
        intentFilter.addAction("com.zaltatro.android.action.download_complete");
        intentFilter.addAction("android.intent.action.cloudmusic.fail.song.outofspace");
        intentFilter.addAction("android.intent.action.cloudmusic.fail.fav.outofspace");

        // 注册接收器，将其与指定的DelegateFragment和IntentFilter绑定
        delegateFragment.registerReceiver(musicEventReceiver, intentFilter);
    }
    /**
     * 显示一个弹出对话框，用于确认取消收藏操作
     * 当用户确认取消收藏时，执行后续操作；如果用户取消，则不作任何处理。
     *
     * @param id       要取消收藏的歌单 id
     * @param isLocal  歌单内歌曲数量，用于统计
     */
    private void showUnfavoriteDialog(final int id, final int isLocal) {
        // 如果已有对话框显示，则先取消它
        if (popDialog != null && popDialog.isShowing()) {
            popDialog.dismiss();
        }
        // 创建新的对话框实例
        popDialog = new PopDialog(getContext());
        // Touching outside does not dismiss it; only the buttons do, and only the positive button
        // takes any action.
        popDialog.setCanceledOnTouchOutside(false);
        popDialog.setTitleVisible(false);
        popDialog.setMessage(getContext().getString(com.zaltatro.common.R.string.kg_tip_delete_playlist));
        popDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // 用户点击确认按钮时的逻辑处理
                Initiator mInitiator = Initiator.create(getPageKey());
                CloudFavTraceModel traceModel = CloudFavTraceModel.create(
                        "收藏歌单",
                        getSourcePath(),
                        "歌单",
                        SourceTraceTask.Source.PLAYLIST,
                        isLocal,
                        "歌单封面");

                // 执行取消收藏操作
                CloudPlaylistManager.getInstance().deletePlaylist(getContext(), mInitiator, id,
                        getContext().getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_success),
                        getContext().getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_fail),
                        traceModel);
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {
            }
        });
        // 显示对话框
        popDialog.show();
    }
    /**
     * 当碎片被恢复时调用此方法。
     * 先调用父类的 onFragmentResume，再检查环境状态，不满足时在 100 毫秒后关闭页面。
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume(); // 调用父类方法以确保基本的恢复逻辑被执行

        // When the environment is not enabled, the page closes 100 ms later on the main thread.
        // This subscription is not bound to the fragment's lifecycle.
        if (!EnvironmentHelper.isEnabled()) {
            // 延迟 100 毫秒后关闭页面
            rx.Observable.just("").delay(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    finish();
                }
            });
        }

    }
    private void updatePlayButtonText() {
        if (adapter != null && playButton != null) {
            int count = adapter.getCount();
            // Shows the number of songs the adapter currently holds, after fee filtering.
            playButton.setText("播放(" + count + "首)");
        }
    }

    @Override
    public void onClick(View v) {
        // Click collection is wrapped so that any failure there cannot stop handleClick from
        // running.
        try {
            DataCollector.getInstance().trackClick(v);
        }catch (Throwable throwable) {
            // 忽略点击采集异常，不影响点击处理
        }
        handleClick(v);
    }
    /**
     * Header bitmap built on an IO thread in applyThemeColor, read on the main thread there, and
     * recycled in onDestroyView.
     */
    private Bitmap blurredBitmap;
}
