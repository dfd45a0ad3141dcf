/*
 * Shows whether the young/parental mode is on with a state image, a status text, a button that
 * opens ParentalPatternSettingActivity and a list of warning lines. onCreate binds the views,
 * registers with EventBus, draws state and warnings and reports exposure and click statistics. A
 * YoungModeChangedEvent redraws the state and a ParentalExitEvent closes the screen. The mode is
 * shown as on only when it is enabled and not locked. When the screen was opened with action_flag
 * 1 and ends with the mode off or locked, onDestroy sends a state-changed broadcast.
 */
package com.zaltatro.android.app.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.common.event.YoungModeChangedEvent;
import com.zaltatro.common.R;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.youngmode.YoungModeUtil;

import de.greenrobot.event.EventBus;

/**
 * 青少年模式开关状态界面
 */
@PageId(id = 103962723)
public class ParentalPatternStateActivity extends KGSwipeBackActivity {

	private TextView warnContentTv1;
	private TextView warnContentTv2;
	private TextView warnContentTv3;
	private TextView warnContentTv4;
	private TextView warnContentTv5;

	private ImageView warnContentIv1;
	private ImageView warnContentIv2;
	private ImageView warnContentIv3;
	private ImageView warnContentIv4;
	private ImageView warnContentIv5;
	private TextView stateText;
	private TextView warnTv;
	private String contentName;
	private KGImageView stateImage;
	private KGCommonButton switchButton;
	private TextView pwdWarningTip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parental_pattern_state);
		contentName = getResources().getString(R.string.kg_common_yound_mode_content);
		// Paired with the unregister in onDestroy; without it the bus would keep delivering events
		// to a destroyed activity.
		EventBus.getDefault().register(this);
		//入口来源标记，为1时退出页面需广播状态变化
		actionFlag = getIntent().getIntExtra("action_flag", 0);
		
		// initTitleBar needs contentName set above, and bindViews must run before refreshState and
		// updateWarnViews, which write into the bound views.
		initTitleBar();
		bindViews();
		refreshState();
		updateWarnViews();
		switchButton.setOnClickListener(new View.OnClickListener() {

			// A plain method of the anonymous listener, reached only through onClick below.
			public void onSettingClick(View v) {
				// Returns early when DisplayUtil.canClick(500) rejects the tap, so rapid repeat
				// taps do not open the settings screen twice.
				if (!DisplayUtil.canClick(500)) {// 防误触
					return;
				}
				// svar1 carries the action the button offers: the "close" label while the mode is
				// on and the "open" label otherwise.
				StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20218).addParam("svar1",
						YoungModeUtil.isYoungModeOn() ? "关闭" : "开启"));
				Intent intent = new Intent();
				intent.setClass(ParentalPatternStateActivity.this, ParentalPatternSettingActivity.class);
				startActivity(intent);
			}

			@Override
			public void onClick(View v) {
				try {
					// Failures in data collection are swallowed so they never block the navigation
					// that follows.
					DataCollector.getInstance().onViewClick(v);
				} catch (Throwable e) {
				}
				onSettingClick(v);
			}

		});
		// Reported once per onCreate with the state at creation time; later state changes are not
		// reported again.
		StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20219).addParam("svar1",
				YoungModeUtil.isYoungModeOn() ? "已开启" : "未开启"));
	}

	private void updateWarnViews() {

		// Uses the same enabled-and-not-locked rule as applyState, so the warnings match the state
		// shown above them.
		boolean isYoungModeOn = EnvironmentHelper.isParentalModeEnabled()
				&& !EnvironmentHelper.isParentalModeLocked();
		// Stores 40 under PARENTAL_STATE_CONFIG on every call, including the call from
		// onSkinAllChanged.
		ConfigManager.getInstance().setInt(AppConfigKeys.PARENTAL_STATE_CONFIG, 40);
		if (isYoungModeOn) {
			warnTv.setVisibility(View.VISIBLE);
			warnContentTv2.setText("每日22点~次日6点使用示例应用必须输入密码");
			warnContentTv1.setText(getString(R.string.yong_mode_tip_content_tips_2));
		} else {
			warnTv.setVisibility(View.VISIBLE);
			warnContentTv2.setText("每日22点~次日6点使用示例应用必须输入密码");
			warnContentTv1.setText(getString(R.string.yong_mode_tip_content_tips_2));
		}
		// One drawable is shared by the first two bullet images: a 6 dp square whose corner radius
		// of 180 is far above half its side, so it draws as a filled dot.
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setCornerRadius(180);//自定义一个角度变成圆形
		myGrad.setSize(DisplayUtils.dpToPx(getApplicationContext(), 6f), DisplayUtils.dpToPx(getApplicationContext(), 6f));//设置大小
		myGrad.setColor(getResources().getColor(R.color.skin_common_widget));
		warnContentIv1.setImageDrawable(myGrad);
		warnContentIv2.setImageDrawable(myGrad);
	}

	private void initTitleBar() {
		enableTitleDelegate();
		getTitleDelegate().setImmersive(false);
		initDelegates();
		// The cast selects the CharSequence overload of setTitle; contentName must already be
		// loaded at this point.
		getTitleDelegate().setTitle((CharSequence) contentName);
		getTitleDelegate().setBackIcon(R.drawable.ic_child_back_gray);
		getTitleDelegate().setTitleColor(getResources().getColor(R.color.color_232C3D));
		getTitleDelegate().updateTitleBar();
		// Clears any tint on the back button so the gray back icon shows in its own colors;
		// onSkinAllChanged repeats this after a skin change.
		getTitleDelegate().getBackButton().setColorFilter(null);
		
	}

	/**
	 * Each cast assumes the view type declared in the layout; a mismatch throws ClassCastException
	 * while the screen is being created.
	 */
	private void bindViews() {
		stateImage = (KGImageView) findViewById(R.id.parental_fg_normal_pattern_state_img);
		warnTv = (TextView) findViewById(R.id.parental_fg_normal_pattern_warn_tv);
		stateText = (TextView) findViewById(R.id.parental_fg_normal_pattern_state_tv);
		warnContentTv1 = (TextView) findViewById(R.id.parental_fg_normal_pattern_warn_content_tv1);
		warnContentTv2 = (TextView) findViewById(R.id.parental_fg_normal_pattern_warn_content_tv2);
		warnContentTv3 = (TextView) findViewById(R.id.parental_fg_normal_pattern_warn_content_tv3);
		warnContentTv4 = (TextView) findViewById(R.id.parental_fg_normal_pattern_warn_content_tv4);
		warnContentTv5 = (TextView) findViewById(R.id.parental_fg_normal_pattern_warn_content_tv5);
		
		warnContentIv1 = (ImageView)findViewById(R.id.parental_fg_normal_pattern_warn_content_iv1);
		warnContentIv2 = (ImageView)findViewById(R.id.parental_fg_normal_pattern_warn_content_iv2);
		warnContentIv3 = (ImageView)findViewById(R.id.parental_fg_normal_pattern_warn_content_iv3);
		warnContentIv4 = (ImageView)findViewById(R.id.parental_fg_normal_pattern_warn_content_iv4);
		warnContentIv5 = (ImageView)findViewById(R.id.parental_fg_normal_pattern_warn_content_iv5);
		switchButton = (KGCommonButton) findViewById(R.id.parental_fg_normal_pattern_switch_btn);
		pwdWarningTip = (TextView) findViewById(R.id.parental_fg_pwd_warning_tip);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		//青少年模式未开启或处于锁定态时，广播通知状态变化
		if (actionFlag == 1 && (!EnvironmentHelper.isParentalModeEnabled()
				|| EnvironmentHelper.isParentalModeLocked())) {
			BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.parent.pattern.state.changed"));
		}
	}

	public void onEventMainThread(ParentalExitEvent event) {
		finish();
	}

	public void onEventMainThread(YoungModeChangedEvent event) {// 青少年模式切换
		refreshState();
	}

	/**
	 * Read in onCreate from the "action_flag" extra with a default of 0; only the value 1 enables
	 * the broadcast in onDestroy.
	 */
	private int actionFlag=0;


	private void refreshState() {
		boolean isOpen = EnvironmentHelper.isParentalModeEnabled();
		boolean isLocked = EnvironmentHelper.isParentalModeLocked();
		applyState(isOpen, isLocked);
	}

	/**
	 * Open and unlocked gives the open image, an "on" label and a white button with gray #77808E
	 * text offering to close. Any other pair, for example enabled but locked, gives the closed
	 * image, an "off" label and a yellow button offering to open.
	 */
	private void applyState(boolean isOpen, boolean isLock) {
		int btnTextColor = Color.parseColor("#77808E");
		Drawable drawable;
		if (isOpen && !isLock) {
			drawable = getResources().getDrawable(R.drawable.young_mode_open_state);
			stateText.setText(contentName + "已开启");
			switchButton.setText("关闭" + contentName);
			switchButton.setTextColor(btnTextColor);
			switchButton.setBackgroundResource(R.drawable.bg_common_btn_white_big);
		} else {
			drawable = getResources().getDrawable(R.drawable.young_mode_close_state);
			stateText.setText(contentName + "未开启");
			switchButton.setText("开启" + contentName);
			btnTextColor = getResources().getColor(R.color.color_232C3D);
			switchButton.setTextColor(btnTextColor);
			switchButton.setBackgroundResource(R.drawable.bg_common_btn_yellow_big);
		}
		stateImage.setImageDrawable(drawable);
		// The password warning tip is hidden on every redraw, whatever the state.
		pwdWarningTip.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onSkinAllChanged() {
		super.onSkinAllChanged();
		refreshState();
		updateWarnViews();
		getTitleDelegate().getBackButton().setColorFilter(null);
	}

}
