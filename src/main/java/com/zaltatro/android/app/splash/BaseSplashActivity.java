/*
 * Drives a splash screen that picks one splash entry, shows it either as an ad or as the default
 * splash, and then hands off to the main screen through the subclass's goToMain. pickSplashTask
 * fills cachedSplash; selectSplash then chooses a still-valid pending entry, the cached one or a
 * default, and prepareSplash sets up the view and drawer before bindSplash creates the controller
 * and calls startSplash. Once the splash is faced, the code either leaves at once or posts message
 * 0 on SplashHandler after the display time. Skip, click, play finish, play error and that message
 * each end in goToMain. Lifecycle callbacks forward to the controller, a stopped state holds the
 * hand-off until onRestart, and onResume continues after a permission request.
 */
package com.zaltatro.android.app.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.boot.SplashCard;
import com.zaltatro.android.app.boot.SplashDrawer;
import com.zaltatro.android.advertise.AdvertiseManager;
import com.zaltatro.android.app.boot.view.SplashViewHost;
import com.zaltatro.android.app.boot.controller.DefaultSplashController;
import com.zaltatro.android.app.boot.controller.SplashController;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.PerfMonitor;
import com.zaltatro.android.splash.SplashRepository;
import com.zaltatro.android.splash.SplashTracker;
import com.zaltatro.android.splash.data.model.SplashAdInfo;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.app.StartupTracer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.core.support.PlayerSupport;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.utils.SkinNotifier;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.statusbar.StatusBarUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import net.wequick.small.p;

public abstract class BaseSplashActivity extends Activity {
	protected CommentControllerImpl splashLoader;
	protected SplashCard splashCard;
	protected SplashAdInfo splashData;
	protected SplashHandler splashHandler;
	protected SplashAudioPlayer splashTimer;
	protected int startState = -1;
	protected int enterAnim = R.anim.p;
	protected int exitAnim = R.anim.r;
	protected SplashAdInfo pendingSplash = null;
	protected SplashAdInfo cachedSplash = null;

	protected final Object lock = new Object();
	protected volatile boolean decodeDone = false;
	protected volatile boolean pendingAction = false;
	protected boolean splashFaced = false;
	protected boolean skipCreate = false;
	protected boolean hasAds = false;
	protected boolean splashClicked = false; // 是否因点击splash而离开闪屏页

	protected StartupTracer bootTimer = new StartupTracer(101);
	protected final long splashTimeout = 10L;
	protected final String className;
	protected boolean stopped = false;
	protected boolean pendingRestart = false;

	protected SplashController splashController = null;

	/**
	 * Returns an empty Intent instead of null, so callers can read extras without a null check.
	 */
	@Override
	public Intent getIntent() {
		Intent intent = super.getIntent();
		return intent == null ? new Intent() : intent;
	}

	/**
	 * The boot tracer and splash start time are stamped at construction, so later marks also
	 * measure the time before onCreate.
	 */
	public BaseSplashActivity() {
		Log.d("tom_boot", "BaseSplashActivity trace start: ");
		bootTimer.start();
		SplashTimeStats.splashStartTime = SystemClock.elapsedRealtime();
		className = getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ann_permission", "splash onResume");
		if (KGLog.DEBUG)
			KGLog.trace("baseSplashActivity", "onCreate");
		bootTimer.mark("onCreate() start");
		attachMonitor.start();
		StatusBarUtil.setup(getWindow());

		super.onCreate(savedInstanceState);

		// When a subclass skips creation, nothing else is set up, and onDestroy uses skipCreate to
		// skip releasing the drawer and controller.
		if (shouldSkipCreate()) {
			skipCreate = true;
			return;
		}

		preCreate2();
		bootTimer.mark("preCreate() end");
		// The handler must exist before onSplashFaced or a skip or click posts or removes message
		// 0 on it.
		splashHandler = new SplashHandler();

		bootTimer.mark("handleOnCreate() end");
		bootTimer.mark("onCreate() end");
		if (PrivacyUtil.hasAgreed()) {
			p.a().e();
		}
		PlayerViewUtils.preload(this);
	}

	/**
	 * 根据闪屏数据初始化闪屏视图，并绑定闪屏控制器
	 */
	protected void prepareSplash() {
		getSplashView().setSplash(splashData);

		// Ads need both the global permission flag and a usable entry; otherwise the default
		// splash is drawn even when splashData is set.
		hasAds = KGCommonApplication.hasBasicPermission() && hasSplashAd();
		if (hasAds) {
			getSplashView().setShowAd(true);
			splashCard.getDrawer().showSplash(splashData);
			preloadAds();
			SplashRepository.markShown();
		} else {
			getSplashView().setShowAd(false);
			splashCard.getDrawer().showDefaultSplash();
		}
		bindSplash(splashData, hasAds);
	}

	private void preloadAds() {
		// Preload failures are logged and swallowed, so they cannot stop the splash.
		try {
			if (PlayerSupport.isSupported()) {
				AdvertiseManager.getInstance().preload();
			}
		} catch (Throwable th) {
			KGLog.e(th);
		}
	}

	protected boolean isAdSplash() {
		// hasSplashAd runs first and also rules out a null splashData before getType is read.
		return hasSplashAd() && splashData.getType() == 3;
	}

	/**
	 * An entry counts only if it is non-null, valid and carries at least one of image, video or
	 * animation content.
	 */
	protected boolean hasSplashAd() {
		return splashData != null && splashData.isValid()
				&& (splashData.content.image != null || splashData.content.video != null || splashData.content.animation != null);
	}

	private void bindSplash(SplashAdInfo data, boolean hasAds) {
		// The controller is bound before startSplash, and from then on the lifecycle callbacks
		// forward to it.
		splashController = new DefaultSplashController();
		splashController.bind(data);
		// The clicked flag is cleared for each new splash; the tracker receives the entry only on
		// the ad path.
		SplashTracker.getInstance().setClicked(false);
		if (hasAds)
			SplashTracker.getInstance().setSplash(data);
		startSplash(hasAds);
	}

	@Override
	protected void onRestart() {
		Log.d("ann_permission", "splash onResume");
		super.onRestart();
		stopped = false;
		// A hand-off held back while stopped (see shouldDeferSplash) runs here once the activity
		// is visible again.
		if (pendingRestart) {
			pendingRestart = false;
			goToMain();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("ann_permission", "splash onResume");
		// permissionRequested is armed by the first callback in requestBasicPermission; it is
		// checked once and cleared, so later resumes go to the controller instead.
		if (permissionRequested) {
			permissionRequested = false;
			if (PermissionHandler.hasBasicPermission(this)) {
				// Permission granted outside the app's own dialog updates the global flag and
				// reloads the skin before leaving.
				if (!KGCommonApplication.hasBasicPermission()) {
					SkinNotifier.record("权限申请完毕，有可能是用户去权限管理手动打开的", "启动初始化", false);
					KGCommonApplication.setHasBasicPermission(true);
					reloadSkin();
				}
				goToMain();
			} else {
				PermissionHandler.showBasicDeniedDialog(this,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								reloadSkin();
								KGCommonApplication.setHasBasicPermission(true);
								onPermissionGranted();
							}
						});
			}
		} else if (splashController != null) {
			splashController.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (KGLog.DEBUG)
			KGLog.d("ray-", "SplashActivity.onPause, isFinishing = "
					+ isFinishing());

		// Boot timers pause only when the pause is not the activity finishing, so time away from
		// the screen is not counted.
		if (!isFinishing()) {
			bootTimer.pause();
			KGApplication.getBootTimeMonitor().pause();
		}
		pauseSplashDelay();
		if (splashController != null) {
			splashController.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (skipCreate)
			return;

		if (splashCard != null && splashCard.getDrawer() != null) {
			splashCard.getDrawer().release();
		}

		if (splashController != null) {
			splashController.onDestroy();
		}
	}

	private void pauseSplashDelay() {
		// When the audio player holds a clip, it is told to stop 500 ms later.
		if (splashTimer != null && splashTimer.getHasClip())
			splashTimer.scheduleStop(500L);
	}

	protected void reloadSkin() {
		SkinNotifier.record("权限申请完毕，需要重新执行一遍换肤流程", "启动初始化", false);
		SkinManager.getInstance().reload(2);
	}

	protected boolean isSplashDrawn() {
		return splashDrawn;
	}

	protected boolean splashDrawn = false;
	private boolean splashEnded = false;
	private boolean firstDrawed = true;

	/**
	 * Runs at most once, because splashEnded latches after the first pass. A repeated onFaced
	 * callback therefore cannot call goToMain twice or post a second timeout. Without ads it
	 * leaves at once; with ads it replaces any pending message 0 with one delayed by getAdDelay.
	 */
	protected void onSplashFaced() {
		if (!firstDrawed) {
			if (KGLog.DEBUG)
				KGLog.e("kim", "onSplashFaced return because havenot FirstDrawed");
			return;
		}

		if (splashEnded)
			return;

		splashEnded = true;

		Log.d("tom_boot", "splash_end: ");
		bootTimer.mark("splash_faced");

		splashFaced = true;

		if (!hasAds) {
			goToMain();
		} else {
			splashHandler.removeMessages(0);
			splashHandler.sendEmptyMessageDelayed(0, getAdDelay());
		}

		SplashTimeStats.hasAds = this.hasAds;
		SplashTimeStats.splashFacedTime = SystemClock.elapsedRealtime();
	}

	/**
	 * 获取启动页（闪屏页或广告页）展示时间，单位：ms
	 */
	private long getAdDelay() {
		// A custom duration is converted to ms, so a duration of 5 gives 5 * 1000 = 5000 ms;
		// otherwise the configured show time is used, with 3000 ms passed in.
		if (splashData.hasCustomDuration()) {
			return splashData.getDuration() * 1000;
		}
		long b = SplashConfig.getInstance().getShowTime(3000L);
		if (KGLog.DEBUG)
			KGLog.d("ray-", "ads delay time = " + b);
		return b;
	}

	/**
	 * decodeDone is volatile and set in finally, so anything polling it sees completion even when
	 * pickSplash throws; cachedSplash then stays null and selectSplash uses the default entry.
	 */
	protected Runnable pickSplashTask = new Runnable() {
		public void run() {
			try {
				PerfMonitor pm = new PerfMonitor(className
						+ ".pickLocalSplash");
				pm.start();
				cachedSplash = SplashRepository.pickSplash(isSplashEnabled() ? 1 : 0);
				pm.end("pickDecodeSplash");
			} finally {
				decodeDone = true;
			}
		}
	};
	protected PerfMonitor attachMonitor = new PerfMonitor("attatchMonitor");

	/**
	 * Screen-type detection that throws falls back to compact mode. The card's drawer gets the
	 * face, play and click listeners, and the card is kept in splashCard for prepareSplash and
	 * onDestroy.
	 */
	protected void showSplashCard(boolean isChl) {
		try {
			getSplashView().layoutMode = -2;

			if (DisplayUtils.getScreenType(getApplicationContext()) == 0
					|| DisplayUtils.isLargeScreen(getApplicationContext())) {
				getSplashView().compactMode = true;
			}
		} catch (Exception e) {
			getSplashView().compactMode = true;
		}
		SplashCard card = new SplashCard(this, isChl, false);
		setContentView(card);
		card.getDrawer().setFaceListener(faceListener);
		card.getDrawer().setPlayListener(drawerListener);
		card.getDrawer().setClickListener(skipListener);
		splashCard = card;
	}

	private SplashDrawer.SplashDrawerListener drawerListener = new SplashDrawer.SplashDrawerListener() {

		@Override
		public void onPlayFinish() {
			KGLog.d("unicorn", "onPlayFinish");

			// With a custom duration, the delayed message 0 decides when to leave, so the end of
			// playback is ignored.
			if (splashData.hasCustomDuration())
				return;

			// The hand-off is posted to the UI thread because this listener's caller thread is not
			// fixed here.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					goToMain();
				}
			});

		}

		@Override
		public void onPlayError() {
			KGLog.d("unicorn", "onPlayError");
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					getSplashView().reportError(101);
					goToMain();
				}
			});
		}

	};

	protected abstract void goToMain();

	protected abstract void onSplashEnd();

	private SplashCard.SplashClickListener skipListener = new SplashCard.SplashClickListener() {
		// Per-listener latches make repeated taps report and navigate only once.
		boolean skipped = false;
		boolean clicked = false;

		@Override
		public void onSkipClick() {
			if (KGLog.DEBUG)
				KGLog.d("ray-boot", "onSkipClick");
			// Taps before the splash is faced are ignored.
			if (!splashFaced)
				return;

			if (!skipped) {
				skipped = true;
				getSplashView().reportSkip();
				finishSplash();
			}
		}

		@Override
		public boolean onSplashClick() {
			if (KGLog.DEBUG)
				KGLog.d("ray-boot", "onSplashClick");
			if (!splashFaced) {
				return false;
			}

			// Returns false when the tap is not handled: before facing, when the entry has no jump
			// target, or on a repeat click.
			if (!isSplashClickable()) {
				return false;
			}

			if (!clicked) {
				clicked = true;
				splashClicked = true;
				SplashTracker.getInstance().setClicked(true);
				getSplashView().reportClick();
				finishSplash();
				return true;
			}
			return false;
		}

		// An empty jump URL or the literal ShowOnly marks an entry that cannot be clicked through.
		private boolean isSplashClickable() {
			return !TextUtils.isEmpty(splashData.getJumpUrl())
					&& !splashData.getJumpUrl().equals("ShowOnly");
		}

		private void finishSplash() {
			// Removing message 0 first stops the delayed timeout from calling goToMain again after
			// a skip or click.
			splashHandler.removeMessages(0);
			goToMain();
		}
	};

	/**
	 * A pending entry wins if it is set and not expired; otherwise cachedSplash is used, or a
	 * default when it is null. Both sources are then cleared, so a later call cannot reuse them.
	 */
	protected void selectSplash() {
		if (pendingSplash != null && !pendingSplash.isExpired()) {
			splashData = pendingSplash;
			getSplashView().setUsePending(true);
		} else {
			splashData = cachedSplash == null ? SplashAdInfo.createDefault()
					: cachedSplash;
		}
		cachedSplash = null;
		pendingSplash = null;
	}

	protected boolean shouldSkipCreate() {
		return false;
	}

	protected void preCreate2() {
	}

	/**
	 * Returns true while the hand-off must wait: when finishing, when stopped (which also arms
	 * pendingRestart for onRestart), or while the privacy prompt is needed. Missing permission
	 * only logs and does not defer.
	 */
	protected boolean shouldDeferSplash() {
		if (isFinishing())
			return true;

		if (stopped) {
			pendingRestart = true;
			return true;
		}

		if (!PermissionHandler.hasBasicPermission(this)) {
			Log.d("ann_permission", "no permission go to media activity");
		}

		if (PrivacyUtil.needShowPrivacy()) {
			return true;
		}
		return false;
	}

	private SplashCard.SplashFaceListener faceListener = new SplashCard.SplashFaceListener() {
		@Override
		public void onFaced() {
			// onSplashFaced is reached from here only when isSplashDrawn is true.
			firstDrawed = true;
			if (isSplashDrawn()) {
				onSplashFaced();
			}
		}
	};
	private boolean permissionRequested = false;

	/**
	 * Only message 0 is handled; it is the ad timeout posted by onSplashFaced.
	 */
	protected class SplashHandler extends MainThreadHandler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				goToMain();
			}
		}

	}

	protected abstract SplashViewHost getSplashView();

	protected abstract void startSplash(boolean withSplashAd);

	/**
	 * Selects the argument pickSplashTask passes to pickSplash: true gives 1, false gives 0.
	 */
	public boolean isSplashEnabled() {
		return false;
	}

	protected abstract void onPermissionGranted();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys flag the view host and still reach the default handling; back is consumed,
		// so it cannot leave the splash.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				getSplashView().volumeKeyPressed = true;
				if (KGLog.DEBUG)
					Log.e("kim", "KEYCODE_VOLUME_UP");
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				getSplashView().volumeKeyPressed = true;
				if (KGLog.DEBUG)
					KGLog.d("kim", "KEYCODE_VOLUME_DOWN");
				break;
			case KeyEvent.KEYCODE_VOLUME_MUTE:
				Log.e("kim", "KEYCODE_VOLUME_MUTE");
				break;
			case KeyEvent.KEYCODE_BACK:
				// 闪屏页屏蔽返回键
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The dialog's click listener runs action directly, while the first runnable arms the onResume
	 * re-check for a return from the permission flow.
	 */
	protected void requestBasicPermission(final Runnable action) {
		PermissionHandler
				.showBasicAcquireDialog(this, new Runnable() {
							@Override
							public void run() {
								permissionRequested = true;
							}
						},
						action,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								action.run();
							}
						});
	}

}
