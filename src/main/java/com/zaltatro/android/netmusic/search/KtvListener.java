/*
 * Builds the rows shown at the top of a search result page and handles their clicks.
 * renderSearchResults walks the server's SearchItem list, inflates one row per item into the
 * host's result container, binds it by its numeric type, then fixes divider margins and sends
 * exposure statistics. showConcertResult and showCountersignResult add rows from other sources the
 * same way. Follow buttons share one lazily built CommentHost whose listener redraws every row
 * kept in followViewMap. Radio rows register their play button and channel with the host so
 * updateRadioPlayState can redraw it. release must run when the owner is destroyed, to stop the
 * loader, banner, follow subscription and cached GIF.
 */
package com.zaltatro.android.netmusic.search;

import android.graphics.ColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.follow.CommentHost;
import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.flexowebview.KGImmersionWebFragment;
import com.zaltatro.android.app.player.toppop.TopPopInfo;
import com.zaltatro.android.app.player.toppop.TopPopManager;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.uiloader.core.gif.GifUrlChecker;
import com.zaltatro.android.audiobook.aireadradio.SearchAIProgramListFragment;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.PlayActionHelper;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.concerts.entity.ConcertItem;
import com.zaltatro.android.concerts.entity.ConcertSinger;
import com.zaltatro.android.concerts.protocol.ConcertRepository;
import com.zaltatro.android.concerts.ui.ConcertsDetailsFragment;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.netmusic.bills.FocusSingerUtils;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.TagDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingSongListFragment;
import com.zaltatro.android.netmusic.bills.singer.main.rank.SingerRankNavigator;
import com.zaltatro.android.netmusic.bills.tag.SpecialTagFragment;
import com.zaltatro.android.netmusic.radio.protocol.channel.RadioChannelLoader;
import com.zaltatro.android.netmusic.search.adapter.AnchorListAdapter;
import com.zaltatro.android.netmusic.search.event.SearchResultEvent;
import com.zaltatro.android.netmusic.search.link.SearchLinkHandler;
import com.zaltatro.android.netmusic.search.model.PendingSearchCache;
import com.zaltatro.android.netmusic.search.presenter.SearchBannerWebPresenter;
import com.zaltatro.android.netmusic.search.presenter.SearchPresenterConfig;
import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.android.netmusic.search.utils.SearchCacheChecker;
import com.zaltatro.android.netmusic.search.utils.SearchTextUtils;
import com.zaltatro.android.netmusic.search.utils.SearchTipHelper;
import com.zaltatro.android.netmusic.search.utils.SearchTraceHelper;
import com.zaltatro.android.netmusic.search.utils.SongPlayChecker;
import com.zaltatro.android.netmusic.search.widget.HighlightSkinTextView;
import com.zaltatro.android.netmusic.search.widget.LivePulseView;
import com.zaltatro.android.share.countersign.CSMyCloudMusicListFragment;
import com.zaltatro.android.share.countersign.CSPlayableListFragment;
import com.zaltatro.android.share.countersign.CounterSignStatHelper;
import com.zaltatro.android.share.countersign.entity.CountersignItem;
import com.zaltatro.android.share.countersign.util.CountersignUtils;
import com.zaltatro.android.userCenter.skin.ImageUrlUtils;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.BaseTransLinearLayout;
import com.zaltatro.common.userCenter.wid.SkinSelectorTextView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.HTCLinearLayout;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livelist.LiveListLauncher;
import com.zaltatro.fanxing.router.LiveEnterBuilder;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.database.PlaylistDbHelper;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;
import com.zaltatro.framework.netmusic.search.entity.AnchorModel;
import com.zaltatro.framework.netmusic.search.entity.SearchEntryTask;
import com.zaltatro.framework.netmusic.search.entity.SearchItem;
import com.zaltatro.framework.netmusic.search.entity.SearchResult;
import com.zaltatro.framework.netmusic.search.entity.SearchSuggestTask;
import com.zaltatro.framework.netmusic.search.entity.SingerUser;
import com.zaltatro.framework.netmusic.search.util.ChannelTypeUtils;
import com.zaltatro.framework.netmusic.search.util.SearchTraceUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceUtil;
import com.zaltatro.framework.statistics.easytrace.task.ExposeTask;
import com.zaltatro.framework.statistics.easytrace.task.ShowTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceParams;
import com.zaltatro.framework.statistics.path.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 搜索结果
 */
public class KtvListener {
    /**
     * Built lazily by ensureFollowHelper on an io thread. It stays null until the first type-15
     * row is bound while the user is logged in, and isFollowing answers false while it is null.
     */
    private CommentHost followHelper = null;
    /**
     * Maps each displayed user row to its follow button and label so refreshFollowViews can redraw
     * them all after a follow change. It is cleared at the start of every render and in release.
     * Being a HashMap, two rows whose SingerUser objects are equal share one entry, and the later
     * row replaces the earlier one.
     */
    private HashMap<SingerUser, Pair<HTCLinearLayout, SkinSelectorTextView>> followViewMap = new HashMap<>();
    /**
     * Holds only the subscription made by the latest queryFollowState call; release unsubscribes
     * that one.
     */
    private Subscription followSubscription;

    /**
     * Pending playlist data or refresh notices keyed by playable id, created on first use by
     * getRadioCache and used by updateSearchCache.
     */
    private HashMap<String, PendingSearchCache> pendingCacheMap;
    /**
     * Set at the start of each render and read when a multi-program AI radio row is clicked, so
     * that click searches with the keyword of the latest render.
     */
    private String currentKeyword = "";
    /**
     * Registered on the CommentHost in ensureFollowHelper. Every follow-state change is reduced to
     * a followed / not-followed boolean and passed to onFollowResult.
     */
    private CommentHost.FollowListener followListener = new CommentHost.FollowListener() {
        @Override
        public void onFollowChanged(String key, int state) {
            onFollowResult(CommentHost.isFollowAdded(state));
        }
    };

    /**
     * Shared by every follow button. updateFollowView attaches it and sets the button's tag to the
     * SingerUser, which is how the click finds its user.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tracking call is wrapped so any throwable from the data collector cannot stop
            // the click from being handled; the same pattern recurs in every click handler below.
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            // Guards run in a fixed order: no connection shows a toast, an offline environment
            // shows the offline tip, offline mode shows its own toast. Only the first failing
            // check reports, and each one aborts the click.
            if (!DisplayUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
                fragment.showToast(com.zaltatro.android.child.R.string.bx5);
                return;
            } else if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineTip(fragment.getContext());
                return;
            } else if (NetworkUtils.isOfflineMode(fragment.getContext())) {
                fragment.showToast(com.zaltatro.common.R.string.offline_tips);
                return;
            }
            // A logged-out user is sent to login instead of following, so onFollowClick only ever
            // runs for a logged-in user.
            if (!EnvironmentHelper.isLogin()) {
                KGSystemUtil.startLoginFragment(fragment.getContext(), true, "关注");
                return;
            }
            // A button without a tag, or a null view, does nothing. The cast assumes the tag is a
            // SingerUser, which updateFollowView guarantees for buttons it has bound.
            if (v != null && v.getTag() != null) {
                SingerUser user = (SingerUser) v.getTag();
                onFollowClick(user);
            }
        }
    };
    /**
     * Given to AnchorListAdapter for the same-name anchor list. Item views whose tag is not an
     * AnchorModel.Anchor are ignored.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            if (!(v.getTag() instanceof AnchorModel.Anchor)) {
                return;
            }
            AnchorModel.Anchor anchor = (AnchorModel.Anchor) v.getTag();
            // The live room opens before the tracking calls, so a failure in tracing cannot block
            // navigation.
            openAnchorLive(anchor);
            trackNavigate(anchor.getNickName());
            // Two tracing schemes are supported and host.isNewTrace picks one. Both record the
            // detail string "nickname,roomId,label", for example "Amy,1234,直播中" for an anchor
            // whose live status is 1.
            if (host.isNewTrace()) {
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK, "主播", fragment.searchKeyword,
                        anchor.getNickName() + "," + anchor.getRoomId() + "," + getAnchorLiveLabel(anchor), "",
                        fragment.getTraceExtra());
            } else {
                trackEvent(EasyTraceEvents.SEARCH_ANCHOR_CLICK,
                        anchor.getNickName() + "," + anchor.getRoomId() + "," + getAnchorLiveLabel(anchor), "");
            }
        }
    };

    /**
     * Owning fragment. Almost every method reads its context, keyword, arguments and navigation
     * helpers, so this object is only usable while the fragment is attached.
     */
    private SearchMainFragment fragment;
    /**
     * Shared search host. It holds the result container, the trace mode, radio button and channel
     * state, and the flags that gate toasts.
     */
    private SearchHost host;

    /**
     * Built in the constructor. playChannel feeds it channel requests and its callback starts
     * playback; release frees it.
     */
    private RadioSongLoader radioLoader;

    /**
     * Overwritten by each singer row that has a live room. The live-badge click reads this field
     * at click time, so it reports whichever such row was bound last.
     */
    private TopPopInfo topPopInfo;

    private TopPopManager topPopManager;
    /**
     * bindSingerItem shows the top pop only when this is true and topPopManager exists.
     */
    private boolean topPopEnabled;
    private SearchBannerWebPresenter bannerPresenter;
    /**
     * The last GIF drawable loaded for a video row. Only the latest is kept, and release recycles
     * it.
     */
    private GifDrawable gifDrawable;

    /**
     * The fragment and host are stored first because the radio callback created next reads the
     * fragment when it fires.
     */
    public KtvListener(SearchMainFragment searchMainFragment, SearchHost searchHost) {
        fragment = searchMainFragment;
        host = searchHost;

        radioLoader = new RadioSongLoader(fragment, new RadioSongLoader.Callback() {
            @Override
            public void onGetRadioSongDataComplete(KGSong[] kgSongs, int typeId, int categoryId, Channel channel) {
                // When the loader returns no channel, one is rebuilt from the requested type and
                // category ids. Its name comes from the first channel of a direct loadChannels
                // call; if that call fails or returns no channels, the rebuilt channel has no
                // name.
                if (channel == null) {
                    channel = new Channel();
                    channel.setTypeId(typeId);
                    channel.setCategoryId(categoryId);
                    RadioChannelLoader loader = new RadioChannelLoader(fragment.getActivity());
                    RadioChannelLoader.ChannelResult result = loader.loadChannels(typeId, categoryId);
                    if (result != null && result.isSuccess()) {
                        if (result.channels.size() > 0) {
                            channel.setName(result.channels.get(0).name);
                        }
                    }
                }

                // The page path gets the fixed suffix ",90" before it is passed to the playback
                // service with the channel.
                Initiator initiator = Initiator.create(fragment.getPageKey())
                        .setPagePath(fragment.getPagePath() + ",90");
                // The current channel is set before the songs are queued so the player knows which
                // channel the songs belong to. updateRadioPlayState compares against this
                // channel's type and category ids.
                PlaybackServiceUtil.setCurrentChannel(channel, initiator);
                // Playback starts at index 0 of the loaded songs; the type id and the constant -4L
                // are passed as the service expects them.
                PlaybackServiceUtil.playRadioSongs(fragment.getContext(), kgSongs, 0, typeId, -4L, initiator,
                        fragment.getContext().getMusicFeesDelegate());
                // Only a debug log is posted to the UI thread; playback itself was requested on
                // the callback's thread.
                fragment.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (KGLog.isDebug) {
                            KGLog.debug("devlog", "begion play");
                        }
                    }
                });
            }

            // Only radio loads are issued (see playChannel), so the list and single-song callbacks
            // are left empty.
            @Override
            public void onGetListSongDataComplete(KGSong[] kgSongs, long playlistId, int playlistType) {

            }

            @Override
            public void onGetSongDataComplete(KGSong[] kgSongs) {

            }
        }, searchMainFragment.getSourcePath());

        topPopManager = new TopPopManager();
    }

    /**
     * 渲染搜索结果
     */
    public void renderSearchResults(SearchResult searchResult, String keyword, boolean isPreloadResult) {
        // The follow map is cleared before rebuilding so that buttons from a previous render are
        // no longer redrawn by refreshFollowViews.
        followViewMap.clear();
        currentKeyword = keyword;

        // The item list must be non-null here. Its order decides row order and which row is
        // treated as last for divider margins.
        ArrayList<SearchItem> searchResults = searchResult.getItems();

        // Collects the display names of type-1 rows joined by '#'. The trailing separator is cut
        // off after the loop.
        StringBuffer nameBuffer = new StringBuffer();
        // Despite the name, each type-11 row overwrites this, so with several function rows it
        // holds the last one. Its trace flag goes into the exposure statistics.
        SearchItem firstItem = null;
        for (int i = 0; i < searchResults.size(); i++) {

            final SearchItem item = searchResults.get(i);
            // Null items are skipped. A type-6 radio item is also skipped when its channel's
            // listen count is empty, for example a channel with listen count "" gets no row, while
            // one with "1200" does. For type 6, getChannel must not be null.
            if (item != null && (item.getType() != 6 || !TextUtils.isEmpty(item.getChannel().getListenCount()))) {
                // A type-7 item adds no row. It sends a statistic and passes its playlist data to
                // updateSearchCache as the data half of the data/refresh pair, keyed by the search
                // keyword.
                if (item.getType() == 7) {
                    host.setRadioMode(false);
                    if (host.isNewTrace()) {
                        SearchStatistics.send(new ClickTask(fragment.getContext(),
                                EasyTraceEvents.SEARCH_XML_RESULT_SHOW).setKeyword(keyword));
                    } else {
                        SearchStatistics.send(new SearchSuggestTask(fragment.getContext(),
                                EasyTraceIds.SEARCH_XML_RESULT, keyword));
                    }
                    updateSearchCache(keyword, item.getPlaylistData(), false);
                } else if (item.getType() == 9) {
                    // A type-9 item becomes the web banner rather than a row. Radio mode is
                    // switched off afterwards.
                    showBanner(item.getBannerUrl(), item.getBannerWidth(), item.getBannerHeight(), keyword);
                    host.setRadioMode(false);
                } else if (item.isLinkItem()) {
                    if (!isPreloadResult) {
                        if (SearchLinkHandler.getInstance().handle(fragment, getTabIdentifier(), item, keyword,
                                searchResult.getSourceExtra())) {
                            EventBus.getDefault().post(new SearchResultEvent());
                            return;
                        }
                    }

                } else if (item.getType() == 14 && item.getAnchors() != null && item.getAnchors().size() > 1) {
                    showAnchorList(item, keyword);
                } else {
                    // Inflated without a parent, so the layout's root layout params come from the
                    // container when the row is added below.
                    View itemView = LayoutInflater.from(fragment.getContext())
                            .inflate(com.zaltatro.android.child.R.layout.br3, null);
                    final HighlightSkinTextView titleText = (HighlightSkinTextView) itemView
                            .findViewById(com.zaltatro.android.child.R.id.di8);
                    HighlightSkinTextView subTitleText = (HighlightSkinTextView) itemView
                            .findViewById(com.zaltatro.android.child.R.id.k5o);
                    HighlightSkinTextView typeTv = (HighlightSkinTextView) itemView
                            .findViewById(com.zaltatro.android.child.R.id.k5p);
                    LinearLayout anchorTypeLayout = (LinearLayout) itemView.findViewById(com.zaltatro.android.child.R.id.k5q);
                    HighlightSkinTextView anchorNameTv = (HighlightSkinTextView) itemView
                            .findViewById(com.zaltatro.android.child.R.id.k5s);
                    TextView anchorTv = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.k5r);
                    TextView matchNumTV = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.k5t);
                    TextView starNumTV = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.k5u);
                    HTCLinearLayout followTv = (HTCLinearLayout) itemView.findViewById(com.zaltatro.android.child.R.id.k5w);
                    SkinSelectorTextView followTextTv = (SkinSelectorTextView) itemView
                            .findViewById(com.zaltatro.android.child.R.id.l1);
                    final ImageView dailyPriceIcon = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.d1v);
                    ImageView iconImage = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.d1x);
                    final TextView singerText = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.k5k);
                    View contentDivider = itemView.findViewById(com.zaltatro.android.child.R.id.k5g);

                    BaseTransLinearLayout liveTypeLayout = (BaseTransLinearLayout) itemView
                            .findViewById(com.zaltatro.android.child.R.id.k5v);
                    LivePulseView livePulseView = (LivePulseView) liveTypeLayout
                            .findViewById(com.zaltatro.android.child.R.id.ftt);
                    TextView liveStatus = (TextView) liveTypeLayout.findViewById(com.zaltatro.common.R.id.live_status_tv);
                    ImageView livePriceIcon = (ImageView) liveTypeLayout.findViewById(com.zaltatro.common.R.id.icon_arrow);

                    TextView timeText = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.dib);
                    ImageView vipImage = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.k5i);
                    final RoundedImageView avatarImg = (RoundedImageView) itemView
                            .findViewById(com.zaltatro.android.child.R.id.di4);
                    ImageView avatarGifImg = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.cfr);
                    ImageView dragEntry = (ImageView) itemView.findViewById(com.zaltatro.common.R.id.icon_arrow);
                    View dividerLine = itemView.findViewById(com.zaltatro.android.child.R.id.djg);
                    // The avatar's own layout params object is changed in place below, so width
                    // changes take effect without calling setLayoutParams.
                    ViewGroup.LayoutParams layoutParams = avatarImg.getLayoutParams();

                    // A non-empty image URL is rewritten to a sized variant (size argument 3). An
                    // empty URL is passed to Glide unchanged and only the placeholder shows.
                    String avatarUrl = item.getImageUrl();
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        avatarUrl = DisplayUtils.getSizedImageUrl(fragment.getContext(), avatarUrl, 3, false);
                    }

                    // Both avatar views are reset first because the layout's default visibility is
                    // not relied on; the type-8 branch then swaps which one shows.
                    avatarGifImg.setVisibility(View.GONE);
                    avatarImg.setVisibility(View.VISIBLE);
                    // Video rows use the wide GIF view, 92dp wide, and keep the plain avatar
                    // INVISIBLE rather than GONE, so it still takes up layout space.
                    if (item.getType() == 8) {
                        //视频类型只显示动图，不显示头像
                        avatarGifImg.setVisibility(View.VISIBLE);
                        avatarImg.setVisibility(View.INVISIBLE);
                        layoutParams.width = DisplayUtil.dip2px(fragment.getContext(), 92.0F);
                        vipImage.setVisibility(View.VISIBLE);
                        // The URL decides between a GIF request and a plain image request. For a
                        // GIF, the source is cached on disk and the loaded drawable is remembered
                        // for recycling.
                        boolean isGif = GifUrlChecker.isGifUrl(avatarUrl);
                        com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(fragment.getContext())
                                .load(avatarUrl);
                        if (isGif) {
                            requestBuilder.asGif()
                                    .placeholder(com.zaltatro.android.child.R.drawable.dhe)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                                    .listener(new com.bumptech.glide.request.RequestListener<String, GifDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String s,
                                                com.bumptech.glide.request.target.Target<GifDrawable> target, boolean b) {
                                            // Returning false lets Glide carry on with its normal
                                            // failure handling, so the placeholder stays.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GifDrawable drawable, String s,
                                                com.bumptech.glide.request.target.Target<GifDrawable> target, boolean b, boolean b1) {
                                            // Only the latest GIF is kept in the field. An earlier
                                            // one from another video row is simply replaced, not
                                            // recycled.
                                            KtvListener.this.gifDrawable = drawable;
                                            // Returning false lets Glide still set the drawable
                                            // into the view itself.
                                            return false;
                                        }
                                    })
                                    .dontAnimate().into(avatarGifImg);
                        } else {
                            requestBuilder.placeholder(com.zaltatro.android.child.R.drawable.dhe)
                                    .into(avatarGifImg);
                        }
                    } else if (item.getType() != 4
                            && item.getType() != 14
                            && item.getType() != 15) {
                        //除歌手、主播、超人外头像使用固定宽度
                        layoutParams.width = (int) (fragment.getContext().getResources()
                                .getDimension(com.zaltatro.common.R.dimen.search_relative_info_singer_image_width));
                        vipImage.setVisibility(View.GONE);
                        int defaultImageResId = com.zaltatro.android.child.R.drawable.dhb;
                        // The placeholder is picked by type: 12 gets one image, 1 and 10 another,
                        // 6 another, and every other type keeps the default.
                        if (item.getType() == 12) {
                            defaultImageResId = com.zaltatro.android.child.R.drawable.dhd;
                        }
                        if (item.getType() == 1 || item.getType() == 10) {
                            defaultImageResId = com.zaltatro.android.child.R.drawable.dhf;
                        }
                        if (item.getType() == 6) {
                            defaultImageResId = com.zaltatro.android.child.R.drawable.dhc;
                        }
                        com.bumptech.glide.Glide.with(fragment.getContext())
                                .load(avatarUrl)
                                .placeholder(defaultImageResId)
                                .into(avatarImg);
                    }

                    // Tag 1 marks a generic result row; updateDividers only skips rows tagged 5.
                    itemView.setTag(1);
                    // The row is added to the container before binding, so binders can already
                    // read the container, for example the rank and singer binders that set its
                    // tag.
                    host.getResultContainer().addView(itemView);
                    // The view found by id dib shows the item's display name and di8 shows its
                    // description. Several binders below overwrite these with type-specific text.
                    timeText.setText(item.getDisplayName());
                    titleText.setText(item.getDescription());
                    singerText.setVisibility(View.GONE);

                    // A first divider margin is set from the item's index: 80dp for every row but
                    // the last item. For 3 items, indexes 0 and 1 get 80dp and index 2 gets 0.
                    // updateDividers recomputes this from container positions after the loop.
                    LinearLayout.LayoutParams contendLineParam = (LinearLayout.LayoutParams) dividerLine
                            .getLayoutParams();
                    if (i != (searchResults.size() - 1)) {
                        contendLineParam.leftMargin = DisplayUtil.dip2px(fragment.getContext(), 80.0F);
                    } else {
                        contendLineParam.leftMargin = 0;
                    }
                    // Only type-1 rows with a display name feed the joined name string, which is
                    // later sent as a statistic.
                    if (1 == item.getType()
                            && !TextUtils.isEmpty(item.getDisplayName())) {
                        nameBuffer.append(item.getDisplayName());
                        nameBuffer.append("#");
                    }
                    // Types 7 and 9, link items and multi-anchor items never reach this switch.
                    // Unknown types keep the generic look with no type-specific binding.
                    switch (item.getType()) {
                        case 1:
                        case 10:
                        case 12:
                            bindTitleItem(item, titleText, dailyPriceIcon, iconImage, dragEntry);
                            break;
                        case 2: // 歌单
                            bindSpecialItem(dailyPriceIcon, iconImage, singerText, dragEntry);
                            break;
                        case 3:
                            bindTagItem(dailyPriceIcon, iconImage, dragEntry);
                            break;
                        case 4:
                            bindSingerItem(item, itemView, titleText, subTitleText, typeTv,
                                    dailyPriceIcon, iconImage,
                                    singerText, liveTypeLayout, livePulseView, liveStatus, livePriceIcon,
                                    avatarImg, dragEntry, avatarUrl, searchResult);
                            break;
                        case 5:
                            bindAlbumItem(item, titleText, dailyPriceIcon, iconImage,
                                    singerText, dragEntry);
                            break;
                        case 6:
                            bindRadioItem(item, titleText, dailyPriceIcon, iconImage,
                                    singerText, timeText, dragEntry);
                            break;
                        case 8:
                            bindVideoItem(item, titleText, dailyPriceIcon, iconImage,
                                    singerText, dragEntry);
                            break;
                        case 11:
                            // The function binder returns its item so it can be reported as the
                            // function row in the exposure statistics.
                            firstItem = bindFunctionItem(item, titleText, dailyPriceIcon,
                                    iconImage, singerText, dragEntry);
                            break;
                        case 13:
                            bindRankItem(item, dailyPriceIcon, iconImage, singerText, dragEntry);
                            break;
                        case 14:
                            bindAnchorItem(item, titleText, dailyPriceIcon,
                                    iconImage, singerText, liveTypeLayout, livePulseView, liveStatus, livePriceIcon,
                                    timeText, avatarImg, dragEntry);
                            break;
                        case 15:
                            bindStarItem(item, titleText, starNumTV, followTv, followTextTv, timeText,
                                    dragEntry, avatarImg, contentDivider, singerText);
                            break;
                        case 16:
                            bindAiRadioItem(item, anchorTypeLayout, anchorTv, anchorNameTv, matchNumTV,
                                    dailyPriceIcon, iconImage, timeText, dragEntry, keyword);
                            break;
                        default:
                            break;
                    }

                    // Copied into a final local so the anonymous listener captures this item and
                    // not a later loop value.
                    final SearchItem clickedItem = item;
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            try {
                                DataCollector.getInstance().trackClick(arg0);
                            } catch (Throwable ignored) {
                            }
                            onResultItemClick(clickedItem);
                        }
                    });
                }
            }
        }
        //调整布局左边距
        updateDividers();
        // Drops the trailing '#'. For names "A#B#", the result is "A#B"; an empty buffer gives "".
        String results = nameBuffer.length() > 0 ? nameBuffer.substring(0, nameBuffer.length() - 1) : nameBuffer.toString();
        // Both trace strings are built from the full item list, including items that got no row.
        String anchorStatus = buildAnchorTrace(searchResults);
        String singerStatus = buildSingerTrace(searchResults);
        renderSearchResultsTail(searchResult, keyword, firstItem, results, anchorStatus, singerStatus);
    }

    /**
     * Fills a generic row for a user item (type 15): nickname, optional description, fan count and
     * a follow button. The button is registered in followViewMap and drawn twice: first from the
     * current follow state, then again after queryFollowState has built the follow helper.
     */
    private void bindStarItem(final SearchItem item, final HighlightSkinTextView titleText, TextView starNumTV,
                              HTCLinearLayout followTv, SkinSelectorTextView followTextTv,
                              TextView timeText, ImageView dragEntry, RoundedImageView avatarImg,
                              View contentDivider, TextView singerText) {
        //展示超人
        host.setRadioMode(false);
        // Sets the content divider's height to 72dp through its existing layout params.
        contentDivider.getLayoutParams().height = DisplayUtils.dp2px(72.0f);
        final SingerUser singerUser = item.getSingerUser();
        // Registered before the first draw so later follow changes reach this button through
        // refreshFollowViews.
        followViewMap.put(singerUser, new Pair<>(followTv, followTextTv));
        timeText.setText(singerUser.getNickName());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                KGApplication.getContext().getResources().getDimension(com.zaltatro.android.child.R.dimen.cu));
        // The formatted description decides visibility; when it is empty, the title view is GONE
        // instead of showing an empty line.
        if (!TextUtils.isEmpty(SearchTextUtils.formatDesc(singerUser.getDescInfo()))) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(SearchTextUtils.formatDesc(singerUser.getDescInfo()));
        } else {
            titleText.setVisibility(View.GONE);
        }
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("超人: ");
        dragEntry.setVisibility(View.GONE);
        starNumTV.setVisibility(View.VISIBLE);
        starNumTV.setText("粉丝：" + singerUser.getFansCount());
        followTv.setVisibility(View.VISIBLE);
        // The first draw uses whatever isFollowing knows now, which is false while the helper does
        // not exist yet. The async query redraws once the helper is ready.
        updateFollowView(singerUser, followTv, followTextTv);
        queryFollowState(singerUser, followTv, followTextTv);
        com.bumptech.glide.Glide.with(fragment.getContext())
                .load(singerUser.getAvatarUrl())
                .placeholder(com.zaltatro.android.child.R.drawable.dhg)
                .into(avatarImg);
        // Set after the load request so the avatar shows as an oval.
        avatarImg.setOval(true);
    }

    /**
     * Does nothing for a logged-out user. Otherwise, on an io thread, it makes sure the follow
     * helper exists, emits a single value, and on the main thread redraws this row's button.
     * Errors are only printed.
     */
    private void queryFollowState(final SingerUser singerUser, final HTCLinearLayout followTv,
                                  final SkinSelectorTextView followTextTv) {
        //关注
        if (!EnvironmentHelper.isLogin()) {
            return;
        }
        // The raw OnSubscribe emits one null then completes, so the success action runs exactly
        // once per call.
        followSubscription = rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                Subscriber subscriber = (Subscriber) o;
                ensureFollowHelper();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object followResult) {
                        updateFollowView(singerUser, followTv, followTextTv);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }

    /**
     * Synchronized because several user rows can each schedule a query on different io threads,
     * and only one helper may be created. The listener is set before init and loadFollowList so no
     * follow change is missed.
     */
    private synchronized CommentHost ensureFollowHelper() {
        if (this.followHelper == null) {
            this.followHelper = new CommentHost();
            this.followHelper.setFollowListener(followListener);
            this.followHelper.init();
            this.followHelper.loadFollowList();
        }
        return this.followHelper;
    }

    /**
     * Shows a success tip only when tips are not disabled by the host, the change was a follow
     * (not an unfollow), the current fragment is a SearchMainFragment, and its current tab is tab
     * 0 or tab 1. The follow buttons are redrawn in every case.
     */
    private void onFollowResult(boolean followed) {
        //在搜索页的指定tab时，Toast提示"关注成功"
        if (!host.isFollowToastDisabled() &&
                followed && fragment.getCurrentFragment() instanceof SearchMainFragment) {
            if ((fragment.currentTab == fragment.getTab(1)) ||
                    fragment.currentTab == fragment.getTab(0)) {
                SearchTipHelper.showTip(fragment, "关注成功", com.zaltatro.android.child.R.drawable.d70);
            }
        }
        refreshFollowViews();
    }

    /**
     * 更新超人结果的关注状态显示
     */
    public void refreshFollowViews() {
        // Redraws every registered follow button from the helper's current state. The empty check
        // avoids creating an iterator when no user rows exist.
        if (followViewMap.size() > 0) {
            Iterator<SingerUser> it = followViewMap.keySet().iterator();
            while (it.hasNext()) {
                SingerUser singerUser = it.next();
                Pair<HTCLinearLayout, SkinSelectorTextView> layoutPair = followViewMap.get(singerUser);
                updateFollowView(singerUser, layoutPair.first, layoutPair.second);
            }
        }
    }

    /**
     * A row for the logged-in user themself hides both the button and its label. Otherwise the
     * button shows as followed only when the helper reports following and the user is logged in;
     * the label type 1 or 0 and the background switch with it.
     */
    private void updateFollowView(SingerUser singerUser, HTCLinearLayout followTv, SkinSelectorTextView followTextTv) {
        if (singerUser.getUserId() == EnvironmentHelper.getUserId()) {
            followTextTv.setVisibility(View.GONE);
            followTv.setVisibility(View.GONE);
        } else {
            followTextTv.setVisibility(View.VISIBLE);
            followTv.setVisibility(View.VISIBLE);
            if (isFollowing(String.valueOf(singerUser.getUserId())) && EnvironmentHelper.isLogin()) {
                followTextTv.setCurrType(1);
                followTv.setBackgroundDrawable(ImageUrlUtils.getFollowedBackground(KGApplication.getContext(),
                        SkinColorType.COMMON_WIDGET, true));
                followTv.setOnClickListener(followClickListener);
            } else {
                followTextTv.setCurrType(0);
                followTv.setBackgroundDrawable(ImageUrlUtils.getFollowBackground(KGApplication.getContext(),
                        SkinColorType.COMMON_WIDGET));
                followTv.setOnClickListener(followClickListener);
            }
            // The tag is what followClickListener reads to find the user, so it must be set on
            // every visible button.
            followTv.setTag(singerUser);
        }
    }

    /**
     * When the user is not yet followed, the follow toggles at once. When already followed, a
     * confirmation dialog runs first and only its positive button toggles. The result comes back
     * through followListener, not from this method.
     */
    private void onFollowClick(final SingerUser singerUser) {
        //尚未关注，点击关注
        if (!isFollowing(String.valueOf(singerUser.getUserId()))) {
            trackFollowClick(true, singerUser.getNickName());
            // Passes this.followHelper as it stands, which is null if queryFollowState has not yet
            // built the helper.
            CommentHost.toggleFollow(String.valueOf(singerUser.getUserId()), this.followHelper, fragment.getActivity(), 0);
        } else {
            //已经关注，点击则取消关注
            trackFollowClick(false, singerUser.getNickName());
            final PopDialog dialog = FocusSingerUtils.createConfirmDialog(fragment.getContext(), "确定不再关注该用户?");
            dialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    CommentHost.toggleFollow(String.valueOf(singerUser.getUserId()), KtvListener.this.followHelper,
                            fragment.getActivity(), 0);
                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onOptionClick(DialogOption option) {

                }
            });
            dialog.show();
        }
    }

    /**
     * A follow records a navigation target; an unfollow does not. The unfollow uses the no-refresh
     * form so the fragment's new-search flag is left as it was.
     */
    private void trackFollowClick(boolean isFollow, String singerName) {
        //关注统计
        if (isFollow) {
            //关注
            if (!host.isNewTrace()) {
                trackEvent(EasyTraceEvents.SEARCH_STAR_CLICK, "关注", "");
            } else {
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK, "超人", fragment.searchKeyword,
                        "关注", "", fragment.getTraceExtra());
            }
            trackNavigate(singerName);
        } else {
            //取消关注
            if (!host.isNewTrace()) {
                trackEventWithRefresh(EasyTraceEvents.SEARCH_STAR_CLICK, "取消关注", "", false);
            } else {
                SearchTraceHelper.traceClickWithRefresh(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK, "超人",
                        fragment.searchKeyword, "取消关注", "", fragment.getTraceExtra(), false);
            }
        }
    }

    /**
     * Returns false until ensureFollowHelper has built the helper, whatever the real follow state
     * is.
     */
    public boolean isFollowing(String playerId) {
        if (this.followHelper == null) {
            return false;
        } else {
            return this.followHelper.isFollowing(playerId);
        }
    }


    /**
     * 预览区（主播）
     */
    private void bindAnchorItem(final SearchItem item,
                                HighlightSkinTextView titleText, ImageView dailyPriceIcon, ImageView iconImage,
                                TextView singerText, BaseTransLinearLayout liveTypeLayout, LivePulseView livePulseView,
                                TextView liveStatus, ImageView livePriceIcon, TextView timeText,
                                RoundedImageView avatarImg, ImageView dragEntry) {

        // Only the first anchor of the item is shown. The nickname goes into the name view and the
        // room id, formatted as "(房间号 1234)", into the title with the search keyword highlighted.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.GONE);
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("主播: ");

        final AnchorModel.Anchor anchor = item.getAnchors().get(0);
        timeText.setText(anchor.getNickName());
        String id = "(房间号 " + anchor.getRoomId() + ")";
        titleText.setHighlightText(id, fragment.searchKeyword);

        avatarImg.setOval(true);
        com.bumptech.glide.Glide.with(fragment.getContext())
                .load(anchor.getAvatarUrl())
                .placeholder(com.zaltatro.android.child.R.drawable.dhg)
                .into(avatarImg);

        // Live status 1 shows the pulsing live badge; any other value shows the plain room badge.
        if (anchor.getLiveStatus() == 1) {
            setLiveState(liveTypeLayout, livePulseView, liveStatus, livePriceIcon, true);
        } else {
            setLiveState(liveTypeLayout, livePulseView, liveStatus, livePriceIcon, false);
        }

        // Clicks on the badge are traced first and then open the live room. Clicks elsewhere on
        // the row go to onResultItemClick, which opens the anchor's room list instead.
        liveTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                trackNavigate(anchor.getNickName());
                if (host.isNewTrace()) {
                    SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK, "主播",
                            fragment.searchKeyword,
                            anchor.getNickName() + "," + anchor.getRoomId() + "," + getAnchorLiveLabel(anchor), "",
                            fragment.getTraceExtra());
                } else {
                    trackEvent(EasyTraceEvents.SEARCH_ANCHOR_CLICK,
                            anchor.getNickName() + "," + anchor.getRoomId() + "," + getAnchorLiveLabel(anchor), "");
                }
                openAnchorLive(anchor);
            }
        });
    }

    /**
     * Label used in trace strings: 直播中 for live status 1, 直播间 otherwise.
     */
    private String getAnchorLiveLabel(AnchorModel.Anchor anchor) {
        if (anchor.getLiveStatus() == 1) {
            return "直播中";
        } else {
            return "直播间";
        }
    }

    /**
     * Same labels as getAnchorLiveLabel but read from a singer item's live status.
     */
    private String getSingerLiveLabel(SearchItem item) {
        if (item.getLiveStatus() == 1) {
            return "直播中";
        } else {
            return "直播间";
        }
    }

    /**
     * 预览区（排行榜）
     */
    private void bindRankItem(SearchItem item,
                              ImageView dailyPriceIcon, ImageView iconImage, TextView singerText,
                              ImageView dragEntry) {
        // Also stores the item as the container's tag. The rank and singer binders both do this,
        // so the tag holds whichever of those rows was bound last.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
        host.getResultContainer().setTag(item);
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("排行榜: ");
    }

    /**
     * 预览区（功能区）
     */
    private SearchItem bindFunctionItem(SearchItem item,
                                        HighlightSkinTextView titleText,
                                        ImageView dailyPriceIcon, ImageView iconImage, TextView singerText,
                                        ImageView dragEntry) {
        // Unlike the other binders, this one returns the item so renderSearchResults can report it
        // as the function row.
        host.setRadioMode(false);
        titleText.setText(item.getDescription());
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("功能: ");
        return item;
    }

    /**
     * 预览区（视频区）
     */
    private void bindVideoItem(SearchItem item,
                               HighlightSkinTextView titleText,
                               ImageView dailyPriceIcon, ImageView iconImage, TextView singerText,
                               ImageView dragEntry) {
        // An empty description makes the title INVISIBLE, so it keeps its space. UGC videos get
        // "by " in front of the description.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("视频: ");
        if (TextUtils.isEmpty(item.getDescription())) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            if (item.getMv().isUgc()) {
                titleText.setText("by " + item.getDescription());
            } else {
                titleText.setText(item.getDescription());
            }
        }
    }

    /**
     * 预览区（分类）
     */
    private void bindTagItem(ImageView dailyPriceIcon,
                             ImageView iconImage, ImageView dragEntry) {
        // Category rows keep the inflated title and name; only the icons change here.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
    }

    /**
     * 预览区（电台）
     */
    private void bindRadioItem(SearchItem item,
                               HighlightSkinTextView titleText,
                               ImageView dailyPriceIcon, ImageView iconImage, TextView singerText,
                               TextView sizeText, ImageView dragEntry) {
        // The only binder that turns radio mode on. It hands the row's play icon and channel to
        // the host, which updateRadioPlayState then uses to draw play or pause.
        host.setRadioMode(true);
        host.setRadioPlayButton(iconImage);
        iconImage.setVisibility(View.VISIBLE);
        dailyPriceIcon.setVisibility(View.VISIBLE);
        dragEntry.setVisibility(View.GONE);
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("电台：");
        host.setRadioChannel(item.getChannel());
        // The listen count string is parsed and passed through NumberFormatUtils.formatCount for
        // display.
        titleText.setText(NumberFormatUtils.formatCount((long) parseListenCount(item.getChannel())));
        // With a display name of "Rock", the name view reads "Rock电台"; with none it reads just
        // "电台".
        if (TextUtils.isEmpty(item.getDisplayName())) {
            sizeText.setText("电台");
        } else {
            sizeText.setText(item.getDisplayName() + "电台");
        }
        // Called last, after the host has the button and channel, so the icon matches current
        // playback right away.
        updateRadioPlayState();
    }

    /**
     * 预览区（专辑）
     */
    private void bindAlbumItem(SearchItem item,
                               HighlightSkinTextView titleText,
                               ImageView dailyPriceIcon, ImageView iconImage, TextView singerText,
                               ImageView dragEntry) {
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
        singerText.setVisibility(View.VISIBLE);
        // Audiobook albums get the radio label and normal albums the album label. The title shows
        // the singer name in both cases.
        if (ChannelTypeUtils.isAudioBook(item.getAlbumType())) {
            titleText.setText(item.getSingerName());
            singerText.setText("电台: ");
        } else {
            titleText.setText(item.getSingerName());
            singerText.setText("专辑: ");
        }
    }

    /**
     * 预览区（AI电台）
     */
    private void bindAiRadioItem(final SearchItem item,
                                 LinearLayout anchorTypeLayout, TextView anchorTv,
                                 HighlightSkinTextView anchorNameTv, TextView matchNumTV,
                                 ImageView dailyPriceIcon, ImageView iconImage,
                                 TextView timeText, ImageView dragEntry, String keyword) {
        // Shows the keyword as the highlighted anchor name. The match count, for example "有3个电台",
        // is hidden when the program count is zero or less, though its text is still set.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
        anchorTypeLayout.setVisibility(View.VISIBLE);
        timeText.setText("电台");
        anchorNameTv.setHighlightText(keyword, keyword);
        String matchNum = "有" + item.getAiProgram().getCount() + "个电台";
        if (item.getAiProgram().getCount() <= 0) {
            matchNumTV.setVisibility(View.GONE);
        }
        matchNumTV.setText(matchNum);
    }

    /**
     * 预览区（标题类结果）
     */
    private void bindTitleItem(SearchItem item,
                               HighlightSkinTextView titleText,
                               ImageView dailyPriceIcon, ImageView iconImage,
                               ImageView dragEntry) {
        // Used for types 1, 10 and 12: the description as title, plus the drag arrow.
        host.setRadioMode(false);
        titleText.setText(item.getDescription());
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
    }

    /**
     * 预览区（歌单）
     */
    private void bindSpecialItem(ImageView dailyPriceIcon, ImageView iconImage,
                                 TextView singerText, ImageView dragEntry) {
        // Only the label and icons change for playlist rows. The description set earlier stays as
        // the title.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        dragEntry.setVisibility(View.VISIBLE);
        singerText.setVisibility(View.VISIBLE);
        singerText.setText("歌单: ");
    }

    /**
     * 预览区（歌手）
     */
    private void bindSingerItem(final SearchItem item, View contentView,
                                HighlightSkinTextView songCountTv, HighlightSkinTextView mvCountTv,
                                HighlightSkinTextView albumCountTv, ImageView dailyPriceIcon,
                                ImageView iconImage, TextView singerText,
                                LinearLayout liveTypeLayout, LivePulseView livePulseView, TextView liveStatus,
                                ImageView livePriceIcon, RoundedImageView avatarImg,
                                ImageView dragEntry, String avatarUrl, SearchResult searchResult) {
        // Fills a singer row: circular avatar, a variety-show or singer label, song, MV and album
        // counts, an optional live-room badge and an optional energy-rank badge.
        host.setRadioMode(false);
        iconImage.setVisibility(View.GONE);
        dailyPriceIcon.setVisibility(View.GONE);
        // The container's tag becomes this item, overwriting any tag set by an earlier singer or
        // rank row.
        host.getResultContainer().setTag(item);

        dragEntry.setVisibility(View.VISIBLE);
        songCountTv.setVisibility(View.VISIBLE);
        mvCountTv.setVisibility(View.VISIBLE);
        albumCountTv.setVisibility(View.VISIBLE);
        // The arrow ends up GONE for singer rows; the VISIBLE set just above is overridden here.
        dragEntry.setVisibility(View.GONE);
        com.bumptech.glide.Glide.with(fragment.getContext())
                .load(avatarUrl)
                .placeholder(com.zaltatro.android.child.R.drawable.dhg)
                .into(avatarImg);
        avatarImg.setOval(true);
        // Singer category 12 uses the variety-show label; every other category uses the singer
        // label.
        if (item.getSingerCategory() == 12) {
            singerText.setText("综艺: ");
            singerText.setVisibility(View.VISIBLE);
        } else {
            singerText.setText("歌手: ");
            singerText.setVisibility(View.VISIBLE);
        }
        // The MV and album counts are hidden when zero or less. The song count always shows, for
        // example "歌曲:25".
        mvCountTv.setVisibility(item.getMvCount() <= 0 ? View.GONE : View.VISIBLE);
        albumCountTv.setVisibility(item.getAlbumCount() > 0 ? View.VISIBLE : View.GONE);
        songCountTv.setVisibility(View.VISIBLE);
        songCountTv.setText("歌曲:" + item.getSongCount());
        mvCountTv.setText("MV:" + item.getMvCount());
        albumCountTv.setText("专辑:" + item.getAlbumCount());
        //有直播间时显示
        if (item.hasLiveRoom()) {
            topPopInfo = new TopPopInfo();
            topPopInfo.setSessionId(searchResult.getSessionId());
            topPopInfo.setFrom("search_singer_res");
            topPopInfo.setKeyword(searchResult.getKeyword());
            topPopInfo.setRoomId(item.getLiveRoomId());

            if (topPopEnabled && topPopManager != null) {
                topPopManager.showTopPop(topPopInfo);
            }
            // Live status 1 shows the live badge. Otherwise, the room badge shows only while the
            // last live time is within 60 days; an expired or unknown time leaves the badge layout
            // as inflated.
            if (item.getLiveStatus() == 1) {
                setLiveState(liveTypeLayout, livePulseView, liveStatus, livePriceIcon, true);
            } else if (!isLiveExpired(item.getLastLiveTime())) {
                setLiveState(liveTypeLayout, livePulseView, liveStatus, livePriceIcon, false);
            }

            // The click traces and records navigation, then opens the live room through a
            // temporary Anchor built from the singer's room id and name. The Anchor has no other
            // fields set.
            liveTypeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    if (!host.isNewTrace()) {
                        trackEvent(EasyTraceIds.SEARCH_SINGER_CLICK, getSingerLiveLabel(item), "");
                    } else {
                        SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                                SearchTraceUtils.getItemTypeName(item),
                                fragment.searchKeyword, getSingerLiveLabel(item), "", fragment.getTraceExtra());
                    }
                    trackNavigate(item.getSingerName());
                    AnchorModel.Anchor anchor = new AnchorModel.Anchor();
                    anchor.setRoomId(item.getLiveRoomId());
                    anchor.setNickName(item.getSingerName());
                    openAnchorLive(anchor);
                    // Reads the topPopInfo field at click time, not the value built for this row.
                    TopPopManager.onTopPopClick(topPopInfo);
                }
            });
        }
        // Only ranks 1 to 99 show the badge. For example, rank 37 shows "37", while 0 or 100 leave
        // it hidden and give it no click handler.
        if (item.getEnergyRank() > 0 && item.getEnergyRank() < 100) {
            ((TextView) contentView.findViewById(com.zaltatro.android.child.R.id.k5n))
                    .setText(String.valueOf(item.getEnergyRank()));
            contentView.findViewById(com.zaltatro.android.child.R.id.k5l).setVisibility(View.VISIBLE);
            contentView.findViewById(com.zaltatro.android.child.R.id.k5l).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    SingerRankNavigator.startRank(fragment, item.getSingerId());
                    trackNavigate(item.getSingerName());
                    if (!host.isNewTrace()) {
                        trackEvent(EasyTraceIds.SEARCH_SINGER_CLICK, "能量榜", "");
                    } else {
                        SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                                SearchTraceUtils.getItemTypeName(item),
                                fragment.searchKeyword, "能量榜", "", fragment.getTraceExtra());
                    }
                }
            });
        }
    }

    /**
     * Live shows the pulsing dot, "观看直播", a wrap-content width and an 8dp right margin with no
     * arrow. Not live shows "直播间", a fixed 58dp width, a 4dp margin, a stopped pulse and the
     * arrow.
     */
    private void setLiveState(LinearLayout liveTypeLayout, LivePulseView livePulseView, TextView liveStatus,
                              ImageView livePriceIcon, boolean living) {
        if (living) {
            liveTypeLayout.setVisibility(View.VISIBLE);
            livePulseView.setVisibility(View.VISIBLE);
            livePulseView.startPulse();
            liveStatus.setText("观看直播");
            liveTypeLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((LinearLayout.LayoutParams) liveStatus.getLayoutParams()).setMargins(0, 0, DisplayUtils.dp2px(8.0f), 0);
            livePriceIcon.setVisibility(View.GONE);
        } else {
            liveTypeLayout.setVisibility(View.VISIBLE);
            liveStatus.setText("直播间");
            liveTypeLayout.getLayoutParams().width = DisplayUtils.dp2px(58.0f);
            ((LinearLayout.LayoutParams) liveStatus.getLayoutParams()).setMargins(0, 0, DisplayUtils.dp2px(4.0f), 0);
            livePulseView.setVisibility(View.GONE);
            livePulseView.stopPulse();
            livePriceIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取主播预览数据用于打点
     */
    private String buildAnchorTrace(ArrayList<SearchItem> results) {
        // Joins every anchor of every type-14 item as nickname:roomId:liveStatus separated by
        // commas. For example, two anchors give "Amy:11:1,Bob:22:0". Anchors of different items
        // are appended without a separator between them.
        StringBuffer anchorBuffer = new StringBuffer();
        for (SearchItem item : results) {
            if (item != null && item.getType() == 14) {
                ArrayList<AnchorModel.Anchor> anchors = item.getAnchors();
                if (anchors != null && anchors.size() > 0) {
                    for (int i = 0; i < anchors.size(); i++) {
                        AnchorModel.Anchor anchor = anchors.get(i);
                        anchorBuffer.append(anchor.getNickName());
                        anchorBuffer.append(":");
                        anchorBuffer.append(anchor.getRoomId());
                        anchorBuffer.append(":");
                        anchorBuffer.append(anchor.getLiveStatus());
                        if (i != anchors.size() - 1) {
                            anchorBuffer.append(",");
                        }
                    }
                }
            }
        }
        return anchorBuffer.toString();
    }

    /**
     * 取歌手预览数据用于打点
     */
    private String buildSingerTrace(ArrayList<SearchItem> results) {
        // Uses only the first singer item and returns "liveFlag:rankFlag". The live flag is 1 when
        // live, 2 when a room exists and was live within 60 days, and 0 otherwise; the rank flag
        // is 1 for ranks 1 to 99. For example, a live singer with no rank gives "1:0". Returns
        // null when there is no singer item.
        for (int i = 0; i < results.size(); i++) {
            SearchItem item = results.get(i);
            if (item != null && item.getType() == 4) {
                String singerId = "0";
                if (item.getEnergyRank() > 0 && item.getEnergyRank() < 100) {
                    singerId = "1";
                }
                String liveFlag = "0";
                if (item.hasLiveRoom()) {
                    if (item.getLiveStatus() == 1) {
                        liveFlag = "1";
                    } else if (!isLiveExpired(item.getLastLiveTime())) {
                        liveFlag = "2";
                    }
                }
                return liveFlag + ":" + singerId;
            }
        }
        return null;
    }

    /**
     * 结果渲染完成后的曝光统计
     */
    private void renderSearchResultsTail(SearchResult searchResult, String keyword, SearchItem firstItem,
                                         String resultAndFunction, String anchor, String singerId) {
        // With new tracing, the show event is sent only when the joined result type string is
        // non-empty, so an empty result list sends nothing. Old tracing always sends.
        if (host.isNewTrace()) {
            String result = buildResultTypes(searchResult);
            if (!TextUtils.isEmpty(result)) {
                SearchStatistics.send(new ClickTask(fragment.getContext(), EasyTraceEvents.SEARCH_INTERCEPT_SHOW)
                        .setKeyword(fragment.searchKeyword).setSvar1(result)
                        .setSvar2(null != firstItem ? firstItem.getTraceFlag() : "")
                        .setFo("/搜索/" + searchResult.getKeyword())
                        .setAbsSvar3(resultAndFunction)
                        .setIvar1(anchor)
                        .setIvarr2(singerId));
            }
        } else {
            SearchStatistics.send(new SearchEntryTask(fragment.getApplicationContext(),
                    EasyTraceIds.SEARCH_RESULT_SHOW,
                    keyword,
                    "/搜索/" + searchResult.getKeyword(),
                    searchResult)
                    .setSvar2(null != firstItem ? firstItem.getTraceFlag() : "")
                    .setAbsSvar3(resultAndFunction)
                    .setIvar1(anchor)
                    .setIvarr2(singerId));
        }
    }

    /**
     * The last live time is in seconds. It counts as expired when it is not positive or older than
     * 3600*24*60 = 5,184,000 seconds (60 days). For example, a time 59 days ago is not expired.
     */
    private boolean isLiveExpired(long liveStartTime) {
        if (liveStartTime <= 0) {
            return true;
        }
        return System.currentTimeMillis() / 1000 - liveStartTime > 3600 * 24 * 60;
    }

    /**
     * 同名主播列表
     */
    private void showAnchorList(SearchItem item, String keyword) {
        // Builds the same-name anchor row: a title such as "找到3个叫"Amy"的主播" with the keyword
        // highlighted, above a horizontal list of anchors.
        View itemView = LayoutInflater.from(fragment.getContext())
                .inflate(com.zaltatro.android.child.R.layout.bdy, null);
        HighlightSkinTextView title = (HighlightSkinTextView) itemView.findViewById(com.zaltatro.android.child.R.id.jdi);
        String text = "找到" + item.getAnchors().size() + "个叫\"" + keyword + "\"的主播";
        title.setHighlightText(text, keyword);
        KgDataRecylerView developPlaylist = (KgDataRecylerView) itemView.findViewById(com.zaltatro.android.child.R.id.jdj);
        // A one-row horizontal staggered grid, so anchors scroll sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);
        developPlaylist.setLayoutManager(layoutManager);
        developPlaylist.setAdapter(new AnchorListAdapter(fragment, item.getAnchors(), anchorClickListener));
        // Tag 5 marks the anchor-list row, so updateDividers leaves its divider untouched. The
        // container's own tag is not changed here.
        itemView.setTag(5);
        host.getResultContainer().addView(itemView);
    }

    /**
     * Reads the first concert, so the response must hold at least one. The row shows name, time
     * and venue under the ticket label.
     */
    public void showConcertResult(ConcertRepository.ConcertResponse result, String keyword) {
        final ConcertItem concert = result.concerts.get(0);
        View itemView = LayoutInflater.from(fragment.getContext())
                .inflate(com.zaltatro.android.child.R.layout.br3, null);
        TextView titleText = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.di8);
        TextView subTitleTv = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.dib);
        final ImageView iconImage = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.di4);
        ImageView dragEntry = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.d1x);
        TextView singerText = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.k5k);

        subTitleTv.setText(concert.getName());
        titleText.setText(concert.getShowTime() + "（" + concert.getVenue() + "）");

        singerText.setText("票务: ");
        singerText.setVisibility(View.VISIBLE);
        dragEntry.setVisibility(View.GONE);

        // Starts with a 39dp wide fixed icon. Once the poster loads, the width is recomputed from
        // the poster's aspect ratio.
        iconImage.getLayoutParams().width = DisplayUtils.dp2px(39.0f);
        iconImage.setImageResource(com.zaltatro.android.child.R.drawable.dcv);
        com.bumptech.glide.Glide.with(KGCommonApplication.getContext())
                .load(concert.getImageUrl())
                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        // Scales the width to a 52dp height. For a 300x400 poster where 52dp is
                        // 156px, the width is 300*156/400 = 117px. The multiplication comes before
                        // the integer division, so precision is not lost early.
                        iconImage.getLayoutParams().width = drawable.getIntrinsicWidth() * DisplayUtils.dp2px(52.0f)
                                / drawable.getIntrinsicHeight();

                        iconImage.setImageDrawable(drawable);
                    }
                });
        // Tag 3 marks the concert row; updateDividers still adjusts its divider.
        itemView.setTag(3);
        host.getResultContainer().addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                if (host.isNewTrace()) {
                    SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_TICKET_CLICK, "票务",
                            fragment.searchKeyword, "", "", fragment.getTraceExtra());
                } else {
                    trackSimpleEvent(EasyTraceIds.SEARCH_TICKET_ITEM_CLICK);
                }
                // External tickets open a web page with the ticket URL. Others open the in-app
                // concert detail.
                if (concert.isExternalTicket()) {
                    NavigationUtils.startTicketWeb(fragment, concert.getTicketUrl(), concert.getName());
                } else {
                    openConcertDetail(concert.getId(), concert.getPerformers());
                }
            }
        });

        // Only the old tracing path marks the ticket as shown on the host.
        if (host.isNewTrace()) {
            SearchStatistics.send(new ClickTask(fragment.getContext(), EasyTraceEvents.SEARCH_TICKET_SHOW)
                    .setKeyword(fragment.searchKeyword)
                    .setSvar1("票务")
                    .setFo("/搜索/" + fragment.searchKeyword));
        } else {
            SearchStatistics.send(new ShowTask(fragment.getContext(), EasyTraceIds.SEARCH_TICKET_ITEM_SHOW)
                    .setKeyword(fragment.searchKeyword)
                    .setTabIndex(7).setSvar1("票务")
                    .setFo("/搜索/" + fragment.searchKeyword));
            host.setTicketShown(true);
        }

        // Dividers are fixed again because this row may now be the last child.
        updateDividers();
    }

    /**
     * Adds one countersign row: the image first, then a type-specific binder (1 to 5) for text and
     * click behaviour. An unknown type keeps the image and no click handler.
     */
    public void showCountersignResult(final CountersignItem item, final String keyword) {
        View itemView = LayoutInflater.from(fragment.getContext())
                .inflate(com.zaltatro.android.child.R.layout.br3, null);
        HighlightSkinTextView titleText = (HighlightSkinTextView) itemView.findViewById(com.zaltatro.android.child.R.id.di8);
        TextView subTitleTv = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.dib);
        ImageView iconImage = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.di4);
        ImageView dragEntry = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.d1x);
        TextView singerText = (TextView) itemView.findViewById(com.zaltatro.android.child.R.id.k5k);

        ImageView dailyPriceIcon = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.k5h);
        ImageView contentAuthorIcon = (ImageView) itemView.findViewById(com.zaltatro.common.R.id.icon_arrow);

        com.bumptech.glide.Glide.with(fragment.getContext())
                .load(CountersignUtils.getImageUrl(item.getImageUrl()))
                .placeholder(com.zaltatro.android.child.R.drawable.dhb)
                .into(iconImage);

        dragEntry.setVisibility(View.GONE);
        int type = item.getType();
        switch (type) {
            case 1:
                bindCountersignSong(item, keyword, itemView, titleText, subTitleTv, singerText, dailyPriceIcon,
                        contentAuthorIcon);
                break;
            case 2:
                bindCountersignSpecial(item, keyword, itemView, titleText, subTitleTv);
                break;
            case 3:
                bindCountersignAlbum(item, keyword, itemView, titleText, subTitleTv);
                break;
            case 4:
                bindCountersignCloudList(item, keyword, itemView, titleText, subTitleTv);
                break;
            case 5:
                bindCountersignPlayable(item, keyword, itemView, titleText, subTitleTv);
                break;
        }

        // Tag 4 marks the countersign row; its divider is adjusted like other rows.
        itemView.setTag(4);
        host.getResultContainer().addView(itemView);
        updateDividers();

        if (host.isNewTrace()) {
            SearchStatistics.send(new ClickTask(fragment.getContext(), EasyTraceEvents.SEARCH_INTERCEPT_SHOW)
                    .setKeyword(keyword)
                    .setSvar1("酷狗码")
                    .setFo("/搜索/" + keyword));
        } else {
            SearchStatistics.send(new ClickTask(fragment.getApplicationContext(), EasyTraceIds.SEARCH_RESULT_SHOW)
                    .setKeyword(keyword)
                    .setSvar1("酷狗码")
                    .setFo("/搜索/" + keyword));
        }
    }

    /**
     * Shows the list name and a highlighted "N首（酷狗码 keyword）" line. The click opens the cloud list
     * page with the list id both cast to int and as the full long.
     */
    public void bindCountersignCloudList(final CountersignItem item, final String keyword,
                                         View itemView, HighlightSkinTextView titleText, final TextView subTitleTv) {
        subTitleTv.setText(item.getName());
        titleText.setHighlightText(item.getSongCount() + "首" + "（酷狗码 " + keyword + "）", keyword);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                traceCountersignClick(subTitleTv.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putInt("activity_index_key", 19);
                bundle.putString("title_key", subTitleTv.getText().toString());
                bundle.putInt("list_id", (int) item.getListId());
                bundle.putString("playlist_name", subTitleTv.getText().toString());
                bundle.putInt("source_type", 4);
                bundle.putLong("list_user_id", item.getUserId());
                bundle.putLong("cloudListId", item.getListId());
                bundle.putInt("list_type", item.getListType());
                bundle.putBoolean("is_counter_sign", true);
                bundle.putBoolean("from_discovery", false);
                bundle.putString("list_user_name", item.getCreatorName());
                bundle.putString("img_url", item.getImageUrl());

                if (!TextUtils.isEmpty(item.getGlobalCollectionId())) {
                    bundle.putString("global_collection_id", item.getGlobalCollectionId());
                }

                // Writes the custom identifier into the fragment's own arguments before starting
                // the page, so the arguments bundle must exist.
                fragment.getArguments().putString("key_custom_identifier", getTabIdentifier()
                        + "/拦截/酷狗码");
                fragment.startFragment(CSMyCloudMusicListFragment.class, bundle);
                CounterSignStatHelper.traceView("查看歌曲");
            }
        });
    }

    /**
     * The click opens the album page; the list id doubles as the album id, cast to int.
     */
    private void bindCountersignAlbum(final CountersignItem item, final String keyword,
                                      View itemView, HighlightSkinTextView titleText, final TextView subTitleTv) {
        subTitleTv.setText(item.getName());
        titleText.setHighlightText(item.getSongCount() + "首" + "（酷狗码 " + keyword + "）", keyword);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                traceCountersignClick(item.getName());
                Bundle bundle = new Bundle();
                bundle.putInt("albumid", (int) item.getListId());
                bundle.putString("imageurl", item.getImageUrl());
                bundle.putString("mTitle", item.getName());
                bundle.putString("mTitleClass", item.getName());

                fragment.getArguments().putString("key_custom_identifier", getTabIdentifier()
                        + "/拦截/酷狗码");
                fragment.startFragment(AlbumDetailFragment.class, bundle);
                CounterSignStatHelper.traceView("查看歌曲");
            }
        });
    }

    /**
     * The click opens the playlist page with the list id as special id, plus the global collection
     * id when present.
     */
    private void bindCountersignSpecial(final CountersignItem item, final String keyword,
                                        View itemView, HighlightSkinTextView titleText, final TextView subTitleTv) {
        subTitleTv.setText(item.getName());
        titleText.setHighlightText(item.getSongCount() + "首" + "（酷狗码 " + keyword + "）", keyword);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                traceCountersignClick(item.getName());
                Bundle bundle = new Bundle();
                bundle.putInt("specialid", (int) item.getListId());
                if (!TextUtils.isEmpty(item.getGlobalCollectionId())) {
                    bundle.putString("global_collection_id", item.getGlobalCollectionId());
                }
                bundle.putString("playlist_name", item.getName());
                bundle.putInt("source_type", 3);
                bundle.putInt("list_type", 2);

                fragment.getArguments().putString("key_custom_identifier", getTabIdentifier()
                        + "/拦截/酷狗码");
                fragment.startFragment(SpecialDetailFragment.class, bundle);
                CounterSignStatHelper.traceView("查看歌曲");
            }
        });
    }

    /**
     * Traces the click in the active scheme, then records msg as the navigation target.
     */
    private void traceCountersignClick(String msg) {
        if (host.isNewTrace()) {
            SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK, "酷狗码", fragment.searchKeyword,
                    "", "", fragment.getTraceExtra());
        } else {
            trackSimpleEvent(EasyTraceEvents.SEARCH_COUNTERSIGN_CLICK);
        }
        trackNavigate(msg);
    }

    /**
     * Shows the song label, the song name and the creator name ellipsized to fit before the code
     * suffix, then tags each song's source path before any click.
     */
    private void bindCountersignSong(final CountersignItem item, final String keyword,
                                     View itemView, HighlightSkinTextView titleText,
                                     final TextView subTitleTv, TextView singerText,
                                     ImageView dailyPriceIcon, ImageView contentAuthorIcon) {
        singerText.setVisibility(View.VISIBLE);
        dailyPriceIcon.setVisibility(View.VISIBLE);
        contentAuthorIcon.setVisibility(View.GONE);
        singerText.setText("歌曲：");
        subTitleTv.setText(item.getName());
        String suffix = "（酷狗码 " + keyword + "）";
        if (!TextUtils.isEmpty(item.getCreatorName())) {
            // The creator name is cut first, because the suffix must stay whole for the keyword
            // highlight to match.
            String authorName = ellipsizeAuthor(item.getCreatorName(), suffix, titleText);
            authorName = authorName + suffix;
            titleText.setHighlightText(authorName, keyword);
        } else {
            titleText.setHighlightText(suffix, keyword);
        }

        setSourcePaths(item.getSongs(), "单曲");

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                traceCountersignClick(item.getName());
                playCountersignSong(v, item);
            }
        });
    }

    /**
     * Available width = screen width − singer image width − 40dp − suffix width. For a 1080px
     * screen, a 150px image, 40dp = 120px and a 200px suffix, that leaves 610px, and the name is
     * cut with an ellipsis at the end.
     */
    private String ellipsizeAuthor(String text, String postfix, TextView view) {
        float avaliableWidth = DisplayUtils.getScreenWidth(KGApplication.getContext())
                - KGApplication.getContext().getResources()
                .getDimension(com.zaltatro.common.R.dimen.search_relative_info_singer_image_width)
                - DisplayUtils.dp2px(40.0f) - view.getPaint().measureText(postfix);
        CharSequence ellipsizeText = TextUtils.ellipsize(text, view.getPaint(),
                avaliableWidth, TextUtils.TruncateAt.END);
        return ellipsizeText.toString();
    }

    /**
     * Plays only the first song. With a working, online, unrestricted network it goes straight to
     * playback. Otherwise, a song that is neither local nor in the download cache (cache type -1)
     * stops with the first matching reason. If it is already the current song, the click toggles
     * pause and play.
     */
    private void playCountersignSong(View view, final CountersignItem item) {
        final ArrayList<KGMusic> musicList = item.getSongs();
        if (musicList != null) {
            if (musicList.size() >= 1) {
                KGSong song = musicList.get(0).toKGSong();
                boolean isNetworkOk = DisplayUtils.isNetworkConnected(fragment.getActivity());
                boolean isOnline = EnvManager.isOnline();
                boolean isRestricted = SettingsManager.getInstance().isNetworkRestricted();
                if (isNetworkOk && isOnline && !isRestricted) {
                } else {
                    boolean isLocal = song.hasLocalFile();
                    int cacheType = KGSongDao.getDownloadFileCacheType(song,
                            VolumeUtils.getDownloadVolumes(fragment.getActivity()));
                    if (cacheType == -1 && !isLocal) {
                        if (!isNetworkOk) {
                            KGApplication.showMsg(fragment.getActivity().getString(com.zaltatro.android.child.R.string.bx5));
                            return;
                        } else if (!isOnline) {
                            DisplayUtils.showOfflineTip(fragment.getActivity());
                            return;
                        } else if (DisplayUtils.isMobileNetworkLimited(fragment.getActivity())) {
                            DisplayUtils.showMobileNetworkDialog(fragment.getActivity(), "继续播放");
                            return;
                        }
                    }
                }
                if (SongPlayChecker.isCurrentSong(song)) {
                    if (PlaybackServiceUtil.isPlaying()) {
                        PlaybackServiceUtil.pause();
                    } else {
                        PlaybackServiceUtil.play();
                    }
                    return;
                } else {
                    // A new song is inserted into the queue inside the play animation callback,
                    // with an initiator keyed by the page.
                    PlayActionHelper.runWithPlayAnimation(fragment.getContext(), view, new PlayActionHelper.Callback() {
                        @Override
                        public void onAction() {
                            KGMusic[] arrKGSong = new KGMusic[1];
                            arrKGSong[0] = musicList.get(0);

                            Initiator initiator = Initiator.create(fragment.getPageKey());
                            PlaybackServiceUtil.insertPlayMusics(KGApplication.getContext(), arrKGSong,
                                    0, 0L, initiator, fragment.getContext().getMusicFeesDelegate());
                            CounterSignStatHelper.tracePlay("立即试听");
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the title from name, creator and type. The click opens the list page only when at
     * least one song exists, after tagging each song's source path.
     */
    private void bindCountersignPlayable(final CountersignItem item, final String keyword,
                                         View itemView, HighlightSkinTextView titleText, final TextView subTitleTv) {
        subTitleTv.setText(CountersignUtils.buildListTitle(fragment.getContext(), item.getName(),
                item.getCreatorName(), item.getType()));
        titleText.setHighlightText(item.getSongCount() + "首" + "（酷狗码 " + keyword + "）", keyword);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                traceCountersignClick(subTitleTv.getText().toString());
                ArrayList<KGMusic> list = item.getSongs();
                if (list != null && list.size() >= 1) {
                    setSourcePaths(list, "播放队列");
                    KGMusic[] arrKGSong = new KGMusic[list.size()];
                    list.toArray(arrKGSong);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("musics_data", list);
                    bundle.putString("playlist_name", subTitleTv.getText().toString());
                    bundle.putString("list_user_name", item.getCreatorName());
                    bundle.putString("img_url", item.getImageUrl());
                    bundle.putBoolean("is_counter_sign", true);
                    bundle.putBoolean("from_discovery", false);
                    CounterSignStatHelper.traceView("查看歌曲");
                    fragment.startFragment(CSPlayableListFragment.class, bundle);
                }
            }
        });
    }

    /**
     * Sets each non-null song's source path to source/tab/拦截/酷狗码/type/name, for example
     * ".../单曲/Song A". An empty type drops that segment. A null or empty list is left alone.
     */
    private void setSourcePaths(ArrayList<KGMusic> list, String type) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (KGMusic ktvPlayable : list) {
            if (ktvPlayable != null) {
                if (!TextUtils.isEmpty(type)) {
                    ktvPlayable.setSourcePath(fragment.getSourcePath() + "/" + getTabIdentifier() + "/拦截/酷狗码/" + type
                            + "/" + ktvPlayable.getDisplayName());
                } else {
                    ktvPlayable.setSourcePath(fragment.getSourcePath() + "/" + getTabIdentifier() + "/拦截/酷狗码/"
                            + ktvPlayable.getDisplayName());
                }
            }
        }
    }


    /**
     * The concert id must parse as an int, because Integer.parseInt throws NumberFormatException
     * otherwise. Performers are added only when the list is non-empty.
     */
    private void openConcertDetail(String concertId, ArrayList<ConcertSinger> concertSingerList) {
        boolean hasSinger = concertSingerList != null && concertSingerList.size() > 0;
        Bundle bundle = new Bundle();
        bundle.putInt("key_item_id", Integer.parseInt(concertId));
        if (hasSinger) {
            bundle.putParcelableArrayList("key_item_performers", splitPerformers(concertSingerList));
        }
        fragment.startFragment(ConcertsDetailsFragment.class, bundle);
    }

    /**
     * Only the first performer is used, and its name is split on commas. For example, "A,B"
     * becomes two performers A and B, and later entries are dropped. A null or empty first name
     * returns the list unchanged.
     */
    private ArrayList<ConcertSinger> splitPerformers(ArrayList<ConcertSinger> concertSingerList) {
        if (concertSingerList == null || concertSingerList.size() == 0) {
            return concertSingerList;
        }
        ArrayList<ConcertSinger> singerList = new ArrayList<>();
        ConcertSinger singer = concertSingerList.get(0);
        if (singer != null && !TextUtils.isEmpty(singer.getName())) {
            String singerName = singer.getName();
            String[] singers = singerName.split(",");
            for (String s :
                    singers) {
                ConcertSinger s1 = new ConcertSinger();
                s1.setName(s);
                singerList.add(s1);
            }
            return singerList;
        }
        return concertSingerList;
    }

    /**
     * Joins the trace type name of every item with '#', for example "歌手#视频". It returns "" for a
     * null or empty result, which makes renderSearchResultsTail skip the new-trace event.
     */
    private String buildResultTypes(SearchResult searchResult) {
        StringBuffer sb = new StringBuffer();
        if (searchResult == null || searchResult.getItems() == null
                || searchResult.getItems().size() <= 0) {
            return sb.toString();
        }
        ArrayList<SearchItem> items = searchResult.getItems();
        for (int i = 0; i < items.size(); i++) {
            SearchItem item = items.get(i);
            sb.append(SearchTraceUtils.getItemTypeName(item));
            if (i != items.size() - 1) {
                sb.append("#");
            }
        }
        return sb.toString();
    }

    /**
     * Starts the live container fragment first, then enters the room with the anchor's ids, a
     * fixed search source and the PC room type.
     */
    private void openAnchorLive(AnchorModel.Anchor anchor) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag_new_instance", true);
        bundle.putString("source", "fx_click_ting_play_bubble");
        fragment.startFragmentFromRecent(KanLiveFragmentOut.class, bundle);
        LiveEnterBuilder.create().setRoomId(anchor.getRoomId()).setKugouId(anchor.getKugouId())
                .setSource(Source.KAN_FROM_TING_SEARCH_PLAYING_ANCHOR)
                .setRoomType(LiveRoomType.PC)
                .enter(fragment.getContext());
    }

    /**
     * Opens the live room list for the anchor's id; it is used when an anchor row is clicked
     * outside its badge.
     */
    private void openLiveRoomList(AnchorModel.Anchor anchor) {
        LiveListLauncher.launch(fragment.getContext(), anchor.getKugouId());
    }


    /**
     * 调整各条结果分割线的左边距，最后一条不缩进
     */
    private void updateDividers() {
        // Walks every container child, skipping rows tagged 5. It gives each row's divider an 80dp
        // left margin, except the last child which gets 0. For example, with children [1,5,3], the
        // concert row at index 2 gets 0 and row 0 gets 80dp.
        int count = host.getResultContainer().getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = host.getResultContainer().getChildAt(i);
            if (childAt != null) {
                int type = -1;
                if (childAt.getTag() != null && childAt.getTag() instanceof Integer) {
                    type = (int) childAt.getTag();
                }
                if (type == 5) {
                    continue;
                }
                View contentDivider = childAt.findViewById(com.zaltatro.android.child.R.id.djg);
                if (contentDivider != null) {
                    LinearLayout.LayoutParams contendLineParam = (LinearLayout.LayoutParams)
                            contentDivider.getLayoutParams();
                    if (i != (count - 1)) {
                        contendLineParam.leftMargin = DisplayUtil.dip2px(fragment.getContext(), 80.0F);
                    } else {
                        contendLineParam.leftMargin = 0;
                    }
                }
            }
        }
    }

    /**
     * 缓存待展示的歌单数据，刷新通知与数据都到达后再展示
     *
     * @param playableId           数据源id
     * @param searchResultSongList 歌单数据
     * @param refresh              是否为刷新通知
     */
    public void updateSearchCache(String playableId,
                                  PlaylistDbHelper.PlaylistData searchResultSongList,
                                  boolean refresh) {
        // Pairs playlist data with a refresh notice for the same id, whichever comes first. Data
        // first is stored as ready; a later refresh shows the stored data and drops the entry.
        // Refresh first is stored as pending; later non-null data is shown and the entry dropped.
        if (getRadioCache().containsKey(playableId)) {
            PendingSearchCache searchCache = getRadioCache().get(playableId);
            if (refresh) {
                showCachedPlaylist(searchCache.getPlaylistData(), playableId);
                getRadioCache().remove(playableId);
            } else if (searchResultSongList != null && searchCache.isRefreshPending()) {
                showCachedPlaylist(searchResultSongList, playableId);
                getRadioCache().remove(playableId);
            }
        } else {
            if (refresh) {
                PendingSearchCache searchCache = new PendingSearchCache();
                searchCache.setRefreshPending(true);
                getRadioCache().put(playableId, searchCache);
            } else {
                PendingSearchCache pendingSearchCache = new PendingSearchCache();
                pendingSearchCache.setPlaylistData(searchResultSongList);
                pendingSearchCache.setDataReady(true);
                getRadioCache().put(playableId, pendingSearchCache);
            }
        }
    }


    /**
     * 更新电台播放相关的ui
     */
    public void updateRadioPlayState() {
        // Needs a registered button and a shown, visible radio row. The button is tinted with the
        // skin color every time.
        if (host.getRadioPlayButton() == null) {
            return;
        }
        if (!host.isRadioShown() || !host.isRadioVisible()) {
            return;
        }
        int defaultbtnColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
        SkinManager2.getInstance();
        ColorFilter filter = SkinManager2.createColorFilter(defaultbtnColor);
        host.getRadioPlayButton().setColorFilter(filter);
        // The pause icon appears only when channel music is playing, the current channel's type
        // and category match the row's channel, and the player is initialized and playing. A null
        // channel shows the play icon. A different playing channel leaves the icon as it was.
        if (PlaybackServiceUtil.isPlayChannelMusic()) {
            Channel channel = PlaybackServiceUtil.getCurrentPlayChannel();
            if (channel == null || host.getRadioChannel() == null) {
                host.getRadioPlayButton().setImageResource(com.zaltatro.android.child.R.drawable.emw);
                return;
            }
            if (channel.getTypeId() == host.getRadioChannel().getTypeId()
                    && channel.getCategoryId() == host.getRadioChannel().getCategoryId()) {
                if (!PlaybackServiceUtil.isInitialized()) {
                    host.getRadioPlayButton().setImageResource(com.zaltatro.android.child.R.drawable.emw);
                } else {
                    if (PlaybackServiceUtil.isPlaying()) {
                        host.getRadioPlayButton().setImageResource(com.zaltatro.common.R.drawable.svg_kg_common_ic_circle_pause);
                    } else {
                        host.getRadioPlayButton().setImageResource(com.zaltatro.android.child.R.drawable.emw);
                    }
                }
            }
        } else {
            host.getRadioPlayButton().setImageResource(com.zaltatro.android.child.R.drawable.emw);
        }
    }

    /**
     * Created on first use so the map exists only once a playlist item or refresh has arrived.
     */
    private Map<String, PendingSearchCache> getRadioCache() {
        if (pendingCacheMap == null) {
            pendingCacheMap = new HashMap<>();
        }
        return pendingCacheMap;
    }

    /**
     * An empty count gives 0. A non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int parseListenCount(Channel channel) {
        if (!TextUtils.isEmpty(channel.getListenCount())) {
            return Integer.valueOf(channel.getListenCount());
        } else {
            return 0;
        }
    }

    /**
     * 结果页顶部的网页banner
     *
     * @param query   banner地址
     * @param width   宽度
     * @param height  高度
     * @param keyword 搜索词
     */
    private void showBanner(String query, int width, int height, String keyword) {
        // A banner closed by the user (a static flag) stays hidden for later searches. The
        // presenter is built once and reused, with the keyword and size updated before each load.
        if (SearchBannerWebPresenter.isBannerClosed) {
            return;
        }
        if (bannerPresenter == null) {
            bannerPresenter = new SearchBannerWebPresenter(fragment, host.getResultContainer());
        }
        bannerPresenter.setKeyword(keyword);
        bannerPresenter.setSize(width, height);
        bannerPresenter.load(query);
    }

    /**
     * Connectivity and the online environment are checked before any trace, so a failed click
     * sends no statistic. Each case then traces, records navigation and opens the page for that
     * type.
     */
    private void onResultItemClick(final SearchItem item) {
        if (!DisplayUtils.isNetworkConnected(fragment.getContext())) {
            fragment.showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getContext());
            return;
        }

        traceResultClick(item);

        switch (item.getType()) {
            // 自定义链接
            case 1:
                if (!this.host.isNewTrace()) {
                    trackEvent(EasyTraceIds.SEARCH_H5_CLICK, item.getDisplayName(), "");
                }
                Bundle bundle = new Bundle();
                bundle.putString("web_url", item.getWebUrl());
                bundle.putBoolean("extra_from_search_banner", true);
                // The sub-page flag and index are set only around startFragment and reset right
                // after it returns; the same pattern repeats in the cases below.
                fragment.isSubPageSelected = true;
                fragment.subTabIndex = 1002;
                fragment.getArguments().putString("key_custom_identifier", getTabIdentifier()
                        + "/拦截/H5");
                fragment.startFragment(KGFelxoWebFragment.class, bundle);
                trackNavigate(item.getDisplayName());
                fragment.isSubPageSelected = false;
                break;
            // 歌单
            case 2:
                if (!this.host.isNewTrace()) {
                    trackSimpleEvent(EasyTraceIds.SEARCH_SPECIAL_CLICK);
                }
                bundle = new Bundle();
                bundle.putInt("activity_index_key", 19);
                bundle.putString("title_key", item.getSpecialName());
                bundle.putInt("list_id", item.getListId());
                bundle.putString("playlist_name", item.getSpecialName());
                bundle.putInt("source_type", 3);
                bundle.putLong("list_user_id", item.getListUserId());
                bundle.putInt("specialid", item.getSpecialId());
                bundle.putInt("list_type", 2);
                bundle.putInt("play_count", item.getSongCount());
                bundle.putInt("collect_count", item.getCollectCount());
                bundle.putString("extra_image_url", item.getImageUrl());
                fragment.getArguments().putString("key_custom_identifier", getTabIdentifier()
                        + "/拦截/歌单");
                fragment.isSubPageSelected = true;
                fragment.subTabIndex = 1001;
                fragment.startFragment(SpecialDetailFragment.class, bundle);
                String location = !TextUtils.isEmpty(item.getDisplayName()) ? item.getDisplayName()
                        : item.getSpecialName();
                trackNavigate(location);
                fragment.isSubPageSelected = false;
                break;
            // 分类
            case 3:
                if (!this.host.isNewTrace()) {
                    trackSimpleEvent(EasyTraceIds.SEARCH_TAG_CLICK);
                }
                // The display name is preferred for the navigation record, falling back to the
                // item name.
                String name = (!TextUtils.isEmpty(item.getDisplayName()) ? item.getDisplayName() : item.getName());
                trackNavigate(name);
                // Tag type 1 opens a web page when a jump URL exists, otherwise the special tag
                // page. Tag type 0 opens the tag detail page. Any other tag type only records
                // navigation.
                if (item.getTagType() == 1) {
                    bundle = new Bundle();
                    // 网页
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        if (!this.host.isNewTrace()) {
                            trackSimpleEvent(EasyTraceIds.SEARCH_TAG_WEB_CLICK);
                        }
                        bundle.putString("web_url", item.getJumpUrl());
                        bundle.putString("web_title", item.getName());
                        bundle.putBoolean("is_tag_page", true);
                        fragment.getArguments().putString("key_custom_identifier", getTabIdentifier()
                                + "/拦截/分类");
                        fragment.isSubPageSelected = true;
                        fragment.subTabIndex = 1000;
                        fragment.startFragment(KGImmersionWebFragment.class, bundle);
                        fragment.isSubPageSelected = false;
                    } else {
                        if (!host.isNewTrace()) {
                            trackSimpleEvent(EasyTraceIds.SEARCH_TAG_CLICK);
                        }
                        bundle.putInt("pid", item.getId());
                        bundle.putString("name", item.getName());
                        fragment.getArguments().putString("key_custom_identifier", getTabIdentifier() + "/拦截/分类");
                        fragment.isSubPageSelected = true;
                        fragment.subTabIndex = 1000;
                        fragment.startFragment(SpecialTagFragment.class, bundle);
                        fragment.isSubPageSelected = false;
                    }
                } else if (item.getTagType() == 0) {
                    bundle = new Bundle();
                    bundle.putString("title_key", item.getName());
                    bundle.putInt("current_tag_id", item.getId());
                    bundle.putString("current_banner_url", item.getBannerImageUrl());
                    bundle.putInt("current_song_tag", item.getSongTag());
                    bundle.putInt("current_special_tag", item.getSpecialId());
                    bundle.putInt("current_album_tag", item.getAlbumTag());
                    fragment.getArguments().putString("key_custom_identifier", getTabIdentifier() + "/拦截/分类");

                    fragment.isSubPageSelected = true;
                    fragment.subTabIndex = 1000;
                    fragment.startFragment(TagDetailFragment.class, bundle);
                    fragment.isSubPageSelected = false;
                }
                break;
            case 4:
                // 歌手页
                if (!this.host.isNewTrace()) {
                    trackEvent(EasyTraceIds.SEARCH_SINGER_CLICK, "歌手页", "");
                }
                // singerInfoTemp is the same object as singerInfo; only its name is read
                // afterwards, for the navigation record.
                SingerInfo singerInfo = new SingerInfo();
                SingerInfo singerInfoTemp = singerInfo;
                singerInfoTemp.singerId = item.getId();
                singerInfoTemp.mvCount = item.getMvCount();
                singerInfoTemp.singerName = item.getName();
                singerInfoTemp.songCount = item.getSongCount();
                singerInfoTemp.albumCount = item.getAlbumCount();
                singerInfoTemp.imageUrl = item.getImageUrl();
                bundle = new Bundle();
                bundle.putString("singer_search", item.getName());
                bundle.putInt("singer_id_search", item.getId());
                bundle.putString("title_key", item.getName());
                bundle.putString("apm_from_page_source", "search");
                bundle.putInt("title_type_key", 2);
                bundle.putInt("activity_index_key", 36);
                bundle.putBoolean("statis_from_search_key", true);
                fragment.getArguments().putString("key_custom_identifier", getTabIdentifier() + "/拦截/歌手");
                fragment.isSpecialPage = true;
                fragment.startFragment(SingerDetailFragment.class, bundle);
                trackNavigate(singerInfo.singerName);
                fragment.isSpecialPage = false;
                break;
            case 5:
                // Audiobook albums open through the audiobook navigator with their own source
                // path; other albums open the album page.
                trackNavigate(item.getAlbumName());
                // 专辑
                if (!ChannelTypeUtils.isAudioBook(item.getAlbumType())) {
                    if (!this.host.isNewTrace()) {
                        trackSimpleEvent(EasyTraceIds.SEARCH_ALBUM_CLICK);
                    }
                    bundle = new Bundle();
                    bundle.putInt("albumid", item.getAlbumId());
                    bundle.putString("singer", item.getSingerName());
                    bundle.putString("mTitle", item.getAlbumName());
                    bundle.putString("mTitleClass", item.getAlbumName());
                    bundle.putInt("singerid", item.getSingerId());
                    bundle.putString("imageurl", item.getImageUrl());
                    fragment.getArguments().putString("key_custom_identifier", getTabIdentifier() + "/拦截");
                    fragment.startFragment(AlbumDetailFragment.class, bundle);
                } else { //有声书
                    if (!this.host.isNewTrace()) {
                        trackSimpleEvent(EasyTraceEvents.SEARCH_AUDIOBOOK_CLICK);
                    }
                    AudiobookNavigator.startAlbum(item.getAlbumId(), item.getAlbumName(),
                            fragment.getSourcePath() + "/" + getTabIdentifier() + "/拦截/有声书");
                }
                break;
            case 6: // 电台
                if (!this.host.isNewTrace()) {
                    trackSimpleEvent(EasyTraceIds.SEARCH_RADIO_CLICK);
                }
                trackNavigate(item.getDisplayName());
                // If this same channel (same category and type) is already the playing channel,
                // the click toggles pause and play and returns. That happens before the network
                // checks, so a playing channel can be paused offline.
                if (PlaybackServiceUtil.isPlayChannelMusic()) {
                    Channel channel = PlaybackServiceUtil.getCurrentPlayChannel();
                    if (channel != null && channel.getCategoryId() == item.getChannel().getCategoryId()
                            && channel.getTypeId() == item.getChannel().getTypeId()) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(55);
                        } else {
                            PlaybackServiceUtil.play();
                        }
                        return;
                    }
                }

                // New playback checks the online environment first, then connectivity, then the
                // mobile limit. Under a mobile limit, playback starts only from the confirm
                // dialog's button.
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(fragment.getActivity());
                    return;
                } else if (!DisplayUtils.isNetworkConnected(fragment.getContext())) {
                    KGApplication.showMsg(fragment.getContext().getString(com.zaltatro.android.child.R.string.bx5));
                    return;
                } else if (DisplayUtils.isMobileNetworkLimited(fragment.getContext())) {
                    DisplayUtils.showMobileNetworkConfirm(fragment.getContext(), "继续播放", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable ignored) {
                            }
                            playChannel(item.getChannel());
                        }

                    });
                    return;
                }
                playChannel(item.getChannel());
                break;
            case 8: // mv/ugc视频
                if (!this.host.isNewTrace()) {
                    if (item.getMv().isUgc()) {
                        trackSimpleEvent(EasyTraceEvents.SEARCH_UGC_VIDEO_CLICK);
                    } else {
                        trackSimpleEvent(EasyTraceIds.SEARCH_MV_CLICK);
                    }
                }
                trackNavigate(item.getDisplayName());
                // A one-element list holding the item's MV, played from index 0 with a UGC or MV
                // source path.
                ArrayList mvList = new ArrayList<>();
                mvList.add(item.getMv());
                MvPlayHelper helper = new MvPlayHelper(fragment);
                helper.setFromSearch(true);
                if (item.getMv().isUgc()) {
                    // 播放UGC视频
                    helper.playMvList(mvList, fragment.getSourcePath() + "/拦截/UGC视频", 0, "搜索/UGC视频", 5);
                } else {
                    // 播放MV
                    helper.playMvList(mvList, fragment.getSourcePath() + "/拦截/MV", 0, "搜索/MV", 5);
                }
                break;
            case 10:
                // 付费歌曲
                if (!this.host.isNewTrace()) {
                    trackSimpleEvent(EasyTraceIds.SEARCH_FEE_SONG_CLICK);
                }
                MusicFeesHelper.startFeePage(fragment.getContext(), 1, "", -1, false, item.getWebUrl(), "");
                trackNavigate(item.getDisplayName());
                break;
            case 11:
                if (!host.isNewTrace()) {
                    trackEvent(EasyTraceEvents.SEARCH_FUNCTION_CLICK, item.getTraceFlag(), "");
                }
                trackNavigate(item.getDisplayName());
                bundle = new Bundle();
                bundle.putString("listen_book_fo", buildListenBookFo(item));
                NavigationUtils.startListenBook((MediaActivity) fragment.getActivity(), item.getJumpUrl(), false, bundle);
                break;
            case 12:
                if (!host.isNewTrace()) {
                    trackSimpleEvent(EasyTraceIds.SEARCH_JUMP_ITEM_CLICK);
                }
                // Records both the display name and the jump name as navigation targets.
                trackNavigate(item.getDisplayName());
                trackNavigate(item.getJumpName());
                break;
            case 13:
                if (!host.isNewTrace()) {
                    trackSimpleEvent(EasyTraceEvents.SEARCH_RANK_CLICK);
                }
                trackNavigate(item.getDisplayName());
                openRankList(item);
                break;
            case 14: // 主播
                // Uses the first anchor for the trace and the room list, so the item must hold at
                // least one anchor.
                AnchorModel.Anchor anchor = item.getAnchors().get(0);
                if (!this.host.isNewTrace()) {
                    trackEvent(EasyTraceEvents.SEARCH_ANCHOR_CLICK,
                            anchor.getNickName() + "," + anchor.getRoomId() + ",个人中心", "");
                }
                trackNavigate(item.getDisplayName());
                openLiveRoomList(anchor);
                break;
            case 15: // 超人
                if (!this.host.isNewTrace()) {
                    trackEvent(EasyTraceEvents.SEARCH_STAR_CLICK, "点击", "");
                }
                trackNavigate(item.getDisplayName());
                NavigationUtils.startUserInfo(fragment, (int) item.getSingerUser().getUserId(), 3, "搜索入口");
                break;
            case 16: // AI电台
                if (!this.host.isNewTrace()) {
                    trackEvent(EasyTraceEvents.SEARCH_AI_RADIO_CLICK, "点击", "");
                }
                trackNavigate(item.getDisplayName());
                // A single program opens directly by its first id. Otherwise the AI program list
                // opens with currentKeyword from the last render.
                if (item.getAiProgram().getCount() == 1) {
                    AudiobookNavigator.startProgram(fragment, item.getAiProgram().getIds()[0]);
                } else {
                    Bundle params = new Bundle();
                    params.putString("keyword", currentKeyword);
                    fragment.startFragment(SearchAIProgramListFragment.class, params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the new trace scheme records here. Types 1, 4, 14 and 15 send their own detail text,
     * and every other type sends its trace flag.
     */
    private void traceResultClick(final SearchItem item) {
        if (host.isNewTrace()) {
            if (1 == item.getType()) {
                String flag = item.getTraceFlag();
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                        SearchTraceUtils.getItemTypeName(item), fragment.searchKeyword, flag, item.getDisplayName(),
                        fragment.getTraceExtra());
            } else if (4 == item.getType()) {
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                        SearchTraceUtils.getItemTypeName(item), fragment.searchKeyword, "歌手页", "",
                        fragment.getTraceExtra());
            } else if (14 == item.getType()) {
                AnchorModel.Anchor anchor = item.getAnchors().get(0);
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                        SearchTraceUtils.getItemTypeName(item), fragment.searchKeyword,
                        anchor.getNickName() + "," + anchor.getRoomId() + ",个人中心", "", fragment.getTraceExtra());
            } else if (15 == item.getType()) {
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                        SearchTraceUtils.getItemTypeName(item), fragment.searchKeyword, "点击", "",
                        fragment.getTraceExtra());
            } else {
                SearchTraceHelper.traceClick(host, EasyTraceEvents.SEARCH_INTERCEPT_CLICK,
                        SearchTraceUtils.getItemTypeName(item), fragment.searchKeyword, item.getTraceFlag(), "",
                        fragment.getTraceExtra());
            }
        }
    }

    /**
     * Builds the path 搜索 / keyword / tab name / 拦截 / 功能 / 电台听书 through StatisticsBuilder.
     */
    private String buildListenBookFo(SearchItem item) {
        String currentTab = fragment.searchKeyword;
        String tabName = EasyTraceUtil.getTabName(host.getCurrentTabType());
        String pageName = StatisticsBuilder.create()
                .append("搜索")
                .append(currentTab)
                .append(tabName)
                .append("拦截")
                .append("功能")
                .append("电台听书")
                .build();
        return pageName;
    }

    /**
     * Opens the ranking song list for the item's rank id with depend type 7, after tagging the
     * custom identifier.
     */
    private void openRankList(SearchItem item1) {
        Bundle bundle = new Bundle();
        bundle.putString("rank_name", item1.getDisplayName());
        bundle.putInt("rank_id", item1.getRankId());
        bundle.putInt("depend_type", 7);
        fragment.getArguments().putString("key_custom_identifier", getTabIdentifier() + "/拦截/榜单");
        fragment.startFragment(RankingSongListFragment.class, bundle);
    }

    /**
     * 当前结果tab的标识，5号tab在有频道id时追加频道id
     */
    private String getTabIdentifier() {
        // The new scheme reads tab type slot 0 and the old scheme slot 1. Tab type 5 with a
        // channel id "x" gives "<tab name>-x"; otherwise it is the plain tab name.
        int currentTabType = fragment.getTabType(host.isNewTrace() ? 0 : 1);
        String keyword = EasyTraceUtil.getTabName(currentTabType);
        if (5 == currentTabType
                && !TextUtils.isEmpty(SearchPresenterConfig.channelId)) {
            keyword = keyword + "-" + SearchPresenterConfig.channelId;
        }
        return keyword;
    }

    /**
     * Records the target under the new or old navigation record, with fixed arguments 7, 0 and 1.
     */
    private void trackNavigate(String target) {
        if (host.isNewTrace()) {
            fragment.addResultNavigateRecord(7, target, 0, 1);
        } else {
            fragment.addNavigateRecord(7, target, 0, 1);
        }
    }

    private void trackSimpleEvent(EasyTraceIds event) {
        trackEventWithRefresh(event, "", "", true);
    }

    private void trackEvent(EasyTraceIds event, String svar2, String ivar3) {
        trackEventWithRefresh(event, svar2, ivar3, true);
    }

    /**
     * Nothing is sent when the search source is empty. A source containing "提示纠-" is rewritten to
     * that prefix plus the corrected keyword. The expose count start is 0 for a new search and 7
     * otherwise when auto-start is on, and -1 when it is off.
     */
    private void trackEventWithRefresh(EasyTraceIds event, String svar2, String ivar3, boolean autoStartExposeCount) {
        String ref = fragment.getSearchSource(1);
        if (!TextUtils.isEmpty(ref)) {
            if (ref.contains("提示纠-"))
                ref = "提示纠-" + fragment.getCorrectedKeyword(1);

            int contentCount = fragment.getTabType(1);
            boolean refresh = fragment.isNewSearch(1);
            SearchStatistics.send(new ExposeTask(fragment.getContext(), event, ref, 0, fragment.searchId,
                    autoStartExposeCount ? refresh ? 0 : 7 : -1, contentCount, "", TraceParams.DEFAULT_SOURCE,
                    TraceParams.DEFAULT_MODULE)
                    .setSource("/搜索/" + fragment.getSearchFrom())
                    .setAbsSvar3(svar2)
                    .setIvar3(ivar3));
            // After an auto-started event the new-search flag is cleared. Passing false,
            // as the unfollow path does, leaves the flag as it was.
            if (autoStartExposeCount) {
                // After an auto-started event the new-search flag is cleared, so only the first
                // event after a search gets 0 and later ones get 7.
                fragment.setNewSearch(1, false);
            }
        }
    }

    /**
     * A null channel or no available network stops here, the latter showing tip 1010. Otherwise
     * the loader gets a source path and channel key and loads songs by type and category, and its
     * callback starts playback.
     */
    private void playChannel(final Channel channel) {
        if (channel == null) {
            return;
        }
        if (!NetworkChecker.isAvailable()) {
            NetworkChecker.showTip(1010);
            return;
        }
        radioLoader.setSourcePath(fragment.getSourcePath() + "/" + getTabIdentifier() + "/拦截/电台");
        radioLoader.setChannelKey(channel.getChannelKey());
        radioLoader.loadChannelSongs(null, channel.getTypeId(), channel.getCategoryId(), 5);
    }

    /**
     * Filters on an io thread: the platform must be newer than API 20, and the data non-null with
     * songs. Only then does it open the playlist panel and show the data on the main thread. Data
     * that fails the filter is dropped silently.
     */
    private void showCachedPlaylist(PlaylistDbHelper.PlaylistData searchResultData, final String playableId) {
        rx.Observable.just(searchResultData)
                .observeOn(Schedulers.io())
                .filter(new rx.functions.Func1() {
                    @Override
                    public Object call(Object data) {
                        return Build.VERSION.SDK_INT > 20 && data != null
                                && SearchCacheChecker.hasSongs((PlaylistDbHelper.PlaylistData) data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object playlistData) {
                        fragment.showPlaylistPanel();
                        fragment.getPlaylistController().showPlaylist((PlaylistDbHelper.PlaylistData) playlistData,
                                playableId);
                    }
                });
    }

    /**
     * Stops the radio loader, banner and follow query, releases the follow helper, clears the
     * follow map and recycles the last GIF. The GIF field is nulled so a second call does not
     * recycle it again.
     */
    public void release() {
        if (radioLoader != null) {
            radioLoader.release();
        }
        if (bannerPresenter != null) {
            bannerPresenter.release();
        }
        if (followSubscription != null) {
            followSubscription.unsubscribe();
        }
        if (followHelper != null) {
            followHelper.release();
        }
        if (followViewMap != null) {
            followViewMap.clear();
        }
        if (null != gifDrawable) {
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }

    /**
     * Redraws follow buttons on resume, so a follow change made on another page shows once the
     * user returns.
     */
    public void refreshOnResume() {
        refreshFollowViews();
    }
}
