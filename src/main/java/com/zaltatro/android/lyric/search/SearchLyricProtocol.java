/*
 * Sends a lyric search request and turns the JSON reply into a SearchLyricEntity delivered through
 * a SearchCallback. search checks the keyword, network and online mode synchronously, builds a
 * signed parameter table and passes it to the inherited httpRequester, and the reply arrives later
 * in an anonymous callback. Every failure goes through notifyCallback with a code and an
 * ErrorType: client-side checks use codes -1 to -5, while server failures pass on their HTTP or
 * JSON status code. Transport failures are also reported to APM through the overridden
 * onRequestError.
 */
package com.zaltatro.android.lyric.search;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.appinfo.AppInfo;
import com.zaltatro.babu.entity.SearchLyricEntity;
import com.zaltatro.babu.entity.SearchLyricSubEntity;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmReporter;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.utils.ClientVersionUtils;
import com.zaltatro.common.userinfo.sign.SignUtil;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.ktv.android.protocol.base.ErrorType;
import com.zaltatro.ktv.android.protocol.base.KtvProtocol;
import com.zaltatro.ktv.framework.common.http.KtvHttpRequester;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 歌词搜索Protocol
 */
public class SearchLyricProtocol extends KtvProtocol {

    public SearchLyricProtocol(Context context) {
        super(context);
    }

    /**
     * Each failed precondition notifies the callback and returns at once; otherwise the outcome
     * arrives asynchronously, and a null callback means results are dropped.
     */
    public void search(String childAge, String keyword, long duration,
                       String hash, long album_audio_id, SearchCallback callback) {
        if (TextUtils.isEmpty(keyword)) {
            notifyCallback(callback, -1, "搜索关键字有误", ErrorType.client);
            return;
        }

        // Offline mode blocks the call only when search runs on the main thread; from any other
        // thread the request goes ahead.
        if (!DisplayUtil.isNetworkConnected(context)) {
            notifyCallback(callback, -2, "", ErrorType.client);
            return;
        } else if (!EnvironmentHelper.isOnlineMode()
                && Looper.getMainLooper() == Looper.myLooper()) {
            DisplayUtils.showOfflineModeTip(context);
            notifyCallback(callback, -3, "", ErrorType.client);
            return;
        }

        ConfigKey key = new ConfigKey("ktv.lyric.url.search");
        String searchUrl = "http://lyrics.example/search";

        if (TextUtils.isEmpty(searchUrl)) {
            notifyCallback(callback, -4, "请求地址有误", ErrorType.client);
            return;
        }

        // Lowercasing makes the sent hash independent of input case; a null hash is sent as an
        // empty string below.
        if (hash != null && !TextUtils.isEmpty(hash)) {
            hash = hash.toLowerCase();
        }

        long timestamp = System.currentTimeMillis() / 1000;

        Hashtable<String, Object> kugouMap = new Hashtable<>();
        kugouMap.put("client", "mobi");
        kugouMap.put("", String.valueOf(1));

        kugouMap.put("", childAge);
        kugouMap.put("keyword", keyword);
        kugouMap.put("duration", String.valueOf(duration));
        kugouMap.put("album_audio_id", album_audio_id);
        kugouMap.put("", 1);

        kugouMap.put("hash", hash == null ? "" : hash);

        // Hashtable rejects null values, so each of these lookups must return non-null or put
        // throws NullPointerException.
        kugouMap.put("dfid", SettingsManager.getInstance().getDfid());
        kugouMap.put("appid", AppInfo.getAppId());
        kugouMap.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
        kugouMap.put("uuid", SettingsManager.getInstance().getUuid());
        kugouMap.put("clientver", ClientVersionUtils.getKgClientVersion(KGCommonApplication.getContext()));
        // Client time is in whole seconds, for example 12345 ms gives 12.
        kugouMap.put("clienttime", System.currentTimeMillis() / 1000);
        // The signature covers only the entries already in the table and is then added itself, so
        // any new parameter must be put before this call.
        String sign = SignUtil.getSignature(kugouMap,
                ConfigManager.getInstance().getConfig(ConfigKey2.LYRIC_SEARCH_SIGN_KEY));
        kugouMap.put("signature", sign);

        httpRequester.request(key, searchUrl, kugouMap, new KtvHttpRequester.Callback() {
            @Override
            public void onResponse(int code, String content) {
                if (KGLog.DEBUG) {
                    KGLog.log("SearchLyricProtocol onSuccess content:" + content);
                }
                // Both HTTP 200 and 206 are parsed as a reply body.
                if (code == 200 || code == 206) {
                    try {
                        String json = content;
                        // Parsing and re-serializing normalizes the text; if it is not valid JSON
                        // the raw string is kept and the JSONObject parse below decides, so a
                        // top-level array also ends as error -5.
                        Object o = new JSONTokener(json).nextValue();
                        content = o.toString();
                    } catch (Exception e) {
                        // keep the raw content
                    }
                    try {
                        JSONObject result = new JSONObject(content);
                        int resultStatus = result.optInt("status");
                        // The JSON status, not the HTTP code, picks the outcome: 200 builds a full
                        // entity, 404 gives an empty entity as success, and anything else is a
                        // server error.
                        if (resultStatus == 200) {
                            SearchLyricEntity entity = new SearchLyricEntity();
                            entity.setStatus(resultStatus);
                            entity.setInfo(result.optString("info"));
                            entity.setKeyword(result.optString("keyword"));
                            entity.setProposal(result.optString("proposal"));
                            ArrayList<SearchLyricSubEntity> candidates = new ArrayList<SearchLyricSubEntity>();
                            JSONArray candidatesArray = result
                                    .optJSONArray("candidates");
                            // With status 200 but no candidates array, optJSONArray returns null
                            // and this call throws, which the catch below reports as -5.
                            int length = candidatesArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject candidateJson = candidatesArray
                                        .optJSONObject(i);
                                SearchLyricSubEntity candidate = new SearchLyricSubEntity();
                                candidate.setId(candidateJson.optString(""));
                                candidate.setAccesskey(candidateJson
                                        .optString("accesskey"));
                                candidate.setSinger(candidateJson
                                        .optString("singer"));
                                candidate.setSong(candidateJson
                                        .optString("song"));
                                candidate.setDuration(candidateJson
                                        .optInt("duration"));
                                candidate.setUid(candidateJson.optString("uid"));
                                // Unlike the other fields, adjust is read with getInt, so a
                                // candidate without a numeric adjust throws and the whole reply
                                // becomes error -5.
                                candidate.setAdjust(candidateJson.getInt("adjust"));
                                candidate.setScore(candidateJson.optInt("score"));
                                candidates.add(candidate);
                            }
                            entity.setCandidates(candidates);
                            if (callback != null) {
                                callback.onSuccess(entity);
                            }
                        } else if (resultStatus == 404) {
                            // 404代表没有搜索到歌词,不算搜索错误
                            SearchLyricEntity listData = new SearchLyricEntity();
                            // setCandidates is never called on this entity, so callers must handle
                            // whatever candidate list a new entity starts with.
                            if (callback != null) {
                                callback.onSuccess(listData);
                            }
                        } else {
                            // Status failures go both to the caller and to APM under "01", using
                            // the JSON status as the code.
                            String info = result.optString("info");
                            notifyCallback(callback, resultStatus, info, ErrorType.server);
                            ApmReporter.reportServerError(ApmDataEnum.APM_KTV_ACCOMPANY_LYRIC, "01", resultStatus, true);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or building entities becomes client error
                        // -5, with no APM report.
                        notifyCallback(callback, -5, "", ErrorType.client);
                    }
                } else {
                    // Other HTTP codes are reported to APM and handed to the caller unchanged as
                    // server errors.
                    ApmReporter.reportHttpError(ApmDataEnum.APM_KTV_ACCOMPANY_LYRIC, "01", code, true);
                    notifyCallback(callback, code, "", ErrorType.server);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The caller is told first, then the code is classified for APM by onRequestError.
                notifyCallback(callback, code, msg, ErrorType.server);
                onRequestError(code);
            }
        });
    }

    /**
     * Turns a failure into onError, doing nothing when no callback was supplied.
     */
    private void notifyCallback(SearchCallback callback, int errorCode,
                                String desp, ErrorType type) {
        if (callback != null) {
            callback.onError(errorCode, desp, type);
        }
    }

    /**
     * Codes of 1000000 plus an HTTP status in the listed set are reported as HTTP errors with the
     * offset removed, for example 1000404 becomes 404; every other code goes to the generic
     * request-error report unchanged.
     */
    @Override
    protected void onRequestError(int errorCode) {
        // 1000xxx codes carry an HTTP status offset by 1000000
        if ((errorCode != 1000404)
                && (errorCode != 1000502)
                && (errorCode != 1000302)
                && (errorCode != 1000303)
                && (errorCode != 1000304)
                && (errorCode != 1000307)
                && (errorCode != 1000401)
                && (errorCode != 1000403)
                && (errorCode != 1000407)
                && (errorCode != 1000503)) {
            ApmReporter.reportRequestError(ApmDataEnum.APM_KTV_ACCOMPANY_LYRIC, "", errorCode, true);
        } else {
            ApmReporter.reportHttpError(ApmDataEnum.APM_KTV_ACCOMPANY_LYRIC, "01", errorCode - 1000000, true);
        }
    }

    // ====================定义回调接口====================

    public interface SearchCallback {
        /**
         * Receives either a filled entity for status 200 or a bare one for status 404.
         */
        void onSuccess(SearchLyricEntity entity);

        /**
         * errorCode is a negative client code, an HTTP code or a JSON status, and type tells which
         * side failed.
         */
        void onError(int errorCode, String desp, ErrorType type);
    }
}
