/*
 * Hosts a web page in a portrait browser screen and answers its JS-SDK calls for recording
 * permission, scored speech recording, playback and moving to the next level. A scored recording
 * begins in startRecord, which starts the ThirdAudio engine and a countdown that stops it. The
 * engine reports through onResult, which keeps the score or text in fields and hands the wav file
 * to the AliyunOSS uploader. uploadSuccess or uploadFailed then answers the page through the
 * callback and request id saved last by startRecord or stopRecord. The fields therefore hold the
 * state of one evaluation at a time. nextLevel syncs progress to the server, then opens the next
 * item and closes this screen.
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

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.bean.ProgressBean;
import com.garsavik.aic.common.bean.RecordSentBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.jssdk.browser.activity.LqPortraitBrowserActivity;
import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.LevelDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RecordDto;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.ToastUtils;
import com.garsavik.aic.common.util.WarrantIdUtils;
import com.garsavik.aic.common.util.callback.JsonCallback;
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

public class AppPortraitBrowserActivity extends LqPortraitBrowserActivity implements AudioResultListenter, OnAliyunOSSListener {
    // 评测结果
    private String speechDetails = "";
    /**
     * Set from the "details" array only for evaluation types other than 5 and 6; start does not
     * clear it, so a result without "details" leaves the earlier text in place for uploadSuccess.
     */
    private String wordCodeResult;
    // 评测结果分数
    private int overall = 0;
    // 评测类型
    private int evaluateType = 1;
    // 录音时间
    private CountDownTimer timer;
    /**
     * onResult sets this activity as its listener, so uploadSuccess and uploadFailed arrive here;
     * onDestroy cancels any put still running.
     */
    private AliyunOSS aliyunOSS;
    /**
     * Cleared and refilled on each permission result with the requested permissions that are still
     * not granted.
     */
    private List<String> mPermissionList = new ArrayList<>();
    //第几小节的第几节
    private int pos = 0;
    /**
     * Comes from the launching Intent; onCreate reads the current item at index pos, and nextLevel
     * passes the same bean on with pos + 1.
     */
    private ItemsBean items;
    //填词参数
    private String topic;
    /**
     * Both startRecord and stopRecord replace this callback and recordRequestId, so engine errors
     * and upload results answer whichever request came last.
     */
    private LqJsSdkCallback recordCallBack;
    /**
     * Used only by onRequestPermissionsResult when permissionReq had to ask the system.
     */
    private LqJsSdkCallback permissionCallBack;
    private String recordRequestId;
    private String permissionRequestId;

    /**
     * Recording and scoring engine; this activity is its listener, so the AudioResultListenter
     * callbacks below receive its events.
     */
    private ThirdAudio engineAudio;
    private RecorderPlayer recorderPlayer;
    /**
     * These four ids are copied from items in onCreate and later passed to the global listener
     * after a successful progress sync.
     */
    private String cateId = "";
    private String unitId = "";
    private String itemId = "";
    private String secId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; subclasses can override setScreenAdapter to change the
        // design width of 375.
        setScreenAdapter(375, 1);
        super.onCreate(savedInstanceState);
        actionSheetView.setVisibility(View.GONE);
        slidingLayout.setSlidingMode(3);
        Intent intent = getIntent();
        // With no Intent there is no item to show, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }
        pos = intent.getIntExtra("position", 0);
        // The bean must be present, and pos must be a valid index into its item list, or the lines
        // below throw.
        items = (ItemsBean) intent.getSerializableExtra("itemsBean");

        cateId = items.getCateId();
        secId = items.getSecId();
        unitId = items.getUnitId();
        itemId = items.getItems().get(pos).getItemId();

        // newItems is the same object as items, not a copy, so these setters write back the values
        // just read; the whole bean is then saved as JSON under the study-progress key.
        ItemsBean newItems = items;
        newItems.setCateId(cateId);
        newItems.setSecId(secId);
        newItems.setUnitId(unitId);
        SPUtils.getInstance().put(Constant.BAIC_LOCAL_AIC_STUDY_PROGRESS, GsonUtils.toJson(newItems));

        engineAudio = new ThirdAudio();
        engineAudio.setListener(this);
        aliyunOSS = new AliyunOSS();
        recorderPlayer = new com.garsavik.aic.recorder.recorder.RecorderPlayer();
        //申请token鉴权
        WarrantIdUtils.warrantId(engineAudio, this);
    }

    /**
     * Only the value "record" (any letter case) is handled, and any other value gets no answer. If
     * both recording and storage permission are already granted, the page gets code 1 at once;
     * otherwise the system is asked with request code 1 and onRequestPermissionsResult answers.
     */
    public void permissionReq(String requestId, String jsonData, LqJsSdkCallback callback) {
        permissionCallBack = callback;
        permissionRequestId = requestId;
        if (jsonData.equalsIgnoreCase("record")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Map result = new HashMap();
                result.put("code", 1);
                permissionCallBack.onResponse(LqJsSdkErrorCode.SUCCESS, permissionRequestId, result);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionList.clear();
        // Request code 1 matches permissionReq. Each permission is checked again rather than
        // reading grantResults; e.g. audio granted but storage denied puts one entry in the list
        // and gives code 0. An empty permissions array also gives code 0.
        if (requestCode == 1) {
            for (String aPermission : permissions) {
                if (ContextCompat.checkSelfPermission(this, aPermission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(aPermission);
                }
            }
            Map result = new HashMap();
            if (mPermissionList != null) {
                if (mPermissionList.size() > 0 || permissions.length == 0) {
                    result.put("code", 0);
                } else {
                    result.put("code", 1);
                }
            }
            // The error code is SUCCESS even when permission was refused; the page reads the
            // outcome from "code".
            permissionCallBack.onResponse(LqJsSdkErrorCode.SUCCESS, permissionRequestId, result);
        }
    }


    /**
     * Only needEstimate "1" starts a recording; otherwise only the callback and id are stored and
     * nothing answers yet.
     */
    public void startRecord(String requestId, RecordDto options, LqJsSdkCallback callback) {
        Log.i("TAG", "录音startRecord: " + requestId);
        //开始录音
        recordRequestId = requestId;
        recordCallBack = callback;
        if (options.getNeedEstimate().equalsIgnoreCase("1")) {
            //评测
            speech(options);
        }
    }


    /**
     * Cancelling the timer keeps it from stopping the engine a second time. The answer to this
     * request comes later from onResult and the upload, using the pair stored here.
     */
    public void stopRecord(String requestId, LqJsSdkCallback callback) {
        Log.i("TAG", "录音stopRecord: " + requestId);
        //结束录音
        recordRequestId = requestId;
        recordCallBack = callback;
        if (timer != null) {
            timer.cancel();
        }
        if (engineAudio != null) {
            engineAudio.stopSingEngine();
        }
    }


    /**
     * Works as a toggle: while the player is playing, a call pauses it and sends no answer;
     * otherwise json is handed to startPlay as it is, and empty json also sends no answer.
     * Completion and failure are posted to the web view's thread.
     */
    public void playVoice(final String requestId, String json, final LqJsSdkCallback callback) {
        //播放本地录音
        try {
            if (recorderPlayer.isPalying()) {
                recorderPlayer.pausePlay();
            } else {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                recorderPlayer.startPlay(json, new OnPlayListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (webView == null)
                            return;
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, null);
                            }
                        });
                    }

                    @Override
                    public void onFailed(MediaPlayer mp) {
                        if (webView == null)
                            return;
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(LqJsSdkErrorCode.ERROR.setErrorMsg("播放失败"), requestId, null);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // An exception from pausing or starting playback is reported to the page as a play
            // failure.
            if (webView == null)
                return;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(LqJsSdkErrorCode.ERROR.setErrorMsg("播放失败"), requestId, null);
                }
            });
        }
    }

    /**
     * Stops the shared StreamAudioPlayer, not recorderPlayer, and always answers success with an
     * empty map.
     */
    public void stopVoice(String requestId, String params, LqJsSdkCallback callback) {
        //停止播放音频
        StreamAudioPlayer.getInstance().stopPlay();
        Map result = new HashMap();
        callback.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, result);
    }

    /**
     * The space is built from the options, e.g. cateId 3, secId 1, unitId 7 gives "ai.3.1.7", and
     * the item id maps to "1". The upload is not awaited: after one second the page gets success,
     * item pos + 1 opens and this screen closes, whatever the server replied.
     */
    public void nextLevel(final String requestId, LevelDto options, final LqJsSdkCallback callback) {

        String space = String.format("ai.%s.%s.%s", options.getCateId(), options.getSecId(), options.getUnitId());
        Map<String, String> progress = new HashMap<>();
        progress.put(String.valueOf(options.getItemId()), "1");
        uploadProgress(space, progress);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map result = new HashMap();
                callback.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, result);
                BAicSdk.openItem(AppPortraitBrowserActivity.this, items, pos + 1, "");
                finish();
            }
        }, 1000);
    }

    /**
     * The common request params are added last, so any of them named "space" or "progress" would
     * replace the values put first. onError does nothing, so a failed sync is silent.
     */
    private void uploadProgress(String space, Map<String, String> progress) {
        Map<String, Object> map = new HashMap<>();
        map.put("space", space);
        map.put("progress", progress);
        map.putAll(RequestParamsUtils.getParams(this));
        //同步进度
        OkBlh.<BaseResponse<ProgressBean>>post(Constant.DATA_HOST + Constant.API_SYNC_USER_PROGRESS)
                .upJson(GsonUtils.toJson(map))
                .execute(new JsonCallback<BaseResponse<ProgressBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ProgressBean>> response) {
                        // Counts as synced only with an HTTP success, body code 0 and a non-null
                        // result; the listener gets the ids read in onCreate, not those from the
                        // nextLevel options.
                        if (response.isSuccessful() && response.body().code == 0 && response.body().result != null) {
                            try {
                                if (BAicSdk.getGlobalListener() != null)
                                    BAicSdk.getGlobalListener().completedItem(cateId, secId, unitId, itemId);
                            } catch (Exception e) {
                                ToastUtils.makeTextShort(AppPortraitBrowserActivity.this, "数据错误");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ProgressBean>> response) {
                    }
                });
    }

    /**
     * 子类重写适配屏幕
     */
    protected void setScreenAdapter(int width, int type) {
        ScreenAdapter.match(this, width, type, 0);
    }

    @Override
    protected void onDestroy() {
        // The engine is cancelled rather than stopped, and any upload is cancelled, before the
        // player is stopped and released.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (engineAudio != null) {
            engineAudio.cancelSingEngine();
        }
        if (aliyunOSS != null)
            aliyunOSS.cancelPut();
        if (recorderPlayer != null) {
            recorderPlayer.stopPlay();
            recorderPlayer.releasePlay();
        }
    }

    /**
     * The limit is 55 seconds unless recordType is 0, which uses options.getTime() in seconds;
     * e.g. 30 gives a 30000 ms countdown whose end stops the engine just as stopRecord does. Ticks
     * do nothing.
     */
    private void speech(RecordDto options) {
        int time = 55;
        if (options.getRecordType() == 0) {
            time = options.getTime();
        }
        start(options);
        // A countdown left from an earlier recording is cancelled so it cannot stop this one
        // early.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                engineAudio.stopSingEngine();
            }
        };
        timer.start();
    }

    private void start(RecordDto options) {
        // The estimate type must parse as an integer, or this throws before the engine starts. It
        // later picks the branch in onResult.
        evaluateType = Integer.parseInt(options.getEstimateType());
        speechDetails = "";
        topic = options.getTopic();
        String uuid = "blh" + DeviceUtils.getAndroidID();
        // The user id is "blh" plus the Android ID, encoded with flags 11, which is URL_SAFE,
        // NO_WRAP and NO_PADDING together.
        String user_id = Base64.encodeToString(uuid.getBytes(), 11);
        engineAudio.startSingEngine(evaluateType, options.getTopic(), user_id);
    }


    /**
     * The local file is named after the engine's request_id under record_temp, and the same name
     * is used for the upload. When "result" is present but not an object, nothing is sent to the
     * page.
     */
    @Override
    public void onResult(JSONObject result) {
        //进行OSS上传
        String filePath = "";
        if (result.has("request_id")) {
            filePath = RecordFileUtil.getRecordingPath(this).getPath() + "/record_temp/" + result.optString("request_id") + ".wav";
        }
        if (result.has("result")) {
            JSONObject resultCode = result.optJSONObject("result");
            if (resultCode != null) {
                // Types 5 and 6 need a "wrd_details" array; the charX values are joined in order,
                // e.g. "h" and "i" give "hi". A missing array or a parse failure answers the page
                // with an error and skips the upload.
                if (evaluateType == 5 || evaluateType == 6) {
                    try {
                        if (resultCode.optJSONArray("wrd_details") == null) {
                            callbackErrorToWeb();
                            return;
                        } else {
                            RecordSentBean recordRatingBean = GsonUtils.fromJson(resultCode.toString(), RecordSentBean.class);
                            if (recordRatingBean.getWrdDetails() != null) {
                                for (int i = 0; i < recordRatingBean.getWrdDetails().size(); i++) {
                                    speechDetails = String.format("%s%s", speechDetails, recordRatingBean.getWrdDetails().get(i).getCharX());
                                }
                            }
                        }
                    } catch (Exception e) {
                        callbackErrorToWeb();
                        return;
                    }
                } else if (resultCode.has("details")) {
                    wordCodeResult = JSONUtils.getJsonArray(resultCode, "details").toString();
                    overall = JSONUtils.getInt(resultCode, "overall");
                }
                // Each result that gets this far starts an upload; its outcome reaches the page
                // through uploadSuccess or uploadFailed.
                WarrantIdUtils.ossAuthorize(aliyunOSS, this, result.optString("request_id") + ".wav", filePath);
                aliyunOSS.setListener(this);
            }
        } else {
            callbackErrorToWeb();
        }

    }


    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd(AudioResultBody bodyResult) {

        // Only a non-zero code is handled here; code 0 leaves the answer to onResult and the
        // upload.
        if (bodyResult.getCode() != 0) {
            callbackErrorToWeb();
        }
    }

    @Override
    public void onBackVadTimeOut() {
        // Answers the error straight away on the calling thread, without the web view check that
        // callbackErrorToWeb makes.
        recordCallBack.onResponse(LqJsSdkErrorCode.ERROR, recordRequestId, null);
    }

    @Override
    public void onFrontVadTimeOut() {
        // A timeout before speech ends the recording on the UI thread, as stopRecord does.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                engineAudio.stopSingEngine();
            }
        });
    }

    @Override
    public void onReady() {

    }


    @Override
    public void onRecordLengthOut() {
        // Hitting the engine's length limit ends the recording the same way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                engineAudio.stopSingEngine();
            }
        });
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int len) {

    }

    @Override
    public void onRecordStop() {

    }


    @Override
    public void onUpdateVolume(int volume) {

    }

    /**
     * For types 5 and 6, score and sentenceCode keep values from earlier results, since onResult
     * sets them only for other types; for other types estimateContent is empty because start
     * cleared it.
     */
    @Override
    public void uploadSuccess(String serviceAudioPath, String localAudioPath) {
        //上传成功
        final Map resultMap = new HashMap();
        resultMap.put("localAudioPath", localAudioPath);
        resultMap.put("serviceAudioPath", serviceAudioPath);
        resultMap.put("estimateScore", String.valueOf(overall));
        resultMap.put("topic", topic);
        resultMap.put("estimateType", String.valueOf(evaluateType));
        resultMap.put("estimateContent", speechDetails);
        resultMap.put("sentenceCode", wordCodeResult);

        Log.i("TAG", "wordCodeResult: " + resultMap);


        // Posted to the web view's thread; unlike callbackErrorToWeb there is no null check on
        // webView here.
        webView.post(new Runnable() {
            @Override
            public void run() {
                recordCallBack.onResponse(LqJsSdkErrorCode.SUCCESS, recordRequestId, resultMap);
            }
        });

    }

    @Override
    public void uploadFailed(String localAudioPath) {
        //上传失败
        callbackErrorToWeb();
    }

    @Override
    public void onPlayCompeleted() {

    }

    /**
     * Sends ERROR with the last stored callback and id; when the web view is already gone, nothing
     * is sent.
     */
    private void callbackErrorToWeb() {
        if (webView == null)
            return;

        webView.post(new Runnable() {
            @Override
            public void run() {
                recordCallBack.onResponse(LqJsSdkErrorCode.ERROR, recordRequestId, null);
            }
        });
    }

}
