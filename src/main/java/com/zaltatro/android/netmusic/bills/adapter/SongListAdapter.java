/*
 * Binds a list of KGSong rows to views for a song list and routes taps on each row to download,
 * MV, recite, favourite and "more" menu actions. The constructor stores the hosting fragment, two
 * menus and a short mode value. getView creates or reuses a ViewHolder2 per row and restyles every
 * child view from the song and the adapter's flags. Row listeners read the row position from a
 * view tag and save it in selectedIndex. showMoreMenu and onMenuItemSelected later read that
 * index. toggleFavorite works on the favourites playlist through the DAO classes, and
 * notifyDataSetChanged refreshes the cached network state before any row is rebound.
 */
package com.zaltatro.android.netmusic.bills.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.helper.CommentHelper;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.recite.ChildReciteMainFragment;
import com.zaltatro.android.child.recite.ChildReciteResultFragment;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.adapter.SongListBaseAdapter;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.DownloadStateUtil;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.widget.FavImageView;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.download.DownloadTaskManager;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.android.mymusic.widget.LocalPlayingItem;
import com.zaltatro.android.netmusic.NetMusicMenuUtil;
import com.zaltatro.android.netmusic.bills.rankinglist.musicRecommend.FansListFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailSongFragment;
import com.zaltatro.android.netmusic.bills.singer.view.DiscoverySingerLevelImageView;
import com.zaltatro.android.netmusic.bills.widget.SongItemMenu;
import com.zaltatro.android.netmusic.discovery.adapter.SongDescHelper;
import com.zaltatro.android.share.countersign.event.FavStateEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsSkinActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.environment.EnvironmentInfo;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.network.state.NetworkChecker;
import com.zaltatro.common.player.config.mv.MvSwitch;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.skinpro.widget.SkinBasicTransBtn;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.SizeUtil;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.widget.roundedimageview.RoundedDrawable;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.block.PayBlockChecker;
import com.zaltatro.framework.musicfees.fee.FeeInfoHelper;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.musicfees.task.menu.SongFeeTask;
import com.zaltatro.framework.musicfees.ui.check.status.StatusCodeChecker;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.ScanStateHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.SongTraceTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SongListAdapter extends SongListBaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Mode values are boxed Short constants, but the field they are compared with is a primitive
     * short, so comparisons such as mode == MODE_RANKING unbox and compare numbers, not
     * references. Value 13 has no constant yet is still tested in createItemView.
     */
    public static final Short MODE_NORMAL = (short) 0;
    public static final Short MODE_RANKING = (short) 1;
    public static final Short MODE_RECITE = (short) 2;
    public static final Short MODE_DOWNLOAD = (short) 3;
    public static final Short MODE_SIMPLE = (short) 4;
    public static final Short MODE_FAV = (short) 5;
    public static final Short MODE_FM = (short) 6;
    public static final Short MODE_SPECIAL = (short) 7;
    public static final Short MODE_ALBUM = (short) 8;
    public static final Short MODE_LOCAL = (short) 9;
    public static final Short MODE_ALT = (short) 10;
    public static final Short MODE_RADIO = (short) 11;
    public static final Short MODE_CHORUS = (short) 12;
    public static final Short MODE_EXTRA = (short) 14;
    /**
     * 刷新的listener
     */
    OnRefreshListener refreshListener;
    /**
     * Fixed at construction. It picks the row layout, the source type written in getSong, the
     * playSourceId in playAll and several per-row visibility rules in getView.
     */
    private short mode;
    /**
     * When true, non-local rows get a taller minimum height and show the play-count text;
     * otherwise the play count is hidden.
     */
    private boolean isSimpleMode;
    private DelegateFragment fragment;
    private ListMenuHandler menuHandler;
    private Menu menu, moreMenu;
    protected Context context;
    private boolean isHeaderMode = false;
    private boolean isRefreshing = false;
    private boolean isAuthorMode = false;
    private boolean favEnabled = false;
    private boolean favFromList = false;
    private boolean hasFavCallback = false;
    private OnSongChangeListener changeListener;
    /**
     * Holds the grid of the most recently created row, not one grid per row. showMoreMenu sizes
     * its columns to the menu and getView hides it on every bind.
     */
    private GridView gridView;
    private boolean showDivider = true;

    private String searchKey = "";
    private String searchSource = "";
    /**
     * The rank badge uses a separate click listener that depends on showDivider; changing the
     * divider flag after rows exist does not rewire rows already built.
     */
    private int colorMask = 0x50000001;
    /**
     * Fallback name used in the creator subtitle when a song has no lyricist or composer of its
     * own; it stands in for both roles.
     */
    private String lyricist = "";
    private boolean isBatch = false;

    private boolean showIndex = true;
    /**
     * Never null: loadPlaylist replaces a missing playlist with an empty one.
     */
    private Playlist playlist = new Playlist();
    private boolean showRank = false;
    /**
     * True selects the local row layout and skips the play-count view. False also makes playIcon
     * and the MV menu item use sourceName as the folder instead of the last segment of the
     * fragment's source path.
     */
    private boolean isLocalSource = true;
    //保存当前选中的列表位置
    List<Integer> selectedPositions = new ArrayList<Integer>();
    // 是否显示限免时间
    private boolean showLimitTime = false;
    // 来源地
    private String sourceName = "";
    int maxSize = 600;
    public boolean isPlaying = false;
    private boolean showCount = false;
    private boolean showTicket = false;
    private boolean useCustomText = false;

    /**
     * Set when the base adapter returns a LocalPlayingItem row. The MV menu item uses it instead
     * of selectedIndex when pendingPlay is set.
     */
    private int playingPosition = -1;
    /**
     * Refreshed from NetworkChecker on every notifyDataSetChanged; while false, getView dims the
     * title and subtitle of each row.
     */
    private boolean networkAvailable = true;

    /**
     * Right-padding total in dp that the last bound row reserved for its trailing icons; see the
     * sum computed in getView.
     */
    private int columnWidth;
    /**
     * Built lazily on the first row that has a cover link, then shared by all rows as the Glide
     * placeholder and as the image for the "album" marker link.
     */
    private RoundedDrawable placeholderDrawable;
    /**
     * Used as the corner radius of the rounded cover drawables, not as their size (the size is a
     * fixed 20dp).
     */
    private int iconSize;
    private float textSize;
    private boolean menuOpen = false;
    private String menuGravity = "left";
    /**
     * Index of the row whose menu or action was last used, or -1 before any tap. The item-click,
     * source-click and more-click listeners and showMoreMenu write it; onMenuItemSelected,
     * closeMenu and the menu toggle read it.
     */
    private int selectedIndex = -1;
    private boolean hideMenuButton;
    /**
     * One-shot flag: when set, the next MV menu action uses playingPosition and then clears it.
     */
    private boolean pendingPlay;

    public interface OnSongChangeListener {

    }

    /**
     * Download button handler. It reports a click trace with the song's ids, refuses songs with a
     * non-zero fee type or a pay block by showing a toast, and otherwise starts downloadSong. The
     * tag must be a valid index, because getDatas().get(index) is not range-checked here.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignored) {
            }
            Object tagObj = v.getTag(R.id.cie);
            if (tagObj != null && tagObj instanceof Integer) {
                Integer index = (Integer) tagObj;
                selectedIndex = index;
                KGSong song = getDatas().get(index);
                if (song == null) {
                    return;
                }
                TypedTraceRecord builder = new TypedTraceRecord(StatEventRegistry.SONG_DOWNLOAD_CLICK);
                builder.addParam("mixsongid", String.valueOf(song.getMixId()));
                builder.addParam("hash", song.getHash());
                builder.addParam("fo", song.getFo());
                builder.addParam("ivar1", String.valueOf(song.getTraceIntValue()));
                builder.addParam("svar1", song.getTraceStringValue());
                StatisticsReporter.report(builder);
                if (song.getFeeType() != 0 || PayBlockChecker.isBlocked(song.getPayBlockType())) {
                    fragment.showToastText("该歌曲暂不支持下载");
                    return;
                }
                downloadSong(index);
            }
        }
    };
    /**
     * Reports an MV entry trace and records the tapped row in selectedIndex; the SongItemMenu it
     * builds is only marked with the MV item and is not shown from here.
     */
    private View.OnClickListener sourceClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignored) {
            }
            Object tagObj = v.getTag(R.id.cie);
            if (tagObj != null && tagObj instanceof Integer) {
                String source = fragment.getSourcePath();
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MV_ENTRY_CLICK)
                        .setSource(source)
                        .setSvar1("歌曲列表")
                );
                Integer index = (Integer) tagObj;
                SongItemMenu popMenu = new SongItemMenu();
                popMenu.select(R.id.cye);
                selectedIndex = index;
            }
        }
    };
    /**
     * Used for the row action icon in header mode. It opens the more-menu dialog for the tagged
     * row and then reports a "more" click trace.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignored) {
            }
            Object tagObj = v.getTag(R.id.cie);
            if (tagObj != null && tagObj instanceof Integer) {
                Integer position = (Integer) tagObj;
                showMoreMenu(position);
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MORE_CLICK).setSource(fragment.getSourcePath()));

            }
        }
    };
    /**
     * Used for the row action icon outside header mode. Same effect as the header-mode listener,
     * except that a tag of -1 or below is ignored.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignored) {
            }
            Integer position = -1;
            Object tagObj = v.getTag(R.id.cie);
            if (tagObj != null && tagObj instanceof Integer) {
                position = (Integer) tagObj;
                if (position > -1) {
                    showMoreMenu(position);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MORE_CLICK).setSource(fragment.getSourcePath()));
                }
            }


        }
    };
    /**
     * Toggles the inline menu. Tapping the row already selected flips menuOpen, and tapping
     * another row opens the menu there; for example, with selectedIndex 2 and the menu open,
     * tapping row 2 closes it and tapping row 5 opens it on row 5. The redraw lets getView reflect
     * the change. It needs a non-empty menu, and the cast assumes the view has an Integer tag.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignored) {
            }
            if (menu != null && menu.size() >= 1) {
                //点击加号 展开list,点击其他item收回
                int position = (Integer) v.getTag(R.id.cie);
                if (selectedIndex == position) {
                    menuOpen = !menuOpen;
                } else {
                    menuOpen = true;
                }
                selectedIndex = position;
                menuGravity = "left";
                notifyDataSetChanged();
            }
        }
    };

    public interface OnFavClickListener {
        void onFavClick(KGSong song);
    }

    private CommentHelper commentHelper = null;

    /**
     * The default methods chain accept to isFavorite to isFav, and isFav answers false. An
     * implementation may override whichever name it provides, and the other two follow unless
     * overridden as well. getView only ever calls isFavorite.
     */
    public interface OnFavFilter {
        default boolean isFavorite(KGSong song) {
            return isFav(song);
        }

        /** The history list's filter gives the same check this name. */
        default boolean accept(KGSong song) {
            return isFavorite(song);
        }

        /** The daily list's filter gives the same check this name. */
        default boolean isFav(KGSong song) {
            return false;
        }
    }

    private OnFavClickListener favCallback = null;
    private OnFavFilter favFilter = null;


    /**
     * Caches each row's child views so a recycled row is restyled without new lookups. Some fields
     * can be null, depending on the inflated layout: actionButton, coverLayout and statusIcon are
     * null-checked. albumExtra is only found in album mode, and playCountView only for non-local
     * layouts.
     */
    protected class ViewHolder2 {
        ImageView highlightIcon;
        DiscoverySingerLevelImageView rankBadge;
        SkinBasicTransBtn actionButton;
        RelativeLayout coverLayout;
        TextView indexView;
        TextView titleView;
        TextView subtitleView;
        ImageView actionIcon;
        ImageView statusIcon;
        ImageView moreIcon;
        ImageView playIcon;
        ImageView downloadIcon;
        View sourceArea;
        ImageView feeIcon;
        TextView fansInfo;
        ImageView tagIcon;
        ImageView cloudIcon;
        ImageView badgeIcon;
        ImageView vipIcon;
        ImageView lockIcon;
        CheckBox selectBox;
        View stateBadge;
        View menuButtonView;
        View fansArea;
        TextView playCountView;
        RelativeLayout contentLayout;
        FavImageView favView;
        KGCommonButton readButton;
        View albumExtra;
        View readTag;
        GridView sourceGrid;
    }

    @Override
    public Object getItem(int position) {
        // Goes through getSong, so in ranking, recite and download modes reading an item also
        // stamps its source type, and an out-of-range position gives null.
        return getSong(position);
    }


    public void setShowHeader(boolean value) {
        // Switches the row layout and play-count handling for rows created after the call; rows
        // already inflated keep their layout.
        isLocalSource = value;
    }

    public void setChangeListener(OnSongChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public DelegateFragment getFragment() {
        return fragment;
    }

    public SongListAdapter(DelegateFragment frag, boolean showRank, View.OnClickListener delegate, ListMenuHandler handler, Menu menu, Menu moreMenu) {
        // Shorthand for full-size rows in normal mode.
        this(frag, showRank, false, delegate, handler, menu, moreMenu, MODE_NORMAL);
    }

    public SongListAdapter(DelegateFragment frag, boolean showRank, View.OnClickListener delegate, ListMenuHandler handler, Menu menu, Menu moreMenu, short mode) {
        this(frag, showRank, false, delegate, handler, menu, moreMenu, mode);
    }

    public SongListAdapter(DelegateFragment frag, boolean showRank, boolean simpleMode, View.OnClickListener delegate, ListMenuHandler handler, Menu menu, Menu moreMenu, short mode) {
        // The fragment's activity must be an AbsSkinActivity, or this cast throws.
        super((AbsSkinActivity) frag.getActivity(), delegate);
        // moreMenuListener is a field initializer. These run after the super call and before this
        // line, so the dialog receives a listener that already exists.
        moreDialog = new ListMoreDialog(frag.getActivity(), moreMenuListener);
        menuHandler = handler;
        this.menu = menu;
        this.moreMenu = moreMenu;
        this.context = frag.getActivity();
        this.fragment = frag;
        this.showRank = showRank;
        this.isSimpleMode = simpleMode;
        this.mode = mode;
        // Text size and icon size are read once from dimension resources; iconSize later serves as
        // the cover corner radius.
        this.textSize = this.context.getResources().getDimension(R.dimen.aa2);
        this.iconSize = DisplayUtils.getDimensionPixelSize(this.context, R.dimen.a3m);
        itemMenuHandler = handler;
    }


    /**
     * Returns null for an index outside 0 to size-1. Each valid read also writes a mode-specific
     * source type into the shared song object; for example, in MODE_RANKING, getSong(3) stamps
     * 10007 on the fourth song before returning it. Other modes leave the source type untouched.
     */
    public KGSong getSong(int index) {

        if (index >= 0 && index < mDatas.size()) {
            if (mode == MODE_RANKING) {
                mDatas.get(index).setSourceType(10007);
            } else if (mode == MODE_RECITE) {
                mDatas.get(index).setSourceType(10009);
            } else if (mode == MODE_DOWNLOAD) {
                mDatas.get(index).setSourceType(10010);
            }

            return mDatas.get(index);

        }
        return null;
    }

    /**
     * Below 10000 the count is formatted as an integer with the first string resource. From 10000
     * up, it is divided by 10000 as a float and passed to the second resource; for example, 25000
     * becomes 2.5.
     */
    private String formatPlayCount(int count) {
        String playCount = count < 10000 ? context.getString(com.zaltatro.common.R.string.kg_rank_buy_count1, count)
                : context.getString(com.zaltatro.common.R.string.kg_rank_buy_count2, (float) count / (float) 10000);
        return playCount;
    }

    public void hideMenu() {
        // Only rows bound after this call hide the menu button, because getView applies the flag
        // on each bind.
        hideMenuButton = true;
    }

    /**
     * Layout priority: mode 13 first, then album mode, then the local or the non-local layout
     * according to isLocalSource.
     */
    protected View createItemView() {
        if (mode == 13) {
            return getInflater().inflate(R.layout.bkl, null);
        }
        if (mode == MODE_ALBUM) {
            return getInflater().inflate(R.layout.bkh, null);
        }
        if (isLocalSource) {
            return getInflater().inflate(R.layout.bki, null);
        } else {
            return getInflater().inflate(R.layout.bkk, null);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // The base adapter may return a finished LocalPlayingItem, which is passed through
        // untouched. A null result means a new row must be built here. Any other view is assumed
        // to carry a ViewHolder2 tag from an earlier bind.
        View localView = super.getView(position, view, parent);
        // The position must be in range: song is dereferenced right away, and getSong returns null
        // outside the list.
        final KGSong song = getSong(position);

        if (localView != null && localView instanceof LocalPlayingItem) {
            playingPosition = position;
            return localView;
        }


        ViewHolder2 holder;
        // Kept final so the recite click handler can copy it onto the song later.
        final String coverLink = song.getCoverUrl();
        if (localView == null) {

            localView = createItemView();
            holder = new ViewHolder2();
            holder.highlightIcon = localView.findViewById(R.id.avl);
            holder.rankBadge = localView.findViewById(R.id.czg);
            holder.actionButton = localView.findViewById(R.id.jts);
            if (holder.actionButton != null) {
                holder.actionButton.setOnClickListener(itemClickListener);
            }

            // The rank badge opens the inline menu only when the current activity index differs
            // from 35 and dividers are on. layoutSmallCover and layoutLargeCover then clear this
            // listener again whenever the row's song has a cover link.
            if (EnvManager.getCurrentActivityIndex() != 35 && showDivider)
                holder.rankBadge.setOnClickListener(this.moreClickListener);


            holder.coverLayout = localView.findViewById(R.id.d9l);
            holder.titleView = localView.findViewById(R.id.dlx);
            holder.indexView = localView.findViewById(R.id.jtp);
            holder.subtitleView = localView.findViewById(R.id.dib);
            holder.actionIcon = localView.findViewById(R.id.na);
            holder.playIcon = localView.findViewById(R.id.fe);
            holder.sourceArea = localView.findViewById(R.id.ff);
            holder.feeIcon = localView.findViewById(R.id.ced);
            holder.statusIcon = localView.findViewById(R.id.fg);


            holder.moreIcon = localView.findViewById(com.zaltatro.common.R.id.audio_item_icon);
            holder.downloadIcon = localView.findViewById(R.id.fc);
            holder.tagIcon = localView.findViewById(R.id.ige);
            holder.cloudIcon = localView.findViewById(R.id.igf);
            holder.badgeIcon = localView.findViewById(R.id.fj);

            holder.vipIcon = localView.findViewById(R.id.erc);
            holder.lockIcon = localView.findViewById(R.id.erd);
            holder.menuButtonView = localView.findViewById(R.id.a52);
            holder.favView = localView.findViewById(com.zaltatro.common.R.id.btn_fav);
            // The favourite icon's hide animation and interval are turned on once at creation; the
            // visibility itself is decided on every bind.
            holder.favView.setHiddenAnimation(true);
            holder.favView.setHiddenInterval(true);
            // The header-mode choice is fixed when the row is created, so later changes to
            // isHeaderMode affect only new rows.
            if (isHeaderMode) {
                holder.actionIcon.setOnClickListener(downloadClickListener);
            } else {
                holder.actionIcon.setOnClickListener(playClickListener);
            }

            holder.sourceArea.setOnClickListener(sourceClickListener);
            holder.sourceGrid = localView.findViewById(R.id.fn);
            holder.selectBox = localView.findViewById(R.id.py);
            holder.fansInfo = localView.findViewById(R.id.dks);
            holder.fansArea = localView.findViewById(R.id.fk);
            holder.contentLayout = localView.findViewById(R.id.fa);
            if (mode == MODE_ALBUM) {
                holder.albumExtra = localView.findViewById(R.id.c1c);
            }
            // Only non-local layouts have a play-count view; in simple mode it is shown and the
            // row gets a taller minimum height.
            if (!isLocalSource) {
                holder.playCountView = localView.findViewById(R.id.dkm);
                if (isSimpleMode) {
                    holder.contentLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.em));
                    holder.playCountView.setVisibility(View.VISIBLE);
                } else {
                    holder.playCountView.setVisibility(View.GONE);
                }
            }
            // Each newly created row overwrites the shared gridView field. Its item clicks go to
            // this adapter's onItemClick.
            gridView = holder.sourceGrid;
            // The cover layout is chosen from the song bound when the row is first created; a
            // recycled row keeps that layout even if its next song has no cover link.
            if (!TextUtils.isEmpty(coverLink)) {
                if (mode == MODE_ALBUM) {
                    layoutLargeCover(holder);
                } else {
                    layoutSmallCover(holder);
                }
            }
            gridView.setOnItemClickListener(this);
            holder.stateBadge = localView.findViewById(R.id.dic);
            // Set again on every bind below, so a recycled row shows the badge state of the
            // song it currently holds.
            holder.stateBadge.setVisibility(isVisibleMode(song.getReciteState()) ? View.GONE : View.VISIBLE);
            holder.readTag = localView.findViewById(R.id.jtq);
            holder.readButton = localView.findViewById(R.id.igi);
            holder.readButton.setClickable(false);
            // Extra mode raises two containers to a minimum of 55dp.
            if (mode == MODE_EXTRA) {
                localView.findViewById(R.id.fa).setMinimumHeight(DisplayUtils.dpToPx(55.0f));
                localView.findViewById(R.id.jto).setMinimumHeight(DisplayUtils.dpToPx(55.0f));
            }
            localView.setTag(holder);
        } else {
            holder = (ViewHolder2) localView.getTag();
        }

        // Recite states 0 and 1 show the read tag and hide the state badge; any other state does
        // the reverse. The button uses style 0 for state 0 and style 2 otherwise. For example,
        // state 2 hides the tag, shows the badge and labels the button "已读".
        holder.readTag.setVisibility(isVisibleMode(song.getReciteState()) ? View.VISIBLE : View.GONE);
        holder.stateBadge.setVisibility(isVisibleMode(song.getReciteState()) ? View.GONE : View.VISIBLE);
        holder.readButton.setStyle(song.getReciteState() == 0 ? 0 : 2);
        holder.readButton.setText(song.getReciteState() == 0 ? "朗读" : "已读");
        // A new listener is attached on every bind, so it always captures the song and position
        // now in the row.
        holder.readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable ignored) {
                }
                // The click trace is reported for every recite state, including states that open
                // nothing below.
                TypedTraceRecord builder = new TypedTraceRecord(StatEventRegistry.RECITE_BUTTON_CLICK);
                builder.addParam("svar1", song.getSongName());
                builder.addParam("ivar1", String.valueOf(song.getMixId()));
                builder.addParam("svar2", String.valueOf(song.getReciteState()));
                builder.addParam("svar3", song.getReciteState() == 0 ? "朗读" : "已读");
                StatisticsReporter.report(builder);

                Bundle bundle = new Bundle();
                // State 1 opens the result page with ids and image passed as strings. State 0
                // opens the recite page with the song itself, provided the network is up.
                if (song.getReciteState() == 1) {
                    bundle.putString("reciteId", String.valueOf(song.getReciteId()));
                    bundle.putString("hash", song.getHash());
                    bundle.putString("mixsongid", String.valueOf(song.getMixId()));
                    bundle.putString("imgurl", song.getImageUrl());
                    bundle.putString("songname", song.getSongName());
                    fragment.startFragment(ChildReciteResultFragment.class, bundle);
                } else if (song.getReciteState() == 0) {
                    // The song is fetched again by position, so in recite mode it gets its source
                    // type stamped; the cover link captured at bind time is then written onto it.
                    KGSong song2 = getSong(position);
                    bundle.putParcelable("kgSong", song2);
                    song2.setCoverUrl(coverLink);
                    if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                        fragment.showToastText("网络异常，请检查网络");
                        return;
                    }
                    fragment.startFragment(ChildReciteMainFragment.class, bundle);
                }
            }
        });

        // 设置类型显示标签
        setTypeIcon(holder);

        // The more icon reads the position stored under R.id.fm a few lines below; the tag is
        // reassigned on each bind, so a recycled row reports its current position.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.fm);
                onPositionClick(position);
            }
        });

        // The song and its position are stored under two fixed keys. The favourite icon's plain
        // tag is set separately further down for the async check.
        holder.favView.setTag(1342177279, song);
        holder.favView.setTag(1342177280, position);

        holder.sourceArea.setTag(R.id.cie, position);
        holder.moreIcon.setTag(R.id.fm, position);
        if (holder.actionButton != null) {
            holder.actionButton.setTag(R.id.cie, position);
        }
        // The per-row grid starts hidden on every bind.
        gridView.setVisibility(View.GONE);
        // Default styles set first; the branches below may override the text colours.
        holder.rankBadge.setNumberStyle(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT), 10);
        // 设置文字颜色
        holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        if (!isLocalSource) {
            holder.playCountView.setText(formatPlayCount(song.getBuyCount()));
        }
        // Base colours from resources, used for rows that are not playing.
        int titleColor = holder.titleView.getResources().getColor(R.color.cj);
        int textColor = holder.titleView.getResources().getColor(R.color.cs);
        // The row of the song now playing gets the headline colour on all three texts, which wins
        // over the fee dimming below.
        boolean isCurrentSong = PlaybackServiceUtil.comparePlaySongAndInputSong(song);
        if (isCurrentSong) {
            holder.subtitleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            holder.indexView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        } else {

            // Outside FM, special and favourite modes, a chargeable song that still needs buying
            // is dimmed to 30% alpha unless some local copy exists. For example, an unpurchased
            // song with no downloaded file shows its title at 30% alpha, while the same song once
            // downloaded shows at full alpha.
            if (!isRestrictedMode() && MusicFeeUtils.isChargeable(song.getFeeType()) && MusicFeeUtils.needsPurchase(song.getFeeType())) {
                boolean downloaded = song.isFileDownloaded() || song.isDownloaded() || song.isLocalAvailable();
                if (!downloaded) {
                    holder.indexView.setTextColor(titleColor);
                    holder.subtitleView.setTextColor(SkinColorUtils.applyAlpha(textColor, 0.3f));
                    holder.titleView.setTextColor(SkinColorUtils.applyAlpha(titleColor, 0.3f));
                } else {
                    holder.indexView.setTextColor(titleColor);
                    holder.subtitleView.setTextColor(SkinColorUtils.applyAlpha(textColor, 1.0f));
                    holder.titleView.setTextColor(SkinColorUtils.applyAlpha(titleColor, 1.0f));
                }
            } else {
                holder.subtitleView.setTextColor(textColor);
                holder.titleView.setTextColor(titleColor);
                holder.indexView.setTextColor(titleColor);
            }
        }

        holder.menuButtonView.setVisibility(hideMenuButton ? View.GONE : View.VISIBLE);

        // The folder name for the MV page comes from the fragment's source path for local lists
        // and from sourceName otherwise. The tokenizer loop keeps the last "/"-separated token;
        // for example, "a/b/c" yields "c", and an empty path leaves it blank.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable ignored) {
                }
                if (v != null) {
                    String source = fragment.getSourcePath();
                    String folder = "";
                    if (isLocalSource) {
                        if (!TextUtils.isEmpty(source)) {
                            StringTokenizer tokenizer = new StringTokenizer(source, "/");
                            while (tokenizer.hasMoreTokens()) {
                                folder = tokenizer.nextToken();
                                if (!tokenizer.hasMoreTokens()) {
                                    break;
                                }
                            }
                        }
                    } else {
                        folder = sourceName;
                    }
                    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MV_CLICK).setSource(source));
                    BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MV_ENTRY_CLICK)
                            .setSource(source)
                            .setSvar1("歌曲列表")
                    );
                    // Opens the MV player over the whole data list, starting at this row.
                    MvLauncher.openRelatedSongMvsWithTitle(getDatas(), source, position, folder, 2);
                }
            }
        });

        // The heart is shown when favourites are enabled. Otherwise it is shown only when
        // favourites come from the list and this row is the song now playing. For example, with
        // favEnabled false and favFromList true, only the playing row shows it.
        if (!favEnabled && (!favFromList || !isCurrentSong)) {
            holder.favView.setVisibility(View.GONE);
            holder.favView.setClickListener(null);
        } else {
            holder.favView.setVisibility(View.VISIBLE);
            // With callbacks set through setFavCallback, the heart state comes from the filter and
            // taps go to the click callback. Both must be non-null, as they are dereferenced here.
            if (hasFavCallback) {
                holder.favView.setNotFavDrawableAlpha(0.65f);
                holder.favView.setHasFav(favFilter.isFavorite(song));
                holder.favView.setClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().collectClick(v);
                        } catch (Throwable ignored) {
                        }
                        favCallback.onFavClick(song);
                    }
                });
            } else {
                // The song id is stored as the icon's plain tag before the background lookup. The
                // lookup runs on the io scheduler, and the result is applied on the main thread
                // only if the tag still holds the same id. This stops a late result from marking a
                // row that has since been recycled for another song.
                holder.favView.setTag(song.getId());
                rx.Observable.just(song).subscribeOn(Schedulers.io()).map(new Func1<KGSong, Pair<Long, Boolean>>() {
                    @Override
                    public Pair<Long, Boolean> call(KGSong song) {
                        return new Pair<Long, Boolean>(song.getId(), FavoriteManager.isFavorite(song.getKGMusic()));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<Long, Boolean>>() {
                    @Override
                    public void call(Pair<Long, Boolean> longBooleanPair) {
                        if (longBooleanPair.first.equals(holder.favView.getTag())) {
                            holder.favView.setHasFav(longBooleanPair.second);
                            // Not-favourite songs are drawn at 0.65 alpha, the same value used for
                            // the callback path's not-fav drawable.
                            holder.favView.setAlpha(longBooleanPair.second ? 1.0f : 0.65f);
                        }
                    }
                });
                holder.favView.setClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        toggleFavorite(song, holder.favView);
                    }
                });
            }
        }


        // Edit mode strips the row to title and checkbox: the action icon, cover, status, fee,
        // heart, VIP and lock icons all end hidden, and the cover container gets a right padding.
        if (isEditMode()) {
            holder.actionIcon.setVisibility(View.GONE);
            if (holder.coverLayout != null) {
                holder.coverLayout.setPadding(0, 0, context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.position_icon_margin_left), 0);
            }
            setCoverVisible(holder, false);
            if (holder.statusIcon != null) {
                holder.statusIcon.setVisibility(View.GONE);
            }
            // FeeInfoHelper.getFeeInfo is called twice, once to test for free and once to test for
            // VIP-only; only the image resource differs between the branches.
            if (MusicFeeUtils.isFree(FeeInfoHelper.getFeeInfo(song))) {

                holder.feeIcon.setVisibility(View.GONE);
            } else {
                if (MusicFeeUtils.isVipOnly(FeeInfoHelper.getFeeInfo(song))) {
                    holder.feeIcon.setImageResource(R.drawable.dp5);
                } else {
                    holder.feeIcon.setImageResource(R.drawable.d0w);
                }
                holder.feeIcon.setBackground(null);
                holder.feeIcon.setVisibility(View.GONE);
            }
            holder.favView.setVisibility(View.GONE);
            holder.vipIcon.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
        } else {
            // Outside edit mode the padding is reset, because a recycled row may come from an
            // edit-mode bind.
            if (holder.coverLayout != null) {
                holder.coverLayout.setPadding(0, 0, 0, 0);
            }

            holder.feeIcon.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(song.getMvHash()) && MvSwitch.isEnabled()) {
                setCoverVisible(holder, true);
            } else {
                setCoverVisible(holder, false);
            }

            if (isLocalSource && holder.statusIcon != null) {
                if (song.getMarkType() == 1)
                    holder.statusIcon.setVisibility(View.GONE);
                else
                    holder.statusIcon.setVisibility(View.GONE);
            }

            // Outside special mode, a song whose privilege marks it VIP always shows the VIP icon.
            // Otherwise the icon appears only when its fee flags carry the trial flag.
            if (isSpecialMode() || !MusicFeeInflater.isVip(song.getPrivilege()))
            // vip
            {
                if (FeeFlags.hasTrialFlag(song.getFeeFlags())) {
                    holder.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.vipIcon.setVisibility(View.GONE);
                }
            } else {
                holder.vipIcon.setVisibility(View.VISIBLE);
            }
            // lock
            if (!isSpecialMode() && MusicFeeInflater.isLocked(song.getPrivilege())) {
                holder.lockIcon.setVisibility(View.GONE);
                holder.vipIcon.setVisibility(View.GONE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
        }

        // Each visibility is read back from the views just configured, so the padding reflects
        // what this bind actually shows.
        boolean statusShow = (holder.statusIcon != null)
                && (holder.statusIcon.getVisibility() == View.VISIBLE);
        boolean dnShow = (holder.sourceArea != null)
                && (holder.sourceArea.getVisibility() == View.VISIBLE);
        boolean feeShow = (holder.feeIcon != null)
                && (holder.feeIcon.getVisibility() == View.VISIBLE);
        boolean vipShow = (holder.vipIcon != null)
                && (holder.vipIcon.getVisibility() == View.VISIBLE);
        boolean lockShow = (holder.lockIcon != null)
                && (holder.lockIcon.getVisibility() == View.VISIBLE);

        // Right padding in dp reserved after the title: 29 for each visible status, fee, VIP or
        // lock icon, and 25 for the source area in album mode. For example, a visible VIP icon
        // plus the album-mode source area gives 54dp, converted to pixels below.
        int direction = 0;

        if (statusShow) {
            direction += 29;
        }

        if (dnShow && mode == MODE_ALBUM) {
            direction += 25;
        }

        if (feeShow) {
            direction += 29;
        }

        if (vipShow) {
            direction += 29;
        }

        if (lockShow) {
            direction += 29;
        }

        columnWidth = direction;
        holder.titleView.setPadding(0, 0,
                DisplayUtil.dip2px(context, direction), 0);


        // The highlight is cleared on every bind, so only the search match below shows it.
        holder.highlightIcon.setVisibility(View.GONE);

        // Ranked lists colour the first three positions with distinct circle colours and 10dp
        // white numbers; later positions use a transparent circle and the primary text colour at
        // 12dp. The badge stores the 1-based rank as an Integer, or as a String when ranks are
        // off; either way it ends hidden.
        if (showRank) {

            switch (position) {
                case 0:
                    holder.rankBadge.setCirclePaint(-1572864);
                    holder.rankBadge.setNumberStyle(Color.WHITE, SizeUtil.dp2px(fragment.getContext(), 10));
                    break;
                case 1:
                    holder.rankBadge.setCirclePaint(-36352);
                    holder.rankBadge.setNumberStyle(Color.WHITE, SizeUtil.dp2px(fragment.getContext(), 10));
                    break;
                case 2:
                    holder.rankBadge.setCirclePaint(-20992);
                    holder.rankBadge.setNumberStyle(Color.WHITE, SizeUtil.dp2px(fragment.getContext(), 10));
                    break;
                default:
                    holder.rankBadge.setCirclePaint(Color.TRANSPARENT);
                    holder.rankBadge.setNumberStyle(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT), SizeUtil.dp2px(fragment.getContext(), 12));
                    break;
            }
            holder.rankBadge.setTag(position + 1);
            holder.rankBadge.setVisibility(View.GONE);
        } else {
            holder.rankBadge.setVisibility(View.GONE);
            holder.rankBadge.setTag(toText(position + 1));
        }

        if (!TextUtils.isEmpty(coverLink)) {
            holder.rankBadge.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Decoded once from a drawable resource into a 20dp rounded drawable and reused for
            // every row.
            if (placeholderDrawable == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dz2);
                placeholderDrawable = new RoundedDrawable(bitmap);
                placeholderDrawable.setCornerRadius(iconSize);
                placeholderDrawable.setOval(false);
                int size = DisplayUtil.dip2px(context, 20f);
                placeholderDrawable.setBounds(0, 0, size, size);
                placeholderDrawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The literal link "album" means no download: the placeholder is shown directly.
            if ("album".equals(coverLink)) {
                holder.rankBadge.setImageDrawable(placeholderDrawable);
            } else {
                Glide.with(context).load(coverLink).asBitmap().placeholder(placeholderDrawable).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (resource != null) {
                            RoundedDrawable drawable = new RoundedDrawable(resource);
                            drawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            int size = DisplayUtil.dip2px(context, 20f);
                            drawable.setBounds(0, 0, size, size);
                            drawable.setCornerRadius(iconSize);
                            drawable.setOval(false);
                            holder.rankBadge.setImageDrawable(drawable);
                        } else {
                            holder.rankBadge.setImageDrawable(placeholderDrawable);
                        }
                        return true;
                    }

                    // Returning false leaves failure handling to Glide, which then applies its own
                    // fallback to the target.
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                }).into(holder.rankBadge);
            }
            holder.rankBadge.setVisibility(View.GONE);
        }
        // Position is stored under the same key the more icon uses, so code reading R.id.fm from
        // either view gets the row index.
        holder.rankBadge.setTag(R.id.fm, position);
        String song_name = song.getDisplayName();
        holder.titleView.setText(song_name);
        // The index text is 1-based, so position 0 shows "1".
        holder.indexView.setText("" + (position + 1));
        String sub_title = null;
        // With custom text (set through setShowTicket), the subtitle comes from SongDescHelper.
        // Otherwise it starts as singer, plus " - " and the album, or the extra info when there is
        // no album.
        if (useCustomText) {
            sub_title = SongDescHelper.getDescription(song);
        } else {
            sub_title = song.getSingerName();
            if (!TextUtils.isEmpty(song.getAlbumName())) {
                sub_title = sub_title + " - " + song.getAlbumName();
            } else if (!TextUtils.isEmpty(song.getExtraInfo())) {
                sub_title = sub_title + " - " + song.getExtraInfo();
            }
            // Creator flags replace the subtitle only when they are positive and bit 1 is clear.
            // Bits 2 and 4 together show lyricist and composer, collapsed into one name when
            // equal. Bit 2 alone shows the lyricist and bit 4 alone the composer, each falling
            // back to the adapter's lyricist field. For example, flags 6 with lyricist "A" and
            // composer "B" give "作词/曲：A/B", while flags 3 keep the singer subtitle.
            if (song.getCreatorFlags() > 0 && (song.getCreatorFlags() & 1) != 1) {
                if ((song.getCreatorFlags() & 6) == 6) {
                    if (!TextUtils.isEmpty(song.getLyricist()) || !TextUtils.isEmpty(song.getComposer()) || !TextUtils.isEmpty(lyricist)) {
                        String lyricist_name;
                        if (TextUtils.isEmpty(song.getLyricist())) {
                            lyricist_name = lyricist;
                        } else {
                            lyricist_name = song.getLyricist();
                        }
                        String composer_name;
                        if (TextUtils.isEmpty(song.getComposer())) {
                            composer_name = lyricist;
                        } else {
                            composer_name = song.getComposer();
                        }
                        if (lyricist_name.equals(composer_name)) {
                            sub_title = "作词/曲：" + lyricist_name;
                        } else {
                            sub_title = "作词/曲：" + lyricist_name + "/" + composer_name;
                        }
                    }
                } else if ((song.getCreatorFlags() & 2) == 2) {
                    if (!TextUtils.isEmpty(song.getLyricist())) {
                        sub_title = "作词：" + song.getLyricist();
                    } else if (!TextUtils.isEmpty(lyricist)) {
                        sub_title = "作词：" + lyricist;
                    }
                } else if ((song.getCreatorFlags() & 4) == 4) {
                    if (!TextUtils.isEmpty(song.getComposer())) {
                        sub_title = "作曲：" + song.getComposer();
                    } else if (!TextUtils.isEmpty(lyricist)) {
                        sub_title = "作曲：" + lyricist;
                    }
                }
            }
        }

        // Hot text is appended after " · " only on a singer detail page sorted with type 1, and
        // only when NumberFormatUtils.isEmpty reports the hot text as present.
        boolean isSingerDetailPage = false;
        if (fragment != null && fragment instanceof SingerDetailSongFragment) {
            if (((SingerDetailSongFragment) fragment).getSortType() == 1) {
                isSingerDetailPage = true;
            }
        }
        if (NumberFormatUtils.isEmpty(song.getHotText()) || !isSingerDetailPage) {
            holder.subtitleView.setText(sub_title);
        } else {
            holder.subtitleView.setText(sub_title + " · " + song.getHotText());
        }

        if (showCount || showTicket) {
            holder.badgeIcon.setVisibility(View.GONE);
        } else {
            if (song.getBadgeType() == -1) {
                holder.badgeIcon.setVisibility(View.GONE);
            } else {
                holder.badgeIcon.setVisibility(View.GONE);
            }
        }

        // The action icon's position tag is refreshed here for the play and download listeners
        // attached at creation.
        holder.actionIcon.setTag(R.id.cie, position);
        holder.titleView.setText(song_name);

        if (showLimitTime && song.getLimitFreeType() == 1 && song.getLimitFreeEndTime() != 0
                && song.getLimitFreeEndTime() < (System.currentTimeMillis() / 1000)) {
            holder.fansInfo.setVisibility(View.GONE);
        } else {
            holder.fansInfo.setVisibility(View.GONE);
        }

        // isPlaying is a public field set from outside. When true, the fans area gets ticket text
        // built as HTML font runs, with the skin colours inserted as integers, and a click that
        // opens the fans list for the song's hash. The area itself stays hidden.
        if (isPlaying) {
            holder.fansArea.setVisibility(View.GONE);
            holder.fansInfo.setVisibility(View.GONE);
            int secondaryTextColor = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);
            int commonWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET);
            String roadPass = "路人票";
            String blackPowderTicket = "铁粉票";
            String unit = "张";
            holder.fansInfo.setText(Html.fromHtml(
                    "<font color=" + secondaryTextColor + ">" + roadPass + "</font>"
                            + "<font color=" + commonWidgetColor + ">" + song.getPasserbyTickets() + "</font>"
                            + "<font color=" + secondaryTextColor + ">" + unit + "  " + blackPowderTicket + "</font>"
                            + "<font color=" + commonWidgetColor + ">" + song.getFanTickets() + "</font>"
                            + "<font color=" + secondaryTextColor + ">" + unit + "</font>"));
            holder.fansArea.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().collectClick(v);
                    } catch (Throwable ignored) {
                    }
                    Bundle data = new Bundle();
                    if (getSong(position) != null) {
                        data.putString("song_hash",
                                getSong(position).getHash());
                        fragment.startFragment(FansListFragment.class, data);
                    }
                }
            });
        } else {
            // Without isPlaying, the fans area's listener is cleared so a recycled row does not
            // open the list for an earlier song.
            if (holder.fansArea != null) {
                holder.fansArea.setVisibility(View.GONE);
                holder.fansArea.setOnClickListener(null);
            }
            holder.fansInfo.setVisibility(View.GONE);
        }

        // A row matches the search when both the source and the hash equal the values from
        // setSearchInfo; the highlight then becomes INVISIBLE, keeping its layout space.
        if (searchSource.equals(song.getSource())
                && searchKey.equals(song.getHash())) {
            holder.highlightIcon.setVisibility(View.INVISIBLE);
        }

        boolean showEdit = (selectedIndex == position) && menuOpen;
        // In edit mode the checkbox's parent is shown, and the checked state comes from EnvManager
        // for this position. The box is tagged with the position so its handler can find the row.
        if (isEditMode()) {
            holder.moreIcon.setVisibility(View.GONE);
            ((View) holder.selectBox.getParent()).setVisibility(View.VISIBLE);
            holder.selectBox.setChecked(EnvManager.isEditItemSelected(position));
            holder.selectBox.setTag(Integer.valueOf(position));
        } else {
            holder.moreIcon.setVisibility(View.GONE);
            ((View) holder.selectBox.getParent()).setVisibility(View.GONE);
        }




        holder.downloadIcon.setVisibility(View.GONE);
        if (KGLog.DEBUG) {
            KGLog.debug("yyt_recomm", song.getSongName() + ":  isDownloaded" + song.isDownloaded() + " isFileDownloaded:" + song.isFileDownloaded() + " statusCode:" + song.getStatusCode());
        }
        // A song counts as downloadable when its fee type allows it, no pay block applies and its
        // status code is not restricted. The action button then shows the downloaded image first,
        // the downloadable image next, and the third image otherwise.
        boolean needDownload = (MusicFeeUtils.canDownload(song.getFeeType()) && !PayBlockChecker.isBlocked(song.getPayBlockType()))
                && (!StatusCodeChecker.isRestricted(song.getStatusCode()));
        boolean isCloudMusic = DownloadStateUtil.isDownloaded(song.isFileDownloaded(), song.isDownloaded()) && !MusicFeeUtils.isDownloadLimited(song.getFeeType());

        if (holder.actionButton != null) {
            final int imgId = isCloudMusic ? R.drawable.dju : (needDownload == Boolean.TRUE) ? R.drawable.djt : R.drawable.djv;
            holder.actionButton.setImageResource(imgId);
        }


        holder.downloadIcon.setVisibility(View.GONE);

        // Scan state 3 shows the cloud icon and copies the cloud file's id, info, path and size
        // into the shared song object. It is skipped when the cloud manager has no file for the
        // mix id.
        int scanState = ScanStateHelper.getState(song, 1001);

        holder.cloudIcon.setVisibility(scanState == 3 ? View.VISIBLE : View.GONE);

        if (scanState == 3) {
            MusicCloudFile file = MusicCloudManager.getInstance().findFile(song.getMixId());
            if (file != null && file.getCloudInfo() != null) {
                song.setCloudId(file.getCloudId());
                song.setCloudInfo(file.getCloudInfo());
                song.setFilePath(file.getCloudInfo().getFilePath());
                song.setFileSize(file.getFileSize());
            }
        }


        // The download icon was hidden just above, so while offline every row's title and subtitle
        // are dimmed to 30% alpha.
        if (!networkAvailable && !(holder.downloadIcon.getVisibility() == View.VISIBLE)) {
            holder.subtitleView.setTextColor(SkinColorUtils.applyAlpha(textColor, 0.3f));
            holder.titleView.setTextColor(SkinColorUtils.applyAlpha(titleColor, 0.3f));
        }

        // The mix id is stored on the row view under a fixed key for code that identifies rows by
        // song.
        localView.setTag(1879048191, song.getMixId());

        // In album mode the tag view appears only outside edit mode and only when the song's tag
        // info is marked shown.
        if (!isEditMode() && mode == MODE_ALBUM && song.getTagInfo() != null && song.getTagInfo().shown) {
            localView.findViewById(R.id.jtn).setVisibility(View.VISIBLE);
        } else if (mode == MODE_ALBUM) {
            localView.findViewById(R.id.jtn).setVisibility(View.GONE);
        }


        if (isEditMode() && mode == MODE_ALBUM) {
            holder.albumExtra.setVisibility(View.GONE);
        } else if (mode == MODE_ALBUM) {
            holder.albumExtra.setVisibility(View.GONE);
        }

        return localView;
    }


    /**
     * Ranking mode swaps the more-icon image; other modes keep the layout's image, so the image is
     * not reset on recycled rows.
     */
    private void setTypeIcon(ViewHolder2 holder) {
        if (mode == MODE_RANKING) {
            holder.moreIcon.setImageResource(R.drawable.a_n);
        }
    }

    private void setCoverVisible(ViewHolder2 holder, boolean isShow) {
    }

    private boolean isSpecialMode() {
        return mode == MODE_SPECIAL;
    }

    private boolean isRestrictedMode() {
        // These modes skip the purchase dimming in getView.
        return mode == MODE_FM || mode == MODE_SPECIAL || mode == MODE_FAV;
    }


    /**
     * Toggles the song in the favourites playlist. It first ensures the song exists in the music
     * table, inserting it when it is missing. A song without KGMusic data that is not already
     * stored is ignored.
     */
    private void toggleFavorite(KGSong song, ScaleAnimatorImageView favButton) {
        if (song == null) {
            return;
        }
        KGMusic kgMusic = song.getKGMusic();
        String hashid = song.getHash();
        long songId = song.getMixId();
        KGMusic tempkgMusic = KGMusicDao.getMusic(songId, hashid);
        if (tempkgMusic == null) {
            if (kgMusic == null) {
                return;
            }
            KGMusicDao.insertMusic(song.getKGMusic());
            tempkgMusic = KGMusicDao.getMusic(songId, hashid);
        }

        if (tempkgMusic == null) {
            return;
        }
        // The stored copy is tagged with source flag 4 and the song's fo before being added or
        // looked up.
        tempkgMusic.setSourceFlag(4);
        tempkgMusic.setFo(song.getFo());
        List<KGMusic> musics = new ArrayList<>();
        musics.add(tempkgMusic);

        // The favourites list is found by name and type 2. When the user id is 0 or nothing is
        // found, it falls back to playlist id 1, which must exist because favPl is dereferenced
        // below.
        Playlist favPl = KGPlayListDao.getPlaylistByName("我喜欢", 2);
        if (EnvironmentInfo.getUserId() == 0L || favPl == null) {
            favPl = KGPlayListDao.getPlaylistById(1L);
        }

        // The current state comes from the playlist table, not from the heart icon, so a stale
        // icon cannot make the toggle go the wrong way.
        boolean isFav = PlaylistSongDao.countSong((long) favPl.getId(), songId, hashid) > 0;
        if (!isFav) {

            CloudMusicUtil.fillMusicInfo(new CloudMusicModel(), musics);

            // Before adding, the cloud helper must accept the playlist and songs. On refusal, the
            // default-named list reports a not-favourite change, the heart is reset and nothing is
            // added.
            boolean status = !musics.isEmpty()
                    && CloudMusicUtil.getInstance().canAddToPlaylist(KGCommonApplication.getContext(), favPl, musics);
            if (!status) {
                String defaultFavName = KGCommonApplication.getContext().getString(R.string.bvg);
                boolean isDefaultFolder = favPl.getName().equals(defaultFavName);
                if (isDefaultFolder) {
                    FavoriteManager.getInstance().notifyFavChanged(false, FavoriteManager.toFavItems(musics));
                }
                favButton.setHasFav(false);
                return;
            }
        }

        // The event carries the state before the toggle: true means the song is being removed.
        EventBus.getDefault().post(new FavStateEvent(isFav));

        Initiator initiator = Initiator.create(fragment.getPageKey());

        if (!isFav) {
            String source_path = KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.add_favourite);
            CloudMusicModel musicModel = new CloudMusicModel(true, true, source_path, "personal_fm", false, true);
            // When favourites come from the list, the add is marked with the list's page name.
            if (favFromList) {
                musicModel.setFromPage("歌曲列表");
            }
            CloudMusicUtil.getInstance().addToPlaylist(initiator, true, musics, favPl, musicModel, ((AbsBaseActivity) fragment.getActivity()).getMusicFeesDelegate());
        } else {
            List<SongWrapper> favs = new ArrayList<>();
            SongWrapper sw = PlaylistSongDao.findSong(favPl.getId(), songId, hashid);
            if (sw != null) {
                PlayerViewUtils.updateMusicInfo(sw.getMusic(), song.getKGMusic());
                favs.add(sw);
                CloudFavTraceModel traceModel = CloudFavTraceModel.create("我喜欢", song.getFo(), "单曲", SongTraceTask.Range.Single, 1, "歌曲列表");
                // Only a successful removal deletes the playlist's download task (when its
                // download flag is 1), broadcasts the list update and shows the toast. The heart
                // is cleared only if the icon's tag still holds this song's id.
                if (CloudMusicUtil.getInstance().removeFromPlaylist(context, initiator, favs, favPl.getId(), false, traceModel)) {
                    if (favPl.getDownloadFlag() == 1) {
                        DownloadTaskManager.getInstance().deleteTask(sw.getMusicId(), sw.getFileHash(), favPl.getId());
                    }
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list"));
                    if (Long.valueOf(song.getId()).equals(favButton.getTag())) {
                        favButton.setHasFav(false);
                    }
                    fragment.showToast(com.zaltatro.common.R.string.delete_favourite);
                }
            }
        }
        // List-driven favourites skip the full redraw.
        if (!favFromList) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Makes the cover badge a 40dp square with a 10dp right margin, removes the badge's click
     * handling set in getView, and centres the more icon. The badge must sit in a LinearLayout and
     * the icon in a RelativeLayout, or the casts throw.
     */
    private void layoutSmallCover(ViewHolder2 holder) {
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) holder.rankBadge.getLayoutParams();
        contentLayoutParams.width = DisplayUtils.dip2px(KGApplication.getContext(), 40f);
        contentLayoutParams.height = contentLayoutParams.width;
        contentLayoutParams.setMargins(0, 0, DisplayUtils.dip2px(KGApplication.getContext(), 10f), 0);
        holder.rankBadge.setLayoutParams(contentLayoutParams);
        holder.rankBadge.setOnClickListener(null);
        holder.rankBadge.setClickable(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.moreIcon.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.moreIcon.setLayoutParams(layoutParams);
    }

    /**
     * Album variant of the cover layout: a 35dp square with 15dp margins on both sides, otherwise
     * the same steps as the small layout.
     */
    private void layoutLargeCover(ViewHolder2 holder) {
        LinearLayout.LayoutParams contentlayoutParams = (LinearLayout.LayoutParams) holder.rankBadge.getLayoutParams();
        contentlayoutParams.width = DisplayUtils.dip2px(KGApplication.getContext(), 35f);
        contentlayoutParams.height = contentlayoutParams.width;
        contentlayoutParams.setMargins(DisplayUtils.dip2px(KGApplication.getContext(), 15f), 0, DisplayUtils.dip2px(KGApplication.getContext(), 15f), 0);
        holder.rankBadge.setLayoutParams(contentlayoutParams);
        holder.rankBadge.setOnClickListener(null);
        holder.rankBadge.setClickable(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.moreIcon.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.moreIcon.setLayoutParams(layoutParams);
    }

    /**
     * Plays each selected position in order, reporting one play trace per song. In batch mode the
     * trace uses from type 5 instead of the source path.
     */
    final void playAll() {
        Initiator initiator = Initiator.create(fragment.getPageKey());
        for (Integer index : selectedPositions) {
            KGSong song = getSong(index.intValue());
            if (isBatch) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.PLAY_CLICK).setFromType(5));
            } else {
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.PLAY_CLICK)
                        .setSource(fragment.getSourcePath()));
            }
            // Modes with no branch here leave the song's playSourceId unchanged.
            if (mode == MODE_RANKING) {
                song.playSourceId = 1016;
            } else if (mode == MODE_RECITE) {
                song.playSourceId = 1018;
            } else if (mode == MODE_LOCAL) {
                song.playSourceId = 1019;
            } else if (mode == MODE_DOWNLOAD) {
                song.playSourceId = 1015;
            } else if (mode == MODE_SIMPLE || mode == MODE_ALT) {
                song.playSourceId = 1017;
            } else if (mode == MODE_ALBUM) {
                song.playSourceId = 1014;
            }
            PlaybackServiceUtil.playSong(context, song, false, initiator, fragment.getContext().getMusicFeesDelegate());
        }
        // Cleared after playing, so a second call with no new selection plays nothing.
        selectedPositions.clear();
    }

    public void setSimple(boolean isSimple) {
        // Stores the flag in showCount, which getView reads when deciding the badge icon.
        this.showCount = isSimple;
    }

    public void setLoading(boolean isLoading) {
        // Stores the flag in showTicket, read alongside showCount in getView.
        this.showTicket = isLoading;
    }

    public void setShowTicket(boolean showTicket) {
        // Stores the flag in useCustomText, which makes getView build subtitles with
        // SongDescHelper.
        this.useCustomText = showTicket;
    }

    @Override
    public void notifyDataSetChanged() {
        // The network state is refreshed before the base class notifies observers, so every rebind
        // triggered by this call sees the same value.
        networkAvailable = NetworkChecker.isConnected();
        super.notifyDataSetChanged();
        // The listener runs after the base notification, when the row data is already final.
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Returns the decimal text of n; for example, 12 gives "12".
     */
    private String toText(int n) {
        int n2 = n;
        char[] b;
        b = String.valueOf(n2).toCharArray();
        return String.valueOf(b);
    }

    /**
     * The parameter is a recite state, not the adapter mode: 0 and 1 count as visible.
     */
    private boolean isVisibleMode(int mode) {
        return mode == 1 || mode == 0;
    }


    public void setMenuOpen(boolean open) {
        menuOpen = open;
    }

    /**
     * The MV item opens MVs at the selected row, or at playingPosition when pendingPlay is set.
     * The entry trace is reported only when the dialog supplied a view. The fee item runs a
     * SongFeeTask on the selected song and marks it as from favourites in favourite mode. Every
     * other item goes to the ListMenuHandler with selectedIndex.
     */
    private void onMenuItemSelected(MenuItem item, View selectedView) {
        if (item.getItemId() == R.id.cye) {
            String source = fragment.getSourcePath();
            String folder = "";
            if (isLocalSource) {
                if (!TextUtils.isEmpty(source)) {
                    StringTokenizer tokenizer = new StringTokenizer(source, "/");
                    while (tokenizer.hasMoreTokens()) {
                        folder = tokenizer.nextToken();
                        if (!tokenizer.hasMoreTokens())
                            break;
                    }
                }
            } else {
                folder = sourceName;
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MV_CLICK).setSource(source));
            if (selectedView != null) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MV_ENTRY_CLICK)
                        .setSource(source)
                        .setSvar1("歌曲菜单")
                );
            }
            int position = selectedIndex;
            if (pendingPlay) {
                position = playingPosition;
                pendingPlay = false;
            }
            MvLauncher.openRelatedSongMvsWithTitle(getDatas(), source, position, folder, 2);
        } else if (item.getItemId() == R.id.cym) {
            KGSong song = getSong(selectedIndex);
            if (MODE_FAV == mode) {
                song.setFromFavorite(true);
            }
            new SongFeeTask<>(fragment, fragment.getContext().getMusicFeesDelegate(), song).execute();
        } else {
            menuHandler.onMenuItemClick(item, selectedIndex, selectedView);
        }
    }

    /**
     * Header and normal modes both lead to the more-menu dialog.
     */
    public void onPositionClick(int position) {
        if (isHeaderMode) {
            showMoreMenu(position);
        } else {
            showMoreMenu(position);
        }
    }

    /**
     * Returns quietly when the more menu is empty or has no listener. Otherwise it adjusts the
     * menu items for this song's download, favourite, recite, MV, share and album state before
     * showing the dialog. For an out-of-range position the song is null, so the dereference below
     * throws; the catch logs the exception and no dialog appears.
     */
    @Override
    public void showMoreMenu(int position) {
        boolean needClose = (position == selectedIndex) && menuOpen;
        try {
            if (menuOpen) {
                int lastIndex = selectedIndex;
            }

            if (moreMenu == null || moreMenu.size() < 1) {
                return;
            }
            if (moreMenuListener == null) {
                return;
            }

            KGSong song = getSong(position);

            if (song != null) {
                moreMenu = KGSystemUtil.setDownloadMenuItemState(
                        FeeInfoHelper.getFeeInfo(song), moreMenu, song.isFileDownloaded());
            }

            NetMusicMenuUtil.setFavState(FavoriteManager.isFavoriteHash(song.getHash(), song.getMixId()), moreMenu);
            // Recite appears only for song type 1 with recite state 2.
            NetMusicMenuUtil.setReciteVisible(song.getSongType() == 1 && song.getReciteState() == 2, moreMenu);
            NetMusicMenuUtil.setMvVisible(!TextUtils.isEmpty(song.getMvHash()), moreMenu);
            NetMusicMenuUtil.setShareVisible(false, moreMenu);

            if (mode == MODE_ALBUM) {

                NetMusicMenuUtil.setAlbumVisible(true, moreMenu);
            }

            moreMenuListener.setMenu(moreMenu);
            if (gridView != null) {
                // The shared grid gets one column per menu item.
                gridView.setNumColumns(moreMenu.size());
            }
            // Stored so onMenuItemSelected acts on this row.
            selectedIndex = position;
            menuGravity = "right";
            String name = song.getDisplayName();
            // The subtitle prefers the album over the author. For example, singer "S" with author
            // "A" and no album gives "S - A", an album "B" gives "S - B", and neither gives "S".
            String tempAuthor = TextUtils.isEmpty(song.getAuthorName()) ? "" : " - " + song.getAuthorName();
            String album = TextUtils.isEmpty(song.getAlbumName()) ? tempAuthor : " - " + song.getAlbumName();

            moreDialog.setTitle(name);
            moreDialog.setSubTitle(song.getSingerName() + album);

            // Special mode always presents the song as paid and does not change the fee mode.
            if (SongListAdapter.MODE_SPECIAL != mode) {
                moreDialog.setSongInfo(FeeInfoHelper.isPaidSong(song), song.getSingerName(), name);
                moreDialog.setFeeMode(FeeInfoHelper.isPaidSong(song));
            } else {
                moreDialog.setSongInfo(true, song.getSingerName(), name);
            }
            moreDialog.show();
        } catch (Exception e) {
            KGLog.printException(e);
        }

    }

    /**
     * The checks run in this order: network connection, online mode, then SD card; the first
     * failure shows its own message and stops. For a valid index, it resolves the download folder
     * and passes a single-song trace model to the fragment's download selector.
     */
    private void downloadSong(int index) {
        if (!DisplayUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.showToast(R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getActivity());
            return;
        }

        if (!DisplayUtils.hasSdCard()) {
            fragment.showToastText("没有SD卡，暂时不能下载哦");
            return;
        }

        KGSong song = getSong(index);
        if (song != null) {
            String path = "/kugou/down_c/default/";
            final String path_fixed = IpcPathHelper.resolvePath(path);
            DownloadTraceModel traceModel = new DownloadTraceModel();
            traceModel.setScope(SongTraceTask.Range.Single);
            traceModel.setType("单曲");
            traceModel.setPageName("下载弹窗");
            traceModel.setCount(1);
            traceModel.setFo(song.getFo());
            fragment.downloadMusicWithSelector(song, path_fixed, false, traceModel);
        }
    }

    /**
     * When the menu is open on a valid row, the list scrolls to that row through the callback
     * first. The menu is then closed and the rows redrawn, even if it was already closed.
     */
    public void closeMenu(ListSelectionUtils.SelectionCallback callback, boolean relocate) {
        if (menuOpen && selectedIndex >= 0) {
            ListSelectionUtils.scrollToPosition(-1, selectedIndex, fragment.getListDelegate().getListView(), false, relocate, callback);
        }
        menuOpen = false;
        notifyDataSetChanged();
    }

    /**
     * Both values must match a song's source and hash for getView to show the highlight; they
     * default to empty strings.
     */
    public void setSearchInfo(String key, String source) {
        searchKey = key;
        searchSource = source;
    }

    @Override
    public void closeMenu(ListSelectionUtils.SelectionCallback callback) {
        // Closes without relocating.
        closeMenu(callback, false);
    }

    public void loadPlaylist(int id) {
        // The id is widened to long for the DAO; a missing playlist is replaced by an empty one so
        // the field is never null.
        playlist = KGPlayListDao.getPlaylistById((long) id);
        if (playlist == null) {
            playlist = new Playlist();
        }
    }

    public void disableUpdate() {
        showIndex = false;
    }

    public void enableRefresh() {
        isRefreshing = true;
    }


    public void setShowLimitTime(boolean show) {
        showLimitTime = show;
    }

    public void setSourceName(String name) {
        // Used as the MV folder name when rows are not from a local source.
        sourceName = name;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }

    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setAuthorMode(boolean isAuthor) {
        isAuthorMode = isAuthor;
    }

    public void setFavEnabled(boolean enabled) {
        // Turns the heart on for every row; see the visibility rule in getView.
        favEnabled = enabled;
    }



    public void setFavFromList(boolean fav) {
        // Shows the heart on the playing row even when favourites are disabled, and skips the
        // redraw after a toggle.
        favFromList = fav;
    }


    /**
     * Switches the heart from the database lookup to these callbacks; there is no method to switch
     * back.
     */
    public void setFavCallback(OnFavClickListener clickCallback, OnFavFilter filterCallback) {
        hasFavCallback = true;
        favCallback = clickCallback;
        favFilter = filterCallback;
    }

    public void setMaxSize(int size) {
        this.maxSize = size;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Routes every item tap in the more dialog to onMenuItemSelected; showMoreMenu hands it the
     * prepared menu before each show.
     */
    private ListMoreDialog.MenuListAdapter moreMenuListener = new ListMoreDialog.MenuListAdapter(new ListMoreDialog.MenuClickCallback() {
        @Override
        public void onMenuItemClick(MenuItem item, View view) {
            onMenuItemSelected(item, view);
        }
    });

    private ListMoreDialog moreDialog;

    /** Told after each change of the rows, so a page can store the list's new song count. */
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    private OnDataChangeListener dataChangeListener;
    /** The list is a new-publish list (the page opened from the new songs). */
    private boolean newPublishMode;

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        // Called after every notifyDataSetChanged, including those from clearData and closeMenu.
        dataChangeListener = listener;
    }

    public void setNewPublishMode(boolean newPublishMode) {
        this.newPublishMode = newPublishMode;
    }

    /** Empties the rows (a page shown again for another list). */
    public void clearData() {
        // The rows are removed and observers told at once, so the list view never holds positions
        // past the new empty size.
        mDatas.clear();
        notifyDataSetChanged();
    }

    public int getSongCount() {
        return mDatas.size();
    }

    /** A copy of the rows, which the caller may keep while the list changes. */
    public List<KGSong> getDatasClone() {
        // A shallow copy: the list is new, but the KGSong objects are shared, so changes made to
        // them through getSong or getView show up in it.
        return new ArrayList<KGSong>(mDatas);
    }
}
