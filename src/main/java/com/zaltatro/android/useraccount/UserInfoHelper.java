/*
 * Fetches the user's profile and VIP and music-package status from the server, stores them
 * locally, and tells the rest of the app the outcome. fetchUserInfo requests user data with the
 * current login's id and token, saves it, and broadcasts success, failure or a token error. The
 * two refresh methods take a snapshot of the stored VIP type, package type, child VIP state and
 * end times, then run loadUserData. After that, notifyVipChanges compares the snapshot with the
 * newly stored values and broadcasts each kind of change. The static flags fetching and refreshing
 * make a call return early while another is marked as running.
 */
package com.zaltatro.android.useraccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.entity.CommonResponse;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.event.VipInfoEvent;
import com.zaltatro.common.msgcenter.utils.MsgVipStateHelper;
import com.zaltatro.common.musicfees.sync.task.MusicPackageCheckTask;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.apm.ApmErrorFactory;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.GetUserDataProtocol;
import com.zaltatro.common.useraccount.request.UnionVipRequest;
import com.zaltatro.common.userinfo.entity.LoginInfo;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.UserDataStore;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserInfoHelper {
	/**
	 * True for the duration of fetchUserInfo; a second call made meanwhile returns at once with no
	 * broadcast.
	 */
	public static boolean fetching;
	/**
	 * defaultType is the display type that loadVipData passes to loadUserData.
	 */
	public static int defaultType = 1, alternateType = 2;

	public static void fetchUserInfo(Context context) {
		if (fetching) {
			return;
		}
		// Checked before the flag is set, so a null context leaves fetching false.
		if (context == null) {
			return;
		}
		fetching = true;
		LoginInfo mKugouId = CommonEnv.getLoginInfo();
		GetUserDataProtocol getuserdata = new GetUserDataProtocol();
		// The request returns its result directly, so this method blocks until it completes. A
		// null result selects the failure broadcast below.
		UserData data = getuserdata.request(context,
				mKugouId.userId,mKugouId.token);
		// Even for these two codes the data is still saved and the success broadcast still
		// follows, because the next check tests only for null.
		if (data != null && (data.getErrorCode() == 20018
				|| data.getErrorCode() == 20017)) {
			//当前为token过期的状态
			Intent intent_token_err = new Intent(
							"login_token_err");
			BroadcastUtil.sendBroadcast(intent_token_err);
		}
		if (data != null) {
			UserDataStore.saveUserData(data);
			CommonEnv.setUserData(data);
			Intent intent = new Intent(
					"com.zaltatro.android.action.ACTION_USER_INFO_GET_SUCCESS");
			BroadcastUtil.sendBroadcast(intent);
		} else {
			Intent intent = new Intent(
					"com.zaltatro.android.action.ACTION_USER_INFO_GET_FAILED");
			BroadcastUtil.sendBroadcast(intent);
		}
		// Cleared only after the success or failure broadcast has gone out.
		fetching = false;
	}

	/**
	 * @return  是否有数据变更
     */
	private static boolean notifyVipChanges(boolean mNeedNotify, String useMusicType,
											int useMusicPackageState,
                                            int refreshChildVipState,
                                            String useMusicValidTime,
                                            String useMusicPackageValidTime,
                                            String refreshChildVipTime) {

		// Becomes true if any of the three comparisons finds a difference, even when mNeedNotify
		// is false and nothing is broadcast.
		boolean hasChanges = false;

        // Package types 1 through 4 start a package check task; 0 and values of 5 or more do not.
        if(CommonEnv.getMusicPackageType() > 0 && CommonEnv.getMusicPackageType() < 5){
            new MusicPackageCheckTask().execute();
        }

        CommonSettings settings=CommonSettings.getInstance();
        {//独立会员
            // The parameters hold values captured before the reload, while these are read from
            // storage after it, so a mismatch means the reload changed them.
            int oldChildVipState = settings.getInt(172,0);
            String oldChildVipTime = CommonEnv.getChildVipEndTime();
            // For example, a child state of 0 passed in and 1 stored now sets hasChanges. The time
            // comparison calls equals on the passed string, so that string must not be null.
            if(refreshChildVipState != oldChildVipState
                    || !refreshChildVipTime.equals(oldChildVipTime)){
                if (KGLog.DEBUG)
                    KGLog.d("musicfees", "独立会员状态改变，sendBroadcast ACTION_USER_VIP_STATE_CHANGED");
                hasChanges = true;
                if(mNeedNotify){
                    // The same VIP state broadcast can be sent twice in one call, once for a child
                    // VIP change and once for a normal VIP change.
                    Intent intent = new Intent("com.zaltatro.android.action.vip_state_change");
                    BroadcastUtil.sendBroadcast(intent);
                }
            }
        }
		// The VIP type is compared as text: the snapshot holds String.valueOf of the old int, so
		// an old type 2 becomes "2" and matches a current type of 2.
		if (!useMusicType.equals("" + CommonEnv.getVipType())
				|| !useMusicValidTime.equals(CommonEnv.getVipEndTime())) {
			if (KGLog.DEBUG)
				KGLog.d("musicfees",
						"sendBroadcast ACTION_USER_VIP_STATE_CHANGED");
			hasChanges = true;
			if(mNeedNotify){
				Intent intent = new Intent("com.zaltatro.android.action.vip_state_change");
				BroadcastUtil.sendBroadcast(intent);
			}
		}
		// The package type is compared as an int and its end time as a string; either difference
		// sends the package broadcast.
		if (CommonEnv.getMusicPackageType() != useMusicPackageState
				|| !useMusicPackageValidTime.equals(CommonEnv.getMusicPackageEndTime())) {
			if (KGLog.DEBUG)
				KGLog.d("musicfees",
						"sendBroadcast ACTION_USER_MUSIC_PACKAGE_STATE_CHANGED");
			hasChanges = true;
			if(mNeedNotify){
				Intent intent = new Intent(
						"com.zaltatro.android.action.music_package_state_change");
				BroadcastUtil.sendBroadcast(intent);
			}
		}

		return hasChanges;
	}

	/**
	 * @return 是否有更新
     */
	public static boolean refreshVipMusicInfo(boolean mNeedNotify,List<ApmError> errorList) {
        if(KGLog.DEBUG)
            KGLog.d("ericpeng", "refreshVIPMusicInfo");
		// The snapshot is taken before loadVipData overwrites these keys, because notifyVipChanges
		// needs the old values to detect a change.
		String useMusicType = String.valueOf(SettingsManager.getInstance().getVipType());
		int useMusicPackageState = SettingsManager.getInstance().getMusicPackageType();
		int userChildVipState = SettingsManager.getInstance().getInt("KEY_IS_CHILD_VIP", 0);
		String userChildVipEndTime = SettingsManager.getInstance().getString("child_vip_end_time", "0");

		String userVipEndTime = SettingsManager.getInstance().getString("user_vip_end_time", "0");
		String userMusicPackageEndTime = SettingsManager.getInstance().getString("user_music_end_time", "0");

		// Empty VIP and package end times become "0", matching the read default; the child end
		// time is not normalised.
		if (TextUtils.isEmpty(userVipEndTime)) {
			userVipEndTime = "0";
		}
		if (TextUtils.isEmpty(userMusicPackageEndTime)) {
			userMusicPackageEndTime = "0";
		}
		// When another load is running, loadVipData returns null and that null is added to
		// errorList.
		ApmError apmError = loadVipData(true);
		errorList.add(apmError);
		// The snapshot values go into notifyVipChanges in the order type, package state, child
		// state, VIP time, package time, child time.
		return notifyVipChanges(mNeedNotify, useMusicType, useMusicPackageState,userChildVipState,
				userVipEndTime,userMusicPackageEndTime,userChildVipEndTime);
	}

	/**
	 * @return 是否有更新
     */
	public static boolean refreshVipMusicInfoAndNotify(boolean mNeedNotify) {
		if(KGLog.DEBUG)
			KGLog.d("ericpeng", "refreshVIPMusicInfo");
		String useMusicType = String.valueOf(SettingsManager.getInstance().getVipType());
		int useMusicPackageState = SettingsManager.getInstance().getMusicPackageType();
		int userChildVipState = SettingsManager.getInstance().getInt("KEY_IS_CHILD_VIP", 0);
		String userChildVipEndTime = SettingsManager.getInstance().getString("child_vip_end_time", "0");

		String userVipEndTime = SettingsManager.getInstance().getString("user_vip_end_time", "0");
		String userMusicPackageEndTime = SettingsManager.getInstance().getString("user_music_end_time", "0");

		if (TextUtils.isEmpty(userVipEndTime)) {
			userVipEndTime = "0";
		}
		if (TextUtils.isEmpty(userMusicPackageEndTime)) {
			userMusicPackageEndTime = "0";
		}
		// Identical to refreshVipMusicInfo except that the error returned by the load is
		// discarded.
		loadVipData(true);
		return notifyVipChanges(mNeedNotify, useMusicType, useMusicPackageState,userChildVipState,
				userVipEndTime,userMusicPackageEndTime,userChildVipEndTime);
	}

	public static ApmError loadVipData(boolean needStartUpdateList) {
		return loadUserData(needStartUpdateList, defaultType);
	}

	/**
	 * Guards loadUserData against reentry; while it is set, a call returns null without fetching
	 * or posting the event.
	 */
	private static boolean refreshing = false;

	/**
	 * 拉取会员信息并保存到本地，正在拉取时返回 null
	 */
	public static ApmError loadUserData(boolean needStartUpdateList, int defaultDisplayType) {
		if (refreshing) {
			return null;
		}
		refreshing = true;
		CommonResponse<UserData> musictype = UnionVipRequest.fetchAndSaveVip();
		// Only a successful response that carries data is written; otherwise storage is left as it
		// was.
		if (musictype.getData() != null && musictype.isSuccess()) {
			UserData data = musictype.getData();
			// CommonEnv is updated first. The same fields are then mirrored into the
			// SettingsManager keys that the refresh methods read for their next snapshot.
			CommonEnv.updateVipData(data);
			SettingsManager.getInstance().putInt("user_music_type", data.getMusicType());
			SettingsManager.getInstance().putInt("localviptype", data.getVipType());
			SettingsManager.getInstance().putInt("year_vom_type", data.getYearType());
			SettingsManager.getInstance().putString("user_vip_end_time", data.getVipEndTime());
			SettingsManager.getInstance().putString("user_music_end_time", data.getMusicEndTime());
			SettingsManager.getInstance().putString("user_music_reset_time", data.getMusicResetTime());
			int childIsVip = data.getChildIsVip();
			SettingsManager.getInstance().putInt("KEY_IS_CHILD_VIP", childIsVip);
			SettingsManager.getInstance().putString("child_vip_end_time", data.getChildVipEndTime());

			MsgVipStateHelper.updateVipState(data.getVipType(),
					data.getMusicType(), false);
		}
		// Cleared before posting, so a VipInfoEvent subscriber that calls loadUserData again is
		// not turned away.
		refreshing = false;
		// Posted whether or not the request succeeded.
		EventBus.getDefault().post(new VipInfoEvent(VipInfoEvent.TYPE_VIP_UPDATED));
		// The numeric error code is turned into a string for the factory; code 0, for example,
		// becomes "0".
		return ApmErrorFactory.create(musictype.getErrorCode() + "", 1);
	}
}
