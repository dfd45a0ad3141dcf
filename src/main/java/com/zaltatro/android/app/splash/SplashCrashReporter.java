/*
 * Sends a startup crash report for the splash screen from a task posted to TaskRunner. The report
 * bundles the throwable, a client-side timestamp, the process id, the caller's level as crash type
 * and the SplashActivity class name.
 */
package com.zaltatro.android.app.splash;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.entity.CrashInfo;
import com.zaltatro.common.utils.DateUtil;
import com.zaltatro.common.utils.TaskRunner;
import com.zaltatro.common.utils.ThrowableUtil;
import com.zaltatro.crash.CrashReporter;

public class SplashCrashReporter {

	private static int defaultLevel = 2;
	private static int maxLevel = 5;

	/**
	 * 提交crash统计<br/>
	 * 统计Splash的异常情况，启动时异常
	 * 
	 * @param throwable
	 *            异常实例
	 * @param level
	 *            崩溃等级
	 * @param skipReport
	 *            指定是否跳过上报
	 */
	public static void reportCrash(final Throwable throwable, final int level, final boolean skipReport) {
		TaskRunner.post(new Runnable() {

			@Override
			public void run() {
				// skipReport is checked inside the posted task, so a task is posted even when
				// nothing gets reported.
				if (!skipReport) {
					CrashInfo crash = new CrashInfo();
					// 设置客户端时间
					crash.setTime(DateUtil.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
					crash.setSummary(ThrowableUtil.describe(throwable));
					crash.setActivityName(SplashActivity.class.getName());
					crash.setPid(String.valueOf(android.os.Process.myPid()));
					// The level is stored as text, so 2 becomes "2"; no range check is applied
					// here.
					crash.setCrashType(String.valueOf(level));
					crash.setThrowable(throwable);
					crash.setDescription("<br> 被catch住的值的注意的崩溃，SplashActBooter.sendStartCrash;crashType:" + level + ",SplashActivityName:"
							+ SplashActivity.class.getName() + "<br>");
					// Concatenating with "" turns a null summary into the text "null" instead of
					// passing null.
					CrashReporter.getInstance(KGCommonApplication.getContext()).report("" + crash.getSummary(), crash.getContent(), false);
				}
			}
		});

	}

}
