/*
 * Drives a floating task widget: a ring that fills while music or video plays, a looping red-pack
 * animation over it, and a coin burst with "+n" when a cycle completes. startProgress posts
 * progressTicker, which adds one to the count every 100 ms and redraws ETaskRoundProgress until
 * the cycle ends. pauseProgress keeps the count, while stopProgress zeroes it here and in
 * ETaskManager. On completion showCoinAnimation swaps the red pack for the coin, and coinHideTask
 * swaps them back a second later and may restart the task view's progress. A logged-out user who
 * completes a cycle is held in the noLoginAndDone state, with the login hint shown, until
 * restoreLoginState; init must run before the other methods, since they use the child views it
 * builds.
 */
package com.zaltatro.android.child.task.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.KtvCallback;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.app.video.player.VideoPlayerHolder;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.task.CFloatingView;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.fanxing.allinone.base.animationrender.core.PlayerFactory;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationPlayer;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.SvgaError;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.SvgaListener;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.SvgaParams;
import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.TaskController;

import java.io.File;
import java.io.IOException;

public class ETaskGlobalView extends CFloatingView {

	/**
	 * Built once by init; most methods here dereference it, so init must run before them.
	 */
	private ETaskRoundProgress progressCircle;
	/**
	 * Cleared by setProgressEnabled(false), for example when logged out or offline; while false,
	 * setProgress and startProgress do nothing.
	 */
	private boolean progressEnabled = true;
	private boolean hasStarted = false;

	private TextView goldCountText;
	private FrameLayout coinLayout;
	private FrameLayout redPackLayout;
	private TextView loginHintView;
	private ProgressListener progressListener;
	/**
	 * Retry budget for SVGA load errors, shared by both animations; nothing in this class resets
	 * it, so at most three reloads happen over the view's life.
	 */
	private int errorCount = 0;
	private AnimationPlayer redPackPlayer;
	private AnimationPlayer coinPlayer;
	private PlayerFactory playerFactory;
	private SvgaParams svgaParams;
	private SvgaListener svgaCallback;
	/**
	 * Only appears in the debug logs of the SVGA callbacks.
	 */
	public String svgaTag;
	private boolean loggedIn;
	public boolean isVip = false;
	/** True while the progress ring ticks (started and not paused or stopped). */
	public boolean isTaskActive = false;
	/** Set while the short video player page is in front. */
	public boolean videoPageShowing = false;
	/** Set while the app is in kids mode: progress then counts as a ratio. */
	public boolean childMode = false;
	/**
	 * onProgress gets the tick count, which is 0 after a full cycle; onStateChanged gets true only
	 * when a cycle completed while logged out.
	 */
	public interface ProgressListener {
		void onProgress(float progress);

		void onStateChanged(boolean noLoginAndDone);
	}


	/**
	 * Ticks for a full ring times 100; the ticker ends a cycle after total/100 ticks.
	 */
	public static int vipTotalProgress = 5000;
	public static int normalTotalProgress = 5000;
	/**
	 * Tick count of the current cycle, also settable from outside through setProgress;
	 * pauseProgress keeps it, while stopProgress and a finished cycle zero it.
	 */
	private float progress = 0;
	private boolean paused = false;

	public void setListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * Set when a cycle completes while logged out; it blocks setProgress and startProgress until
	 * restoreLoginState clears it.
	 */
	private boolean noLoginAndDone;

	public ETaskGlobalView(Context context) {
		super(context);
	}

	/** The page that shows this float, for the statistics. */
	public String pageName;
	private boolean isInRight = true;

	/** What the page that shows the float hears of it. */
	public interface Listener {
		void onExpandChanged(boolean show);

		void onProgressChanged(float progress);

		void onVisibleChanged(boolean show);
	}

	private Listener listener;

	/**
	 * Replaces any ProgressListener with one that forwards only onProgress to the new listener, so
	 * a later setListener(ProgressListener) call disconnects the page listener.
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
		setListener(new ProgressListener() {
			@Override
			public void onProgress(float progress) {
				ETaskGlobalView.this.listener.onProgressChanged(progress);
			}

			@Override
			public void onStateChanged(boolean noLoginAndDone) {
			}
		});
	}

	/**
	 * Builds the float: the progress ring with the red pack and the coin over it, the coin count and
	 * the "log in" hint beside it. progressOn lets the ring tick; vip counts on the VIP total.
	 */
	public void init(boolean progressOn, boolean vip) {
		isVip = vip;
		// Children are built only once; a repeated init just reapplies vip, the progress switch
		// and the login state.
		if (progressCircle == null) {
			int size = NetworkUtils.dp2px(56f);
			progressCircle = new ETaskRoundProgress(getContext(), null);
			// Added in this order, so the red pack and then the coin layer draw over the ring.
			addView(progressCircle, new LayoutParams(size, size));
			redPackLayout = new FrameLayout(getContext());
			addView(redPackLayout, new LayoutParams(size, size));
			coinLayout = new FrameLayout(getContext());
			coinLayout.setVisibility(GONE);
			addView(coinLayout, new LayoutParams(size, size));
			goldCountText = new TextView(getContext());
			coinLayout.addView(goldCountText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
			loginHintView = new TextView(getContext());
			loginHintView.setVisibility(GONE);
			addView(loginHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		// Runs after the children exist, since setProgressEnabled and setLoggedIn touch
		// progressCircle and loginHintView.
		setProgressEnabled(progressOn);
		setLoggedIn(EnvironmentHelper.isLoggedIn());
	}

	/** Whether the float sits at the screen's right edge; updateSide then lays it out for that side. */
	public void setIsInRight(boolean inRight) {
		isInRight = inRight;
	}

	/** The login hint stands on the side of the ring that faces the screen's middle. */
	public void updateSide() {
		// Before init the hint does not exist, so this call does nothing.
		if (loginHintView != null) {
			LayoutParams params = (LayoutParams) loginHintView.getLayoutParams();
			params.gravity = (isInRight ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT) | android.view.Gravity.BOTTOM;
			loginHintView.setLayoutParams(params);
		}
	}


	/**
	 * Self-reposting 100 ms tick. The loop ends when a check fails, when pauseProgress or
	 * stopProgress removes it, or when a cycle completes.
	 */
	private Runnable progressTicker = new Runnable() {
		@Override
		public void run() {
			KGLog.debug("ETaskGlobalView","progress:"+progress);
			// A tick that finds the task paused or no longer allowed resets the count to 0 and
			// does not repost, so the cycle starts over next time.
			if (!paused&&canStartProgress()) {
				// Going offline pauses rather than stops, so the count is kept.
				if (!NetworkUtils.isNetworkConnected(getContext())) {
					pauseProgress();
					return;
				}


				progress += 1;
				progressCircle.setProgress(progress * 100f / (isVip ? vipTotalProgress : normalTotalProgress));
				// Reposted before the threshold check; on completion, the stopProgress inside
				// showCoinAnimation removes this repost, and the logged-out branch also removes it
				// itself.
				postDelayed(this, 100);
				// Integer division: 5000 / 100 = 50, so the 50th tick, 5 seconds in, completes the
				// cycle, with the ring fraction at 50 * 100 / 5000 = 1.0.
				if (progress >= (isVip ? vipTotalProgress : normalTotalProgress) / 100) {
					progress = 0;
					if (progressListener != null) {
						progressListener.onProgress(progress);
					}
					showCoinAnimation();
					// A logged-out user who finishes a cycle stops here: the flag goes to the
					// ring, ETaskManager and the listener, and the hint asks to log in.
					if (!EnvironmentHelper.isLoggedIn()) {
						removeCallbacks(this);
						noLoginAndDone = true;
						progressCircle.setNoLoginAndDone(noLoginAndDone);
						ETaskManager.getInstance().setNoLoginAndDone(noLoginAndDone);
						loginHintView.setVisibility(VISIBLE);
						loginHintView.setText("登录领钱");
						if (progressListener != null) {
							progressListener.onStateChanged(noLoginAndDone);
						}
					} else {
						if (progressListener != null) {
							progressListener.onStateChanged(false);
						}
					}
				} else {
					// Mid-cycle, the listener gets the count on each tick with a false state.
					if (progressListener != null) {
						progressListener.onProgress(progress);
						progressListener.onStateChanged(false);
					}
				}

			} else {
				progress = 0;
				// Only the VIP path clears the manager's ratio here, whereas stopProgress picks by
				// VIP or video play.
				if(isVip){
					ETaskManager.getInstance().setProgressRatio(0);
				}
			}

		}
	};


	/**
	 * Runs 1000 ms after showCoinAnimation to bring back the red pack; resetView cancels it if it
	 * is still pending.
	 */
	private Runnable coinHideTask = new Runnable() {
		@Override
		public void run() {
			redPackLayout.setVisibility(VISIBLE);
			coinLayout.setVisibility(GONE);
			goldCountText.setText("");
			if (ETaskManager.getInstance().taskView != null) {
				// Restarts only when this view's count and the manager's matching counter differ
				// by less than 1, which holds right after stopProgress has set both to 0.
				if (isCoinReady()) {//taskView 隐藏后恢复进度
					ETaskManager.getInstance().taskView.startProgress();
				}
			}
		}
	};

	/**
	 * Prepares and plays one SVGA animation into viewGroup, keeping the player in the field that
	 * the name's "redPackShake" or "coinShow" part selects. The config is parsed once and cached
	 * as JSON in preferences under svgaName, and later calls read that cache. schedule is passed
	 * on to play as the caller's count.
	 */
	private void loadSvga(ViewGroup viewGroup, String svgaName, AnimationPlayer animationPlayer, final int schedule) {
		File file = null;
		try {
			file = new File(KGChildUtil.getSVGAUnzipPath(svgaName));
			// Unzips the bundled svgaName + ".zip" on first use; an IOException is only printed,
			// and the parse below then decides.
			if (!file.exists()) {
				try {
					KGChildUtil.unZip(getContext(), svgaName + ".zip", KGChildUtil.getSVGAUnzipPath(svgaName), true);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (IllegalStateException e) {
			KGLog.error(e);
			return;
		}
		SVGAConfigModel outputModel = null;
		String json = PreferenceHelper.getInstance(KGCommonApplication.getContext()).getString(svgaName);
		// A cached entry that fails to parse falls through to parsing the files again.
		if (!TextUtils.isEmpty(json)) {
			try {
				outputModel = GsonUtils2.fromJson(json, SVGAConfigModel.class);
			} catch (Exception e) {
				KGLog.error(e);
			}
		}
		if (outputModel == null) {
			Object obj = PlayerFactory.parseSvgaConfig(KGCommonApplication.getContext(), file.getAbsolutePath());
			// Any result other than a config model aborts before a player is created, and nothing
			// is cached.
			if (!(obj instanceof SVGAConfigModel)) {
				if (KGLog.isDebug) {
					KGLog.info("unzip svga resource error");
				}
				return;
			}
			PreferenceHelper.getInstance(KGCommonApplication.getContext()).putString(svgaName, GsonUtils2.toJson(obj));
			outputModel = (SVGAConfigModel) obj;
		}
		if (KGLog.isDebug) {
			KGLog.debug(" yyt_svga", file.exists() + "fileAbsolutePath:" + file.getAbsolutePath());
		}
		// Each coin burst creates a new player, so the previous one is stopped and released first;
		// the red pack player is released by stopAnimation instead.
		if (svgaName.contains("coinShow") && coinPlayer != null) {
			coinPlayer.stop();
			coinPlayer.release();
		}
		animationPlayer = (AnimationPlayer) playerFactory.createPlayer(viewGroup, 1);
		// The field kept here is what stopAnimation, pauseAnimation and getAnimationRenderPlayer
		// act on.
		if (svgaName.contains("redPackShake")) {
			redPackPlayer = animationPlayer;
		} else if (svgaName.contains("coinShow")) {
			coinPlayer = animationPlayer;
		}

		if (animationPlayer != null) {
			svgaParams = new SvgaParams();
			svgaParams.dirPath = new File(outputModel.dirPath).getAbsolutePath();
			svgaParams.model = outputModel;
			try {
				animationPlayer.play(svgaParams, schedule, svgaCallback = new SvgaListener() {
					@Override
					public void onStart() {
						if (KGLog.isDebug) {
							KGLog.debug("yyt_svga", svgaName + " onStart" + svgaTag);
						}
					}

					@Override
					public void onRepeat() {

					}

					@Override
					public void onFinishing() {
						if (KGLog.isDebug) {
							KGLog.debug("yyt_svga", "onFinishing " + svgaTag);
						}
					}

					@Override
					public void onFinish() {
						if (KGLog.isDebug) {
							KGLog.debug("yyt_svga", svgaName + " onFinish " + svgaTag);
						}
					}

					@Override
					public void onError(SvgaError svgaError) {
						if (KGLog.isDebug) {
							KGLog.debug("yyt_svga", "onError" + svgaError.getMessage());
						}
						// Each error drops the cached config and the unzipped files, then reloads,
						// which unzips and parses again; with errorCount at 0, 1 and 2 it retries,
						// and at 3 it gives up.
						if (errorCount < 3) {
							errorCount++;
							PreferenceHelper.getInstance(KGCommonApplication.getContext()).remove(svgaName);
							FileHelper.deleteFile(KGChildUtil.getSVGAUnzipPath(svgaName));
							if (svgaName.contains("redPackShake")) {
								loadSvga(viewGroup, svgaName, redPackPlayer, schedule);
							} else if (svgaName.contains("coinShow")) {
								loadSvga(viewGroup, svgaName, coinPlayer, schedule);
							}

						}
					}
				});
			} catch (Exception e) {
				KGLog.error(e);
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Every visibility change, including the one from prepare, is reported to the page
		// listener.
		if (listener != null) {
			listener.onVisibleChanged(visibility == VISIBLE);
		}
	}

	/**
	 * 播放红包摇动动画
	 */
	public void startRedPackAnimation(int count) {
		// Each call creates a new player, so refresh stops and releases the old one first.
		loadSvga(redPackLayout, "redPackShake", redPackPlayer, count);
	}

	public void stopAnimation() {
		if (redPackPlayer != null) {
			if (KGLog.isDebug) {
				KGLog.debug("yyt_svga", "animation stop");
			}
			redPackPlayer.stop();
			redPackPlayer.release();
		}
	}

	public void pauseAnimation() {
		if (redPackPlayer != null) {
			if (KGLog.isDebug) {
				KGLog.debug("yyt_svga", "animation pause");
			}
			redPackPlayer.pause();
		}
	}

	/**
	 * 在金币图标上显示"+xxx"
	 */
	public void setProgressCircleGoldCount(int coin) {
		goldCountText.setText("+" + coin);
	}

	public void setLoggedIn(boolean isLoggedIn) {
		updateLoginState(isLoggedIn, false);
	}

	/**
	 * With isMutex true the ring stays paused even while music plays. Logged in, progress is
	 * enabled only when a network is available; logged out, setProgressEnabled(false) pauses and
	 * hides the ring.
	 */
	public void updateLoginState(boolean isLoggedIn, boolean isMutex) {
		loggedIn = isLoggedIn;
		if (loggedIn) {
			setProgressEnabled(NetworkUtils.isNetworkAvailable(getContext()));
			// Only music playback is checked here, and startProgress then also requires
			// canStartProgress.
			if (PlaybackServiceUtil.isPlaying() && !isMutex) {
				startProgress();
			} else {
				pauseProgress();
			}
			// A hint left over from a logged-out finished cycle stays until restoreLoginState
			// clears the flag.
			if (!noLoginAndDone) {
				loginHintView.setVisibility(View.GONE);
			} else {
				loginHintView.setVisibility(View.VISIBLE);
				loginHintView.setText("登录领钱");
			}
		} else {
			setProgressEnabled(false);
		}
	}

	/**
	 * True when music plays and its task is not done, or video plays and its task is not done, and
	 * in either case KtvCallback is ready. Logged out, both done flags stay false, so playback
	 * alone decides.
	 */
	private boolean canStartProgress() {
		boolean finishMusic = false;
		boolean finishVideo = false;
		if (EnvironmentHelper.isLoggedIn()) {
			finishMusic = TaskController.getInstance().isTaskDoneService(8);
			finishVideo = TaskController.getInstance().isTaskDoneService(7);
		}

		boolean callbackReady = (KtvCallback.getInstance() != null && KtvCallback.getInstance().isReady());
		return ((!finishMusic && PlaybackServiceUtil.isPlaying()) || (!finishVideo && VideoPlayerHolder.playing)) &&
			callbackReady;
	}

	/**
	 * Asked again on every event, since a parent resets this request when a new gesture starts.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		//不截断 globalview的点击事件
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Only ever sets the flag, and only while logged out; clearing it is the job of
	 * restoreLoginState.
	 */
	public void setIsNoLoginAndDone(boolean isNoLoginAndDone) {
		if (isNoLoginAndDone) {
			if (!EnvironmentHelper.isLoggedIn()) {
				this.noLoginAndDone = true;
				progressCircle.setNoLoginAndDone(noLoginAndDone);
				progressCircle.requestLayout();
				loginHintView.setVisibility(VISIBLE);
				loginHintView.setText("登录领钱");
			}
		}
	}


	/**
	 * External progress in ticks, drawn as progress * 100 / total: 25 of 5000 gives 0.5, which is
	 * half a ring. It is ignored while disabled or while held after a logged-out cycle.
	 */
	public void setProgress(float progress) {
		if (progressEnabled&&!noLoginAndDone) {
			this.progress = progress;
			if (KGLog.isDebug) {
				KGLog.debug("yyt_log", "task progress:" + progress+"  music:"+ETaskManager.getInstance().getProgress()+" video:"+ETaskManager.getInstance().getProgressRatio());
			}
			progressCircle.setProgress(progress * 100f / (isVip ? vipTotalProgress : normalTotalProgress));
			progressCircle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks, in order, the enabled and held flags, the global task switch and canStartProgress;
	 * any failure leaves the ticker as it was.
	 */
	public void startProgress() {
		if (progressEnabled&&!noLoginAndDone) {
			if (!KGChildUtil.mTaskOpen)
				return;
			if (!canStartProgress())
				return;
			progressCircle.setVisibility(View.VISIBLE);
			// Removing first keeps a single ticker queued even when startProgress is called
			// repeatedly.
			progressCircle.removeCallbacks(progressTicker);
			paused = false;
			isTaskActive = true;
			progressCircle.post(progressTicker);
			if (KGLog.isDebug) {
				KGLog.debug("yyt_progress", "start Progress" + KGLog.getStackTraceInfo());
			}
		}
	}


	/**
	 * Keeps the count, so a later startProgress resumes the cycle where it stopped.
	 */
	public void pauseProgress() {
		if (KGLog.isDebug) {
			KGLog.debug("yyt_progress", "pause removeCallbacks");
		}
		paused = true;
		isTaskActive = false;
		progressCircle.removeCallbacks(progressTicker);
	}

	/** The page that played stopped showing: the ring stops ticking until play starts again. */
	public void dismiss() {
		pauseProgress();
	}

	/**
	 * Zeroes the count here and the manager's matching counter: the video ratio for VIP or while
	 * video plays, and the music progress otherwise, which is the same split that isCoinReady
	 * reads.
	 */
	public void stopProgress() {
		this.progress = 0;
		if(isVip || VideoPlayerHolder.playing){
			ETaskManager.getInstance().setProgressRatio(0);
		}else{
			ETaskManager.getInstance().setProgress(0);
		}
		// progress is 0 here, so the ring empties.
		progressCircle.setProgress(progress);
		if (KGLog.isDebug) {
			KGLog.debug("yyt_progress", "stop removeCallbacks");
		}
		paused = true;
		isTaskActive = false;
		progressCircle.removeCallbacks(progressTicker);
	}

	/**
	 * Cancels the ticker and any pending coin hide and shows the red pack again; paused and
	 * isTaskActive are left as they were.
	 */
	public void resetView() {
		progressCircle.removeCallbacks(progressTicker);
		redPackLayout.setVisibility(VISIBLE);
		coinLayout.setVisibility(GONE);
		goldCountText.setText("");
		coinLayout.removeCallbacks(coinHideTask);
	}

	/**
	 * Example: a view count of 0 against a manager ratio of 0 while video plays gives 0 < 1, so
	 * the coin is ready; a count of 3 against 1 is not.
	 */
	private boolean isCoinReady() {
		return (progress - ETaskManager.getInstance().getProgressRatio() < 1&&(isVip ||VideoPlayerHolder.playing)|| //播视频
			(progress -ETaskManager.getInstance().getProgress() < 1&&!isVip &&!VideoPlayerHolder.playing));//播歌
	}

	/**
	 * Enabling only stores the flag; the ring shows again through startProgress or setProgress.
	 */
	public void setProgressEnabled(boolean enabled) {
		progressEnabled = enabled;
		if (!enabled) {
			pauseProgress();
			progressCircle.setVisibility(GONE);
		}
	}

	/**
	 * Clears the held state on the view and the ring, then reruns the login flow with the last
	 * stored login state, which may restart ticking.
	 */
	public void restoreLoginState() {
		this.noLoginAndDone = false;
		progressCircle.setNoLoginAndDone(noLoginAndDone);
		setLoggedIn(loggedIn);
	}

	public AnimationPlayer getAnimationRenderPlayer() {
		return redPackPlayer;
	}

	public void showCoinAnimation() {
		redPackLayout.setVisibility(GONE);
		coinLayout.setVisibility(VISIBLE);
		// The cast requires R.anim.a9 to load as a ScaleAnimation.
		ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.a9);
		// Video coins while video plays, music coins otherwise; a value of 0 shows no text.
		int coinValue = VideoPlayerHolder.playing?ETaskManager.getVideoCoins():ETaskManager.getMusicCoins();
		goldCountText.setText(coinValue == 0 ? "" : "+" + coinValue);
		goldCountText.setVisibility(View.VISIBLE);
		goldCountText.startAnimation(scaleAnimation);
		loadSvga(coinLayout, "coinShow", coinPlayer, 1);
		// stopProgress also removes the tick that the ticker reposted just before calling here,
		// and coinHideTask restores the red pack a second later.
		stopProgress();
		coinLayout.postDelayed(coinHideTask, 1000);
	}

	/**
	 * Releases the current red pack player and starts a new one with Integer.MAX_VALUE as its
	 * count.
	 */
	@Override
	public void refresh() {
		super.refresh();
		stopAnimation();
		startRedPackAnimation(Integer.MAX_VALUE);
	}

	/** Readies the view for a progress update: it shows, with its progress on. */
	public void prepare() {
		setVisibility(VISIBLE);
		setProgressEnabled(true);
	}
}
