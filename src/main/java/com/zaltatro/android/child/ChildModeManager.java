/*
 * Runs the child-mode app's global behaviour for the main activity through one shared instance:
 * start() registers it with EventBus, adds a broadcast receiver and a foreground listener, and
 * starts the playback service in the foreground; release() undoes the first three. Login, logout,
 * playback, connectivity and screen broadcasts drive the task SDK, the shared task view and the
 * market guide. Baby profile data flows through syncBabyInfo, from the server when logged in and
 * from local settings otherwise, into ChildManager.babyName as JSON, followed by a ChildBabyEvent.
 * The first MainPageReadyEvent applies initial settings once. Those settings may fetch a default
 * song list, which plays at once or waits in pendingSongs until a PlayBackInitializedEvent.
 * setActivity must run before start, because start and several handlers dereference activity.
 */
package com.zaltatro.android.child;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.AppForegroundMonitor;
import com.zaltatro.android.app.AppStatus;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.event.AppStateEvent;
import com.zaltatro.android.app.event.InitialSettingsEvent;
import com.zaltatro.android.app.event.PlayBackInitializedEvent;
import com.zaltatro.android.app.event.TaskStateEvent;
import com.zaltatro.android.app.marketguide.MarketGuideManager;
import com.zaltatro.android.app.setting.MainPageReadyEvent;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.app.video.player.VideoPlayerHolder;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.CommonResponse;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.child.state.ChildRefreshEvent;
import com.zaltatro.android.child.state.FlagHolder;
import com.zaltatro.android.child.state.TaskResumeEvent;
import com.zaltatro.android.child.state.UnreadMsgEvent;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.child.task.view.ETaskGlobalView;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.userCenter.MusicPackageStateEvent;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.maincontainer.TabChangedEvent;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.dialog8.DialogQueue;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.msgcenter.MsgCenterHelper;
import com.zaltatro.common.msgcenter.MsgCenterUtil;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.msgcenter.entity.MsgTagConfig;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.framework.service.ipc.playcontrol.ServiceStateHolder;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.entity.UserAccountEvent;
import com.zaltatro.common.useraccount.event.GuideCheckEvent;
import com.zaltatro.common.utils.CollectionUtil;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavSync;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.service.PlayListBuilder;
import com.zaltatro.framework.service.ipc.core.msgcenter.MsgCenterIpc;
import com.zaltatro.framework.service.notify.ServiceNotifier;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds the mutable state shared by the receiver, the listeners and the event handlers. All
 * instance callbacks here are registered in start and run against the single instance from
 * getInstance.
 */
public class ChildModeManager {
	/**
	 * Set through setActivity and used without null checks by start, the connectivity branch,
	 * loadDefaultSongList and several event handlers, so it must be assigned first.
	 */
	private MediaActivity activity;
	/**
	 * Every use in this class checks for null first, so task progress calls are skipped while it
	 * is unset.
	 */
	private ETaskGlobalView taskView;
	/**
	 * Starts as true and is overwritten in start and on every connectivity broadcast. The receiver
	 * compares the old value with the new state to detect an offline-to-online change.
	 */
	private boolean networkConnected = true;
	/**
	 * One-shot guard so applyInitialSettings runs on the first MainPageReadyEvent only, even if
	 * the event is posted again.
	 */
	private boolean settingsApplied = false;
	/**
	 * Default songs fetched before the playback service was initialized; the
	 * PlayBackInitializedEvent handler plays them and sets this back to null.
	 */
	private KGSong[] pendingSongs;
	/**
	 * Kept so release can remove exactly the listener instance that registerForegroundListener
	 * added.
	 */
	AppForegroundMonitor.Listener foregroundListener;
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// The plain login action is tested here but is not added to the filter in
			// registerStatusReceiver. In practice this block runs for login success and logout.
			if ("com.zaltatro.android.user_login".equals(action) || "com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_logout".equals(action)) {
				boolean isFirst = false;
				// The flag defaults to false when the extra is missing, so broadcasts without it
				// are treated as non-first logins.
				isFirst = intent.getBooleanExtra("key_login_type", isFirst);
				if (!isFirst) {
					EventBus.getDefault().post(new FlagHolder());
				}
				// Uses the same condition as start, so message sync restarts after a login only
				// when young mode is off.
				if(EnvironmentHelper.isLoggedIn() && ! YoungModeManager.isYoungModeOn()){
					MsgCenterIpc.startSync();
				}

				if ("com.zaltatro.android.user_login_success".equals(action)) {
					ChildApi.reportLoginEvent();
					MarketGuideManager.getInstance().onLogin();
					if (!isFirst) {
						ChildManager.requestReport();
						// postChange is false here, so no mode-changed ChildBabyEvent is posted.
						// The refreshed profile still reaches listeners through the plain
						// ChildBabyEvent that syncBabyInfo posts.
						syncBabyInfo(activity, false, true);
					}

					// Hands the new account's token and user id to the task SDK before asking it
					// for the system profile.
					TaskUserInfo userInfo = new TaskUserInfo();
					userInfo.setToken(EnvironmentHelper.getToken());
					userInfo.setUserId(EnvironmentHelper.getUserId());
					TaskController.getInstance().registerUser(userInfo);
					TaskController.getInstance().systemProfile();

					// Dismisses the global task view after login. Progress restarts only if music
					// is playing and this manager has a task view.
					if (ETaskManager.getInstance().taskView != null && EnvironmentHelper.isLoggedIn()) {
						ETaskManager.getInstance().dismissView();
						if (PlaybackServiceUtil.isPlaying() && taskView != null) {
							taskView.startProgress();
						}
					}
					if (EnvironmentHelper.isLoggedIn()) {
						if (KGLog.isDebug) {
							KGLog.debug("yyt_sync", "登录开始同步fav ");
						}
						CloudFavSync.sync((CloudFavSync.Callback) null);
					}
				} else if ("com.zaltatro.android.user_logout".equals(action)) {
					// Clears environment entry 179 and unregisters the task SDK user before
					// resetting the user state to -1.
					EnvironmentSettings.getInstance().put(179, "");
					TaskController.getInstance().unRegisterUser();
					SettingsManager.getInstance().setUserState(-1);
					// Rebuilds the logged-out profile: the local settings if the user stored any,
					// otherwise a response with null data.
					setLocalBabyInfo(KGChildUtil.hasSetLocalBabyInfo(),null);
					if(taskView!=null) taskView.setLoggedIn(true);

					MarketGuideManager.getInstance().onLogout();
				}

			} else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
				// Reports playback as 1 while playing and 2 otherwise.
				TaskController.getInstance().updatePlayStatus(1,
						PlaybackServiceUtil.isPlaying() ? 1 : 2);

				if(PlaybackServiceUtil.isPlaying()){
					ETaskManager.getInstance().resetTaskView();
					if (taskView != null) taskView.startProgress();
				}else{
					// When music stops, the task view is released only if no video is playing
					// either. That keeps it alive during video playback.
					if (! VideoPlayerHolder.playing) {
						ETaskManager.getInstance().releaseView();
					}
				}


			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				NetworkUtils.refreshNetworkState();
					// Refreshes only on an offline-to-online change: the previous state must be
					// false and the network must now be connected.
					if(!networkConnected && DisplayUtils.isNetworkConnected(KGCommonApplication.getContext())){
						if (ActivityLauncher.getCurrentFragment() instanceof MainFragmentContainer) {
							// A ChildRefreshEvent(1, 0) is posted only while the main container's
							// current tab is 3; FlagHolder is posted for any tab of the main
							// container.
							if((activity.getDelegate().getContainer()).getCurrentTab()== 3) {
								EventBus.getDefault().post(new ChildRefreshEvent(1, 0));
							}
							EventBus.getDefault().post(new FlagHolder());
						}
					}

				// Stored after the check so the next connectivity broadcast compares against this
				// state.
				networkConnected = DisplayUtils.isNetworkConnected(KGCommonApplication.getContext());
				if(taskView!=null) taskView.startProgress();
			}else if(Intent.ACTION_SCREEN_OFF.equals(action)){
				ETaskManager.getInstance().releaseView();
			}else if(Intent.ACTION_SCREEN_ON.equals(action)){

			}else if(Intent.ACTION_USER_PRESENT.equals(action)){
				ETaskManager.getInstance().resetTaskView();
				if(taskView!=null) taskView.startProgress();
			}else if("action_login_activity_finish".equals(action)){
				// Clears the pending navigation target so a later baby-info sync does not open a
				// page the user has already left.
				ChildManager.getInstance().args = null;
				ChildManager.getInstance().targetClass = null;
			}else if ("com.zaltatro.android.action.listen_play_time".equals(action)) {
				MarketGuideManager.getInstance().checkGuide(true);
			} else if ("com.zaltatro.android.action.music_package_state_change".equals(action)) {
				EventBus.getDefault().post(new MusicPackageStateEvent());
			}
		}
	};

	private static class InstanceHolder {
		private static final ChildModeManager instance = new ChildModeManager();
	}

	/**
	 * The nested holder class is initialized on first access, and the JVM makes that
	 * initialization thread-safe. Every caller gets the same instance.
	 */
	public static ChildModeManager getInstance() {
		return InstanceHolder.instance;
	}

	public void setActivity(MediaActivity activity) {
		this.activity = activity;
	}

	/**
	 * Registers for events before the receiver and listeners so that handlers exist before any
	 * broadcast arrives. networkConnected is seeded here as the baseline for the receiver's
	 * comparison.
	 */
	public void start() {
		EventBus.getDefault().register(this);
		registerStatusReceiver();
		networkConnected = DisplayUtils.isNetworkConnected(KGCommonApplication.getContext());
		registerForegroundListener();
		// Keeps the playback service alive and promotes it to the foreground with a minimal
		// notification on the "kg_normal" channel.
		ServiceStateHolder.setKeepAlive(true);
		NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(activity, "kg_normal").setSmallIcon(com.zaltatro.android.child.R.drawable.b11).setWhen(System.currentTimeMillis());
		Notification notification = ncBuilder.build();
		ServiceNotifier.startForeground(activity, notification);

		if(EnvironmentHelper.isLoggedIn() && ! YoungModeManager.isYoungModeOn()){
			MsgCenterIpc.startSync();
		}
		//收信任务
		MsgListener msgListener = new MsgListener() {
			@Override
			public int onNewMessages(MsgEntity[] t, boolean isFirstPage, int totalNum) throws RemoteException {
				// needRefreshUnreadMsg makes the unread refresh happen once; clearing it stops
				// later message batches from refreshing again.
				if(KGChildUtil.needRefreshUnreadMsg) {
					MsgCenterUtil.refreshUnread("kid_msg", -1L);
					KGChildUtil.needRefreshUnreadMsg = false;
				}

				// UnreadMsgEvent is posted only when the operate-message filter leaves at least
				// one entry in the batch.
				if (!CollectionUtil.isEmpty(com.zaltatro.common.msgcenter.MsgEntityFilter.filterOperateMsgEntity(java.util.Arrays.asList(t)))) {
					EventBus.getDefault().post(new UnreadMsgEvent());
				}
				return 0;
			}
		};
		// One listener instance is shared by every child message tag, so all tags follow the same
		// unread logic.
		for (String gid : MsgTagConfig.CHILD_TAGS) {
			MsgCenterUtil.addListener(gid, msgListener);
		}

		// postChange is true, so the first sync also posts a mode-changed ChildBabyEvent with the
		// request's success.
		syncBabyInfo(activity, true, false);

		//QQ
		Tencent.setIsPermissionGranted(PrivacyUtil.isAgreed(), DeviceInfoMonitor.getModel());
		// If permission is still not granted, the flag is set again once after 2000 ms on the main
		// thread, by which time privacy consent may have been given. Errors from that retry are
		// ignored.
		if(Tencent.isPermissionNotGranted()) {
			Observable.just((Object) null).delay(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
				@Override
				public void call(Object aLong) {
					Tencent.setIsPermissionGranted(PrivacyUtil.isAgreed(), DeviceInfoMonitor.getModel());
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {

				}
			});
		}
	}

	/**
	 * Each action added here must have a matching branch in statusReceiver to have any effect.
	 * Adding a branch without adding its action here leaves it unreachable.
	 */
	private void registerStatusReceiver(){
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.zaltatro.android.user_login_success");
		filter.addAction("com.zaltatro.android.login_faild");
		filter.addAction("com.zaltatro.android.user_logout");
		filter.addAction("com.zaltatro.android.music.playstatechanged");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction("action_login_activity_finish");
		filter.addAction("com.zaltatro.android.action.listen_play_time");
		filter.addAction("com.zaltatro.android.action.music_package_state_change");
		BroadcastHelper.registerReceiver(statusReceiver,filter);
	}

	private void registerForegroundListener(){
		AppForegroundMonitor.getInstance().addListener(foregroundListener=new AppForegroundMonitor.Listener() {
			@Override
			public void onResumeToForeground() {
				if (KGLog.isDebug) {
					KGLog.debug("yyt_task", "resumeToForeground");
				}

				// Progress resumes at once on return to the foreground, but only while music plays
				// and a task view exists.
				if (PlaybackServiceUtil.isPlaying() && taskView != null) {
					taskView.startProgress();
				}

				// The Handler binds to the calling thread's looper. The 1000 ms delay lets the UI
				// settle, and TaskResumeEvent is posted only if tasks are open, no MV playback
				// page is showing, the main UI is ready and the game is not active.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (KGChildUtil.mTaskOpen && !(ActivityLauncher.getCurrentFragment() instanceof MVPlaybackFragment) && AppStatus.mainUiReady && !YangYangGameManager.gameActive) {
							EventBus.getDefault().post(new TaskResumeEvent());
						}
					}
				}, 1000L);

				ETaskManager.getInstance().playRenderAnimation();

			}

			@Override
			public void onStopToBackground() {
				if (KGLog.isDebug) {
					KGLog.debug("yyt_task", "stopToBackground");
				}
				// The callback may not run on the UI thread, so releasing and resetting the task
				// view is posted to it.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ETaskManager.getInstance().releaseView();
						ETaskManager.getInstance().resetTaskView();
					}
				});
			}
		});
	}

	private void applyInitialSettings(){
		SettingsManager.getInstance().setNeedGuide(false);
		// A returning user (not first start and not a new user) gets all four guide flags set to
		// true. Everyone else gets the default song list, flags set to false and possibly the baby
		// dialog.
		if(!AppSettings.getInstance().isFirstStart() && ! EnvironmentHelper.isNewUser()){
			AppSettings.getInstance().setChildDlnaGuideShow(true);
			AppSettings.getInstance().setChildAlarmGuideShow(true);
			AppSettings.getInstance().setChildQueueGuideShow(true);
			AppSettings.getInstance().setChildKtvGuideShow(true);
		}else{
			loadDefaultSongList();

			AppSettings.getInstance().setChildDlnaGuideShow(false);
			AppSettings.getInstance().setChildAlarmGuideShow(false);
			AppSettings.getInstance().setChildQueueGuideShow(false);
			AppSettings.getInstance().setChildKtvGuideShow(false);
			AppSettings.getInstance().setFirstPlaySong(false);
			AppSettings.getInstance().setCanFloatPlayingBarShow(false);
			// Forces the baby dialog only for a logged-out user with no local baby info, bypassing
			// the interval check in isSyncDue.
			if(! KGChildUtil.hasSetLocalBabyInfo() && ! EnvironmentHelper.isLoggedIn()) {
				showChildDialog(true,activity);
			}
			EventBus.getDefault().post(new InitialSettingsEvent());
		}
		// Runs in both branches so any dialogs queued above are shown 1500 ms later.
		DialogQueue.showNextDelayed(1500L);
	}

	private void loadDefaultSongList() {
		if (KGLog.isDebug) {
			KGLog.debug("yyt_list", "loadDefaultList");
		}
		// The map step runs on the io scheduler and the subscriber on the main thread. Only the
		// subscriber touches playback and the activity.
		final SongListFetcher fetcher = new SongListFetcher("collection_3_509005494_32_0");
		Observable.just(Integer.valueOf(634289)).subscribeOn(Schedulers.io()).map(new Func1<Integer, SongListResponse>() {
			@Override
			public SongListResponse call(Integer integer) {
				// Page 1 is fetched with fetchSongs; later pages use fetchPage on a new fetcher,
				// and their songs are appended to the first response's list.
				try {
					int page = 1;
					SongListResponse response = fetcher.fetchSongs(0, integer, -1, 1,
							"首页默认歌单", "1", true, true, null);

					if (response != null && response.isSuccess()
							&& response.getSongs() != null && response.getSongs().size() > 0) {
						if (KGLog.isDebug) {
							KGLog.debug("wuhqnsd", "get songs response success");
						}
						// keep fetching further pages until the total count is reached or a page comes back empty
						while (response.getSongs().size() < response.getTotal()) {
							// Example: total 45 and a first page of 20 songs. Page 2 adds 20 to
							// make 40, page 3 adds 5 to make 45, and the loop stops.
							page++;
							SongListResponse aResult = new SongListFetcher("collection_3_509005494_32_0")
									.fetchPage(0, 634289, -1, page, "首页默认歌单", "1", true);

							if (aResult != null && aResult.getSongs() != null && aResult.getSongs().size() != 0) {
								response.getSongs().addAll(aResult.getSongs());
							} else {
								break;
							}
						}

					} else {
						if (response != null && response.isSuccess()) {
							if (KGLog.isDebug) {
								KGLog.debug("wuhqnsd", "get songs fail,reason:songs is null");
							}
						} else {
							if (KGLog.isDebug) {
								KGLog.debug("wuhqnsd", "get songs fail,reason:response is null");
							}
						}
					}
					return response;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SongListResponse>() {
			@Override
			public void call(SongListResponse songListResponse) {
				// A failed or empty fetch ends here without touching playback or pendingSongs.
				if (songListResponse == null || songListResponse.getSongs()==null) {
					return;
				}
				// Attributes the play request to the page key of the fragment that is current when
				// the result arrives.
				Initiator initiator = Initiator.create(ActivityLauncher.getCurrentFragment().getPageKey()).setSourcePath("123");

				List<KGSong> songs = new ArrayList<>();
				if (KGLog.isDebug) {
					KGLog.debug("yyt_list", "loadDefaultList size" + songListResponse.getSongs().size());
				}
				for(KGSong song:songListResponse.getSongs()) {
					// Keeps only songs whose pay type MusicFeeUtils reports as playable. If none
					// pass, nothing is played or stored.
					if (MusicFeeUtils.isPlayable(song.getPayType())) {
						songs.add(song);
					}
				}

				if (KGLog.isDebug) {
					KGLog.debug("yyt_list", "isInitialized "  + PlaybackServiceUtil.isInitialized());
				}
				if(songs.size()>0) {
					KGSong[] songArr = new KGSong[songs.size()];
					songs.toArray(songArr);
					// Plays from index 0 if the service is ready; otherwise the array waits for
					// the PlayBackInitializedEvent handler below.
					if (PlaybackServiceUtil.isInitialized()) {
						PlaybackServiceUtil.playAll(activity, PlayListBuilder.build(songArr, initiator), 0, -3L,
								activity.getMusicFeesDelegate(),false,false);
					} else {
						pendingSongs = songArr;
					}
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				KGLog.error("yyt_list", throwable);
			}
		});
	}

	public void onEventMainThread(PlayBackInitializedEvent event ) {
		if (KGLog.isDebug) {
			KGLog.debug("yyt_list", "PlayBackInitializedEvent"  + PlaybackServiceUtil.isInitialized());
		}
		// Needs both an initialized service and buffered songs. Clearing pendingSongs afterwards
		// makes the buffered list play at most once.
		if(PlaybackServiceUtil.isInitialized() && pendingSongs!=null){
			if (KGLog.isDebug) {
				KGLog.debug("yyt_list", "size:"  + pendingSongs.length);
			}
			Initiator initiator = Initiator.create(ActivityLauncher.getCurrentFragment().getPageKey()).setSourcePath("123");
			PlaybackServiceUtil.playAll(activity, PlayListBuilder.build(pendingSongs, initiator),
					0, -3L, activity.getMusicFeesDelegate(),false,false);
			pendingSongs = null;
		}
	}

	public void onEventMainThread(MainPageReadyEvent event ) {
		if(! settingsApplied) {
			settingsApplied = true;
			applyInitialSettings();
		}
	}

	public void onEventMainThread(UserLoginEvent event) {
		if(event==null) {
			return;
		}

		// Only with a container present does it return to the main container and switch to the
		// page carried by the event.
		if(activity.getDelegate().getContainer()!=null) {
			ActivityLauncher.returnToFragment(MainFragmentContainer.class, null);
			MainFragmentContainer.switchTo(event.page, 1, true);
		}
	}

	public void onEventMainThread(TabChangedEvent event) {
		if(event==null) return;
		if(taskView!=null) {
			// The task view is hidden for tabs where shouldShowTaskContent returns true and shown
			// for all other tabs.
			taskView.setVisibility(shouldShowTaskContent(event.getTab())? View.GONE :View.VISIBLE);
		}
	}

	public static boolean shouldShowTaskContent(int flag) {
		// Tab 3 needs only KGChildUtil.canShowTaskContent(). Tab 4 also needs the task tab to be
		// shown in AppSettings and config CHILD_TASK_TAB equal to 1. Every other tab gives false.
		return KGChildUtil.canShowTaskContent() && (flag == 3 || (flag == 4 && AppSettings.getInstance().isTaskTabShown() && (ConfigManager.getInstance().getInt(AppConfigKeys.CHILD_TASK_TAB) == 1)));
	}

	public void onEventMainThread(TaskStateEvent eventState) {
		// Refreshes the child page only when a network is available and tasks are open.
		if (NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext()) && KGChildUtil.mTaskOpen) {
			EventBus.getDefault().post(new ChildRefreshEvent(1, 0));
		}
	}

	public void onEventMainThread(GuideCheckEvent event) {
		MarketGuideManager.getInstance().checkGuide(event.force);
	}

	/**
	 * Runs on an EventBus background thread. Only account events of type 4 refresh the market
	 * guide.
	 */
	public void onEventBackgroundThread(UserAccountEvent event) {
		if (event.type == 4) {
			if (MarketGuideManager.getInstance() != null) {
				MarketGuideManager.getInstance().refresh();
			}
		}
	}

	public void onEventBackgroundThread(AppStateEvent event) {
		// Only app state events of type 274 refresh the market guide, on an EventBus background
		// thread.
		if (event.type == 274) {
			if (MarketGuideManager.getInstance() != null) {
				MarketGuideManager.getInstance().refresh();
			}
		}
	}

	public static void postChildModeChanged(boolean isChanged){
		// Marks the event as a mode change whose result tells listeners whether the baby-info
		// request succeeded.
		ChildBabyEvent event = new ChildBabyEvent(false);
		event.modeChanged = true;
		event.result = isChanged;

		EventBus.getDefault().post(event);
	}

	public static void reportBabyInfoState(boolean succ, ApmError error ) {
		// Common fields go on APM record 42284, then state 1 on success or state 0 plus error
		// type, position and fail reason. error is dereferenced only on failure, so a failing call
		// needs a non-null error.
		ApmReporter2.getInstance().put("42284","datetime", String.valueOf(System.currentTimeMillis()));
		ApmReporter2.getInstance().put("42284","os", String.valueOf(DisplayUtil.getOsVersion()));
		ApmReporter2.getInstance().put("42284","ver", String.valueOf(DisplayUtil.getVersionCode(KGCommonApplication.getContext())));
		if (succ) {
			ApmReporter2.getInstance().put("42284", "state", String.valueOf(1));
			ApmReporter2.getInstance().report("42284");
		} else {
			ApmReporter2.getInstance().put("42284", "state", String.valueOf(0));
			ApmReporter2.getInstance().put("42284", "te", error.getErrorType());
			ApmReporter2.getInstance().put("42284", "position", String.valueOf(error.getPosition()));
			ApmReporter2.getInstance().put("42284", "fs", error.getFailReason());
			ApmReporter2.getInstance().report("42284");
		}
	}

	public static void syncBabyInfo(final AbsBaseActivity activity, final boolean postChange, final boolean showLogin) {
		// When logged out, no request is made and the profile comes only from local settings. In
		// that case postChange is ignored and no mode-changed event is posted.
		if(! EnvironmentHelper.isLoggedIn()){
			//未登录界面
			if(KGChildUtil.hasSetLocalBabyInfo()) {
				setLocalBabyInfo(true, null);
			}else{
				setLocalBabyInfo(false, null);
			}
		}else {
			// Starts the APM timer for record 42284; each outcome below ends it through
			// reportBabyInfoState.
			ApmReporter2.getInstance().start("42284");
			ChildApi.getBabyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<ResponseBody>>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					// On a transport error babyName holds the marker "failed" instead of JSON, and
					// no plain ChildBabyEvent is posted.
					ChildManager.getInstance().babyName = "failed";
					if(postChange) postChildModeChanged(false);
					reportBabyInfoState(false, NetworkErrorConverter.fromThrowable(e));
					e.printStackTrace();
				}

				@Override
				public void onNext(Response<ResponseBody> response) {
					String babyInfo = null;
					try {
						// The raw body text is stored in babyName before parsing. If reading it
						// throws, babyName becomes "failed" and babyInfo stays null.
						babyInfo = response.body().string();
						ChildManager.getInstance().babyName = babyInfo;
					} catch (Exception e) {
						ChildManager.getInstance().babyName = "failed";
						e.printStackTrace();
					}
					if (postChange) {
						// The mode-changed result reflects only HTTP success, not the errcode or
						// status in the body.
						postChildModeChanged(response.isSuccessful());
					}
					BabyInfoResponse resultObject = GsonUtils2.fromJson(babyInfo, BabyInfoResponse.class);
					// Success needs a parsed body with errcode 0 and status 1. Anything else falls
					// through to the failure report below.
					if (resultObject != null && resultObject.getErrcode() == 0 && resultObject.getStatus()==1) {
						reportBabyInfoState(true, NetworkErrorConverter.fromResponse(response));
						ChildManager.onBabyInfoLoaded();
						Class target = ChildManager.getInstance().targetClass;
						Bundle args = ChildManager.getInstance().args;
						// If the server has no profile (null data or infoStatus 0), the locally
						// stored sex and age group are uploaded. Any pending target then opens
						// from the current fragment.
						if(resultObject.getData()==null || resultObject.getData().getInfoStatus() == 0) {
							updateBabyInfoSettings(null);
							if(target!=null) {
								NavigationUtils.startFragment((AbsBaseFragment) activity.getDelegate().getContainer().getCurrentFragment(), target.getName(), args);
								ChildManager.getInstance().targetClass = null;
								ChildManager.getInstance().args = null;
							}
						}else{
							ChildManager.getInstance().babyInfo = resultObject.getData();
							AppSettings.getInstance().setBabySex(resultObject.getData().getSex());
							AppSettings.getInstance().setBabyAgeGroup(resultObject.getData().getAgeGroup());

							// The local nickname is uploaded only when the server's nickname is
							// empty and a local one exists, so a server nickname is never
							// overwritten.
							if(TextUtils.isEmpty(resultObject.getData().getNickname()) && !TextUtils.isEmpty(AppSettings.getInstance().getBabyNickName())) {
								updateBabyInfoSettings(resultObject.getData());
							}
							if(target!=null) {
								// Both branches clear targetClass and args after navigating, so a
								// later sync does not navigate again.
								ActivityLauncher.startFragment(target, args);
								ChildManager.getInstance().targetClass = null;
								ChildManager.getInstance().args = null;
							}
						}
						EventBus.getDefault().post(new ChildBabyEvent());
						return;
					}

					ApmError apmError = NetworkErrorConverter.fromResponse(response);
					// Fail reason is the body's errcode if it parsed, otherwise the HTTP code; for
					// example, HTTP 500 with an unparsable body reports "500".
					int code = 0;
					if(resultObject!=null){
						code = resultObject.getErrcode();
					}else{
						code = response.code();
					}
					apmError.setErrorType(1);
					apmError.setFailReason(String.valueOf(code));

					reportBabyInfoState(false, apmError);
					EventBus.getDefault().post(new ChildBabyEvent());
				}
			});
		}
	}

	public static boolean isSyncDue() {
		// With the default of 1 day the limit is 86,400,000 ms. Due means more than that since the
		// last dialog, or a non-positive gap such as a clock set backwards.
		int days = ConfigManager.getInstance().getIntValue(ConfigKey2.CHILD_DIALOG_INTERVAL_DAYS, 1);
		long lastTime = AppSettings.getInstance().getLastBabyDialogTime();
		long interval = System.currentTimeMillis() - lastTime;
		return interval <= 0L || interval > TimeUnit.DAYS.toMillis(days);
	}

	public static void showChildDialog(boolean force, Context context) {
		// force skips the interval check. The dialog is queued with priority 2 and is not shown
		// directly.
		if(isSyncDue() || force){
			ChildInfoDialog dlg = new ChildInfoDialog(context);
			dlg.setPriority(2);
			DialogQueue.getInstance().enqueue(dlg);
		}
	}

	public static void setLocalBabyInfo(boolean succ, BabyInfoResponse.BabyInfo info) {
		BabyInfoResponse fakeInfo = new BabyInfoResponse();
		// With succ true and no info, a profile is built from AppSettings and also stored in
		// ChildManager.babyInfo. Otherwise the given info, possibly null, is used as is.
		if (succ && info==null) {
			BabyInfoResponse.BabyInfo babyInfo = new BabyInfoResponse.BabyInfo();
			babyInfo.setSex(AppSettings.getInstance().getBabySex());
			babyInfo.setNickname(AppSettings.getInstance().getBabyNickName());
			babyInfo.setAgeGroup(AppSettings.getInstance().getBabyAgeGroup());
			String currentTime = NumberFormatUtils.formatNumber(DisplayUtils.getCurrentTime(KGCommonApplication.getContext()));
			// Keeps the first 13 characters of the formatted time, so "1234567890123456" gives
			// 1234567890123. A string shorter than 13 characters makes substring throw.
			babyInfo.setUpdateTime(Long.parseLong(currentTime.substring(0, 13)));
			babyInfo.setBirthday(ChildManager.getInstance().getBabyBirthday());
			babyInfo.setInfoStatus(1);
			babyInfo.setUserName(EnvironmentHelper.getUserName());

			ChildManager.getInstance().babyInfo = babyInfo;
			fakeInfo.setData(babyInfo);
		}else{
			fakeInfo.setData(info);
		}
		fakeInfo.setStatus(1);
		fakeInfo.setError("");
		if(fakeInfo.getData()!=null) {
			// Sex is normalized first because age-group validation takes the already normalized
			// sex.
			fakeInfo.getData().setSex(KGChildUtil.getValidSex(fakeInfo.getData().getSex()));
			fakeInfo.getData().setAgeGroup(KGChildUtil.getValidAgeGroup(fakeInfo.getData().getSex(), fakeInfo.getData().getAgeGroup()));
		}
		// babyName holds the serialized response as JSON, the same field that syncBabyInfo fills
		// with the server body.
		ChildManager.getInstance().babyName = GsonUtils2.toJson(fakeInfo);
		EventBus.getDefault().post(new ChildBabyEvent());
		if(KGLog.isDebug) {
			KGLog.debug("yyt_log", "unlogin babyinfo:" + ChildManager.getInstance().babyName);
		}
	}

	public void release(){
		// Undoes the receiver, EventBus and foreground-listener registrations that start made.
		BroadcastHelper.unregisterReceiver(statusReceiver);
		EventBus.getDefault().unregister(this);
		if(foregroundListener!=null) {
			AppForegroundMonitor.getInstance().removeListener(foregroundListener);
		}
	}

	static boolean updateBabyInfoSettings(final BabyInfoResponse.BabyInfo info) {
		final int sex = AppSettings.getInstance().getBabySex();
		final int ageGroup = AppSettings.getInstance().getBabyAgeGroup();
		// If neither sex nor age group was ever set (both -1), nothing is sent and false is
		// returned.
		if (sex == -1 && ageGroup == -1) {
			return false;
		}
		final BabyInfoResponse.BabyInfo temp;
		// With null info a fresh profile is built; otherwise info is changed in place, so its
		// caller sees the filled user name and nickname.
		if(info==null) {
			temp = new BabyInfoResponse.BabyInfo();
		}else{
			temp = info;
		}
		if(TextUtils.isEmpty(temp.getUserName())) {
			temp.setUserName(EnvironmentHelper.getUserName());
			if(info!=null) {
				info.setUserName(EnvironmentHelper.getUserName());
			}
		}
		// Only values that were set locally override the profile's; for example, sex 1 with age
		// group -1 changes only the sex.
		if (sex != -1) {
			temp.setSex(sex);
		}

		if (ageGroup != -1) {
			temp.setAgeGroup(ageGroup);
		}
        temp.setSex(KGChildUtil.getValidSex(temp.getSex()));
        temp.setAgeGroup(KGChildUtil.getValidAgeGroup(temp.getSex(), temp.getAgeGroup()));
		temp.setNickname(AppSettings.getInstance().getBabyNickName());
		if(info!=null) {
			info.setNickname(AppSettings.getInstance().getBabyNickName());
		}

		ChildApi.saveBabyInfo(temp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommonResponse>() {
			@Override
			public void call(CommonResponse commonResponse) {
				if(commonResponse!=null && commonResponse.getStatus()==1) {
					// On status 1 the saved profile is applied locally. With null info,
					// setLocalBabyInfo rebuilds it from AppSettings. Errors from the save are
					// ignored.
					setLocalBabyInfo(true, info);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

			}
		});
		// Returns true once the save is requested, before the server replies, so true does not
		// mean the save succeeded.
		return true;
	}

	/** The main screen's tab that holds the kids' page. */
	public static final int CHILD_TAB = 0;

	/**
	 * True only for tab value 0.
	 */
	public static boolean isChildTab(int tab) {
		return tab == CHILD_TAB;
	}
}
