package com.zaltatro.android.app.userfeedback;

import android.content.Context;
import android.os.Build;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtils;

import org.json.JSONObject;

/** The feedback page; the web feedback form asks it for the facts a report carries (getFeedbackParams). */
public class FeedBackFragment extends DelegateFragment {

    /** The app's version, the device, the system and the user, as JSON. */
    public static String getFeedbackParams() {
        Context context = KGCommonApplication.getContext();
        JSONObject params = new JSONObject();
        try {
            params.put("version", DisplayUtils.getVersionCode(context));
            params.put("version_name", DisplayUtils.getVersionName(context));
            params.put("model", Build.MODEL);
            params.put("brand", Build.BRAND);
            params.put("os", "android " + Build.VERSION.RELEASE);
            params.put("net", DisplayUtils.getNetworkType(context));
            params.put("userid", EnvironmentHelper.getUserId());
        } catch (Exception e) {
            // the facts gathered so far go
        }
        return params.toString();
    }
}
