/*
 * Shows a bottom sheet that lets the user pick one audio quality for downloading the songs passed
 * in a Bundle, then hands the choice to an OnSelectListener and a FeeQualityCallback. The
 * constructor reads the Bundle into per-quality arrays indexed by AudioQuality.getValue(), builds
 * the QualityItem rows, picks a starting row from the saved default quality, and binds title and
 * tip text through updateArguments and bindContent. A row tap moves selectedIndex and rebinds the
 * content; the download button runs confirmPayDownload and doDownload, which may end early when a
 * higher cached copy exists, or else reaches onDownloadConfirmed through startDownload. The
 * constructor's call order matters: purchaseFlag must be set before rows are built, rows before a
 * row is selected, and the adapter before updateArguments reads its count.
 */
package com.zaltatro.android.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.flexowebview.KGFelxoWebActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.download.report.DownloadStatBuilder;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.setting.guide.SettingsGuide;
import com.zaltatro.common.apm.report.ApmReporter;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.entity.query.Query;
import com.zaltatro.common.filemanager.service.query.FileDownloadQuery;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsEvent;
import com.zaltatro.common.toast.ToastUtils;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGBottomDialog;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.FeeTipChecker;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.core.FeesEntityFactory;
import com.zaltatro.framework.musicfees.core.FeesLogger;
import com.zaltatro.framework.musicfees.core.FeesSongChecker;
import com.zaltatro.framework.musicfees.core.FeesSwitch;
import com.zaltatro.framework.musicfees.helper.FeeTagHelper;
import com.zaltatro.framework.musicfees.text.FeeTextDecorator;
import com.zaltatro.framework.musicfees.ui.download.select.base.FeeQualityCallback;
import com.zaltatro.framework.musicfees.ui.download.select.base.FeeSongProvider;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiEvent;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own list item listener and view click listener; onItemClick and onClick record the
 * event for data collection and then hand off to onQualityItemClick and onButtonClick.
 */
public class MusicSelectDialog2 extends KGBottomDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = MusicSelectDialog.class.getName();
    private TextView titleView;
    private ListView listView;
    private ImageView iconView;
    private Button downloadButton;
    private TextView tipView;

    /**
     * Filled by parseSongs from the "download_songs" parcelable array; its size decides
     * single-song versus batch behaviour in the title, the size labels, the purchase flag and
     * updateArguments.
     */
    protected ArrayList<KGSong> songs;

    /**
     * Rows shown in the list, in the order low (only when the config switch allows it), high
     * (added on every build), highest and super; a row index here is what selectedIndex and the
     * adapter positions refer to.
     */
    protected ArrayList<QualityItem> qualityItems;

    private SelectAdapter adapter;

    /**
     * Index into qualityItems of the chosen row; selectQualityPosition sets it and
     * onQualityItemClick moves it. Since the high row is added on every build,
     * selectQualityPosition leaves it at 0 or more.
     */
    public int selectedIndex;

    /**
     * Copied from the tapped row's cached flag; when true, onDownloadConfirmed does not save the
     * chosen quality as the new default, and it also feeds the cloud condition passed to
     * onQualityConfirmed.
     */
    protected boolean selectedCached;

    protected boolean downloadFromCloud;
    /**
     * Running byte totals per quality, added up song by song in calculateSizes and then written
     * into the row labels by appendSizeLabels.
     */
    protected long lowSize, highestSize, superSize, highSize;
    /**
     * Size text per quality read from the Bundle; these four arrays are all indexed by
     * AudioQuality.getValue(), so the four quality values must lie in 0..3.
     */
    protected String[] sizeLabels = new String[4];
    /**
     * Cache state per quality from the Bundle, -1 when the key is absent; a value of 1 marks the
     * row as bought, and the values 2 and 3 are the types that findQualityByType looks up.
     */
    protected int[] cachedTypes = new int[4];
    /**
     * File type per quality, defaulting to 0, compared against purchaseFlag before a cached copy
     * of type 2 counts for a row.
     */
    protected int[] cachedFileTypes = new int[4];
    protected int downloadType;
    protected int enterAnimation;
    protected int exitAnimation;
    /**
     * Rank 1 to 4 (low, high, highest, super) of the highest row whose cached copy counts, or -1
     * when none does; compared with availableQuality in checkAlreadyDownloaded.
     */
    private int cachedQuality;
    /**
     * Rank 1 to 4 of the highest quality that has a size label, or -1 when none has; the rank
     * values are literals, not AudioQuality values.
     */
    private int availableQuality;
    boolean pending;
    /**
     * Counts read from the Bundle; a count above zero adds the super or highest row even when that
     * quality has no size label.
     */
    private int superMusicNum;
    private int highestMusicNum;
    private boolean highestAdded;

    protected boolean downloadAllCloud;
    protected boolean downloadAllThird;
    protected boolean needCloudTracker;

    /**
     * Set either by selectQualityPosition when any cachedTypes entry is 2, or by checkSameMusic
     * from the local music query; when true, doDownload starts the download with the add flag set.
     */
    private boolean hasSameMusic;


    /**
     * Results of findQualityByType for types 2 and 3, recomputed at each doDownload; null when no
     * matching cached copy passes the checks.
     */
    private AudioQuality highQualityCached;

    private AudioQuality highestQualityCached;

    /**
     * Receives the chosen quality, whether the download was started with the add flag, and the
     * fromSource value given to the constructor.
     */
    public interface OnSelectListener {
        void onSelect(AudioQuality aq, boolean autoDownload, int from);
    }

    private OnSelectListener onSelectListener;
    private boolean autoDownload = false;
    private int mode = 0;

    int unpaidCount;
    int extraCount;

    private boolean noLimit = true;

    private boolean reported = false;

    /**
     * Overwritten by the constructor argument and passed unchanged to OnSelectListener.onSelect.
     */
    private int fromSource = Integer.MIN_VALUE;

    private boolean downloadHistory = false;


    private FeesVipInfo musicFeesInfo;
    private List<FeesWrapper<?>> extraList;
    private int downloadActionSource;

    private int purchaseFlag = 0;
    /**
     * Set by dismissToBottom; once true, showDialogInternal no longer displays the sheet and
     * showFromBottom skips its download stat, so closing from the constructor keeps a later show
     * call from displaying it.
     */
    protected boolean dismissed = false;
    private final int maxCount = 10;
    private final String cloudFileLabel="云盘文件";


    /**
     * Download button handler; bindContent installs it again on several paths, so the button keeps
     * this handler after each rebind.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {

        // Closes the sheet before starting the download flow, so doDownload's own dismiss calls
        // and callbacks run against a sheet already marked dismissed.
        public void handleClick(View v) {
            dismissToBottom();
            confirmPayDownload(v);
            SettingsGuide.setDelay(mContext, 4 * 1000, 2);
        }

        @Override
        public void onClick(View v) {
            // Data collection runs first inside a catch-all so that any failure there never
            // prevents handleClick from running.
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };
    /**
     * Handler that sends a broadcast asking another part of the app to open the purchase flow,
     * closes the sheet, records a statistics event and a trace, and then tells the callback the
     * sheet was dismissed.
     */
    private final View.OnClickListener unicomBuyListener = new View.OnClickListener() {

        public void handleClick(View v) {
            Intent i = new Intent("com.zaltatro.android.action_unicom_go_to_buy");
            // The receiver reads this extra to know the request came from this dialog; the value 3
            // is passed through unchanged.
            i.putExtra("unicom_source_key", 3);
            BroadcastHelper.send(i);

            dismissToBottom();
            StatisticsManager.track(new UnicomStatEvent(KGCommonApplication.getContext(), 23));

            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.UNICOM_BUY_CLICK));

            // Only reports the dismissal when a callback was supplied.
            if (qualityCallback != null) {
                dismissToBottom();
                qualityCallback.onDismissed();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };

    /**
     * Handler that closes the sheet and reports the dismissal; the callback call is guarded by a
     * check on the song provider, as in the cancel listener set in the constructor.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {

        public void handleClick(View v) {
            dismissToBottom();
            if (songProvider != null) {
                qualityCallback.onDismissed();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };

    protected FeeSongProvider songProvider;
    boolean flagX = false;
    boolean canPay = false;
    boolean canPayQuota = false;
    /**
     * Opens a web page through KGFelxoWebActivity, passing its address, a title and a start flag
     * as extras; bindContent attaches this handler to the tip view only through setBoughtTip.
     */
    private View.OnClickListener rightsListener = new View.OnClickListener() {

        public void handleClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", "http://m.musicsite.example/html/music_rights.html");
            bundle.putBoolean("kg_felxo_web_fragment_is_waitfor_fragmentfirststart", false);
            bundle.putString("web_title", "音乐包下载权益");

            Intent intent = new Intent();
            intent.setClass(getContext(), KGFelxoWebActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };
    protected FeeQualityCallback qualityCallback;
    private FeeQualityCallback callbackRef;

    private boolean hasPreset = false;
    private Bundle arguments;

    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * usable here.
     */
    int primaryColor = getContext().getResources().getColor(com.zaltatro.task.sdk.R.color.white);
    private AbsFrameworkActivity hostActivity;

    /**
     * Builds and binds the whole sheet eagerly; the Bundle must not be null and must contain the
     * keys read by readArguments and parseSongs, missing keys falling back to their defaults.
     */
    public MusicSelectDialog2(final AbsFrameworkActivity context, Bundle arguments, int fromSource,
                              FeeQualityCallback qualityCallback, final FeeSongProvider provider, FeesVipInfo musicFeesInfo) {
        super(context, null);
        this.fromSource = fromSource;
        this.qualityCallback = qualityCallback;
        this.callbackRef = qualityCallback;
        hostActivity = context;
        // Bundle needs the host's class loader so that the KGSong parcelables in "download_songs"
        // can be unmarshalled by parseSongs.
        arguments.setClassLoader(context.getClassLoader());
        this.arguments = arguments;
        this.songProvider = provider;
        this.musicFeesInfo = musicFeesInfo;
        setContentView(R.layout.f4);

        // Gives the view found by that id a white background whose top two corners are rounded by
        // 20dp, matching a sheet anchored to the bottom edge.
        BackgroundDrawableBuilder.create().setCornerRadii(
                DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20),
                0, 0
        ).setFillColor(0xFFFFFFFF)
                .applyBackground(findViewById(R.id.f20));

        // Touching outside cancels the sheet; the cancel listener then closes it to the bottom and
        // reports the dismissal when a provider exists.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismissToBottom();
                if (provider != null) {
                    MusicSelectDialog2.this.qualityCallback.onDismissed();
                }
            }
        });
        // Step order: views first, then index reset, then Bundle reading, then songs, then
        // purchase flag, then rows that depend on all of these.
        initViews(context, arguments);
        resetIndices(context);
        readArguments(context, arguments);
        reserved();
        parseSongs();
        // purchaseFlag is read by isPurchaseCandidate and findQualityByType, so it has to be set
        // before buildQualityItems marks rows as downloaded.
        setPurchaseFlag(songs.size() == 1);
        buildQualityItems();

        // May show a toast and close the sheet right away; construction still continues, but the
        // dismissed flag then stops the sheet from being shown.
        checkAlreadyDownloaded();

        // Seeds the saved default quality when none exists, so the next line has a real value to
        // match against.
        selectDefaultQuality(context);

        selectQualityPosition(getDefaultQuality());
        // Runs after selectQualityPosition, which may already have set hasSameMusic from
        // cachedTypes and so spare the local music query.
        checkSameMusic();
        // The adapter receives this dialog as well as the rows; updateArguments below needs it in
        // place because it reads adapter.getCount().
        adapter = new SelectAdapter(context, qualityItems, MusicSelectDialog2.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Also stores the theme's close animation ids in enterAnimation and exitAnimation.
        setupWindowAnimation();
        // Only download type 1 gets computed size totals appended to the row labels.
        setupDownloadType();
        // Loads the extra fee list and runs bindContent, which sets the title, tip text, KPI scene
        // and counts used by show.
        updateArguments(arguments);
        // Sets the tip row visibility for the starting row once the content has been bound.
        refreshSelection();
    }

    /**
     * Decides whether the tip row shows for the selected row. For a downloadable quality the tip
     * is hidden, except that a purchased super or highest quality puts a fee tag on the icon and
     * shows the tip when the tag helper returns anything other than 1; for a quality that cannot
     * be downloaded the tip shows only if some song can be played at it.
     */
    private void refreshSelection() {
        KGLog.debug(TAG, "select position:" + getSelectedPosition());
        // Reads the row at selectedIndex, so this runs only after selectQualityPosition has chosen
        // a row.
        if (hasDownloadableQuality(qualityItems.get(getSelectedPosition()).quality)) {
            if (isQualityCached(qualityItems.get(getSelectedPosition()).quality) && (qualityItems.get(getSelectedPosition()).quality == AudioQuality.QUALITY_SUPER || qualityItems.get(getSelectedPosition()).quality == AudioQuality.QUALITY_HIGHEST)) {
                // The helper both draws the tag on iconView and returns a flag; only a return of 1
                // keeps the tip hidden.
                int vipFlag = FeeTagHelper.setFeeTag(iconView, qualityItems.get(getSelectedPosition()).quality.getValue(), 2);
                if (vipFlag != 1) {
                    setTipVisible(true);
                    return;
                }

                if (qualityItems.get(getSelectedPosition()).cached) {
                    setTipVisible(false);
                    return;
                } else {
                    setTipVisible(false);
                }
                return;
            }

            // A downloadable quality that is not a purchased super or highest quality never shows
            // the tip.
            setTipVisible(false);
            return;
        } else


            setTipVisible(hasPlayableQuality(qualityItems.get(getSelectedPosition()).quality));
    }


    /**
     * Looks up the views this dialog uses and wires the download button; the other two parameters
     * are not read.
     */
    private void initViews(Context context, Bundle arguments) {
        downloadButton = (Button) findViewById(R.id.wq);
        titleView = (TextView) findViewById(R.id.f21);
        listView = (ListView) findViewById(android.R.id.list);
        tipView = (TextView) findViewById(R.id.dw3);
        downloadButton.setOnClickListener(downloadClickListener);
        iconView = (ImageView) findViewById(R.id.f23);
    }

    /**
     * Copies Bundle values into fields; absent keys leave sizes null, cache types -1, file types
     * 0, the counts 0 and the download action source 1.
     */
    private void readArguments(Context context, Bundle arguments) {

        downloadFromCloud = arguments.getBoolean("is_download_from_musiccloud", false);
        downloadAllCloud = arguments.getBoolean("is_download_all_cloudmusic", false);
        downloadAllThird = arguments.getBoolean("is_download_all_thirdsong", false);
        needCloudTracker = arguments.getBoolean("is_download_need_cloud_tracker", false);
        downloadActionSource = arguments.getInt("download_action_source", 1);

        downloadType = arguments.getInt("download_type", 0);
        // Each key writes the slot for its quality's value, so sizeLabels[q.getValue()] holds the
        // size text for quality q.
        sizeLabels[AudioQuality.QUALITY_LOW.getValue()] = arguments.getString("low_size_key");
        sizeLabels[AudioQuality.QUALITY_HIGH.getValue()] = arguments.getString("high_size_key");
        sizeLabels[AudioQuality.QUALITY_HIGHEST.getValue()] = arguments.getString("highest_size_key");
        sizeLabels[AudioQuality.QUALITY_SUPER.getValue()] = arguments.getString("super_size_key");

        // -1 is the default here, so a quality without this key never matches types 1, 2 or 3 in
        // the row and lookup checks.
        cachedTypes[AudioQuality.QUALITY_LOW.getValue()] = arguments.getInt(
                "low_quality_song_cached_type", -1);
        cachedTypes[AudioQuality.QUALITY_HIGH.getValue()] = arguments.getInt(
                "high_quality_song_cached_type", -1);
        cachedTypes[AudioQuality.QUALITY_HIGHEST.getValue()] = arguments.getInt(
                "highest_quality_song_cached_type", -1);
        cachedTypes[AudioQuality.QUALITY_SUPER.getValue()] = arguments.getInt(
                "super_quality_song_cached_type", -1);

        cachedFileTypes[AudioQuality.QUALITY_LOW.getValue()] = arguments.getInt("low_quality_song_cached_file_type", 0);

        cachedFileTypes[AudioQuality.QUALITY_HIGH.getValue()] = arguments.getInt("high_quality_song_cached_file_type", 0);

        cachedFileTypes[AudioQuality.QUALITY_HIGHEST.getValue()] = arguments.getInt("highest_quality_song_cached_file_type", 0);

        cachedFileTypes[AudioQuality.QUALITY_SUPER.getValue()] = arguments.getInt("super_quality_song_cached_file_type", 0);

        // These counts let buildQualityItems add the highest and super rows for songs whose size
        // labels are empty.
        highestMusicNum = arguments.getInt("highest_music_num", 0);
        superMusicNum = arguments.getInt("super_music_num", 0);

        // The key is read exactly as spelled; a true value removes the low row when it has no size
        // label.
        downloadHistory = arguments.getBoolean("download_histroy", false);
    }

    /**
     * Both ranks start at -1 (nothing available, nothing cached) before buildQualityItems raises
     * them.
     */
    private void resetIndices(Context context) {
        cachedQuality = -1;
        availableQuality = -1;
    }

    /**
     * Builds the rows in ascending order, so the later assignments of availableQuality and
     * cachedQuality leave the highest labelled and highest cached ranks. A row's label is its name
     * plus, when a size label exists, the size in parentheses and a suffix for a counted cached
     * copy.
     */
    protected void buildQualityItems() {
        qualityItems = new ArrayList<QualityItem>();
        QualityItem qualityItemLow = new QualityItem();
        StringBuilder builderLow = new StringBuilder();
        builderLow.append("流畅音质");
        qualityItemLow.name = "流畅音质";
        if (!TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_LOW.getValue()])) {
            // Set before the low row may be removed below, so a removed low row can still leave
            // the rank at 1 when no higher quality has a label.
            availableQuality = 1;
            builderLow.append("(").append(sizeLabels[AudioQuality.QUALITY_LOW.getValue()]);
            // The first two checks are already implied by isPurchaseCandidate, which needs a cache
            // type of 2.
            if (cachedTypes[AudioQuality.QUALITY_LOW.getValue()] != -1
                    && cachedTypes[AudioQuality.QUALITY_LOW.getValue()] != 1
                    && isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_LOW.getValue()], cachedFileTypes[AudioQuality.QUALITY_LOW.getValue()])) {
                builderLow.append(", 已下载");
                cachedQuality = 1;
            }
            builderLow.append(")");
        }

        qualityItemLow.label = builderLow.toString();
        qualityItemLow.quality = AudioQuality.QUALITY_LOW;
        // downloaded does not depend on the size label: a type 2 entry whose file type matches
        // purchaseFlag marks the row downloaded even when the label is empty.
        qualityItemLow.downloaded = isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_LOW.getValue()], cachedFileTypes[AudioQuality.QUALITY_LOW.getValue()]);
        qualityItems.add(qualityItemLow);

        // The low row is dropped when the remote switch is not 1, or, for download history, when
        // it has no size label.
        boolean showLow = ConfigManager.getInstance().getInt(AppConfigKeys.LOW_QUALITY_DOWNLOAD_SWITCH) == 1 ? true : false;
        if (!showLow || downloadHistory && TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_LOW.getValue()])) {
            qualityItems.remove(qualityItemLow);
        }

        StringBuilder builderHigh = new StringBuilder();
        QualityItem qualityItemHigh = new QualityItem();
        builderHigh.append("标准音质");
        qualityItemHigh.name = "标准音质";
        // Unlike the low row, a high row with cache type 1 is flagged as bought instead of getting
        // the cached suffix.
        if (!TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_HIGH.getValue()])) {
            availableQuality = 2;
            builderHigh.append("(").append(sizeLabels[AudioQuality.QUALITY_HIGH.getValue()]);
            if (cachedTypes[AudioQuality.QUALITY_HIGH.getValue()] != -1) {
                if (cachedTypes[AudioQuality.QUALITY_HIGH.getValue()] == 1) {
                    qualityItemHigh.bought = true;
                } else if (isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_HIGH.getValue()], cachedFileTypes[AudioQuality.QUALITY_HIGH.getValue()])) {
                    builderHigh.append(", 已下载");
                    cachedQuality = 2;
                }
            }
            builderHigh.append(")");
        }

        qualityItemHigh.label = builderHigh.toString();
        qualityItemHigh.quality = AudioQuality.QUALITY_HIGH;
        qualityItemHigh.downloaded = isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_HIGH.getValue()], cachedFileTypes[AudioQuality.QUALITY_HIGH.getValue()]);
        qualityItems.add(qualityItemHigh);

        // The highest row appears when it has a size label or the Bundle reported songs at that
        // quality.
        if (!TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_HIGHEST.getValue()]) || highestMusicNum > 0) {
            StringBuilder builderHighest = new StringBuilder();
            builderHighest.append("高品音质");
            QualityItem qualityItemHighest = new QualityItem();
            qualityItemHighest.name = "高品音质";
            if (!TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_HIGHEST.getValue()])) {
                availableQuality = 3;
                builderHighest.append("(").append(sizeLabels[AudioQuality.QUALITY_HIGHEST.getValue()]);
                if (cachedTypes[AudioQuality.QUALITY_HIGHEST.getValue()] != -1) {
                    if (cachedTypes[AudioQuality.QUALITY_HIGHEST.getValue()] == 1) {
                        qualityItemHighest.bought = true;
                    } else if (isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_HIGHEST.getValue()], cachedFileTypes[AudioQuality.QUALITY_HIGHEST.getValue()])) {
                        builderHighest.append(", 已下载");
                        cachedQuality = 3;
                    }
                }

                builderHighest.append(")");
            }
            qualityItemHighest.label = builderHighest.toString();
            qualityItemHighest.quality = AudioQuality.QUALITY_HIGHEST;
            qualityItemHighest.downloaded = isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_HIGHEST.getValue()], cachedFileTypes[AudioQuality.QUALITY_HIGHEST.getValue()]);
            qualityItems.add(qualityItemHighest);
            // Exposed through isHighestAdded so other code can tell whether the highest row is in
            // the list.
            highestAdded = true;
        }

        // Same rules as the highest row, driven by the super size label or superMusicNum.
        if (!TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_SUPER.getValue()]) || superMusicNum > 0) {
            StringBuilder builderSuper = new StringBuilder();
            QualityItem qualityItemSuper = new QualityItem();
            builderSuper.append("无损音质");
            qualityItemSuper.name = "无损音质";
            if (!TextUtils.isEmpty(sizeLabels[AudioQuality.QUALITY_SUPER.getValue()])) {
                availableQuality = 4;
                builderSuper.append("(").append(sizeLabels[AudioQuality.QUALITY_SUPER.getValue()]);
                if (cachedTypes[AudioQuality.QUALITY_SUPER.getValue()] != -1) {
                    if (cachedTypes[AudioQuality.QUALITY_SUPER.getValue()] == 1) {
                        qualityItemSuper.bought = true;
                    } else if (isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_SUPER.getValue()], cachedFileTypes[AudioQuality.QUALITY_SUPER.getValue()])) {
                        builderSuper.append(", 已下载");
                        cachedQuality = 4;
                    }
                }

                builderSuper.append(")");
            }
            qualityItemSuper.label = builderSuper.toString();
            qualityItemSuper.quality = AudioQuality.QUALITY_SUPER;
            qualityItemSuper.downloaded = isPurchaseCandidate(cachedTypes[AudioQuality.QUALITY_SUPER.getValue()], cachedFileTypes[AudioQuality.QUALITY_SUPER.getValue()]);
            qualityItems.add(qualityItemSuper);
        }
    }

    /**
     * False when no fee info was given to the constructor.
     */
    private boolean isMusicFeesEnabled() {
        return musicFeesInfo != null && musicFeesInfo.isFeesEnabled();
    }

    /**
     * Closes the sheet early in two cases. When the highest cached rank is at least the highest
     * available rank, e.g. high labelled and cached gives 2 >= 2, it toasts and notifies the
     * callback; when every row is marked downloaded it toasts a string resource and closes without
     * a callback.
     */
    protected void checkAlreadyDownloaded() {
        // A rank of -1 for availableQuality means no labels at all, so the first toast never fires
        // in that case.
        if (availableQuality != -1 && cachedQuality >= availableQuality) {

            String strToast = "该歌曲已下载到手机";
            if (isMusicFeesEnabled()) {
                strToast = FeeTextDecorator.decorate(strToast);
            }
            ToastUtils.makeIconToast(KGCommonApplication.getContext(), R.drawable.d70, strToast, 1).show();

            dismissToBottom();
            if (qualityCallback != null) {
                qualityCallback.onDismissed();
            }

        } else if (!hasUndownloaded()) {

            // In this branch the callback is not told about the dismissal, unlike the first
            // branch.
            String strToast = mContext.getResources().getString(com.zaltatro.common.R.string.kg_download_alreadydownlaod_tips_title);
            if (isMusicFeesEnabled()) {
                strToast = FeeTextDecorator.decorate(strToast);
            }
            ToastUtils.makeIconToast(KGCommonApplication.getContext(), R.drawable.d70, strToast, 1).show();

            dismissToBottom();
        }
    }

    /**
     * Only acts when no quality has been saved yet: on a network the helper reports as "wifi" it
     * saves highest, otherwise low when the low-quality switch is on and highest when it is off.
     */
    private void selectDefaultQuality(Context context) {

        if (getDefaultQuality() == AudioQuality.QUALITY_NONE.getValue()) {
            String nwType = DisplayUtils.getNetworkType(context);
            if ("wifi".equals(nwType)) {
                saveDefaultQuality(AudioQuality.QUALITY_HIGHEST.getValue());
            } else {
                boolean showLow = ConfigManager.getInstance().getInt(AppConfigKeys.LOW_QUALITY_DOWNLOAD_SWITCH) == 1 ? true : false;
                if (showLow) {
                    saveDefaultQuality(AudioQuality.QUALITY_LOW.getValue());
                } else
                    saveDefaultQuality(AudioQuality.QUALITY_HIGHEST.getValue());
            }

        }
    }

    /**
     * calculateSizes adds to the size fields, so this runs once, from the constructor.
     */
    private void setupDownloadType() {
        if (1 == downloadType) {
            calculateSizes();
            appendSizeLabels();
        }
    }

    /**
     * True as soon as one row is not marked downloaded; the constructor's high row guarantees the
     * loop has at least one row to test.
     */
    protected boolean hasUndownloaded() {
        for (int i = 0; i < qualityItems.size(); ++i) {
            if (!qualityItems.get(i).downloaded) {
                return true;
            }
        }
        return false;
    }

    private void showMsg(CharSequence msg) {
        KGCommonApplication.showMsg(msg.toString());
    }

    /**
     * Returns the value stored in PlayerConfig, which onDownloadConfirmed overwrites with each
     * confirmed non-cached choice.
     */
    private int getDefaultQuality() {
        return PlayerConfig.getInstance().getSavedQuality();
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }



    public boolean isHighestAdded() {
        return highestAdded;
    }

    /**
     * Writes the shared player setting, so this also changes the default for later dialogs.
     */
    private void saveDefaultQuality(int newQuality) {
        PlayerConfig.getInstance().setSavedQuality(newQuality);
    }

    /**
     * Unpacks the song array; each entry is cast to KGSong, so the array may hold only that type.
     */
    private void parseSongs() {
        Parcelable[] parcelableArray = arguments.getParcelableArray("download_songs");
        songs = new ArrayList<KGSong>();
        if (parcelableArray != null) {
            int coundMigu = 0;
            for (int i = 0; i < parcelableArray.length; i++) {
                KGSong song = (KGSong) parcelableArray[i];
                songs.add(song);
                // Counts songs that carry cloud info, unless downloadAllCloud is already true.
                if (!downloadAllCloud && song.getCloudInfo() != null)
                    coundMigu++;
            }
            // When every song has cloud info the whole batch is treated as cloud; an absent array
            // sets nothing, while an empty array sets the flag because 0 equals 0.
            if (songs.size() == coundMigu)
                downloadAllCloud = true;
        }
    }

    /**
     * For download type 1 only, asks the local music table which of the songs already exist and
     * flags hasSameMusic when at least one match comes back.
     */
    private void checkSameMusic() {
        if (!hasSameMusic && songs != null && 1 == downloadType) {
            ArrayList<LocalMusic> sameMusicList = LocalMusicDao.getSameMusicListInSongs(songs);
            ArrayList<LocalMusic> findDistinctList = new ArrayList<LocalMusic>();
            // Duplicates are dropped through LocalMusic.equals before the check; only a non-empty
            // result matters here.
            for (int i = 0; i < sameMusicList.size(); i++) {
                if (!findDistinctList.contains(sameMusicList.get(i))) {
                    findDistinctList.add(sameMusicList.get(i));
                }
            }
            if (findDistinctList.size() > 0) {
                hasSameMusic = true;
            }
        }

    }

    /**
     * Picks the starting row. A non-downloaded row whose value equals the saved default wins;
     * otherwise the first non-downloaded row, or, when some row is downloaded, the row after the
     * last downloaded one. Example: rows low, high (downloaded), highest with default super: low
     * first gives 0, high raises it to 1 and sets the flag, no match, so index 1 + 1 = 2 is
     * chosen.
     */
    private void selectQualityPosition(int defaultQuality) {
        selectedIndex = -1;
        boolean found = false;
        int nearlyPostion = -1;
        boolean exsitFlag = false;
        for (int i = 0; i < qualityItems.size(); ++i) {
            // Downloaded rows can never become the match, even when their quality equals the saved
            // default.
            if (!qualityItems.get(i).downloaded) {
                if (qualityItems.get(i).quality.getValue() == defaultQuality) {
                    selectedIndex = i;
                    found = true;
                }
                if (!found && nearlyPostion < 0) {
                    nearlyPostion = i;
                }
            } else {
                // Each downloaded row overwrites the fallback, so it ends on the last downloaded
                // row; when that is the final row, the code below selects that downloaded row
                // itself.
                nearlyPostion = i;
                exsitFlag = true;
            }
        }

        // Any quality with cache type 2 counts as same music, whatever its file type.
        for (int i : cachedTypes) {
            if (i == 2) {
                hasSameMusic = true;
                break;
            }
        }

        // With the high row present, every pass sets the fallback, so this leaves selectedIndex at
        // 0 or more.
        if (!found) {
            if (nearlyPostion >= 0) {
                if (exsitFlag) {
                    // prefer the item right after the last downloaded one
                    if ((nearlyPostion + 1) < qualityItems.size()) {
                        selectedIndex = nearlyPostion + 1;
                    } else
                        selectedIndex = nearlyPostion;
                } else
                    selectedIndex = nearlyPostion;
            }
        }
        // Reports the initial row with null as the previous quality; onQualityItemClick later
        // passes the real previous one.
        if (callbackRef != null && selectedIndex >= 0)
            callbackRef.notifyQuality(null, qualityItems.get(selectedIndex).quality);

    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
     */
    public void setDownloadButtonVisible(boolean visible) {
        if (visible) {
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the theme's window animation style, then reads its close enter and exit animation
     * ids, recycling each TypedArray after use; a missing attribute yields 0.
     */
    private void setupWindowAnimation() {
        TypedArray windowStyle = mContext.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int animationStyle = windowStyle.getResourceId(0, 0);
        windowStyle.recycle();
        TypedArray animations = mContext.getTheme().obtainStyledAttributes(animationStyle,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        enterAnimation = animations.getResourceId(0, 0);
        exitAnimation = animations.getResourceId(1, 0);
        animations.recycle();
        // full width, anchored to the bottom of the screen
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }


    /**
     * Shows the sheet from the bottom, records the popup trace and sends a begin KPI with value
     * -1; unlike showFromBottom it does not submit the download stat.
     */
    @Override
    public void show() {
        showDialogInternal();
        traceDownloadPopup();
        traceKpi(true, -1);
    }

    /**
     * Skips closing when there is no host or the host is finishing.
     */
    @Override
    protected void onDismiss() {
        if (hostActivity == null || hostActivity.isFinishing()) return;
        super.dismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Same as show plus the download stat, which is submitted only while the sheet has not been
     * dismissed.
     */
    @Override
    public void showFromBottom() {
        showDialogInternal();
        traceDownloadPopup();
        traceKpi(true, -1);
        if (!dismissed)
            reportDownloadStat();
    }

    /**
     * Displays and reports only while dismissed is false, so a sheet closed during construction
     * stays hidden.
     */
    private void showDialogInternal() {
        if (!dismissed) {
            super.showFromBottom();

            StatisticsReporter.report(new StatisticsEvent(getContext(), EasyTraceIds.DOWNLOAD_DIALOG_SHOW));
        }
    }

    /**
     * Routes a plain dismiss to the bottom animation but does not set dismissed, so a later show
     * can still display the sheet.
     */
    @Override
    public void dismiss() {
        if (hostActivity == null || hostActivity.isFinishing()) return;
        super.dismissToBottom();
    }

    /**
     * Marks the sheet dismissed before animating out; when the host is gone the flag stays
     * unchanged.
     */
    @Override
    public void dismissToBottom() {
        if (hostActivity == null || hostActivity.isFinishing()) return;
        dismissed = true;
        super.dismissToBottom();
    }

    /**
     * Closes the sheet for either of two view ids; clicks on any other view are ignored.
     */
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.g8x || id == R.id.hin) {
            dismissToBottom();
        }
    }

    /**
     * Handles a row tap: records a trace for the tapped quality, ignores downloaded rows after
     * that trace, then notifies the callback, moves the selection and rebinds the content and tip.
     */
    public void onQualityItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        QualityItem qualityItem = qualityItems.get(arg2);
        EasyTraceIds traceIds = null;
        switch (qualityItem.quality) {
            case QUALITY_LOW:
                traceIds = EasyTraceIds.QUALITY_LOW_CLICK;
                break;
            case QUALITY_HIGH:
                traceIds = EasyTraceIds.QUALITY_HIGH_CLICK;
                break;
            case QUALITY_HIGHEST:
                traceIds = EasyTraceIds.QUALITY_HIGHEST_CLICK;
                break;
            case QUALITY_SUPER:
                traceIds = EasyTraceIds.QUALITY_SUPER_CLICK;
                break;
        }
        if (traceIds != null) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), traceIds));
        }
        // A downloaded row is traced but cannot be selected.
        if (qualityItem.downloaded)
            return;
        // Sends the old and new quality while selectedIndex still points at the previous row; the
        // callback is used without a null check here.
        callbackRef.notifyQuality(qualityItems.get(selectedIndex).quality, qualityItem.quality);
        callbackRef.notifyCachedState(qualityItem.cached, downloadFromCloud);
        selectedCached = qualityItem.cached;
        // selectedIndex must change before updateArguments, which reads the selected row to choose
        // the extra fee list.
        selectedIndex = arg2;
        if (musicFeesInfo != null)
            musicFeesInfo.setSelectedQuality(qualityItems.get(selectedIndex).quality);
        // Rebinds with the same Bundle so the tip, title and KPI scene follow the new selection.
        updateArguments(arguments);
        adapter.notifyDataSetChanged();

        refreshSelection();


    }


    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Marks the fee info as confirmed with the action source from the Bundle, then runs the
     * download flow whether or not fee info exists.
     */
    protected void confirmPayDownload(View v) {
        if (musicFeesInfo != null) {
            musicFeesInfo.setConfirmed(true);
            musicFeesInfo.setDownloadAction(downloadActionSource);
        }

        doDownload();
    }

    /**
     * Finds the quality whose cache type equals type, scanning all four slots so the highest index
     * wins. Type 3 returns that quality directly; other types also need the file type to match
     * purchaseFlag. Example: cachedTypes {-1, 2, 2, -1}, purchaseFlag 0, cachedFileTypes[2] 0
     * gives fromValue(2); with cachedFileTypes[2] 1 it gives null, since index 1 is not tried.
     */
    private AudioQuality findQualityByType(int type) {
        AudioQuality result = AudioQuality.QUALITY_NONE;
        for (int i = 0; i < cachedTypes.length; i++) {
            if (cachedTypes[i] == type) {
                result = AudioQuality.fromValue(i);
            }
        }
        if (result == AudioQuality.QUALITY_NONE) {
            return null;
        } else {
            // Cached copies of type 3 skip the purchase flag check.
            if (type == 3) {
                return result;
            } else {
                if (result != null && !matchesPurchaseFlag(cachedFileTypes[result.getValue()])) {
                    return null;
                }
                return result;
            }
        }
    }

    /**
     * Runs when the download button is tapped. After the song count is updated, a cached copy of
     * type 2 above the chosen quality ends with a toast, and a type 3 copy above it ends with a
     * message; in both cases the trace model is reported and the sheet closes. Otherwise the
     * download starts, with the add flag chosen from the download type and hasSameMusic.
     */
    protected void doDownload() {
        // Must run first so the provider's count excludes songs already downloading or downloaded
        // at the chosen quality.
        updateSongCounts();
        highQualityCached = findQualityByType(2);
        highestQualityCached = findQualityByType(3);
        ApmReporter.getInstance().report("42120");
        AudioQuality qualityOfSongs = qualityItems.get(selectedIndex).quality;
        // Values are compared as numbers, e.g. a type-2 copy at value 3 against a chosen value of
        // 2 stops here.
        if (qualityOfSongs != null && highQualityCached != null
                && highQualityCached.getValue() > qualityOfSongs.getValue()) {
            String strToast = mContext.getResources().getString(com.zaltatro.common.R.string.kg_download_alreadydownlaod_tips_title);
            ToastUtils.makeIconToast(KGCommonApplication.getContext(), R.drawable.d70, strToast, 1).show();

            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.DOWNLOAD_ALREADY_EXIST));
            resetDownloadTrace();
            dismissToBottom();
            if (songProvider != null)
                qualityCallback.onDismissed();
            return;
        }

        // Same check for type 3, which uses a plain message instead of an icon toast and sends no
        // trace.
        if (qualityOfSongs != null && highestQualityCached != null
                && highestQualityCached.getValue() > qualityOfSongs.getValue()) {
            showMsg("歌曲已在下载列表");
            resetDownloadTrace();
            dismissToBottom();
            if (songProvider != null)
                qualityCallback.onDismissed();
            return;
        }

        // With no type-2 copy, download type 1 starts with the add flag and every other type
        // starts without it.
        if (qualityOfSongs == null || highQualityCached == null) {
            if (downloadType == 1) {
                startDownload(true);
                return;
            }

            startDownload(false);
        } else {
            // A type-2 copy at or below the chosen quality lets hasSameMusic decide the flag, and
            // the cached case is traced afterwards.
            if (hasSameMusic) {
                startDownload(true);
            } else {
                startDownload(false);
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.DOWNLOAD_HAS_CACHED));
        }
    }

    /**
     * Reports the trace model with status 0 on the early exits, when fee info and a model exist.
     */
    private void resetDownloadTrace() {
        if (musicFeesInfo != null) {
            DownloadTraceModel traceModel = musicFeesInfo.getTraceModel();
            if (traceModel != null) {
                traceModel.setStatus(0);
                traceModel.report();
            }
        }
    }

    /**
     * Runs only when the fee info holds songs and the first one wraps a KGSong; otherwise the
     * provider's count is left as it was. Example: 5 downloadable songs with 2 already in the task
     * lists gives a count of 3.
     */
    protected void updateSongCounts() {
        if (musicFeesInfo != null && musicFeesInfo.getFeesSongs() != null && musicFeesInfo.getFeesSongs().size() > 0) {
            List<FeesWrapper<KGSong>> feesWrappers = musicFeesInfo.getFeesSongs();
            if (feesWrappers.get(0).getData() instanceof KGSong) {
                long time = System.currentTimeMillis();
                List<DownloadTask> downloadingTasks = getDownloadingTasks();
                // Keeps only the songs that can be downloaded at the selected row's quality value
                // according to the fee data.
                Collection<KGSong> list = MusicFeeUtils.filterDownloadable(songs, ((QualityItem) adapter.getItem(selectedIndex)).quality.getValue(),
                        musicFeesInfo.getFeesSongs(), musicFeesInfo);
                int duplicateTaskCount = 0;
                if (list != null) {
                    // Task lists are read once and reused for every song in the duplicate count.
                    duplicateTaskCount = countDuplicateTasks(list, downloadingTasks);
                }

                int count = list == null ? 0 : list.size();
                // The provider is used without a null check in this branch.
                songProvider.setCount(count - duplicateTaskCount);
                KGLog.debug("xyzLog", "coast time :" + (System.currentTimeMillis() - time));
            }
        }
    }

    /**
     * Stores the flag and continues only when selectedIndex is a valid adapter position.
     */
    public void startDownload(boolean add) {
        autoDownload = add;
        if (selectedIndex >= 0 && ((selectedIndex + 1) <= adapter.getCount())) {
            onDownloadConfirmed(add);
        }
    }

    /**
     * Saves the quality as the new default unless the selected row was cached, informs the select
     * listener, records a trace per quality and reports the confirmed quality to the callback
     * together with a KPI entity.
     */
    protected void onDownloadConfirmed(boolean autoDownload) {
        int quality = ((QualityItem) adapter.getItem(selectedIndex)).quality.getValue();
        // Choosing a cached row does not change the default quality for later dialogs.
        if (!selectedCached) {
            saveDefaultQuality(quality);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelect(AudioQuality.fromValue(quality), autoDownload, this.fromSource);
        }

        // Values other than low, high and highest fall to the super trace.
        EasyTraceIds easyTraceIds = EasyTraceIds.DOWNLOAD_HIGHEST;
        if (quality == AudioQuality.QUALITY_LOW.getValue()) {
            easyTraceIds = EasyTraceIds.DOWNLOAD_LOW;
        } else if (quality == AudioQuality.QUALITY_HIGH.getValue()) {
            easyTraceIds = EasyTraceIds.DOWNLOAD_HIGH;
        } else if (quality == AudioQuality.QUALITY_HIGHEST.getValue()) {
            easyTraceIds = EasyTraceIds.DOWNLOAD_HIGHEST;
        } else {
            easyTraceIds = EasyTraceIds.DOWNLOAD_SUPER;
        }
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), easyTraceIds));

        if (callbackRef != null) {
            reported = true;
            // reported was set just above, so the last argument reduces to (needCloudTracker or
            // downloadAllCloud) and (downloadFromCloud or downloadAllThird or selectedCached).
            callbackRef.onQualityConfirmed(quality, prepareKpi(false, 4008), reported && (needCloudTracker || downloadAllCloud) && (downloadFromCloud || downloadAllThird || selectedCached));
        }

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * True only for normal downloads with fees switched on, when the first wrapper's song is a fee
     * song whose entity is a music package or VIP entity.
     */
    private boolean shouldShowPaidTip(boolean isDownload) {
        if (!isDownload)
            return false;
        if (FeesSwitch.isOpen()) {
            List<FeesWrapper<?>> feesWrapperList = songProvider != null ? songProvider.getFeesWrappers() : null;
            if (feesWrapperList != null && feesWrapperList.size() > 0
                    && feesWrapperList.get(0).getEntity() != null
                    && FeesSongChecker.isFeeSong((KGSong) feesWrapperList.get(0).getData())) {
                if (MusicFeeUtils.isMusicPackageEntity(feesWrapperList.get(0).getEntity()) || MusicFeeUtils.isVipEntity(feesWrapperList.get(0).getEntity())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same checks as shouldShowPaidTip without the package or VIP test, so it is true whenever
     * that method is, and also for other fee songs.
     */
    private boolean isPaidSong(boolean isDownload) {
        if (!isDownload)
            return false;
        if (FeesSwitch.isOpen()) {
            List<FeesWrapper<?>> feesWrapperList = songProvider != null ? songProvider.getFeesWrappers() : null;
            if (feesWrapperList != null && feesWrapperList.size() > 0
                    && feesWrapperList.get(0).getEntity() != null
                    && FeesSongChecker.isFeeSong((KGSong) feesWrapperList.get(0).getData())) {
                return true;
            }
        }
        return false;

    }

    /**
     * Binds title, tip text, KPI data and counts from the Bundle, the callback's fee lists and the
     * provider's fee wrappers; it runs from updateArguments on construction and on every row tap.
     */
    private void bindContent() {
        int stock = arguments.getInt("music_package_count", 0);
        int forbiddenCount = arguments.getInt("forbidden_count", 0);
        int alumNeedCount = arguments.getInt("alum_need_count", 0);
        // A zero or absent "music_package_count" falls back to the size of fee list 1.
        if (stock == 0) {
            stock = qualityCallback.getFeeList(1).size();
        }
        if (forbiddenCount == 0) {
            qualityCallback.getFeeList(3).size();
        }
        if (alumNeedCount == 0) {
            qualityCallback.getFeeList(4).size();
        }
        // extraList comes from updateArguments; when it is null or empty the provider's wrapper
        // count is used instead, if a provider exists.
        extraCount = extraList != null ? extraList.size() : 0;
        qualityCallback.getFeeList(9);

        if (songProvider != null) {
            List<FeesWrapper<?>> feesWrapperList = songProvider.getFeesWrappers();
            if (extraCount == 0)
                extraCount = feesWrapperList != null ? feesWrapperList.size() : 0;
            // Counts wrappers that have a fee entity not yet purchased; reportDownloadStat reads
            // the result.
            unpaidCount = 0;
            if (feesWrapperList != null && !feesWrapperList.isEmpty()) {
                for (FeesWrapper<?> one : feesWrapperList) {
                    if (one != null && one.getEntity() != null) {
                        if (!MusicFeeUtils.isPurchased(one.getEntity())) {
                            unpaidCount++;
                        }
                    }
                }
            } else
                unpaidCount = 0;
        }

        // Available count from EnvironmentHelper, falling back to the settings value when that is
        // 0.
        int remain, freeTimes;
        if (EnvironmentHelper.getAvailableCount() == 0)
            remain = SettingsManager.getInstance().getRemainCount();
        else
            remain = EnvironmentHelper.getAvailableCount();

        if ((freeTimes = EnvironmentHelper.getFreeCount()) == 0) {
            SettingsManager.getInstance().getFreeCount();
        } else
            freeTimes = EnvironmentHelper.getFreeCount();

        // setRemainTip writes the tip text; the later calls in this method may write it again.
        setRemainTip(tipView, remain, stock);


        final int size = songs.size();
        final boolean defNormal = downloadType == 0;
        flagX = false;
        // A title from the Bundle wins; otherwise a single song shows its display name and a batch
        // shows its song count.
        String title = arguments.getString("title_name_key");

        if (TextUtils.isEmpty(title))
            if (songs.size() == 1) {
                setTitleText(songs.get(0).getDisplayName() + " ");
            } else {
                setTitleText("共选择" + size + "首歌曲");
            }
        else
            setTitleText(title);

        // Loads one of two drawables for the fee hint; the first song decides free or not, and an
        // empty song list counts as free.
        if (extraCount > 0 && defNormal && MusicFeeUtils.shouldShowFeeHint()) {
            boolean isFreeSong;
            if (songs != null && songs.size() > 0) {
                isFreeSong = MusicFeeUtils.isFreeEntity(FeesEntityFactory.create(songs.get(0)));
            } else {
                isFreeSong = true;
            }

            if (isFreeSong) {
                mContext.getResources().getDrawable(R.drawable.dp5);
            } else {
                mContext.getResources().getDrawable(R.drawable.d0w);
            }
        }
        int extra = extraCount;
        // Both fee checks apply only to normal downloads (download type 0).
        canPay = shouldShowPaidTip(defNormal);
        canPayQuota = isPaidSong(defNormal);

        if (canPay) {
            setTipVisible(true);
        }
        downloadButton.setOnClickListener(downloadClickListener);
        setDownloadLabel(downloadButton);

        // The KPI song info comes from the single song, or for a batch from the first extra fee
        // entity.
        if (songs.size() == 1) {
            getKpiEntity().setSongInfo(songs.get(0).getHash(), (songs.get(0)).getAudioId());
        } else if (extraList != null && extraList.size() >= 1 && extraList.get(0).getEntity() != null) {
            getKpiEntity().setSongInfo(extraList.get(0).getEntity().getHash(), extraList.get(0).getEntity().getAudioId());
        }

        // The KPI scene is chosen from the download type and whether any extra fee songs exist.
        if (defNormal) {
            if (extraCount == 0) {
                getKpiEntity().setScene(3023);
            } else
                getKpiEntity().setScene(3001);
        } else {
            if (extra == 0)
                getKpiEntity().setScene(3022);
            else
                getKpiEntity().setScene(3021);
        }

        if (extraCount > 0 && size > 1) {
            setRemainTip(tipView, remain, stock);
        } else if (extraCount == 0 && canPay) {
            setRemainTip(tipView, remain, stock);
        }

        // For normal downloads the tip checker's status picks the button and tip setup: 9 restores
        // the button and may attach the rights link, 10 restores the button with the remain text,
        // and any other status hides the tip row.
        if (defNormal) {
            boolean isSingle = size == 1;
            // Receives extraList as set by updateArguments, which may be null.
            int result = FeeTipChecker.getInstance().getTipStatus(extraList, getMusicFeesInfo(), isSingle);
            if (KGLog.DEBUG)
                KGLog.info("xiaoming/MusicSelectDialog", "[" + result + ";" + defNormal + "]");
            switch (result) {
                case 9:
                    setDownloadButtonVisible(true);
                    setDownloadLabel(downloadButton);
                    downloadButton.setOnClickListener(downloadClickListener);
                    if (canPay) {
                        setBoughtTip(tipView);
                    }
                    setTipVisible(false);
                    break;

                case 10:

                    flagX = false;
                    setRemainTip(tipView, remain, stock);
                    setDownloadButtonVisible(true);
                    setDownloadLabel(downloadButton);
                    downloadButton.setOnClickListener(downloadClickListener);
                    break;
                default:
                    setTipVisible(false);
                    break;
            }
        } else {



            if (EnvironmentHelper.isSingleLimit() && stock > 0) {
                setRemainTip(tipView, remain, stock);
            } else {
                tipView.setText("应版权方要求，其中" +
                        (extraCount > 0 ? extraCount + "首需付费" : ""));
            }

            tipView.getVisibility();

        }

        // A first extra entity that is not a single-fee entity clears noLimit.
        if (defNormal && extraList != null && extraList.size() > 0 && extraList.get(0) != null
                && extraList.get(0).getEntity() != null && !MusicFeeUtils.isSingleFee(extraList.get(0).getEntity())) {
            noLimit = false;
        }

        // This final call decides the tip text on every path through the method.
        setRemainTip(tipView, remain, stock);
    }

    /**
     * Toggles the row holding the tip, not the tip text view itself.
     */
    private void setTipVisible(boolean flag) {
        KGLog.debug(TAG, "select position:" + getSelectedPosition());
        findViewById(R.id.f22).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses a different label when free-flow data is active.
     */
    private void setDownloadLabel(TextView textView) {
        String label = "下载";
        if (com.zaltatro.common.business.BusinessHelper.isFreeFlow())
            label = "免流量下载";
        textView.setText(label);
    }

    /**
     * Sets the bought text and makes the tip open the rights page.
     */
    private void setBoughtTip(TextView buyTip) {
        buyTip.setText(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_select_dlg_buyed_tip_v2));
        buyTip.setOnClickListener(rightsListener);
    }

    /**
     * Formats the remaining count and stock into one of two strings, chosen by whether the fee
     * switch is open.
     */
    private void setRemainTip(TextView tipView, int count, int stock) {
        if (FeesSwitch.isOpen()) {
            tipView.setText(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_multi_remain_tip_v2, count, stock));
        } else {
            tipView.setText(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_multi_remain_tip_v1, count, stock));
        }
    }

    /**
     * True when any song's fee data for this quality is available or comes from a music package; a
     * null provider or empty list gives false.
     */
    public boolean hasPlayableQuality(AudioQuality quality) {
        List<FeesWrapper<?>> feesWrapperList = songProvider != null ? songProvider.getFeesWrappers() : null;
        if (feesWrapperList == null || feesWrapperList.size() == 0)
            return false;
        for (FeesWrapper<?> one : feesWrapperList) {
            if (one != null && one.getEntity() != null) {
                AlbumFeesEntity alumFeesEntity = FeesLogger.findFees(one.getEntity(), quality);
                if (alumFeesEntity == null) {
                    continue;
                } else {
                    if (MusicFeeUtils.isAvailableEntity(alumFeesEntity) || MusicFeeUtils.isMusicPackageEntity(alumFeesEntity)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when the first wrapper that is null, has no entity, or has a downloadable fee entry for
     * this quality is reached; wrappers whose entry is missing or not downloadable are skipped.
     */
    public boolean hasDownloadableQuality(AudioQuality quality) {
        List<FeesWrapper<?>> feesWrapperList = songProvider != null ? songProvider.getFeesWrappers() : null;
        if (feesWrapperList == null || feesWrapperList.size() == 0)
            return false;
        for (FeesWrapper<?> one : feesWrapperList) {
            if (one != null && one.getEntity() != null) {
                AlbumFeesEntity alumFeesEntity = FeesLogger.findFees(one.getEntity(), quality);
                if (alumFeesEntity == null || !MusicFeeUtils.isDownloadableEntity(alumFeesEntity)) {
                    continue;
                }
            }
            // Reached for any wrapper not skipped above, including one that is null or has no
            // entity.
            return true;
        }

        return false;
    }

    /**
     * Adds each song's sizes to the four totals, falling back to the next lower size when one is
     * 0. Example: low 2 MB, normal size 0, 320 size 5 MB, super 0 adds 2 to low, 2 to high, 5 to
     * highest and 5 to super. Totals start at 0 and are never reset.
     */
    protected void calculateSizes() {
        for (int i = 0; i < songs.size(); ++i) {
            KGSong song = songs.get(i);
            // For a cloud-tracked batch, each cloud song adds its cloud file size to all four
            // totals first.
            if (songs.size() > 1 && needCloudTracker && song.getCloudInfo() != null) {
                lowSize += song.getCloudInfo().getFileSize();
                highSize += song.getCloudInfo().getFileSize();
                highestSize += song.getCloudInfo().getFileSize();
                superSize += song.getCloudInfo().getFileSize();
                boolean pass = MusicFeeUtils.isPackageEligible(song.getFeeInfo())
                        && MusicFeeUtils.isSingleEligible(song.getFeeInfo());
                // only the cloud size counts unless the song is not eligible and has an id
                if (pass || song.getAudioId() <= 0) {
                    continue;
                }

            }
            // The low size is added as is, even when it is 0.
            lowSize += song.getLowSize();
            if (KGLog.DEBUG) {
                if (KGLog.DEBUG) {
                    KGLog.info("ROBIN", "song" + ".getSize" +
                            "()" + " == " + song.getSize());
                }
            }
            // High uses the normal size, or the low size when that is 0 or less.
            if (song.getSize() > 0) {
                highSize += song.getSize();
            } else {
                highSize += song.getLowSize();
            }

            if (KGLog.DEBUG) {
                if (KGLog.DEBUG) {
                    KGLog.info("ROBIN", "song" + ".getSize_320" +
                            "()" + " == " + song.getSize320());
                }
            }
            // Highest falls back from the 320 size to the normal size to the low size.
            if (song.getSize320() > 0) {
                highestSize += song.getSize320();
            } else if (song.getSize() > 0) {
                highestSize += song.getSize();
            } else {
                highestSize += song.getLowSize();
            }

            // Super falls back through all four sizes, starting from the super size.
            if (song.getSuperSize() > 0) {
                superSize += song.getSuperSize();
            } else if (song.getSize320() > 0) {
                superSize += song.getSize320();
            } else if (song.getSize() > 0) {
                superSize += song.getSize();
            } else {
                superSize += song.getLowSize();
            }
        }

    }

    /**
     * Appends the matching total to each row's label, in the plain form for one song and in a
     * prefixed total form for a batch; labels already built by buildQualityItems keep their own
     * size text.
     */
    protected void appendSizeLabels() {
        for (int i = 0; i < qualityItems.size(); ++i) {
            QualityItem qualityItem = qualityItems.get(i);
            if (qualityItem.quality == AudioQuality.QUALITY_SUPER) {
                if (songs.size() == 1) {
                    qualityItem.label += "(" + DisplayUtils.formatSize(superSize) + ")";
                } else {
                    qualityItem.label += "(共" + DisplayUtils.formatSize(superSize) + ")";
                }

            }
            if (qualityItem.quality == AudioQuality.QUALITY_HIGHEST) {
                if (songs.size() == 1) {
                    qualityItem.label += "(" + DisplayUtils.formatSize(highestSize) + ")";
                } else {
                    qualityItem.label += "(共" + DisplayUtils.formatSize(highestSize) + ")";
                }
            }
            if (qualityItem.quality == AudioQuality.QUALITY_HIGH) {
                if (songs.size() == 1) {
                    qualityItem.label += "(" + DisplayUtils.formatSize(highSize) + ")";
                } else {
                    qualityItem.label += "(共" + DisplayUtils.formatSize(highSize) + ")";
                }

            }
            if (qualityItem.quality == AudioQuality.QUALITY_LOW) {
                if (songs.size() == 1) {
                    qualityItem.label += "(" + DisplayUtils.formatSize(lowSize) + ")";
                } else {
                    qualityItem.label += "(共" + DisplayUtils.formatSize(lowSize) + ")";
                }
            }
        }
    }

    /**
     * True only for a single song when the user has a music package with a package count of 1, or
     * when the VIP free count is 1.
     */
    private boolean hasSingleMusicPackage() {
        boolean result = false;
        if (songs.size() == 1) {
            if (EnvironmentHelper.isMusicPackageUser() && arguments.getInt("music_package_count", 0) == 1) {
                result = true;
            } else if (arguments.getInt("vip_free_count", 0) == 1) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Fills the shared KPI entity and returns it: the begin flag goes to setFromCloud, the value
     * becomes the quality only for non-begin calls, and special KPI types get network type -1.
     */
    protected KpiEntity prepareKpi(boolean begin, int value) {
        getKpiEntity().setFromCloud(begin);

        if (!begin)
            getKpiEntity().setQuality(value);

        // Reads the entity's type, which this method does not set.
        if (KpiEvent.isSpecialType(getKpiEntity().getType())) {
            getKpiEntity().setNetworkType(-1);
        } else
            getKpiEntity().setNetworkType(EnvironmentHelper.getNetworkType());
        return getKpiEntity();
    }

    /**
     * Sends the prepared entity as a KPI event; show passes true and -1.
     */
    private void traceKpi(boolean begin, int value) {
        KpiEntity entity = null;
        entity = prepareKpi(begin, value);
        KpiReporter.report(new KpiEvent(entity));
    }

    /**
     * Records which popup was shown: paid songs without a single package get a code chosen by
     * batch size and, for one song, its source "17" or "10"; all others get code 1. Any exception
     * is only logged.
     */
    private void traceDownloadPopup() {
        try {
            // extraCount is set by bindContent during construction, so it is known before show
            // runs this.
            if (extraCount > 0 && !hasSingleMusicPackage()) {
                if (this.songs != null && this.songs.size() == 1) {
                    KGSong song = this.songs.get(0);
                    if (song != null && "17".equals(song.getSource())) {
                        if (KGLog.DEBUG) {
                            KGLog.info("PopRealtime", "播放列表中，点击下载收费歌曲，出现弹窗曝光:11");
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask(mContext, 11));
                    } else if (song != null && "10".equals(song.getSource())) {
                        if (KGLog.DEBUG) {
                            KGLog.info("PopRealtime", "电台歌曲播放过程中，点击下载收费歌曲，出现弹窗曝光:12");
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask(mContext, 12));
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.info("PopRealtime", "收费歌曲(单曲)下载弹窗曝光:2");
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask(mContext, 2));
                    }
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.info("PopRealtime", "收费歌曲(批量)下载弹窗曝光:5");
                    }
                    BackgroundServiceUtil.trace(new EasyTraceTask(mContext, 5));
                }
            } else {
                if (KGLog.DEBUG) {
                    KGLog.info("PopRealtime", "普通歌曲下载弹窗曝光:1");
                }
                BackgroundServiceUtil.trace(new EasyTraceTask(mContext, 1));
            }
        } catch (Exception e) {
            KGLog.error(e);
        }
    }

    /**
     * Submits a stat with the song total and a type: 1 when nothing is unpaid, 2 when some are, 3
     * when at least as many are unpaid as there are songs. Example: total 5, unpaid 2 gives 2;
     * unpaid 5 gives 3.
     */
    private void reportDownloadStat() {
        DownloadStatBuilder builder = new DownloadStatBuilder("42122");

        int total;
        if (songs == null) {
            total = 0;
        } else
            total = songs.size();

        builder.setAllowed(true);
        builder.setTotal(total);
        if (unpaidCount <= 0) {
            builder.setType(1);
        } else {
            int type = unpaidCount < total ? 2 : 3;
            builder.setType(type);
        }

        builder.submit();
    }

    /**
     * Creates the KPI entity on first use; every KPI call shares this single instance.
     */
    private KpiEntity getKpiEntity() {
        if (kpiEntity == null) {
            kpiEntity = new KpiEntity();
        }
        return kpiEntity;
    }

    KpiEntity kpiEntity;

    /**
     * Sets the flag to 1 for a single song when fees are on and the first wrapper's entity is
     * purchasable, and to 0 for batches or fees off; a single song failing the wrapper checks
     * keeps the current value, 0 at construction.
     */
    public void setPurchaseFlag(boolean single) {
        if (single && FeesSwitch.isOpen()) {
            List<FeesWrapper<?>> feesWrapperList = songProvider != null ? songProvider.getFeesWrappers() : null;
            if (feesWrapperList != null && feesWrapperList.size() > 0
                    && feesWrapperList.get(0).getEntity() != null
                    && FeesSwitch.isPurchasable(feesWrapperList.get(0).getEntity())) {
                purchaseFlag = 1;
            }
        } else {
            purchaseFlag = 0;
        }

    }

    /**
     * Compared with cachedFileTypes values, so file type 0 matches only while purchaseFlag is 0.
     */
    public boolean matchesPurchaseFlag(int type) {
        return purchaseFlag == type;
    }

    /**
     * Example: with purchaseFlag 0, cache type 2 and file type 0 give true; file type 1 or any
     * cache type other than 2 gives false.
     */
    public boolean isPurchaseCandidate(int cacheType, int contextFlagType) {
        return cacheType == 2
                && matchesPurchaseFlag(contextFlagType);
    }

    /**
     * True when any fee wrapper shows this quality as purchased; the provider is dereferenced
     * without a null check.
     */
    protected boolean isQualityCached(AudioQuality quality) {
        List<FeesWrapper<?>> feesWrapperList = songProvider.getFeesWrappers();
        if (feesWrapperList == null || feesWrapperList.size() == 0)
            return false;
        for (FeesWrapper<?> one : feesWrapperList) {
            if (MusicFeeUtils.isQualityPurchased(one, quality)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the extra fee list and cloud flags for the current selection and then rebinds the
     * content; it runs from the constructor and after every row tap.
     */
    public void updateArguments(Bundle arguments) {
        // List 7 is the default, used for batches and whenever the single-song checks below do not
        // replace it.
        extraList = qualityCallback.getFeeList(7);
        this.arguments = arguments;
        // For one song, a type-2 cached copy above the selected quality clears the list; one at or
        // below it switches to list 8.
        if (songs.size() == 1) {
            highQualityCached = findQualityByType(2);
            if (selectedIndex >= 0 && ((selectedIndex + 1) <= adapter.getCount())) {
                AudioQuality qualityOfSongs = qualityItems.get(selectedIndex).quality;
                if (highQualityCached != null && qualityOfSongs != null) {
                    // Example: cached value 3 against selected value 2 sets the list to null, so
                    // bindContent falls back to the provider's wrapper count.
                    if (highQualityCached.getValue() > qualityOfSongs.getValue()) {
                        extraList = null;
                    } else {
                        extraList = qualityCallback.getFeeList(8);
                    }
                }
            }
            // A single cloud song is treated as a cloud download, and as a third-party one as well
            // when it is a single-fee song.
            if (songs.get(0).getCloudInfo() != null) {
                if (MusicFeeUtils.isSingleFee(songs.get(0).getFeeInfo())) {
                    downloadAllThird = true;
                }
                downloadAllCloud = true;
            }
        }
        // Must come last, since bindContent reads extraList and the cloud flags set above.
        bindContent();
    }

    /**
     * Replaces the list without rebinding; the next updateArguments call overwrites it.
     */
    public void setExtraList(List<FeesWrapper<?>> extraList) {
        this.extraList = extraList;
    }


    public void setPending(boolean pending) {
        this.pending = pending;
    }


    public FeesVipInfo getMusicFeesInfo() {
        return musicFeesInfo;
    }


    /**
     * Returns the downloading tasks followed by the downloaded ones, pruned against the file
     * table: a running task with state 3 is dropped when a file with the same key has finish state
     * 1, and a downloaded task is dropped when its file path no longer exists.
     */
    private List<DownloadTask> getDownloadingTasks() {
        List<DownloadTask> downloadingTaskList = DownloadTaskDao.getDownloadingMusic(0);
        List<KGFileDownloadInfo> downloadedFile = FileDownloadQuery.query(Query.allFiles());
        List<DownloadTask> downloadedTaskList = DownloadTaskDao.getDownloadedMusic(0);

        // When the file query returns nothing, both task lists are returned unpruned.
        if (downloadedFile != null && downloadedFile.size() > 0) {
            int size = downloadedFile.size();

            // drop running tasks whose file is already finished
            Iterator<DownloadTask> iterator = downloadingTaskList.iterator();
            while (iterator.hasNext()) {
                DownloadTask item = iterator.next();
                // Only tasks that have a key and state 3 are checked against the finished files.
                if (item.getKey() != null && item.getState() == 3) {
                    for (int i = 0; i < size; i++) {
                        if (item.getKey().equals(downloadedFile.get(i).getKey())
                                && downloadedFile.get(i).getFinishState() == 1) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            // drop finished tasks whose file no longer exists
            Iterator<DownloadTask> iterator2 = downloadedTaskList.iterator();
            while (iterator2.hasNext()) {
                DownloadTask item = iterator2.next();
                // A task is dropped if any file with its key has a missing path.
                if (item.getKey() != null) {
                    for (int i = 0; i < size; i++) {
                        if (item.getKey().equals(downloadedFile.get(i).getKey())
                                && !FileHelper.isFileExists(downloadedFile.get(i).getFilePath())) {
                            iterator2.remove();
                            break;
                        }
                    }
                }
            }
        }

        // The downloading list is extended in place and returned as the combined result.
        downloadingTaskList.addAll(downloadedTaskList);
        return downloadingTaskList;
    }

    /**
     * Counts songs already present in the task list by key, where a key is the hash, a dash and
     * the quality value; e.g. hash "abc" at value 2 gives "abc-2". Matches are removed from a
     * copy, and the count is the original size minus the copy's size.
     */
    private int countDuplicateTasks(Collection<KGSong> songs, List<DownloadTask> downloadingTasks) {
        if (songs == null || songs.isEmpty()) {
            return 0;
        }
        List<String> taskFileNames = new ArrayList<>();
        for (DownloadTask task : downloadingTasks) {
            taskFileNames.add(task.getKey());
        }
        int selectQuality = ((QualityItem) adapter.getItem(selectedIndex)).quality.getValue();
        Collection<KGSong> copy = new ArrayList<>(songs);

        for (KGSong song : songs) {
            // Every song is checked against the key for the chosen quality first; the branches
            // below add fallback checks by quality value.
            String key = song.getHash() + "-" + selectQuality;
            if (taskFileNames.contains(key)) {
                copy.remove(song);
            }
        }

        // a song without a hash for the chosen quality may already be queued at a lower one
        if (selectQuality <= 0) {
            // Each branch removes a song whose hash for some quality is empty while a task exists
            // under the key for that quality value or the value below it; removing a song that is
            // already gone leaves the copy unchanged.
            for (KGSong song : songs) {
                if (TextUtils.isEmpty(song.getLowHash()) && taskFileNames.contains(song.getHash() + "-0")) {
                    copy.remove(song);
                }
            }

        } else if (selectQuality == 1) {
            for (KGSong song : songs) {
                if (TextUtils.isEmpty(song.getHash())
                        && (taskFileNames.contains(song.getHash() + "-1") || taskFileNames.contains(song.getHash() + "-0"))) {
                    copy.remove(song);
                }
            }

        } else if (selectQuality == 2) {
            for (KGSong song : songs) {
                if (TextUtils.isEmpty(song.getHash320())
                        && (taskFileNames.contains(song.getHash() + "-2") || taskFileNames.contains(song.getHash() + "-1"))) {
                    copy.remove(song);
                    continue;
                }
                if (TextUtils.isEmpty(song.getHash()) && taskFileNames.contains(song.getHash() + "-0")) {
                    copy.remove(song);
                }
            }

        } else if (selectQuality == 3) {
            for (KGSong song : songs) {
                if (TextUtils.isEmpty(song.getSuperHash())
                        && (taskFileNames.contains(song.getHash() + "-3") || taskFileNames.contains(song.getHash() + "-2"))) {
                    copy.remove(song);
                    continue;
                }
                if (TextUtils.isEmpty(song.getHash320()) && taskFileNames.contains(song.getHash() + "-1")) {
                    copy.remove(song);
                    continue;
                }
                if (TextUtils.isEmpty(song.getHash()) && taskFileNames.contains(song.getHash() + "-0")) {
                    copy.remove(song);
                }
            }

        }

        // Songs removed more than once are counted only once, because the copy shrinks once per
        // song.
        return songs.size() - copy.size();
    }



    /**
     * Called from the constructor between readArguments and parseSongs and does nothing.
     */
    private void reserved() {
    }

    /**
     * Collection failures are swallowed so that the button handling still runs.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable e) {
        }
        onButtonClick(v);
    }

    /**
     * Collects the item click, ignoring any failure, and then handles the row tap.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        try {
            DataCollector.getInstance().collectItemClick(parent, v, position, id);
        } catch (Throwable e) {
        }
        onQualityItemClick(parent, v, position, id);
    }
}
