package com.zaltatro.android.app.rating.protocol;

import com.zaltatro.common.network.protocol.ResponsePackage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The server's answer to RatingRequest: {"prompt": 1} asks for a rating; no answer asks for none. */
public class RatingResponse implements ResponsePackage<Object> {

    private boolean prompt;

    public boolean shouldPrompt() {
        return prompt;
    }

    @Override
    public void setContext(byte[] content) {
        try {
            prompt = new JSONObject(new String(content, StandardCharsets.UTF_8)).optInt("prompt") == 1;
        } catch (Exception e) {
            prompt = false;
        }
    }

    @Override
    public void getResponseData(Object result) {
    }
}
