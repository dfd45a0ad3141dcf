package com.zaltatro.android.app.common.comment.parser;

import com.zaltatro.android.musiccircle.bean.DynamicEntity;

import org.json.JSONObject;

/** Reads a dynamic as the dynamic service answers it. */
public class DynamicParser {

    /** Fills entity from the service's detail of it: its id, time, kind and text; what the detail lacks stays. */
    public static void parseDetail(DynamicEntity entity, JSONObject detail) {
        entity.id = detail.optString("id", entity.id);
        entity.addTime = detail.optString("addtime", entity.addTime);
        entity.dt = detail.optString("dt", entity.dt);
        if (detail.has("content")) {
            entity.setContentStr(detail.optString("content"));
        }
        entity.isUploading = false;
        entity.isUploadingFailed = false;
        entity.uploadProgress = 100;
    }
}
