package com.zaltatro.android.app;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import com.zaltatro.android.advertise.parser.AdUrlParser;
import com.zaltatro.android.app.additionalui.AdditionalUi;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.boot.state.PlayingBarViewFactory;
import com.zaltatro.android.app.clipboardcmd.ClipboardCmdManager;
import com.zaltatro.android.app.dialog.DialogController;
import com.zaltatro.android.app.dialog.manager.DialogManager;
import com.zaltatro.android.app.eq.manager.EqManager;
import com.zaltatro.android.app.fanxing.PlayerDisplayStateEvent;
import com.zaltatro.android.app.flexowebview.KGImmersionWebFragment;
import com.zaltatro.android.app.flexowebview.KugouWebCallBackUtil;
import com.zaltatro.android.app.guide.x5.X5GuideHelper;
import com.zaltatro.android.app.init.AppInitHelper;
import com.zaltatro.android.app.listener.PlaybackStateListener;
import com.zaltatro.android.app.playbar.PlaybarEvent;
import com.zaltatro.android.app.player.config.PlayerConfig;
import com.zaltatro.android.app.player.controller.PlayerController;
import com.zaltatro.android.app.player.domain.progress.PlayerEvents;
import com.zaltatro.android.app.player.domain.queue.PlayQueueManager;
import com.zaltatro.android.app.player.helper.PlayerHelper;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.app.splash.foresplash.ForeSplashManager;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.audiobook.asset.download.manager.AudioBookDownloadManager;
import com.zaltatro.android.audiobook.starter.AudioBookStarter;
import com.zaltatro.android.audioidentify.manager.AudioIdentifyManager;
import com.zaltatro.android.child.ChildModeController;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.utils.AudioHelper;
import com.zaltatro.android.common.utils.CommonUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.denpant.manager.DenpantManager;
import com.zaltatro.android.download.DownloadEngine;
import com.zaltatro.android.download.DownloadManagerFragment;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.msgcenter.fxonlinemsg.FxArtistOnlineMsgHelper;
import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.android.mymusic.MyMusicCache;
import com.zaltatro.android.mymusic.MyMusicHelper;
import com.zaltatro.android.mymusic.localmusic.helper.LocalMusicHelper;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.main.manager.SingerMainManager;
import com.zaltatro.android.netmusic.discovery.helper.DiscoveryHelper;
import com.zaltatro.android.netmusic.search.SearchManager;
import com.zaltatro.android.skin.SkinManager;
import com.zaltatro.android.userCenter.invite.InviteManager;
import com.zaltatro.android.useraccount.helper.AccountHelper;
import com.zaltatro.android.useraccount.utils.UserAccountUtils;
import com.zaltatro.android.voicehelper.VoiceHelper;
import com.zaltatro.common.app.IdleTaskRunner;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.status.UnicomBusiness;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.protocol.FileProtocol;
import com.zaltatro.common.fxdialog.FxDialogManager;
import com.zaltatro.common.module.fm.FmQueue;
import com.zaltatro.common.module.loader.ModuleManager;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.parental.ParentalLockHelper;
import com.zaltatro.common.preferences.PreferenceHelper;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.utils.UserAccountHelper;
import com.zaltatro.common.utils.DataPreloader;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.PrefKeys;
import com.zaltatro.common.utils.PreferenceCache;
import com.zaltatro.common.utils.PrefsUtil;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.fanxing.main.manager.FanxingMainManager;
import com.zaltatro.fanxing.shortvideo.ShortVideoManager;
import com.zaltatro.framework.cache.StateCache;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric2.manager.LyricV2Manager;
import com.zaltatro.framework.musicfees.MusicPackageAdInfo;
import com.zaltatro.framework.musicfees.feesmgr.FeesCacheManager;
import com.zaltatro.framework.musicfees.feesmgr.FeesSyncManager;
import com.zaltatro.framework.musicfees.musicv3.MusicV3Manager;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.MediaScanner;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.util.PlaybackServiceHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.kpi.KpiEvent;
import com.zaltatro.framework.tasksys.TaskManager;
import com.zaltatro.ktv.android.common.manager.KtvManager;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.Map;
import rx.Subscription;

public class MediaActivity extends FrameworkActivity implements MediaCallback, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {

	public static WeakReference<MediaActivity> activityRef;
	private static final String TAG = MediaActivity.class.getName();

	private Subscription subscription;
	private AccountHelper accountHelper;
	public PlayerController playerController;
	private long timeMillis;
	private DialogController dialogController;
	private GuideAppRecommendUtil guideRecommendUtil;
	private MsgListener msgEntity;
	private PlaybackStateListener playbackStateListener;
	private ChildModeController childModeController;
	private InstructionHandler instructionHandler;
	private SleepCountdownDialog sleepCountdownDialog;
	private Dialog feesDialog;
	String pendingSource;
	String floatLabelCopy;
	int floatRecId;
	private LocalMusicHelper localMusicHelper;
	private X5GuideHelper x5GuideHelper;
	KuqunCallbackHelper helper;
	private FmPlayStateListener fmPlayStateListener;
	private SkinManager skinManager;
	private MediaHandler handler;
	private CpmManager cpmManager;
	private AdditionalUi additionalUi;
	private NavigationDimens additionalUi2;
	private Subscription resultSubscription;
	private UserAccountHelper userAccountHelper;
	private Subscription eventSubscription;
	private final int initialDelayMs;
	private final int maxRetryCount;
	private final int requestCode;
	private final int messageType;
	private MessageHandler uiHandler;
	private NotificationHelper notificationHelper;
	private IdleTaskRunner idleTaskRunner;
	private Runnable pendingRunnable2;
	private boolean shouldRefresh;
	private ConnectivityReceiver connectivityReceiver;
	DenpantManager denpantManager;
	private Map<BluetoothDevice, Long> deviceConnectTimes;
	private PlaybackEventReceiver bluetoothReceiver;
	private boolean childModeActive;

	/**
	 * Worker thread that handles instructions in order; only type 5 has extra handling here.
	 * onResumeReady queues a type 5 on every resume.
	 */
	private class InstructionHandler extends SliceWorkThread {

		public InstructionHandler(String threadName) {
			super(threadName);
		}

		@Override
		public void handleInstruction(Instruction instruction) {
			super.handleInstruction(instruction);
			// The base handling runs first, then type 5 reports a KPI event for this activity.
			if (instruction.type == 5) {
				StatisticsManager.report(new KpiEvent(MediaActivity.this));
			}
		}
	}

	/**
	 * 启动专辑或歌手广告
	 */
	private void openAlbumOrSingerAd(final MusicPackageAdInfo item) {
		// Content type 1 opens album details and 2 opens singer details; any other value opens
		// nothing.
		switch (item.getContentType()) {
			case 1://专辑
				Bundle bundle = new Bundle();
				bundle.putInt("albumid", item.getAlbumId());
				bundle.putString("singer", item.getSingerName());
				bundle.putString("mTitle", item.getAlbumTitle());
				bundle.putString("mTitleClass", item.getAlbumTitle());
				bundle.putInt("singerid", item.getSingerId());
				// The identifier is added only when present, so a missing one leaves the key
				// absent rather than null.
				if (item.getIdentifier() != null)
					bundle.putString("key_identifier", item.getIdentifier());
				ActivityLauncher.startFragment(AlbumDetailFragment.class, bundle);
				break;
			case 2://歌手
				Bundle bundle1 = new Bundle();
				bundle1.putString("singer_search", item.getSingerName());
				bundle1.putInt("singer_id_search", item.getSingerId());
				if (item.getIdentifier() != null)
					bundle1.putString("key_identifier", item.getIdentifier());
				ActivityLauncher.startFragment(SingerDetailFragment.class, bundle1, true);
				break;
			default:
				break;
		}
	}

	/**
	 * 启动广告页面
	 */
	private void openWebAd(final MusicPackageAdInfo item) {
		// Sized for two entries; it grows to three when an identifier is present.
		Bundle data = new Bundle(2);
		data.putString("web_url", item.getWebUrl());
		data.putString("web_title", item.getWebTitle());
		if (item.getIdentifier() != null)
			data.putString("key_identifier", item.getIdentifier());
		ActivityLauncher.startFragment(KGImmersionWebFragment.class, data, true);
	}

	/**
	 * 广告跳转
	 */
	private void handleAdvertiseClick(final MusicPackageAdInfo item) {
		// With no ad target nothing is launched, even if an ad URL is set.
		if (item.getAdTarget() != null)
			AdUrlParser.launch(item.getAdUrl(), item.getAdTarget(), getDelegate().getCurrentFragment(), this);
	}

	/**
	 * 广告的分发
	 */
	private void dispatchAdClick(final MusicPackageAdInfo item) {
		// A null item is ignored. Jump type 1 opens a web page, 2 opens an album or singer, 3 goes
		// through the ad URL parser; other values are dropped.
		if (item == null)
			return;
		switch (item.getJumpType()) {
			case 1:
				openWebAd(item);
				break;
			case 2:
				openAlbumOrSingerAd(item);
				break;
			case 3:
				handleAdvertiseClick(item);
				break;
		}
	}

	/**
	 * 刷新播放控制条
	 */
	private void refreshPlayerStatus() {
		// In child mode the whole refresh is skipped, so the player keeps whatever enabled state
		// it had.
		if (KGChildUtil.isKGChild()) {
			return;
		}
		// Enabling happens at once on the calling thread, while the state update runs
		// asynchronously. A null additionalUi2 counts as no mini player shown.
		getPlayer().setEnabled(true);
		//刷新播放状态
		LogUtils.runAsync(new Runnable() {
			@Override
			public void run() {
				getPlayer().updateState(additionalUi2 == null ? false : additionalUi2.isMiniPlayerShown());
			}
		});

	}

	/**
	 * Returns true only for statuses 1 and 2, which post message 20 or 21. Status 0 posts 35 and
	 * returns false. Any other status returns false and turns the skin push preference off.
	 */
	private boolean handleSkinPushStatus(int status) {
		boolean flag = true;
		switch (status) {
			case 0:
				//查询初始化状态
				if (KGLog.debugEnabled) KGLog.info("HotSkinPushManager", "Constants.INIT");
				handler.sendEmptyMessage(35);
				flag = false;
				break;
			case 1:
				if (KGLog.debugEnabled) KGLog.info("HotSkinPushManager", "Constants.TIP_STATUS_REACTIVE");
				handler.sendEmptyMessage(20);
				break;
			case 2:
				if (KGLog.debugEnabled) KGLog.info("HotSkinPushManager", "Constants.TIP_STATUS_DEAD_LINE");
				handler.sendEmptyMessage(21);
				break;
			default:
				flag = false;
				PrefsUtil.setBoolean(PrefKeys.KEY_SKIN_PUSH, false);
				break;
		}
		return flag;
	}

	@Override
	public void onStateChanged(boolean show, boolean refresh) {
		super.onStateChanged(show, refresh);
		// Lyrics are refreshed only when both flags are false and the lyric view is visible.
		if (!show && !refresh) {
			if (additionalUi2 != null && additionalUi2.isLyricVisible()) {
				if (KGLog.debugEnabled)
					KGLog.debug("jsmith log 刷新歌词");
				LyricRefreshHandle.getInstance().refresh();
			}
		}
		// Whenever refresh is false, a hidden display state is posted. The playbar event follows
		// 200 ms later, but only while normal or FM playback is playing and uiHandler exists.
		if (!refresh) {
			EventBus.getDefault().post(new PlayerDisplayStateEvent(false));
			if (PlaybackServiceUtil.isPlaying() || KGFmPlaybackServiceUtil.isKGFmPlaying()) {
				if (null != uiHandler) {
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(new PlaybarEvent(306, null));
						}
					}, 200);
				}
			}
		}
	}

	@Override
	protected void doOnResume() {
		super.doOnResume();
		DataPreloader.prefetch();
		FileProtocol.getInstance().flush();
	}

	@Override
	protected void onResumeBooting() {
		super.onResumeBooting();
	}

	@Override
	protected void onResumeReady() {
		super.onResumeReady();
		if (handler != null && ParentalLockHelper.isYoungModeOn()) {
			// Removing before sending leaves a single message 93 queued, even across repeated
			// resumes.
			handler.removeMessages(93);
			handler.sendEmptyMessage(93);
		}
		if (KugouWebCallBackUtil.getCallBack() != null) {
			KugouWebCallBackUtil.getCallBack().onActivityResume();
		}
		// Swipe is always enabled when the playback service is initialized and the FM player is in
		// use. Otherwise it follows whether the playing bar is shown, and a null additionalUi2
		// disables it.
		if (!PlaybackServiceUtil.isInitialized() || !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
			if (additionalUi2 == null || !additionalUi2.isPlayingBarShown()) {
				setSwipeEnabled(false);
			} else {
				setSwipeEnabled(true);
			}
		} else {
			setSwipeEnabled(true);
		}
		// Queues the KPI report to the worker thread on each resume and creates that worker on
		// first use.
		getInstructionHandler().sendEmptyInstruction(5);
		if (!isFragmentShowing() && AudioHelper.isSupported() && DisplayUtils.getScreenOrientation(volumeLevel) != DisplayUtils.getScreenLayout(volumeLevel))
			AudioHelper.apply(volumeLevel, false, true);

		LyricRefreshHandle.getInstance().reset();

		BroadcastHelper.sendBroadcast(new Intent("action_update_unicom_view").setPackage(KGCommonApplication.getAppPackageName()));


		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().resume();
		}

		DiscoveryHelper.getInstance().refresh();

		PlaybackServiceUtil.setKeepAlive(false);

		AudioBookStarter.attach(this);

		ParentalLockHelper.checkAndResetNewDay();
		// The task float item is re-added only when a source is pending; the float view is
		// refreshed either way.
		if (!TextUtils.isEmpty(pendingSource)) {
			Log.d("jdoeccccc", "setupFloat: 5=" + floatLabelCopy);
			addTaskItem(floatRecId, floatLabelCopy);
		}
		refreshTaskFloatView();
		if (ETaskManager.getInstance().taskView != null) {
			// The mode must be set before the branch, because the branch reads it to choose
			// between ratio and absolute progress. Each path writes back the value it just read.
			ETaskManager.getInstance().taskView.childMode = childModeActive;
			if (ETaskManager.getInstance().taskView.childMode) {
				ETaskManager.getInstance().setProgressRatio(ETaskManager.getInstance().getProgressRatio());
			} else {
				ETaskManager.getInstance().setProgress(ETaskManager.getInstance().getProgress());
			}
			ETaskManager.getInstance().taskView.refresh();
		}
		// Parental lock enforcement runs last, after all other resume work.
		ParentalLockHelper.enforceParentalLock(MediaActivity.this);

	}

	/**
	 * Created on first use. onDestroy checks the field directly, so it never creates a worker just
	 * to clear it.
	 */
	private InstructionHandler getInstructionHandler() {
		if (null == instructionHandler) {
			instructionHandler = new InstructionHandler("PlayerServiceHandler");
		}
		return instructionHandler;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Services are bound once the window is attached, not during creation.
		bindServices();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (KugouWebCallBackUtil.getCallBack() != null) {
			KugouWebCallBackUtil.getCallBack().onActivityPause();
		}
		DataCollector.getInstance().onActivityPause(this);
		Log.d("jdoe", "MediaActivity onPause: ");
		// The idle task runner is stopped only on phones, and only when the playing bar is not
		// ready and no refresh is pending.
		if (!PlayingBarViewFactory.getInstance().isReady() && !shouldRefresh) {
			if (!DisplayUtils.isTablet()) {
				idleTaskRunner.stop();
			}
		}

		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().pause();
		}

		// Both FM steps are skipped while the app is exiting. The queue position stored is one
		// less than the current one, so 5 is stored as 4.
		if (additionalUi2 != null && additionalUi2.isPlayingBarShown() && !isAppExiting()) {
			AppSettings.getInstance().setFmBarPaused(true);
		}
		if (additionalUi2 != null && additionalUi2.isPlayingBarShown() && !isAppExiting())
			FmQueue.setQueuePosition(KGFmPlaybackServiceUtil.getKGFmQueuePosition() - 1);
		// The first-start flag is cleared on the first pause after a fresh start.
		if (AppSettings.getInstance().isFirstStart())
			AppSettings.getInstance().setFirstStart(false);
		EventBus.getDefault().post(new PlaybarEvent(304, null));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (KGLog.isDebug()) {
			KGLog.trace(TAG, "onSaveInstanceState-->onSaveInstanceState,");
		}
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onRestoreInstanceState, which rebuilds UserData
		// from them.
		outState.putLong("userid", EnvironmentHelper.getUserId());
		outState.putString("username", EnvironmentHelper.getUserName());
		outState.putString("nickname", EnvironmentHelper.getNickname());
		outState.putString("userimageurl", EnvironmentHelper.getUserImageUrl());
		outState.putInt("m_is_old", EnvironmentHelper.getOldFlag());
		outState.putBoolean("isSendStatist", UnicomBusiness.sendStatistics);
		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().saveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (KGLog.isDebug()) {
			KGLog.trace(TAG, "onRestoreInstanceState-->savedInstanceState=," + savedInstanceState);
		}
		super.onRestoreInstanceState(savedInstanceState);
		// Absent keys yield Bundle defaults, which are 0 for numbers, null for strings and false
		// for the flag.
		long userId = savedInstanceState.getLong("userid");
		String username = savedInstanceState.getString("username");
		String nickname = savedInstanceState.getString("nickname");
		String userimageurl = savedInstanceState.getString("userimageurl");
		int old = savedInstanceState.getInt("m_is_old");
		UserData user = UserData.getInstance();
		user.setUserid(userId);
		user.setNickname(nickname);
		user.setUserName(username);
		user.setUserImageUrl(userimageurl);
		user.setOldFlag(old);
		UnicomBusiness.sendStatistics = savedInstanceState.getBoolean("isSendStatist");
		// UserData is published only after every field has been set.
		EnvironmentHelper.setUserData(user);
		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().restoreState(savedInstanceState);
		}
	}

	@Override
	public void finish() {
		// Playback and FM callbacks are detached here, before super.finish, so they stop as soon
		// as finishing starts rather than at destroy.
		PlaybackServiceUtil.unregistKuqunPlayCallback(helper.createKuqunCallback(getBaseContext(), handler, additionalUi2 != null && additionalUi2.isMiniPlayerShown()));
		KGFmPlaybackServiceUtil.removeKGKGFmPlayStateListener(fmPlayStateListener);

		if (KGLog.debugEnabled)
			KGLog.trace("Exit001", "MediaActivity.finish end");
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The base class is destroyed first, and everything below is released after it.
		super.onDestroy();
		TaskManager.getInstance().release();

		MyMusicHelper.reset();
		MyMusicHelper.clear();

		DiscoveryHelper.getInstance().release();

		VoiceHelper.getInstance().release();
		reportAudioOutputStop();
		KGSystemUtil.setMediaActivityAlive(false);

		DownloadManagerFragment.resetState();
		if (null != skinManager) {
			skinManager.release();
		}

		if (null != playerController) {
			playerController.release();
			// Cleared so that later code sees the controller as gone.
			playerController = null;
		}

		if (sleepCountdownDialog != null && sleepCountdownDialog.isShowing())
			sleepCountdownDialog.dismiss();

		StateCache.getInstance().release();

		EventBus.getDefault().unregister(this);

		FxArtistOnlineMsgHelper.release();


		KtvManager.stop();
		KtvManager.getInstance(this).release();


		YoungModeManager.getInstance().releaseObservers();

		//取消消息接收监听
		MsgCenterManager.unregisterListener("TAG_ALL", msgEntity);
		//取消播放器回调
		ServiceLocator.unregister("@2:@manual:PlaybackManager", pendingRunnable2);

		connectivityReceiver.unregister2();

		bluetoothReceiver.unregisterActions();

		notificationHelper.release();

		MyMusicCache.clear();

		AudioBookDownloadManager.release();

		LyricRefreshHandle.getInstance().release();
		CloudMusicUtil.getInstance().release();
		// A failure releasing the download engine is logged, and teardown continues.
		try {
			DownloadEngine.getInstance().release();
		} catch (Exception e) {
			KGLog.error(e);
		}
		// Unregistering the guide receiver may throw. That failure is ignored so the remaining
		// releases still run.
		try {
			guideRecommendUtil.unregisterReceiver();
		} catch (Exception e) {

		}
		// A null token removes every queued callback and message, so nothing posted earlier runs
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		if (instructionHandler != null) {
			instructionHandler.removeCallbacksAndInstructions(null);
		}
		ModuleManager.unload();
		if (KGLog.debugEnabled) KGLog.info("test", "media onDestroy--->");
		PreferenceCache.getInstance().release();
		PreferenceHelper.flush();
		if (additionalUi != null) {
			additionalUi.release();
		}

		//停止媒体库扫描
		MediaScanner.getInstance().stop();

		//播放模式
		PlayerConfig.playMode = "Normal";

		LyricManager.getInstance().release();
		LyricManager.getInstance().clear();

		LyricV2Manager.release();

		AudioIdentifyManager.release();

		CommonUtils.release();

		// 释放播放队列
		PlayQueueManager.getInstance(this).release();
		getDelegate().destroy();

		MvPlayer.getInstance().release();

		//搜索管理器释放
		SearchManager.release();

		//释放邀请管理器
		InviteManager.getInstance().release();

		//清空所有dialog
		FxDialogManager.getInstance().dismissAll();

		//release eq
		EqManager.release();

		//释放VIP同步管理器
		FeesSyncManager.getInstance().release();

		//释放Fees缓存管理器
		FeesCacheManager.getInstance().release();

		//释放播放管理
		MusicV3Manager.getInstance().release();

		//launch图逻辑
		ForeSplashManager.release();

		DialogManager.release();

		AppStartupHelper.release();

		UnicomBusiness.release();

		ShortVideoManager.release();
		// The config-change flag is cleared so the next launch does not see it as set.
		AppSettings.getInstance().setBoolean("configChange", false);

		if (resultSubscription != null) {
			resultSubscription.unsubscribe();
		}
		if (eventSubscription != null) {
			eventSubscription.unsubscribe();
		}
		if (subscription != null) {
			subscription.unsubscribe();
		}
		if (userAccountHelper != null) {
			userAccountHelper.release();
		}
		if (accountHelper != null) {
			accountHelper.release();
		}

		SingerMainManager.release();

		if (cpmManager != null) {
			cpmManager.release();
		}

		//释放临时feesDialog
		MusicFeesUtils.dismissDialog(feesDialog);

		UserAccountUtils.release();
		PlayerHelper.getInstance().release();

		if (x5GuideHelper != null) {
			x5GuideHelper.release();
		}

		FanxingMainManager.release();

		if (localMusicHelper != null) {
			localMusicHelper.release();
		}

		ClipboardCmdManager.getInstance().release();
		if (playbackStateListener != null) {
			PlaybackServiceHelper.getInstance().unregisterListener(playbackStateListener);
		}
		AppInitHelper.release();
		AppInitHelper.clear();
		if (childModeController != null) {
			childModeController.release();
		}
	}


	/**
	 * Runs on the main thread through the EventBus naming convention. The dialog is shown only
	 * when isProgressAllowed returns false.
	 */
	public void onEventMainThread(PlayerEvents.ShowProgressEvent e) {
		if (!PlayerEvents.isProgressAllowed()) {
			showProgressDialog();
		}
	}

	/**
	 * The dialog is dismissed before the event data is handled.
	 */
	public void onEventMainThread(PlayerEvents.HideProgressEvent e) {
		dismissProgressDialog();
		PlayerEvents.handleProgress(getActivity(), e.getData());
	}
}
