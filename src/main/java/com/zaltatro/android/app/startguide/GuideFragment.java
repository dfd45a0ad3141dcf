/*
 * Base class for the start-guide pages. onCreateView inflates a layout chosen from CONTENT_LAYOUT
 * by the "position" argument, and onViewCreated finds the PercentRelativeLayout parent. Subclasses
 * then call getContentView to add a titled page to that parent and applyScreenLayout to size its
 * content frame. Sizing reads the screen size into mDisplayWidth and mDisplayHeight. layoutContent
 * then scales the frame at a fixed 1.796875 height-to-width ratio, and this is redone on each
 * configuration change. mPosition indexes both CONTENT_LAYOUT, which has six entries, and
 * mGuidePages, which has five.
 */
package com.zaltatro.android.app.startguide;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.percent.PercentRelativeLayout;

/**
 * 引导页
 */
@SuppressLint("NewApi")
public class GuideFragment extends Fragment {

	/**
	 * Indexed by mPosition: entries 0 to 4 use one layout and entry 5 uses another.
	 */
	protected static final int[] CONTENT_LAYOUT = new int[]{R.layout.adk, R.layout.adk, R.layout.adk,
			R.layout.adk, R.layout.adk, R.layout.adl};
	private TextView mDescriptionText;

	/**
	 * Read from the "position" argument; a new instance with no arguments keeps 0.
	 */
	protected int mPosition;
	/**
	 * 页面的标题
	 */
	protected ImageView mTopTitle;
	/**
	 * 页面的副标题
	 */
	protected ImageView mMiddleTitle;
	/**
	 * 页面人物
	 */
	protected ImageView mContentPerson;
	/**
	 * 页面的内容图片
	 */
	protected ImageView mContentImage;
	protected int mPageIndex;
	/**
	 * 内容框，按屏幕宽高调整大小
	 */
	protected FrameLayout mContentFrame;
	protected RelativeLayout mContentLayout;
	protected float mContentWidth;
	protected float mContentHeight;

	/**
	 * getContentView reads the title and description of entry mPosition, so that position must be
	 * below 5 whenever those text views exist.
	 */
	protected final GuidePageItem[] mGuidePages = new GuidePageItem[]{
			new GuidePageItem("清爽UI新体验", "", "轻盈智造，简约不简单", "", false, false), new GuidePageItem("为你打造专属首页", "", "探索音乐，不止歌多", "", false, false),
			new GuidePageItem("全新动态“乐”趣多", "", "关注达人、偶遇知音、听见更多", "", false, false),
			new GuidePageItem("播放页信息卡片", "", "听看唱玩，发现更多相关信息", "", false, false),
			new GuidePageItem("AI朗读电台", "", "文字变电台，让智能AI帮你读", "", false, false)};

	protected View contentView;
	/**
	 * 屏幕的宽高
	 */
	int mDisplayWidth;
	int mDisplayHeight;

	protected PercentRelativeLayout parentView;

	protected void initData() {

		// Only the first call fills the shared helper; later fragments reuse its width, its height
		// and 272dp converted to pixels.
		if (!GuideAnimHelper.getInstance().isInitData()) {
			Activity activity = getActivity();
			Display display = activity.getWindowManager().getDefaultDisplay();
			mScreenWidth = display.getWidth();
			GuideAnimHelper.getInstance()
					.setWidthAndHeight(mScreenWidth, display.getHeight(),
							DisplayUtils.dipToPx(activity, 272.f));
		}

	}

	private int mScreenWidth = 0;
	private AnimatorSet mAnimationSet = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (getArguments() != null) {
			mPosition = getArguments().getInt("position");
		}
		// The lookup throws when the position is outside the range 0 to 5.
		View contentView = inflater.inflate(CONTENT_LAYOUT[mPosition], container, false);
		// The position is kept as the view's tag so the page can be identified from its view.
		contentView.setTag(mPosition);
		return contentView;
	}

	/**
	 * Requires parentView, which onViewCreated sets. The view is inflated with no root, so it is
	 * given MATCH_PARENT params explicitly when it is added.
	 */
	protected View getContentView(int layoutId) {
		View view = LayoutInflater.from(getActivity())
				.inflate(layoutId, null);
		PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView title = (TextView) view.findViewById(R.id.az2);
		mDescriptionText = (TextView) view.findViewById(R.id.ayv);
		if (title != null) {
			title.setText(mGuidePages[mPosition].getTitle());
		}
		if (mDescriptionText != null) {
			mDescriptionText.setText(mGuidePages[mPosition].getDescription());
		}
		parentView.addView(view, layoutParams);
		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateScreenSize();
		// The layout is redone only when a subclass has already built the content frame.
		if (mContentFrame != null) {
			layoutContent();
			mContentFrame.requestLayout();
		}
	}

	private void updateScreenSize() {
		mDisplayWidth = DisplayUtils.getScreenWidth(KGCommonApplication.getContext());
		mDisplayHeight = DisplayUtils.getScreenHeight(KGCommonApplication.getContext());
	}

	protected void applyScreenLayout() {
		updateScreenSize();
		// Below API 19 the status bar height is subtracted from the usable height.
		if (DisplayUtils.getSdkVersion() < 19) {                         // SDK 19 以下减去状态栏高度
			mDisplayHeight -= DisplayUtils.getStatusBarHeight();
		}
		layoutContent();
	}

	private void layoutContent() {
		KGLog.print("jdoe", "screenWidth" + mDisplayWidth + "  screenHeight" + mDisplayHeight + "  比例" + (float) (mDisplayHeight) / mDisplayWidth);
		KGLog.print("jdoe", "导航栏高度" + DisplayUtils.getNavigationBarHeight(KGCommonApplication.getContext()) + "  " + DisplayUtils.getNavigationBarState(KGCommonApplication.getContext()));
		// Example: 1080x2160 gives a height at least twice the width, so scale is 0.888 and the
		// frame is about 959x1723, under 82% of 2160. For 720x1184 the scale is 0.805, the frame
		// is 579.6 by about 1041.5, and that is capped below.
		float scale = 0.805f;
		if (mDisplayHeight * 1 >= mDisplayWidth * 2) {
			scale = 0.888f;
			//调整描述文字距离顶部的距离
			if (mDescriptionText != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDescriptionText.getLayoutParams();
				params.topMargin = DisplayUtils.dp2px(16);
				mDescriptionText.setLayoutParams(params);
			}
		} else {
			//调整描述文字距离顶部的距离
			if (mDescriptionText != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDescriptionText.getLayoutParams();
				params.topMargin = DisplayUtils.dp2px(7);
				mDescriptionText.setLayoutParams(params);
			}
		}

		mContentWidth = mDisplayWidth * scale;
		mContentHeight = mContentWidth * 1.796875f;

		// With a zero screen size or no frame, the sizes are computed but no params change.
		if (mDisplayWidth > 0 && mDisplayHeight > 0 && mContentFrame != null) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mContentFrame
					.getLayoutParams();
			param.width = (int) mContentWidth;
			param.height = (int) mContentHeight;
			// This exact float comparison holds because scale was assigned this same literal.
			if(scale == 0.888f){                                                  //高宽比不小于2时
				param.topMargin = DisplayUtils.dp2px(70);
				param.bottomMargin = DisplayUtils.dp2px(5);
			}else{
				param.topMargin = DisplayUtils.dp2px(54);
			}

			// Example: a cap of 0.82*1184=970.88 tall gives a width of 970.88/1.796875, about
			// 540.3, which keeps the ratio. The 48dp top margin is applied only when a description
			// view exists.
			if (mContentHeight >= mDisplayHeight * 0.82f) {
				mContentHeight = mDisplayHeight * 0.82f;
				mContentWidth = mContentHeight / 1.796875f;
				param.width = (int) mContentWidth;
				param.height = (int) mContentHeight;

				if (mDescriptionText != null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDescriptionText.getLayoutParams();
					params.topMargin = DisplayUtils.dp2px(5);
					mDescriptionText.setLayoutParams(params);

					param.topMargin = DisplayUtils.dp2px(48);
				}

			}

			mContentFrame.setLayoutParams(param);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getContentView adds each page into this parent, so the inflated layout must contain
		// R.id.ap7.
		parentView = (PercentRelativeLayout) findViewById(R.id.ap7);
		if (findViewById(R.id.n4) != null) {

			// Hidden by default; the recommend page shows it again.
			findViewById(R.id.n4).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Below Honeycomb the setup is skipped, and the screen size and view fields stay unset.
		if (!hasHoneycomb()) {
			return;
		}
		updateScreenSize();
		initData();
		mTopTitle = (ImageView) findViewById(R.id.dxa);
		mMiddleTitle = (ImageView) findViewById(R.id.cav);
		mContentPerson = (ImageView) findViewById(R.id.a0n);
		mContentLayout = (RelativeLayout) findViewById(com.zaltatro.uilib.R.id.content);
	}

	/**
	 * Returns null before the view is created or after it is destroyed.
	 */
	public View findViewById(int id) {
		View v = getView();
		if (null == v) {
			return null;
		}
		return v.findViewById(id);
	}

	/**
	 * 当前系统版本>=honeycomb
	 */
	public boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	protected void startAnimation() {
	}

	protected void stopAnimation() {
	}

	public void removeFragment() {
		try {
			// commitAllowingStateLoss lets the removal go through even after the activity state is
			// saved; any exception is only printed.
			getFragmentManager().beginTransaction().remove(this)
					.commitAllowingStateLoss();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final int CONTENT_SHOW_DURATION = 500;

	public void setPageIndex(int pageIndex) {
		mPageIndex = pageIndex;
	}

	/**
	 * Always returns true, so every subclass builds its content in onViewCreated.
	 */
	public static boolean isSmallMachineOrLowMachine() {
		return true;
	}

	public void onPageSelected(int position) {
	}

	/**
	 * Records the page object for event collection, ignoring any failure, and then stores the
	 * index.
	 */
	public void selectPage(int position) {
		try {
			com.zaltatro.common.datacollect.DataCollector.getEventCollector().collectObject(this);
		} catch (Throwable t) {
		}
		setPageIndex(position);
	}
}
