/*
 * Binds a list of KGSong entries to song rows and drives the menus opened from those rows. getView
 * fills a cached holder per row with skin and fee-dependent text colors, badges, an optional rank
 * circle, a status icon chosen by the playlist status, and music-cloud details copied onto the
 * song. Click listeners read the row position from view tags written during binding. They then
 * either toggle the inline list menu through selectedPosition, isMenuShowing and
 * notifyDataSetChanged, or fill moreMenu and show the ListMoreDialog. Both menus share one
 * menuAdapter whose clicks reach handleMenuItem, which opens related MVs, runs a fee task, or
 * passes the item to the MenuHandler. notifyDataSetChanged re-reads network availability before
 * rebinding, so rows are dimmed while offline.
 */
package com.zaltatro.android.netmusic.bills.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.helper.CommentHelper;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.CommentControllerImpl;
import com.zaltatro.android.common.adapter.MenuHandler;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongStatusUtils;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.android.mymusic.widget.LocalPlayingItem;
import com.zaltatro.android.netmusic.NetMusicMenuUtils;
import com.zaltatro.android.netmusic.bills.singer.view.DiscoverySingerLevelImageView;
import com.zaltatro.android.netmusic.bills.widget.SongMenuWidget;
import com.zaltatro.android.netmusic.discovery.adapter.DiscoveryHelper;
import com.zaltatro.common.base.AbsSkinActivity;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.network.util.NetworkChecker;
import com.zaltatro.common.player.core.config.PlayerConfig;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DpUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.ui.task.MusicFeeTask;
import com.zaltatro.framework.musicfees.utils.MusicFeeHelper;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.scan.ScanHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * List adapter for song rows that also owns the per-row menu state and the more-menu dialog.
 */
public class BillSongAdapter extends CommentControllerImpl implements AdapterView.OnItemClickListener {
    /**
     * The mode constants are boxed Short values, so each comparison with the primitive mode field
     * goes through shortValue().
     */
    public static final Short MODE_DEFAULT = 0;
    public static final Short MODE_FAVORITE = 5;
    public static final Short MODE_RECENT = 6;
    public static final Short MODE_PLAYLIST = 7;
    public static final Short MODE_DOWNLOAD = 8;
    public static final Short MODE_MULTI = 12;
    /**
     * Optional no-argument hook held for callers; nothing in this class invokes it.
     */
    Callback callback;
    /**
     * One-shot flag: when set, handleMenuItem uses lastClickedPosition instead of selectedPosition
     * and then clears the flag.
     */
    private boolean useCachedPosition;
    private boolean autoPlay = false;
    private boolean isPaused = false;
    private boolean singerClickable = true;
    private int itemHeight;
    private float itemPadding;
    /**
     * Set together with currentSongId through setPlayingInfo and compared against each bound
     * song's hash and id in getView.
     */
    private String currentSongHash = "";
    private String currentSongId = "";
    /**
     * Fallback name used for the lyricist or composer when the song leaves that field empty.
     */
    private String defaultAuthor = "";
    private boolean isEditMode = false;
    private boolean showStatusIcon = true;
    private Playlist playlist = new Playlist();
    private boolean showRank = false;
    private boolean showFlagIcon = true;
    /**
     * Row indexes queued for playback; playPendingSongs plays them in list order and then empties
     * the list.
     */
    List<Integer> pendingSongIndexes = new ArrayList<>();
    /**
     * Holds one of the MODE_* values; it picks the fee dimming, badge, status-icon and dialog
     * behavior.
     */
    private short mode;
    private boolean isExpanded = false;
    private String lastSourceName = "";
    private int imageSize = 600;
    public boolean isSelectMode = false;
    protected Context context;
    private boolean isHideFlag = false;
    private boolean isHideExtra = false;
    private boolean isSimpleTitle = false;
    /**
     * Updated when super.getView returns a LocalPlayingItem row, and read by handleMenuItem only
     * while useCachedPosition is set.
     */
    private int lastClickedPosition = -1;
    /**
     * Refreshed on every notifyDataSetChanged, so getView dims text using the network state from
     * the latest refresh.
     */
    private boolean isNetworkAvailable = true;
    private Menu listMenu;
    private Menu moreMenu;
    private MenuHandler menuHandler;
    /**
     * Together with selectedPosition this marks which row's inline menu is open. Tapping the same
     * row's singer view toggles it, and finishSelection resets it.
     */
    private boolean isMenuShowing = false;

    /**
     * Records which menu was opened last: "left" for the inline list menu and "right" for the more
     * dialog.
     */
    private String menuAnchor = "left";
    /**
     * Position of the row the current menu acts on, or -1 before any row is chosen.
     */
    private int selectedPosition = -1;
    private DelegateFragment fragment;
    /**
     * Handles the MV button: it routes through handleMenuItem with a synthetic item whose id
     * selects the related-MV branch.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The analytics call is wrapped so that any failure in it cannot stop the click from
            // being handled.
            try {
                com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(v);
            } catch (Throwable localThrowable) {

            }
            onMoreClick(v);
        }

        public void onMoreClick(View v) {
            // The row position comes from the cie tag that getView writes on the button each time
            // it binds the row.
            Object tag = v.getTag(R.id.cie);
            if (tag != null && (tag instanceof Integer)) {
                String sourcePath = fragment.getSourcePath();
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MENU_CLICK).setSource(sourcePath).setSvar1("歌曲列表"));
                Integer position = (Integer) tag;
                // A SongMenuWidget is built with the cye id so that handleMenuItem takes the
                // branch that opens related MVs for the selected position.
                SongMenuWidget moreMenuWidget = new SongMenuWidget();
                moreMenuWidget.setItemId(R.id.cye);
                // selectedPosition must be set before handleMenuItem runs, because that branch
                // reads it as the target row.
                selectedPosition = position.intValue();
                handleMenuItem(moreMenuWidget, null);
            }
        }
    };
    /**
     * Handles the play button by opening the more-menu dialog for that row rather than starting
     * playback.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(v);
            } catch (Throwable localThrowable) {

            }
            onPlayClick(v);
        }

        public void onPlayClick(View v) {
            Object tag = v.getTag(R.id.cie);
            if (tag != null && (tag instanceof Integer)) {
                Integer position = (Integer) tag;
                // Positions below zero are ignored, so a tag of -1 opens nothing.
                if (position > -1) {
                    showMoreDialog(position);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.PLAY_CLICK).setSource(fragment.getSourcePath()));
                }
            }
        }
    };
    /**
     * Toggles the inline list menu for a row. It does nothing when listMenu is missing or has no
     * items.
     */
    private View.OnClickListener singerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(v);
            } catch (Throwable localThrowable) {

            }
            onSingerClick(v);
        }

        public void onSingerClick(View v) {
            if (listMenu == null || listMenu.size() < 1)
                return;
            // The shared adapter is switched to listMenu here; showMoreDialog switches it back to
            // moreMenu.
            menuAdapter.setMenu(listMenu);
            int pos = (Integer) v.getTag(R.id.fm);
            // Tapping the row that already owns the menu flips it open or closed, and tapping any
            // other row opens the menu there. For example, two taps on row 3 open and then close
            // it, while a tap on row 5 afterwards opens row 5.
            if (selectedPosition == pos) {
                isMenuShowing = !isMenuShowing;
            } else
                isMenuShowing = true;
            selectedPosition = pos;
            menuAnchor = "left";
            // Rebinding every row lets getView refresh the menu adapter for the row whose menu is
            // showing.
            notifyDataSetChanged();
        }
    };
    /**
     * Created lazily by updateComment on the first dialog opened.
     */
    private CommentHelper commentHelper = null;
    /**
     * A single adapter serves both the inline list menu and the dialog, depending on which menu
     * was last passed to setMenu; its item clicks all funnel into handleMenuItem.
     */
    private ListMoreDialog.MenuAdapter menuAdapter = new ListMoreDialog.MenuAdapter(new ListMoreDialog.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem item, View convertView) {
            handleMenuItem(item, convertView);
        }
    });
    private ListMoreDialog moreDialog;

    /**
     * The fragment supplies the activity, context, source path and list delegate that the rest of
     * the adapter relies on; the activity must be an AbsSkinActivity for the superclass cast.
     */
    public BillSongAdapter(DelegateFragment activity, boolean showRank,
                           boolean defaultCheck, View.OnClickListener listener, MenuHandler menuHandler, Menu listMenu, Menu moreMenu, short mode) {
        super((AbsSkinActivity) activity.getActivity(), listener);
        // The dialog is built around the shared menuAdapter, so filling that adapter with moreMenu
        // changes what the dialog shows.
        moreDialog = new ListMoreDialog(activity.getActivity(), menuAdapter);
        this.menuHandler = menuHandler;
        this.listMenu = listMenu;
        this.moreMenu = moreMenu;
        this.context = activity.getActivity();
        fragment = activity;
        this.showRank = showRank;
        this.mode = mode;
        // Row padding and height are read once from dimension resources at construction.
        this.itemPadding = context.getResources().getDimension(R.dimen.aa2);
        this.itemHeight = DisplayUtils.getDimensionPixel(context, R.dimen.a3m);
        // The same MenuHandler is also stored in the inherited itemMenuHandler field.
        this.itemMenuHandler = menuHandler;
    }

    @Override
    public DelegateFragment getFragment() {
        return fragment;
    }

    /**
     * Convenience constructor that passes false for defaultCheck.
     */
    public BillSongAdapter(DelegateFragment activity, boolean showRank,
                           View.OnClickListener listener, MenuHandler menuHandler, Menu listMenu, Menu moreMenu, short mode) {
        this(activity, showRank, false, listener, menuHandler, listMenu, moreMenu, mode);
    }

    /**
     * Returns null for any out-of-range index, including -1, instead of throwing.
     */
    public KGSong getSong(int position) {
        if (position >= 0 && position < this.mDatas.size())
            return this.mDatas.get(position);
        return null;

    }

    /**
     * Inflates one row layout without a parent and logs the inflation time in debug builds.
     */
    protected View createConvertView() {
        long timeHits = System.currentTimeMillis();
        View convertView = getLayoutInflater().inflate(R.layout.bkm, null);
        if (KGLog.DEBUG)
            KGLog.f("dev-log-", "createConvertView cost:" + (System.currentTimeMillis() - timeHits));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass may supply the row first; a LocalPlayingItem it returns is used as is and
        // skips all binding below.
        convertView = super.getView(position, convertView, parent);
        final ViewHolder2 holder;
        KGSong song = getSong(position);

        if (convertView != null && (convertView instanceof LocalPlayingItem)) {
            lastClickedPosition = position;
            return convertView;
        }


        // New rows are inflated and have their child views looked up once into a ViewHolder2 kept
        // in the row's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = createConvertView();

            holder = new ViewHolder2();
            holder.checkView = (ImageView) convertView.findViewById(R.id.avl);
            holder.singerView = (DiscoverySingerLevelImageView) convertView
                    .findViewById(R.id.czg);
            // The singer view gets its click listener only when singerClickable is true and the
            // current activity index is not 35.
            if (EnvManager.getCurrentActivityIndex() != 35 && singerClickable) {
                holder.singerView.setOnClickListener(singerClickListener);
            }

            holder.container = (LinearLayout) convertView.findViewById(R.id.d9l);
            holder.titleView = (TextView) convertView.findViewById(R.id.dlx);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.dib);
            holder.playButton = (ImageView) convertView.findViewById(R.id.na);
            holder.moreButton = convertView.findViewById(R.id.ff);
            holder.hqIcon = (ImageView) convertView.findViewById(R.id.fg);
            holder.audioIcon = (ImageView) convertView.findViewById(com.zaltatro.common.R.id.audio_item_icon);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.fc);
            holder.ringIcon = (ImageView) convertView.findViewById(R.id.ige);
            holder.extraIcon = (ImageView) convertView.findViewById(R.id.igf);
            holder.newTagView = (ImageView) convertView.findViewById(R.id.fj);

            holder.playButton.setOnClickListener(playClickListener);
            holder.moreButton.setOnClickListener(this.moreClickListener);
            holder.gridView = (GridView) convertView.findViewById(R.id.fn);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // A new listener is attached on every bind; it reads the position from the fm tag set just
        // below, so it always acts on the row's current index.
        holder.audioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag(com.zaltatro.android.child.R.id.fm) != null) {
                    BillSongAdapter.this.openSongMenu(((Integer) v.getTag(com.zaltatro.android.child.R.id.fm)).intValue());
                    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.PLAY_CLICK).setSource(fragment.getSourcePath()));
                }
            }
        });
        // Positions are written into view tags on every bind because recycled rows move to new
        // indexes; the click listeners read these tags.
        holder.moreButton.setTag(R.id.cie, position);
        holder.audioIcon.setTag(com.zaltatro.android.child.R.id.fm, position);

        holder.singerView.setTextColorAndSize(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT), 10);
        holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        int normalTitleColor = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        int normalSubTitleColor = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);
        //定义是否显示小图标
        boolean isCurrent = PlaybackServiceUtil.comparePlaySongAndInputSong(song);
        if (isCurrent) {
            holder.subtitleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        } else if (!isRestrictedMode() && MusicFeeUtils.isChargeable(song.getFeeType()) && MusicFeeUtils.isLimited(song.getFeeType())) {
            boolean canPlay = song.canPlay();
            boolean canCache = song.canCache();
            boolean canOffline = song.canOffline();
            boolean disable = !canPlay && !canCache && !canOffline;
            if (disable) {
                holder.subtitleView.setTextColor(SkinColorUtils.applyAlpha(normalSubTitleColor, 0.3f));
                holder.titleView.setTextColor(SkinColorUtils.applyAlpha(normalTitleColor, 0.3f));
            } else {
                holder.subtitleView.setTextColor(SkinColorUtils.applyAlpha(normalSubTitleColor, 1f));
                holder.titleView.setTextColor(SkinColorUtils.applyAlpha(normalTitleColor, 1f));
            }

        } else {
            holder.subtitleView.setTextColor(normalSubTitleColor);
            holder.titleView.setTextColor(normalTitleColor);
        }
        if (song != null) {
            if (holder.container != null)
                holder.container.setPadding(0, 0, 0, 0);

            holder.playButton.setVisibility(View.VISIBLE);

            // The MV button appears only when the song has an MV hash and MV playback is enabled
            // in the player config.
            if (TextUtils.isEmpty(song.getMvHash()) || !PlayerConfig.isMvEnabled()) {
                holder.moreButton.setVisibility(View.GONE);
            } else {
                holder.moreButton.setVisibility(View.VISIBLE);
            }

            if (showFlagIcon && holder.hqIcon != null) {
                if (song.getQualityFlag() == 1) {
                    holder.hqIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.hqIcon.setVisibility(View.GONE);
                }
            }
            // The album badge is checked after the VIP badge and replaces it, so only one badge
            // shows. Playlist mode shows neither.
            Drawable drawable = null;
            if (!isSpecialMode() && MusicFeeInflater.hasVipBadge(song.getPrivilege())) {
                drawable = context.getResources().getDrawable(R.drawable.dp5);
            }

            if (!isSpecialMode() && MusicFeeInflater.hasAlbumBadge(song.getPrivilege())) {
                drawable = context.getResources().getDrawable(R.drawable.dxs);
            }

            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic size first. A null drawable clears any badge left on a recycled
                // row.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            holder.titleView.setCompoundDrawables(null, null, drawable, null);


            if (isCurrent) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            // With ranking on, the singer view acts as a rank badge. Positions 0 to 2 get their
            // own circle colors with fixed 10dp text, and later positions get no circle and 12dp
            // primary text.
            if (showRank) {

                if (position == 0) {
                    holder.singerView.setCirclePaint(0xffe80000);
                    holder.singerView.setTextColorAndSize(0xffffffff, DpUtils.dpToPx(fragment.getContext(), 10));

                } else if (position == 1) {
                    holder.singerView.setCirclePaint(0xffff7200);
                    holder.singerView.setTextColorAndSize(0xffffffff, DpUtils.dpToPx(fragment.getContext(), 10));

                } else if (position == 2) {
                    holder.singerView.setCirclePaint(0xffffae00);
                    holder.singerView.setTextColorAndSize(0xffffffff, DpUtils.dpToPx(fragment.getContext(), 10));

                } else {
                    holder.singerView.setCirclePaint(0);
                    holder.singerView.setTextColorAndSize(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT),
                            DpUtils.dpToPx(fragment.getContext(), 12));
                }

                // The plain tag holds the 1-based rank, so position 0 is tagged 1. The fm tag
                // below holds the 0-based position that the click listener reads.
                holder.singerView.setTag(position + 1);
                holder.singerView.setVisibility(View.VISIBLE);

            } else {
                holder.singerView.setVisibility(View.GONE);
                holder.singerView.setTag(indexToString(position + 1));
            }
            holder.singerView.setTag(R.id.fm, Integer.valueOf(position));

            String defaultTitle = song.getDisplayName();
            holder.titleView.setText(defaultTitle);

            String subTitle = "";
            // In simple-title mode the subtitle comes from DiscoveryHelper. Otherwise it is the
            // singer plus " - " and the remark, or the album name when there is no remark, for
            // example "Singer - Album".
            if (isSimpleTitle) {
                subTitle = DiscoveryHelper.getSubtitle(song);
            } else {
                subTitle = song.getSingerName();
                if (!TextUtils.isEmpty(song.getRemark()))
                    subTitle += " - " + song.getRemark();
                else if (!TextUtils.isEmpty(song.getAlbumName()))
                    subTitle += " - " + song.getAlbumName();

                // Author flags replace the subtitle only when they are positive with bit 1 clear.
                // A value of 6 shows lyricist and composer together, 2 shows the lyricist and 4
                // shows the composer, while 3 or 5 keep the singer subtitle. Empty names fall back
                // to defaultAuthor.
                if (song.getAuthorFlags() > 0 && ((song.getAuthorFlags() & 1) != 1))

                    if ((song.getAuthorFlags() & 6) == 0x6) {
                        if (!TextUtils.isEmpty(song.getLyricist()) || !TextUtils.isEmpty(song.getComposer()) || !TextUtils.isEmpty(defaultAuthor)) {
                            String lyricAuthor = TextUtils.isEmpty(song.getLyricist()) ? defaultAuthor : song.getLyricist();
                            String musicAuthor = TextUtils.isEmpty(song.getComposer()) ? defaultAuthor : song.getComposer();
                            // When both resolved names match, one name is shown. For example, an
                            // empty lyricist, a composer of B and a defaultAuthor of A give A/B.
                            if (lyricAuthor.equals(musicAuthor)) {
                                subTitle = ("作词/曲：" + lyricAuthor);
                            } else {
                                subTitle = ("作词/曲：" + lyricAuthor + "/" + musicAuthor);
                            }
                        }
                    } else if ((song.getAuthorFlags() & 2) == 0x2) {
                        if (!TextUtils.isEmpty(song.getLyricist())) {
                            subTitle = ("作词：" + song.getLyricist());
                        } else if (!TextUtils.isEmpty(defaultAuthor)) {
                            subTitle = ("作词：" + defaultAuthor);
                        }
                    } else if ((song.getAuthorFlags() & 4) == 0x4) {
                        if (!TextUtils.isEmpty(song.getComposer())) {
                            subTitle = ("作曲：" + song.getComposer());
                        } else if (!TextUtils.isEmpty(defaultAuthor)) {
                            subTitle = ("作曲：" + defaultAuthor);
                        }
                    }

            }


            holder.subtitleView.setText(subTitle);

            // The new-song tag shows only for a newFlag of -1, and never while the flag or extra
            // icons are hidden.
            if (!isHideFlag && !isHideExtra) {
                if (song.getNewFlag() == -1)
                    holder.newTagView.setVisibility(View.VISIBLE);
                else {
                    holder.newTagView.setVisibility(View.GONE);
                }
            } else
                holder.newTagView.setVisibility(View.GONE);


            holder.playButton.setTag(R.id.cie, position);
            holder.titleView.setText(defaultTitle);

            if (currentSongId.equals(song.getSongId()) && currentSongHash.equals(song.getHash())) {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            if (isCurrent)
                holder.checkView.setVisibility(View.VISIBLE);
            else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            // Refreshing the menu adapter while binding the row that owns the open menu keeps the
            // menu's item states current.
            if (selectedPosition == position && isMenuShowing && menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }

            // The icon is hidden first so that a recycled row never keeps the previous song's
            // icon. Each branch below shows it again only where it applies.
            holder.statusIcon.setVisibility(View.GONE);
            if (showStatusIcon) {// 显示状态图标
                // For playlist status 0 the icon shows when the song can be played or cached, and
                // either isn't download-limited or the mode is restricted.
                if (playlist.getStatus() == 0) {// 播放列表的状态图标
                    if (SongStatusUtils.isAvailable(song.canPlay(), song.canCache())
                            && (!MusicFeeUtils.isDownloadLimited(song.getFeeType()) || isRestrictedMode())) {
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon
                                .setBackgroundResource(R.drawable.djg);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setVisibility(View.GONE);
                    }
                } else if (playlist.getStatus() == 1) {// 离线列表的状态图标
                    // For status 1 the icon follows the download state: 0 or -1 show one icon, 1
                    // shows a spinning icon, 2 shows the available icon, and any other value falls
                    // back to the state-0 icon.
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    switch (song.getDownloadState()) {
                        case -1:
                            // There is no break here, so state -1 falls through and shares state
                            // 0's icon after logging.
                            KGLog.d("BLUE", "offline opened but status was -1 "
                                    + song.getFileName());
                        case 0:
                            holder.statusIcon.clearAnimation();
                            holder.statusIcon
                                    .setBackgroundResource(R.drawable.axk);
                            break;
                        case 1:
                            holder.statusIcon
                                    .setBackgroundResource(R.drawable.axl);
                            // A linear interpolator keeps the rotation at a constant speed. The
                            // other states clear the animation because a recycled row may still be
                            // spinning.
                            Animation anim = AnimationUtils.loadAnimation(
                                    context,
                                    com.zaltatro.common.R.anim.downloading_music_rotate);
                            anim.setInterpolator(new LinearInterpolator());
                            holder.statusIcon.startAnimation(anim);
                            break;
                        case 2:
                            holder.statusIcon.clearAnimation();
                            holder.statusIcon
                                    .setBackgroundResource(R.drawable.djg);
                            break;
                        default:
                            holder.statusIcon.clearAnimation();
                            holder.statusIcon
                                    .setBackgroundResource(R.drawable.axk);
                            break;
                    }
                } else if (KGLog.DEBUG)
                    KGLog.d("BLUE",
                            "playlist.getstatus is " + playlist.getStatus());
            } else {
                // With status icons turned off, the available icon is still shown under the same
                // availability and download-limit test used for status 0.
                if (SongStatusUtils.isAvailable(song.canPlay(), song.canCache())
                        && (!MusicFeeUtils.isDownloadLimited(song.getFeeType()) || isRestrictedMode())) {
                    holder.statusIcon.clearAnimation();
                    holder.statusIcon
                            .setBackgroundResource(R.drawable.djg);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                }

            }

            // For music-cloud entries, the matching cloud file's key, info, source and file id are
            // copied onto the song object held in the list.
            boolean isMusicCloudSong = ScanHelper.getEntryType(song, 1001) == 3;

            holder.extraIcon.setVisibility(isMusicCloudSong ? View.VISIBLE : View.GONE);
            if (isMusicCloudSong) {
                MusicCloudFile file = MusicCloudManager.getInstance().getFileByAudioId(song.getAudioId());

                if (file != null && file.getCloudInfo() != null) {
                    song.setCloudKey(file.getCloudKey());
                    song.setCloudInfo(file.getCloudInfo());
                    song.setCloudSource(file.getCloudInfo().getSource());
                    song.setCloudFileId(file.getCloudFileId());
                }
            }
        }


        // 无网络状态下，设置列表项的文字为灰色
        if (!isNetworkAvailable) {
            // Offline rows are dimmed to 30% alpha unless a status icon is showing.
            if (holder.statusIcon.getVisibility() != View.VISIBLE) {
                holder.subtitleView.setTextColor(SkinColorUtils.applyAlpha(normalSubTitleColor, 0.3f));
                holder.titleView.setTextColor(SkinColorUtils.applyAlpha(normalTitleColor, 0.3f));
            }
        }

        // The song's audio id is stored on the row under a fixed tag key.
        convertView.setTag(1879048191, song.getAudioId());
        return convertView;
    }

    /**
     * True only in MODE_PLAYLIST; it suppresses the VIP and album badges.
     */
    private boolean isSpecialMode() {
        return mode == MODE_PLAYLIST.shortValue();
    }

    /**
     * The recent, playlist and favorite modes skip fee-based dimming and let the available icon
     * show even for download-limited songs.
     */
    private boolean isRestrictedMode() {
        return mode == MODE_RECENT.shortValue()|| mode == MODE_PLAYLIST.shortValue() || mode == MODE_FAVORITE.shortValue();
    }

    /**
     * Plays each queued index with one Initiator built from the page key, tracing each play, and
     * then clears the queue.
     */
    final void playPendingSongs() {
        Initiator initiator = Initiator.create(fragment.getPageKey());
        for (Integer t : pendingSongIndexes) {
            KGSong e = getSong(t.intValue());
            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.PLAY_PENDING).setSource(fragment.getSourcePath()));
            PlaybackServiceUtil.playSong(context, e, false, initiator, fragment.getContext().getMusicFeesDelegate());
        }

        pendingSongIndexes.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        // Network state is sampled before the superclass notifies observers, so the rebinding it
        // triggers sees the fresh value.
        isNetworkAvailable = NetworkChecker.isAvailable();
        super.notifyDataSetChanged();
    }

    /**
     * Converts an int to its decimal string, so 3 becomes "3".
     */
    private String indexToString(int oldIndex) {
        return oldIndex + "";
    }

    /**
     * The clicked position is used as an index into the current menu adapter. The item's action
     * then runs inside the selection callback, after finishSelection has collapsed the menu.
     */
    public void handleItemClick(AdapterView<?> adapter, final View convertView, int position, long id) {
        if (menuHandler != null && menuAdapter != null) {
            MenuItem item = menuAdapter.getMenuItem(position);
            finishSelection(new ListSelectionUtils.SelectionCallback() {
                @Override
                public void run(int type, int start, int end, boolean isAll) {

                    handleMenuItem(item, convertView);
                }

            }, true);
        }
    }

    private void handleMenuItem(MenuItem item, View convertView) {
        // The cye id is the one the MV button's synthetic item uses.
        if (item.getItemId() == R.id.cye) {
            String sourcePath = fragment.getSourcePath();
            String sourceName = "";
            // The source name is the last "/" segment of the fragment's source path, so "a/b/c"
            // gives "c". When showFlagIcon is off, lastSourceName is used instead.
            if (showFlagIcon) {
                if (!TextUtils.isEmpty(sourcePath)) {
                    StringTokenizer stLine = new StringTokenizer(sourcePath, "/");
                    // keep the last path segment
                    while (stLine.hasMoreTokens()) {
                        sourceName = stLine.nextToken();
                    }
                }
            } else {
                sourceName = lastSourceName;
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MENU_OPEN).setSource(sourcePath));
            if (convertView != null)
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MENU_CLICK).setSource(sourcePath).setSvar1("歌曲菜单"));
            int pos;

            pos = selectedPosition;

            // The cached position wins for one call only, because the flag is cleared right away.
            if (useCachedPosition) {
                pos = lastClickedPosition;
                useCachedPosition = false;
            }

            MvLauncher.openRelatedSongMvsWithTitle(getDatas(), sourcePath, pos, sourceName, 2);

        } else if (item.getItemId() == R.id.cym) {
            // The fee branch works on the selected row's song. In favorite mode the song is marked
            // as coming from favorites before the fee task runs.
            KGSong song = getSong(selectedPosition);
            if (mode == MODE_FAVORITE.shortValue()){
                song.setFromFavorite(true);
            }
            MusicFeeTask<DelegateFragment> musicFeeTask;
            musicFeeTask = new MusicFeeTask<>(
                    fragment, fragment.getContext().getMusicFeesDelegate(), song);
            musicFeeTask.execute();
        } else {
            // Any other item goes to the external handler together with the selected row position.
            menuHandler.onMenuItemClick(item, selectedPosition, convertView);
        }
    }

    /**
     * Both branches open the same dialog for the given position.
     */
    public void openSongMenu(final int position) {

        if (autoPlay) {
            showMoreDialog(position);
        } else
            showMoreDialog(position);

    }

    @Override
    public void showMoreDialog(final int position) {
        try {
            // This must be computed before selectedPosition is overwritten below. It is true only
            // when the same row's menu was already showing.
            boolean isMenuExpanded = position == selectedPosition && isMenuShowing;
            if (isMenuShowing) {
                int lastPosition = selectedPosition;
            }

            // With no usable moreMenu, nothing is shown and the selection stays unchanged.
            if (moreMenu == null || moreMenu.size() < 1 || menuAdapter == null)
                return;

            final KGSong song = getSong(position);
            if (song != null) {
                // The download, favorite, special, MV and common items are set from the song's
                // state before the menu is handed to the adapter.
                moreMenu = KGSystemUtil.setDownloadMenuItemState(MusicFeeHelper.getDownloadMenuState(song), moreMenu, song.canPlay());
            }
            NetMusicMenuUtils.setFavoriteItemState(FavoriteManager.isFavorite(song.getHash(), song.getAudioId()), moreMenu);
            NetMusicMenuUtils.setSpecialItemState(song.getSpecialFlag() == 1, moreMenu);
            boolean hasSongMv = !TextUtils.isEmpty(song.getMvHash());
            NetMusicMenuUtils.setMvItemState(hasSongMv, moreMenu);
            NetMusicMenuUtils.setCommonItemState(true, moreMenu);
            // Download mode forces the download item on after the song-based state has been
            // applied.
            if (mode == MODE_DOWNLOAD.shortValue()) {
                NetMusicMenuUtils.setDownloadItemState(true, moreMenu);
            }

            menuAdapter.setMenu(moreMenu);
            selectedPosition = position;
            menuAnchor = "right";

            updateComment(isMenuExpanded, song.getHash());

            String title = song.getDisplayName();
            // The remark, when present, replaces the extra name. For example, an extra name of
            // Live with no remark gives " - Live", and a remark of OST gives " - OST". The result
            // is appended to the singer name.
            String subTitle = TextUtils.isEmpty(song.getExtraName()) ? "" : " - " + song.getExtraName();
            subTitle = TextUtils.isEmpty(song.getRemark()) ? subTitle : " - " + song.getRemark();
            moreDialog.setTitleText(title);
            moreDialog.setSubtitleText(song.getSingerName() + subTitle);
            // Outside playlist mode the dialog receives the song's fee permission; playlist mode
            // always passes true.
            if (mode != MODE_PLAYLIST.shortValue()) {
                moreDialog.setSongInfo(MusicFeeHelper.isFeeAllowed(song), song.getSingerName(), title);
                moreDialog.setFeeAllowed(MusicFeeHelper.isFeeAllowed(song));
            } else {
                moreDialog.setSongInfo(true, song.getSingerName(), title);
            }
            moreDialog.show();
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    /**
     * Lets CommentHelper adjust the shared menu adapter for this song's hash, knowing whether the
     * menu was already expanded.
     */
    private void updateComment(boolean isMenuExpanded, String hash) {
        if (commentHelper == null)
            commentHelper = new CommentHelper();
        commentHelper.updateMenu(isMenuExpanded, menuAdapter, moreMenu, hash);

    }

    /**
     * ListSelectionUtils.performSelection runs only while a menu is open on a valid row. The menu
     * is always marked closed and the list rebound afterwards.
     */
    public void finishSelection(ListSelectionUtils.SelectionCallback callback, boolean firePlayAll) {
        if (isMenuShowing && selectedPosition >= 0)
            ListSelectionUtils.performSelection(-1, selectedPosition, this.fragment.getListDelegate().getListView(), false, firePlayAll, callback);
        isMenuShowing = false;
        notifyDataSetChanged();
    }

    /**
     * Stores the hash and id of the song now playing, for comparison during binding.
     */
    public void setPlayingInfo(String currentSongHash, String currentSongId) {
        this.currentSongHash = currentSongHash;
        this.currentSongId = currentSongId;
    }

    /**
     * Unlike handleItemClick, this path passes false for firePlayAll.
     */
    @Override
    public void onSelectionDone(ListSelectionUtils.SelectionCallback callback) {
        finishSelection(callback, false);
    }


    @Override
    public Object getItem(int position) {
        return getSong(position);
    }

    /**
     * Null observers are ignored rather than passed to the superclass.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Analytics failures are swallowed so that the item click is still handled.
        try {
            DataCollector.getInstance().onItemClick(parent, view, position, id);
        } catch (Throwable localThrowable) {

        }
        handleItemClick(parent, view, position, id);
    }

    /**
     * Caches the child views of one inflated row; getView stores it in the row's tag and reuses it
     * when the row is recycled.
     */
    protected class ViewHolder2 {
        LinearLayout container;
        TextView titleView;
        TextView subtitleView;
        ImageView playButton;
        ImageView checkView;
        View moreButton;
        DiscoverySingerLevelImageView singerView;
        ImageView hqIcon;
        ImageView audioIcon;
        ImageView statusIcon;
        ImageView ringIcon;
        ImageView extraIcon;
        GridView gridView;
        ImageView newTagView;

    }

    /**
     * Single no-argument hook type used for the callback field.
     */
    public interface Callback {
        public void run();
    }
}
