/*
 * Hosts a swipeable set of feed tabs and keeps the shared player bar and a floating publish button
 * positioned around them. onActivityCreated must run first: it fills the parallel tab arrays,
 * creates or restores one child fragment per tab, styles the tab strip, restores the saved tab and
 * registers for EventBus events. Lifecycle, key and bar queries are forwarded to the child at
 * currentTab. Page-mode and scroll-state callbacks decide whether the player bar is shifted
 * upward. EventBus events and a broadcast receiver keep the first tab's badge, the publish button
 * and the bar offset up to date.
 */
package com.zaltatro.android.mymusic.playlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.tabting.card.mine.MineTabListener;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.musiccircle.Utils.DynamicBadgeManager;
import com.zaltatro.android.musiccircle.bean.DynamicConfigInfo;
import com.zaltatro.android.musiccircle.event.BadgeRefreshEvent;
import com.zaltatro.android.musiccircle.event.BadgeUpdateEvent;
import com.zaltatro.android.musiccircle.event.ConfigUpdateEvent;
import com.zaltatro.android.musiccircle.event.DynamicActionEvent;
import com.zaltatro.android.musiccircle.event.NewDynamicArrivedEvent;
import com.zaltatro.android.musiccircle.event.PublishDynamicEvent;
import com.zaltatro.android.musiccircle.event.RefreshEvent;
import com.zaltatro.android.musiccircle.event.TabShowEvent;
import com.zaltatro.android.musiccircle.fragment.DynamicTabAllFragment;
import com.zaltatro.android.musiccircle.fragment.DynamicTabCommentFragment;
import com.zaltatro.android.musiccircle.fragment.DynamicTabKTVFragment;
import com.zaltatro.android.musiccircle.fragment.DynamicTabLiveShowFragment;
import com.zaltatro.android.musiccircle.fragment.DynamicTabMusicZoneFragment;
import com.zaltatro.android.musiccircle.fragment.MusicZoneDynamicFragment;
import com.zaltatro.android.musiccircle.fragment.OldVersionMZFragment;
import com.zaltatro.android.musiccircle.widget.DynamicSelectionDialog;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.events.PlayBarStateEvent;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.skinpro.profile.SkinProfileUtil;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.statistics.task.trace.TraceTask;
import com.zaltatro.common.statistics.util.StatisticsUtil;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.swipeTab.XSwipeTabView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.shortvideo.ShortVideoManager;
import com.zaltatro.fanxing.shortvideo.download.ShortVideoDownloadManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/** 动态父容器 */
@PageId(id = 129861686)
@PageConfig(title = "动态")
public class FollowMainFragment extends DelegateFragment
		implements MineTabListener, ScrollDelegate.OnTabPageListener, SkinUpdatable {
	/**
	 * Maps each tab title to the api name handed to its child as "api_name"; keys must match the
	 * titles added in setupTabs exactly, or the lookup in initTabFragments yields null.
	 */
	private static void initTabApiNames(HashMap<String, String> apiNames) {
		apiNames.put("全部", "index");
		apiNames.put("评论", "cmt");
		apiNames.put("歌手", "star");
		apiNames.put("K歌", "opus");
		apiNames.put("视频", "video");
	}

	/**
	 * Index shared by tabNames, tabTags, tabClasses and tabFragments; restored from preferences in
	 * initTabIndicator and changed by onTabChanged.
	 */
	public int currentTab = 0;
	private SkinAndPlayStateReceiver stateReceiver = null;
	private ArrayList<String> tabNames = new ArrayList<String>();
	private ImageView floatButton = null;
	/**
	 * Filled by showFloatButton from the first type 1 ConfigUpdateEvent; until then publishing
	 * opens the compose page with an empty bundle.
	 */
	private DynamicConfigInfo dynamicConfig = null;
	/**
	 * True while page mode 1 is applied; when scrolling reaches state 4 it picks raise over lower,
	 * and it lets PlayBarStateEvent reapply the raised layout.
	 */
	private boolean barLayoutEnabled = false;
	/**
	 * Records whether the bar is currently translated up, so adjustFloatButton re-applies the
	 * offset only in that case.
	 */
	private boolean playBarRaised = false;
	private HashMap<String, String> tabApiNames = new HashMap<>();

	private int pageMode = 0;
	/**
	 * Starts at 4 so refreshDynamicState treats the page as settled before any scroll callback
	 * arrives.
	 */
	private int scrollState = 4;
	/**
	 * Cleared only when setUserVisibleHint(true) arrives while tabNames is still empty;
	 * onActivityCreated then sends the missed report once.
	 */
	private boolean statsReported = true;

	/**
	 * The three arrays and tabNames are parallel: index i of each describes the same tab.
	 */
	private String[] tabTags;
	private Class<DelegateFragment>[] tabClasses;
	private DelegateFragment[] tabFragments;

	/**
	 * With the flag on there are five tabs; with it off the singer tab is left out, giving four.
	 * tabFragments is replaced by an all-null array, so initTabFragments must follow before any
	 * tab is dereferenced.
	 */
	private void setupTabs(boolean shortVideoEnabled) {
		// The title-to-api map is filled only once and reused on later calls.
		if (tabApiNames.isEmpty()) {
			initTabApiNames(tabApiNames);
		}

		// Cleared first so a repeated call does not append a second set of titles.
		tabNames.clear();

		if (shortVideoEnabled) {
			tabNames.add("全部");
			tabNames.add("评论");
			tabNames.add("歌手");
			tabNames.add("K歌");
			tabNames.add("视频");
			tabTags = new String[] {"follow_all_dynamic", "follow_comment", "follow_singer",
					"follow_ktv",
					"follow_video",
			};
			tabClasses = new Class[] {DynamicTabAllFragment.class, DynamicTabCommentFragment.class,
					DynamicTabMusicZoneFragment.class,
					DynamicTabKTVFragment.class,
					DynamicTabLiveShowFragment.class
			};
		} else {
			tabNames.add("全部");
			tabNames.add("评论");
			tabNames.add("K歌");
			tabNames.add("视频");
			tabTags = new String[] {"follow_all_dynamic", "follow_comment",
					"follow_ktv", "follow_video",
			};
			tabClasses = new Class[] {DynamicTabAllFragment.class, DynamicTabCommentFragment.class,
					DynamicTabKTVFragment.class,
					DynamicTabLiveShowFragment.class
			};
		}
		tabFragments = new DelegateFragment[tabClasses.length];
	}

	/**
	 * Only a config value of exactly 1 enables the five-tab layout; any other value, including 0,
	 * gives four tabs.
	 */
	private boolean useNewTabLayout() {
		boolean shortVideoEnabled = com.zaltatro.common.config.ConfigManager.getInstance()
				.getInt(com.zaltatro.android.app.config.AppConfigKeys.FOLLOW_SINGER_TAB) == 1;
		return shortVideoEnabled;
	}

	@Override
	protected void onFragmentInit() {
		super.onFragmentInit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// stopShortVideoDownload checks isInitialized before stopping downloads, so initializing
		// here lets that stop take effect.
		ShortVideoManager.getInstance().init(KGApplication.getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ack, container, false);
	}

	/**
	 * Forwards resume only to the visible child and only while it is alive; currentTab indexes
	 * tabFragments directly, so setupTabs must already have run.
	 */
	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		final DelegateFragment f = tabFragments[currentTab];
		if (f != null && f.isAlive()) {
			f.onFragmentResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The visible child gets the key first; returning true reports it consumed, otherwise the
		// base class handles it.
		final DelegateFragment f = tabFragments[currentTab];
		if (f != null && f.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
		final DelegateFragment f = tabFragments[currentTab];
		if (f != null && f.isAlive()) {
			f.onFragmentPause();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onFragmentFirstStart() {
		super.onFragmentFirstStart();
		// The guard covers a call before setupTabs has created the array; null slots are skipped.
		if ((tabFragments == null) || (tabFragments.length <= 0)) {
			return;
		}
		for (int i = 0; i < tabFragments.length; ++i) {
			final DelegateFragment f = tabFragments[i];
			if (f != null) {
				f.onFragmentFirstStart();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Order matters: setupTabs builds the arrays initTabFragments fills, the swipe delegate
		// must be enabled before pages are set, initTabIndicator selects the saved tab only after
		// pages exist, and EventBus registration precedes the first badge refresh.
		super.onActivityCreated(savedInstanceState);
		setupTabs(useNewTabLayout());
		enableSwipeDelegate(this);
		initDelegates();
		initTabFragments(savedInstanceState);
		initTabIndicator();
		EventBus.getDefault().register(this);
		updateSkin();
		refreshDynamicState();
		// Sends the visibility report that setUserVisibleHint could not send because tabNames was
		// still empty, then enables reporting on the swipe delegate.
		if (!statsReported) {
			if (currentTab > -1 && currentTab < tabNames.size()) {
				StatisticsUtil.report(new TraceTask(KGApplication.getContext(),
						TraceEvents.FOLLOW_TAB_SHOW)
								.setAbsSvar3(tabNames.get(currentTab)));
			}
			statsReported = true;

			if (getSwipeDelegate() != null) {
				getSwipeDelegate().setReportEnabled(true);
			}
		}
	}

	/**
	 * At state 4, in page mode 1, the first tab auto-refreshes if it is an OldVersionMZFragment,
	 * and the bar goes to the position chosen by barLayoutEnabled; any other state lowers the bar
	 * and stops short video downloads.
	 */
	@Override
	public void onScrollStateChanged(int state) {
		scrollState = state;
		if (state == 4) {
			if (pageMode == 1) {
				if (currentTab == 0 && tabFragments[currentTab] != null && tabFragments[currentTab].isAlive()
						&& tabFragments[currentTab] instanceof OldVersionMZFragment) {
					((OldVersionMZFragment) tabFragments[currentTab]).autoRefresh();
				}
			}
			if (barLayoutEnabled) {
				raisePlayBar();
			} else {
				lowerPlayBar();
			}
		} else {
			lowerPlayBar();
			stopShortVideoDownload();
		}
	}

	/**
	 * Stores the mode before applying it, since refreshDynamicState and onScrollStateChanged read
	 * pageMode. Mode 1 also resets the pager state and auto-refreshes the first tab; other modes
	 * stop downloads.
	 */
	@Override
	public void onPageModeChanged(int mode) {
		pageMode = mode;
		applyPageMode(mode);
		if (mode == 1) {
			if (getSwipeDelegate() != null && getSwipeDelegate().getViewPager() != null) {
				getSwipeDelegate().getViewPager().resetState();
			}
			if (currentTab == 0 && tabFragments[currentTab] != null && tabFragments[currentTab].isAlive()
					&& tabFragments[currentTab] instanceof OldVersionMZFragment) {
				((OldVersionMZFragment) tabFragments[currentTab]).autoRefresh();
			}
		} else {
			stopShortVideoDownload();
		}
	}

	private void stopShortVideoDownload() {
		if (ShortVideoManager.getInstance().isInitialized()) {
			ShortVideoDownloadManager.getInstance().stopAll();
		}
	}

	/**
	 * Mode 1 raises the bar, enables the raised layout and tells the badge manager; every other
	 * mode lowers it. onViewCreated calls this with 1, so the page starts raised.
	 */
	private void applyPageMode(int mode) {
		if (mode == 1) {
			raisePlayBar();
			barLayoutEnabled = true;
			DynamicBadgeManager.getInstance().onFollowModeEntered();
		} else {
			lowerPlayBar();
			barLayoutEnabled = false;
		}
	}

	/**
	 * Upward offset = 28dp if the play bar is visible, plus 15dp, plus the intrinsic width of the
	 * publish button drawable, plus 15dp unless isSpecialSkin. For example, with a visible bar and
	 * a default skin the bar moves up by 58dp plus that width. adjustFloatButton repeats this
	 * formula, so the two must stay in sync.
	 */
	private void raisePlayBar() {
		if (getDelegate() != null && getDelegate().getPlayerBarDelegate() != null
				&& getDelegate().getPlayerBarDelegate().getBarView() != null) {
			float offset = 0;
			offset += (PlaybackServiceUtil.isPlayBarVisible()) ? DisplayUtils.dip2px(28) : 0;
			offset += DisplayUtils.dip2px(15);
			offset += (getResources().getDrawable(R.drawable.deg)).getIntrinsicWidth();
			offset += (!isSpecialSkin()) ? DisplayUtils.dip2px(15) : 0;
			getDelegate().getPlayerBarDelegate().getBarView().setTranslationY(-offset);
		}
		// The delegate is notified even when no bar view exists.
		if (getDelegate() != null) {
			getDelegate().onBarRaised();
		}

		// Both raise and lower set play mode 1 and show the play-mode layout, so this part is the
		// same in either position.
		if (getDelegate() != null && getDelegate().getPlayerBarDelegate() != null
				&& getDelegate().getPlayerBarDelegate().getPlayModeView() != null) {
			getDelegate().getPlayerBarDelegate().getPlayModeView().setPlayMode(1);
			getDelegate().getPlayerBarDelegate().getPlayModeLayout().setVisibility(View.VISIBLE);
		}
		playBarRaised = true;
	}

	/**
	 * Resets the translation to 0, undoing raisePlayBar, and clears playBarRaised.
	 */
	private void lowerPlayBar() {
		if (getDelegate() != null && getDelegate().getPlayerBarDelegate() != null
				&& getDelegate().getPlayerBarDelegate().getBarView() != null) {
			getDelegate().getPlayerBarDelegate().getBarView().setTranslationY(0);
		}
		if (getDelegate() != null) {
			getDelegate().onBarLowered();
		}

		if (getDelegate() != null && getDelegate().getPlayerBarDelegate() != null
				&& getDelegate().getPlayerBarDelegate().getPlayModeView() != null) {
			getDelegate().getPlayerBarDelegate().getPlayModeView().setPlayMode(1);
			getDelegate().getPlayerBarDelegate().getPlayModeLayout().setVisibility(View.VISIBLE);
		}
		playBarRaised = false;
	}

	/**
	 * Styles the indicator with the gradient color on gradient skins and the common widget color
	 * otherwise, then restores the saved tab.
	 */
	private void initTabIndicator() {
		getSwipeDelegate().getTabView().setCustomHeight(DisplayUtils.dip2px(45));
		getSwipeDelegate().getTabView().setIndicatorWidthX(DisplayUtil.dip2px(getContext(), 9));
		getSwipeDelegate().getTabView().setIndicatorPaddingBottom(DisplayUtil.dip2px(getContext(), 3));
		if (SkinProfileUtil.isGradientSkin()) {
			getSwipeDelegate().getTabView()
					.setTabIndicatorColor(
							SkinResourceManager.getInstance().getColor(SkinColorType.GRADIENT_COLOR));
		} else {
			getSwipeDelegate().getTabView()
					.setTabIndicatorColor(
							SkinResourceManager.getInstance().getColor(SkinColorType.COMMON_WIDGET));
		}

		getSwipeDelegate().getTabView().setIndicatorHeight(DisplayUtil.dip2px(getContext(), 4));
		getSwipeDelegate().getTabView().setIndicatorConerRadius(DisplayUtil.dip2px(getContext(), 2));
		getSwipeDelegate().getTabView().setIndicatorPaddingBottom(DisplayUtil.dip2px(getContext(), 3));
		getSwipeDelegate().getTabView().updateSelectedTab(currentTab);

		// Keeping as many offscreen pages as there are tabs keeps every child attached while
		// others are shown.
		getSwipeDelegate().getViewPager().setOffscreenPageLimit(tabClasses.length);
		// Swipes are passed up to the parent fragment only if it implements the same listener.
		getSwipeDelegate().getViewPager().setOnSwipeListener(new SwipeViewPage.OnSwipeListener() {

			@Override
			public void onSwipe() {
				Fragment parent = FollowMainFragment.this.getParentFragment();
				if (parent instanceof SwipeViewPage.OnSwipeListener) {
					((SwipeViewPage.OnSwipeListener) parent).onSwipe();
				}
			}

		});

		// Written by selectTab; an index at or beyond the tab count, for example 4 with only four
		// tabs, falls back to 0.
		int tab = CommonSettingPrefs.getInstance().getFollowTabIndex();
		if (tab >= tabClasses.length) {
			tab = 0;
		}
		getSwipeDelegate().setCurrentItem(tab, false);
		currentTab = tab;
		getSwipeDelegate().getViewPager().resetState();
	}

	/**
	 * Applies only to an XSwipeTabView: 15dp item and layout margins, one slot per tab tag, and a
	 * hidden indicator.
	 */
	private void configureTabView() {
		SwipeTabView tabView = getSwipeDelegate().getTabView();
		if (tabView == null || !(tabView instanceof XSwipeTabView)) {
			return;
		}
		XSwipeTabView xTabView = (XSwipeTabView) tabView;
		xTabView.setUseDefaultMode(false);
		xTabView.setItemMargin(DisplayUtils.dip2px(15));
		xTabView.setLayoutMargin(DisplayUtils.dip2px(15));
		xTabView.setTabCount(tabTags.length);
		xTabView.setHideIndicator(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prepareViews();
		// The receiver is created once and reused if the view is created again; it listens for
		// skin changes and play-state changes.
		if (stateReceiver == null) {
			stateReceiver = new SkinAndPlayStateReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.com.kugou.android.skin.changed");
		filter.addAction("com.zaltatro.android.music.playstatechanged");
		BroadcastUtil.registerReceiver(stateReceiver, filter);
		// The page starts in mode 1, with the bar raised.
		applyPageMode(1);
	}

	/**
	 * Pushes the skin change to the children, then recolors the indicator: gradient skins get a
	 * fixed color, others the common widget color.
	 */
	@Override
	protected void onSkinAllChanged() {
		super.onSkinAllChanged();
		for (DelegateFragment f : tabFragments) {
			if (this.isAlive()) {
				f.onUpdateSkin();
			}
		}
		if (SkinProfileUtil.isGradientSkin()) {
			getSwipeDelegate().getTabView().setTabIndicatorColor(Color.parseColor("#2bc5ff"));
		} else {
			getSwipeDelegate().getTabView()
					.setTabIndicatorColor(
							SkinResourceManager.getInstance().getColor(SkinColorType.COMMON_WIDGET));
		}
	}

	/**
	 * Sets the pager background, if the pager exists.
	 */
	@Override
	public void updateSkin() {
		if (getSwipeDelegate() != null && getSwipeDelegate().getViewPager() != null) {
			getSwipeDelegate().getViewPager().setBackgroundColor(MusicZoneUtils.getPageBackgroundColor());
		}
	}

	/**
	 * When state is being restored, each tab is first looked up by its tag in the child fragment
	 * manager, so an existing instance is reused rather than duplicated. Otherwise it is created
	 * by reflection. If creation throws, the error is logged, that slot stays null and no page is
	 * added for it.
	 */
	private void initTabFragments(Bundle savedInstanceState) {
		SwipeDelegate.PageBuilder pageBuilder = new SwipeDelegate.PageBuilder();
		for (int j = 0; j < tabFragments.length; j++) {
			try {
				if (savedInstanceState != null) {
					tabFragments[j] = (DelegateFragment) getChildFragmentManager().findFragmentByTag(tabTags[j]);
				}

				if (tabFragments[j] == null) {
					tabFragments[j] = (tabClasses[j]).newInstance();
					// Starts from a copy of this fragment's own arguments, then adds the tab
					// title, api name, position and KEY_FROM 2.
					Bundle bundle = new Bundle(getArguments());
					String finalName = tabNames.get(j);
					bundle.putString("tab_name", finalName);
					bundle.putString("api_name", tabApiNames.get(tabNames.get(j)));
					bundle.putInt("index_in_parent", j);
					bundle.putInt("KEY_FROM", 2);
					tabFragments[j].setArguments(bundle);
				}

				pageBuilder.addPage(tabFragments[j], tabNames.get(j), tabTags[j]);
			} catch (java.lang.InstantiationException e) {
				KGLog.e(e);
			} catch (IllegalAccessException e) {
				KGLog.e(e);
			}
		}
		// The tab view is configured before the pages are handed to the swipe delegate.
		configureTabView();
		getSwipeDelegate().setScrollEnabled(true);
		getSwipeDelegate().setPages(pageBuilder);
	}

	@Override
	protected boolean disableWaitFirstStartInRTMode() {
		return true;
	}

	protected void prepareViews() {
	}

	/**
	 * Opens the compose page. Text limit, image-picker visibility, upload permission, apply URL
	 * and messages are included only once dynamicConfig is known.
	 */
	public void onEventMainThread(PublishDynamicEvent event) {
		Bundle bundle = new Bundle();
		if (dynamicConfig != null) {
			bundle.putInt("MAX_INPUT_NUMBER", dynamicConfig.getTxtLimit());
			bundle.putBoolean("SHOW_IMAGE_PICKER_ENTRY", dynamicConfig.getShowPicEntry() == 1);
			bundle.putInt("HAS_PERMISSION_FOR_UPLOADING_IMAGE", dynamicConfig.getCanUploadPic());
			bundle.putString("URL_FOR_APPLYING_PERMISSION", dynamicConfig.getUrl());
			bundle.putString("TOAST_FOR_NO_PERMISSION", dynamicConfig.getToast());
			bundle.putString("UGC_RESOURCE_LIMITED_MESSAGE", dynamicConfig.getTipMusic());
			bundle.putString("UGC_RESOURCE_LIMITED", dynamicConfig.getUgcContent());
		}
		startFragment(MusicZoneDynamicFragment.class, bundle);
	}

	/**
	 * Reapplies mode 1 so the bar offset is recomputed when play bar visibility changes, but only
	 * while the raised layout is active.
	 */
	public void onEventMainThread(PlayBarStateEvent event) {
		if (barLayoutEnabled) {
			applyPageMode(1);
		}
	}

	public void onEventMainThread(BadgeRefreshEvent event) {
		refreshDynamicState();
	}

	public void onEventMainThread(BadgeUpdateEvent event) {
		refreshDynamicState();
	}

	public void onEventMainThread(RefreshEvent event) {
		refreshDynamicState();
	}

	/**
	 * Chooses the first tab's badge. An unread count shows that count. A new post while another
	 * tab is visible shows a badge with -10. A new post on the first tab, settled at state 4 in
	 * mode 1, consumes the flag, posts NewDynamicArrivedEvent and clears the badge. Every other
	 * path clears the badge, and the new-post flag stays set until a later refresh consumes it.
	 */
	private void refreshDynamicState() {
		if (getSwipeDelegate() == null) {
			return;
		}
		if (DynamicBadgeManager.getInstance().hasUnreadCount()) {
			getSwipeDelegate().setTabBadge(0, true, DynamicBadgeManager.getInstance().getUnreadCount());
			return;
		} else if (DynamicBadgeManager.getInstance().hasNewDynamic()) {
			if (currentTab != 0) {
				getSwipeDelegate().setTabBadge(0, true, -10);
				return;
			} else if (scrollState == 4) {
				if (pageMode == 1) {
					DynamicBadgeManager.getInstance().setHasNewDynamic(false);
					EventBus.getDefault().post(new NewDynamicArrivedEvent());
				}
			}
		}
		getSwipeDelegate().setTabBadge(0, false, 0);
	}

	/**
	 * Reports the current tab only when the event is a show and this fragment is visible to the
	 * user.
	 */
	public void onEventMainThread(TabShowEvent event) {
		if (event.isShow()) {
			if (getUserVisibleHint()) {
				if (currentTab > -1 && currentTab < tabNames.size()) {
					StatisticsUtil.report(new TraceTask(KGApplication.getContext(),
							TraceEvents.FOLLOW_TAB_SHOW)
									.setAbsSvar3(tabNames.get(currentTab)));
				}
			}
		}
	}

	/**
	 * Before setupTabs, tabNames is empty and the range check fails, so the report is deferred
	 * through statsReported.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (currentTab > -1 && currentTab < tabNames.size()) {
				StatisticsUtil.report(new TraceTask(KGApplication.getContext(),
						TraceEvents.FOLLOW_TAB_SHOW)
								.setAbsSvar3(tabNames.get(currentTab)));
			} else {
				// reported later in onActivityCreated
				statsReported = false;
			}
		}
	}

	/**
	 * Selects the tab in the strip, saves the index for the next start, reports the shown tab,
	 * tells each child whether it is the selected one and refreshes the pager state.
	 */
	public void selectTab(int tab) {
		getSwipeDelegate().getTabView().setSelectedPosition(tab);
		getSwipeDelegate().getTabView().updateSelectedTab(tab);
		CommonSettingPrefs.getInstance().setFollowTabIndex(tab);
		if (tab > -1 && tab < tabNames.size()) {
			StatisticsUtil.report(new TraceTask(KGApplication.getContext(),
					TraceEvents.FOLLOW_TAB_SHOW).setAbsSvar3(tabNames.get(tab)));
		}

		for (int j = 0; j < tabFragments.length; ++j) {
			if (tabFragments[j] != null) {
				((OldVersionMZFragment) tabFragments[j]).setTabSelected(tab == j);
			}
		}
		if (getSwipeDelegate() != null && getSwipeDelegate().getViewPager() != null) {
			getSwipeDelegate().getViewPager().refreshState();
		}
	}

	@Override
	public void onPageSelected(int postion) {
		// Data collection errors are swallowed so tab selection still runs.
		try {
			DataCollector.getInstance().collectPageEvent((Object) this);
		} catch (Throwable t) {
		}
		selectTab(postion);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	/**
	 * Updates currentTab only for an index inside the tab array; out-of-range values are ignored.
	 */
	@Override
	public void onTabChanged(int tab) {
		if (tab >= 0 && tab < tabFragments.length) {
			if (tab == currentTab) {
				return;
			}
			currentTab = tab;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering is wrapped because it can throw when this fragment is not registered.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
		}
		if (stateReceiver != null) {
			BroadcastUtil.unregisterReceiver(stateReceiver);
		}
	}

	/**
	 * Returns true as soon as any child reports a mini bar, and shows the play-mode layout first
	 * in that case.
	 */
	@Override
	public boolean hasKtvMiniBar() {
		if (tabFragments != null && tabFragments.length > 0) {
			for (DelegateFragment f : tabFragments) {
				if (f.hasKtvMiniBar()) {
					if (getDelegate() != null && getDelegate().getPlayerBarDelegate() != null
							&& getDelegate().getPlayerBarDelegate().getPlayModeView() != null) {
						getDelegate().getPlayerBarDelegate().getPlayModeView().setPlayMode(1);
						getDelegate().getPlayerBarDelegate().getPlayModeLayout().setVisibility(View.VISIBLE);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Type 1 creates the publish button or shows the existing one, and type 2 hides it; other
	 * types are ignored. The config is stored only on creation.
	 */
	public void onEventMainThread(ConfigUpdateEvent event) {
		switch (event.getType()) {
		case 1:
			if (floatButton == null) {
				showFloatButton(event.getConfigInfo());
			} else {
				floatButton.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			if (floatButton != null) {
				floatButton.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * Type 3 jumps to the first tab with animation.
	 */
	public void onEventMainThread(DynamicActionEvent event) {
		if (event.getType() == 3 && getSwipeDelegate() != null) {
			getSwipeDelegate().setCurrentItem(0, true);
		}
	}

	@Override
	public boolean hasPlayingBar() {
		// The visible child decides while it is alive; otherwise the base class answers.
		final DelegateFragment f = tabFragments[currentTab];
		if (f != null && f.isAlive()) {
			return f.hasPlayingBar();
		} else {
			return super.hasPlayingBar();
		}
	}

	/**
	 * Stores the config, then builds the button only once, anchored bottom-right with a 16dp right
	 * margin. The root view is cast to RelativeLayout.
	 */
	private void showFloatButton(final DynamicConfigInfo config) {
		dynamicConfig = config;
		if (floatButton == null) {
			floatButton = new ImageView(getContext());
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rl.rightMargin = DisplayUtils.dip2px(16);
			floatButton.setLayoutParams(rl);
			floatButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						DataCollector.getInstance().collectClick(v);
					} catch (Throwable t) {
					}
					StatisticsUtil.report(new TraceTask(
							KGCommonApplication.getContext(), TraceEvents.FOLLOW_PUBLISH_CLICK));
					// The dialog background is a snapshot of the activity content view, or of the
					// parent fragment's view if that is missing; the bitmap stays null if neither
					// exists.
					Bitmap bitmap = null;
					Activity activity = getActivity();
					View view = null;
					if (activity != null) {
						view = activity.findViewById(android.R.id.content);
					}
					if (view == null) {
						Fragment fragment = getParentFragment();
						if (fragment != null) {
							view = fragment.getView();
						}
					}
					if (view != null) {
						// 将原帖子内容生成一张背景图
						view.setDrawingCacheEnabled(true);
						// The old cache is destroyed first so buildDrawingCache captures the
						// current screen instead of returning the earlier cache.
						view.destroyDrawingCache();
						// 若未调用destroyDrawingCache()，该方法会返回之前创建的缓存
						view.buildDrawingCache();
						bitmap = view.getDrawingCache();
					}
					DynamicSelectionDialog dialog = new DynamicSelectionDialog(getContext(),
							config);
					dialog.setBackgroundBitmap(bitmap).show();
				}

			});
			((RelativeLayout) getView()).addView(floatButton);
			floatButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			floatButton.setImageResource(R.drawable.deg);
			// Margins are computed after the button has its layout params.
			adjustFloatButton();
		}
	}

	/**
	 * Bottom margin = 44dp with a visible play bar or 16dp without, plus 15dp unless
	 * isSpecialSkin, plus the c9 dimension. For example, a visible bar on a default skin gives
	 * 59dp plus c9. If the bar is raised, its offset is recomputed with the raisePlayBar formula.
	 */
	private void adjustFloatButton() {
		if (floatButton == null) {
			return;
		}
		android.view.ViewGroup.LayoutParams params = floatButton.getLayoutParams();
		if (params == null || !(params instanceof RelativeLayout.LayoutParams)) {
			return;
		}
		RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) params;
		lParams.bottomMargin = (PlaybackServiceUtil.isPlayBarVisible()) ? DisplayUtils.dip2px(44)
				: DisplayUtils.dip2px(16);
		lParams.bottomMargin += (!isSpecialSkin()) ? DisplayUtils.dip2px(15) : 0;
		lParams.bottomMargin += getResources().getDimensionPixelSize(R.dimen.c9);
		floatButton.setLayoutParams(lParams);
		if (playBarRaised && getDelegate() != null && getDelegate().getPlayerBarDelegate() != null
				&& getDelegate().getPlayerBarDelegate().getBarView() != null) {
			float offset = 0;
			offset += (PlaybackServiceUtil.isPlayBarVisible()) ? DisplayUtils.dip2px(28) : 0;
			offset += DisplayUtils.dip2px(15);
			offset += (getResources().getDrawable(R.drawable.deg)).getIntrinsicWidth();
			offset += (!isSpecialSkin()) ? DisplayUtils.dip2px(15) : 0;
			getDelegate().getPlayerBarDelegate().getBarView().setTranslationY(-offset);
		}
	}

	/**
	 * Solid, custom and gradient skins skip the extra 15dp in both offset formulas.
	 */
	private boolean isSpecialSkin() {
		return SkinProfileUtil.isSolidColorSkin() || SkinProfileUtil.isCustomSkin()
				|| SkinProfileUtil.isGradientSkin();
	}

	/**
	 * Holds the fragment through a WeakReference so the registration alone does not keep it alive;
	 * both actions lead to adjustFloatButton.
	 */
	private static class SkinAndPlayStateReceiver extends BroadcastReceiver {
		WeakReference<FollowMainFragment> fragmentRef;

		public SkinAndPlayStateReceiver(FollowMainFragment fragment) {
			fragmentRef = new WeakReference<FollowMainFragment>(fragment);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (fragmentRef == null) {
				return;
			}
			FollowMainFragment fragment = fragmentRef.get();
			if (intent == null || intent.getAction() == null) {
				return;
			}
			String action = intent.getAction();
			switch (action) {
			case "action.com.kugou.android.skin.changed":
			case "com.zaltatro.android.music.playstatechanged":
				fragment.adjustFloatButton();
				break;
			}
		}

	}
}
