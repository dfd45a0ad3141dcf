package com.zaltatro.common.useraccount.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks an SMS verify code with the account server, for the phone and business type it was sent for.
 * Runs on the calling thread; a failed request gives null.
 */
public class VerifyCodeRequest {

    static final String VERIFY_CODE_URL = "https://account.example/v1/verify_mobile_code";

    public static class Result {
        public int status;
        public int errorCode;
        public String errorMessage;
    }

    public Result verify(String phone, String code, int businessId) {
        try {
            JSONObject body = new JSONObject();
            body.put("mobile", phone);
            body.put("code", code);
            body.put("businessid", businessId);
            JSONObject reply = SmsCodeRequest.postJson(VERIFY_CODE_URL, body);
            if (reply == null) {
                return null;
            }
            Result result = new Result();
            result.status = reply.optInt("status");
            result.errorCode = reply.optInt("error_code");
            result.errorMessage = reply.optString("error_msg", "");
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
