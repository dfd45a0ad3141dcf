/*
 * Settings screen with one checkbox that turns the DLNA feature on or off. It shows the saved flag
 * from PlayerConfig; each change saves the new value, broadcasts a change intent and, when
 * switched on, records a trace event. Tapping the surrounding row flips the checkbox, which runs
 * the same listener.
 */
package com.zaltatro.android.dlna1.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.SimpleTraceTask;

/**
 * DLNA 功能设置页面
 * 
 */
public class DLNASettingActivity extends  DelegateActivity {
	private CheckBox dlnaSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o3);
		enableTitleDelegate();
		getTitleDelegate().enableThemeColor(false);
		initDelegates();
		getTitleDelegate().setTitle("DLNA功能");
		dlnaSwitch = (CheckBox) findViewById(R.id.a5u);
		boolean switchStatus = PlayerConfig.getInstance().isDlnaEnabled();
		// The saved value is set before the listener is attached, so showing it does not save,
		// broadcast or trace again.
		dlnaSwitch.setChecked(switchStatus);
		dlnaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Any failure in data collection is swallowed so it cannot stop the setting from
				// changing.
				try {
					DataCollector.getCheckedInstance().onCheckedChanged(buttonView, isChecked);
				} catch (Throwable e) {
				}
				PlayerConfig.getInstance().setDlnaEnabled(isChecked);
				BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.dlnafunctionchange"));
				if (isChecked) {
					BackgroundServiceUtil.trace(new SimpleTraceTask(
							DLNASettingActivity.this,
							EasyTraceIds.DLNA_SWITCH_ON));
				}
			}
		});

		findViewById(R.id.a63).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					DataCollector.getInstance().onClick(v);
				} catch (Throwable e) {
				}
				// Flipping the checkbox here fires the change listener above, so saving and
				// broadcasting happen there.
				dlnaSwitch.setChecked(!dlnaSwitch.isChecked());
			}
		});
	}
}
