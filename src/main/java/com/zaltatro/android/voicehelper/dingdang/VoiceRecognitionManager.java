/*
 * Streams chunked microphone audio to a remote speech recognizer through one shared instance and
 * turns the replies into callback and event-bus results. startRecognize stores the request
 * settings and calls prepare, which clears per-session state and sends an empty first request.
 * feedAudio then holds frames until a session id comes back and afterwards sends them in batches
 * of at least 200 ms. Each sendAudio numbers its request and queues an Rx call; the reply is
 * handled on an io thread under the instance lock, where it records the session id, tracks skipped
 * request numbers and silent replies, and passes text to dispatchResultAndPost. A main-thread
 * handler ends or finalizes recognition on messages 11, 12 and 13, and playTts speaks replies as
 * synthesized audio.
 */
package com.zaltatro.android.voicehelper.dingdang;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.voicehelper.PlaybackCallback;
import com.zaltatro.android.voicehelper.RecognizeCallback;
import com.zaltatro.android.voicehelper.RecognizeResultEvent;
import com.zaltatro.android.voicehelper.log.VoiceLogger;
import com.zaltatro.android.voicehelper.dingdang.model.DDVoiceMeta;
import com.zaltatro.android.voicehelper.dingdang.model.TtsResult;
import com.zaltatro.android.voicehelper.dingdang.model.VoiceResult;
import com.zaltatro.android.voicehelper.player.TtsPlayer;
import com.zaltatro.android.voicehelper.player.VoicePlayer;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.useraccount.utils.Base64Utils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 语音识别与交互
 */
public class VoiceRecognitionManager {


    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile VoiceRecognitionManager instance;
    /**
     * Empty until a reply carries a session id; feedAudio buffers frames while it is empty.
     */
    private volatile String sessionId;
    private DDVoiceMeta meta;
    private MvRequestQueue recognizer;
    private ByteArrayOutputStream pendingAudio;
    /**
     * requestIndex numbers each sendAudio call from 1 after prepare; lastResultIndex is the
     * highest number whose reply has been dispatched.
     */
    private int requestIndex;
    private int lastResultIndex;
    /**
     * When true, the next fed frame is sent on its own at once, which retries opening a session
     * after a failure.
     */
    private volatile boolean firstChunkPending;
    /**
     * Total bytes passed to sendAudio this session; each request carries the value from before its
     * own chunk.
     */
    private volatile int sentBytes;
    private RecognizeCallback callback;
    private String lastResult;
    /**
     * Runs on the main looper: 11 or 12 drops both timers and ends recognition with onEnd, and 13
     * drops every pending message and sends lastResult as a final result.
     */
    private Handler timeoutHandler = new MainThreadHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                case 12:
                    removeMessages(11);
                    removeMessages(12);
                    onRecognizeEnded();
                    break;
                case 13:
                    removeCallbacksAndMessages(null);
                    dispatchResult(lastResult, true);
                    break;
            }

        }
    };
    private long lastSendTime;
    private Subscription ttsSubscription;
    /**
     * Counts empty replies while isVoiceIngore is set; 10 of them with no text in between end the
     * session with the last text.
     */
    private int silenceCount = 0;
    private boolean isVoiceIngore = false;

    private volatile boolean isContinue = true;

    /**
     * 语音输入是否已结束
     */
    private volatile boolean isVoiceFinish = false;

    public static VoiceRecognitionManager getInstance() {

        if (instance == null) {
            synchronized (VoiceRecognitionManager.class) {
                if (instance == null) {
                    instance = new VoiceRecognitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * firstChunkPending starts true, but prepare sets it false because prepare itself sends the
     * opening request.
     */
    private VoiceRecognitionManager() {
        sessionId = "";
        requestIndex = 0;
        lastResultIndex = 0;
        firstChunkPending = true;
    }

    /**
     * 开始识别
     */
    public synchronized void startRecognize(DDVoiceMeta voiceMeta, boolean isMultiRound, RecognizeCallback callback2) {
        if (KGLog.DEBUG) {
            KGLog.debug("voice-speech", "VoiceDingdang startRecognize");
        }
        timeoutHandler.removeCallbacksAndMessages(null);
        meta = voiceMeta;
        isContinue = isMultiRound;
        callback = callback2;
        prepare();
    }

    /**
     * 准备
     */
    public void prepare() {
        sessionId = "";
        sentBytes = 0;
        firstChunkPending = false;
        requestIndex = 0;
        lastResultIndex = 0;
        isVoiceFinish = false;
        isVoiceIngore = false;
        silenceCount = 0;
        cancelTts();
        if (recognizer != null) {
            recognizer.clear();
        } else {
            recognizer = MvRequestQueue.create();
        }
        if (pendingAudio != null) {
            pendingAudio.reset();
        } else {
            // Starts at 10240 bytes and grows as frames pile up before a session exists.
            pendingAudio = new ByteArrayOutputStream(10240);
        }
        //先发送一次空数据
        sendAudio(null, 0);
    }

    /**
     * 发送音频数据
     */
    public synchronized void feedAudio(byte[] frameData, int frameSize) {

        if (pendingAudio == null) {
            return;
        }
        timeoutHandler.removeMessages(11);
        //首次或会话建立失败后，直接发送当前帧
        if (firstChunkPending) {
            firstChunkPending = false;
            byte[] audio = new byte[frameSize];
            // frameData must hold at least frameSize bytes or arraycopy throws; a private copy is
            // sent so the caller can reuse its array.
            System.arraycopy(frameData, 0, audio, 0, frameSize);
            sendAudio(audio, audio.length);
        } else if (TextUtils.isEmpty(sessionId)) {
            //sessionid 为空，数据先进行积累
            try {
                pendingAudio.write(Arrays.copyOf(frameData, frameSize));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            long now = System.currentTimeMillis();
            // Elapsed milliseconds since the previous request, despite the name.
            long lastTime = now -lastSendTime;
            //积累200ms
            if (lastTime < 200) {
                try {
                    pendingAudio.write(Arrays.copyOf(frameData, frameSize));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }

            // Audio buffered before the session id arrived is flushed here together with the
            // current frame.
            if (pendingAudio.size() > 0) {
                try {
                    pendingAudio.write(Arrays.copyOf(frameData, frameSize));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sendAudio(pendingAudio.toByteArray(), pendingAudio.size());
                if (pendingAudio != null) {
                    pendingAudio.reset();
                }
            } else {
                byte[] audio = new byte[frameSize];
                System.arraycopy(frameData, 0, audio, 0, frameSize);
                sendAudio(audio, audio.length);
            }
        }
    }


    /**
     * 发送音频
     */
    private void sendAudio(final byte[] audio, final int size) {
        requestIndex++;
        final int index = requestIndex;
        final long startTime = System.currentTimeMillis();
        lastSendTime = System.currentTimeMillis();

        if (KGLog.DEBUG) {
            KGLog.debug("voice asr", "index :" + index + " start   isVoiceFinish:" + isVoiceFinish);
        }
        if (recognizer == null) {
            return;
        }
        // When offline with a session open, the last text is reported as a final local result and
        // the session ends; without a session the request is still queued.
        if (!NetworkUtils.isNetworkConnected(KGCommonApplication.getContext()) && !TextUtils.isEmpty(sessionId)) {
            dispatchResultAndPost(lastResult, true, true);
            return;
        }

        // The request carries the session id and byte offset known at this moment; a reply slower
        // than 2000 ms reaches the error action instead.
        recognizer.add(VoiceRequestApi.getInstance().recognize(meta, isContinue, isVoiceFinish, audio,
                sessionId, sentBytes)
                .timeout(2000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VoiceResult>() {
                    @Override
                    public void call(VoiceResult result) {
                        synchronized (VoiceRecognitionManager.this) {
                        //识别中
                        if (TextUtils.isEmpty(sessionId)) {
                            if (result.getPayload() != null && result.getPayload().isFailed()) {
                                firstChunkPending = true;
                            } else if (result.getHeader() != null && result.getHeader().getSession() != null) {
                                sessionId = result.getHeader().getSession().getSessionId();
                                if (TextUtils.isEmpty(sessionId)) {
                                    //失败了
                                    firstChunkPending = true;
                                }
                            }

                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("voice recognize", lastResultIndex + " index(" + index + ")cost time : " + (System.currentTimeMillis() - startTime));
                        }
                        if (KGLog.DEBUG) {
                            KGLog.debug("voice recognize", lastResultIndex + " index(" + index + ")voiceResult : " + (result != null ? result.toString() : ""));
                        }

                        if (result != null && result.getPayload() != null) {
                            // A gap means a lower-numbered reply has not been handled, for example
                            // lastResultIndex 3 and index 5; from then on empty replies count as
                            // silence until a reply carries text.
                            if (index - lastResultIndex > 1) {
                                //丢失包了
                                isVoiceIngore = true;
                            }

                            if (isVoiceIngore) {
                                if (TextUtils.isEmpty(result.getPayload().getResult())) {
                                    silenceCount++;
                                } else {
                                    //说明空包的回的不是空，可以尝试清空
                                    isVoiceIngore = false;
                                    silenceCount = 0;
                                }
                            }

                            if (silenceCount >= 10) {
                                dispatchResultAndPost(lastResult, true, true);
                                return;
                            }

                            // Only replies newer than the last dispatched one deliver partial
                            // text; an older reply that arrives late is used only if it is final.
                            if (index > lastResultIndex) {
                                lastResultIndex = index;
                                dispatchResult(result.getPayload().getResult(), result.getPayload().isFinalResult());
                                return;
                            }
                            if (result.getPayload().isFinalResult()) {
                                dispatchResult(result.getPayload().getResult(), result.getPayload().isFinalResult());
                            }
                        }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure or timeout before the session opens makes the next frame retry
                        // directly; after that, errors are only logged.
                        if (TextUtils.isEmpty(sessionId)) {
                            //失败了
                            firstChunkPending = true;
                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("voice recognize", "Throwable : " + throwable.toString());
                        }
                    }
                }));
        // Counted once the request is queued, so the early returns above leave the offset
        // unchanged.
        sentBytes += size;
    }

    /**
     * Resets first, so the callback sees a cleared manager.
     */
    private void onRecognizeEnded() {
        stopRecognize();
        if (callback != null) {
            callback.onEnd();
        }
    }

    /**
     * 播放tts
     */
    public void playTts(final String text, final PlaybackCallback callback) {
        cancelTts();
        if ("好的".equals(text)) {
            VoicePlayer.play("radio/audio/vh_action_done.mp3", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        ttsSubscription = VoiceRequestApi.getInstance().requestTts(text)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .timeout(3L, TimeUnit.SECONDS)
                .subscribe(new Action1<TtsResult>() {
                    @Override
                    public void call(TtsResult ttsResult) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("voice tts", "voice ttsResult :" + ttsResult.toString());
                        }
                        String ttsBase64 = ttsResult.getPayload().getSpeechBase64();
                        String ttsPath = TtsPlayer.getInstance().saveAudio(Base64Utils.decode(ttsBase64));
                        TtsPlayer.getInstance().play(ttsPath, new com.zaltatro.common.player.listener.PlaybackCallback() {

                            @Override
                            public void onCompletion() throws RemoteException {
                                if (callback != null) {
                                    callback.onFinish();
                                }

                            }

                            @Override
                            public void onError(int i, int i1) throws RemoteException {
                                if (callback != null) {
                                    callback.onError();
                                }
                            }
                        });


                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onFinish();
                        }
                        if (KGLog.DEBUG) {
                            KGLog.debug("voice tts", "voice throwable :" + throwable.toString());
                        }
                    }
                });
    }

    /**
     * 处理识别结果 默认未识别完成
     */
    private void dispatchResult(String result, boolean isFinished) {
        dispatchResultAndPost(result, isFinished, false);
    }

    /**
     * 处理识别结果
     */
    private void dispatchResultAndPost(String result, boolean isFinished, boolean isLocalResult) {
        if (!TextUtils.isEmpty(result) || isFinished) {
            timeoutHandler.removeMessages(12);
        }
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            lastResult = result;
            VoiceLogger.getInstance().log("result : " + result + "  isFinished: " + isFinished);
            callback.onResult(result, isFinished);
            EventBus.getDefault().post(new RecognizeResultEvent(result, isLocalResult));
            if (isFinished) {
                stopRecognize();
            }
        } else if (isFinished) {
            EventBus.getDefault().post(new RecognizeResultEvent(result, false));
            callback.onEnd();
            stopRecognize();
        }
    }

    /**
     * 语音识别已经结束了
     */
    public void setVoiceFinish() {
        isVoiceFinish = true;
        if (KGLog.DEBUG) {
            KGLog.debug("voice-speech", "setVoiceFinish");
        }
        sendAudio(null, 0);
    }

    /**
     * 取消tts请求
     */
    private void cancelTts() {
        if (ttsSubscription != null) {
            if (!ttsSubscription.isUnsubscribed()) {
                ttsSubscription.unsubscribe();
            }
            ttsSubscription = null;
        }
        TtsPlayer.getInstance().stop();
    }

    /**
     * 结束识别过程，保留交互过程
     */
    public void stopRecognize() {
        if (KGLog.DEBUG) {
            KGLog.debug("voice-speech", "stopRecognize");
        }
        reset();
    }

    /**
     * 重置所有信息
     */
    public synchronized void reset() {
        if (KGLog.DEBUG) {
            KGLog.debug("voice-speech", "reset");
        }
        timeoutHandler.removeCallbacksAndMessages(null);
        sessionId = "";
        sentBytes = 0;
        firstChunkPending = true;
        requestIndex = 0;
        lastResultIndex = 0;
        isVoiceFinish = false;
        lastResult = null;
        silenceCount = 0;
        if (recognizer != null) {
            recognizer.clear();
        }
        if (pendingAudio != null) {
            pendingAudio.reset();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        reset();
        if (KGLog.DEBUG) {
            KGLog.debug("voice-speech", "release");
        }
        recognizer = null;
        pendingAudio = null;
        callback = null;
    }

}
