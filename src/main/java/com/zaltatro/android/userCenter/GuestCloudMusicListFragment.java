/*
 * Shows a cloud song list or album owned by listUserId, fetches its songs page by page through
 * GuestSongListProtocol, and lets the viewer play, download, share and collect it. Work is split
 * between FragmentHandler, which runs network and database steps on the work looper by message
 * code, and UiHandler, which applies their results on the main thread under a second set of codes.
 * The broadcast receiver and EventBus handlers push outside changes into those same codes. The
 * songs list is only appended to from the UI side and is shared with PlaylistSongAdapter, while
 * pageIndex, hasMore, totalSongCount and isLoadingMore decide whether another page is requested.
 * onActivityCreated must run initArguments, build both handlers, then run initDelegates and
 * initViews before the first loadNextPage, because each later step reads views or handlers the
 * earlier ones created.
 */
package com.zaltatro.android.userCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entry.CommentEntryHelper;
import com.zaltatro.android.app.dialog.confirmdialog.CloudSaveDialog;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.fanxing.live.util.RxUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate.EditModeCallback;
import com.zaltatro.android.common.delegate.editmode.EditModePlayListener;
import com.zaltatro.android.common.delegate.list.ListItemActionListener;
import com.zaltatro.android.common.delegate.location.LocationListHelper;
import com.zaltatro.android.common.delegate.location.OnLocationClickListener;
import com.zaltatro.android.common.delegate.title.OnShareClickListener;
import com.zaltatro.android.common.delegate.title.OnTitleDoubleClickListener;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.FragmentListenerFactory;
import com.zaltatro.android.common.utils.KGFileFinder;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListAnimationUtil;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.common.widget.MarqueeTextView;
import com.zaltatro.android.common.widget.ProgressHelper;
import com.zaltatro.android.common.widget.slide.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.slide.effect.ScaleEffect;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.kuqun.HandlerUtil;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.mymusic.HeadBitmapFactory;
import com.zaltatro.android.mymusic.playlist.PlayNextMarker;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.android.mymusic.playlist.event.UserNameChangeEvent;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.netmusic.bills.special.superior.cover.CoverHolder;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.bills.widget.HeadImgView;
import com.zaltatro.android.netmusic.bills.widget.LayBtnTextView;
import com.zaltatro.android.userCenter.event.GuestListCountEvent;
import com.zaltatro.android.userCenter.protocol.CollectPlaylistProtocol;
import com.zaltatro.android.userCenter.protocol.FavStatusProtocol;
import com.zaltatro.android.userCenter.protocol.ListenCountProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exception.KGPlayException;
import com.zaltatro.common.module.StatisticsManager;
import com.zaltatro.common.module.StatisticsType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.hash.HashConverter;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.network.check.NetworkModeEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.widget.SkinMainFramLyout;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.userCenter.protocol.UserCenterApi;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ScreenUtils;
import com.zaltatro.common.utils.statusbar.StatusBarUtil;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.roundedimageview.RoundedDrawable;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.musicfees.check.task.SongFeeCheckTask;
import com.zaltatro.framework.mymusic.cloud.protocol.CloudSongInfo;
import com.zaltatro.framework.mymusic.cloud.protocol.GuestSongListProtocol;
import com.zaltatro.framework.mymusic.cloud.protocol.GuestSongListResult;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncHelper;
import com.zaltatro.framework.mymusic.cloudtool.CollectReporter;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.PlayTraceIdHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceHelper;
import com.zaltatro.framework.statistics.easytrace.task.CollectTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.SourceTrace;
import com.zaltatro.framework.statistics.kpi.ClickKpiTask;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;
import com.zaltatro.glide.ColorMaskTransformation;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The page id identifies this screen to the framework. One onClick serves every header and
 * sticky-bar button, onLocationClick serves the locate control and onShareClick serves the title
 * share action. Most fields are filled by initArguments from the arguments bundle and are then
 * read by both handlers, so values such as totalSongCount and pageIndex are written on the work
 * looper and read on the main thread.
 */
@PageId(id = 932579497)
public class GuestCloudMusicListFragment extends DelegateFragment implements View.OnClickListener,
        OnLocationClickListener, OnShareClickListener {
    /**
     * Passed as the tag argument to FavoriteManager.addFavorite and KGSystemUtil.addToPlayList
     * from the song menu.
     */
    private static String logTag = "GuestCloudMusicListFragment";
    private View headerActionBar;
    private View headerView;
    private View headerContainer;
    private ProgressHelper progressView;
    /**
     * The creator-side list id from "create_list_id", default 0; together with listUserId it looks
     * up the local collected copy and matches add_net_fav_success broadcasts.
     */
    int createListId;
    /**
     * Read from "cloudListId" with default 0 and copied onto every song by fillListInfo.
     */
    private int cloudListId;
    /**
     * Read from "userid"; loadSongs sends no request while it is 0, and it is also passed to the
     * collect request, share, saveRecentPlaylist and CollectReporter.
     */
    private int userId;
    private int cloudUserId;
    /**
     * Creator name shown in the header; loadListUserInfo fills it when the argument is empty, and
     * UserNameChangeEvent or onFavClick can replace it later.
     */
    String listUserName;
    /**
     * Nickname used by getCollectName to build the saved list name; loadListUserInfo copies
     * listUserName into it when it is empty.
     */
    private String listOwnerNickName;
    String tags;
    /**
     * Update bar in the header container; while it is visible its height, updateLayoutHeight, is
     * subtracted from the scroll thresholds in onScroll.
     */
    private View playlistUpdateView;
    private View headerPlayBtn;
    private View headerShuffleBtn;
    private View headerDownloadBtn;
    private View headerSortBtn;
    private int type;
    private View loadingView;
    protected MarqueeTextView titleMarquee;
    private View slideActionBar;
    private View slideSelectBarB;
    private View slideSelectAllBtn;
    private CheckBox selectAllCheckBox;
    private View slidePlayBtn;
    private View slideShuffleBtn;
    private View slideDownloadBtn;
    private View slideSortBtn;
    /**
     * Subscription from scanAndShowSongs; onDestroyView unsubscribes it so a late scan result
     * cannot post to a destroyed view.
     */
    private rx.Subscription fetchSubscription;
    private UiHandler uiHandler;
    /**
     * Written by updateHeadBackground with either the fav-list color bitmap or the source bitmap
     * it was given.
     */
    private Bitmap headBitmap;
    private TextView listCountText;
    private HeadImgView headImgView;
    private LayBtnTextView playCountBtn;
    /**
     * Starts as the nw dimension and on API level 19 and later also includes the system status
     * bar; onScroll compares the header child's top against it to show or hide the sticky bar.
     */
    private int headerHeight;
    /**
     * Extra distance added to maxOffset in onScroll; while the header child's top is still beyond
     * that distance the cover is only translated and the title alpha is held at 0.
     */
    private int bottomBarHeight;
    private View loadingIndicator;
    private TextView loadingText;
    String userPixPath;
    String userPixPathSource;
    private Bundle argumentsBundle;
    private int versionCode;
    /**
     * True only after FavStatusProtocol answers with status 1; toggleFav will not send a collect
     * request until it is true.
     */
    private boolean favStateLoaded;
    /**
     * Mirrors the fav icon and is set only through setFavState; toggleFav chooses between the
     * unfav dialog and a collect request from it.
     */
    private boolean isFav;
    /**
     * Set by loadNextPage and cleared when a page is applied, when the count footer is shown or
     * when loading fails; while true, scroll-to-end does nothing and message 13 skips its rescan.
     */
    private boolean isLoadingMore;
    /**
     * Total song count reported by the server on each page; it drives hasMoreSongs, both count
     * texts and the track count saved to recent playlists.
     */
    private int totalSongCount;
    private TextView creatorNameText;
    private TextView sourceLabelText;
    private View sourceClickView;
    private View headerBar;
    /**
     * Song count from "list_size"; toggleFav passes it to CloudMusicUtil.isFullAfter and to the
     * collect trace.
     */
    private int listSize;
    private View errorView;
    private Button retryButton;
    private TextView editTitleText;
    private View slideFinishBtn;
    private View slideEditBarB;
    PopDialog dialog;
    private View stickyTopContainer;
    private View stickyBottomContainer;
    /**
     * Defaults to an empty string; the listen-count request falls back to playlistId as text when
     * it is empty.
     */
    private String globalCollectionId;
    private boolean needSyncRecount;
    private SkinMainFramLyout stickyHeaderLayout;
    /**
     * Pixel size of new_special_title_change_color_limit, subtracted from the title alpha range
     * and from the offset fed to headerAlpha.
     */
    private int titleChangeColorLimit;
    /**
     * Pixel height of the cover header (top inset plus 219 dp); onScroll subtracts the header
     * child's top from it to get the scroll offset.
     */
    private int coverHeightPx;
    private SkinBasicTransIconBtn favIconBtn;
    protected CoverHolder coverHolder;
    rx.Subscription headImgSubscription;
    /**
     * Status bar height, screen width, cover height and minimum header height are computed once in
     * initArguments and passed to HeadBitmapFactory by updateCover.
     */
    protected int statusBarHeight;
    protected int screenWidth;
    protected int coverHeight;
    protected int minHeaderHeight;
    /**
     * The bitmap last passed to updateCover; onSkinAllChanged feeds it back in to rebuild the
     * header for a new skin.
     */
    Bitmap coverBitmap;
    /**
     * Blur result kept from the previous HeadBitmapFactory call and handed back on the next one.
     */
    Bitmap blurredCoverBitmap;
    String avatarIcon;
    private TextView titleText;
    /**
     * True while the empty or failure view is shown; updateCover then leaves the title bar
     * background alone.
     */
    private boolean isEmptyState;
    boolean isDefaultCover;
    private View stickyTopView;
    private View stickyBottomView;
    /**
     * Subscription from updateHeadBackground; a new call cancels a still-running one so only the
     * latest source reaches the view.
     */
    rx.Subscription bgSubscription;
    ImageView headBgView;
    private LocationListHelper locationDelegate;
    private PlaylistSongAdapter songAdapter;
    private View loadingLayout;
    private LinearLayout contentLayout;
    private View emptyLayout;
    private View commonEmptyView;
    private FragmentHandler fragmentHandler;
    /**
     * Server id of the shown list from "playlist_id", default 0; with 0 loadSongs sends no request
     * and receiver updates keyed by list id are ignored.
     */
    int playlistId;
    /**
     * Local database id of the viewer's collected copy, looked up lazily with getGuestPlaylistId
     * and kept once it is non-zero.
     */
    private int localPlaylistId;
    String playlistName;
    String listIntro;
    /**
     * Local record of the collected copy, or null when the viewer has none; onShareClick reads its
     * privacy flag.
     */
    Playlist playlist;
    private Context appContext;
    private View slideEditBar;
    private View headerSelectBar;
    private final String unknownUserName;
    private final String unknownSingerName;
    /**
     * Fixed to 1 and 2 in the constructor.
     */
    private final int TYPE_PLAYLIST;
    private final int TYPE_ALBUM;
    /**
     * One-shot flag from the arguments: when the server says the list is not collected,
     * checkFavState clears it and posts UI message 23 to start onFavClick.
     */
    private boolean favDetailIfUnfav;
    private boolean isFromThirdPullUp;
    /**
     * Index in the adapter of the last tapped song, -1 before any tap; a second tap on the same
     * index while that song is current plays it after the animation instead of restarting the
     * list.
     */
    private int lastClickPosition;
    /**
     * Adapter positions queued by the cyh menu item; UI message 21 inserts each into the play
     * queue and then clears the list.
     */
    private List<Integer> pendingDeletePositions;
    /**
     * The one list shared with the adapter; pages are appended to it in UI message 1, and the
     * background codes 13 and 14 only remark entries in place.
     */
    private final List<KGMusicForUI> songs;
    /**
     * From "source_type", default 0; playFromPosition uses playAll with playlistId for 0 and
     * playGuestList for anything else, and 0 also sets the finish label text in
     * initSlideHeaderBar.
     */
    int sourceType;
    /**
     * Owner's user id, read with getInt and widened to long; it is compared with the signed-in id
     * to block collecting one's own list and to choose the user-center target.
     */
    long listUserId;
    /**
     * List id of the local collected copy, 0 when none; updateFavState treats a positive value
     * with a signed-in user as collected.
     */
    private int favPlaylistId;
    /**
     * From "list_type"; 0 and 1 get the own-list style, any non-zero value requests a play count,
     * records collectListId in recent playlists and titles the page as a collected list.
     */
    int listType;
    /**
     * Defaults to 1; the value 2 switches labels to the singer form, uses the album cover URL and
     * sends the creator click to SingerDetailFragment.
     */
    int listSource;
    boolean hasLoaded;
    /**
     * Saved and restored through the instance state bundle, and updated by the login and logout
     * broadcasts.
     */
    private boolean isLogined;
    /**
     * Set when fav is tapped while signed out; a login-success broadcast clears it and sends
     * background message 6, and a login activity that finishes without success just clears it.
     */
    private boolean pendingLoginFav;
    private boolean playModeEnabled;
    /**
     * Stays false in the shown code, so a tap only toggles pause and play when the last played
     * list id equals playlistId and the tapped song is the current one.
     */
    private boolean isPlayingSelf;
    private boolean fromHistory;
    private boolean fromQueue;
    /**
     * One-based page number for the next request; loadSongs increments it only after a successful
     * reply, so a value of 2 means exactly the first page has arrived.
     */
    private int pageIndex;
    /**
     * Cleared when a page comes back with no songs, which makes hasMoreSongs return false from
     * then on.
     */
    private boolean hasMore;
    private boolean isFragmentShown;
    /**
     * Set after each item tap so the next metachanged broadcast only redraws the list instead of
     * relocating the playing song.
     */
    private boolean pendingMetaRefresh;
    private GuestSpecialListEntity specialEntity;
    /**
     * Moves the cover view with a ScaleEffect and fades the cover image as the list scrolls; its
     * range is set in initHeaderAnimators.
     */
    private HeaderOffsetHelper headerTranslator;
    /**
     * Fades the title bar in as the header scrolls away; onSkinAllChanged and updateCover read its
     * value to set background alpha.
     */
    private HeaderOffsetHelper headerAlpha;
    /**
     * The status bar uses dark mode false only while both this flag and isFragmentResumed are
     * true; either pause path restores the skin's setting.
     */
    private boolean isResumed;
    private boolean isFragmentResumed;
    private final int pageSizeSmall;
    private final int pageSizeLarge;
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView; most actions are turned
     * into background or UI message codes.
     */
    private final BroadcastReceiver playlistReceiver;
    /**
     * Once true, later non-null backgrounds are set directly instead of cross-faded from the
     * previous drawable.
     */
    boolean headBgLoaded;
    int blurRadius;
    /**
     * Set when the server answers status 30203; a failed first page then shows the empty view with
     * a deleted-list text instead of the retry view.
     */
    private boolean isPlaylistDeleted;
    private ListItemActionListener itemActionListener;
    private final View.OnClickListener headerClickListener;
    /**
     * Pixel height of the update bar, read in initViews; onScroll subtracts it only while the
     * update bar is visible.
     */
    private int updateLayoutHeight;
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Footer created by createLoadingFooter; loadNextPage and showLoadFailed use it, so it must
     * exist before the first page request.
     */
    private View loadingFooterView;

    /**
     * Sets every field default and builds the broadcast receiver and the list, header and scroll
     * listeners as inner classes that reach fields through GuestCloudMusicListFragment.this.
     */
    public GuestCloudMusicListFragment() {
        unknownUserName = "未知用户";
        unknownSingerName = "未知歌手";
        TYPE_PLAYLIST = 1;
        TYPE_ALBUM = 2;
        favDetailIfUnfav = false;
        isFromThirdPullUp = false;
        lastClickPosition = -1;
        pendingDeletePositions = new ArrayList<>();
        songs = new ArrayList<>(0);
        sourceType = 0;
        listUserId = 0L;
        favPlaylistId = 0;
        listType = 0;
        listSource = 1;
        hasLoaded = false;
        isLogined = false;
        pendingLoginFav = false;
        playModeEnabled = true;
        isPlayingSelf = false;
        fromHistory = false;
        fromQueue = false;
        pageIndex = 1;
        hasMore = true;
        isFragmentShown = true;
        pendingMetaRefresh = false;
        specialEntity = null;
        headerTranslator = new HeaderOffsetHelper();
        headerAlpha = new HeaderOffsetHelper();
        isResumed = true;
        isFragmentResumed = true;
        pageSizeSmall = 5;
        pageSizeLarge = 8;
        playlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Every branch below sits inside this negated test, so a listchanged broadcast,
                // though registered, reaches none of them; all other actions are matched down the
                // chain in order.
                if (!"com.zaltatro.android.music.listchanged".equals(action)) {
                    if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                        // The stop-state action only clears the playing mark when both the hash
                        // and extension extras are present.
                        String hash = intent.getStringExtra("currentplayhashvalue");
                        String extName = intent.getStringExtra("currentplayextname");
                        if (hash != null && extName != null) {
                            GuestCloudMusicListFragment.this.songAdapter.onPlayStopped(hash);
                        }
                    } else if ("com.zaltatro.android.update_playlist_audio".equals(action)) {
                        int listId = intent.getIntExtra("playlist_id", -1);
                        // The list id must match this list and be positive; for example playlistId
                        // 0 with an extra of 0 still does nothing, so an unloaded list never
                        // rescans.
                        if (GuestCloudMusicListFragment.this.playlistId == listId && GuestCloudMusicListFragment.this.playlistId > 0) {
                            GuestCloudMusicListFragment.this.sendBackgroundMessage(13);
                        }
                    } else if ("com.zaltatro.android.update_playlist_musics".equals(action)) {
                        int listId = intent.getIntExtra("playlist_id", -1);
                        if (GuestCloudMusicListFragment.this.playlistId == listId && GuestCloudMusicListFragment.this.playlistId > 0) {
                            GuestCloudMusicListFragment.this.sendBackgroundMessage(13);
                        }
                    } else if ("com.zaltatro.android.playlist_update_success".equals(action)) {
                        // UI message 6 hides the update bar and shows content; the rescan runs
                        // only once the adapter exists and the list has a real id.
                        GuestCloudMusicListFragment.this.sendUiMessage(6);
                        if (GuestCloudMusicListFragment.this.songAdapter != null && GuestCloudMusicListFragment.this.playlistId > 0) {
                            GuestCloudMusicListFragment.this.sendBackgroundMessage(13);
                        }
                    } else if (!"com.zaltatro.android.action.download_complete".equals(action) && !"com.zaltatro.android.action.cache_complete".equals(action)) {
                        if ("com.zaltatro.android.action.local_audio_change".equals(action)) {
                            GuestCloudMusicListFragment.this.sendBackgroundMessage(13);
                        } else if ("com.zaltatro.android.action.update_list_success_refresh".equals(action)) {
                            GuestCloudMusicListFragment.this.sendBackgroundMessage(8);
                        } else if ("com.zaltatro.android.OfflineManager.offline_update".equals(action)) {
                            // Offline updates use background code 14, which rescans local marks
                            // like 13 but without waiting for a page load to finish and with a
                            // plain setData on the UI side.
                            GuestCloudMusicListFragment.this.sendBackgroundMessage(14);
                        } else if ("com.zaltatro.android.user_logout".equals(action)) {
                            // On logout the fav buttons revert to the uncollected layout because
                            // updateFavState(0) never counts as collected.
                            GuestCloudMusicListFragment.this.isLogined = false;
                            GuestCloudMusicListFragment.this.updateFavState(0);
                        } else if ("android.intent.action.ACION_PLAYER_REQUEST_MV".equals(action)) {
                            if (GuestCloudMusicListFragment.this.songAdapter != null) {
                                List<KGMusicForUI> shownSongs = GuestCloudMusicListFragment.this.songAdapter.getDatas();
                                // Matching is by song id; a missing sid extra yields -1, which
                                // matches no song id unless a song carries -1.
                                long songId = intent.getLongExtra("sid", -1L);
                                String hash = intent.getStringExtra("hash");
                                long videoTime = intent.getLongExtra("time", -1L);
                                boolean mvUpdated = false;
                                if (shownSongs != null) {
                                    // Every song with that id gets the new MV hash and time, and
                                    // the list is refreshed once after the loop rather than per
                                    // match.
                                    for (KGMusicForUI musicForUI : shownSongs) {
                                        if (musicForUI.getSongId() == songId) {
                                            musicForUI.setMvHash(hash);
                                            musicForUI.setMvTime(videoTime);
                                            mvUpdated = true;
                                        }
                                    }
                                    if (mvUpdated) {
                                        GuestCloudMusicListFragment.this.refreshListOnUi();
                                    }
                                }
                            }
                        } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                            // A login that follows a fav tap resumes the collect flow by sending
                            // background message 6 straight to the work looper.
                            GuestCloudMusicListFragment.this.isLogined = true;
                            if (GuestCloudMusicListFragment.this.pendingLoginFav) {
                                GuestCloudMusicListFragment.this.pendingLoginFav = false;
                                HandlerUtil.sendEmpty(GuestCloudMusicListFragment.this.fragmentHandler, 6);
                            }
                        } else if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                            int id = intent.getIntExtra("playlistId", 0);
                            int createUserId = intent.getIntExtra("createUserId", 0);
                            int listId = intent.getIntExtra("createListId", 0);
                            // Re-reads the local collected copy from the database and resets the
                            // buttons before deciding whether this broadcast concerns this list.
                            GuestCloudMusicListFragment.this.refreshFavStateAfterAdd();
                            // The broadcast must name this exact list: createUserId equals
                            // listUserId and listId equals createListId, both ids positive and a
                            // local record loaded. For example 5, 5, 12, 12 adopts the new
                            // playlistId; listId 13 leaves favPlaylistId as
                            // refreshFavStateAfterAdd just set it.
                            if (GuestCloudMusicListFragment.this.playlist != null && createUserId > 0
                                    && GuestCloudMusicListFragment.this.createListId > 0
                                    && createUserId == GuestCloudMusicListFragment.this.listUserId
                                    && listId == GuestCloudMusicListFragment.this.createListId) {
                                GuestCloudMusicListFragment.this.favPlaylistId = id;
                                HandlerUtil.sendObject(GuestCloudMusicListFragment.this.fragmentHandler, 4,
                                        KGPlayListDao.getPlaylistById((long) GuestCloudMusicListFragment.this.localPlaylistId));
                                GuestCloudMusicListFragment.this.updateFavState(id);
                            }
                            boolean isDelete = intent.getBooleanExtra("is_delete", false);
                            boolean isCollectPlaylist = intent.getBooleanExtra("iscollectPlaylist", false);
                            int cloudResult = intent.getIntExtra("cloudResult", 0);
                            // Toasts are shown only for a collect that is not a delete;
                            // cloudResult 0, 1 and 2 choose the text, and any other value shows
                            // nothing.
                            if (!isDelete && isCollectPlaylist) {
                                if (cloudResult == 0) {
                                    ToastUtil.makeToast(GuestCloudMusicListFragment.this.getActivity(), "收藏歌单成功", 0).show();
                                } else if (cloudResult == 1) {
                                    ToastUtil.makeToast(GuestCloudMusicListFragment.this.getActivity(),
                                            com.zaltatro.common.R.string.fees_cloud_success_some_need_buy, 0).show();
                                } else if (cloudResult == 2) {
                                    ToastUtil.makeToast(GuestCloudMusicListFragment.this.getActivity(),
                                            com.zaltatro.android.child.R.string.a1c, 0).show();
                                }
                            }
                        } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                            if (GuestCloudMusicListFragment.this.songAdapter != null) {
                                // After a song tap the next metachanged only redraws; otherwise
                                // the location delegate scrolls to and marks the new playing song.
                                if (GuestCloudMusicListFragment.this.pendingMetaRefresh) {
                                    GuestCloudMusicListFragment.this.songAdapter.notifyDataSetChanged();
                                } else {
                                    GuestCloudMusicListFragment.this.getLocationViewDeleagate()
                                            .refreshLocation(GuestCloudMusicListFragment.this.songAdapter.getDatas(), true, true);
                                }
                            }
                            // Cleared in both cases so only the first metachanged after a tap
                            // skips relocation.
                            GuestCloudMusicListFragment.this.pendingMetaRefresh = false;
                        } else if ("action_login_activity_finish".equals(action) && !EnvironmentHelper.isLoginSuccess()) {
                            GuestCloudMusicListFragment.this.pendingLoginFav = false;
                        }
                    } else if (GuestCloudMusicListFragment.this.songAdapter != null) {
                        // Reached only for download_complete and cache_complete; it rescans local
                        // marks when the adapter exists.
                        GuestCloudMusicListFragment.this.sendBackgroundMessage(13);
                    }
                }
            }
        };
        headBgLoaded = false;
        blurRadius = 40;
        isPlaylistDeleted = false;
        itemActionListener = new ListItemActionListener() {
            @Override
            public void onItemToggle(int position) {
                // In edit mode taps select rows, so the per-row menu only opens outside it.
                if (!GuestCloudMusicListFragment.this.getEditModeDelegate().isEditMode()) {
                    GuestCloudMusicListFragment.this.songAdapter.toggleItemMenu(position);
                }
            }

            @Override
            public void onItemClick(ListView listView, View itemView, int position, long id) {
                // List positions include header views; subtracting the header count gives the
                // adapter index, and the test below rejects headers (negative) and the footer
                // (equal to the data count).
                final int index = position - GuestCloudMusicListFragment.this.getKGPullListDelegate().getSlideListView().getHeaderViewsCount();
                if (index >= 0 && index != GuestCloudMusicListFragment.this.songAdapter.getDataCount()) {
                    KGMusic music = (KGMusic) GuestCloudMusicListFragment.this.songAdapter.getItem(index);
                    if (KGLog.DEBUG) {
                        KGLog.trace("listItemClick");
                    }
                    // Redraws the list first so playing marks update before the player state
                    // changes.
                    GuestCloudMusicListFragment.this.getKGPullListDelegate().notifyAdapter(GuestCloudMusicListFragment.this.songAdapter);
                    // Reads as (not self and last played list is this list and same song) or (self
                    // and same song). With isPlayingSelf false, tapping the current song of this
                    // list toggles pause and play; tapping it after another list was last played
                    // starts it again through playFromPosition.
                    if (!GuestCloudMusicListFragment.this.isPlayingSelf
                            && AppSettings.getInstance().getLastPlayListId() == GuestCloudMusicListFragment.this.playlistId
                            && PlaybackServiceUtil.comparePlaySongAndInputSong(music)
                            || GuestCloudMusicListFragment.this.isPlayingSelf
                            && PlaybackServiceUtil.comparePlaySongAndInputSong(music)) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        } else {
                            PlaybackServiceUtil.play();
                        }
                        // Remembers the index so the next tap can tell a repeat tap from a new
                        // song.
                        GuestCloudMusicListFragment.this.lastClickPosition = index;
                    } else if (GuestCloudMusicListFragment.this.lastClickPosition == index
                            && PlaybackServiceUtil.comparePlaySongAndInputSong(music)) {
                        // Animates the row actually on screen; when the child at that offset is
                        // missing, the view passed in is animated instead.
                        View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition());
                        View animView = childAt == null ? itemView : childAt;
                        ListAnimationUtil.playClickAnimation(GuestCloudMusicListFragment.this.getContext(), animView,
                                new ListAnimationUtil.OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                PlaybackServiceUtil.play();
                            }
                        });
                    } else {
                        // A new song starts only when the click animation ends, so the list play
                        // runs after the visual feedback.
                        View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition());
                        View animView = childAt == null ? itemView : childAt;
                        ListAnimationUtil.playClickAnimation(GuestCloudMusicListFragment.this.getContext(), animView,
                                new ListAnimationUtil.OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                GuestCloudMusicListFragment.this.playFromPosition(index);
                            }
                        });
                        GuestCloudMusicListFragment.this.lastClickPosition = index;
                    }
                    // Tells the next metachanged broadcast to redraw instead of relocating the
                    // list.
                    GuestCloudMusicListFragment.this.pendingMetaRefresh = true;
                }
            }

            @Override
            public void onMenuItemClick(MenuItem menuItem, int position, View view) {
                // The menu position is used as the adapter index as given, and several items use
                // the item without a null check.
                KGMusicForUI localItem = (KGMusicForUI) GuestCloudMusicListFragment.this.songAdapter.getItem(position);
                ClickTraceHelper.traceMenuClick(menuItem.getItemId(),
                        GuestCloudMusicListFragment.this.getApplicationContext(),
                        GuestCloudMusicListFragment.this.getSourcePath());
                int itemId = menuItem.getItemId();
                // style and flag are shared by the cases below; flag marks the cys entry for the
                // download case and later serves as the loop index for cyc.
                int style = 2;
                int flag = 0;
                switch (itemId) {
                    case com.zaltatro.android.child.R.id.cxv:
                        if (localItem != null) {
                            // The KTV entry source string is chosen by whether the song's source
                            // path ends in the literal segment that isFromMyFav checks.
                            if (isFromMyFav(localItem.getSource())) {
                                FxRoomUtil.enterKtv(localItem.getTrackName(), localItem.getSingerName(), localItem.getHashValue(),
                                        GuestCloudMusicListFragment.this.getActivity(), "ktv_ting_ilike_gorecord",
                                        StatisticsBuilder.create().append(GuestCloudMusicListFragment.this.getSourcePath())
                                        .append("客态网络收藏").toString(), localItem.getMixId(), localItem.getAlbumAudioId());
                                break;
                            }
                            FxRoomUtil.enterKtv(localItem.getTrackName(), localItem.getSingerName(), localItem.getHashValue(),
                                    GuestCloudMusicListFragment.this.getActivity(), "ktv_ting_isonglist_gorecord",
                                    StatisticsBuilder.create().append(GuestCloudMusicListFragment.this.getSourcePath())
                                    .append("客态网络收藏").toString(), localItem.getMixId(), localItem.getAlbumAudioId());
                        }
                        break;
                    case com.zaltatro.android.child.R.id.cxy:
                        // Adds the song through FavoriteManager with this page's key and the fees
                        // delegate so paid songs go through the fee flow.
                        FavoriteManager.getInstance().addFavorite(GuestCloudMusicListFragment.this.getPageKey(), localItem,
                                GuestCloudMusicListFragment.logTag,
                                GuestCloudMusicListFragment.this.getContext().getMusicFeesDelegate());
                        break;
                    case com.zaltatro.android.child.R.id.cy0:
                        if (localItem != null) {
                            Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                            // Passes -1L as the playlist argument and the collect name from
                            // getCloudIdentifySourceName as source.
                            KGSystemUtil.addToPlayList(GuestCloudMusicListFragment.this.getContext(), initiator, localItem,
                                    -1L, GuestCloudMusicListFragment.logTag,
                                    GuestCloudMusicListFragment.this.getCloudIdentifySourceName());
                        }
                        break;
                    case com.zaltatro.android.child.R.id.cy2:
                        // Opens comments for the song hash with type 3 and a fixed entry label.
                        CommentEntryHelper.openComment(GuestCloudMusicListFragment.this, localItem.getHashValue(),
                                localItem.getDisplayName(), 3, null, "播放展开栏", localItem.getKGSong());
                        break;
                    case com.zaltatro.android.child.R.id.cy3:
                        {
                            // Wraps one song with its playlist song id for the cloud save dialog.
                            KGMusicForUI musicForUI = (KGMusicForUI) GuestCloudMusicListFragment.this.songAdapter.getItem(position);
                            if (musicForUI == null) {
                                return;
                            }
                            List<SongWrapper> list = new ArrayList<>();
                            SongWrapper songWrapper = new SongWrapper();
                            songWrapper.setPlaylistSongId(musicForUI.getPlaylistSongId());
                            songWrapper.setMusic(musicForUI);
                            list.add(songWrapper);
                            // style becomes 3 only when the adapter holds exactly one song (the
                            // list always has one); otherwise it becomes 1. For a 20-song list: 1
                            // != 20, size is 1, so style 1; the default 2 is never kept here.
                            if ((list.size() == GuestCloudMusicListFragment.this.songAdapter.getDataCount() ? 1 : flag) != 0) {
                                style = 3;
                            } else if (list.size() == 1) {
                                style = 1;
                            }
                            CloudSaveDialog.Options cloudSyncDecide = new CloudSaveDialog.Options();
                            // mode 1 with the style above configures the cloud save dialog, and
                            // the trace model records a single-song save from the song menu.
                            cloudSyncDecide.mode = 1;
                            cloudSyncDecide.style = style;
                            CloudFavTraceModel traceModel = CloudFavTraceModel.create("我喜欢", musicForUI.getSource(),
                                    "单曲", SourceTrace.Scope.Single, 1, "歌曲菜单");
                            Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                            CloudMusicUtil.getInstance()
                                    .addToCloudPlaylist(GuestCloudMusicListFragment.this.getContext(), initiator, list,
                                    GuestCloudMusicListFragment.this.playlistId, null, true, cloudSyncDecide, traceModel);
                            break;
                        }
                    // cys sets flag and then falls through into the download cases on purpose;
                    // flag becomes the boolean third argument of downloadMusicWithSelector.
                    case com.zaltatro.android.child.R.id.cys:
                        flag = 1;
                    case com.zaltatro.android.child.R.id.cy4:
                    case com.zaltatro.android.child.R.id.cy5:
                        {
                            KGMusic song = (KGMusic) GuestCloudMusicListFragment.this.songAdapter.getItem(position);
                            if (song != null) {
                                // Download path is resolved through IpcPathHelper and the trace
                                // marks a single-song download from the download popup with the
                                // song's own source.
                                String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                                DownloadTraceModel mark = new DownloadTraceModel();
                                mark.setScope(SourceTrace.Scope.Single);
                                mark.setType("单曲");
                                mark.setFrom("下载弹窗");
                                mark.setCount(1);
                                mark.setSourcePath(song.getSource());
                                GuestCloudMusicListFragment.this.downloadMusicWithSelector(song, savePath, flag != 0, mark);
                            }
                            break;
                        }
                    case com.zaltatro.android.child.R.id.cy_:
                        {
                            // Song info treats the list as the viewer's own only when a local
                            // collected copy exists and someone is signed in.
                            boolean isMyPlaylist = GuestCloudMusicListFragment.this.favPlaylistId > 0
                                    && EnvironmentHelper.getUserId() > 0L;
                            SongInfoHelper.showSongInfo(localItem, localItem.getMixId(), GuestCloudMusicListFragment.this.playlistId,
                                    GuestCloudMusicListFragment.this, isMyPlaylist);
                            break;
                        }
                    case com.zaltatro.android.child.R.id.cyc:
                        {
                            // Collects the MV info of every song so MvLauncher can page through
                            // related MVs starting at the tapped position; flag is still 0 here
                            // and serves as the index.
                            ArrayList mvInfos = new ArrayList<>();
                            for (; flag < GuestCloudMusicListFragment.this.songAdapter.getDataCount(); flag++) {
                                mvInfos.add(GuestCloudMusicListFragment.this.songAdapter.getDataArray()[flag].getMvInfo());
                            }
                            MvLauncher.openRelatedSongMvs(mvInfos, GuestCloudMusicListFragment.this.getSourcePath(),
                                    position, 2);
                            break;
                        }
                    case com.zaltatro.android.child.R.id.cye:
                        try {
                            MvPlayHelper mvHelper = new MvPlayHelper(GuestCloudMusicListFragment.this);
                            String path = GuestCloudMusicListFragment.this.getSourcePath();
                            // Keeps the last "/" separated segment of the source path, for example
                            // "/a/b/c" gives "c"; an empty path leaves lastPart empty.
                            String lastPart = "";
                            if (!TextUtils.isEmpty(path)) {
                                StringTokenizer stringTokenizer = new StringTokenizer(path, "/");
                                do {
                                    if (!stringTokenizer.hasMoreTokens()) {
                                        break;
                                    }
                                    lastPart = stringTokenizer.nextToken();
                                } while (stringTokenizer.hasMoreTokens());
                            }
                            if (GuestCloudMusicListFragment.this.songAdapter != null) {
                                KGMusicForUI comparisonItem = (KGMusicForUI) GuestCloudMusicListFragment.this.songAdapter.getItem(position);
                                if (comparisonItem != null) {
                                    // The mix id comes from the item at the menu position; the
                                    // hash checks below use localItem, which is the same position.
                                    long mixId = comparisonItem.getMixId();
                                    KGMusic selectedItem = null;
                                    // Only when a local or original hash can be derived is the
                                    // database queried, using the local hash when present and the
                                    // item's own hash otherwise; a local record's MV fields win
                                    // over the list item's.
                                    if (!TextUtils.isEmpty(HashConverter.toLocalHash(localItem.getHashValue()))
                                            || !TextUtils.isEmpty(HashConverter.toOriginalHash(localItem.getHashValue()))) {
                                        selectedItem = KGMusicDao.queryByMixIdAndHash(mixId,
                                                !TextUtils.isEmpty(HashConverter.toLocalHash(localItem.getHashValue()))
                                                ? HashConverter.toLocalHash(localItem.getHashValue()) : localItem.getHashValue());
                                    }
                                    if (selectedItem != null) {
                                        ArrayList<MV> mvList = new ArrayList<>();
                                        MV mv = new MV(GuestCloudMusicListFragment.this.getSourcePath());
                                        mv.setSingerName(selectedItem.getSingerName());
                                        mv.setTrackName(selectedItem.getTrackName());
                                        mv.setMvHash(selectedItem.getMvHash());
                                        mvList.add(mv);
                                        mvHelper.playMvs(mvList, GuestCloudMusicListFragment.this.getSourcePath(), 0, lastPart, 2);
                                        break;
                                    }
                                    // Without a local record the MV is built from the list item;
                                    // either path plays exactly one MV at index 0.
                                    ArrayList<MV> mvList = new ArrayList<>();
                                    MV mv = new MV(GuestCloudMusicListFragment.this.getSourcePath());
                                    mv.setSingerName(comparisonItem.getSingerName());
                                    mv.setTrackName(comparisonItem.getTrackName());
                                    mv.setMvHash(comparisonItem.getMvHash());
                                    mvList.add(mv);
                                    mvHelper.playMvs(mvList, GuestCloudMusicListFragment.this.getSourcePath(), 0, lastPart, 2);
                                }
                            }
                            break;
                        } catch (Exception e) {
                            // Any failure building or starting the MV is logged and the menu
                            // closes without a message.
                            KGLog.printException(e);
                            break;
                        }
                    case com.zaltatro.common.R.id.pop_rightmenu_play:
                        try {
                            Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                            // Plays the song now, or inserts it, through the fees delegate; a
                            // KGPlayException is only logged.
                            PlaybackServiceUtil.playOrInsert(GuestCloudMusicListFragment.this.getContext().getApplicationContext(),
                                    localItem, true, initiator,
                                    GuestCloudMusicListFragment.this.getContext().getMusicFeesDelegate());
                            break;
                        } catch (KGPlayException e) {
                            KGLog.printException(e);
                            break;
                        }
                    case com.zaltatro.android.child.R.id.cyh:
                        {
                            // The position is queued before the animation; UI message 21 drains
                            // every queued position when the animation ends.
                            GuestCloudMusicListFragment.this.pendingDeletePositions.add(Integer.valueOf(position));
                            ListAnimationUtil.playNextAnimation(GuestCloudMusicListFragment.this.getContext(), view,
                                    new ListAnimationUtil.OnAnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    GuestCloudMusicListFragment.this.uiHandler.sendEmptyMessage(21);
                                }
                            });
                            break;
                        }
                    case com.zaltatro.android.child.R.id.cym:
                        {
                            KGSong song = (KGSong) GuestCloudMusicListFragment.this.songAdapter.getItem(position);
                            GuestCloudMusicListFragment fragment;
                            // Runs the fee check task for the song with this fragment and its fees
                            // delegate.
                            new SongFeeCheckTask<>(fragment = GuestCloudMusicListFragment.this,
                                    fragment.getContext().getMusicFeesDelegate(), song).execute();
                            break;
                        }
                    case com.zaltatro.android.child.R.id.cyo:
                        {
                            // Sharing needs a network and online mode; each failure shows its own
                            // message and stops.
                            if (!DisplayUtils.isNetworkAvailable(GuestCloudMusicListFragment.this.getApplicationContext())) {
                                GuestCloudMusicListFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                                return;
                            }
                            if (!EnvManager.isOnline()) {
                                DisplayUtils.showOfflineModeDialog(GuestCloudMusicListFragment.this.getContext());
                                return;
                            }
                            ShareSong shareSong = ShareSong.fromMusic(localItem);
                            shareSong.fileName = localItem.getFileName();
                            // The share is tagged with fixed source "14" and type "1" before
                            // ShareUtils sends it.
                            shareSong.source = "14";
                            shareSong.type = "1";
                            Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                            ShareUtils.shareSong(GuestCloudMusicListFragment.this.getContext(), initiator, shareSong);
                            break;
                        }
                    case com.zaltatro.common.R.id.pop_rightmenu_transfer:
                        if (KGLog.DEBUG) {
                            KGLog.verbose("Enter", "transfer");
                        }
                        // Transfer needs mounted external storage and is otherwise refused with a
                        // toast.
                        if (!DisplayUtils.isSdcardMounted()) {
                            GuestCloudMusicListFragment.this.showToastSafely("SD卡未挂载,暂不能用传歌功能");
                            return;
                        }
                        try {
                            StatisticsManager.getInstance(KGCommonApplication.getContext())
                                    .onFeatureOpen(StatisticsType.TRANSFER);
                            // The transfer screen is loaded by name through reflection; a missing
                            // class or any other exception reports a failed feature and ends the
                            // case.
                            Class transferClass = Class.forName("com.zaltatro.android.mediatransfer.aptransfer.fragment.SingerSongWifiTransferFragment");
                            Intent intent = new Intent(GuestCloudMusicListFragment.this.getApplicationContext(), transferClass);
                            if (GuestCloudMusicListFragment.this.songAdapter != null) {
                                KGMusicForUI musicForUI = (KGMusicForUI) GuestCloudMusicListFragment.this.songAdapter.getItem(position);
                                if (musicForUI != null) {
                                    KGFile kgFile = KGFileFinder.find(musicForUI.getHashValue(), musicForUI.getMixId(), musicForUI.getDisplayName());
                                    // A song with no local file ends the menu action without
                                    // starting the transfer screen.
                                    if (kgFile == null) {
                                        return;
                                    }
                                    intent.putExtra("songFileId", kgFile.getFileId());
                                    GuestCloudMusicListFragment.this.startActivity(intent);
                                }
                            }
                            break;
                        } catch (Exception e) {
                            StatisticsManager.getInstance(KGCommonApplication.getContext()).onFeatureFailed();
                            break;
                        }
                    default:
                        break;
                }
            }

            private boolean isFromMyFav(String source) {
                // For "/a/b" the last part is "b"; an empty source splits to one empty part, so
                // length is at least 1 and the result is false.
                String[] parts = source.split("/");
                return parts.length >= 1 && parts[parts.length - 1].equals("我喜欢");
            }

            @Override
            public boolean isItemLongClickable(int position) {
                // The footer position (index equal to the data count) always allows long-click; a
                // real row allows it unless the song is marked unavailable, and a null item allows
                // it too.
                int index = position - GuestCloudMusicListFragment.this.getKGPullListDelegate().getSlideListView().getHeaderViewsCount();
                if (index == GuestCloudMusicListFragment.this.songAdapter.getDataCount()) {
                    return true;
                }
                KGMusicForUI musicForUI = (KGMusicForUI) GuestCloudMusicListFragment.this.songAdapter.getItem(index);
                return musicForUI == null || !musicForUI.isUnavailable();
            }
        };
        headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click collection errors are swallowed so they never block showing the intro.
                try {
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable e) {
                }
                // The cover and the title show the playlist intro.
                if (!TextUtils.isEmpty(GuestCloudMusicListFragment.this.listIntro)) {
                    // An empty intro shows no dialog.
                    GuestCloudMusicListFragment.this.showTipDialog(GuestCloudMusicListFragment.this.listIntro);
                }
            }
        };
        updateLayoutHeight = 0;
        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 2 is a fling and 0 is idle; the list counts as at its end when the last
                // visible position reaches the final item, which is the loading footer.
                if ((scrollState == 2 || scrollState == 0) && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    // A page already in flight means the end-of-list check does nothing until it
                    // lands.
                    if (GuestCloudMusicListFragment.this.isLoadingMore) {
                        return;
                    }
                    // With nothing more to fetch the footer turns into the total-count text;
                    // otherwise the next page is requested with no follow-up action.
                    if (!GuestCloudMusicListFragment.this.hasMoreSongs()) {
                        GuestCloudMusicListFragment.this.showSongCountFooter();
                    } else {
                        GuestCloudMusicListFragment.this.loadNextPage(0, 0);
                    }
                }
                // The locate control is told whether the list is still moving and refreshed
                // against the current data, except in edit mode.
                if (!GuestCloudMusicListFragment.this.getEditModeDelegate().isEditMode()
                        && GuestCloudMusicListFragment.this.getLocationViewDeleagate() != null) {
                    if (scrollState == 0) {
                        GuestCloudMusicListFragment.this.locationDelegate.setScrolling(false);
                    } else {
                        GuestCloudMusicListFragment.this.locationDelegate.setScrolling(true);
                    }
                    GuestCloudMusicListFragment.this.getLocationViewDeleagate()
                            .updateVisibility(GuestCloudMusicListFragment.this.songAdapter.getDatas());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reads the child at header count minus one, the header container added last in
                // initHeaderViews; its top measures how far the header has scrolled.
                View firstVisibleView = view.getChildAt(GuestCloudMusicListFragment.this.getKGPullListDelegate().getSlideListView()
                        .getHeaderViewsCount() - 1);
                if (firstVisibleView != null) {
                    int firstViewVisibleTop = firstVisibleView.getTop();
                    int playListUpdateLayoutHeight;
                    // The update bar's height only counts while it is visible; otherwise the
                    // threshold is headerHeight alone.
                    if (GuestCloudMusicListFragment.this.playlistUpdateView != null
                            && GuestCloudMusicListFragment.this.playlistUpdateView.getVisibility() == View.VISIBLE) {
                        playListUpdateLayoutHeight = GuestCloudMusicListFragment.this.updateLayoutHeight;
                    } else {
                        playListUpdateLayoutHeight = 0;
                    }
                    // Beyond this offset the cover only translates and the title stays clear.
                    // Example: headerHeight 300, hidden update bar, bottomBarHeight 40 gives
                    // maxOffset 340.
                    int maxOffset = GuestCloudMusicListFragment.this.headerHeight - playListUpdateLayoutHeight
                            + GuestCloudMusicListFragment.this.bottomBarHeight;
                    // With a 300 threshold, a top of 250 shows the sticky bar with the list name;
                    // a top of 320 on the first item hides it and restores the page title; a top
                    // of exactly 300, or any top above 300 once the first item has scrolled away,
                    // also shows the sticky bar.
                    if (firstViewVisibleTop < GuestCloudMusicListFragment.this.headerHeight - playListUpdateLayoutHeight) {
                        // The sticky layout is given its measured height the first time it is
                        // shown, while its stored height is still zero or less.
                        if (GuestCloudMusicListFragment.this.stickyHeaderLayout.getLyHg() <= 0) {
                            GuestCloudMusicListFragment.this.stickyHeaderLayout.setLyHg(GuestCloudMusicListFragment.this.stickyHeaderLayout.getMeasuredHeight());
                        }
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.setVisibility(View.VISIBLE);
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.refreshBlurBackground();
                        GuestCloudMusicListFragment.this.titleMarquee.setText(GuestCloudMusicListFragment.this.playlistName);
                        GuestCloudMusicListFragment.this.getTitleDelegate()
                                .setTitle(GuestCloudMusicListFragment.this.playlistName);
                    } else if (firstViewVisibleTop > GuestCloudMusicListFragment.this.headerHeight - playListUpdateLayoutHeight
                            && firstVisibleItem == 0) {
                        // Hiding the sticky bar also releases its blur background so it is rebuilt
                        // on next show.
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.setVisibility(View.GONE);
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.releaseBlurBackground();
                        GuestCloudMusicListFragment.this.titleMarquee.setText(GuestCloudMusicListFragment.this.getTitleText());
                        GuestCloudMusicListFragment.this.getTitleDelegate()
                                .setTitle(GuestCloudMusicListFragment.this.getTitleText());
                    } else {
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.setVisibility(View.VISIBLE);
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.refreshBlurBackground();
                        GuestCloudMusicListFragment.this.titleMarquee.setText(GuestCloudMusicListFragment.this.playlistName);
                        GuestCloudMusicListFragment.this.getTitleDelegate()
                                .setTitle(GuestCloudMusicListFragment.this.playlistName);
                    }
                    if (firstViewVisibleTop > maxOffset && firstVisibleItem == 0) {
                        // Offset is cover height minus header top; for cover 729 and top 729 the
                        // offset is 0, for top 600 it is 129.
                        GuestCloudMusicListFragment.this.headerTranslator.setValue(GuestCloudMusicListFragment.this.coverHeightPx - firstViewVisibleTop);
                        GuestCloudMusicListFragment.this.headerAlpha.setValue(0.0F);
                    } else if (firstVisibleItem == 0) {
                        GuestCloudMusicListFragment.this.headerTranslator.setValue(GuestCloudMusicListFragment.this.coverHeightPx - firstViewVisibleTop);
                        // Title alpha starts moving only after the offset passes
                        // titleChangeColorLimit, so the title stays clear over the first part of
                        // the cover.
                        GuestCloudMusicListFragment.this.headerAlpha.setOffset(GuestCloudMusicListFragment.this.coverHeightPx - firstViewVisibleTop
                                - GuestCloudMusicListFragment.this.titleChangeColorLimit);
                    } else {
                        // Once the header is off screen the title bar stays fully opaque.
                        GuestCloudMusicListFragment.this.headerAlpha.setValue(1.0F);
                    }
                }
            }
        };
        // Created later by createLoadingFooter.
        loadingFooterView = null;
    }

    /**
     * Only the login flag is carried across recreation; everything else is rebuilt from the
     * arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isLogined", isLogined);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates the page layout without attaching it; the delegates later find their views
        // inside it.
        return layoutInflater.inflate(com.zaltatro.android.child.R.layout.ahy, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus delivers NetworkModeEvent and UserNameChangeEvent to the onEventMainThread
        // methods; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // A saved state overrides the live login check so the flag survives recreation.
        isLogined = EnvironmentHelper.getUserId() != 0L;
        if (savedInstanceState != null) {
            isLogined = savedInstanceState.getBoolean("isLogined");
        }
        initArguments();
        // Both handlers must exist before any sendBackgroundMessage or loadNextPage, since those
        // calls drop or fail the request without them.
        uiHandler = new UiHandler(this);
        fragmentHandler = new FragmentHandler(this, getWorkLooper());
        progressView = new ProgressHelper(getContext());
        // appContext is needed by adjustHeaderHeight during initViews and later by
        // playFromPosition.
        appContext = getContext().getApplicationContext();
        // initDelegates builds the header container through initHeaderViews, and initViews reads
        // its children, so these two calls cannot swap.
        initDelegates();
        initViews();
        titleMarquee.setText(getTitleText());
        // 8 is View.GONE, hiding the title's right view.
        getTitleDelegate().setRightViewVisibility(8);
        getTitleDelegate().setAutoStyle(false);
        getTitleDelegate().setTitle(getTitleText());
        titleText.setText(playlistName);
        registerForContextMenu(getKGPullListDelegate().getSlideListView());
        // The registered actions include several the receiver never matches; those reach the end
        // of its chain and do nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.changeto_stopstate");
        filter.addAction("com.zaltatro.android.music.listchanged");
        filter.addAction("com.zaltatro.android.action.download_complete");
        filter.addAction("com.zaltatro.android.action.local_audio_change");
        filter.addAction("com.zaltatro.android.action.offline_list_refresh");
        filter.addAction("com.zaltatro.android.add_net_fav_success");
        filter.addAction("com.zaltatro.android.playlist_update_success");
        filter.addAction("com.zaltatro.android.action.update_list_success_refresh");
        filter.addAction("com.zaltatro.android.action.finish_login");
        filter.addAction("com.zaltatro.android.OfflineManager.offline_update");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.add_net_has_fav_list");
        filter.addAction("android.intent.action.ACION_PLAYER_REQUEST_MV");
        filter.addAction("com.zaltatro.android.mymusic.fav.earlyfav");
        filter.addAction("com.zaltatro.android.update_playlist");
        filter.addAction("com.zaltatro.android.action.cache_complete");
        filter.addAction("com.zaltatro.android.music.metachanged");
        filter.addAction("action_login_activity_finish");
        BroadcastHelper.registerReceiver(playlistReceiver, filter);
        // Tells EnvManager that activity index 19 is current.
        EnvManager.setActivityIndex(19);
        // The adapter gets the same songs list object, so appending in UI message 1 and calling
        // setData keep the two in step.
        this.songAdapter = new PlaylistSongAdapter(this, songs, getKGPullListDelegate().getItemClickListener(),
                getKGPullListDelegate().getItemClickListener(), getKGPullListDelegate().getItemLongClickListener(), createMenu(),
                FragmentListenerFactory.create(this), FragmentListenerFactory.create(this));
        // setCheckPlaying is called twice; the later call passes isPlayingSelf and is the one that
        // remains.
        this.songAdapter.setCheckPlaying(true);
        this.songAdapter.setSourceType(4);
        PlaylistSongAdapter tmpSongAdapter = this.songAdapter;
        int currentListType = listType;
        // List types 0 and 1 use the own-list row style.
        tmpSongAdapter.setOwnListStyle(currentListType == 0 || currentListType == 1);
        this.songAdapter.setPlaylistId(playlistId);
        this.songAdapter.setSourcePath(getSourcePath());
        this.songAdapter.setCheckPlaying(isPlayingSelf);
        // The location helper is bound to the list view and adapter, then enabled with id 7 and
        // initialised before any data arrives.
        locationDelegate = new LocationListHelper(getListDelegate().getListView(), this.songAdapter);
        enableLocationViewDeleagate(locationDelegate, this, 7, true);
        getLocationViewDeleagate().init();
        // Headers have no dividers, rows have no divider, and sliding rows are disabled.
        getKGPullListDelegate().getSlideListView().setHeaderDividersEnabled(false);
        getKGPullListDelegate().getSlideListView().setDivider(null);
        getKGPullListDelegate().getSlideListView().setSlideEnable(false);
        // The footer is added before the adapter so loadingFooterView exists when loadNextPage
        // runs below.
        getKGPullListDelegate().setFooterView(createLoadingFooter());
        getKGPullListDelegate().setAdapter(this.songAdapter);
        getKGPullListDelegate().notifyAdapter(this.songAdapter);
        // The scroll listener drives paging, the sticky bar and the header animations.
        getKGPullListDelegate().getPullRefreshView().setOnScrollListener(scrollListener);
        // Pull-to-refresh dragging is turned off; new pages come only from the end-of-list check
        // and the chained loads.
        getKGPullListDelegate().getPullRefreshView().setDragEnabled(false);
        getTitleDelegate().setShowTitleShadow(false);
        // A double tap on the title scrolls the list back to the top.
        getTitleDelegate().setOnTitleDoubleClickListener(new OnTitleDoubleClickListener() {
            @Override
            public void onTitleDoubleClick(View view) {
                if (GuestCloudMusicListFragment.this.getListDelegate() != null) {
                    GuestCloudMusicListFragment.this.getListDelegate().scrollToTop();
                }
            }
        });
        // Loading view first, then background code 15 checks fav state, code 1 fetches the owner's
        // name only when none was passed, and the first page is requested.
        showLoading();
        sendBackgroundMessage(15);
        if (TextUtils.isEmpty(listUserName)) {
            sendBackgroundMessage(1);
        }
        loadNextPage(0, 0);
        // Offline mode only shows a dialog; loading still proceeds.
        if (!EnvironmentHelper.isOnlineMode()) {
            DisplayUtils.showOfflineModeDialog(getActivity());
        }
        // Playing from edit mode or from the adapter's own play control records the list in recent
        // playlists with the server's total count.
        getEditModeDelegate().setOnPlayListener(new EditModePlayListener() {
            @Override
            public void onPlay() {
                GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                fragment.saveRecentPlaylist(fragment.totalSongCount);
            }
        });
        this.songAdapter.setOnPlayListener(new PlaylistSongAdapter.OnPlayListener() {
            @Override
            public void onPlay() {
                GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                fragment.saveRecentPlaylist(fragment.totalSongCount);
            }
        });
    }

    /**
     * Requires a non-null arguments bundle; ids default to 0 and most strings stay null when their
     * keys are missing.
     */
    private void initArguments() {
        argumentsBundle = getArguments();
        // The parcelable list entity is only read by getSourcePath, where a positive special id
        // with source type 1 adds the id to the path.
        specialEntity = (GuestSpecialListEntity) getArguments().getParcelable("personal_center_list_data_");
        userId = getArguments().getInt("userid");
        createListId = getArguments().getInt("create_list_id", 0);
        cloudListId = getArguments().getInt("cloudListId", 0);
        cloudUserId = getArguments().getInt("cloudUserId", 0);
        listIntro = getArguments().getString("list_intro");
        listSize = getArguments().getInt("list_size");
        playlistName = getArguments().getString("playlist_name");
        sourceType = getArguments().getInt("source_type");
        // The owner id arrives as an int and is widened to long.
        listUserId = getArguments().getInt("list_user_id");
        listType = getArguments().getInt("list_type");
        listSource = getArguments().getInt("list_source");
        listUserName = getArguments().getString("list_user_name");
        playlistId = getArguments().getInt("playlist_id", 0);
        // An empty string default means the collection id never needs a null check.
        globalCollectionId = getArguments().getString("global_collection_id", "");
        listOwnerNickName = getArguments().getString("list_owner_nick_name");
        userPixPath = getArguments().getString("list_user_pix_path");
        userPixPathSource = getArguments().getString("list_user_pix_path_source");
        versionCode = getArguments().getInt("versionCode");
        type = getArguments().getInt("type");
        tags = getArguments().getString("tags", "");
        fromHistory = getArguments().getBoolean("from_history", false);
        fromQueue = getArguments().getBoolean("KEY_IS_FROM_QUEUE", false);
        avatarIcon = getArguments().getString("avatar_icon");
        // Logs the key ids only in debug builds.
        if (KGLog.DEBUG) {
            KGLog.info("alpha_test",
                    "传入数据---createListId=" + createListId + ",listUserId=" + listUserId + ",listType=" + listType
                    + ",mPlaylistId=" + playlistId);
        }
        // Cover metrics are taken from the application context and kept for HeadBitmapFactory.
        statusBarHeight = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
        screenWidth = DisplayUtils.getScreenWidth(KGCommonApplication.getContext());
        // Cover height is 219 dp plus the status bar; at density 3 with a 72 px status bar that is
        // 657 + 72 = 729 px.
        coverHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 219.0F) + statusBarHeight;
        minHeaderHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50.0F);
        // Both flags default to false; the first drives the unfav follow-up, the second changes
        // the page title.
        favDetailIfUnfav = getArguments().getBoolean("KEY_FAV_DETAIL_IF_UNFAV", false);
        isFromThirdPullUp = getArguments().getBoolean("KEY_IS_FROM_THIRD_PULLUP", false);
    }

    /**
     * Finds every view the page toggles, sizes the header, wires click handlers and hides the
     * action buttons; it needs headerContainer from initDelegates and appContext from
     * onActivityCreated.
     */
    private void initViews() {
        // The title starts fully clear over the cover.
        headerAlpha.setValue(0.0F);
        errorView = findViewById(com.zaltatro.android.child.R.id.d4p);
        retryButton = (Button) findViewById(com.zaltatro.android.child.R.id.m9);
        stickyHeaderLayout = (SkinMainFramLyout) findViewById(com.zaltatro.android.child.R.id.vr);
        stickyTopView = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xr);
        stickyBottomView = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xn);
        loadingView = findViewById(com.zaltatro.android.child.R.id.a8c);
        headBgView = (ImageView) findViewById(com.zaltatro.android.child.R.id.cth);
        // Background is set before the header heights are read so the cover area shows the right
        // base color or drawable at once.
        initHeadBackground();
        headerHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw);
        bottomBarHeight = getContext().getResources()
                .getDimensionPixelSize(com.zaltatro.common.R.dimen.bills_detail_slideheader_bottombar_content_height);
        // Replaces headerHeight with the status-bar-inclusive value on newer platforms.
        adjustHeaderHeight();
        updateLayoutHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.playlist_update_layout_height);
        int cntRelativeTopHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.aa1);
        // The list may be dragged down only past the header plus the aa1 top spacing.
        getKGPullListDelegate().getSlideListView().setDragTop(headerHeight + cntRelativeTopHeight);
        contentLayout = (LinearLayout) findViewById(com.zaltatro.uilib.R.id.content);
        emptyLayout = findViewById(com.zaltatro.common.R.id.empty);
        commonEmptyView = findViewById(com.zaltatro.common.R.id.common_empty);
        // The empty view's hint is fixed text and forced visible.
        TextView emptyHintText = (TextView) commonEmptyView.findViewById(com.zaltatro.android.child.R.id.dgt);
        emptyHintText.setText("暂无歌曲");
        emptyHintText.setVisibility(View.VISIBLE);
        loadingLayout = findViewById(com.zaltatro.android.child.R.id.c5t);
        // Header-container controls have sticky twins found by the same ids in initSlideHeaderBar.
        slideEditBar = headerContainer.findViewById(com.zaltatro.android.child.R.id.c2p);
        headerActionBar = headerContainer.findViewById(com.zaltatro.android.child.R.id.c2k);
        headerPlayBtn = headerContainer.findViewById(com.zaltatro.android.child.R.id.xe);
        headerShuffleBtn = headerContainer.findViewById(com.zaltatro.android.child.R.id.xg);
        headerDownloadBtn = headerContainer.findViewById(com.zaltatro.android.child.R.id.xh);
        headerPlayBtn.setVisibility(View.VISIBLE);
        headerSortBtn = headerContainer.findViewById(com.zaltatro.android.child.R.id.c2r);
        headerSelectBar = headerContainer.findViewById(com.zaltatro.android.child.R.id.c2l);
        headerSelectBar.setVisibility(View.VISIBLE);
        // The select bar hides its edit-mode icon and shows the gob view instead.
        headerSelectBar.findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        headerSelectBar.findViewById(com.zaltatro.android.child.R.id.gob).setVisibility(View.VISIBLE);
        // The c6v view in the header starts play-all through handleClick.
        View myChatGroup = headerContainer.findViewById(com.zaltatro.android.child.R.id.c6v);
        myChatGroup.setVisibility(View.VISIBLE);
        myChatGroup.setOnClickListener(this);
        titleMarquee = (MarqueeTextView) findViewById(com.zaltatro.android.child.R.id.bcv);
        findViewById(com.zaltatro.android.child.R.id.bnt).setVisibility(View.GONE);
        ((TextView) headerContainer.findViewById(com.zaltatro.android.child.R.id.e06)).setVisibility(View.GONE);
        // Every listener here is this fragment, so handleClick dispatches on view id.
        stickyHeaderLayout.setOnClickListener(this);
        slideEditBar.setOnClickListener(this);
        headerSelectBar.setOnClickListener(this);
        headerPlayBtn.setOnClickListener(this);
        headerSortBtn.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // The play-mode control binds only when the delegate was enabled in initDelegates.
        if (getPlayModeDelegate() != null) {
            getPlayModeDelegate().bindPlayModeView(slideEditBar, getSourcePath(), false);
        }
        // Sticky twins are set up before the header buttons are hidden so both bars start in the
        // same state.
        initSlideHeaderBar();
        hideHeaderBarButtons();
    }

    /**
     * Custom skins clear the cover background so the skin shows through; the fav list gets its
     * fixed color and cover; other lists get the default head drawable.
     */
    private void initHeadBackground() {
        if (SkinConfig.isCustomSkin()) {
            headBgView.setBackgroundDrawable(null);
            headBgView.setBackgroundColor(0);
            headBgView.setImageBitmap(null);
        } else if (isMyFavList()) {
            // The fav cover and solid background color are applied before any network image
            // arrives.
            showFavCover();
            if (!SkinConfig.isCustomSkin()) {
                headBgView.setImageBitmap(null);
                headBgView.setBackgroundColor(getResources().getColor(com.zaltatro.common.R.color.kg_my_fav_list_detail_bg));
            }
        } else {
            headBgView.setBackgroundDrawable(getResources().getDrawable(com.zaltatro.common.R.drawable.special_playlist_head_bg));
        }
    }

    private void adjustHeaderHeight() {
        // On API level 19 and later the header extends under the status bar, so its height adds
        // the system status bar.
        if (DisplayUtils.getSdkInt() >= 19) {
            headerHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw)
                    + DisplayUtils.getSystemStatusBarHeight(appContext);
        }
    }

    public int getPlaylistId() {
        return playlistId;
    }

    /**
     * The sticky header repeats the header container's controls; they are looked up by the same
     * ids inside stickyHeaderLayout.
     */
    public void initSlideHeaderBar() {
        slideEditBarB = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.c2p);
        slideActionBar = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.c2k);
        slideSelectBarB = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.c2l);
        slideSelectBarB.setVisibility(View.VISIBLE);
        slideSelectBarB.findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        slideSelectBarB.findViewById(com.zaltatro.android.child.R.id.gob).setVisibility(View.VISIBLE);
        View myChatGroup = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.c6v);
        myChatGroup.setVisibility(View.VISIBLE);
        myChatGroup.setOnClickListener(this);
        slideActionBar.setVisibility(View.GONE);
        selectAllCheckBox = (CheckBox) stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.gk);
        editTitleText = (TextView) stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.zb);
        slideFinishBtn = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.c2i);
        slideSelectAllBtn = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.x5);
        slidePlayBtn = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xe);
        slideShuffleBtn = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xg);
        slideDownloadBtn = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xh);
        slidePlayBtn.setVisibility(View.VISIBLE);
        slideSortBtn = stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.c2r);
        // The select-all view gets the same listener twice; one registration replaces the other,
        // so a click fires once.
        slideSelectAllBtn.setOnClickListener(this);
        slideFinishBtn.setOnClickListener(this);
        slideSelectAllBtn.setOnClickListener(this);
        slideEditBarB.setOnClickListener(this);
        slideSelectBarB.setOnClickListener(this);
        slidePlayBtn.setOnClickListener(this);
        slideSortBtn.setOnClickListener(this);
        // Source type 0 labels the e04 text views in both bars with the finish string.
        if (sourceType == 0) {
            ((TextView) findViewById(com.zaltatro.android.child.R.id.e04))
                    .setText(com.zaltatro.common.R.string.commond_finish);
            ((TextView) stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.e04))
                    .setText(com.zaltatro.common.R.string.commond_finish);
        }
        if (getPlayModeDelegate() != null) {
            getPlayModeDelegate().bindSlidePlayModeView(slideEditBarB, getSourcePath(), false);
        }
        // Starts with the sticky play and sort buttons and the action bar hidden.
        hideSlideBarButtons();
    }

    private void hideSlideBarButtons() {
        slideActionBar.setVisibility(View.GONE);
        slidePlayBtn.setVisibility(View.GONE);
        slideSortBtn.setVisibility(View.GONE);
    }

    public void hideHeaderBarButtons() {
        headerActionBar.setVisibility(View.GONE);
        headerPlayBtn.setVisibility(View.GONE);
        headerSortBtn.setVisibility(View.GONE);
    }

    /**
     * A positive local list id with a signed-in user shows the collected layout: download visible,
     * shuffle hidden and play not clickable, in both bars; anything else shows the uncollected
     * layout.
     */
    public void updateFavState(int favListId) {
        if (favListId > 0 && EnvironmentHelper.getUserId() > 0L) {
            slideShuffleBtn.setVisibility(View.GONE);
            slideDownloadBtn.setVisibility(View.VISIBLE);
            slidePlayBtn.setClickable(false);
            headerShuffleBtn.setVisibility(View.GONE);
            headerDownloadBtn.setVisibility(View.VISIBLE);
            headerPlayBtn.setClickable(false);
            setFavState(true);
        } else {
            slideShuffleBtn.setVisibility(View.VISIBLE);
            slideDownloadBtn.setVisibility(View.GONE);
            slidePlayBtn.setClickable(true);
            headerShuffleBtn.setVisibility(View.VISIBLE);
            headerDownloadBtn.setVisibility(View.GONE);
            headerPlayBtn.setClickable(true);
            setFavState(false);
        }
    }

    @Override
    public void onShareClick(View view) {
        // Blocks a second tap for 500 ms, then requires a network and online mode before sharing.
        DisplayUtils.preventDoubleClick(view, 500);
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineModeDialog(getContext());
            return;
        }
        Initiator initiator = Initiator.create(getPageKey());
        // The share picture URL is built from userPixPath with size 0.
        String guestPicUrl = NumberFormatUtils.getPicUrl(userPixPath, 0);
        Playlist currentPlaylist = this.playlist;
        // Without a local collected copy the list is shared as not private.
        boolean isPrivacy = currentPlaylist != null ? currentPlaylist.isPrivacy() : false;
        ShareUtils.shareTypePlayList(getContext(), initiator, playlistName, userPixPath, guestPicUrl, userId, playlistId,
                globalCollectionId, isPrivacy, getSourcePath(), listType, listUserName);
    }

    public void handleClick(View view) {
        // Prints the clicked view id to the error log before dispatching.
        Log.e("mydebug", String.format("v.id:....%xd", Integer.valueOf(view.getId())));
        // Every click is traced with its id and the page source path before dispatch.
        ClickTraceHelper.traceViewClick(view.getId(), getSourcePath());
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.he:
                {
                    // A fee block stops the download path before any other check.
                    if (MusicFeeUtils.isFeeBlocked()) {
                        return;
                    }
                    List<KGMusicForUI> currentSongs = this.songs;
                    // An empty song list shows the no-song toast; an offline device shows the
                    // network toast.
                    if (currentSongs != null && currentSongs.size() != 0) {
                        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                            showToast(com.zaltatro.android.child.R.string.bx5);
                            return;
                        }
                        // If all pages are loaded the download starts now; otherwise a progress
                        // dialog covers the chained loads.
                        if (!hasMoreSongs()) {
                            downloadAll();
                            break;
                        }
                        showProgressDialog();
                        // arg1 1 chains page loads until the end and arg2 2 starts downloadAll
                        // when they finish.
                        loadNextPage(1, 2);
                        break;
                    }
                    showToast(com.zaltatro.common.R.string.no_song);
                    break;
                }
            case com.zaltatro.android.child.R.id.hf:
            case com.zaltatro.android.child.R.id.c6v:
                // A blocked network shows tip 1001 and nothing plays.
                if (!NetworkChecker.isAllowed()) {
                    NetworkChecker.showBlockedTip(1001);
                    return;
                }
                // Plays from the start once every page is loaded; otherwise loadNextPage(1, 1)
                // chains pages and plays at the end.
                if (!hasMoreSongs()) {
                    playWithAnimation(-1, view);
                    break;
                }
                showProgressDialog();
                loadNextPage(1, 1);
                break;
            case com.zaltatro.android.child.R.id.hg:
                onFavClick();
                break;
            // The m9 button retries the first load.
            case com.zaltatro.android.child.R.id.m9:
                retryLoad();
                break;
            case com.zaltatro.android.child.R.id.x5:
                getEditModeDelegate().toggleSelectAll();
                break;
            case com.zaltatro.android.child.R.id.c2i:
                getEditModeDelegate().exitEditMode();
                break;
            // c2l opens edit mode; x5 toggles select-all and c2i leaves edit mode.
            case com.zaltatro.android.child.R.id.c2l:
                enterEditMode();
                break;
            case com.zaltatro.android.child.R.id.c2r:
                showLoading();
                // Sort shows loading and sends background code 5, which only logs, so the list is
                // left as it was.
                sendBackgroundMessage(5);
                break;
            case com.zaltatro.android.child.R.id.cts:
                {
                    // For an album the creator label opens the singer page, searching by the
                    // creator name; "key_custom_identifier" is written into the arguments bundle
                    // rather than the new bundle.
                    if (listSource == 2) {
                        Bundle singerBundle = new Bundle();
                        getArguments().putString("key_custom_identifier", "歌手");
                        singerBundle.putString("singer_search", listUserName);
                        startFragment(SingerDetailFragment.class, singerBundle);
                        break;
                    }
                    // A self-made list (type 0) with no known owner does not navigate.
                    if (listType == 0 && listUserId <= 0L) {
                        break;
                    }
                    String sourcePath = getSourcePath();
                    // The list name inside the source path is replaced with a fixed label before
                    // it is passed on.
                    if (sourcePath.contains(playlistName)) {
                        sourcePath = sourcePath.replace(playlistName, "歌单");
                    }
                    // The signed-in owner goes to their own user center; anyone else opens the
                    // owner's guest center on tab 1 with source 16.
                    if (listUserId == EnvironmentHelper.getUserId() && EnvironmentHelper.getUserId() > 0L) {
                        AppNavigator.openMyUserCenter(this, sourcePath, 1);
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("guest_user_id", listUserId);
                    bundle.putString("guest_nick_name", listUserName);
                    bundle.putInt("extra_ucenter_jump_tab", 1);
                    bundle.putString("user_info_source_page", sourcePath);
                    bundle.putInt("source", 16);
                    NavigationUtils.startGuestUserCenter((AbsFrameworkFragment) this, bundle);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Checks network permission, rewrites playlistName into the collect name, and either asks for
     * login or sends background code 6 to toggleFav.
     */
    private void onFavClick() {
        if (!NetworkChecker.isAllowed()) {
            NetworkChecker.showBlockedTip(1003);
            return;
        }
        // playlistName is overwritten here, so the header, source path and later collect request
        // all use the rewritten name.
        playlistName = getCollectName();
        // For self-made lists the creator name shown becomes the owner's nickname.
        if (listType == 0) {
            listUserName = listOwnerNickName;
        }
        // Signed out: the request is parked in pendingLoginFav and resumed by the login-success
        // broadcast.
        if (EnvironmentHelper.getUserId() == 0L) {
            pendingLoginFav = true;
            KGSystemUtil.startLoginFragment(getContext(), false, "其他");
            return;
        }
        HandlerUtil.sendEmpty(fragmentHandler, 6);
    }

    /**
     * Copies the loaded songs into an array and opens the download selector for all of them; an
     * empty list does nothing.
     */
    private void downloadAll() {
        List<KGMusicForUI> currentSongs = this.songs;
        if (currentSongs != null && currentSongs.size() > 0) {
            String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
            int size = this.songs.size();
            KGMusic[] songArray = new KGMusic[size];
            for (int i = 0; i < size; i++) {
                songArray[i] = this.songs.get(i);
            }
            DownloadTraceModel traceModel = new DownloadTraceModel();
            traceModel.setScope(SourceTrace.Scope.ALl);
            traceModel.setType("歌单");
            traceModel.setFrom("下载弹窗");
            traceModel.setCount(songArray.length);
            // The trace takes the first song's source, counts every song and records the list ids.
            traceModel.setSourcePath(songArray[0].getSource());
            traceModel.setListId(String.valueOf(playlistId));
            traceModel.setGlobalCollectionId(globalCollectionId);
            downloadMusicWithSelector(songArray, savePath, traceModel);
        }
    }

    /**
     * Shows a titleless one-button dialog with the given text.
     */
    private void showTipDialog(String msg) {
        PopDialog tipDialog = new PopDialog(getContext());
        tipDialog.setTitleVisible(false);
        tipDialog.setMessage(msg);
        tipDialog.setButtonMode(1);
        tipDialog.setPositiveHint("我知道了");
        tipDialog.show();
    }

    /**
     * Only the two default list names are rewritten to nickname plus suffix, and other names pass
     * through unchanged. The byte count uses the default charset, which is UTF-8 on Android. When
     * nickname plus suffix exceeds 60 bytes, the name becomes the nickname passed to
     * substringByBytes with 60 minus the byte length of the matching "_more" string, followed by
     * that string. For example, a 9-byte "_more" string gives a limit of 51.
     */
    private String getCollectName() {
        String name = this.playlistName;
        // The empty-nickname case uses the suffix alone and skips the byte limit.
        if (getString(com.zaltatro.android.child.R.string.bvg).equals(name)) {
            if (TextUtils.isEmpty(listOwnerNickName)) {
                name = getString(com.zaltatro.common.R.string.guest_like);
            } else {
                name = listOwnerNickName + getString(com.zaltatro.common.R.string.guest_like);
                if (name.getBytes().length > 60) {
                    int subStringLength = 60 - getString(com.zaltatro.common.R.string.guest_like_more).getBytes().length;
                    name = DisplayUtils.substringByBytes(listOwnerNickName, subStringLength)
                            + getString(com.zaltatro.common.R.string.guest_like_more);
                }
            }
        } else if (getString(com.zaltatro.common.R.string.fav_default).equals(name)) {
            if (TextUtils.isEmpty(listOwnerNickName)) {
                name = getString(com.zaltatro.common.R.string.guest_fav);
            } else {
                name = listOwnerNickName + getString(com.zaltatro.common.R.string.guest_fav);
                if (name.getBytes().length > 60) {
                    int subStringLength = 60 - getString(com.zaltatro.common.R.string.guest_fav_more).getBytes().length;
                    name = DisplayUtils.substringByBytes(listOwnerNickName, subStringLength)
                            + getString(com.zaltatro.common.R.string.guest_fav_more);
                }
            }
        }
        // Names other than the two defaults are returned unchanged.
        return name;
    }

    /**
     * Does nothing signed out; otherwise finds the local collected copy once, reloads its record
     * and sets favPlaylistId to its list id, or 0 when none exists.
     */
    private void loadLocalFavState() {
        if (!EnvironmentHelper.isLoginSuccess()) {
            return;
        }
        if (localPlaylistId == 0) {
            // The lookup is keyed on owner id, creator list id, fixed type 2 and listSource.
            localPlaylistId = KGPlayListDao.getGuestPlaylistId(listUserId, createListId, 2, listSource);
        }
        this.playlist = KGPlayListDao.getPlaylistById((long) localPlaylistId);
        Playlist currentPlaylist = this.playlist;
        if (currentPlaylist != null) {
            favPlaylistId = currentPlaylist.getListId();
        } else {
            favPlaylistId = 0;
        }
    }

    /**
     * Stores the state and swaps the fav icon; the uncollected icon gets a white tint.
     */
    private void setFavState(boolean fav) {
        if (KGLog.DEBUG) {
            KGLog.debug("betaFav", "is Fav:" + fav);
        }
        this.isFav = fav;
        SkinBasicTransIconBtn iconBtn = this.favIconBtn;
        if (iconBtn != null) {
            if (fav) {
                iconBtn.setImageResource(com.zaltatro.android.child.R.drawable.em4);
            } else {
                iconBtn.setImageResource(com.zaltatro.android.child.R.drawable.emm);
                if (this.favIconBtn.getDrawable() != null) {
                    // -1 is opaque white as an ARGB int; mutate keeps the tint off other users of
                    // the same drawable.
                    this.favIconBtn.getDrawable().mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Asks to remove the collected copy with the given local list id; a still-showing earlier
     * dialog is dismissed first so only one exists.
     */
    private void showUnfavDialog(final int listId) {
        PopDialog oldDialog = dialog;
        if (oldDialog != null && oldDialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PopDialog(getContext());
        // Outside touches do not close it; only the buttons do, and the negative and option
        // buttons do nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleVisible(false);
        dialog.setMessage(getContext().getString(com.zaltatro.common.R.string.kg_tip_delete_playlist));
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                CloudFavTraceModel traceModel = CloudFavTraceModel.create("收藏歌单",
                        GuestCloudMusicListFragment.this.getSourcePath(), "歌单", SourceTrace.Scope.ALl,
                        GuestCloudMusicListFragment.this.songAdapter.getCount(), "歌单封面");
                // The icon changes to uncollected only when deleteCollectedPlaylist reports true;
                // its success and failure texts are passed in.
                if (CloudPlaylistManager.getInstance()
                        .deleteCollectedPlaylist(GuestCloudMusicListFragment.this.getContext(), initiator, listId,
                        GuestCloudMusicListFragment.this.getContext()
                        .getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_success),
                        GuestCloudMusicListFragment.this.getContext()
                        .getString(com.zaltatro.common.R.string.fav_unfocus_bill_failed), traceModel)) {
                    GuestCloudMusicListFragment.this.setFavState(false);
                }
            }

            @Override
            public void onNegativeClick() {}

            @Override
            public void onOptionClick(DialogOption option) {}
        });
        dialog.show();
    }

    /**
     * Needs a network and online mode, then shows the loading view and requests the next page with
     * no follow-up action.
     */
    private void retryLoad() {
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineModeDialog(getActivity());
            return;
        }
        showLoading();
        loadNextPage(0, 0);
    }

    /**
     * Starts playback on a background executor; the adapter maps the list position to a play
     * index, and play-all passes -1.
     */
    private void playFromPosition(final int position) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Source type 0 plays the list as this playlist; other types first set a trace
                // start id, save the guest source, and play it as a guest list with the owner id.
                if (GuestCloudMusicListFragment.this.sourceType == 0) {
                    List<KGMusicForUI> list = GuestCloudMusicListFragment.this.songAdapter.getDatas();
                    Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                    PlaybackServiceUtil.playAll(GuestCloudMusicListFragment.this.appContext, list,
                            GuestCloudMusicListFragment.this.songAdapter.getPlayIndex(position), GuestCloudMusicListFragment.this.playlistId, initiator,
                            GuestCloudMusicListFragment.this.getContext().getMusicFeesDelegate());
                    GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                    fragment.saveRecentPlaylist(fragment.totalSongCount);
                } else {
                    try {
                        // The start id uses the song at the position; an exception here, for
                        // example with position -1, is only logged and playback continues.
                        PlaybackTraceTask.setStartId(PlayTraceIdHelper.createStartId((new KGMusic[]{(KGMusic) GuestCloudMusicListFragment.this.songAdapter.getItem(position)})[0]
                                .getHashValue(), "", 1));
                    } catch (Exception e) {
                        KGLog.printException(e);
                    }
                    List<KGMusicForUI> list = GuestCloudMusicListFragment.this.songAdapter.getDatas();
                    AppSettings.getInstance()
                            .saveGuestPlaySource(GuestCloudMusicListFragment.this.createListId, GuestCloudMusicListFragment.this.listUserId);
                    Initiator initiator = Initiator.create(GuestCloudMusicListFragment.this.getPageKey());
                    PlaybackServiceUtil.playGuestList(GuestCloudMusicListFragment.this.appContext, list,
                            GuestCloudMusicListFragment.this.songAdapter.getPlayIndex(position), -3L, initiator,
                            GuestCloudMusicListFragment.this.getContext().getMusicFeesDelegate(),
                            GuestCloudMusicListFragment.this.listUserId, GuestCloudMusicListFragment.this.playlistId);
                    // Every start from this page records the list in recent playlists with the
                    // server total.
                    GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                    fragment.saveRecentPlaylist(fragment.totalSongCount);
                }
            }
        });
    }

    /**
     * Records this list as recently played with type 2, the owner and creator fields and the
     * current time; collected lists also store playlistId as their collect list id.
     */
    private void saveRecentPlaylist(int trackCount) {
        MusicListType musicListType = new MusicListType();
        musicListType.setPlaylistId(playlistId);
        musicListType.setName(playlistName);
        musicListType.setListType(listType);
        musicListType.setType(2);
        musicListType.setSource(listSource);
        musicListType.setImageUrl(userPixPath);
        musicListType.setCreateListId(createListId);
        musicListType.setCreateUserId((long) userId);
        musicListType.setCreateUserName(listUserName);
        musicListType.setUserId(EnvironmentHelper.getUserId());
        musicListType.setSongCount(trackCount);
        musicListType.setPlayTime(System.currentTimeMillis());
        musicListType.setCategory(MusicListType.DEFAULT_CATEGORY);
        if (listType != 0) {
            musicListType.setCollectListId(playlistId);
        }
        musicListType.setGlobalCollectionId(globalCollectionId);
        // Saves with the flag true through RecentPlaylistDao.
        RecentPlaylistDao.save(musicListType, true);
    }

    /**
     * Plays the play-all animation on the given view and starts playback from position when it
     * ends.
     */
    private void playWithAnimation(final int position, View view) {
        ListAnimationUtil.playAllAnimation(getContext(), view, new ListAnimationUtil.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                GuestCloudMusicListFragment.this.playFromPosition(position);
            }
        });
    }

    /**
     * Runs on the work looper; each code does its network or database step and then posts the
     * result to UiHandler.
     */
    private void handleBackgroundMessage(Message msg) {
        // The source path is read only for the debug log line.
        String sourcePath = getSourcePath();
        if (KGLog.DEBUG) {
            KGLog.debug("BLUE-MyCloudMusicListFragment",
                    "DelHandler msg.what is " + msg.what + ", source is " + sourcePath);
        }
        switch (msg.what) {
            // Code 1 fetches the owner's profile.
            case 1:
                loadListUserInfo();
                break;
            case 3:
                {
                    // null means the request failed or was refused; an empty list means the server
                    // had no more songs.
                    List<SongWrapper> list = loadSongs(pageIndex);
                    if (list != null) {
                        if (list.size() == 0) {
                            hasMore = false;
                        }
                        List<KGMusicForUI> localSongs = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each cloud song is copied into a UI item with file id, sort, add
                            // time and fee type, marked as from cloud, and stamped with this
                            // list's details.
                            KGMusicForUI localSong = new KGMusicForUI(list.get(i).getMusic());
                            localSong.setFileId(list.get(i).getFileId());
                            localSong.setSort(list.get(i).getSort());
                            localSong.setAddTime(list.get(i).getAddTime());
                            localSong.setFeeType(list.get(i).getFeeType());
                            localSong.setFromCloud("1");
                            fillListInfo(localSong);
                            localSongs.add(localSong);
                            if (KGLog.DEBUG) {
                                KGLog.debug("alpha_fav_song1", "kgmusic: + " + localSong.getMusicInfo());
                            }
                        }
                        // pageIndex was already incremented by loadSongs, so "at most 2" means the
                        // first page; a first page of more than ten songs is shown after a quick
                        // scan of the first ten, while later or smaller pages are fully scanned
                        // here.
                        if (localSongs.size() > 10 && pageIndex <= 2) {
                            scanAndShowSongs(localSongs, msg.arg1, msg.arg2);
                        } else {
                            ScanUtil.setupLocalMark(localSongs, false);
                            // Waits for the fragment's first start so UI messages are not posted
                            // before the views exist.
                            waitForFragmentFirstStart();
                            sendUiMessageWithArgs(1, localSongs, msg.arg1, msg.arg2);
                            sendUiMessage(4);
                        }
                    } else {
                        // A failure during a chained load after the first page still finishes the
                        // pending play or download with the songs already loaded, then shows the
                        // failure footer.
                        if (msg.arg1 == 1 && pageIndex > 1) {
                            sendUiMessageWithArgs(22, null, msg.arg1, msg.arg2);
                        }
                        waitForFragmentFirstStart();
                        sendUiMessage(9);
                    }
                    break;
                }
            case 5:
                if (KGLog.DEBUG) {
                    KGLog.info("BLUE", "Notice, MSG_LOADING_LIST_DATA called, i've removed the code");
                }
                break;
            // Code 6 runs the collect or uncollect flow off the main thread.
            case 6:
                toggleFav();
                break;
            case 13:
                {
                    List<KGMusicForUI> currentSongs = this.songs;
                    // Local marks are rescanned only when no page is loading, so a rescan never
                    // races the append in UI message 1.
                    if (currentSongs != null && !isLoadingMore) {
                        ScanUtil.setupLocalMark(currentSongs, false);
                        sendUiMessage(18);
                    }
                    break;
                }
            case 14:
                {
                    List<KGMusicForUI> currentSongs = this.songs;
                    if (currentSongs != null) {
                        ScanUtil.setupLocalMark(currentSongs, false);
                        sendUiMessage(2);
                    }
                    break;
                }
            // Code 15 checks fav state from the database or the server.
            case 15:
                checkFavState();
                break;
            case 17:
                // Play count is requested only with a known owner and list id; every other path
                // posts 0, which the UI shows as the plain label.
                if (listUserId > 0L && playlistId > 0) {
                    ListenCountProtocol protocol = new ListenCountProtocol();
                    // The collection id falls back to the numeric list id when no global id was
                    // passed.
                    String collectionId = TextUtils.isEmpty(globalCollectionId) ? String.valueOf(playlistId) : globalCollectionId;
                    ListenCountProtocol.Result result = protocol.request(listUserId, collectionId);
                    if (result != null) {
                        sendUiObjectMessage(19, Long.valueOf(result.count));
                    } else {
                        sendUiObjectMessage(19, Long.valueOf(0L));
                    }
                } else {
                    sendUiObjectMessage(19, Long.valueOf(0L));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks local copies for a large first page in two steps so the list appears early: the first
     * ten songs are marked, the whole page is posted, then the rest are marked and the list is
     * redrawn.
     */
    private void scanAndShowSongs(List<KGMusicForUI> list, final int arg1, final int arg2) {
        if (list != null && !list.isEmpty()) {
            // Runs on a new thread; the subscription is kept so onDestroyView can cancel it.
            fetchSubscription = rx.Observable.just((Object) list).observeOn(Schedulers.newThread()).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onSongs((List) o);
                }

                public void onSongs(List<KGMusicForUI> allSongs) {
                    int size = allSongs.size();
                    ArrayList scans = new ArrayList<>();
                    boolean isFirst = true;
                    // With 25 songs, at i = 10 the first ten are marked and the page posted;
                    // indexes 10 to 24 then collect 15 songs, which are marked after the loop.
                    for (int i = 0; i < size; i++) {
                        // shows the list as soon as the first ten songs are scanned
                        if (scans.size() == 10 && isFirst) {
                            long start = System.currentTimeMillis();
                            ScanUtil.setupLocalMark(scans, false);
                            if (KGLog.DEBUG) {
                                KGLog.debug("gammaLog",
                                        "scan 10 song coast time :" + (System.currentTimeMillis() - start));
                            }
                            GuestCloudMusicListFragment.this.waitForFragmentFirstStart();
                            // The full list is posted, not just the scanned ten, so every row
                            // shows at once and later marks appear on the next redraw because the
                            // objects are shared.
                            GuestCloudMusicListFragment.this.sendUiMessageWithArgs(1, allSongs, arg1, arg2);
                            GuestCloudMusicListFragment.this.sendUiMessage(4);
                            // Cleared so the remaining songs start a fresh batch, and isFirst
                            // stops a second early post.
                            scans.clear();
                            isFirst = false;
                        }
                        scans.add(allSongs.get(i));
                    }
                    long start = System.currentTimeMillis();
                    // A page of exactly ten would leave nothing here and post no page at all, but
                    // the caller only sends more than ten.
                    if (scans.size() > 0) {
                        ScanUtil.setupLocalMark(scans, false);
                        if (KGLog.DEBUG) {
                            KGLog.debug("gammaLog",
                                    "scan " + scans.size() + " coast time :"
                                    + (System.currentTimeMillis() - start));
                        }
                        scans.clear();
                    }
                    GuestCloudMusicListFragment.this.waitForFragmentFirstStart();
                    // UI message 20 redraws rows once every mark is set.
                    GuestCloudMusicListFragment.this.sendUiMessage(20);
                }
            });
            return;
        }
        // An empty or null input posts an empty page so the UI still leaves the loading state.
        sendUiMessageWithArgs(1, new ArrayList(), arg1, arg2);
        sendUiMessage(4);
    }

    @Override
    public void onLocationClick(View view) {
        // Scrolls to the playing song among the loaded songs.
        getLocationViewDeleagate().locatePlayingSong(songs, true, true, true);
    }

    /**
     * Runs on the work looper: a collected list opens the unfav dialog on the UI thread; an
     * uncollected one goes through owner, network, online, fav-state and capacity checks before
     * the collect request.
     */
    private void toggleFav() {
        if (isFav) {
            runOnUiThreadSafely(new Runnable() {
                @Override
                public void run() {
                    // Uncollecting one's own list is refused with a toast.
                    if (EnvironmentHelper.getUserId() == GuestCloudMusicListFragment.this.listUserId) {
                        GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                        fragment.showToastSafely(fragment.getString(com.zaltatro.common.R.string.fav_bill_is_your));
                        return;
                    }
                    // Reloads the local copy so the dialog gets the current local list id.
                    GuestCloudMusicListFragment.this.loadLocalFavState();
                    GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                    fragment.showUnfavDialog(fragment.favPlaylistId);
                }
            });
        } else {
            if (EnvironmentHelper.getUserId() == listUserId) {
                showToastSafely(getString(com.zaltatro.common.R.string.fav_bill_is_your));
                return;
            }
            if (!DisplayUtils.isNetworkAvailable(getContext())) {
                showToast(com.zaltatro.android.child.R.string.bx5);
                return;
            }
            if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineModeDialog(getContext());
                return;
            }
            // When fav state was never confirmed, it is checked again synchronously; a second
            // failure stops with a network error.
            if (!favStateLoaded) {
                checkFavState();
                if (!favStateLoaded) {
                    showToastSafely(getString(com.zaltatro.common.R.string.fav_net_error));
                    return;
                }
            }
            // A full collection shows the VIP dialog and sends nothing.
            if (CloudMusicUtil.isFullAfter(getContext(), listSize)) {
                showOutOfSpaceDialog();
                return;
            }
            CollectPlaylistProtocol protocol = new CollectPlaylistProtocol();
            if (KGLog.DEBUG) {
                KGLog.debug("alpha_fav_save", "收藏者的uid : " + userId + "  收藏者的lid : " + playlistId);
            }
            // The saved name comes from getAvailableName, which is given the list name and a
            // rename string so the server gets a name that does not clash.
            CollectPlaylistProtocol.Result result = protocol.request(SettingsManager.getInstance().getUserToken(),
                    KGPlayListDao.getAvailableName(playlistName, getString(com.zaltatro.common.R.string.fav_other_playlist_rename), playlistName), listType,
                    getSourcePath(), userId, playlistId);
            if (result == null) {
                showToastSafely(getString(com.zaltatro.common.R.string.fav_net_error));
            } else if (result.failed) {
                // Error 30235 shows its message in a dialog, 30215 shows the list-count limit
                // dialog, and other errors toast the server message.
                if (result.errorCode == 30235) {
                    sendUiObjectMessage(7, result.errorMessage);
                } else if (result.errorCode == 30215) {
                    sendUiMessage(24);
                } else {
                    showToastSafely(result.errorMessage);
                }
                if (KGLog.DEBUG) {
                    KGLog.debug("alpha_fav",
                            "收藏失败，错误码： " + result.errorCode
                            + "  错误信息：" + result.errorMessage);
                }
            } else {
                // On success the icon switches at once through UI message 3, then a cloud sync
                // runs and only logs its callbacks.
                sendUiObjectMessage(3, Boolean.valueOf(true));
                showToastSafely(getString(com.zaltatro.common.R.string.kg_collect_guest_playlist_success));
                CloudSyncHelper.sync(new CloudSyncHelper.SyncListener() {
                    @Override
                    public void onStartSync() {
                        if (KGLog.DEBUG) {
                            KGLog.debug("alpha_fav", "onStartSync");
                        }
                    }

                    @Override
                    public void onSyncDone(boolean success, String msg) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("alpha_fav", "onSyncDone : " + success);
                        }
                    }

                    @Override
                    public void onNewListGot() {
                        if (KGLog.DEBUG) {
                            KGLog.debug("alpha_fav", "onNewListGot");
                        }
                    }
                }, true);
                Initiator initiator = Initiator.create(getPageKey());
                // Reports the collect with the owner id and list id.
                CollectReporter.report(new CollectReporter.CollectTask(initiator, userId, playlistId));
                if (KGLog.DEBUG) {
                    KGLog.debug("alpha_fav", "收藏成功");
                }
                // Albums and lists are traced under different type names, and the source path gets
                // the same suffix that loadSongs adds to songs.
                String collectionType = listSource == 2 ? "专辑" : "歌单";
                EasyTraceIds easyTraceIds = new EasyTraceIds(12382,
                        collectionType, "收藏", "收藏歌单");
                CollectTraceTask traceTask = new CollectTraceTask(KGCommonApplication.getContext(), easyTraceIds);
                traceTask.setSource(SourceTrace.formatPath(getSourcePath() + "$%&客态"));
                traceTask.setIvar1(String.valueOf(listSize));
                traceTask.listIdText = String.valueOf(playlistId);
                traceTask.setIvar4(playlistName);
                traceTask.globalCollectionId = globalCollectionId;
                StatisticsReporter.send(traceTask);
            }
        }
    }

    /**
     * Shows the full-collection dialog whose positive button reports a KPI click and opens VIP
     * purchase.
     */
    private void showOutOfSpaceDialog() {
        String message = getString(com.zaltatro.common.R.string.kg_fav_out_of_space);
        PopDialog spaceDialog = new PopDialog(getActivity());
        spaceDialog.setTitle(com.zaltatro.android.child.R.string.ql);
        spaceDialog.setMessage(message);
        // Mode 2 gives two buttons; only the positive one has an action.
        spaceDialog.setButtonMode(2);
        spaceDialog.setPositiveHint("开通VIP");
        spaceDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // KPI ids 2018, 3013 and 4001 are sent with the click before the purchase screen
                // opens.
                KpiEntity entity = new KpiEntity();
                entity.setFunctionId(2018);
                entity.setSourceId(3013);
                entity.setButtonId(4001);
                KpiReporter.report(new ClickKpiTask(entity));
                MusicFeesHelper.openVip(GuestCloudMusicListFragment.this.getActivity(), 1, 2, 2, null, 2018);
            }

            @Override
            public void onNegativeClick() {}

            @Override
            public void onOptionClick(DialogOption option) {}
        });
        spaceDialog.show();
    }

    /**
     * Prefers the local database; only when no local copy exists does it ask the server.
     */
    private void checkFavState() {
        loadLocalFavState();
        if (favPlaylistId > 0) {
            if (KGLog.DEBUG) {
                KGLog.debug("alpha_fav", "根据数据库判断收藏状态");
            }
            // A local copy sets the icon without touching favStateLoaded.
            sendUiObjectMessage(3, Boolean.valueOf(true));
        } else {
            if (KGLog.DEBUG) {
                KGLog.debug("alpha_fav", "请求接口判断收藏状态");
            }
            // The server check is keyed on owner id, creator list id, source and collection id.
            FavStatusProtocol.Result result = new FavStatusProtocol().request(listUserId, createListId, listSource, globalCollectionId);
            if (result == null) {
                showToastSafely(getString(com.zaltatro.common.R.string.fav_net_error));
            } else if (result.status != 1) {
                // A null reply or any status other than 1 shows a network error and leaves
                // favStateLoaded false.
                showToastSafely(getString(com.zaltatro.common.R.string.fav_net_error));
            } else {
                favStateLoaded = true;
                // The reply's collected flag sets the icon through UI message 3.
                sendUiObjectMessage(3, Boolean.valueOf(result.collected));
                if (KGLog.DEBUG) {
                    KGLog.debug("log.test.fav_status", "isCollected : " + result.collected);
                }
                // An uncollected reply with the one-shot flag set starts the fav flow once through
                // UI message 23.
                if (!result.collected && favDetailIfUnfav) {
                    favDetailIfUnfav = false;
                    sendUiMessage(23);
                }
            }
        }
    }

    /**
     * Marks the viewer as signed in, always re-reads the local copy (unlike loadLocalFavState,
     * which keeps a non-zero id) and updates the buttons.
     */
    private void refreshFavStateAfterAdd() {
        isLogined = true;
        localPlaylistId = KGPlayListDao.getGuestPlaylistId(listUserId, createListId, 2, listSource);
        this.playlist = KGPlayListDao.getPlaylistById((long) localPlaylistId);
        Playlist currentPlaylist = this.playlist;
        if (currentPlaylist != null) {
            favPlaylistId = currentPlaylist.getListId();
        } else {
            favPlaylistId = 0;
        }
        updateFavState(favPlaylistId);
    }

    /**
     * Updates the header count at once and posts the adapter refresh to the activity's UI thread.
     */
    private void refreshListOnUi() {
        showSongCount();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GuestCloudMusicListFragment.this.getListDelegate().notifyAdapter(GuestCloudMusicListFragment.this.songAdapter);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Restores the skin's status bar style when leaving the page.
        super.onDestroyView();
        StatusBarUtil.setDarkMode(getActivity().getWindow(), SkinConfig.isDarkStatusBar());
        // Cancels the scan, cover and background subscriptions and clears both handlers' queues so
        // no late result touches the destroyed views.
        rx.Subscription subscription = this.fetchSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        RxUtils.unsubscribe(headImgSubscription);
        // Matches the register in onActivityCreated.
        EventBus.getDefault().unregister(this);
        UiHandler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        FragmentHandler backgroundHandler = fragmentHandler;
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        rx.Subscription backgroundSubscription = bgSubscription;
        if (backgroundSubscription != null) {
            backgroundSubscription.unsubscribe();
        }
        // Clears the selection flag turned on in edit mode, then stops listening for broadcasts.
        EnvManager.setSeleteIsUseID(false);
        BroadcastHelper.unregisterReceiver(playlistReceiver);
    }

    /**
     * A network mode change only redraws rows.
     */
    public void onEventMainThread(NetworkModeEvent event) {
        PlaylistSongAdapter adapter = this.songAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread; each code applies a result from the work looper or a user action to
     * the views.
     */
    private void handleUiMessage(Message msg) {
        if (KGLog.DEBUG) {
            KGLog.debug("BLUE-MyCloudMusicListFragment", "mHandler msg.what is " + msg.what);
        }
        switch (msg.what) {
            case 1:
                {
                    // Each arriving page also requests the play count.
                    requestPlayCount();
                    // Appends the page to the shared list, so songs grows across pages and is
                    // never replaced.
                    this.songs.addAll((ArrayList) msg.obj);
                    this.songAdapter.setData(this.songs);
                    getKGPullListDelegate().notifyAdapter(this.songAdapter);
                    showContent();
                    showSongCount();
                    // Cleared after the page is shown so the scroll listener may request the next
                    // one.
                    isLoadingMore = false;
                    // At the end of the list the footer shows the total and a chained request runs
                    // its action; otherwise a chained request asks for the following page.
                    // Example: 250 songs, arg1 1, arg2 1 fetches pages 2 and 3, then plays.
                    if (!hasMoreSongs()) {
                        showSongCountFooter();
                        if (msg.arg1 == 1) {
                            continueAfterLoadAll(msg.arg2);
                        }
                    } else if (msg.arg1 == 1) {
                        loadNextPage(msg.arg1, msg.arg2);
                    }
                    // A value of 2 means only the first page is in; it locates the playing song,
                    // and only a link-source entry passes the last flag as true.
                    if (pageIndex == 2) {
                        getLocationViewDeleagate().locatePlayingSong(this.songs, true, true, isFromLinkSource());
                        break;
                    }
                    // Later pages only refresh the locate control's visibility.
                    getLocationViewDeleagate().updateVisibility(this.songs);
                    break;
                }
            case 2:
                {
                    List<KGMusicForUI> currentSongs = this.songs;
                    if (currentSongs != null) {
                        PlaylistSongAdapter adapter = this.songAdapter;
                        if (adapter != null) {
                            adapter.setData(currentSongs);
                            getKGPullListDelegate().notifyAdapter(this.songAdapter);
                        }
                    }
                    break;
                }
            // Code 3 sets the fav icon from the Boolean in the message.
            case 3:
                setFavState(((Boolean) msg.obj).booleanValue());
                break;
            case 4:
                if (KGLog.DEBUG) {
                    KGLog.debug("BLUE-MyCloudMusicListFragment", "UI_MSG_SHOW_LIST_IMAGE");
                }
                try {
                    // Only non-fav lists with a cover path load an image; the fav list and lists
                    // without a path use the default cover.
                    if (!TextUtils.isEmpty(userPixPath) && !isMyFavList()) {
                        // Under a custom skin the background is rebuilt from the skin before the
                        // cover loads.
                        if (SkinConfig.isCustomSkin()) {
                            updateHeadBackground(null, false);
                        }
                        if (KGLog.DEBUG) {
                            KGLog.debug("betaPath", "guest --source + " + listSource + "---path:" + userPixPath);
                        }
                        Playlist coverPlaylist = new Playlist();
                        // The source cover path is preferred over the plain one.
                        if (!TextUtils.isEmpty(userPixPathSource)) {
                            coverPlaylist.setCoverUrl(userPixPathSource);
                        } else {
                            coverPlaylist.setCoverUrl(userPixPath);
                        }
                        // Albums request a 400 px album cover; lists use size 0 of the list cover
                        // URL.
                        String headUrl = listSource == 2 ? coverPlaylist.getAlbumCoverUrl(400, true) : coverPlaylist.getCoverUrl(0);
                        // Glide loads the bitmap through two color masks, a dark one then a light
                        // one, before it becomes the cover.
                        Glide.with(this).load(headUrl).asBitmap()
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ColorMaskTransformation(getContext(),
                                Color.parseColor("#40000000")),
                                new ColorMaskTransformation(getContext(), Color.parseColor("#0dffffff"))})
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                                // A recycled or null bitmap falls back to the default cover like a
                                // failed load.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    GuestCloudMusicListFragment.this.isDefaultCover = false;
                                    GuestCloudMusicListFragment.this.updateCover(bitmap);
                                } else {
                                    GuestCloudMusicListFragment.this.showDefaultCover();
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                GuestCloudMusicListFragment.this.showDefaultCover();
                            }
                        });
                        break;
                    }
                    showDefaultCover();
                    break;
                } catch (Exception e) {
                    KGLog.printException(e);
                    break;
                }
            case 5:
                // Code 5 shows the fetched owner name, falling back to the singer or user
                // placeholder by list source.
                if (listSource == 2) {
                    creatorNameText.setText(!TextUtils.isEmpty(listUserName) ? listUserName : unknownSingerName);
                } else {
                    creatorNameText.setText(!TextUtils.isEmpty(listUserName) ? listUserName : unknownUserName);
                }
                creatorNameText.setVisibility(View.VISIBLE);
                sourceLabelText.setVisibility(View.VISIBLE);
                break;
            case 6:
                {
                    View updateView = playlistUpdateView;
                    if (updateView != null) {
                        // Code 6 hides the update bar and returns to the content view.
                        updateView.setVisibility(View.GONE);
                    }
                    showContent();
                    break;
                }
            case 7:
                showTipDialog((String) msg.obj);
                break;
            // Code 9 shows the first-page error view or the footer retry.
            case 9:
                showLoadFailed();
                break;
            case 14:
                {
                    PlaylistSongAdapter adapter = this.songAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            // Code 18 reapplies the rescanned list and shows content.
            case 18:
                {
                    List<KGMusicForUI> currentSongs = this.songs;
                    if (currentSongs != null) {
                        PlaylistSongAdapter adapter = this.songAdapter;
                        if (adapter != null) {
                            adapter.setData(currentSongs);
                            getKGPullListDelegate().notifyAdapter(this.songAdapter);
                            showContent();
                        }
                    }
                    break;
                }
            case 19:
                {
                    // Zero or less shows the fixed play label; any other count is formatted by
                    // CountFormatter.
                    long playCount = (Long) msg.obj;
                    playCountBtn.setText(playCount <= 0L ? "播放"
                            : CountFormatter.format(playCount));
                    break;
                }
            case 20:
                {
                    PlaylistSongAdapter adapter = this.songAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            // Code 21 drains the queued positions: each song is marked for play-next and inserted
            // into the queue without starting it.
            case 21:
                {
                    Initiator initiator = Initiator.create(getPageKey());
                    for (Integer position : pendingDeletePositions) {
                        KGMusicForUI item = (KGMusicForUI) this.songAdapter.getItem(position);
                        PlayNextMarker.mark(item);
                        try {
                            PlaybackServiceUtil.playOrInsert(getContext().getApplicationContext(), item, false,
                                    initiator, getContext().getMusicFeesDelegate());
                        } catch (KGPlayException e) {
                            KGLog.printException(e);
                        }
                    }
                    // Cleared after the loop so each queued position is inserted only once.
                    pendingDeletePositions.clear();
                    break;
                }
            // Code 22 finishes a chained play or download after a page failure.
            case 22:
                continueAfterLoadAll(msg.arg2);
                break;
            // Code 23 starts the fav flow as if the header fav button were tapped.
            case 23:
                onFavClick();
                break;
            // Code 24 shows the list-count limit dialog with the current maximum from settings.
            case 24:
                {
                    int maxListCount = SettingsManager.getInstance().getMaxPlaylistCount();
                    CloudMusicUtil.getInstance()
                            .showLimitDialog(getActivity(),
                            "歌单数超过上限" + maxListCount
                            + "，无法创建新歌单，请删除后再添加。");
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Closes the progress dialog and runs the action that waited for all pages: 1 plays from the
     * start, 2 downloads everything, any other value does nothing.
     */
    private void continueAfterLoadAll(int action) {
        dismissProgressDialog();
        if (action != 1) {
            if (action == 2) {
                downloadAll();
            }
        } else {
            // The header's hf view is passed only so the play-all animation has a view to run on.
            playWithAnimation(-1, headerBar.findViewById(com.zaltatro.android.child.R.id.hf));
        }
    }

    private void requestPlayCount() {
        // Self-made lists never request a play count.
        if (listType != 0) {
            // Removing a queued 17 first keeps one request pending even when several pages arrive
            // quickly.
            fragmentHandler.removeMessages(17);
            fragmentHandler.sendEmptyMessage(17);
        }
    }

    /**
     * Marks the cover as default and uses a 100 by 100 solid bitmap for the fav list or the e_d
     * drawable for others.
     */
    private void showDefaultCover() {
        isDefaultCover = true;
        if (isMyFavList()) {
            showFavCover();
            updateCover(BitmapUtil.createSizedColorBitmap(getContext().getResources()
                    .getColor(com.zaltatro.common.R.color.kg_my_fav_list_detail_bg), 100, 100));
        } else {
            BitmapDrawable topDrawable = (BitmapDrawable) getResources()
                    .getDrawable(com.zaltatro.android.child.R.drawable.e_d);
            if (topDrawable != null) {
                updateCover(topDrawable.getBitmap());
            }
        }
    }

    private void showFavCover() {
        if (headImgView != null) {
            // Applies the fav cover with the shared corner radius, only once the header image view
            // exists.
            RoundedDrawable drawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getResources()
                    .getDrawable(com.zaltatro.android.child.R.drawable.e_b));
            drawable.setCornerRadius(getResources().getDimension(com.zaltatro.android.child.R.dimen.a3m));
            headImgView.setImg(drawable);
        }
    }

    /**
     * Fetches the owner's profile on the work looper; a null reply only logs in debug builds.
     */
    private void loadListUserInfo() {
        GuestUserInfoEntity userInfo = UserCenterApi.getUserInfo(listUserId);
        if (userInfo != null) {
            listUserName = userInfo.getNickName();
            // The nickname is copied only when none was passed, so getCollectName always has a
            // name to build from.
            if (TextUtils.isEmpty(listOwnerNickName)) {
                listOwnerNickName = listUserName;
            }
            waitForFragmentFirstStart();
            // UI message 5 shows the new name after the fragment's first start.
            sendUiMessage(5);
        } else if (KGLog.DEBUG) {
            KGLog.info("test", "获取用户信息是空--listUserId===" + listUserId);
        }
    }

    /**
     * Builds the header background off the main thread and shows it, optionally also switching the
     * cover image to source; a newer call cancels an older one still running.
     */
    private void updateHeadBackground(final Bitmap source, final boolean updateCoverImage) {
        rx.Subscription subscription = bgSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            bgSubscription.unsubscribe();
        }
        bgSubscription = rx.Observable.just(source).subscribeOn(Schedulers.io()).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return createBackground((Bitmap) o);
            }

            public Bitmap createBackground(Bitmap bitmap) {
                Bitmap favBgBitmap;
                // The fav list always uses a solid color background; other lists use the source
                // bitmap.
                if (GuestCloudMusicListFragment.this.isMyFavList()) {
                    favBgBitmap = BitmapUtil.createColorBitmap(GuestCloudMusicListFragment.this.getContext().getResources()
                            .getColor(com.zaltatro.common.R.color.kg_my_fav_list_detail_bg));
                    GuestCloudMusicListFragment.this.headBitmap = favBgBitmap;
                } else {
                    GuestCloudMusicListFragment.this.headBitmap = bitmap;
                    favBgBitmap = null;
                }
                if (SkinConfig.isCustomSkin()) {
                    // A custom skin with blur turned off yields null, which clears the image.
                    if (!SettingsManager.getInstance().isSkinBlurEnabled()) {
                        return null;
                    }
                    int alpha;
                    // A skin alpha that is not a number or is negative becomes 0, which skips the
                    // dark mask.
                    try {
                        alpha = Integer.parseInt(SkinConfig.getBgAlpha());
                        if (alpha < 0) {
                            alpha = 0;
                        }
                    } catch (NumberFormatException e) {
                        KGLog.printException(e);
                        alpha = 0;
                    }
                    Bitmap skinBitmap = BitmapUtil.decodeFile(KGCommonApplication.getContext().getFilesDir()
                            + "/skin/main_bg.jpg", 2);
                    // The crop keeps the skin's top part matching the header share of the screen;
                    // a 729 px header on a 1920 px screen gives 0.38, so a 960 px tall skin is cut
                    // to 364 px.
                    float scale = (DisplayUtils.getTopInset() + DisplayUtils.dip2px(KGApplication.getContext(), 219.0F)) * 1.0F
                            / DisplayUtils.getScreenHeight(KGCommonApplication.getContext());
                    int scaleHeight = (int) (skinBitmap.getHeight() * scale);
                    // At least 4 rows are kept so the quarter-size step below never reaches zero.
                    Bitmap cropBitmap = Bitmap.createBitmap(skinBitmap, 0, 0, skinBitmap.getWidth(), Math.max(scaleHeight, 4));
                    if (alpha > 0) {
                        cropBitmap = BitmapUtil.addColorMask(cropBitmap, Color.argb(alpha, 0, 0, 0));
                    }
                    // The crop is shrunk to a quarter, blurred at radius 20, masked, then scaled
                    // back up four times; a 1080 by 364 crop becomes 270 by 91 and returns as 1080
                    // by 364.
                    Bitmap smallBitmap = Bitmap.createScaledBitmap(cropBitmap, Math.max(cropBitmap.getWidth() / 4, 1),
                            Math.max(cropBitmap.getHeight() / 4, 1), true);
                    Bitmap blurBitmap = BitmapUtil.addColorMask(BlurUtil.blur(KGCommonApplication.getContext(),
                            smallBitmap, 20), Color.parseColor("#26000000"));
                    BitmapUtil.recycle(cropBitmap);
                    Bitmap maskedBitmap = BitmapUtil.addColorMask(blurBitmap, Color.parseColor("#0Dffffff"));
                    return Bitmap.createScaledBitmap(maskedBitmap, Math.max(maskedBitmap.getWidth() * 4, 1),
                            Math.max(maskedBitmap.getHeight() * 4, 1), true);
                }
                if (GuestCloudMusicListFragment.this.isMyFavList()) {
                    return favBgBitmap;
                }
                // A null source for a non-fav list yields null and the default drawable.
                if (bitmap == null) {
                    return null;
                }
                // The source is shrunk to at most 200 px on each side and darkened before a
                // radius-40 blur.
                Bitmap maskedBitmap = BitmapUtil.addColorMask(Bitmap.createScaledBitmap(bitmap,
                        Math.max(Math.min(bitmap.getWidth(), 200), 1), Math.max(Math.min(bitmap.getHeight(), 200), 1),
                        true), Color.parseColor("#30000000"));
                return BlurUtil.blur(GuestCloudMusicListFragment.this.getContext(), maskedBitmap,
                        GuestCloudMusicListFragment.this.blurRadius);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                showBackground((Bitmap) o);
            }

            // Runs on the main thread with the built background, then optionally swaps the cover
            // image.
            public void showBackground(Bitmap bitmap) {
                if (KGLog.DEBUG) {
                    KGLog.verbose("delta-playlist", "setHeadbg");
                }
                // Captured before headBgLoaded changes so the cover step knows whether this was
                // the first background.
                boolean orgBgShowed = GuestCloudMusicListFragment.this.headBgLoaded;
                // Null means no background image: blur-off custom skins clear it, others get the
                // default drawable.
                if (bitmap == null) {
                    GuestCloudMusicListFragment.this.headBgLoaded = true;
                    if (SkinConfig.isCustomSkin() && !SettingsManager.getInstance().isSkinBlurEnabled()) {
                        GuestCloudMusicListFragment.this.headBgView.setImageBitmap(null);
                    } else {
                        GuestCloudMusicListFragment.this.headBgView.setBackgroundDrawable(GuestCloudMusicListFragment.this.getResources()
                                .getDrawable(com.zaltatro.common.R.drawable.special_playlist_head_bg));
                    }
                } else if (!GuestCloudMusicListFragment.this.headBgLoaded && !SkinConfig.isCustomSkin()) {
                    GuestCloudMusicListFragment fragment = GuestCloudMusicListFragment.this;
                    fragment.headBgLoaded = true;
                    // The first real background under the default skin cross-fades from the
                    // current drawable over 250 ms.
                    TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{fragment.headBgView.getDrawable(),
                            new BitmapDrawable(GuestCloudMusicListFragment.this.getContext().getResources(), bitmap)});
                    GuestCloudMusicListFragment.this.headBgView.setImageDrawable(drawable);
                    drawable.startTransition(250);
                } else {
                    GuestCloudMusicListFragment.this.headBgView.setImageBitmap(bitmap);
                }
                // Cover swapping skips recycled sources and the fav list.
                if (updateCoverImage) {
                    Bitmap coverSource = source;
                    if (coverSource != null && !coverSource.isRecycled() && !GuestCloudMusicListFragment.this.isMyFavList()) {
                        // On the first background, when the cover already shows a rounded
                        // drawable, old and new cross-fade over 250 ms through headerTranslator;
                        // otherwise the new cover is set at once.
                        if (!orgBgShowed && GuestCloudMusicListFragment.this.headImgView.getmImgView().getDrawable() != null
                                && GuestCloudMusicListFragment.this.headImgView.getmImgView().getDrawable() instanceof RoundedDrawable) {
                            RoundedDrawable newDrawable = RoundedDrawable.fromBitmap(source);
                            newDrawable.setCornerRadius(GuestCloudMusicListFragment.this.getResources()
                                    .getDimension(com.zaltatro.android.child.R.dimen.a3m));
                            RoundedDrawable oldDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(GuestCloudMusicListFragment.this.headImgView.getmImgView()
                                    .getDrawable());
                            oldDrawable.setCornerRadius(GuestCloudMusicListFragment.this.getResources()
                                    .getDimension(com.zaltatro.android.child.R.dimen.a3m));
                            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{oldDrawable, newDrawable});
                            GuestCloudMusicListFragment.this.headImgView.setImg(GuestCloudMusicListFragment.this.headerTranslator.wrapDrawable(transition));
                            transition.startTransition(250);
                        } else {
                            Drawable drawable = GuestCloudMusicListFragment.this.headerTranslator.wrapDrawable(RoundedDrawable.fromBitmap(source)
                                    .setCornerRadius(GuestCloudMusicListFragment.this.getResources()
                                    .getDimension(com.zaltatro.android.child.R.dimen.a3m)));
                            GuestCloudMusicListFragment.this.headImgView.setImg(drawable);
                        }
                    }
                }
            }
        });
    }

    private void showEmptyView() {
        // Hides every other state, leaves edit mode and shows the common empty view with the title
        // style reset.
        isEmptyState = true;
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        if (getEditModeDelegate().isEditMode()) {
            getEditModeDelegate().exitEditMode();
        }
        commonEmptyView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        stickyHeaderLayout.setVisibility(View.GONE);
        getTitleDelegate().resetStyle();
    }

    private void showLoadFailed() {
        // Any failure ends the load-in-progress flag so scrolling can retry.
        isEmptyState = true;
        isLoadingMore = false;
        // Only a first-page failure replaces the whole page; later pages change the footer into a
        // retry control.
        if (pageIndex == 1) {
            // A deleted list shows the empty view with a fixed deleted text instead of the retry
            // button.
            if (isPlaylistDeleted) {
                showEmptyView();
                ((TextView) commonEmptyView.findViewById(com.zaltatro.android.child.R.id.dgt))
                        .setText("该歌单已被删除");
                return;
            }
            errorView.setVisibility(View.VISIBLE);
            commonEmptyView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            stickyHeaderLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            getTitleDelegate().resetStyle();
        } else {
            loadingIndicator.setVisibility(View.GONE);
            loadingText.setText("加载失败，点击重试");
            // The footer becomes clickable to retry the next page.
            loadingFooterView.setOnClickListener(new View.OnClickListener() {
                public void retry(View view) {
                    // The listener removes itself first so a second tap cannot start another
                    // request.
                    GuestCloudMusicListFragment.this.loadingFooterView.setOnClickListener(null);
                    if (!DisplayUtils.isNetworkAvailable(GuestCloudMusicListFragment.this.getApplicationContext())) {
                        GuestCloudMusicListFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                        return;
                    }
                    // Retrying requires a network and online mode before the page is requested
                    // again.
                    if (!EnvironmentHelper.isOnlineMode()) {
                        DisplayUtils.showOfflineModeDialog(GuestCloudMusicListFragment.this.getActivity());
                        return;
                    }
                    GuestCloudMusicListFragment.this.loadNextPage(0, 0);
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().collectClick(view);
                    } catch (Throwable e) {}
                    retry(view);
                }
            });
        }
    }

    /**
     * Shows the list area and hides the other states; with no songs it switches to the empty view
     * instead.
     */
    private void showContent() {
        stickyHeaderLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        commonEmptyView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        hideHeaderBarButtons();
        hideSlideBarButtons();
        // After the first page the locate control is reset to the loaded songs.
        if (pageIndex == 2) {
            getLocationViewDeleagate().resetLocation(this.songs);
        }
        List<KGMusicForUI> currentSongs = this.songs;
        if (currentSongs != null && currentSongs.size() != 0) {
            isEmptyState = false;
            // A non-empty list resets the title to fully clear.
            headerAlpha.setValue(0.0F);
        } else {
            showEmptyView();
        }
    }

    /**
     * Hides content, error, empty views and the sticky bar, and shows the loading layout.
     */
    private void showLoading() {
        emptyLayout.setVisibility(View.GONE);
        commonEmptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        stickyHeaderLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the standard song menu used for each row.
     */
    public Menu createMenu() {
        return DisplayUtils.createSongMenu(getContext());
    }

    private void enterEditMode() {
        turnToEditMode();
    }

    /**
     * Hides the top bars, passes list details to the edit-mode delegate, enters edit mode on the
     * adapter and marks selection as active in EnvManager.
     */
    @Override
    public void turnToEditMode() {
        getView().findViewById(com.zaltatro.android.child.R.id.xr).setVisibility(View.GONE);
        getLocationViewDeleagate().hide();
        getEditModeDelegate().setPlaylistId((long) playlistId);
        getEditModeDelegate().setSourceType(4);
        getEditModeDelegate().setPlaylistName(playlistName);
        getEditModeDelegate().setSourcePath(getSourcePath());
        getEditModeDelegate().enterEditMode(songAdapter, getKGPullListDelegate().getSlideListView());
        songAdapter.setEditMode(true);
        stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xr).setVisibility(View.GONE);
        stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xn).setVisibility(View.VISIBLE);
        EnvManager.setSeleteIsUseID(true);
    }

    /**
     * Requests one page for this owner and list; returns null when userId or playlistId is 0, or
     * the reply is missing or not status 144.
     */
    private List<SongWrapper> loadSongs(int page) {
        int currentUserId = userId;
        List<SongWrapper> infos = null;
        if (currentUserId != 0) {
            int currentPlaylistId = this.playlistId;
            if (currentPlaylistId != 0) {
                // The list type and source path go with the request along with the page number.
                GuestSongListResult result = GuestSongListProtocol.request(currentUserId, currentPlaylistId, listType, getSourcePath(),
                        page);
                if (result != null && result.getStatus() == 144) {
                    infos = new ArrayList<>();
                    ArrayList cloudInfos = result.getSongs();
                    if (cloudInfos != null) {
                        List collectionInfos = new ArrayList<>();
                        for (int i = 0; i < cloudInfos.size(); i++) {
                            // Each song's source gets the guest suffix and pageSource 1012,
                            // matching fillListInfo.
                            SongWrapper songWrapper = new SongWrapper((CloudSongInfo) cloudInfos.get(i),
                                    getSourcePath() + "$%&客态");
                            songWrapper.getMusic().pageSource = 1012;
                            infos.add(songWrapper);
                            collectionInfos.add(songWrapper.getMusic());
                        }
                    }
                    // The total comes from every successful reply, so it tracks server changes
                    // while paging.
                    totalSongCount = result.getTotalCount();
                    if (needSyncRecount) {
                        needSyncRecount = false;
                        PlaylistHelper.reportCount(globalCollectionId, getSourcePath(), totalSongCount);
                    }
                    // Only the first page posts the count event with list and owner ids.
                    if (pageIndex == 1) {
                        EventBus.getDefault().post(new GuestListCountEvent(totalSongCount, this.playlistId, userId));
                    }
                    // The page number moves forward only on success, so a failed page is requested
                    // again on retry.
                    pageIndex++;
                }
                // Status 30203 marks the list as deleted for showLoadFailed.
                if (result != null && result.getStatus() == 30203) {
                    isPlaylistDeleted = true;
                }
            }
        }
        return infos;
    }

    /**
     * Stamps a song with this list's ids, type, source, name, owner and picture so later play,
     * share and save calls know where it came from.
     */
    private void fillListInfo(KGMusicForUI song) {
        song.setPlaylistId(playlistId);
        song.setListUserId(listUserId);
        song.setCreateListId(createListId);
        song.setCloudListId(cloudListId);
        song.setListType(listType);
        song.setListSource(listSource);
        song.setListName(playlistName);
        song.setListUserName(listUserName);
        song.setListUserPic(userPixPath);
        song.pageSource = 1012;
    }

    private boolean isFromLinkSource() {
        String from = getArguments().getString("from");
        // Only an exact "linksource" from argument enables the last locate flag.
        return !TextUtils.isEmpty(from) && from.equals("linksource");
    }

    /**
     * Enables delegates in dependency order: play mode, title and pull list before the base setup,
     * then header views, header animators, song source and edit mode.
     */
    public void initDelegates() {
        if (playModeEnabled) {
            enablePlayModeDelegate();
            getPlayModeDelegate().init();
        }
        enableTitleDelegate(null);
        getTitleDelegate().init();
        getTitleDelegate().setRightViewVisibility(8);
        // The pull-list delegate gets the row listener before the base class sets up delegates.
        enableKGPullListDelegate(itemActionListener);
        super.initDelegates();
        getListDelegate().setup();
        // Header views come before animators because initHeaderAnimators reads headImgView created
        // by createHeaderView.
        initHeaderViews();
        initHeaderAnimators();
        enableSongSourceDelegate();
        getSongSourceDelegate().init();
        enableEditModeDelegate(new EditModeCallback() {
            @Override
            public void onExitEditMode() {
                // Leaving edit mode restores the top bars, unchecks select-all, resets slid rows,
                // turns off adapter edit mode and the selection flag, and shows the locate control
                // if hidden.
                GuestCloudMusicListFragment.this.getView().findViewById(com.zaltatro.android.child.R.id.xr)
                        .setVisibility(View.VISIBLE);
                if (GuestCloudMusicListFragment.this.stickyHeaderLayout != null) {
                    GuestCloudMusicListFragment.this.stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xr).setVisibility(View.VISIBLE);
                    GuestCloudMusicListFragment.this.stickyHeaderLayout.findViewById(com.zaltatro.android.child.R.id.xn).setVisibility(View.GONE);
                    GuestCloudMusicListFragment.this.selectAllCheckBox.setChecked(false);
                }
                if (GuestCloudMusicListFragment.this.getKGPullListDelegate() != null
                        && GuestCloudMusicListFragment.this.getKGPullListDelegate().getSlideListView() != null) {
                    GuestCloudMusicListFragment.this.getKGPullListDelegate().getSlideListView().resetItems();
                }
                GuestCloudMusicListFragment.this.songAdapter.setEditMode(false);
                EnvManager.setSeleteIsUseID(false);
                if (GuestCloudMusicListFragment.this.getLocationViewDeleagate() != null
                        && GuestCloudMusicListFragment.this.getLocationViewDeleagate().isHidden()) {
                    GuestCloudMusicListFragment.this.getLocationViewDeleagate().show();
                }
            }

            @Override
            public void onSelectAllChanged(boolean checked) {
                // Select-all state in the delegate is mirrored on the sticky checkbox.
                GuestCloudMusicListFragment.this.selectAllCheckBox.setChecked(checked);
            }

            @Override
            public void onSelectionChanged() {
                GuestCloudMusicListFragment.this.selectAllCheckBox.setChecked(GuestCloudMusicListFragment.this.getEditModeDelegate()
                        .isAllSelected());
            }

            @Override
            public void onTitleChanged(String title) {
                // The edit title shows the delegate's selection text.
                GuestCloudMusicListFragment.this.editTitleText.setText(title);
            }
        });
        getEditModeDelegate().init();
    }

    public void initHeaderViews() {
        // The cover header is added as the slide header and the header container as a normal
        // header after it.
        headerView = createHeaderView();
        getKGPullListDelegate().getSlideListView().addSlideHeaderView(headerView, null, false);
        // Inflated without a parent; its controls are found inside it here and in initViews.
        headerContainer = getContext().getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.ahz, null);
        stickyTopContainer = headerContainer.findViewById(com.zaltatro.android.child.R.id.xr);
        stickyBottomContainer = headerContainer.findViewById(com.zaltatro.android.child.R.id.xn);
        View myChatGroup = headerContainer.findViewById(com.zaltatro.android.child.R.id.c6v);
        myChatGroup.setVisibility(View.VISIBLE);
        myChatGroup.setOnClickListener(this);
        // The update bar starts hidden and forwards clicks to this fragment.
        playlistUpdateView = headerContainer.findViewById(com.zaltatro.android.child.R.id.cun);
        playlistUpdateView.setVisibility(View.GONE);
        playlistUpdateView.setOnClickListener(this);
        getKGPullListDelegate().getSlideListView().addHeaderView(headerContainer, null, false);
        // The default slide header height is top inset plus 219 dp, the same height coverHeightPx
        // uses.
        getKGPullListDelegate().getSlideListView()
                .setDefaultSlideHeaderViewHeight(DisplayUtils.getTopInset() + DisplayUtils.dip2px(KGApplication.getContext(), 219.0F));
    }

    /**
     * Sets up the header animations from the cover height and title bar height.
     */
    private void initHeaderAnimators() {
        int titleBarHeight = HeaderOffsetHelper.getTitleBarHeight();
        int colorLimit = getResources()
                .getDimensionPixelSize(com.zaltatro.common.R.dimen.new_special_title_change_color_limit);
        int headerSize = DisplayUtils.getTopInset() + DisplayUtils.dip2px(KGApplication.getContext(), 219.0F);
        titleChangeColorLimit = colorLimit;
        coverHeightPx = headerSize;
        View coverView = findViewById(com.zaltatro.android.child.R.id.dn4);
        // With a 729 px header and a 150 px title bar the cover moves over 579 px.
        headerTranslator.setRange(headerSize - titleBarHeight);
        headerTranslator.setTargetView(coverView);
        // The cover image fades as the header scrolls.
        headerTranslator.setFadeView(headImgView.getChildAt(0));
        headerTranslator.setEffect(new ScaleEffect());
        // The title alpha covers the header minus the color limit and title bar, so it is fully
        // opaque before the header leaves.
        headerAlpha.setRange(headerSize - colorLimit - titleBarHeight);
        headerAlpha.setFadeView(getTitleDelegate().getTitleBar());
    }

    /**
     * Builds the cover header: sizes the cover area, wires play, download, fav and creator
     * controls, and fills the creator labels from listSource and listUserName.
     */
    public View createHeaderView() {
        getKGPullListDelegate().getSlideListView().setSlideHeaderViewMoveDownType(2);
        headerBar = ((LayoutInflater) getContext().getSystemService("layout_inflater"))
                .inflate(com.zaltatro.android.child.R.layout.arf, null);
        // Full width, top inset plus 219 dp tall; the dn5 area is inset plus 15 dp and the dn4
        // area 204 dp.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1,
                DisplayUtils.getTopInset() + DisplayUtils.dip2px(KGApplication.getContext(), 219.0F));
        headerBar.setLayoutParams(params);
        ((RelativeLayout.LayoutParams) headerBar.findViewById(com.zaltatro.android.child.R.id.dn5).getLayoutParams()).height = DisplayUtils.getTopInset()
                + DisplayUtils.dp2px(15.0F);
        ((RelativeLayout.LayoutParams) headerBar.findViewById(com.zaltatro.android.child.R.id.dn4).getLayoutParams()).height = DisplayUtils.dp2px(204.0F);
        listCountText = (TextView) headerBar.findViewById(com.zaltatro.android.child.R.id.ctq);
        headerBar.findViewById(com.zaltatro.android.child.R.id.hf).setOnClickListener(this);
        headerBar.findViewById(com.zaltatro.android.child.R.id.he).setOnClickListener(this);
        favIconBtn = (SkinBasicTransIconBtn) headerBar.findViewById(com.zaltatro.android.child.R.id.h9);
        favIconBtn.setVisibility(View.VISIBLE);
        headerBar.findViewById(com.zaltatro.android.child.R.id.hg).setOnClickListener(this);
        // The hd view is disabled and hidden.
        View downloadBtn = headerBar.findViewById(com.zaltatro.android.child.R.id.hd);
        downloadBtn.setEnabled(false);
        downloadBtn.setClickable(false);
        downloadBtn.setVisibility(View.GONE);
        ((ImageView) headerBar.findViewById(com.zaltatro.android.child.R.id.h5)).setColorFilter(-1);
        // The play count button later shows the count from UI message 19.
        playCountBtn = (LayBtnTextView) headerBar.findViewById(com.zaltatro.android.child.R.id.hk);
        ((TextView) headerBar.findViewById(com.zaltatro.android.child.R.id.hl)).setText("收藏");
        headImgView = (HeadImgView) headerBar.findViewById(com.zaltatro.android.child.R.id.rg);
        // The cover image is 124 dp square.
        headImgView.setImgSize(DisplayUtils.dp2px(124.0F), DisplayUtils.dp2px(124.0F));
        RoundedDrawable drawable;
        // The fav list starts with the e_b cover and every other list with b82, both with the a3m
        // corner radius.
        if (isMyFavList()) {
            drawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getResources()
                    .getDrawable(com.zaltatro.android.child.R.drawable.e_b));
        } else {
            drawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getResources()
                    .getDrawable(com.zaltatro.android.child.R.drawable.b82));
        }
        drawable.setCornerRadius(getResources().getDimension(com.zaltatro.android.child.R.dimen.a3m));
        headImgView.getmImgView().setImageDrawable(drawable);
        sourceLabelText = (TextView) headerBar.findViewById(com.zaltatro.android.child.R.id.cup);
        sourceClickView = headerBar.findViewById(com.zaltatro.android.child.R.id.cts);
        creatorNameText = (TextView) headerBar.findViewById(com.zaltatro.android.child.R.id.e6l);
        titleText = (TextView) headerBar.findViewById(com.zaltatro.android.child.R.id.hna);
        titleText.setVisibility(View.VISIBLE);
        titleText.setOnClickListener(headerClickListener);
        headImgView.setOnClickListener(headerClickListener);
        // Albums label the creator as singer with a singer placeholder; lists use the from label
        // with a user placeholder.
        if (listSource == 2) {
            if (KGLog.DEBUG) {
                KGLog.debug("BLUE-MyCloudMusicListFragment", "this is a album -- " + getClass().getName());
            }
            sourceLabelText.setText(getActivity().getResources().getString(com.zaltatro.common.R.string.kg_detail_singer));
            creatorNameText.setText(!TextUtils.isEmpty(listUserName) ? listUserName : unknownSingerName);
        } else {
            if (KGLog.DEBUG) {
                KGLog.debug("BLUE-MyCloudMusicListFragment", "this is a gedan -- " + getClass().getName());
            }
            sourceLabelText.setText(getActivity().getResources().getString(com.zaltatro.common.R.string.kg_detail_from));
            creatorNameText.setText(!TextUtils.isEmpty(listUserName) ? listUserName : unknownUserName);
        }
        // An empty name or the literal text "null" hides both creator labels.
        if (TextUtils.isEmpty(listUserName) || "null".equals(listUserName)) {
            creatorNameText.setVisibility(View.GONE);
            sourceLabelText.setVisibility(View.GONE);
        }
        sourceClickView.setOnClickListener(this);
        return headerBar;
    }

    /**
     * The fav list is recognised only by its exact name.
     */
    private boolean isMyFavList() {
        return "我喜欢".equals(playlistName);
    }

    /**
     * More pages exist only when the adapter has rows, the total exceeds them, the page before was
     * full and hasMore holds. Example: 100 rows, total 250, pageIndex 2: 100 ≥ 100 is true; after
     * page three, 250 rows equals the total and it returns false.
     */
    private boolean hasMoreSongs() {
        // each page holds 100 songs
        if (songAdapter.getCount() > 0 && totalSongCount > songAdapter.getCount() && songAdapter.getCount() >= (pageIndex - 1) * 100 && hasMore) {
            // Also tells the locate control whether more rows may come.
            getLocationViewDeleagate().setHasMore(true);
            return true;
        }
        getLocationViewDeleagate().setHasMore(false);
        return false;
    }

    protected View createLoadingFooter() {
        // Inflated against the list view without attaching; the caller adds it as the footer.
        loadingFooterView = getContext().getLayoutInflater()
                .inflate(com.zaltatro.common.R.layout.common_loading_layout2, getListDelegate().getListView(), false);
        loadingIndicator = loadingFooterView.findViewById(com.zaltatro.android.child.R.id.dbf);
        loadingText = (TextView) loadingFooterView.findViewById(com.zaltatro.android.child.R.id.czz);
        return loadingFooterView;
    }

    private void showSongCountFooter() {
        isLoadingMore = false;
        // Shows the server total, for example 250, in the footer text and stops the loading
        // indicator.
        String countText = String.format("共有%1$d首歌", Integer.valueOf(totalSongCount));
        loadingIndicator.setVisibility(View.GONE);
        loadingText.setText(countText);
    }

    /**
     * Shows the same total in the header count text.
     */
    private void showSongCount() {
        listCountText.setVisibility(View.VISIBLE);
        String countText = String.format("共有%1$d首歌", Integer.valueOf(totalSongCount));
        listCountText.setText(countText);
    }

    /**
     * Shows the footer spinner, marks a load in progress and queues background code 3; arg1 1
     * chains loads to the end and arg2 names the action to run then.
     */
    protected void loadNextPage(int arg1, int arg2) {
        isLoadingMore = true;
        loadingFooterView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingText.setText(com.zaltatro.android.child.R.string.aqy);
        // A queued page request is dropped first so only one page request is pending at a time.
        fragmentHandler.removeMessages(3);
        fragmentHandler.obtainMessage(3, arg1, arg2).sendToTarget();
    }

    /**
     * Replaces any queued copy of the code; before the handler exists the call does nothing.
     */
    private void sendBackgroundMessage(int what) {
        FragmentHandler handler = fragmentHandler;
        if (handler != null) {
            handler.removeMessages(what);
            fragmentHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Same replace-then-send rule on the UI handler.
     */
    private void sendUiMessage(int what) {
        UiHandler handler = this.uiHandler;
        if (handler != null) {
            handler.removeMessages(what);
            this.uiHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Replaces a queued message of this code and sends the object with it.
     */
    private void sendUiObjectMessage(int what, Object obj) {
        UiHandler handler = this.uiHandler;
        if (handler != null) {
            handler.removeMessages(what);
            this.uiHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * Replaces a queued message of this code and sends the object plus the two arguments.
     */
    private void sendUiMessageWithArgs(int what, Object obj, int arg1, int arg2) {
        UiHandler handler = this.uiHandler;
        if (handler != null) {
            handler.removeMessages(what);
            this.uiHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        isFragmentShown = false;
        // Any open progress dialog is closed when the page stops.
        ProgressHelper progress = progressView;
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onFragmentRestart() {
        super.onFragmentRestart();
        // Returning to the page reloads the cover through UI message 4.
        sendUiMessage(4);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Dark status bar mode is turned off only when both resume flags are true.
        isFragmentResumed = true;
        if (isFragmentResumed && isResumed) {
            StatusBarUtil.setDarkMode(getActivity().getWindow(), false);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isFragmentResumed = false;
        // Pausing restores the skin's status bar style.
        StatusBarUtil.setDarkMode(getActivity().getWindow(), SkinConfig.isDarkStatusBar());
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isFragmentResumed && isResumed) {
            StatusBarUtil.setDarkMode(getActivity().getWindow(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        StatusBarUtil.setDarkMode(getActivity().getWindow(), SkinConfig.isDarkStatusBar());
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        PlaylistSongAdapter adapter = this.songAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A negative alpha counts as fully opaque, so the title background is set from 0 to 255.
        getTitleDelegate().setBackgroundAlpha((int) ((headerAlpha.getValue() < 0.0F ? 1.0F : headerAlpha.getValue()) * 255.0F));
        // Rebuilds the header from the last cover for the new skin.
        updateCover(coverBitmap);
    }

    @Override
    public String getSourcePath() {
        // History entry takes precedence, then a special entity with source type 1, then a queue
        // entry; otherwise the plain personal-center path is used.
        if (fromHistory) {
            return "/最近播放/歌单/他人歌单/" + playlistName;
        }
        GuestSpecialListEntity entity = this.specialEntity;
        if (entity != null && entity.getSpecialId() != 0L && this.specialEntity.getSourceType() == 1) {
            return "/个人中心/自建歌单/" + playlistName + ";" + this.specialEntity.getSpecialId();
        }
        if (fromQueue) {
            return "/播放队列跳转/歌单/" + playlistName;
        }
        return "/个人中心/自建歌单";
    }

    public void onEventMainThread(UserNameChangeEvent event) {
        // Only a rename of this owner to a different name updates the creator label.
        if (event.getUserId() == listUserId && !TextUtils.equals(listUserName, event.getNickName())) {
            listUserName = event.getNickName();
            creatorNameText.setText(listUserName);
        }
    }

    /**
     * Songs from this page are identified by the same name used when collecting.
     */
    @Override
    public String getCloudIdentifySourceName() {
        return getCollectName();
    }

    /**
     * Keeps the cover, cancels the previous build, makes the head, bar and title bitmaps on an io
     * thread and applies them on the main thread with the cover image.
     */
    public void updateCover(final Bitmap bitmap) {
        this.coverBitmap = bitmap;
        RxUtils.unsubscribe(headImgSubscription);
        // Screen size is read on the calling thread and captured for the worker.
        final int screenW = ScreenUtils.getScreenWidth(getContext());
        final int screenH = ScreenUtils.getScreenHeight(getContext());
        headImgSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return createHeadBitmaps(o);
            }

            public SpecialHeadView.HeadBitmaps createHeadBitmaps(Object o) {
                // The factory gets the cover metrics from initArguments plus the last blur, which
                // it may reuse.
                return HeadBitmapFactory.create(GuestCloudMusicListFragment.this.getContext(), screenW, screenH,
                        GuestCloudMusicListFragment.this.coverHeight, GuestCloudMusicListFragment.this.minHeaderHeight,
                        GuestCloudMusicListFragment.this.statusBarHeight, GuestCloudMusicListFragment.this.coverBitmap,
                        GuestCloudMusicListFragment.this.blurredCoverBitmap, false);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                showHeadBitmaps((SpecialHeadView.HeadBitmaps) o);
            }

            public void showHeadBitmaps(SpecialHeadView.HeadBitmaps result) {
                if (result != null) {
                    // The new blur is stored for the next call.
                    GuestCloudMusicListFragment.this.blurredCoverBitmap = result.blurBitmap;
                    if (BitmapUtil.isAvailable(result.headBitmap)) {
                        // Custom skins reset the head background before the new head image
                        // replaces it.
                        if (SkinConfig.isCustomSkin()) {
                            GuestCloudMusicListFragment.this.initHeadBackground();
                        }
                        GuestCloudMusicListFragment.this.headBgView.setImageDrawable(new BitmapDrawable(result.headBitmap));
                    }
                    if (BitmapUtil.isAvailable(result.barBitmap)) {
                        Drawable drawable = new BitmapDrawable(result.barBitmap);
                        // The same bar drawable is set on five sticky views; with blur-enabled
                        // custom skins it follows the title alpha.
                        if (SkinConfig.isCustomSkin() && SettingsManager.getInstance().isSkinBlurEnabled()) {
                            drawable.setAlpha((int) (GuestCloudMusicListFragment.this.headerAlpha.getValue() * 255.0F));
                        }
                        GuestCloudMusicListFragment.this.stickyTopContainer.setBackgroundDrawable(drawable);
                        GuestCloudMusicListFragment.this.stickyHeaderLayout.setBackgroundDrawable(drawable);
                        GuestCloudMusicListFragment.this.stickyBottomContainer.setBackgroundDrawable(drawable);
                        GuestCloudMusicListFragment.this.stickyTopView.setBackgroundDrawable(drawable);
                        GuestCloudMusicListFragment.this.stickyBottomView.setBackgroundDrawable(drawable);
                        if (GuestCloudMusicListFragment.this.stickyHeaderLayout.getVisibility() == View.VISIBLE) {
                            GuestCloudMusicListFragment.this.stickyHeaderLayout.refreshBlurBackground();
                        }
                    }
                    // The title background follows the current header alpha and is skipped while
                    // the empty view is shown.
                    if (!GuestCloudMusicListFragment.this.isEmptyState && BitmapUtil.isAvailable(result.titleBitmap)) {
                        Drawable drawable = new BitmapDrawable(result.titleBitmap);
                        drawable.setAlpha((int) (GuestCloudMusicListFragment.this.headerAlpha.getValue() * 255.0F));
                        GuestCloudMusicListFragment.this.getTitleDelegate().setBackground(drawable);
                    }
                    Bitmap cover = bitmap;
                    // The fav list and recycled covers keep the current cover image.
                    if (cover != null && !cover.isRecycled() && !GuestCloudMusicListFragment.this.isMyFavList()) {
                        if (GuestCloudMusicListFragment.this.headImgView.getmImgView().getDrawable() != null
                                && GuestCloudMusicListFragment.this.headImgView.getmImgView().getDrawable() instanceof RoundedDrawable) {
                            Bitmap source = bitmap;
                            // The cover is scaled to a square of its shorter side, for example 400
                            // by 300 becomes 300 by 300, and cross-fades from the old rounded
                            // drawable over 250 ms.
                            RoundedDrawable coverDrawable = RoundedDrawable.fromBitmap(Bitmap.createScaledBitmap(source,
                                    Math.min(source.getWidth(), bitmap.getHeight()),
                                    Math.min(bitmap.getWidth(), bitmap.getHeight()), true));
                            coverDrawable.setCornerRadius(GuestCloudMusicListFragment.this.getResources()
                                    .getDimension(com.zaltatro.android.child.R.dimen.a3m));
                            RoundedDrawable oldDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(GuestCloudMusicListFragment.this.headImgView.getmImgView()
                                    .getDrawable());
                            oldDrawable.setCornerRadius(GuestCloudMusicListFragment.this.getResources()
                                    .getDimension(com.zaltatro.android.child.R.dimen.a3m));
                            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{oldDrawable, coverDrawable});
                            GuestCloudMusicListFragment.this.headImgView.setImg(transition);
                            transition.startTransition(250);
                        } else {
                            RoundedDrawable coverDrawable = RoundedDrawable.fromBitmap(bitmap)
                                    .setCornerRadius(GuestCloudMusicListFragment.this.getResources()
                                    .getDimension(com.zaltatro.android.child.R.dimen.a3m));
                            GuestCloudMusicListFragment.this.headImgView.setImg(coverDrawable);
                        }
                    }
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            // Errors from the header build are dropped without a message.
            public void onError(Throwable e) {}
        });
    }

    /**
     * A third pull-up entry shows the plain list title; otherwise non-zero list types show the
     * collected title and type 0 the self-made title.
     */
    private String getTitleText() {
        if (isFromThirdPullUp) {
            return "歌单";
        }
        if (listType != 0) {
            return "收藏歌单";
        }
        return "自建歌单";
    }

    public long getListUserId() {
        return listUserId;
    }

    /**
     * Page number 87 identifies this screen to the base class.
     */
    @Override
    public int getThisPage() {
        return 87;
    }

    @Override
    public void onClick(View view) {
        // Click collection errors are swallowed before dispatching by id.
        try {
            DataCollector.getInstance().collectClick(view);
        } catch (Throwable e) {}
        handleClick(view);
    }

    /**
     * Runs UI codes on the main thread; the weak reference and isAlive check drop messages once
     * the fragment is gone or no longer alive.
     */
    private static class UiHandler extends MainThreadHandler {
        private WeakReference<GuestCloudMusicListFragment> fragmentRef;

        public UiHandler(GuestCloudMusicListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WeakReference<GuestCloudMusicListFragment> ref = fragmentRef;
            if (ref != null && ref.get() != null && fragmentRef.get().isAlive()) {
                fragmentRef.get().handleUiMessage(msg);
            }
        }
    }

    /**
     * Holds the fragment weakly and runs background codes on the looper passed in, which
     * onActivityCreated takes from getWorkLooper; messages for a dead fragment are dropped.
     */
    private static class FragmentHandler extends MainThreadHandler {
        private WeakReference<GuestCloudMusicListFragment> fragmentRef;

        public FragmentHandler(GuestCloudMusicListFragment fragment, Looper looper) {
            // The looper given here decides which thread handleBackgroundMessage runs on.
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WeakReference<GuestCloudMusicListFragment> ref = fragmentRef;
            if (ref != null && ref.get() != null && fragmentRef.get().isAlive()) {
                fragmentRef.get().handleBackgroundMessage(msg);
            }
        }
    }
}
