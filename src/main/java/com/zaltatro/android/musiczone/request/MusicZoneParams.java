package com.zaltatro.android.musiczone.request;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/** The music circle service's request parameters: the app's and device's, and the call's own. */
public class MusicZoneParams {

    public static Map<String, Object> createBaseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", SystemUtils.getAppId());
        params.put("clientver", SystemUtils.getVersionCode(KGCommonApplication.getContext()));
        params.put("mid", SystemUtils.getMid(KGCommonApplication.getContext()));
        params.put("clienttime", System.currentTimeMillis() / 1000);
        return params;
    }

    /** base's parameters, then extra's over them. */
    public static Map<String, Object> mergeParams(Map<String, Object> base, Map<String, Object> extra) {
        Map<String, Object> merged = new HashMap<>(base);
        merged.putAll(extra);
        return merged;
    }
}
