/*
 * Dialog-styled activity shown when offline mode blocks use of the current non-WiFi network.
 * Cancel just finishes. OK turns OFFLINE_MODE off, notifies NetworkUtils, toasts and broadcasts
 * the net-mode change, then finishes. A third button is shown only when UnicomAuth and
 * UnicomHelper report a user with no order placed or pending. It first performs the OK click, then
 * broadcasts a go-to-buy request, and statistics events are posted when it is shown and when it is
 * clicked.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.android.common.dialog.BaseDialogActivity;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.business.unicom.auth.UnicomAuth;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.netmode.NetModeManager;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

public class OfflineActivityDialog extends BaseDialogActivity  {
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_offline_setting_activity);
		bindViews();
	}
	private void bindViews(){
		((TextView)findViewById(R.id.offline_text)).setText("当前非WiFi网络，继续使用需关闭仅WiFi联网功能。");
		TextView title = (TextView) findViewById(R.id.common_dialog_title_text);
		title.setText("提示");
		// The title is given text but hidden, so only the message line shows.
		title.setVisibility(View.GONE);
		Button leftBtn = (Button) findViewById(R.id.common_dialog_btn_cancel);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    try {
		        DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
            } 
				// Leaves offline mode unchanged.
				finish();
			}
		});
		Button rightBtn = (Button) findViewById(R.id.common_dialog_btn_ok);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    try {
		        DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
            } 
				// Always writes false to turn offline mode off. It is stored before the
				// notify and broadcast, so receivers reading NetModeManager see the new value.
				boolean newMode = false;
				NetModeManager.getInstance().putBoolean("OFFLINE_MODE", newMode);
				NetworkUtils.notifyNetModeChanged();
				ToastUtils.showToast(OfflineActivityDialog.this, "已恢复联网模式");
		        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.net_mode_changed").setPackage(KGCommonApplication.getAppPackageName()));
				finish();
			}
		});
		
		// Any failure while setting up the order button is only logged in debug builds; the cancel
		// and OK listeners are already bound by then.
		try {
			Button unicomBtn = (Button) findViewById(R.id.common_dialog_btn_unicom);
			// Visibility is switched on only for a carrier user with no order placed and none
			// pending; the click listener below is attached either way.
			if (UnicomAuth.isUnicomUser() &&
				(!UnicomHelper.isOrdered()) && (!UnicomHelper.isOrderPending()))  {
				unicomBtn.setVisibility(View.VISIBLE);
				findViewById(R.id.common_dialog_btn_unicom_layout).setVisibility(View.VISIBLE);
				StatisticsManager.post(new UnicomStatEvent(
						KGCommonApplication.getContext(), 
						64)); // 显示界面
			}
			unicomBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		            try {
		            DataCollector.getInstance().trackClick(v);
	                } catch (Throwable e) {
	                }
					// 先执行恢复联网的逻辑
					((Button) OfflineActivityDialog.this.findViewById(R.id.common_dialog_btn_ok)).performClick();
					BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action_unicom_go_to_buy").setPackage(KGCommonApplication.getAppPackageName()));
					StatisticsManager.post(new UnicomStatEvent(
							KGCommonApplication.getContext(), 
							65)); // 去预订
				}
			});
		} catch (Throwable e) {
			if (KGLog.DEBUG)
	            KGLog.debug(e.toString());
		}
	}
}
