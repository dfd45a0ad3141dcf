/*
 * Builds a lyrics video editing screen that previews a 15 second video, made from chosen photos
 * with lyrics, filter and photo effects, on a SurfaceView, then exports it and offers sharing.
 * onCreate reads the config, sizes the preview and loads lyrics and audio segments on a background
 * thread, and only then enters stage 0. Every edit (tab choice, effect pick, time range, image
 * change) goes through refreshPreview, which rebuilds the preview player only when the activity is
 * started and the surface has its computed size. videoState drives the flow: 0 is editing, 1 is
 * exporting through a KtvCallback, 2 shows share targets after a successful export, and 3 is an
 * upload behind a touch-blocking overlay. The back key and the back button step backwards through
 * these stages.
 */
package com.zaltatro.android.app.lyrics_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.lyrics_video.adapter.BaseEffectAdapter;
import com.zaltatro.android.app.lyrics_video.adapter.FilterAdapter;
import com.zaltatro.android.app.lyrics_video.adapter.ImageAdapter;
import com.zaltatro.android.app.lyrics_video.adapter.ItemDragHelper;
import com.zaltatro.android.app.lyrics_video.adapter.LyricsEffectAdapter;
import com.zaltatro.android.app.lyrics_video.adapter.SpaceItemDecoration;
import com.zaltatro.android.app.lyrics_video.adapter.SpecialEffectAdapter;
import com.zaltatro.android.app.lyrics_video.effect.ArtLyricsEffect;
import com.zaltatro.android.app.lyrics_video.effect.BlankLyricsEffect;
import com.zaltatro.android.app.lyrics_video.effect.CityLyricsEffect;
import com.zaltatro.android.app.lyrics_video.effect.DynamicLyricsEffect;
import com.zaltatro.android.app.lyrics_video.effect.HipHopLyricsEffect;
import com.zaltatro.android.app.lyrics_video.effect.LingerLyricsEffect;
import com.zaltatro.android.app.lyrics_video.effect.LyricsEffectItem;
import com.zaltatro.android.app.lyrics_video.effect.MemoryLyricsEffect;
import com.zaltatro.android.app.lyrics_video.export.KtvCallback;
import com.zaltatro.android.app.lyrics_video.player.LyricsVideoGlProcessor;
import com.zaltatro.android.app.lyrics_video.player.ProcessConfig;
import com.zaltatro.android.app.lyrics_video.player.SegmentCalculator;
import com.zaltatro.android.app.lyrics_video.player.SimpleGlPlayer;
import com.zaltatro.android.app.lyrics_video.player.TimeRange;
import com.zaltatro.android.app.lyrics_video.util.LyricsUtils;
import com.zaltatro.android.app.lyrics_video.util.MediaPathResolver;
import com.zaltatro.android.app.lyrics_video.util.ScreenUtils;
import com.zaltatro.android.app.lyrics_video.view.AudioWaveView;
import com.zaltatro.android.app.lyrics_video.view.KrcLyricsTimestampView;
import com.zaltatro.android.app.lyrics_video.view.ProgressBorderView;
import com.zaltatro.android.app.lyrics_video.view.RoundOutlineProvider;
import com.zaltatro.android.app.lyrics_video.view.RoundSideTextView;
import com.zaltatro.android.app.lyrics_video.view.StageProgressView;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.rx.RxViewHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.glide.BlurTransformation;
import com.zaltatro.shortvideo.media.MediaBaseEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as the view of the share presenter and as the callback target for the surface, export
 * progress, image dragging, the audio wave picker and the lyrics line picker, so most state lives
 * in its fields and is read again on each preview rebuild.
 */
public class LyricsAlbumActivity extends Activity implements SurfaceHolder.Callback,
        View.OnClickListener,
        KtvCallback.UploadListener,
        ItemDragHelper.DragConfig.Listener,
        LyricsVideoView, AudioWaveView.Consumer,
        KrcLyricsTimestampView.LineChangedListener {

    /**
     * 每次创建页面时翻转
     */
    public static boolean instanceToggle;

    /**
     * Progress bar on the upload overlay; it is animated while stage 3 runs and reset when the
     * export or upload finishes.
     */
    private StageProgressView mOverlayProgress;
    /**
     * Full-screen overlay shown during upload; its touch listener swallows every event so the
     * editor can't be changed mid-upload.
     */
    private View mOverlayLayer;

    /**
     * Preview size in pixels, computed once the root is laid out; surfaceChanged compares the real
     * surface size against these two values.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Presenter that loads the share song and remote effect lists, saves and restores its own
     * state and runs uploads.
     */
    private ShareVideoActions presenter;
    private SurfaceHolder surfaceHolder;
    /**
     * Image Uris parsed from the config's image paths; getImageUris uses them only when the user
     * has picked no photos.
     */
    private List<Uri> imageUris;
    /**
     * Preview player; it is created lazily in refreshPreview and released and nulled in onStop and
     * surfaceDestroyed, so every use checks for null.
     */
    private SimpleGlPlayer simpleGlPlayer;
    private ImageView backgroundImage;
    private ImageView imgCover;
    private ImageAdapter imageAdapter;
    private RecyclerView.AdapterDataObserver imageAdapterObserver;
    private LyricsEffectAdapter lyricsEffectAdapter;
    private SpecialEffectAdapter specialEffectAdapter;

    /**
     * Index into lyricsEffects, restored from the saved state; it starts at the second entry
     * rather than the no-lyrics one.
     */
    private int lyricsEffectPosition = 1;
    private int photoEffectPosition = 0;
    private LyricsVideoConfig lyricsConfig;
    private LyricsLoader lyricsLoader;
    /**
     * Records whether background playback was running at creation so it can be resumed when the
     * activity finishes.
     */
    private boolean wasPlaying;
    private String outputPath;
    private FrameLayout root;
    private SurfaceView surfaceView;
    private ViewFlipper vfContent;
    private ViewFlipper vfBase;
    private ViewFlipper vfPanel;
    private KrcLyricsTimestampView ktvLyricsTimestamp;
    private AudioWaveView audioView;
    private View back;
    private RoundSideTextView done;
    private TextView tvTitlePhotos;
    private TextView tvTitleLyricsEffect;
    private TextView tvTitleSpecialEffect;
    private TextView tvTitleFilter;
    private FilterAdapter filterAdapter;
    private boolean isPureMusic;
    private LyricData lyricData;
    private SegmentCalculator segmentCalculator = new SegmentCalculator();
    /**
     * Current stage: 0 editing, 1 exporting, 2 export done with share buttons, 3 uploading; set
     * only through setStage.
     */
    private int videoState;
    private View llChooseMusic;
    private View statusBarPlaceholder;
    private View badge;
    private ImageView imgMusic;
    private TextView tvLyricsMusic;

    /**
     * Maps each cropped image Uri to the original image it came from, so a second crop starts from
     * the original and not from a crop of a crop.
     */
    private Map<Uri, Uri> cropUriMap = new HashMap<>();
    /**
     * Position of the image sent to the crop screen; onActivityResult writes the crop result back
     * into selectedUris at this index.
     */
    private int pendingImageIndex;
    private ProgressBorderView pbProgress;
    private String songName;
    private String audioPath;
    private String lyricsPath;
    /**
     * True only when the last surfaceChanged size equals surfaceWidth and surfaceHeight;
     * refreshPreview does nothing while it is false.
     */
    private boolean surfaceSizeMatches;
    /**
     * Photos the user picked, up to ten; when non-empty they replace the config images everywhere
     * getImageUris is used.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();
    private TextView tvTitleCover;
    private View tabCover;
    private int filterPosition;
    private List<String> imagePaths;
    /**
     * First image Uri the blurred background was loaded for; compared by reference, so a different
     * Uri object for the same path loads it again.
     */
    private Uri lastCoverUri;
    /**
     * Processor for the preview, holding lyrics, filter and effect settings; export builds a
     * separate one in createExportPlayer.
     */
    private LyricsVideoGlProcessor videoPlayer;
    /**
     * Running export; non-null only between startExport and cancel, and onEncodeProgress ignores
     * progress when it is null.
     */
    private KtvCallback exporter;

    /**
     * 文字区间的开始时间
     * 区间长度15s
     */
    private long startTime;
    /**
     * Default end of the 15 second audio window; onCreate recomputes it from the config start
     * time.
     */
    private long endTime = 15 * 1000L;
    private int tabIndex = 0;
    /**
     * Set in onStop and cleared in onStart so refreshPreview won't build a player while the
     * activity is not visible.
     */
    private boolean stopped;
    /**
     * Refreshes the whole image list after a debounce from onPlaybackChanged, skipping the refresh
     * once the activity is finishing.
     */
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            imageAdapter.notifyDataSetChanged();
        }
    };
    private RecyclerView shareOptions;
    /**
     * 是否保留原声, 默认保留
     */
    private boolean keepOriginalAudio = true;
    /**
     * Debounced preview rebuild posted by scheduleRefresh, so many quick time-range changes
     * rebuild the player only once.
     */
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPreview();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API level 26 only, a separate theme is applied before super.onCreate so it takes
        // effect for the window.
        if (Build.VERSION.SDK_INT == 26) {
            setTheme(R.style.rq);
        }
        super.onCreate(savedInstanceState);
        applyStatusBar();
        MediaBaseEntry.init(KGCommonApplication.getContext());
        // Flips the static toggle once per created instance, so two consecutive instances see
        // opposite values.
        instanceToggle ^= true;
        // Pauses background music for the preview and remembers that it was playing so onStop can
        // resume it.
        if (wasPlaying = PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause(37);
        }
        // Creates the output folder with mkdir, which makes only the last level; the parent must
        // already exist.
        File fileWorkspace = new File(VideoConstants.OUTPUT_DIR);
        if (!fileWorkspace.exists()) {
            fileWorkspace.mkdir();
        }
        presenter = new LyricsVideoSharePresenter(this);
        // A saved bundle holding the config wins over the launch intent, bringing back the
        // selected effects, stage and picked photos after recreation.
        if (savedInstanceState != null && savedInstanceState.getParcelable("lyrics_config") != null) {
            lyricsConfig = savedInstanceState.getParcelable("lyrics_config");
            lyricsEffectPosition = savedInstanceState.getInt("lyrics_effect_position");
            filterPosition = savedInstanceState.getInt("filter_position");
            photoEffectPosition = savedInstanceState.getInt("photo_effect_position");
            videoState = savedInstanceState.getInt("state");
            selectedUris = savedInstanceState.getParcelableArrayList("select_uri");
        } else if (getIntent() != null) {
            lyricsConfig = getIntent().getParcelableExtra("config");
        }
        // Without a config there is nothing to preview, so the activity closes before any view is
        // inflated.
        if (lyricsConfig == null) {
            finish();
            return;
        }
        startTime = lyricsConfig.getStartTime();
        // The window is 15 seconds from the config start, clamped to the song length; for example
        // a start of 200000 ms on a 210000 ms song gives an end of 210000 ms, a 10 second window.
        endTime = startTime + 15 * 1000L;

        endTime = Math.min(endTime, lyricsConfig.getShareSong().duration);
        lyricsPath = lyricsConfig.getLyricsPath();
        songName = lyricsConfig.getSongName();
        audioPath = lyricsConfig.getAudioPath();
        imagePaths = lyricsConfig.getImagePaths();

        // Config image paths are parsed into Uris; a null or empty list leaves imageUris null, and
        // getImageUris then falls back to a bundled background drawable.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            imageUris = new ArrayList<>();
            for (String imagePath : imagePaths) {
                Uri uri = Uri.parse(imagePath);
                imageUris.add(uri);
            }
        }
        // Loaded before the layout is inflated because the song duration is read from the
        // presenter further down, when setting up the audio wave view.
        presenter.loadShareSong(savedInstanceState);
        setContentView(R.layout.aw);

        statusBarPlaceholder = findViewById(R.id.emf);
        adjustStatusBarHeight(statusBarPlaceholder);

        badge = findViewById(R.id.eow);
        back = findViewById(com.zaltatro.common.R.id.back);
        back.setOnClickListener(this);
        backgroundImage = (ImageView) findViewById(R.id.emc);
        imgCover = (ImageView) findViewById(com.zaltatro.common.R.id.cover);
        mOverlayProgress = (StageProgressView) findViewById(R.id.emy);
        mOverlayLayer = findViewById(R.id.emx);

        // 遮罩层拦截所有触摸事件
        mOverlayLayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().onTouch(v, event);
                } catch (Throwable e1) {
                }
                return consumeTouch(v, event);
            }

            private boolean consumeTouch(View v, MotionEvent event) {
                return true;
            }
        });

        root = (FrameLayout) findViewById(R.id.emh);
        surfaceView = (SurfaceView) findViewById(R.id.dqy);
        vfContent = (ViewFlipper) findViewById(R.id.ep0);
        vfBase = (ViewFlipper) findViewById(R.id.emm);
        ktvLyricsTimestamp = (KrcLyricsTimestampView) findViewById(R.id.ep5);
        audioView = (AudioWaveView) findViewById(R.id.ep6);
        pbProgress = (ProgressBorderView) findViewById(R.id.eml);

        tvTitleLyricsEffect = (TextView) findViewById(R.id.eoy);
        tvTitleLyricsEffect.setOnClickListener(this);
        tvTitleFilter = (TextView) findViewById(R.id.eoz);
        tvTitleFilter.setOnClickListener(this);
        tvTitleSpecialEffect = (TextView) findViewById(R.id.eox);
        tvTitleSpecialEffect.setOnClickListener(this);
        tvTitleCover = (TextView) findViewById(R.id.eov);
        tabCover = findViewById(R.id.eou);
        tabCover.setOnClickListener(this);
        tvTitlePhotos = (TextView) findViewById(R.id.eot);
        tvTitlePhotos.setOnClickListener(this);

        llChooseMusic = findViewById(R.id.emp);
        llChooseMusic.setOnClickListener(this);
        vfPanel = (ViewFlipper) findViewById(R.id.emo);
        tvLyricsMusic = (TextView) findViewById(R.id.emr);
        imgMusic = (ImageView) findViewById(R.id.emq);
        // Taps on the add-photo view are throttled so a second tap within one second won't open
        // the picker twice.
        RxViewHelper.clicks(findViewById(R.id.ep1))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openImagePicker();
                    }
                });

        done = (RoundSideTextView) findViewById(R.id.emg);

        audioView.setAudioLength(presenter.getShareSong().duration);
        audioView.setConsumer(this);
        // Both the cover image and the surface get rounded clipping so the static cover and the
        // live preview look the same.
        setClipOutline(imgCover);
        setClipOutline(surfaceView);
        surfaceView.getHolder().addCallback(this);

        setupImageList();
        shareOptions = (RecyclerView) findViewById(R.id.ep4);
        shareOptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                DisplayUtils.dp2px(13f), DisplayUtils.dp2px(5f));
        shareOptions.addItemDecoration(spaceItemDecoration);
        filterAdapter = new FilterAdapter();
        filterAdapter.setItems(filters);
        filterAdapter.setSelectedPosition(filterPosition);
        // Each picker stores the selected position, applies it to the live processor, and then
        // rebuilds the preview so the change shows at once.
        filterAdapter.setOnItemSelectedListener(new BaseEffectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, BaseEffectAdapter.Item item) {
                filterPosition = position;
                applyFilter((FilterItem) item);

                EasyTraceTask2 easyTraceTask = new EasyTraceTask2(EasyTraceIds.LYRICS_VIDEO_FILTER);
                easyTraceTask.setSvar1(filters.get(position).getName());
                StatisticsReporter.report(easyTraceTask);
                refreshPreview();
            }
        });
        specialEffectAdapter = new SpecialEffectAdapter();
        specialEffectAdapter.setItems(specialEffects);
        specialEffectAdapter.setSelectedPosition(photoEffectPosition);
        specialEffectAdapter.setOnItemSelectedListener(new BaseEffectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, BaseEffectAdapter.Item item) {
                photoEffectPosition = position;
                if (item instanceof SpecialEffect) {
                    applySpecialEffect((SpecialEffect) item);
                }
                refreshPreview();
            }
        });
        lyricsEffectAdapter = new LyricsEffectAdapter();
        lyricsEffectAdapter.setItems(lyricsEffects);
        lyricsEffectAdapter.setSelectedPosition(lyricsEffectPosition);
        lyricsEffectAdapter.setOnItemSelectedListener(new BaseEffectAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, BaseEffectAdapter.Item item) {
                lyricsEffectPosition = position;
                if (item instanceof LyricsEffectItem) {
                    applyLyricsEffect((LyricsEffectItem) item);

                    EasyTraceTask2 easyTraceTask = new EasyTraceTask2(EasyTraceIds.LYRICS_VIDEO_LYRICS_EFFECT);
                    easyTraceTask.setSvar1(lyricsEffects.get(position).name);
                    StatisticsReporter.report(easyTraceTask);
                }
                // Lyrics are hidden for pure music whatever effect is chosen, so the user is told
                // the pick has no visible effect.
                if (isPureMusic) {
                    ToastUtils.show(LyricsAlbumActivity.this,"纯音乐不支持使用歌词特效");
                }
                refreshPreview();
            }
        });
        selectTab(tabIndex);
        // Posted so the root has been measured; the preview is fitted to 9:16 inside the root and
        // shrunk by an 8 dp margin.
        root.post(new Runnable() {
            @Override
            public void run() {
                int rootWidth = root.getWidth();
                int rootHeight = root.getHeight();

                int surfaceWidth;
                int surfaceHeight;
                float rootRatio = 1f * rootWidth / rootHeight;
                float videoRatio = 9f / 16;
                // A root wider than 9:16 is limited by height, otherwise by width; for example a
                // 1080 by 1500 root has ratio 0.72 and gets 843 by 1500 before the margin is taken
                // off.
                if (rootRatio >= videoRatio) {
                    surfaceWidth = (int) (rootHeight * videoRatio);
                    surfaceHeight = rootHeight;
                } else {
                    surfaceWidth = rootWidth;
                    surfaceHeight = (int) (rootWidth / videoRatio);
                }
                int padding = DisplayUtils.dp2px(8f);
                LyricsAlbumActivity.this.surfaceWidth = surfaceWidth - padding;
                LyricsAlbumActivity.this.surfaceHeight = surfaceHeight - padding;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                layoutParams.width = LyricsAlbumActivity.this.surfaceWidth;
                layoutParams.height = LyricsAlbumActivity.this.surfaceHeight;
                surfaceView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imgCover.getLayoutParams();
                imgLayoutParams.width = LyricsAlbumActivity.this.surfaceWidth;
                imgLayoutParams.height = LyricsAlbumActivity.this.surfaceHeight;
                imgCover.setLayoutParams(imgLayoutParams);

                // The progress border gets the size before the margin is taken off, so it frames
                // the preview with the spare space around it.
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) pbProgress.getLayoutParams();
                layoutParams1.width = surfaceWidth;
                layoutParams1.height = surfaceHeight;
                pbProgress.setLayoutParams(layoutParams1);
            }

        });
        // Lyrics parsing and audio analysis run off the main thread; the stage switch and resource
        // fetch wait until both are done, so the first preview has lyric data and beat times.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                lyricsLoader = new LyricsLoader(LyricsAlbumActivity.this);
                lyricsLoader.load(lyricsPath);
                // No lyrics path or no parsed data counts as pure music, which hides lyrics in the
                // preview and in the export.
                if (!TextUtils.isEmpty(lyricsPath) && lyricsLoader.getLyricData() != null) {
                    lyricData = lyricsLoader.getLyricData();
                    isPureMusic = LyricsUtils.isPureMusic(lyricData.getWords());
                } else {
                    /**
                     * 没有歌词文件的 默认不是歌词视频
                     */
                    isPureMusic = true;
                }
                segmentCalculator.analyze(audioPath);
                // Back on the main thread, the lyrics timeline is wired only when lyrics exist,
                // then stage 0 triggers the first preview attempt.
                runOnUiThread(() -> {
                    if (!isPureMusic) {
                        ktvLyricsTimestamp.setSongDuration(lyricsConfig.getShareSong().duration);
                        ktvLyricsTimestamp.setLyricData(lyricData);
                        ktvLyricsTimestamp.setLineChangedListener(LyricsAlbumActivity.this);
                    }
                    setStage(0);
                    updateToggleButton();
                    presenter.fetchResources();
                });
            }
        });
    }

    /**
     * With a non-zero status bar height, the window is made translucent and fullscreen and a
     * placeholder view takes the bar's space; otherwise the bar is painted black.
     */
    private void applyStatusBar() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            PlayerViewUtils.setTranslucentStatus(this);
            enterFullscreen();
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * Sizes the placeholder to the status bar height so content starts below the bar in fullscreen
     * layout.
     */
    private void adjustStatusBarHeight(View placeholder) {
        if (placeholder == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) placeholder.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        placeholder.setLayoutParams(layoutParams);
    }

    private void setClipOutline(View target) {
        int radius = DisplayUtils.dp2px(10f);
        target.setOutlineProvider(new RoundOutlineProvider(radius));
        target.setClipToOutline(true);
    }

    /**
     * Updates only the preview processor; export reads the filter separately from the filter
     * adapter's selection.
     */
    private void applyFilter(FilterItem item) {
        if (videoPlayer != null) {
            videoPlayer.setFilterShader(item.shader);
        }
    }

    /**
     * Pushes the lyrics effect to both the player and the processor; lyrics are hidden when the
     * song is pure music or the item is the no-lyrics entry.
     */
    private void applyLyricsEffect(LyricsEffectItem item) {
        if (simpleGlPlayer != null) {
            simpleGlPlayer.setLyricsEffect(item);
        }
        if (videoPlayer != null) {
            videoPlayer.setLyricsEffect(item.getEffect());
            videoPlayer.setLyricsType(item.type);
            videoPlayer.setHideLyrics(isPureMusic || item.noLyrics);
        }
    }

    private void applySpecialEffect(SpecialEffect effect) {
        if (videoPlayer != null) {
            videoPlayer.setSpecialEffect(effect);
        }
    }

    /**
     * The image strip reports add, show, change and crop actions back here, and drag-reordering
     * goes through ItemDragHelper to swapSelectedUris.
     */
    private void setupImageList() {
        RecyclerView imageList = (RecyclerView) findViewById(R.id.ep2);
        imageList.setLayoutManager(new LinearLayoutManager(LyricsAlbumActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        imageList.addItemDecoration(new SpaceItemDecoration(16, 2));
        imageAdapter = new ImageAdapter();
        imageAdapter.setListener(new ImageAdapter.Listener() {
            @Override
            public void onAddImage() {
                openImagePicker();
            }

            @Override
            public void onShowImages() {
                selectTab(0);
            }

            @Override
            public void onImageChanged(int position) {
                refreshPreview();
            }

            @Override
            public void onCropImage(int position, Uri uri) {
                // Crop output is fixed to the video size, and the crop screen gets the original
                // image when this Uri is itself a crop, using cropUriMap.
                pendingImageIndex = position;
                Intent intent = new Intent(LyricsAlbumActivity.this, CropImage.class);
                intent.putExtra("aspectX", VideoConstants.Size.WIDTH);
                intent.putExtra("aspectY", VideoConstants.Size.HEIGHT);
                intent.putExtra("outputX", VideoConstants.Size.WIDTH);
                intent.putExtra("outputY", VideoConstants.Size.HEIGHT);
                intent.putExtra("scale", true);
                intent.putExtra("setWallpaper", false);
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("fixHighlightView", true);
                // 重新裁剪之前的裁剪图, 操作传递原图
                intent.setData((cropUriMap.containsKey(uri) ? cropUriMap.get(uri) : uri));

                startActivityForResult(intent, 1);
            }
        });
        // A full data change may mean a new first image, so the blurred background is reloaded
        // when it differs.
        imageAdapterObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }

            @Override
            public void onChanged() {
                super.onChanged();
                refreshCoverIfChanged();
            }
        };
        imageList.setAdapter(imageAdapter);
        imageAdapter.registerAdapterDataObserver(imageAdapterObserver);
        ItemDragHelper.DragConfig config = new ItemDragHelper.DragConfig();
        config.setListener(this);
        new ItemDragHelper(config).attachToRecyclerView(imageList);
    }

    /**
     * Lyrics effects in picker order; index 0 is the no-lyrics item, and lyricsEffectPosition, the
     * adapter and the report name all index into this list.
     */
    private final ArrayList<LyricsEffectItem> lyricsEffects = new ArrayList<LyricsEffectItem>(7) {
        {
            add(new LyricsEffectItem("无歌词", new BlankLyricsEffect()).setNoLyrics(true));
            add(new LyricsEffectItem("城市", new CityLyricsEffect()).setType(0).setStyle(0).setMode(2));
            add(new LyricsEffectItem("嘻哈", new HipHopLyricsEffect()).setType(1).setShader("shader/hiphop.frag").setStyle(1).setMode(2));
            add(new LyricsEffectItem("灵动", new DynamicLyricsEffect()).setType(1).setStyle(1).setMode(2));
            add(new LyricsEffectItem("回忆", new MemoryLyricsEffect()).setType(1).setStyle(2).setMode(2));
            add(new LyricsEffectItem("文艺", new ArtLyricsEffect()).setType(1).setStyle(0).setMode(2));
            add(new LyricsEffectItem("徘徊", new LingerLyricsEffect()).setType(1).setStyle(1).setMode(2));
        }
    };


    /**
     * Photo effects in picker order, indexed by photoEffectPosition.
     */
    private final ArrayList<SpecialEffect> specialEffects = new ArrayList<SpecialEffect>(5) {
        {
            add(new SpecialEffectOne());
            add(new SpecialEffectTwo());
            add(new SpecialEffectThree());
            add(new SpecialEffectFour());
            add(new SpecialEffectFive());
        }
    };

    /**
     * Filters in picker order, each with the fragment shader asset the processor uses; indexed by
     * filterPosition.
     */
    private final ArrayList<FilterItem> filters = new ArrayList<FilterItem>(9) {
        {
            add(new FilterItem("原画", "shader/oes2sampler.frag"));
            add(new FilterItem("明亮", "shader/oes2brightness_sampler.frag"));
            add(new FilterItem("清新", "shader/oes2rgb_sampler.frag"));
            add(new FilterItem("纯真", "shader/oes2navie_sampler.frag"));
            add(new FilterItem("初心", "shader/oes2hue_sampler.frag"));
            add(new FilterItem("可口", "shader/oes2delicious_sampler.frag"));
            add(new FilterItem("老照片", "shader/oes2old_photo_sampler.frag"));
            add(new FilterItem("过往", "shader/oes2grayscale_sampler.frag"));
            add(new FilterItem("拍立得", "shader/oes2look_up.frag"));
        }
    };

    /**
     * Loads the blurred background only when the first image differs from the last one loaded.
     */
    private void refreshCoverIfChanged() {
        if (getImageUris() != null && getImageUris().size() > 0) {
            if (lastCoverUri != getImageUris().get(0)) {
                loadCoverImage();
            }
        }
    }

    /**
     * Resolves the first image to a file path through the content resolver, falling back to the
     * Uri path, and shows it blurred behind the editor.
     */
    public void loadCoverImage() {
        if (getImageUris() != null && getImageUris().size() > 0) {
            String coverPath = MediaPathResolver.getPath(getContentResolver(), getImageUris().get(0));
            if (TextUtils.isEmpty(coverPath)) {
                coverPath = getImageUris().get(0).getPath();
            }
            Glide.with(this).load(coverPath).asBitmap()
                    .transform(new BitmapTransformation[]{new BlurTransformation(this, 20, 51)})
                    .into(backgroundImage);
            lastCoverUri = getImageUris().get(0);
        }
    }

    @Override
    public void refreshPreview() {
        if (stopped) {
            return;
        }
        if (!surfaceSizeMatches) {
            return;
        }
        // Stages 1 and 3 show a still cover of the first image instead of live playback, hiding
        // the surface while export or upload works.
        if (videoState == 1 || videoState == 3) {
            if (getImageUris() != null && !getImageUris().isEmpty()) {
                Glide.with(this).load(getImageUris().get(0).getPath()).into(imgCover);
            }
            imgCover.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            return;
        }
        imgCover.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        if (simpleGlPlayer == null) {
            simpleGlPlayer = new SimpleGlPlayer();
        }
        // A player error shows a message and closes the screen.
        simpleGlPlayer.setErrorCallback(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(LyricsAlbumActivity.this, "播放器错误，请稍后再试");
                finish();
            }
        });
        // Without a surface there is nothing to draw on; surfaceChanged calls back in here once a
        // holder exists.
        if (surfaceHolder == null) {
            return;
        }
        Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
        simpleGlPlayer.setSurfaceSize(surfaceFrame.width(), surfaceFrame.height());
        if (videoPlayer == null) {
            videoPlayer = new LyricsVideoGlProcessor();
        }
        videoPlayer.setPreviewMode(true);
        // Every rebuild reapplies text bitmaps, logo and, for logged-in users, a watermark with
        // the user id, so login changes show on the next refresh.
        videoPlayer.setHideLyrics(isPureMusic || lyricsEffects.get(lyricsEffectPosition).noLyrics);
        videoPlayer.setHasCustomImages(selectedUris != null && selectedUris.size() > 0);
        simpleGlPlayer.setMediaInfo(basePath, songName, lyricsPath);
        videoPlayer.setTitleBitmap(LyricsLoader.createTextBitmap(this, presenter.getShareSong().title));
        videoPlayer.setSubtitleBitmap(LyricsLoader.createTextBitmap(this, presenter.getShareSong().subtitle));
        videoPlayer.setLogoBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cn6));
        if (EnvironmentHelper.isLoggedIn()) {
            videoPlayer.setWatermarkBitmap(LyricsLoader.createWatermarkBitmap(this, "酷狗ID：" + EnvironmentHelper.getUserId()));
        }
        simpleGlPlayer.setProcessor(videoPlayer);
        simpleGlPlayer.setSurfaceHolder(surfaceHolder);
        simpleGlPlayer.setLoop(true);

        // A running preview is paused before its inputs change; start below restarts it with the
        // new images, window and effects.
        if (simpleGlPlayer.isPlaying()) {
            simpleGlPlayer.pause();
        }

        // Beat times split the audio window among the images, and their count matches the list
        // getImageUris returns.
        int imageSize = getImageUris() == null ? 5 : getImageUris().size();
        int[] beatTimes = segmentCalculator.calculate(imageSize,
                startTime, endTime);

        videoPlayer.setBeatTimes(beatTimes);

        applyLyricsEffect(lyricsEffects.get(lyricsEffectPosition));
        applyFilter(filters.get(filterPosition));
        applySpecialEffect(specialEffects.get(photoEffectPosition));

        simpleGlPlayer.setAutoPlay(true);
        simpleGlPlayer.setImages(getImageUris());
        // The audio plays from the chosen start to end while the video timeline always spans 0 to
        // 15000 ms; a window clamped at the song end is shorter than the video.
        simpleGlPlayer.setTimeRange(startTime, endTime);
        simpleGlPlayer.setVideoRange(0, 15 * 1000L);
        simpleGlPlayer.start();

    }


    /**
     * Opens the photo picker allowing up to ten photos in total; with 3 already picked it asks for
     * at most 7 more, and pauses the preview while the picker is shown.
     */
    private void openImagePicker() {
        StatisticsReporter.reportEvent(EasyTraceIds.LYRICS_VIDEO_ADD_PHOTO);
        Intent intent = new Intent(this, AlbumSquareSelectPhotoActivity.class);
        intent.putExtra("KEY_MAX_RECENTLY_IMAGES_AMOUNT", 200);
        intent.putExtra("max_selected_image_count", 10 - selectedUris.size());
        String[] formats = {"png", "jpg", "jpeg"};
        intent.putExtra("formats_to_show", formats);
        intent.putExtra("is_hide_raw_button", true);
        startActivityForResult(intent, 0);
        if (simpleGlPlayer != null) {
            simpleGlPlayer.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    /**
     * Releases the preview player so its surface and GL resources are freed while hidden; export
     * and music resume are dealt with only when the activity is finishing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        if (simpleGlPlayer != null) {
            simpleGlPlayer.pause();
            simpleGlPlayer.release();
            simpleGlPlayer = null;
        }
        if (isFinishing()) {
            if (exporter != null) {
                exporter.cancel();
                exporter.setListener((KtvCallback.UploadListener) null);
                exporter = null;
            }
        }

        // The preview processor is dropped as well, so refreshPreview builds a fresh one after the
        // activity returns.
        videoPlayer = null;
        if (isFinishing()) {
            if (wasPlaying) {
                PlaybackServiceUtil.play();
            }
        }
    }

    /**
     * Keys match the ones onCreate reads back, so config, effect positions, stage and picked
     * photos survive recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
        outState.putParcelable("lyrics_config", lyricsConfig);
        outState.putParcelable("share_song", lyricsConfig.getShareSong());
        outState.putInt("lyrics_effect_position", lyricsEffectPosition);
        outState.putInt("filter_position", filterPosition);
        outState.putInt("photo_effect_position", photoEffectPosition);
        outState.putInt("state", videoState);
        outState.putParcelableArrayList("select_uri", selectedUris);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onPageShow();
        refreshCoverIfChanged();
        // The preview restarts on resume only when the surface is still valid; otherwise
        // surfaceChanged will start it.
        if (surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
            refreshPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPageHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onIdle();
        // Unregisters the observer registered in setupImageList so the adapter stops calling into
        // this activity.
        if (imageAdapter != null && imageAdapterObserver != null) {
            imageAdapter.unregisterAdapterDataObserver(imageAdapterObserver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LyricsAlbumActivity", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Request 0 is the photo picker, which signals success with result code 22 and returns
        // image items whose paths are appended to selectedUris.
        if (requestCode == 0) {
            if (data != null && resultCode == 22) {
                List<ImageItem> resultImages = (List<ImageItem>) data.getSerializableExtra("key_send_multi_images");
                for (ImageItem uri : resultImages) {
                    selectedUris.add(Uri.parse(uri.getPath()));
                }
                refreshCoverIfChanged();
                imageAdapter.setImages(selectedUris);
                selectTab(0);
                refreshPreview();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String action = data.getAction();
                if (TextUtils.isEmpty(action) || !"inline-data".equals(action)) {
                    return;
                }
                String source = data.getStringExtra("data");
                if (TextUtils.isEmpty(source)) {
                    return;
                }
                Uri dest = Uri.parse(source);
                // The original is recorded against the new Uri before the list entry is
                // overwritten, because replaceSelectedUri reads the old Uri at that index.
                replaceSelectedUri(pendingImageIndex, dest);
                selectedUris.set(pendingImageIndex, dest);

                refreshCoverIfChanged();
                imageAdapter.setImages(selectedUris);
                selectTab(0);
                refreshPreview();
            }
        }
    }

    /**
     * Shows whether the original audio is kept, using a lit icon and white text when on and a
     * dimmed look when off.
     */
    private void updateToggleButton() {
        imgMusic.setImageResource(keepOriginalAudio ? R.drawable.cvb : R.drawable.cvj);
        tvLyricsMusic.setTextColor(ContextCompat.getColor(this,
                keepOriginalAudio ? com.zaltatro.task.sdk.R.color.white : com.zaltatro.common.R.color.white_30alpha));
    }

    /**
     * Links the new crop to the first original; if A was cropped to B and B is cropped again to C,
     * C maps to A, so later crops start from A.
     */
    private void replaceSelectedUri(int index, Uri currentUri) {
        Uri target = selectedUris.get(index);
        if (cropUriMap.containsKey(target)) {
            Uri src = cropUriMap.get(target);
            cropUriMap.put(currentUri, src);
        } else {
            cropUriMap.put(currentUri, target);
        }
    }


    /**
     * Passed to the player as the media base path with the song name and lyrics path; nothing here
     * changes it from empty.
     */
    private String basePath = "";

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("LyricsAlbumActivity", "surfaceCreated() called with: holder = [" + holder + "]");
        this.surfaceHolder = holder;
    }

    /**
     * Keeps the new holder and recomputes surfaceSizeMatches; a first callback with a size other
     * than the computed one blocks preview until a matching one arrives.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("LyricsAlbumActivity", "surfaceChanged() called with: holder = [" + holder + "], format = [" + format + "], width = [" + width + "], height = [" + height + "]");
        this.surfaceHolder = holder;
        // 只有在surface尺寸与布局计算的尺寸一致时才开始预览
        this.surfaceSizeMatches = this.surfaceWidth == width && this.surfaceHeight == height;
        Log.d("LyricsAlbumActivity", "simpleGlPlayer is null:" + (simpleGlPlayer == null));
        if (simpleGlPlayer != null) {
            simpleGlPlayer.setSurfaceSize(width, height);
        }
        if (getImageUris() != null && !getImageUris().isEmpty()) {
            refreshPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("LyricsAlbumActivity", "surfaceDestroyed() called with: holder = [" + holder + "]");
        this.surfaceHolder = null;
        if (simpleGlPlayer != null) {
            simpleGlPlayer.pause();
            simpleGlPlayer.release();
            simpleGlPlayer = null;
        }
    }

    /**
     * Progress arrives off the main thread; type 2 fills 0 to 10 percent and type 0 fills 10 to
     * 100, so type 0 at 50 shows 55, and a type 0 value of 0 is ignored.
     */
    @Override
    public void onEncodeProgress(int what, int progress) {
        Log.d("LyricsAlbumActivity", "onEncoded() called with: type = [" + what + "], progress = [" + progress + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cancelled export nulls exporter, so progress still queued after cancel won't
                // move the bar.
                if (exporter == null) {
                    return;
                }
                switch (what) {
                    case 0: {
                        if (progress != 0) {
                            pbProgress.setProgress((int) (0.9f * progress + 10));
                        }
                        break;
                    }
                    case 2: {
                        pbProgress.setProgress((int) (0.1f * progress));
                        break;
                    }
                }
                vfBase.setDisplayedChild(1);
            }
        });
    }

    /**
     * Success moves to the share stage and restarts the preview; failure goes back to editing with
     * a message.
     */
    @Override
    public void onExportResult(boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbProgress.setProgress(0);
                done.setVisibility(View.VISIBLE);
                setStage(result ? 2 : 0);
                if (result) {
                    refreshPreview();
                }
                if (result) {
                    StatisticsReporter.reportEvent(EasyTraceIds.LYRICS_VIDEO_SAVE_SUCCESS);
                } else {
                    ToastUtils.show(LyricsAlbumActivity.this, "视频保存失败");
                    StatisticsReporter.reportEvent(EasyTraceIds.LYRICS_VIDEO_SAVE_FAIL);
                }
            }
        });
    }

    /**
     * Click handler shared by the back button, the five tab titles and the audio toggle; onClick
     * wraps it with click collection.
     */
    public void onClickImplOnLyricsAlbumActivity(View v) {
        if (v.getId() == com.zaltatro.common.R.id.back) {
            // Back steps down from the current stage: editing closes, exporting cancels the export
            // and returns to editing, and the share stage returns to editing.
            switch (videoState) {
                case 0:
                    finish();
                    break;
                case 1:
                    if (exporter != null) {
                        exporter.cancel();
                    }
                    exporter = null;
                    setStage(0);
                    pbProgress.reset();
                    refreshPreview();
                    break;
                case 2:
                    setStage(0);
                    break;
            }
        } else if (v.getId() == R.id.eoy) {
            selectTab(1);
        } else if (v.getId() == R.id.eot) {
            selectTab(0);
        } else if (v.getId() == R.id.eox) {
            selectTab(2);
        } else if (v.getId() == R.id.eoz) {
            selectTab(3);
        } else if (v.getId() == R.id.eou) {
            // The first tap on the tab while its badge shows counts one view in shared preferences
            // and hides the badge.
            if (badge.getVisibility() == View.VISIBLE) {
                SharedPreferences sharedPreferences = KGCommonApplication.getContext()
                        .getSharedPreferences("lyrics_video", Context.MODE_PRIVATE);
                int newTagCount = sharedPreferences.getInt("inner_lyrics_video_new_tag_count", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("inner_lyrics_video_new_tag_count", newTagCount + 1);
                editor.apply();
                badge.setVisibility(View.GONE);
            }
            selectTab(4);
        } else if (v.getId() == R.id.emp) {
            keepOriginalAudio = !keepOriginalAudio;
            updateToggleButton();
        }
    }

    /**
     * Records the stage first so refreshPreview, called inside stage 0, sees it, then sets the
     * save button, base panel and listeners for that stage.
     */
    @Override
    public void setStage(int stage) {
        this.videoState = stage;
        switch (stage) {
            case 0: {
                loadCoverImage();
                done.setVisibility(View.VISIBLE);
                done.setText(com.zaltatro.common.R.string.str_save);
                done.setBgColor(Color.parseColor("#21ffffff"));
                vfBase.setDisplayedChild(0);
                refreshPreview();
                refreshCoverIfChanged();
                // Save reports the chosen effect names, moves to the exporting stage, marks the
                // preview player as exporting and starts the export with the progress bar at zero.
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onClick(v);
                        } catch (Throwable e) {
                        }
                        EasyTraceTask2 easyTraceTask = new EasyTraceTask2(EasyTraceIds.LYRICS_VIDEO_SAVE);
                        easyTraceTask.setSvar1(((SpecialEffect) specialEffectAdapter.getSelectedItem()).getName());
                        easyTraceTask.setSvar2(lyricsEffects.get(lyricsEffectPosition).getName());
                        easyTraceTask.setAbsSvar3(filters.get(filterPosition).getName());
                        StatisticsReporter.report(easyTraceTask);
                        setStage(1);
                        if (simpleGlPlayer != null) {
                            simpleGlPlayer.setExporting(true);
                        }
                        vfBase.setDisplayedChild(1);
                        pbProgress.setProgress(0);
                        startExport();
                    }
                });
                break;
            }
            case 1: {
                backgroundImage.setImageDrawable(null);
                done.setVisibility(View.INVISIBLE);
                break;
            }
            // After export the button becomes done and closes the screen, and each share target
            // gets its channel name as its tag.
            case 2: {
                backgroundImage.setImageDrawable(null);
                done.setVisibility(View.VISIBLE);
                done.setBgColor(android.R.color.transparent);
                done.setText(com.zaltatro.common.R.string.str_done);
                vfBase.setDisplayedChild(2);
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onClick(v);
                        } catch (Throwable e) {
                        }
                        finish();
                    }
                });
                findViewById(R.id.emu).setTag("qq");
                findViewById(R.id.ems).setTag("wechat");
                findViewById(R.id.emt).setTag("moments");
                findViewById(R.id.emw).setTag("weibo");
                findViewById(R.id.emv).setTag("qzone");
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().onClick(v);
                        } catch (Throwable e) {
                        }
                        // Sharing needs a logged-in user; otherwise the login screen opens and
                        // nothing is uploaded.
                        if (!EnvironmentHelper.isLoggedIn()) {
                            NavigationUtils.startLoginFragment(LyricsAlbumActivity.this, "分享");
                            return;
                        }
                        if (v.getTag() instanceof String) {
                            EasyTraceTask2 easyTraceTask = new EasyTraceTask2(EasyTraceIds.LYRICS_VIDEO_SHARE);
                            easyTraceTask.setSvar1((String) v.getTag());
                            StatisticsReporter.report(easyTraceTask);
                            presenter.setShareChannel(String.valueOf(v.getTag()));
                            LyricsVideoSharePresenter.publishFlag = !selectedUris.isEmpty();
                            // Only when the presenter accepts the upload does the screen enter
                            // stage 3, pause the preview and show the overlay animating to 60
                            // percent over 20 seconds.
                            if (presenter.startUpload(outputPath, getImageUris(), keepOriginalAudio)) {

                                setStage(3);
                                if (simpleGlPlayer != null) {
                                    simpleGlPlayer.pause();
                                }
                                mOverlayProgress.reset();
                                mOverlayLayer.setVisibility(View.VISIBLE);
                                mOverlayProgress.animateTo(60, 20000);
                            }
                        }
                    }
                };
                findViewById(R.id.ems).setOnClickListener(onClickListener);
                findViewById(R.id.emu).setOnClickListener(onClickListener);
                findViewById(R.id.emt).setOnClickListener(onClickListener);
                findViewById(R.id.emw).setOnClickListener(onClickListener);
                findViewById(R.id.emv).setOnClickListener(onClickListener);
                break;
            }
        }
    }

    /**
     * Mirrors the back button and also covers stage 3, where the presenter is released and the
     * screen returns to sharing.
     */
    @Override
    public void onBackPressed() {
        if (videoState == 2) {
            setStage(0);
        } else if (videoState == 3) {
            presenter.release();
            onExportFinished();
            setStage(2);
            refreshPreview();
        } else if (videoState == 1) {
            if (exporter != null) {
                exporter.cancel();
            }
            exporter = null;
            setStage(0);
            pbProgress.reset();
            refreshPreview();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a separate export pipeline with the audio window and a 0 to 15000 ms video span,
     * reading current picks from the adapters rather than the position fields.
     */
    private void startExport() {
        presenter.reset();
        setPanelVisible(false);
        outputPath = VideoConstants.createOutputPath();
        exporter = new KtvCallback(this);
        exporter.start();
        ProcessConfig processConfig = new ProcessConfig();
        processConfig.audioStart = startTime;
        processConfig.audioEnd = endTime;
        processConfig.videoStart = 0;
        processConfig.videoEnd = 15 * 1000L;
        exporter.setProcessConfig(processConfig);
        Handler handler = exporter.getHandler();

        ExportParams exportParams = new ExportParams();
        exportParams.setFilterShader(((FilterItem) filterAdapter.getSelectedItem()).shader);
        exportParams.setLyricsEffectItem(((LyricsEffectItem) lyricsEffectAdapter.getSelectedItem()).copy());
        exportParams.setLyricsPath(lyricsPath);
        exportParams.setHasCustomImages(selectedUris != null && selectedUris.size() > 0);
        exportParams.setTitle(presenter.getShareSong().title);
        exportParams.setSubtitle(presenter.getShareSong().subtitle);
        exportParams.setPureMusic(isPureMusic);
        exportParams.setImages(getImageUris());
        exportParams.setSpecialEffect((SpecialEffect) specialEffectAdapter.getSelectedItem());

        // Beat times are computed again for the export image list with the same window, so cuts
        // fall where the preview showed them.
        int[] beatTimes = segmentCalculator.calculate(exportParams.getImages().size(),
                processConfig.audioStart, processConfig.audioEnd);

        LyricsVideoGlProcessor globalFilter1 = createExportPlayer(exportParams, processConfig, beatTimes);

        // Configuration messages are queued on the exporter's handler in order, and the listener
        // is attached before the last message is queued.
        handler.sendMessage(handler.obtainMessage(3, songName));
        handler.sendMessage(handler.obtainMessage(6, outputPath));
        handler.sendMessage(handler.obtainMessage(7, globalFilter1));
        exporter.setListener(this);
        handler.sendEmptyMessage(0);
    }

    /**
     * Export processor: encoder output at the fixed video size, lyrics from the shared loader and
     * the same hide-lyrics rule as the preview.
     */
    private LyricsVideoGlProcessor createExportPlayer(ExportParams params, TimeRange timeRange, int[] beatTimes) {
        LyricsVideoGlProcessor videoPlayer = new LyricsVideoGlProcessor();
        videoPlayer.setExportMode(true);
        videoPlayer.setExportParams(params);
        videoPlayer.setLyricsLoader(lyricsLoader);
        videoPlayer.setHideLyrics(isPureMusic || params.getLyricsEffectItem().noLyrics);
        videoPlayer.setHasCustomImages(params.hasCustomImages());
        videoPlayer.setTimeRange(timeRange);
        videoPlayer.setOutputSize(VideoConstants.Size.WIDTH, VideoConstants.Size.HEIGHT);
        videoPlayer.setUseEncoder(true);
        videoPlayer.setImages(params.getImages());
        videoPlayer.setBeatTimes(beatTimes);
        videoPlayer.setLogoBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cn6));
        if (EnvironmentHelper.isLoggedIn()) {
            videoPlayer.setWatermarkBitmap(LyricsLoader.createWatermarkBitmap(this, "酷狗ID：" + EnvironmentHelper.getUserId()));
        }
        videoPlayer.setTitleBitmap(LyricsLoader.createTextBitmap(KGCommonApplication.getContext(), params.getTitle()));
        videoPlayer.setSubtitleBitmap(LyricsLoader.createTextBitmap(KGCommonApplication.getContext(), params.getSubtitle()));
        videoPlayer.setLyricsEffect(params.getLyricsEffectItem().getEffect());
        videoPlayer.setLyricsType(params.getLyricsEffectItem().type);
        videoPlayer.setEffectConfig(params.getEffectConfig());
        videoPlayer.setSpecialEffect(params.getSpecialEffect());
        return videoPlayer;
    }

    /**
     * Highlights the chosen title and switches the content flipper; tabs 2 to 4 share one
     * horizontal list and swap its adapter.
     */
    public void selectTab(int index) {
        tabIndex = index;
        resetTabs();
        switch (index) {
            case 0:
                // The photos tab shows the image strip only after photos are picked, and the empty
                // picker otherwise.
                vfContent.setDisplayedChild(!selectedUris.isEmpty() ? 1 : 0);
                highlightTab(tvTitlePhotos);
                break;
            case 1:
                vfContent.setDisplayedChild(!isPureMusic ? 3 : 4);
                highlightTab(tvTitleLyricsEffect);
                // Pure music shows the audio wave, lyrics show the timeline; the listener is
                // detached for the 50 ms delayed scroll to startTime and reattached after it.
                if (isPureMusic) {
                    audioView.setConsumer(null);
                    audioView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            audioView.scrollToTime(startTime);
                            audioView.setConsumer(LyricsAlbumActivity.this);
                        }
                    }, 50L);
                } else {
                    ktvLyricsTimestamp.setLineChangedListener(null);
                    ktvLyricsTimestamp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The lyric data is checked because the background load may not have
                            // finished when the delayed scroll runs.
                            if (lyricData == null) {
                                return;
                            }
                            ktvLyricsTimestamp.scrollToLine(lyricsLoader.findLine(startTime));
                            ktvLyricsTimestamp.setLineChangedListener(LyricsAlbumActivity.this);
                        }
                    }, 50L);
                }
                break;
            case 2:
                vfContent.setDisplayedChild(2);
                shareOptions.setAdapter(lyricsEffectAdapter);
                highlightTab(tvTitleSpecialEffect);
                break;
            case 3:
                vfContent.setDisplayedChild(2);
                shareOptions.setAdapter(filterAdapter);
                highlightTab(tvTitleFilter);
                break;
            case 4:
                vfContent.setDisplayedChild(2);
                shareOptions.setAdapter(specialEffectAdapter);
                highlightTab(tvTitleCover);
                break;
        }
    }

    private void resetTabs() {
        dimTab(tvTitlePhotos);
        dimTab(tvTitleLyricsEffect);
        dimTab(tvTitleSpecialEffect);
        dimTab(tvTitleFilter);
        dimTab(tvTitleCover);
    }

    /**
     * Selected tabs use white text at 17 and the others 60 percent white at 15, so resetTabs must
     * run before a tab is highlighted.
     */
    private void highlightTab(TextView target) {
        target.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        target.setTextSize(17);
    }

    private void dimTab(TextView target) {
        target.setTextColor(ContextCompat.getColor(this, com.zaltatro.common.R.color.percent60white));
        target.setTextSize(15);
    }

    /**
     * Takes the new window and rebuilds the preview at once, unlike scheduleRefresh which
     * debounces.
     */
    @Override
    public void setTimeRange(int longType, long time1, long time2) {
        startTime = time1;
        endTime = time2;
        refreshPreview();
    }

    @Override
    public void swapSelectedUris(int fromIndex, int toIndex) {
        // Ignores out-of-range or equal indices; with four photos only 0 to 3 are valid.
        if (fromIndex < 0
                || toIndex < 0
                || fromIndex > (selectedUris.size() - 1)
                || toIndex > (selectedUris.size() - 1)) {
            return;
        }
        if (fromIndex == toIndex) {
            return;
        }
        Collections.swap(selectedUris, fromIndex, toIndex);
        imageAdapter.notifyItemMoved(fromIndex, toIndex);
    }

    /**
     * Rebuilds preview and background at once and debounces the image list refresh by 210 ms, so
     * only the last of several quick changes refreshes the list.
     */
    @Override
    public void onPlaybackChanged() {
        refreshPreview();
        refreshCoverIfChanged();
        LogUtils.removeCallbacks(notifyRunnable);
        LogUtils.postDelayed(notifyRunnable, 210L);
    }

    /**
     * Returns a new list each call: picked photos first, else config images, else a single bundled
     * drawable, so it is never empty.
     */
    private synchronized List<Uri> getImageUris() {
        List<Uri> imageUris = new ArrayList<>();
        if (selectedUris != null && !selectedUris.isEmpty()) {
            imageUris.addAll(selectedUris);
        } else if (this.imageUris != null && !this.imageUris.isEmpty()) {
            imageUris.addAll(this.imageUris);
        } else {
            imageUris.add(MediaPathResolver.getResourceUri(this, R.drawable.skin_player_bg));
        }
        return imageUris;
    }

    /** The share panel's name for launch. */
    public static void start(Context context, LyricsVideoConfig config) {
        launch(context, config);
    }

    /**
     * Puts the config and its share song in the intent; onCreate reads the config back under the
     * same key.
     */
    public static void launch(Context context, LyricsVideoConfig lyricsVideoBubbleDelegateView) {
        Intent intent = new Intent(context, LyricsAlbumActivity.class);
        intent.putExtra("config", lyricsVideoBubbleDelegateView);
        intent.putExtra("share_song", lyricsVideoBubbleDelegateView.getShareSong());
        context.startActivity(intent);
    }

    /**
     * Remote effect and filter results arrive from the presenter; they are dropped if the adapter
     * has not been created yet.
     */
    @Override
    public void setLyricsEffects(LyricsVideoProtocol.SpecialEffectResult result) {
        if (lyricsEffectAdapter == null) {
            return;
        }
        lyricsEffectAdapter.setResult(result);
    }

    @Override
    public void setSpecialEffects(LyricsVideoProtocol.SpecialEffectResult result) {
        if (specialEffectAdapter == null) {
            return;
        }
        specialEffectAdapter.setResult(result);
    }

    @Override
    public void setFilters(LyricsVideoProtocol.FilterResult result) {
        if (filterAdapter == null) {
            return;
        }
        filterAdapter.setResult(result);
    }

    /**
     * Posts progress to the overlay through LogUtils so it can be called from a worker thread.
     */
    @Override
    public void setExportProgress(int progress) {
        LogUtils.post(new Runnable() {
            @Override
            public void run() {
                mOverlayProgress.setProgress(progress);
            }
        });

    }

    /**
     * Moves to the share stage, fills and resets the overlay progress and hides the overlay,
     * posted like setExportProgress.
     */
    @Override
    public void onExportFinished() {
        LogUtils.post(new Runnable() {
            @Override
            public void run() {
                setStage(2);
                mOverlayProgress.setProgress(100);
                mOverlayProgress.reset();
                mOverlayLayer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPlayerReady() {
        refreshPreview();
    }

    /**
     * Stores the window right away but debounces the rebuild by 30 ms, so a drag on the wave or
     * timeline rebuilds once it pauses.
     */
    @Override
    public void scheduleRefresh(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        LogUtils.removeCallbacks(seekRunnable);
        LogUtils.postDelayed(seekRunnable, 30L);
    }

    /**
     * Drops translucent bar flags and enters a sticky immersive fullscreen layout while still
     * drawing the system bar background.
     */
    public void enterFullscreen() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void showNewBadge() {
        badge.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isOriginalAudio() {
        return keepOriginalAudio;
    }

    /**
     * Switches the bottom panel; startExport hides it when export begins.
     */
    @Override
    public void setPanelVisible(boolean visible) {
        vfPanel.setDisplayedChild(visible ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable e1) {
        }
        onClickImplOnLyricsAlbumActivity(v);
    }
}
