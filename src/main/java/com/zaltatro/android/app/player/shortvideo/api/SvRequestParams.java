/*
 * Builds the JSON request log sent with short-video requests and returns it as a string. The log
 * holds platform, network, channel and operator fields, user tags, an ad show list, a nested
 * device object and a nested song object.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.shortvideo.manager.SvAdPlayRecordManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.userinfo.tags.UserTagsManager;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.ktv.utils.device.KtvDeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SvRequestParams {
    /**
     * If any put throws JSONException, the error is swallowed and the fields added up to that
     * point are still returned. The result is therefore always a JSON object string, possibly
     * partial.
     */
    public static String buildRequestLogJson(String hash, String singerName, long singerId, int alreadyShowAdType) {
        JSONObject requestLog = new JSONObject();
        try {
            requestLog.put("plat", DeviceInfoUtil.getPlatform(KGApplication.getContext()));
            requestLog.put("networktype", DeviceInfoUtil.getNetworkType(KGApplication.getContext()));
            requestLog.put("channel", DeviceInfoUtil.getChannel(KGApplication.getContext()));
            requestLog.put("operator", DeviceInfoUtil.getOperator());
            requestLog.put("tags", UserTagsManager.getInstance().getTags());
            // 1: 带上已展示的广告记录
            if (alreadyShowAdType == 1) {
                // Any value other than 1, such as the 0 SliceListApi passes, sends an empty array
                // instead, so the showlist key is present in both branches.
                requestLog.put("showlist", SvAdPlayRecordManager.getInstance().getShowList());
            } else {
                requestLog.put("showlist", new JSONArray());
            }

            JSONObject deviceLog = new JSONObject();
            // Brand, model and singer name pass through StringUtil.normalize before being stored.
            // Hash and singerId are stored as given.
            deviceLog.put("phonebrand", StringUtil.normalize(DeviceInfoUtil.getPhoneBrand()));
            deviceLog.put("sysmodel", StringUtil.normalize(DeviceInfoUtil.getSysModel()));
            deviceLog.put("osversion", KtvDeviceUtil.getOsVersion(KGCommonApplication.getContext()));
            requestLog.put("device", deviceLog);

            JSONObject songLog = new JSONObject();
            songLog.put("hash", hash);
            songLog.put("singer", StringUtil.normalize(singerName));
            songLog.put("singer_id", singerId);
            requestLog.put("song", songLog);
        } catch (JSONException e) {
        }
        return requestLog.toString();
    }
}
