/*
 * Floating badge shown in its own window: it inflates a red-packet view with a looping SVGA
 * animation and a ring that fills once per cycle, and it can be dragged and snapped to the nearest
 * side edge. A 100 ms runnable, started on attach and stopped on detach, advances the shared
 * progress counter. When a cycle completes, the runnable swaps in a coin animation for one second,
 * and if the user is logged out it stops for good. The WindowManager.LayoutParams given to
 * setParams are changed in place by dragging and snapping and pushed back with updateViewLayout,
 * so setParams must be called before the first touch or configuration change.
 */
package com.zaltatro.android.app.voicehelper.debug.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.voicehelper.debug.KtvCallback;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.task.view.ETaskGlobalView;
import com.zaltatro.android.child.task.view.ETaskRoundProgress;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.events.UserLoginEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.allinone.base.animationrender.core.AnimationRender;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationError;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationListener;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationPlayInfo;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationPlayer;
import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class FloatLayout extends FrameLayout {

	// 默认进度条增长时长
	public static int defaultProgressDuration = 5 * 1000;
	public static int progressMaxLong = 10 * 1000;

	private WindowManager.LayoutParams layoutParams;
	private final WindowManager windowManager;
	private Context context;
	private boolean progressEnabled = true;
	private ETaskGlobalView.ProgressListener progressListener;
	/**
	 * Cycle length in milliseconds. The runnable ticks every 100 ms, so a cycle lasts progressMax
	 * / 100 ticks, which is 50 for the 5000 default.
	 */
	private float progressMax = defaultProgressDuration; // 进度条最大增长时长
	private ETaskRoundProgress roundProgress;
	private boolean onRight = true;
	/**
	 * Counted in 100 ms ticks, not milliseconds. setProgress writes this same counter.
	 */
	private float progress = 0; // 当前增长时长
	private View rootView;
	private int screenWidth;
	private int screenHeight;
	private int edgeMargin;
	/**
	 * Set only when a cycle completes while logged out. Once true, neither reattaching nor
	 * setProgress restarts the ring.
	 */
	private boolean finished;
	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			KGLog.d("ETaskGlobalView", "progress:" + progress);
			progress++;
			// With the 5000 ms default the ring receives tick * 100 / 5000, for example 0.5 at
			// tick 25 and 1 at tick 50.
			roundProgress.setProgress((progress * 100) / progressMax);
			// The next run is posted before the completion check, so the logged-out branch below
			// has to remove this already queued run to stop the loop.
			FloatLayout.this.postDelayed(this, 100);
			if (progress == progressMax / 100) {
				// Reset before notifying, so the listener sees 0 for a completed cycle and the
				// next cycle starts from an empty ring.
				progress = 0;
				showCoinAnimation();
				if (progressListener!=null) {
					progressListener.onProgress(progress);
				}
				// Logged-in users keep cycling. A logged-out user gets one cycle, after which the
				// ring is marked done and the listener is told the state changed to true.
				if (!EnvironmentHelper.isLogin()) {
					removeCallbacks(this);
					finished = true;
					roundProgress.setNoLoginAndDone(true);
					if (progressListener!=null) {
						progressListener.onStateChanged(true);
					}
				}else {
					if (progressListener!=null) {
						progressListener.onStateChanged(false);
					}
				}
			}else {
				// Each mid-cycle tick reports the new count together with state false.
				if (progressListener!=null) {
					progressListener.onProgress(progress);
					progressListener.onStateChanged(false);
				}
			}
		}
	};

	private FrameLayout coinContainer;
	private FrameLayout redPackContainer;
	private TextView coinText;
	/**
	 * Runs one second after showCoinAnimation to undo it: it brings back the red packet, hides the
	 * coin view and text, and resumes the looping animation that was paused.
	 */
	private Runnable coinHideRunnable = new Runnable() {
		@Override
		public void run() {
			redPackContainer.setVisibility(VISIBLE);
			coinContainer.setVisibility(GONE);
			coinText.setVisibility(INVISIBLE);
			coinText.clearAnimation();
			// The player is null when playSvga could not load the red packet config.
			if (svgaPlayer != null) {
				svgaPlayer.resume();
			}
		}
	};
	AnimationRender svgaLoader = new AnimationRender();
	/**
	 * Created lazily by playSvga and kept so later calls reuse it: svgaPlayer loops the red packet
	 * and coinShowPlayer plays the coin once.
	 */
	private AnimationPlayer svgaPlayer;
	private AnimationPlayer coinShowPlayer;

	public FloatLayout(Context context) {
		this(context,null);
		this.context=context;
	}

	public FloatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.a5c, null);
		screenWidth = DisplayUtils.getScreenWidth(getContext());
		screenHeight = DisplayUtils.getScreenHeight(getContext());
		rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		coinContainer = rootView.findViewById(R.id.glh);
		redPackContainer = rootView.findViewById(R.id.glg);
		coinText = rootView.findViewById(R.id.gli);

		BackgroundDrawableBuilder.create()
				.setCornerRadius(40)
				.setFillColor(getResources().getColor(R.color.skin_line))
				.applyBackground(rootView.findViewById(R.id.gle));

		// svgaPlayer is still null here, so playSvga creates the player and stores it in the
		// field. Integer.MAX_VALUE repeats keep it looping.
		playSvga(redPackContainer, "redPackShake", svgaPlayer, Integer.MAX_VALUE);

		roundProgress = rootView.findViewById(R.id.glf);
		// Gap kept between the badge and the screen side when snapping.
		edgeMargin = DisplayUtils.dip2px(10f);
		addView(rootView);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The ring ticks while the badge is in its window, as setProgress allows.
		if (progressEnabled && !finished) {
			postDelayed(progressRunnable, 100);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the pending tick so the loop stops posting while detached. onAttachedToWindow
		// restarts it from the current count.
		removeCallbacks(progressRunnable);
		super.onDetachedFromWindow();
	}

	public void setGlobalGoldCoins(int totalGold) {
		if (coinText != null) {
			// For example, 20 is shown as +20 on the coin text.
			coinText.setText("+" + totalGold);
		}
	}


	/**
	 * Loads the named animation and plays it in container repreat times. Assets are unzipped only
	 * when the unzip directory is missing. The config is read from a cached JSON copy, and only if
	 * that copy is empty is it parsed from the directory and then cached. If parsing gives no
	 * SVGAConfigModel, the method returns without creating a player.
	 */
	private void playSvga(ViewGroup container, final String name, AnimationPlayer player, int repreat) {
		File file = new File(KGChildUtil.getSVGAUnzipPath(name));
		if (!file.exists()) {
			try {
				KGChildUtil.unZip(getContext(), name + ".zip", KGChildUtil.getSVGAUnzipPath(name), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		SVGAConfigModel svgaConfig = null;
		Gson gson = new Gson();
		String json = KGChildUtil.readJsonFile(name);
		if (TextUtils.isEmpty(json)) {
			svgaConfig = null;
		} else {
			svgaConfig = gson.fromJson(json, SVGAConfigModel.class);
		}

		if (svgaConfig == null) {
			Object model = AnimationRender.parseConfig(KGCommonApplication.getContext(), file.getAbsolutePath());
			if (!(model instanceof SVGAConfigModel)) {
				if (KGLog.isDebug) {
					KGLog.log("unzip svga resource error");
				}
				return;
			}
			// Caching the parsed config lets later calls skip parseConfig.
			KGChildUtil.saveToLocal(gson.toJson(model), name);
			svgaConfig = (SVGAConfigModel) model;
		}

		if (KGLog.isDebug) {
			KGLog.d("yyt_svga", file.exists() + "fileAbsolutePath:" + file.getAbsolutePath());
		}

		// player is a copy of the caller's field, so a newly created player is written back to the
		// field chosen by the container it draws into. A player for any other container is not
		// stored.
		if (player == null) {
			player = (AnimationPlayer) svgaLoader.createPlayer(container, 1);
			if (container == redPackContainer) {
				svgaPlayer = player;
			} else if (container == coinContainer) {
				coinShowPlayer = player;
			}
		}
		if (player != null) {
			AnimationPlayInfo playInfoModel = new AnimationPlayInfo();
			playInfoModel.resourcePath = new File(svgaConfig.dirPath).getAbsolutePath();
			playInfoModel.config = svgaConfig;
			player.play(playInfoModel, repreat, new AnimationListener() {

				@Override
				public void onStart() {
					if (KGLog.isDebug) {
						KGLog.d("yyt_svga", "onStart");
					}
				}

				@Override
				public void onRepeat() {
					if (KGLog.isDebug) {
						KGLog.d("yyt_svga", "onRepeat");
					}
				}

				@Override
				public void onError(AnimationError reason) {
					if (KGLog.isDebug) {
						KGLog.d("yyt_svga", "onError" + reason.getMessage());
					}
				}

				@Override
				public void onFinishing() {
					if (KGLog.isDebug) {
						KGLog.d("yyt_svga", "onFinishing");
					}
				}

				@Override
				public void onFinish() {
					if (KGLog.isDebug) {
						KGLog.d("yyt_svga", "onFinish");
					}
				}
			});
		}
	}

	private boolean clicked;

	private long downTime;
	private float downX;
	private float downY;
	private long upTime;

	/**
	 * Consumes every event except a move that drags the window. A click is a press released within
	 * 100 ms, whatever the movement.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clicked = false;
			if (KGLog.isDebug) {
				KGLog.d("yyt_task", "ACTION_DOWN:" + clicked);
			}
			downTime = System.currentTimeMillis();
			// Offset of the finger inside the badge, used to keep the same point under the finger
			// while dragging.
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX();
			float currentY = event.getY();
			// Both axes must move more than 3 px, so a drag along only one axis does not move the
			// window. Example: downX 20 and rawX 300 put the window at x 280.
			if (Math.abs(downX - currentX) > 3 && Math.abs(downY - currentY) > 3) {
				layoutParams.x = (int) (rawX - downX);
				layoutParams.y = (int) (rawY - downY);
				windowManager.updateViewLayout(this, layoutParams);
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			upTime = System.currentTimeMillis();
			if (KGLog.isDebug) {
				KGLog.d("yyt_task", "ACTION_DOWN:" + clicked);
			}
			// Presses held longer than 100 ms count as drags or long presses and fire nothing.
			if (upTime - downTime > 100) {
				clicked = false;
			} else {
				clicked = true;
			}
			if (KGLog.isDebug) {
				KGLog.d("yyt_task", "isClick:" + clicked);
			}
			// Every release, whether click or drag, snaps the badge to the nearest side.
			snapToEdge();
			break;
		}
		// Checked after every action but true only right after ACTION_UP. It is cleared so the
		// click fires once.
		if (clicked) {
			EventBus.getDefault().post(new UserLoginEvent(3));
			KtvCallback.onFloatClick(layoutParams.x, layoutParams.y);
			StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.FLOAT_LAYOUT_CLICK));
			clicked = false;
		}
		return true;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Screen size changes on rotation, so it is reread before snapping so the badge lands on
		// an edge of the new width.
		screenWidth = DisplayUtils.getScreenWidth(getContext());
		screenHeight = DisplayUtils.getScreenHeight(getContext());

		snapToEdge();

	}

	/**
	 * 吸附
	 */
	private void snapToEdge() {
		// The badge's centre decides the side. With screenWidth 1080, width 100 and x 500, 500 +
		// 50 >= 540 sends it right to 1080 - 100 - edgeMargin; otherwise it goes to x =
		// edgeMargin. Only x changes, and y stays where the drag left it.
		float targetX = edgeMargin;
		if (layoutParams.x + getWidth() / 2 >= screenWidth / 2) {
			targetX = screenWidth - rootView.getWidth() - edgeMargin;
			onRight = true;
		} else {
			onRight = false;
		}

		ValueAnimator valueAnimator = ValueAnimator.ofFloat(layoutParams.x, targetX);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				layoutParams.x = (int) animatedValue;
				// isAttachedToWindow needs KitKat or later. The check also stops updates to a
				// window the badge was removed from while the animation ran.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAttachedToWindow()) {
					windowManager.updateViewLayout(FloatLayout.this, layoutParams);
				}
			}
		});
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		// Lasts 400 ms with deceleration, so the badge slows as it reaches the edge.
		valueAnimator.setDuration(400);
		valueAnimator.start();
	}

	public void setParams(WindowManager.LayoutParams params) {
		this.layoutParams = params;
	}

	public void setProgress(float progress) {
		// Ignored while disabled or after a logged-out cycle has finished. Otherwise it also makes
		// the ring visible.
		if (progressEnabled && !finished) {
			this.progress = progress;// 当前增长时长
			roundProgress.setProgress((progress * 100) / progressMax);
			roundProgress.setVisibility(VISIBLE);
		}
	}

	/**
	 * Swaps the red packet for the coin view, pauses the looping animation, pops the coin text
	 * with a scale animation and plays the coin SVGA once. coinHideRunnable reverses all of this
	 * 1000 ms later.
	 */
	private void showCoinAnimation() {
		redPackContainer.setVisibility(GONE);
		coinContainer.setVisibility(VISIBLE);
		if (svgaPlayer != null) {
			svgaPlayer.pause();
		}

		ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.a9);
		coinText.setVisibility(VISIBLE);
		coinText.startAnimation(scaleAnimation);
		// coinShowPlayer is null on the first call, so playSvga creates and stores it, and later
		// calls reuse it.
		playSvga(coinContainer, "coinShow", coinShowPlayer, 1);
		coinContainer.postDelayed(coinHideRunnable, 1000);
	}
}
