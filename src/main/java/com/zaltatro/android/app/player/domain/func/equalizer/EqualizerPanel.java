/*
 * Drives the player's sound-effect panel. On the first show it inflates from a ViewStub and binds
 * the EQ master switch and mode group, the DJ effect switch and mode group, a light color picker
 * with its saturation/value bar, a playback speed seek bar and an optional cover image. Switch and
 * radio changes are written to PlaybackServiceUtil first, and then notifyPlayerState passes the
 * resulting effect state to the callback or posts a SpeedChangeEvent. Showing and hiding animate
 * panelRoot between the speed entry view and a computed target rectangle, using the shared
 * currentBounds, targetBounds and scaleRatio. EventBus handlers on the main thread answer effect
 * selection, hide requests, state refreshes and speed changes.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.eq.audiopolicy.PolicyCallback;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.app.eq.entity.EqPresetEntity.PresetGroup.EqPresetItem;
import com.zaltatro.android.app.eq.entity.EqPresetResult;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.android.app.eq.widget.ColorPickerBar;
import com.zaltatro.android.app.eq.widget.SVBar;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.event.EqSelectEvent;
import com.zaltatro.android.app.player.event.EqStateEvent;
import com.zaltatro.android.app.player.event.PanelHideEvent;
import com.zaltatro.android.app.player.event.PanelShowEvent;
import com.zaltatro.android.app.player.event.PanelVisibleEvent;
import com.zaltatro.android.app.player.event.SpeedChangeEvent;
import com.zaltatro.android.app.player.helper.SpeedHelper;
import com.zaltatro.android.app.player.view.SpeedDiffStepSeekBar;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.event.StatEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.ResultCallback;
import com.zaltatro.framework.common.utils.SimpleResultCallback;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 播放器界面 - 音效设置面板(head view)
 */
public class EqualizerPanel extends PlayerDomainBase implements View.OnClickListener {
	/**
	 * Extra pixels that applyBottomMargin adds below panelRoot. It is converted from dp once, when
	 * the class loads, using the application context.
	 */
	private static final int gapSmall = DisplayUtils.dip2px(KGApplication.getContext(), 2.5f);
	private static final int gapLarge = DisplayUtils.dip2px(KGApplication.getContext(), 3f);
	/**
	 * The only source of the panel's views. inflatePanel returns without binding anything while
	 * this is null.
	 */
	private ViewStub viewStub = null;
	/**
	 * Stays null until the first show call inflates the stub. Several handlers treat null here as
	 * "panel never opened" and skip the switch updates.
	 */
	private LinearLayout panelView = null; // 音效设置面板(head view)
	private LinearLayout panelRoot = null; // 音效设置面板(root)，动画时只需要动root
	private SpeedDiffStepSeekBar speedSeekBar = null; // 倍速调节
	private TextView speedLabel = null;
	private ImageButton closeButton = null;
	private Handler hideHandler = null;
	private ValueAnimator showAnimator = null;
	private ValueAnimator hideAnimator = null;
	// 动效相关
	private SVBar svBar;
	private LinearLayout panelContent;
	private ImageView activeBadge; // 动效容器的active指基
	private com.zaltatro.common.widget.roundedimageview.RoundedImageView coverImage; 
	/**
	 * Set in inflatePanel when the effect support check passes and the API level is at least 21.
	 * It controls header and DJ-group visibility and picks the middle target height in
	 * updateCoverLayout.
	 */
	private boolean supportsAnimation;
	/**
	 * revealFinished becomes true when the show animation ends and false again when hiding starts.
	 * coverLoaded becomes true when Glide delivers the image. showCover needs both, so whichever
	 * of the two finishes last makes the cover appear.
	 */
	private boolean revealFinished, coverLoaded;
	/**
	 * Top of the speed entry view recorded at the last layout computation. A non-soft
	 * updateCoverLayout call skips recomputing when the top has not moved.
	 */
	private int lastTop;
	DelegateFragment host = null;
	/**
	 * Supplies the player control view used for all geometry, and receives updateEffectState and
	 * setEffectEnabled calls.
	 */
	private EqualizerCallback callback = null;
	private View headerView;
	private ImageView effectIcon;
	private TextView titleView, subtitleView;
	private View colorArea;
	private ColorPickerBar colorPicker;

	private Switch eqSwitch;	/*eq 总开关*/
	private RadioGroup eqModeGroup;	/*eq 档位选择*/
	RadioGroup effectModeGroup; 
	private Switch djSwitch;	/*闪光打击 开关*/

	/**
	 * Reacts to the EQ master switch. When switching on, it selects the radio for the service's
	 * current mode; when switching off, it clears the selection. It then writes the new state to
	 * the service and notifies the player.
	 */
	private CompoundButton.OnCheckedChangeListener eqCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			try {
				com.zaltatro.common.datacollect.DataCollector
						.getCheckTracker()
						.trackCheckedChange(buttonView,isChecked);
			} catch (Throwable e) {
			}
			// Programmatic setChecked calls that match the service state, as in inflatePanel and
			// refreshState, stop here, so they cause no service write, trace or notification.
			if (isChecked == PlaybackServiceUtil.isEqEnabled()) {
				return;
			}
			if (isChecked) {
				int eqMode = PlaybackServiceUtil.getEqMode();
				// 当前无档位被选中
				if (eqModeGroup.getCheckedRadioButtonId() == -1) {
					BackgroundServiceUtil.trace(new EasyTraceTask2(host.getContext(),
							com.zaltatro.android.app.eq.EqTraceIds.EQ_SWITCH_CLICK)
							.setSvar1("").setSvar2(com.zaltatro.android.app.eq.EqManager.getEqModeName(eqMode)));
				}
				int radioId = modeToRadioId(eqMode);
				View v = eqModeGroup.findViewById(radioId);
				if (v != null && v instanceof RadioButton) {
					RadioButton radioButton = (RadioButton) v;
					if (!radioButton.isChecked()) {
						// Checking the radio fires the mode group's listener, which writes the
						// same mode back. The switch is already checked at this point, so that
						// listener does not call setChecked again.
						radioButton.setChecked(true);
					}
				}

			} else { // 取消勾选了
				BackgroundServiceUtil.trace(new EasyTraceTask2(host.getContext(),
						com.zaltatro.android.app.eq.EqTraceIds.EQ_SWITCH_CLICK).setSvar1(""));

				eqModeGroup.clearCheck();
			}
			// The auto EQ setting is touched only when the onboard EQ state is 0, auto EQ is
			// enabled and the stored setting is -8. Enabling then writes 1, while disabling writes
			// the stored value back unchanged.
			boolean autoEqMode = PlayerConfig.getInstance().isAutoEqEnabled();
			if (EnvironmentHelper
					.getOnboardEqState() == 0 && autoEqMode) {
				int autoSetting = PlayerConfig.getInstance().getAutoEqSetting();
				if (autoSetting == -8) {
					if (isChecked) {
						com.zaltatro.android.app.eq.EqManager.setAutoEqSetting(1);
					} else {
						com.zaltatro.android.app.eq.EqManager.setAutoEqSetting(autoSetting);
					}
				}
			}

			// The service write comes after the radio sync and before notifyPlayerState, which
			// reads the switch states rather than the service.
			PlaybackServiceUtil.setEqEnabled(isChecked);
			notifyPlayerState();
		}
	};

	/**
	 * Same flow as the EQ listener, applied to the DJ effect switch, its mode group and the
	 * service's DJ state.
	 */
	private android.widget.CompoundButton.OnCheckedChangeListener djCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			try {
				com.zaltatro.common.datacollect.DataCollector
						.getCheckTracker()
						.trackCheckedChange(buttonView,isChecked);
			} catch (Throwable e) {
			}
			if (isChecked == PlaybackServiceUtil.isDjEffectEnabled()) {
				return;
			}
			if (isChecked) {
				View v = effectModeGroup.findViewById(modeToSwitchId(PlaybackServiceUtil.getDjEffectMode()));
				if (v != null && v instanceof RadioButton) {
					RadioButton radioButton = (RadioButton) v;
					if (!radioButton.isChecked()) {
						radioButton.setChecked(true);
					}
				}
			} else {
				effectModeGroup.clearCheck();
			}
			PlaybackServiceUtil.setDjEffectEnabled(isChecked);
			notifyPlayerState();
		}
	};
	/**
	 * Every color change during dragging goes straight to the service. The two selection listeners
	 * below only report statistics.
	 */
	private ColorPickerBar.OnColorChangedListener colorChangedListener = new ColorPickerBar.OnColorChangedListener() {
		
		@Override
		public void onColorChanged(int newColor) {
			if (KGLog.isDebug) {
				KGLog.debug("devlog", "onColorChanged: color");
			}
			PlaybackServiceUtil.setLightColor(newColor);
		}
	};
	private ColorPickerBar.OnColorSelectedListener colorSelectedListener = new ColorPickerBar.OnColorSelectedListener() {
		@Override public void onColorSelected(int color) {
			StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.android.app.eq.EqTraceIds.LIGHT_COLOR_SELECT));
		}
	};
	private SVBar.OnSvSelectedListener svSelectedListener = new SVBar.OnSvSelectedListener() {
		@Override public void onSvSelected(int color) {
			StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.android.app.eq.EqTraceIds.LIGHT_SV_SELECT));
		}
	};
	/**
	 * Tapping the color area while the picker is disabled and the content is activated leaves
	 * auto-color mode, which enables the picker again.
	 */
	private View.OnClickListener colorAreaClickListener = new View.OnClickListener() {
		@Override 
        public void onClick(View v) {
			try {
				com.zaltatro.common.datacollect.DataCollector
						.getClickTracker()
						.trackClick(v);
			} catch (Throwable e) {
			}
			if (colorPicker != null && !colorPicker.isEnabled() && panelContent.isActivated()) {
				setPanelActivated(false);
			}
		}
    }; 
	/**
	 * Toggles activation based on the tapped view's current activated state. The statistic is
	 * reported only when activation turns on.
	 */
	private View.OnClickListener headerClickListener = new View.OnClickListener() {
		@Override 
        public void onClick(View v) {
			try {
				com.zaltatro.common.datacollect.DataCollector
						.getClickTracker()
						.trackClick(v);
			} catch (Throwable e) {
			}
			boolean nextActive = !v.isActivated();
			setPanelActivated(nextActive);
			if (nextActive) {
				StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(
						com.zaltatro.android.app.eq.EqTraceIds.LIGHT_AUTO_COLOR_CLICK));
			}
		}
    };

	/**
	 * Only stores its arguments. No views exist until show calls inflatePanel.
	 */
	public EqualizerPanel(DelegateFragment parent, ViewStub viewStub,
			EqualizerCallback callback) {
		this.viewStub = viewStub;
		this.host = parent;
		this.callback = callback;
	}

	/*加载 eq panel*/
	private void inflatePanel() {

		// Called from show only while panelView is null, so binding and listener setup happen once
		// per panel.
		if (this.viewStub == null) {
			return;
		}
		// Inflating replaces the stub and makes panelView non-null, which stops show from
		// inflating again.
		panelView = (LinearLayout) this.viewStub.inflate();
		panelRoot = (LinearLayout) panelView.findViewById(R.id.kls);
		// loadCover looks the cover up inside panelRoot, so it must run after panelRoot is
		// assigned.
		loadCover();
		// The margin is computed in a posted runnable, after layout, when global visible rects
		// hold real values.
		applyBottomMargin(panelRoot, gapSmall);
		speedSeekBar = (SpeedDiffStepSeekBar) panelView
				.findViewById(R.id.kmh);
		speedLabel = (TextView) panelView.findViewById(R.id.fhm);
		closeButton = (ImageButton) panelView.findViewById(R.id.kmi);
		
		// 当点击列表内的非空view时，不隐藏面板
		panelRoot.setOnClickListener(new View.OnClickListener() {
			// Consuming clicks here keeps taps inside the panel body from reaching panelView's
			// click listener, which hides the panel.
			@Override public void onClick(View v) {}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					com.zaltatro.common.datacollect.DataCollector
							.getClickTracker()
							.trackClick(v);
				} catch (Throwable e) {
				}
				// The close button shares the current song together with its speed and effect
				// settings.
				share();
			}
		});
		effectIcon = (ImageView) panelView.findViewById(R.id.klv);
		titleView = (TextView) panelView.findViewById(R.id.klw);
		subtitleView = (TextView) panelView.findViewById(R.id.klx);
		headerView = panelView.findViewById(R.id.klu);
        eqSwitch = (Switch) panelView.findViewById(R.id.kmc); // 音效模式开关
        eqModeGroup = (RadioGroup) panelView.findViewById(R.id.kmd);
        ((RadioButton) eqModeGroup.findViewById(R.id.kme)).setText("");
        djSwitch = (Switch) panelView.findViewById(R.id.kly); // 百变音效开头
        effectModeGroup = (RadioGroup) panelView.findViewById(R.id.klz);
        colorArea = panelView.findViewById(R.id.km2);
		colorPicker = (ColorPickerBar) panelView.findViewById(R.id.km7);
		svBar = (SVBar) panelView.findViewById(R.id.km9);
		panelContent = (LinearLayout) panelView.findViewById(R.id.km3);
		activeBadge = (ImageView) panelView.findViewById(R.id.km4);

		boolean isEqOn = PlaybackServiceUtil.isEqEnabled();
        // The listener is attached before setChecked. The listener's early return absorbs this
        // call because the value equals the service state.
        eqSwitch.setOnCheckedChangeListener(eqCheckListener);
		eqSwitch.setChecked(isEqOn);

        // -1 clears the group when EQ is off. A mode outside 1 to 4 also yields -1.
        int radioId = isEqOn ? modeToRadioId(PlaybackServiceUtil.getEqMode()) : -1;
        eqModeGroup.check(radioId);
        eqModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { // tab点击事件
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
				try {
					com.zaltatro.common.datacollect.DataCollector
							.getCheckTracker()
							.trackCheckedChange(radioGroup,i);
				} catch (Throwable e) {
				}
				// clearCheck reports id -1, which finds no view and returns here.
				View v = radioGroup.findViewById(i);
                if (v == null || !(v instanceof RadioButton)) {
                    return;
                }
                if (((RadioButton) v).isChecked()) {
					int eqMode = radioIdToMode(i);
					// The mode is written before the switch is checked. Turning the switch on then
					// fires eqCheckListener, which re-selects this same radio and enables EQ in
					// the service.
					PlaybackServiceUtil.setEqMode(eqMode);
					// 必须打开eq总开关的状态，而且eq已经开了，或者eq总开关关掉了
                    if (eqSwitch.isChecked() && PlaybackServiceUtil.isEqEnabled() ||
                            !eqSwitch.isChecked()) {
                        StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(
                                com.zaltatro.android.app.eq.EqTraceIds.EQ_MODE_CLICK).setSvar1(com.zaltatro.android.app.eq.EqManager.getEqModeName(eqMode)));
                    }
                    if (!eqSwitch.isChecked()) {
                        eqSwitch.setChecked(true);
                    }
                }
            }
        });

		boolean isBluetooth = PlaybackServiceUtil.isBluetoothDevice();
		supportsAnimation = com.zaltatro.android.app.eq.EqSupportChecker
				.isSupported(host.getContext())
				&& Build.VERSION.SDK_INT >= 21;
		// The header shows for Bluetooth devices or when effects are supported. The DJ mode group
		// further down uses the same rule.
		headerView.setVisibility(isBluetooth || supportsAnimation ? View.VISIBLE : View.GONE);
		colorArea.setOnClickListener(colorAreaClickListener);
		// Links the saturation/value bar to the picker so the two work together on one color.
		colorPicker.addSVBar(svBar);
		colorPicker.setOnColorChangedListener(colorChangedListener);
		colorPicker.setOnColorSelectedListener(colorSelectedListener);
		svBar.setOnColorSelectedListener(svSelectedListener);
		panelContent.setOnClickListener(headerClickListener);
		// Requires colorPicker, panelContent and activeBadge to be bound already, because the
		// Bluetooth branch restores their state.
		updateEffectsUi(isBluetooth);

		// 百变音效(DJ模式)
		boolean isDjOn = PlaybackServiceUtil.isDjEffectEnabled();
        djSwitch.setOnCheckedChangeListener(djCheckListener);
		djSwitch.setChecked(isDjOn);
        effectModeGroup.setVisibility(isBluetooth || supportsAnimation ? View.VISIBLE : View.GONE);
        // modeToSwitchId maps 0 and any unknown mode to -1, which leaves no DJ radio selected.
        int id = isDjOn ? modeToSwitchId(PlaybackServiceUtil.getDjEffectMode()) : -1;
        effectModeGroup.check(id);
        effectModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { // tab点击事件
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
				try {
					com.zaltatro.common.datacollect.DataCollector
							.getCheckTracker()
							.trackCheckedChange(radioGroup,i);
				} catch (Throwable e) {
				}
				View v = radioGroup.findViewById(i);
                if (v == null || !(v instanceof RadioButton)) {
                    return;
                }
                if (((RadioButton) v).isChecked()) {
					int dj = switchIdToMode(i);
					// As with EQ, the mode is written first. Checking djSwitch afterwards lets
					// djCheckListener enable the effect using this mode.
					PlaybackServiceUtil.setDjEffectMode(dj);
                    // 必须打开了百变音效为开的状态，而且EQ已经开了，或者百变音效关掉了
					if (djSwitch.isChecked() && PlaybackServiceUtil.isDjEffectEnabled()
							|| !djSwitch.isChecked()) {
						String svar2 = com.zaltatro.android.app.eq.EqManager.getDjModeName(dj);
                        // Bluetooth devices report under their own trace id; both report the DJ
                        // mode name.
                        if (!PlaybackServiceUtil.isBluetoothDevice()) {
                            StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(
                                    com.zaltatro.android.app.eq.EqTraceIds.DJ_MODE_CLICK).setSvar1(svar2));
                        } else {
                            StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.android.app.eq.EqTraceIds.BLUETOOTH_DJ_MODE_CLICK)
                                    .setSvar1( svar2));
                        }
                    }
                    if (!djSwitch.isChecked()) {
                        djSwitch.setChecked(true);
                    }
                }
            }
        });

		// The seek bar and label take the current speed before the step listener is attached.
		syncSpeedProgress();
		// Clicks that reach panelView itself, outside panelRoot, hide the panel through onClick.
		panelView.setOnClickListener(this);
		speedSeekBar.setOnSeekBarChangerListener2(new SpeedDiffStepSeekBar.OnStepSeekListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress) {
				if (KGLog.isDebug) {
					KGLog.debug("log.test", "Got Seek Bar Fixed Progress = "
							+ progress);
				}

				// Each step is written to SpeedHelper immediately, and the label is reformatted
				// from the same progress.
				SpeedHelper.getInstance().setProgress(progress);
				int[] arr = SpeedHelper.progressToSpeed(progress);
				updateSpeedText(arr);
			}
			
			@Override
			public void onStopTracking(SeekBar seekBar, int progress) {
				// The speed is a two-element pair reported as the ratio of its elements; for
				// example {3, 2} gives 1.5. Any other length skips the report.
				int[] speed = SpeedHelper.progressToSpeed(progress);
				if (speed == null || speed.length != 2) {
					return;
				}
				KGMusicWrapper wrapper = PlaybackServiceUtil
						.getCurKGMusicWrapper();
				BackgroundServiceUtil.trace(new StatEvent(
						seekBar.getContext(), com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SPEED_SEEK)
				.setSvar1(String.format("", (float) speed[0] / speed[1]))
				.setSvar2(wrapper == null ? null : wrapper.getDisplayName()));
			}
		});

		// The flag is cleared once the panel has been opened.
		if (EqFlagHelper.hasFlag(65536)) {
			EqFlagHelper.clearFlag(65536);
		}
	}

	/**
	 * Loads presets on an io thread, bound to the host until DESTROY, and handles the result on
	 * the main thread. Only a result with exactly one item that has a non-empty cover URL produces
	 * a cover.
	 */
	private void loadCover() {
		coverImage = (com.zaltatro.common.widget.roundedimageview.RoundedImageView) panelRoot.findViewById(R.id.klt);
		coverImage.setBackgroundColor(Color.parseColor(""));
		Observable.create(new Observable.OnSubscribe<EqPresetResult>() {
			@Override public void call(Subscriber<? super EqPresetResult> subscriber) {
				subscriber.onNext(new com.zaltatro.android.app.eq.data.EqDataSource().loadPresets(2000));
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.compose(host.bindUntilEvent(com.zaltatro.framework.lifecycle.event.LifecycleEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<EqPresetResult>() {
					@Override public void call(final EqPresetResult result) {
						List<EqPresetItem> themes = result.getItems();
						if (themes == null || themes.size() != 1) {
							return;
						}
						final EqPresetItem item = themes.get(0);
						if (item == null || TextUtils.isEmpty(item.getCoverUrl())) {
							return;
						}
						// When the image arrives it is set at once, but shown only if the reveal
						// animation has already finished; otherwise animateShow's end handler
						// shows it.
						Glide.with(panelView.getContext()).load(item.getCoverUrl())
								.into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
									@Override
									public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
										coverLoaded = true;
										coverImage.setImageDrawable(resource);
										if (revealFinished) showCover();
									}
								});
						// The item is captured as final, so the click opens the web page fragment
						// with that item's URL and title, without title menu or playing bar.
						coverImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								try {
									com.zaltatro.common.datacollect.DataCollector
											.getClickTracker()
											.trackClick(view);
								} catch (Throwable e) {
								}
								BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.common.app.KGCommonApplication.getContext(),
										com.zaltatro.framework.statistics.easytrace.EasyTraceIds.EQ_COVER_CLICK).setSvar1(item.getTitle()));
								Bundle felxoData = new Bundle();
								felxoData.putString(
										"web_url", item.getWebUrl());
								felxoData.putString(
										"web_title", item.getTitle());
								felxoData.putBoolean("felxo_fragment_has_title_menu", false);
								felxoData.putBoolean("felxo_fragment_has_playing_bar", false);
								felxoData.putInt("kg_felxo_web_fragment_title_color", com.zaltatro.common.R.color.kg_eq_title);
								ActivityLauncher.startFragment(com.zaltatro.android.app.eq.fragment.EqWebPageFragment.class, felxoData);
							}
						});
					}
				});
	}

	/**
	 * The visibility check makes repeated calls harmless. The header grows to 55dp with 10dp top
	 * padding, and the target bounds are recomputed because a visible cover adds 55dp to the
	 * target height.
	 */
	private void showCover() {
		if (coverLoaded && coverImage.getVisibility() != View.VISIBLE) {
			coverImage.setVisibility(View.VISIBLE);
			/*提高header view高度, 设置padding*/
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) headerView.getLayoutParams();
			p.height = DisplayUtils.dp2px(55f);
			headerView.setPadding(0, DisplayUtils.dp2px(10f), 0, 0);
			headerView.setLayoutParams(p);
			updateCoverLayout(true); // 重新计算封面大小
		}
	}

	/**
	 * Active means automatic light color: the badge shows, the service is told, and the manual
	 * picker is disabled.
	 */
	private void setPanelActivated(boolean active) {
		panelContent.setActivated(active);
		activeBadge.setVisibility(active ? View.VISIBLE : View.GONE);
		PlaybackServiceUtil.setLightAutoColor(active);
		colorPicker.setEnabled(!active);
	}

	private void share() {
		// Without a current song nothing is shared.
		KGMusicWrapper kgMusic = PlaybackServiceUtil
				.getCurKGMusicWrapper();
		if (kgMusic != null) {
			
			ShareSong song = null;
			if (kgMusic.isLocalMusic()) {
				song = ShareSong.fromLocalMusic(kgMusic.getLocalMusic(true));
			} else {
				song = ShareSong.fromKGSong(kgMusic.getKGSong());
			}
			// Defaults that stay when the policy is missing or restricted, or when there is no
			// speed or effect to include.
			song.playSpeed = "1.0";
			song.speedShareType = 1;
			String speed = SpeedHelper.toSpeedString(SpeedHelper
					.getInstance().getSpeed(), null);
			boolean openEq = PlaybackServiceUtil.isEqEnabled();
			boolean djOpen = PlaybackServiceUtil.isDjEffectEnabled();
			// The audio policy is queried only when there is a non-empty speed string or an
			// enabled effect.
			if (!TextUtils.isEmpty(speed) || openEq || djOpen) {
				PolicyEntity policy = PlaybackServiceUtil
						.getAudioPolicy(kgMusic.getHash(), kgMusic.getMixId(), kgMusic.getAlbumAudioId(),
								kgMusic.getSourceType());
				if (policy != null && !policy.isRestricted()) {
					// An empty speed string still shares as 1.0. Effect names are added only for
					// effects that are on.
					song.playSpeed = TextUtils.isEmpty(speed) ? "1.0"
							: speed;
					if (openEq) {
						song.eqEffect = com.zaltatro.android.app.eq.util.EqModeUtils.getEqShareName(
								PlaybackServiceUtil.getEqMode());
					}
					if (djOpen) {
						song.djEffect = com.zaltatro.android.app.eq.util.EqModeUtils.getDjShareName(
								PlaybackServiceUtil.getDjEffectMode());
					}
				}
			}
			song.hasSoundEffect = true;
			BackgroundServiceUtil.trace(new StatEvent(host
					.getContext(),
					com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SPEED_SHARE)
					.setFo(TextUtils.isEmpty(speed) ? "" : speed)
					.setSvar1(song.hash));
			// The share title is built from "singer - song" inserted into the speed share string
			// resource.
			String name = song.singerName+ " - "
					+ song.songName;
			song.shareTitle = KGApplication.getContext()
					.getString(
							com.zaltatro.common.R.string.player_share_playing_speed_def,
							name);
			song.shareDescription = KGApplication.getContext()
					.getString(
							com.zaltatro.common.R.string.player_share_playing_des);
			song.useCustomShareText = true;
			Initiator initiator = Initiator
					.create(host.getPageKey());
			ShareUtils.shareSong(host
					.getActivity(), initiator, song);
		}

	}

	/**
	 * Distance in pixels from the top of the speed entry view to the bottom of the host's root
	 * view, both in global coordinates. For example, root bottom 2000 and entry top 1800 give 200.
	 * Returns 0 without a control view.
	 */
	private float computeOffsetY() {
		if (callback == null || callback.getPlayerControlView() == null) {
			return 0;
		}
		Rect speedRect = new Rect();
		callback.getPlayerControlView().getSpeedEntryView().getGlobalVisibleRect(speedRect);

		Rect rootRect = new Rect();
		host.getView().getGlobalVisibleRect(rootRect);
		return rootRect.bottom - speedRect.top;
	}

	/**
	 * Posted so it runs after layout. The margin is the offset plus the gap; for example, an
	 * offset of 200 plus gapSmall. Only LinearLayout params are changed, and only when the value
	 * differs, which avoids a needless relayout.
	 */
	public void applyBottomMargin(final View target, final int bottomGap) {
		host.getView().post(new Runnable() {
			@Override public void run() {
				if (callback == null || callback.getPlayerControlView() == null) {
					return;
				}
				float diff = computeOffsetY();
				ViewGroup.LayoutParams params = target.getLayoutParams();
				if (params instanceof LinearLayout.LayoutParams) {
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
					int mb = (int) diff + bottomGap;
					if (linearParams.bottomMargin != mb) {
						linearParams.bottomMargin = mb;
						target.setLayoutParams(linearParams);
					}
				}
			}
		});
	}
	

	/**
	 * Inverse of modeToRadioId for modes 1 to 4. Any other id maps to 0.
	 */
	private int radioIdToMode(int id) {
		switch (id) {
		case R.id.dzi: return 4;
		case R.id.kme: return 2;
		case R.id.kmf: return 1;
		case R.id.kmg: return 3;
		default: return 0;
		}
	}
	/**
	 * Unknown modes return -1, and RadioGroup.check(-1) clears the selection.
	 */
	private int modeToRadioId(int mode) {
		int radioId = -1;
		switch (mode) {
        case 1:
            radioId = R.id.kmf;
            break;
        case 2:
            radioId = R.id.kme;
            break;
        case 3:
            radioId = R.id.kmg;
            break;
        case 4:
            radioId = R.id.dzi;
            break;
		}
		return radioId;
	}
	private int switchIdToMode(int id) {
		switch (id) {
		case R.id.km0: return 1; // 闪光灯
		case R.id.km1: return 2; // 打击灯
		default: return 0;
		}
	}
	/**
	 * The default label falls through to case 0, so any unknown mode returns -1.
	 */
	final int modeToSwitchId(int mode) {
		switch (mode) {
		default: 
		case 0: return -1;
		case 1: return R.id.km0; // 闪光灯
		case 2: return R.id.km1; // 打击灯
		}
	}

	/**
	 * 当切换音效或百变音效时，同步到播放过程中
	 */
	final void notifyPlayerState() {
		// Reads the switches, not the service. DJ takes precedence over EQ, and with both off the
		// current speed is reposted as a SpeedChangeEvent.
		boolean isEqChecked = eqSwitch.isChecked();
		boolean isDjChecked = djSwitch.isChecked();
		if (isDjChecked) {
			callback.updateEffectState("");
		} else if (isEqChecked) {
			callback.updateEffectState("");
		} else {
			EventBus.getDefault().post(new SpeedChangeEvent(SpeedHelper.getInstance().getSpeed()));
		}
	}

	/**
	 * Only Bluetooth restores the picker color and auto-color activation from stored state and
	 * shows the color area. The cover layout is always recomputed in soft mode because the target
	 * height depends on the Bluetooth state.
	 */
	private void updateEffectsUi(boolean bluetooth) {
		effectIcon.setImageResource(bluetooth ? com.zaltatro.common.R.drawable.svg_viper_bluetooth_flashlight
				: com.zaltatro.common.R.drawable.svg_viper_icon_flashlight);
		titleView.setText(bluetooth ? "" : "");
		subtitleView.setText(bluetooth ? "" : "");
		if (bluetooth) {
			boolean activated = PlayerConfig.getInstance().isLightAutoColor();
			colorPicker.setColor(PlaybackServiceUtil.getLightColor());
			panelContent.setActivated(activated);
			activeBadge.setVisibility(activated ? View.VISIBLE : View.GONE);
			colorPicker.setEnabled(!activated);
		}
		colorArea.setVisibility(bluetooth ? View.VISIBLE : View.GONE);
		updateCoverLayout(true); // 重新计算封面大小
	}

	/**
	 * Pushes the service state into the switches first; their listeners return early because the
	 * values match. Radio selections, visibility and the player notification follow.
	 */
	private void refreshState() {
		boolean isEqChecked = PlaybackServiceUtil.isEqEnabled();
		eqSwitch.setChecked(isEqChecked);
		boolean isDjChecked = PlaybackServiceUtil.isDjEffectEnabled();
		djSwitch.setChecked(isDjChecked);
		
		int id = isEqChecked ? modeToRadioId(PlaybackServiceUtil.getEqMode()) : -1;
        eqModeGroup.check(id);
		int eid = isDjChecked ? modeToSwitchId(PlaybackServiceUtil.getDjEffectMode()) : -1;
		effectModeGroup.check(eid);

		boolean isBluetooth = PlaybackServiceUtil.isBluetoothDevice();
		boolean supportsAnimation = com.zaltatro.android.app.eq.EqSupportChecker
				.isSupported(host.getContext()) && Build.VERSION.SDK_INT >= 21;
		updateEffectsUi(PlaybackServiceUtil.isBluetoothDevice());
		// Uses the same visibility rule as inflatePanel, recomputed here because the Bluetooth
		// state may have changed since inflation.
		headerView.setVisibility(isBluetooth || supportsAnimation ? View.VISIBLE : View.GONE);
		effectModeGroup.setVisibility(isBluetooth || supportsAnimation ? View.VISIBLE : View.GONE);
		notifyPlayerState();
	}

	/*更新速度文案*/
	public void updateSpeedText(int[] speed) {
		// Called before inflation through syncSpeedProgress; it does nothing until the label
		// exists.
		if (speedLabel == null) {
			return;
		}
        String text = SpeedHelper.formatSpeed(speed);
        if (TextUtils.isEmpty(text)) {
            speedLabel.setText("");
        } else {
            speedLabel.setText(text + "");
        }
	}

    /*同步播放速度*/
	public void syncSpeedProgress() {
		// Before the panel is inflated there is no seek bar, so speed events are ignored.
		if (speedSeekBar == null) {
			return;
		}
        int[] speed = SpeedHelper.getInstance().getSpeed();
        speedSeekBar.setProgress(SpeedHelper.speedToProgress(speed));
        updateSpeedText(speed);
		return;
	}

	/**
	 * Registered only on panelView, so a tap outside panelRoot closes the panel.
	 */
	@Override
	public void onClick(View v) {
		try {
			com.zaltatro.common.datacollect.DataCollector
					.getClickTracker()
					.trackClick(v);
		} catch (Throwable e) {
		}
		onClickView(v);
	}

	public void onClickView(View v) {
		hide();
	}

	public void hide() {
		// The cleanup runs in the animation callback: sliding and gestures come back and the view
		// is hidden only once the animation ends or is cancelled.
		animateHide(panelRoot, new SimpleResultCallback<Void, Void>() {
			@Override public void onResult(Void v) {
				if (panelView != null) {
					host.getDelegate().setSlidingEnabled(host, true);
					panelView.setVisibility(View.GONE);

					if (host != null && host instanceof PlayerFragment) {
						host.removeIgnoredView(panelView);
						((PlayerFragment) host).setGestureEnabled(true);
					}
				}
			}
		});
		// The close statistics carry the DJ and EQ mode names, or an empty string for effects that
		// are off. They are reported right away, before the animation ends.
		String dj = PlaybackServiceUtil.isDjEffectEnabled()
				? com.zaltatro.android.app.eq.EqManager.getDjModeName(PlaybackServiceUtil.getDjEffectMode())
				: "";
		String eq = PlaybackServiceUtil.isEqEnabled()
				? com.zaltatro.android.app.eq.EqManager.getEqModeName(PlaybackServiceUtil.getEqMode())
				: "";
		StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.android.app.eq.EqTraceIds.EFFECT_PANEL_CLOSE)
				.setSvar1(dj)
				.setSvar2(eq));
		if (PlaybackServiceUtil.isBluetoothDevice()) {
			StatisticsReporter.report(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.android.app.eq.EqTraceIds.BLUETOOTH_EFFECT_PANEL_CLOSE)
					.setSvar1(dj));
		}
		// Reposting the speed and a visible event signals the other player parts that the panel is
		// closing.
		EventBus.getDefault().post(new SpeedChangeEvent(SpeedHelper.getInstance().getSpeed()));
		EventBus.getDefault().post(
				new PanelVisibleEvent(true));
	}

	/**
	 * Keeps the seek bar and label in step with speed changes made elsewhere.
	 */
	public void onEventMainThread(SpeedChangeEvent event) {
		syncSpeedProgress();
	}


	public void onEventMainThread(EqSelectEvent event) {
		// The storage permission is checked before either cancel or enable is handled.
		if (!PermissionHandler.hasStoragePermission(host.getContext())) {
			host.showToast("");
			return;
		}
		if (event.isCancel) {
			// With no panel there are no switches to clear, so only the effect state is reset
			// through the callback.
			if (panelView == null) { // 取消音效，但音效总开关还未打开过
				callback.updateEffectState("");
				return;
			}
            // Clearing the switches fires their listeners, which disable each effect in the
            // service and notify the player.
            if (djSwitch.isChecked()) {
                djSwitch.setChecked(false);
            }
            if (eqSwitch.isChecked()) {
                eqSwitch.setChecked(false);
            }
		} else { // 开启音效
			final KGMusicWrapper curWrapper = PlaybackServiceUtil
					.getCurKGMusicWrapper();
			if (curWrapper == null) {
				ToastUtils.show(KGApplication.getContext(), R.string.clo);
				return;
			}
			PolicyEntity policy = PlaybackServiceUtil.getAudioPolicy(
					curWrapper.getHash(), curWrapper.getMixId(),
					curWrapper.getAlbumAudioId(), curWrapper.getSourceType());
			// A known restricted policy rejects the request. The toast text depends on the event's
			// source.
			if (policy != null && policy.isRestricted()) {
				if ("".equals(event.from)) {
					ToastUtils.show(KGApplication.getContext(),
							"当前歌曲暂不支持一键DJ闪灯");
				} else {
					ToastUtils.show(KGApplication.getContext(),
							"当前歌曲暂不支持效果操作");
				}
				return;
			}
			// Opens the panel if it is hidden. show can return early without inflating, and that
			// case is caught just below.
			if (panelView == null || panelView.getVisibility() != View.VISIBLE) {
				show(event.from);
			} else if (PlaybackServiceUtil.isBluetoothDevice()) {
				updateEffectsUi(true);
			}
			if (panelView == null) { // show() 未打开面板（如酷群模式），没有可设置的开关
				return;
			}
			// A mode of 0 requests no change. A different mode is selected through the radio
			// group, whose listener writes it and turns the switch on; the same mode only needs
			// the switch turned on.
			if (event.eqMode != 0) {
				if (event.eqMode != PlaybackServiceUtil.getEqMode()) {
					int radioId = modeToRadioId(event.eqMode);
					eqModeGroup.check(radioId);
				} else {
					eqSwitch.setChecked(true);
				}
			}
			if (event.djMode != 0) {
				if (event.djMode != PlaybackServiceUtil.getDjEffectMode()) {
					int modeId = modeToSwitchId(event.djMode);
					effectModeGroup.check(modeId);
				} else {
					djSwitch.setChecked(true);
				}
			}
			// With no cached policy, the request is applied first and checked asynchronously. The
			// answer is ignored if the song changed meanwhile; a restricted answer disables
			// effects, hides the panel and clears both switches.
			if (policy == null) {
				PlaybackServiceUtil.queryAudioPolicy(curWrapper.getHash(),
						curWrapper.getMixId(), curWrapper.getAlbumAudioId(),
						curWrapper.getSourceType(), new PolicyCallback.PolicyListener() {
							@Override public void onPolicyResult(final PolicyEntity policy) {
								host.runOnUIThread(new Runnable() {
									@Override public void run() {
										KGMusicWrapper newWrapper = PlaybackServiceUtil
												.getCurKGMusicWrapper();
										if (newWrapper == null || !newWrapper.isSameSong(curWrapper)) {
											return;
										}
										if (policy != null && policy.isRestricted()) {
											callback.setEffectEnabled(false);
											if (""
													.equals(event.from)) {
												ToastUtils.show(KGApplication.getContext(),
														"当前歌曲暂不支持一键DJ闪灯");
											} else {
												ToastUtils.show(
														KGApplication.getContext(),
														"当前歌曲暂不支持效果操作");
											}
											EventBus.getDefault().post(new PanelHideEvent());
											callback.updateEffectState("");
											if (djSwitch.isChecked()) {
												djSwitch.setChecked(false);
											}
											if (eqSwitch.isChecked()) {
												eqSwitch.setChecked(false);
											}
										}
									}
								});
							}
						});
			}
		}
	}
	
	public void onEventMainThread(PanelHideEvent event) {
		// Hides only a panel that exists and is currently visible.
		if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
			hide();
		}
	}
	
	public void onEventMainThread(EqStateEvent event) {
		// The switches exist only after inflation, so state events before the first show are
		// ignored.
		if (eqSwitch != null && djSwitch != null) {
			refreshState();
		}
	}

	/*显示 播放器 音效面板*/
	public void show(String from) {

		KGMusicWrapper wrapper = PlaybackServiceUtil
				.getCurKGMusicWrapper();
		// The guards run in order: current song, DLNA effect support, then kuqun mode. Each
		// returns before any event is posted or view is touched.
		if (wrapper == null) {
			ToastUtils.show(KGApplication.getContext(), R.string.clo);
			return;
		}

		if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
			if (!PlaybackServiceUtil.isDlnaEffectSupported()) {
				com.zaltatro.fanxing.core.common.toast.FxToastUtils
						.show(host.getActivity(), "", 17);
				return;
			}
		}
		if (PlaybackServiceUtil.isKuqunMode() || PlaybackServiceUtil.isKuqunPlaying()) {
			return;
		}
		EventBus.getDefault().post(new com.zaltatro.android.app.player.recommend.RecommendEvent(261));
		EventBus.getDefault().post(
				new PanelShowEvent(true));
		// The first show inflates the panel; later shows on Bluetooth only refresh the effect UI.
		if (panelView == null) {
			inflatePanel();
		}
		else if (PlaybackServiceUtil.isBluetoothDevice()) {
			// Update colors
            updateEffectsUi(true);
		}
		if (host != null && host instanceof PlayerFragment) {
			
			syncSpeedProgress();
			((PlayerFragment) host).setGestureEnabled(false);
		}
		// Sliding stays disabled while the panel is open and is re-enabled in hide's animation
		// callback.
		host.getDelegate().setSlidingEnabled(host, false);

		// The panel must be visible before animateShow, which also makes panelRoot visible and
		// measures the speed entry view.
		panelView.setVisibility(View.VISIBLE);

		if (host != null && host instanceof PlayerFragment) {
			host.addIgnoredView(panelView);
		}
		StatisticsReporter.report(new StatEvent(
				KGApplication.getContext(),
				com.zaltatro.framework.statistics.easytrace.EasyTraceIds.EFFECT_PANEL_SHOW).setSvar1(from));
		animateShow(panelRoot);
		EventBus.getDefault().post(new PanelVisibleEvent(false));

		// Created once and kept for later shows. A message with what equal to 1 hides the panel.
		if (hideHandler == null) {
			hideHandler = new MainThreadHandler(new Handler.Callback() {
				public boolean handleMessage(Message msg) {
					if (msg.what == 1) {
						hide();
					}
					return false;
				}
			});
		}
	}

	@Override
	protected String getLogTag() {
		return getClass().getSimpleName();
	}

	/**
	 * Plays the show animation in reverse, using the bounds from the last updateCoverLayout call.
	 * revealFinished is reset so that a late cover load does not reveal the cover. The callback
	 * runs on both end and cancel, so cleanup happens either way.
	 */
	public void animateHide(final View target, final ResultCallback callback) {
		revealFinished = false;
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(target, View.X, targetBounds.left, currentBounds.left))
				.with(ObjectAnimator.ofFloat(target, View.Y, targetBounds.top, currentBounds.top))
				.with(ObjectAnimator.ofFloat(target, View.SCALE_X, 1, scaleRatio))
				.with(ObjectAnimator.ofFloat(target, View.SCALE_Y, 1, scaleRatio));
		set.setDuration(200);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {
			@Override public void onAnimationEnd(Animator animation) {
				callback.onResult(null);
			}

			@Override public void onAnimationCancel(Animator animation) {
				callback.onResult(null);
			}
		});
		set.start();
	}

	/**
	 * currentBounds is the speed entry rect adjusted to the target's aspect ratio; targetBounds is
	 * where panelRoot finishes. Both are filled by updateCoverLayout and read by both animations.
	 */
	private Rect currentBounds = new Rect(), targetBounds = new Rect();
	/**
	 * Soft mode always recomputes; non-soft mode returns early when the entry's top equals
	 * lastTop.
	 */
	private void updateCoverLayout(boolean soft) {
		callback.getPlayerControlView().getSpeedEntryView().getGlobalVisibleRect(currentBounds);
		if (!soft && currentBounds.top == lastTop) return;
		lastTop = currentBounds.top;
		int deviceWidth = DisplayUtils
				.getScreenWidth(com.zaltatro.common.app.KGCommonApplication.getContext());
		// The target is the screen width minus 29dp on each side. Its height depends on Bluetooth
		// state or effect support, plus 55dp when the cover is visible.
		int coverWidth = deviceWidth - DisplayUtils.dp2px(29.0F) * 2;
		int coverHeight =
				(PlaybackServiceUtil.isBluetoothDevice() ? DisplayUtils.dp2px(365.0F)
				: supportsAnimation ? DisplayUtils.dp2px(295.0F)
				: DisplayUtils.dp2px(196.0F))
						+ (coverImage.getVisibility() == View.VISIBLE ? DisplayUtils.dp2px(55.0F) : 0);
		int coverX = (deviceWidth - coverWidth) / 2;
		// The target is horizontally centered and its bottom edge sits on the entry view's top.
		targetBounds.set(coverX, currentBounds.top - coverHeight, coverX + coverWidth, currentBounds.top);
		// Matches aspect ratios. For example, a 1000x800 target and a 200x100 entry take the else
		// branch: scaleRatio = 0.2 and deltaY = (160 - 100) / 2 = 30, so the entry rect grows to
		// 200x160, centered on the entry.
		if ((float) targetBounds.width() / targetBounds.height() > (float) currentBounds.width() / currentBounds.height()) {
			scaleRatio = (float) currentBounds.height() / targetBounds.height();
			float deltaX = (scaleRatio * targetBounds.width() - currentBounds.width()) / 2;
			currentBounds.left -= deltaX;
			currentBounds.right += deltaX;
		} else {
			scaleRatio = (float) currentBounds.width() / targetBounds.width();
			float deltaY = (scaleRatio * targetBounds.height() - currentBounds.height()) / 2;
			currentBounds.top -= deltaY;
			currentBounds.bottom += deltaY;
		}
	}

	/**
	 * Scale at which the target's size matches the adjusted entry rect. Show animates from it up
	 * to 1, and hide animates back down to it.
	 */
	private float scaleRatio;
	public void animateShow(final View target) {
		// Non-soft mode, so the geometry is recomputed only if the entry view has moved since the
		// last call.
		updateCoverLayout(false);

		target.setVisibility(View.VISIBLE);
		// A top-left pivot makes scaling grow from the same corner that View.X and View.Y
		// position, so both move consistently.
		target.setPivotX(0);
		target.setPivotY(0);
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(target, View.X, currentBounds.left, targetBounds.left))
				.with(ObjectAnimator.ofFloat(target, View.Y, currentBounds.top, targetBounds.top))
				.with(ObjectAnimator.ofFloat(target, View.SCALE_X, scaleRatio, 1))
				.with(ObjectAnimator.ofFloat(target, View.SCALE_Y, scaleRatio, 1));
		set.setDuration(200);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new Animator.AnimatorListener() {
			@Override public void onAnimationStart(Animator animation) {}
			@Override public void onAnimationEnd(Animator animation) {
				// Whichever finishes later, the reveal or the image load, shows the cover.
				revealFinished = true;
				showCover();
			}
			@Override public void onAnimationCancel(Animator animation) {}
			@Override public void onAnimationRepeat(Animator animation) {}
		});
		set.start();
	}

	public void refreshPolicy() {
		// Checks the policy only while the panel is visible and a song is playing.
		if (panelView == null || panelView.getVisibility() != View.VISIBLE) {
			return;
		}
		final KGMusicWrapper wrapper = PlaybackServiceUtil
				.getCurKGMusicWrapper();
		if (wrapper == null) {
			return;
		}
		PlaybackServiceUtil.queryAudioPolicy(wrapper.getHash(),
				wrapper.getMixId(), wrapper.getAlbumAudioId(),
				wrapper.getSourceType(), new PolicyCallback.PolicyListener() {
					@Override public void onPolicyResult(final PolicyEntity policy) {
						host.runOnUIThread(new Runnable() {
							@Override public void run() {
								KGMusicWrapper newWrapper = PlaybackServiceUtil
										.getCurKGMusicWrapper();
								// A result that arrives after the song has changed is dropped.
								if (newWrapper == null || !newWrapper.isSameSong(wrapper)) {
									return;
								}
								// A restricted answer disables effects through the callback, shows
								// a toast and posts PanelHideEvent. The switches are left as they
								// are here.
								if (policy != null && policy.isRestricted()) {
									callback.setEffectEnabled(false);
									ToastUtils.show(
											KGApplication.getContext(),
											"当前歌曲暂不支持效果操作");
									EventBus.getDefault().post(new PanelHideEvent());
								}
							}
						});
					}
				});
	}
}
