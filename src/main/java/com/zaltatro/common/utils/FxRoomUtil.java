/*
 * Static entry points that open live rooms and karaoke pages, load a payment resource, and hand
 * enter requests to modules that may still be loading. Room entry either goes through a
 * LiveEnterBuilder or waits on an Rx observable for FanxingModule, MediaModuleProvider or
 * KtvTargetLoader and then calls the delivered target. Errors go to SimpleErrorAction1 or
 * KtvErrorAction. Several paths send the same "hide splash" broadcast, either once a room is
 * entered or when entry by JSON fails. enterKtvActivity starts APM event "110176", and enterKtv
 * ends it through ToastlessStats.reportState when the network is unavailable or the KTV target
 * fails to load.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.enterproxy.model.EnterJsonBuilder;
import com.zaltatro.fanxing.liveenter.LiveEnterBuilder;
import com.zaltatro.fanxing.liveenter.LiveEnterCallbacks;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaModuleProvider;
import com.zaltatro.ktv.delegate.DaoProvider;
import com.zaltatro.ktv.delegate.KtvErrorAction;
import com.zaltatro.ktv.delegate.KtvTargetLoader;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;
import rx.functions.Func1;

public class FxRoomUtil {
    /**
     * Builds a PK-type entry for pkId; once the room reports onEnter, it sends the hide-splash
     * action that the PC and by-source helpers also send.
     */
    public static void enterPkRoom(Context c, String pkId, Source source) {
        LiveEnterBuilder.create().setTargetId(pkId).setSource(source).setRoomType(LiveRoomType.PK).setCallback(new LiveEnterCallbacks.RoomEnterCallback() {

            @Override
            public void onEnter() {
                BroadcastHelper.sendBroadcast(new Intent("action_media_act_hide_splash_from_other_act"));
            }

        }).enterRoom(c);
    }

    /**
     * Same flow as enterPkRoom, but with the PC room type.
     */
    public static void enterPcRoom(Context c, String pcId, Source source) {
        LiveEnterBuilder.create().setTargetId(pcId).setSource(source).setRoomType(LiveRoomType.PC).setCallback(new LiveEnterCallbacks.RoomEnterCallback() {

            @Override
            public void onEnter() {
                BroadcastHelper.sendBroadcast(new Intent("action_media_act_hide_splash_from_other_act"));
            }

        }).enterRoom(c);
    }

    /** A live room by its id; it enters as a PC room, as enterRoomByType does for a type it does not know. */
    public static void enterLiveRoom(Context c, String roomId, Source source) {
        enterPcRoom(c, roomId, source);
    }

    /**
     * 进入Room
     * @param c
     * @param id
     * @param type
     */
    public static void enterRoomByType(Context c, long id, int type, long presetRoomId ) {
        // Type 2 maps to MOBILE and type 3 maps to PK; any other value, such as 0, 1 or 5, stays
        // PC.
        LiveRoomType liveType = LiveRoomType.PC;
        if (type == 2) {
            liveType = LiveRoomType.MOBILE;
        } else if (type == 3) {
            liveType = LiveRoomType.PK;
        }
        LiveEnterBuilder.create().setTargetId(id).setRoomType(liveType).setPresetRoomId(presetRoomId).enterRoom(c);
    }

    /**
     * 进入直播间
     * @param c
     * @param source
     */
    public static void enterLiveRoomBySource(Context c, Source source) {
        // No target id is set, so the builder has only the source to go on, and this path calls
        // enterLive rather than enterRoom.
        LiveEnterBuilder.create().setSource(source).setRoomType(LiveRoomType.PC).setCallback(new LiveEnterCallbacks.RoomEnterCallback() {

            @Override
            public void onEnter() {
                BroadcastHelper.sendBroadcast(new Intent("action_media_act_hide_splash_from_other_act"));
            }

        }).enterLive(c);
    }


    public static boolean isLiveRoomOpen2() {
        // The inner class cannot assign a local, so the result goes through a one-element array
        // that starts false.
        final boolean[] isLiveRoomOpen = {false};

        // The result is only set if the synchronous observable delivers the manager before
        // subscribe returns; on an error, false is kept.
        FanxingModule.getInstanceSynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                isLiveRoomOpen[0] = manager.getFanxingTargetWrapper().isLiveRoomOpen();
            }
        },new SimpleErrorAction1());
        return isLiveRoomOpen[0];
    }

    /**
     * 加载充值数据
     * @param data
     */
    public static void loadPaymentEvent(final Intent data) {
        // The resource is loaded with a null second argument and the caller's intent, after the
        // Fanxing manager arrives asynchronously.
        FanxingModule.getInstanceAsynchronous().flatMap(new Func1<IFanxingTargetWrapperManager, rx.Observable<?>>() {
            @Override
            public rx.Observable<?> call(IFanxingTargetWrapperManager manager) {
                return manager.getFanxingTargetWrapper().loadResource(FxResource.PAYMENT_EVENT, null, data);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                // Each emitted object is posted to the default EventBus, which delivers it to
                // subscribers by its runtime class.
                EventBus.getDefault().post(obj);
            }
        }, new SimpleErrorAction1());
    }

    /**
     * 根据传进来的json进入直播间
     * @param context 上下文(context)
     * @param json 携带进入直播间的必要参数的json字符串
     */
    public static void enterRoomByJson(final Context context, final String json) {
        // The media module handles the parsed JSON first; each of its emissions then fetches the
        // Fanxing manager, which receives the raw JSON string.
        MediaModuleProvider.getModule().flatMap(new Func1<IFanxingMediaModule, rx.Observable<?>>() {
            @Override
            public rx.Observable<?> call(IFanxingMediaModule module) {
                return module.handleEnterJson(context, new EnterJsonBuilder().build(json));
            }
        }).flatMap(new Func1<Object, rx.Observable<IFanxingTargetWrapperManager>>() {
            @Override
            public rx.Observable<IFanxingTargetWrapperManager> call(Object o) {
                return FanxingModule.getInstanceAsynchronous();
            }
        }).subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().handleEnterJson(context, json);
            }
        }, new SimpleErrorAction1() {
            @Override
            public void call(Throwable throwable) {
                // super runs first so the default error handling still happens before the splash
                // is hidden.
                super.call(throwable);
                BroadcastHelper.sendBroadcast(new Intent("action_media_act_hide_splash_from_other_act"));
            }
        });
    }

    /**
     * 调起ktv
     * @param modle
     */
    public static void enterKtvPage(final String modle) {
        // The payload is logged only when KGLog.DEBUG is set.
        if (KGLog.DEBUG) {
            KGLog.debug("FxRoomUtil", "chang jsonString=" + modle);
        }
        // The string passed to load names the calling site; once the provider arrives, the KTV
        // target gets the JSON unchanged.
        KtvTargetLoader.load("FxRoomUtil.java#enterPage").subscribe(new Action1<DaoProvider>() {
            @Override
            public void call(DaoProvider provider) {
                provider.getKtvTarget().handleEnterJson(modle);
            }
        }, new KtvErrorAction());
    }

    public static void enterKtvActivity(final String id, final String name, final String songId, final Activity activity, final String mic, final String songName) {
        // A host activity that is not a MediaHostActivity first starts MediaActivity by class
        // name; if the class is missing, the trace is printed and entry continues.
        if (!(activity instanceof com.zaltatro.android.app.MediaHostActivity)) {
            try {
                activity.startActivity(new Intent(activity, Class.forName("com.zaltatro.android.app.MediaActivity")));
            } catch (ClassNotFoundException e) {

                e.printStackTrace();
            }
        }

        // This APM event is ended by ToastlessStats.reportState on the two failure paths in
        // enterKtv.
        ApmReporter2.getInstance().startEvent("110176");
        // Room id 0 and an empty cover-opus list are passed for a plain entry.
        FxRoomUtil.enterKtv(id, name, songId, activity, mic, songName, 0L, "");
    }

    public static void enterKtv(final String id, final String name, final String coverSongId, final Activity activity, final String mic, final String songName, final long roomId, final String coverOpusList) {
        if (KGLog.DEBUG) {
            KGLog.info("devlog", "enterKTV: " + mic);
        }

        // Without a network, the method notifies, reports a failed state for the event and returns
        // before any module load.
        if (!NetworkChecker.isNetworkAvailable()) {
            NetworkChecker.notifyUnavailable(1004);
            ToastlessStats.reportState("110176", false, new ApmError("E5", "2001", 1));
            return;
        }

        // Type 1 is passed on, so enterKtvTarget takes the cover-opus branch.
        KtvTargetLoader.load("FxRoomUtil.java#enterKTV2").subscribe(new Action1<DaoProvider>() {
            @Override
            public void call(DaoProvider provider) {
                // If id or name is null, the loaded provider is left unused and nothing is
                // reported.
                if (id != null && name != null) {
                    FxRoomUtil.enterKtvTarget(provider, 1, activity, name, id, coverSongId, mic, songName, roomId, coverOpusList);
                }
            }
        }, new KtvErrorAction() {
            @Override
            public void onError(Throwable throwable) {
                // The converted error's code is replaced with 2 and reported as a failure before
                // the default KTV error handling runs.
                ApmError error = NetworkErrorConverter.convert(throwable);
                error.setErrorCode(2);
                ToastlessStats.reportState("110176", false, error);
                super.onError(throwable);
            }
        });
    }

    /** Opens the karaoke recording of a song (by hash, mix id and audio id); source says which page asked. */
    public static void startKtvRecord(String trackName, String artistName, String hash, Activity activity, String mic,
            String source, long mixId, long audioId) {
        // Type 0 is used, with the hash as id, the audio id as text, the artist as name and the
        // track as song name; source and mixId are not passed into enterKtvRecord.
        enterKtvRecord(0, hash, String.valueOf(audioId), artistName, activity, mic, trackName);
    }

    /** Records a song of a list, known by its hash, mix id and audio id (the guest list's rows). */
    public static void enterKtv(String trackName, String artistName, String hash, Activity activity, String mic,
            String source, long mixId, long audioId) {
        // This overload of enterKtv forwards every argument unchanged to startKtvRecord.
        startKtvRecord(trackName, artistName, hash, activity, mic, source, mixId, audioId);
    }

    /** Records a song of a list, known by its audio id. */
    public static void openRecord(String songName, String singerName, String hash, Activity activity, String mic,
            String source, long audioId, String extra) {
        // Mix id 0 is passed, and extra is not forwarded.
        startKtvRecord(songName, singerName, hash, activity, mic, source, 0, audioId);
    }

    /** Records a song of a list, known by its singer, name and audio id. */
    public static void openKtvRecord(String singerName, String trackName, String hash, Activity activity, String mic,
            String source, long audioId, String extra) {
        // Singer comes before track here, so the two are swapped into startKtvRecord's order.
        startKtvRecord(trackName, singerName, hash, activity, mic, source, 0, audioId);
    }

    /** Records a song of a list, known by its mix id (a sing-along work). */
    public static void startSingWork(String singerName, String trackName, String hash, Activity activity, String mic,
            String source, long mixId, String extra) {
        // Audio id 0 reaches enterKtvRecord as the text "0", which is non-null, so the entry still
        // proceeds.
        startKtvRecord(trackName, singerName, hash, activity, mic, source, mixId, 0);
    }

    public static void enterKtvRecord(final int type, final String id, final String audio, final String name, final Activity activity, final String mic, final String songName) {
        if (KGLog.DEBUG) {
            KGLog.info("FxRoomUtil", "enterKTVRecord: " + mic + " " + name);
        }
        // Once the KTV target is loaded, the audio text is parsed to a number and the target
        // receives it with the type and the other fields.
        KtvTargetLoader.load("FxRoomUtil.java#enterKTVRecord").subscribe(new Action1<DaoProvider>() {
            @Override
            public void call(DaoProvider provider) {
                // Both the audio text and the id must be non-null; from startKtvRecord the audio
                // text never is null, since String.valueOf(long) always yields text.
                if (audio != null && id != null) {
                    provider.getKtvTarget().handleEnterJson(activity, type, id, NumberFormatUtils.parseNumber(audio), name, mic, songName);
                }
            }
        }, new KtvErrorAction());
    }

    /**
     * Parameter order here is name then id, and enterKtv passes its name then its id. So id holds
     * enterKtv's id argument, and that is the value parsed as a number. Type 1, as enterKtv
     * passes it, takes the cover-opus branch.
     */
    private static void enterKtvTarget(DaoProvider provider, int type, Activity activity, String name, String id, String coverSongId, String mic, String songName, long roomId, String coverOpusList) {
        if (type == 1) {
            provider.getKtvTarget().handleEnterCoverOpus(activity, name, NumberFormatUtils.parseNumber(id), coverSongId, mic, songName, roomId, coverOpusList);
        } else {
            provider.getKtvTarget().handleEnterJson(activity, name, NumberFormatUtils.parseNumber(id), coverSongId, mic, songName, roomId, coverOpusList);
        }
    }

    public static void startKtvDownload(final Activity activity, final int type, final String songId, final String songName, final String extraInfo) {
        // All arguments go to the target's startDownload with no null checks.
        KtvTargetLoader.load("FxRoomUtil.java#startDownload").subscribe(new Action1<DaoProvider>() {
            @Override
            public void call(DaoProvider provider) {
                provider.getKtvTarget().startDownload(activity, type, songId, songName, extraInfo);
            }
        }, new KtvErrorAction());
    }

    /**
     * 从传入的Uri进入房间
     *
     * @param roomId
     * @param mSource
     */
    public static void enterRoomByUri(Context c, String roomId, Source mSource) {
        // The Fanxing manager is awaited asynchronously, then its wrapper gets the context, room
        // id and source.
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                manager.getFanxingTargetWrapper().enterKugouliveroomFromUri(c, roomId, mSource);
            }
        }, new SimpleErrorAction1());
    }

    public static void openLiveRoom(Context context, String roomId, Source mSource) {
        // This calls LiveRoomHelper directly, with no module load and no splash broadcast.
        com.zaltatro.fanxing.liveroom.helper.LiveRoomHelper.enterRoom(context, roomId, mSource);
    }

    /** Opens the karaoke page to sing the song. */
    public static void startSing(int songId, String singerName, String songName, String hash, Activity activity,
                                 String source, String from) {
        // The activity and from are not part of the payload; only the JSON built by singJson with
        // action "sing" reaches the KTV page.
        enterKtvPage(singJson("sing", songId, singerName, songName, hash, source));
    }

    /** Opens the karaoke page to download the song's accompaniment. */
    public static void downloadSing(Activity activity, int songId, String hash, String songName, String singerName) {
        // The source field is fixed to "MediaActivity".
        enterKtvPage(singJson("download", songId, singerName, songName, hash, "MediaActivity"));
    }

    /**
     * For example, ("sing", 12, …) gives an object whose "action" is "sing" and "song_id" is 12.
     * With org.json, a null value removes its key, and a JSONException falls back to "{}".
     */
    private static String singJson(String action, int songId, String singerName, String songName, String hash, String source) {
        try {
            return new org.json.JSONObject().put("action", action).put("song_id", songId).put("singer_name", singerName)
                    .put("song_name", songName).put("hash", hash).put("source", source).toString();
        } catch (org.json.JSONException e) {
            return "{}";
        }
    }
}
