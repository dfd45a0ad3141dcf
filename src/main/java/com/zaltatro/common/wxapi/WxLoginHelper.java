/*
 * Wraps the WeChat SDK for login. The constructor creates the API and registers it under the app
 * id, and login sends an authorization request for the user-info scope. requestThirdInfo blocks
 * while ThirdInfoFetcher asks the backend for the user's profile.
 */
package com.zaltatro.common.wxapi;

import android.content.Context;

import com.zaltatro.common.R;
import com.zaltatro.common.utils.AppKeyManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、获取用户信息帮助类
 * 
 */
public class WxLoginHelper {
	private Context context;
	private IWXAPI wxApi;

	public WxLoginHelper(Context context) {
		this.context = context;

		// 7 为微信 AppId 的键
		this.wxApi = WXAPIFactory.createWXAPI(context, AppKeyManager.getInstance().getKey(
				7),true);
		wxApi.registerApp(AppKeyManager.getInstance().getKey(
				7));
	}

	/**
	 * 调起微信授权登录
	 */
	public void login() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = context.getResources().getString(
				R.string.app_name);
		req.transaction = "weixin_login";
		wxApi.sendReq(req);
	}

	/**
	 * 同步请求微信用户信息
	 */
	public WxUserInfo requestThirdInfo(String openId, String accToken,
			String code) {
		final ThirdInfoFetcher fetcher = new ThirdInfoFetcher();
		// Only the code is forwarded; partner id 36 makes the fetcher send the WeChat app id, and
		// the call runs network I/O on the caller's thread.
		WxUserInfo info = fetcher.fetchThirdInfo(
				36, code);
		return info;
	}

	/**
	 * 判断设备是否安装微信
	 */
	public boolean isWxInstalled() {
		return wxApi.isWXAppInstalled();
	}

	/**
	 * 用户信息
	 */
	public static class WxUserInfo {
		/** 是否获取失败 */
		public boolean failed;
		/** 昵称 */
		public String nickname;
		/** 性别 */
		public int sex;
		/** 头像 */
		public String headImgUrl;
		/** 省 */
		public String province;
		/** 市 */
		public String city;
		/** 错误码 */
		public String errorCode;
	}

}
