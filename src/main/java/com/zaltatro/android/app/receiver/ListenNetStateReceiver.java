/*
 * Reacts to connectivity broadcasts by classifying the network as none (1), mobile (2) or wifi
 * (3). Every broadcast posts a NetChangeEvent, notifies the download service, clears search info
 * and starts a background renderer search. Only when the class differs from the previous one does
 * it resume on-demand playback, restart a playing live stream, warn about cellular use and mark
 * the network as restored. preNetType and isFirstNetChange live in this receiver instance, so they
 * carry over only while the same instance receives broadcasts.
 */
package com.zaltatro.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatro.android.app.event.NetChangeEvent;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.service.download.DownloadService;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.core.globalevent.GlobalEventDispatcher;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

public class ListenNetStateReceiver extends BroadcastReceiver {

	public static boolean sPlaybackPaused = false;
	public static boolean sRecovering = false;
	/**
	 * Starts at 0, which matches no class, so the first broadcast always counts as a change; for
	 * example wifi gives 3, and 3 != 0 runs the change block.
	 */
	private int preNetType = 0;// 1 无网络 2 移动网络 3 wifi
	private int curNetType = 0;// 1 无网络 2 移动网络 3 wifi
	private boolean isFirstNetChange = true;

	@Override
	public void onReceive(Context context, final Intent intent) {
		
		if (KGLog.DEBUG) {
			KGLog.debug("DLNA", "netchange " + intent.getAction());
		}
		
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			EventBus.getDefault().post(new NetChangeEvent());
			try {
				DownloadService.onNetworkChanged();

				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				// Mobile is tested before wifi, so if both report connected the type becomes 2.
				if (mobNetInfo != null && mobNetInfo.isConnected()) {
					this.curNetType = 2;
				} else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
					this.curNetType = 3;
				} else {
					this.curNetType = 1;
				}

				if (KGLog.DEBUG) {
					KGLog.log("mCurNetType : " + this.curNetType + " mPreNetType : " + this.preNetType);
				}
				
				PlaybackServiceUtil.clearSearchInfo();
				// 重新搜索投屏设备
				try {
					// Any Error thrown while submitting the search task is swallowed so the
					// network handling below still runs.
					BackgroundExecutor.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							PlaybackServiceUtil.searchRenderer(false);
						}
					});
				} catch (Error error) {

				}

				if (this.curNetType != this.preNetType) {
					this.preNetType = this.curNetType;
					
					//外网模式下需要恢复点播
					if(curNetType==2||curNetType==3){
						if (PlaybackServiceUtil.isNetPlay()) {
							// Retries on wifi, or on mobile only when mobile data is allowed and
							// the network is not a free-traffic one.
							if (curNetType == 3 || (EnvironmentHelper.isMobileDataAllowed() && !DisplayUtils.isFreeTrafficNetwork(context))) {
								PlaybackServiceUtil.retryDownloadAndPlayMusic();
							}
						}
					
						// 直播中网络切换后重新启动直播
						if (KGFmPlaybackServiceUtil.isKGFmPlaying() || KGFmPlaybackServiceUtil.isKGFmBuffering()) {
							// The runnable runs on the main thread 600 ms later and reads
							// curNetType at that time, not at posting time.
							new MainThreadHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									//结束掉直播 如果流量网络判定通过会 继续启动直播
									KGFmPlaybackServiceUtil.stopKGFm();
									KGFmPlaybackServiceUtil.playKGFm();
									
									// On mobile, the just-restarted stream is stopped again when
									// mobile data is not allowed (offline dialog broadcast) or
									// when the network is free-traffic (traffic-protection
									// broadcast), each with a play-state change broadcast.
									if (curNetType == 2) {
										if (!EnvironmentHelper.isMobileDataAllowed()) {
											KGFmPlaybackServiceUtil.stopKGFm();
											BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.playstatechanged"));
											BroadcastHelper
													.sendBroadcast(new Intent("com.zaltatro.android.action.show_offline_dialog"));
										} else if (DisplayUtils.isFreeTrafficNetwork(KGCommonApplication.getContext())) { // 单独处理免流量网络
											KGFmPlaybackServiceUtil.stopKGFm();
											BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.playstatechanged"));
											BroadcastHelper
													.sendBroadcast(new Intent("com.zaltatro.android.action.traffic.protection"));
										}
									}
									
									
								}
							}, 600);
						}

						// isFirstNetChange is cleared only after a switch to mobile or wifi, so
						// the first such switch never shows the cellular tip or leaves screen
						// casting.
						if (!isFirstNetChange) {
							if (!SettingsManager.getInstance().isCellularTipDismissed()) {
								String curNet = DisplayUtils.getNetworkType(context);
								// Only the 2G, 3G and 4G labels trigger the tip; any other label
								// skips it and leaves a DLNA session untouched.
								if ("2G".equals(curNet) || "3G".equals(curNet)||"4G".equals(curNet)) {
									KGCommonApplication.showMsg(context.getString(R.string.show_2g_3g_tips));
									if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
										//退出投屏
										KGCommonApplication.showLongMsg(context.getString(R.string.info_play_dlan_device_lost));
										PlaybackServiceUtil.switchToLocalPlayer();
										if (KGLog.DEBUG) {
											KGLog.debug("DLnaPlayerManager","ListenNetStateReceiver PlaybackServiceUtil.switchToLocalPlayer");
										}
									}
								}
							}
						}

						GlobalEventDispatcher.getInstance().setNetworkRestored(true);
						isFirstNetChange = false;
					}
					// Runs for every change of class, including one to no network, but only sends
					// when DisplayUtils reports a connection.
					if (DisplayUtils.isNetworkConnected(context)) {
						BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.ACTION_NET_LISTEN_SUCCESS"));
					}
				}
			} catch (Exception e) {
				// Any exception in the handling is logged and swallowed, so the receiver returns
				// normally.
				KGLog.printException(e);
			}
		}
	}
}
