/*
 * Records a voice clip of up to three minutes in pause-and-resume segments, then lets the user
 * preview, re-record or publish it. A record-button tap asks for the audio and storage permissions
 * and then posts RECORD_START to RecordHandler, which starts or stops a segment in the playback
 * service depending on the int state field. Service callbacks in recordListener add up each
 * segment's duration and collect its path. Once there is more than one segment they are joined
 * with FFmpeg on a background thread. The preview uses the second player through
 * secondPlayerListener, and publishing passes recordPath and recordedDuration to
 * ChildVoicePublishFragment.
 */
package com.zaltatro.android.child.voicediary;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zaltatro.android.app.sleepcountdown.RoundProgressBar;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.DefaultInfoResponse;
import com.zaltatro.android.child.state.StateEvent;
import com.zaltatro.android.child.state.VoiceDiaryEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.constant.StoragePaths;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.kugouplayer.FFMpegCmdUtil;
import com.zaltatro.common.player.kugouplayer.FileSegment;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.AppFile;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.framework.service.ipc.RecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Title: 声音录制
 * @Description: 声音录制
 */
@PageId(id = 389857764)
public class ChildVoiceRecordFragment extends DelegateFragment implements View.OnClickListener {
    /**
     * restartView, publishView and listenText are shown and hidden together by setControlsVisible,
     * which reveals them once more than 3000 ms has been recorded.
     */
    View restartView;
    View publishView;
    KGTransButton recordButton;
    TextView timeText;
    TextView statusText;
    TextView listenText;
    /**
     * Created in onViewCreated after initViews; it receives the RECORD_START message that the
     * permission chain posts 50 ms after both grants.
     */
    private RecordHandler handler;
    private RoundProgressBar progressBar;

    /**
     * Non-null from the first startRecord until resetRecord, so the back button, the back key and
     * the stop and join callbacks use it to tell whether a recording exists.
     */
    private FileSegment currentSegment; // 当前的录音分段文件
    /**
     * Set to null while several segments are being joined, so preview shows a toast and publish
     * waits until the joined path is set.
     */
    private String recordPath; // 录音文件路径
    private ChildCommonDialog confirmDialog;

    // 0 空闲, 1 录音中, 2 暂停, 3 继续录音中, 4 录满时长, 5 试听中
    private int state = 0;
    /**
     * Every finished segment path in recording order; each join concatenates the whole list again,
     * not the previous joined file.
     */
    private ArrayList<String> segmentPaths = new ArrayList<>();
    private AlphaAnimation blinkAnimation;
    private AnimatorSet buttonAnimator;
    private View recordIndicator;

    /**
     * recordTimer drives the elapsed-time text and the progress bar and stops recording at the
     * cap; playbackTimer only drives the preview countdown label.
     */
    private CountDownTimer recordTimer;
    private CountDownTimer playbackTimer;

    /**
     * Numbers each segment file and each joined file, and is never reset, so no new file reuses an
     * earlier name, even after a reset.
     */
    private int segmentIndex = 0;
    /**
     * Shared by the record and preview buttons, so a tap on either within one second of the last
     * accepted tap on either is ignored.
     */
    private long lastClickTime = 0L;
    /**
     * Set when publish is tapped mid-recording; onRecordStop or the join success callback then
     * re-runs the publish click once recordPath is available.
     */
    private boolean publishPending = false;

    /**
     * Directory that holds all segment and joined files; derived once in initViews.
     */
    private String recordDir = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fx, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews runs first because the play-state callback and the recording flow below use
        // the views it binds.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        handler = new RecordHandler(this);
        PlaybackServiceUtil.setKGSecondPlayerListener(secondPlayerListener);
        // If the main player starts playing while a segment is recording (state 1 or 3), the
        // segment is stopped, and onRecordStop then treats it as an ordinary pause.
        PlaybackServiceUtil.addPlayStateListener(new PlaybackCallback() {
            @Override
            public void onPlay() throws RemoteException {
                super.onPlay();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (state == 1 || state == 3) {
                            stopRecord();
                        }
                    }
                });
            }

            @Override
            public void onPause() throws RemoteException {
                super.onPause();
            }
        });
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20039));

        // Registration for the two onEventMainThread handlers; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Leaving the page while previewing stops the second player, and playbackTimer's onFinish
        // restores the preview label.
        if (state == 5) {
            stopPlayback();
        }
    }

    private void initViews() {
        enableTitleDelegate();
        //初始化delegate
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "声音录制");
        getTitleDelegate().setupTitleBar();
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setTitleMode(0);
        getTitleDelegate().getBackButton().setOnClickListener(new View.OnClickListener() {
            // Any recording since the last reset needs confirmation through dialog mode 1, which
            // discards it before leaving; with nothing recorded the page closes at once.
            public void onBackClick(View v) {
                if (currentSegment != null) {
                    getConfirmDialog(1).show();
                } else {
                    finish();
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }
                onBackClick(v);
            }
        });
        Typeface typeface = FontManager.getInstance().getTypeface();
        //播放按钮
        findViewById(R.id.f3s).setOnClickListener(this);
        //试听
        listenText = (TextView) findViewById(R.id.f8r);
        listenText.setTypeface(typeface);
        listenText.setText("试听");
        listenText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        listenText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.aq), null, null, null);
        listenText.setTextColor(Color.WHITE);
        listenText.setGravity(Gravity.CENTER);
        BackgroundDrawableBuilder.create()
                .setFillColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET))
                .setCornerRadius(15)
                .applyBackground(listenText);
        //重新录制按钮
        restartView = findViewById(R.id.f3q);
        // 发布按钮
        publishView = findViewById(R.id.f8q);
        //圆形录制按钮
        recordButton = (KGTransButton) findViewById(R.id.f3m);
        BackgroundDrawableBuilder.create()
                .setCornerRadius(25)
                .setFillColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET))
                .applyBackground(recordButton);
        // 提示语
        statusText = (TextView) findViewById(R.id.f8n);
        //录制时间
        timeText = (TextView) findViewById(R.id.f8m);
        timeText.setTypeface(typeface);
        recordIndicator = findViewById(R.id.f3n);
        // Fades the red indicator fully out and back every second without end; updateButtons
        // starts it when recording, and stopRecord and resetRecord clear it.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        BackgroundDrawableBuilder.create()
                .setCornerRadius(10)
                .setFillColor(Color.RED)
                .applyBackground(recordIndicator);
        progressBar = (RoundProgressBar) findViewById(R.id.f8l);
        // The max equals MAX_MILLS, so the progress value is simply the total recorded
        // milliseconds.
        progressBar.setMax(3 * 60 * 1000);
        recordButton.setOnClickListener(this);
        publishView.setOnClickListener(this);
        restartView.setOnClickListener(this);
        // Appending a timestamp and cutting at the last slash gives the directory part of
        // VOICE_RECORD_DIR; for example, a constant ending in "/voice/" yields a path ending in
        // "/voice", with no trailing slash.
        String path = StoragePaths.VOICE_RECORD_DIR + System.currentTimeMillis();
        recordDir = path.substring(0, path.lastIndexOf('/'));
        // state is still 0 here, so this shows the idle label and hides the side controls.
        updateButtons();
        loadDefaultInfo(2);
    }

    /**
     * Fetches the default info off the main thread and delivers it on the main thread; the header
     * text changes only when errcode is 0, status is 1 and the data carries a non-empty title, and
     * otherwise the layout's own text stays.
     */
    private void loadDefaultInfo(int template) {
        ChildApi.getDefaultInfo(template).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DefaultInfoResponse>() {
            @Override
            public void call(DefaultInfoResponse defaultInfoResponse) {
                if (defaultInfoResponse == null) {
                    return;
                }
                if (defaultInfoResponse.getErrcode() == 0) {
                    if (defaultInfoResponse.getStatus() == 1 && defaultInfoResponse.getData() != null && !TextUtils.isEmpty(defaultInfoResponse.getData().getTitle())) {
                        // Hides the f8o view and shows the server title in f8p instead.
                        findViewById(R.id.f8o).setVisibility(View.INVISIBLE);
                        TextView textView = (TextView) findViewById(R.id.f8p);
                        textView.setText(defaultInfoResponse.getData().getTitle());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request is only printed; the page keeps working with its layout text.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Built once and reused: publish and restart slide up from 200 px below while they and the
     * preview label fade in over one second.
     */
    public void playEntranceAnimation() {
        if (buttonAnimator == null) {
            buttonAnimator = new AnimatorSet();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(publishView, "TranslationY", new float[]{200, 0});
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(restartView, "TranslationY", new float[]{200, 0});
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(publishView, "alpha", new float[]{0f, 1f});
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(restartView, "alpha", new float[]{0f, 1f});
            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(listenText, "alpha", new float[]{0f, 1f});
            buttonAnimator.playTogether(new Animator[]{objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4, objectAnimator5});
            buttonAnimator.setDuration(1000);
        }
        buttonAnimator.start();
    }

    /**
     * 切换左右两个按钮及试听的显示
     */
    private void setControlsVisible(boolean visible) {
        restartView.setVisibility(visible ? View.VISIBLE : View.GONE);
        publishView.setVisibility(visible ? View.VISIBLE : View.GONE);
        listenText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新按钮状态
     */
    private void updateButtons() {
        // States 4 (full) and 5 (preview) have no case, so the buttons keep whatever they last
        // showed.
        switch (state) {
            case 0:
                recordButton.setText("录制");
                progressBar.setVisibility(View.INVISIBLE);
                recordButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.a5), null, null, null);
                timeText.setText("00 : 00 . 00");
                setControlsVisible(false);
                break;

            case 1:
            case 3:
                recordButton.setText("暂停");
                statusText.setText("录音中");
                recordIndicator.startAnimation(blinkAnimation);
                recordButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.a3), null, null, null);
                // recordedDuration only counts finished segments, so this shows the controls on
                // resume after at least 3 s has already been saved; during the first segment the
                // countdown's onTick shows them instead.
                if (recordedDuration > 3000) {
                    setControlsVisible(true);
                }
                progressBar.setVisibility(View.VISIBLE);
                break;

            case 2:
                recordButton.setText("继续");
                recordButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.a5), null, null, null);
                statusText.setText("暂停中");
                if (recordedDuration > 3000) {
                    setControlsVisible(true);
                }
                break;
        }
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20040));
        // Voice playback is stopped and recordListener installed before the new segment starts, so
        // onRecordStart and onRecordStop reach this fragment.
        PlaybackServiceUtil.stopPlayVoice();
        PlaybackServiceUtil.setKGRecordListener(recordListener);
        // Each start, first or resumed, writes a fresh file; for example, with segmentIndex 2 the
        // file is voicerecordtemp_2.mp3 and the index becomes 3.
        currentSegment = new FileSegment(generateRecordPath(segmentIndex));
        segmentIndex++;
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause(80);
        }
        // The second argument is MAX_MILLS plus one second; it is the countdown in startCountdown
        // that calls stopRecord when the three minutes are reached.
        PlaybackServiceUtil.startKGRecord(currentSegment.path, MAX_MILLS + 1000);
    }

    /**
     * Only asks the service to stop; the duration, path and state change arrive later through
     * onRecordStop.
     */
    private void stopRecord() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordIndicator.clearAnimation();
        PlaybackServiceUtil.stopKGRecord();
    }

    /**
     * Returns everything to idle so the next recording starts from zero: the counters, the paths,
     * the pending publish, the timers, the preview and the service recorder.
     */
    private void resetRecord() {
        state = 0;
        recordedDuration = 0;
        recordPath = null;
        publishPending = false;
        currentSegment = null;
        // The segment files already written are not deleted here; only the list of their paths is
        // cleared.
        segmentPaths.clear();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        restartView.clearAnimation();
        publishView.clearAnimation();
        progressBar.setProgress(0);
        timeText.setText("0 : 00 . 00");
        statusText.setText("每次可录制3分钟");
        recordIndicator.clearAnimation();
        stopPlayback();
        updateButtons();
        // Clears the content-modified flag that onRecordStop set, so the title bar no longer
        // treats the page as having unsaved content.
        getTitleDelegate().setContentModified(false);
        PlaybackServiceUtil.resetKGRecord();
    }

    /**
     * Callbacks from the second player used for preview; each end of playback (completion, pause
     * or error) returns state to 2 so record or preview can be tapped again.
     */
    private PlaybackCallback secondPlayerListener = new PlaybackCallback() {
        @Override
        public void onPrepared() throws RemoteException {
            log("second onPrepared");
            // state becomes 5 once the data source is prepared, before the countdown UI is posted
            // to the main thread.
            state = 5;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenText.setVisibility(View.VISIBLE);
                    if (playbackTimer != null) {
                        playbackTimer.cancel();
                    }
                    // Counts down from the total recorded length in 100 ms steps; for a 65000 ms
                    // clip the label starts at 01:05.00 and the icon is removed until onFinish
                    // puts it back.
                    playbackTimer = new CountDownTimer(recordedDuration, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            listenText.setText(DateUtils2.format(millisUntilFinished, "mm:ss.SS"));
                            listenText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }

                        @Override
                        public void onFinish() {
                            listenText.setText("试听");
                            listenText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.aq), null, null, null);
                        }
                    };
                    playbackTimer.start();
                }
            });
        }

        @Override
        public void onPlay() throws RemoteException {
            super.onPlay();
            log("second onPlay");
        }

        @Override
        public void onCompletion() throws RemoteException {
            log("second onCompletion");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playbackTimer != null) {
                        // onFinish is called by hand because cancel alone does not run it, and
                        // onFinish is what restores the label and the icon.
                        playbackTimer.onFinish();
                        playbackTimer.cancel();
                    }
                    state = 2;
                    listenText.setText("试听");
                    listenText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.aq), null, null, null);
                }
            });
        }

        @Override
        public void onError(int i, int i1) throws RemoteException {
            log("second onError");
            // Only the state is reset; the preview label keeps its last countdown value.
            state = 2;
        }

        @Override
        public void onPause() throws RemoteException {
            super.onPause();
            log("second onPause");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playbackTimer != null) {
                        playbackTimer.onFinish();
                        playbackTimer.cancel();
                    }
                    state = 2;
                    listenText.setText("试听");
                    listenText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.aq), null, null, null);
                }
            });
        }
    };

    // 录制的总时长
    private long recordedDuration = 0L;

    /**
     * Service record callbacks: start sets the recording state and the countdown, stop adds up the
     * duration and merges the segments, and onRecordProgress is handled as a failure.
     */
    private RecordListener recordListener = new RecordListener.Stub() {
        @Override
        public void onRecordStart() throws RemoteException {
            // A zero total means nothing is saved yet, so this is a first start (1); otherwise it
            // is a resume (3). Both states display the same way.
            if (recordedDuration == 0) {
                log("开始录音");
                // 第一次开始录音
                state = 1;
            } else {
                log("继续录音");
                state = 3;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateButtons();
                    startCountdown();
                }
            });
        }

        @Override
        public void onRecordStop(final long pDuration, final String path) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After resetRecord cleared currentSegment, a stop that arrives late is
                    // ignored, so it cannot refill the cleared duration or paths.
                    if (currentSegment == null) {
                        return;
                    }
                    recordPath = path;
                    getTitleDelegate().setContentModified(true);
                    // Durations add up across segments; for example, 170000 ms saved plus a 12000
                    // ms segment gives 182000, which reaches the 180000 cap and sets state 4
                    // instead of 2.
                    recordedDuration += pDuration;
                    if (recordedDuration >= 3 * 60 * 1000) {
                        state = 4;
                        log("录音完成 path:" + path);
                        statusText.setText("录音完成");
                    } else {
                        state = 2;
                        log("录音暂停 path:" + path);
                        statusText.setText("录音暂停");
                    }
                    if (currentSegment != null) {
                        segmentPaths.add(path);
                    }
                    updateButtons();

                    // With a single segment, recordPath already names that segment's file, so
                    // publish and preview can use it directly.
                    if (segmentPaths.size() == 1) {
                        // 第一段先重命名
                        final AppFile currentFile = new AppFile(path);
                        currentFile.renameTo(new AppFile(recordPath));
                    } else if (segmentPaths.size() > 1) {
                        // 拼接多段
                        final String joinedPath = generateRecordPath(segmentIndex++);
                        // Cleared so that the publish check below and playRecording cannot use a
                        // path while the join is still running.
                        recordPath = null;
                        log("recordPath:" + joinedPath);
                        final String[] pathArrays = segmentPaths.toArray(new String[segmentPaths.size()]);
                        final String tempPath = StoragePaths.VOICE_RECORD_DIR + "temp.txt";
                        log("1:" + pathArrays[0] + "===  2:" + pathArrays[1]);
                        // The FFmpeg join runs on BackgroundExecutor, with tempPath passed as the
                        // list file that doConcat uses; all UI updates go back through
                        // runOnUiThread.
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                FFMpegCmdUtil.doConcat(pathArrays, tempPath, joinedPath, new FFMpegCmdUtil.LogListener() {
                                    @Override
                                    public void onReceivedLogMessage(String msg) {
                                        log("concat msg " + msg);
                                    }

                                    @Override
                                    public void onSuccess(int for_what, int extra, String detailInfo) {
                                        log("concat success " + detailInfo);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // If the recording was reset while the join ran, the
                                                // result is dropped and recordPath stays null.
                                                if (currentSegment != null) {
                                                    recordPath = joinedPath;
                                                    if (publishPending) {
                                                        publishPending = false;
                                                        handleClick(publishView);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int if_what, int extra, String detailInfo) {
                                        log("concat error " + detailInfo);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A failed join clears the pending publish so that a
                                                // later publish tap is not re-run by a stale flag;
                                                // recordPath stays null.
                                                publishPending = false;
                                                com.zaltatro.common.utils.ToastUtils.show(getContext(), "录音失败");
                                            }
                                        });
                                    }
                                }, true);
                                // The list file is deleted after doConcat returns, whether it
                                // succeeded or failed.
                                AppFile tempFile = new AppFile(tempPath);
                                if (tempFile.exists()) {
                                    tempFile.deleteFile();
                                }
                            }
                        });
                    }
                    // Publish goes ahead here only for a single segment; with several segments
                    // recordPath is null at this point, and the join success callback re-runs the
                    // publish instead.
                    if (publishPending && recordPath != null) {
                        publishPending = false;
                        handleClick(publishView);
                    }
                }
            });
        }

        @Override
        public void onRecordProgress(int curProgress, int curError) throws RemoteException {
            // Despite the method's name, the code treats this callback as a failure: it resets the
            // whole recording and shows a failure toast.
            log("录音失败， what:" + curProgress + "  extra:" + curError);
            state = 0;
            resetRecord();
            com.zaltatro.common.utils.ToastUtils.show(getContext(), "录音失败");
        }

        @Override
        public void onRecordError(int curProgress, int curError) throws RemoteException {
            // Only logged; no state or UI change.
            log("录音info， what:" + curProgress + "  extra:" + curError);
        }
    };

    /**
     * 播放录音
     */
    private void playRecording(String path) {
        // An empty path occurs before any stop or while a join is running; the state falls back
        // from 5 to 2 so a later tap can try again.
        if (TextUtils.isEmpty(path)) {
            com.zaltatro.common.utils.ToastUtils.show(KGCommonApplication.getContext(), "请先完成录音~");
            state = 2;
            return;
        }
        try {
            // The listener is set again before each play, so callbacks reach this fragment's
            // secondPlayerListener.
            PlaybackServiceUtil.setKGSecondPlayerListener(secondPlayerListener);
            PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(path);
            PlaybackServiceUtil.startKGSecondPlayer();
        } catch (Exception e) {
            DebugLog.logException(e);
            state = 2;
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Runs playbackTimer's onFinish to restore the preview label, then stops the second
        // player, whether or not it was playing.
        if (playbackTimer != null) {
            playbackTimer.onFinish();
            playbackTimer.cancel();
        }
        PlaybackServiceUtil.stopKGSecondPlayer();
    }

    @Override
    public boolean canSlide() {
        return false;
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
     * Any StateEvent throws away a recording in progress or a finished one; an idle page is left
     * alone.
     */
    public void onEventMainThread(StateEvent stateEvent) {
        if (state != 0) {
            resetRecord();
        }
    }

    /**
     * Same reset as above, but the page also closes.
     */
    public void onEventMainThread(VoiceDiaryEvent voiceDiaryEvent) {
        if (state != 0) {
            resetRecord();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the timers and animations first, then the recorder and the second player, then
        // unregisters, so no callback updates views after this.
        super.onDestroy();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
        }
        stopRecord();
        stopPlayback();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For example, seq 4 gives recordDir + "/voicerecordtemp_4.mp3"; the log line leaves out the
     * extension.
     */
    private String generateRecordPath(final int seq) {
        log("generateRecordPath = " + recordDir + "/voicerecordtemp_" + seq);
        return recordDir + "/voicerecordtemp_" + seq + ".mp3";
    }

    private void startCountdown() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        // Runs only for the time left under the cap, and the shown time is MAX_MILLS minus the
        // remaining time, which is the total so far; with 60000 ms saved and 5000 ms into this
        // segment, remaining is 115000 and the display shows 01 : 05.
        recordTimer = new CountDownTimer(MAX_MILLS - recordedDuration, 100) {
            @Override
            public void onTick(final long millisUntilFinished) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeText.setText(DateUtils2.format(MAX_MILLS - millisUntilFinished, "mm : ss . SS"));
                        progressBar.setProgress((int) (MAX_MILLS - millisUntilFinished));
                        // The visibility check makes the entrance animation play once per reveal,
                        // on the first tick past 3 s of total recording.
                        if ((MAX_MILLS - millisUntilFinished) > 3000 && publishView.getVisibility() != View.VISIBLE) {
                            playEntranceAnimation();
                            setControlsVisible(true);
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeText.setText("03 : 00 . 00");
                    }
                });
                // At the cap the segment is stopped; onRecordStop then sees a total of at least
                // 180000 and sets state 4.
                stopRecord();
            }
        };
        recordTimer.start();
    }

    /**
     * Three minutes (180000 ms): the cap on total recording and the progress bar's max.
     */
    private static final long MAX_MILLS = 3 * 60 * 1000;

    /**
     * Static with a weak reference, so a queued RECORD_START does not keep a closed fragment
     * reachable; it does nothing if the fragment is already gone.
     */
    private static class RecordHandler extends Handler {
        private WeakReference<ChildVoiceRecordFragment> fragmentRef;

        public RecordHandler(ChildVoiceRecordFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ChildVoiceRecordFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case RECORD_START:
                    // Drops any other queued RECORD_START so that a burst of grants toggles
                    // recording once.
                    removeMessages(RECORD_START);
                    // Idle or paused starts a new segment, recording stops the current one, and
                    // states 4 and 5 ignore the tap.
                    if (fragment.state == 0 || fragment.state == 2 || fragment.state == -1) {
                        fragment.startRecord();
                    } else if (fragment.state == 1 || fragment.state == 3) {
                        fragment.stopRecord();
                    }
                    break;
            }
        }
    }

    private static final int RECORD_START = 0x01;

    /**
     * Asks for the audio permission and, only after it is granted, the storage permission; each
     * denial shows a message, and only a grant of both posts RECORD_START.
     */
    private void requestPermissions() {
        KGPermission.with(this)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .rationale(KGCommonRational.newInstance(getActivity(), "android.permission.RECORD_AUDIO", "ec5f08d1-5dcc-11ee-93d5-7486e229676f"))
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        KGCommonApplication.showLongMsg("请检查录音权限");
                    }
                }).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        KGPermission.with(ChildVoiceRecordFragment.this)
                                .runtime()
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .rationale(KGCommonRational.newInstance(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "b3138f8e-81ed-4b1c-9b3c-f748d8132d0f"))
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        KGCommonApplication.showLongMsg("请检查存储权限");
                                    }
                                }).onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        if (handler != null) {
                                            handler.sendEmptyMessageDelayed(RECORD_START, 50);
                                        }
                                    }
                                }).start();
                    }
                }).start();
    }

    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.f3m:
                // For example, a tap at elapsed time 5000 ms followed by one at 5600 ms: the
                // second is dropped because the gap is under 1000.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                //开始录制
                requestPermissions();
                break;
            case R.id.f8q:
                //发布
                if (state == 1 || state == 3) {
                    publishPending = true;
                    stopRecord();
                    return;
                }
                if (TextUtils.isEmpty(recordPath)) {
                    com.zaltatro.common.utils.ToastUtils.show(getContext(), "请先完成录音");
                    return;
                }
                // The publish page receives the final file path and the total recorded
                // milliseconds.
                Bundle bundle = new Bundle();
                bundle.putString("key_record_path", recordPath);
                bundle.putLong("key_record_duration", recordedDuration);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20043));
                startFragment(ChildVoicePublishFragment.class, bundle);
                break;
            case R.id.f3q:
                //重新录制
                getConfirmDialog(2).show();
                break;
            case R.id.f3s:
                //点击播放
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20042));
                togglePlayback();
                break;
        }
    }

    /**
     * One dialog is reused; its texts and the positive action are replaced on each call, so the
     * listener always holds the current mode (1 resets and leaves, any other value only resets).
     */
    private ChildCommonDialog getConfirmDialog(final int mode) {
        if (confirmDialog == null) {
            confirmDialog = new ChildCommonDialog(getContext());
            confirmDialog.setNegativeButton("取消", null);
        }
        confirmDialog.setTitleText(mode == 1 ? "取消录音?" : "是否重新录制?");
        confirmDialog.setMessageText(mode == 1 ? "返回后，当前录音将被取消" : "重新录制后，当前录音将被替换");
        confirmDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mode == 1) {
                    resetRecord();
                    finish();
                } else {
                    resetRecord();
                }
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20041));
            }
        });
        return confirmDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    /**
     * 点击播放
     */
    private void togglePlayback() {
        // Tapping during preview stops it. Tapping while recording only stops the current
        // segment; otherwise the joined file is played.
        if (state == 5) {
            stopPlayback();
            state = 2;
        } else {
            // Any active segment is stopped first; if one was recording, the preview waits for a
            // second tap, after onRecordStop has set state 2 and recordPath.
            stopRecord();
            if (state == 1 || state == 3) {
                return;
            }
            // state is set to 5 before the player reports onPrepared, so a quick second tap takes
            // the stop branch above.
            state = 5;
            playRecording(recordPath);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title back button: a recording in
        // progress or saved needs confirmation through dialog mode 1.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentSegment != null) {
            getConfirmDialog(1).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void log(String log) {
        // Messages are written under the child_record tag, and only when debug logging is on.
        if (DebugLog.isDebugEnabled) {
            DebugLog.debug("child_record", log);
        }
    }

}
