/*
 * Connects a hosted web page's script requests to native audio features on a landscape screen:
 * permission checks, timed recording with speech evaluation by ThirdAudio, upload of the recording
 * through AliyunOSS, playback, and moving to the next item. onCreate reads the item list and
 * position from the intent, saves them as study progress and builds the engine, uploader and
 * player. A recording runs startRecord, speech, start and then the engine; the engine calls back
 * onResult, which stores scores in fields and starts the upload. uploadSuccess then returns those
 * fields to the page. recordCallBack and recordRequestId are overwritten by every start and stop
 * call, so each reply goes to the latest request.
 */
package com.garsavik.aic.common.web.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.R;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.ProgressBean;
import com.garsavik.aic.common.bean.RecordSentBean;
import com.garsavik.aic.common.bean.SentenceCode;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.jssdk.browser.activity.LqLandscapeBrowserActivity;
import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.LevelDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RecordDto;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.request.okblh.request.PostRequest;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.ToastUtils;
import com.garsavik.aic.common.util.WarrantIdUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.ConvertUtils;
import com.garsavik.aic.common.util.foundation.DeviceUtils;
import com.garsavik.aic.common.util.foundation.GsonUtils;
import com.garsavik.aic.common.util.foundation.JSONUtils;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.recorder.listener.AudioResultListenter;
import com.garsavik.aic.recorder.listener.OnAliyunOSSListener;
import com.garsavik.aic.recorder.listener.OnPlayListener;
import com.garsavik.aic.recorder.oss.AliyunOSS;
import com.garsavik.aic.recorder.recorder.RecorderPlayer;
import com.garsavik.aic.recorder.recorder.StreamAudioPlayer;
import com.garsavik.aic.recorder.thirdparty.AudioResultBody;
import com.garsavik.aic.recorder.thirdparty.ThirdAudio;
import com.garsavik.aic.recorder.util.RecordFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * App横屏浏览器的Activity
 */
public class AppLandscapeBrowserActivity extends LqLandscapeBrowserActivity implements AudioResultListenter, OnAliyunOSSListener {

    /**
     * Evaluation topic from the last start call; it is echoed back to the page in uploadSuccess.
     */
    private String topic;
    private ThirdAudio engineAudio;
    /**
     * Limits recording length; speech replaces it, and stopRecord and onDestroy cancel it.
     */
    private CountDownTimer timer;
    /**
     * Shared by every record reply (success, error, timeout); startRecord and stopRecord both
     * reassign it.
     */
    private LqJsSdkCallback recordCallBack;
    private String recordRequestId;
    public static final String SOURCE = "source";
    /**
     * Rebuilt only for evaluation types 5 and 6, as the words' characters joined with no
     * separator.
     */
    private String speechDetails = "";
    private AliyunOSS aliyunOSS;
    private RecorderPlayer recorderPlayer;
    /**
     * JSON text of the result's details array, sent to the page as sentenceCode.
     */
    private String wordCodeResult;
    private List<SentenceCode> wordCodeResultList = new ArrayList<>();
    /**
     * Overall score read from the result when it has details; sent as a string.
     */
    private int overall = 0;
    /**
     * Parsed from the request's estimateType in start; it picks how onResult reads the result.
     */
    private int evaluateType = 1;
    private LqJsSdkCallback permissionCallBack;
    private String permissionRequestId;
    /**
     * Scratch list, cleared and refilled on each permission result with the permissions still
     * denied.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Index of the current entry in items; nextLevel opens pos + 1.
     */
    private int pos = 0;
    private ItemsBean items;
    private String cateId = "";
    private String unitId = "";
    private String itemId = "";
    private String secId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the match for design width 414 and orientation 1 is
        // applied before the base class's onCreate runs.
        setScreenAdapter(414, 1);
        super.onCreate(savedInstanceState);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webBack.getLayoutParams();
        params.width = ConvertUtils.dp2px(48);
        params.height = ConvertUtils.dp2px(50);
        webBack.setLayoutParams(params);
        webBack.setImageDrawable(getResources().getDrawable(R.mipmap.btn_back));
        slidingLayout.setSlidingMode(3);
        Intent intent = getIntent();
        // Without an intent there is no item to show, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }
        pos = intent.getIntExtra("position", 0);
        // Needs an itemsBean extra whose item list has an entry at pos; a missing extra or a pos
        // out of range throws here.
        items = (ItemsBean) intent.getSerializableExtra("itemsBean");
        cateId = items.getCateId();
        secId = items.getSecId();
        unitId = items.getUnitId();
        itemId = items.getItems().get(pos).getItemId();
        // itemsBean is the same object as items, so these setters write back the values just read
        // before it is saved.
        ItemsBean itemsBean = items;
        itemsBean.setCateId(cateId);
        itemsBean.setSecId(secId);
        itemsBean.setUnitId(unitId);
        // cateId picks the progress key: "3", "4", "5" and "1" each have their own key. Any other
        // value, including null (which String.valueOf turns into "null"), uses the AIC key.
        if ("3".equalsIgnoreCase(String.valueOf(cateId))) {
            SPUtils.getInstance().put(Constant.BAIC_LOCAL_HZ_STUDY_PROGRESS, GsonUtils.toJson(itemsBean));
        } else if ("4".equalsIgnoreCase(String.valueOf(cateId))) {
            SPUtils.getInstance().put(Constant.BAIC_LOCAL_MATH_STUDY_PROGRESS, GsonUtils.toJson(itemsBean));
        } else if ("5".equalsIgnoreCase(String.valueOf(cateId))) {
            SPUtils.getInstance().put(Constant.BAIC_LOCAL_PY_STUDY_PROGRESS, GsonUtils.toJson(itemsBean));
        } else if ("1".equalsIgnoreCase(String.valueOf(cateId))) {
            SPUtils.getInstance().put(Constant.BAIC_LOCAL_YY_STUDY_PROGRESS, GsonUtils.toJson(itemsBean));
        } else {
            SPUtils.getInstance().put(Constant.BAIC_LOCAL_AIC_STUDY_PROGRESS, GsonUtils.toJson(itemsBean));
        }
        webBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLandscapeBrowserActivity.this.finish();
            }
        });

        // The engine reports to this activity, so onResult, onEnd and the timeout callbacks land
        // here.
        engineAudio = new ThirdAudio();
        engineAudio.setListener(this);

        // The uploader's listener is attached in onResult, once there is a file to upload.
        aliyunOSS = new AliyunOSS();
        recorderPlayer = new RecorderPlayer();
        WarrantIdUtils.warrantId(engineAudio, this);
    }

    @Override
    protected void setTitleBar() {
        // Only the back button stays; the header and its progress bar are hidden.
        webBack.setVisibility(View.VISIBLE);
        headerRel.setVisibility(View.GONE);
        headProgressBar.setVisibility(View.GONE);
    }

    public void setBackVisibility(boolean hide) {
        // true hides the back button and false shows it.
        if (hide) {
            webBack.setVisibility(View.GONE);
        } else {
            webBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 权限请求
     */
    public void permissionReq(String requestId, String requestType, LqJsSdkCallback callBack) {
        // Kept so onRequestPermissionsResult can answer the same page request later.
        this.permissionCallBack = callBack;
        this.permissionRequestId = requestId;
        //检测录音权限
        if (requestType.equalsIgnoreCase("record")) {
            // If either microphone or storage access is missing, both are requested under code 1
            // and the reply waits for the system result.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // Both are already granted, so the page gets code 1 at once.
                Map<String, Object> resultData = new HashMap<>();
                resultData.put("code", 1);
                this.permissionCallBack.onResponse(LqJsSdkErrorCode.SUCCESS, permissionRequestId, resultData);
            }
        }
    }

    /**
     * 权限请求的结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant state is read back from the system rather than from grantResults. The page gets
        // code 0 if any requested permission is still denied and 1 otherwise. An empty permissions
        // array (an interrupted request) gives 0.
        mPermissionList.clear();
        // Only request code 1, the one permissionReq uses, is answered.
        if (requestCode == 1) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }

            Map<String, Object> resultData = new HashMap<>();
            if (mPermissionList != null) {
                if (mPermissionList.size() > 0 || permissions.length == 0) {
                    resultData.put("code", 0);
                } else {
                    resultData.put("code", 1);
                }
            }
            // The reply is always SUCCESS; whether access was granted is carried only by the code
            // field.
            this.permissionCallBack.onResponse(LqJsSdkErrorCode.SUCCESS, permissionRequestId, resultData);
        }
    }

    /**
     * 开始录音
     */
    public void startRecord(String requestId, RecordDto recordDto, LqJsSdkCallback callBack) {
        Log.i("TAG", "录音startRecord: " + requestId);
        recordRequestId = requestId;
        recordCallBack = callBack;
        // Recording starts only when needEstimate is "1" (any case); otherwise the callback is
        // stored and nothing else happens.
        if (recordDto.getNeedEstimate().equalsIgnoreCase("1")) {
            speech(recordDto);
        }
    }

    /**
     * 结束录音
     */
    public void stopRecord(String requestId, LqJsSdkCallback callBack) {
        Log.i("TAG", "录音stopRecord: " + requestId);
        // Rebinding here sends the final result, or any error, under the stop request's id.
        recordRequestId = requestId;
        recordCallBack = callBack;
        // Cancelled so the countdown cannot stop the engine a second time later.
        if (timer != null) {
            timer.cancel();
        }
        if (engineAudio != null) {
            engineAudio.stopSingEngine();
        }
    }

    /**
     * 录音文件播放
     */
    public void playVoice(final String requestId, String url, final LqJsSdkCallback playVoiceCallback) {
        try {
            // Acts as a toggle: while audio plays, the call pauses it and sends no reply. An empty
            // url also returns without a reply.
            if (recorderPlayer.isPalying()) {
                recorderPlayer.pausePlay();
            } else {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                recorderPlayer.startPlay(url, new OnPlayListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (webView == null) {
                            return;
                        }
                        // The reply is posted to the web view, so it runs on the UI thread; if the
                        // web view is gone the reply is dropped.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                playVoiceCallback.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, null);
                            }
                        });
                    }

                    @Override
                    public void onFailed(MediaPlayer mp) {
                        if (webView == null) {
                            return;
                        }
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                playVoiceCallback.onResponse(LqJsSdkErrorCode.ERROR.setErrorMsg("播放失败"), requestId, null);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            if (webView == null) {
                return;
            }
            // Any exception while starting or pausing playback gets the same "播放失败" error reply as
            // a playback failure.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    playVoiceCallback.onResponse(LqJsSdkErrorCode.ERROR.setErrorMsg("播放失败"), requestId, null);
                }
            });
        }
    }

    /**
     * 停止录音文件播放
     */
    public void stopVoice(String requestId, String url, LqJsSdkCallback callBack) {
        // Stops the shared StreamAudioPlayer instance and replies success with an empty map.
        StreamAudioPlayer.getInstance().stopPlay();
        Map<String, Object> resultData = new HashMap<>();
        callBack.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, resultData);
    }

    /**
     * 下一关
     */
    public void nextLevel(String requestId, LevelDto levelDto, LqJsSdkCallback callBack) {
        // Example: cateId 3, secId 2, unitId 7 gives space "ai.3.2.7", with progress {itemId: "1"}
        // marking the item done.
        String space = String.format("ai.%s.%s.%s", levelDto.getCateId(), levelDto.getSecId(), levelDto.getUnitId());
        Map<String, String> progress = new HashMap<>();
        progress.put(String.valueOf(levelDto.getItemId()), "1");
        uploadProgress(space, progress);
        // The upload is not awaited. After a fixed 1000 ms the page gets its reply, the item at
        // pos + 1 of the same list opens and this screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> resultData = new HashMap<>();
                callBack.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, resultData);
                BAicSdk.openItem(AppLandscapeBrowserActivity.this, items, pos + 1, "");
                finish();
            }
        }, 1000);
    }

    private void uploadProgress(String space, Map<String, String> progress) {
        // Common parameters are added last, so a key of the same name from RequestParamsUtils
        // replaces space or progress.
        Map<String, Object> params = new HashMap<>();
        params.put("space", space);
        params.put("progress", progress);
        params.putAll(RequestParamsUtils.getParams(this));

        PostRequest<BaseResponse<ProgressBean>> request = OkBlh.<BaseResponse<ProgressBean>>post(Constant.DATA_HOST + Constant.API_SYNC_USER_PROGRESS)
                .upJson(GsonUtils.toJson(params));
        request.execute(new JsonCallback<BaseResponse<ProgressBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ProgressBean>> response) {
                // The global listener hears only when the HTTP call succeeds, the body code is 0
                // and result is non-null. It receives this screen's own ids, not those in the
                // LevelDto.
                if (response.isSuccessful()) {
                    if (response.body().code == 0) {
                        if (response.body().result != null) {
                            try {
                                if (BAicSdk.getGlobalListener() != null) {
                                    BAicSdk.getGlobalListener().completedItem(cateId, secId, unitId, itemId);
                                }
                            } catch (Exception e) {
                                ToastUtils.makeTextShort(AppLandscapeBrowserActivity.this, "数据错误");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ProgressBean>> response) {

            }
        });
    }

    protected void setScreenAdapter(int designSizeWidth, int designOrientation) {
        // Passes the design width and orientation through with 0 as the last argument.
        ScreenAdapter.match(this, designSizeWidth, designOrientation, 0);
    }

    @Override
    protected void onDestroy() {
        // Releases the countdown, the engine, any pending upload and the player, so no callback
        // reaches the page after this screen closes.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (engineAudio != null) {
            engineAudio.cancelSingEngine();
        }
        if (aliyunOSS != null) {
            aliyunOSS.cancelPut();
        }
        if (recorderPlayer != null) {
            // Playback is stopped before the player is released.
            recorderPlayer.stopPlay();
            recorderPlayer.releasePlay();
        }
    }

    @Override
    public void onFrontVadTimeOut() {
        // The engine is stopped on the UI thread; the result then comes back through onResult or
        // onEnd.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                engineAudio.stopSingEngine();
            }
        });
    }

    @Override
    public void onBackVadTimeOut() {
        // Unlike the other error paths, this reply is sent straight from the calling thread, not
        // posted to the web view.
        recordCallBack.onResponse(LqJsSdkErrorCode.ERROR, recordRequestId, null);
    }

    @Override
    public void onRecordLengthOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                engineAudio.stopSingEngine();
            }
        });
    }

    @Override
    public void uploadSuccess(String address, String localPath) {
        // Collects the values onResult and start left in fields. overall and wordCodeResult are
        // written only for types other than 5 and 6, so for those types they keep earlier values
        // (0 and null at first).
        final Map<String, Object> resultData = new HashMap<>();
        resultData.put("localAudioPath", localPath);//本地文件路径
        resultData.put("serviceAudioPath", address);//音频地址
        resultData.put("estimateScore", String.valueOf(overall));//评测分数
        resultData.put("topic", topic);//评测话题
        resultData.put("estimateType", String.valueOf(evaluateType));//评测类型
        resultData.put("estimateContent", speechDetails);//跟读音频的评测内容
        resultData.put("sentenceCode", wordCodeResult);//单词语音编码
        // Posted so the page hears back on the UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                recordCallBack.onResponse(LqJsSdkErrorCode.SUCCESS, recordRequestId, resultData);
            }
        });
    }

    @Override
    public void uploadFailed(String error) {
        callbackErrorToWeb();
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        String audioPath = "";
        // Example: request_id "abc" gives name "abc.wav" and path <recording
        // dir>/record_temp/abc.wav. Without request_id the name is ".wav" and the path stays
        // empty.
        String audioName = jsonObject.optString("request_id") + ".wav";
        if (jsonObject.has("request_id")) {
            audioPath = RecordFileUtil.getRecordingPath(AppLandscapeBrowserActivity.this).getPath() + "/record_temp/" + jsonObject.optString("request_id") + ".wav";
        }

        // A reply with no result key is an error. A result that is present but not an object gets
        // no reply at all.
        if (jsonObject.has("result")) {
            JSONObject resultObject = jsonObject.optJSONObject("result");
            //resultObject不为空
            if (resultObject != null) {
                // Types 5 and 6 build speechDetails from each word's character of this result. A
                // result with no wrd_details array is reported as an error.
                if (evaluateType == 5 || evaluateType == 6) {
                    try {
                        if (resultObject.optJSONArray("wrd_details") == null) {
                            callbackErrorToWeb();
                            return;
                        }
                        RecordSentBean recordSentBean = GsonUtils.fromJson(resultObject.toString(), RecordSentBean.class);
                        speechDetails = "";
                        if (recordSentBean.getWrdDetails() != null) {
                            for (int i = 0; i < recordSentBean.getWrdDetails().size(); i++) {
                                speechDetails = String.format("%s%s", speechDetails, recordSentBean.getWrdDetails().get(i).getCharX());
                            }
                        }
                    } catch (Exception e) {
                        callbackErrorToWeb();
                        return;
                    }
                } else {
                    // Without details, the previous wordCodeResult and overall stay as they were.
                    if (resultObject.has("details")) {
                        wordCodeResult = JSONUtils.getJsonArray(resultObject, "details").toString();
                        overall = JSONUtils.getInt(resultObject, "overall");
                    }
                }
                //上传录音文件
                WarrantIdUtils.ossAuthorize(aliyunOSS, this, audioName, audioPath);
                aliyunOSS.setListener(this);
            }
        } else {
            callbackErrorToWeb();
        }
    }

    @Override
    public void onEnd(AudioResultBody audioResultBody) {
        // Only a non-zero code is reported; on code 0 the page is answered through onResult and
        // the upload.
        if (audioResultBody.getCode() != 0) {
            callbackErrorToWeb();
        }
    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int result) {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onUpdateVolume(int result) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    private void speech(RecordDto recordDto) {
        int recordLength = 0;
        // recordType 0 uses the request's time in seconds, any other type a fixed 55 s. Example:
        // time 10 gives CountDownTimer(10000, 1000), which stops the engine after 10 s.
        if (recordDto.getRecordType() == 0) {
            recordLength = recordDto.getTime();
        } else {
            recordLength = 55;
        }
        // Cancelling the old countdown keeps it from stopping the new recording early.
        if (timer != null) {
            timer.cancel();
        }
        //开始录音
        start(recordDto);
        timer = new CountDownTimer(recordLength * 1000, 1000) {
            @Override
            public void onFinish() {
                engineAudio.stopSingEngine();
            }

            @Override
            public void onTick(long l) {

            }
        };
        timer.start();
    }

    /**
     * 开始录音
     */
    private void start(RecordDto recordDto) {
        // A non-numeric estimateType throws NumberFormatException, and nothing is recorded.
        evaluateType = Integer.parseInt(recordDto.getEstimateType());
        topic = recordDto.getTopic();
        // The key is "blh" plus the Android ID, as platform-charset bytes, encoded URL-safe Base64
        // without padding or line breaks.
        String key = Base64.encodeToString(("blh" + DeviceUtils.getAndroidID()).getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        engineAudio.startSingEngine(evaluateType, recordDto.getTopic(), key);
    }

    /**
     * 错误回调
     */
    private void callbackErrorToWeb() {
        // With no web view the error is dropped. Otherwise it is posted to the UI thread under the
        // latest recordRequestId.
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                recordCallBack.onResponse(LqJsSdkErrorCode.ERROR, recordRequestId, null);
            }
        });
    }

}
