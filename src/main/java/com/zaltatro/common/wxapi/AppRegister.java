/*
 * Broadcast receiver that, on any broadcast it receives, creates a WeChat API instance and
 * registers the WeChat app id from AppKeyManager with the SDK.
 */
package com.zaltatro.common.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.utils.AppKeyManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// 7 为微信 AppId 的键
		api.registerApp(AppKeyManager.getInstance().getKey(
				7));
	}
			
}
