/*
 * Parses the JSON answer of a feedback detail request into DetailItem objects, appended to a list
 * the caller passes in. getResponseData casts its argument and hands it to parseDetailList, which
 * reads responseContent. The expected shape is a status plus data.info, an array whose entries
 * carry content, addtime, rid and from. A missing status or data, a status of "0", an empty
 * response or a parse error add nothing more, and items added before an error stay in the list.
 */
package com.zaltatro.android.app.userfeedback.history.protocol;

import android.text.TextUtils;

import com.zaltatro.android.app.userfeedback.history.entity.DetailItem;
import com.zaltatro.android.common.request.BaseRequest;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDetailListRequest extends BaseRequest {

	@Override
	public void getResponseData(Object out) {
		// The cast is unchecked; passing anything but a List of DetailItem fails here or when
		// items are added.
		parseDetailList((List<DetailItem>)out);
	}
	
	public void parseDetailList(List<DetailItem> outputs) {
		if (KGLog.DEBUG) {
			KGLog.debug("fb_log", "jsonContent: " + responseContent);
		}
		
		CompatUtils.checkNotNull(outputs);
		
		// An empty or null response leaves the output list as it was.
		if (TextUtils.isEmpty(responseContent)) {
			return;
		}
		
		try {
            JSONObject object = new JSONObject(responseContent);
            if((!object.isNull("status")) && (!object.isNull("data")))
            {
            	// Only a status equal to the string "0" is treated as a server error, and no items
            	// are added then.
            	if ("0".equals(object.get("status"))) {
            		// 服务器错误
            	} else {

					JSONObject data = object.getJSONObject("data");
					JSONArray info = data.getJSONArray("info");
					// A missing key or wrong type in any entry throws, ending the loop with
					// earlier entries already added.
					for (int i = 0; i < info.length(); ++i) {
						DetailItem output = new DetailItem();
						JSONObject item = info.getJSONObject(i);
						if (KGLog.DEBUG) {
							KGLog.debug("fb_log", item.getString("content"));
						}
						output.setContent(item.getString("content"));
						output.setAddTime(item.getString("addtime"));
						output.setRid(item.getInt("rid"));
						output.setFrom(item.getInt("from"));

						outputs.add(output);
					}
            	}
            }
            else
            {
            	if (KGLog.DEBUG) {
    				KGLog.error("fb_log", "FbDetailListRespPkg JSONObject Error");
    			}
            }
		} catch (JSONException e) {
			if (KGLog.DEBUG) {
				KGLog.info(e.getMessage());
			}
		}
	}
}
