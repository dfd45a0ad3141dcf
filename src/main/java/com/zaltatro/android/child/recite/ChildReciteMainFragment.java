/*
 * Runs a recite session for one song: it fetches the song's lyric, shows it as a list of lines
 * with duplicates removed, and after a three-second countdown records the child's voice through
 * the voice recognizer while highlighting each line in turn. A single state field (idle,
 * countdown, recording, stopped, playing) drives the main button, the bottom bar and the preview
 * controls, and updateUiByState redraws them after each change. A weakly held Handler carries
 * three message chains: countdown, recording timer and lyric highlight. Each chain ends when its
 * own condition fails, or when a state change or onDestroy removes its messages. When recording
 * ends, the PCM file is converted to MP3 in the background. The user can then preview it on a
 * second player, re-record, or submit the recognized text with the lyric text for scoring and move
 * on to a result page.
 */
package com.zaltatro.android.child.recite;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.player.view.KGMarqueeTextView3;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ReciteScoreResponse;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.lyric.utils.LyricUtils;
import com.zaltatro.android.voicehelper.RecognizeResultEvent;
import com.zaltatro.android.voicehelper.VoiceHelperManager;
import com.zaltatro.android.voicehelper.api.model.VoiceMeta;
import com.zaltatro.android.voicehelper.view.VoiceHelperListener;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.core.entity.ApmError;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ChildAnimLoadingDialog;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Permission;
import com.zaltatro.common.player.kugouplayer.AudioConvertByFFMpeg;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.common.widget.KGTransImageButton;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.avatar.entity.AvatarEntity;
import com.zaltatro.framework.avatar.event.display.AvatarEvent;
import com.zaltatro.framework.avatar.manager.AvatarManager;
import com.zaltatro.framework.avatar.task.AvatarRetryTask;
import com.zaltatro.framework.avatar.util.AvatarUrlBuilder;
import com.zaltatro.framework.avatar.util.SingerIdUtil;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.AvatarDao;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricResult;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Page fragment for a recite session. The song arrives as the Parcelable argument "kgSong", and
 * every click goes through onClick to handleClick.
 */
@PageId(id = 389857764)
public class ChildReciteMainFragment extends DelegateFragment implements View.OnClickListener {
    private LyricData lyricData;
    private View pulseView;
    private boolean lyricReady;
    /**
     * Each MSG_TRANSCRIPT step adds the previous segmentDuration to this value; the idle state and
     * parseLyric reset it to startTime.
     */
    private long lyricProgress = 0;
    private String recognizedText;
    private TextView timerView;
    private View playbackPanel;
    /**
     * PCM input the converter reads for MP3 encoding, passed as 16000 Hz and one channel. The
     * retry in the conversion failure dialog uses the same path.
     */
    private static String RECITE_FILE_PATH = KugouPaths.kugouDataDir + "/record/recite_file.pcm";
    private TextView emptyLyricView;
    /**
     * Milliseconds recorded so far, raised by 1000 on each MSG_TIMER tick. It also sets the length
     * of the preview countdown and is sent as the duration to the result page and to statistics.
     */
    private int elapsedTime = 0;
    /**
     * Delay in milliseconds before the next MSG_TRANSCRIPT step. It is 100 after a reset, then 500
     * per character of the line just highlighted.
     */
    private long segmentDuration;
    /**
     * Set when starting a preview had to pause the main player, so the preview's onFinish resumes
     * it exactly once.
     */
    private boolean resumeAfterVoice = false;
    private long startTime;
    private CountDownTimer countDownTimer;
    private TextView countdownView;
    private KGTransImageButton backButton;
    public String mp3Path;
    /**
     * Holds the ActivityStatusUtil status read at creation. onFragmentPause restores it, while
     * creation and resume set the status to true.
     */
    private boolean songImageLoaded = false;
    private KGRecyclerView lyricList;
    /**
     * Index of the lyric line to highlight next. Idle resets it to -1, so the first highlight step
     * selects nothing.
     */
    private int currentLineIndex = 0;
    private KGTransButton mainActionButton;
    private View recordButtonsLeft;
    private View recordButtonsRight;
    /**
     * Limit basis used until a lyric is parsed; parseLyric replaces it with 500 ms per character
     * of sourceText. Recording ends automatically at twice this value.
     */
    private long totalLyricTime = 5000;
    private static final int MSG_TIMER = 2;
    private static final int MSG_TRANSCRIPT = 3;
    private ReciteLyricAdapter lyricAdapter;
    private KGMarqueeTextView3 songNameView;
    private AlphaAnimation blinkAnimation;
    private static final int MSG_COUNTDOWN = 1;
    private TextView statusView;
    private String sourceText;
    private KGSong song = null;
    private static final int STATE_STOPPED = 3;     // 录音结束
    private static final int STATE_COUNTDOWN = 1;   // 正在倒计时
    private static final int STATE_IDLE = 0;        // 初始状态
    private static final int STATE_RECORDING = 2;   // 正在录音中
    private static final int STATE_PLAYING = 4;     // 正在试听
    /**
     * Current page state, one of the STATE_ constants. It starts at STATE_IDLE, and
     * updateUiByState reads it to lay out the controls.
     */
    private int state = 0;
    private ReciteHandler uiHandler;
    /**
     * Created on first use by buildExitDialog and reused for both the exit prompt and the
     * re-record prompt.
     */
    private ChildCommonDialog exitDialog;
    private View bottomBar;
    /**
     * Created lazily in startConversion and kept so the failure dialog's retry can use it.
     */
    private AudioConvertByFFMpeg converter;
    /**
     * Stops startConversion from running twice while a conversion is in flight. It is cleared only
     * when the converter reports status 0 or 1.
     */
    private boolean converting = false;


    /**
     * Main-thread handler that drives the countdown, the recording timer and the lyric highlight
     * through MSG_COUNTDOWN, MSG_TIMER and MSG_TRANSCRIPT. It reads and writes fragment fields
     * directly through a weak reference.
     */
    private static class ReciteHandler extends android.os.Handler {
        // 持有外部类的弱引用
        private WeakReference<ChildReciteMainFragment> fragmentRef;
        public ReciteHandler(ChildReciteMainFragment fragment) {
            this.fragmentRef = new WeakReference<ChildReciteMainFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            // Messages still queued after the fragment has been collected are dropped here.
            ChildReciteMainFragment fragment = getFragment();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case ChildReciteMainFragment.MSG_COUNTDOWN:
                    handleCountdownMessage(fragment, msg);
                    break;

                case ChildReciteMainFragment.MSG_TIMER:
                    // startRecording sends the first tick with no delay, so elapsedTime already
                    // reads 1000 as recording begins and rises by 1000 each second after that.
                    fragment.elapsedTime += 1000;

                    // Auto-stop limit. With a sourceText of 7 characters, totalLyricTime is 3500,
                    // so conversion starts once elapsedTime reaches 7000, on the seventh tick.
                    if (fragment.elapsedTime >= fragment.totalLyricTime * 2) {
                        fragment.startConversion(true);
                        removeMessages(ChildReciteMainFragment.MSG_TIMER);
                    } else {
                        // Float division followed by a cast to long truncates to whole seconds;
                        // for example, 4000 ms gives 4.
                        String formattedTime = DateUtils2.formatDuration(fragment.getContext(), (long) (fragment.elapsedTime / 1000F));
                        fragment.statusView.setText("录音中：" + formattedTime);

                        // Pending ticks are cleared first, and a new one is queued only while
                        // still recording. Leaving STATE_RECORDING therefore ends the chain after
                        // the current tick.
                        removeMessages(ChildReciteMainFragment.MSG_TIMER);
                        if (fragment.state == STATE_RECORDING) {
                            removeMessages(ChildReciteMainFragment.MSG_TIMER);
                            sendEmptyMessageDelayed(ChildReciteMainFragment.MSG_TIMER, 1000);
                        }
                    }
                    break;

                case ChildReciteMainFragment.MSG_TRANSCRIPT:
                    // lyricProgress grows by the delay that came before this step.
                    fragment.lyricProgress += fragment.segmentDuration;
                    if (fragment.lyricAdapter != null) {
                        // The selection is set before the index advances, so the line at
                        // currentLineIndex is highlighted and its length decides how long it
                        // stays.
                        fragment.lyricAdapter.setSelectedIndex(fragment.currentLineIndex);
                        // Out-of-range indices, such as -1 on the first step after a reset or the
                        // count on the last step, keep the previous segmentDuration.
                        if (fragment.currentLineIndex >= 0 && fragment.currentLineIndex < fragment.lyricAdapter.getCount()) {
                            // Adapter items are cast to String; parseLyric fills the adapter with
                            // String lines.
                            String currentWord = (String) fragment.lyricAdapter.getDatas().get(fragment.currentLineIndex);
                            // 按字数计算当前行的停留时间，字数*500
                            fragment.segmentDuration = currentWord.length() * 500;
                        }
                        fragment.lyricAdapter.notifyDataSetChanged();
                    }
                    fragment.currentLineIndex++;
                    // Each step scrolls a fixed 40 dp, regardless of the actual row height.
                    fragment.lyricList.smoothScrollBy(0, DisplayUtils.dip2px(40.0F));

                    // Clearing pending MSG_TRANSCRIPT messages keeps a single chain.
                    // startRecording and the STATE_RECORDING branch of updateUiByState each send
                    // one immediately, and the first to run removes the other.
                    removeMessages(ChildReciteMainFragment.MSG_TRANSCRIPT);
                    // Scheduling continues while the index is at most the count, so one extra step
                    // runs past the last line. For example, with 3 lines the chain stops after the
                    // step that moves the index to 4.
                    if (fragment.lyricAdapter != null
                            && fragment.currentLineIndex <= fragment.lyricAdapter.getCount()) {
                        sendEmptyMessageDelayed(ChildReciteMainFragment.MSG_TRANSCRIPT, fragment.segmentDuration);
                    }
                    break;
            }
        }

        /**
         * 安全获取出Fragment
         */
        private ChildReciteMainFragment getFragment() {
            return fragmentRef.get();
        }

        /**
         * 处理倒计时消息
         */
        private void handleCountdownMessage(ChildReciteMainFragment fragment, Message msg) {
            // arg1 carries the seconds still to show; each call queues the next message with one
            // less.
            int countdown = msg.arg1;
            fragment.startCountdown(countdown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc, container, false);
    }

    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before setStatus(true) below, so onFragmentPause can put the original value back.
        songImageLoaded = ActivityStatusUtil.getStatus();
        PlaybackServiceUtil.addPlayStateListener(mainPlayerListener);
        Bundle arguments = getArguments();
        // The song comes only from the "kgSong" argument, and the rest of setup, starting with
        // fetchLyric in initViews, needs it to be non-null.
        song = (KGSong) arguments.getParcelable("kgSong");
        CompatUtils.check(song);
        loadSongAvatar(song);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20077)
                .addParam("svar1", song == null ? "" : song.getSongName())
                .addParam("ivar1", song == null ? "" : String.valueOf(song.getMixId())));
        // Pausing here happens once, on entry; resumeAfterVoice covers only the pause made when a
        // preview starts.
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        }
        initViews();

        DisplayUtils.applyStatusBarPadding(findViewById(R.id.f3w), getContext(), 0);
        ActivityStatusUtil.setStatus(getActivity(), true);
        // showLyricResult(true) posts through uiHandler, so it relies on the lyric callback
        // arriving after this assignment.
        uiHandler = new ReciteHandler(this);

        // Registering enables the three onEventMainThread handlers: avatar URL, recognition result
        // and recite deletion.
        EventBus.getDefault().register(this);
        // state is still STATE_IDLE here, so this runs the idle reset: it hides the bottom bar and
        // record buttons and sets the selection index to -1.
        updateUiByState();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        ActivityStatusUtil.setStatus(getActivity(), true);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // A preview that is still playing is stopped when the page is paused.
        ActivityStatusUtil.setStatus(getActivity(), songImageLoaded);
        if (state == STATE_PLAYING) {
            stopPlayback();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners are detached before the recognizer is stopped and released. Removing all
        // callbacks and messages also drops the delayed release posted by startConversion and any
        // pending countdown, timer or highlight step.
        PlaybackServiceUtil.removePlayStateListener(mainPlayerListener);
        mainPlayerListener = null;
        PlaybackServiceUtil.setKGSecondPlayerListener((PlaybackCallback) null);
        VoiceHelperManager.getInstance().stop();
        VoiceHelperManager.getInstance().setListener((VoiceHelperListener) null);
        VoiceHelperManager.getInstance().releaseRecorder();
        VoiceHelperManager.getInstance().releaseEngine();
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化 UI 控件
     */
    private void initViews() {
        backButton = (KGTransImageButton) findViewById(R.id.f3x);
        songNameView = (KGMarqueeTextView3) findViewById(R.id.f3z);

        mainActionButton = (KGTransButton) findViewById(R.id.f3m);
        mainActionButton.setBackgroundResource(R.drawable.d00);

        recordButtonsLeft = findViewById(R.id.f3q);
        recordButtonsRight = findViewById(R.id.f3s);
        timerView = (TextView) findViewById(R.id.f3u);
        playbackPanel = findViewById(R.id.f3p);

        ((ImageView) findViewById(R.id.f3t)).setColorFilter(getResources().getColor(R.color.cj));
        ((ImageView) findViewById(R.id.f3r)).setColorFilter(getResources().getColor(R.color.cj));

        countdownView = (TextView) findViewById(R.id.f3v);
        BackgroundDrawableBuilder.create().setCornerRadius(90).setColor(getResources().getColor(R.color.as)).applyTo(countdownView);
        countdownView.setShadowLayer(DisplayUtils.dip2px(5.0F), 0, DisplayUtils.dip2px(1.0F), Color.parseColor("#2E000000"));
        countdownView.setTypeface(FontManager.getInstance().getTypeface());
        bottomBar = findViewById(R.id.f3l);
        statusView = (TextView) findViewById(R.id.f3o);
        BackgroundDrawableBuilder.create().setGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, SkinManager.getInstance().getColorWithAlpha(SkinColorType.TITLE, 0.8f)}).applyTo(findViewById(R.id.f3k));
        lyricList = (KGRecyclerView) findViewById(R.id.f3i);
        // A search that fails at once (no network) shows its note here before fetchLyric returns.
        emptyLyricView = (TextView) findViewById(R.id.f3j);
        // fetchLyric starts before the click listeners are set. The main button depends on its
        // result only through lyricReady, which checkPermissionAndRecord requires.
        fetchLyric();
        updateSongInfo();

        backButton.setOnClickListener(this);
        mainActionButton.setOnClickListener(this);
        recordButtonsLeft.setOnClickListener(this);
        recordButtonsRight.setOnClickListener(this);
        pulseView = findViewById(R.id.f3n);
        // Blink used on pulseView while recording. It fades from full to zero opacity over one
        // second and reverses without end until STATE_STOPPED calls clearAnimation.
        blinkAnimation = new AlphaAnimation(1f, 0.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        BackgroundDrawableBuilder.create().setCornerRadius(10).setColor(Color.RED).applyTo(pulseView);
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }


    /**
     * Stores the URL on the song so submitScore can pass it to the result page as imgurl. It then
     * loads the cover at size 400 and paints the gradient over it.
     */
    private void loadSongImage(String url) {
        if (song != null) {
            song.setImgUrl(url);
        }
        BitmapCropUtils.loadImage((ImageView) findViewById(R.id.f3g), NumberFormatUtils.getSizedImageUrl(url, 400), R.drawable.aly);
        BackgroundDrawableBuilder.create().setGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getResources().getColor(R.color.a1u), getResources().getColor(R.color.d2)}).applyTo(findViewById(R.id.f3h));

    }

    @Override
    public boolean responseWebPlayingBar() {
        return false;
    }


    /**
     * 获取歌词
     */
    private void fetchLyric() {
        // Every reportState call in the callbacks below closes the trace "110185" opened here,
        // with either success or an error code.
        ApmReporter2.getInstance().startTrace("110185");
        LyricUtils.searchAndDownload(getContext(), song.getDisplayName(), song.getSongName(), song.getHashValue(), song.getMixId(), new LyricUtils.LyricCallback() {

                    @Override
                    public void onSuccess(String lyricText) {
                        // Three outcomes: text that cannot be parsed (null result, code 2001), a
                        // parse error (the result's own code, after deleting the file named by
                        // lyricText), and success, which stores lyricData for parseLyric.
                        LyricResult result = LyricManager.getInstance().loadLyric(lyricText);
                        if (result == null) {
                            showLyricResult(false);
                            ToastlessStats.reportState("110185", false, new ApmError("E5",
                                    "2001", 2));
                            return;
                        }
                        if (!result.hasError) {
                            lyricData = result.lyricData;
                            ToastlessStats.reportState("110185", true, null);
                            showLyricResult(true);
                        } else {
                            // 失败
                            FileHelper.deleteFile(lyricText);
                            ToastlessStats.reportState("110185", false, new ApmError("E5",
                                    result.errorCode, 3));
                            showLyricResult(false);
                        }

                    }

                    @Override
                    public void onError(int error) {
                        // Search or download failures report the numeric error under category E2
                        // and show the empty-lyric note.
                        ToastlessStats.reportState("110185", false, new ApmError("E2",
                                String.valueOf(error), 1));
                        showLyricResult(false);
                    }
                }
        );

    }

    /**
     * Success sets lyricReady at once but builds the list 200 ms later on uiHandler. Failure shows
     * the note and a toast and leaves lyricReady false, so the main button cannot start a
     * recording.
     */
    private void showLyricResult(boolean success) {
        if (success) {
            lyricReady = true;
            emptyLyricView.setVisibility(View.GONE);
            // parseLyric sizes the header and footer from lyricList.getHeight(), which is 0 until
            // the list has been laid out.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lyricData != null) {
                        logDebug("lyricData" + lyricData.toString());
                        String[][] lyrics = lyricData.getWords();
                        logDebug("lyrics:" + lyrics);
                        parseLyric();
                    }
                }
            }, 200);
        } else {
            emptyLyricView.setVisibility(View.VISIBLE);
            emptyLyricView.setText("暂无歌词");
            showTextToast("该歌曲暂不支持朗读");
        }
    }

    /**
     * 用于Avatar加载
     */
    public void onEventMainThread(AvatarEvent event) {
        // Events with an empty URL are ignored; any other URL replaces the cover, whichever
        // request produced it.
        if (event != null && !TextUtils.isEmpty(event.getUrl())) {
            if (KGLog.DEBUG) {
                KGLog.log("SmallAvatarDisplayEvent:" + GsonUtils2.toJson(event));
            }
            String url = event.getUrl();
            loadSongImage(url);
        }
    }

    public void onEventMainThread(RecognizeResultEvent event) {
        logDebug(GsonUtils2.toJson(event));
        // Results are acted on only while recording; results that arrive during conversion or
        // preview are ignored.
        if (state == STATE_RECORDING) {
            // An empty result discards the take: it is reported as 2001 and the page returns to
            // idle without converting.
            if (TextUtils.isEmpty(event.text)) {
                ToastlessStats.reportState("110187", false, new ApmError("E1",
                        "2001", 1));
                showTextToast("很抱歉，识别到的内容为空，\n请重新朗读");

                state = STATE_IDLE;
                updateUiByState();
            } else if (event.interrupted) {
                ToastlessStats.reportState("110187", false, new ApmError("E1",
                        "2002", 2));
                showTextToast("很抱歉，语音识别中断了，\n您可以重新朗读或提交当前内容");
                startConversion(false);
            }
            // Each result received while recording replaces recognizedText, with digits rewritten
            // by replaceDigit2Chinese. parseLyric applies the same rewriting to sourceText, so
            // both texts sent to calculateRecite get the same treatment.
            recognizedText = KGChildUtil.replaceDigit2Chinese(event.text);
        }
    }

    public void onEventMainThread(ReciteDeletedEvent event) {
        // A deleted recite sends the page back to idle, clearing recognizedText and the lyric
        // highlight.
        state = STATE_IDLE;
        updateUiByState();
    }

    private void updateSongInfo() {
        if (song != null) {
            songNameView.setText(song.getSongName());
            // The working MP3 path depends only on the MD5 of the song name, so each new take
            // writes the same file until conversion renames it.
            mp3Path = PlayerConfig.getInstance().getRootPath() + "/record/" + Md5Utils.md5(song.getSongName()) + ".mp3";
            String formattedTime = DateUtils2.formatDuration(getContext(), (long) (elapsedTime / 1000F));
            statusView.setText("录音中：" + formattedTime);
        }
    }


    /**
     * Lays out the controls for the current state, and for idle, recording and stopped it also
     * starts or stops the related handler chains. Callers set state first and then call this.
     * STATE_PLAYING has no branch, so a preview keeps the stopped layout.
     */
    private void updateUiByState() {
        switch (state) {
            case STATE_IDLE:
                // 初始状态
                mainActionButton.setText("开始朗读");
                mainActionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mainActionButton.setPadding(0, 0, 0, 0);

                bottomBar.setVisibility(View.GONE);
                recordButtonsLeft.setVisibility(View.GONE);
                recordButtonsRight.setVisibility(View.GONE);
                //重置状态
                recognizedText = "";
                // Idle resets elapsedTime, recognizedText, the index and the delay, so the next
                // take starts from the first line after one 100 ms step.
                elapsedTime = 0;
                lyricProgress = startTime;
                currentLineIndex = -1;
                segmentDuration = 100;
                //取消选中
                if (lyricAdapter != null) {
                    lyricAdapter.setSelectedIndex(currentLineIndex);
                    lyricAdapter.notifyDataSetChanged();
                }
                //滚动到顶部
                lyricList.smoothScrollBy(0, Integer.MIN_VALUE);
                //停止歌词推进
                uiHandler.removeMessages(MSG_TRANSCRIPT);
                break;

            // Countdown changes only the main button and the record buttons; handleClick ignores
            // taps on the main button in this state.
            case STATE_COUNTDOWN:
                // 倒计时
                mainActionButton.setText("倒计时");
                mainActionButton.setPadding(0, 0, 0, 0);
                recordButtonsLeft.setVisibility(View.GONE);
                recordButtonsRight.setVisibility(View.GONE);
                break;

            // Recording shows the bottom bar and the blinking red dot and starts a highlight
            // chain. startRecording also sends one, and the handler keeps only one chain.
            case STATE_RECORDING:
                // 录音中
                mainActionButton.setText("结束");
                mainActionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i, 0, 0, 0);
                mainActionButton.setPadding(DisplayUtils.dip2px(30.0F), 0, DisplayUtils.dip2px(30.0F), 0);
                bottomBar.setVisibility(View.VISIBLE);
                recordButtonsLeft.setVisibility(View.GONE);
                recordButtonsRight.setVisibility(View.GONE);
                // 闪烁动画
                pulseView.startAnimation(blinkAnimation);

                playbackPanel.setVisibility(View.VISIBLE);
                uiHandler.obtainMessage(MSG_TRANSCRIPT).sendToTarget();
                break;

            // Stopped halts the timer and the highlight chain and shows the recorded time, for
            // example 12000 ms as 12 seconds. It also reveals the re-record and preview buttons.
            case STATE_STOPPED:
                // 录音结束
                mainActionButton.setText("去评分");
                mainActionButton.setPadding(0, 0, 0, 0);
                uiHandler.removeMessages(MSG_TIMER);
                String formattedTime = DateUtils2.formatDuration(getContext(), (long) (elapsedTime / 1000F));
                statusView.setText("已录制 " + formattedTime);

                mainActionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                recordButtonsLeft.setVisibility(View.VISIBLE);
                recordButtonsRight.setVisibility(View.VISIBLE);
                // 停止闪烁动画
                pulseView.clearAnimation();
                playbackPanel.setVisibility(View.GONE);
                uiHandler.removeMessages(MSG_TRANSCRIPT);
                break;

        }
    }

    /**
     * 倒计时逻辑
     */
    private void startCountdown(int countdownSeconds) {
        // Zero starts recording only while still counting down. Any other value shows the number
        // on the badge and queues the next second. For example, 3 shows "3", then 2 and 1, and the
        // 0 message starts recording, three seconds in all.
        if (countdownSeconds <= 0 && state == STATE_COUNTDOWN) {
            countdownView.setVisibility(View.GONE);
            countdownView.clearAnimation();
            startRecording();
        } else {
            // Setting the state on every second keeps the main button in its countdown look.
            state = STATE_COUNTDOWN;
            updateUiByState();
            // 使用BounceInterpolator实现弹动效果
            android.view.animation.ScaleAnimation animation = new android.view.animation.ScaleAnimation(
                    0.1F, 1.0F, 0.1F, 1.0F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(1000);
            animation.setInterpolator(new android.view.animation.BounceInterpolator());
            countdownView.setAnimation(animation);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.startAnimation(animation);

            countdownView.setText(String.valueOf(countdownSeconds));
            android.os.Message countdownMsg = uiHandler.obtainMessage(MSG_COUNTDOWN, countdownSeconds - 1, 0);
            uiHandler.sendMessageDelayed(countdownMsg, 1000);
        }
    }

    /**
     * 开始录音逻辑
     */
    private void startRecording() {
        // Recording needs a live activity. If the countdown ends while the activity is finishing,
        // nothing happens and state stays at countdown.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ApmReporter2.getInstance().startTrace("110187");

        // Recognizer parameters: mono PCM at 16K, matching the 16000 Hz, one-channel input the
        // converter reads.
        VoiceMeta meta = new VoiceMeta();
        meta.setChannel(1);
        meta.setCompress("PCM");
        meta.setSampleRate("16K");
        // updateSongInfo recomputes mp3Path, and any old file at that path is deleted so the
        // conversion writes a fresh one.
        updateSongInfo();
        if (FileHelper.exists(mp3Path)) {
            FileHelper.deleteFile(mp3Path);
        }
        VoiceHelperManager.getInstance().startRecognize(meta, 0, false, null);
        state = STATE_RECORDING;
        updateUiByState();
        uiHandler.obtainMessage(MSG_TRANSCRIPT).sendToTarget();

        //启动计时器
        uiHandler.obtainMessage(MSG_TIMER).sendToTarget();
    }

    /**
     * pcm转mp3逻辑
     */
    private void startConversion(final boolean showResult) {
        // Both the timer limit and the end button can call this; the converting flag makes a
        // second call return until the converter reports.
        if (converting) {
            return;
        }
        converting = true;
        // The timer stops now, so elapsedTime keeps the recorded length shown in the stopped state
        // and used for preview.
        uiHandler.removeMessages(MSG_TIMER);
        // The recognizer is stopped and detached before converting. Recorder and engine are
        // released only 2 s later through uiHandler; onDestroy clears the handler and releases
        // them directly.
        VoiceHelperManager.getInstance().stop();
        VoiceHelperManager.getInstance().setListener((VoiceHelperListener) null);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VoiceHelperManager.getInstance().releaseRecorder();
                VoiceHelperManager.getInstance().releaseEngine();
            }
        }, 2000);
        // The converter instance is reused. Setting the listener on each call replaces the
        // previous one, so the showResult of the latest call applies.
        if (converter == null) {
            converter = AudioConvertByFFMpeg.create();
        }
        converter.setOnConvertListener(new AudioConvertByFFMpeg.OnConvertListener() {
            @Override
            public void onMessage(WeakReference<AudioConvertByFFMpeg> self, final int status, final int convertMessage, final int total, final String outputFile) {

                // Converter callbacks are moved to the UI thread before they touch state and
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 is success and 1 is failure; only these two are handled here.
                        if (status == 0) {
                            converting = false;
                            logDebug("转换成功" + outputFile);
                            state = STATE_STOPPED;
                            // The MP3 is renamed to the song name plus a time tag, so separate
                            // takes keep separate files. If the rename fails, mp3Path keeps the
                            // MD5-based name.
                            String path = PlayerConfig.getInstance().getRootPath() + "/record/" + song.getSongName() + "_" + DisplayUtils.getTimeTag() + ".mp3";
                            if (FileHelper.renameFile(mp3Path, path)) {
                                mp3Path = path;
                            }
                            updateUiByState();
                            if (showResult) {
                                // With showResult, the 110187 trace is closed here: as success
                                // only when recognition produced text, otherwise with code 2003.
                                boolean success = !TextUtils.isEmpty(recognizedText);
                                ToastlessStats.reportState("110187", success,
                                        success ? null : new ApmError("E5", "2003", 3));
                            }
                        } else if (status == 1) {
                            // Failure resets to idle before showing the dialog, so choosing to
                            // re-record goes through the network, lyric and permission checks
                            // again.
                            converting = false;
                            state = STATE_IDLE;
                            updateUiByState();

                            new ChildCommonDialog(getContext()).setTitleText("文件转换失败")
                                    .setMessageText("您可以尝试重新转换或者重新录制")
                                    .setPositiveButton("重录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkPermissionAndRecord();
                                        }
                                    }).setNegativeButton("重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Retry reruns the conversion on the background
                                            // executor with the same listener and paths.
                                            BackgroundExecutor.getInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    converter.startConvertPcmToMp3(RECITE_FILE_PATH, 16000, 1, mp3Path, 44100, 0);
                                                }
                                            });
                                        }
                                    }).applyDimFromAnnotation();

                            // Error code 2004 carries the converter's message and total values.
                            if (showResult) {
                                ToastlessStats.reportState("110187", false, new ApmError("E5",
                                        "2004:" + convertMessage + "/" + total, 4));
                            }
                        }
                    }
                });
            }
        });

        // Encoding runs off the UI thread, and its results come back only through the listener
        // above.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                converter.startConvertPcmToMp3(RECITE_FILE_PATH, 16000, 1, mp3Path, 44100, 0);
            }
        });
    }
        /**
         * Sends sourceText, the recognized text, the MD5 of the MP3 and the song id for scoring.
         * On a complete answer it replaces this page with ChildReciteResultFragment.
         */
        private void submitScore() {
        if (TextUtils.isEmpty(recognizedText)) {
            showTextToast("很抱歉，识别到的内容为空，\n请重新朗读");
            return;
        }
        // Without a network, it shows the bx5 string toast and sends nothing.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showToast(R.string.bx5);
            return;
        }
        // Touching outside cannot dismiss the loading dialog; only the result paths below close
        // it.
        final ChildAnimLoadingDialog loadingDialog = new ChildAnimLoadingDialog(getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // recognizedText is copied to a final local for the callback. The MD5 is read from the
        // file mp3Path names now, after any rename done by conversion.
        final String userText = recognizedText;
        String md5 = Md5Utils.fileMd5(new File(mp3Path));
        // The request is subscribed on the io scheduler, and its results are delivered on the main
        // thread.
        ChildApi.calculateRecite(sourceText, userText, md5, String.valueOf(song.getMixId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    public void handleScore(final ReciteScoreResponse response) {

                        loadingDialog.setDownloadFinished(true);

                        // Only status 1 with isComplete counts as a score; anything else,
                        // including a null response, shows the retry toast.
                        if (response != null && response.getStatus() == 1 && response.isComplete()) {
                            // Navigation happens in the dismiss listener, so the result page opens
                            // only once the loading dialog closes. The bundle carries both texts,
                            // elapsedTime as the duration, the cover URL, the name, the hash and
                            // mp3Path.
                            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Bundle bundle = new Bundle();
                                    response.getData().setSourceText(sourceText);
                                    response.getData().setUserText(userText);
                                    bundle.putSerializable("reciteScore", response.getData());
                                    bundle.putString("mixsongid", String.valueOf(song.getMixId()));
                                    bundle.putInt("duration", elapsedTime);
                                    bundle.putString("imgurl", song.getImgUrl());
                                    bundle.putString("songname", song.getSongName());
                                    bundle.putString("hash", song.getHashValue());
                                    bundle.putString("mp3Path", mp3Path);

                                    replaceFragment(ChildReciteResultFragment.class, bundle);
                                }
                            });
                        } else {
                            showTextToast("提交评分失败，请重试");
                            loadingDialog.dismiss();
                            loadingDialog.setDownloadFinished(true);
                        }
                    }

                    @Override
                    public void call(Object t) {
                        handleScore((ReciteScoreResponse) t);
                    }
                }, new Action1<Throwable>() {
                    // Any error delivered here, such as a timeout or a network failure, ends the
                    // same way: a toast and a dismissed dialog.
                    public void handleError(Throwable t) {
                        showTextToast("评分超时，请检查网络环境");
                        loadingDialog.dismiss();
                        loadingDialog.setDownloadFinished(true);
                    }

                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * 二次播放录制的文件
     *
     * @param path 文件路径
     */

    private void playRecordedFile(String path) {
        // An empty path shows a toast through the application context instead of starting the
        // player.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(KGCommonApplication.getContext(), "请先完成录音~");
            return;
        }
        try {
            // The preview listener is attached before the source is set and the player started.
            // Exceptions are only logged, and togglePlayback still sets STATE_PLAYING afterwards.
            PlaybackServiceUtil.setKGSecondPlayerListener(this.secondPlayerListener);
            PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(path);
            PlaybackServiceUtil.startKGSecondPlayer();
        } catch (Exception e) {
            KGLog.logException(e);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // onFinish is called directly to reset the timer text, set STATE_STOPPED and resume main
        // playback; cancel then stops further ticks.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        PlaybackServiceUtil.stopKGSecondPlayer();
        // State ends as stopped even when no preview was running, for example when called before
        // re-recording or scoring.
        state = STATE_STOPPED;
    }

    /**
     * 切换试听播放/停止
     */
    private void togglePlayback() {
        logDebug("tryPlayVoice:  mState" + state);
        // Only the stopped and playing states toggle; in other states the preview button does
        // nothing.
        if (state == STATE_PLAYING) {
            stopPlayback();
            state = STATE_STOPPED;
        } else if (state == STATE_STOPPED) {
            playRecordedFile(mp3Path);
            state = STATE_PLAYING;
        }
    }

    /**
     * 退出/重新录制确认弹窗，type为1时是退出
     */
    private ChildCommonDialog buildExitDialog(final int type) {
        // The dialog is built once and reused. Title, message, negative, positive and cancel
        // listeners are rebound on every call.
        if (exitDialog == null) {
            exitDialog = new ChildCommonDialog(getContext());
        }
        // Cancel in the re-record prompt is reported with svar2 "弹窗"; in the exit prompt nothing
        // is reported.
        exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type != 1) {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20082)
                            .addParam("svar1", song == null ? "" : song.getSongName())
                            .addParam("ivar1", song == null ? "" : String.valueOf(song.getMixId()))
                            .addParam("svar2", "弹窗")
                            .addParam("svar3", "取消"));
                }
            }
        });
        // type 1 picks the exit texts; any other value, such as 2 from the re-record button, picks
        // the re-record texts.
        exitDialog.setTitleText(type == 1 ? "确定退出朗读?" : "是否重新录制?");
        exitDialog.setMessageText(type == 1 ? "返回后，当前录音将被取消" : "重新录制后，当前录音将被替换");
        exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming exit calls finish, even mid-recording. Confirming re-record returns
                // to idle and does not start a new countdown.
                if (type == 1) {
                    finish();
                } else {
                    state = STATE_IDLE;
                    updateUiByState();
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20082)
                            .addParam("svar1", song == null ? "" : song.getSongName())
                            .addParam("ivar1", song == null ? "" : String.valueOf(song.getMixId()))
                            .addParam("svar2", "弹窗")
                            .addParam("svar3", "确认"));
                }
            }
        });
        // A dismissal from outside the dialog is reported with svar2 "外部", again only for the
        // re-record prompt.
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (type != 1) {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20082)
                            .addParam("svar1", song == null ? "" : song.getSongName())
                            .addParam("ivar1", song == null ? "" : String.valueOf(song.getMixId()))
                            .addParam("svar2", "外部")
                            .addParam("svar3", "取消"));
                }
            }
        });
        return exitDialog;
    }

    @Override
    public int getPageDurationBITypeId() {
        return 20278;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back outside idle asks for confirmation and consumes the key; in idle it falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state != STATE_IDLE) {
                buildExitDialog(1).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查权限并开始倒计时录音
     */
    private void checkPermissionAndRecord() {
        // Starting needs a network and a parsed lyric; without a lyric the call returns with no
        // message.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showToast(R.string.bx5);
            return;
        }
        if (!lyricReady) return;
        // Microphone permission is requested first, and storage permission only after the
        // microphone is granted. The countdown starts from 3 once both are granted.
        KGPermission.with(getActivity()).runtime().permission(Permission.Group.MICROPHONE)
                .rationale(KGCommonRational.newInstance(getActivity(), "android.permission.RECORD_AUDIO",
                        "f261ff3c-5dcc-11ee-8262-7486e229676f"))
                .onGranted(new Action() {
                    public void handleMicGranted(List<String> perms) {
                        KGPermission.with(getActivity()).runtime()
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .rationale(KGCommonRational.newInstance(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "b3138f8e-81ed-4b1c-9b3c-f748d8132d0f"))
                                .onGranted(new Action() {
                                    public void handleStorageGranted(List<String> perms) {
                                        startCountdown(3);
                                    }

                                    @Override
                                    public void onAction(Object t) {
                                        handleStorageGranted((List) t);
                                    }
                                }).start();
                    }

                    @Override
                    public void onAction(Object data) {
                        handleMicGranted((List<String>) data);
                    }
                }).start();
    }

    /**
     * 处理所有点击
     */
    public void handleClick(View v) {
        // View ids: f3x is back, f3m the main action, f3q re-record and f3s preview.
        switch (v.getId()) {
            case R.id.f3x:
                if (state != STATE_IDLE) {
                    buildExitDialog(1).show();
                } else {
                    finish();
                }
                break;
            // The main action follows the state. Idle starts the permission chain, recording ends
            // the take, and stopped or playing stops the preview and submits. Countdown has no
            // case, so taps are ignored.
            case R.id.f3m:
                switch (state) {
                    case STATE_IDLE:
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20078)
                                .addParam("svar1", song == null ? "" : song.getSongName())
                                .addParam("ivar1", song == null ? "" : song.getMixId() + ""));
                        // 空闲状态 -> 申请权限后开始倒计时
                        checkPermissionAndRecord();
                        break;
                    case STATE_RECORDING:
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20079)
                                .addParam("svar1", song.getSongName())
                                .addParam("ivar1", song.getMixId() + "")
                                .addParam("svar2", String.valueOf(elapsedTime)));
                        startConversion(true);
                        break;
                    case STATE_STOPPED:
                    case STATE_PLAYING:
                        stopPlayback();
                        // 已录制或试听中 -> 停止试听，去评分
                        submitScore();
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20083)
                                .addParam("svar1", song.getSongName())
                                .addParam("ivar1", song.getMixId() + "")
                                .addParam("svar2", String.valueOf(elapsedTime)));
                        break;

                }
                break;
            // The dialog is shown before the preview is stopped. stopPlayback sets STATE_STOPPED,
            // which the dialog's confirm then replaces with idle.
            case R.id.f3q:
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20081)
                        .addParam("svar1", song.getSongName())
                        .addParam("ivar1", song.getMixId() + "")
                        .addParam("svar2", String.valueOf(elapsedTime)));
                buildExitDialog(2).show();
                stopPlayback();
                break;
            case R.id.f3s:
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20080)
                        .addParam("svar1", song.getSongName())
                        .addParam("ivar1", song.getMixId() + "")
                        .addParam("svar2", String.valueOf(elapsedTime)));
                togglePlayback();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Errors from click collection are swallowed, so handleClick still runs.
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }


    /**
     * 播放器事件
     */

    private PlaybackCallback mainPlayerListener = new PlaybackCallback() {

        // Main-player listener registered in onActivityCreated; if the main player starts while a
        // preview plays, the preview is stopped.
        @Override
        public void onPlay() throws RemoteException {
            super.onPlay();
            logDebug("mainPlayer onPlay");
            if (state == STATE_PLAYING) {
                stopPlayback();
            }
        }
    };

    /**
     * Preview-player listener. Once the recording is prepared, it pauses the main player and
     * starts a countdown for the recorded length on the UI thread.
     */
    private PlaybackCallback secondPlayerListener = new PlaybackCallback() {
        @Override
        public void onPrepared() throws RemoteException {
            super.onPrepared();
            // The pause is remembered so the preview's onFinish resumes the main player once.
            if (PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.pause();
                resumeAfterVoice = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The countdown lasts elapsedTime, the length counted while recording, not the
                    // file's own duration, and ticks each second. For example, 8000 shows about 8,
                    // 7 and so on seconds left, then "试听" at the end.
                    countDownTimer = new CountDownTimer(elapsedTime, 1000) {
                        @Override
                        public void onTick(final long millisUntilFinished) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (timerView != null) {
                                        String formatted = DateUtils2.formatDuration(getContext(), (long) (millisUntilFinished / 1000f));
                                        timerView.setText(formatted);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFinish() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (timerView != null) {
                                        timerView.setText("试听");
                                    }
                                    // Reaching the end sets STATE_STOPPED without calling
                                    // updateUiByState; the stopped layout is still on screen.
                                    state = STATE_STOPPED;
                                    if (resumeAfterVoice) {
                                        PlaybackServiceUtil.play();
                                        resumeAfterVoice = false;
                                    }
                                }
                            });
                        }
                    };
                    countDownTimer.start();
                    logDebug("playVoice");
                }
            });

        }

        @Override
        public void onPause() throws RemoteException {
            super.onPause();
            logDebug("onPause");
        }

        @Override
        public void onCompletion() throws RemoteException {
            super.onCompletion();
            logDebug("onCompletion");
        }

        @Override
        public void onError(int i, int i1) throws RemoteException {
            super.onError(i, i1);
            logDebug("onError");
        }
    };

    /**
     * Logs under a fixed tag, and only when KGLog.DEBUG is on.
     */
    private void logDebug(String message) {
        if (KGLog.DEBUG) {
            KGLog.debug("yyt_recite_main", message);
        }
    }

    /**
     * Turns the lyric's word arrays into display lines, fills the list, and derives sourceText and
     * totalLyricTime from those lines. If the words are null, nothing changes.
     */
    private void parseLyric() {
        String[][] lyrics = lyricData.getWords();
        if (lyrics != null) {
            // displayedLines keeps the lines as shown, and trimmedLines holds the same lines
            // without spaces for the prefix check.
            List<String> displayedLines = new ArrayList<>();
            List<String> trimmedLines = new ArrayList<>();
            // 倒序遍历去重，重复的行保留靠后的一句
            for (int i = lyrics.length - 1; i >= 0; i--) {
                // Each line is its words joined with no separator.
                StringBuilder lineBuilder = new StringBuilder();
                for (int j = 0; j < lyrics[i].length; j++) {
                    lineBuilder.append(lyrics[i][j]);
                }
                String currentLine = lineBuilder.toString();
                // Lines that contain a full-width colon or a hyphen are skipped.
                boolean containsColon = currentLine.contains("：");
                boolean containsHyphen = currentLine.contains("-");
                // Walking backward, a line is dropped when a later line equals it or, without
                // spaces, starts with it. For example, "A B", "AB", "C" keeps "AB" and "C", and
                // "ab" before "abc" is dropped.
                if (!containsColon && !containsHyphen && !displayedLines.contains(currentLine)) {
                    if (!(currentLine.contains("：") || currentLine.contains("-"))) {
                        // Check for duplicates after removing spaces
                        String trimmedLine = currentLine.replace(" ", "");
                        if (!containsLine(trimmedLine, trimmedLines)) {
                            displayedLines.add(currentLine);
                            trimmedLines.add(trimmedLine);
                        }
                    }
                }
            }
            // Reversing restores the lyric's original order.
            List<String> reversedLines = new ArrayList<>();
            for (int i = displayedLines.size() - 1; i >= 0; i--) {
                reversedLines.add(displayedLines.get(i));
            }
            // sourceText is each kept line followed by a newline, so 3 lines of 4 characters each
            // give 15 characters.
            StringBuilder textBuilder = new StringBuilder();
            for (int i = 0; i < reversedLines.size(); i++) {
                textBuilder.append(reversedLines.get(i));
                textBuilder.append("\n");
            }
            lyricList.setLayoutManager(new LinearLayoutManager(getContext()));
            lyricAdapter = new ReciteLyricAdapter(this);
            lyricList.setAdapter(lyricAdapter);
            lyricAdapter.setData(reversedLines);
            // Blank header and footer views leave a third of the list height empty above the first
            // line and below the last.
            View headerView = new View(getContext());
            headerView.setMinimumHeight(lyricList.getHeight() / 3);
            View footerView = new View(getContext());
            footerView.setMinimumHeight(lyricList.getHeight() / 3);
            lyricList.addHeaderView(headerView);
            lyricList.addFooterView(footerView);

            lyricAdapter.notifyDataSetChanged();
            sourceText = textBuilder.toString();
            logDebug("yyt_lyric" + sourceText);
            // Digits become Chinese numerals, the same rewriting applied to recognizedText.
            sourceText = KGChildUtil.replaceDigit2Chinese(sourceText);
            logDebug("yyt_lyric replace" + sourceText);
            // Empty text, for example when every line was filtered out, shows a toast, but
            // lyricReady stays true.
            if (TextUtils.isEmpty(sourceText)) {
                showTextToast("歌词加载失败，请尝试重新进入页面");
            }
            lyricProgress = startTime;
            segmentDuration = 100;
            // 500 ms per character, newlines included; 15 characters give 7500 ms, so recording
            // stops at 15000 ms.
            totalLyricTime = sourceText.length() * 500;
            logDebug("totaltime:" + totalLyricTime);
            // updateSongInfo refreshes mp3Path and the status text.
            updateSongInfo();
        }
    }

    /**
     * Returns true when any stored line begins with target; an empty target matches whenever the
     * list is non-empty.
     */
    private boolean containsLine(String target, List<String> lines) {
        for (String line : lines) {
            // 已有行是否以target开头
            if (line.regionMatches(0, target, 0, target.length())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载专辑图
     */
    private void loadSongAvatar(final KGSong song) {
        // Looks up the cover on the io scheduler. It tries the song's own URL, then an avatar row
        // after inserting the song into the music table, then a singer image URL. When none is
        // found or any step throws, it falls back to AvatarManager.
        rx.Observable.just(song).map(new Func1<KGSong, AvatarEntity>() {
            @Override
            public AvatarEntity call(KGSong song) {
                AvatarEntity avatarEntity;
                if (!TextUtils.isEmpty(song.getImgUrl())) {
                    avatarEntity = new AvatarEntity();
                    avatarEntity.setUrl(song.getImgUrl());
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.debug("getSongImg", "albumid:" + KGMusicDao.getAlbumId(song.getHashValue(), song.getSingerName(), song.getMixId()));
                    }
                    // The song is inserted before the avatar query, and the insert result is only
                    // logged.
                    long re = KGMusicDao.insertMusic(song.toKGMusic());
                    if (KGLog.DEBUG) {
                        KGLog.debug("getSongImg", "insert result:" + re);
                    }
                    avatarEntity = AvatarDao.queryAvatar(song.getSingerName(), song.getHashValue(), song.getMixId());
                }
                return avatarEntity;
            }
        }).map(new Func1<AvatarEntity, String>() {
            @Override
            public String call(AvatarEntity entity) {
                if (KGLog.DEBUG) {
                    KGLog.debug("getSongImg", "AvatarAlbumEntity:" + entity);
                }
                if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
                    return entity.getUrl();
                }

                // With no stored URL, a positive singer id gives a singer image URL; otherwise the
                // empty string is passed on.
                int singerId = SingerIdUtil.getSingerId(song.getHashValue(), 0L, song.getSingerName(), song.getMixId());
                if (singerId > 0) {
                    String singerImg = AvatarUrlBuilder.buildSingerImageUrl(String.valueOf(singerId));
                    if (KGLog.DEBUG) {
                        KGLog.debug("getSongImg", "singerImg:" + singerImg);
                    }
                    return singerImg;
                }

                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void handleUrl(String url) {
                // Throwing on an empty URL sends it to the error action below, so a missing cover
                // and a failed lookup both end in the AvatarManager request.
                if (TextUtils.isEmpty(url)) {
                    throw new IllegalArgumentException("no url");
                }
                if (KGLog.DEBUG) {
                    KGLog.debug("getSongImg", "handle url:" + url);
                }
                loadSongImage(url);
            }

            @Override
            public void call(String t) {
                handleUrl((String) t);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                handleAvatarError((Throwable) e);
            }

            // Requests the avatar with a retry task stamped with the current time. If the URL
            // later comes back as an AvatarEvent, onEventMainThread applies it.
            public void handleAvatarError(Throwable t) {
                AvatarManager.getInstance().requestAvatar(song.getHashValue(), song.getSingerName(), song.getMixId(),
                        new AvatarRetryTask(System.currentTimeMillis()));
            }
        });
    }

}
