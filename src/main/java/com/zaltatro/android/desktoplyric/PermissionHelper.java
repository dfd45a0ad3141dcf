/*
 * Obtains the overlay permission needed to show a floating window and reports the outcome through
 * PermissionCallback. When FloatWindowHelper.isVivoDevice() is true, a dialog from KtvCallback
 * leads to PermissionActivity.requestAlertWindow. Otherwise, when isCheckRequired() is true,
 * KGPermission drives the request and uses the same kind of dialog as its rationale. In every
 * other case the permission counts as granted at once. requestFloatWindowPermission is the simpler
 * entry point and supplies DefaultKtvCallback as the dialog factory.
 */
package com.zaltatro.android.desktoplyric;

import android.app.Dialog;
import android.content.Context;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.k.DefaultKtvCallback;
import com.zaltatro.android.app.k.KtvCallback;
import com.zaltatro.android.app.k.a.FloatWindowDialog;
import com.zaltatro.android.lyric.utils.FloatWindowHelper;
import com.zaltatro.android.lyric.utils.LyricDeviceInfo;
import com.zaltatro.android.lyric.utils.LyricLogger;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.PermissionActivity;
import com.zaltatro.common.permission.Rationale;
import com.zaltatro.common.permission.RequestExecutor;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.DisplayUtils;

public class PermissionHelper {

	/**
	 * 申请浮窗权限
	 * @param context 上下文
	 */
	public static void requestFloatWindowPermission(final Context context,
													final int resId,
													final PermissionCallback callback) {
		// Delegates with DefaultKtvCallback, so callers that don't need a custom dialog get the
		// default one built for resId.
		requestFloatWindowPermissionWith(context, new DefaultKtvCallback(), resId, callback);
	}

	/**
	 * 申请浮窗权限
	 * @param context 上下文
	 * @param ktvCallback 用于创建提示弹框
	 * @param callback 回调
	 */
	public static void requestFloatWindowPermissionWith(final Context context,
														final KtvCallback ktvCallback,
														final int resId,
														final PermissionCallback callback) {
		// Branches are tested in order, so the isVivoDevice path takes precedence even when
		// isCheckRequired would also return true.
		if (FloatWindowHelper.isVivoDevice()) {
			LyricLogger.log("permission utils check vivo permission ");
			FloatWindowDialog dialog = ktvCallback.createDialog(context, resId);
			dialog.setOnDialogClickListener(
					new DialogClickListener() {
						@Override
						public void onPositiveClick() {
							LyricLogger.log("permission utils check vivo permission onPositiveClick");
							// Records that the tip was accepted before moving on to the system
							// permission screen; onNegativeClick stores false instead.
							SettingsManager.getInstance().setVivoPermissionTipShown(true);
							// The request listener is empty, so this path does not call the
							// caller's callback when the request returns; only the cancel button
							// reports onDenied3 here.
							PermissionActivity.requestAlertWindow(context,
									new PermissionActivity.RequestListener() {
										@Override
										public void onRequestCallback() {
										}
									});
						}

						@Override
						public void onNegativeClick() {
							LyricLogger.log("permission utils check vivo permission onNegativeClick");
							SettingsManager.getInstance().setVivoPermissionTipShown(false);
							if (callback != null) {
								callback.onDenied3();
							}
						}

						@Override
						public void onOptionClick(DialogOption option) {

						}
					});
			dialog.show();
		} else if (FloatWindowHelper.isCheckRequired()) {
			LyricLogger.log("permission utils isInOurFloatWindowPermissionRange");

			// KGPermission calls showRationale before prompting. The dialog's buttons either
			// continue the request through executor.execute() or abandon it through
			// executor.cancel(). onGranted and onDenied then forward to the caller's callback when
			// one is given.
			KGPermission.with(context)
					.overlay()
					.rationale(new Rationale<Void>() {
						// Holds the most recent rationale dialog so dismissRationale can close it;
						// each showRationale replaces it with a new dialog.
						FloatWindowDialog dialog = null;

						@Override
						public void showRationale(Context context, Void data, RequestExecutor executor) {
							showRationaleDialog(context, data, executor);
						}

						@Override
						public void dismissRationale() {
							// instanceof is false while dialog is still null, so dismissing before
							// any rationale was shown does nothing.
							if (dialog instanceof Dialog) {
								((Dialog) dialog).dismiss();
							}
						}

						public void showRationaleDialog(Context context, Void data, RequestExecutor executor) {
							dialog = ktvCallback.createDialog(context, resId);

							dialog.setOnDialogClickListener(
									new DialogClickListener() {
										@Override
										public void onPositiveClick() {
											LyricLogger.log("permission utils isInOurFloatWindowPermissionRange jump permission");
											executor.execute();
										}

										@Override
										public void onNegativeClick() {
											LyricLogger.log("permission utils isInOurFloatWindowPermissionRange click cancel");
											executor.cancel();
										}

										@Override
										public void onOptionClick(DialogOption option) {

										}
									}
							);
							dialog.show();

						}
					})
					.onGranted(new Action<Void>() {
						@Override
						public void onAction(Void data) {
							// Display and device details are logged with both outcomes, so each
							// result can be matched to the device it happened on.
							LyricLogger.log("permission utils isInOurFloatWindowPermissionRange onGranted "
									+ DisplayUtils.getDisplayInfo(KGApplication.getContext())
									+ " "
									+ LyricDeviceInfo.describe(KGApplication.getContext()));
							if (callback != null) {
								callback.onGranted3();
							}
						}
					})
					.onDenied(new Action<Void>() {
						@Override
						public void onAction(Void data) {
							LyricLogger.log("permission utils isInOurFloatWindowPermissionRange onDenied "
									+ DisplayUtils.getDisplayInfo(KGApplication.getContext())
									+ " "
									+ LyricDeviceInfo.describe(KGApplication.getContext()));
							if (callback != null) {
								callback.onDenied3();
							}
						}
					})
					.start();
		} else {
			// Devices needing neither path are reported as granted immediately, without a dialog
			// or a system check.
			LyricLogger.log("permission utils not isInOurFloatWindowPermissionRange direct open "
					+ DisplayUtils.getDisplayInfo(KGApplication.getContext())
					+ " "
					+ LyricDeviceInfo.describe(KGApplication.getContext()));
			if (callback != null) {
				callback.onGranted3();
			}
		}
	}


	/**
	 * 授权回调
	 */
	public static interface PermissionCallback {
		/**
		 * 已授权
		 */
		public void onGranted3();

		/**
		 * 未授权
		 */
		public void onDenied3();
	}
}
