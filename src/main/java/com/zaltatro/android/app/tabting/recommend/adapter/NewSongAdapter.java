/*
 * Shows a list of KGSong rows in a new-song recommendation tab. getView builds or reuses a row
 * holder and restyles each row by playback, fee, download, scan and network state. It also wires
 * the play, singer, favorite, more-menu and MV controls, which read their song or position back
 * from view tags. The more button opens a ListMoreDialog whose item clicks go through
 * handleMenuItem, using the menuPosition that showMoreDialog stored. A favorite tap is posted as
 * instruction 0 to a SliceWorkThread, which runs toggleCurrentFav against the song the player is
 * currently on, off the UI thread. notifyDataSetChanged refreshes the network flag and, unless
 * pathKey is empty, renumbers rows and saves them in the background.
 */
package com.zaltatro.android.app.tabting.recommend.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.advertise.stat.AdStatHelper;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.utils.CommentHost;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.tabting.recommend.NewSongTabFragment;
import com.zaltatro.android.app.tabting.card.ExposureTracker;
import com.zaltatro.android.app.tabting.card.TabtingStatReporter;
import com.zaltatro.android.app.tabting.x.anim.FavAnimHelper;
import com.zaltatro.android.app.tabting.x.event.play.NewSongPlayEvent;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.adapter.CommentControllerImpl;
import com.zaltatro.android.common.adapter.MenuItemClickListener;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongStateUtil;
import com.zaltatro.android.common.widget.FavButton;
import com.zaltatro.android.download.DownloadSyncHelper;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.android.mymusic.FavChangeNotifier;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.netmusic.MenuStateHelper;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPlayHelper;
import com.zaltatro.android.netmusic.discovery.flow.utils.DateFormatter;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.ugc.history.UgcHistoryUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsSkinActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.environment.EnvManager;
import com.zaltatro.common.network.netstate.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.skinpro.widget.SkinCommonIconText;
import com.zaltatro.common.statistics.SongTraceEvents;
import com.zaltatro.common.statistics.event.task.ClickTraceTask;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.SongTraceHelper;
import com.zaltatro.common.utils.TextSpanUtils;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.SkinBasicAlphaImageView;
import com.zaltatro.common.widget.SkinBasicAlphaStateImageView;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.fanxing.livelist.LiveListLauncher;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistMusicDao;
import com.zaltatro.framework.database.SongInfoDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.buy.task.OpenSongTask;
import com.zaltatro.framework.musicfees.helper.MusicFeeHelper;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.SongScanHelper;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.CloudFavTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also registered as an AdapterView item listener, but the positions it receives there are rows of
 * the open more dialog, not song rows; mDatas and getDatas come from the superclass.
 */
public class NewSongAdapter extends CommentControllerImpl implements AdapterView.OnItemClickListener {
    /**
     * Also used as the prefix of the source string passed when a favorite is added in
     * toggleCurrentFav.
     */
    public static final String TAG = NewSongAdapter.class.getName();
    /**
     * 来源类型的常量
     */
    public static final Short SOURCE_DEFAULT = (short) 0;
    /**
     * Boxed Short constants; comparing one with the primitive sourceType field unboxes it, so ==
     * compares numeric values. getSongAt, playPendingSongs and handleMenuItem branch on some of
     * them.
     */
    public static final Short SOURCE_HOT = (short) 1;
    public static final Short SOURCE_NEW = (short) 2;
    public static final Short SOURCE_RANK = (short) 3;
    public static final Short SOURCE_ALBUM = (short) 4;
    public static final Short SOURCE_PLAYLIST = (short) 5;
    public static final Short SOURCE_RECENT = (short) 6;
    public static final Short SOURCE_SEARCH = (short) 7;
    public static final Short SOURCE_FAV = (short) 8;
    public static final Short SOURCE_SINGER = (short) 9;
    public static final Short SOURCE_OTHER = (short) 10;

    /** 主要用于去重 */
    private volatile long lastSongIdSum;

    /**
     * Chooses which more-button listener getView attaches to a newly created row: the shared
     * moreClickListener when true, an inline one otherwise.
     */
    private boolean isSimpleMode = false;

    private boolean hasPendingRefresh = false;
    private boolean isFirstLoad = true;
    
    /**
     * Receives the hash and audio id of a clicked song just before ExposureTracker.reportEvent. It
     * must be set through setTab before clicks arrive when the fragment reports
     * isFromXTingMainFragment.
     */
    private BaseTab tab;

    private String sourceName = "";
    private String sourceKey = "";
    /**
     * When true, the status icon follows the current playlist's list type; disablePlayStatus turns
     * it off, leaving only the local-copy check in getView.
     */
    private boolean showPlayStatus = true;
    
    /**
     * Only its list type is read, in getView: 0 selects the local-copy icon and 1 the
     * download-status icon.
     */
    private Playlist currentPlaylist = new Playlist();

    private boolean isCompact = false;
    /**
     * Time of the last accepted singer-area click, used by singerClickListener to ignore repeats
     * within 1000 ms.
     */
    private long lastClickTime;
    /**
     * When true, the MV title is the last "/" segment of pathKey; when false, fallbackPath is used
     * instead.
     */
    private boolean useLastPathSegment = true;
    /**
     * Passed to every ExposureTracker.reportEvent call made from this adapter.
     */
    private String pageSource = "";

    ItemCallback callback;

    private int itemSpacing;
    /**
     * Read by createRoundDrawable, which the nine-argument constructor calls before the
     * eight-argument constructor gets to initSizes.
     */
    private int cornerRadius;

    /**
     * Row positions queued for playback; playPendingSongs plays them in order and then empties the
     * list.
     */
    List<Integer> pendingPositions = new ArrayList<Integer>();

    public final String instanceTag = "AbsNetSongListFragment." + hashCode();


    /**
     * View references for one row, found once when the row is inflated and stored as the row
     * view's tag so recycled rows skip findViewById.
     */
    protected class ViewHolder2 {
        TextView titleText;
        TextView artistText;
        View moreArea;
        SkinBasicAlphaImageView hotIcon;
        RelativeLayout container;
        SkinBasicAlphaStateImageView playIcon;
        ImageView statusIcon;
        ImageView badgeIcon;
        ImageView scanIcon;
        KGCornerImageView cover;
        ImageView feeBadgeLeft;
        ImageView feeBadgeRight;
        TextView tagText;
        KGCornerImageView waveIcon;
        View playArea;
        SkinBasicAlphaImageView newIcon;
        SkinCommonIconText playCountText;

        View countArea;
        SkinCommonIconText commentCountText;

        View menuArea;
        View favArea;
        FavButton favButton;
        TextView timeText;
        RelativeLayout itemRoot;
        View divider;
    }

    private boolean hasFooter = false;
    private boolean hasHeader = false;
    private boolean isSingleSelect;

    private float iconSize;
    /**
     * Rounded-rectangle drawable built once in the constructor.
     */
    private Drawable roundBackground;

    /**
     * Width of the play-count label. It is 0 until the first row is created, then measured once
     * and shared by every row and by the button-width calculation in getView.
     */
    private int iconWidth = 0;
    private boolean isDirty = false;

    /**
     * Delegates to getSongAt, so out-of-range positions give null and a returned song has its list
     * source stamped.
     */
    @Override
    public Object getItem(int position) {
        return getSongAt(position);
    }

    private short sourceType;
    /**
     * Source path for traces and MV launches. An empty string also stops notifyDataSetChanged from
     * running saveSongOrder.
     */
    private String pathKey;
    private String fallbackPath = "";
    /**
     * Adapter of the more dialog currently open, or null once it is dismissed; getView and
     * handleItemClick only touch it while it is non-null.
     */
    private ListMoreDialog.ItemAdapter moreDialog;
    public boolean isChecked = false;
    private float enabledAlpha = 1;
    private float disabledAlpha = 0.5f;
    /**
     * 是否忙
     */
    private boolean isBusy = false;

    /**
     * Callback type with a single completion hook.
     */
    public interface ItemCallback {
        void onDone();
    }

    /**
     * The fragment's activity must be an AbsSkinActivity, or the cast passed to super throws. menu
     * becomes moreMenu, used by menuToggleListener, and menu2 becomes popupMenu, used by
     * showMoreDialog.
     */
    public NewSongAdapter(DelegateFragment mFragment, boolean isCompact, boolean isSingleSelect,
                          View.OnClickListener onClickListener, MenuItemClickListener menuListener, Menu menu, Menu menu2, short sourceType,
                          String pathKey) {
        super((AbsSkinActivity) mFragment.getActivity(), onClickListener);
        this.menuListener = menuListener;
        moreMenu = menu;
        popupMenu = menu2;
        context = mFragment.getActivity();
        fragment = mFragment;
        this.isCompact = isCompact;
        this.isSingleSelect = isSingleSelect;
        this.sourceType = sourceType;
        this.pathKey = pathKey;

        // Read once here; the size stays fixed for the adapter's lifetime.
        iconSize = context.getResources().getDimension(R.dimen.aa2);
        // At this point cornerRadius still holds whatever value it had before initSizes runs.
        roundBackground = createRoundDrawable();

        // Worker for favorite toggles. favClickListener posts what 0 with arg1 1 to add and 0 to
        // remove; any other what is ignored.
        instructionHandler = new SliceWorkThread("NewSongTabAdapter") {
            @Override
            public void handleInstruction(Instruction instruction) {
                if (instruction.what == 0) {
                    toggleCurrentFav(instruction.arg1 == 1);
                }
            }

        };
    }

    public void setTab(BaseTab tab) {
        this.tab = tab;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * The only constructor that calls initSizes, and it does so after the delegated constructor
     * has finished. isSingleSelect is fixed to false.
     */
    public NewSongAdapter(DelegateFragment mFragment, boolean isCompact,
                          View.OnClickListener onClickListener, MenuItemClickListener menuListener, Menu menu, Menu menu2, short sourceType,
                          String pathKey) {
        this(mFragment, isCompact, false, onClickListener, menuListener, menu, menu2, sourceType, pathKey);
        initSizes();
    }

    /**
     * Converts 6 dp to the corner radius and 7.5 dp to the item spacing, in pixels for the current
     * display density.
     */
    public void initSizes() {
        cornerRadius = DisplayUtils.dipToPx(context, 6f);
        itemSpacing = DisplayUtil.dipToPixel(context, 7.5f);
    }

    /**
     * A RoundRectShape takes eight values, an x and y radius for each of the four corners, so one
     * radius rounds every corner evenly; with null inset arguments the shape is filled solid.
     */
    private Drawable createRoundDrawable() {
        float radius = this.cornerRadius;

        RoundRectShape rs = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rs);

        shapeDrawable.getPaint().setColor(Color.parseColor(""));

        return shapeDrawable;
    }

    /**
     * Returns null for a position outside mDatas or a null entry. Otherwise it stamps a
     * list-source code on the stored KGSong itself for the HOT, NEW and RANK sources, so every
     * lookup mutates the shared entry, and other sources leave it unchanged.
     */
    public KGSong getSongAt(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        KGSong mSong = mDatas.get(position);
        if (mSong == null) {
            return null;
        }
        if (sourceType == SOURCE_HOT) {
            mSong.setListSource(10007);
        } else if (sourceType == SOURCE_NEW) {
            mSong.setListSource(10009);
        } else if (sourceType == SOURCE_RANK) {
            mSong.setListSource(10010);
        }
        return mSong;
    }

    /**
     * Inflated with no parent, so the layout root's own layout_ attributes are not turned into
     * LayoutParams here.
     */
    protected View createItemView() {
        return getLayoutInflater().inflate(R.layout.b7c, null);
    }

    /**
     * Binds one row. A new row view gets its holder, listeners and button widths once; every call
     * then resets colors, badges, cover, texts, counts, status icon and margins, because a
     * recycled view still carries the previous song's state.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The binding below dereferences the song without a check, so it assumes a valid position
        // whose entry is non-null.
        KGSong kGSong = getSongAt(position);

        final String coverUrl = kGSong.getImgUrl();
        View convertView = view;
        final ViewHolder2 holder;
        // First-time setup. The listeners attached here read their song or position from view
        // tags, so later binds only need to refresh those tags.
        if (convertView == null) {
            convertView = createItemView();
            holder = new ViewHolder2();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.d_9);
            holder.cover = (KGCornerImageView) convertView.findViewById(R.id.czg);
            holder.waveIcon = (KGCornerImageView) convertView.findViewById(com.zaltatro.common.R.id.iv_wave);
            holder.titleText = (TextView) convertView.findViewById(R.id.dlx);
            holder.artistText = (TextView) convertView.findViewById(R.id.dib);
            holder.moreArea = convertView.findViewById(R.id.iv_);
            holder.hotIcon = (SkinBasicAlphaImageView) convertView.findViewById(R.id.na);
            holder.playIcon = (SkinBasicAlphaStateImageView) convertView.findViewById(com.zaltatro.common.R.id.audio_item_icon);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.fc);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.ige);
            holder.scanIcon = (ImageView) convertView.findViewById(R.id.igf);
            if (isSimpleMode) {
                holder.moreArea.setOnClickListener(moreClickListener);
            } else {
                // Inline more-button handler. Unlike moreClickListener, it copies the song's hash
                // and audio id into tab before the exposure report, and records an ad stat and
                // refreshes the list when the row is at position 0.
                holder.moreArea.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("unused")
                    public void handleClick(View v) {
                        if (fragment.isFromXTingMainFragment()) {
                            TabtingStatReporter.reportFloat(3);
                        }
                        BackgroundServiceUtil.trace(EasyTraceTask2.create(KGApplication.getContext(),
                                EasyTraceIds.NEW_SONG_ITEM_CLICK, ""));

                        // Position stored under R.id.cie by getView on every bind.
                        Object tag = v.getTag(R.id.cie);
                        if (tag != null && tag instanceof Integer) {
                            Integer pos = (Integer) tag;
                            if (fragment.isFromXTingMainFragment()) {
                                KGSong mKGSong = getSongAt(pos);
                                if (mKGSong != null) {
                                    tab.hashValue = mKGSong.getHashValue();
                                    tab.audioId = mKGSong.getAudioId();
                                }
                                ExposureTracker.reportEvent(tab, pageSource, "");
                            }

                            if (pos == 0) {
                                AdStatHelper.record(context, "", "isShow", 1L);
                                notifyDataSetChanged();
                            }

                            // A negative tag never opens the dialog; position 0 both records the
                            // stat above and opens the dialog.
                            if (pos > -1) {
                                showMoreDialog(pos);
                                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.SONG_MORE_MENU).setSource(fragment.getSourcePath()));
                            }
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // Any Throwable from the data collector is swallowed so the click still
                        // reaches handleClick; every listener in this class uses the same wrapper.
                        try {
                            DataCollector.getInstance().onClick(v);
                        } catch (Throwable t) {

                        }
                        handleClick(v);
                    }

                });

            }
            holder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.fa);
            holder.playArea = convertView.findViewById(R.id.h21);
            holder.newIcon = (SkinBasicAlphaImageView) convertView.findViewById(R.id.v5);
            holder.playArea.setOnClickListener(playClickListener);
            holder.playCountText = (SkinCommonIconText) convertView.findViewById(R.id.v4);
            holder.playCountText.setSkinColorType(SkinColorType.SECONDARY_TEXT);
            // Measured once, from the first row created, and reused as the fixed width of every
            // play-count label.
            if (iconWidth == 0) {
                iconWidth = (int) holder.playCountText.getPaint().measureText("");
            }
            holder.playCountText.setWidth(iconWidth);

            holder.countArea = convertView.findViewById(R.id.iv7);
            holder.countArea.setOnClickListener(singerClickListener);
            holder.commentCountText = (SkinCommonIconText) convertView.findViewById(R.id.iv9);
            holder.commentCountText.setSkinColorType(SkinColorType.SECONDARY_TEXT);
            holder.menuArea = convertView.findViewById(R.id.iv6);

            holder.favArea = convertView.findViewById(R.id.iv4);
            holder.favButton = (FavButton) convertView.findViewById(R.id.iv5);
            holder.favButton.setDrawableAlpha(0.6f);
            holder.favArea.setOnClickListener(favClickListener);
            holder.favArea.setTag(kGSong);
            holder.timeText = (TextView) convertView.findViewById(R.id.iv2);
            holder.divider = convertView.findViewById(R.id.iuy);
            holder.feeBadgeLeft = (ImageView) convertView.findViewById(R.id.erc);
            holder.feeBadgeRight = (ImageView) convertView.findViewById(R.id.erd);
            holder.tagText = (TextView) convertView.findViewById(R.id.iuz);
            styleBadge(holder.tagText);

            //如果播放按钮<收藏按钮<更多按钮,要将三个按钮的宽度调成一致的
            int playBtnWidth = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_rec_newsong_item_icon_layout_width);
            //收藏按钮=大小(icon大小+iconWidth+margin左右) 如果大于播放按钮的width 就要对三个按钮的宽度进行修改
            int favBtnWidth = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_rec_newsong_item_icon_size)
                    + iconWidth * 2 + context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_rec_newsong_item_icon_count_margin_left) * 2;

            // Example: play area 40 px, icon 20 px, iconWidth 12 px and margin 4 px give
            // favBtnWidth 20 + 24 + 8 = 52, so the play, favorite and more areas are all set to 52
            // px. When favBtnWidth is not larger, the layout widths stay as inflated.
            if (playBtnWidth < favBtnWidth) {
                holder.playArea.getLayoutParams().width = favBtnWidth;
                holder.playArea.requestLayout();

                holder.favArea.getLayoutParams().width = favBtnWidth;
                holder.favArea.requestLayout();

                holder.moreArea.getLayoutParams().width = favBtnWidth;
                holder.moreArea.requestLayout();
            }

            // Evaluated only when the row is created, using the cover URL of the first song bound
            // to it.
            if (!TextUtils.isEmpty(coverUrl)) {
                disableCover(holder);
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Debug-only marker of the song's tracked flag; 0 clears the background for untracked
        // songs.
        if (KGLog.DEBUG) {
            boolean isTracking = kGSong.isTracked();
            holder.titleText.setBackgroundColor(isTracking ? Color.parseColor("") : 0);

        }

        // A new empty listener is set on every bind, so taps on the play icon are consumed without
        // any action; the position tag is still refreshed.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        holder.playIcon.setTag(R.id.fm, position);

        // Default title color, overwritten by whichever playback branch below applies.
        holder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));

        // enabledColor goes to the title and disabledColor to the artist line in the branches
        // below, optionally with reduced alpha.
        int enabledColor = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        int disabledColor = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);


        // Playing row: headline colors, fake bold text, a highlighted container and a visible
        // favorite area.
        if (PlaybackServiceUtil.comparePlaySongAndInputSong(kGSong)) {//如果正在播放歌曲
            holder.artistText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            holder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
            holder.titleText.getPaint().setFakeBoldText(true);
            holder.artistText.getPaint().setFakeBoldText(true);
            holder.container.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));
            holder.favArea.setVisibility(View.VISIBLE);
           // Final copy of the holder so the Rx callbacks below can reach it.
           final ViewHolder2 changetHolder=holder;
            // The two database lookups in getFavState run on the io scheduler; only the view
            // updates run on the main thread.
            rx.Observable.just(kGSong).subscribeOn(Schedulers.io()).map(new rx.functions.Func1<KGSong, boolean[]>() {
                @Override
                public boolean[] call(KGSong kgSong) {
                    boolean[] favs = getFavState(kgSong.getHashValue(), kgSong.getAudioId());
                    return  favs;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<boolean[]>() {
                @Override
                public void call(boolean[] favs) {
                    // favs[0] is whether the song can be favorited (it exists in the music table);
                    // favs[1] is whether it is already in the favorites playlist.
                    changetHolder.favArea.setClickable(favs[0]);
                    changetHolder.favButton.setFav(favs[1]);
                }
            });

            // The wave drawable must be an AnimationDrawable for these casts; it animates only
            // while the player is actively playing.
            if (!PlaybackServiceUtil.isPlaying()) {
                ((AnimationDrawable) holder.waveIcon.getDrawable()).stop();
            } else {
                ((AnimationDrawable) holder.waveIcon.getDrawable()).start();
            }
            holder.waveIcon.setVisibility(View.VISIBLE);
        } else {
            // Fee songs that need a privilege check are dimmed to 30% alpha and lose the favorite
            // area unless a local copy, cache copy or playable flag exists.
            if (MusicFeeUtils.isFeeSong(kGSong.getFeeType()) && MusicFeeUtils.needCheckPrivilege(kGSong.getFeeType())) {
                holder.waveIcon.setVisibility(View.GONE);
                ((AnimationDrawable) holder.waveIcon.getDrawable()).stop();
                boolean localExist = kGSong.isLocalExist();
                boolean cacheExist = kGSong.isCacheExist();
                boolean playable = kGSong.isPlayable();

                boolean isEnable = localExist || cacheExist || playable;
                if (!isEnable) {
                    // applyAlpha with 0.3 keeps the color's RGB and scales its opacity to 30%; the
                    // enabled branch uses 1, which is full opacity.
                    holder.artistText.setTextColor(SkinColorUtils.applyAlpha(disabledColor, 0.3f));
                    holder.titleText.setTextColor(SkinColorUtils.applyAlpha(enabledColor, 0.3f));
                    holder.favArea.setVisibility(View.GONE);
                } else {
                    holder.artistText.setTextColor(SkinColorUtils.applyAlpha(disabledColor, 1));
                    holder.titleText.setTextColor(SkinColorUtils.applyAlpha(enabledColor, 1));
                }
                holder.titleText.getPaint().setFakeBoldText(false);
                holder.artistText.getPaint().setFakeBoldText(false);
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.zn));
            } else {
                // Ordinary non-playing row: no wave, plain colors, no bold, default background and
                // a hidden favorite area.
                holder.waveIcon.setVisibility(View.GONE);
                ((AnimationDrawable) holder.waveIcon.getDrawable()).stop();
                holder.artistText.setTextColor(disabledColor);
                holder.titleText.setTextColor(enabledColor);
                holder.favArea.setVisibility(View.GONE);
                holder.titleText.getPaint().setFakeBoldText(false);
                holder.artistText.getPaint().setFakeBoldText(false);
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.zn));
            }
        }

        // Recreated on every bind so it captures this call's position and song for the MV launch.
        holder.menuArea.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unused")
            public void handleClick(View v) {
                if (v == null)
                    return;

                // Shadows the field with the same value. The loop keeps the last "/" token:
                // "home/newsong/all" gives "all", and an empty pathKey leaves the title "".
                String pathKey = NewSongAdapter.this.pathKey;
                String title = "";
                if (useLastPathSegment) {
                    //取路径的最后一段作为标题
                    if (!TextUtils.isEmpty(pathKey)) {
                        StringTokenizer tokenizer = new StringTokenizer(pathKey, "/");
                        while (tokenizer.hasMoreTokens()) {
                            title = tokenizer.nextToken();
                            if (!tokenizer.hasMoreTokens()) {
                                break;
                            }
                        }
                    }
                } else {
                    title = fallbackPath;
                }
                if (fragment.isFromXTingMainFragment()) {
                    TabtingStatReporter.reportFloat(3);
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.RELATED_MV_CLICK).setSvar1("").setSource(pathKey));
                // Passes the whole data list with this row's position, so the MV screen can start
                // at the tapped song.
                MvLauncher.openRelatedSongMvsWithTitle(getDatas(), pathKey, position, title, 2);
                // Despite its name, this local holds the song's relate playlist id, which
                // SongTraceHelper.report takes as its key.
                String hashvalue = kGSong.getRelatePlaylistId();
                SongTraceHelper.report(hashvalue, new SongTraceEvents.MvClick(hashvalue, kGSong.getAudioId()));
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable t) {

                }
                handleClick(v);
            }

        });

        // The right badge takes precedence; at most one of the two badges is ever visible.
        if (MusicFeeInflater.hasRightBadge(kGSong.getPrivilegeInfo())) {
            holder.feeBadgeRight.setVisibility(View.VISIBLE);
            holder.feeBadgeLeft.setVisibility(View.GONE);

        } else if (MusicFeeInflater.hasLeftBadge(kGSong.getPrivilegeInfo())) {
            holder.feeBadgeRight.setVisibility(View.GONE);
            holder.feeBadgeLeft.setVisibility(View.VISIBLE);
        } else {
            holder.feeBadgeLeft.setVisibility(View.GONE);
            holder.feeBadgeRight.setVisibility(View.GONE);
        }

        holder.tagText.setVisibility(kGSong.hasTag() ? View.VISIBLE : View.GONE);

        holder.titleText.requestLayout();

        // Reset on every bind so recycled rows follow the current result of isMoreButtonHidden.
        if (isMoreButtonHidden()) {
            holder.moreArea.setVisibility(View.GONE);
        } else {
            holder.moreArea.setVisibility(View.VISIBLE);
        }

        // Hidden by default and shown only when a cover URL exists. Both views get a 1-based
        // string tag, so position 4 gives "5"; the R.id.fm tags set below hold the 0-based
        // Integer.
        holder.cover.setVisibility(View.GONE);
        holder.cover.setTag(toTag(position + 1));
        holder.waveIcon.setTag(toTag(position + 1));

        if (!TextUtils.isEmpty(coverUrl)) {
            // The value "album" selects the bundled image; any other URL is loaded by Glide, which
            // shows the same image as a placeholder until the load finishes.
            if ("album".equals(coverUrl)) {
                holder.cover.setImageResource(R.drawable.eca);

            } else {
                Glide.with(context)
                        .load(coverUrl)
                        .placeholder(R.drawable.eca)
                        .into(holder.cover);

            }
            holder.cover.setVisibility(View.VISIBLE);
        }

        holder.cover.setTag(R.id.fm, Integer.valueOf(position));
        holder.waveIcon.setTag(R.id.fm, Integer.valueOf(position));

        String songName = kGSong.getSongName();
        // Suffix for the artist line. altRemark overrides remark: remark "Live" with an empty
        // altRemark gives " - Live", and altRemark "Remix" gives " - Remix".
        String mvHash2 = TextUtils.isEmpty(kGSong.getRemark()) ? "" : " - " + kGSong.getRemark();
        if (!TextUtils.isEmpty(kGSong.getAltRemark())) {
            mvHash2 = " - " + kGSong.getAltRemark();
        }
        // Debug prefixes, applied track index first and then position: position 3 with track index
        // 2 gives "(3)(2)Name".
        if (KGLog.DEBUG) {

            if (kGSong.hasTrackIndex()) {
                songName = "(" + kGSong.getTrackIndex() + ")" + songName;
                int trackColor = kGSong.getTrackIndex() == position ? Color.parseColor("") : Color.parseColor("");
                holder.playIcon.setBackgroundColor(trackColor);

            } else {
                holder.playIcon.setBackground(null);
            }
            songName = "(" + position + ")" + songName;
        }

        holder.titleText.setText(songName);
        holder.artistText.setText(kGSong.getArtistName() + mvHash2);

        // Read by both more-button listeners and by menuToggleListener to find the row.
        holder.moreArea.setTag(R.id.cie, Integer.valueOf(position));
        // When the open menu belongs to this row, its adapter is refreshed too.
        if ((this.menuPosition == position) && this.menuShown && (this.moreDialog != null)) {
            this.moreDialog.notifyDataSetChanged();
        }

        // playClickListener reads the song back from this tag.
        holder.playArea.setTag(kGSong);

        long playCount = kGSong.getPlayCount();
        holder.playCountText.setVisibility(View.VISIBLE);
        // A positive count shows the formatted number with one icon; 0 or a negative count shows
        // blank text with the other icon. updateSkin then re-tints whichever image was set.
        if (playCount > 0) {
            holder.newIcon.setImageResource(R.drawable.ebn);

            holder.playCountText.setText(NumberFormatUtils.formatCount(playCount, true));
        } else {
            holder.newIcon.setImageResource(R.drawable.ebo);
            holder.playCountText.setText("");
        }
        holder.newIcon.updateSkin();
        // singerClickListener reads the song back from this tag.
        holder.countArea.setTag(kGSong);
        long commentCount = kGSong.getCommentCount();
        holder.commentCountText.setVisibility(View.VISIBLE);
        holder.commentCountText.setText(NumberFormatUtils.formatCount(commentCount, true));

        // Date(long) takes milliseconds since the epoch, so the publish time is expected in that
        // unit.
        holder.timeText.setText(DateFormatter.getInstance().format(new Date(kGSong.getPublishTime())));
        // Hidden first, so every branch below that does not show it leaves it hidden.
        holder.statusIcon.setVisibility(View.GONE);
        if (showPlayStatus) {
            // List type 0: the icon shows only for songs with a local or cached copy whose fee has
            // not expired.
            if (this.currentPlaylist.getListType() == 0
            ) {
                if (SongStateUtil.hasLocalCopy(kGSong.isLocalExist(), kGSong.isCacheExist())) {
                    if (MusicFeeUtils.isExpired(kGSong.getFeeType())) {
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setVisibility(View.GONE);
                    } else {
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setBackgroundResource(R.drawable.djg);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.statusIcon.clearAnimation();
                holder.statusIcon.setVisibility(View.GONE);

                }
            } else if (this.currentPlaylist.getListType() == 1) {
                // List type 1: the icon follows the download status. Status 1 spins with a linear
                // interpolator so the rotation speed stays even, 2 uses the local-copy icon, and
                // 0, -1 or any other value share one icon.
                holder.statusIcon.setVisibility(View.VISIBLE);
                switch (kGSong.getDownloadStatus()) {
                    case 0:
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setBackgroundResource(R.drawable.axk);
                        break;
                    case 1:
                        holder.statusIcon.setBackgroundResource(R.drawable.axl);
                        Animation anim = AnimationUtils.loadAnimation(context, com.zaltatro.common.R.anim.downloading_music_rotate);
                        anim.setInterpolator(new LinearInterpolator());
                        holder.statusIcon.startAnimation(anim);

                        break;
                    case 2:
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setBackgroundResource(R.drawable.djg);
                        break;
                    case -1:
                        KGLog.d("BLUE", "offline opened but status was -1 " + kGSong.getDisplayName());
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setBackgroundResource(R.drawable.axk);
                        break;
                    default:
                        holder.statusIcon.clearAnimation();
                        holder.statusIcon.setBackgroundResource(R.drawable.axk);
                        break;
                }
            } else {
                // Any other list type leaves the icon hidden and only logs in debug builds.
                if (KGLog.DEBUG) {
                    KGLog.d("BLUE", "playlist.getstatus is " + this.currentPlaylist.getListType());
                }
            }
        } else {
            // With play status disabled, only the local-copy check applies; the icon otherwise
            // stays hidden from the reset above.
            if (SongStateUtil.hasLocalCopy(kGSong.isLocalExist(), kGSong.isCacheExist())
                    && !MusicFeeUtils.isExpired(kGSong.getFeeType())) {
                holder.statusIcon.clearAnimation();
                holder.statusIcon.setBackgroundResource(R.drawable.djg);
                holder.statusIcon.setVisibility(View.VISIBLE);
            }
        }

        // A scan state of 3 shows the scan icon and copies the matching cloud file's id, info,
        // name and hash onto the song.
        int scanFlag = SongScanHelper.getSourceState(kGSong, 1001);
        holder.scanIcon.setVisibility(scanFlag == 3 ? View.VISIBLE : View.GONE);
        if (scanFlag == 3) {
            MusicCloudFile cloudFile = MusicCloudManager.getInstance().getCloudFile(kGSong.getAudioId());
            // The song is updated only when both the cloud file and its info exist.
            if (cloudFile != null) {
                if (cloudFile.getCloudInfo() != null) {
                    kGSong.setCloudFileId(cloudFile.getFileId());
                    kGSong.setCloudInfo(cloudFile.getCloudInfo());
                    kGSong.setCloudFileName(cloudFile.getCloudInfo().getName());
                    kGSong.setCloudHash(cloudFile.getCloudHash());
                }

           }
        }

        // Offline, every row without a visible status icon is dimmed to 30%, overriding the colors
        // set above. networkAvailable is refreshed in notifyDataSetChanged.
        if (!networkAvailable) {
            if (holder.statusIcon.getVisibility() != View.VISIBLE) {
                holder.artistText.setTextColor(SkinColorUtils.applyAlpha(disabledColor, 0.3f));
                holder.titleText.setTextColor(SkinColorUtils.applyAlpha(enabledColor, 0.3f));
            }
        }

        // Stores the audio id on the row view under a raw integer key.
        convertView.setTag(1879048191, kGSong.getAudioId());

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemRoot.getLayoutParams();

        // Only the first row gets the container-padding top margin; every other row uses the item
        // margin.
        if(position == 0) {
            layoutParams.topMargin = context.getResources()
                    .getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_main_discovery_tab_container_padding_bottom);
        }else {
            layoutParams.topMargin = context.getResources()
                    .getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_x_rec_newsong_item_margin_bottom);
        }
        holder.itemRoot.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * Builds a transparent rectangle with a 2 dp corner radius and a 0.6 dp outline in the widget
     * color, then applies 30% alpha to the label's current text. It runs once per created row, on
     * the text the layout provides.
     */
    private void styleBadge(TextView textView) {
        int color = context.getResources().getColor(R.color.skin_common_widget);
        int radius = DisplayUtils.dipToPx(KGApplication.getContext(), 2f);
        int width = DisplayUtils.dipToPx(KGApplication.getContext(), 0.6f);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.TRANSPARENT); // 非渐变色的情况下,设为透明
        gd.setCornerRadius(radius);
        gd.setStroke(width, color);
        textView.setBackground(gd);
        textView.setText(TextSpanUtils.AlphaSpan.apply(textView.getText(), 0.3f));
    }

    /**
     * Removes the click listener and clickability so taps on the cover fall through to the row.
     */
    private void disableCover(ViewHolder2 holder) {
        holder.cover.setOnClickListener(null);
        holder.cover.setClickable(false);
    }

    /**
     * Converts a number to its decimal string, e.g. 5 becomes "5".
     */
    private String toTag(int pos) {
        return pos + "";
    }

    /**
     * Reads the song from the view tag, records it as the current song (which posts a
     * NewSongPlayEvent) and hands it to CommentHost.onPlayClick. The traces are sent even when the
     * tag is missing.
     */
    private android.view.View.OnClickListener playClickListener = new View.OnClickListener() {
        @SuppressWarnings("unused")
        public void handleClick(View v) {
            if (fragment.isFromXTingMainFragment()) {
                TabtingStatReporter.reportFloat(3);
            }

            BackgroundServiceUtil.trace(EasyTraceTask2.create(KGApplication.getContext(),
                    EasyTraceIds.NEW_SONG_ITEM_CLICK, ""));
            BackgroundServiceUtil.trace(new ClickTraceTask(v.getContext(), EasyTraceIds.NEW_SONG_PLAY_ICON_CLICK).setSvar1(""));
            Object tag = v.getTag();
            // instanceof is false for null, so a missing tag skips everything after the traces.
            if (tag != null&&tag instanceof KGSong) {
                KGSong song = (KGSong) tag;
                if (fragment.isFromXTingMainFragment()) {
                    tab.hashValue = song.getHashValue();
                    tab.audioId = song.getAudioId();
                    ExposureTracker.reportEvent(tab, pageSource, "");
                }

                String pid = song.getRelatePlaylistId();
                SongTraceHelper.report(pid, new SongTraceEvents.PlayClick(pid, song.getAudioId()));
                setCurrentSong(song);
                CommentHost.onPlayClick(fragment, song.getHashValue(), song.getDisplayName(), 3, null, "", song);
            }

        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable t) {

            }
            handleClick(v);
        }

    };

    /**
     * Opens the live list for the tapped song's singer, after a 1000 ms debounce and a login
     * check.
     */
    private View.OnClickListener singerClickListener = new View.OnClickListener() {

        @SuppressWarnings("unused")
        public void handleClick(View v) {
            long curTime = System.currentTimeMillis();
            // Example: accepted clicks at 5000 ms and 5600 ms give a gap of 600, so the second
            // returns and lastClickTime stays 5000; a click at 6100 ms passes. The time is updated
            // before the tag and login checks.
            if(curTime-lastClickTime<1000){
                return;
            }
            lastClickTime = curTime;

            final Object tag = v.getTag();
            if (!(tag instanceof KGSong)) {
                return;
            }
            KGSong kGSong = (KGSong) tag;
            String relatePlaylistId = kGSong.getRelatePlaylistId();
            // The trace is reported before the login check, so it is sent even when login then
            // stops the launch.
            SongTraceHelper.report(relatePlaylistId, new SongTraceEvents.SingerClick(relatePlaylistId, kGSong.getAudioId()));

            if (!LoginChecker.check(context))
                return;

            if (fragment.isFromXTingMainFragment()) {
                TabtingStatReporter.reportFloat(3);
            }
            String singerUrl = kGSong.getImgUrl();
            // Sizes the image URL for the display before it is passed to the live list as the
            // album image.
            String singerAlbum = DisplayUtils.getSizedImageUrl(context, singerUrl, 2, false);
            String mSinger = kGSong.getDisplayName();
            String mHashValue = kGSong.getHashValue();
            String mAlbum = kGSong.getAlbumName();
            String mSingerName = kGSong.getSingerName();
            long audioId = kGSong.getAudioId();

            if (KGLog.DEBUG) {
                KGLog.logDetail("", "singerAlbumUrl:" + singerAlbum + "displayName:" + mSinger
                        + "hashValue:" + mHashValue + "audioId:");
            }
            UmsEvent.onEvent(KGCommonApplication.getContext(), "",
                   null, "", mHashValue);
            LiveListLauncher.start(fragment, "", audioId, mSinger, mSingerName, mHashValue, mAlbum, singerAlbum, 1, 1);

        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable t) {

            }
            handleClick(v);
        }

    };

    /**
     * Toggles the favorite state of the song the player is currently on. The button is flipped at
     * once only for logged-in users, but the instruction is posted either way.
     */
    private View.OnClickListener favClickListener = new View.OnClickListener() {

        @SuppressWarnings("unused")
        public void handleClick(View v) {
            // v is the favorite area; the FavButton is found inside it, and the target state is
            // the opposite of what the button shows.
            FavButton favButton = (FavButton) v.findViewById(R.id.iv5);
            boolean mSetting = !favButton.isFav();
            if (EnvManager.isLoggedIn()) {
                FavAnimHelper.playAnim(favButton);
                favButton.setFav(mSetting);
            }
            if (fragment.isFromXTingMainFragment()) {
                TabtingStatReporter.reportFloat(3);
                ExposureTracker.reportEvent(tab, pageSource, "");
            }

            BackgroundServiceUtil.trace(EasyTraceTask2.create(KGApplication.getContext(),
                    EasyTraceIds.NEW_SONG_ITEM_CLICK, ""));

            // Drops any queued toggle that has not started, so rapid taps collapse to the last
            // requested state: add then remove in quick succession runs only the remove.
            instructionHandler.removeInstructions(0);
            instructionHandler
                    .obtainInstruction(0, mSetting ? 1 : 0, 0).sendToTarget();

        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable t) {

            }
            handleClick(v);
        }

    };

    /**
     * Shared more-button handler used in simple mode; it reports exposure without updating tab's
     * song fields and has no position-0 special case.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        @SuppressWarnings("unused")
        public void handleClick(View v) {
            if (fragment.isFromXTingMainFragment()) {
                TabtingStatReporter.reportFloat(3);
                ExposureTracker.reportEvent(tab, pageSource, "");
            }
            BackgroundServiceUtil.trace(EasyTraceTask2.create(KGApplication.getContext(),
                    EasyTraceIds.NEW_SONG_ITEM_CLICK, ""));
            Object tag = v.getTag(R.id.cie);
            if (tag != null && tag instanceof Integer) {
                Integer pos = (Integer) tag;
                showMoreDialog(pos);
                BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.SONG_MORE_MENU).setSource(fragment.getSourcePath()));
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable t) {

            }
            handleClick(v);
        }

    };

    /**
     * Toggles the inline menu for the tapped row. The same row flips menuShown, and a different
     * row opens it on that row; either way the list is refreshed. moreDialog must be non-null when
     * moreMenu has items.
     */
    private View.OnClickListener menuToggleListener = new View.OnClickListener() {

        @SuppressWarnings("unused")
        public void handleClick(View v) {
            if (moreMenu != null && moreMenu.size() >= 1) {
                moreDialog.setMenu(moreMenu);
                // Unboxes the R.id.cie tag, which getView sets as an Integer position.
                int pos = (Integer) v.getTag(R.id.cie);
                if (menuPosition == pos) {
                    menuShown = !menuShown;
                } else {
                    menuShown = true;
                }
                menuPosition = pos;
                menuSide = "left";
                notifyDataSetChanged();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable t) {

            }
            handleClick(v);
        }

    };

    public KGSong getCurrentSong() {
        return currentSong;
    }

    private KGSong currentSong = null;

    /**
     * Posts a NewSongPlayEvent on every call, including with null.
     */
    public void setCurrentSong(KGSong currentSong) {
        this.currentSong = currentSong;
        EventBus.getDefault().post(new NewSongPlayEvent(currentSong));
    }

    /**
     * Plays each queued position in order, then empties the queue. A position with no song ends
     * the method at once, before pendingPositions.clear(), and its PLAY_SONG trace has already
     * been sent.
     */
    final void playPendingSongs() {

        for (Integer integer : this.pendingPositions) {
            KGSong kGSong = getSongAt(integer);

            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.PLAY_SONG).setSource(
                    fragment.getSourcePath()));
            if (kGSong == null)
                return;
            if (fragment.isFromXTingMainFragment()) {
                tab.hashValue = kGSong.getHashValue();
                tab.audioId = kGSong.getAudioId();
                ExposureTracker.reportEvent(tab, pageSource, "");
            }
            // subList(0, integer) is the songs before this one, end exclusive: position 3 passes
            // items 0, 1 and 2 as a view of the data list.
            NewSongPlayHelper.getInstance().setPlayContext(kGSong, getDatas().subList(0, integer));

            String relatePlaylistId = kGSong.getRelatePlaylistId();
            SongTraceHelper.report(relatePlaylistId, new SongTraceEvents.PlaySong(relatePlaylistId, kGSong.getAudioId()));

            // Sets a statistics source code per source type; any other type leaves the song's
            // existing value.
            if (this.sourceType == SOURCE_HOT) {
                kGSong.statisticsSource = 1016;
            } else if (this.sourceType == SOURCE_NEW) {
                kGSong.statisticsSource = 1018;
            } else if (this.sourceType == SOURCE_SINGER) {
                kGSong.statisticsSource = 1019;
            } else if (this.sourceType == SOURCE_RANK) {
                kGSong.statisticsSource = 1015;
            } else if (this.sourceType == SOURCE_ALBUM || this.sourceType == SOURCE_OTHER) {
                kGSong.statisticsSource = 1017;
            } else if (this.sourceType == SOURCE_FAV) {
                kGSong.statisticsSource = 1014;
            }

            Initiator initiator = Initiator.create(fragment.getPageKey());
            PlaybackServiceUtil.playSong(context, kGSong, false, initiator, fragment.getContext().getMusicFeesDelegate());
        }
        this.pendingPositions.clear();
    }

    /**
     * The network state is refreshed before super so the rebinding it triggers reads the current
     * value. pathKey null is not equal to "", so the save still runs.
     */
    @Override
    public void notifyDataSetChanged() {
        networkAvailable = NetworkChecker.isNetworkAvailable();
        super.notifyDataSetChanged();
        if (!"".equals(pathKey)) {
            saveSongOrder();
        }
    }

    /**
     * Writes 1-based positions onto the songs, so three songs get 1, 2 and 3, then saves a copy of
     * the list in the background. The copy keeps later edits to the adapter's list out of the
     * running save.
     */
    private void saveSongOrder() {
        final List datas = getDatas();
        if (datas == null) {
            return;
        }
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            KGSong kgSong = (KGSong) datas.get(i);
            if (kgSong != null) {
                kgSong.setListPosition(i + 1);
            }
        }
        final List snapshot = new ArrayList(datas);
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Example: audio ids 100 and 200 sum to 300; a later call whose ids also sum to
                // 300 returns without saving.
                long sumOfIds = sumSongIds(snapshot);
                // 加个去重,防止同样的数据多次执行这个保存操作
                if (lastSongIdSum == sumOfIds) {
                    return;
                }
                lastSongIdSum = sumOfIds;

                List<KGSong> kgSongs = snapshot;
                for (KGSong mKGSong : kgSongs) {
                    SongInfoDao.save(mKGSong);
                }
            }
        });
    }

    /**
     * Adds the audio ids in a long. An empty list gives 0, the field's initial value, so it never
     * leads to a save.
     */
    private long sumSongIds(List<KGSong> songs) {
        long sum = 0;
        for (KGSong song : songs) {
            sum += song.getAudioId();
        }
        return sum;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            DataCollector.getInstance().onItemClick(parent, view, position, id);
        } catch (Throwable t) {

        }
        handleItemClick(parent, view, position, id);
    }

    /**
     * Needs a menu listener and an open more dialog. The menu item is fetched before performAction
     * clears the menu state, and the callback runs only once the row is located.
     */
    @SuppressWarnings("unused")
    public void handleItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (this.menuListener == null)
            return;
        if (this.moreDialog != null) {
            final MenuItem actItem = this.moreDialog.getMenuItem(position);
            performAction(new ListSelectionUtils.SelectionCallback() {
                @Override
                public void onLocated() {
                    handleMenuItem(actItem, view);
                }
            }, true);
        }
    }

    /**
     * Dispatches on the menu item id: one id launches related MVs, one opens the song through a
     * fee-aware task, one records an ad click before forwarding, and every other id goes straight
     * to menuListener. All of them use menuPosition as stored by showMoreDialog.
     */
    private void handleMenuItem(final MenuItem item, View view2) {
        if (item.getItemId() == R.id.cye) {
            String pathKey = this.pathKey;
            String title = "";
            // Same title rule as the row's menu area: the last "/" segment of pathKey, or
            // fallbackPath when useLastPathSegment is false.
            if (useLastPathSegment) {
                //取路径的最后一段作为标题
                if (!TextUtils.isEmpty(pathKey)) {
                    StringTokenizer tokenizer = new StringTokenizer(pathKey, "/");
                    while (tokenizer.hasMoreTokens()) {
                        title = tokenizer.nextToken();
                        if (!tokenizer.hasMoreTokens()) {
                            break;
                        }
                    }
                }

            } else {
                title = fallbackPath;
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.MENU_RELATED_MV).setSource(pathKey));
            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.RELATED_MV_CLICK).setSvar1("").setSource(pathKey));

            MvLauncher
                    .openRelatedSongMvsWithTitle(getDatas(), pathKey, menuPosition, title, 2);

        } else if (item.getItemId() == R.id.cym) {
            KGSong kGSong = getSongAt(menuPosition);
            // Songs from a playlist source are flagged before the open task runs.
            if (SOURCE_PLAYLIST == sourceType) {
                kGSong.setFromPlaylist(true);
            }

            new OpenSongTask<KGSong>(fragment, fragment.getContext().getMusicFeesDelegate(), kGSong).execute();
        } else if (item.getItemId() == R.id.cya) {
            AdStatHelper.record(context, "interest", "isClick", 1L);

            menuListener.onMenuItemClick(item, menuPosition, view2);
        } else {
            menuListener.onMenuItemClick(item, menuPosition, view2);
        }
    }

    /**
     * Fills popupMenu for the song at position, stores the position and opens a new
     * ListMoreDialog. An empty or absent popupMenu returns before anything changes, and any
     * exception is printed and swallowed, so a null song shows no dialog.
     */
    @SuppressWarnings("unused")
    @Override
    public void showMoreDialog(int position) {

        // Computed before menuPosition is overwritten below, so it reflects whether this row
        // already held an open menu.
        boolean wasPicked = (position == menuPosition) && (menuShown == true);
        try {

            if (menuShown) {
                int previousPosition = menuPosition;
            }

            if (this.popupMenu == null || this.popupMenu.size() < 1) {
                return;
            }

            KGSong mKGSong = getSongAt(position);
            if (mKGSong != null) {
                // The returned menu replaces popupMenu, with the download item set from the song's
                // download fee type and whether a local copy exists.
                popupMenu = KGSystemUtil.setDownloadMenuItemState(MusicFeeHelper.getDownloadFeeType(mKGSong), popupMenu,
                        mKGSong.isLocalExist());

            }
            boolean isFav = (FavoriteManager.isFavorite(mKGSong.getHashValue(), mKGSong.getAudioId()));
            MenuStateHelper.updateFavItem(isFav, popupMenu);
            MenuStateHelper.updateSeriesItem(mKGSong.getSeriesType() == 1, popupMenu);
            MenuStateHelper.updateMvItem((TextUtils.isEmpty(mKGSong.getMvHash()) ? false : true), popupMenu);
            MenuStateHelper.updateDislikeItem(true, popupMenu);
            MenuStateHelper.updateReportItem(true, popupMenu);

            // handleMenuItem reads this position when an item is picked.
            this.menuPosition = position;
            this.menuSide = "right";

            String title = mKGSong.getSongName();
            String artistTitle = TextUtils
                    .isEmpty(mKGSong.getRemark()) ? "" : " - " + mKGSong.getRemark();
            if (!TextUtils.isEmpty(mKGSong.getAltRemark())) {
                artistTitle = " - " + mKGSong.getAltRemark();
            }


            // A new item adapter per dialog; its clicks go straight to handleMenuItem.
            moreDialog = new ListMoreDialog.ItemAdapter(new ListMoreDialog.ItemClickCallback() {
                @Override
                public void onItemClick(MenuItem item, View view) {
                    handleMenuItem(item, view);
                }
            });
            this.moreDialog.setMenu(popupMenu);
            updateMenuState(wasPicked, mKGSong.getHashValue());
            ListMoreDialog dialog = new ListMoreDialog(fragment.getActivity(), moreDialog);
            dialog.setSongName(title);
            dialog.setSubTitle(mKGSong.getArtistName() + artistTitle);
            dialog.bindFeeInfo(MusicFeeHelper.getFeeInfo(mKGSong), mKGSong.getArtistName(), title);
            dialog.setFeeInfo(MusicFeeHelper.getFeeInfo(mKGSong));
            dialog.show();
            // Clearing moreDialog on dismiss stops getView and handleItemClick from touching a
            // closed dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    moreDialog = null;
                }
            });
            String relatePlaylistId = mKGSong.getRelatePlaylistId();
            SongTraceHelper.report(relatePlaylistId, new SongTraceEvents.MoreClick(relatePlaylistId, mKGSong.getAudioId()));


            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set false in toggleCurrentFav when a removal fails, which stops the favorites-changed
     * notification for that call.
     */
    private boolean favResult = true;

    /**
     * Does nothing while no dialog adapter exists; the CommentHost used to update the menu is
     * created on first use and then kept.
     */
    private void updateMenuState(boolean wasPicked, String mHashValue) {
        if (this.moreDialog == null)
            return;
        if (menuHelper == null)
            menuHelper = new CommentHost();
        menuHelper.updateMenu(wasPicked, this.moreDialog, popupMenu, mHashValue);
    }

    private Menu moreMenu;
    private Menu popupMenu;
    private MenuItemClickListener menuListener;
    protected Context context;

    DelegateFragment fragment;
    private boolean menuShown = false;
    private String menuSide = "left";
    /**
     * Row whose menu is open or was last opened; -1 means none.
     */
    private int menuPosition = -1;
    private CommentHost menuHelper = null;

    /**
     * The callback runs only when menuShown is true and menuPosition is non-negative, after
     * ListSelectionUtils locates that row in the fragment's list. In every case the menu is marked
     * hidden and the list refreshed.
     */
    public void performAction(ListSelectionUtils.SelectionCallback callback, boolean isHeaderOrFooter) {
        if (this.menuShown && this.menuPosition >= 0) {
            DelegateFragment mFragment = this.fragment;
            ListSelectionUtils.locate(-1, menuPosition, mFragment.getListDelegate().getListView(), false,
                    isHeaderOrFooter, callback);
        }
        this.menuShown = false;
        notifyDataSetChanged();
    }

    public void setSourceInfo(String sourceName, String sourceKey) {
        this.sourceName = sourceName;
        this.sourceKey = sourceKey;
    }

    /**
     * Same as performAction with the header/footer flag false.
     */
    @Override
    public void onMenuAction(ListSelectionUtils.SelectionCallback callback) {
        performAction(callback, false);
    }

    public void disablePlayStatus() {
        showPlayStatus = false;
    }

    /**
     * Null observers are ignored, because the framework's observer registry throws
     * IllegalArgumentException when asked to unregister null.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Passed to FavChangeNotifier: true after an add or a failed removal, false after a successful
     * removal.
     */
    private boolean favDirty;
    private final SliceWorkThread instructionHandler;

    /**
     * 对当前播放的歌曲添加或取消收藏
     */
    private void toggleCurrentFav(boolean isAdd) {
        favResult = true;
        String hashvalue = PlaybackServiceUtil.getCurrentHashvalue();
        long id = PlaybackServiceUtil.getCurrentAudioId();
        KGMusic music = KGMusicDao.queryMusic(id, hashvalue);
        List<KGMusic> list = new ArrayList<KGMusic>();
        list.add(music);
        Playlist mPlaylist = KGPlayListDao.queryPlaylist("", 2);
        Playlist myPlaylist = EnvManager.getUserId() == 0 || mPlaylist == null
                ? KGPlayListDao.queryPlaylistById(1L) : mPlaylist;

        if (KGLog.DEBUG) {
            KGLog.d("BLUE", "current is fav:" + getFavState(hashvalue, id)[1]);
        }

        try {
            boolean isFav = getFavState(hashvalue, id)[1];
            Initiator initiator = Initiator.create(this.fragment.getPageKey());
            if (!isFav && isAdd) {//添加收藏
                favDirty = true;
                // Tags the add with this class name and the song hash, e.g. TAG + ":" + hash.
                final String source = TAG + ":" + hashvalue;
                KGMusicWrapper musicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                // Copies the current track's relate playlist id, file source and UGC source onto
                // the stored music before it is added; without a wrapper the music is added as
                // queried.
                if (music != null && musicWrapper != null) {
                    music.setRelatePlaylistId(musicWrapper.getRelatePlaylistId());
                    if (musicWrapper.isSongType()) {
                        music.setFileSource(musicWrapper.getSong().getFileSource());
                        music.setFileSourceId(musicWrapper.getSong().getFileSourceId());
                    }
                    if (UgcHistoryUtil.isUgcSong(musicWrapper.getSong())) {
                        music.setUgcSource(musicWrapper.getSong().getUgcSource());
                    }

                    String relatePlaylistId = musicWrapper.getRelatePlaylistId();
                    SongTraceHelper.report(relatePlaylistId, new SongTraceEvents.AddFav(relatePlaylistId, musicWrapper.getAudioId()));

                }

                CloudMusicUtil.getInstance().addToPlaylist(initiator, true, list, myPlaylist, true, true, null,
                        source, false, ((AbsBaseActivity) context).getMusicFeesDelegate(),
                        NewSongTabFragment.FAV_SOURCE, "");
            } else if (isFav && !isAdd) {//取消收藏
                favDirty = false;
                // No matching wrapper in the favorites playlist means nothing is removed, though
                // the removal trace below is still reported.
                SongWrapper wrapper = PlaylistMusicDao.querySongWrapper(myPlaylist.getListId(), id, hashvalue);
                if (wrapper != null) {
                    PlayerViewUtils.removeFavMark(wrapper.getMusic());
                    List<SongWrapper> delWrappers = new ArrayList<SongWrapper>();
                    delWrappers.add(wrapper);
                    CloudFavTraceModel model = CloudFavTraceModel.create("", wrapper.getMusic().getSourceName(), "",
                            CloudFavTraceTask.Mode.Single, 1, "");
                    // On success, an offline-type playlist (list type 1) also tells the download
                    // sync helper, and a broadcast asks audio lists to refresh. On failure the
                    // notifier is skipped.
                    if (CloudMusicUtil.getInstance().removeFromPlaylist(context, initiator, delWrappers, myPlaylist.getListId(), false, true,
                            NewSongTabFragment.FAV_SOURCE, model)) {
                        if (myPlaylist.getListType() == 1) {
                            DownloadSyncHelper.getInstance().onFavRemoved(wrapper.getMusicId(), wrapper.getHashValue(), myPlaylist.getListId());
                        }
                        final Intent intent = new Intent("com.zaltatro.android.update_audio_list");
                        intent.putExtra("fav_raise", NewSongTabFragment.FAV_SOURCE);

                        BroadcastHelper.sendBroadcast(intent);
                    } else {
                        favDirty = true;
                        favResult = false;
                    }

                }
                KGMusicWrapper musicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (musicWrapper != null) {
                    String curHash = musicWrapper.getRelatePlaylistId();
                    SongTraceHelper.report(curHash, new SongTraceEvents.RemoveFav(curHash, musicWrapper.getAudioId()));


                }
            }
            // Each exception in the block is caught and printed, so a failure here never reaches
            // the worker thread.
            if (favResult && MyMusicUtil.isFavSyncEnabled()) {
                FavChangeNotifier.notifyFavChanged(favDirty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取该歌曲的收藏状态
     *
     * @param hashValue 歌曲hash
     * @param audioId   歌曲id
     * @return 长度为2的布尔数组 第一个元素表示该歌曲是否可收藏；第二个元素表示该歌曲是否已经被收藏
     */
    private boolean[] getFavState(String hashValue, long audioId) {
        boolean[] favStats = new boolean[]{true, false};

        KGMusic mKGMusic = KGMusicDao.queryMusic(audioId, hashValue);
        if (mKGMusic == null) {
            favStats[0] = false;
            return favStats;
        }

        Playlist mPlaylist = KGPlayListDao.queryPlaylist("", 2);
        Playlist myPlaylist = EnvManager.getUserId() == 0 || mPlaylist == null
                ? KGPlayListDao.queryPlaylistById(1L) : mPlaylist;
        if (myPlaylist != null) {
            boolean check = PlaylistMusicDao.countMusic(myPlaylist.getListId(), audioId, hashValue) > 0;
            favStats[1] = check;
        }
        return favStats;
    }

    private Drawable unfavDrawable;

    /**
     * Loaded once and mutated, so the tint applied here does not change other users of the same
     * drawable resource.
     */
    private Drawable getUnfavDrawable() {
        if (unfavDrawable == null) {
            unfavDrawable = context.getResources().getDrawable(com.zaltatro.common.R.drawable.svg_kg_common_ic_unfavor);
            unfavDrawable.mutate().setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT),
                    PorterDuff.Mode.SRC_ATOP);
        }
        return unfavDrawable;
    }

    /**
     * Reapplies the secondary-text tint, e.g. after the skin changes, creating the drawable first
     * if needed.
     */
    public void updateUnfavTint() {
        getUnfavDrawable().setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT),
                PorterDuff.Mode.SRC_ATOP);
    }

    public boolean isBusy() {
        return isBusy;
    }

    /**
     * Refreshed in notifyDataSetChanged and read in getView; it stays true until the first
     * refresh.
     */
    private boolean networkAvailable = true;
}
