package com.zaltatro.android.app;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.msgcenter.notify.MsgCenterManager;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.setting.CommonPrefs;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.IndependentNotifier;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.MemoryUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.widget.NavigationMoreWindow;
import com.zaltatro.common.workthread.Instruction;
import com.zaltatro.common.workthread.SliceWorkThread;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.kpi.DayUseTask;
import com.zaltatro.framework.statistics.kpi.UsageStatisticsTask;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class MediaActivity extends FrameworkActivity
        implements AppHostCallback, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {

	/**
	 * Held weakly so this static field does not keep a finished activity from being collected;
	 * readers must expect get() to return null.
	 */
	public static WeakReference<MediaActivity> activityRef;
	private static final String TAG = MediaActivity.class.getName();
	private com.zaltatro.android.app.dialog.ConfirmDialog confirmDialog;
	private com.zaltatro.common.utils.LivePromoHelper sharedHelper;
	private boolean hasPendingResume = false;
	private NavigationMoreWindow moreWindow;
	private MsgCenterManager msgCenterManager;
	MediaActivityHelper helper;
	private MediaHandler handler;
	private com.zaltatro.android.cpm.core.CpmManager cpmManager;
	private com.zaltatro.android.app.additionalui.controller.AdditionalUiController additionalUi2;
	private final int permissionRequestCode;
	private final int settingsRequestCode;
	private final int installRequestCode;
	private final int overlayRequestCode;
	private final int bluetoothRequestCode;
	private final int fmRequestCode;
	private final int loginRequestCode;
	com.zaltatro.android.denpant.helper.DenpantHelper denpantHelper;
	private Map<BluetoothDevice, Long> bluetoothDeviceTimes;
	public String currentUrl;
	private DeviceHelper deviceHelper;

	/**
	 * Calls the superclass first, then handles only instruction 5; every other code is left to the
	 * superclass.
	 */
	private class InstructionHandler extends SliceWorkThread {

		public InstructionHandler(String name) {
			super(name);
		}

		@Override
		public void handleInstruction(Instruction instr) {
			super.handleInstruction(instr);

			switch (instr.what) {
				case 5:
					StatisticsManager.sendDelayed(new UsageStatisticsTask(MediaActivity.this));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Dispatches work by message code. Most cases end with break so the debug cost log at the
	 * bottom runs; cases that return early skip that log.
	 */
	private class MessageHandler extends MainThreadHandler {

		// 首次连上 wifi 时不刷新闪屏
		private boolean enabled = true;

		@Override
		public void handleMessage(Message msg) {
			long startTime = SystemClock.elapsedRealtime();
			switch (msg.what) {
				case 18: {
					Message stateMessage = Message.obtain();
					stateMessage.what = 75;
					if (MediaActivity.this.additionalUi2 != null && MediaActivity.this.additionalUi2.isVisible()) {
						stateMessage.arg1 = 1;
					} else {
						stateMessage.arg1 = 0;
					}
					if (MediaActivity.this.handler != null) {
						// Drops any queued 75 first so only the newest visibility state is
						// delivered.
						MediaActivity.this.handler.removeMessages(75);
						MediaActivity.this.handler.sendMessage(stateMessage);
					}
					ConnectivityManager connectivityManager = (ConnectivityManager) MediaActivity.this
							.getSystemService("connectivity");
					if (connectivityManager != null) {
						try {
							// Types 0 and 1 are ConnectivityManager's mobile and wifi types;
							// either result may be null and is then counted as disconnected.
							NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
							NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
							NetworkUtils.updateNetworkState();
							boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
							boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
							boolean connected = mobileConnected || wifiConnected;
							com.zaltatro.common.datacollect.DataCollector.getNetworkTracker()
									.track(com.zaltatro.common.datacollect.vo.NetworkStateVo.of(connected));
							EventBus.getDefault().post(new com.zaltatro.android.cpm.CpmNetworkEvent(mobileConnected, wifiConnected));
							if (connected) {
								if (wifiConnected) {
									// The flag is cleared only on a pass where wifi is connected,
									// so mobile-only connections leave it set. The splash refresh
									// starts from the second wifi connection and never runs in
									// child mode.
									if (enabled) {
										enabled = false;
									} else if (!KGChildUtil.isKGChild()) {
										com.zaltatro.android.splash.SplashHelper.refreshSplash();
									}
								}
								if (DebugLog.DEBUG) {
									DebugLog.print("NetState", "before getHasAppStartSent");
								}
								// The app-start report is sent only while EnvManager says it has
								// not been sent yet.
								if (!EnvManager.getHasAppStartSent()) {
									StatisticsManager.send(new com.zaltatro.framework.statistics.kpi.AppStartTask(MediaActivity.this, true));
									com.zaltatro.common.datacollect.launch.LaunchCollector.getInstance().onAppStart();
								}
								LaunchIntentHelper.report(MediaActivity.this.getIntent());
								com.zaltatro.framework.statistics.utils.StatisticsUtil.flushCache();
								if (EnvManager.isDayUseFailResend()) {
									StatisticsManager.send(new DayUseTask(MediaActivity.this.activityContext));
								}
								com.zaltatro.common.sync.SyncHelper.onNetworkConnected();
							} else {
								com.zaltatro.framework.service.ipc.core.download.DownloadIpcManager.getInstance()
										.setNetworkAvailable(false);
								com.zaltatro.common.broadcast.BroadcastHelper.send(new Intent("com.zaltatro.android.action.all_download_stop")
										.setPackage(KGCommonApplication.getAppPackageName()));
							}
						} catch (Exception e) {
							if (DebugLog.isDebugEnabled()) {
								DebugLog.error(e);
							}
						}
					} else {
						// Without a ConnectivityManager the state cannot be read, so it is treated
						// like a disconnect and all downloads are stopped.
						com.zaltatro.common.broadcast.BroadcastHelper.send(new Intent("com.zaltatro.android.action.all_download_stop")
								.setPackage(KGCommonApplication.getAppPackageName()));
					}
					// Checked separately from the branch above, so the lost-network dialog depends
					// only on SystemUtils' own check.
					if (!SystemUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
						com.zaltatro.android.app.dialog.confirmdialog.NetworkTipDialogManager.getInstance().onNetworkLost();
					}
					MediaActivity.this.deviceHelper.onNetworkChanged(false);
					boolean pendingResume = MediaActivity.this.hasPendingResume;
					break;
				}
				case 19:
					com.zaltatro.android.advertise.cache.AdCacheManager.getInstance().init(KGCommonApplication.getContext());
					break;
				case 33: {
					if (DebugLog.DEBUG) {
						DebugLog.debug("CheckIpEvent", "CheckIpEvent checkSource = " + msg.arg1);
					}
					com.zaltatro.common.network.check.ServerIpChecker.getInstance().check(false, msg.arg1);
				}
					break;
				case 34: {
					if (!com.zaltatro.common.business.unicom.freeflow.UnicomProxyState.isEnabled()) {
						return;
					}
					if (EnvironmentHelper.isFlowAuthDisabled() ||
							com.zaltatro.common.business.carrier.CarrierManager.getInstance().getAuthState() == 1) {
						return;
					}
					// msg.obj must be a Boolean here; a null obj fails on unboxing.
					if ((Boolean) msg.obj) {
						if (!(com.zaltatro.common.business.unicom.UnicomManager.getInstance().getStatus() == 1
								|| com.zaltatro.common.business.carrier.CarrierManager.getInstance().getAuthState() == 1)) {
							com.zaltatro.framework.setting.preferences.AppSettings.getInstance().putBoolean("getDialogAutho", true);
						}
					} else {
						handleSkinPushStatus(msg.arg1);
					}
					break;
				}
				case 68:
					com.zaltatro.android.support.plugin.PluginSupport.getInstance().preparePlugins();
					com.zaltatro.android.support.plugin.PluginSupport.getInstance().loadPlugins();
					net.wequick.small.k.a().n();
					net.wequick.small.k.a().o();
					com.zaltatro.android.support.plugin.PluginSupport.getInstance().finishLoading();
					break;
				case 69:
					com.zaltatro.android.kuqun.KuqunMsgDispatcher.dispatchAll((MsgEntity[]) msg.obj);
					break;
				case 22:
					if (com.zaltatro.common.business.unicom.freeflow.UnicomProxyState.isEnabled()) {
						handleSkinPushStatus(EnvironmentHelper.getNetworkType());
						break;
					}
					com.zaltatro.common.utils.FlagStore.set(com.zaltatro.common.utils.FlagKeys.UNICOM_PROXY, false);
					break;
				case 25: {
					// 下载目录位于其他存储卡时，改到该卡上的应用专属目录
					String downloadPath = CommonSettingPrefs.getInstance().getDownloadPath();
					if (Build.VERSION.SDK_INT >= 19
							&& !CommonSettingPrefs.getInstance().getStorageCheckStatus().equals("STATUS_CHECKED")) {
						ArrayList roots = com.zaltatro.android.common.utils.StorageUtils.getStorageRoots();
						// roots must hold at least one entry. A path under the first root is left
						// unchanged, and only roots from index 1 on are examined below.
						if (downloadPath.startsWith((String) roots.get(0))) {
							return;
						}
						for (int i = 1; i < roots.size(); i++) {
							// A path already inside this app's data folder on that card is kept as
							// is.
							if (downloadPath.startsWith((String) roots.get(i) + "/Android/data/com.zaltatro.android.child")) {
								return;
							}
							// Only the default path is moved; a path the user picked on another
							// card is left alone. The loop stops at the first matching root.
							if (downloadPath.startsWith((String) roots.get(i))
									&& CommonSettingPrefs.getInstance().isDefaultPathInUse()) {
								CommonSettingPrefs.getInstance().setDefaultPathInUse(false);
								CommonSettingPrefs.getInstance().setDownloadPath((String) roots.get(i)
										+ "/Android/data/com.zaltatro.android.child/kgmusic/download");
								return;
							}
						}
					}
					break;
				}
				case 36:
				case 58: {
					if(PlaybackServiceUtil.getQueueSize() == 0){
						if (DebugLog.DEBUG) {
							DebugLog.print("localmusicdelete","MediaActivity:send com.zaltatro.android.music.playbackend" );
						}
						com.zaltatro.common.broadcast.BroadcastHelper.send(new Intent("com.zaltatro.android.music.playbackend") .setPackage(KGCommonApplication.getAppPackageName()));
					}
					break;
				}
				case 38:
					com.zaltatro.framework.scan.ScanManager.getInstance().startScan();
					break;
				case 47: {
					com.zaltatro.android.app.dialog.confirmdialog.GooglePlayCommentDialog googlePlayCommentDialog = new com.zaltatro.android.app.dialog.confirmdialog.GooglePlayCommentDialog(MediaActivity.this);
					if (googlePlayCommentDialog.shouldShowPrompt()) {
						com.zaltatro.android.app.rating.protocol.RatingRequest param = new com.zaltatro.android.app.rating.protocol.RatingRequest();

						com.zaltatro.android.app.rating.protocol.RatingResponse respTemp = new com.zaltatro.android.app.rating.protocol.RatingResponse();
						com.zaltatro.common.network.HttpRequester requesterTemp = com.zaltatro.common.network.HttpRequester.getInstance();
						try {
							// If the request throws, respTemp keeps whatever state it was built
							// with, and shouldPrompt() is still consulted.
							requesterTemp.request(param, (com.zaltatro.common.network.protocol.ResponsePackage) respTemp);
						} catch (Exception e) {
							DebugLog.error(e);
						}
						if (respTemp.shouldPrompt()) {
							googlePlayCommentDialog.show();
						}
					}
					break;
				}
				case 71: {
					if (SystemUtils.isAppInstalled(MediaActivity.this, "com.zaltatro.fanxing"))
						return;
					com.zaltatro.common.utils.LivePromoHelper.PromoInfo tempValues = com.zaltatro.common.utils.LivePromoHelper.getPromoInfo();
					// An enabled promo that was not shown yet is displayed only on wifi, and any
					// showing one is dismissed otherwise. Either way the method returns, so
					// message 72 is not sent.
					if (tempValues != null && tempValues.isEnabled() && !tempValues.isShown()) {
						if (sharedHelper == null) {
							sharedHelper = com.zaltatro.common.utils.LivePromoHelper.create();
						}
						// 展示通用page必须wifi，否则不展示
						if (NetworkUtils.isNetworkConnected(activityContext) && NetworkUtils.isWifiConnected(activityContext)) {
							sharedHelper.show(
									tempValues.getTitle(),
									tempValues.getContent(),
									tempValues.getImageUrl(),
									String.valueOf(tempValues.getId()),
									tempValues.getUrl(),
									tempValues.getButtonText(),
									tempValues.getType(),
									true);
						} else {
							sharedHelper.dismiss();
						}
						return;
					}
					if (!com.zaltatro.common.utils.LivePromoHelper.shouldShow(tempValues)) {
						return;
					}
					// Hands the promo info on to message 72 through obj.
					final Message showFanxingMessage = handler.obtainMessage();
					showFanxingMessage.what = 72;
					showFanxingMessage.obj = tempValues;
					handler.sendMessage(showFanxingMessage);
					break;
				}
				case 74:
					// Runs at most once per calendar day, and only when the custom skin id equals
					// Integer.MIN_VALUE.
					if (PermissionHandler.hasStoragePermission(getApplicationContext())
							&& com.zaltatro.common.skinpro.manager.SkinManager.getInstance().getCustomSkinId() == Integer.MIN_VALUE
							&& !DateUtils.isToday(CommonSettingPrefs.getInstance().getLastSkinCheckTime())) {
						// Stays 0 when the version file content is not a number.
						int skinVersion = 0;
						try {
							skinVersion = Integer.parseInt(com.zaltatro.common.skinpro.utils.SkinFileUtils
									.readFile(com.zaltatro.common.skinpro.utils.SkinFileUtils.getVersionFilePath()));
						} catch (NumberFormatException e) {
						}
						// The check time is stored before the download starts, so a failed
						// download is not retried until the next day.
						CommonSettingPrefs.getInstance().setLastSkinCheckTime(System.currentTimeMillis());
						new com.zaltatro.android.skin.task.SkinDownloadTask(skinVersion, true, null).execute();
					}
					break;
				case 85:
					IndependentNotifier.getInstance().notifyPending();
					break;
				case 87:
					com.zaltatro.common.statistics.easytrace.TraceReporter.report(
							new com.zaltatro.framework.statistics.easytrace.task.EventTraceTask(com.zaltatro.framework.statistics.easytrace.TraceEvents.SWITCH_STATE)
									.setSvar1(CommonSettingPrefs.getInstance().isAutoSwitchOn() ? "开" : "关"));
					break;
				case 89: {
					if (DebugLog.DEBUG)
						DebugLog.debug("CacheClean", "启动时检查是否自动清除缓存");
					int clearValue = CommonPrefs.getInstance().getAutoClearCacheDays();
					// Zero, negative values and Integer.MAX_VALUE all turn automatic cleaning off.
					if (clearValue > 0 && clearValue != Integer.MAX_VALUE){
						long lastTime = CommonPrefs.getInstance().getLastAutoClearCacheTime();
						if (lastTime > 0L){
							// The 1l forces long arithmetic. For 7 days this adds 7 × 86,400,000 =
							// 604,800,000 ms. In int arithmetic, 25 days (2,160,000,000) would
							// already overflow.
							lastTime = lastTime + clearValue * 1l * 24 * 60 * 60 * 1000;
							if (lastTime < System.currentTimeMillis()){
								if (DebugLog.DEBUG)
									DebugLog.debug("CacheClean", "启动时需要执行自动清理本地缓存操作");
								com.zaltatro.android.setting.util.CacheCleaner.clearImageCache(MediaActivity.this.getActivity());
								com.zaltatro.android.setting.util.CacheCleaner.clearWebCache(MediaActivity.this.getActivity());
								com.zaltatro.android.setting.util.CacheCleaner.clearSongCache();
								com.zaltatro.android.setting.util.CacheCleaner.clearMvCache();
								com.zaltatro.android.setting.util.CacheCleaner.clearTempFiles();
								// Cleaning restarts the period, so the next cleaning is due
								// clearValue days from now.
								CommonPrefs.getInstance().setLastAutoClearCacheTime(System.currentTimeMillis());
							}else {
								if (DebugLog.DEBUG)
									DebugLog.debug("CacheClean", "启动时未到自动清理时间，不处理");
							}
						}else {
							if (DebugLog.DEBUG)
								DebugLog.debug("CacheClean", "从未清理过，记录当前时间");
							// The first run only records the time, so the first cleaning comes one
							// full period later.
							CommonPrefs.getInstance().setLastAutoClearCacheTime(System.currentTimeMillis());
						}
					}
					break;
				}
				case 91:
					// A one-time reset; the flag stops it from running again.
					if (!CommonPrefs.getInstance().isPlaylistStateReset()) {
						com.zaltatro.framework.database.PlaylistDao.resetState(EnvironmentHelper.getUserId(), 0);
						CommonPrefs.getInstance().setPlaylistStateReset(true);
					}
					break;
				case 9000: {
					com.zaltatro.android.useraccount.VipDataHelper.loadVipData(true);
					break;
				}
				case 54: {
					// msg.obj must be a non-null Integer.
					int intValue = (Integer) msg.obj;
					com.zaltatro.common.business.unicom.freeflow.UnicomFlowChecker.check(MediaActivity.this.getApplicationContext(), true);
					if (1 == intValue) {
						com.zaltatro.freeflow.FlowInfo flowInfo = com.zaltatro.common.business.unicom.freeflow.UnicomFlowStore
								.getInstance(MediaActivity.this.activityContext).getFlowInfo();
						com.zaltatro.common.business.unicom.freeflow.UnicomFlowReporter
								.getInstance(MediaActivity.this.activityContext).report(flowInfo);
					}
					com.zaltatro.common.business.chiannet.proxy.ChinaNetProxyManager.getInstance().refresh();
					break;
				}
				case 55:
					checkWifiFlow();
					break;
				case 56:
					if (!EnvironmentHelper.isAutoDownloadDisabled()) {
						// When isOnline() is false, auto download starts only on wifi. Otherwise
						// it starts on any network.
						if (!EnvManager.isOnline()) {
							if (DebugLog.DEBUG)
								DebugLog.print("DownloadMode", "仅wifi下载");
							if (NetworkUtils.isWifiConnected(MediaActivity.this)) {
								com.zaltatro.android.download.AutoDownloadHelper.start();
							}
						} else {
							if (DebugLog.DEBUG)
								DebugLog.print("DownloadMode", "任意下载");
							com.zaltatro.android.download.AutoDownloadHelper.start();
						}
					}
					break;
				case 63: {
					CommonPrefs.getInstance().setPersonalInfoTime(0L);
					CommonPrefs.getInstance().setPersonalInfoUserId(-1L);
					CommonPrefs.getInstance().setProfileTime(0L);
					CommonPrefs.getInstance().setProfileUserId(-1L);
					CommonPrefs.getInstance().putString("user_personal_info", "");
					break;
				}
				case 64: {
					if (DebugLog.DEBUG) {
						DebugLog.debug("NewMsgTag", "收到 MediaActivity WORK_GET_NEW_MSG消息");
					}
					MsgEntity[] msgs = (MsgEntity[]) msg.obj;
					ArrayList<MsgSystemEntity> list = new ArrayList<>();
					// A null or empty batch posts neither refresh event.
					if (msgs != null && msgs.length > 0) {
						com.zaltatro.common.useraccount.entity.UserUpgradeEvent upgradeEvent = null;
						for (int i = 0; i < msgs.length; i++) {
							String tag = msgs[i].tag;
							if (!TextUtils.isEmpty(tag)) {
								// This returns at once: later messages in the batch and the two
								// events posted after the loop are skipped.
								if (TextUtils.equals("general", tag) && msgs[i].msgtype == 4) {
									DebugLog.debug("InviteTag",
											"接收到有新增悦音注册账号的消息后,主动去服务端拉取数据msg:" + msgs[i].toString());
									com.zaltatro.android.userCenter.invite.InviteFriendManager.getInstance().fetchNewFriends();
									return;
								}
								if (TextUtils.equals("comments", tag) || TextUtils.equals("star", tag)) {
									com.zaltatro.android.app.common.comment.notify.CommentNotifyManager.getInstance().refreshUnread();
								}
								if (TextUtils.equals("musichubmsg", tag)) {
									MusicZoneUtils.notifyMusicHubMsg();
								}
								if (TextUtils.equals("mcomment2", tag)) {
									MusicZoneUtils.notifyCommentMsg();
								}
								if (TextUtils.equals("musiceventnoti", tag) && msgs[i].msgtype == -11) {
									MusicZoneUtils.notifyEventMsg();
								}
								if (TextUtils.equals("musicflownotice", tag) && msgs[i].msgtype == -11) {
									MusicZoneUtils.notifyFlowMsg();
									com.zaltatro.android.musiccircle.Utils.FlowNoticeState.getInstance().setHasNew(true);
									EventBus.getDefault().post(new com.zaltatro.android.musiccircle.event.FlowNoticeEvent());
								}
								handlePopupLoginMessage(msgs[i], tag);
								com.zaltatro.android.kuqun.KuqunMsgDispatcher.beforeDispatch(msgs[i]);
								if ("special".equals(tag)) {
									MsgSystemEntity entity = com.zaltatro.android.msgcenter.notify.MsgParser.parseSystemMsg(msgs[i].message);
									if (entity != null) {
										entity.setKey("recommend");
										// Only parsed system messages of type 2 are collected. The
										// list is posted even when empty.
										if (entity.type == 2) {
											list.add(entity);
										}
									}
								} else if ("uupgrade".equals(tag) && upgradeEvent == null) {
									upgradeEvent = new com.zaltatro.common.useraccount.entity.UserUpgradeEvent(4);
									EventBus.getDefault().post(upgradeEvent);
								} else if (tag.startsWith("chat:")
										&& SystemUtils.currentTime() / 1000L - msgs[i].addtime <= 60L
										&& msgs[i].msgtype == 274
										&& msgs[i].uid != msgs[i].myuid) {
									com.zaltatro.android.app.dialog.popup.MsgPopupManager.getInstance(MediaActivity.activityRef)
											.showChatPopup(msgs[i]);
								}
								com.zaltatro.android.kuqun.KuqunMsgDispatcher.dispatch(msgs[i]);
								if ("fxeventnotify".equals(tag) && msgs[i].msgtype == -5) {
									com.zaltatro.common.fxdialog.FxDialogManager.getInstance().show(msgs[i]);
								}
								// Messages flagged oldMsg never get an ad popup.
								if (!msgs[i].oldMsg) {
									int popupSwitch = com.zaltatro.common.config.ConfigManager.getInstance()
											.getInt(com.zaltatro.android.app.config.AppConfigKeys.POPUP_MSG_SWITCH);
									if (DebugLog.DEBUG) {
										DebugLog.debug("NewMsgTag", "msgs[i].msgtype:" + msgs[i].msgtype);
									}
									if ((msgs[i].msgtype != 302 || popupSwitch != 1)
											&& msgs[i].msgtype == 1
											&& "advertisement".equals(msgs[i].tag)) {
										com.zaltatro.android.app.dialog.popup.MsgPopupManager.getInstance(MediaActivity.activityRef)
												.showAdPopup(msgs[i]);
									}
								}
							}
						}
						EventBus.getDefault().post(new com.zaltatro.common.msgcenter.core.MsgRefreshEvent(true));
						EventBus.getDefault().post(new com.zaltatro.common.event.msg.SpecialMsgEvent().setMsgs(list));
					}
					break;
				}
				case 65:
					// Removes any queued duplicates so a burst of 65 messages triggers a single
					// sync.
					removeMessages(65);
					com.zaltatro.framework.service.ipc.core.sync.SyncIpcHelper.requestSync(7, false, 0L);
					break;
				case 66: {
					MsgEntity[] msgs = (MsgEntity[]) msg.obj;
					// msg.obj and every tag must be non-null here; unlike case 64 there is no
					// guard.
					for (int i = 0; i < msgs.length; i++) {
						String tag = msgs[i].tag;
						int type = com.zaltatro.common.msgcenter.core.MsgTypeUtils.getBusinessType(msgs[i].message);
						if (tag.equals("fxfollow")
								|| tag.equals("xyffollow")
								|| tag.equals("kulivenewfollow")
								|| type == 252) {
							com.zaltatro.common.msgcenter.storage.MsgStorage.saveFollowMsg(msgs[i].msgid, type);
						}
					}
					EventBus.getDefault().post(new com.zaltatro.common.msgcenter.core.MsgRefreshEvent(true));
					break;
				}
				case 77:
					switchViperEq(msg.arg1 == 1);
					break;
				case 78:
					printUserFeedback();
					break;
				case 79: {
					try {
						String installfail = com.zaltatro.common.utils.PreferenceHelper.getInstance(KGCommonApplication.getContext()).getString(
								"installfail");
						com.zaltatro.common.relinker.LibraryRelinker.relink(KGCommonApplication.getContext(),
								com.zaltatro.common.nativelib.NativeLibrary.LIB_APKPATCHLIBRARY);
						// "false" is stored only after a reinstall is launched (see reinstallApk).
						// The first successful relink after that flips it to "true" and reports
						// once.
						if ("false".equals(installfail)) {
							com.zaltatro.common.utils.PreferenceHelper.getInstance(KGCommonApplication.getContext()).putString("installfail", "true");
							com.zaltatro.crash.CrashReporter.report(new UnsatisfiedLinkError("reInstall APK success,so is normal work!!!"));
						}
					} catch (Throwable e) {
						e.printStackTrace();
						int fileCount = 0;
						try {
							// list() yields null for a missing directory. The resulting exception
							// is caught and fileCount stays 0, which still allows the dialog.
							fileCount = new File("/data/data/com.zaltatro.android/lib")
									.list().length;
						} catch (Exception ei) {

						}
						// so 目录为空时提示用户重新安装
						if (fileCount == 0 && e.getMessage() != null) {
							com.zaltatro.common.dialog8.popdialogs.PopDialog dialog = new com.zaltatro.common.dialog8.popdialogs.PopDialog(MediaActivity.this);
							dialog.setTitleVisible(false);
							dialog.setButtonMode(0);
							dialog.setNegativeHint("重新安装");

							dialog.setMessage("检测到安装过程出现错误，部分功能可能无法正常使用，请尝试重新安装。"
									+ "如果重新安装后仍无法正常使用，请重启手机后再次尝试重新安装悦音");
							dialog.getNegativeButton().setOnClickListener(
									new View.OnClickListener() {
										public void reinstallApk(View view) {
											try {
												ApplicationInfo applicationInfo = MediaActivity.this.getApplicationInfo();
												if (applicationInfo != null) {
													if (DebugLog.isDebugEnabled()) {
														DebugLog.debug("Reinstall", "sourceDir " + applicationInfo.sourceDir);
													}
													SystemUtils.installApk(MediaActivity.this, applicationInfo.sourceDir);
													com.zaltatro.common.utils.PreferenceHelper.getInstance(KGCommonApplication.getContext())
															.putString("installfail", "false");
												}
											} catch (Exception ee) {
												ee.printStackTrace();
											}
										}

										@Override
										public void onClick(View view) {
											try {
												com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(view);
											}catch (Throwable ignored){}
											reinstallApk(view);
										}
									});
							dialog.show();
							if (DebugLog.isDebugEnabled()) {
								DebugLog.print("Reinstall", "Reinstall dialog is show");
							}
						}
					}
					// Returns instead of breaking, so the cost log is skipped for this case.
					return;
				}
				case 80:
					EventBus.getDefault().post(new com.zaltatro.android.mymusic.event.LocalMusicUpdateEvent(2, 0));
					break;
				case 81:
					com.zaltatro.common.accessibility.AccessibilityHelper.getInstance().init(MediaActivity.this);
					break;
				case 82:
					if (com.zaltatro.common.accessibility.AccessibilityHelper.getInstance().shouldShowGuide(MediaActivity.this)) {
						com.zaltatro.common.accessibility.AccessibilityHelper.getInstance().showGuide(MediaActivity.this);
					}
					break;
				case 83: {
					boolean versionM = SystemUtils.isAtLeastN();
					// Bytes to MB. A size of 0 is treated as not low memory.
					long memoryMb = MemoryUtils.getMemorySize() / 1024L / 1024L;
					boolean lowMemory = memoryMb > 0L
							&& memoryMb < com.zaltatro.android.setting.util.MemoryThreshold.get();
					// Message 84 is sent when isAtLeastN() is false or memory is below the
					// threshold.
					if (versionM && !lowMemory) {
						break;
					}
					MediaActivity.this.handler.sendEmptyMessage(84);
					break;
				}
				default:
					break;
			}
			// Measures only the time spent in the switch, in milliseconds of elapsedRealtime.
			if (DebugLog.DEBUG) {
				long pass = SystemClock.elapsedRealtime() - startTime;
				Log.d("HandlerCost", "MediaActivity msg what: " + msg.what + " time: " + pass);
			}

		}
	}

}
