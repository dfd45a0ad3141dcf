/*
 * Records a voice clip of up to three minutes in one or more takes, lets the user preview it, and
 * passes the final file to the publish screen. A record-button click passes a one-second debounce
 * and a microphone permission check, then posts message 1 to RecordHandler, which starts or stops
 * recording based on recordState. The record service's callbacks in recordListener are what
 * actually change recordState, the timers and the views. Each stop adds the take's length to
 * recordedDuration and its file to segmentPaths; two or more takes are joined with FFmpeg concat
 * on a worker thread. recordState, recordedDuration, recordPath, segmentPaths and recordIndex are
 * shared by every callback and must be reset together, which resetRecord does.
 */
package com.zaltatro.android.child;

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
import android.widget.TextView;

import com.zaltatro.android.app.sleepcountdown.RoundProgressBar;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.child.api.DefaultInfoResponse;
import com.zaltatro.android.child.state.VoiceDiaryEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageInfo;
import com.zaltatro.common.constant.PathConstants;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.kugouplayer.FFMpegCmdUtil;
import com.zaltatro.common.player.kugouplayer.FileSegment;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.statistics.trace.TraceManager;
import com.zaltatro.common.statistics.trace.task.TraceEvents;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.KGFile;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.RoundBackgroundBuilder;
import com.zaltatro.common.utils.ThreadPoolUtil;
import com.zaltatro.common.utils.TimeFormatUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 声音录制页面
 */
@PageInfo(id = 389857764)
public class ChildVoiceRecordFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Created in onViewCreated, so record clicks before that point are ignored by the null checks
     * in checkPermissionAndToggleRecord.
     */
    private RecordHandler handler;

    /**
     * Holds the fragment through a WeakReference so that a queued message does not keep a
     * destroyed fragment alive; messages that arrive after the fragment is collected are dropped.
     */
    private static class RecordHandler extends Handler {
        private WeakReference<ChildVoiceRecordFragment> fragmentRef;

        public RecordHandler(ChildVoiceRecordFragment childVoiceRecordFragment) {
            fragmentRef = new WeakReference<>(childVoiceRecordFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ChildVoiceRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Message 1 is the only kind sent, and it toggles recording: states 0 (init), 2
                // (stop) or -1 start a new take, and 1 (recording) or 3 (continue) stop the
                // current one. States 4 (finish) and 5 (previewing) do nothing, so a finished
                // three-minute recording cannot be extended.
                switch (msg.what) {
                    case 1:
                        // Drops any other pending toggle, so two queued clicks cannot start and
                        // then immediately stop a take.
                        removeMessages(1);
                        if (fragment.recordState == 0 || fragment.recordState == 2 || fragment.recordState == -1) {
                            fragment.startRecord();
                        } else if (fragment.recordState == 1 || fragment.recordState == 3) {
                            fragment.stopRecord();
                        }
                        break;
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dd, container, false);
    }

    /**
     * 180 * 1000 ms is three minutes, the limit on total recorded time across all takes.
     * CANCEL_RECORD_DURATION is the 3000 ms of recording that must pass before the re-record,
     * publish and preview controls appear.
     */
    private static final long MAX_RECORD_DURATION = 180 * 1000L;
    private static final long CANCEL_RECORD_DURATION = 3000L;
    // 录制中
    private static final int STATE_RECORDING = 1;
    // 录制停止
    private static final int STATE_STOP = 2;
    // 初始状态
    private static final int STATE_INIT = 0;
    // 继续录制
    private static final int STATE_CONTINUE = 3;
    // 录制完成
    private static final int STATE_FINISH = 4;
    /**
     * Set while the recorded file is being previewed through the second player.
     */
    private static final int STATE_PLAING = 5;
    // 当前状态
    private int recordState = STATE_INIT;

    TextView previewText;
    View reRecordView;
    View publishView;
    KGTransButton recordButton;
    TextView statusText;
    TextView timeText;
    private View blinkView;
    private RoundProgressBar progressBar;
    private ChildCommonDialog confirmDialog;
    private AlphaAnimation blinkAnimation;
    private AnimatorSet animatorSet;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        handler = new RecordHandler(this);
        // Preview callbacks go to secondPlayerListener; playRecordedFile sets it again before each
        // preview.
        PlaybackServiceUtil.setKGSecondPlayerListener(secondPlayerListener);
        // When the main player starts playing while a take is in progress, the take is stopped.
        // The callback is an IPC callback (it can throw RemoteException), so the work is moved to
        // the UI thread.
        PlaybackServiceUtil.addPlayStateListener(new PlaybackCallback() {

            @Override
            public void onPlay() throws RemoteException {
                super.onPlay();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (recordState == STATE_RECORDING || recordState == STATE_CONTINUE) {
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

        TraceManager.trace(new TraceTask(TraceEvents.RECORD_PAGE_SHOW));


        // Needed for the two onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (recordState == STATE_PLAING) {
            stopPreview();
        }
    }

    /**
     * Must run before updateViews and before any click, because those read every view field
     * assigned here.
     */
    private void initViews() {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "声音录制");
        getTitleDelegate().initTitleStyle();
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setTitleBarStyle(0);
        getTitleDelegate().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClickCollector.getInstance().onClick(v);
                } catch (Throwable t) {
                }
                // A non-null segment means at least one take has started, so leaving asks for
                // confirmation (dialog type 1) instead of finishing immediately.
                if (segment != null) {
                    getConfirmDialog(1).show();
                } else {
                    finish();
                }
            }
        });

        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Akrobat-SemiBold.otf");
        findViewById(R.id.euf).setOnClickListener(this);
        previewText = (TextView) findViewById(R.id.eug);
        previewText.setTypeface(typeface);
        previewText.setText("试听");
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        previewText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.m), null, null, null);
        previewText.setTextColor(Color.WHITE);
        previewText.setGravity(Gravity.CENTER);
        RoundBackgroundBuilder.create()
                .color(SkinResourceManager.getInstance().getColor(SkinColorType.COMMON_WIDGET))
                .radius(15)
                .into(previewText);
        reRecordView = findViewById(com.zaltatro.android.child.R.id.euc);
        publishView = findViewById(com.zaltatro.android.child.R.id.eud);
        recordButton = (KGTransButton) findViewById(com.zaltatro.android.child.R.id.eub);
        RoundBackgroundBuilder.create()
                .radius(25)
                .color(SkinResourceManager.getInstance().getColor(SkinColorType.COMMON_WIDGET))
                .into(recordButton);
        statusText = (TextView) findViewById(com.zaltatro.android.child.R.id.eu9);
        timeText = (TextView) findViewById(com.zaltatro.android.child.R.id.eu7);
        timeText.setTypeface(typeface);
        blinkView = findViewById(com.zaltatro.android.child.R.id.eu8);
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        RoundBackgroundBuilder.create()
                .radius(10)
                .color(0xffff0000)
                .into(blinkView);
        progressBar = (RoundProgressBar) findViewById(R.id.eu6);
        // Progress is kept in milliseconds, so a full bar means 180000 ms.
        progressBar.setMax((int) MAX_RECORD_DURATION);
        recordButton.setOnClickListener(this);
        publishView.setOnClickListener(this);
        reRecordView.setOnClickListener(this);
        // The timestamp is appended and then cut off again at the last '/', which leaves the
        // directory part. For example, "a/b/" + "1700" gives "a/b/1700", which becomes "a/b";
        // generateRecordPath then adds "/" and a file name.
        recordDir = PathConstants.RECORD_TEMP_DIR + System.currentTimeMillis();
        recordDir = recordDir.substring(0, recordDir.lastIndexOf('/'));

        updateViews();

        // Fetches the page's default info; the response may replace the hint area with a title.
        loadDefaultInfo(2);
    }


    /**
     * The request runs on the IO scheduler and the result is delivered on the main thread, so the
     * handler may touch views. The title is shown only when errcode is 0, status is 1 and the
     * title is non-empty; any other response leaves the page unchanged, and an error is only
     * printed.
     */
    private void loadDefaultInfo(int form) {
        ChildApi.getDefaultInfo(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleResponse((DefaultInfoResponse)o);
                    }

                    public void handleResponse(DefaultInfoResponse defaultInfoResponse){
                        if (defaultInfoResponse != null && defaultInfoResponse.getErrcode() == 0 && defaultInfoResponse.getStatus() == 1) {
                            if (defaultInfoResponse.getData() != null && !TextUtils.isEmpty(defaultInfoResponse.getData().getTitle())) {
                                findViewById(R.id.eu_).setVisibility(View.INVISIBLE);
                                TextView textView = (TextView) findViewById(R.id.eua);
                                textView.setText(defaultInfoResponse.getData().getTitle());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The animator set is built once and reused. The publish and re-record views slide up 200 px
     * into place while they and the preview text fade in, all together over one second.
     */
    public void playEntranceAnimation() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(publishView, "TranslationY",
                    new float[]{200, 0});
            ObjectAnimator objectAnimatorY2 = ObjectAnimator.ofFloat(reRecordView,
                    "TranslationY", new float[]{200, 0});

            ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(publishView, "alpha",
                    new float[]{0, 1});
            ObjectAnimator objectAnimatorA2 = ObjectAnimator.ofFloat(reRecordView, "alpha",
                    new float[]{0, 1});
            ObjectAnimator objectAnimatorA3 = ObjectAnimator.ofFloat(previewText, "alpha",
                    new float[]{0, 1});
            animatorSet.playTogether(objectAnimatorY, objectAnimatorY2, objectAnimatorA, objectAnimatorA2,
                    objectAnimatorA3);
            animatorSet.setDuration(1000);
        }
        animatorSet.start();
    }

    /**
     * Shows or hides the re-record, publish and preview controls as one group.
     */
    private void setControlsVisible(boolean visible) {
        reRecordView.setVisibility(visible ? View.VISIBLE : View.GONE);
        publishView.setVisibility(visible ? View.VISIBLE : View.GONE);
        previewText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 界面相关
    private void updateViews() {
        // Only the init, recording/continue and stop states change the views; for preview and
        // finish the screen is left as it was.
        switch (recordState) {
            case STATE_INIT:
                recordButton.setText("录制");
                progressBar.setVisibility(View.INVISIBLE);
                recordButton.setCompoundDrawablesWithIntrinsicBounds
                        (getResources().getDrawable(R.drawable.f), null, null, null);
                timeText.setText("00 : 00 . 00");
                setControlsVisible(false);
                break;
            case STATE_RECORDING:
            case STATE_CONTINUE:
                recordButton.setText("暂停");
                statusText.setText("录音中");
                blinkView.startAnimation(blinkAnimation);
                recordButton.setCompoundDrawablesWithIntrinsicBounds
                        (getResources().getDrawable(R.drawable.d), null, null, null);
                // The controls appear only after more than three seconds have been recorded,
                // matching the threshold that startRecordTimer uses while the timer runs.
                if (recordedDuration > CANCEL_RECORD_DURATION) {
                    setControlsVisible(true);
                }
                progressBar.setVisibility(View.VISIBLE);
                break;
            case STATE_STOP:
                recordButton.setText("继续");
                recordButton.setCompoundDrawablesWithIntrinsicBounds
                        (getResources().getDrawable(R.drawable.f), null, null, null);
                statusText.setText("暂停中");
                if (recordedDuration > CANCEL_RECORD_DURATION) {
                    setControlsVisible(true);
                }
                break;
            case STATE_PLAING:
                break;
            case STATE_FINISH:
                break;
        }
    }

    // 逻辑相关
    private CountDownTimer recordTimer;
    private FileSegment segment;
    private String recordPath;
    private ArrayList<String> segmentPaths = new ArrayList<>();
    private String recordDir = null;
    private int recordIndex = 0;
    private long lastClickTime = 0;
    private boolean publishPending = false;

    /**
     * Recording state is not set here; onRecordStart sets it once the service reports that
     * recording has begun. Every start writes to a fresh segment file, and recordIndex is advanced
     * so the next take or merge gets a new name.
     */
    private void startRecord() {
        TraceManager.trace(new TraceTask(TraceEvents.RECORD_START));
        PlaybackServiceUtil.stopPlayVoice();
        PlaybackServiceUtil.setKGRecordListener(recordListener);
        segment = new FileSegment(generateRecordPath(recordIndex));
        recordIndex++;
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause(80);
        }
        // The service limit is one second above MAX_RECORD_DURATION, so at the three-minute mark
        // it is the UI timer's onFinish that stops the take.
        PlaybackServiceUtil.startKGRecord(segment.path, MAX_RECORD_DURATION + 1000);
    }

    /**
     * Only asks the service to stop; recordedDuration, recordPath and the state are updated later
     * in onRecordStop.
     */
    private void stopRecord() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        blinkView.clearAnimation();
        PlaybackServiceUtil.stopKGRecord();
    }

    /**
     * Returns every piece of recording state to its initial value. recordIndex is not reset, so
     * files written after a reset keep getting new names.
     */
    private void resetRecord() {
        recordState = STATE_INIT;
        recordedDuration = 0;
        recordPath = null;
        publishPending = false;
        segment = null;
        segmentPaths.clear();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        reRecordView.clearAnimation();
        publishView.clearAnimation();
        progressBar.setProgress(0);
        timeText.setText(0 + " : " + "00" + " . " + "00");
        statusText.setText("每次可录制3分钟");
        blinkView.clearAnimation();
        stopPreview();
        updateViews();
        getTitleDelegate().setRightButtonEnabled(false);
        PlaybackServiceUtil.resetKGRecord();
    }

    /**
     * An empty path shows a toast and falls back to the stop state. A failure to set up the second
     * player also falls back to stop. The previewing state itself is confirmed in onPrepared.
     */
    private void playRecordedFile(String recordPath) {
        if (TextUtils.isEmpty(recordPath)) {
            ToastUtil.show(KGCommonApplication.getContext(), "请先完成录音~");
            recordState = STATE_STOP;
        } else {
            try {
                PlaybackServiceUtil.setKGSecondPlayerListener(secondPlayerListener);
                PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(recordPath);
                PlaybackServiceUtil.startKGSecondPlayer();
            } catch (Exception e) {
                LogUtil.printException(e);
                recordState = STATE_STOP;
            }
        }

    }

    /**
     * Callbacks from the second player used for preview. Each callback that touches views moves to
     * the UI thread, because these are IPC callbacks.
     */
    private PlaybackCallback secondPlayerListener = new PlaybackCallback() {

        @Override
        public void onPrepared() throws RemoteException {
            log("second onPrepared");
            recordState = STATE_PLAING;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previewText.setVisibility(View.VISIBLE);
                    if (previewTimer != null) {
                        previewTimer.cancel();
                    }
                    // Counts down from recordedDuration in 100 ms steps and shows the time left in
                    // the preview button. For example, with 65000 ms recorded, the first tick
                    // shows about "01:05.00".
                    previewTimer = new CountDownTimer(recordedDuration, 100) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            previewText.setText(TimeFormatUtil.format(millisUntilFinished, "mm:ss.SS"));
                            previewText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }

                        @Override
                        public void onFinish() {
                            previewText.setText("试听");
                            previewText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.m), null, null, null);
                        }
                    };

                    previewTimer.start();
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
                    if (previewTimer != null) {
                        // onFinish is called by hand so the label and icon are restored right
                        // away; cancel alone does not call onFinish.
                        previewTimer.onFinish();
                        previewTimer.cancel();
                    }
                    recordState = STATE_STOP;
                    previewText.setText("试听");
                    previewText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.m), null, null, null);
                }

            });
        }

        @Override
        public void onError(int what, int extra) throws RemoteException {
            log("second onError");
            // Unlike the other callbacks, onError changes only the state and leaves the preview
            // label as it is.
            recordState = STATE_STOP;
        }

        @Override
        public void onPause() throws RemoteException {
            super.onPause();
            log("second onPause");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (previewTimer != null) {
                        previewTimer.onFinish();
                        previewTimer.cancel();
                    }
                    recordState = STATE_STOP;
                    previewText.setText("试听");
                    previewText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.m), null, null, null);
                }

            });
        }
    };

    private CountDownTimer previewTimer;
    private long recordedDuration = 0;
    /**
     * Callbacks from the record service that drive this page's state machine.
     */
    private KGRecordListener recordListener = new com.zaltatro.framework.service.ipc.RecordListener.Stub() {

        @Override
        public void onRecordStart() throws RemoteException {
            // A recordedDuration of zero means this is the first take, so the state is recording;
            // otherwise it is continue. Both states show the same views, but only the first take
            // counts as a fresh start.
            if (recordedDuration == 0) {
                recordState = STATE_RECORDING;
                log("开始录音");
            } else {
                recordState = STATE_CONTINUE;
                log("继续录音");
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateViews();
                    startRecordTimer();
                }
            });

        }

        @Override
        public void onRecordStop(final long duration, final String path) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            recordPath = path;
            getTitleDelegate().setRightButtonEnabled(true);
            recordedDuration = recordedDuration + duration;
            if (recordedDuration >= MAX_RECORD_DURATION) {
                recordState = STATE_FINISH;
                log("录音完成 path:" + path);
                statusText.setText("录音完成");
            } else {
                recordState = STATE_STOP;
                log("录音暂停 path:" + path);
                statusText.setText("录音暂停");
            }

            // 记录分段
            if (segment != null) {
                segmentPaths.add(path);
            }

            updateViews();

            // 记录的时候自动合并
            if (segmentPaths.size() == 1) {// 只有一段
                KGFile srcFile = new KGFile(path);
                KGFile dstFile = new KGFile(recordPath);
                srcFile.renameTo(dstFile);
            } else if (segmentPaths.size() > 1) {// 多段合并
                // The merged output takes the current recordIndex, which is already one past the
                // last segment's index. For example, segments _0 and _1 are merged into _2. The
                // index is then advanced, so the next take does not reuse this name.
                recordPath = generateRecordPath(recordIndex++);
                log("recordPath:" + recordPath);
                // The list is copied into an array before the worker thread uses it, so later
                // changes to segmentPaths, such as a reset, do not affect this merge. Every
                // segment recorded so far is merged each time, not only the newest one.
                final String[] paths = segmentPaths.toArray(new String[segmentPaths.size()]);
                // Concat reads its inputs from this list file, which is deleted after the merge
                // whether or not it succeeded.
                final String tempListPath = PathConstants.RECORD_TEMP_DIR + "temp.txt";
                log("1:" + paths[0] + "===  2:" + paths[1]);
                final String targetPath = recordPath;
                ThreadPoolUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        FFMpegCmdUtil.LogListener listener = new FFMpegCmdUtil.LogListener() {
                            @Override
                            public void onReceivedLogMessage(String logMessage) {
                                log("concat msg " + logMessage);
                            }

                            @Override
                            public void onSuccess(int use_time, int frame_count, String msg) {
                                log("concat success " + msg);
                            }

                            @Override
                            public void onError(int code, int use_time, String msg) {
                                log("concat error " + msg);
                            }
                        };

                        // Runs on a pool thread; the listener only logs, so a failed merge is
                        // visible only in the debug log.
                        FFMpegCmdUtil.doConcat(paths, tempListPath, targetPath, listener, true);

                        KGFile sdfile = new KGFile(tempListPath);
                        if (sdfile.exists()) {
                            sdfile.deleteFile();
                        }
                    }

                });
            }

            // Set when publish was tapped during a take. Now that the stop has arrived and
            // recordPath is known, the publish click is replayed.
            if (publishPending) {
                publishPending = false;
                handleClick(publishView);
            }
                }
            });
        }

        @Override
        public void onRecordError(int what, int extra) throws RemoteException {
            log("录音失败， what:" + what + "  extra:" + extra);
            // The state is set to init right away; resetRecord then clears the remaining state and
            // views on the UI thread.
            recordState = STATE_INIT;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetRecord();
                    ToastUtil.show(getContext(), "录音失败");
                }
            });
        }

        @Override
        public void onRecordInfo(int what, int extra) throws RemoteException {
            log("录音info， what:" + what + "  extra:" + extra);
        }

    };

    /**
     * Counts down the time left in the three-minute total, so MAX_RECORD_DURATION -
     * millisUntilFinished is the total recorded so far, earlier takes included. For example, with
     * 60000 ms already recorded the timer starts at 120000; ten seconds later millisUntilFinished
     * is 110000 and the display shows 70000 ms.
     */
    private void startRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordTimer = new CountDownTimer(MAX_RECORD_DURATION - recordedDuration, 100) {

            @Override
            public void onTick(final long millisUntilFinished) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeText.setText(TimeFormatUtil.format(MAX_RECORD_DURATION - millisUntilFinished,
                                "mm : ss . SS"));
                        progressBar.setProgress((int) (MAX_RECORD_DURATION - millisUntilFinished));
                        // The first tick past three seconds plays the entrance animation and shows
                        // the controls; the visibility check stops it from replaying on later
                        // ticks.
                        if (MAX_RECORD_DURATION - millisUntilFinished > CANCEL_RECORD_DURATION) {
                            if (publishView.getVisibility() != View.VISIBLE) {
                                // 播放动画
                                playEntranceAnimation();
                                setControlsVisible(true);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeText.setText("03" + " : " + "00" + " . " + "00");
                    }
                });
                stopRecord();
            }
        };
        recordTimer.start();

    }


    /**
     * Recording only starts after the RECORD_AUDIO permission is granted. In both the
     * already-granted and just-granted cases the toggle is posted to the handler 50 ms later, not
     * run directly. If the permission is denied, a message is shown and nothing is recorded.
     */
    private void checkPermissionAndToggleRecord() {
        if (KGPermission.hasPermissions(this, "android.permission.RECORD_AUDIO")) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 50);
            }
        } else {
            KGPermission.with(this)
                    .runtime()
                    .permission("android.permission.RECORD_AUDIO")
                    .rationale(KGCommonRational.newInstance(this.getActivity(),
                            "允许使用您的麦克风权限？",
                            "用于录制语音。\n可在手机设置->应用管理->权限中取消授予酷狗儿歌该权限"))
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            KGCommonApplication.showLongMsg("请检查录音权限");
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(1, 50);
                            }
                        }
                    }).start();
        }
    }

    /**
     * Called from onClick and also from onRecordStop to replay a pending publish. The record and
     * preview buttons share lastClickTime, so any two of these taps less than 1000 ms apart count
     * as one.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case com.zaltatro.android.child.R.id.eub:
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    checkPermissionAndToggleRecord();
                }
                break;
            case com.zaltatro.android.child.R.id.euc:
                getConfirmDialog(2).show();
                break;
            case com.zaltatro.android.child.R.id.eud:
                // Publishing in the middle of a take first stops it; the navigation happens only
                // after onRecordStop supplies the final path.
                if (recordState == STATE_RECORDING || recordState == STATE_CONTINUE) {
                    publishPending = true;
                    stopRecord();
                    break;
                }
                if (!TextUtils.isEmpty(recordPath)) {
                    Bundle b = new Bundle();
                    // The publish screen receives the file path and the total duration in
                    // milliseconds under these two keys.
                    b.putString("key_record_path", recordPath);
                    b.putLong("key_record_duration", recordedDuration);
                    TraceManager.trace(new TraceTask(TraceEvents.RECORD_PUBLISH));
                    startFragment(ChildVoicePublishFragment.class, b);
                } else {
                    ToastUtil.show(getContext(), "请先完成录音");
                }
                break;

            case R.id.euf:
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    TraceManager.trace(new TraceTask(TraceEvents.RECORD_PREVIEW));
                    togglePreview();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only one dialog is created. Its title, message and positive-button listener are replaced on
     * every call, so the action taken matches the type of the most recent call. Type 1 resets and
     * closes the page; any other type only resets.
     */
    private ChildCommonDialog getConfirmDialog(final int type/* 1: cancel 2: re-record */) {
        if (confirmDialog == null) {
            confirmDialog = new ChildCommonDialog(getContext());
            confirmDialog.setNegativeButton("取消", null);
        }

        confirmDialog.setTitleText(type == 1 ? "取消录音?" : "是否重新录制?");
        confirmDialog.setMessageText(type == 1 ? "返回后，当前录音将被取消" : "重新录制后，当前录音将被替换");
        confirmDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    resetRecord();
                    finish();
                } else {
                    resetRecord();
                }

                TraceManager.trace(new TraceTask(TraceEvents.RECORD_CONFIRM));
            }
        });

        return confirmDialog;

    }

    /**
     * A re-record event resets the page unless it is already in the initial state.
     */
    public void onEventMainThread(ReRecordEvent reRecordEvent) {
        if (recordState != STATE_INIT) {
            resetRecord();
        }

    }

    /**
     * A publish-result event clears any recording and closes the page.
     */
    public void onEventMainThread(VoiceDiaryEvent publishResultEvent) {
        if (recordState != STATE_INIT) {
            resetRecord();
        }
        finish();
    }

    /**
     * When a preview is playing, it is stopped. Otherwise any take in progress is stopped, the
     * state is set to previewing right away and playback starts; playRecordedFile sets the state
     * back to stop if there is nothing to play or the player fails.
     */
    private void togglePreview() {
        if (recordState == STATE_PLAING) {
            stopPreview();
            recordState = STATE_STOP;
        } else {
            stopRecord();
            recordState = STATE_PLAING;
            playRecordedFile(recordPath);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the title bar's back button: once a take has started, the confirmation
        // dialog takes over the key press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (segment != null) {
                getConfirmDialog(1).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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
     * Cancels both timers and both animations and stops recording and preview. The EventBus
     * subscription is removed last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (previewTimer != null) {
            previewTimer.cancel();
        }

        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        stopRecord();
        stopPreview();

        EventBus.getDefault().unregister(this);
    }

    /**
     * For example, index 0 gives recordDir + "/kugoukuqunrecordtemp_0.mp3". The log line leaves
     * out the extension.
     */
    private String generateRecordPath(int index) {
        log("generateRecordPath = " + recordDir + "/kugoukuqunrecordtemp_" + index);
        return recordDir + "/kugoukuqunrecordtemp_" + index + ".mp3";
    }


    /**
     * Restores the preview label through onFinish before cancelling the timer, then stops the
     * second player.
     */
    private void stopPreview() {
        if (previewTimer != null) {
            previewTimer.onFinish();
            previewTimer.cancel();
        }
        PlaybackServiceUtil.stopKGSecondPlayer();
    }

    private void log(String msg) {
        // Logs only in debug builds, under a single tag.
        if (LogUtil.isDebug) {
            LogUtil.debug("yyt_record", msg);
        }
    }

    @Override
    public void onClick(View view) {
        // Click-statistics failures are swallowed so that they never block the click handling
        // below.
        try {
            ClickCollector.getInstance().onClick(view);
        } catch (Throwable t) {
        }
        handleClick(view);
    }
}
