/*
 * Runs a bound service that lets other apps control and watch the music player through one shared
 * binder. Synchronous calls in `call` play, pause, skip and read the current song, state and
 * times. Calls in `callAsync` verify a caller or pass a voice query to the recognizer, and their
 * answers come back through a callback. A caller must finish "verify" before addToFavourite,
 * playSongAtIndex and registerEventListener will work, because a successful verify is what adds
 * its name to allowedPackages; otherwise they return code 4. Registered listeners are kept in one
 * list and fed from the player callback and from two broadcast receivers.
 */
package com.zaltatro.android.third.api;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.crossplatform.Utils;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.voicehelper.api.VoiceHelperApi;
import com.zaltatro.android.voicehelper.api.model.Result;
import com.zaltatro.android.voicehelper.CommentControllerImpl;
import com.zaltatro.android.voicehelper.CommentVoteHelper;
import com.zaltatro.android.voicehelper.model.ThirdAuth;
import com.zaltatro.android.voicehelper.KtvListener;
import com.zaltatro.android.voicehelper.scheme.JsonValidator;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.avatar.entity.AlbumInfo;
import com.zaltatro.framework.database.AlbumDao;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KGMusicApiService extends Service {

    /**
     * Log tag for every debug line in this class except the voice-scheme messages, which use their
     * own tag.
     */
    private final String tag = KGMusicApiService.class.getSimpleName();

    /** 允许调用的包名 */
    private List<String> allowedPackages = new CopyOnWriteArrayList<>();

    /** 当前的播放状态 */
    private int playState = 0;

    /** 当前的监听器列表 */
    private List<KtvCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Each callback stores a numeric state in playState and sends the same number to all listeners
     * under key "playState". The player only calls this object while it is attached, which happens
     * when a client registers API_EVENT_PLAY_STATE_CHANGED. It is detached when the listener list
     * empties and again in onDestroy.
     */
    private PlaybackCallback playerListener = new PlaybackCallback() {

        @Override
        public void onPlay() throws RemoteException {
            // The value written here is what getCurrentPlayState returns later, so the stored
            // field and the event payload must always carry the same number.
            playState = 3;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 3);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onPause() throws RemoteException {
            playState = 4;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 4);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onReset() throws RemoteException {
            playState = 0;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 0);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onError(int progress, int duration) throws RemoteException {
            // The progress and duration arguments are ignored; only the error state number is
            // stored and sent.
            playState = 7;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 7);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onStop() throws RemoteException {
            // Stop stores and sends the same number as pause, so listeners cannot tell the two
            // apart.
            playState = 4;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 4);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onPrepared() throws RemoteException {
            // No state is stored and no event is sent here, so playState keeps its earlier value
            // until a play or buffering callback arrives.
            super.onPrepared();
        }

        @Override
        public void onBufferingStart() throws RemoteException {
            playState = 5;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 5);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onBufferingEnd() throws RemoteException {
            // The end of buffering stores its own number rather than going back to the state
            // before buffering. getCurrentPlayState keeps reporting it until play, pause or
            // another callback changes it.
            playState = 6;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 6);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }

        @Override
        public void onCompletion() throws RemoteException {
            playState = 8;

            Bundle eventData = new Bundle();
            eventData.putInt("playState", 8);
            notifyListeners("API_EVENT_PLAY_STATE_CHANGED", eventData);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (KGLog.DEBUG) {
            KGLog.debug(tag, "onCreate " + KGMusicApiService.this.toString());
        }
        // Three song actions are registered, but metaReceiver only acts on metachanged and
        // queuechanged; nextsong broadcasts arrive and are ignored. onDestroy unregisters both
        // receivers, so any receiver added here needs a matching unregister there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.nextsong");
        intentFilter.addAction("com.zaltatro.android.music.metachanged");
        intentFilter.addAction("com.zaltatro.android.music.queuechanged");
        BroadcastUtil.registerReceiver(metaReceiver, intentFilter);
        BroadcastUtil.registerReceiver(trafficReceiver, new IntentFilter("com.zaltatro.android.action.traffic.protection"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (KGLog.DEBUG) {
            KGLog.debug(tag, "onStartCommand");
            KGLog.debug(tag, intent.getStringExtra("scheme"));
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // start intents are pending, so bound clients in practice keep it alive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (KGLog.DEBUG) {
            KGLog.debug(tag, "intent : " + intent.getAction());
        }
        // Every client gets the same binder instance, so allowedPackages, listeners and playState
        // are shared by all connected apps.
        return binder;
    }

    /**
     * The stub methods run on binder threads while the remote call is in progress. That is why
     * Binder.getCallingUid, used by isCallerAllowed and verifyCaller, still identifies the calling
     * app at that point.
     */
    private IBinder binder = new IKGMusicApi.Stub() {
        @Override
        public Bundle call(String api, Bundle params) throws RemoteException {
            // Switching on a String throws NullPointerException for a null api. Any name not
            // listed falls to the default branch and gets code 3.
            switch (api) {
                // Play, pause, next and previous need no verification. The integer arguments are
                // passed to the playback utility unchanged.
                case "playMusic": {
                    // 播放
                    PlaybackServiceUtil.play();
                    return createSuccessBundle();
                }
                case "pauseMusic": {
                    // 暂停播放
                    PlaybackServiceUtil.pause(10);
                    return createSuccessBundle();
                }
                case "next": {
                    // 下一首
                    PlaybackServiceUtil.next(143);
                    return createSuccessBundle();
                }
                case "previous": {
                    // 上一首
                    PlaybackServiceUtil.previous(143);
                    return createSuccessBundle();
                }
                case "getCurrentSong": {
                    // 获取当前歌曲信息
                    return buildCurrentSongBundle();
                }
                // The number is stored by playerListener, which is only attached after some client
                // registered for play-state events; until then this returns the initial 0.
                case "getCurrentPlayState": {
                    // 获取当前播放状态
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", playState);
                    return bundle;
                }
                // Returned under "data" as a long exactly as the playback utility reports it;
                // getTotalTime below follows the same shape.
                case "getCurrTime": {
                    // 获取当前播放时间
                    long currTime = PlaybackServiceUtil.getCurrentPosition();
                    Bundle bundle = new Bundle();
                    bundle.putLong("data", currTime);
                    return bundle;
                }
                case "getTotalTime": {
                    // 获取当前播放总时间
                    long totalTime = PlaybackServiceUtil.getDuration();
                    Bundle bundle = new Bundle();
                    bundle.putLong("data", totalTime);
                    return bundle;
                }
                case "addToFavourite": {
                    // 添加到收藏
                    if (!isCallerAllowed()) {
                        return createUnauthorizedBundle();
                    }
                    CommonEnvManager.requestAddToFavourite();
                    return createSuccessBundle();
                }
                case "playSongAtIndex": {
                    if (!isCallerAllowed()) {
                        return createUnauthorizedBundle();
                    }
                    // "data" is zero-based and is made one-based here; a missing key reads as 0
                    // and plays the first song. With queueSize 5: input 2 gives 3 and plays
                    // position 2; input -1 gives 0, becomes 1 and plays the first song; input -2
                    // gives -1, becomes 5+(-1)+1=5 and plays the last; input -3 gives 4 and plays
                    // the second to last; input 10 gives 11, clamped to 5. An empty queue plays
                    // nothing but still returns success.
                    int index = params.getInt("data") + 1;
                    int queueSize = PlaybackServiceUtil.getQueueSize();
                    if (queueSize > 0) {
                        if (index == 0)
                            index = 1;
                        else if (index < 1)
                            index = queueSize + index + 1;
                        if (index > queueSize)
                            index = queueSize;
                        PlaybackServiceUtil.playByIndex(index - 1);
                    }
                    return createSuccessBundle();
                }
                default:
                    return createCodeBundle(3);
            }
        }

        // Results go only through callback.onResult, never as a return value. Each branch checks
        // callback for null before replying, except the verify branch.
        @Override
        public void callAsync(String api, Bundle params, IApiCallback callback) throws RemoteException {
            switch (api) {
                case "verify":
                    verifyCaller(params, callback);
                    break;
                case "kgSemanticSlots":
                    String query = params.getString("query");
                    String semanticSlots = params.getString("semanticslots");
                    String appId = params.getString("appid");
                    String ver = params.getString("ver");
                    String timestamp = params.getString("timestamp");
                    String sign = params.getString("sign");
                    String client = params.getString("client");

                    // && binds tighter than ||, so parameters count as missing when query and
                    // semanticslots are both empty, or when any one of appid, ver, timestamp, sign
                    // or client is empty. Having query alone or semanticslots alone is enough.
                    if (TextUtils.isEmpty(query) && TextUtils.isEmpty(semanticSlots) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(ver)
                            || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(client)) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("voice-scheme", "参数缺失  " + ("query=" + query + ", semanticslots=" + semanticSlots + ", appid=" + appId + ", ver=" + ver + ", sign=" + sign + ", client=" + client
                                    + ", timestamp=" + timestamp));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", 1);
                        bundle.putString("error", "参数缺失");
                        if (callback != null) {
                            callback.onResult(bundle);
                        }
                        return;
                    }

                    long time;
                    boolean useQuery;
                    try {
                        // A non-numeric timestamp throws NumberFormatException and is answered as
                        // a parameter error. When both query and semanticslots are given, only
                        // query is decoded and used.
                        time = Long.valueOf(timestamp);
                        if (!TextUtils.isEmpty(query)) {
                            query = URLDecoder.decode(query, "utf-8");
                            useQuery = true;
                        } else {
                            semanticSlots = URLDecoder.decode(semanticSlots, "utf-8");
                            useQuery = false;
                        }

                        client = URLDecoder.decode(client, "utf-8");
                    } catch (Exception e) {
                        String paramMsg = "query=" + query + ", semanticslots=" + semanticSlots + ", client=" + client + ", timestamp=" + timestamp;
                        if (KGLog.DEBUG) {
                            KGLog.debug("voice-scheme", "参数错误  " + (paramMsg + e.getMessage()));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", 1);
                        bundle.putString("error", "参数错误:" + e.getMessage());
                        if (callback != null) {
                            callback.onResult(bundle);
                        }
                        return;
                    }
                    // 校验是否是json字符串
                    if (!useQuery && !JsonValidator.isValidJson(semanticSlots)) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("voice-scheme", "semanticslots不是有效的JSON字符串  " + semanticSlots);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", 1);
                        bundle.putString("error", "semanticslots不是有效的JSON字符串");
                        if (callback != null) {
                            callback.onResult(bundle);
                        }
                        return;
                    }

                    // On success the recognizer's result handler runs against the live
                    // MediaActivity, and its int result becomes the reply bundle. With no
                    // activity, a null callback or no handler, nothing is sent back.
                    CommentControllerImpl listener = new CommentControllerImpl() {
                        @Override
                        public void onRequestSuccess(KtvListener recognizeResult) {
                            if (recognizeResult == null || recognizeResult.getResultHandler() == null) {
                                return;
                            }

                            // Clears the FM player setting, if it is in use, before the handler
                            // acts.
                            if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                                CommonEnvManager.setUseKGFmPlayer(false);
                            }

                            if (MediaActivity.activityRef != null && MediaActivity.activityRef.get() != null) {
                                if (callback != null) {
                                    int result = recognizeResult.getResultHandler().handle(MediaActivity.activityRef.get());
                                    Bundle bundle = CommentController.buildResultBundle(result, recognizeResult);
                                    try {
                                        callback.onResult(bundle);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                    if (KGLog.DEBUG) {
                                        KGLog.debug(tag, "onRequestSuccess result: " + result + ", recognizeResult: " + recognizeResult.toString());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onRequestFailed(KtvListener recognizeResult) {
                            // A failure is answered with code 2 and the recognizer's message, or a
                            // fixed network-error text when that message is empty.
                            String errorMsg = TextUtils.isEmpty(recognizeResult.getErrorMessage()) ? "网络错误，请重试" : recognizeResult.getErrorMessage();
                            Bundle bundle = new Bundle();
                            bundle.putInt("code", 2);
                            bundle.putString("error", errorMsg);
                            try {
                                if (callback != null) {
                                    callback.onResult(bundle);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            if (KGLog.DEBUG) {
                                KGLog.debug(tag, "onRequestFailed errorMsg: " + errorMsg + ", recognizeResult: " + recognizeResult.toString());
                            }
                        }
                    };
                    // The auth object carries the raw appid, ver and sign, plus the timestamp
                    // parsed above.
                    ThirdAuth auth = new ThirdAuth();
                    auth.setClientid(appId);
                    auth.setClientver(ver);
                    auth.setClienttime(time);
                    auth.setSignature(sign);
                    // The query path needs no activity. The semantic-slot path runs only while
                    // MediaActivity is alive; otherwise no request is made and the callback
                    // receives nothing.
                    if (useQuery) {
                        CommentVoteHelper.requestByQuery(query, client, auth, listener);
                    } else if (MediaActivity.activityRef != null && MediaActivity.activityRef.get() != null) {
                        CommentVoteHelper.requestBySemanticSlots(MediaActivity.activityRef.get(), semanticSlots, client, auth, listener, new CommentVoteHelper.CommentVoteListener() {
                            @Override
                            public void onResult(int status, String msg, int type, KtvListener recognizeResult) {
                                // Status 0 builds the result from type and the recognizer result.
                                // Status -1 maps to code 11, and any other nonzero status maps to
                                // code 1 with the given message.
                                if (status != 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("code", status == -1 ? 11 : 1);
                                    bundle.putString("error", msg);
                                    try {
                                        if (callback != null) {
                                            callback.onResult(bundle);
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Bundle bundle = CommentController.buildResultBundle(type, recognizeResult);
                                    try {
                                        if (callback != null) {
                                            callback.onResult(bundle);
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    break;
                // Unknown async names get the same code 3 as unknown synchronous ones.
                default:
                    if (callback != null) {
                        callback.onResult(createCodeBundle(3));
                    }
            }
        }

        @Override
        public Bundle registerEventListener(List<String> event, KtvCallback listener) throws RemoteException {
            // Registration is gated; an unverified caller gets code 4, and a verified one gets
            // null back.
            if (!isCallerAllowed()) {
                return createUnauthorizedBundle();
            }
            // The event ids only decide whether the listener is added. notifyListeners sends every
            // event type to every listed callback whichever ids it named, and one call with
            // several known ids adds the same callback once per id.
            for (int i = 0; i < event.size(); i++) {
                String eventId = event.get(i);
                if ("API_EVENT_PLAY_STATE_CHANGED".equals(eventId)) {
                    listeners.add(listener);
                    PlaybackServiceUtil.addPlayStateListener(playerListener);
                } else if ("API_EVENT_PLAY_SONG_CHANGED".equals(eventId)) {
                    listeners.add(listener);
                } else if ("API_EVENT_PLAY_LIST_CHANGED".equals(eventId)) {
                    listeners.add(listener);
                }
            }
            return null;
        }

        @Override
        public Bundle unregisterEventListener(List<String> event, KtvCallback listener) throws RemoteException {
            // Unregistering is not gated. Removing while iterating works because
            // CopyOnWriteArrayList iterates a snapshot, so every matching entry, including
            // repeats, is removed in one pass.
            for (int i = 0; i < event.size(); i++) {
                String eventId = event.get(i);
                if ("API_EVENT_PLAY_STATE_CHANGED".equals(eventId) || "API_EVENT_PLAY_SONG_CHANGED".equals(eventId)
                        || "API_EVENT_PLAY_LIST_CHANGED".equals(eventId)) {
                    // A remote app's listener arrives as a new proxy on each call, so it is matched by its binder.
                    for (KtvCallback registered : listeners) {
                        if (registered == listener || (listener != null && registered.asBinder() != null
                                && registered.asBinder() == listener.asBinder())) {
                            listeners.remove(registered);
                        }
                    }
                }
            }
            // The player callback is detached only once no listener of any kind remains, which
            // ends playState updates until the next play-state registration.
            if (listeners.isEmpty()) {
                PlaybackServiceUtil.removePlayStateListener(playerListener);
            }
            return null;
        }
    };

    /**
     * Maps the calling uid to a name with getNameForUid and checks it against the names that
     * passed verify. For apps sharing a uid, Android returns the shared user name rather than a
     * package name. This must run on the incoming binder thread while the call is still in
     * progress.
     */
    private boolean isCallerAllowed() {
        PackageManager pm = getPackageManager();
        String callingAppPackage = pm.getNameForUid(Binder.getCallingUid());
        return allowedPackages.contains(callingAppPackage);
    }

    /**
     * Code 4 is the refusal returned by every gated entry point.
     */
    private Bundle createUnauthorizedBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 4);
        return bundle;
    }

    /**
     * 验证
     */
    private void verifyCaller(Bundle params, IApiCallback callback) {
        // The caller's name is resolved before the asynchronous request, since getCallingUid means
        // nothing on the io thread that later handles the reply.
        final String callingAppPackage = getPackageManager().getNameForUid(Binder.getCallingUid());
        if (KGLog.DEBUG) {
            KGLog.debug(tag, "verifyPackage callingAppPackage: " + callingAppPackage);
        }
        // A caller that already passed verify gets code 0 at once, with no network request.
        if (allowedPackages.contains(callingAppPackage)) {
            try {
                callback.onResult(createSuccessBundle());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        final String clientid = params.getString("appid");
        final String clientver = params.getString("ver");
        // Unlike kgSemanticSlots, which reads the timestamp as a String, verify reads it with
        // getLong, so the caller must store a long there; a missing key reads as 0.
        final long clienttime = params.getLong("timestamp");
        final String signature = params.getString("sign");
        params.getString("client");
        ThirdAuth auth = new ThirdAuth();
        auth.setClientid(clientid);
        auth.setClientver(clientver);
        auth.setClienttime(clienttime);
        auth.setSignature(signature);
        // The auth request is subscribed and observed on the io scheduler, so both handlers below
        // run off the main thread. They reply through the callback captured from the binder call.
        VoiceHelperApi.getInstance().kgThirdAuth(auth).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                new Action1<Result<Object>>() {
                    @Override
                    public void call(Result<Object> result) {
                        if (KGLog.DEBUG) {
                            KGLog.debug(tag, "kgThirdAuth: " + result.toString());
                        }
                        if (callback != null) {
                            try {
                                // Success needs both a successful result and status 1; anything
                                // else is answered with code -1.
                                if (result.isSuccess() && result.getStatus() == 1) {
                                    // The name is stored before replying, so gated calls the
                                    // caller makes right after the reply already pass. Nothing in
                                    // this class removes the name again, so approval lasts as long
                                    // as this service instance.
                                    allowedPackages.add(callingAppPackage);
                                    callback.onResult(createSuccessBundle());
                                } else {
                                    callback.onResult(createCodeBundle(-1));
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (KGLog.DEBUG) {
                            KGLog.debug(tag, "kgThirdAuth: " + throwable.getMessage());
                        }
                        try {
                            callback.onResult(createCodeBundle(-1));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The loop runs over a snapshot of the CopyOnWriteArrayList, so registrations or removals
     * during delivery do not disturb it. A RemoteException from one client is logged, delivery
     * continues, and that client stays listed. All listeners share the same params Bundle, which
     * may be null.
     */
    private void notifyListeners(String event, Bundle params) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (KtvCallback callback : listeners) {
            try {
                callback.onEvent(event, params);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends API_EVENT_MUSIC_BLOCKED_NO_WIFI with no payload, and only when DisplayUtils reports
     * that traffic protection is on.
     */
    private BroadcastReceiver trafficReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.action.traffic.protection".equals(action)) {
                if (DisplayUtils.isTrafficProtected(KGCommonApplication.getContext())) {
                    notifyListeners("API_EVENT_MUSIC_BLOCKED_NO_WIFI", null);
                }
            }
        }
    };

    private BroadcastReceiver metaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (KGLog.DEBUG) {
                KGLog.debug(tag, "StatusChangeListener, action:" + action);
            }
            if ("com.zaltatro.android.music.metachanged".equals(action)) {
                // The song-changed payload is built the same way as the getCurrentSong reply: code
                // 0 with JSON, or code 30 when there is no current song.
                notifyListeners("API_EVENT_PLAY_SONG_CHANGED", buildCurrentSongBundle());
            } else if ("com.zaltatro.android.music.queuechanged".equals(action)) {
                // The whole queue is rebuilt as a JSON array of songs each time the queue changes.
                // A wrapper without music turns into a null entry, which Gson writes as null in
                // the array, and playListSize still counts it.
                KGMusicWrapper[] queue = Utils.getQueue();
                List<Data.Song> songs = new ArrayList<>(queue.length);
                for (int i = 0; i < queue.length; i++) {
                    KGMusicWrapper wrapper = queue[i];
                    KGMusic music = wrapper.getKGMusic();
                    songs.add(toSongData(music));
                }
                Bundle bundle = new Bundle();
                GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
                bundle.putInt("playListSize", songs.size());
                bundle.putString("data", builder.create().toJson(songs));
                notifyListeners("API_EVENT_PLAY_LIST_CHANGED", bundle);
            }
        }
    };

    /**
     * When the singer or the track name is empty, both are taken from the display name, split at
     * the first " - ", or at the first "-" if that is absent. "Artist - Title" finds index 6 with
     * length 3, giving "Artist" and "Title", and "A-B" gives "A" and "B". A dash at position 0 or
     * no dash at all leaves both values unchanged.
     */
    private Data.Song toSongData(KGMusic mKGMusic) {
        if (mKGMusic == null) return null;
        String name = mKGMusic.getTrackName();
        String singer = mKGMusic.getSingerName();
        if (TextUtils.isEmpty(singer) || TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(mKGMusic.getDisplayName())) {
                String mFilename = mKGMusic.getDisplayName();
                int index = mFilename.indexOf(" - ");
                int len = 3;
                if (index == -1) {
                    index = mFilename.indexOf("-");
                    len = 1;
                }
                if (index > 0) {
                    singer = mFilename.substring(0, index).trim();
                    name = mFilename.substring(index + len).trim();
                }
            }
        }
        Data.Song song = new Data.Song();
        Data.Singer tSinger = new Data.Singer();
        Data.Album album = new Data.Album();
        song.setId(String.valueOf(mKGMusic.getMusicId()));
        song.setName(name);
        tSinger.setName(singer);
        // An album id is used only when the string is non-empty and all digits; otherwise the song
        // carries an Album with no id, name or cover.
        if (!TextUtils.isEmpty(mKGMusic.getAlbumId()) && TextUtils.isDigitsOnly(mKGMusic.getAlbumId())) {
            int albumId = Integer.valueOf(mKGMusic.getAlbumId());
            album.setId(albumId);
            // The album database is asked by id first and then by the song's display name, mid and
            // audio id. The name and cover stay unset when neither lookup finds the album.
            AlbumInfo art = AlbumDao.getAlbumById(albumId);
            if (art == null) {
                art = AlbumDao.getAlbumBySong(mKGMusic.getDisplayName(), mKGMusic.getMid(), mKGMusic.getAudioId());
            }
            if (art != null) {
                album.setName(art.getAlbumName());
                album.setCoverUrl(art.getCoverUrl());
            }
        }
        song.setSinger(tSinger);
        song.setAlbum(album);
        song.setMid(mKGMusic.getMid());
        return song;
    }

    /**
     * Works like the KGMusic version above, but takes the song id from getSongId and uses a
     * numeric album id only when it is greater than zero.
     */
    private Data.Song toSongData(KGSong mKGMusic) {
        if (mKGMusic == null) return null;
        String name = mKGMusic.getTrackName();
        String singer = mKGMusic.getSingerName();
        if (TextUtils.isEmpty(singer) || TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(mKGMusic.getDisplayName())) {
                String mFilename = mKGMusic.getDisplayName();
                int index = mFilename.indexOf(" - ");
                int len = 3;
                if (index == -1) {
                    index = mFilename.indexOf("-");
                    len = 1;
                }
                if (index > 0) {
                    singer = mFilename.substring(0, index).trim();
                    name = mFilename.substring(index + len).trim();
                }
            }
        }
        Data.Song song = new Data.Song();
        Data.Singer tSinger = new Data.Singer();
        Data.Album album = new Data.Album();
        song.setId(String.valueOf(mKGMusic.getSongId()));
        song.setName(name);
        tSinger.setName(singer);
        if (mKGMusic.getAlbumId() > 0) {
            int albumId = (int) mKGMusic.getAlbumId();
            album.setId(albumId);
            AlbumInfo art = AlbumDao.getAlbumById(albumId);
            if (art == null) {
                art = AlbumDao.getAlbumBySong(mKGMusic.getDisplayName(), mKGMusic.getMid(), mKGMusic.getAudioId());
            }
            if (art != null) {
                album.setName(art.getAlbumName());
                album.setCoverUrl(art.getCoverUrl());
            }
        }
        song.setSinger(tSinger);
        song.setAlbum(album);
        song.setMid(mKGMusic.getMid());
        return song;
    }

    /**
     * Returns code 0 with the current song as JSON in "data", or code 30 with no data when the
     * player has no current song.
     */
    private Bundle buildCurrentSongBundle() {
        KGSong track = PlaybackServiceUtil.getCurKGSong();
        Bundle bundle = new Bundle();
        if (track != null) {
            bundle.putInt("code", 0);
            GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
            bundle.putString("data", builder.create().toJson(toSongData(track)));
        } else {
            bundle.putInt("code", 30);
        }
        return bundle;
    }

    private Bundle createSuccessBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        return bundle;
    }

    /**
     * Holds only "code"; callers pass 3 for an unknown api and -1 for a failed verification.
     */
    private Bundle createCodeBundle(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        return bundle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate and detaches the player callback, whether
        // or not it had been attached.
        BroadcastUtil.unregisterReceiver(metaReceiver);
        BroadcastUtil.unregisterReceiver(trafficReceiver);
        PlaybackServiceUtil.removePlayStateListener(playerListener);
    }
}
