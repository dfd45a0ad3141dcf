package com.obmebex.lib.sdk.event;

import com.obmebex.gdx.proguard.CrossModuleClass;

/**
 * Callback for SDK events. code is a YangYangEventCode value, and extra may be empty.
 */
public interface IYangYangEventListener extends
		CrossModuleClass {

	/**
	 * 回调接口，不限制错误码的方式
	 *
	 * @param code 事件码，见 YangYangEventCode
	 * @param msg  事件描述
	 */
	void onEvent(int code, String msg, Object... extra);
}
