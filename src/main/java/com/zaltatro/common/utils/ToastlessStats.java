/*
 * Fills an APM event with a timestamp, OS version, app version code and success state, then ends
 * it. On failure it also writes an error type, a fail reason and a position. Codes above zero are
 * read as 1000000 plus an HTTP status, which sets E3 or E1 and a fail reason equal to the status.
 * Callers start the event elsewhere with ApmReporter2.startEvent; each method here closes it with
 * endEvent.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.fanxing.core.common.utils.FxStringUtil;

/**
 * 纯数据上报（状态上报），不带文字提示~
 */
public class ToastlessStats {

	/**
	 * 上报操作状态
	 * @param event
	 * @param state 操作状态，true表示成功
	 * @param error 错误信息，操作异常时可以通过它传递信息
	 */
	public static void reportState(String event, boolean state, ApmError error) {
		// A state1 of -1 keeps "state_1" out of the report.
		reportStateDetail(event, state, error, -1);
	}

	public static void reportPosition(String event, int position, int errorCode) {
		// A new error carries only the code and position, and the report is always a failure.
		ApmError error = new ApmError();
		error.setErrorCode(errorCode);
		error.setPosition(position);
		reportStateDetail(event, false, error, -1);
	}

	/** The error's code as a number; 0 when it has none. */
	private static int toInt(String code) {
		try {
			// For example, " 404 " gives 404, while "E5" or null gives 0.
			return code == null ? 0 : Integer.parseInt(code.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void reportStateDetail(String event, boolean state, ApmError error, int state1) {
		ApmReporter2.getInstance().putParam(event, "datetime", String.valueOf(System.currentTimeMillis()));
		ApmReporter2.getInstance().putParam(event, "os", String.valueOf(DisplayUtil.getOsVersion()));
		ApmReporter2.getInstance().putParam(event, "ver", String.valueOf(DisplayUtil.getVersionCode(KGCommonApplication.getContext())));
		// Only a positive state1 is written.
		if (state1 > 0) {
			ApmReporter2.getInstance().putParam(event, "state_1", String.valueOf(state1));
		}
		if (state) {
			ApmReporter2.getInstance().putParam(event, "state", "1");
		} else {
			ApmReporter2.getInstance().putParam(event, "state", "0");
			if (error != null) {
				int errCode = toInt(error.getErrorCode());
				// Codes of 0 or below keep whatever error type and fail reason the error already
				// had.
				if (errCode > 0) {
					// 错误码为 1000000 加上 HTTP 状态码
					if (errCode == 1000404 || errCode == 1000502 || errCode == 1000302 || errCode == 1000303 || errCode == 1000304 || errCode == 1000307 || errCode == 1000401 || errCode == 1000403|| errCode == 1000407|| errCode == 1000503) {
						error.setErrorType("E3");
					} else {
						error.setErrorType("E1");
					}
					error.setFailReason(String.valueOf(errCode - 1000000));

				}
				// A non-empty fail detail is appended directly to the fail reason, with no
				// separator.
				String failReason = error.getFailReason() + (FxStringUtil.isEmpty(error.getFailDetail()) ? "" : error.getFailDetail());
				ApmReporter2.getInstance().putParam(event, "te", error.getErrorType());
				ApmReporter2.getInstance().putParam(event, "fs", failReason);
				ApmReporter2.getInstance().putParam(event, "position", String.valueOf(error.getPosition()));
			}
		}
		
		// The event is ended in every case, including when the error is null.
		ApmReporter2.getInstance().endEvent(event);
	}

	/**
	 * 以标签为线索，上报操作状态
	 * @param event
	 * @param tab1
	 * @param state
	 * @param errorMsg
	 */
	public static void reportTabEvent(String event, String tab1, boolean state,
			String para2, String para1, String url, String errorMsg) {
		// The base parameters match reportStateDetail; on failure, errorMsg is written as "fs",
		// with no error type or position.
		ApmReporter2.getInstance().putParam(event, "datetime", String.valueOf(System.currentTimeMillis()));
		ApmReporter2.getInstance().putParam(event, "os", String.valueOf(DisplayUtil.getOsVersion()));
		ApmReporter2.getInstance().putParam(event, "ver", String.valueOf(DisplayUtil.getVersionCode(KGCommonApplication.getContext())));
		ApmReporter2.getInstance().putParam(event, "tab", tab1);
		ApmReporter2.getInstance().putParam(event, "para1", para1);
		ApmReporter2.getInstance().putParam(event, "para2", para2);
		ApmReporter2.getInstance().putParam(event, "interfaceurl", url);
		if (state) {
			ApmReporter2.getInstance().putParam(event, "state", "1");
		} else {
			ApmReporter2.getInstance().putParam(event, "state", "0");
			ApmReporter2.getInstance().putParam(event, "fs", errorMsg);
		}
		ApmReporter2.getInstance().endEvent(event);
	}
}
