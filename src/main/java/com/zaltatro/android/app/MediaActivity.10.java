package com.zaltatro.android.app;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import com.zaltatro.android.app.additionalui.AdditionalUi;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.boot.state.BootState;
import com.zaltatro.android.app.dialog.PromptDialog;
import com.zaltatro.android.app.fanxing.PlayerDisplayStateEvent;
import com.zaltatro.android.app.playbar.PlaybarEvent;
import com.zaltatro.android.app.player.PlayerMenuController;
import com.zaltatro.android.app.player.controller.PlayerController;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.splash.foresplash.ForeSplashManager;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.cpm.core.CpmManager;
import com.zaltatro.android.skin.update.SkinUpdateHelper;
import com.zaltatro.android.userCenter.UserCenterUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.FragmentNavigator;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.model.CollectEvent;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgPopupLoginEntity;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.preferences.SettingsManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinColorProvider;
import com.zaltatro.common.skinpro.manager.SkinSettings;
import com.zaltatro.common.skinpro.utils.SkinNotifier;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.userinfo.manager.UserInfoManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FlagKeys;
import com.zaltatro.common.utils.FlagUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.PromptDialogUtil;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.operator.SettingPrefs;
import com.zaltatro.framework.statistics.kpi.KpiTask;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaActivity extends FrameworkActivity implements MediaPageCallbacks,
		GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
	/**
	 * A weak reference, so this static does not keep a finished activity alive.
	 */
	public static WeakReference<MediaActivity> activityRef;
	private static final String TAG = MediaActivity.class.getName();
	public static boolean hashCalculated = false;
	public PlayerController playerController;
	private PromptDialog promptDialog;
	private InstructionHandler instructionHandler;
	private PopDialog noUpdateDialog;
	private PopDialog popDialog2;
	MediaHelper helper;
	private EditModeFooterBar floatingWidget;
	private MediaHandler handler;
	private CpmManager cpmManager;
	private AdditionalUi additionalUi;
	private NavigationDimens additionalUi2;
	private AdditionalPanel additionalPanel;
	NotificationManager notificationManager;

	private final int INTEMPT_KEY_DOWN;
	private final int INTEMPT_KEY_UP;
	private final int pendingRequestCode;
	private final int primaryMsgWhat;
	private final int secondaryMsgWhat;

	private boolean isInitialized;
	private boolean isFinishingFlag = false;

	private class InstructionHandler extends SliceWorkThread {

		public InstructionHandler(String name) {
			super(name);
		}

		@Override
		public void handleInstruction(Instruction inst) {
			super.handleInstruction(inst);
			// Instruction 5 submits KPI statistics. Other instructions get only the base handling.
			switch (inst.what) {
				case 5:
					StatisticsManager.submit(new KpiTask(MediaActivity.this));
					break;
				default:
					break;
			}
		}
	}

	private void showSkinUpdateDialog() {
		popDialog2 = new PopDialog(this);
		popDialog2.setButtonMode(2);
		popDialog2.setPositiveHint(getString(com.zaltatro.common.R.string.skin_vip_update_dialog_positive));
		popDialog2.setNegativeHint(getString(com.zaltatro.common.R.string.skin_vip_update_dialog_negative));
		popDialog2.setTitleVisible(false);
		popDialog2.setMessage(com.zaltatro.common.R.string.skin_vip_update_dialog_message);
		// Touching outside and clicking a view do not dismiss the dialog, so it stays up to show
		// update progress.
		popDialog2.setCanceledOnTouchOutside(false);
		popDialog2.setDismissOnClickView(false);
		popDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				SkinUpdateHelper.getInstance().onDialogDismiss(4);
			}
		});

		popDialog2.setOnDialogClickListener(new com.zaltatro.common.dialog8.DialogClickListener() {

			@Override
			public void onPositiveClick() {
				if ("我知道了".equals(popDialog2.getPositiveHint().toString())) {
					popDialog2.dismiss();
					return;
				}
				// 点击取消升级
				if ("取消".equals(popDialog2.getPositiveHint().toString())) {
					SkinNotifier.log("皮肤升级弹窗点击去掉升级。", "皮肤更新", true);
					SkinUpdateHelper.getInstance().cancelUpdate();
					popDialog2.dismiss();
					return;
				}

				if (SkinUpdateHelper.getInstance().isUpdateReady()) {
					SkinUpdateHelper.getInstance().startUpdate(popDialog2, popDialog2.getTitleView());
					popDialog2.dismiss();
				} else {
					SkinUpdateHelper.getInstance().onUpdateStart(4);
					popDialog2.getTitleView().setTextColor(SkinColorProvider.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
					popDialog2.setTitle("0%");
					popDialog2.setMessage("正在为你更新个性皮肤...");
					popDialog2.setPositiveHint("取消");
					popDialog2.setButtonMode(1);
					SkinUpdateHelper.getInstance().startUpdate(popDialog2, popDialog2.getTitleView());
				}
			}

			@Override
			public void onNegativeClick() {
				// 取消更新皮肤
				SkinSettings.getInstance().setSkipCurrentUpdate(true);
				popDialog2.dismiss();
			}

			@Override
			public void onOptionClick(com.zaltatro.common.dialog8.DialogOption option) {
			}
		});
	}

	private void showNoUpdateDialog() {
		noUpdateDialog = new PopDialog(this);
		noUpdateDialog.setButtonMode(2);
		noUpdateDialog.setTitle(com.zaltatro.common.R.string.skin_vip_no_update_dialog_title);
		noUpdateDialog.setPositiveHint(getString(com.zaltatro.common.R.string.skin_vip_no_update_dialog_positive));
		noUpdateDialog.setNegativeHint(getString(com.zaltatro.common.R.string.skin_vip_no_update_dialog_negative));
		noUpdateDialog.setMessage(com.zaltatro.common.R.string.skin_vip_no_update_dialog_message);
		noUpdateDialog.setOnDialogClickListener(new DialogClickListener() {

			@Override
			public void onPositiveClick() {
				NavigationUtils.goToVipPage(getCurrentFragment());
				BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(mContext,
						com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SKIN_NO_UPDATE_DIALOG_POSITIVE));
			}

			@Override
			public void onNegativeClick() {
				BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(mContext,
						com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SKIN_NO_UPDATE_DIALOG_NEGATIVE));
			}

			@Override
			public void onOptionClick(com.zaltatro.common.dialog8.DialogOption option) {
			}
		});

	}

	public void showNoUpdatePrompt() {
		// The pending flag is cleared and the shown flag is set before showing, so the prompt is
		// not queued again.
		SettingsManager.getInstance().setSkinPromptPending(false);
		FlagUtil.setFlag(FlagKeys.SKIN_DIALOG_SHOWN, true);

		// The dialog is built once and reused on later prompts.
		if (noUpdateDialog == null) {
			showNoUpdateDialog();
		}
		BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(mContext,
				com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SKIN_NO_UPDATE_DIALOG_SHOW));
		noUpdateDialog.show();
	}

	public void showSkinUpdatePrompt() {
		FlagUtil.setFlag(FlagKeys.SKIN_DIALOG_SHOWN, true);
		if (popDialog2 == null) {
			showSkinUpdateDialog();
		}
		popDialog2.show();
	}

	private void createPlaylistAndAdd(Initiator initiator, String playlistName, ArrayList<KGSong> songs) {
		// The message is sent only on the failure paths: an empty name, a duplicate name or a
		// failed insert. what 11 matches the result messages in onAddSongsResult.
		Message message = handler.obtainMessage();
		message.what = 11;
		if (TextUtils.isEmpty(playlistName)) {
			message.obj = getString(com.zaltatro.common.R.string.tip_create_new_playlist_failure_null);
			message.sendToTarget();
			return;
		}
		// Type 1 is used both for the duplicate check and for the new playlist, so names are
		// unique only within that type.
		if (KGPlayListDao.isPlaylistExists(playlistName, 1)) {
			message.obj = getString(com.zaltatro.common.R.string.tip_create_new_playlist_failure_Repeat);
			message.sendToTarget();
		} else {
			Playlist newPlaylist = new Playlist();
			newPlaylist.setName(playlistName);
			newPlaylist.setType(1);
			newPlaylist.setSource(1);
			newPlaylist.setSort(0);
			Uri uri = KGPlayListDao.insert(newPlaylist);
			if (uri != null) {
				// parseId returns a long, and the id is narrowed to int here.
				int playlistId = (int) ContentUris.parseId(uri);
				new Playlist();
				Playlist playlist = KGPlayListDao.getPlaylistById(playlistId);
				CloudMusicUtil.getInstance()
						.addToPlaylist(initiator, true, KGMusic.fromSongs(songs), playlist, false, false, null, TAG, false,
								getMusicFeesDelegate(), "其他");
			} else {
				message.obj = "本地收藏创建失败";
				message.sendToTarget();
			}
		}
	}

	private void showPromptDialog(PromptDialogUtil.PromptInfo info) {
		// Built only on the first call, so the info passed in later calls is not applied.
		if (promptDialog == null) {
			promptDialog = new PromptDialog(this, info);
		}
		// Set before show so other code sees the dialog as showing.
		PromptDialogUtil.isDialogShowing = true;
		promptDialog.show();
	}

	public void onAddSongsResult(boolean success, boolean fromCloud, String playlistName, int resultCode) {
		Message message = handler.obtainMessage();
		message.what = 11;
		if (success) {
			BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.add_local_fav_success")
					.setPackage(KGCommonApplication.getAppPackageName()));
			// A result code of 1, or any code not listed, leaves obj null, but the message is
			// still sent.
			if (resultCode == 0) {
				message.obj = "成功添加歌曲到" + playlistName;
			} else if (resultCode == 2) {
				message.obj = getResources().getString(com.zaltatro.android.child.R.string.a1c);
			} else if (resultCode != 1) {
				if (resultCode == 3) {
					message.obj = getResources().getString(com.zaltatro.common.R.string.is_off_net);
				} else if (resultCode == 4) {
					message.obj = "网络存在问题，部分歌曲收藏失败";
				}
			}
			message.sendToTarget();
		} else {
			message.obj = "添加歌曲到" + playlistName + "失败";
			message.sendToTarget();
		}
	}

	private void openPlayerFromIntent(Intent intent) {
		Bundle bundle = new Bundle();
		bundle.putAll(intent.getExtras());
		NavigationDimens bar = this.additionalUi2;
		// syncVisibility runs only when the bar exists. Without a bar the player opens with the
		// bar hidden.
		openPlayer(bar != null && bar.syncVisibility(), true, bundle);
	}

	public void openChildPlayerPage() {
		NavigationDimens bar = this.additionalUi2;
		if (bar != null) {
			bar.syncVisibility();
		}
		FragmentNavigator.startFragment(ChildPlayerPageFragment.class, null);
	}

	public void openPlayer(boolean barVisible, boolean animate, Bundle extras) {
		EventBus.getDefault().post(new PlaybarEvent(304, null));
		EventBus.getDefault().post(new PlayerDisplayStateEvent(true));
		int[] defaultLocation = {0, 0};
		int[] location = getNavigationDimens() != null ? getNavigationDimens().getLocation() : defaultLocation;
		Bundle args = new Bundle();
		// The y of the navigation bar, or 0 when there is none. Extras are copied afterwards and
		// can override this key.
		args.putInt("start_location_key_y", location[1]);
		if (extras != null) {
			args.putAll(extras);
		}
		// isInitialized works as a one-shot: while it is set, showPlayerFragment gets false and
		// the flag is cleared, and every later call passes true.
		showPlayerFragment(!isInitialized, animate, args);
		if (isInitialized) {
			isInitialized = false;
		}
		if (animate) {
			if (barVisible) {
				setPlayingBarVisible(true);
			} else {
				setPlayingBarVisible(false);
			}
		}
		SettingPrefs.getInstance().setPlayerOpened(true);
		AdditionalPanel panel = this.additionalPanel;
		if (panel != null) {
			panel.collapse();
		}
		// Resets the lyric key to empty each time the player opens.
		LyricManager.getInstance().setLyricKey("");
	}

	public boolean isVolumeKeyHeld() {
		return isFinishingFlag;
	}

	@Override
	public void showFloatingWidget(int type) {
		if (!isFinishingFlag) {
			getFloatingWidget().setMode(type);
			getFloatingWidget().show();
			// Hides the bar while the widget is shown. hideFloatingWidget restores it only when
			// immediately is true.
			if (additionalUi2 != null) {
				additionalUi2.setBarShown(false);
			}
		}

		// isFinishingFlag records whether the floating widget is up. show and hide run only on a
		// real change, so repeated calls are harmless.
		isFinishingFlag = true;
	}

	@Override
	public void hideFloatingWidget(boolean immediately) {
		if (isFinishingFlag) {
			getFloatingWidget().hide();
		}
		isFinishingFlag = false;

		if (additionalUi2 != null)
			if (immediately)
				additionalUi2.restoreBar(true);
	}

	@Override
	public EditModeFooterBar getFloatingWidget() {
		// Created lazily and kept for the activity's lifetime.
		if (floatingWidget == null)
			floatingWidget = new EditModeFooterBar(this);
		return floatingWidget;

	}

	private void handlePopupLoginMessage(MsgEntity goMsg, String msgtype) {
		if ("popup".equals(msgtype)) {
			MsgPopupLoginEntity entity = MsgPopupLoginEntity.buildFromJson(goMsg.message);
			if (entity != null && entity.msgtype == 505) {
				if (KGLog.DEBUG) {
					KGLog.d("loginlog", "MediaActivity-->doPopupLoginMsg,imei=" + NumberFormatUtils.format(DisplayUtils.getImei(KGApplication.getContext()))
							+ "nmid=" + entity.mid
							+ "nlogintime=" + EnvironmentHelper.getLoginTime()
							+ "nentiy.local_logintime=" + entity.local_logintime);
				}

				// Acts only when both the device id and the stored login time match this session,
				// so a kick-out aimed at another device or an older login is ignored.
				if (NumberFormatUtils.format(DisplayUtils.getImei(KGApplication.getContext())).equals(entity.mid)
						&& EnvironmentHelper.getLoginTime().equals(entity.local_logintime)) {
					String logintime = entity.logintime;
					// Read before clearUserInfo and reset, so the nickname passed to the login
					// screen predates the reset.
					String nickname = EnvironmentHelper.getNickname();

					UserInfoManager.getInstance().clearUserInfo();
					UserCenterUtil.reset();

					KGLog.trace("被踢下线");
					Intent intent = new Intent(mContext, KgUserLoginAndRegActivity.class);
					// NEW_TASK allows the start from a context that is not an activity. CLEAR_TOP
					// with SINGLE_TOP reuses an existing login screen instead of stacking another.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
							Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("activity_index_key", 18);
					intent.putExtra("title_key", mContext.getString(com.zaltatro.android.child.R.string.cqq));
					intent.putExtra("go_to_cloud_key", false);
					intent.putExtra("reason_of_show_login_fragment", "popup_login");
					intent.putExtra("popup_login_nickname", nickname);
					intent.putExtra("popup_login_time", logintime);
					intent.putExtra("login_source_type", "手动登录");
					mContext.startActivity(intent);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		KGLog.i("keylog", "keyCode2:" + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				DataCollector.getInstance().onKeyPress(CollectEvent.KeyType.HomePress);
				break;
			case KeyEvent.KEYCODE_BACK:
				DataCollector.getInstance().onKeyPress(CollectEvent.KeyType.BackPress);
				break;
		}
		// While the panel is busy, every key is swallowed, including back and volume.
		if (additionalPanel != null && additionalPanel.isBusy()) {// 新播放条
			return true;
		}
		// Back first collapses an expanded panel, but only when sliding is disabled. Next it hides
		// the playing bar, and only then does the framework see the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && additionalPanel != null && additionalPanel.isExpanded() && !isSlideEnabled()) {
			additionalPanel.collapse();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && additionalUi != null && additionalUi.isShowing()) {// 播放条
			additionalUi.hide();
			return true;
		}
		boolean handled = super.onKeyDown(keyCode, event);
		// Home is only recorded above and is never handled further. When the decoder check fails,
		// volume keys fall through to the result from super.
		if (!handled && keyCode != KeyEvent.KEYCODE_HOME) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK: {
					boolean collapsed = additionalPanel != null && additionalPanel.collapse();
					// collapse reports whether anything collapsed. Back is consumed here only when
					// no fragment is showing and sliding is disabled.
					if (!isFragmentShowing() && !isSlideEnabled() && collapsed) {
						return true;
					}
				}
				break;
				case KeyEvent.KEYCODE_VOLUME_UP: {
					boolean active = isFragmentShowing() && PlayerMenuController.getItems() != null
							&& PlayerMenuController.getItems().isMenuShowing();
					BootState.getInstance().volumeKeyPressed = true;
					ForeSplashManager.getInstance().volumeKeyPressed = true;
					if (KGSystemUtil.isSupportedKugouDecoder()) {
						// 语音直播中未戴耳机时，提示戴上耳机
						ExecutorService executor = Executors.newSingleThreadExecutor();
						executor.execute(new Runnable() {

							@Override
							public void run() {
								if (PlaybackServiceUtil.getKuqunDjLiveStatus() && !DisplayUtils.isHeadsetOn(mContext)) {
									showToast("已开启语音直播，音量增加会影响语音效果，请戴上耳机");
								}
							}
						});
						executor.shutdown();
						if (active) {
							return true;
						}
						// On API 17 and later, while safe media volume is flagged, the first
						// volume-up is returned unconsumed so the system handles it, and the flag
						// is cleared so this happens only once.
						if (EnvManager.isSafeMediaVolumeEnabled()
								&& DisplayUtils.getSdkInt() >= 17) {
							EnvManager.setisSafeMediaVolumeEnabled(false);
							return false;
						}
						if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
							PlaybackServiceUtil.setDLNAVolume(24);
						} else if (getVolumnPopupWindow() != null) {
							showVolumnWindow();
							// The popup is set one step above the current volume. Volume-down sets
							// it one step below.
							getVolumnPopupWindow().setVolume(DisplayUtils.getCurrentVolume(this) + 1);
						}
						// Returning true consumes the key, so the system volume is not changed a
						// second time by the platform.
						return true;
					}
				}
				break;
				case KeyEvent.KEYCODE_VOLUME_DOWN: {
					boolean active = isFragmentShowing() && PlayerMenuController.getItems() != null
							&& PlayerMenuController.getItems().isMenuShowing();
					BootState.getInstance().volumeKeyPressed = true;
					ForeSplashManager.getInstance().volumeKeyPressed = true;
					if (KGSystemUtil.isSupportedKugouDecoder()) {
						if (active) {
							return true;
						}
						if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
							PlaybackServiceUtil.setDLNAVolume(25);
						} else if (getVolumnPopupWindow() != null) {
							showVolumnWindow();
							getVolumnPopupWindow().setVolume(DisplayUtils.getCurrentVolume(this) - 1);
						}
						return true;
					}
				}
				break;
				case KeyEvent.KEYCODE_MENU:
					// Menu is consumed only when the current fragment has a menu. It then shows
					// the bottom bar when sliding is enabled, otherwise the menu.
					if (getCurrentFragment() != null && getCurrentFragment().hasMenu()) {
						if (isSlideEnabled()) {
							setBottomBarVisible(true);
						} else {
							setMenuShown(true);
						}
						return true;
					}
					break;
				case 86:
					TelephonyManager telphoneManager = (TelephonyManager) KGCommonApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
					if (KGLog.DEBUG)
						KGLog.log("Callstate" + telphoneManager.getCallState());
					// 通话状态不为IDLE状态即都是通话中
					if (telphoneManager != null && telphoneManager.getCallState() != TelephonyManager.CALL_STATE_IDLE
							&& PlaybackServiceUtil.isPlaying()) {
						PlaybackServiceUtil.pause(39);
					}
					break;
			}
		}
		return handled;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long press on menu is always consumed, so nothing else acts on it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyLongPress(keyCode, event);
		}
	}

}
