/*
 * Fetches the theme list with a blocking OkHttp call and turns the response's data array into
 * EqPresetItems with Gson. Any failure yields a result over an empty list instead of an exception.
 */
package com.zaltatro.android.app.eq.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.android.app.eq.entity.EqPresetEntity.PresetGroup.EqPresetItem;
import com.zaltatro.android.app.eq.entity.EqPresetResult;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the effects service for the effect themes on show, on the calling thread. */
public class EqDataSource {
    static final String THEMES_URL = "https://eq.child.example/v1/eq/themes";

    /** The themes, or none when the service does not answer within timeoutMs. */
    public EqPresetResult loadPresets(int timeoutMs) {
        // callTimeout bounds the whole call, from connecting through reading the body, so a slow
        // server ends in the catch once timeoutMs has passed.
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        Request request = new Request.Builder().url(ApiUrls.toServer(THEMES_URL)).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // Only status 1 yields the array. Any other status, a missing array or a body that is
            // not JSON all end in the empty result.
            JSONArray data = json.optInt("status") == 1 ? json.optJSONArray("data") : null;
            if (data != null) {
                List<EqPresetItem> items = new Gson().fromJson(data.toString(),
                        new TypeToken<List<EqPresetItem>>() {}.getType());
                return new EqPresetResult(items);
            }
        } catch (Exception e) {
            // no themes
        }
        return new EqPresetResult(Collections.<EqPresetItem>emptyList());
    }
}
