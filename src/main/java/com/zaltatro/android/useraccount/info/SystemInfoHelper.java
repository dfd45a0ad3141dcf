/*
 * Puts the device brand, model, SDK level, release, app version code and machine id into a JSON
 * object and returns its text, or an empty string when a put fails.
 */
package com.zaltatro.android.useraccount.info;

import android.content.Context;
import android.os.Build;

import com.zaltatro.common.utils.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The device facts that a web page asks for with getSystemInfo, as JSON. */
public class SystemInfoHelper {

    public static String getSystemInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("system", "android");
            json.put("sdk", Build.VERSION.SDK_INT);
            json.put("release", Build.VERSION.RELEASE);
            json.put("version", DisplayUtils.getVersionCode(context));
            json.put("mid", DisplayUtils.getMachineId(context));
        } catch (JSONException e) {
            // The partly filled object is dropped, so callers get "" and never partial JSON.
            return "";
        }
        return json.toString();
    }
}
