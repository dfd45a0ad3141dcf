/*
 * Handles six music-library events from the mini-app JS layer: song details, playlist songs,
 * playlist details, album details, album songs and MV details. Each event is turned into a
 * numbered message sent through MessageSender. invoke validates params, maps the event name to an
 * index, and packs ids either as one comma-joined string or as 50-item chunks. It then attaches a
 * callback that relays the reply to the IJSCallback as a JSON object. hasResponseMap is shared
 * per-event state: a flag is set to false just before a message is sent and back to true once its
 * reply is handled, so a second call for the same event is rejected while one is pending.
 */
package com.zaltatro.android.app.miniapp.api.musiclib;

import android.content.Context;
import android.os.Message;

import com.zaltatro.android.app.miniapp.api.BaseApi;
import com.zaltatro.android.app.miniapp.api.media.CollectApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;
import com.zaltatro.android.app.miniapp.main.process.MessageCallback;
import com.zaltatro.android.app.miniapp.utils.CopyRecords;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * getSongs     获取歌曲详情
 * getPlayListSongs  获取歌单下的歌曲列表
 * getPlayListsDetail 获取歌单详情
 * getAlbumsDetail 获取专辑详情
 * getAlbumSongs 获取专辑下的歌曲列表
 * getMVsDetail  获取MV详情
 */
public class MusicLibApi extends BaseApi {

    /**
     * Event names, also used as the keys of hasResponseMap and returned by apis().
     */
    private static final String KEY_get_music_detail = "getSongs";
    private static final String KEY_get_music_sheet_list = "getPlayListSongs";
    private static final String KEY_get_music_sheet_detail = "getPlayListsDetail";
    private static final String KEY_get_album_detail = "getAlbumsDetail";
    private static final String KEY_get_album_music_list = "getAlbumSongs";
    private static final String KEY_get_mv_detail = "getMVsDetail";

    /**
     * 请求的参数
     */
    public static final String PARAMS_album_audio_id = "album_audio_ids";// 歌曲的audio_id
    public static final String PARAMS_audio_id = "album_audio_id";
    public static final String PARAMS_hash = "hash";

    public static final String PARAMS_global_collection_id = "global_collection_id";//歌单Id
    public static final String PARAMS_global_collection_ids = "global_collection_ids";//歌单Id列表
    public static final String PARAMS_album_id = "album_id";//专辑Id
    public static final String PARAMS_album_ids = "album_ids";//专辑Id列表
    public static final String PARAMS_mv_id = "mv_id";// mv Id
    public static final String PARAMS_mv_ids = "mv_ids";// mv Id列表

    public static final String PARAMS_page = "page";
    public static final String PARAMS_page_size = "pagesize";
    /**
     * Sent with the value simplified for song, playlist-song, album-song and MV requests; the
     * playlist-detail and album-detail messages do not carry it.
     */
    public static final String PARAMS_field_type = "field_type";


    /**
     * Per-event in-flight flag: true means no request for that event is pending and a new one may
     * start; false means invoke rejects the event until its reply has been relayed.
     */
    private Map<String, Boolean> hasResponseMap;

    public MusicLibApi(Context context) {
        super(context);
        initResponseMap();
    }

    /**
     * Seeds every event with true so the first call of each is accepted.
     */
    private void initResponseMap() {
        hasResponseMap = new HashMap<>();
        hasResponseMap.put(KEY_get_music_detail, true);
        hasResponseMap.put(KEY_get_music_sheet_list, true);
        hasResponseMap.put(KEY_get_music_sheet_detail, true);
        hasResponseMap.put(KEY_get_album_detail, true);
        hasResponseMap.put(KEY_get_album_music_list, true);
        hasResponseMap.put(KEY_get_mv_detail, true);
    }

    /**
     * An event missing from the map counts as not pending, so it is never blocked by this check.
     */
    private boolean getResponseMapByKey(String key) {
        Boolean flag = hasResponseMap.get(key);
        if (flag != null)
            return flag;

        return true;
    }

    private void setResponseMapByKey(String key, boolean flag) {
        hasResponseMap.put(key, flag);
    }

    @Override
    public String[] apis() {
        return new String[]{
                KEY_get_music_detail,
                KEY_get_music_sheet_list,
                KEY_get_music_sheet_detail,
                KEY_get_album_detail,
                KEY_get_album_music_list,
                KEY_get_mv_detail
        };
    }

    /**
     * Joins the array's elements with commas using each element's string form, e.g. [101, 102,
     * 103] becomes "101,102,103". An empty array gives the empty string, and a JSONException also
     * leaves the returned value as the empty string even if some elements were already appended.
     */
    public static String parseJSONArrayToString(JSONArray jsonArray) {
        String str = "";
        try {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                strBuilder.append(obj);

                if (i != (jsonArray.length() - 1)) {
                    strBuilder.append(",");
                }
            }
            str = strBuilder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Splits the elements into comma-joined chunks of at most 50, one string per chunk, with no
     * trailing comma. For 120 ids the list holds three strings: items 1–50, 51–100 and 101–120; an
     * empty array yields an empty list. On a JSONException, the chunks completed before the
     * failing element are kept and the partial one is dropped.
     */
    public static ArrayList<String> parseJSONArrayToArray(JSONArray jsonArray) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                strBuilder.append(obj);

                // 每50个或到末尾时切分为一段
                boolean cutFlag = ((i + 1) % 50 == 0) || (i == jsonArray.length() - 1);
                // At i = 49, the 50th item, (49 + 1) % 50 is 0, so the chunk is closed instead of
                // getting a comma, and a fresh builder starts the next chunk.
                if (!cutFlag) {
                    strBuilder.append(",");
                } else {
                    arrayList.add(strBuilder.toString());
                    strBuilder = new StringBuilder();
                }
            }

            if (KGLog.DEBUG) {
                KGLog.trace("kg_miniapp", "parseJSONArrayToArray " + arrayList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Null params fail with 40102, and an event whose previous request is still pending fails with
     * 40100. The first switch only turns the event name into an index; the second switch does the
     * work for that index.
     */
    @Override
    public void invoke(final String event, JSONObject params, final IJSCallback callback) {
        if (KGLog.DEBUG) {
            KGLog.debug("kg_miniapp", "MusicLibApi invoke: event " + event);
        }
        if (params == null) {
            callback.onFail(40102);
            return;
        }

        if (!getResponseMapByKey(event)) {
            callback.onFail("请求返回中..", 40100);
            return;
        }

        int resultMatchIndex = -1;// 匹配的key的下标

        switch (event) {
            // 获取歌曲详情
            case KEY_get_music_detail:
                resultMatchIndex = 0;
                break;
            // 获取歌单下的所有歌曲
            case KEY_get_music_sheet_list:
                resultMatchIndex = 1;
                break;
            case KEY_get_music_sheet_detail:
                resultMatchIndex = 2;
                break;
            case KEY_get_album_detail:
                resultMatchIndex = 3;
                break;
            case KEY_get_album_music_list:
                resultMatchIndex = 4;
                break;
            case KEY_get_mv_detail:
                resultMatchIndex = 5;
                break;
            default:
                break;
        }

        switch (resultMatchIndex) {
            case 0:

                // Song ids must be a JSON array; a missing or non-array value fails with 40102
                // before the in-flight flag is touched, so the event stays available for the next
                // call.
                JSONArray musicIds = params.optJSONArray(PARAMS_album_audio_id);

                if (musicIds == null) {
                    callback.onFail(40102);
                    return;
                }

                // Marked pending only after validation passes; both reply paths below set it back
                // to true.
                setResponseMapByKey(event, false);

                // Unlike the other events, song ids go as a list of 50-item comma-joined chunks
                // rather than one string.
                MessageSender.send(MessageBuilder
                        .obtain(90001)
                        .putStringList(PARAMS_album_audio_id, parseJSONArrayToArray(musicIds))
                        .putString(PARAMS_field_type, "simplified")
                        .setCallback(new MessageCallback() {
                            @Override
                            public boolean handleMessage(Message resultMsg) {
                                // Cases 0 and 1 pass the raw reply and the same message code to
                                // CopyRecords.handleResponse and receive the outcome through the
                                // ResultCallback below, while cases 2 to 5 use doCallback.
                                CopyRecords.handleResponse(90001, resultMsg, new CollectApi.ResultCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        JSONObject resultJsonObj = new JSONObject();
                                        try {
                                            // If the result is not valid JSON, the exception is
                                            // only printed and the empty object created above is
                                            // still sent as a success.
                                            resultJsonObj = new JSONObject(result);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        callbackSuccessJsonObj(resultJsonObj, callback);

                                        // Reset only after the JS callback has been called, so a
                                        // new call for this event is accepted once the reply has
                                        // been relayed.
                                        setResponseMapByKey(event, true);
                                    }

                                    @Override
                                    public void onFailure() {
                                        callbackFailJsonObj(callback);

                                        setResponseMapByKey(event, true);
                                    }
                                });
                                return true;
                            }
                        }).build());

                break;

            case 1:
                // A missing playlist id is sent as the empty string, since optString returns that
                // instead of null.
                String playlistId = params.optString(PARAMS_global_collection_id);

                setResponseMapByKey(event, false);

                MessageSender.send(MessageBuilder
                        .obtain(90002)
                        .putString(PARAMS_global_collection_id, playlistId)
                        .putString(PARAMS_field_type, "simplified")
                        .setCallback(new MessageCallback() {
                            @Override
                            public boolean handleMessage(Message resultMsg) {
                                CopyRecords.handleResponse(90002, resultMsg, new CollectApi.ResultCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        JSONObject resultJsonObj = new JSONObject();
                                        try {
                                            resultJsonObj = new JSONObject(result);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        callbackSuccessJsonObj(resultJsonObj, callback);

                                        setResponseMapByKey(event, true);
                                    }

                                    @Override
                                    public void onFailure() {
                                        callbackFailJsonObj(callback);

                                        setResponseMapByKey(event, true);
                                    }
                                });
                                return true;
                            }
                        }).build());

                break;
            case 2:
                // Playlist ids are sent as one comma-joined string; a missing or non-array value
                // fails with 1003 rather than 40102.
                JSONArray sheetIdArray = params.optJSONArray(PARAMS_global_collection_ids);
                if (sheetIdArray == null) {
                    callback.onFail(1003);
                    return;
                }

                setResponseMapByKey(event, false);

                MessageSender.send(MessageBuilder
                        .obtain(90003)
                        .putString(PARAMS_global_collection_ids, parseJSONArrayToString(sheetIdArray))
                        .setCallback(new MessageCallback() {
                            @Override
                            public boolean handleMessage(Message resultMsg) {
                                // doCallback relays the result first, and only afterwards is the
                                // event marked free again.
                                doCallback(resultMsg, callback);

                                setResponseMapByKey(event, true);

                                return true;
                            }
                        }).build());
                break;
            case 3:
                // Same pattern as the playlist-detail case: album ids joined into one string, with
                // no field_type.
                JSONArray albumArray = params.optJSONArray(PARAMS_album_ids);
                if (albumArray == null) {
                    callback.onFail(1003);
                    return;
                }

                setResponseMapByKey(event, false);
                MessageSender.send(MessageBuilder
                        .obtain(90004)
                        .putString(PARAMS_album_ids, parseJSONArrayToString(albumArray))
                        .setCallback(new MessageCallback() {
                            @Override
                            public boolean handleMessage(Message resultMsg) {
                                doCallback(resultMsg, callback);
                                setResponseMapByKey(event, true);
                                return true;
                            }
                        }).build());

                break;

            case 4:
                // As in case 1, a missing album id is sent as the empty string rather than
                // rejected.
                String albumId = params.optString(PARAMS_album_id);
                setResponseMapByKey(event, false);
                MessageSender.send(MessageBuilder
                        .obtain(90005)
                        .putString(PARAMS_album_id, albumId)
                        .putString(PARAMS_field_type, "simplified")
                        .setCallback(new MessageCallback() {
                            @Override
                            public boolean handleMessage(Message resultMsg) {
                                doCallback(resultMsg, callback);
                                setResponseMapByKey(event, true);
                                return true;
                            }
                        }).build());

                break;

            case 5:
                // MV ids are joined into one string and, unlike the two detail cases above, the
                // message also carries field_type simplified.
                JSONArray videoArray = params.optJSONArray(PARAMS_mv_ids);
                if (videoArray == null) {
                    callback.onFail(1003);
                    return;
                }
                setResponseMapByKey(event, false);
                MessageSender.send(MessageBuilder
                        .obtain(90006)
                        .putString(PARAMS_mv_ids, parseJSONArrayToString(videoArray))
                        .putString(PARAMS_field_type, "simplified")
                        .setCallback(new MessageCallback() {
                            @Override
                            public boolean handleMessage(Message resultMsg) {
                                doCallback(resultMsg, callback);
                                setResponseMapByKey(event, true);
                                return true;
                            }
                        }).build());
                break;
            default:
                break;
        }
    }

    /**
     * Relays a raw reply message for cases 2 to 5: what == 1 means success, and the JSON text is
     * read from the response_data entry of the message's data bundle; any other what value reports
     * failure. With no scheduler set, the map step runs synchronously inside subscribe(), so the
     * JS callback has fired before doCallback returns and the caller then resets the in-flight
     * flag.
     */
    private void doCallback(Message resultMsg, final IJSCallback callback) {
        Observable.just(resultMsg)
                .map(new Func1() {
                    @Override
                    public Object call(Object msg) {
                        Message resultMsg = (Message) msg;
                        if (resultMsg.what == 1) {
                            String jsonStr = resultMsg.getData().getString("response_data");
                            JSONObject resultJson = new JSONObject();
                            try {
                                // Unparseable response text leaves the empty object, which is
                                // still reported as a success.
                                resultJson = new JSONObject(jsonStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callbackSuccessJsonObj(resultJson, callback);
                        } else {
                            callbackFailJsonObj(callback);
                        }
                        return null;
                    }
                }).subscribe();
    }
}
