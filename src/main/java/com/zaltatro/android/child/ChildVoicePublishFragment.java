/*
 * Lets the user replay a recorded voice clip, type up to a 180-character caption and publish both.
 * The record path and duration come from the fragment arguments, and playback runs on the playback
 * service's second player, with SoundWaveAnimationView sweeping in step. Publishing hashes the
 * file and requests upload authorization, then initiates a multipart upload. It then sends the
 * file in parts of at most 1048576 bytes by recursive uploadChunk calls, completes the upload and
 * posts a diary entry with the caption. The retry counters and the uploadResult sentinel are
 * shared across that whole chain.
 */
package com.zaltatro.android.child;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.msgchat.widget.EmoticonsEditText;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.child.api.PostDiaryResponse;
import com.zaltatro.android.ugc.upload.entity.UploadAuthResponse;
import com.zaltatro.android.ugc.upload.entity.UploadCompleteResponse;
import com.zaltatro.android.ugc.upload.entity.UploadContentResponse;
import com.zaltatro.android.ugc.upload.entity.UploadInitResponse;
import com.zaltatro.android.ugc.upload.entity.UploadQueryProgressResponse;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.android.child.state.VoiceDiaryEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.listener.PlayerListenerStub;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.trace.task.TraceEvents;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.FileHashUtil;
import com.zaltatro.common.utils.KeyboardObserver;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.RoundBackgroundBuilder;
import com.zaltatro.common.utils.SystemUtil;
import com.zaltatro.common.utils.TimeFormatUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 宝宝说投稿界面
 */
@com.zaltatro.common.base.page.PageInfo(id = 389857764)
public class ChildVoicePublishFragment extends DelegateFragment {
    private EmoticonsEditText contentEditText;//文字编辑
    private TextView durationText;
    private TextView countText;
    private View recordButton;
    private ImageView playIcon;
    private SoundWaveAnimationView soundWaveView;
    /**
     * Read from the arguments, defaulting to an empty string, and used both as the playback source
     * and as the file to upload.
     */
    private String recordPath = null;
    /**
     * Set true only from the player's start callback and cleared on stop or completion;
     * togglePlayback uses it to choose between stopping and starting.
     */
    private boolean playing = false;
    /**
     * The three retry counters each allow up to 3 attempts of one failure kind; publish resets
     * them, and every accepted part resets all three, so the limits count consecutive failures
     * only.
     */
    private int initRetries = 0;
    private int queryRetries = 0;
    private int chunkRetries = 0;
    /**
     * Shown as the formatted duration, passed as the sweep animator's duration in milliseconds,
     * and sent with the diary post.
     */
    private long recordDuration = 0;

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df, container, false);
    }

    /**
     * The fragment must be created with an arguments bundle, because getArguments() is used
     * without a null check; the values are read before setupViews, which displays the duration.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        recordPath = arguments.getString("key_record_path", "");
        recordDuration = arguments.getLong("key_record_duration", 0);
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TraceReporter.report(new TraceTask(TraceEvents.VOICE_PUBLISH_SHOW));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Configures a transparent title bar whose right text submits, shows the keyboard, and wires
     * the caption counter, play button, re-record dialog and bottom bar.
     */
    private void setupViews() {
        onInitSoftInputMode();
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "");
        getTitleDelegate().setTransparentStyle();
        getTitleDelegate().setBackgroundColor(0);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setRightTextVisible(true);
        getTitleDelegate().setRightText("");
        ((LinearLayout.LayoutParams) getTitleDelegate().getRightTextView().getLayoutParams()).rightMargin = SystemUtil.dip2px(20.0F);
        getTitleDelegate().getRightTextView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // click collection must never break the click itself
                try {
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable ignored) {
                }
                TraceReporter.report(new TraceTask(TraceEvents.VOICE_PUBLISH_SUBMIT));
                publish();
            }
        });
        contentEditText = (EmoticonsEditText) findViewById(R.id.euo);
        countText = (TextView) findViewById(R.id.euq);

        // Focusing and opening the keyboard is deferred by 500 ms instead of being done during
        // setup.
        contentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEditText.setFocusable(true);
                contentEditText.setFocusableInTouchMode(true);
                contentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEditText, 0);
            }
        }, 500);

        // Only updates the counter and does not cut the text; for example, 179 characters show
        // "179/180" in the normal color, while 180 or more turn it red.
        contentEditText.setOnTextChangedInterface(new EmoticonsEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                countText.setText(charSequence.length() + "/180");
                if (charSequence.length() >= 180) {
                    countText.setTextColor(0xffff0000);
                } else {
                    countText.setTextColor(getResources().getColor(R.color.bd));
                }
            }
        });
        soundWaveView = (SoundWaveAnimationView) findViewById(R.id.eut);
        durationText = (TextView) findViewById(R.id.euu);
        // The typeface is built from the asset each time the views are set up.
        final Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Akrobat-SemiBold.otf");
        durationText.setTypeface(font);
        durationText.setText(TimeFormatUtil.formatDuration(recordDuration, ""));
        recordButton = findViewById(R.id.eur);
        recordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable ignored) {
                }
                TraceReporter.report(new TraceTask(TraceEvents.VOICE_PUBLISH_PLAY));
                togglePlayback();
            }
        });
        playIcon = (ImageView) findViewById(R.id.eus);
        // The re-record dialog is built on the first click and reused afterwards.
        final View cancelButton = findViewById(R.id.euv);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collectClick(view);
                } catch (Throwable ignored) {
                }
                if (confirmDialog == null) {
                    confirmDialog = new ChildCommonDialog(getContext());
                    confirmDialog.setTitleText("是否重新录制?");
                    confirmDialog.setMessageText("重新录制后，当前录音将被替换");
                    confirmDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Posts ReRecordEvent for whichever subscriber handles re-recording,
                            // then closes this page.
                            EventBus.getDefault().post(new ReRecordEvent());
                            TraceReporter.report(new TraceTask(TraceEvents.VOICE_PUBLISH_RERECORD));
                            //回到录制页
                            finish();
                        }


                    });
                    confirmDialog.setNegativeButton("", null);
                }
                confirmDialog.show();
            }
        });
        // Rounded backgrounds use a 13 radius for the re-record button and a 25 radius in the
        // current skin color for the play button.
        RoundBackgroundBuilder.create().setRadius(13).setColor(getResources().getColor(R.color.ai)).applyTo(cancelButton);
        RoundBackgroundBuilder.create().setRadius(25).setColor(SkinResourceManager.getInstance().getColor(SkinColorType.COMMON_WIDGET)).applyTo(recordButton);
        final View bottomBar = findViewById(R.id.eup);
        // When the keyboard opens, the bottom bar is shown and lifted 24 dp above the keyboard
        // height; the hidden callback is empty, so the bar keeps its last position.
        KeyboardObserver.observe(getView(), new KeyboardObserver.Listener() {
            @Override
            public void onKeyboardShown(int i) {
                bottomBar.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).bottomMargin = SystemUtil
                        .dip2px(24.0F) + i;
            }

            @Override
            public void onKeyboardHidden(int i) {

            }
        });

    }

    /**
     * Starting playback needs a non-empty record path, and an empty path only shows a toast.
     */
    private void togglePlayback() {
        if (playing) {
            stopPlayback();
        } else {
            if (TextUtils.isEmpty(recordPath)) {
                ToastUtil.show(getContext(), "");
                return;
            }
            startPlayback(recordPath);
        }
    }

    @Override
    public void onInitSoftInputMode() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Does nothing without network (a toast is shown) or when the file is missing or empty (no
     * message at all). The file hash serves as both the upload file name and the md5, and that
     * name is later sent with the diary post.
     */
    private void publish() {
        if (!SystemUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showMessage(KGCommonApplication.getContext(), getString(R.string.bni));
            return;
        }
        File file = new File(recordPath);
        if (file.exists() && file.length() > 0) {
            UploadTask uploadEntity = new UploadTask();
            String uuid = FileHashUtil.hash(file);
            uploadEntity.setFileName(uuid + "");
            uploadEntity.setMd5(uuid);
            uploadEntity.setFileSize(file.length());
            uploadEntity.setFilePath(file.getPath());
            initRetries = queryRetries = chunkRetries = 0;
            authorizeUpload(uploadEntity, contentEditText.getText().toString(), recordDuration);
            // The sentinel's status -123 lets the final subscriber in authorizeUpload tell that a
            // branch gave up; every give-up branch emits this object.
            uploadResult = new UploadCompleteResponse();
            uploadResult.setStatus(-123);
        }

    }

    private UploadCompleteResponse uploadResult;

    /**
     * Uploads one part and picks the next step from the reply. On success it moves on, or
     * completes once the reported total reaches the file size. For example, with 2,500,000 bytes:
     * part 1 sends 1048576; part 2 at offset 1048576 sends 1048576; part 3 at offset 2097152 sends
     * the 402848 left. That brings the total to 2,500,000, so completeMultipart is called with
     * part number 3.
     */
    public Observable<UploadCompleteResponse> uploadChunk(final UploadTask entity, final int partnum, final int
            offset, int size, final String title, final long durations) {
        final Gson gson = new Gson();
        return UploadApi.uploadPart(entity, partnum, offset, size).flatMap(new Func1<UploadContentResponse,
                Observable<UploadCompleteResponse>>() {
            @Override
            public Observable<UploadCompleteResponse> call(UploadContentResponse uploadContentResponse) {

                //1上传分片成功 并且分片不是最后一片
                //2.上传分片是最后一片
                //3.上传分片失败 重新查询分片进度
                //4.上传分片失败 重新初始化上传
                log("uploadContentResponse:" + gson.toJson(uploadContentResponse));
                Observable<UploadCompleteResponse> uploadCompleteResponseObservable = null;
                // A part counts as accepted only with status 1 and a positive part number, and
                // acceptance clears all retry counters.
                if (uploadContentResponse != null && uploadContentResponse.getStatus() == 1 &&
                        uploadContentResponse.getData().getPartnumber() > 0) {
                    chunkRetries = 0;
                    initRetries = 0;
                    queryRetries = 0;
                    log("uploaded totalsize:" + uploadContentResponse.getData().getTotal_length() + "fileLength:"
                            + entity.getFileSize());
                    if (uploadContentResponse.getData().getTotal_length() >= entity.getFileSize()) {
                        //complete
                        uploadCompleteResponseObservable = UploadApi.completeMultipart(entity, uploadContentResponse.getData().getPartnumber());
                    } else {
                        // The next part starts at the server's reported total and is 1048576
                        // bytes, or just the remainder when at most that much is left.
                        if ((entity.getFileSize() - uploadContentResponse.getData().getTotal_length()) > 1048576L) {
                            //overlimit 1M
                            uploadCompleteResponseObservable = uploadChunk(entity, uploadContentResponse.getData().getPartnumber() + 1,
                                    uploadContentResponse.getData().getTotal_length(), 1048576, title, durations);
                        } else {
                            //below 1M
                            uploadCompleteResponseObservable = uploadChunk(entity, uploadContentResponse.getData().getPartnumber() + 1,
                                    uploadContentResponse.getData().getTotal_length(), (int) (entity.getFileSize() - uploadContentResponse.getData().getTotal_length()), title, durations);
                        }
                    }
                } else if (uploadContentResponse.getError_code() == 10001) {
                    //10001 重新请求分片进度
                    uploadCompleteResponseObservable = UploadApi.queryUploadProgress(entity).flatMap(new Func1<UploadQueryProgressResponse,
                            Observable<UploadCompleteResponse>>() {
                        @Override
                        public Observable<UploadCompleteResponse> call(UploadQueryProgressResponse response) {
                            log("uploadQueryProgressResponse:" + gson.toJson(response));
                            Observable<UploadCompleteResponse> uploadCompleteResponseObservable = null;
                            // After error 10001 the server's progress is queried. A positive
                            // stored total resumes from the part after the reported one at that
                            // offset, while a zero total gives up with the sentinel. A failed
                            // query re-initiates the upload, up to 3 times as counted by
                            // queryRetries.
                            if (response != null && response.getStatus() == 1) {
                                if (response.getData().getTotal_length() > 0) {
                                    int actualSize = 0;
                                    if (entity.getFileSize() - (response.getData().getTotal_length()) > 1048576L) {
                                        actualSize = 1048576;
                                    } else {
                                        actualSize = (int) (entity.getFileSize() - response.getData().getTotal_length());
                                    }
                                    uploadCompleteResponseObservable = uploadChunk(entity, response
                                                    .getData().getPartnumber() + 1,
                                            response.getData().getTotal_length(),
                                            actualSize, title, durations);
                                } else {
                                    uploadCompleteResponseObservable = Observable.just(uploadResult);
                                }
                            } else {
                                //retry
                                if (queryRetries < 3) {
                                    queryRetries++;
                                    uploadCompleteResponseObservable = initUpload(entity, title, durations);
                                } else {
                                    log("init fail");
                                    uploadCompleteResponseObservable = Observable.just(uploadResult);
                                }
                            }
                            return uploadCompleteResponseObservable;
                        }
                    });
                } else if (uploadContentResponse.getError_code() == 10000) {
                    // After error 10000 the multipart upload is started again from part 1, up to 3
                    // times as counted by initRetries.
                    if (initRetries < 3) {
                        initRetries++;
                        uploadCompleteResponseObservable = initUpload(entity, title, durations);
                    } else {
                        log("init fail");
                        uploadCompleteResponseObservable = Observable.just(uploadResult);
                    }
                } else {
                    // Any other failure re-sends the same part number and offset, with the size
                    // fixed at 1048576, up to 3 times as counted by chunkRetries.
                    if (chunkRetries < 3) {
                        chunkRetries++;
                        uploadCompleteResponseObservable = uploadChunk(entity, partnum, offset, 1048576, title, durations);
                    } else {
                        log("upload fail");
                        uploadCompleteResponseObservable = Observable.just(uploadResult);
                    }
                }
                return uploadCompleteResponseObservable;
            }

        });
    }

    /**
     * Initiates the multipart upload and branches on the reply. A non-empty upload id stores the
     * id and host, then sends part 1 at offset 0 sized min(file size, 1048576); a 300,000-byte
     * file goes as one part of 300,000. A non-empty xbssfilename skips the upload and posts the
     * diary with that name directly, and anything else gives up with the sentinel.
     */
    private Observable<UploadCompleteResponse> initUpload(final UploadTask entity, final String title, final long duration) {
        return UploadApi.initiateMultipart(entity, "").flatMap(new Func1<UploadInitResponse, Observable<UploadCompleteResponse>>() {
            @Override
            public Observable<UploadCompleteResponse> call(UploadInitResponse response) {
                Observable<UploadCompleteResponse> observable = null;
                log("uploadInitResponse:" + new Gson().toJson(response));
                if (response != null && response.getStatus() == 1 && response.getError_code() == 0) {
                    if (!TextUtils.isEmpty(response.getData().getUpload_id())) {
                        entity.setUploadId(response.getData().getUpload_id());
                        entity.setHost(response.getData().getExternal_host());
                        //upload
                        int size = entity.getFileSize() > 1048576L ? 1048576 : (int)
                                entity.getFileSize();
                        log("file length: " + entity.getFileSize());
                        observable = uploadChunk(entity, 1, 0, size, title, duration);
                    } else if (!TextUtils.isEmpty(response.getData().getXbssfilename())) {
                        //仅仅初始化
                        postDiary(response.getData().getXbssfilename(), title, duration);
                    } else {
                        log("init fail");
                        observable = Observable.just(uploadResult);
                    }
                } else {
                    //init fail
                    log("init fail");
                    observable = Observable.just(uploadResult);
                }


                return observable;
            }
        });
    }

    /**
     * Sends the caption, file name and duration on an io thread and handles the reply on the main
     * thread. Only errcode 0 with status 1 shows the success toast and posts
     * VoiceDiaryEvent(true), while the progress dialog is dismissed on every outcome, including
     * errors.
     */
    private void postDiary(String xbssfilename, String title, long duration) {
        ChildApi.postDiary(title, xbssfilename, duration).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PostDiaryResponse>() {
            @Override
            public void call(PostDiaryResponse response) {
                log("postDiaryResponse:" + new Gson().toJson(response));
                if (response != null && response.getErrcode() == 0 && response.getStatus() == 1) {
                    ToastUtil.showMessage(KGCommonApplication.getContext(), "");
                    EventBus.getDefault().post(new VoiceDiaryEvent(true));
                }
                dismissProgressDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showMessage(KGCommonApplication.getContext(), "");
                dismissProgressDialog();
                log("error:" + throwable.getMessage());
            }
        });
    }

    /**
     * Shows the progress dialog and requests upload authorization. Success stores the
     * authorization and continues into initUpload, while failure dismisses the dialog and emits
     * the sentinel. The final subscriber runs on the main thread, and a completed upload
     * (error_code 0, status 1) leaves the dialog open until postDiary dismisses it.
     */
    private void authorizeUpload(final UploadTask entity, final String title, final long duration) {
        showProgressDialog(1, false, "上传中，请稍候");
        final Gson gson = new Gson();
        UploadApi.getUploadAuth(entity).subscribeOn(Schedulers.io()).flatMap(new Func1<UploadAuthResponse, Observable<UploadCompleteResponse>>() {
            @Override
            public Observable<UploadCompleteResponse> call(UploadAuthResponse response) {
                Observable<UploadCompleteResponse> toObservable = null;
                //authorize
                log("uploadAuthResponse:" + gson.toJson(response));
                if (response != null && response.status == 1 && !TextUtils.isEmpty(response.authorization
                )) {
                    entity.setAuthorization(response.authorization);
                    //init
                    log("auth:" + entity.getAuthorization());
                    toObservable = initUpload(entity, title, duration);
                } else {
                    dismissProgressDialog();
                    toObservable = Observable.just(uploadResult);
                }
                return toObservable;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadCompleteResponse>() {
            @Override
            public void call(UploadCompleteResponse response) {
                //get upload result
                log("uploadCompleteResponse:" + gson.toJson(response));
                // The diary is posted with the hashed file name from publish and the current
                // recordDuration.
                if (response != null && response.getError_code() == 0 && response.getStatus() == 1) {
                    postDiary(entity.getFileName(), title, recordDuration);
                }
                // Status -123 can only come from the sentinel, so this marks a chain that gave up.
                if (response != null && response.getStatus() == -123) {
                    ToastUtil.showMessage(KGCommonApplication.getContext(), "");
                    dismissProgressDialog();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                log("error:" + throwable.getMessage());
                ToastUtil.showMessage(KGCommonApplication.getContext(), "");
                dismissProgressDialog();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Points the second player at the clip, installs a listener and starts it. View changes from
     * the callbacks are posted with runOnUiThread, and the sweep is started with recordDuration.
     */
    private void startPlayback(String path) {
        PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(path);
        PlaybackServiceUtil.setKGSecondPlayerListener(new PlayerListenerStub() {
            @Override
            public void onPlayStarted() throws RemoteException {
                super.onPlayStarted();
                // The flag is set on the callback thread itself, while the stop and completion
                // callbacks clear it inside the UI runnable.
                playing = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playIcon.setImageResource(R.drawable.d1f);
                        if (soundWaveView != null) {
                            soundWaveView.startSweep(recordDuration);
                        }
                    }
                });
            }

            @Override
            public void onPlayCompleted() throws RemoteException {
                super.onPlayCompleted();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playing = false;
                        playIcon.setImageResource(R.drawable.dul);
                        if (soundWaveView != null) {
                            soundWaveView.stopSweep();
                        }
                    }
                });
            }


            @Override
            public void onPlayStopped() throws RemoteException {
                super.onPlayStopped();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playing = false;
                        playIcon.setImageResource(R.drawable.dul);
                        if (soundWaveView != null) {
                            soundWaveView.stopSweep();
                        }
                    }
                });
            }


            // Only calls the superclass, so neither the playing flag nor the icon changes on an
            // error.
            @Override
            public void onPlayError(int i, int i1) throws RemoteException {
                super.onPlayError(i, i1);
            }
        });
        PlaybackServiceUtil.startKGSecondPlayer();

    }

    private ChildCommonDialog confirmDialog;

    /**
     * Clears the flag and stops the sweep at once without waiting for onPlayStopped; the play icon
     * is reset only when that callback arrives.
     */
    private void stopPlayback() {
        PlaybackServiceUtil.stopKGSecondPlayer();
        playing = false;
        if (soundWaveView != null) {
            soundWaveView.stopSweep();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the second player before teardown so the clip does not keep playing after the page
        // closes.
        stopPlayback();
        super.onDestroy();
    }

    /**
     * Logs under a fixed tag, and only while LogUtil.enabled is set.
     */
    private static void log(String log) {
        if (LogUtil.enabled) {
            LogUtil.debug("yyt_publish", log);
        }
    }
}
