package com.zaltatro.android.mymusic;

import android.text.TextUtils;

import com.zaltatro.android.app.constants.AppApiKeys;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.userCenter.FollowedSingerInfo;
import com.zaltatro.common.userinfo.entity.LoginUserInfo;
import com.zaltatro.common.userinfo.sign.SignatureUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NameSplitUtil;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.framework.mymusic.sync.protocol.crypto.ParamEncryptor;

import d.ab;
import d.u;
import d.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a signed request for the singers a given user follows and maps the reply into a
 * FollowedSingerListResult.
 */
public class FocusedSingerListRequestor {
    /**
     * Response shape: {"status":1,"data":{"data":{"singerlist":[{"id","name","img","fansnum","followtime","userid"}]}}}
     */
    public static rx.e_2<com.zaltatro.android.userCenter.FollowedSingerListResult> fetchFocusedSingers(long userID) {
        rx.e_2<com.zaltatro.android.userCenter.FollowedSingerListResult> observable = null;

        c.t retrofit =
                new c.t.a_2().b("usercenter")
                        .a(ApiUrls.getUrl(AppApiKeys.FOLLOW_SINGER_LIST_URL, "http://followservice.music.example/v1/get_ta_singerlist\n"))
                        .a(c.b.a.a_2.a()).a(c.a.a.i.a()).a().b();

        LoginUserInfo userInfo = UserEnvironment.getLoginUserInfo();
        // Seconds, not milliseconds: 1234567 ms becomes 1234 after integer division.
        long clientTime = System.currentTimeMillis() / 1000;

        JSONObject params = new JSONObject();
        String p = "";
        try {
            // The token is sent only inside the encrypted p, while userid and t_userid also go in
            // plain form in the body.
            JSONObject pItems = new JSONObject();
            pItems.put("t_userid", userID);
            pItems.put("token", userInfo.token);

            p = ParamEncryptor.encrypt(pItems.toString(), ConfigManager.getInstance().getConfig(ConfigKeys.FOLLOW_ENCRYPT_KEY));
            params.put("userid", userInfo.userId);
            params.put("t_userid", userID);
            params.put("p", p);

        } catch (Exception e) {
        }


        HashMap<String, Object> map = new HashMap<>();
        String dfid = SettingsManager.getInstance().getDfid();
        map.put("appid", ConfigManager.getInstance().getConfig(AppApiKeys.APP_ID));
        map.put("clientver", String.valueOf(DeviceInfoUtil.getVersionCode(KGCommonApplication.getContext())));
        map.put("clienttime", clientTime);

        // An empty or null dfid is sent as "-" so the field is always present.
        map.put("dfid", TextUtils.isEmpty(dfid) ? "-" : dfid);
        map.put("mid", DeviceInfoUtil.getMid(KGCommonApplication.getContext()));
        map.put("plat", "1");
        map.put("uuid", SettingsManager.getInstance().getUuid());

        // The signature covers these query fields and the exact body text, so adding to map or
        // params after this line makes it disagree with what is sent.
        String signature =
                SignatureUtil.sign(map, params.toString(), ConfigManager.getInstance().getConfig(ConfigKeys.FOLLOW_SIGN_KEY));
        // Added last so the signature is not part of its own input.
        map.put("signature", signature);
        // params is unchanged since signing, so this toString() yields the same text that was
        // signed.
        observable =
                retrofit.a(FocusedSingerListRequestor.FocusedSingerApi.class)
                        .postSingerList(map, z.a(u.a("application/json"), params.toString())).d(new rx.b.e_2<ab, com.zaltatro.android.userCenter.FollowedSingerListResult>() {
                    @Override
                    public com.zaltatro.android.userCenter.FollowedSingerListResult call(ab o) {
                        return parseResponse(o);
                    }


                    // A reply whose status is not 1, or that throws while being read or parsed,
                    // yields status 0. A status 1 reply keeps status 1 even when the nested data
                    // is absent.
                    public com.zaltatro.android.userCenter.FollowedSingerListResult parseResponse(ab response) {
                        com.zaltatro.android.userCenter.FollowedSingerListResult result = new com.zaltatro.android.userCenter.FollowedSingerListResult();

                        try {
                            String content = null;
                            content = response.f();
                            if (KGLog.DEBUG) {
                                KGLog.d("OtherFocusSingerListRequestor", "response content: " + content);
                            }
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.optInt("status") == 1) {
                                result.setStatus(1);
                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                if (jsonData != null) {
                                    JSONObject jsonData2 = jsonData.optJSONObject("data");

                                    if (jsonData2 != null) {
                                        JSONArray jsonArray =
                                                jsonData2.optJSONArray("singerlist");
                                        ArrayList<FollowedSingerInfo> list =
                                                new ArrayList<>();
                                        // singerList is set only for a non-empty array; an empty
                                        // or missing singerlist leaves it untouched.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonSinger =
                                                        jsonArray.optJSONObject(i);
                                                // Entries that are not JSON objects are skipped
                                                // instead of failing the whole list.
                                                if(jsonSinger != null) {
                                                    FollowedSingerInfo info =
                                                            new FollowedSingerInfo();

                                                    info.setSingerId(jsonSinger.optInt("id"));
                                                    info.setSingerName(jsonSinger.optString("name"));
                                                    info.setFansCount(jsonSinger.optInt("fansnum"));
                                                    info.setImageUrl(jsonSinger.optString("img"));
                                                    // Relies on splitName returning at least two
                                                    // elements, since indexes 0 and 1 are read without a
                                                    // length check.
                                                    String[] nameAndTags =
                                                            NameSplitUtil.splitName(jsonSinger.optString("name"));
                                                    info.setFirstNamePart(nameAndTags[0]);
                                                    info.setSecondNamePart(nameAndTags[1]);

                                                    info.setFollowTime(jsonSinger.optLong("followtime"));
                                                    info.setUserId(jsonSinger.optInt("userid"));
                                                    list.add(info);
                                                }
                                            }
                                            result.setSingerList(list);
                                        }
                                    }
                                }

                            } else {
                                result.setStatus(0);
                            }
                        } catch (Exception e) {
                            result.setStatus(0);
                        }

                        return result;
                    }

                }).e(new rx.b.e_2<Throwable, com.zaltatro.android.userCenter.FollowedSingerListResult>() {
                    @Override
                    public com.zaltatro.android.userCenter.FollowedSingerListResult call(Throwable o) {
                        return fallback(o);
                    }

                    // Every Throwable maps to a new result on which neither status nor singer list
                    // is set.
                    public com.zaltatro.android.userCenter.FollowedSingerListResult fallback(Throwable o) {
                        com.zaltatro.android.userCenter.FollowedSingerListResult result =
                                new com.zaltatro.android.userCenter.FollowedSingerListResult();
                        return result;
                    }
                });
        return observable;
    }

    /**
     * paramsMap carries the signed client fields and body the JSON text they were signed with.
     */
    interface FocusedSingerApi {
        @c.c.o
        rx.e_2<ab>
        postSingerList(@c.c.u Map<String, Object> paramsMap, @c.c.a_2 z body);
    }
}
