/*
 * Screen that follows a voice recording: it takes the recording's path and duration from its
 * arguments, lets the user replay it with a sweeping wave animation, type an accompanying text,
 * and publish. Publishing runs as one Rx chain of an upload authorization request, a multipart
 * init, then parts of up to 1 MiB sent one after another through recursive uploadChunk calls, and
 * finally a diary post that refers to the uploaded file. The three retry counters and
 * uploadResponse are shared by every stage of that chain, and uploadRecord zeroes the counters
 * before each attempt. Playback goes through the app's second player service, whose callbacks flip
 * the playing flag and drive the wave view.
 */
package com.zaltatro.android.child.voicediary;

import android.content.Context;
import android.graphics.Color;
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
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.PostDiaryResponse;
import com.zaltatro.android.child.state.VoiceDiaryEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.ugc.upload.api.UploadApi;
import com.zaltatro.android.ugc.upload.entity.UploadAuthResponse;
import com.zaltatro.android.ugc.upload.entity.UploadCompleteResponse;
import com.zaltatro.android.ugc.upload.entity.UploadContentResponse;
import com.zaltatro.android.ugc.upload.entity.UploadInitResponse;
import com.zaltatro.android.ugc.upload.entity.UploadQueryProgressResponse;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.font.FontManager;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.SoftKeyboardHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 语音日记发布页面
 */
@PageId(id = 389857764)
public class ChildVoicePublishFragment extends DelegateFragment {

    /**
     * Path of the recorded audio file, read from the key_record_path argument in onActivityCreated
     * and used both for playback and for the upload.
     */
    private String recordPath = null;
    private EmoticonsEditText contentEditText;
    private TextView countText;
    private View playButton;
    private ImageView playIcon;
    private SoundWaveAnimationView waveView;
    private TextView durationView;
    /**
     * 正在播放
     */
    private boolean playing = false;
    /**
     * Recording length from the key_record_duration argument, defaulting to 0; it is shown
     * formatted under the wave, used as the wave sweep's length, and sent with the diary post.
     */
    private long recordDuration = 0;

    ChildCommonDialog commonDialog;

    /**
     * Fallback result that the failing branches of the upload chain emit; uploadRecord gives it
     * status -123, which the final subscriber in authAndUpload treats as failure by showing a
     * toast and dismissing the progress dialog.
     */
    private UploadCompleteResponse uploadResponse;

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fz, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment expects arguments to be set, since getArguments() is used without a check;
        // a missing duration falls back to 0.
        Bundle arguments = getArguments();
        recordPath = arguments.getString("key_record_path", "");
        recordDuration = arguments.getLong("key_record_duration", 0);
        // initViews runs here because it needs both the values just read (the duration text) and
        // the inflated view for findViewById.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Exposure statistics are reported each time the view is created, before the superclass
        // hook runs.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20044));
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        // Title setup: soft input is set to visible, the title delegates are enabled and styled,
        // the menu button is hidden and the right-hand text becomes the publish button.
        onInitSoftInputMode();
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "");
        getTitleDelegate().applyTitleStyle();
        getTitleDelegate().setTitleMode(0);
        getTitleDelegate().setMenuButtonVisible(false);
        getTitleDelegate().setRightTextVisible(true);
        getTitleDelegate().setRightText("");
        // The 20 dp right margin is written into the right text's existing params, which must be
        // LinearLayout params or this cast fails.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) getTitleDelegate().getRightTextView().getLayoutParams();
        parms.rightMargin = DisplayUtils.dip2px(20);
        // 标题右侧按钮：发布
        getTitleDelegate().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any Throwable from the click collector is swallowed so analytics never stop the
                // click from being handled; the same pattern guards every click listener on this
                // page.
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20045));
                // The click statistic is reported first, then uploadRecord checks the network and
                // file and starts the upload chain.
                uploadRecord();
            }
        });

        contentEditText = (EmoticonsEditText) findViewById(R.id.f8z);
        countText = (TextView) findViewById(R.id.f91);
        // After a 500 ms delay the edit text is made focusable, focused and given the soft
        // keyboard, so the page opens ready for typing.
        contentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEditText.setFocusable(true);
                contentEditText.setFocusableInTouchMode(true);
                contentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) contentEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEditText, 0);
            }
        }, 500);
        contentEditText.setOnTextChangedInterface(new EmoticonsEditText.OnTextChangedInterface() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the current length against 180, e.g. 45 characters gives
                // "45/180" in the skin's third text colour, while 180 or more turns it red; this
                // listener only colours the count and does not itself limit the input.
                countText.setText(charSequence.length() + "/180");
                if (charSequence.length() >= 180) {
                    countText.setTextColor(Color.RED);
                } else {
                    countText.setTextColor(getResources().getColor(R.color.skin_third_text));
                }
            }
        });
        waveView = (SoundWaveAnimationView) findViewById(R.id.f94);
        durationView = (TextView) findViewById(R.id.f95);
        Typeface mTypeface = FontManager.getInstance().getNumberTypeface();
        durationView.setTypeface(mTypeface);
        // The duration text comes from recordDuration, so initViews has to run after the arguments
        // are read.
        durationView.setText(DateUtils2.formatDuration(recordDuration, ""));
        playButton = findViewById(R.id.f92);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20047));
                // Play button: the click statistic is reported, then playback is started or
                // stopped depending on the playing flag.
                togglePlayback();
            }
        });
        playIcon = (ImageView) findViewById(R.id.f93);
        View reRecord = findViewById(R.id.f96);
        reRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20046));
                // Re-record: inside VoiceDiaryMainActivity popping the back stack reveals the page
                // beneath this one, while in any other host the fragment finishes.
                if (!(getActivity() instanceof VoiceDiaryMainActivity)) {
                    finish();
                } else {
                    // 显示录音版面
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        // Rounded backgrounds: radius 13 for the re-record button in a fixed colour, radius 25 for
        // the play button in the skin's common widget colour so it follows the current skin.
        BackgroundDrawableBuilder.create().setCornerRadius(13).setFillColor(getResources().getColor(R.color.av))
                .applyBackground(reRecord);
        BackgroundDrawableBuilder.create().setCornerRadius(25)
                .setFillColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET))
                .applyBackground(playButton);

        // 底部高度
        final View bottomView = findViewById(R.id.f90);
        // When the keyboard appears the bottom area is made visible and lifted to 24 dp above it,
        // e.g. a 600 px keyboard gives a bottom margin of 600 px plus 24 dp; hiding the keyboard
        // leaves the area where it is.
        SoftKeyboardHelper.observe(getView(), new SoftKeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                bottomView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                parms.bottomMargin = height + DisplayUtils.dip2px(24);
            }

            @Override
            public void onKeyboardHide(int height) {

            }
        });

    }

    /**
     * Decides on the playing flag, which the player callbacks and stopPlayback keep in step with
     * the second player.
     */
    private void togglePlayback() {
        if (playing) {
            stopPlayback();
        } else {
            if (TextUtils.isEmpty(recordPath)) {
                ToastUtils.show(getContext(), "");
            }
            startPlayback(recordPath);
        }
    }

    @Override
    public void onInitSoftInputMode() {
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when it gains focus;
        // initViews calls this hook first.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void uploadRecord() {
        // Without a network connection a toast is shown and the method returns before any file
        // work or progress dialog.
        if (!DisplayUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(KGCommonApplication.getContext(), getString(R.string.bwh));
            return;
        }
        File inputFile = new File(recordPath);
        // Only an existing, non-empty file is uploaded; otherwise the click does nothing.
        if (inputFile.exists() && inputFile.length() > 0) {
            final UploadTask uploadTask = new UploadTask();
            // The file's MD5 serves as both file name and checksum, and that name is what
            // authAndUpload later passes to postDiary as the file id once the upload completes.
            String md5 = Md5Utils.getFileMd5(inputFile);
            uploadTask.setFileName(md5 + "");
            uploadTask.setMd5(md5);
            uploadTask.setFileSize(inputFile.length());
            uploadTask.setFilePath(inputFile.getPath());
            // The text is captured now, so edits made while the upload runs are not posted.
            final String content = contentEditText.getText().toString();
            // The counters are zeroed for each publish attempt so failures of an earlier attempt
            // do not use up the retry budget of a new one.
            initRetryCount = queryRetryCount = chunkRetryCount = 0;
            authAndUpload(uploadTask, content, recordDuration);
            uploadResponse = new UploadCompleteResponse();
            uploadResponse.setStatus(-123);

        }
    }


    /**
     * Retry budgets of at most 3 each: initRetryCount for re-inits after error code 10000,
     * queryRetryCount for re-inits after a failed progress query, chunkRetryCount for resending
     * the same part; any accepted part resets all three.
     */
    private int initRetryCount = 0;
    private int queryRetryCount = 0;
    private int chunkRetryCount = 0;

    /**
     * Uploads one part and chains the next one recursively, so the whole upload is a single
     * observable ending in completeMultipart's result or the fallback uploadResponse; index is the
     * part number starting at 1, start the byte offset, chunkSize the byte count. With the server
     * reporting received bytes as total_length, a 2.5 MiB file goes as part 1 at 0 for 1 MiB, part
     * 2 at 1 MiB for 1 MiB, part 3 at 2 MiB for the last 0.5 MiB, then completes with part number
     * 3.
     */
    public rx.Observable<UploadCompleteResponse> uploadChunk(final UploadTask uploadTask, final int index, final int start,
                                                    final int chunkSize, final String content, final long recordDuration) {
        final Gson gson = new Gson();
        return UploadApi.uploadPart(uploadTask, index, start, chunkSize)
                .flatMap(new Func1<UploadContentResponse, rx.Observable<UploadCompleteResponse>>() {

                    @Override
                    public rx.Observable<UploadCompleteResponse> call(UploadContentResponse uploadContentResponse) {
                        logInfo("uploadContentResponse:" + gson.toJson(uploadContentResponse));
                        // A part counts as accepted only with status 1 and a positive part number;
                        // the next offset comes from the server's total_length, not from start
                        // plus chunkSize.
                        if (uploadContentResponse != null && uploadContentResponse.getStatus() == 1 && uploadContentResponse
                                .getData().getPartnumber() > 0) {
                            chunkRetryCount = 0;
                            initRetryCount = 0;
                            queryRetryCount = 0;
                            // 成功
                            logInfo("uploaded totalsize:" + uploadContentResponse.getData()
                                    .getTotal_length() + "fileLength:" + uploadTask.getFileSize());
                            // Branches on the bytes still missing: none left completes the upload,
                            // more than 1 MiB sends a full part, otherwise the exact remainder
                            // goes as the last part.
                            if (uploadContentResponse.getData().getTotal_length() >= uploadTask.getFileSize()) {
                                // 上传结束
                                return UploadApi
                                        .completeMultipart(uploadTask, uploadContentResponse.getData().getPartnumber());
                            } else if ((uploadTask.getFileSize() - uploadContentResponse.getData()
                                    .getTotal_length()) > 1048576L) {
                                // 上传下一块
                                return uploadChunk(uploadTask, uploadContentResponse.getData().getPartnumber() + 1,
                                        uploadContentResponse.getData().getTotal_length(), 1048576, content,
                                        recordDuration);
                            } else {
                                //上传最后一块
                                return uploadChunk(uploadTask, uploadContentResponse.getData().getPartnumber() + 1,
                                        uploadContentResponse.getData().getTotal_length(),
                                        (int) (uploadTask.getFileSize() - uploadContentResponse.getData()
                                                .getTotal_length()), content, recordDuration);
                            }
                        } else {
                            // Error code 10001 leads to a progress query, so the upload resumes
                            // from the offset and part number the server reports.
                            if (uploadContentResponse.getError_code() == 10001) {
                                return UploadApi.queryUploadProgress(uploadTask)
                                        .flatMap(new Func1<UploadQueryProgressResponse, rx.Observable<UploadCompleteResponse>>() {
                                            @Override
                                            public rx.Observable<UploadCompleteResponse> call(
                                                    UploadQueryProgressResponse uploadQueryProgressResponse) {
                                                logInfo("uploadQueryProgressResponse:" + gson
                                                        .toJson(uploadQueryProgressResponse));
                                                if (uploadQueryProgressResponse != null && uploadQueryProgressResponse
                                                        .getStatus() == 1) {
                                                    if (uploadQueryProgressResponse.getData()
                                                            .getTotal_length() > 0) {
                                                        // Resume size is a full 1 MiB, or the remainder when
                                                        // that is 1 MiB or less.
                                                        int chunkSize = 1048576;
                                                        if ((uploadTask.getFileSize() - uploadQueryProgressResponse
                                                                .getData().getTotal_length()) <= 1048576L) {
                                                            chunkSize = (int) (uploadTask.getFileSize() -
                                                                    uploadQueryProgressResponse.getData()
                                                                            .getTotal_length());
                                                        }
                                                        return uploadChunk(uploadTask,
                                                                uploadQueryProgressResponse.getData()
                                                                        .getPartnumber() + 1,
                                                                uploadQueryProgressResponse.getData().getTotal_length(),
                                                                chunkSize, content, recordDuration);
                                                    } else {
                                                        // The query succeeded but reports no bytes received,
                                                        // so the fallback result is emitted.
                                                        return rx.Observable.just(uploadResponse);
                                                    }
                                                }
                                                // A failed progress query restarts the multipart
                                                // upload from init, at most 3 times.
                                                if (queryRetryCount < 3) {
                                                    queryRetryCount++;
                                                    // 重试开始
                                                    return initUpload(uploadTask, content, recordDuration);
                                                } else {
                                                    logInfo("init fail");
                                                    return rx.Observable.just(uploadResponse);
                                                }
                                            }
                                        });
                            } else if (uploadContentResponse.getError_code() == 10000) {
                                // Error code 10000 restarts from initUpload, at most 3 times.
                                if (initRetryCount < 3) {
                                    initRetryCount++;
                                    // 重试开始
                                    return initUpload(uploadTask, content, recordDuration);
                                } else {
                                    logInfo("init fail");
                                    return rx.Observable.just(uploadResponse);
                                }
                            } else {
                                // Any other error resends the part with the same index and offset,
                                // at most 3 times in a row.
                                if (chunkRetryCount < 3) {
                                    chunkRetryCount++;
                                    // 重试当前块
                                    return uploadChunk(uploadTask, index, start, 1048576, content, recordDuration);
                                } else {
                                    logInfo("upload fail");
                                    return rx.Observable.just(uploadResponse);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化分片上传
     */
    private rx.Observable<UploadCompleteResponse> initUpload(final UploadTask uploadTask, final String content, final long recordDuration) {
        // Creates the multipart session; on success part 1 starts at offset 0 with min(file size,
        // 1 MiB) bytes, e.g. a 300 KiB file goes up as a single part.
        return UploadApi.initiateMultipart(uploadTask, "")
                .flatMap(new Func1<UploadInitResponse, rx.Observable<UploadCompleteResponse>>() {
                    @Override
                    public rx.Observable<UploadCompleteResponse> call(UploadInitResponse uploadInitResponse) {
                        logInfo("uploadInitResponse:" + new Gson().toJson(uploadInitResponse));
                        // 初始化成功
                        if (uploadInitResponse != null && uploadInitResponse.getStatus() == 1 &&
                                uploadInitResponse.getError_code() == 0) {
                            // A non-empty upload id starts a new session, and it is stored on the
                            // task together with the external host for the later calls; otherwise
                            // a non-empty xbssfilename lets postDiary run straight away with that
                            // name and no part is sent.
                            if (!TextUtils.isEmpty(uploadInitResponse.getData().getUpload_id())) {
                                uploadTask.setUploadId(uploadInitResponse.getData().getUpload_id());
                                uploadTask.setHost(uploadInitResponse.getData().getExternal_host());
                                // First part size is 1024 * 1024 bytes, or the whole file when it
                                // is no larger.
                                int chunk = 1024 * 1024;
                                if (uploadTask.getFileSize() <= chunk) {
                                    chunk = (int) uploadTask.getFileSize();
                                }
                                logInfo("file length: " + uploadTask.getFileSize());
                                return uploadChunk(uploadTask, 1, 0, chunk, content, recordDuration);
                            } else if (!TextUtils.isEmpty(uploadInitResponse.getData().getXbssfilename())) {
                                // 已上传
                                postDiary(uploadInitResponse.getData().getXbssfilename(), content, recordDuration);
                                return null;
                            } else {
                                logInfo("init fail");
                                return rx.Observable.just(uploadResponse);
                            }
                        } else {
                            //初始化错误
                            logInfo("init fail");
                            return rx.Observable.just(uploadResponse);
                        }
                    }
                });
    }

    private void postDiary(String fileId, String content, long recordDuration) {
        // Posts the text, the file id and the duration, subscribed on an IO thread with results on
        // the main thread; success needs errcode 0 and status 1 and broadcasts
        // VoiceDiaryEvent(true) on the default EventBus, while errcode 1 and other outcomes only
        // show a toast. Every outcome, errors included, dismisses the progress dialog opened by
        // authAndUpload.
        ChildApi.postDiary(content, fileId, recordDuration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostDiaryResponse>() {
                    @Override
                    public void call(PostDiaryResponse postDiaryResponse) {
                        logInfo("postDiaryResponse:" + new Gson().toJson(postDiaryResponse));
                        if (postDiaryResponse != null && postDiaryResponse.getErrcode() == 0 && postDiaryResponse
                                .getStatus() == 1) {
                            ToastUtils.showToast(KGCommonApplication.getContext(), "");
                            EventBus.getDefault().post(new VoiceDiaryEvent(true));
                        } else if (postDiaryResponse != null && postDiaryResponse.getErrcode() == 1) {
                            ToastUtils.showToast(KGCommonApplication.getContext(), "");
                        } else {
                            ToastUtils.showToast(KGCommonApplication.getContext(), "");
                        }
                        dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToast(KGCommonApplication.getContext(), "");
                        dismissProgressDialog();
                        logInfo("error:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 授权
     */
    private void authAndUpload(final UploadTask uploadTask, final String content, final long recordDuration) {
        // 显示进度条
        showProgressDialog(1, false, "上传中，请稍候");
        final Gson gson = new Gson();
        // The whole publish pipeline: authorization, then initUpload and the part chain,
        // subscribed on IO threads with only the final result observed on the main thread;
        // authorization counts only with status 1 and a non-empty token, which is stored on the
        // task before init.
        UploadApi.getUploadAuth(uploadTask)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<UploadAuthResponse, rx.Observable<UploadCompleteResponse>>() {
                    @Override
                    public rx.Observable<UploadCompleteResponse> call(UploadAuthResponse uploadAuthResponse) {
                        logInfo("uploadAuthResponse status:"
                                + (uploadAuthResponse != null ? uploadAuthResponse.status : "null"));
                        if (uploadAuthResponse != null && uploadAuthResponse.status == 1 && !TextUtils
                                .isEmpty(uploadAuthResponse.authorization)) {
                            // 成功，开始使用授权上传
                            uploadTask.setAuthorization(uploadAuthResponse.authorization);
                            logInfo("auth set");
                            return initUpload(uploadTask, content, recordDuration);
                        } else {
                            // 进度条去掉
                            dismissProgressDialog();
                            return rx.Observable.just(uploadResponse);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadCompleteResponse>() {
                    @Override
                    public void call(UploadCompleteResponse uploadCompleteResponse) {
                        logInfo("uploadCompleteResponse:" + gson.toJson(uploadCompleteResponse));
                        // Only error code 0 with status 1 counts as a finished upload; the diary
                        // is then posted with the MD5 file name set in uploadRecord and the
                        // fragment's own recordDuration, and the progress dialog stays open until
                        // postDiary dismisses it.
                        if (uploadCompleteResponse != null && uploadCompleteResponse.getError_code() == 0 &&
                                uploadCompleteResponse.getStatus() == 1) {
                            // 上传完成，发送日记
                            postDiary(uploadTask.getFileName(), content, ChildVoicePublishFragment.this.recordDuration);
                        }
                        // Status -123 marks the fallback uploadResponse, so a stage that gave up
                        // ends here with a toast and the dialog dismissed.
                        if (uploadCompleteResponse != null && uploadCompleteResponse
                                .getStatus() == -123) {
                            // 上传失败
                            ToastUtils.showToast(KGCommonApplication.getContext(), "");
                            dismissProgressDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception in the chain is logged, reported with a toast and closes
                        // the progress dialog.
                        logInfo("error:" + throwable.getMessage());
                        ToastUtils.showToast(KGCommonApplication.getContext(), "");
                        // 进度条去掉
                        dismissProgressDialog();
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Leaving the page stops the second player and the wave animation so the recording does
        // not keep playing after the fragment is gone.
        stopPlayback();
        super.onDestroy();
    }

    private void startPlayback(String dataSource) {
        // Points the app's second player at the recording file, installs the callbacks, then
        // starts it.
        PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(dataSource);
        PlaybackServiceUtil.setKGSecondPlayerListener(new PlaybackCallback() {
            @Override
            public void onPlayStarted() throws RemoteException {
                super.onPlayStarted();
                // playing is set on the callback's thread here, while the completed and stopped
                // callbacks reset it on the UI thread.
                playing = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playIcon.setImageResource(R.drawable.dbc);
                        if (waveView != null) {
                            // The wave sweep lasts the recording's duration so its position
                            // follows playback.
                            waveView.startAnimation(recordDuration);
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
                        // On completion the icon switches back and the wave stops, so the next tap
                        // starts playback again.
                        playIcon.setImageResource(R.drawable.e93);
                        if (waveView != null) {
                            waveView.stopAnimation();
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
                        playIcon.setImageResource(R.drawable.e93);
                        if (waveView != null) {
                            waveView.stopAnimation();
                        }
                    }
                });

            }

            @Override
            public void onProgress(int perc, int total) throws RemoteException {
                super.onProgress(perc, total);

            }
        });
        PlaybackServiceUtil.startKGSecondPlayer();
    }

    private void stopPlayback() {
        // Stops through the service and resets the flag and wave at once instead of waiting for
        // onPlayStopped, so the next tap starts playback again.
        PlaybackServiceUtil.stopKGSecondPlayer();
        playing = false;
        if (waveView != null) {
            waveView.stopAnimation();
        }
    }

    /**
     * Debug-only logging under the dev_publish tag.
     */
    private static void logInfo(String msg) {
        if (KGLog.DEBUG) {
            KGLog.debug("dev_publish", msg);
        }
    }

}
