/*
 * Shows one album's detail page: a header with cover, title, singer, publish date and a buy
 * banner, a song list, and an intro list on a second tab. Arguments are copied into fields and
 * into albumInfo by initTabHeaders. Songs then come from requestSongs, or from the recite API in
 * onSongAction, with later pages from the LoadMorePresenter. Album details come from
 * requestAlbumInfo and reach onAlbumInfoLoaded. Background work runs as RxJava subscriptions held
 * by subscriptionManager, or on BackgroundExecutor, and returns to the main thread through
 * observeOn or FragmentHandler messages. A broadcast receiver and EventBus handlers react to
 * login, purchase, follow and comment changes, and onDestroyView undoes every registration made in
 * onCreateView and onActivityCreated.
 */
package com.zaltatro.android.netmusic.bills.classfication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.dialog.LoginDialog;
import com.zaltatro.android.app.dialog.callback.ActionCallback;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.player.entity.PageSource;
import com.zaltatro.android.app.player.event.PlayerStateEvent;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.startguide.GuideTipPopup;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ReciteSongListResponse;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.common.constant.SourceTypeKeys;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.AsyncImageLoader;
import com.zaltatro.android.kuqun.KuqunUtil;
import com.zaltatro.android.mymusic.localmusic.protocol.AlbumDetailProtocol;
import com.zaltatro.android.mymusic.model.AlbumDetailInfo;
import com.zaltatro.android.netmusic.album.comment.event.AlbumCommentEvent;
import com.zaltatro.android.netmusic.bills.AbstractNetSongPullListFragment;
import com.zaltatro.android.netmusic.bills.FocusSingerUtils;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.bills.classfication.event.SubscribeCountEvent;
import com.zaltatro.android.netmusic.bills.classfication.loadmore.LoadMoreContract;
import com.zaltatro.android.netmusic.bills.classfication.loadmore.LoadMorePresenter;
import com.zaltatro.android.netmusic.bills.classfication.loader.PageLoader;
import com.zaltatro.android.netmusic.bills.classfication.loadmore.LoadMoreRequest;
import com.zaltatro.android.netmusic.bills.classfication.protocol.AlbumSongsRequest;
import com.zaltatro.android.netmusic.bills.comment.event.CommentUpdateEvent;
import com.zaltatro.android.netmusic.bills.special.superior.cache.AlbumDetailCache;
import com.zaltatro.android.netmusic.bills.special.superior.model.SongSource;
import com.zaltatro.android.netmusic.bills.special.superior.widget.FollowTextView;
import com.zaltatro.android.netmusic.bills.tracker.PageTracker;
import com.zaltatro.android.netmusic.bills.url.KgAdUrlUtils;
import com.zaltatro.android.netmusic.bills.widget.FeeAlbumBuyCornerTextView;
import com.zaltatro.android.netmusic.discovery.advertise.entity.AlbumAdItem;
import com.zaltatro.android.netmusic.discovery.advertise.protocol.AlbumAdProtocol;
import com.zaltatro.android.netmusic.discovery.advertise.widget.AlbumBottomLayout;
import com.zaltatro.android.netmusic.discovery.advertise.widget.AlbumRecBottomLayout;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.netmusic.search.SearchSession;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.android.userCenter.protocol.UserCenterApi;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.base.TaskFloatEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ContentDialog;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.fees.buy.entity.AlbumBuyItem;
import com.zaltatro.common.fees.buy.entity.AlbumBuyParam;
import com.zaltatro.common.fees.buy.entity.AlbumFeesEntity;
import com.zaltatro.common.fees.buy.entity.BuyInfoResponse;
import com.zaltatro.common.fees.buy.protocol.UserInfoRefresher;
import com.zaltatro.common.musicfees.mediastore.entity.MediaStoreBuyInfo;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.NetworkRequest;
import com.zaltatro.common.network.PageInfo;
import com.zaltatro.android.app.event.NetChangeEvent;
import com.zaltatro.common.network.state.NetworkChecker;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.mode.PlayMode;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinSettingUtil;
import com.zaltatro.common.statistics.trace.FollowTrace;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.useraccount.app.AccountConstants;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.fanxing.util.MoneyFormatUtils;
import com.zaltatro.framework.common.utils.ResourceHolder;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.download.DownloadHelper;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.block.PayBlockChecker;
import com.zaltatro.framework.musicfees.helper.FeeInfoProvider;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.musicfees.feestengtopbar.FeeTopBarController;
import com.zaltatro.framework.musicfees.feestengtopbar.FeeTopBarConverter;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenBarView;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenController;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenConverter;
import com.zaltatro.framework.musicfees.musicv3.ListenPartBarEvent;
import com.zaltatro.framework.mymusic.cloudtool.CloudCoverSyncManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudToolManager;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.bills.protocol.AlbumInfoLoader;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.netmusic.bills.protocol.follow.FollowRequest;
import com.zaltatro.framework.netmusic.bills.protocol.follow.FollowResponse;
import com.zaltatro.framework.netmusic.bills.protocol.follow.FollowStateQuery;
import com.zaltatro.framework.netmusic.bills.protocol.follow.FollowStateResult;
import com.zaltatro.framework.netmusic.bills.protocol.follow.UnfollowRequest;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.apm.ApmTracer;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * As a LoadMoreContract.Callback, the fragment is handed to the LoadMorePresenter built in
 * getDetailDelegate, and onMoreSongsLoaded and removeHeaderView are its side of that contract. The
 * header, banner and list code all read the same fields: albumInfo, albumId, albumCharge and
 * albumBuyInfo.
 */
@PageId(id = 208926966)
public class AlbumDetailFragment extends AbstractNetSongPullListFragment implements View.OnClickListener,
        LoadMoreContract.Callback {
    /**
     * Receives the results of background queries (buy info, reloaded album info) and runs them on
     * the main thread. It holds the fragment only weakly, so a queued message cannot keep a closed
     * page in memory.
     */
    private FragmentHandler handler;

    /**
     * Every count format rounds toward zero, so a count is never shown larger than it is: 19999
     * becomes 1.9999 and prints with the one-decimal ten-thousand suffix as 1.9, not 2.
     */
    private static final DecimalFormat plainCountFormat = createFloorFormat("#");
    private static final DecimalFormat wanDecimalFormat = createFloorFormat(".#万");
    private static final DecimalFormat wanFormat = createFloorFormat("#万");
    private static final DecimalFormat yiDecimalFormat = createFloorFormat(".#亿");
    private static final DecimalFormat yiFormat = createFloorFormat("#亿");

    /**
     * Builds a DecimalFormat from the pattern and sets FLOOR rounding. The static formats above
     * are built through this, so they all truncate in the same way.
     */
    private static DecimalFormat createFloorFormat(String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df;
    }

    /**
     * The pending collect-count query from refreshBoughtCount. It is unsubscribed before a new one
     * starts and again in onDestroyView, so at most one runs.
     */
    private Subscription loadSubscription;
    /**
     * Last collect count returned by the server. It stays null until a query succeeds, and becomes
     * null again when a query fails or reports the count as locked; refreshBoughtCount queries
     * again whenever it is null.
     */
    private Long userCenterValue;
    private AlbumRecBottomLayout recBottomLayout;
    /**
     * Bundle key under which the caller passes the flag read into isCollapsed by initTabHeaders.
     */
    public static String isForLocalKey = "is_for_local";
    private MvRequestQueue subscriptionManager;
    private AsyncImageLoader imageLoader;
    private LoadMorePresenter loadMorePresenter;
    /**
     * Source path cached in onActivityCreated and onNewBundle. requestSongs builds its request
     * path from this copy, not from a fresh getSourcePath() call.
     */
    private String sourcePath;
    private String albumNameTag;
    private String publishDate2;
    /**
     * List id of the local playlist stored for this album (playlist type 2). A value above 0 means
     * the album is collected. setupHeaderViews and doFavorite refresh it, and onSongListLoaded
     * derives isCollected from it.
     */
    private int cloudListId;
    /**
     * Read from the "from_recite" argument. When set, onSongAction loads songs from ChildApi
     * instead of the base class path, and the debug download button sends handler message 6.
     */
    private boolean isFromRecite;
    /**
     * Read from "singer_rec_album". When true, requestSongs appends a related-album segment to
     * every song's source path.
     */
    private boolean isLoadingPending;
    /**
     * Read from "is_from_asset_and_albumstore_asset". getListMode turns it into MODE_FM, unless
     * isFromNewPublish takes priority.
     */
    private boolean isAltType;
    private boolean isTitleShown;

    /**
     * getArguments() must be non-null here, because "from_recite" is read without a check. The
     * ApmTracer started here is stopped in onFragmentFirstStart, so it times the span from
     * creation to the first start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new FragmentHandler(this);
        imageLoader = new AsyncImageLoader(getActivity(), 1);
        loadTracer = new ApmTracer(ApmDataEnum.APM_TING_ALBUM_LIST);
        loadTracer.start();
        isFromRecite = getArguments().getBoolean("from_recite", false);
    }
    /**
     * hasCustomFooter becomes true when addBottomFooters re-adds a footer view passed in by the
     * base class. onNewBundle uses it to remove that footer before reloading.
     */
    private boolean isRecShown, hasCustomFooter;

    private View customFooterView;
    private AlbumBottomLayout bottomAdLayout;
    /**
     * Set once the bottom ad request has delivered. bindFooterSpace returns early while it is
     * true, so the ad is requested once per album. onNewBundle clears it when it removes the ad
     * footer.
     */
    private boolean isAdLoaded;

    private View emptyView;
    private RelativeLayout rootLayout;

    /**
     * EventBus registration happens here and is undone in onDestroyView, so the onEventMainThread
     * handlers live exactly as long as the view. rootLayout is only kept when the base class
     * returns a RelativeLayout root; otherwise it stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view instanceof RelativeLayout) rootLayout = (RelativeLayout) view;
        return view;
    }

    /**
     * initTabHeaders must run before super.onActivityCreated so the base class sees albumId, title
     * and albumInfo as it builds the page. subscriptionManager is created before setupDelegates
     * and loadFollowState, because both add subscriptions to it. downloadIconView is looked up
     * only after super has inflated the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initTabHeaders();
        super.onActivityCreated(savedInstanceState);
        subscriptionManager = MvRequestQueue.create();
        sourcePath = getSourcePath();
        fromListPosition = getArguments().getInt("fromList", 0);
        listAdapter = new AlbumIntroAdapter(getContext());
        setupDelegates();
        initLocationDelegate();
        startLoading();
        loadFollowState();
        EventBus.getDefault().post(new TaskFloatEvent(showTaskFloatView()));
        downloadIconView = (ImageView) findViewById(com.zaltatro.android.child.R.id.i0k);
        downloadIconView.setOnClickListener(this);
    }

    /**
     * Any deletion event with a non-empty id triggers message 6 on the base handler. The id is not
     * compared with this album's id.
     */
    public void onEventMainThread(ReciteDeletedEvent event){
        if(!TextUtils.isEmpty(event.id)){
            sendEmptyMsgToHandler(6);
        }
    }

    /**
     * In recite mode the album is loaded with Retrofit's synchronous execute(), so the calling
     * thread blocks until the response arrives. Header views are touched only inside the posted
     * Runnable. APM key "110184" is started first and ends with exactly one success or failure
     * report on each path.
     */
    @Override
    protected boolean onSongAction() {
        if(isFromRecite){
            ApmReporter2.getInstance().start("110184");
            // A missing album id (Integer.MIN_VALUE) is rejected here before any request is made.
            if(albumId == Integer.MIN_VALUE){
                ToastlessStats.reportState("110184", false, new ApmError("E5", "1001", 5));
                return false;
            }
            // The request uses the album id as a string. The API's second argument is passed as a
            // fixed 2.
            retrofit2.Call<ReciteSongListResponse> songListResponseResponseCall = ChildApi.getReciteSongListCall(String.valueOf(albumId), 2);
            try {
                ReciteSongListResponse response = songListResponseResponseCall.execute().body();
                // Success needs status 1 and a non-null data block. Anything else ends as an E2
                // failure whose code is the response errcode, or an empty string when there was no
                // response at all.
                if(response!=null && response.getStatus() == 1 && response.getData()!=null){
                    ReciteSongListResponse.DataBean.InfoBeanX info = response.getData().getInfo();
                    // A missing info block leaves the header unchanged, but the song list below is
                    // still parsed and shown.
                    if(info != null){
                        albumInfo.setSingerName(info.getSingername());
                        albumInfo.setAlbumId(albumId);
                        albumInfo.setAlbumName(info.getAlbumname());
                        albumInfo.setAlbumId(info.getAlbumid());
                        albumInfo.setImageUrl(info.getImgurl());
                        albumInfo.setIntro(info.getIntro());
                        albumInfo.setPublishTime(info.getPublishtime());

                        // The title fields take the response's special name, while albumInfo gets
                        // its album name. getAlbumName prefers albumNameTag, so the trace and
                        // share records use the special name.
                        albumName = info.getSpecialname();
                        authorName = info.getSingername();
                        coverUrl = info.getImgurl();
                        albumNameTag = info.getSpecialname();

                        postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateHeadInfo(albumInfo);
                                setSingerName(authorName);
                            }
                        });
                    }
                    // Sent for every successful response, even without an info block. In that case
                    // getAlbumName may return the name from the arguments, or null.
                    StatisticsReporter.send(new TypedTraceRecord(StatEventRegistry.RECITE_LIST_SHOW).addParam("svar1","专辑").addParam("svar2",getAlbumName()).addParam("ivar1",String.valueOf(albumId)));

                    ReciteSongListResponse.DataBean.ListsBean dataBean = response.getData().getLists();

                    // Each entry becomes a KGMusicForUI with its hashes, sizes and privileges for
                    // all three qualities, plus the recite fields (audio id, read status, song
                    // read id, fail process). It is then converted with toSong().
                    ArrayList<KGSong> list = new ArrayList<>();
                    if(dataBean != null){
                        List<ReciteSongListResponse.DataBean.ListsBean.InfoBean> infoBeans = dataBean.getInfo();
                        for(ReciteSongListResponse.DataBean.ListsBean.InfoBean bean : infoBeans){
                            KGMusicForUI ui = new KGMusicForUI();
                            ui.setAlbumAudioId(bean.getAlbum_audio_id());
                            ui.setBitrate(bean.getBitrate());
                            ui.setDuration(bean.getDuration());
                            ui.setFileName(bean.getFilename());
                            ui.setName(ui.getName());
                            ui.setExtName(bean.getExtname());
                            ui.setOldCpy(bean.getOld_cpy());
                            ui.setPrivilege(bean.getPrivilege(),bean.get_$320privilege(),bean.getSqprivilege());

                            ui.setHash(bean.getHash());
                            ui.setFileSize(bean.getFilesize());
                            ui.setHash320(bean.get_$320hash());
                            ui.setFileSize320(bean.get_$320filesize());
                            ui.setSqHash(bean.getSqhash());
                            ui.setSqFileSize(bean.getSqfilesize());

                            ui.setAudioId(bean.getAudio_id());
                            ui.setReadStatus(bean.getRead_status());
                            ui.setSongReadId(bean.getSong_read_id());
                            ui.setFailProcess(bean.getFail_process());

                            MusicTransParamEnenty paramEnenty = new MusicTransParamEnenty();
                            paramEnenty.setMusicPackAdvance(bean.getTrans_param().getMusicpack_advance());
                            paramEnenty.setDisplay(bean.getTrans_param().getDisplay());
                            paramEnenty.setDisplayRate(bean.getTrans_param().getDisplay_rate());
                            ui.setTransParam(paramEnenty);
                            // The pay block type is 2 when the entry's template counts as a
                            // pay-block template, and 0 otherwise.
                            ui.setPayBlockType(PayBlockChecker.isPayBlockTpl(bean.getTrans_param().getPay_block_tpl())?2:0);
                            list.add(ui.toSong());
                        }
                        // 100 is the page size that requestSongs also asks for. A page with fewer
                        // songs (for example 37) tells the load-more presenter that nothing
                        // follows. This check only runs when a lists block was present.
                        if(list.size() < 100){
                            getDetailDelegate().setHasMore(false);
                        }
                    }
                    // The shared response object is created only on first use. Its songs are
                    // replaced, not appended, so a repeated call shows the newest list.
                    if(songListResponse == null){
                        songListResponse = new SongListResponse();
                    }
                    songListResponse.setSongs(list);
                    // Removing any queued message 2 before sending a new one keeps at most one
                    // list refresh pending on the base handler.
                    getHandler().removeMessages(2);
                    getHandler().sendEmptyMessage(2);

                    ToastlessStats.reportState("110184",true,null );
                    return true;
                }
                ToastlessStats.reportState("110184", false, new ApmError("E2", response==null?"":String.valueOf(response.getErrcode()), 3));
                return false;

            } catch (IOException e) {
                e.printStackTrace();
                ToastlessStats.reportState("110184", false, NetworkErrorConverter.convert(e, 4));
            }
            return false;
        }else {
            return super.onSongAction();
        }
    }

    /**
     * True only when the "from" argument is exactly "linksource". showListState passes this on
     * when it locates the playing song.
     */
    private boolean isFromLinkSource() {
        String from = getArguments().getString("from", null);
        return !TextUtils.isEmpty(from) && from.equals("linksource");
    }

    @Override
    public void onNewBundle(Bundle ds) {
        super.onNewBundle(ds);
        initTabHeaders();
        albumTitleView.setText(title);
        titleView.setVisibility(View.INVISIBLE);
        titleView.setText(title);

        adapter.clearData();
        // The ad footer is removed only when it actually carried an ad. Clearing isAdLoaded lets
        // bindFooterSpace request ads for the new album.
        if (bottomAdLayout != null && bottomAdLayout.isAdAvailable()) {
            getListDelegate().getListView().removeFooterView(bottomAdLayout);
            isAdLoaded = false;
        }
        if (recBottomLayout != null && recBottomLayout.isRecAvailable()) {
            getListDelegate().getListView().removeFooterView(recBottomLayout);
            isRecShown = false;
        }
        // The custom footer goes too, because addBottomFooters re-attaches it below the ad and
        // recommendation rows on every load.
        if (hasCustomFooter && customFooterView != null) getListDelegate().getListView().removeFooterView(customFooterView);

        sourcePath = getSourcePath();
        fromListPosition = getArguments().getInt("fromList", 0);
        isTitleShown = true;
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) headerPageView.findViewById(com.zaltatro.android.child.R.id.c8p);
        listView.setTag(1);
        lifecycleDelegate = new PageTracker(this, "专辑", new PageSource("album_list_page"));
    }

    /**
     * Mode 0 is the pull-to-refresh song list and mode 1 is the intro list bound in
     * initListHeader. Any other mode gets null.
     */
    @Override
    protected ListView getTabListView(int mode) {
        switch (mode) {
            case 0:
                return getKGPullListDelegate().getListView();
            case 1:
                return listView;
        }
        return null;
    }

    /**
     * Adds extra height for the buy banner and for the fee-strengthen bar (47dp when showing).
     * This method uses the main top-head dimension for the banner, while getHeaderHeight uses
     * album_banner_buy_album_item_height. buyBannerView comes from hideView, which has to run
     * before either height method.
     */
    @Override
    protected int getDefaultHeaderHeight(int mode) {
        int height = super.getDefaultHeaderHeight(mode);
        if (buyBannerView.getVisibility() == View.VISIBLE) {
            final int playControlsHeight = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.comm_main_top_head_layout_size);
            height += playControlsHeight;
        }
        if (feeStrengthenView != null && feeStrengthenView.isShowing()) {
            height += DisplayUtils.dipToPx(47f);
        }
        return height;
    }

    /**
     * Base height is the status bar plus 130dp, plus the nw buffer dimension for mode 0; unknown
     * modes start from 0. For example, at density 3 with a 72px status bar, mode 1 is 72 + 390 =
     * 462px, and grows by the banner item height and 141px (47dp) when the banner and fee bar
     * show.
     */
    @Override
    protected int getHeaderHeight(int mode) {
        int height = 0;
        int wrapHeight = DisplayUtils.getStatusBarHeight();
        int buffer = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw);
        Resources resources = getContext().getResources();
        switch (mode) {
            case 0:
                height = wrapHeight + DisplayUtil.dip2px(getContext(), 130f) + buffer;
                break;
            case 1:
                height = wrapHeight + DisplayUtil.dip2px(getContext(), 130f);
                break;
        }
        if (buyBannerView.getVisibility() == View.VISIBLE) {
            int playControlsHeight = resources.getDimensionPixelSize(com.zaltatro.common.R.dimen.album_banner_buy_album_item_height);
            height += playControlsHeight;
        }
        if (feeStrengthenView != null && feeStrengthenView.isShowing()) {
            height += DisplayUtils.dipToPx(47f);
        }
        return height;
    }

    /**
     * Work here happens only on the first call for each mode. Mode 1 adds a spacing footer before
     * setAdapter, since older ListView versions reject footers added after an adapter is set. The
     * intro adapter is bound only once.
     */
    @Override
    protected void initListHeader(int pageMode, ListView listView, boolean firsttime) {
        super.initListHeader(pageMode, listView, firsttime);
        switch (pageMode) {
            case 0:
                if (firsttime) {
                    getKGPullListDelegate().getPullListView().setSlideHeaderViewMoveDownType(2);
                }
                break;
            case 1:
                if (firsttime) {
                    int bufferHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.i0);
                    Space footer = new Space(getContext());
                    footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bufferHeight));
                    listView.addFooterView(footer);
                    listView.setAdapter(listAdapter);
                }
                break;
        }
    }

    @Override
    protected void notifyDataSetChanged(BaseAdapter adapter) {
        super.notifyDataSetChanged(adapter);
    }

    /**
     * The APM page id comes from the "apm_from_page_source" argument. 25 is used only when the
     * fragment has no arguments.
     */
    @Override
    protected int getApmPageId() {
        if (getArguments() != null)
            return ApmTracer.getPageId(getArguments().getString("apm_from_page_source"));
        return 25;
    }

    /**
     * Copies every argument into fields and into a fresh SingerAlbum, so any info loaded for a
     * previous album is dropped. A missing "albumid" or "singerid" becomes Integer.MIN_VALUE, the
     * sentinel that loadMore, requestSongs, requestAlbumInfo, onSongAction and sharing check
     * before any request.
     */
    private void initTabHeaders() {
        albumInfo = new SingerAlbum();
        isFromAlbumStoreBanner = getArguments().getBoolean("is_from_albumstore_banner", false);
        isCollapsed = getArguments().getBoolean(isForLocalKey);

        isDataLoaded = getArguments().getBoolean("is_from_collect");
        isSubAlbumFlag = getArguments().getBoolean("from_html5", false);

        albumId = getArguments().getInt("albumid", Integer.MIN_VALUE);
        albumInfo.setAlbumId(albumId);
        isLoadingPending = getArguments().getBoolean("singer_rec_album", false);
        authorId = getArguments().getInt("singerid", Integer.MIN_VALUE);
        albumInfo.setSingerId(authorId);

        coverPath = getArguments().getString("path");
        authorName = getArguments().getString("singer");
        albumInfo.setSingerName(authorName);

        intro = getArguments().getString("description");
        albumInfo.setIntro(intro);
        coverUrl = getArguments().getString("imageurl");
        // A null image URL becomes an empty string, so updateHeadInfo later takes the loaded cover
        // URL instead. A non-null URL is sized with variant 1.
        coverUrl = coverUrl == null ? "" : DisplayUtils.getSizedImageUrl(getContext(), coverUrl, 1, true);
        albumInfo.setImageUrl(coverUrl);

        albumName = getArguments().getString("mTitle");
        albumInfo.setAlbumName(albumName);
        title = getArguments().getString("mTitleClass");

        publishDate2 = getArguments().getString("time");
        albumInfo.setPublishTime(publishDate2);

        int albumCount = getArguments().getInt("album_count");
        albumInfo.setBuyCount(albumCount);

        isAutoPlay = getArguments().getBoolean("isauto_play", false);
        isCheckQueueDiff = getArguments().getBoolean("is_check_queue_diff", false);
        isShowShareButton = getArguments().getBoolean("isshow_sharebillsbtn", true);

        isFromNewPublish = getArguments().getBoolean("is_from_new_publish", false);

        isFromSinger = getArguments().getBoolean("is_from_singer", false);
        isFromMyFav = getArguments().getBoolean("is_from_my_fav", false);
        isFromLocalMusic = getArguments().getBoolean("key_source_local_music", false);
        isAltType = getArguments().getBoolean("is_from_asset_and_albumstore_asset", false);
        // albumCharge and isChargeAlbum change only when the argument is present; otherwise
        // earlier values survive an onNewBundle. Bit 0x0002 decides the charge flag: 6 (binary
        // 110) has it set, and 4 does not.
        if(getArguments().containsKey("album_charge")) {
            albumCharge = getArguments().getInt("album_charge", 0);
            albumInfo.setPrivilege(albumCharge);

            if ((albumCharge & 0x0002) == 2) {
                isChargeAlbum = true;
            } else {
                isChargeAlbum = false;
            }
        }
        isTitleShown = getArguments().getBoolean("open_from_player", false);
        isKidsModeFlag = getArguments().getBoolean("is_from_msg", false);
        isFromPersonalCenter = getArguments().getBoolean("from_personal_center", false);
        // guestListEntity is null unless the page was opened from a personal center list.
        // getSourcePath, buildSongListRequest and requestSongs all allow for that.
        guestListEntity = getArguments().getParcelable("personal_center_list_data_");

        sourceType = getArguments().getInt(SourceTypeKeys.KEY_SOURCE_TYPE, SourceTypeKeys.TYPE_DEFAULT);

        // The cover starts loading as soon as coverPath or coverUrl is known, before any network
        // response.
        initCover();
    }

    /**
     * Queries the album's buy info on an io thread, after waiting for the fragment's first start.
     * When the first entry of a status-1 response is non-null, it stores the sold count in
     * buyCount and passes handler, MSG_ALBUM_FEE_INFO and the response to KuqunUtil.sendMessage.
     * The handler's MSG_ALBUM_FEE_INFO case relies on that entry being present. It runs in
     * setupDelegates and again on login and logout broadcasts.
     */
    private void hideLocationView() {
        Subscription subscription =
                Observable.just("").subscribeOn(Schedulers.io())
                        .map(new Func1<Object, Object>() {
                            @Override
                            public Object call(Object o) {
                                waitForFragmentFirstStart();
                                AlbumBuyItem albumItem = new AlbumBuyItem();
                                albumItem.setResourceId(String.valueOf(albumId));
                                albumItem.setType("album");
                                albumItem.setAlbumId(albumId);
                                albumItem.setExtra("");
                                List<AlbumBuyItem> albums = new ArrayList<>(1);
                                albums.add(albumItem);
                                AlbumBuyParam param = new AlbumBuyParam();
                                param.title = getResources().getString(com.zaltatro.common.R.string.kg_album_buy);
                                param.type = "album";
                                UserInfoRefresher refresher = new UserInfoRefresher();
                                final BuyInfoResponse resp = refresher.queryBuyInfo(param, "buy", 0, albums, 0);
                                if (resp != null && resp.getStatus() == 1) {
                                    List<AlbumFeesEntity> buyBlocks = resp.getList();
                                    if (buyBlocks != null && !buyBlocks.isEmpty() && buyBlocks.get(0) != null) {
                                        // buyCount is written here on the io thread and read on
                                        // the main thread by the handler, onAlbumInfoLoaded and
                                        // initLoginState.
                                        buyCount = buyBlocks.get(0).getSoldCount();
                                        KuqunUtil.sendMessage(handler, MSG_ALBUM_FEE_INFO, resp);
                                    }
                                }

                                return null;
                            }
                        }).subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {

                            }
                        });
        subscriptionManager.add(subscription);
    }

    /**
     * A message that arrives after the fragment is collected, or while isAlive() is false, is
     * dropped without effect.
     */
    private static class FragmentHandler extends MainThreadHandler {

        private WeakReference<AlbumDetailFragment> fragmentRef;

        public FragmentHandler(AlbumDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive()) return;
            switch (msg.what) {
                case MSG_REFRESH_HEAD_INFO:
                    fragment.refreshHeadInfoIfNeeded();
                    break;
                case MSG_REFRESH_COVER:
                    fragment.initCover();
                    break;
                case MSG_ALBUM_FEE_INFO:
                    // The first list entry is read without a check because the sender in
                    // hideLocationView forwards only responses whose first entry is non-null.
                    AlbumFeesEntity buyInfo = ((BuyInfoResponse) msg.obj).getList().get(0);
                    if (KGLog.DEBUG) {
                        KGLog.debug("tracer_get_buy", "buyCount : " + fragment.buyCount);
                    }
                    if (fragment.albumInfo != null) {
                        fragment.albumInfo.setBuyCount(fragment.buyCount);
                    }
                    fragment.updateAlbumBuyInfo(buyInfo);
                    // Writing the sold count back into the arguments means a later initTabHeaders
                    // on the same bundle starts albumInfo with this buy count.
                    fragment.getArguments().putInt("album_count", fragment.buyCount);
                    break;
                case MSG_UPDATE_HEAD_INFO:
                    fragment.updateHeadInfo((SingerAlbum) msg.obj);
                    break;
                // msg.obj must be a Boolean that says whether to scroll to the playing song.
                case MSG_SHOW_LIST_STATE:
                    boolean resetPositon = (Boolean) msg.obj;
                    fragment.showListState(resetPositon);
                    break;
            }
        }
    }

    /**
     * Reveals the intro list and hides the list header bar. When asked, it locates the playing
     * song inside a post() on the song list, so the lookup runs after the pending layout pass. The
     * "show_detail_view" argument also pages the view pager to its second page.
     */
    private void showListState(boolean resetPosition) {
        updateFooterSpace(5, 1);
        listHeaderBar.setVisibility(View.GONE);
        listAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        showLocation();
        if (resetPosition) {
            getKGPullListDelegate().getListView().post(new Runnable() {
                @Override
                public void run() {
                    getLocationViewDeleagate().locatePlayingSong(adapter.getDatas(), true, true, isFromLinkSource());
                }
            });
        }
        if (getArguments().getBoolean("show_detail_view", false)) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Applies only when the event carries this page's fixed comment hash and this album's id, and
     * only for counts above 0. A zero count leaves the button's existing text.
     */
    public void onEventMainThread(CommentUpdateEvent event) {
        if (listHash.equals(event.getHash()) && String.valueOf(albumId).equals(event.getChildrenId()) && event.getCount() > 0) {
            actionButton.setText(formatCount((long) event.getCount(), com.zaltatro.common.R.string.album_info_act_comment));
        }
    }

    /**
     * The album ids are compared as strings. A count of 0 or below makes formatCount fall back to
     * the plain comment label.
     */
    public void onEventMainThread(AlbumCommentEvent event) {
        String albumId = event.getAlbumId();
        long count = event.getCount();
        if (!TextUtils.isEmpty(albumId) && albumId.equals(String.valueOf(this.albumId))) {
            actionButton.setText(formatCount(count, com.zaltatro.common.R.string.album_info_act_comment));
        }
    }

    /**
     * Any network change redraws the song rows; no data is reloaded.
     */
    public void onEventMainThread(NetChangeEvent event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Read from the "fromList" argument in onActivityCreated and onNewBundle. It defaults to 0.
     */
    private int fromListPosition = 0;

    /** The album's position in the list it was opened from ("fromList"), which the banner traces carry. */
    private int getUnknownSingerIndex() {
        return fromListPosition;
    }

    @Override
    protected NetworkRequest createNetworkRequest() {
        return new NetworkRequest();
    }
    /**
     * Page info from the last requestSongs response. getNextPageInfo returns it, and it stays null
     * until a response arrives.
     */
    private PageInfo nextPageInfo = null;
    /**
     * Fixed comment-list key. CommentsListFragment.open receives it together with the album id,
     * and CommentUpdateEvent hashes are matched against it.
     */
    private static final String listHash = "94f1792ced1df89aa68a7939eaf2efca";
    /**
     * Per-instance key from this fragment's hash code. It is handed to CloudToolManager.addPending
     * for songs added after a VIP change.
     */
    private final String pageKey = String.valueOf(hashCode());
    private boolean isFromPersonalCenter = false;
    private GuestSpecialListEntity guestListEntity = null;
    /**
     * Once true, fillAlbumInfo does nothing. requestSongs sets it for every song it stamps, so the
     * album name is written onto songs only once.
     */
    private boolean isAlbumNameReady = false;

    /**
     * Priority is new-publish first (MODE_SIMPLE), then the asset flag (MODE_FM), then singer
     * (MODE_ALT), otherwise MODE_NORMAL. A page opened both from new-publish and from a singer
     * gets MODE_SIMPLE.
     */
    @Override
    public short getListMode() {
        short listType = SongListAdapter.MODE_NORMAL;
        if (isFromNewPublish)
            listType = SongListAdapter.MODE_SIMPLE;
        else {
            if (isAltType)
                listType = SongListAdapter.MODE_FM;
            else if (isFromSinger)
                listType = SongListAdapter.MODE_ALT;
        }
        return listType;
    }

    /**
     * Stops the load tracer started in onCreate, but only while it is still running, so a restart
     * does not stop it twice.
     */
    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        if (loadTracer != null && loadTracer.isRunning()) {
            loadTracer.stop();
        }
    }

    /**
     * A null result only reaches super. Otherwise the loaded fields overwrite albumInfo, the song
     * count comes from the adapter at this moment, and a zero buy count is replaced by buyCount.
     * If the songs arrived first, they are stamped with the album name here; if they arrive later,
     * requestSongs does it. SongSource is posted with the updated album.
     */
    @Override
    public void onAlbumInfoLoaded(AlbumDetailInfo.Data data) {
        super.onAlbumInfoLoaded(data);
        if (data == null)
            return;
        if (this.albumInfo == null) this.albumInfo = new SingerAlbum();
        this.albumInfo.setAlbumId(data.album_id);
        this.albumInfo.setAlbumName(data.album_name);
        this.albumInfo.setSingerId(authorId);
        this.albumInfo.setSingerName(data.author_name);
        this.albumInfo.setIntro(data.intro);
        this.albumInfo.setImageUrl(data.sizable_cover);
        this.albumInfo.setPublishTime(data.publish_date);
        this.albumInfo.setPrivilege(data.privilege);
        this.albumInfo.setSongCount(adapter.getCount());
        if (this.albumInfo != null && this.albumInfo.getBuyCount() == 0) {
            this.albumInfo.setBuyCount(buyCount);
        }
        // The head refresh is queued, so the fee banner is re-evaluated after this method returns,
        // while updateHeadInfo below updates the text fields at once.
        handler.sendEmptyMessage(MSG_REFRESH_HEAD_INFO);
        updateHeadInfo(this.albumInfo);

        if (songListResponse != null && songListResponse.getSongs() != null && !songListResponse.getSongs().isEmpty()) {
            fillAlbumInfo(songListResponse.getSongs(), this.albumInfo.getAlbumName(), this.albumInfo.getAlbumId());
            applyModuleSource(songListResponse.getSongs());
        }
        EventBus.getDefault().post(new SongSource(albumInfo));
    }

    /**
     * Fills only fields that are still empty, so values passed in the arguments win over loaded
     * ones.
     */
    private void updateHeadInfo(SingerAlbum data) {
        if (KGLog.DEBUG) {
            KGLog.info("ahead", "refreshHeadInfo: ");
        }
        if (data == null) {
            return;
        }
        if (KGLog.DEBUG) {
            KGLog.debug("tracer_album", "refreshHeadInfo");
        }
        if (TextUtils.isEmpty(publishDate)) {
            publishDate = data.getPublishTime();
        }
        // A URL that is empty or still holds the "{size}" marker is replaced by a sized variant-2
        // URL. The data's image URL is used when none existed. coverPath is cleared so initCover
        // downloads from the new URL instead of reading the old file.
        if (TextUtils.isEmpty(coverUrl) || coverUrl.contains(sizePlaceholder)) {
            coverUrl = DisplayUtils.getSizedImageUrl(getContext(), TextUtils.isEmpty(coverUrl) ? data.getImageUrl() : coverUrl, 2, false);
            coverPath = null;
            initCover();
        }
        if (TextUtils.isEmpty(intro)) {
            intro = data.getIntro();
        }
        // The publish date is set here only when none is known yet. setPublishDate then stores it
        // again when it formats to a non-empty string.
        if (TextUtils.isEmpty(publishDate2)) {
            publishDate2 = data.getPublishTime();
            setPublishDate(publishDate2);
        }
        if (TextUtils.isEmpty(albumName)) {
            albumName = data.getAlbumName();
        }
        if (TextUtils.isEmpty(title)) {
            title = data.getAlbumName();
            titleView.setText(title);
            albumTitleView.setText(title);
        }
    }

    /**
     * The type argument is stored as the song count. Every caller passes adapter.getCount().
     * Any non-zero privilege marks the record as charged.
     */
    @Override
    protected void saveListRecord(int type) {
        // Nothing is saved before albumInfo exists. After that, the id, name and cover come from
        // whatever albumInfo holds at that moment, which may still be argument values.
        if (albumInfo == null) {
            return;
        }
        MusicListType musicListType = new MusicListType();
        musicListType.setListId(albumInfo.getAlbumId());
        musicListType.setListName(albumInfo.getAlbumName());
        musicListType.setCoverUrl(albumInfo.getImageUrl());
        musicListType.setSingerName(albumInfo.getSingerName());
        musicListType.setUserId(EnvironmentHelper.getUserId());
        musicListType.setSongCount(type);
        musicListType.setTime(System.currentTimeMillis());
        musicListType.setListType(MusicListType.DEFAULT_TYPE);
        if (albumInfo.getPrivilege() != 0) {
            musicListType.setChargeFlag(1);
        }
        // The recent-list record is stamped with the current time, so the latest save decides the
        // album's place in recent history.
        RecentPlaylistDao.save(musicListType, true);
    }

    /**
     * isAutoPlay is cleared by autoPlay after its first use, so reloads do not start playback
     * again. isCheckQueueDiff makes that first playback skip a queue that already matches.
     */
    private boolean isAutoPlay = false;
    private boolean isCheckQueueDiff = false;

    private boolean isShowShareButton = false;
    boolean isFromNewPublish = false;
    private boolean isFromSinger = false;
    private boolean isFromLocalMusic = false;
    private boolean isFromMyFav = false;

    /**
     * isFooterVisible becomes false when the user closes the bottom ad.
     */
    private boolean isFooterVisible = true;
    /**
     * Set in updateAlbumBuyInfo whenever the fee entity has a CD URL. The purchase receiver then
     * keeps the banner.
     */
    private boolean isDigitalOnly = false;
    private boolean isChargeAlbum = false;

    /**
     * Shared album state. initTabHeaders builds it from arguments, onAlbumInfoLoaded and
     * onSongAction overwrite its fields, and initLoginState may replace the whole object from a
     * background thread.
     */
    SingerAlbum albumInfo;
    private AlbumIntroAdapter listAdapter;

    /**
     * The title bar is hidden and configured for a back button, and hideLocationView starts the
     * buy-info query. A title tap scrolls the song list to the top. The adapter's data-change
     * listener and the edit-finish listener both save the recent record with the adapter's current
     * song count.
     */
    private void setupDelegates() {
        getTitleDelegate().setTitleMode(0);
        getTitleDelegate().setBackButtonResource(com.zaltatro.common.R.drawable.icon_common_page_title_back);
        getTitleDelegate().setFloatMode(false);

        removeViewFromSkinEngine(findViewById(com.zaltatro.android.child.R.id.yg));
        getTitleDelegate().setTitleBarVisible(false);
        hideLocationView();
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (getKGPullListDelegate().getPullListView() != null)
                    getKGPullListDelegate().getPullListView().setSelection(0);
            }
        });
        if (adapter != null) {
            adapter.setNewPublishMode(isFromNewPublish);
            adapter.setOnDataChangeListener(new SongListAdapter.OnDataChangeListener() {
                @Override
                public void onDataChanged() {
                    saveListRecord(adapter.getCount());
                }
            });
        }
        getEditModeDelegate().setOnEditFinishListener(new EditModeDelegate.OnEditFinishListener() {
            @Override
            public void onEditFinished() {
                saveListRecord(adapter.getCount());
            }
        });
        getTitleDelegate().setTitleTextColor(com.zaltatro.android.child.R.color.skin_title_primary_color);
    }


    /**
     * A local coverPath is preferred. Without one, the path is derived from a digest of the URL
     * under the classification cache directory, so the same URL always maps to the same file, and
     * later calls read that file. isCoverLoading is set before any work, and updateSongList skips
     * initCover once it is set. Any exception is logged and swallowed.
     */
    protected void initCover() {
        try {
            isCoverLoading = true;
            if (!TextUtils.isEmpty(coverPath)) {
                KGFile2 kg = new KGFile2(coverPath);
                if (kg.exists()) {
                    Bitmap bitmap = BitmapUtils.decode(coverPath);
                    if (bitmap != null) {
                        setCoverBitmap(bitmap);
                    }

                }
            } else {
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverPath = KugouPaths.netBillClassificationDir + NumberFormatUtils.digest(coverUrl);
                    // loadBitmap returns whatever it has right away, which may be null. The
                    // callback delivers the downloaded bitmap later, and only non-null bitmaps
                    // with a URL are shown.
                    Bitmap bitmap = imageLoader.loadBitmap(coverUrl, coverPath, new AsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap bitmap, String imageUrl) {
                            if (bitmap != null && !TextUtils.isEmpty(imageUrl)) {
                                setCoverBitmap(bitmap);
                            }
                        }
                    });
                    setCoverBitmap(bitmap);

                }
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    private FeeStrengthenController feeStrengthenView;
    private FeeStrengthenBarView feeStrengthenBar;
    private FeeTopBarController feeTopBar;
    private GuideTipPopup guideDialog;

    /**
     * The reference is stored even for null, which is how onFragmentStop drops it. A null or
     * recycled bitmap stops here before any view changes.
     */
    public void setCoverBitmap(final Bitmap bitmap) {
        currentBitmap = bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        View shadowBg = findViewById(com.zaltatro.android.child.R.id.esr);
        new BackgroundDrawableBuilder()
                .cornerRadius(DisplayUtils.dipToPx(20.0F), 0.0F, DisplayUtils.dipToPx(20.0F), 0.0F)
                .gradient(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{getResources().getColor(com.zaltatro.common.R.color.fx_black_25), 0x00000000})
                .into(shadowBg);
        shadowBg.setVisibility(View.VISIBLE);
        // The edge strip is the rightmost min(5dp, width) columns. At density 3 a 300px cover
        // gives columns 285 to 299, while a 10px-wide cover is used whole.
        int width = bitmap.getWidth() > DisplayUtil.dip2px(getContext(), 5f) ? DisplayUtil.dip2px(getContext(), 5f) : bitmap.getWidth();
        Bitmap temp = Bitmap.createBitmap(bitmap, bitmap.getWidth() - width, 0, width, bitmap.getHeight());
        coverEdgeView.setImageBitmap(temp);

        coverImageView.setImageBitmap(bitmap);

        // Blurring with radius 25 runs on the computation scheduler, and only the result is set on
        // the main thread. The subscription is not tracked.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(BlurUtil.blur(getContext(), bitmap, 25));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap blur) {
                        blurImageView.setImageBitmap(blur);
                    }
                });
        updateSkinBitmap(bitmap, true);
    }

    private boolean isCoverLoading;
    /**
     * isLoadingMusicState blocks a second bought-count query while one is running. musicFeeState
     * and lastUserId cache the last result per user.
     */
    private boolean isLoadingMusicState;
    private Subscription musicFeeSubscription;
    private MediaStoreBuyInfo musicFeeState;
    /**
     * Computed by refreshFromNetwork. The download button refuses to start while it is false.
     */
    private boolean isDownloadable;

    private int pendingCountA = 0, pendingCountB = 0;

    /**
     * Set when a favorite tap had to send the user to log in. setupHeaderViews finishes that
     * favorite after a login-success broadcast.
     */
    private boolean isLoginPending = false;

    private long lastUserId;

    private Bitmap skinBitmap;

    ResourceHolder resourceHolder;

    /**
     * Reloads the cover, because onFragmentStop cleared the bitmap reference.
     */
    @Override
    public void onFragmentRestart() {
        super.onFragmentRestart();
        initCover();
    }

    /**
     * Drops the cover bitmap and releases the image loader while the page is not visible.
     */
    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        setCoverBitmap(null);
        imageLoader.release();
    }

    @Override
    public void onFragmentPause() {
        dismissGuideDialog();
        super.onFragmentPause();
    }

    /**
     * Undoes everything registered earlier: subscriptions, the broadcast receiver from
     * initLocationDelegate, the pending collect-count query, EventBus from onCreateView, and the
     * fee controllers. Only cachedBitmap is recycled; currentBitmap is just dereferenced.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptionManager.clear();
        BroadcastUtil.unregisterReceiver(eventReceiver);
        if (resourceHolder != null) {
            resourceHolder.release();
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        EventBus.getDefault().unregister(this);
        if (feeStrengthenView != null) {
            feeStrengthenView.release();
        }
        if (feeTopBar != null) {
            feeTopBar.release();
        }
        dismissGuideDialog();
        releaseBitmaps();
    }

    public void dismissGuideDialog() {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    /** The song list scrolled: a guide tip pointing into the header no longer fits, so it goes. */
    public void onListScroll() {
        dismissGuideDialog();
    }

    /**
     * A visible page sets its own funnel source. A hidden page sets the fixed 2006.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            applyFunnelSource();
        } else {
            EnvironmentHelper.setFunnelSource(2006);
        }
    }

    @Override
    public void onScreenStateChanged(int state) {
        // State 1 closes the guide tip before the base class handles the change.
        if (state == 1) {
            dismissGuideDialog();
        }
        super.onScreenStateChanged(state);
    }


    private void releaseBitmaps() {
        recycleBitmap(cachedBitmap);
        currentBitmap = null;
        cachedBitmap = null;
    }

    /**
     * Null and already recycled bitmaps are ignored, so releasing twice has no effect.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }

    private void updateSkinBitmap(Bitmap cover, boolean usingCache) {
    }

    /**
     * Source type from the arguments, defaulting to SourceTypeKeys.TYPE_DEFAULT. Every loaded song
     * is stamped with it as its module source.
     */
    private int sourceType;

    /**
     * Closing the ad marks the footer hidden and removes only the ad row. Ad clicks are not
     * handled here.
     */
    private AlbumBottomLayout.AlbumBottomAdListener bottomAdListener = new AlbumBottomLayout.AlbumBottomAdListener() {
        @Override
        public void onAdClosed() {
            isFooterVisible = false;
            removeBottomAd();
        }

        @Override
        public void onAdClicked() {
        }
    };

    private AlbumRecBottomLayout.AlbumRecListener recBottomListener = new AlbumRecBottomLayout.AlbumRecListener() {

    };

    /**
     * Asks for bottom ads once per album. doOnSubscribe creates the ad layout on the subscribing
     * thread before the io request begins, so bottomAdLayout exists when the result arrives. An
     * error is only printed and leaves isAdLoaded false, so the next bind asks again.
     */
    @Override
    protected void bindFooterSpace(final View footerView) {
        if (isAdLoaded) {
            return;
        }
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<AlbumAdItem>>() {
            @Override
            public void call(Subscriber<? super ArrayList<AlbumAdItem>> subscriber) {
                subscriber.onNext(new AlbumAdProtocol(getContext()).request(albumInfo.getAlbumId()));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                createBottomAdLayout();
            }
        }).subscribe(new Action1<ArrayList<AlbumAdItem>>() {
            @Override
            public void call(ArrayList<AlbumAdItem> list) {
                isAdLoaded = true;
                onBottomAdLoaded(list, footerView);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        });
        subscriptionManager.add(subscription);
    }

    private void createBottomAdLayout() {
        bottomAdLayout = new AlbumBottomLayout(getContext());
        bottomAdLayout.setLayoutBackgroudColor(0);
        bottomAdLayout.setAlbumBottomAdListener(bottomAdListener);
    }

    /**
     * An empty list leaves the layout without data. Footers are attached only once both the ad
     * result and the recommendation row are in place, and then from a posted Runnable.
     */
    private void onBottomAdLoaded(ArrayList<AlbumAdItem> list, final View footerView) {
        if (!list.isEmpty()) {
            bottomAdLayout.setAdData(list);
        }
        if (isAdLoaded && isRecShown) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addBottomFooters(footerView);
                }
            });
        }
    }

    /**
     * Height is the recommendation row (list plus title dimension) when available, plus the ad
     * height when available. With row 200, ad 100 and bar 50, a showing bar gives offset 350 and
     * passes 350. A hidden bar gives offset -300, and -offset passes 300.
     */
    public void onEventMainThread(ListenPartBarEvent event) {
        if (isAdLoaded && isRecShown && tabListViews[0] != null) {
            int height;
            if (recBottomLayout != null && recBottomLayout.isRecAvailable()) {
                height = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_album_bootom_rec_recyclerview_height)
                        + getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_album_bootom_rec_title_height);
            } else {
                height = 0;
            }
            if (bottomAdLayout != null && bottomAdLayout.isAdAvailable()) {
                height += getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_album_bootom_ad_height);
            }
            int barHeight = getContext().getResources()
                    .getDimensionPixelSize(com.zaltatro.common.R.dimen.playing_listenpart_bar_height_without_shadow);
            int offset;
            if (event.isShowing()) {
                offset = barHeight + height;
            } else {
                offset = -height;
            }
            offsetFooterSpace(0, !event.isShowing() ? -offset : offset);
        }
    }

    /**
     * The adapter is detached while footers change and re-attached afterwards, then the footer
     * state is refreshed. With a footer view, that view is removed and re-added last, so it sits
     * below the recommendation and ad rows. It shrinks by their heights and, in listen-part mode,
     * by the bar height. For example, 600 - 300 - 150 = 150, minus a 50 bar = 100.
     */
    private void addBottomFooters(View footerView) {
        int footerViewsCount = getListDelegate().getListView().getFooterViewsCount();
        if (KGLog.DEBUG) {
            KGLog.print("watcher", "footerCount:" + footerViewsCount);
        }
        getListDelegate().detachAdapter();
        if (footerView == null) {
            if (recBottomLayout != null && recBottomLayout.isRecAvailable()) {
                addIgnoredView(recBottomLayout);
                getListDelegate().getListView().addFooterView(recBottomLayout);
            }
            if (bottomAdLayout != null && bottomAdLayout.isAdAvailable()) {
                getListDelegate().getListView().addFooterView(bottomAdLayout);
            }
            getListDelegate().attachAdapter();
            getListDelegate().updateFooterState();
        } else {
            getListDelegate().getListView().removeFooterView(footerView);
            ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
            int height = layoutParams.height;
            if (recBottomLayout != null && recBottomLayout.isRecAvailable()) {
                addIgnoredView(recBottomLayout);
                getListDelegate().getListView().addFooterView(recBottomLayout);
                height = height - getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_album_bootom_rec_recyclerview_height)
                        - getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_album_bootom_rec_title_height);
            }
            this.customFooterView = footerView;
            if (bottomAdLayout != null && bottomAdLayout.isAdAvailable()) {
                getListDelegate().getListView().addFooterView(bottomAdLayout);
                height -= getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_album_bootom_ad_height);
            }
            layoutParams.height = PlaybackServiceUtil.isPlayListenPartMode()
                    ? height - getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.playing_listenpart_bar_height_without_shadow)
                    : height;
            footerView.setLayoutParams(layoutParams);
            getListDelegate().getListView().addFooterView(footerView);
            getListDelegate().attachAdapter();
            getListDelegate().updateFooterState();
            hasCustomFooter = true;
        }
    }

    private void removeBottomAd() {
        getListDelegate().getListView().removeFooterView(bottomAdLayout);
    }

    @Override
    public boolean isSlideEnabled() {
        return false;
    }

    @Override
    protected String getSourceName() {
        return "ktv_ting_yueku_albums_gorecord";
    }

    @Override
    public int getThisPage() {
        return 24;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    /**
     * Marker that updateHeadInfo looks for to recognise a cover URL template that still needs
     * sizing.
     */
    String sizePlaceholder = "{size}";
    /**
     * Time of the last accepted share tap. onViewClicked ignores taps within 500ms of it.
     */
    Long lastShareTime = 0L;

    /**
     * The funnel id is re-read on every resume. A missing id (-1) makes applyFunnelSource fall
     * back to 2003.
     */
    @Override
    public void onResume() {
        super.onResume();
        funnelSourceId = getArguments().getInt("funnel_source_id", -1);
        applyFunnelSource();
    }

    /**
     * Any id of 0 or below uses 2003, so 0 gives 2003 and 15 gives 15.
     */
    private void applyFunnelSource() {
        if (funnelSourceId <= 0) {
            EnvironmentHelper.setFunnelSource(2003);
        } else {
            EnvironmentHelper.setFunnelSource(funnelSourceId);
        }
    }

    private int funnelSourceId;

    /**
     * Reloads the collection state from the local playlist stored for this album. When the album
     * is still uncollected and a favorite was waiting on login, the favorite runs now with a null
     * view and the flag is cleared.
     */
    private void setupHeaderViews() {
        playlistId = KGPlayListDao.getPlaylistId(albumId, 2);
        Playlist playlist = KGPlayListDao.getPlaylist(playlistId);
        if (playlist != null) {
            cloudListId = playlist.getListId();
        } else {
            cloudListId = 0;
        }
        if (superiorHeader != null) {
            superiorHeader.setCollected(cloudListId > 0);
        }
        if (cloudListId == 0 && isLoginPending) {
            doFavorite((View) null);
            isLoginPending = false;
        }
    }

    /**
     * Sharing checks, in order: local network, young mode, online environment, the isSharing flag
     * and a 500ms debounce, so two taps 300ms apart share once. coverUrl is rewritten to the
     * variant-2 size and stays in the field. Nothing is shared for the Integer.MIN_VALUE album id.
     */
    @Override
    protected void onViewClicked(View view) {
        if (!DisplayUtils.hasNetwork(getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }
        if(YoungModeManager.isYoungModeOn()){
            ToastUtils.show(getContext(),"青少年模式下暂不支持哦");
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }
        if (isSharing) {
            return;
        }
        if (System.currentTimeMillis() - lastShareTime < 500L) {
            return;
        }
        lastShareTime = System.currentTimeMillis();
        if (albumId != Integer.MIN_VALUE) {
            coverUrl = DisplayUtils.getSizedImageUrl(getContext(), coverUrl, 2, false);
            Initiator initiator =  Initiator.create(getPageKey());
            CounterSignKeyStore.share(getContext(), initiator, albumId, ShareUtils.shareAlbumShareList(
                    getContext(), albumId, albumName, coverUrl, coverPath, authorName, getSourcePath()), null);
            StatisticsReporter.send(StatisticsReporter.createShareRecord("首页/专辑", "专辑", albumId, albumNameTag, ""));
        }
    }

    /**
     * Scans the songs for the download icon. Any free song sets the free flag. A non-free song
     * sets the limited flag when its limit check passes (pay-block songs use FeeFlags, others
     * MusicFeeUtils), and the scan stops at the first such song. A free song plus a non-limited
     * paid song gives the dk4 icon. An empty or missing adapter returns false and leaves the icon
     * and isDownloadable as they were.
     */
    public boolean refreshFromNetwork() {
        if (adapter != null && adapter.getDatas().size() != 0) {
            boolean isFeeLimited = false;
            boolean isFeeFree = false;
            for (KGSong member : adapter.getDatas()) {
                if (!MusicFeeUtils.isFree(FeeInfoProvider.fromSong(member))) {
                    if (PayBlockChecker.isPayBlock(member)
                            ? FeeFlags.isLimited(FeeInfoProvider.fromSong(member))
                            : MusicFeeUtils.isFeeLimited(FeeInfoProvider.fromSong(member))) {
                        isFeeLimited = true;
                    }
                } else {
                    isFeeFree = true;
                }
                if (isFeeLimited) {
                    break;
                }
            }
            isDownloadable = isFeeFree || isFeeLimited;
            if (!isDownloadable) {
                downloadIconView.setImageResource(com.zaltatro.android.child.R.drawable.djv);
            } else {
                downloadIconView.setImageResource(isFeeLimited ? com.zaltatro.android.child.R.drawable.dk5
                        : com.zaltatro.android.child.R.drawable.dk4);
            }
            return isDownloadable;
        }
        return false;
    }

    /**
     * Routes clicks by view id: play, download, comments, share, edit mode, select all, favorite
     * and follow. Each branch does its own network, login and fee checks before acting.
     */
    public void showOnly(View view) {
        int id = view.getId();
        if (id == com.zaltatro.android.child.R.id.h8 || id == com.zaltatro.android.child.R.id.fbk) {
            if (adapter.getCount() <= 0) {
                return;
            }
            if (!NetworkChecker.isAvailable()) {
                NetworkChecker.showNetworkError(1001);
                return;
            }
            // Playback starts at 0, but in random mode the start index comes from
            // ArrayUtils.indexOfPosition with the song count and the last clicked position.
            int index = 0;
            if (PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM) {
                index = ArrayUtils.indexOfPosition(adapter.getSongCount(), lastClickedPosition);
            }
            if (KGLog.DEBUG) {
                KGLog.debug("tracer_source", sourcePath + "  " + getSourcePath());
            }
            playWithAnim(index, view, true);

            StatisticsReporter.send(new TypedTraceRecord(StatEventRegistry.PLAY_ALL_CLICK).addParam("type", "专辑").addParam("svar1",albumInfo.getAlbumName()).addParam("ivar1",String.valueOf(albumInfo.getAlbumId())));
        } else if (id == com.zaltatro.android.child.R.id.i0k) {
            // In debug builds opened from a recite list, the download button sends message 6
            // instead of downloading.
            if (isFromRecite && KGLog.DEBUG) {
                sendEmptyMsgToHandler(6);
                return;
            }
            if(MusicFeeUtils.isFeeBlocked()){
                return;
            }

            if (!DisplayUtils.hasNetwork(getApplicationContext())) {
                showToast(com.zaltatro.android.child.R.string.bx5);
                return;
            }
            if (!isDownloadable) {
                ToastUtils.show(KGCommonApplication.getContext(), "该内容暂不支持下载");
                return;
            }
            // The download starts only after the storage permission is granted. A denial does
            // nothing more.
            KGPermission.with(getActivity())
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .rationale(KGCommonRational.newInstance(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "bc238bd8-ba37-11eb-9033-e0d55e1f5c86"))
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                        }
                    }).onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> list) {
                            DownloadHelper.startSingerAlbumDownloadOrBuy(getContext(), albumInfo, albumInfo.getPrivilege(), getListDelegate(), adapter.getCount(), isFromLocalMusic, getApmPageId(), false, getActivity());
                        }
                    }).start();
        } else if (id == com.zaltatro.android.child.R.id.h5) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.BILL_SOURCE_CLICK).setSource(getSourcePath()));
            Bundle bundle = new Bundle();
            if (albumInfo != null) {
                bundle.putString("special_cover", DisplayUtils.getSizedImageUrl(KGApplication.getContext(), albumInfo.getImageUrl(), 1, true));
                bundle.putString("request_children_name", albumInfo.getAlbumName());
                bundle.putString("request_children_id", String.valueOf(albumId));
                bundle.putBoolean("is_from_special", true);
            }
            CommentsListFragment.open(listHash, this, String.valueOf(albumId), albumNameTag, bundle);
        } else if (id == com.zaltatro.android.child.R.id.et_) {
            onViewClicked(view);
        } else if (id == com.zaltatro.android.child.R.id.et0) {
            if (getEditModeDelegate().isEditMode()) {
                getEditModeDelegate().exitEditMode();
                onEditModeChanged(false);
            } else {
                turnToEditMode();
                onEditModeChanged(true);
            }
        } else if (id == com.zaltatro.android.child.R.id.x5) {
            getEditModeDelegate().toggleSelectAll();
        } else if (id == com.zaltatro.android.child.R.id.i0l) {
            doFavorite(view);
        } else if (id == com.zaltatro.android.child.R.id.est) {
            if(MusicFeeUtils.isFeeBlocked()){
                return;
            }
            // LoginChecker.check runs first. A non-positive user id then opens the login page
            // instead of following.
            if (!LoginChecker.check(getContext())) {
                return;
            }
            if (EnvironmentHelper.getUserId() <= 0L) {
                KGSystemUtil.startLoginFragment(getContext(), false, "关注");
                return;
            }
            if (isFollowing) {
                showUnfollowDialog();
            } else {
                followSinger();
            }
        }
    }

    /**
     * Set by the purchase-success broadcast. refreshDigitalState hides the banner when the album
     * is purchased and not a digital sale.
     */
    private boolean isPurchased;

    /**
     * Without a login, this opens the login page (through LoginDialog when it should show) and
     * marks the favorite as pending. When logged in, an album that is already collected is removed
     * only for a real tap; the post-login call with a null view shows a toast instead. An
     * uncollected album is collected with all loaded songs, and an empty list gets the
     * empty-favorite toast.
     */
    @Override
    public void doFavorite(View v) {
        if (!EnvironmentHelper.isLogin()) {
            TraceReporter.report(EasyTraceEvents.FAVORITE_CLICK);
            if (LoginDialog.shouldShow()) {
                LoginDialog dialog = new LoginDialog(getContext());
                dialog.setOnLoginListener(new LoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin() {
                        KGSystemUtil.startLoginFragment(getContext(), AccountConstants.LOGIN_SOURCE_ALBUM, "收藏");
                        isLoginPending = true;
                    }
                });
                dialog.show();
            } else {
                KGSystemUtil.startLoginFragment(getContext(), AccountConstants.LOGIN_SOURCE_ALBUM, "收藏");
                isLoginPending = true;
            }
            return;
        }
        isLoginPending = false;
        SongListAdapter listAdapter = getAdapter();
        playlistId = KGPlayListDao.getPlaylistId(albumId, 2);
        Playlist playlist = KGPlayListDao.getPlaylist(playlistId);
        // The reported action comes from cloudListId before it is refreshed from the playlist
        // below.
        boolean isfaved = cloudListId > 0 && EnvironmentHelper.getUserId() > 0L;
        StatisticsReporter.send(new TypedTraceRecord(StatEventRegistry.COLLECT_CLICK).addParam("type", "专辑").addParam("fo",getSourcePath()).addParam("ivar1",String.valueOf(albumId)).addParam("state", isfaved?"取消收藏":"收藏").addParam("svar1",albumInfo.getAlbumName()));

        if (playlist != null) {
            cloudListId = playlist.getListId();
        } else {
            cloudListId = 0;
        }
        if (cloudListId > 0) {
            if (KGLog.DEBUG) {
                KGLog.print("SpecialDetailFragment", "删除专辑");
            }
            if (v != null) {
                deleteAlbumFromFavorites(cloudListId);
            } else {
                showToast(com.zaltatro.android.child.R.string.bbj);
            }
        } else if (listAdapter != null && listAdapter.getCount() > 0) {
            DisplayUtils.preventRepeatClick(v, 1000);
            Initiator initiator =  Initiator.create(getPageKey());
            CloudCoverSyncManager.getInstance().collectAlbum(initiator, authorName, authorId, albumName, albumId, albumInfo.getIntro(), getContext(), listAdapter.getDatas(), getContext().getMusicFeesDelegate(), "专辑封面");
            AppSettings.getInstance().setChildHasUserFav(true);
        } else {
            showToast(com.zaltatro.common.R.string.all_favorite_song_is_empty);
        }
    }

    private boolean isFollowEnabled, isFollowing;
    private Drawable followIcon;
    private FollowTextView followView;
    private ContentDialog unfollowDialog;

    /**
     * Only events for this page's singer change the follow state; null events are ignored.
     */
    public void onEventMainThread(PlayerStateEvent event) {
        if (event == null || event.singerId != authorId) {
            return;
        }
        isFollowing = event.followed;
        refreshFollowView();
    }

    /**
     * Skips singer ids of 0 or below, which includes the Integer.MIN_VALUE sentinel. The query
     * runs on io. A failed or null result leaves isFollowing unchanged.
     */
    private void loadFollowState() {
        final int userId = authorId;
        if (userId <= 0)
            return;
        Subscription subscription = Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        FollowStateQuery query = new FollowStateQuery(getContext());
                        return query.query(userId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        FollowStateResult result = (FollowStateResult) o;
                        if (result != null && result.isSuccess()) {
                            isFollowing = result.isFollowed();
                            refreshFollowView();
                        }
                    }
                });
        subscriptionManager.add(subscription);
    }

    /**
     * The view is hidden unless following is enabled. When not followed, the icon is shown with
     * the 11dp bounds set in initHeaderView, because setCompoundDrawables draws a drawable at its
     * existing bounds.
     */
    private void refreshFollowView() {
        followView.setVisibility(isFollowEnabled ? View.VISIBLE : View.GONE);
        if (!isFollowEnabled) {
            return;
        }
        if (isFollowing) {
            followView.setText("已关注");
            followView.setCompoundDrawables(null, null, null, null);
        } else {
            followView.setText("关注");
            followView.setCompoundDrawables(followIcon, null, null, null);
        }
    }

    /**
     * A new dialog is built on each call. Its title is first made visible and then hidden, so it
     * ends hidden. The positive button unfollows and records a trace, and the negative button
     * dismisses.
     */
    private void showUnfollowDialog() {
        View dialogBody = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.nd, null);
        unfollowDialog = new ContentDialog(getContext());
        unfollowDialog.setTitleVisible(true);
        unfollowDialog.setTitleVisible(false);
        unfollowDialog.setButtonMode(2);
        unfollowDialog.setBodyView(dialogBody);
        unfollowDialog.setNegativeHint(getContext().getString(com.zaltatro.common.R.string.unfocus_singer_cancel));
        unfollowDialog.setPositiveHint(getContext().getString(com.zaltatro.common.R.string.unfocus_singer_btn));
        unfollowDialog.setOnDialogClickListener(new DialogClickListener() {

            @Override
            public void onPositiveClick() {
                unfollowSinger();
                BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.UNFOLLOW_CLICK).setSource(getSourcePath()));
            }

            @Override
            public void onNegativeClick() {
                unfollowDialog.dismiss();
            }

            @Override
            public void onOptionClick(DialogOption option) {
            }
        });
        unfollowDialog.show();
    }

    /**
     * A null or failed response shows the failure toast with false, for unfollow, and leaves
     * isFollowing true.
     */
    private void unfollowSinger() {
        final int userId = authorId;
        Subscription subscription = Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        UnfollowRequest request = new UnfollowRequest(getContext());
                        return request.request(userId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        FollowResponse response = (FollowResponse) o;
                        if (response != null && response.isSuccess()) {
                            FocusSingerUtils.showUnfocusSuccess(getContext());
                            isFollowing = false;
                            refreshFollowView();
                            TraceReporter.report(FollowTrace.unfollow("专辑内页",getSourcePath(),"").setIvar4(String.valueOf(authorId)).setCustom("scid_albumid",String.valueOf(albumId)));
                        } else {
                            FocusSingerUtils.showFocusFailure(getContext(), false);
                        }
                    }
                });
        subscriptionManager.add(subscription);
    }

    /**
     * The click trace is sent before the request, so it is recorded even when following fails. On
     * failure the toast gets true, for follow.
     */
    private void followSinger() {
        BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.FOLLOW_CLICK).setSource(getSourcePath()));
        final int userId = authorId;
        Subscription subscription = Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        FollowRequest request = new FollowRequest(getContext());
                        return request.request(userId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        FollowResponse response = (FollowResponse) o;
                        if (response != null && response.isSuccess()) {
                            FocusSingerUtils.showFocusSuccess(getContext());
                            isFollowing = true;
                            refreshFollowView();
                            TraceReporter.report(FollowTrace.follow("专辑内页",getSourcePath(),"").setIvar4(String.valueOf(authorId)).setCustom("scid_albumid",String.valueOf(albumId)));
                        } else {
                            FocusSingerUtils.showFocusFailure(getContext(), true);
                        }
                    }
                });
        subscriptionManager.add(subscription);
    }

    /**
     * A Throwable from click collection is swallowed, so statistics can never stop the click from
     * being handled.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        showOnly(v);
    }


    private boolean isSharing;

    @Override
    public void turnToEditMode() {
        super.turnToEditMode();
        onEditModeChanged(true);
    }

    /**
     * Share, comment and download are disabled and dimmed to 0.3 alpha while editing, and restored
     * to full alpha afterwards.
     */
    @Override
    public void onEditModeChanged(boolean editing) {
        editModeButton.setText(editing ? "取消" : "多选");
        shareButton.setEnabled(!editing);
        actionButton.setEnabled(!editing);
        downloadIconView.setEnabled(!editing);
        shareButton.setAlpha(editing ? 0.3F : 1.0F);
        actionButton.setAlpha(editing ? 0.3F : 1.0F);
        downloadIconView.setAlpha(!editing ? 1.0F : 0.3F);
        if (superiorHeader != null) {
            superiorHeader.setActionsEnabled(!editing);
        }
    }

    @Override
    public void setMultiSelectEnabled(boolean enabled) {
        editModeButton.setEnabled(enabled);
        editModeButton.setAlpha(enabled ? 1.0F : 0.3F);
    }

    /**
     * Both collect callbacks go through refreshBoughtCount with the cached count. Uncollect adds
     * 0, collect adds 1.
     */
    @Override
    protected void onUncollected() {
        super.onUncollected();
        showContent();
    }

    @Override
    protected void onCollected() {
        super.onCollected();
        loadPlaylistIds();
    }

    /**
     * The int argument becomes the playlist id, and the favorite UI and state are refreshed from
     * it.
     */
    @Override
    public void updatePlaylistId(int count) {
        playlistId = count;
        updateFavUi();
        updateFavState();
    }

    @Override
    public boolean isFavorited() {
        return playlistId > 0 && EnvironmentHelper.getUserId() > 0L;
    }

    /**
     * Picks the first match: no title delegate gives the unknown label; a "module_source" argument
     * gives the children path; a guest's type-2 list gives the album name and user id. Otherwise
     * the "key_identifier" prefix (empty when null) is joined with the title. For example, prefix
     * "X" and title "T", from neither favorites nor local music, give "X/专辑/T".
     */
    @Override
    public String getSourcePath() {
        if (getTitleDelegate() == null)
            return "未知来源";
        String sourcePath = getArguments().getString("module_source");
        if (!TextUtils.isEmpty(sourcePath))
            return "/首页/儿歌/" + sourcePath;
        if (guestListEntity != null && guestListEntity.getUserId() != 0L && guestListEntity.getType() == 2)
            return "/个人中心/收藏歌单/" + getAlbumName() + ";" + guestListEntity.getUserId();

        String sklId_ = getArguments().getString("key_identifier");
        sklId_ = sklId_ == null ? "" : sklId_;
        if (isFromNewPublish) {
            return sklId_ + "/" + title;
        } else {
            return (isFromMyFav
                    ? "/" + getContext().getResources().getString(com.zaltatro.common.R.string.kg_navigation_my_fav_renamed) + "/歌手" + sklId_
                    : sklId_)
                + (isFromLocalMusic ? "/专辑页/" : "/专辑/") + title;
        }
    }

    protected Bitmap currentBitmap;
    protected Bitmap cachedBitmap;

    /**
     * Sale tip from the fee entity. showDigitalSale uses a default text while it is empty.
     */
    private String saleText = "";

    private void refreshBuyState() {
        refreshDigitalState();
    }

    /**
     * After the base class fills the adapter, this sets the singer name (with the unknown-singer
     * fallback), refreshes the download icon and feeds the fee bars a copy of the songs. When more
     * pages exist, it adds the load-more footer, hidden until loadMore shows it.
     */
    @Override
    protected void updateSongList() {
        super.updateSongList();
        setSingerName(!TextUtils.isEmpty(authorName) ? authorName : unknownSingerName);
        refreshFromNetwork();
        if (getDetailDelegate().hasMore()) {
            getListDelegate().addFooter(getEmptyView());
            getEmptyView().setVisibility(View.GONE);
        }
        if (feeStrengthenView != null && adapter != null) {
            feeStrengthenView.setData(FeeStrengthenConverter.convert(adapter.getDatasClone()));
        }
        if (feeTopBar != null && adapter != null) {
            feeTopBar.setData(FeeTopBarConverter.convert(adapter.getDatasClone()));
        }

        if (!isCoverLoading)
            initCover();
    }

    /**
     * Does nothing for a missing album id or when the presenter reports no more pages. The footer
     * stays visible until onMoreSongsLoaded hides it.
     */
    @Override
    public void loadMore() {
        if (albumId == Integer.MIN_VALUE) return;
        if (getDetailDelegate().hasMore()) {
            getDetailDelegate().loadMore(buildSongListRequest());
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The source path gets the owner suffix when the guest list belongs to the current user, and
     * the guest suffix otherwise. fromType is "9" when the search-key flag is set and "4" in every
     * other case.
     */
    private LoadMoreRequest buildSongListRequest() {
        LoadMoreRequest request = new LoadMoreRequest();
        request.albumId = albumId;
        request.page = 1;
        String path = getSourcePath();
        if (guestListEntity != null && guestListEntity.getUserId() != 0L) {
            if (guestListEntity.getUserId() == EnvironmentHelper.getUserId()) {
                path = path + "$%&主态";
            } else {
                path = path + "$%&客态";
            }
        }
        request.sourcePath = path;
        request.fromType = getArguments() != null && getArguments().getBoolean("statis_from_search_key") ? "9" : "4";
        return request;
    }

    /**
     * Asks for up to 100 songs of page 1 using the cached sourcePath. Personal-center pages always
     * get the owner suffix, unlike buildSongListRequest. Each non-null song gets its list source
     * type, source type id 1017 and module source. It also gets the album name and id from the
     * "mTitle" and "albumid" arguments, or from albumInfo when no title was passed. A missing
     * album id returns null without a request.
     */
    @Override
    protected SongListResponse requestSongs(String page) throws Exception {
        ArrayList<KGSong> list = null;
        if (albumId != Integer.MIN_VALUE) {
            if (getArguments() != null) {
                getArguments().getBoolean("statis_from_search_key");
            }
            AlbumSongsRequest protocol = new AlbumSongsRequest();
            String sourcePath = this.sourcePath;
            if (isFromPersonalCenter) {
                sourcePath = sourcePath + "$%&主态";
            } else if (guestListEntity != null && guestListEntity.getUserId() != 0L) {
                if (guestListEntity.getUserId() == EnvironmentHelper.getUserId()) {
                    sourcePath = sourcePath + "$%&主态";
                } else {
                    sourcePath = sourcePath + "$%&客态";
                }
            }
            SongListResponse response = protocol.fetchSongs(albumId, 100, 1, sourcePath);
            if (response != null) {
                nextPageInfo = response.getPageInfo();
            }
            if (response != null) {
                list = response.getSongs();
            }
            String title = getArguments().getString("mTitle");
            // Here a missing "albumid" defaults to 0, not Integer.MIN_VALUE.
            int id = getArguments().getInt("albumid", 0);
            if (list != null && list.size() > 0) {
                // The presenter learns how many songs the first page brought.
                getDetailDelegate().setLoadedCount(list.size());
                for (int i = 0; i < list.size(); i++) {
                    KGSong song = list.get(i);
                    if (song != null) {
                        if (isLoadingPending) {
                            song.setSourcePath(sourcePath + "/相关专辑");
                        }
                        song.setListSourceType(1);
                        song.sourceTypeId = 1017;
                        if (TextUtils.isEmpty(title)) {
                            isAlbumNameReady = albumInfo != null && !TextUtils.isEmpty(albumInfo.getAlbumName());
                        } else {
                            isAlbumNameReady = true;
                        }
                        if (isAlbumNameReady) {
                            if (!TextUtils.isEmpty(title)) {
                                song.setAlbumName(title);
                                song.setAlbumId(id);
                            } else if (albumInfo != null && !TextUtils.isEmpty(albumInfo.getAlbumName())) {
                                song.setAlbumName(albumInfo.getAlbumName());
                                song.setAlbumId(albumInfo.getAlbumId());
                            }
                        }
                        song.setModuleSource(sourceType);
                    }
                }
            }
            fillAlbumInfo(list, title, id);
            return response;
        }
        return null;
    }

    /**
     * Stamps the album name at most once, whether songs or album info arrive first. Suppose that
     * during requestSongs both the title and albumInfo's name are empty: the flag stays false.
     * onAlbumInfoLoaded then calls this again with the loaded name as title, and every song gets
     * it. The list entries must be non-null here.
     */
    private void fillAlbumInfo(ArrayList<KGSong> list, String title, int id) {
        if (!isAlbumNameReady) {
            if (TextUtils.isEmpty(title)) {
                isAlbumNameReady = albumInfo != null && !TextUtils.isEmpty(albumInfo.getAlbumName());
            } else {
                isAlbumNameReady = true;
            }
            if (isAlbumNameReady && list != null) {
                for (int i = 0; i < list.size(); i++) {
                    KGSong song = list.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        song.setAlbumName(title);
                        song.setAlbumId(id);
                    } else if (albumInfo != null && !TextUtils.isEmpty(albumInfo.getAlbumName())) {
                        song.setAlbumName(albumInfo.getAlbumName());
                        song.setAlbumId(albumInfo.getAlbumId());
                    }
                    song.setModuleSource(sourceType);
                }
            }
        }
    }

    /**
     * Marks every song with this page's module source; a null list is not allowed.
     */
    private void applyModuleSource(ArrayList<KGSong> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setModuleSource(sourceType);
        }
    }

    /**
     * Returns the first data entry, or null for a missing id or empty data. Raw JSON is cached
     * only for the first page (empty page) with status 1.
     */
    @Override
    protected AlbumDetailInfo.Data requestAlbumInfo(String page) {
        AlbumDetailInfo.Data data = null;
        if (albumId != Integer.MIN_VALUE) {
            AlbumDetailInfo info = AlbumDetailProtocol.requestAlbumDetail(albumId, page);
            if (TextUtils.isEmpty(page) && info != null && info.status == 1 && !TextUtils.isEmpty(info.json)) {
                AlbumDetailCache.save(albumId, info.json);
            }
            if (info != null && info.data != null && !info.data.isEmpty()) {
                data = info.data.get(0);
            }
        }
        return data;
    }

    @Override
    protected PageInfo getNextPageInfo() {
        return nextPageInfo;
    }

    /**
     * Created lazily and then reused, so paging state persists across calls.
     */
    @Override
    protected PageLoader.LoadMoreState getLoadMoreState() {
        if (loadMoreState == null) {
            loadMoreState = new PageLoader.LoadMoreState();
        }
        return loadMoreState;
    }

    /**
     * Every loaded song is marked with play source 22, and the collected flag is taken from
     * cloudListId. Pages opened from HTML5 with songs then resize for the banner's current
     * visibility.
     */
    @Override
    protected void onSongListLoaded() {
        if (!CollectionUtils.isEmpty((Collection) adapter.getDatas())) {
            for (KGSong song : adapter.getDatas()) {
                song.setPlayFrom(22);
            }
        }
        isCollected = cloudListId > 0;
        autoPlay(adapter.getSongArray());
        if (getArguments().getBoolean("from_html5", false) && adapter.getCount() > 0 && superiorHeader != null) {
            updateFooterHeight(superiorHeader.bannerVisibility);
        }
    }

    /**
     * Playback starts at index 0. isAutoPlay is cleared even when the queue check skips playback,
     * so auto play is tried only once.
     */
    private void autoPlay(KGSong[] songs) {
        if (isAutoPlay) {
            Initiator initiator = Initiator.create(getPageKey());
            // with the queue check on, playback is skipped when the same songs are already playing
            if (!isCheckQueueDiff || !PlaybackServiceUtil.isPlaying()
                    || !DisplayUtils.isSameAsPlayingQueue(DisplayUtils.asList((Object) songs))) {
                PlaybackServiceUtil.playAll(getApplicationContext(), songs, 0, -3L, initiator,
                        getContext().getMusicFeesDelegate(), true);
            }
            isAutoPlay = false;
        }
    }

    /**
     * The position is turned into a song index by subtracting the header count. With 2 headers and
     * 10 songs, position 12 gives index 10, the row right after the songs, which is disabled.
     * Missing or unplayable songs are disabled as well.
     */
    @Override
    protected boolean isItemClickDisabled(int position) {
        int index = position - getListDelegate().getListView().getHeaderViewsCount();
        if (index == adapter.getSongCount()) {
            return true;
        }
        KGSong song = adapter.getSong(index);
        return song == null || !song.isPlayable();
    }

    private boolean isCollected;

    private TextView singerNameView, albumTitleView;
    private ImageView coverImageView, coverEdgeView;
    private View buyBannerView;
    private View digitalSaleView;
    private TextView buyStatusView;
    private TextView priceView;
    private TextView albumCountView;
    private FeeAlbumBuyCornerTextView buyCornerView;
    private AlbumFeesEntity albumBuyInfo;
    private ImageView downloadIconView;

    /**
     * Binds the buy banner views. They have to exist before the header height methods and the
     * banner methods use them.
     */
    @Override
    protected void hideView(View view) {
        super.hideView(view);
        digitalSaleView = view.findViewById(com.zaltatro.android.child.R.id.etd);
        buyBannerView = view.findViewById(com.zaltatro.android.child.R.id.etj);
        buyStatusView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.etc);
        priceView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.ete);
        albumCountView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.etf);
        buyCornerView = (FeeAlbumBuyCornerTextView) view.findViewById(com.zaltatro.android.child.R.id.eta);
    }

    private TextView publishTimeView, publishTimeLabelView;

    private View headerContainer;
    private KGTransButton playButton;
    private View shareButton;
    private TextView editModeButton;
    protected boolean isFromAlbumStoreBanner;

    /**
     * Binds the header views and wires them to onClick. The follow icon gets fixed 11dp bounds and
     * the play button's drawables 19dp. The fee-strengthen bar starts hidden, and the title's
     * right icon shares through onViewClicked, except in young mode.
     */
    @Override
    protected void initHeaderView(View view) {
        coverImageView = (ImageView) view.findViewById(com.zaltatro.android.child.R.id.axj);
        coverEdgeView = (ImageView) view.findViewById(com.zaltatro.android.child.R.id.axk);
        coverEdgeView.setAlpha(0.4F);
        singerNameView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.e6l);
        singerNameView.setText(!TextUtils.isEmpty(authorName) ? authorName : unknownSingerName);
        albumTitleView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.ess);
        albumTitleView.setText(title);
        publishTimeView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.dhd);
        publishTimeLabelView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.dhe);
        headerContainer = findViewById(com.zaltatro.android.child.R.id.c5i);
        playButton = (KGTransButton) view.findViewById(com.zaltatro.android.child.R.id.h8);
        playButton.setOnClickListener(this);
        playButton.setContentDescription(getString(com.zaltatro.common.R.string.accessibility_album_play));
        shareButton = view.findViewById(com.zaltatro.android.child.R.id.et_);
        editModeButton = (TextView) view.findViewById(com.zaltatro.android.child.R.id.et0);
        followView = (FollowTextView) view.findViewById(com.zaltatro.android.child.R.id.est);
        followIcon = getContext().getResources().getDrawable(com.zaltatro.android.child.R.drawable.cax);
        if (followIcon != null) {
            followIcon.setBounds(0, 0, DisplayUtils.dipToPx(11.0F), DisplayUtils.dipToPx(11.0F));
        }
        View feeBarView = findViewById(com.zaltatro.common.R.id.kg_listen_fee_strengthen_head_layout);
        if (feeBarView instanceof FeeStrengthenBarView) {
            feeStrengthenBar = (FeeStrengthenBarView) feeBarView;
            feeStrengthenBar.setVisibility(View.GONE);
        }
        shareButton.setOnClickListener(this);
        editModeButton.setOnClickListener(this);
        followView.setOnClickListener(this);
        followView.setVisibility(View.GONE);
        refreshFollowView();
        int iconSize = DisplayUtils.dp2px(getContext(), 19.0F);
        for (Drawable drawable : playButton.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setBounds(0, 0, iconSize, iconSize);
            }
        }
        setPublishDate(albumInfo.getPublishTime());
        actionButton.setOnClickListener(this);
        actionButton.setContentDescription(getString(com.zaltatro.common.R.string.accessibility_album_comment));
        coverImageView.setImageResource(com.zaltatro.android.child.R.drawable.cxx);
        if (!YoungModeManager.isYoungModeOn()) {
            getTitleDelegate().getRightIconView().setImageResource(com.zaltatro.android.child.R.drawable.djy);
            getTitleDelegate().getRightIconView().setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) getTitleDelegate().getRightIconView().getLayoutParams()).rightMargin =
                    DisplayUtil.dip2px(getContext(), 10.0F);
            getTitleDelegate().getRightIconView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().collectClick(view);
                    } catch (Throwable e) {
                    }
                    onViewClicked(view);
                }
            });
        }
    }

    /**
     * A pure skin clears the skin bitmap. Otherwise the last skin bitmap is applied again, if
     * there is one.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (SkinSettingUtil.isPureSkin()) {
            updateSkinBitmap(null, false);
        } else if (skinBitmap != null) {
            updateSkinBitmap(skinBitmap, false);
        }
        getTitleDelegate();
    }

    /**
     * A date that formats to an empty string hides both label and value and leaves publishDate2
     * unchanged. A valid date is stored raw and shown formatted.
     */
    private void setPublishDate(String date) {
        String formatted = DateUtils2.formatDate(date);
        if (TextUtils.isEmpty(formatted)) {
            publishTimeLabelView.setVisibility(View.GONE);
            publishTimeView.setVisibility(View.GONE);
        } else {
            this.publishDate2 = date;
            publishTimeLabelView.setVisibility(View.VISIBLE);
            publishTimeView.setVisibility(View.VISIBLE);
            publishTimeView.setText(formatted);
        }
    }

    private void setSingerName(String artist) {
        singerNameView.setText(artist);
    }

    private final String unknownSingerName = "未知歌手";

    /**
     * Copies the album's privilege into albumCharge before re-evaluating the banner, because
     * refreshDigitalState reads albumCharge.
     */
    public void refreshHeadInfoIfNeeded() {
        if (albumInfo != null) {
            albumCharge = albumInfo.getPrivilege();
            refreshBuyState();
        }
    }

    /**
     * Header sizes and scroll limits are recomputed after every visibility change, because
     * getHeaderHeight adds the banner's height only while it is visible.
     */
    private void updateFooterHeight(int visibility) {
        buyBannerView.setVisibility(visibility);
        setupHeaders();
        updateScrollLimit();
    }

    private void showBannerAndTrace() {
        updateFooterHeight(View.VISIBLE);
        traceBannerOnce();
    }

    private boolean isTraceSent = false;

    /**
     * The show trace goes out once per fragment instance and carries the album's position in the
     * source list.
     */
    private void traceBannerOnce() {
        if (!isTraceSent) {
            isTraceSent = true;
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.ALBUM_PAGE_SHOW)
                    .setSvar1(String.valueOf(getUnknownSingerIndex())));
        }
    }

    private void hideBanner() {
        updateFooterHeight(View.GONE);
    }

    /**
     * Listens for purchase, login, logout and VIP broadcasts. The receiver is unregistered in
     * onDestroyView.
     */
    private void initLocationDelegate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.action.album_has_bought");
        filter.addAction("action_music_fees_buy_success");
        filter.addAction("com.zaltatro.android.action.finish_login");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.action.vip_state_change");
        filter.addAction("com.zaltatro.android.user_login_success");
        BroadcastUtil.registerReceiver(eventReceiver, filter);
    }

    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.action.album_has_bought".equals(action)) {
                // The long extra is compared with the int album id, so a broadcast for another
                // album (or without the extra, giving 0) is ignored.
                if (Long.valueOf(intent.getLongExtra(
                        getString(com.zaltatro.common.R.string.bought_albums_id), 0L)) == albumId) {
                    handler.sendEmptyMessage(MSG_REFRESH_HEAD_INFO);
                }
            } else if ("com.zaltatro.android.action.finish_login".equals(action)) {
                initLoginState();
            } else if ("action_music_fees_buy_success".equals(action)) {
                // Only broadcasts carrying a "type" extra are handled. The first resource entry
                // that is an album with this id marks the purchase, queues a head refresh and
                // shows a confirmation dialog. Malformed entries are logged and skipped. Any
                // "albums" array then ends handling: a match that is not data-free shows the free
                // toast and hides the banner unless isDigitalOnly is set.
                if (intent.hasExtra("type")) {
                    ArrayList<String> list = intent.getStringArrayListExtra("RESOURSE_LIST");
                    if (list != null && list.size() > 0) {
                        for (String resourse : list) {
                            try {
                                JSONObject obj = new JSONObject(resourse);
                                if (obj.has("type") && "album".equals(obj.getString("type"))
                                        && obj.getInt("id") == albumId) {
                                    isPurchased = true;
                                    handler.sendEmptyMessage(MSG_REFRESH_HEAD_INFO);

                                    PopDialog dialog = new PopDialog(getContext());
                                    dialog.setTitleVisible(false);
                                    dialog.setMessage("购买成功");
                                    dialog.setButtonMode(1);
                                    dialog.setPositiveHint("我知道了");
                                    dialog.show();
                                    break;
                                }
                            } catch (JSONException e) {
                                KGLog.printException(e);
                            }
                        }
                    }
                    int[] arr = intent.getIntArrayExtra("albums");
                    if (arr != null) {
                        for (int element : arr) {
                            if (element == albumId) {
                                if (!intent.getBooleanExtra("isDataFree", false)) {
                                    ToastUtils.show(getActivity(), "本专辑免费");
                                    if (!isDigitalOnly) {
                                        hideBanner();
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
            } else if ("com.zaltatro.android.action.vip_state_change".equals(intent.getAction())) {
                // A pending search item owned by this class is added through CloudToolManager and
                // then cleared, so it is added once.
                Initiator initiator =  Initiator.create(getPageKey());
                SearchSession.Item soloSong = SearchSession.getInstance().getPending();
                if (soloSong != null && soloSong.getOwner().equals(AlbumDetailFragment.this.getClass().getName())) {
                    CloudToolManager.getInstance().addPending(getContext(), initiator, soloSong.getSongs(), -1L,
                            new ActionCallback() {
                                @Override
                                public void onAction() {
                                }
                            }, pageKey);
                    SearchSession.getInstance().clearPending();
                }

            } else if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                // After login, buy info and follow state are queried again, and collection state
                // is reloaded, which finishes any pending favorite.
                hideLocationView();
                loadFollowState();
                setupHeaderViews();
            } else if ("com.zaltatro.android.user_logout".equals(intent.getAction())) {
                initLoginState();
                hideLocationView();
                isFollowing = false;
                refreshFollowView();
            }
        }
    };

    /**
     * Reloads albumInfo in the background after the first start. A null load keeps albumInfo. A zero
     * buy count is replaced by buyCount. The older pending head update is removed, so only the
     * latest one is applied.
     */
    public void initLoginState() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the executor thread until the first start, so the handler messages arrive
                // after the page is up.
                waitForFragmentFirstStart();
                AlbumInfoLoader loader = new AlbumInfoLoader(getContext());
                SingerAlbum loaded = loader.load(albumId);
                if (loaded != null) {
                    albumInfo = loaded;
                }
                if(albumInfo != null && albumInfo.getBuyCount() == 0) {
                    albumInfo.setBuyCount(buyCount);
                }
                handler.sendEmptyMessage(MSG_REFRESH_HEAD_INFO);
                Message msg = Message.obtain();
                msg.obj = albumInfo;
                msg.what = MSG_UPDATE_HEAD_INFO;
                handler.removeMessages(MSG_UPDATE_HEAD_INFO);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Shows the collect count after an uncollect, from the cache when possible.
     */
    private void showContent() {
        refreshBoughtCount(true, 0);
    }

    /**
     * Shows the collect count after a collect, adding one to the cached count when possible.
     */
    private void loadPlaylistIds() {
        refreshBoughtCount(true, 1);
    }

    /**
     * With a cached count, it shows cached + listType, minus 1 if already collected. With a cache
     * of 100, a collect shows 101 (100 if isCollected was already true), and an uncollect shows
     * 100 (or 99). Without a cache, the server is queried. A failed or locked result stores null,
     * so the next call queries again; a success also posts a SubscribeCountEvent.
     */
    private void refreshBoughtCount(boolean canUseCache, int listType) {
        if (canUseCache && userCenterValue != null) {
            if (isCollected) {
                listType -= 1;
            }
            final long length = userCenterValue + listType;
            if (superiorHeader != null) {
                superiorHeader.setCollectCount(length);
            }
            return;
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        UserCenterApi userCenterApi = new UserCenterApi();
                        UserCenterApi.Result result = userCenterApi.query(authorId, albumId, 2);
                        return result != null && result.status == 1 && !result.locked ? Long.valueOf(result.count) : null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Long count = (Long) o;
                        userCenterValue = count;
                        if (count != null) {
                            if (superiorHeader != null) {
                                superiorHeader.setCollectCount(count);
                            }
                            SubscribeCountEvent event = new SubscribeCountEvent(albumId);
                            event.count = count;
                            EventBus.getDefault().post(event);
                        }
                    }
                });
        subscriptionManager.add(loadSubscription);
    }

    /**
     * Boxes the count and uses the Long overload.
     */
    private String formatCount(long count, int emptyTextRes) {
        return formatCount(Long.valueOf(count), emptyTextRes);
    }

    /**
     * Null, zero and negative counts return the empty label. Below 10000: 9876 prints as "9876".
     * From 10000: 12345 gives 1.2345, shown as 1.2 with the ten-thousand suffix. From 10,000,000:
     * 12,345,678 gives 1234 with that suffix. From 100,000,000: 123,456,789 gives 1.2 with the
     * hundred-million suffix. From 100,000,000,000 the hundred-million value is shown without
     * decimals. FLOOR rounding truncates at each step.
     */
    private String formatCount(Long count, int emptyTextRes) {
        if (count == null) {
            return getString(emptyTextRes);
        }
        if (count < 0L) {
            count = 0L;
        }
        double value = count.longValue();
        DecimalFormat format = plainCountFormat;
        if (count >= 100000000000L) {
            value /= 1E08;
            format = yiFormat;
        } else if (count >= 100000000L) {
            value /= 1E08;
            format = yiDecimalFormat;
        } else if (count >= 10000000L) {
            value /= 10000.0;
            format = wanFormat;
        } else if (count >= 10000L) {
            value /= 10000.0;
            format = wanDecimalFormat;
        } else if (count.longValue() == 0L) {
            return getString(emptyTextRes);
        }
        return format.format(value);
    }

    /**
     * True when the fee entity has a digital URL. Digital sale then wins over the CD banner in
     * updateAlbumBuyInfo and refreshDigitalState.
     */
    private boolean isDigitalSale = true;
    private int albumCharge;

    /**
     * Created on first use with this fragment in both roles, and reused so paging state persists.
     */
    @Override
    protected LoadMoreContract.Presenter getDetailDelegate() {
        if (loadMorePresenter == null) loadMorePresenter = new LoadMorePresenter(this, this);
        return loadMorePresenter;
    }

    /**
     * Inflated once against the list for layout params, but not attached. updateSongList adds it
     * as the load-more footer.
     */
    private View getEmptyView(){
        if(emptyView == null){
            emptyView = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.ja, getListDelegate().getListView(), false);
        }
        return emptyView;
    }

    /**
     * Removes the load-more footer view from the list.
     */
    @Override
    public void removeHeaderView() {
        getListDelegate().removeFooter(getEmptyView());
    }

    /**
     * Appends non-empty pages and updates the header count from the adapter's total. The footer is
     * hidden even when nothing came back.
     */
    @Override
    public void onMoreSongsLoaded(ArrayList<KGSong> list) {
        if (list != null && list.size() > 0 && adapter != null) {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            if(superiorHeader != null) {
                superiorHeader.countText.setText(String.format(Locale.CHINA,"%d", Integer.valueOf(adapter.getCount())));
            }
        }
        getEmptyView().setVisibility(View.GONE);
    }

    /**
     * Opens the page with a minimal bundle. The singer name becomes the "key_identifier" prefix
     * used by getSourcePath. The queue-diff check is always on, so auto play does not restart a
     * queue that is already playing.
     */
    public static void startAlbumFragment(AbsFrameworkFragment activity, int albumId, String singerName, boolean isAutoPlay) {
        Bundle bundle = new Bundle();
        bundle.putInt("albumid", albumId);
        if (!TextUtils.isEmpty(singerName)) {
            bundle.putString("key_identifier", singerName);
            bundle.putBoolean("key_use_identifier_source", false);
        }
        bundle.putBoolean("isauto_play", isAutoPlay);
        bundle.putBoolean("is_check_queue_diff", true);
        activity.startFragment(AlbumDetailFragment.class, bundle);

    }

    /**
     * What codes are dispatched by FragmentHandler.handleMessage.
     */
    private final static int MSG_REFRESH_HEAD_INFO = 1;
    private final static int MSG_REFRESH_COVER = 4;
    private final static int MSG_ALBUM_FEE_INFO = 5;
    private final static int MSG_UPDATE_HEAD_INFO = 6;
    private final static int MSG_SHOW_LIST_STATE = 7;

    /**
     * Sold count from the buy-info query. It is written on an io thread and read on the main
     * thread.
     */
    int buyCount;


    /**
     * Returns at once when KGChildUtil.isKGChild() is true. Otherwise it shows the banner and
     * records the trace once. It also shows the sale tip or a default text, starts the
     * bought-count query and routes banner taps to the digital listener.
     */
    private void showDigitalSale() {
        if (KGChildUtil.isKGChild()) {
            return;
        }
        showBannerAndTrace();
        digitalSaleView.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(saleText)) {
            buyStatusView.setText("数字专辑火热售卖中");
        } else {
            buyStatusView.setText(saleText);
        }
        loadMusicFeeState();
        buyCornerView.setOnClickListener(digitalClickListener);
        buyBannerView.setOnClickListener(digitalClickListener);
    }

    /**
     * Needs albumInfo and a login. A cached status-1 result for the same user is reused without a
     * request. A running query blocks new ones, and both success and error clear that flag. The
     * map runs on io because subscribeOn applies to the whole chain.
     */
    private void loadMusicFeeState() {
        if (albumInfo == null || !EnvironmentHelper.isLogin()) {
            return;
        }
        if (lastUserId == EnvironmentHelper.getUserId() && musicFeeState != null && musicFeeState.getStatus() == 1) {
            updateBoughtCount(musicFeeState);
            return;
        }
        if (isLoadingMusicState) {
            return;
        }
        isLoadingMusicState = true;
        if (musicFeeSubscription != null) {
            musicFeeSubscription.unsubscribe();
        }
        musicFeeSubscription = Observable.just(Long.valueOf(albumInfo.getAlbumId()))
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        return new UserInfoRefresher().queryMediaStore("album", ((Long) o).longValue());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        MediaStoreBuyInfo result = (MediaStoreBuyInfo) o;
                        musicFeeState = result;
                        lastUserId = EnvironmentHelper.getUserId();
                        updateBoughtCount(result);
                        isLoadingMusicState = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        isLoadingMusicState = false;
                    }
                });
    }

    /**
     * Does nothing until buy info has arrived. A digital sale opens its web page, titled by
     * albumNameTag or the entity name. Otherwise an unbought album opens the buy dialog. The click
     * trace follows in both cases.
     */
    private View.OnClickListener digitalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            if (albumBuyInfo == null) {
                return;
            }
            if (isDigitalSale) {
                KugouWebUtils.openWebFragment(albumNameTag != null ? albumNameTag : albumBuyInfo.getName(),
                        KgAdUrlUtils.addParams(albumBuyInfo.getDigitalUrl(), 22));
            } else {
                if (!MusicFeeUtils.isFeeBought(albumBuyInfo)) {
                    showBuyDialog();
                }
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.ALBUM_PAGE_CLICK)
                    .setSvar1(String.valueOf(getUnknownSingerIndex())));
        }
    };

    /**
     * The bought count is written only for the user who made the query and only when it is above
     * 0. Otherwise the sale text stays.
     */
    private void updateBoughtCount(MediaStoreBuyInfo info) {
        if (lastUserId == EnvironmentHelper.getUserId()) {
            if (albumInfo != null && info != null && info.getBoughtCount(String.valueOf(albumInfo.getAlbumId())) > 0) {
                buyStatusView.setText("已购买" + info.getBoughtCount(String.valueOf(albumInfo.getAlbumId())) + "张");
            }
        }
    }

    /**
     * Shows the banner in CD mode with the digital section hidden. It is also skipped when
     * KGChildUtil.isKGChild() is true.
     */
    private void showCdSale() {
        if (KGChildUtil.isKGChild()) {
            return;
        }
        showBannerAndTrace();
        digitalSaleView.setVisibility(View.GONE);
        buyStatusView.setText("实体CD售卖中");
        buyCornerView.setOnClickListener(cdBuyListener);
        buyBannerView.setOnClickListener(cdBuyListener);
    }

    /**
     * The CD URL opens only when some activity can handle the view intent. A failure to start is
     * logged, and the traces are still sent.
     */
    private View.OnClickListener cdBuyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            if (albumBuyInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(albumBuyInfo.getCdUrl()));
            if (DisplayUtils.canHandleIntent(KGApplication.getContext(), intent)) {
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    KGLog.printException(e);
                }
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.LINK_CLICK).setSource(getSourcePath()));
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.ALBUM_PAGE_CLICK)
                    .setSvar1(String.valueOf(getUnknownSingerIndex())));
        }
    };

    /**
     * Null info hides the banner. The price is divided by 100 before normalising and formatting,
     * and the sold count is normalised before display. A digital URL shows the digital banner, a
     * CD URL the CD banner, and with neither the charge state decides.
     */
    private void updateAlbumBuyInfo(AlbumFeesEntity info) {
        albumBuyInfo = info;
        if (albumBuyInfo == null) {
            hideBanner();
            return;
        }
        saleText = info.getSaleTip();
        isDigitalSale = !TextUtils.isEmpty(info.getDigitalUrl());
        isDigitalOnly = !TextUtils.isEmpty(info.getCdUrl());
        priceView.setText(String.format(Locale.CHINA, getString(com.zaltatro.android.child.R.string.la),
                MoneyFormatUtils.formatPrice((double) MoneyFormatUtils.normalize(info.getPrice() / 100))));
        albumCountView.setText(String.format(Locale.CHINA, getString(com.zaltatro.android.child.R.string.lb),
                Integer.valueOf(MoneyFormatUtils.normalize(info.getSoldCount()))));
        if (isDigitalSale) {
            showDigitalSale();
        } else if (isDigitalOnly) {
            showCdSale();
        } else {
            refreshDigitalState();
        }
    }

    /**
     * For a charge album with fees enabled: a purchased non-digital album hides the banner;
     * digital or CD URLs show their banner; otherwise a pay type of 0 or an already bought album
     * hides it, and anything else shows the digital banner. For other albums only a CD URL keeps a
     * banner. For example, charge 8 with fees on, no URLs, pay type 1 and not bought shows the
     * digital banner.
     */
    private void refreshDigitalState(){
        if (albumBuyInfo == null) {
            return;
        }
        if ((isChargeAlbumState(albumCharge) && MusicFeeUtils.isFeeEnabled())) {
            if (!isDigitalSale && isPurchased) {
                hideBanner();
            } else {
                if (isDigitalSale) {
                    showDigitalSale();
                } else if (isDigitalOnly) {
                    showCdSale();
                } else {
                    if (albumBuyInfo.getPayType() == 0 || MusicFeeUtils.isFeeBought(albumBuyInfo)) {
                        hideBanner();
                    } else {
                        showDigitalSale();
                    }
                }
            }
        } else {
            if (isDigitalOnly) {
                showCdSale();
            } else {
                hideBanner();
            }
        }
    }

    /**
     * Either bit 0x0002 or bit 0x0008 counts: 10 (1010) is a charge album, 4 (0100) is not.
     */
    private boolean isChargeAlbumState(int albumCharge) {
        return (albumCharge & 0x0002) == 2
                || (albumCharge & 0x0008) == 8;
    }

    /**
     * Requires network, login and buy info, in that order. The negative button starts the purchase
     * and the positive one only closes. Button ci6 is recolored with the skin's headline color.
     */
    private void showBuyDialog() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }
        if (!EnvironmentHelper.isLogin()) {
            KGSystemUtil.startLoginFragment(getContext(), false, "付费");
            return;
        }
        if (albumBuyInfo == null) {
            return;
        }
        final PopDialog dialog = new PopDialog(getContext());
        dialog.setMessage("版权方要求，该专辑需要购买\n整张购买（"
                + MoneyFormatUtils.formatPrice((double) MoneyFormatUtils.normalize(albumBuyInfo.getPrice() / 100)) + "元/张）");
        dialog.setButtonMode(2);
        dialog.setNegativeHint("去购买");
        dialog.setPositiveHint("取消");
        ((Button) dialog.findViewById(com.zaltatro.android.child.R.id.ci6)).setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onNegativeClick() {
                startBuyAlbum();
            }

            @Override
            public void onOptionClick(DialogOption opt) {
            }

            @Override
            public void onPositiveClick() {
            }
        });
        dialog.setTitleVisible(false);
        dialog.show();
    }

    /**
     * After the fee, network and online checks, the purchase starts on the background executor
     * with the current albumInfo.
     */
    private void startBuyAlbum() {
        if(MusicFeeUtils.isFeeBlocked()){
            return;
        }

        if (!DisplayUtils.hasNetwork(getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PlaybackServiceUtil.startAlbumFeesBuy(new SingerAlbum[]{albumInfo}, getContext().getMusicFeesDelegate());
            }
        });

    }

    /**
     * Prefers albumNameTag, then albumInfo's name. When neither is set, it returns albumNameTag as
     * it is, which may be null or empty.
     */
    final String getAlbumName() {
        if (!TextUtils.isEmpty(albumNameTag)) {
            return albumNameTag;
        } else if (albumInfo != null && !TextUtils.isEmpty(albumInfo.getAlbumName())) {
            return albumInfo.getAlbumName();
        }
        return albumNameTag;
    }

    @Override
    public String getCloudIdentifySourceName() {
        return albumInfo == null ? null : albumInfo.getAlbumName();
    }

    /**
     * Always true; onActivityCreated posts it in a TaskFloatEvent.
     */
    @Override
    public boolean showTaskFloatView() {
        return true;
    }
}
