/*
 * Builds and runs the detail page for one AI-read opus. Arguments supply the opus record and its
 * index, and a PlayerContext supplies the player service and playback manager. onCreate builds
 * five controllers: comment, menu, audio, text and player. onViewCreated binds and fills the
 * views, passes the opus to every controller, prepares the player and text controllers, and starts
 * a background detail request. That request writes comment count, radio and user fields back into
 * the same record on the main thread. Visibility changes fan out to the controllers and drive the
 * tip bar and the animated text panel; onDestroyView undoes the EventBus registration,
 * subscription and controllers.
 */
package com.zaltatro.android.aiRead;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.aiRead.api.OpusDetailRequest;
import com.zaltatro.android.aiRead.detailpage.menu.MenuFactory;
import com.zaltatro.android.aiRead.entity.AIOpusDetailModel;
import com.zaltatro.android.aiRead.event.AIOpusDataEvent;
import com.zaltatro.android.aiRead.event.AIOpusStateEvent;
import com.zaltatro.android.aiRead.player.AIReadAudioController;
import com.zaltatro.android.aiRead.player.AIReadCommentController;
import com.zaltatro.android.aiRead.player.AIReadMenuController;
import com.zaltatro.android.aiRead.player.AIReadPlayerController;
import com.zaltatro.android.aiRead.player.AIReadPlayerService;
import com.zaltatro.android.aiRead.player.AIReadPlaybackManager;
import com.zaltatro.android.aiRead.player.AIReadTxtController;
import com.zaltatro.android.aiRead.player.comment.AIReadCommentList;
import com.zaltatro.android.aiRead.player.context.PlayerContext;
import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.aiRead.stat.AIReadStatManager;
import com.zaltatro.android.aiRead.widget.AITxtScrollView;
import com.zaltatro.android.aiRead.widget.KGPressedAlphaLinearLayout;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.audiobook.aireadradio.AIRadioReportFragment;
import com.zaltatro.android.audiobook.launcher.UserProfileLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.MarqueeTextView;
import com.zaltatro.android.mymusic.program.ProgramPlayController;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.fanxing.core.common.helper.FxToastHelper;

import de.greenrobot.event.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

// ** 详情页面
@PageId(236711365)
public class AIReadOpusDetaillFragment extends DelegateFragment {

	/**
	 * Opus record read from the "videoInfo" argument. The detail response writes into this same
	 * object, and AIOpusDataEvent handling matches events against it by reference.
	 */
	private KGAIOpusData mOpusData;
	/**
	 * Index read from "videoIndex" (0 if absent); it keys the comment list registered with the
	 * player service and is handed to the menu controller.
	 */
	private int mVideoIndex;
	/**
	 * Must be set before onCreate, because onCreate calls getComponent on it without a null check.
	 */
	private PlayerContext mPlayerContext;
	private AIReadPlayerService mPlayerService;
	private AIReadPlaybackManager mPlaybackManager;
	private AIReadCommentController mCommentController;
	private AIReadMenuController mMenuController;
	private AIReadAudioController mAudioController;
	private AIReadTxtController mTxtController;
	private AIReadPlayerController mPlayerController;

	public void setPlayerContext(PlayerContext playerContext) {
		mPlayerContext = playerContext;
	}
	// 父 fragment（用于返回）
	private DelegateFragment mParentFragment;

	public void setParentFragment(DelegateFragment parent) {
		this.mParentFragment = parent;
	}
	public AIReadOpusDetaillFragment() {
		setInvokeFragmentFirstStartBySelf();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without arguments, mOpusData stays null and mVideoIndex stays 0, yet bindData and the
		// click handlers dereference mOpusData, so arguments with "videoInfo" are expected.
		Bundle arguments = getArguments();
		if (arguments != null) {
			mOpusData = arguments.getParcelable("videoInfo");
			mVideoIndex = arguments.getInt("videoIndex");
		}
		mPlayerService = mPlayerContext.getComponent(AIReadPlayerService.class);
		mPlaybackManager = mPlayerContext.getComponent(AIReadPlaybackManager.class);
		// Registers a fresh comment list under this page's index; onDestroyView unregisters the
		// same index.
		if (mPlayerService != null) {
			mPlayerService.register(mVideoIndex, new AIReadCommentList());
		}
		// Controllers exist from here on, so the null checks on them elsewhere only matter for
		// calls that come before onCreate, such as an early setUserVisibleHint.
		initControllers();
	}

	private boolean isOverlayVisible() {
		return mOverlayView != null && mOverlayView.getVisibility() == View.VISIBLE;
	}


	/**
	 * Text panel container; its visibility is switched together with mTxtScrollView's in the
	 * animation listeners and in hideContentImmediately.
	 */
	protected View mContentContainer;
	private Animation mShowAnimation;
	private Animation mHideAnimation;

	/**
	 * Runs at the end of onViewCreated, after bindViews, so mTxtScrollView is already bound when
	 * the listeners fire; showContent depends on both animations existing.
	 */
	private void initAnimations() {
		mContentContainer = $(R.id.gbs);
		mShowAnimation = AnimationUtils.loadAnimation(KGApplication.getContext(), R.anim.ag);
		mHideAnimation = AnimationUtils.loadAnimation(KGApplication.getContext(), R.anim.ad);
		mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (mContentContainer != null) {
					mContentContainer.setVisibility(View.VISIBLE);
					mTxtScrollView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// During a hide, the panel stays visible for the whole animation and is removed
				// only in onAnimationEnd.
				if (mContentContainer != null) {
					mContentContainer.setVisibility(View.VISIBLE);
					mTxtScrollView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mContentContainer != null) {
					mContentContainer.setVisibility(View.GONE);
					mTxtScrollView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * Show starts only if the panel is GONE or still carrying the hide animation, which it clears
	 * first. Hide starts only if the panel is VISIBLE or carrying the show animation. So a panel
	 * that is VISIBLE with no animation ignores show(true), and a panel that is GONE with no
	 * animation ignores show(false).
	 */
	public void showContent(boolean show) {
		if (show) {
			if (mContentContainer.getVisibility() == View.GONE
					|| mContentContainer.getAnimation() == mHideAnimation) {
				clearViewAnimation(mContentContainer);
				mContentContainer.startAnimation(mShowAnimation);
			}
		} else {
			// 隐藏动画进行中时不重复触发
			if (mHideAnimation.hasStarted() && !mHideAnimation.hasEnded()) {
				return;
			}
			if (mContentContainer.getVisibility() == View.VISIBLE
					|| mContentContainer.getAnimation() == mShowAnimation) {
				// The container is not hidden directly here; the hide listener sets it and the
				// scroll view to GONE when the animation ends.
				mContentContainer.startAnimation(mHideAnimation);
			}
		}
	}

	private void clearViewAnimation(View view) {
		if (view == null) {
			return;
		}
		view.clearAnimation();
	}
	/**
	 * The comparison is by reference, so only events carrying this page's own KGAIOpusData
	 * instance reach the comment controller; events for other pages are dropped.
	 */
	public void onEventMainThread(AIOpusDataEvent event) {
		if (event.getOpusData() == mOpusData) {
			if (mCommentController != null) {
				mCommentController.onEvent(event);
			}
		}
	}

	/**
	 * State events are forwarded for every opus, without the identity filter used for data events.
	 */
	public void onEventMainThread(AIOpusStateEvent event) {
		if (mCommentController != null) {
			mCommentController.onEvent(event);
		}
	}



	// 提示条
	private TextView mTipView;

	// 标签
	private TextView mLabelView;

	// 滚动标题
	private MarqueeTextView mMarqueeTitleView;
	/**
	 * While this view is VISIBLE, the title bar's more and text buttons do nothing.
	 */
	private View mOverlayView;

	/**
	 * 显示小提示（30s之后自动隐藏）
	 */
	private void showTipAutoHide() {
		// isVisible() also requires an attached view, so getView() is non-null for postDelayed.
		// The shared flag on ProgramPlayController is cleared as soon as the tip shows. The
		// runnable hides the tip after 30 000 ms unless hideTip removes it first.
		if (mIsVisibleToUser && isVisible() && ProgramPlayController.getInstance().shouldShowTip()) {
			mTipView.setVisibility(View.VISIBLE);
			ProgramPlayController.getInstance().setShowTip(false);
			getView().postDelayed(mHideTipRunnable, 30 * 1000);
		}
	}

	private Runnable mHideTipRunnable = new Runnable() {
		@Override
		public void run() {
			mTipView.setVisibility(View.GONE);
		}
	};

	/**
	 * 提示条如果显示，立即隐藏
	 */
	private void hideTip() {
		// May be called before bindViews (for example from onDestroyView); removing the callback
		// stops a pending auto-hide from firing on a tip already hidden.
		if (mTipView == null) {
			return;
		}
		if (mTipView.getVisibility() == View.VISIBLE) {
			mTipView.setVisibility(View.GONE);
			getView().removeCallbacks(mHideTipRunnable);
		}
	}

	/**
	 * 内容面板如果显示，立即隐藏
	 */
	private void hideContentImmediately() {
		// Skips animation entirely; used when the page becomes invisible or its view is destroyed,
		// so the panel is closed when the user returns.
		if (mContentContainer == null) {
			return;
		}
		clearViewAnimation(mContentContainer);
		mContentContainer.setVisibility(View.GONE);
		mTxtScrollView.setVisibility(View.GONE);
	}

	// 菜单相關
	private ListMoreDialog.ItemAdapter mMoreDialogAdapter;
	private ListMoreDialog mMoreDialog;
	private Menu mMoreMenu;

	private void initMoreMenu() {
		// The menu and adapter are built once per fragment and reused by every dialog that
		// showMoreDialog creates.
		if (mMoreMenu != null) {
			return;
		}
		mMoreMenu = MenuFactory.createOpusMenu(getContext());
		mMoreDialogAdapter = new ListMoreDialog.ItemAdapter(new ListMoreDialog.OnItemClickListener() {
			@Override
			public void onItemClick(MenuItem item, View anchorView) {
				onMoreMenuItemClick(item, anchorView);
			}
		});
	}

	public void showMoreDialog() {
		initMoreMenu();
		// 根据关注状态更新菜单
		MenuFactory.updateFavState(mOpusData.isFollowed(), mMoreMenu);
		mMoreDialogAdapter.setMenu(mMoreMenu);
		mMoreDialogAdapter.notifyDataSetChanged();
		// A new dialog is created on every call, while the adapter and menu carry over from
		// earlier calls.
		mMoreDialog = new ListMoreDialog(getContext(), mMoreDialogAdapter);
		mMoreDialog.setTitleText(mOpusData.getTitle());
		mMoreDialog.setSubtitle(mOpusData.getNickname());
		mMoreDialog.setFeeInfo(null);
		mMoreDialog.show();
	}

	private void onMoreMenuItemClick(MenuItem item, View anchorView) {
		int itemId = item.getItemId();
		// One item is handled by the text controller. The report item opens AIRadioReportFragment
		// with report type 2 and the production id converted to a string.
		if (itemId == R.id.cxy) {
			mTxtController.onMenuItemClick();
		} else if (itemId == R.id.cyk) {//举报
			String productionId = String.valueOf(mOpusData.getProduction_id());
			Bundle bundle = new Bundle();
			bundle.putInt("key.ai.report.type", 2);
			bundle.putString("key.ai.product.id", productionId);
			startFragment(AIRadioReportFragment.class, bundle);
		}
	}

	// ========================= 基础控件支持 =========================

	@Override
	public boolean hasMenu() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered per view lifetime and unregistered in onDestroyView. Inflating with a null
		// root means the layout root's own layout params are not applied by a parent.
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.a0i, null);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AIReadTitleBar titleBar = new AIReadTitleBar(this);
		titleBar.init();
		titleBar.setBackgroundColor(0);
		titleBar.setBackIcon(R.drawable.mm);
		titleBar.setOnBackClickListener(new AIReadTitleBar.OnBackClickListener() {
			@Override
			public void onBackClick(View v) {
				// With a parent set, the parent is finished instead of this fragment.
				if (mParentFragment != null) {
					// 有父 fragment 时关闭父 fragment
					mParentFragment.finish();
				} else {
					finish();
				}
			}
		});

		titleBar.getMoreButton().setVisibility(View.VISIBLE);
		titleBar.getMoreButton().setOnClickListener(new View.OnClickListener() {
			// handleClick is kept apart from onClick so the swallowed tracking call cannot stop
			// the click from being handled.
			public void handleClick(View view) {
				if (isOverlayVisible()) {
					return;
				}
				showMoreDialog();
			}

			@Override
			public void onClick(View view) {
				// 埋点失败不影响点击处理
				try {
					DataCollector.getInstance().trackClick(view);
				} catch (Throwable e) {
				}
				handleClick(view);
			}
		});

		titleBar.getTextButton().setVisibility(View.VISIBLE);
		titleBar.getTextButton().setOnClickListener(new View.OnClickListener() {
			public void handleClick(View view) {
				if (isOverlayVisible()) {
					return;
				}
				// Content that is null or empty shows a toast and leaves the panel closed; opening
				// the panel also hides the tip at once.
				if (TextUtils.isEmpty(mOpusData.getContent())) {
					ToastUtils.showToast(getContext(), "没有可展示的文字内容");
					return;
				}
				showContent(true);
				hideTip();
			}

			@Override
			public void onClick(View view) {
				// 埋点失败不影响点击处理
				try {
					DataCollector.getInstance().trackClick(view);
				} catch (Throwable e) {
				}
				handleClick(view);
			}
		});

		// bindViews must run first because the listeners and data binding use the fields it sets.
		// The animations are created after the controllers are bound and data dispatched, so
		// showContent must not run before initAnimations.
		bindViews();
		bindClickListeners();
		bindData();

		mCommentController.bindView(view);
		mMenuController.bindView(view);
		mAudioController.bindView(view);
		mTxtController.bindView(view);
		mPlayerController.bindView(view);
		// 把数据分发给各个Controller
		dispatchOpusData(mOpusData, true);
		onPlayersReady();
		initAnimations();
		showTipAutoHide();
		requestOpusDetail(mOpusData);
	}

	// ========================= 控制器准备（只调一次） =========================
	private void onPlayersReady() {
		if (mPlayerController != null) {
			mPlayerController.prepare();
		}
		if (mTxtController != null) {
			mTxtController.prepare(mOpusData);
		}
	}

	@Override
	public boolean canSlide() {
		// 内容面板显示时不允许滑动关闭当前页
		return mContentContainer.getVisibility() != View.VISIBLE;
	}

	// ========================= 视图查找 =========================


	private ImageView mCoverView;
	protected KGPressedAlphaLinearLayout mRadioLayout;
	protected TextView mRadioTitleView;
	private TextView mContentTextView;
	protected TextView mCommentCountView;
	private TextView mNicknameView;
	private TextView mTitleView;

	private View mUserLayout;
	private View mHeaderLayout;
	private View mCloseView;
	private View mBackgroundView;
	private AITxtScrollView mTxtScrollView;


	/**
	 * Each lookup goes through $ on this fragment's view; adjustLayoutSizes runs last because it
	 * needs the tip, header, content text and radio title views.
	 */
	private void bindViews() {
		mTitleView = (TextView) $(R.id.gbg);
		mCoverView = (ImageView) $(R.id.gbe);
		mTipView = (TextView) $(R.id.gbr);
		mHeaderLayout = $(R.id.gbu);
		mCloseView = $(R.id.gbv);
		mContentTextView = (TextView) $(R.id.gby);
		mBackgroundView = $(R.id.gbt);
		mTxtScrollView = (AITxtScrollView) $(R.id.gbx);
		mMarqueeTitleView = (MarqueeTextView) $(R.id.gbw);
		mLabelView = (TextView) $(R.id.gbm);
		mOverlayView = $(R.id.c5t);
		mRadioLayout = (KGPressedAlphaLinearLayout) $(R.id.gbh);
		mRadioTitleView = (TextView) $(R.id.gbi);
		mRadioLayout.setNormalAlpha(0.8f);
		mCommentCountView = (TextView) $(R.id.g_v);
		mUserLayout = $(R.id.gbn);
		mNicknameView = (TextView) $(R.id.gbq);
		adjustLayoutSizes();
	}

	/**
	 * Example: with a 72 px status bar and 10, 80 and 100 dp converting to 30, 240 and 300 px on a
	 * 1080×2340 screen, the tip top margin is 42, the header height is 72, the content minimum
	 * height is 2340−72−240 = 2028, and the radio title maximum width is 1080−72−300 = 708.
	 */
	private void adjustLayoutSizes() {
		int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
		FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) mTipView.getLayoutParams();
		tipParams.topMargin = statusBarHeight - DisplayUtil.dip2px(getContext(), 10.0f);
		mTipView.setLayoutParams(tipParams);

		RelativeLayout.LayoutParams headerParms = (RelativeLayout.LayoutParams) mHeaderLayout.getLayoutParams();
		headerParms.height = statusBarHeight;
		mHeaderLayout.setLayoutParams(headerParms);

		int dp80 = DisplayUtil.dip2px(getContext(), 80.0f);
		int maxHeight = DisplayUtil.getScreenHeight(getContext()) - statusBarHeight - dp80;
		mContentTextView.setMinHeight(maxHeight);

		int dp100 = DisplayUtil.dip2px(getContext(), 100.0f);
		int maxWidth = DisplayUtil.getScreenWidth(getContext()) - statusBarHeight - dp100;
		mRadioTitleView.setMaxWidth(maxWidth);
	}

	private void bindClickListeners() {
		mUserLayout.setOnClickListener(new View.OnClickListener() {
			public void handleClick(View v) {
				// The profile opens only with a positive user id; a missing id can be filled in
				// later by the detail response.
				if (mOpusData != null && mOpusData.getUserid() > 0) {
					UserProfileLauncher.startUserPage(AIReadOpusDetaillFragment.this, mOpusData.getUserid(),
							mOpusData.getUser_pic(), mOpusData.getNickname(), mOpusData.isFollowed());
				}
			}

			@Override
			public void onClick(View v) {
				// 埋点失败不影响点击处理
				try {
					DataCollector.getInstance().trackClick(v);
				} catch (Throwable e) {
				}
				handleClick(v);
			}
		});
		// The empty listener makes the tip clickable, so taps on it are consumed instead of
		// reaching views beneath it.
		mTipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 空实现，拦截点击事件
			}
		});
		mCloseView.setOnClickListener(new View.OnClickListener() {
			public void handleClick(View v) {
				// Closes the panel with the hide animation, the same path as the back key.
				showContent(false);
			}

			@Override
			public void onClick(View v) {
				// 埋点失败不影响点击处理
				try {
					DataCollector.getInstance().trackClick(v);
				} catch (Throwable e) {
				}
				handleClick(v);
			}
		});
		mRadioLayout.setOnClickListener(new View.OnClickListener() {
			public void handleClick(View v) {
				// This layout is visible only when hasRadioInfo is true, so the radio id passed
				// here is non-empty.
				UserProfileLauncher.startRadioPage(AIReadOpusDetaillFragment.this, mOpusData.getRadio_id());
			}

			@Override
			public void onClick(View v) {
				// 埋点失败不影响点击处理
				try {
					DataCollector.getInstance().trackClick(v);
				} catch (Throwable e) {
				}
				handleClick(v);
			}
		});
	}

	/**
	 * The cover URL is loaded twice: once into the cover view, and once as the page background. If
	 * the background load returns a null resource, the placeholder drawable is decoded and used
	 * instead.
	 */
	private void bindData() {
		Glide.with(this).load(mOpusData.getImg_url()).into(mCoverView);
		mTitleView.setText(mOpusData.getTitle());
		mNicknameView.setText(mOpusData.getNickname());
		mContentTextView.setText(mOpusData.getContent());
		mMarqueeTitleView.setText(mOpusData.getTitle());
		// A label that is null or empty hides the label view rather than showing blank text.
		if (TextUtils.isEmpty(mOpusData.getLabel_name())) {
			mLabelView.setVisibility(View.GONE);
		} else {
			mLabelView.setVisibility(View.VISIBLE);
			mLabelView.setText(mOpusData.getLabel_name());
		}
		Glide.with(this).load(mOpusData.getImg_url())
				.placeholder(R.drawable.bs6).into(new SimpleTarget<GlideDrawable>() {
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
				if (resource != null) {
					mBackgroundView.setBackground(resource);
				} else {
					mBackgroundView.setBackground(new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(), R.drawable.bs6)));
				}
			}
		});
		updateRadioInfo();
	}

	// ========================= 数据分发 =========================


	public void dispatchOpusData(KGAIOpusData data, boolean checkPlayer) {
		if (data == null)
			return;

		if (mCommentController != null) {
			mCommentController.setData(data, checkPlayer);
		}
		if (mAudioController != null) {
			mAudioController.setData(data, checkPlayer);
		}
		if (mMenuController != null) {
			mMenuController.setData(data, checkPlayer);
		}
		if (mTxtController != null) {
			mTxtController.setData(data, checkPlayer);
		}
		if (mPlayerController != null) {
			mPlayerController.setData(data, checkPlayer);
		}

		syncPlaybackState();
	}


	// ========================= 内部初始化 =========================


	private void initControllers() {
		// The comment controller receives the opus at construction; the other four receive it
		// later through dispatchOpusData.
		mMenuController = new AIReadMenuController(this, mPlayerContext, mVideoIndex);
		mAudioController = new AIReadAudioController(this);
		mTxtController = new AIReadTxtController(this);
		mPlayerController = new AIReadPlayerController(this, mPlayerContext);
		mCommentController = new AIReadCommentController(this, mPlayerContext, mOpusData);
		// 菜单关闭后的处理
		mMenuController.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// 仅在有等待处理的 dismiss 时执行
				if (mPendingDismiss) {
					mPendingDismiss = false;
					if (mPlayerController.isActive()) return;
					if (mDismissHandled) {
						// 已经处理过一次 dismiss，不再重复执行后续逻辑
						return;
					}
					if (mAudioController != null) {
						mAudioController.onMenuDismissed();
						mDismissHandled = true;
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open text panel and consumes the key; otherwise default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mContentContainer != null && mContentContainer.getVisibility() == View.VISIBLE) {
				showContent(false);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts false, so the tip, stats and syncPlaybackState stay inactive until a visible hint
	 * arrives.
	 */
	private boolean mIsVisibleToUser;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		mIsVisibleToUser = isVisibleToUser;
		showTipAutoHide();
		if (!mIsVisibleToUser) {
			hideContentImmediately();
		} else {
			AIReadStatManager.getInstance().onOpusShown(mOpusData);
		}

		if (isVisibleToUser) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				FxToastHelper.showToast(getActivity(), "无法连接网络");
			}
		}
		if (mTxtController != null) {
			mTxtController.setUserVisible(isVisibleToUser);
		}
		if (mMenuController != null) {
			mMenuController.setUserVisible(isVisibleToUser);
		}
		if (mPlayerController != null) {
			mPlayerController.setUserVisible(isVisibleToUser);
		}
		if (mCommentController != null) {
			mCommentController.setUserVisible(isVisibleToUser);
		}
	}

	/**
	 * Does nothing for a hidden page. On a visible page, it repeats the visibility fan-out from
	 * setUserVisibleHint so controllers that just got new data pick up the current state.
	 */
	private void syncPlaybackState() {
		if (!mIsVisibleToUser) {
			return;
		}
		if (mTxtController != null) {
			mTxtController.setUserVisible(mIsVisibleToUser);
		}
		if (mMenuController != null) {
			mMenuController.setUserVisible(mIsVisibleToUser);
		}
		if (mPlayerController != null) {
			mPlayerController.setUserVisible(mIsVisibleToUser);
		}
		if (mCommentController != null) {
			mCommentController.setUserVisible(mIsVisibleToUser);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The tip runnable is removed and the panel closed before the EventBus registration and
		// player service entry are dropped.
		hideTip();
		hideContentImmediately();
		EventBus.getDefault().unregister(this);
		if (mPlayerService != null) {
			mPlayerService.unregister(mVideoIndex);
		}
		// Unsubscribing stops a late detail response from touching views after they are gone; the
		// controllers are released after that.
		SubscriptionUtils.unsubscribe(new Subscription[]{mDetailSubscription});
		mCommentController.release();
		mMenuController.release();
		mAudioController.release();
		mTxtController.release();
		mPlayerController.release();
	}

	private Subscription mDetailSubscription;

	private void requestOpusDetail(final KGAIOpusData data) {
		if (!needsDetailRequest()) {
			return;
		}
		// A request already in flight is not duplicated; mDetailSubscription keeps the running
		// one.
		if (SubscriptionUtils.isRunning(mDetailSubscription)) {
			return;
		}
		mDetailSubscription = OpusDetailRequest.requestDetail(data.getProduction_id())
				.map(new Func1<AIOpusDetailModel, AIOpusDetailModel>() {
					@Override
					public AIOpusDetailModel call(AIOpusDetailModel model) {
						// Runs on the io scheduler before the result is switched to the main
						// thread, so the subscriber sees the response only after this call
						// returns.
						waitForFragmentFirstStart();
						return model;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<AIOpusDetailModel>() {
					@Override
					public void call(AIOpusDetailModel detailInfo) {
						// Failed, null or data-less responses leave the record and views
						// untouched; errors are only printed.
						if (detailInfo == null || !detailInfo.isSuccess()) {
							return;
						}
						KGAIOpusData detail = detailInfo.getData();
						if (detail == null) {
							return;
						}
						// Marking the record as requested stops needsDetailRequest from
						// re-requesting for from_type 1, provided radio id and title are now
						// present. The user id is copied only if none was set.
						mOpusData.setHasRequestDetail(1);
						mOpusData.setComment_count(detail.getComment_count());
						mOpusData.setRadio_id(detail.getRadio_id());
						mOpusData.setRadio_title(detail.getRadio_title());
						if (mOpusData.getUserid() <= 0) {
							mOpusData.setUserid(detail.getUserid());
						}
						updateRadioInfo();
						updateCommentCount();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * Example: from_type 1 with hasRequestDetail 0 gives true. Any type with radio id "12" and a
	 * non-empty title, and already requested, gives false. Any type with an empty radio title
	 * gives true.
	 */
	private boolean needsDetailRequest() {
		boolean isFromTypeOne = mOpusData.getFrom_type() == 1;
		return (isFromTypeOne && mOpusData.getHasRequestDetail() < 1) || !hasRadioInfo();
	}

	private boolean hasRadioInfo() {
		return !TextUtils.isEmpty(mOpusData.getRadio_id()) && !TextUtils.isEmpty(mOpusData.getRadio_title());
	}

	/**
	 * Run from bindData and again after the detail response, so the radio row appears once both
	 * radio id and title are filled.
	 */
	private void updateRadioInfo() {
		if (hasRadioInfo()) {
			mRadioLayout.setVisibility(View.VISIBLE);
			mRadioTitleView.setText(mOpusData.getRadio_title());
		} else {
			mRadioLayout.setVisibility(View.GONE);
		}
	}

	private void updateCommentCount() {
		mCommentCountView.setText(NumberFormatUtils.formatCount(mOpusData.getComment_count(), true));
	}

	// 菜单关闭处理的标志位
	private boolean mPendingDismiss = false;
	private boolean mDismissHandled = false;

}
