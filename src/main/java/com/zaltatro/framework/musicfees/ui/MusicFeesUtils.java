/*
 * Static helpers for the fees UI. The main ones pick a presenter for a fee entity by its runtime
 * type, check album fee data, and refresh the logged-in user's VIP data from a request into both
 * EnvironmentHelper and the SettingsManager singleton. Another opens the login screen and posts a
 * task meant to run after login. The rest are null-tolerant dialog and list helpers and debug-only
 * logging of fee wrapper lists.
 */
package com.zaltatro.framework.musicfees.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.common.entity.CommonResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.fees.business.task.UserInfoRefresher;
import com.zaltatro.common.fees.core.FeesEntity;
import com.zaltatro.common.fees.core.FeesWrapper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.UnionVipRequest;
import com.zaltatro.common.utils.ContextProvider;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.FeesAccountInfo;
import com.zaltatro.framework.musicfees.FeesAlbumInfo;
import com.zaltatro.framework.musicfees.FeesBundleInfo;
import com.zaltatro.framework.musicfees.FeesCouponInfo;
import com.zaltatro.framework.musicfees.FeesDownloadInfo;
import com.zaltatro.framework.musicfees.FeesGeneralInfo;
import com.zaltatro.framework.musicfees.FeesPackageInfo;
import com.zaltatro.framework.musicfees.FeesRadioInfo;
import com.zaltatro.framework.musicfees.FeesSongInfo;
import com.zaltatro.framework.musicfees.FeesSuperVipInfo;
import com.zaltatro.framework.musicfees.FeesTrialInfo;
import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.log.FeesLogger;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.AccountFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.AlbumFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.BundleFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.CouponFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.DefaultFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.DownloadFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.DownloadInfoPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.GeneralFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.PackageFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.RadioFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.SongFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.SuperVipFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.TrialFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.VipFeesPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MusicFeesUtils {

	/**
	 * 根据FeesEntity构造Presenter
	 */
	public static FeesPresenter createPresenter(FeesEntity data) {
		// A null entity yields a null presenter, so callers must check the result.
		if(data == null){
			return null;
		}
		
		// Checks run top to bottom and the first match wins, so a subtype matching two checks gets
		// the earlier presenter.
		if(data instanceof FeesSongInfo){
			return new SongFeesPresenter((FeesSongInfo)data);
		}
		if(data instanceof FeesAlbumInfo){
			return new AlbumFeesPresenter((FeesAlbumInfo)data);
		}
		if(data instanceof FeesVipInfo){
			return new VipFeesPresenter((FeesVipInfo)data);
		}
		if(data instanceof FeesPackageInfo){
			return new PackageFeesPresenter((FeesPackageInfo)data);
		}
		// Reached only when none of the four types above matched. Any remaining entity whose
		// source name is exactly "DownloadManager" gets DownloadFeesPresenter, even if it is also
		// a radio, trial or other info type checked below.
		if("DownloadManager".equals(data.getSourceInfo().getName())){
			return new DownloadFeesPresenter(data); 
		}
		if(data instanceof FeesRadioInfo){
			return new RadioFeesPresenter((FeesRadioInfo)data);
		}
		if(data instanceof FeesDownloadInfo){
			return new DownloadInfoPresenter(data);
		}
		if(data instanceof FeesTrialInfo){
			return new TrialFeesPresenter((FeesTrialInfo)data);
		}
		if(data instanceof FeesGeneralInfo){
			return new GeneralFeesPresenter(data);
		}
		if(data instanceof FeesAccountInfo){
			return new AccountFeesPresenter((FeesAccountInfo)data);
		}
		if(data instanceof FeesCouponInfo){
			return new CouponFeesPresenter((FeesCouponInfo)data);
		}
		if(data instanceof FeesBundleInfo){
			return new BundleFeesPresenter((FeesBundleInfo)data);
		}
		if(data instanceof FeesSuperVipInfo){
			return new SuperVipFeesPresenter((FeesSuperVipInfo)data);
		}
		// Fallback for any entity that matched none of the checks above.
		return new DefaultFeesPresenter(data);
	}
	
	public static boolean isAlbumMatch(AlbumFeesEntity albumFesInfo, String intentType) {
		// Both comparisons are case-sensitive: the entity type must be lowercase "album" and
		// intentType capitalized "Album". A null intentType gives false, while albumFesInfo must
		// not be null.
		return "album".equals(albumFesInfo.getType()) && "Album".equals(intentType);
	}
	
	/**
	 * 两项收费校验是否都通过
	 */
	public static boolean isFeeAvailable(AlbumFeesEntity albumFesInfo){
		// Short-circuits, so the status check runs only when the fee type is supported.
		return MusicFeeUtils.isFeeTypeSupported(albumFesInfo) && MusicFeeUtils.isFeeStatusValid(albumFesInfo);
	}
	
	/**
	 * 刷新并保存用户vip数据
	 */
	public static void refreshUserInfo(Context context) {
		// When no user is logged in, nothing is loaded or requested.
		if(!EnvironmentHelper.isUserLoggedIn()){
			return;
		}
		
		// Start time, used only for the debug timing log at the end.
		long s = System.currentTimeMillis();
		EnvironmentHelper.loadUserData();
		CommonResponse<UserData> result = UnionVipRequest.fetchAndSaveVip();
		// Only a successful response with data updates anything. Otherwise this method changes
		// neither the environment user data nor the stored settings.
		if(result.getData() != null && result.isSuccess()){
			UserData data = result.getData();
			EnvironmentHelper.setUserData(data);
			// Each field is mirrored into settings under a fixed key, so code reading these keys
			// sees the values from this refresh.
			SettingsManager.getInstance().putValue("user_music_type", data.getMusicType());
			SettingsManager.getInstance().putValue("localviptype", data.getLocalVipType());
			SettingsManager.getInstance().putValue("year_vom_type", data.getYearVomType());
			SettingsManager.getInstance().putTime("user_vip_end_time", data.getVipEndTime());
			SettingsManager.getInstance().putTime("user_music_end_time", data.getMusicEndTime());
			SettingsManager.getInstance().putTime("user_music_reset_time", data.getMusicResetTime());
			SettingsManager.getInstance().putValue("KEY_IS_CHILD_VIP",data.getChildIsVip());
			SettingsManager.getInstance().putTime("child_vip_end_time",data.getChildVipEndTime());
			
			// Music types 1 to 4 are treated as valid. For example, 3 starts a UserInfoRefresher
			// on the global context. Values such as 0 or 5 reset the music type to 0 in both the
			// environment and settings.
			if(data.getMusicType() > 0 && data.getMusicType() < 5) {
				UserInfoRefresher refresher = new UserInfoRefresher();
				refresher.refresh(ContextProvider.getContext());
			}else{
				//数据异常时重置vip数据
				EnvironmentHelper.setUserMusicType(0);
				SettingsManager.getInstance().setUserMusicType(0);
			}
		}
		
		// The elapsed time, including the request, is logged only in debug builds.
		if(KGLog.DEBUG){
			KGLog.logTime("refreshUserInfo", "time = " + (System.currentTimeMillis() - s));
		}
	}
	
	public static void startLogin(final Activity activity, final String loginSourceType) {
		// Passes -1 as the request code, which is handed on unchanged to navigateAfterLogin after
		// login.
		startLoginActivity(activity, loginSourceType, -1);
	}
	
	public static void startLoginActivity(final Activity activity, final String loginSourceType, final int requestCode) {
		Intent intent = new Intent(activity,
				KgUserLoginAndRegActivity.class);
		// The extras tell the login screen its index, title, caller source and login source type.
		// The padding-task flag is set to true so the posted task can be picked up.
		intent.putExtra("activity_index_key", 18);
		intent.putExtra("title_key", activity.getString(R.string.fees_login_title));
		intent.putExtra("source",
				"source_from_MusicFeesCenterUtils");
		intent.putExtra(
				"login_source_type",
				loginSourceType);

		intent.putExtra(
				"key_with_padding_task",
				true);

		// 登录完成后执行的跳转任务
		EventBus.getDefault().post(new GameLoginEvent(new Runnable() {

			@Override
			public void run() {
				NavigationUtils.navigateAfterLogin(activity, -1,
						requestCode);
			}
		}));
		activity.startActivity(intent);
	}

	/** 获取当前环境中的数值 */
	public static double getEnvDoubleValue() {
		// Double.valueOf parses the string, so "12.5" gives 12.5. A non-numeric string throws
		// NumberFormatException and null throws NullPointerException.
		return Double.valueOf(EnvironmentHelper.getEnvValue());
	}
	
	/** 获取配置中保存的数值 */
	public static double getStoredDoubleValue() {
		return Double.valueOf(SettingsManager.getInstance().getStoredValue());
	}
	
	/** 判断不为null的两个字符串是否相等  */
	public static boolean isEqualNonNull(String src, String dist) {
		// A null on either side gives false, so two nulls do not count as equal.
		if(src == null ||dist == null){
			return false;
		}
		
		return dist.equals(src);
	}
	
	/**
	 * 判断对话框是否弹出
	 */
	public static boolean isDialogShowing(Dialog dialog){
		return dialog != null && dialog.isShowing();
	}
	
	/**
	 * 隐藏对话框
	 */
	public static void dismissDialog(Dialog dialog){
		// Dismisses only a dialog that is showing, so null or hidden dialogs are ignored.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * 集合判空
	 */
	public static boolean isListEmpty(List<?> list){
		// A null list counts as empty. size() is never negative, so this matches isEmpty() for
		// non-null lists.
		return list == null || list.size() <=0;
	}
	
	/**
	 * 集合非空
	 */
	public static boolean isListNotEmpty(List<?> list){
		return !isListEmpty(list);
	}
	
	/** 清空集合 */
	public static void clearList(List<?> list){
		if(list != null){
			list.clear();
		}
	}
	
	/** 集合大小 */
	public static int getListSize(List<?> list) {
		// A null list reports size 0 instead of throwing.
		int listSize = 0;
		if(list != null){
			listSize = list.size();
		}
		return listSize;
	}
	
	/** 处理过的打印Fees数据 */
	public static void logFeesDataList(String feesTag, String logTag, List<FeesWrapper<?>> dataList) {
		// Logs nothing at all outside debug builds.
		if(!KGLog.DEBUG) {
			return;
		}
		
		// An empty or null list logs nothing, unlike logFeesTypeDatas, which logs a notice.
		if(MusicFeesUtils.isListEmpty(dataList)) {
			return;
		}

		// 打印dataList数据
		KGLog.log(feesTag, logTag + "/////////start====[" + dataList.size() + "]");
		for (FeesWrapper<?> data : dataList) {
			AlbumFeesEntity feesInfo = data.getEntity();
			// Wrappers without an entity are skipped but still counted in the start and end sizes.
			// For example, three wrappers with one null entity log [3], two entry lines, then [3].
			if (feesInfo == null) {
				continue;
			}
			KGLog.log(feesTag, logTag + "/[" + feesInfo.getDisplayName() + "; " + feesInfo.getFeeDescription() + "]");
		}

		KGLog.log(feesTag, logTag + "//////////end====[" + dataList.size() + "]");
	}
	
	
	/** 处理过的打印Fees Type 数据 */
	public static void logFeesTypeDatas(String feesTag, List<FeesWrapper<?>> dataList) {
		if(!KGLog.DEBUG) {
			return;
		}
		
		if(MusicFeesUtils.isListEmpty(dataList)) {
			KGLog.log(feesTag, "logFeesType datas is empty");
			return;
		}

		// 打印dataList数据
		KGLog.log(feesTag, "logFeesType/////////start====[" + dataList.size() + "]");
		for (FeesWrapper<?> data : dataList) {
			AlbumFeesEntity feesInfo = data.getEntity();
			if (feesInfo == null) {
				continue;
			}
			// The per-entity format comes from FeesLogger, and null entities are skipped as above.
			FeesLogger.logFeesType(feesTag, feesInfo);
		}

		KGLog.log(feesTag, "logFeesType//////////end====[" + dataList.size() + "]");
	}
}
