/*
 * Recognises deep-link intents whose URI starts with a fixed prefix and, for one JSON command,
 * closes the hosting activity. The URI is URL-decoded, the JSON after the prefix is parsed, and a
 * nested jsonStr payload decides whether a WeixinAuthEvent is posted on the default EventBus
 * before finishing. Returns true only when the activity was finished, and any parsing error is
 * swallowed and yields false.
 */
package com.zaltatro.android.app.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.useraccount.event.WeixinAuthEvent;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;

import org.json.JSONObject;

public class WeixinStartHandler {

	private Activity activity;

	public WeixinStartHandler(Activity activity) {
		this.activity = activity;
	}

	public boolean handleIntent(Intent intent) {
		if (intent.getData() != null && intent.getData().toString().startsWith("sampleapp://start.example")) {
			try {
				String data = URLDecoder.decode(intent.getData().toString(), "UTF-8");
				if (!TextUtils.isEmpty(data) && data.length() > 25) {
					// The prefix literal is 25 characters long, so substring(26) also drops the
					// character after it; a decoded string of exactly 26 characters leaves empty
					// text, which the JSON parser rejects.
					String jsonText = data.substring(26);
					JSONObject object = new JSONObject(jsonText);
					String cmd = object.optString("cmd");
					// optString guards against a missing key, and getInt then throws for a
					// non-numeric value, which the catch turns into false.
					if (!TextUtils.isEmpty(cmd) && object.getInt("cmd") == 310) {
						String jsonStrOpt = object.optString("jsonStr");
						// A missing or empty jsonStr falls through to false without finishing the
						// activity.
						if (!TextUtils.isEmpty(jsonStrOpt)) {
							String jsonStr = object.getString("jsonStr");
							JSONObject payload = new JSONObject(jsonStr);
							int status = payload.optInt("status");
							String from = payload.optString("from");
							// A from value of "fanxing" takes precedence over status; otherwise
							// only status 1 posts the event, and every branch finishes the
							// activity.
							if (!TextUtils.isEmpty(from) && from.equals("fanxing")) {
								this.activity.finish();
								return true;
							} else if (status == 1) {
								EventBus.getDefault().post(new WeixinAuthEvent());
								this.activity.finish();
								return true;
							} else {
								this.activity.finish();
								return true;
							}
						}
					}
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}
}
