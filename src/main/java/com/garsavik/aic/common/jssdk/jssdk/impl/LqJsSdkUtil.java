/*
 * Static helpers for the SDK: extracting a URL's host, reporting the SDK version, and posting a
 * reply on the default EventBus as a CallJsAction. It also holds close-reason strings and two
 * cashier page URLs.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.garsavik.aic.common.jssdk.browser.action.CallJsAction;

import org.greenrobot.eventbus.EventBus;

public class LqJsSdkUtil {

	public static final long JS_SDK_VERSION = 103L;

	public static final String USER_CLOSE = "user_close";
	public static final String SYSTEM_CLOSE = "system_close";
	public static final String USER_CONFIRM = "user_confirm";

	/**
	 * These two are not final, so any code can reassign them at runtime.
	 */
	public static String LANDSCAPE_CASHIER_URL = "https://cdn.example/uc/svip/membersBuy5/landscape/index.html#/cashierMain";
	public static String PORTRAIT_CASHIER_URL = "https://cdn.example/uc/svip/membersBuy5_1/portrait/index.html#/cashierMain";

	/**
	 * Returns an empty string for null or empty input; otherwise Uri.getHost, which is null for a
	 * relative URI with no host.
	 */
	public static String getUrlHost(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		Uri u = Uri.parse(url);

		return u.getHost();
	}

	/**
	 * Nothing is returned; the reply only reaches subscribers registered for CallJsAction on the
	 * default bus.
	 */
	public static void eventBusSendMsgToJs(String requestId, LqJsSdkErrorCode errorCode, Object data) {
		CallJsAction action = new CallJsAction();
		action.setLqJsSdkErrorCode(errorCode);
		action.setRequestId(requestId);
		action.setResult(data);
		EventBus.getDefault().post(action);
	}

	public static long getJsSdkVersion() {
		return JS_SDK_VERSION;
	}

}
