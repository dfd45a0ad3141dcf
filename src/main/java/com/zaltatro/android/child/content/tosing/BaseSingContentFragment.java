/*
 * Base list fragment for sing content: it loads pages of SingContentBean items (the
 * recommend-songs request unless a subclass overrides requestPage), shows them through
 * SingContentAdapter, and routes taps on row views through onClick to handleItemClick, which opens
 * pages, starts KTV singing, previews songs, likes, comments, shares or reports. Setup happens in
 * onViewCreated and initReceivers, which register the login receiver, EventBus, the audio-state
 * receiver and a playback callback; onDestroyView undoes all four. EventBus handlers patch like
 * counts, comment counts and deletions into the adapter's items in place. Scroll-idle, resume and
 * a delayed post-load trigger report exposures of rows by VIP authors, and hiding, pausing or a
 * playback stop halts ContentPlayer. Subclasses supply the source page and tag and may override
 * the empty hook methods.
 */
package com.zaltatro.android.child.content.tosing;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.home.dynamic.DynamicReportData;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.app.video.newHttp.entity.KGCommendLikeResponse;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.android.child.content.ContentPlayer;
import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.AudioInfoBean;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.recommend.RecommendApi;
import com.zaltatro.android.child.helper.CommentDialogHelper;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.AudioLoader;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.child.ktv.entity.KtvOpusLikeEvent;
import com.zaltatro.android.child.ktv.fragment.KtvRefreshEvent;
import com.zaltatro.android.child.report.ReportArticleLauncher;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.common.apm.monitor.ApmReporter2;
import com.zaltatro.common.apm.monitor.entity.ApmError;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.path.StatisticsBuilder;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 唱歌的fragment的公用父类
 */
public abstract class BaseSingContentFragment
    extends BasePtrFragment<BaseResponse<SingContentBean>, SingContentBean.ListBean> implements View.OnClickListener {

    /**
     * 播放停止时，关闭列表中正在播放的作品
     */
    private final PlaybackCallback playbackCallback = new PlaybackCallback() {
        // Added through PlaybackServiceUtil.addCallback in initReceivers and removed in
        // onDestroyView. The stop is posted with runOnUiThread, so ContentPlayer is always stopped
        // from the UI thread even if the service calls back from elsewhere.
        @Override
        public void onPlaybackStopped() throws RemoteException {
            super.onPlaybackStopped();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ContentPlayer.getInstance().stop();
                }
            });
        }
    };
    /**
     * recycleview的滑动监听，滑动停止时上报可见元素 *
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * 添加播放音乐状态监听 *
     */
    private BroadcastReceiver audioStateReceiver;
    /**
     * 赞是否处理处理中，防止点击过快导致的数据不准确 *
     */
    private boolean likeInProgress = false;

    /** 首屏最前可见的数据位置 **/
    private int firstVisiblePosition;
    /** 首屏最后可见的数据位置 **/
    private int lastVisiblePosition;

    /**
     * 登录状态监听，登录状态改变时，本Fragment的作品列表数据需要被刷新 *
     */
    private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {
        // Only the three actions compared below trigger onLoginStateChanged. Which broadcasts
        // reach this method at all is decided by the filter built in onViewCreated. Any other
        // action that arrives is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.zaltatro.android.user_login_success".equals(action)
                    || "com.zaltatro.android.user_login".equals(action)
                    || "com.zaltatro.android.user_logout".equals(action)) {
                onLoginStateChanged();
            }
        }
    };
    /**
     * Used only for the debug logs in playSong.
     */
    private static final String TAG = BaseSingContentFragment.class.getSimpleName();
    /**
     * 评论对话框 *
     */
    private CommentDialogHelper commentHelper;

    /**
     * Supplies the source info that createAdapter hands to SingContentAdapter. Subclasses can
     * override it.
     */
    protected SourceInfo2 createSourceInfo() {
        // The second argument is always true here. Only the page name varies, through the
        // subclass's getSourcePage.
        return  new SourceInfo2(getSourcePage(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is handed to onViewCreated, where initRecyclerView configures the
        // inherited pullToRefresh widget's list.
        return inflater.inflate(R.layout.fg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class is set up first. Everything below relies on its adapter and
        // pullToRefresh.
        super.onViewCreated(view, savedInstanceState);

        // Every action added here is unregistered with the same receiver in onDestroyView, through
        // BroadcastHelper.unregister.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.login_faild");
        intentFilter.addAction("com.zaltatro.android.user_logout");

        // Registration happens before the first load, so a login change during that load still
        // triggers a reload.
        BroadcastHelper.register(loginStateReceiver, intentFilter);

        /**
         * 注册EventBus监听 *
         */
        EventBus.getDefault().register(this);

        /**
         * 初始化 *
         */
        commentHelper = new CommentDialogHelper();
        // This must run before initReceivers. initReceivers starts the first loadPage(1), and
        // onLoadSuccess later casts the layout manager set here and calls the scrollListener
        // assigned here.
        initRecyclerView(view);
        initReceivers();
    }

    @Override
    public void onFragmentResume() {
        // This reuses the last positions stored by the scroll listener. Before any scroll-idle
        // event both are 0, so only item 0 is checked, and only if the list is already non-empty.
        super.onFragmentResume();
        // 每次fragment显示,都要上报一次
        reportVisibleVipItems(firstVisiblePosition, lastVisiblePosition);
    }

    /**
     * 上报可见范围内vip作者的作品曝光
     * 
     * @param firstIndex 第一个
     * @param lastIndex 最后一个
     */
    private void reportVisibleVipItems(int firstIndex, int lastIndex) {
        // Reports only when the adapter has items, the range holds at least one row and the
        // fragment is visible. An empty list gives -1 for both positions, so nothing is sent.
        // Both ends are clamped to the list size before indexing.
        if (adapter != null && !CollectionUtils.isEmpty((Collection) adapter.getItems()) && firstIndex >= 0
                && firstIndex <= lastIndex && getUserVisibleHint()) {
            // 索引可能越界, 进行安全处理
            List items = adapter.getItems();
            int listFirstIndex = KGChildUtil.getValidListIndex(firstIndex, items.size());
            int listLastIndex = KGChildUtil.getValidListIndex(lastIndex, items.size());

            // The upper bound is inclusive. For first 0 and last 3, items 0, 1, 2 and 3 are checked.
            for (int faceIndex = listFirstIndex; faceIndex <= listLastIndex; faceIndex++) {
                // Every item in range must be a ListBean with non-null author info; the cast and
                // the is_vip read assume both.
                SingContentBean.ListBean albumInfoBeanX = (SingContentBean.ListBean) items.get(faceIndex);
                albumInfoBeanX.getInfo().getPraise_id();
                if (albumInfoBeanX.getAuthor_info().is_vip == 1) {
                    // One exposure event is sent per VIP row in range. For example, rows 0–3
                    // holding two VIP authors send two identical events, each carrying only the
                    // source page.
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20286)
                            .addParam("source", getSourcePage()));
                }
            }
        }
    }

    /**
     * 创建列表适配器
     *
     * @return
     */
    public VideoListAdapter createAdapter() {
        // The fragment itself is passed as the View.OnClickListener. Clicks wired by the adapter
        // therefore arrive at onClick and then handleItemClick.
        return new SingContentAdapter(createSourceInfo(), this);
    }

    private void initRecyclerView(View view) {
        pullToRefresh.setFriction(1.8f);
        KGUIRecyclerBaseView kgRecyclerView = pullToRefresh.getRefreshableView();

        // A null item animator turns off change and move animations. The frequent
        // notifyDataSetChanged and refreshItem calls then redraw rows in place.
        kgRecyclerView.setItemAnimator(null);
        // The scroll listener below casts the layout manager to LinearLayoutManager, so replacing
        // it with another type would only end up in the catch block.
        kgRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 滑动停止时记录可见范围并上报
        kgRecyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are read only when scrolling settles. A fling through many rows
                // therefore produces a single report for the final screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // 获取可见item开始位置
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // 获取可见item结束位置
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                        reportVisibleVipItems(firstVisiblePosition, lastVisiblePosition);
                    } catch (Exception e) {
                        // Failures are logged and swallowed, including a cast failure or an error
                        // from the reporter, so scrolling is never interrupted.
                        LogUtil.printException(e);
                    }
                }
            }
        });
    }

    /**
     * 注册广播监听
     */
    private void initReceivers() {
        IntentFilter audioStateIntentFilter = new IntentFilter();
        audioStateIntentFilter.addAction("action_audio_close");
        audioStateIntentFilter.addAction("action_audio_finish");

        // Both audio actions only rebind all rows, so each row can redraw its play state from
        // ContentPlayer.
        audioStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A null or empty action is ignored before the switch, which would otherwise throw
                // on a null string.
                if (!TextUtils.isEmpty(action)) {
                    switch (action) {
                        case "action_audio_close":
                        case "action_audio_finish":
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // This is paired with unregisterReceiver in onDestroyView.
        registerReceiver(audioStateReceiver, audioStateIntentFilter);
        // The first page is requested only after the audio receiver is registered. Page 1 is also
        // what onLoginStateChanged reloads.
        loadPage(1);
        // 监听播放停止
        PlaybackServiceUtil.addCallback(playbackCallback);
    }

    @Override
    public void loadPage(int page) {
        // The start of each load is reported under the same code that onLoadSuccess and
        // onLoadError use to report its outcome.
        ApmReporter2.getInstance().report("110177");
        super.loadPage(page);
    }

    @Override
    public void retry() {
        // Besides the base retry, a KtvRefreshEvent is posted on EventBus for other subscribers.
        // This class declares no handler for it.
        super.retry();
        EventBus.getDefault().post(new KtvRefreshEvent());
    }

    @Override
    public void onLoadSuccess(BaseResponse<SingContentBean> result) {
        // Success is recorded before the items are looked at, so even an empty page counts as a
        // successful load.
        ToastlessStats.reportStateDetail("110177", true, null, 2);

        // result.data and its list must be non-null. A page of 12 items allows only
        // PULL_FROM_START, while a page of 20 or more restores getPullMode().
        if (result.data.getList().size() < 20) {
            pullToRefresh.setMode(Mode.PULL_FROM_START);
        } else {
            pullToRefresh.setMode(getPullMode());
        }

        /**
         * 加载数据成功后延迟触发一次可见元素的上报
         */
        Observable.just((Object) null).delay(500, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(
            new Action1<Object>() {
                // Runs on the io scheduler 500 ms after the load, then hops back to the UI thread.
                // The rows have usually been laid out by then, so the visible positions read are
                // meaningful.
                @Override
                public void call(Object o) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Calling the listener with SCROLL_STATE_IDLE reuses its position
                            // lookup and exposure report. The first screen is then reported
                            // without the user having to scroll.
                            if (scrollListener != null) {
                                scrollListener.onScrollStateChanged(pullToRefresh.getRefreshableView(),
                                    RecyclerView.SCROLL_STATE_IDLE);
                            }
                        }
                    });
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    // The error path goes to the local onError below, which does nothing, so a
                    // failed delay never reaches the user.
                    onError((Throwable) o);
                }

                public void onError(Throwable throwable) {
                    // 忽略异常
                }
            });
    }

    @Override
    public List<SingContentBean.ListBean> extractItems(BaseResponse<SingContentBean> result) {
        // The list is returned as-is. onLoadSuccess has already dereferenced result.data, so it is
        // non-null here too.
        return result.data.getList();
    }

    @Override
    public VideoHttp.Request<BaseResponse<SingContentBean>> createRequest(int page) {
        // Subclasses change the endpoint by overriding requestPage. The VideoHttp wrapping used by
        // the base loader stays the same.
        return new VideoHttp.Request<>(requestPage(page));
    }

    /** The page's request; the recommend list unless a page asks its own. */
    public Call<BaseResponse<SingContentBean>> requestPage(int page) {
        // The page number from loadPage passes straight to the API, so loadPage(1) requests the
        // first page.
        return RecommendApi.fetchRecommendSongs(page);
    }

    /**
     * 处理列表item的点击操作
     */
    public void handleItemClick(View v) {

        // Returns early whenever DisplayUtil.isClickAllowed(500L) refuses the click, so rapid
        // repeated taps do not reach any branch below.
        if (!DisplayUtil.isClickAllowed(500L)){
            return;
        }

        // Branches read their ListBean from the tapped view's tag. A missing tag makes most of
        // them do nothing. In the f54 branch it shows a data-error toast instead, and the f4y
        // branch does not read the tag at all.
        switch (v.getId()) {
            case R.id.f56:
                // 打开推荐作品页
                SingContentBean.ListBean listBean6 = (SingContentBean.ListBean) v.getTag();
                SongInfoBean songInfo6 = listBean6 == null ? null : listBean6.getSong_info();
                if (songInfo6 != null) {
                    // The song id is spliced into the encoded path of a web page, which then opens
                    // full-page with its title back arrow hidden.
                    String url = "https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%23%2Fmobile%2Fsing%2Flist%2F0%2F0%2F"
                            + songInfo6.getSong_id() + "%3Floading%3D1";
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra_full_page", true);
                    bundle.putBoolean("is_show_title_back_arrow", false);
                    ChildManager.openWebPage(url, "推荐作品", true, false, bundle);
                    onRecommendOpened();
                }
                break;
            case R.id.f54:
                // 无网络时不处理
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    return;
                }
                SingContentBean.ListBean singContentBean1 = (SingContentBean.ListBean) v.getTag();
                SongInfoBean song_info1 = singContentBean1 == null ? null : singContentBean1.getSong_info();
                AlbumInfoBeanX album_info1 = song_info1 == null ? null : song_info1.getAlbum_info();
                AudioInfoBean audio_info1 = album_info1 == null ? null : album_info1.getAudio_info();
                BaseBean base1 = album_info1 == null ? null : album_info1.getBase();

                // All five objects are checked here because startKtvSing dereferences each of them
                // without any null checks of its own.
                if (ArrayUtils.isAnyNull(singContentBean1, song_info1, album_info1, audio_info1, base1)) {
                    ToastUtils.show(getContext(), "数据异常");
                    return;
                }

                startKtvSing(singContentBean1);

                break;
            case R.id.f55:
                SingContentBean.ListBean singContentBean = (SingContentBean.ListBean) v.getTag();
                if (singContentBean != null) {
                    // playSong does its own null checks and may return after a toast.
                    // onPlayStarted is still called whenever the tag is non-null.
                    playSong(singContentBean);
                    onPlayStarted();
                }
                break;
            case R.id.f4u:
                SingContentBean.ListBean singContentBean3 = (SingContentBean.ListBean) v.getTag();
                SingContentBean.ListBean.InfoBean info3 = singContentBean3 == null ? null :
                        singContentBean3.getInfo();
                SongInfoBean song_info3 = singContentBean3 == null ? null :
                        singContentBean3.getSong_info();
                CommUserInfo author_info3 = singContentBean3 == null ? null :
                        singContentBean3.getAuthor_info();

                // playOpus reads the opus id, song id and author user id unchecked, so all three
                // holders must be present.
                if (ArrayUtils.isAnyNull(info3, song_info3, author_info3)) {
                    return;
                }
                playOpus(singContentBean3);
                break;
            case R.id.f5c:
                // 评论
                SingContentBean.ListBean singContentBean2 = (SingContentBean.ListBean) v.getTag();
                SingContentBean.ListBean.InfoBean info2 = singContentBean2 == null ? null :
                        singContentBean2.getInfo();
                // commentHelper is created in onViewCreated, so this check only fails if a click
                // arrives before the view is set up.
                if (singContentBean2 != null && info2 != null && commentHelper != null) {
                    String sourcePage = getSourcePage();
                    String praiseId = singContentBean2.getInfo().getPraise_id();
                    int commentNum = info2.getComment_num();
                    commentHelper.showCommentDialog(this, praiseId, commentNum, null,
                            sourcePage);
                    onActionDone();
                }
                break;
            case R.id.f5d:
                // 分享
                SingContentBean.ListBean listBean4 = (SingContentBean.ListBean) v.getTag();
                if (listBean4 != null) {
                    shareSong(listBean4);
                    onShareDone();
                }
                break;
            case R.id.f5e:
                //点击举报
                SingContentBean.ListBean item = (SingContentBean.ListBean) v.getTag();
                if (item != null) {
                    reportOpus(item);
                }
                break;
            case R.id.f5_:
                //点赞
                String eventPage = "赞";
                // Login is checked before the tag is read. A logged-out user gets the login prompt
                // tagged with the event page, and the tap does not like anything.
                boolean loginSuccess = EnvironmentHelper.isLogin();
                if (!loginSuccess) {
                    NavigationUtils.requireLogin(this, eventPage);
                    return;
                }
                SingContentBean.ListBean data = (SingContentBean.ListBean) v.getTag();
                SingContentBean.ListBean.InfoBean item1 = data == null ? null : data.getInfo();
                if (data != null && item1 != null) {
                    likeOpus(data, item1);
                }
                break;
            case R.id.f4v:
            // Both view ids open the author's space, which needs the author's userid. The song
            // info is checked as well, though it is not used.
            case R.id.f4w:
                // 点击头像，打开对应用户的个人空间
                SingContentBean.ListBean singContentBean5 = (SingContentBean.ListBean) v.getTag();
                SongInfoBean song_info5 = singContentBean5 == null ? null :
                        singContentBean5.getSong_info();
                CommUserInfo author_info5 = singContentBean5 == null ? null :
                        singContentBean5.getAuthor_info();

                boolean anyNull5 = ArrayUtils.isAnyNull(song_info5, author_info5);
                if (anyNull5) {
                    return;
                }

                // After navigation, the onCommentDone hook is invoked.
                CategoryNavigator.openGuestMine(getContext(), author_info5.userid, getBIFoStr());
                onCommentDone();
                break;
            case R.id.f4y:
                // The click is logged first. Navigation then uses getNavigationSource(), which is
                // -1 unless a subclass overrides it.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20289).addParam("source",
                        getSourcePage()));
                NavigationUtils.openByType(getContext(), getNavigationSource(), 2);
                break;
            default:
                break;
        }
    }

    /**
     * 开始唱歌 *
     */
    protected void startKtvSing(SingContentBean.ListBean listBean) {
        // Precondition: the song info, album info, base and audio info must all be non-null. The
        // f54 branch checks them; any other caller must do so too.
        SongInfoBean songInfoBean = listBean.getSong_info();
        BaseBean baseBean = listBean.getSong_info().getAlbum_info().getBase();
        long songId = songInfoBean.getSong_id();
        String ui = songInfoBean.getCover();
        String resUrl = NumberFormatUtils.getSizedImageUrl(ui, 400);
        String authorName = baseBean.getAuthor_name();
        String songName = baseBean.getSongname();
        String songHash = listBean.getSong_info().getAlbum_info().getAudio_info().getHash();
        long audioGroupId = baseBean.getAudio_group_id();
        long albumAuidoId = baseBean.getAlbum_audio_id();

        // 设置唱歌作品信息
        KGChildUtil.getInstance().setSingWorkInfo(3, -1, -1, "", audioGroupId, songId, resUrl);

        int privilege = 0;
        try {
            // If any link in this chain is null, the NullPointerException is caught and privilege
            // keeps its default of 0. The song still plays.
            privilege = listBean.getSong_info().getAlbum_info().getCopyright().getQualities().get$128().getPrivilege();
        } catch (NullPointerException ignored) {

        }

        String sourceTag = "推荐作品";
        // The statistics path combines the page's source path with the fixed source tag chosen
        // above.
        String sourPath = StatisticsBuilder.getInstance()
                .setSourcePath(getSourcePath())
                .setSourceTag(sourceTag)
                .toString();

        // The author name, song name, hash and album audio id from the base and audio info
        // identify what KtvSongPlayer plays, together with the privilege found above.
        KtvSongPlayer.getInstance().play(getActivity(), authorName, songName, songHash, albumAuidoId,
                "ktv_ting_sing_tab_recommend_opus", sourPath, privilege);
        onKtvSingStarted();
    }

    protected abstract String getSourcePage();

    protected abstract String getSourceTag();

    protected int getNavigationSource() {
        // Returning -1 means no specific source. Subclasses override this to change what the f4y
        // branch passes to NavigationUtils.openByType.
        return -1;
    }

    /**
     * 打开作品
     *
     * @param item
     */
    protected void playOpus(SingContentBean.ListBean item) {
        // Opens the opus by its id, song id and author id. The hook runs after navigation has been
        // requested.
        AppNavigator.openKtvOpus(item.getInfo().getId(), item.getSong_info().getSong_id(),
                item.getAuthor_info().userid);
        onOpusPlayed();
    }

    protected void onOpusPlayed() {

    }

    /**
     * 分享歌曲  */
    protected void shareSong(SingContentBean.ListBean listBean) {
        SongInfoBean song = listBean.getSong_info();
        SingContentBean.ListBean.InfoBean info = listBean.getInfo();
        if (song != null && info != null) {
            String origin_pic = song.getCover();
            String picUrl = NumberFormatUtils.getSizedImageUrl(origin_pic, 100);
            // A missing author shares with uid 0. A missing song or info skips sharing silently,
            // but the caller still calls onShareDone.
            long uid = listBean.getAuthor_info() != null ? listBean.getAuthor_info().getUserid() : 0;
            ShareUtils.shareKtvSong(getActivity(), getPageKey(), song.getSong_name(), picUrl, song.getSong_id(), uid,
                    info.getSystem_score(), info.getId(), null, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, for example when switching tabs, any
        // song preview is stopped.
        if (!isVisibleToUser) {
            ContentPlayer.getInstance().stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment stops the preview as well, so audio never outlives the screen.
        ContentPlayer.getInstance().stop();
    }

    /**
     * 播放歌曲名的点击事件
     */
    private void playSong(SingContentBean.ListBean listBean) {
        SingContentBean.ListBean.InfoBean info = listBean.getInfo();
        SongInfoBean songInfo = listBean.getSong_info();
        CommUserInfo authorInfo = listBean.getAuthor_info();

        // All three holders are needed to identify the opus to ContentPlayer and to fill its
        // report data.
        if (ArrayUtils.isAnyNull(info, songInfo, authorInfo)) {
            ToastUtils.show(getContext(), "歌曲数据异常");
            return;
        }

        final int opusId = info.getId();
        final int songId = songInfo.getSong_id();
        final long userId = authorInfo.getUserid();
        final String audioFile = info.getAudio_file();

        // This acts as a toggle. Tapping the row that is already previewing stops it, and tapping
        // any other row loads and plays that one.
        if (ContentPlayer.getInstance().isCurrent(opusId, songId, userId)) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "onPlaySongClick: 该歌曲正在播放状态中，关闭播放");
            }
            ContentPlayer.getInstance().stop();
        } else {
            // The check prevents a second progress dialog on top of one that is already showing
            // while an earlier load is still pending.
            if (!isProgressDialogShowing()) {
                showProgressDialog();
            }

            AudioLoader.load(audioFile, new AudioLoader.PlayCallback() {
                @Override
                public void onLoaded(String hash) {
                    if (isProgressDialogShowing()) {
                        dismissProgressDialog();
                    }

                    // Plays only if the fragment is still visible when loading finishes. If the
                    // user left during the load, the dialog is dismissed and nothing plays.
                    if (getUserVisibleHint()) {
                        // Pausing the main playback service first keeps two audio sources from
                        // playing at once.
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause();
                        }

                        DynamicReportData data = new DynamicReportData();
                        data.userId = String.valueOf(userId);
                        data.reportId = info.getReport_id();
                        data.sourcePage = getSourcePage();
                        data.sourceTag = getSourceTag();
                        // The report data is set before play, so ContentPlayer holds this row's
                        // report data when playback begins.
                        ContentPlayer.getInstance().setReportData(data);
                        ContentPlayer.getInstance().play(opusId, songId, userId, hash);
                        // Rebinding every row clears the play indicator on the previous row and
                        // shows it on the new one.
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "onFail: ");
                    }

                    if (isProgressDialogShowing()) {
                        dismissProgressDialog();
                    }

                    // On failure the dialog is closed and the user is told to retry. ContentPlayer
                    // is left untouched.
                    ToastUtils.show(getContext(), "歌曲播放失败，请稍后重试");
                }
            });
        }
    }

    /**
     * 点赞操作
     */
    private void likeOpus(final SingContentBean.ListBean listBean, final SingContentBean.ListBean.InfoBean info) {
        // A tap while a like request is pending is ignored. Two quick taps therefore send one
        // request, and the flag is cleared in both onSuccess and handleError.
        if (likeInProgress) {
            return;
        }

        likeInProgress = true;

        final String praiseId = info.getPraise_id();

        RecommendApi.like(praiseId, new BaseCallback<KGCommendLikeResponse>() {
            @Override
            public void onSuccess(KGCommendLikeResponse args) {
                /** 快速点赞，取消赞，刷新ui的问题 **/
                likeInProgress = false;

                // The flag has already been cleared, so the user can tap again after this toast.
                if (args == null) {
                    ToastUtils.show(getContext(), "请求服务器失败，请重试一下吧");
                    return;
                }

                // The list is not changed here. The posted event reaches this fragment's own
                // KtvOpusLikeEvent handler, which updates every matching row, and reaches any
                // other subscriber too.
                EventBus.getDefault().post(new KtvOpusLikeEvent(args.islike, praiseId));

                // The hook receives true only when islike is 1. Any other value is treated as
                // unliked.
                onLikeStateChanged(args.islike == 1);
            }

            @Override
            public void handleError(int errorCode, String msg) {
                super.handleError(errorCode, msg);
                /** 快速点赞，取消赞，刷新ui的问题 **/
                likeInProgress = false;
            }
        });
    }

    /** 赞状态变化 **/
    protected void onLikeStateChanged(boolean like) {

    }

    /**
     * 监听ktv点赞的变化，刷新列表的显示
     *
     * @param likeEvent
     */
    public void onEventMainThread(KtvOpusLikeEvent likeEvent) {
        // Every row with a matching praise id is updated, with no break. For example, a count of 5
        // becomes 6 and praised when isLike is 1, and 4 and unpraised for any other value.
        VideoListAdapter adapter = this.adapter;
        List items = adapter.getItems();
        for (Object obj : items) {
            if (obj instanceof SingContentBean.ListBean) {
                SingContentBean.ListBean albumInfoBeanX = (SingContentBean.ListBean) obj;
                SingContentBean.ListBean.InfoBean info = albumInfoBeanX.getInfo();
                if (info != null && likeEvent.likeId != null && likeEvent.likeId.equals(info.getPraise_id())) {
                    if (likeEvent.isLike == 1) {
                        info.setPraise_num(info.getPraise_num() + 1);
                        info.setPraise(true);
                    } else {
                        info.setPraise_num(info.getPraise_num() - 1);
                        info.setPraise(false);
                    }
                    adapter.refreshItem(obj);
                }
            }
        }
    }

    /**
     * Adds one comment to the first row whose praise id matches special_child_id, then stops. A
     * null special_child_id skips every row.
     */
    public void onEventMainThread(KtvOpusCommentEvent event) {
        for (SingContentBean.ListBean listBean : (List<SingContentBean.ListBean>) adapter.getItems()) {
            SingContentBean.ListBean.InfoBean info = listBean.getInfo();
            if (info == null) {
                continue;
            }

            if (event.addCommentResponse.special_child_id == null) {
                continue;
            }

            if (!event.addCommentResponse.special_child_id.equals(info.getPraise_id())){
                continue;
            }

            info.setComment_num(info.getComment_num() + 1);
            adapter.refreshItem(listBean);
            break;
        }
    }

    /**
     * 实时更新评论数量 *
     */
    public void onEventMainThread(CommentCountEvent event) {
        // Unlike the KTV comment event, this sets the absolute count. childrenId is dereferenced
        // for every row with info, so it must be non-null.
        for (SingContentBean.ListBean listBean : (List<SingContentBean.ListBean>) adapter.getItems()) {
            SingContentBean.ListBean.InfoBean info = listBean.getInfo();
            if (info != null && event.childrenId.equals(info.getPraise_id())) {
                info.setComment_num(event.count);
                adapter.refreshItem(listBean);
                break;
            }
        }
    }

    /**
     * 状态变化时刷新当前用户的作品 *
     */
    public void onEventMainThread(ChildBabyEvent event) {
        // Only login events act. Rows by the current user are rebound, and every row must have
        // non-null author info for the userid comparison.
        if (event.loggedIn) {
            for (SingContentBean.ListBean singContentBean : (List<SingContentBean.ListBean>) adapter.getItems()) {
                if (singContentBean.getAuthor_info().userid == EnvironmentHelper.getUserId()) {
                    adapter.refreshItem(singContentBean);
                }
            }
        }
    }

    /**
     * 作品被删除时从列表中移除 *
     */
    public void onEventMainThread(DynamicDeletedEvent event) {
        // Removes each row whose opus id equals event.workId. Rows without info are never matched.
        VideoListAdapter adapter = this.adapter;
        List items = adapter.getItems();
        for (Object itemObj : items) {
            if (itemObj instanceof SingContentBean.ListBean) {
                SingContentBean.ListBean albumInfoBeanX = (SingContentBean.ListBean) itemObj;
                SingContentBean.ListBean.InfoBean info = albumInfoBeanX.getInfo();
                if (info != null && info.getId() == event.workId) {
                    adapter.removeItem(albumInfoBeanX);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The exposure report also runs on plain resume with the stored positions, in addition to
        // onFragmentResume.
        super.onResume();
        reportVisibleVipItems(firstVisiblePosition, lastVisiblePosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // audioStateReceiver is assigned only in initReceivers, so the null check covers teardown
        // when that never ran.
        if (audioStateReceiver != null) {
            unregisterReceiver(audioStateReceiver);
        }
        // The EventBus, playback callback and login receiver registrations from onViewCreated and
        // initReceivers are undone here, after the base view teardown.
        EventBus.getDefault().unregister(this);
        PlaybackServiceUtil.removeCallback(playbackCallback);
        BroadcastHelper.unregister(loginStateReceiver);
    }

    @Override
    public Mode getPullMode() {
        // onLoadSuccess uses this mode for full pages of 20 or more items. Subclasses can override
        // it to change paging.
        return super.getPullMode();
    }

    @Override
    public void onLoadError(int errCode, String errMsg) {
        super.onLoadError(errCode, errMsg);

        ApmError error = new ApmError();

        // For this one server message only the error code is recorded. Any other message is
        // recorded as step E2, with the numeric code as its message text.
        if ("服务器开小差了".equals(errMsg)) {
            error.setErrorCode(errCode);
        } else {
            error.setStep("E2");
            error.setMessage(String.valueOf(errCode));
        }

        error.setLevel(2);
        // Failure is reported under the same code and level used by loadPage and onLoadSuccess.
        ToastlessStats.reportStateDetail("110177", false, error, 2);
    }

    /**
     * 举报
     *
     * @param item
     */
    private void reportOpus(SingContentBean.ListBean item) {
        SingContentBean.ListBean.InfoBean info = item.getInfo();
        CommUserInfo author_info = item.getAuthor_info();
        // reportId is null when info is missing, and toUserId is null when the author is missing.
        // Only a missing reportId stops the report.
        String reportId = info == null ? null : info.getReport_id();
        String toUserId = author_info == null ? null : String.valueOf(author_info.getUserid());

        // 没有举报id时不处理
        if (TextUtils.isEmpty(reportId)){
            return;
        }

        // A dialog with a single report option and a cancel button. Cancel does nothing beyond
        // closing it.
        KGDialog dialog = new KGDialog(getContext());
        dialog.setTitleVisible(false);
        dialog.setTitleDividerVisible(false);
        dialog.addOptionRows("举报");
        dialog.setNegativeText("取消");
        dialog.getNegativeView().setTextColor(ContextCompat.getColor(getContext(), R.color.cs));
        dialog.setBottomDividerVisible(true);
        dialog.setOptionClickListener(new OptionClickListener() {
            @Override
            public void onOptionClick(DialogOption dialogOption) {

                // Login is checked when the option is chosen, not when the dialog opens, so a
                // logged-out user sees the dialog first.
                boolean loginSuccess = EnvironmentHelper.isLogin();
                if (!loginSuccess) {
                    NavigationUtils.requireLogin(BaseSingContentFragment.this, "其他");
                    return;
                }

                // The report screen receives the ids captured above. onReportDone runs after it is
                // launched.
                ReportArticleLauncher.openArticleReport(getContext(), reportId, toUserId);
                onReportDone();
            }

            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();
    }

    protected void onReportDone() {

    }

    protected void onShareDone() {

    }

    protected void onLoginStateChanged() {
        // By default, any matching login broadcast reloads the first page. Subclasses can override
        // this to refresh differently.
        loadPage(1);
    }

    protected void onActionDone() {

    }

    protected void onPlayStarted() {

    }

    protected void onKtvSingStarted() {

    }

    protected void onCommentDone() {

    }

    @Override
    public void onClick(View v) {
        try {
            // Any Throwable from the collector is swallowed, so handleItemClick always runs for
            // the tap.
            DataCollector.getInstance().collect(v);
        } catch (Throwable t) {

        }
        handleItemClick(v);
    }

    protected void onRecommendOpened() {

    }

    protected String getTabName() {
        // Returns a fixed tab label; subclasses may override it.
        return "唱歌";
    }
}
