/*
 * Parses the JSON answer of a feedback list request into ListItem objects appended to a
 * caller-supplied list. getResponseData casts its argument and calls parseList, which turns
 * responseContent into a JSONObject and passes it to parseItems. Items are read from data.list,
 * each with content, fid and addtime. hasData is a separate check, not used in the parse path,
 * that tells whether data.list is present and non-empty. Errors are logged and swallowed, so
 * callers see only the items added before a failure.
 */
package com.zaltatro.android.app.userfeedback.history.protocol;

import android.text.TextUtils;

import com.zaltatro.android.app.userfeedback.history.entity.ListItem;
import com.zaltatro.android.common.request.BaseRequest;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackListRequest extends BaseRequest {

	@Override
	public void getResponseData(Object out) {
		parseList((List<ListItem>) out);
	}

	public void parseList(List<ListItem> outputs) {
		// Null output list is rejected before anything is parsed.
		CompatUtils.checkNotNull(outputs);

		if (KGLog.DEBUG) {
			KGLog.debug("fb_log", "jsonContent: " + responseContent);
		}

		// An empty or null response leaves the list unchanged.
		if (TextUtils.isEmpty(responseContent)) {
			return;
		}

		try {
			JSONObject json = new JSONObject(responseContent);
			parseItems(json, outputs);
		} catch (JSONException e) {
			// Malformed JSON is logged and the list is left as it was.
			KGLog.error(e);
		}

	}

	/**
	 * Returns true only when data.list exists and has at least one entry; a null object, a missing
	 * key or a wrong type gives false, with the error logged.
	 */
	public boolean hasData(JSONObject json) {
		if (json != null) {
			try {
				JSONObject dataJson = json.getJSONObject("data");
				if (dataJson != null) {
					JSONArray items = dataJson.getJSONArray("list");
					if (items != null && items.length() > 0) {
						return true;
					}
					return false;
				}
			} catch (JSONException e) {
				KGLog.error(e);
			}
		}
		return false;
	}

	public void parseItems(JSONObject json, List<ListItem> items) {
		try {
			// Both status and data must be present and non-null, or nothing is added and only a
			// debug log is written.
			if ((!json.isNull("status")) && (!json.isNull("data"))) {
				// A status equal to the string "0" means a server error and adds no items.
				if ("0".equals(json.get("status"))) {
					// 服务器错误
				} else {
					JSONObject data = json.getJSONObject("data");
					JSONArray info = data.getJSONArray("list");
					// For a list of three entries where the second lacks fid, only the first is
					// added before the exception ends the loop.
					for (int i = 0; i < info.length(); ++i) {
						ListItem output = new ListItem();
						JSONObject item = info.getJSONObject(i);
						if (KGLog.DEBUG) {
							KGLog.debug("fb_log", item.getString("content"));
						}
						output.setContent(item.getString("content"));
						output.setFid(item.getInt("fid"));
						output.setAddTime(item.getString("addtime"));

						items.add(output);
					}
				}
			} else {
				if (KGLog.DEBUG) {
					KGLog.error("fb_log", "FbListRespPkg JSONObject Error");
				}
			}
		} catch (Exception e) {
			if (KGLog.DEBUG) {
				KGLog.info(e.getMessage());
			}
		}
	}
}
