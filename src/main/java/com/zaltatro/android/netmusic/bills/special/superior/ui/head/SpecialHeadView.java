/*
 * Builds and drives the header of a playlist detail page. It inflates the head layout, wires every
 * clickable view to one click handler, and cuts blurred background strips from the cover or the
 * skin bitmap. bindHeadData and bindFullData fill the views from the owning fragment and start the
 * cover load. That load stores coverBitmap and calls refreshBackgroundImages, which builds
 * HeadBitmaps on an io thread and applies them on the main thread. loadHeadCounts zips three
 * network lookups into one long[3] for the buttons. The constructor registers with EventBus, and
 * onDestroyView unregisters and drops the bitmaps.
 */
package com.zaltatro.android.netmusic.bills.special.superior.ui.head;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.event.CommentCountEvent;
import com.zaltatro.android.app.dialog.LoginDialog;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.entity.GlobalCollectionIdUtil;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.FollowHelper;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.PlayAnimHelper;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.scroll.effect.AlphaEffect;
import com.zaltatro.android.common.widget.scroll.effect.TranslateEffect;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.comment.entity.CommentCountInfo;
import com.zaltatro.android.netmusic.bills.comment.protocol.CommentCountProtocol;
import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;
import com.zaltatro.android.netmusic.bills.special.collect.presenter.CollectUserPresenter;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.CollectUserProtocol;
import com.zaltatro.android.netmusic.bills.special.collect.view.CollectUserCallback;
import com.zaltatro.android.netmusic.bills.special.collect.view.SpecialCollectUserFragment;
import com.zaltatro.android.netmusic.bills.special.superior.callback.HeadBitmapListener;
import com.zaltatro.android.netmusic.bills.special.superior.event.CollectUsersEvent;
import com.zaltatro.android.netmusic.bills.special.superior.event.PlaylistListenCountEvent;
import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.ui.SpecialDetailSongPresenter;
import com.zaltatro.android.netmusic.bills.special.superior.util.SpecialBitmapUtil;
import com.zaltatro.android.netmusic.bills.special.superior.widget.AllCreationHeadView;
import com.zaltatro.android.netmusic.bills.special.superior.widget.FollowTextView;
import com.zaltatro.android.netmusic.bills.special.superior.widget.SpecialFunctionTextView;
import com.zaltatro.android.netmusic.bills.util.BillsCountFormat;
import com.zaltatro.android.netmusic.discovery.flow.zone.FlowUtils;
import com.zaltatro.android.netmusic.search.SearchStateHolder;
import com.zaltatro.android.rxutil.RxSubscriptionHelper;
import com.zaltatro.android.stat.playlist.PlaylistCollectReporter;
import com.zaltatro.android.userCenter.protocol.FavOtherPlaylistProtocol;
import com.zaltatro.android.userCenter.protocol.FavStatusProtocol;
import com.zaltatro.android.userCenter.protocol.ListenCountProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.entity.MsgUserInfo;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.PermissionAction;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.mode.PlayMode;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.bean.SkinBitmapResult;
import com.zaltatro.common.skinpro.entity.SkinBitmapType;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinConfig;
import com.zaltatro.common.statistics.reporter.EventStatistics;
import com.zaltatro.common.statistics.trace.FollowTrace;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.useraccount.app.LoginSource;
import com.zaltatro.common.userCenter.FollowResponse;
import com.zaltatro.common.userCenter.FollowStateEvent;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.PlaylistTagView;
import com.zaltatro.fanxing.core.common.utils.FxNumberUtil;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenBarView;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.musicfees.utils.FeeTagUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavUploader;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncTrigger;
import com.zaltatro.framework.service.PlayTraceKeys;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.setting.preferences.FavRecordSetting;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.FavPlaylistTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceSourceHelper;
import com.zaltatro.glide.CircleTransformation;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for every head view, as the share callback (host context and share
 * click) and as the receiver of CollectUserPresenter results. Most state lives in plain fields
 * that are touched on the main thread, except isColorReady and the bitmap fields, which the
 * background pass in refreshBackgroundImages also writes.
 */
public class SpecialHeadView implements View.OnClickListener, FragmentMenuDelegate.ShareCallback, CollectUserCallback {

    /**
     * Receives two images: the radius-50 blur started in loadCover, and the radius-25 blurred head
     * strip from applyBitmaps, whichever arrives last.
     */
    protected ImageView blurBackgroundView;

    /**
     * Set once a page of collecting users reports isEnd; onSelfUncollected reloads the list only
     * while this is still false.
     */
    private boolean hasLoadedUsers;

    /**
     * Status bar height in px; it is part of headerHeight and is subtracted again to get the
     * scroll range.
     */
    protected int statusBarHeight;

    /**
     * Remembered by setDownloadEnabled so updatePlayButtons can restore the download button after
     * edit mode, and checked again by the download click itself.
     */
    private boolean canDownload = false;

    /**
     * Host page supplying playlist data, the views outside the head, navigation and tips; nearly
     * every method reads from it.
     */
    protected BaseSpecialDetailFragment fragment;

    protected int screenWidth;

    /**
     * While true, loadCover ignores its URL and uses the bundled favourite icon as the cover
     * bitmap.
     */
    private boolean isMyFavPlaylist = false;

    /**
     * 140dp plus the status bar, in px; used as the head view's layout height and, minus the
     * status bar, as the range of all three scroll helpers.
     */
    protected int headerHeight;

    /**
     * Created lazily in bindFullData; its presence is what stops the collecting users from being
     * requested a second time.
     */
    private CollectUserPresenter collectPresenter;

    /**
     * Height in px of the tab strip under the header; the background pass cuts this band below the
     * header part of the source bitmap.
     */
    protected int tabHeight;

    /**
     * Last cover bitmap from Glide or from the favourite icon resource; the background pass blurs
     * it and headListener receives it.
     */
    protected Bitmap coverBitmap;

    /**
     * The scroll strip from the last applied background pass.
     */
    protected Bitmap blurredBitmap;

    /**
     * Built once from coverBitmap by the background pass and reused by later passes while it is
     * not recycled; releaseBitmaps recycles it.
     */
    protected Bitmap blurCoverBitmap;

    /**
     * The running background pass; refreshBackgroundImages unsubscribes it before starting
     * another, so a stale pass does not overwrite a newer one.
     */
    protected Subscription colorSubscription;

    /**
     * Cleared at the start of each background pass and set by the worker just before it returns;
     * applyBitmaps touches the views only while it is true.
     */
    protected boolean isColorReady;

    /**
     * Pieces cut from the head background: the blurred head part, the tab strip,
     * the status bar strip and the rounded tab strip for the fee bar.
     */
    public static class HeadBitmaps {
        /**
         * The header part of the source bitmap, blurred with radius 25 before it is shown in
         * blurBackgroundView.
         */
        public Bitmap blurBitmap;

        public Bitmap spareBitmap;

        /**
         * Band of the source below the header part. With the default skin it is scaled to the
         * screen width by tabHeight, rounded and combined with the TAB colour; it then becomes
         * headerBackground's drawable.
         */
        public Bitmap scrollBitmap;

        /**
         * The rounded strip from before the colour overlay, handed to the fee bar so its top
         * corners match the tab strip.
         */
        public Bitmap feeBitmap;

        /**
         * A band one status bar high, taken from the top of the source or from just above the tab
         * band, depending on the skin.
         */
        public Bitmap headerBitmap;

        public Bitmap footerBitmap;

        public Bitmap statusBarBitmap;

        public Bitmap backgroundBitmap;

        public Bitmap titleBitmap;

        public Bitmap blurSource;

        public Bitmap headBitmap;

        public Bitmap barBitmap;
    }

    /** A list page's header cut from its cover: the cover itself, the bar strip and the title strip. */
    public static class BlurResult {
        public Bitmap coverBitmap;

        public Bitmap barBitmap;

        public Bitmap titleBitmap;
    }

    /**
     * When set, it receives blurCoverBitmap and coverBitmap after each background pass, including
     * passes whose bitmaps were not applied.
     */
    protected HeadBitmapListener headListener;

    /**
     * Starts as a dp value and is converted to px in place by initSizes. initSizes must run only
     * once, since a second run would scale the px value again.
     */
    private int collapseHeight = 54;

    /**
     * When true and no custom skin is active, applyBitmaps paints headerBackground with the TAB
     * colour instead of the computed strip.
     */
    private boolean useThemeColor;

    /**
     * The order is required. initViews sizes the head view with headerHeight from initSizes.
     * initScrollHelpers targets views that exist only after initViews has inflated the layout.
     * Events are registered last, once all views are found.
     */
    public SpecialHeadView(BaseSpecialDetailFragment fragment, boolean isReadOnly) {
        this.fragment = fragment;
        this.isReadOnly = isReadOnly;
        initSizes();
        initViews();
        initScrollHelpers();
        registerEventBus();
    }

    /**
     * The flag also steers every later loadCover call; the cover image is swapped here at once so
     * the default icon is not shown first.
     */
    public void setMyFavorite(boolean myFavPlaylist) {
        isMyFavPlaylist = myFavPlaylist;
        if (isMyFavPlaylist) {
            coverView.setImageResource(com.zaltatro.common.R.drawable.kg_new_playlist_my_fav_default_icon);
        }
    }

    /**
     * Subscribes the three onEventMainThread handlers below; the matching unregister is in
     * onDestroyView.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * For example, at density 3 with a 72px status bar, headerHeight is about 420 + 72 = 492px,
     * tabHeight is about 180px and collapseHeight becomes about 162px, so the scroll range is
     * 420px.
     */
    protected void initSizes() {
        statusBarHeight = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
        screenWidth = DisplayUtils.getScreenWidth(KGCommonApplication.getContext());
        headerHeight = DisplayUtils
                .dip2px(KGCommonApplication.getContext(), 140.0F) + statusBarHeight;

        tabHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 60.0F);

        collapseHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), (float) collapseHeight);
    }

    /**
     * After unregistering, events no longer reach views this object is dropping. releaseBitmaps
     * recycles only the blur cover it made itself.
     */
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        coverView = null;
        commentIcon = null;
        downloadIcon = null;
        releaseBitmaps();
    }

    /**
     * The isRecycled check lets the same bitmap be released twice without failing.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Moves the padding view by the scroll offset through a TranslateEffect over the header's
     * scroll range.
     */
    private HeaderOffsetHelper topScrollHelper = new HeaderOffsetHelper();

    /**
     * Fades the fragment's title bar through an AlphaEffect; bindFullData reads its scroll
     * position and applyBitmaps reads its progress.
     */
    protected HeaderOffsetHelper bottomScrollHelper = new HeaderOffsetHelper();

    /**
     * All three helpers share the range headerHeight - statusBarHeight, so each reaches its end
     * exactly when the header has slid fully under the status bar.
     */
    protected void initScrollHelpers() {
        View paddingView = findViewCompat(R.id.ifh);
        topScrollHelper.setScrollRange(headerHeight - statusBarHeight);
        topScrollHelper.setTarget(paddingView);
        topScrollHelper.setEffect(new TranslateEffect());

        bottomScrollHelper.setScrollRange(headerHeight - statusBarHeight);
        bottomScrollHelper.setEffect(new AlphaEffect());
        bottomScrollHelper.addTarget(fragment.getTitleDelegate().getTitleBar());

        skinScrollHelper = new HeaderOffsetHelper();
        skinScrollHelper.setScrollRange(headerHeight - statusBarHeight);
        skinScrollHelper.setEffect(new AlphaEffect());
        skinScrollHelper.addTarget(headerBackground);
    }

    /**
     * A negative offset means the header is scrolled past its range, so top and bottom are pinned
     * to the end. For example, with a range of 420, an offset of -1 is applied as 420. The skin
     * helper takes the raw offset, and only under an immersive custom skin.
     */
    public void setScrollOffset(int offset) {
        if (offset >= 0) {
            topScrollHelper.onScroll(offset);
            bottomScrollHelper.onScroll(offset);
        } else {
            topScrollHelper.onScroll(headerHeight - statusBarHeight);
            bottomScrollHelper.onScroll(headerHeight - statusBarHeight);
        }
        if (SkinConfig.isCustomSkin() && SettingsManager.getInstance().isSkinImmersive()) {
            skinScrollHelper.onScroll(offset);
        }
    }

    /**
     * Only SpecialDetailFragment has a content delegate; on any other host this returns null, so
     * callers check before use.
     */
    public SpecialDetailSongPresenter getDetailCallback() {
        return fragment instanceof SpecialDetailFragment
                ? ((SpecialDetailFragment) fragment).getContentDelegate() : null;
    }

    private View favoriteButton;

    private TextView favoriteText;

    private TextView favoriteCountText;

    /**
     * Pushes the local favourite list id from getFavoriteStatus to the fragment. The list counts
     * as favourited when the user is logged in and the fragment's local list id is positive or the
     * caller passes isFavorite. isUpdateCount moves the count one step toward the new state, e.g.
     * 10 becomes 11 after a collect. isFav changes only when a detail callback exists.
     */
    public void refreshFavState(boolean isUpdateCount, boolean isFavorite) {
        fragment.setFavListId(getFavoriteStatus());
        if (EnvironmentHelper.isLogin() && (fragment.getLocalFavListId() > 0 || isFavorite)) {
            if (isUpdateCount) {
                collectTotalCount += 1;
            }
            if (getDetailCallback() != null) {
                getDetailCallback().updateHeaderState(true, collectTotalCount);
                this.isFav = true;
            }
        } else {
            if (isUpdateCount) {
                collectTotalCount -= 1;
            }
            if (getDetailCallback() != null) {
                getDetailCallback().updateHeaderState(false, collectTotalCount);
                this.isFav = false;
            }
            // Only the not-favourited branch can fire a deferred favourite, through
            // refreshPendingState.
            refreshPendingState();
        }
        // The favourite button is optional in the layout. When it is present, its icon, text
        // colour, background and count visibility all follow isFav, and the count is hidden while
        // the list is favourited.
        if (favoriteText != null) {
            final Resources resources = getHostContext().getResources();
            favoriteText.setText(isFav
                    ? ""
                    : "");
            final Drawable drawable = resources.getDrawable(isFav
                    ? R.drawable.dkr : R.drawable.dks);
            favoriteIcon.setImageDrawable(drawable);
            favoriteText.setTextColor(resources.getColor(isFav
                    ? R.color.cs : com.zaltatro.task.sdk.R.color.white));
            favoriteCountText.setVisibility(isFav
                    ? View.GONE : View.VISIBLE);
            favoriteCountText.setText(FxNumberUtil.formatCount(collectTotalCount));
            favoriteButton
                    .setBackgroundResource(isFav
                            ? com.zaltatro.common.R.drawable.bg_common_btn_white_mid
                            : com.zaltatro.common.R.drawable.bg_common_btn_red_mid);
        }
    }

    /**
     * Passes keep on as isUpdateCount with isFavorite false, so the favourite state then comes
     * only from the login state and the local list id.
     */
    public void refreshFavStateKeepCount(boolean keep) {
        refreshFavState(keep, false);
    }

    /**
     * Runs a deferred favourite once the song list is non-empty and the list is not yet favourited
     * locally. The flag is cleared before onFavoriteClick because that call can lead back here
     * through refreshFavState, and a still-set flag would favourite again.
     */
    public void refreshPendingState() {
        List<KGMusicForUI> list = fragment.getSongList();
        if (list == null || list.size() < 1) {
            return;
        }
        if (EnvironmentHelper.isLogin() && fragment.getLocalFavListId() > 0) {
            return;
        }
        if (pendingRefresh) {
            pendingRefresh = false;
            onFavoriteClick(collectButton);
        }
    }

    /**
     * Returns the id of the local list holding this playlist as a favourite, or 0 when there is
     * none. Source type 3 looks up by the playlist's special id, and source type 5 by the global
     * collection id. Any other type looks up by owner, list id and source type.
     */
    private int getFavoriteStatus() {
        int type;
        if (fragment.getPlaylist() != null && fragment.getSourceType() == 3) {
            type = KGPlayListDao.getFavListIdBySpecialId(fragment.getPlaylist().getSpecialId());
        } else if (fragment.getSourceType() == 5 && !TextUtils.isEmpty(fragment.getGlobalCollectionId())) {
            final Playlist list = KGPlayListDao.getPlaylistByGlobalId(fragment.getGlobalCollectionId());
            if (list != null) {
                type = list.getListId();
            } else {
                type = 0;
            }
        } else {
            type = KGPlayListDao.getFavListId(fragment.getOwnerUserId(), fragment.getListId(), 2, fragment.getSourceType());
            if (KGLog.DEBUG) {
                KGLog.debug("SpecialHeadView", "checkListIsFav: " + type + " ----- userId:" + fragment.getOwnerUserId()
                        + "  listId:" + fragment.getListId()
                        + " source:"
                        + fragment.getSourceType());
            }
        }
        // Every branch falls back to a lookup by the fragment's special id when it found nothing;
        // an exception there is logged and the result stays 0.
        if (type == 0) {
            try {
                type = KGPlayListDao.getFavListIdBySpecialId(fragment.getSpecialId());
            } catch (Exception e) {
                KGLog.printException(e);
            }
        }
        return type;
    }

    /**
     * Fills the head from the basic fields before the full playlist arrives. The subtitle is only
     * shown here, never hidden. The background is first built from whatever cover bitmap is
     * already held; the cover load then starts only for a non-empty sized URL.
     */
    public void bindHeadData() {
        titleView.setText(fragment.getPlaylistName());
        Glide.with(fragment).load(fragment.getAvatarUrl())
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransformation(getHostContext())})
                .placeholder(R.drawable.dm6)
                .into(backgroundImage);
        creatorNameView.setText(fragment.getCreatorName());

        if (!TextUtils.isEmpty(fragment.getSubtitle())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText("" + fragment.getSubtitle());
        }
        refreshBackgroundImages();

        final String imageUrl = DisplayUtils
                .getImageUrl(getHostContext(), fragment.getCoverUrl(), 1, false);

        if (!NumberFormatUtils.isEmpty(imageUrl)) {
            loadCover(imageUrl);
        }
    }

    /**
     * The first call creates the presenter and requests the collecting users; later calls only
     * rebind the text, avatar, badge and cover.
     */
    public void bindFullData() {

        if (collectPresenter == null) {
            collectPresenter = new CollectUserPresenter(this);
            refreshCollectList();
        }

        backgroundImage.setVisibility(View.VISIBLE);
        titleView.setText(fragment.getPlaylistName());
        Glide.with(fragment).load(fragment.getAvatarUrl())
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransformation(getHostContext())})
                .placeholder(R.drawable.dm6)
                .into(backgroundImage);
        creatorNameView.setText(fragment.getCreatorName());

        // Checked because the title bar would otherwise keep its old title when a rebind happens
        // after the user has scrolled past half the range.
        if (bottomScrollHelper.getScrollY() > getHalfScrollHeight()) {
            fragment.getTitleDelegate().setTitle((CharSequence) fragment.getPlaylistName());
        }
        Playlist playlist = fragment.getPlaylist();
        if (playlist != null) {
            if (playlist.isTalentAuthor()) {
                crownView.setImageResource(com.zaltatro.common.R.drawable.auth_crown_icon_tarento);
            }
            // A special tag shows the badge and keeps the tag view unchanged. Without one, the tag
            // view appears only for tagged lists of tag level 2 or higher.
            if (FeeTagUtil.isSpecialTag(playlist.getSpecial_tag())) {
                PlayerViewUtils.show(new View[]{badgeView});
            } else {
                PlayerViewUtils.hide(new View[]{badgeView});
                if (playlist.isTagged() && playlist.getTagLevel() >= 2) {
                    tagView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Unlike bindHeadData, this calls loadCover without checking the URL; loadCover itself
        // returns on an empty URL.
        loadCover(DisplayUtils
                .getImageUrl(getHostContext(), fragment.getCoverUrl(), 1, false));
    }

    /**
     * Fallback for a failed cover load. coverLoaded allows one retry only, so a failing fallback
     * URL cannot start an endless chain of loads. The check is on the cover URL, while the load
     * uses the first picture URL.
     */
    private void loadCoverOnce() {
        if (!coverLoaded) {
            coverLoaded = true;
            if (fragment.getPlaylist() != null
                    && !NumberFormatUtils.isEmpty(fragment.getPlaylist().getCoverUrl())) {
                loadCover(fragment.getPlaylist().getPicUrl(0));
            }
        }
    }

    /**
     * A favourite-list page always takes the bundled icon's bitmap and rebuilds the background
     * from it, whatever the URL. Otherwise Glide decodes the URL as a bitmap at
     * Target.SIZE_ORIGINAL (Integer.MIN_VALUE), and the listener handles both outcomes itself.
     */
    private void loadCover(String imageUrl) {
        if (isMyFavPlaylist) {
            Drawable drawable = getHostContext().getResources()
                    .getDrawable(com.zaltatro.common.R.drawable.kg_new_playlist_my_fav_default_icon);
            if (drawable instanceof BitmapDrawable) {
                coverBitmap = ((BitmapDrawable) drawable).getBitmap();
                refreshBackgroundImages();
            }
            return;
        }
        if (NumberFormatUtils.isEmpty(imageUrl)) {
            return;
        }

        Glide.with(fragment).load(imageUrl).asBitmap().listener((RequestListener<String, Bitmap>) new RequestListener<String, Bitmap>() {

            // Returning true marks the failure as handled; the one-time fallback load is started
            // before the error is logged.
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                SpecialHeadView.this.loadCoverOnce();
                KGLog.printException(e);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (isBitmapUsable(resource)) {
                    coverBitmap = resource;
                    coverView.setImageBitmap(resource);
                    // The rightmost 5dp column of the cover serves as the edge shadow on both
                    // sides. For example, a 300px-wide cover at density 3 gives a 15px strip
                    // starting at x = 285.
                    Bitmap shadowBitmapRight = Bitmap.createBitmap(resource, resource.getWidth() - DisplayUtils.dp2px(5.0F), 0,
                            DisplayUtils.dp2px(5.0F), resource.getHeight());
                    shadowLeft.setImageBitmap(shadowBitmapRight);
                    shadowRight.setImageBitmap(shadowBitmapRight);

                    // Blurs the cover with radius 50 on the computation scheduler and shows it on
                    // the main thread. This stream is not kept in a subscription, so
                    // refreshBackgroundImages does not cancel it.
                    rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
                        @Override
                        public void call(Subscriber<? super Bitmap> o1) {
                            emit((Subscriber<? super Bitmap>) o1);
                        }

                        public void emit(Subscriber<? super Bitmap> subscriber) {
                            subscriber.onNext(BlurHelper.blur(getHostContext(), resource, 50));
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation()).subscribe(new rx.functions.Action1() {

                        @Override
                        public void call(Object o1) {
                            setBlurBitmap((Bitmap) o1);
                        }

                        public void setBlurBitmap(Bitmap bitmap) {
                            SpecialHeadView.this.blurBackgroundView.setImageBitmap(bitmap);
                        }
                    });
                    // Rebuilds the background strips from the new cover; that pass can replace the
                    // image set by the blur above.
                    refreshBackgroundImages();
                }
                return true;
            }

        }).into(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public void refreshHead() {
        refreshBackgroundImages();
    }

    /**
     * Null and recycled bitmaps both count as unusable; every bitmap read in the background pass
     * goes through this check.
     */
    protected boolean isBitmapUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Only the blur cover is recycled. coverBitmap came from Glide or from a resource drawable, so
     * it is dropped but left for its owner to free.
     */
    private void releaseBitmaps() {
        recycleBitmap(blurCoverBitmap);
        coverBitmap = null;
        blurCoverBitmap = null;
    }

    /**
     * The fee bar exists only when the fragment layout has it as a FeeStrengthenBarView, which
     * initViews checks.
     */
    private void setFeeBarBitmap(Bitmap bitmap) {
        if (feeStrengthenBar != null) {
            feeStrengthenBar.setCutTopRoundBitmap(bitmap);
        }
    }

    /**
     * Recomputes the head background. It cancels any running pass, then on an io thread picks a
     * source bitmap (the cover, the bundled background or the skin image), cuts it into header,
     * status bar and tab bands in proportion to the on-screen heights, and blurs the header band.
     * The result is applied on the main thread.
     */
    protected void refreshBackgroundImages() {

        // The child build keeps the static background set in initViews.
        if (KGChildUtil.isKGChild()) {
            return;
        }
        // The flag is cleared before the old pass is cancelled, so a result that is still in
        // flight is rejected by applyBitmaps.
        isColorReady = false;
        RxSubscriptionHelper.unsubscribe(colorSubscription);

        final int screenW = DisplayUtil.getScreenWidth(getHostContext());
        final int screenH = DisplayUtil.getScreenHeight(getHostContext());

        colorSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public HeadBitmaps call(Object o1) {
                        HeadBitmaps headBps = new HeadBitmaps();
                        SkinBitmapResult skinResult =
                                SkinManager2.getInstance().getBitmapResult(SkinBitmapType.MAIN);
                        // The skin's main bitmap is used for the status bar strip and for custom
                        // skins.
                        Bitmap originHeadBitmap = skinResult.getBitmap();

                        // A skin bitmap smaller than half the screen in either dimension is scaled
                        // to exactly half. For example, on a 1080x1920 screen a 400x800 skin
                        // becomes 540x960. If scaling throws, the original is kept.
                        if (originHeadBitmap.getWidth() < screenW / 2 || originHeadBitmap.getHeight() < screenH / 2) {
                            try {
                                originHeadBitmap = BitmapCropUtils.scale(originHeadBitmap, (double) (screenW / 2),
                                        (double) (screenH / 2));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        Bitmap sourceBitmap = null;
                        // With the default skin the cover is the source, and its blur cover is
                        // made once and then reused. Without any cover, the bundled background is
                        // decoded; an OutOfMemoryError leaves no source, which leads to the
                        // placeholder branch below.
                        if (!SkinConfig.isCustomSkin()) {
                            if (isBitmapUsable(coverBitmap) || isBitmapUsable(blurCoverBitmap)) {
                                if (!isBitmapUsable(blurCoverBitmap)) {
                                    blurCoverBitmap = SpecialBitmapUtil.createBlurCover(coverBitmap);
                                }
                                sourceBitmap = coverBitmap;
                            } else {
                                try {
                                    sourceBitmap = BitmapFactory.decodeResource(getHostContext().getResources(),
                                            com.zaltatro.common.R.drawable.special_playlist_head_bg);
                                } catch (OutOfMemoryError e) {
                                    if (KGLog.DEBUG) {
                                        KGLog.printException(e);
                                    }
                                }
                            }
                        } else {
                            // A custom skin is darkened with black at the skin's alpha. Under an
                            // immersive skin, only the rows matching header plus tab are kept. For
                            // example, a 960-row skin on a 1920px screen with 672px of header and
                            // tab keeps 672*960/1920 = 336 rows.
                            originHeadBitmap = BitmapCropUtils.applyMask(originHeadBitmap,
                                    Color.argb(skinResult.getAlpha(), 0, 0, 0));
                            if (SettingsManager.getInstance().isSkinImmersive()) {
                                final int visibleHeaderHeight = (headerHeight + tabHeight) * originHeadBitmap.getHeight() / screenH;
                                sourceBitmap = SpecialBitmapUtil.createSkinHeadBitmap(BitmapCropUtils.crop(originHeadBitmap,
                                        0, 0, originHeadBitmap.getWidth(), visibleHeaderHeight));
                            }
                        }

                        // Splits the source in the ratio of header, tab and status bar heights,
                        // using integer division. For example, a 600-row source with header 492
                        // and tab 180 (sum 672) gives a header part of 492*600/672 = 439 rows, a
                        // tab band of 160 rows and a status band of 64 rows.
                        if (isBitmapUsable(sourceBitmap)) {
                            int bitmapWidth = sourceBitmap.getWidth();
                            int bitmapHeight = sourceBitmap.getHeight();
                            final int headerHeightPx = headerHeight + tabHeight;
                            int totalHeight = headerHeight * bitmapHeight / headerHeightPx;
                            int tabH = tabHeight * bitmapHeight / headerHeightPx;
                            int statusH = statusBarHeight * bitmapHeight / headerHeightPx;
                            headBps.blurBitmap = BitmapCropUtils.crop(sourceBitmap, 0, 0, bitmapWidth, totalHeight);
                            // Under an immersive skin the status band is the top of the source and
                            // the tab band sits right under it. Otherwise the status band is the
                            // last statusH rows of the header part and the tab band follows the
                            // header part.
                            if (SkinConfig.isCustomSkin() && SettingsManager.getInstance().isSkinImmersive()) {
                                headBps.headerBitmap = BitmapCropUtils.crop(sourceBitmap, 0, 0, bitmapWidth, statusH);
                                headBps.scrollBitmap = BitmapCropUtils.crop(sourceBitmap, 0, statusH, bitmapWidth, tabH);
                            } else {
                                headBps.headerBitmap = BitmapCropUtils.crop(sourceBitmap, 0, totalHeight - statusH,
                                        bitmapWidth, statusH);
                                headBps.scrollBitmap = BitmapCropUtils.crop(sourceBitmap, 0, totalHeight, bitmapWidth, tabH);
                            }
                            // With the default skin the tab band is stretched to screenW x
                            // tabHeight and its top corners rounded by 15dp; that rounded strip is
                            // also the fee bar's bitmap. It is then combined with a TAB-coloured
                            // bitmap of the same size, and if this runs out of memory the rounded
                            // strip is kept.
                            if (!SkinConfig.isCustomSkin()) {
                                headBps.scrollBitmap = BitmapCropUtils.scale(headBps.scrollBitmap, (double) screenW,
                                        (double) tabHeight);
                                int roundCorner = DisplayUtil.dip2px(getHostContext(), 15.0F);
                                headBps.scrollBitmap = headBps.feeBitmap = SpecialBitmapUtil.roundTopCorners(
                                        headBps.scrollBitmap, roundCorner, false, 0);

                                Bitmap themeBitmap = SpecialBitmapUtil
                                        .createColorBitmap(SkinManager2.getInstance().getColor(SkinColorType.TAB),
                                                screenW, tabHeight);
                                try {
                                    headBps.scrollBitmap = SpecialBitmapUtil.overlay(themeBitmap,
                                            headBps.scrollBitmap);
                                } catch (OutOfMemoryError e) {
                                    if (KGLog.DEBUG) {
                                        KGLog.printException(e);
                                    }
                                }
                            }
                        } else {
                            // Without a usable source, the status band comes from the top of the
                            // skin bitmap. The blur and scroll bitmaps become a shared 1x1 ALPHA_8
                            // placeholder, so the later checks still see usable bitmaps.
                            int sHeight = statusBarHeight * originHeadBitmap.getHeight() / screenH;
                            headBps.headerBitmap = BitmapCropUtils.crop(originHeadBitmap,
                                    0, 0, originHeadBitmap.getWidth(), sHeight);
                            headBps.scrollBitmap = headBps.blurBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                        }

                        // This second blur, radius 25, is the one applyBitmaps shows; the header
                        // band stays sharp until here.
                        if (isBitmapUsable(headBps.blurBitmap)) {
                            headBps.blurBitmap = BlurHelper.blur(getHostContext(), headBps.blurBitmap, 25);
                        }
                        // Set on the worker thread right before handing the result to the main
                        // thread.
                        isColorReady = true;
                        return headBps;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        applyBitmaps((HeadBitmaps) o1);
                    }

                    // Skips the views when a newer pass has cleared isColorReady or no result came
                    // back. The scroll strip is stored in blurredBitmap and the rounded strip goes
                    // to the fee bar.
                    public void applyBitmaps(HeadBitmaps headBitmaps) {
                        if (isColorReady && headBitmaps != null) {
                            if (isBitmapUsable(headBitmaps.blurBitmap)) {
                                blurBackgroundView.setImageDrawable(new BitmapDrawable(headBitmaps.blurBitmap));
                            }
                            blurredBitmap = headBitmaps.scrollBitmap;
                            setFeeBarBitmap(headBitmaps.feeBitmap);
                            // The theme colour wins only with the default skin and useThemeColor
                            // set. Otherwise the tab strip becomes the header background; under an
                            // immersive skin its alpha follows the skin helper, e.g. progress 0.5
                            // gives 127.
                            if (useThemeColor && !SkinConfig.isCustomSkin()) {
                                int color = SkinManager2.getInstance().getColor(SkinColorType.TAB);
                                headerBackground.setBackgroundColor(color);
                            } else if (isBitmapUsable(headBitmaps.scrollBitmap)) {
                                Drawable drawable = new BitmapDrawable(headBitmaps.scrollBitmap);
                                if (SkinConfig.isCustomSkin() && SettingsManager.getInstance().isSkinImmersive()) {
                                    drawable.setAlpha((int) (skinScrollHelper.getProgress() * 255.0F));
                                }
                                headerBackground.setBackgroundDrawable(drawable);
                            }
                            if (isBitmapUsable(headBitmaps.headerBitmap)) {
                                BitmapDrawable drawable = new BitmapDrawable(headBitmaps.headerBitmap);
                                int offset = (int) (bottomScrollHelper.getProgress() * 255.0F);
                                drawable.setAlpha(offset);
                            }
                        }

                        // The listener is called even when this pass was skipped, so it always
                        // receives the current cover and blur cover.
                        if (headListener != null) {
                            headListener.onBlurCoverReady(blurCoverBitmap);
                            headListener.onCoverReady(coverBitmap);
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleError((Throwable) o1);
                    }

                    // Errors are dropped, so a failed pass leaves the previous images in place.
                    public void handleError(Throwable throwable) {
                    }
                });
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * Distance the header can scroll before it sits under the status bar; the same range the
     * scroll helpers were given.
     */
    public int getScrollableHeight() {
        return headerHeight - statusBarHeight;
    }

    /**
     * For example, a range of 420px gives 210px. bindFullData uses this as the point past which
     * the title bar shows the playlist name.
     */
    public int getHalfScrollHeight() {
        return (headerHeight - statusBarHeight) / 2;
    }

    @Override
    public Context getHostContext() {
        return fragment.getContext();
    }

    /**
     * Returns null until initViews has inflated headView; every lookup in initViews runs after
     * that inflate.
     */
    protected <T extends View> T findViewCompat(int id) {
        return headView != null ? headView.findViewById(id) : null;
    }

    /**
     * Number of users who collected the list. It is set by the status lookup, the collect-user
     * event and the presenter result, and moved by one in refreshFavState.
     */
    private long collectTotalCount = 0L;

    /**
     * Favourite flag from the last status lookup or from refreshFavState; onFavoriteClick reads it
     * together with the local list id.
     */
    private boolean isFav;

    private boolean isFollowed;

    /**
     * The running counts request; a new call cancels the old one so only the latest result is
     * applied.
     */
    private Subscription loadSubscription;

    /**
     * Runs three lookups on io threads and zips them, so the views are updated once, after all
     * three finish. Each lookup returns null when it cannot apply, and the combiner leaves that
     * slot at 0.
     */
    public void loadHeadCounts() {
        RxSubscriptionHelper.unsubscribe(loadSubscription);

        loadSubscription = rx.Observable.zip(rx.Observable.just("").observeOn(Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public FavStatusProtocol.Result call(Object o1) {
                        // The favourite status needs the fragment's data; before that the slot
                        // stays empty and isFav is left as it was.
                        if (fragment.isDataReady()) {
                            return new FavStatusProtocol()
                                    .request(fragment.getOwnerUserId(), fragment.getListId(),
                                            fragment.getSourceType(), fragment.getGlobalCollectionId());
                        }
                        return null;
                    }
                }), rx.Observable.just("").observeOn(Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public CommentCountInfo call(Object o1) {
                        final CommentCountProtocol loader = new CommentCountProtocol();
                        CommentCountInfo info;
                        try {
                            // The comment id is the converted global collection id when one
                            // exists, otherwise the special id. Only the first result is used, and
                            // any exception, an empty list included, yields null.
                            final String resId = String.valueOf(fragment.getSpecialId());
                            info = loader.request(!TextUtils
                                    .isEmpty(fragment.getGlobalCollectionId())
                                    ? GlobalCollectionIdUtil.toCommentId(fragment.getGlobalCollectionId())
                                    : resId).get(0);
                        } catch (Exception e) {
                            KGLog.printException(e);
                            info = null;
                        }
                        return info;
                    }
                }), rx.Observable.just("").observeOn(Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public ListenCountProtocol.Result call(Object o1) {
                        // Asked only with a positive list id and a special id or global collection
                        // id. The resource id prefers the playlist's global id, then the global
                        // collection id, then the special id.
                        if (fragment.getListId() > 0
                                && (fragment.getSpecialId() > 0 || !TextUtils.isEmpty(fragment.getGlobalCollectionId()))) {
                            final ListenCountProtocol collectLoader = new ListenCountProtocol();
                            String resId = String.valueOf(fragment.getSpecialId());
                            if (!TextUtils.isEmpty(fragment.getPlaylist().getGlobalId())) {
                                resId = fragment.getPlaylist().getGlobalId();
                            } else if (!TextUtils.isEmpty(fragment.getGlobalCollectionId())) {
                                resId = fragment.getGlobalCollectionId();
                            }
                            return collectLoader.request(fragment.getOwnerUserId(), resId);
                        }
                        return null;
                    }
                }), new rx.functions.Func3<FavStatusProtocol.Result, CommentCountInfo, ListenCountProtocol.Result, long[]>() {

            @Override
            public long[] call(FavStatusProtocol.Result favResult,
                            CommentCountInfo commentInfo,
                            ListenCountProtocol.Result countResult) {

                // favorite count, comment count, listen count
                final long[] ls = new long[3];
                // Favourite fields are taken only when the status is 1; otherwise the count slot
                // stays 0 and isFav is untouched.
                if (favResult != null && favResult.status == 1) {
                    ls[0] = favResult.collectCount;
                    isFav = favResult.collected;
                }
                if (commentInfo != null) {
                    ls[1] = commentInfo.count;
                }
                if (countResult != null) {
                    ls[2] = countResult.count;
                }
                return ls;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {

            @Override
            public void call(Object o1) {
                applyStats((long[]) o1);
            }

            // Replaces the collect count and redraws the favourite state without moving the count.
            // For example, {12, 0, 3400} shows 12 collectors, clears the comment text and shows
            // the listen badge with 3400 formatted.
            public void applyStats(long[] ls) {
                collectTotalCount = ls[0];
                refreshFavState(false, isFav);

                if (ls[1] != 0L) {
                    commentButton.setText(BillsCountFormat.formatComment(ls[1]));
                } else {
                    commentButton.setText("");
                }
                if (ls[2] > 0L) {
                    collectBadge.setVisibility(View.VISIBLE);
                    collectCountView.setText(BillsCountFormat.formatListen(ls[2]));
                } else {
                    collectBadge.setVisibility(View.GONE);
                    collectCountView.setText("0");
                }
                // The accessibility description repeats whatever the count view now shows, "0"
                // included.
                collectCountView.setContentDescription("" + collectCountView.getText());
                postCollectEvent(ls[2]);
                // Lifts the disabled look from initViews now that the counts are known.
                resetButtonsAlpha();
                syncPlayEnabled();
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o1) {
                handleError((Throwable) o1);
            }

            // A failed lookup still enables the buttons, so the head is never left greyed out.
            public void handleError(Throwable throwable) {
                resetButtonsAlpha();
            }
        });
    }

    /**
     * Uses the same id precedence as the listen lookup, so listeners match the event against the
     * key that fetched the count.
     */
    private void postCollectEvent(long count) {
        String resId = String.valueOf(fragment.getSpecialId());
        if (!TextUtils.isEmpty(fragment.getPlaylist().getGlobalId())) {
            resId = fragment.getPlaylist().getGlobalId();
        } else if (!TextUtils.isEmpty(fragment.getGlobalCollectionId())) {
            resId = fragment.getGlobalCollectionId();
        }
        long ownerId = fragment.getOwnerUserId();
        EventBus.getDefault().post(new PlaylistListenCountEvent().setGlobalId(resId).setUserId(ownerId).setCount(count));
    }

    /**
     * Multi-select editing is offered only for playlists the logged-in user does not own.
     */
    public void syncPlayEnabled() {
        if (getDetailCallback() == null) {
            return;
        }
        boolean enable = !isOwnPlaylist();
        getDetailCallback().setMultiEditEnabled(enable);
    }

    /**
     * The owner is read from the global collection id and compared with the logged-in user; logged
     * out always counts as not own.
     */
    public boolean isOwnPlaylist() {
        if (EnvironmentHelper.isLogin()
                && GlobalCollectionIdUtil.getUserId(fragment.getGlobalCollectionId()) == EnvironmentHelper.getUserId()) {
            return true;
        }
        return false;
    }

    /**
     * Reverses the state set in initViews: full mask alpha and enabled comment, download and
     * collect buttons. The share button is left alone because its state depends only on read-only
     * mode.
     */
    public void resetButtonsAlpha() {
        headerMaskView.setAlpha(1.0f);
        commentButton.setEnabled(true);
        downloadButton.setEnabled(true);
        collectButton.setEnabled(true);
    }

    /**
     * Does nothing offline. The cached users and the total are passed along, so the collect-user
     * page can start from what the head already fetched.
     */
    private void openCollectUsers(View view) {
        if (!NetworkUtils.isConnected(getHostContext())) {
            return;
        }

        EventStatistics.onEvent(new EasyTraceTask2(getHostContext(), EasyTraceEvents.CLICK_COLLECT_USERS));
        final Bundle bundle = new Bundle();
        if (getFakeModel() != null) {
            bundle.putParcelable("fake_model", getFakeModel());
        }

        if (getCollectUsers() != null) {
            bundle.putParcelableArrayList("net_data", getCollectUsers());
        }

        bundle.putParcelable("playlist", fragment.getPlaylist());
        bundle.putLong("collect_total_count", collectTotalCount);
        fragment.startFragment(SpecialCollectUserFragment.class, bundle);
    }

    /**
     *
     * @param enable true为禁用 一切功能
     */
    public void updatePlayButtons(boolean enable) {
        if (fragment.getPlaylist() == null) {
            return;
        }

        // Buttons being disabled are dimmed to 0.3 alpha. Download stays off after edit mode
        // unless setDownloadEnabled allowed it, and multi-edit is re-enabled only for playlists
        // the user does not own.
        collectButton.setText(enable ? "" : "");
        commentButton.setEnabled(!enable);
        downloadButton.setEnabled(!enable && canDownload);
        shareButton.setEnabled(!enable);
        commentButton.setAlpha(enable ? 0.3f : 1.0f);
        downloadButton.setAlpha(enable ? 0.3f : 1.0f);
        shareButton.setAlpha(!enable ? 1.0f : 0.3f);

        if (!enable) {
            getDetailCallback().setMultiEditEnabled(!isOwnPlaylist());
        } else {
            getDetailCallback().setMultiEditEnabled(false);
        }
    }

    /**
     * Skipped until the playlist is loaded; otherwise the flag is stored for updatePlayButtons and
     * applied to the button at once.
     */
    public void setDownloadEnabled(boolean enable) {
        if (fragment.getPlaylist() == null) {
            return;
        }
        canDownload = enable;
        downloadButton.setEnabled(enable);
        downloadButton.setAlpha(enable ? 1.0f : 0.3f);
    }

    /**
     * Views outside the head (fee bar, title bar, header background) come from the fragment's
     * layout; the rest are found in the inflated head layout.
     */
    protected void initViews() {

        View layout = fragment.findViewById(com.zaltatro.common.R.id.kg_listen_fee_strengthen_head_layout);
        if (layout instanceof FeeStrengthenBarView) {
            feeStrengthenBar = (FeeStrengthenBarView) layout;
        }

        titleBar = fragment.findViewById(R.id.iff);
        // Starts transparent; the bottom scroll helper fades it in as the header collapses.
        titleBar.setBackgroundColor(0);

        headerBackground = fragment.findViewById(R.id.drz);
        // Only the default skin gets the TAB colour right away; a custom skin waits for the
        // background pass.
        if (!SkinConfig.isCustomSkin()) {
            int color = SkinManager2.getInstance().getColor(SkinColorType.TAB);
            headerBackground.setBackgroundColor(color);
        }

        headView = fragment.getLayoutInflater()
                .inflate(R.layout.azv, null);

        badgeView = findViewCompat(R.id.ieo);
        blurBackgroundView = findViewCompat(R.id.do6);

        creatorArea = findViewCompat(R.id.i3a);
        coverView = findViewCompat(R.id.ifi);

        shadowLeft = findViewCompat(R.id.ifj);
        shadowRight = findViewCompat(R.id.ifk);

        collectCountView = findViewCompat(R.id.ifn);
        collectBadge = findViewCompat(R.id.ifl);

        tagView = findViewCompat(R.id.gr0);
        tagView.init();

        titleView = findViewCompat(R.id.ess);
        backgroundImage = findViewCompat(R.id.hnc);
        crownView = findViewCompat(R.id.hnd);
        followView = (FollowTextView) findViewCompat(R.id.est);
        creatorNameView = findViewCompat(R.id.esu);
        subtitleView = findViewCompat(R.id.ifs);
        descriptionView = findViewCompat(R.id.ift);
        allCreationView = (AllCreationHeadView) findViewCompat(R.id.ifu);

        headerMaskView = findViewCompat(R.id.ifw);

        shareButton = findViewCompat(R.id.ify);
        commentButton = findViewCompat(R.id.ifz);
        downloadButton = findViewCompat(R.id.ifx);

        favoriteText = findViewCompat(R.id.ifv);
        favoriteButton = findViewCompat(R.id.esx);
        favoriteIcon = findViewCompat(R.id.esy);
        favoriteCountText = findViewCompat(R.id.esz);

        collectButton = findViewCompat(R.id.ig0);

        // Bounds are set once because setCompoundDrawables draws a drawable at its own bounds,
        // 11dp square here, on each follow-state change.
        followIcon = getHostContext().getResources().getDrawable(R.drawable.cax);
        if (followIcon != null) {
            followIcon.setBounds(0, 0,
                    DisplayUtils.dp2px(11.0F), DisplayUtils.dp2px(11.0F));
        }
        // Every clickable view shares one listener, onClick, which routes by view id.
        headView.setOnClickListener(this);

        creatorArea.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        crownView.setOnClickListener(this);
        followView.setOnClickListener(this);
        creatorNameView.setOnClickListener(this);
        descriptionView.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        allCreationView.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        commentIcon = getHostContext().getResources().getDrawable(R.drawable.e4k);
        downloadIcon = getHostContext().getResources().getDrawable(R.drawable.djt);
        shareIcon = getHostContext().getResources().getDrawable(R.drawable.ae);
        collectIcon = getHostContext().getResources().getDrawable(R.drawable.e4m);

        commentButton.setImageDrawable(commentIcon);
        downloadButton.setImageDrawable(downloadIcon);
        shareButton.setImageDrawable(shareIcon);
        collectButton.setImageDrawable(collectIcon);

        refreshFollowIcon();

        commentButton.setText("");
        downloadButton.setText("");
        shareButton.setText("");
        collectButton.setText("");
        favoriteText.setText("");

        // Until loadHeadCounts finishes, the buttons look greyed out and only share works, and
        // share only when not read-only.
        headerMaskView.setAlpha(0.3f);

        collectButton.setEnabled(false);
        commentButton.setEnabled(false);
        downloadButton.setEnabled(false);
        shareButton.setEnabled(!isReadOnly);

        shareButton.setPressedAlpha(isReadOnly);
        shareButton.setAlpha(!isReadOnly ? 1.0f : 0.3f);
        followView.setVisibility(View.GONE);

        // AbsListView layout params with headerHeight fix the head's height when it is placed in a
        // list.
        final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headView.setLayoutParams(layoutParams);


        coverView.setImageResource(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon);

        // The helper gets the fragment and the inflated head.
        viewHelper = new SpecialHeadViewHelper(fragment, headView);

        backgroundImage.setVisibility(View.INVISIBLE);
        coverView.setImageResource(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon);
        // Placeholder background until the cover or skin pass replaces it; a custom skin gets a
        // colour resource, the default skin the bundled head image.
        if (SkinConfig.isCustomSkin()) {
            blurBackgroundView.setImageResource(R.color.zn);
        } else {
            blurBackgroundView.setImageResource(com.zaltatro.common.R.drawable.special_playlist_head_bg);
        }
    }

    /**
     * Routes clicks by view id. Ids without a case are ignored, including the head view, creator
     * area and description.
     */
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.est:
                onFollowClick();
                break;
            case R.id.esx:
                onFavoriteClick(v);
                break;
            case R.id.ifu:
                openCollectUsers(v);
                break;
            case R.id.ifx:

                Playlist playlist = fragment.getPlaylist();

                // Reported before the download check, so blocked clicks are counted too.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_DOWNLOAD_ALL)
                        .put("", getSourceTag())
                        .put("ivar1", String.valueOf(playlist.getStatType()))
                        .put("svar1", playlist.getName()));

                if (!canDownload) {
                    fragment.showTip("该歌单的歌曲暂不支持下载");
                    break;
                }

                // The host context is cast to Activity, so this needs the fragment to live in an
                // AbsBaseActivity. A denial sends the user to the settings dialog only when it is
                // permanent, and a grant starts downloadAll.
                KGPermission.with(getHostContext())
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .rationale(KGCommonRational.newInstance(
                                (Activity) getHostContext(),
                                "android.permission.WRITE_EXTERNAL_STORAGE", ""))
                        .onDenied(new PermissionAction() {
                            @Override
                            public void onAction(List<String> permissions) {
                                if (KGPermission.somePermissionPermanentlyDenied
                                        ((AbsBaseActivity) getHostContext(), permissions)) {
                                    KGPermission
                                            .defaultSettingDialog(
                                                    (AbsBaseActivity) getHostContext(),
                                                    getHostContext()
                                                            .getString(
                                                                    com.zaltatro.common.R
                                                                            .string.recommend_no_permission))
                                            .show();
                                }
                            }
                        }).onGranted(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        downloadAll(v);
                    }
                }).start();

                break;
            case R.id.ify:
                onShareClick(v);
                break;
            case R.id.ifz:
                openZone();
                break;
            // The collect button toggles the song list's edit mode; entering it disables the other
            // head buttons through updatePlayButtons.
            case R.id.ig0:
                if (getDetailCallback() != null) {
                    if (getDetailCallback().isEditMode()) {
                        getDetailCallback().exitEditMode();
                        updatePlayButtons(false);
                        break;
                    }
                    getDetailCallback().enterEditMode();
                    updatePlayButtons(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs a network connection and a non-empty song list. Every song is marked with download
     * source 10008. The trace model takes the first song's trace source, which the size check
     * guarantees exists. The final trace is sent even when the list was empty.
     */
    private void downloadAll(View view) {
        DisplayUtils
                .preventDoubleClick(view, 500);
        if (!DisplayUtils
                .checkNetwork(getHostContext())) {
            return;
        }
        if (fragment.getSongList() != null && fragment.getSongList().size() > 0) {
            final String defPath = IpcPathHelper
                    .getPath("/kugou/down_c/default/");
            final int count = fragment.getSongList().size();
            final KGMusic[] data = new KGMusic[count];
            for (int i = 0; i < count; i++) {
                data[i] = fragment.getSongList().get(i);
                data[i].setDownloadSource(10008);
            }

            DownloadTraceModel traceModel = new DownloadTraceModel();
            traceModel.setRange(TraceSourceHelper.Range.ALl);
            traceModel.setSource("");
            traceModel.setFunction("");

            traceModel.setCount(count);
            traceModel.setTab("");

            traceModel.setTraceSource(data[0].getTraceSource());
            traceModel.setSpecialId(String.valueOf(fragment.getSpecialId()));
            traceModel.setGlobalId(fragment.getGlobalCollectionId());
            traceModel.setPlaylistName(fragment.getPlaylistName());

            if (fragment != null) {
                fragment.fillDownloadTrace(traceModel);
            }

            fragment.downloadMusicWithSelector(data, defPath, traceModel);
        } else {
            fragment.showTip("没有歌曲, 不能下载");
        }

        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_ALL)
                .setSource(getSourceTag()));
    }

    /**
     * Opens the comment page for this playlist. The id prefers the playlist's global id over the
     * fragment's global collection id, and the cover is requested at size 240.
     */
    private void openZone() {
        String categoryId = fragment.getPlaylist().getGlobalId();
        final String playlistId = TextUtils
                .isEmpty(categoryId)
                ? fragment.getGlobalCollectionId() : categoryId;

        FlowUtils
                .openComment(NumberFormatUtils
                        .getSizedUrl(fragment.getCoverUrl(), 240), fragment.getPlaylistName(), fragment.getSpecialId(),
                        playlistId);

        BackgroundServiceUtil.trace(new EasyTraceTask2(getHostContext(), EasyTraceIds.OPEN_COMMENT));
    }

    /**
     * In random play mode playback starts at a random index among the loaded songs, otherwise at
     * index 0; offline, only a tip is shown.
     */
    public void onPlayClick(View v) {
        if (NetworkChecker.isOnline()) {
            int itemPosition = PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM
                    ? ArrayUtils.randomIndex(fragment.getAdapter().getDataArray(), fragment.getDataSize())
                    : 0;
            playAll(itemPosition, v, true);
        } else {
            NetworkChecker.showOfflineTip(1001);
        }
    }

    /**
     * Playback starts only after the play animation finishes, and the fragment is then told which
     * position began.
     */
    private void playAll(final int position, View view, final boolean clearList) {
        PlayAnimHelper.playWithAnim(getHostContext(), view, new PlayAnimHelper.Callback() {
            @Override
            public void onFinish() {
                playListAt(position, clearList);
                fragment.onPlayAllStarted(position);
            }
        });
    }

    /**
     * Runs on the background executor. It marks every song with play source 1013 and the playlist
     * name, saves this list as last played, plays from the real position of the adapter index,
     * then records the recent playlist.
     */
    private void playListAt(final int index, final boolean clearList) {
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // The trace key of the first played item is registered; a failure is only logged
                // so playback still starts.
                try {
                    final KGMusic[] arr = new KGMusic[]{(KGMusic) fragment.getAdapter().getItem(index)};
                    PlaybackTraceTask.registerKey(PlayTraceKeys.build(arr[0].getHashKey(), "", 1));
                } catch (Exception e) {
                    KGLog.printException(e);
                }

                final List<KGMusicForUI> systemList = fragment.getAdapter().getSongs();
                AppSettings.getInstance().saveLastPlayedList(fragment.getListId(), fragment.getOwnerUserId());
                for (KGMusicForUI music : systemList) {
                    music.playSource = 1013;
                    music.setPlaylistName(fragment.getPlaylistName());
                }

                Initiator initiator = Initiator.create(fragment.getPageKey()).setPath(fragment.getPagePath() + "#");
                PlaybackServiceUtil.playAll(getHostContext().getApplicationContext(),
                        systemList, fragment.getAdapter().getRealPosition(index), -3L, initiator,
                        fragment.getContext().getMusicFeesDelegate(1), fragment.getOwnerUserId(), fragment.getSpecialId(),
                        clearList);
                recordPlayback(systemList.size());
            }
        });
    }

    /**
     * Saves a recent-playlist entry of type 2 and source 3 with the song count and the current
     * time; tagged lists get tag 5.
     */
    private void recordPlayback(int size) {
        final MusicListType playlist = new MusicListType();
        playlist.setSpecialId(fragment.getSpecialId());
        playlist.setName(fragment.getPlaylistName());
        playlist.setType(2);
        playlist.setSource(3);
        playlist.setImageUrl(NumberFormatUtils.getSizedUrl(fragment.getCoverUrl(), 240));
        playlist.setListId(fragment.getListId());
        playlist.setGlobalId(fragment.getGlobalCollectionId());
        playlist.setOwnerId(fragment.getOwnerUserId());
        if (fragment.getPlaylist().isTagged()) {
            playlist.setTag(5);
        }
        playlist.setCreatorName(fragment.getCreatorName());
        playlist.setUserId(EnvironmentHelper.getUserId());
        playlist.setSongCount(size);
        playlist.setPlayTime(System.currentTimeMillis());

        playlist.setOrigin(MusicListType.ORIGIN_SPECIAL);
        playlist.setRelatedId(fragment.getSpecialId());
        RecentPlaylistDao.save(playlist, true);
    }

    /**
     * Guards against double taps for 500ms and needs a connection before the fragment's share
     * delegate runs.
     */
    @Override
    public void onShareClick(View shareButton) {
        DisplayUtils
                .preventDoubleClick(shareButton, 500);
        if (!DisplayUtils
                .checkNetwork(getHostContext())) {
            return;
        }
        if (fragment.getShareDelegate() != null) {
            fragment.getShareDelegate().share(shareButton);
        }
    }

    private boolean pendingRefresh = false;

    /**
     * Arms a favourite that refreshPendingState runs once the song list is loaded.
     */
    public void setPendingRefresh(boolean bool) {
        pendingRefresh = bool;
    }

    /**
     * Favourites or unfavourites the playlist. Logged out, it opens login and sets needLogin so
     * onFollowChanged retries. Otherwise an unfavourited list is copied either on the server
     * (isCreatedByMe) or into a local favourite list. A favourited list asks before deleting, and
     * only for a real view, so calls with null never unfavourite.
     */
    public void onFavoriteClick(View v) {

        final Playlist playlist = fragment.getPlaylist();
        if (playlist == null) {
            return;
        }
        final int type = getFavoriteStatus();

        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_FAV_PLAYLIST)
                .put("type", "").put("", getSourceTag())
                .put("state", (type <= 0 && !isFav) ? "" : "")
                .put("ivar1", String.valueOf(playlist.getStatType()))
                .put("svar1", playlist.getName()));

        if (!EnvironmentHelper.isLogin()) {
            EventStatistics.onSimpleEvent(EasyTraceEvents.FAV_NEED_LOGIN);
            if (LoginDialog.needShow()) {
                LoginDialog dialog = new LoginDialog(getHostContext());
                dialog.setOnLoginListener(new LoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin() {
                        KGSystemUtil.startLoginFragment(getHostContext(),
                                LoginSource.FAV_PLAYLIST,
                                "");
                        needLogin = true;
                    }
                });
                dialog.show();
            } else {
                KGSystemUtil.startLoginFragment(getHostContext(), LoginSource.FAV_PLAYLIST, "");
                needLogin = true;
            }
            return;
        }
        needLogin = false;
        SearchStateHolder.getInstance().reset();
        if (!DisplayUtils.checkNetwork(getHostContext())) {
            return;
        }

        String csvTagArtist = "";
        String csvTagSong = "";
        final Playlist playlist2 = fragment.getPlaylist();
        if (playlist2 != null) {
            csvTagSong = playlist2.getTagString();
            // When the playlist has no tag string, its tag names are joined with commas and the
            // trailing comma removed, e.g. tags Pop and Rock give "Pop,Rock".
            if (TextUtils.isEmpty(csvTagSong)) {
                ArrayList<Playlist.Tag> tags = playlist2.getTags();
                if (tags != null && !tags.isEmpty()) {
                    StringBuilder csvTagSb = new StringBuilder();
                    for (Playlist.Tag tag : tags) {
                        csvTagSb.append(tag.getName());
                        csvTagSb.append(",");
                    }
                    if (csvTagSb.length() > 0) {
                        csvTagSb.deleteCharAt(csvTagSb.length() - 1);
                    }
                    csvTagSong = csvTagSb.toString();
                }
            }
            csvTagArtist = playlist2.getIntro();
        }

        // The list counts as not favourited only when there is no local favourite list and isFav
        // is false.
        if (type <= 0 && !isFav) {
            if (playlist2 != null && playlist2.needCollectReport()) {
                PlaylistCollectReporter.report(playlist2.getReportId(),
                        playlist2.getReportSource(), playlist2.getStatType());
            }

            FavRecordSetting.getInstance().markCollected(fragment.getGlobalCollectionId());

            // An empty song list cannot be favourited; only a toast is shown.
            if (fragment.getSongList() != null && fragment.getSongList().size() > 0) {
                if (isCreatedByMe()) {
                    rx.Observable.just((Object) null).subscribeOn(Schedulers.io())
                            .map(new rx.functions.Func1() {
                                @Override
                                public FavOtherPlaylistProtocol.Result call(Object o1) {
                                    return new FavOtherPlaylistProtocol()
                                            .request(SettingsManager.getInstance().getToken(),
                                                    KGPlayListDao.buildUniqueName(
                                                            PlaylistHelper.buildFavName(fragment, fragment.getCreatorName(),
                                                                    fragment.getPlaylistName()),
                                                            getHostContext().getString(
                                                                    com.zaltatro.common.R.string.fav_other_playlist_rename),
                                                            fragment.getPlaylistName()),
                                                    fragment.getPlaylist().getType(),
                                                    getSourceTag(),
                                                    fragment.getPlaylist().getExtraType(),
                                                    fragment.getPlaylist().getExtraSource());
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                                @Override
                                public void call(Object o1) {
                                    onFavResult((FavOtherPlaylistProtocol.Result) o1);
                                }

                                // A null result shows the network error tip; a failed one is only
                                // logged. On success the count goes up by one through
                                // refreshFavState(true, true), a cloud sync is requested and the
                                // local list is uploaded before the favourite trace is sent.
                                public void onFavResult(FavOtherPlaylistProtocol.Result r) {
                                    if (r == null) {
                                        fragment.showTip(fragment.getString(com.zaltatro.common.R.string.fav_net_error));
                                    } else if (r.failed) {
                                        if (r.errorCode != 30235) {
                                            final int error = r.errorCode;
                                        }

                                        if (KGLog.DEBUG) {
                                            KGLog.debug("", "" + r.errorCode + "" + r.errorMsg);
                                        }
                                    } else {
                                        AppSettings.getInstance().setCollectedGuestPlaylist(true);
                                        fragment.showTip(fragment.getString(
                                                com.zaltatro.common.R.string.kg_collect_guest_playlist_success));
                                        refreshFavState(true, true);
                                        CloudSyncTrigger.requestSync(null, true);
                                        Initiator initiator = Initiator.create(fragment.getPageKey());
                                        CloudFavUploader.upload(new CloudFavUploader.UploadTask(initiator,
                                                EnvironmentHelper.getUserId(), fragment.getLocalFavListId()));
                                        if (KGLog.DEBUG) {
                                            KGLog.debug("", "");
                                        }
                                        EasyTraceIds traceIds = new EasyTraceIds(12382,
                                                "", "", "");
                                        FavPlaylistTraceTask traceTask = new FavPlaylistTraceTask(
                                                KGCommonApplication.getContext(), traceIds);
                                        traceTask.setSourceInfo(TraceSourceHelper.parse(getSourceTag() + ""));
                                        if (fragment.getAdapter() != null) {
                                            traceTask.setIvar1(String.valueOf(fragment.getAdapter().getCount()));
                                        }
                                        traceTask.specialId = String.valueOf(fragment.getSpecialId());
                                        traceTask.setIvar4(fragment.getPlaylistName());
                                        traceTask.globalId = fragment.getGlobalCollectionId();
                                        EventStatistics.onEvent(traceTask);
                                    }
                                }
                            });
                } else {
                    // The local copy carries the playlist's ids, name, creator, tags, intro,
                    // source, cover and owner. It needs the fragment's data to be ready, and for
                    // source type 3 its list id is the special id.
                    DisplayUtils.preventDoubleClick(v, 1000);
                    final Playlist newPlaylist = new Playlist();
                    newPlaylist.setSpecialId(fragment.getSpecialId());
                    newPlaylist.setGlobalId(fragment.getGlobalCollectionId());
                    newPlaylist.setName(fragment.getPlaylistName());
                    newPlaylist.setCreatorName(fragment.getCreatorName());
                    newPlaylist.setOriginalId(fragment.getSpecialId());
                    newPlaylist.setTagString(csvTagSong);
                    newPlaylist.setIntro(csvTagArtist);
                    newPlaylist.setTagLevel(fragment.getPlaylist().getTagLevel());
                    newPlaylist.setSource(fragment.getSourceType());
                    newPlaylist.setCoverUrl(fragment.getCoverUrl());
                    newPlaylist.setUserId(fragment.getOwnerUserId());


                    if (!fragment.isDataReady()) {
                        fragment.showTip("");
                        return;
                    }
                    newPlaylist.setUserId(fragment.getOwnerUserId());
                    if (fragment.isDataReady() && fragment.getSourceType() == 3) {
                        newPlaylist.setListId(fragment.getSpecialId());
                    } else {
                        newPlaylist.setListId(fragment.getListId());
                    }

                    // Requires an Activity that is an AbsBaseActivity for the fees delegate; a
                    // missing activity skips the favourite, and exceptions are only logged.
                    try {
                        if (fragment.getActivity() != null) {
                            Initiator initiator = Initiator.create(fragment
                                    .getPageKey());
                            MusicFeesDelegate delegate = (MusicFeesDelegate) ((AbsBaseActivity) fragment.getActivity())
                                    .getMusicFeesDelegate();
                            CloudFavManager.getInstance().addFavPlaylist(initiator, newPlaylist, fragment
                                    .getContext(), fragment.getSongList(), delegate, "");
                        }
                    } catch (Exception e) {
                        KGLog.printException(e);
                    }
                }
            } else {
                fragment.showToast(com.zaltatro.common.R.string.all_favorite_song_is_empty);
            }
        } else {
            if (v != null) {
                showDeleteDialog(type);
            }
        }
    }

    /**
     * Selects the server-copy favourite path. Besides the name check, it is true when the page
     * came from a radio or recommend source, the playlist type is 0 and the owner is not the
     * logged-in user.
     */
    private boolean isCreatedByMe() {
        final String listName = fragment.getPlaylistName();

        return (!listName.endsWith("") && !listName.endsWith("") && !listName
                .equals("") && !listName.endsWith("") && !listName.equals("")
                ? false
                : listName.startsWith(fragment.getPlaylist().getCreatorName()))
                || ((fragment.specialSource != null && (fragment.specialSource
                .isFromRadio()
                || fragment.specialSource.isFromRecommend()) && fragment.getPlaylist()
                .getType() == 0 && fragment.getOwnerUserId() != EnvironmentHelper
                .getUserId()));
    }

    private PopDialog deleteDialog;

    /**
     * Closes any dialog still showing and builds a new one each time, so the confirmation always
     * carries the current list id in type.
     */
    private void showDeleteDialog(final int type) {

        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        deleteDialog = new PopDialog(getHostContext());
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setTitleVisible(false);
        deleteDialog.setMessage(getHostContext().getString(com.zaltatro.common.R.string.kg_tip_delete_playlist));
        deleteDialog.setOnDialogClickListener(new DialogClickListener() {

            @Override
            public void onPositiveClick() {
                boolean isFromCloud = false;
                final Playlist playlist = fragment.getPlaylist();
                // A playlist with from-type 2 is traced as coming from the cloud.
                if (playlist != null && playlist.getFromType() == 2) {
                    isFromCloud = true;
                }
                final Initiator initiator = Initiator.create(fragment.getPageKey());


                CloudFavTraceModel traceModel = CloudFavTraceModel.create("",
                        getSourceTag(),
                        isFromCloud ? "" : "",
                        TraceSourceHelper.Range.ALl,
                        fragment.getSongList() == null ? 0
                                : fragment.getSongList().size(), isFromCloud ? "" : "");


                // Type-0 lists and the one fixed name also lose their recent-playlist entries,
                // matched by playlist name.
                if (playlist.getType() == 0 || playlist.getName().contains("每日儿歌推荐")) {
                    final int count = RecentPlaylistDao.deleteByName(fragment.getPlaylistName());
                    if (KGLog.DEBUG) {
                        KGLog.debug("", "deleteRecent " + type + " :"
                                + count);
                    }
                }

                // The favourite state is redrawn without moving the count, and only when the
                // delete call reports success.
                if (CloudFavManager.getInstance()
                        .deleteFavPlaylist(getHostContext(), initiator, type,
                                getHostContext().getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_success),
                                getHostContext().getString(com.zaltatro.common.R.string.fav_unfocus_bill_failed),
                                traceModel)) {
                    refreshFavStateKeepCount(false);
                }
            }


            @Override
            public void onNegativeClick() {
            }


            @Override
            public void onOptionClick(DialogOption option) {

            }
        });
        deleteDialog.show();
    }

    /**
     * Counts for this page match on the module and on any of three ids: the special id, the raw
     * global collection id or its comment-id form. A zero count clears the text.
     */
    public void onEventMainThread(CommentCountEvent event) {
        if ("".equals(event.module)
                && (event.resourceId.equals(String.valueOf(fragment.getSpecialId()))
                || event.resourceId.equals(fragment.getGlobalCollectionId()) || TextUtils.equals(event.resourceId,
                GlobalCollectionIdUtil
                        .toCommentId(fragment.getGlobalCollectionId())))) {
            if (event.count > 0) {
                commentButton.setText(BillsCountFormat
                        .formatComment(event.count));
            } else {
                commentButton.setText("");
            }
        }
    }

    private ArrayList<SpecialCollectUserModel> collectUsers;

    /**
     * Another page sends the latest collecting users; both the cache and the total are replaced
     * and the button redrawn.
     */
    public void onEventMainThread(CollectUsersEvent event) {
        if (event == null) {
            return;
        }
        collectUsers = event.users;
        collectTotalCount = event.total;
        refreshFavStateKeepCount(false);
    }

    /**
     * State 0 is ignored, 1 marks the owner as followed and 2 as unfollowed; other values change
     * nothing. Events for other users are ignored.
     */
    public void onEventMainThread(FollowStateEvent event) {
        final int state = event.getState();
        if (state == 0) {
            return;
        }
        if (fragment.getOwnerUserId() == event.getUserId()) {
            if (state == 1) {
                isFollowed = true;
                refreshFollowIcon();
            } else if (state == 2) {
                isFollowed = false;
                refreshFollowIcon();
            }
        }
    }

    /**
     * The plus icon is shown only while the owner is not followed.
     */
    private void refreshFollowIcon() {
        if (isFollowed) {
            followView.setText("");
            followView.setCompoundDrawables(null, null, null, null);
        } else {
            followView.setText("");
            followView.setCompoundDrawables(followIcon, null, null, null);
        }
    }

    private void onFollowClick() {
        if (isFollowed) {
            showUnfollowDialog();
        } else {
            followPlaylist();
        }
    }

    private PopDialog unfollowDialog;

    /**
     * The dialog is built once and reused; a second call while it is showing dismisses it and
     * shows it again.
     */
    private void showUnfollowDialog() {
        if (unfollowDialog == null) {
            unfollowDialog = new PopDialog(getHostContext());
            unfollowDialog.setCanceledOnTouchOutside(true);
            unfollowDialog.setTitleVisible(false);
            unfollowDialog.setMessage("");
            unfollowDialog
                    .setOnDialogClickListener(new DialogClickListener() {


                        @Override
                        public void onPositiveClick() {
                            unfollowPlaylist();
                        }


                        @Override
                        public void onNegativeClick() {

                        }


                        @Override
                        public void onOptionClick(DialogOption option) {

                        }
                    });
        } else if (unfollowDialog != null && unfollowDialog.isShowing()) {
            unfollowDialog.dismiss();
        }
        unfollowDialog.show();
    }

    /**
     * Needs the fragment's data so the owner id is known. On success the view and flag are updated
     * directly rather than through refreshFollowIcon; a failure leaves both unchanged.
     */
    protected void followPlaylist() {
        if (!fragment.isDataReady()) {
            return;
        }
        traceSourceClick();
        FollowHelper.follow(fragment, fragment.getOwnerUserId(), 16, new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(FollowResponse response, long userId) {
                followView.setText("");
                followView.setCompoundDrawables(null, null, null, null);
                isFollowed = true;
                EventStatistics.onEvent(FollowTrace.follow("",
                        getSourceTag(), String.valueOf(userId))
                        .setCustom("special_id", String.valueOf(fragment.getGlobalCollectionId())));
            }

            @Override
            public void onFail(long userId) {
            }
        });
    }

    /**
     * Mirror of followPlaylist: success restores the plus icon and clears the flag, and a failure
     * changes nothing.
     */
    private void unfollowPlaylist() {
        FollowHelper.unfollow(fragment, fragment.getOwnerUserId(), new FollowHelper.UnfollowCallback() {
            @Override
            public void onSuccess(FollowResponse response, long userId) {
                followView.setText("");
                followView.setCompoundDrawables(followIcon, null, null, null);
                isFollowed = false;
                EventStatistics.onEvent(FollowTrace
                        .unfollow("", getSourceTag(), String.valueOf(userId))
                        .setCustom("special_id", String.valueOf(fragment.getGlobalCollectionId())));
            }

            @Override
            public void onFail(long userId) {
            }
        });
    }

    /**
     * Queries the owner's follow state. The avatar from the user info is used only when the
     * fragment has no avatar URL of its own.
     */
    private void loadOwnerAvatar() {
        FollowHelper.queryFollowState(fragment, fragment.getOwnerUserId(), new FollowHelper.QueryCallback() {
            @Override
            public void onResult(MsgUserInfo userInfo, long userId, boolean isFollow) {
                isFollowed = isFollow;
                refreshFollowIcon();
                if (NumberFormatUtils.isEmpty(fragment.getAvatarUrl()) && userInfo != null) {
                    if (!NumberFormatUtils.isEmpty(userInfo.avatar)) {
                        Glide.with(fragment).load(userInfo.avatar)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                                        new CircleTransformation(getHostContext())})
                                .placeholder(R.drawable.dm6).into(backgroundImage);
                    }
                }
            }
        });
    }

    /**
     * Used when the user is logged out or changed: the owner is shown as not followed, and the
     * favourite state and edit permission are redrawn.
     */
    public void resetFollowState() {
        followView.setText("");
        followView.setCompoundDrawables(followIcon, null, null, null);
        isFollowed = false;
        refreshFavStateKeepCount(false);
        syncPlayEnabled();
    }

    /**
     * After a login change, it reloads follow state and the favourite button. On a playlist the
     * user owns, only edit permission is refreshed. Otherwise a favourite that was waiting for
     * login is retried with no view, so an already favourited list is never deleted here.
     */
    public void onFollowChanged() {
        loadOwnerAvatar();
        refreshFavStateKeepCount(false);
        if (isOwnPlaylist()) {
            syncPlayEnabled();
        } else if (needLogin) {
            onFavoriteClick(null);
            needLogin = false;
        }
    }

    /**
     * The fragment's source path, used as the source tag by every trace and report here.
     */
    public String getSourceTag() {
        return fragment.getSourcePath();
    }

    /**
     * The source is the page path plus the creator name, and svar1 carries the owner id.
     */
    private void traceSourceClick() {
        BackgroundServiceUtil
                .trace(new EasyTraceTask2(getHostContext(), EasyTraceIds.FOLLOW_CREATOR)
                        .setSource(getSourceTag() + "/"
                                + fragment.getCreatorName())
                        .setSvar1(String.valueOf(fragment.getOwnerUserId())));
    }

    /**
     * Requests the first page of five collecting users; a no-op before bindFullData creates the
     * presenter.
     */
    private void refreshCollectList() {
        if (collectPresenter == null) {
            return;
        }
        collectPresenter.load(fragment.getPlaylist(), 1, 5, true);
    }

    /**
     * Returns null until users arrive from the presenter or an event; openCollectUsers then adds
     * no cached list.
     */
    @Override
    public ArrayList<SpecialCollectUserModel> getCollectUsers() {
        return collectUsers;
    }

    /**
     * A null or empty result shows the playlist intro instead. A final page sets hasLoadedUsers
     * even when empty. Otherwise the total is updated, the button redrawn and the users cached.
     */
    @Override
    public void onCollectUsersLoaded(CollectUserProtocol.Result result, int page) {
        if (result == null) {
            showDescription();
            return;
        }
        if (result.isEnd()) {
            hasLoadedUsers = true;
        }
        if (CollectionUtils.isEmpty((Collection) result.users)) {
            showDescription();
            return;
        }
        collectTotalCount = result.total;
        refreshFavStateKeepCount(false);
        collectUsers = result.users;
    }

    /**
     * A failed load falls back to the intro, the same as an empty one.
     */
    @Override
    public void onCollectUsersFailed() {
        showDescription();
    }

    /** Shows the playlist intro in place of the collecting users. */
    private void showDescription() {
        // The child build leaves the collecting-users area as it is.
        if (KGChildUtil.isKGChild()) {
            return;
        }
        if (fragment != null && fragment.getPlaylist() != null) {
            String intro = fragment.getPlaylist().getIntro();
            String text = !TextUtils.isEmpty(intro) ? NumberFormatUtils.formatIntro(intro.trim()) : "";
            descriptionView.setText(text);
            allCreationView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    /** Drops the logged-in user from the collecting users and reloads them if not all were fetched. */
    public void onSelfUncollected() {
        // While not every page has been fetched, the list is requested again from page one.
        if (!hasLoadedUsers) {
            refreshCollectList();
        }
        if (CollectionUtils.isEmpty((Collection) collectUsers)) {
            return;
        }
        // The iterator's remove drops each entry of the logged-in user while walking the list;
        // removing through the list itself would break the loop.
        Iterator<SpecialCollectUserModel> iterator = collectUsers.iterator();
        while (iterator.hasNext()) {
            SpecialCollectUserModel model = iterator.next();
            if (EnvironmentHelper.getUserId() == model.getUserId()) {
                iterator.remove();
            }
        }
        // When the user was the last cached collector, the intro takes the users' place.
        if (CollectionUtils.isEmpty((Collection) collectUsers)) {
            showDescription();
        }
    }

    /**
     * Click collection runs first and any Throwable from it is swallowed, so it can never stop the
     * button action.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable ignore) {
        }
        onButtonClick(v);
    }

    private View headView;

    private PlaylistTagView tagView;

    private ImageView badgeView;

    private ImageView backgroundImage;

    private ImageView crownView;

    private FollowTextView followView;

    private TextView creatorNameView;

    private ImageView coverView;

    private TextView titleView;

    private TextView subtitleView;

    private FeeStrengthenBarView feeStrengthenBar;

    private AllCreationHeadView allCreationView;

    private View headerBackground;

    private TextView descriptionView;

    private View headerMaskView;

    private SpecialFunctionTextView shareButton;

    private SpecialFunctionTextView commentButton;

    private Drawable commentIcon;

    private Drawable downloadIcon;

    private TextView collectCountView;

    private View collectBadge;

    private Drawable shareIcon;

    private Drawable collectIcon;

    private SpecialFunctionTextView collectButton;

    private SpecialFunctionTextView downloadButton;

    private View creatorArea;

    private Drawable followIcon;

    private View titleBar;

    /**
     * Built in initViews with the fragment and the inflated head.
     */
    private SpecialHeadViewHelper viewHelper;

    private boolean isReadOnly;

    /**
     * Set when a favourite click sent the user to log in; onFollowChanged retries the favourite
     * once and clears it.
     */
    private boolean needLogin = false;

    /**
     * Guards loadCoverOnce so the fallback cover load runs at most once per instance.
     */
    private boolean coverLoaded = false;

    private boolean isHeadExpanded = false;

    private ImageView shadowLeft;

    private ImageView shadowRight;

    private ImageView favoriteIcon;

    /**
     * Created in initScrollHelpers; it fades headerBackground, and applyBitmaps reads its progress
     * for the immersive skin's strip alpha.
     */
    protected HeaderOffsetHelper skinScrollHelper;

    private int viewMode = 0;

    private int headState = 0;

    /**
     * Always null, so openCollectUsers never adds a fake model to the bundle.
     */
    public SpecialCollectUserModel getFakeModel() {
        return null;
    }

    @Override
    public SpecialCollectUserFragment getCollectFragment() {
        return null;
    }

    // The page (SpecialDetailFragment) calls the head by these names; each forwards to the member
    // above that does the job.
    public View getView() {
        return getHeadView();
    }

    /**
     * Same as getScrollableHeight, e.g. 420px at density 3.
     */
    public int getMaxScrollY() {
        return getScrollableHeight();
    }

    public int getTitleThreshold() {
        return getHalfScrollHeight();
    }

    /**
     * Offsets go through setScrollOffset, so negative values pin the header fully collapsed.
     */
    public void onScroll(int offset) {
        setScrollOffset(offset);
    }

    public void setFromFav(boolean fromFav) {
        setMyFavorite(fromFav);
    }

    /** Opened to favourite the list: the pending favourite runs once the songs are there. */
    public void setFavIfUnfav(boolean favIfUnfav) {
        setPendingRefresh(favIfUnfav);
    }

    /** The user's lists changed (a collect made one, a delete took one): the favourite state is read again. */
    public void setNeedRefreshFav(boolean need) {
        // False does nothing; true redraws from the local state without moving the count.
        if (need) {
            refreshFavState();
        }
    }

    /**
     * Redraws from the login state and the local favourite list only, without moving the count.
     */
    public void refreshFavState() {
        refreshFavState(false, false);
    }

    public void loadHeader() {
        bindHeadData();
    }

    public void updateHeader() {
        bindFullData();
    }

    /** A playlist from the cache shows the local favourite state. */
    public void showCloudState() {
        refreshFavState(false, false);
    }

    /** A playlist from the network loads its counts. */
    public void showNormalState() {
        loadHeadCounts();
    }

    /**
     * A newly loaded song list can let a favourite that was waiting for songs run.
     */
    public void onSongsUpdated() {
        refreshPendingState();
    }

    /**
     * Login and logout both redraw the favourite button from the local state without moving the
     * count.
     */
    public void onLogin() {
        refreshFavState(false, false);
    }

    public void onLogout() {
        refreshFavState(false, false);
    }

    /**
     * True disables the head buttons and multi-edit, and false restores them through
     * updatePlayButtons.
     */
    public void setEditMode(boolean editing) {
        updatePlayButtons(editing);
    }

    /** The play buttons serve the first (song) tab only. */
    public void setFirstTabSelected(boolean selected) {
        updatePlayButtons(!selected);
    }

    public void setEditing(boolean editing) {
        setEditMode(editing);
    }

    /** The list header's more button opens the head's menu. */
    public void showMorePopup(View anchor) {
        onMenuClick(anchor);
    }

    /** The list header's favourite icon favourites the list as the head's button does. */
    public void onIconClick(View v) {
        onFavoriteClick(v);
    }

    /**
     * The more button goes straight to sharing, with the same double-tap guard and network check.
     */
    public void onMenuClick(View view) {
        onShareClick(view);
    }

    /**
     * A skin change reruns the background pass so the strips match the new skin.
     */
    public void updateSkin() {
        refreshHead();
    }

    /**
     * Same as onDestroyView: unregisters from EventBus and releases the bitmaps.
     */
    public void onDestroy() {
        onDestroyView();
    }
}
