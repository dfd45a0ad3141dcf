/*
 * Wraps a SingEngine speech-evaluation engine for one recording file. initThirdAudio builds,
 * configures and authorizes the engine on a background thread, and publishes it to mSingEngine
 * only once every step has succeeded. startSingEngine turns a numeric type and reference text into
 * a start config and begins evaluation, while stop, cancel and playback act on the same engine.
 * Each engine callback is passed on to the single listener from setListener. Init and start
 * failures also arrive through onEnd, with codes 60001 and 70001, so setListener should be called
 * before initThirdAudio for init failures to be seen.
 */
package com.garsavik.aic.recorder.thirdparty;

import android.content.Context;
import android.util.Log;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.garsavik.aic.recorder.constant.Constant;
import com.garsavik.aic.recorder.listener.AudioResultListenter;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import org.json.JSONObject;

public class ThirdAudio {

    /**
     * Volatile so that callers on other threads see the engine written by the init thread. It
     * stays null until the first init fully succeeds, which is why stop and cancel check it.
     */
    private volatile SingEngine mSingEngine = null;
    /**
     * Read fresh in every callback, so setting a new listener redirects later events. Events that
     * arrive while it is null are dropped.
     */
    private AudioResultListenter mResultListener;

    /**
     * 初始化评测引擎
     * @param context
     * @param filePath 录音文件路径
     */
    public void initThirdAudio(Context context, String filePath, String warrantId,long expireAt) {
        // The engine is built off the caller's thread, so this method returns before mSingEngine
        // is set. startSingEngine called too early finds the field still null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Kept in a final local so the warrant callback below can reach the engine
                    // before it is stored in the field.
                    final SingEngine engine = SingEngine.newInstance(context);
                    engine.setListener(new ResultListener() {
                        @Override
                        public void onBegin() {
                            if (mResultListener != null)
                                mResultListener.onBegin();
                        }

                        @Override
                        public void onResult(JSONObject result) {
                            if (mResultListener != null)
                                mResultListener.onResult(result);
                        }

                        @Override
                        public void onEnd(ResultBody resultBody) {
                            // Copies code, message, applicationId, requestId, recordId and json
                            // into the app's own AudioResultBody, so listeners never handle the
                            // engine's ResultBody type.
                            if (mResultListener != null) {

                                Log.e("TAG", "onEnd: " + resultBody.getMessage());
                                AudioResultBody resultBody1 = new AudioResultBody();
                                resultBody1.setCode(resultBody.getCode());
                                resultBody1.setMessage(resultBody.getMessage());
                                resultBody1.setApplicationId(resultBody.getApplicationId());
                                resultBody1.setRequestId(resultBody.getRequestId());
                                resultBody1.setRecordId(resultBody.getRecordId());
                                resultBody1.setJson(resultBody.getJson());

                                mResultListener.onEnd(resultBody1);
                            }
                        }

                        @Override
                        public void onUpdateVolume(int volume) {
                            if (mResultListener != null)
                                mResultListener.onUpdateVolume(volume);
                        }

                        @Override
                        public void onFrontVadTimeOut() {
                            if (mResultListener != null)
                                mResultListener.onFrontVadTimeOut();
                        }

                        @Override
                        public void onBackVadTimeOut() {
                            if (mResultListener != null)
                                mResultListener.onBackVadTimeOut();
                        }

                        @Override
                        public void onRecordingBuffer(byte[] buffer, int length) {
                            if (mResultListener != null)
                                mResultListener.onRecordingBuffer(buffer, length);
                        }

                        @Override
                        public void onRecordLengthOut() {
                            if (mResultListener != null)
                                mResultListener.onRecordLengthOut();
                        }

                        @Override
                        public void onReady() {
                            if (mResultListener != null)
                                mResultListener.onReady();
                        }

                        @Override
                        public void onPlayCompeleted() {
                            if (mResultListener != null)
                                mResultListener.onPlayCompeleted();
                        }

                        @Override
                        public void onRecordStop() {
                            if (mResultListener != null)
                                mResultListener.onRecordStop();
                        }
                    });
                    // The engine is set to cloud evaluation, the recording is written to filePath,
                    // and SOURCE_EN is set as the offline source.
                    engine.setServerType(CoreProvideTypeEnum.CLOUD);
                    engine.setWavPath(filePath);
                    engine.setOffLineSource(OffLineSourceEnum.SOURCE_EN);

                    // Builds the engine's init config from the app key and secret constants, then
                    // applies it before createEngine.
                    JSONObject json = engine.buildInitJson(
                            Constant.SOUND_APPKEY, Constant.SOUND_SECERTKEY);
                    engine.setNewCfg(json);

                    // When the engine asks for a new warrant, it is handed the same warrantId and
                    // expireAt captured when this method was called.
                    engine.setWarrantIdNeedUpdateCallback(new WarrantIdNeedUpdateCallback() {
                        @Override
                        public void onWarrantIdNeedUpdate() {
                            engine.setAuthInfo(warrantId, expireAt);
                        }
                    });

                    // createEngine runs before setAuthInfo, and the field is assigned last. If
                    // either call throws, mSingEngine keeps its previous value: null on a first
                    // call, or an earlier engine on a repeat call.
                    engine.createEngine();
                    Log.e("TAG", "SingEngine setAuthInfo --- expireAt: " + expireAt);
                    engine.setAuthInfo(warrantId, expireAt);
                    mSingEngine = engine;
                } catch (Exception e) {
                    // The failure goes out through onEnd, the same channel as a normal finish, so
                    // listeners must tell the two apart by code.
                    if (mResultListener != null) {
                        AudioResultBody body = new AudioResultBody();
                        body.setCode(60001);
                        body.setMessage("评测引擎初始化失败，录音失败");
                        mResultListener.onEnd(body);
                    }
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 开始评测
     * @param type
     */
    public void startSingEngine(int type, String targetContent, String audioName) {
        // This default means type 1 and any unlisted value use the same core type. For example,
        // type 0 or 8 both give en.word_kid.score, while type 2 gives en.sent_kid.score.
        String coreType = "en.word_kid.score";
        if (type == 1) {
            coreType = "en.word_kid.score";
        } else if (type == 2) {
            coreType = "en.sent_kid.score";
        } else if (type == 3) {//中文单词
            coreType = "cn.raw.score";
        } else if (type == 4) {//中文短句
            coreType = "cn.sent.score";
        } else if (type == 5) {//中文长句识别
            coreType = "cn.longsent.rec";
        } else if (type == 6) {//英文长句识别
            coreType = "en.longsent.rec";
        } else if (type == 7) {//中文字词
            coreType = "cn.word.score";
        }



        try {
            JSONObject json = new JSONObject();
            // refText carries the content to be scored. typeThres, phdet, syldet and rank are sent
            // with the same fixed values on every call.
            json.put("coreType", coreType)
                    .put("refText", targetContent)
                    .put("typeThres", 0)
                    .put("phdet", 0)
                    .put("syldet", 0)
                    .put("rank", 100);
            Log.e("TAG", "start: " + json.toString());
            // The start config combines audioName with the parameters above and must be set with
            // setStartCfg before start() is called.
            JSONObject startJson = mSingEngine.buildStartJson(audioName, json);
            mSingEngine.setStartCfg(startJson);

            mSingEngine.start();
        } catch (Exception e) {
            // Any exception lands here and is reported as code 70001. This includes the
            // NullPointerException thrown when init has not yet published an engine.
            if (mResultListener != null) {
                AudioResultBody body = new AudioResultBody();
                body.setCode(70001);
                body.setMessage("录音评测失败");
                mResultListener.onEnd(body);
            }
            e.printStackTrace();
        }
    }

    /**
     * 停止评测
     */
    public void stopSingEngine() {
        // Before init completes this does nothing, so no stop event reaches the listener.
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
    }

    /**
     * 取消评测，不返回结果
     */
    public void cancelSingEngine() {
        if (mSingEngine != null)
            mSingEngine.cancel();
    }

    /**
     * 添加评测结果监听
     */
    public void setListener(AudioResultListenter listener) {
        // Replaces any earlier listener. Passing null silences all callbacks, including init and
        // start failures.
        mResultListener = listener;
    }

    /**
     * 音频试听
     * @param audioPath 音频地址
     */
    public void playAudio(String audioPath) {
        // There is no null check here. Calling this before init finishes throws straight to the
        // caller instead of going through onEnd.
        mSingEngine.playback(audioPath);
    }
}
