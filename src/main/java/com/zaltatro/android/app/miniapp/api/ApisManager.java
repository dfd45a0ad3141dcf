package com.zaltatro.android.app.miniapp.api;

import com.zaltatro.android.app.miniapp.api.media.MusicApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;

import java.util.HashMap;
import java.util.Map;

/** The host API groups that a mini-app's pages reach by name (IApi.apis()). */
public class ApisManager {

    private final Map<String, IApi> apis = new HashMap<>();

    public ApisManager() {
        for (IApi api : new IApi[]{new MusicApi()}) {
            for (String name : api.apis()) {
                apis.put(name, api);
            }
        }
    }

    public IApi getApi(String name) {
        return apis.get(name);
    }
}
