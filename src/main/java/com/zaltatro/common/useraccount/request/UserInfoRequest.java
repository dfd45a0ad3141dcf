/*
 * Builds a JSON body from an UpdateUserInfo and posts it to the profile server through a shared
 * OkHttp client. It copies status, error code and message from the reply into a Result. Any
 * exception comes back as a Result with status 0 and is not thrown.
 */
package com.zaltatro.common.useraccount.request;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends a change of the user's profile to the account server. Blocks; call it off the main thread. */
public class UserInfoRequest {
    static final String UPDATE_URL = "https://userinfo.musicapp.example/v1/user/update_info";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The server's answer: status 1 when the change was taken, else its error. */
    public static class Result {
        public int status;
        public int errorCode;
        public String errorMsg;
    }

    public Result updateUserInfo(String userId, UpdateUserInfo info) {
        Result result = new Result();
        try {
            JSONObject body = new JSONObject();
            body.put("userid", userId);
            // birthday and constellation are added only when non-null, and putOpt below skips
            // nulls in the same way, so a null field leaves its key out of the body.
            if (info.getBirthday() != null) {
                body.put("birthday", info.getBirthday());
            }
            if (info.getConstellation() != null) {
                body.put("constellation", info.getConstellation());
            }
            // need_avatar is always sent, as 1 or 0.
            body.put("need_avatar", info.isNeedAvatar() ? 1 : 0);
            body.putOpt("nickname", info.getNickname());
            body.putOpt("signature", info.getSignature());
            body.putOpt("tags", info.getTags());
            body.putOpt("occupation", info.getOccupation());
            Request request = new Request.Builder().url(ApiUrls.toServer(UPDATE_URL))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                // A reply with no body throws here and lands in the catch, which marks the failure
                // with status 0.
                JSONObject reply = new JSONObject(response.body().string());
                result.status = reply.optInt("status");
                result.errorCode = reply.optInt("error_code");
                result.errorMsg = reply.optString("error_msg", null);
            }
        } catch (Exception e) {
            // errorCode is not reset here and stays 0, because the fields are set only after the
            // reply has parsed.
            result.status = 0;
            result.errorMsg = null;
        }
        return result;
    }
}
