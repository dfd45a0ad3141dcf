/*
 * Reads the JSON answer of a feedback submit into a SubmitResult passed in by the caller. The
 * status is stored first; a status of 0 logs the error text and stops, otherwise data.rid is
 * stored too. An empty response changes nothing, and a parse error leaves whatever fields were
 * already set.
 */
package com.zaltatro.android.app.userfeedback.history.protocol;

import android.text.TextUtils;

import com.zaltatro.android.app.userfeedback.history.entity.SubmitResult;
import com.zaltatro.android.common.request.BaseRequest;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitRequest extends BaseRequest {

	@Override
	public void getResponseData(Object out) {
		parseSubmitResult((SubmitResult)out);
	}
	
	public void parseSubmitResult(SubmitResult result) {
		// Null results are rejected before the response is read.
		CompatUtils.checkNotNull(result);
		
		if (TextUtils.isEmpty(responseContent)) {
			return;
		}
		
		try {
            JSONObject json = new JSONObject(responseContent);
            int status = json.getInt("status");
            // The status is written before it is checked, so callers can see 0 even though no rid
            // follows.
            result.setStatus(status);
            if (status == 0) {
            	// 服务器出错
            	if (KGLog.DEBUG) {
    				KGLog.error("fb_log", json.getString("error"));
    			}
            	return;
            }
            
            // A missing data object or rid throws, leaving the status set but the rid unchanged.
            JSONObject data = json.getJSONObject("data");
            int rid = data.getInt("rid");
            result.setRid(rid);
		} catch (JSONException e) {
			if (KGLog.DEBUG) {
				KGLog.info(e.getMessage());
			}
		}
	}
}
