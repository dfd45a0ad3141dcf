/*
 * Hosts the favorites screen as a swipe pager of up to three sub-pages: the audio list, collected
 * playlists, and an MV page that is added only when the config value FAV_MV_TAB_SWITCH is 1. Each
 * sub-page is a FavAudioSubFragmentBase kept in subFragments, and the host forwards its lifecycle,
 * skin and screen-state callbacks to each non-null slot. Login broadcasts and EventBus events
 * drive the login tip, the title-bar menu and the tab titles. An audio-list cloud sync goes from
 * requestCloudSync as message 2 to RefreshHandler on a work looper, then to refreshCloudData and
 * CloudSyncManager.sync, whose audioListSyncListener callbacks report back through MessageHandler.
 * onActivityCreated builds the views, tabs and handlers before the first sync request, and
 * onDestroyView releases them.
 */
package com.zaltatro.android.mymusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audiobook.helper.SourcePathHelper;
import com.zaltatro.android.audiobook.helper.SyncResultHelper;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.RecyclerEditModeDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.delegate.SwipeTabDelegate;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.status.StatusHelper;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.mymusic.event.FavEditEvent;
import com.zaltatro.android.mymusic.event.FavTabCountEvent;
import com.zaltatro.android.mymusic.event.FavTabIndexEvent;
import com.zaltatro.android.mymusic.playlist.FavCloudPlayListFragment;
import com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment;
import com.zaltatro.android.mymusic.playlist.event.CloudSyncEvent;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.android.share.countersign.entity.CounterSignPlaylist;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.task.SyncTask;
import com.zaltatro.common.task.TaskBuilder;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.UrlUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.PageTraceManager;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.WifiAutoDownloadHelper;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@PageId(id = 371409879)
public class FavMainFragment extends DelegateFragment implements View.OnClickListener, SwipeTabDelegate.DelegateCallback, FragmentMenuDelegate.MenuCallback,
		FavAudioSubFragmentBase.PageCallback {
	/**
	 * Static, so every instance shares it. It is seeded from the "key_fav_main_tab" argument,
	 * overwritten by selectTab on every page change, and read by getCloudPlaylistId.
	 */
	public static int initialTab = 0;
	/**
	 * Index i is the tag of subFragments[i]; after a state restore, the create*Tab methods look up
	 * the restored child fragment by this tag.
	 */
	private final String[] fragmentTags = {"fav_audio_list_fragment", "fav_playlist_fragment", "fav_mv_fragment"};
	/**
	 * Sizes subFragments at 3 whether or not the MV page is added, so slot 2 may stay null.
	 */
	private int tabCount = 3;
	private int currentTab = 0;
	/**
	 * Set by setParentPosition; updateMenuButtons does nothing unless it equals
	 * FavAndAssetMainFragment.FAV_TAB_INDEX.
	 */
	private int parentPosition;

	private View loginTipView;
	private TextView loginTipText;
	private FragmentMenuDelegate titleBarDelegate;

	private String identifier;
	private boolean autoPlay;
	private boolean favAndAssetFragment;
	private StatusHelper statusHelper;
	/**
	 * The sync flags below are set in their listener's onSyncStart and cleared in onSyncResult;
	 * refreshTabSync reads the MV, focus-singer and program flags.
	 */
	private boolean mvSyncing;
	private boolean programSyncing;
	private boolean focusSingerSyncing;
	private boolean playlistSyncing;

	/**
	 * Slot index equals page index because initSwipeTabs adds pages in slot order; slots 0 and 1
	 * are always filled there, and slot 2 only when the MV page is enabled.
	 */
	private FavAudioSubFragmentBase[] subFragments;

	private Animation fadeAnimation;
	/**
	 * Built on the UI thread when a later audio sync starts, handed to PlaylistHelper on success
	 * or failure, and dismissed in onDestroyView.
	 */
	private SyncTask syncTask;
	private RefreshHandler refreshHandler;
	private MessageHandler messageHandler = null;
	private View emptyCloudView;
	private View emptyCloudHintView;
	private ArrayList<String> tabTitles;
	private int eventTabIndex = -1;
	/**
	 * Counts cached by FavTabCountEvent type (1 to 4) when the event arrives before the swipe
	 * delegate exists; -1 means no count has arrived.
	 */
	private int tab1Count = -1;
	private int tab2Count = -1;
	private int tab3Count = -1;
	private int tab4Count = -1;
	private long createTime = 0;
	private boolean tipShowing = false;
	/**
	 * While true, a non-initial audio sync start posts the "syncing" toast; a CloudSyncEvent
	 * clears it so that one resync starts silently, and onSyncStart sets it back.
	 */
	private boolean cloudRefreshPending = true;
	/**
	 * True until the first audio sync result; it suppresses toasts, the failure message and
	 * sync-task creation for that first sync, and makes refreshCloudData always pass the listener.
	 */
	private boolean initialSyncPending = true;
	/**
	 * Set when onAllFragmentsFirstStart meets a null slot, so onActivityCreated can replay the
	 * first-start callbacks once the tabs exist.
	 */
	private boolean pendingFirstStart = false;
	/**
	 * Makes the first onResume skip the list reload, since the sub-pages were just built.
	 */
	private boolean skipFirstResume = true;
	/**
	 * True between onFragmentResume and onFragmentPause; refreshOnResume reloads only while it is
	 * set.
	 */
	private boolean resumed = false;
	/**
	 * Counts updateTabTitle calls; the tab bar becomes visible on the third call, when the
	 * post-increment reads 2.
	 */
	private int tabAddCount = 0;
	/**
	 * Registered in onActivityCreated for four actions and unregistered in onDestroyView. Login
	 * and logout both refresh the tip, the menu and the cloud playlists; the refresh action only
	 * updates the menu; saved cloud music only reloads the playlists.
	 */
	private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.zaltatro.android.user_login_success".equals(action)) {
				updateLoginTip();
				updateMenuButtons(currentTab);
				refreshCloudPlaylists();
				BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.FAV_LOGIN_SUCCESS));
			} else if ("com.zaltatro.android.user_logout".equals(action)) {
				updateLoginTip();
				updateMenuButtons(currentTab);
				// updateTabTitle takes (value, position), so this rewrites the current tab's title
				// with a count of 0.
				updateTabTitle(0, currentTab);
				refreshCloudPlaylists();
			} else if ("com.zaltatro.android.fav_audio_REFRESH".equals(action)) {
				updateMenuButtons(currentTab);
			} else if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
				refreshCloudPlaylists();
			}

		}
	};
	/**
	 * Listener for the audio-list sync that refreshCloudData starts. The first result after
	 * creation passes silently and only clears initialSyncPending; every result is forwarded to
	 * sub-page 0.
	 */
	private CloudSyncManager.CloudSyncListener audioListSyncListener = new CloudSyncManager.CloudSyncListener() {
		@Override
		public void onSyncResult(final boolean success, final String msg) {
			if (!initialSyncPending) {
				if (success) {
					com.zaltatro.android.mymusic.playlist.PlaylistHelper.onSyncSuccess(syncTask);
					postToast(com.zaltatro.common.R.string.kg_cloud_music_updat_finish, -1);
				} else {
					// Removing any queued message 0 before sending keeps a single pending failure
					// display, however many failures arrive.
					messageHandler.removeMessages(0);
					messageHandler.sendEmptyMessage(0);
				}
			}
			// Cleared after the first result, whether it succeeded or failed, so only that first
			// sync is silent.
			initialSyncPending = false;
			subFragments[0].onCloudSyncResult(success, msg);
		}

		@Override
		public void onSyncEnd() {
		}

		@Override
		public void onSyncStart() {
			if (cloudRefreshPending && !initialSyncPending) {
				postToast(com.zaltatro.common.R.string.cloud_music_syncing, -1);
			}
			if (!initialSyncPending) {
				// The sync task is built through runOnUiThread, so it is created on the main
				// thread whichever thread calls onSyncStart.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						createSyncTask();
					}
				});
				subFragments[0].onCloudSyncStart();
			}
			cloudRefreshPending = true;
		}
	};
	/**
	 * MV sync listener: it toasts directly through ToastUtils rather than MessageHandler, and
	 * refreshTabSync(2) acts only while the MV tab is current.
	 */
	private CloudSyncManager.CloudSyncListener mvSyncListener = new CloudSyncManager.CloudSyncListener() {
		@Override
		public void onSyncStart() {
			mvSyncing = true;
			postNoopTask();
		}

		@Override
		public void onSyncResult(final boolean success, final String msg) {
			if (success) {
				ToastUtils.show(getContext(), com.zaltatro.common.R.string.kg_cloud_music_updat_finish);
			} else {
				ToastUtils.show(getContext(), com.zaltatro.common.R.string.kg_my_fav_focus_singer_sync_failed);
			}
			mvSyncing = false;
			refreshTabSync(2);
		}

		@Override
		public void onSyncEnd() {
		}
	};
	private SyncTask focusSingerTask = null;
	/**
	 * Program sync listener: a fresh focusSingerTask is built at each start, so the result below
	 * reports to the task of the same sync.
	 */
	private CloudSyncManager.CloudSyncListener programSyncListener = new CloudSyncManager.CloudSyncListener() {
		@Override
		public void onSyncStart() {
			programSyncing = true;
			createFocusSingerTask();
			postNoopTask();
		}

		@Override
		public void onSyncResult(final boolean success, final String msg) {
			if (success) {
				ToastUtils.show(getContext(), com.zaltatro.common.R.string.kg_cloud_music_updat_finish);
				SyncResultHelper.onSyncSuccess(focusSingerTask);
			} else {
				SyncResultHelper.onSyncFailed(focusSingerTask,
						getString(com.zaltatro.common.R.string.kg_my_fav_focus_singer_sync_failed));
			}
			programSyncing = false;
			refreshTabSync(4);
		}

		@Override
		public void onSyncEnd() {
		}
	};
	/**
	 * Only tracks playlistSyncing; refreshCurrentTab passes this listener to sub-page 1.
	 */
	private CloudSyncManager.CloudSyncListener playlistSyncListener = new CloudSyncManager.CloudSyncListener() {

		@Override
		public void onSyncStart() {
			playlistSyncing = true;
		}

		@Override
		public void onSyncResult(boolean success, String msg) {
			playlistSyncing = false;
		}

		@Override
		public void onSyncEnd() {
		}
	};
	/**
	 * Focus-singer sync listener; its result clears the flag and calls refreshTabSync(3).
	 */
	private CloudSyncManager.CloudSyncListener focusSingerSyncListener = new CloudSyncManager.CloudSyncListener() {
		@Override
		public void onSyncStart() {
			focusSingerSyncing = true;
			postNoopTask();
		}

		@Override
		public void onSyncResult(boolean success, String msg) {
			focusSingerSyncing = false;
			refreshTabSync(3);
		}

		@Override
		public void onSyncEnd() {
		}
	};

	private CloudSyncManager.CloudSyncListener refreshListener = new CloudSyncManager.CloudSyncListener() {
		@Override
		public void onSyncStart() {
			postNoopTask();
		}

		@Override
		public void onSyncResult(boolean success, String msg) {
		}

		@Override
		public void onSyncEnd() {
		}
	};

	@Override
	protected void onFragmentInit() {
		super.onFragmentInit();
		// Start time for the debug log in onAllFragmentsFirstStart, which prints the elapsed
		// milliseconds since init.
		createTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(com.zaltatro.android.child.R.layout.ab6, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The page id is 2004 while this page's view exists and is visible; setUserVisibleHint
		// switches between 2004 and 2006.
		EnvironmentHelper.setPageId(2004);
		// Registers the onEventMainThread handlers; onDestroyView unregisters them, and the two
		// calls must stay paired because EventBus rejects a second registration of the same
		// subscriber.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters: tabs must exist before updateMenuButtons reads subFragments, and both
		// handlers must exist before the receiver is registered and before requestCloudSync posts
		// a message or a listener posts a toast.
		super.onActivityCreated(savedInstanceState);
		statusHelper = StatusHelper.getInstance();
		initTitleBar();
		initViews(getView());
		initSwipeTabs(savedInstanceState);
		initAnimation();

		// Unlike initTitleBar, this assumes the arguments Bundle is non-null.
		initialTab = getArguments().getInt("key_fav_main_tab", 0);
		currentTab = initialTab;
		updateMenuButtons(currentTab);
		refreshHandler = new RefreshHandler(getWorkLooper(), this);
		messageHandler = new MessageHandler(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zaltatro.android.user_login_success");
		filter.addAction("com.zaltatro.android.user_logout");
		filter.addAction("com.zaltatro.android.fav_audio_REFRESH");
		filter.addAction("com.zaltatro.android.cloud_music_saved");
		BroadcastUtil.registerReceiver(loginReceiver, filter);
		traceTabSelection(currentTab);
		requestCloudSync(false);
		// A non-zero tab is chosen through the swipe delegate without animation; tab 0 is already
		// showing, so its exposure is traced and sub-page 0 is told it is visible here.
		if (initialTab > 0) {
			getSwipeDelegate().setCurrentTab(initialTab, false);
		} else {
			traceTabType(0);
			subFragments[0].onPageVisible();
		}
		identifier = getArguments().getString("key_identifier");
		// Replays the first-start callbacks that onAllFragmentsFirstStart deferred because a slot
		// was still null.
		if (pendingFirstStart && isFragmentFirstStartInvoked()) {
			onAllFragmentsFirstStart();
		}
	}

	@Override
	public void onNewBundle(Bundle args) {
		super.onNewBundle(args);

		// On an import, the stored identifier is written back into the arguments, and that same
		// Bundle object is given to every sub-page.
		if (getArguments().getBoolean("fromImport", false)) {
			getArguments().putString("key_identifier", identifier);
			for (FavAudioSubFragmentBase subfragment : subFragments) {
				if (subfragment != null) {
					subfragment.setArguments(getArguments());
				}
			}
		}
		// New arguments reach only sub-page 0, after the auto-play check.
		if (args != null) {
			checkAutoPlay(args);
			DelegateFragment activeFragment = subFragments[0];
			if (activeFragment != null) {
				activeFragment.onNewBundle(args);
			}
		}
	}

	private void checkAutoPlay(Bundle data) {
		if (DebugLog.enabled) {
			DebugLog.d("FavMainFragment", "FavMainFragment checkAutoPlay");
		}
		// Auto-play jumps to tab 0 when another tab was the initial one, then resets the flag, so
		// autoPlay is false whenever this method returns.
		autoPlay = data != null && data.getBoolean("kugou_scheme_page_auto_paly", false);
		if (autoPlay) {
			if (initialTab > 0) {
				getSwipeDelegate().setCurrentTab(0, false);
			}
			autoPlay = false;
		}
	}

	@Override
	public String getSourcePath() {
		// Used as the source path in the login-click trace, the share call and the
		// restore-playlist navigation.
		return SourcePathHelper.buildPath(this, "我的收藏");
	}

	public void setTitleBarDelegate(FragmentMenuDelegate titleBarDelegate) {
		this.titleBarDelegate = titleBarDelegate;
	}

	public FragmentMenuDelegate getTitleBarDelegate() {
		return titleBarDelegate;
	}

	/**
	 * When "fav_and_asset_frg" is true, the page is embedded: it hides view yg and the title
	 * delegate that setTitleBarDelegate must already have supplied. Otherwise it uses its own
	 * title delegate. In both cases the menu starts hidden until updateMenuButtons shows it.
	 */
	private void initTitleBar() {
		if (getArguments() != null) {
			favAndAssetFragment = getArguments().getBoolean("fav_and_asset_frg");
		}
		enableTitleDelegate(null);
		enableSwipeDelegate(this);

		if (favAndAssetFragment) {
			findViewById(com.zaltatro.android.child.R.id.yg).setVisibility(View.GONE);
			titleBarDelegate.hide();
		} else {
			titleBarDelegate = getTitleDelegate();
		}
		initDelegates();
		titleBarDelegate.setMenuCallback(this);
		titleBarDelegate.setBackVisible(false);
		titleBarDelegate.setMenuVisible(false);
		titleBarDelegate.initTitleStyle();
		// An embedded page gets an empty title.
		titleBarDelegate.setTitle(favAndAssetFragment ? "" : getContext().getResources().getString(com.zaltatro.common.R.string.kg_navigation_fav_playlist_like));

		titleBarDelegate.setTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
			@Override
			public void onTitleClick(View v) {
				onTitleRightClick();
			}
		});
	}

	/**
	 * currentTab indexes subFragments, so the title click goes to the visible sub-page when it
	 * exists.
	 */
	public void onTitleRightClick() {
		if (subFragments[currentTab] != null) {
			subFragments[currentTab].onTitleBarClick();
		}
	}

	private void initAnimation() {
		// The loaded animation is given a linear interpolator; cancelAnimation cancels it and
		// drops it in onDestroyView.
		fadeAnimation = AnimationUtils.loadAnimation(getContext(), com.zaltatro.android.child.R.anim.a_);

		LinearInterpolator lir = new LinearInterpolator();
		fadeAnimation.setInterpolator(lir);

		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

	private void initViews(View view) {
		onDelegatesReady();
		loginTipView = view.findViewById(com.zaltatro.android.child.R.id.a_v);
		// The tip starts hidden and updateLoginTip then shows it only for a guest; its clicks
		// reach onLoginTipClick through onClick.
		loginTipView.setVisibility(View.GONE);
		loginTipView.setOnClickListener(this);
		loginTipText = (TextView) view.findViewById(com.zaltatro.android.child.R.id.ciu);
		updateLoginTip();
	}

	private void initSwipeTabs(Bundle savedInstanceState) {
		// The array is allocated once and reused if tabs are rebuilt.
		if (subFragments == null) {
			subFragments = new FavAudioSubFragmentBase[tabCount];
		}
		SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
		builder.addPage(createAudioListTab(savedInstanceState), getString(com.zaltatro.common.R.string.kg_my_fav_tab_audio_list),
				fragmentTags[0]);
		builder.addPage(createPlaylistTab(savedInstanceState), getString(com.zaltatro.common.R.string.kg_my_fav_tab_collect_playlist),
				fragmentTags[1]);

		// Example: if the config returns 0, only two pages are added, slot 2 stays null, and the
		// tab count becomes 2.
		boolean showMv = ConfigManager.getInstance().getInt(AppConfigKeys.FAV_MV_TAB_SWITCH, 1) == 1;
		if (showMv) {
			builder.addPage(createMvTab(savedInstanceState), getString(com.zaltatro.common.R.string.kg_my_fav_tab_mv), fragmentTags[2]);
		}

		for (FavAudioSubFragmentBase subFragment : subFragments) {
			if (subFragment != null) {
				// Each existing sub-page is notified before the pages are handed to the swipe
				// delegate.
				subFragment.notifyFragmentInit();
			}
		}
		getSwipeDelegate().setTabCount(builder.getPages().size());
		getSwipeDelegate().setScrollEnabled(true);
		// every tab stays built: choosing a tab ends the edit mode of each (exitEditModes)
		getSwipeDelegate().setOffscreenPageLimit(builder.getPages().size());
		getSwipeDelegate().setPages(builder);
		// The tab bar stays hidden until updateTabTitle has run three times.
		getSwipeDelegate().getTabView().setVisibility(View.GONE);
		getSwipeDelegate().getTabView().setBackgroundColor(getResources().getColor(com.zaltatro.android.child.R.color.zn));
		getSwipeDelegate().getTabView().setBottomLineVisible(false);
		getSwipeDelegate().getTabView().setTabMode(0);
		((SwipeArcTabView) getSwipeDelegate().getTabView()).setIndicatorColor(getResources().getColor(com.zaltatro.android.child.R.color.skin_headline_text));
		initTabTitles(true);
	}

	private DelegateFragment createAudioListTab(Bundle savedInstanceState) {
		// After a restore, the child fragment the manager restored under the tag is reused;
		// otherwise a new one gets the host's arguments Bundle.
		if (savedInstanceState != null) {
			subFragments[0] = (FavAudioSubFragmentBase) getChildFragmentManager().findFragmentByTag(fragmentTags[0]);
		}
		if (subFragments[0] == null) {
			subFragments[0] = new FavAudioListFragment();
			subFragments[0].setArguments(getArguments());
		}
		return subFragments[0];
	}

	private DelegateFragment createPlaylistTab(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			subFragments[1] = (FavAudioSubFragmentBase) getChildFragmentManager().findFragmentByTag(fragmentTags[1]);
		}
		if (subFragments[1] == null) {
			subFragments[1] = new FavCloudPlayListFragment();
			subFragments[1].callbackTarget = subFragments[1];
			subFragments[1].setArguments(getArguments());
		}
		return subFragments[1];
	}

	private DelegateFragment createMvTab(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			subFragments[2] = (FavAudioSubFragmentBase) getChildFragmentManager().findFragmentByTag(fragmentTags[2]);
		}
		if (subFragments[2] == null) {
			subFragments[2] = new FavMVlistFragment();
			subFragments[2].setArguments(getArguments());
		}
		return subFragments[2];
	}

	public void onEventMainThread(FavTabCountEvent event) {
		// With a swipe delegate, the event's type is the tab position and its value the count (for
		// example type 1, value 12 gives the playlist tab "/12"); without one, the value is only
		// cached by type.
		if (event != null && getSwipeDelegate() != null) {
			updateTabTitle(event.getValue(), event.getType());
		} else if (event != null) {
			switch (event.getType()) {
			case 1:
				tab1Count = event.getValue();
				break;
			case 2:
				tab2Count = event.getValue();
				break;
			case 4:
				tab4Count = event.getValue();
				break;
			case 3:
				tab3Count = event.getValue();
				break;
			}
		}
	}

	public void onEventMainThread(FavTabIndexEvent event) {
		// initTabTitles does nothing once tabTitles exists; the event's index is then written as
		// the count on tab 0.
		eventTabIndex = event.index;
		if (getSwipeDelegate() != null) {
			initTabTitles(false);
		}
		updateTabTitle(eventTabIndex, 0);
	}

	public void onEventMainThread(FavEditEvent event) {
		if (event == null) {
			return;
		}
		// Showing refreshes the event's tab through refreshTabSync; hiding clears the login tip
		// state.
		if (event.isShow()) {
			refreshTabSync(event.getTabIndex());
		} else {
			hideLoginTip();
		}
	}

	public void onEventMainThread(CloudSyncEvent event) {
		// A logged-in user gets a full resync (recreate true); clearing cloudRefreshPending makes
		// that sync's start skip the "syncing" toast. Guests are ignored here.
		if (EnvironmentHelper.isLogin()) {
			cloudRefreshPending = false;
			requestCloudSync(true);
		}
	}

	private void hideLoginTip() {
		// Acts only while tipShowing is set, clearing it and hiding both empty-cloud views when
		// they exist.
		if (tipShowing) {
			tipShowing = false;
			if (emptyCloudView != null && emptyCloudHintView != null) {
				emptyCloudView.setVisibility(View.GONE);
				emptyCloudHintView.setVisibility(View.GONE);
			}
		}
	}

	private void initTabTitles(boolean firstTime) {
		// Builds the three base titles once and pushes them to the tab view; later calls leave the
		// list as it is.
		if (tabTitles == null) {
			tabTitles = new ArrayList<String>();
			tabTitles.add(getString(com.zaltatro.common.R.string.kg_my_fav_tab_audio_list));
			tabTitles.add(getString(com.zaltatro.common.R.string.kg_my_fav_tab_collect_playlist));
			tabTitles.add(getString(com.zaltatro.common.R.string.kg_my_fav_tab_mv));

			int size = tabTitles.size();
			for (int i = 0; i < size; i++) {
				getSwipeDelegate().getTabView().setTabTitle(i, tabTitles.get(i));
			}
		}
	}

	private void updateTabTitle(int value, int position) {
		if (tabTitles != null) {
			// The list entry at position is replaced by "title/value", while the tab view receives
			// the plain title.
			tabTitles.remove(position);
			String title = getString(com.zaltatro.common.R.string.kg_my_fav_tab_audio_list);
			if (position == 1) {
				title = getString(com.zaltatro.common.R.string.kg_my_fav_tab_collect_playlist);
			} else if (position == 2) {
				title = getString(com.zaltatro.common.R.string.kg_my_fav_tab_mv);
			} else if (position == 3) {
				title = getString(com.zaltatro.common.R.string.kg_my_fav_tab_focus_singer);
			} else if (position == 4) {
				title = getString(com.zaltatro.common.R.string.kg_my_fav_tab_program);
			}
			tabTitles.add(position, title + "/" + value);
			getSwipeDelegate().getTabView().setTabTitle(position, title);
			// Example: calls one and two read 0 and 1; the third reads 2 and shows the tab bar,
			// and later calls never match again.
			if (tabAddCount++ == 2) {
				getSwipeDelegate().getTabView().setVisibility(View.VISIBLE);
			}
		}
	}

	private void refreshCloudPlaylists() {
		// Each playlist page reloads unless it is already refreshing; slot 2 is null-checked
		// because the MV page may be absent.
		if (!subFragments[1].refreshing) {
			subFragments[1].refreshData();
		}

		if (subFragments[2] != null && !subFragments[2].refreshing) {
			subFragments[2].refreshData();
		}
	}

	private void updateLoginTip() {
		if (!EnvironmentHelper.isLogin()) {
			loginTipView.setVisibility(View.VISIBLE);
		} else {
			loginTipView.setVisibility(View.GONE);
		}
	}

	public void onLoginTipClick(View view) {
		// Only the login tip's id opens the login page and traces the click.
		if (view.getId() == com.zaltatro.android.child.R.id.a_v) {
			KGSystemUtil.startLoginFragment(getContext(), false, "收藏");
			BackgroundServiceUtil.trace(
					new EasyTraceTask2(getContext(), EasyTraceIds.FAV_LOGIN_CLICK).setSource(getSourcePath()));
		}
	}

	private void checkKGChildMode() {
		if (KGChildUtil.isKGChild()) {
			return;
		}
	}

	@Override
	protected void onSkinAllChanged() {
		super.onSkinAllChanged();
		// The skin change reaches the tab view and each sub-page that is still alive.
		if (getSwipeDelegate() != null && getSwipeDelegate().getTabView() != null) {
			getSwipeDelegate().getTabView().updateSkin();
		}
		for (FavAudioSubFragmentBase fragment : subFragments) {
			if (fragment != null && fragment.isAlive()) {
				fragment.onSkinAllChanged();
			}
		}
	}

	public void shareFavorites() {
		// With no connection a toast is shown; when connected but not online, the network tip is
		// shown, and no share starts in either case.
		if (!DisplayUtils.isNetworkConnected(getApplicationContext())) {
			showToast(com.zaltatro.android.child.R.string.bx5);
			return;
		} else if (!EnvManager.isOnline()) {
			DisplayUtils.showNetworkTip(getContext());
			return;
		}
		// Shares sub-page 0's playlist, passing its first cover URL both as is and URL-encoded; a
		// guest gets no share.
		Playlist candidate = subFragments[0].getPlaylist();
		if (candidate != null) {
			String identity = candidate.getCoverUrl(0);
			String title = UrlUtil.encode(candidate.getCoverUrl(0), 0);
			String content = "我喜欢";
			if (EnvironmentHelper.isLogin()) {
				Initiator initiator = Initiator.fromPageKey(getPageKey());
				CounterSignKeyStore.share(getContext(), initiator, new CounterSignPlaylist(candidate.getListId(),
						candidate.getCreatorId(), candidate.getName(), candidate.getTagInfo(), candidate.getSongCount()), ShareUtils
								.shareTypePlayListShareList(getContext(), content, identity, title,
										EnvironmentHelper.getUserId(), candidate.getListId(), candidate.getCreatorId(),
										candidate.getGlobalId(), getSourcePath(), candidate.getName(),
										EnvironmentHelper.isLogin() ? EnvironmentHelper.getUserName() : getString(com.zaltatro.common.R.string.ku_user_name_guest))
								.setShareSourceType("2").setShareListType("2"), null, 0, 1, false);
				BackgroundServiceUtil.trace(
						new EasyTraceTask2(getContext(), EasyTraceIds.FAV_SHARE).setSource("/收藏/单曲"));
			}
		}
	}

	private void refreshCurrentTab() {
		// Handlers are rebuilt if missing, because the sync paths below post to them.
		ensureHandlers();
		if (!checkCanSync()) {
			return;
		}

		switch (currentTab) {
		case 0:
			// Tab 0 forces a full audio resync; the other tabs ask their own sub-page to sync with
			// that tab's listener.
			requestCloudSync(true);
			break;
		case 1:
			subFragments[1].syncCloud(playlistSyncListener);
			break;
		case 2:
			subFragments[2].syncCloud(mvSyncListener);
			break;
		case 3:
			subFragments[3].syncCloud(focusSingerSyncListener);
			break;
		case 4:
			subFragments[4].syncCloud(programSyncListener);
			break;
		}
	}

	private void postRefreshTask() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	private void postNoopTask() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	private void requestCloudSync(boolean recreate) {
		// A guest only marks the refresh as pending. For a logged-in user, recreate first resets
		// the stored cloud sync version to 0.
		if (!EnvironmentHelper.isLogin()) {
			cloudRefreshPending = true;
			return;
		} else {
			if (recreate) {
				SettingsManager.getInstance().setCloudSyncVersion(0);
			}
			Message msg = new Message();
			msg.arg1 = 1;
			msg.arg2 = recreate ? 1 : 0;
			msg.what = 2;
			// Removing queued message 2 first collapses repeated requests into one. Example:
			// requestCloudSync(true) sends what 2 with arg2 1, and RefreshHandler calls
			// refreshCloudData(true).
			refreshHandler.removeMessages(2);
			refreshHandler.sendMessage(msg);
		}
	}

	private boolean checkCanSync() {
		// No connection shows a toast; cloud disabled shows the network tip; sync may go ahead
		// only when both checks pass.
		if (!DisplayUtils.isNetworkConnected(getContext().getApplicationContext())) {
			showToast(com.zaltatro.android.child.R.string.b1f);
			return false;
		} else if (!EnvironmentHelper.isCloudEnabled()) {
			DisplayUtils.showNetworkTip(getContext());
			return false;
		}
		return true;
	}

	private void showLoadFailure() {
		// Reached through MessageHandler message 0 and reports the failure on the current
		// syncTask.
		com.zaltatro.android.mymusic.playlist.PlaylistHelper.onSyncFailed(syncTask, getString(com.zaltatro.common.R.string.kg_get_fav_cloud_list_fail));
	}

	private void createFocusSingerTask() {
		focusSingerTask = TaskBuilder.getInstance().forFragment(this).setType(4).build();
	}

	private void postToast(int textResId, int drawableResId) {
		// arg1 carries the text resource and arg2 the drawable; callers pass -1 for no icon. It
		// needs messageHandler to have been built.
		Message msg = messageHandler.obtainMessage(1);
		msg.arg1 = textResId;
		msg.arg2 = drawableResId;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Runs from RefreshHandler. Because | binds tighter than ?:, the listener is passed when the
	 * first sync is pending or useDiff is true; otherwise sync runs with no callbacks. Example: a
	 * non-forced request after the first result calls sync(null, true), while a forced one calls
	 * sync(listener, false). A guest gets failure message 0 instead.
	 */
	private void refreshCloudData(boolean useDiff) {
		if (EnvironmentHelper.isLogin()) {
			CloudSyncManager.sync(initialSyncPending | useDiff ? audioListSyncListener : null, !useDiff);
		} else {
			messageHandler.removeMessages(0);
			messageHandler.sendEmptyMessage(0);
		}
	}

	public void reloadInitialTab() {
		updateMenuButtons(initialTab);
	}

	private void updateMenuButtons(int check) {
		// Child mode, or a parent position other than the favorites slot, leaves the menu
		// untouched.
		if (KGChildUtil.isKGChild()) {
			return;
		}
		if (DebugLog.enabled) {
			DebugLog.d("zzm-log", "showMenuButton mCurParentPosition:" + parentPosition);
		}
		if (parentPosition != FavAndAssetMainFragment.FAV_TAB_INDEX) {
			return;
		}
		switch (check) {
		case 0:
		case 1:
			// On tabs 0 and 1 the menu is shown only to a logged-in user, whose sub-page also
			// refreshes its state; tabs 2 to 4 always hide it.
			if (EnvironmentHelper.isLogin()) {
				titleBarDelegate.setMenuVisible(true);
				if (subFragments[check] != null) {
					subFragments[check].refreshState();
				}
			} else {
				titleBarDelegate.setMenuVisible(false);
			}
			postRefreshTask();
			break;
		case 2:
		case 3:
		case 4:
			titleBarDelegate.setMenuVisible(false);
			if (EnvironmentHelper.isLogin()) {
				refreshTabSync(check);
			}
			break;
		default:
			titleBarDelegate.setMenuVisible(false);
			break;
		}
		// The cast relies on slot 1 holding the playlist page that createPlaylistTab builds or
		// restores.
		if (subFragments[1] != null) {
			((FavCloudPlayListFragment) subFragments[1]).setPageSelected(check == 1);
		}
	}

	@Override
	public void onCreateMenu(Menu menu) {
		// Refresh and restore-playlist items appear on every tab; share, download, add-music and
		// the Wi-Fi item appear only on tab 0, and the Wi-Fi item only when that feature is
		// enabled.
		menu.add(0, com.zaltatro.android.child.R.id.cwn, 0, com.zaltatro.common.R.string.kg_my_fav_refresh)
				.setIcon(com.zaltatro.common.R.drawable.svg_kg_common_menu_ic_refresh_playlist);
		if (currentTab == 0) {
			menu.add(0, com.zaltatro.android.child.R.id.cwq, 0, com.zaltatro.common.R.string.kg_my_fav_share)
					.setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_share);
			menu.add(0, com.zaltatro.android.child.R.id.cvw, 0, com.zaltatro.common.R.string.kg_my_fav_download)
					.setIcon(com.zaltatro.android.child.R.drawable.ens);
			menu.add(0, com.zaltatro.common.R.id.pop_menu_play_list_addmusic, 0,
					com.zaltatro.common.R.string.kg_my_playlist_add_new_music).setIcon(com.zaltatro.common.R.drawable.ic_play_fragment_add_music);
		}
		menu.add(0, com.zaltatro.android.child.R.id.cwo, 0, com.zaltatro.common.R.string.kg_my_fav_resume_playlist)
				.setIcon(com.zaltatro.common.R.drawable.sv_kg_resume_playlist_menu);
		if (currentTab == 0) {
			addWifiDownloadMenu(menu, FavoriteManager.getInstance().getCurrentType());
		}
	}

	@Override
	public void onMenuItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case com.zaltatro.android.child.R.id.cwn:
			refreshCurrentTab();
			BackgroundServiceUtil.trace(
					new EasyTraceTask2(getContext(), EasyTraceIds.FAV_REFRESH).setSource("/收藏/单曲"));
			break;
		case com.zaltatro.android.child.R.id.cwq:
			// Share and download run only when sub-page 0 has songs; otherwise a text toast is
			// shown.
			if (subFragments[0].hasSongs()) {
				shareFavorites();
			} else {
				showTextToast("当前无歌曲可分享");
			}
			break;
		case com.zaltatro.android.child.R.id.cwo:
			NavigationUtils.gotoPage(this, "收藏", getSourcePath() + "/右上角恢复歌单");
			break;
		case com.zaltatro.android.child.R.id.cvw:
			if (subFragments[0].hasSongs()) {
				subFragments[0].downloadAll();
			} else {
				showTextToast("当前无歌曲可下载");
			}
			break;
		case com.zaltatro.android.child.R.id.cxn:
			if (DebugLog.enabled){
				DebugLog.i("FavMainFragment", "菜单click wifiAutoDownload: " +
						WifiAutoDownloadHelper.getInstance().isAutoDownloadOn(FavoriteManager.getInstance().getCurrentType()));
			}
			// The Wi-Fi dialog opens only on tab 0, and its confirm callback refreshes the state
			// of the current sub-page.
			if (currentTab == 0){
				WifiAutoDownloadHelper.showAutoDownloadDialog(getContext(),
						FavoriteManager.getInstance().getCurrentType(),
						new WifiAutoDownloadHelper.Callback() {
							@Override
							public void onConfirm() {
								subFragments[currentTab].refreshState();
							}
						}, getPageKey(),
						StatisticsBuilder.FAV_SOURCE, "我喜欢", 0);
			}
			break;
		case com.zaltatro.common.R.id.pop_menu_play_list_addmusic:
			subFragments[0].addNewMusic();
			break;
		}
	}

	@Override
	public void onTabSelected(int position) {
		if (position < 0 && position >= subFragments.length) {
			return;
		}
		// Tab clicks on non-zero positions are forwarded to their sub-page; any tab tap ends
		// search mode in sub-page 0.
		if ((position == 1 || position == 3 || position == 2 || position == 4)
				&& subFragments[position] != null) {
			subFragments[position].onTabClick();
		}
		if (subFragments[0] != null && subFragments[0].getSearchDelegate() != null &&
				subFragments[0].getSearchDelegate().isSearchMode()) {
			subFragments[0].getSearchDelegate().exitSearch();
		}

		traceTabSelection(position);
	}

	private void traceTabSelection(int position) {
		if (position == 0) {
			BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.FAV_SONG_TAB_CLICK));
		}
	}

	@Override
	public void onHeaderClick(View header) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Any data-collection error is swallowed so that selectTab always runs.
		try { com.zaltatro.common.datacollect.DataCollector.getInstance().trackPage(this); } catch(Throwable e) {}
		selectTab(position);
	}

	public void selectTab(int position) {
		if (DebugLog.enabled) {
			DebugLog.d("zzm-log", "onPageSelected:" + position);
		}
		// The bound is the array length (3), not the number of pages added.
		if (position < 0 || position >= subFragments.length) {
			return;
		}
		// Exactly the selected slot is told it is visible and every other non-null slot that it is
		// hidden.
		for (int i = 0; i < subFragments.length; i++) {
			if (subFragments[i] != null) {
				if (position == i) {
					subFragments[i].onPageVisible();
				} else {
					subFragments[i].onPageInvisible();
				}
			}
		}
		traceTabType(position);
		// Both tab fields follow the selection, and initialTab is static, so getCloudPlaylistId
		// and reloadInitialTab see the latest page.
		initialTab = position;
		currentTab = position;
		getSwipeDelegate().getTabView().setCurrentItem(initialTab);
		checkKGChildMode();

		updateMenuButtons(currentTab);
		if (titleBarDelegate != null) {
			titleBarDelegate.dismissMenu();
		}
		exitEditModes();
	}

	private void traceTabType(int position) {
		// Positions above 2 report an empty type.
		String type = "";
		switch (position) {
			case 0:
				type = "歌曲";
				break;
			case 1:
				type = "歌单";
				break;
			case 2:
				type = "视频";
				break;
		}
		StatisticsReporter.report(
				new TypedTraceRecord(StatEventRegistry.FAV_TAB_EXPOSURE).put("type", type));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public boolean hasMenu() {
		// Returns false; the title bar's menu comes from onCreateMenu through the menu delegate.
		return false;
	}

	@Override
	public void onClick(View v) {
		try { com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v); } catch(Throwable e) {}
		onLoginTipClick(v);
	}

	public void onDelegatesReady() {
	}

	public void exitEditModes() {
		if (subFragments[0] != null && subFragments[0].getRecyclerEditModeDelegate() != null &&
				subFragments[0].getRecyclerEditModeDelegate().isEditMode()) {
			subFragments[0].getRecyclerEditModeDelegate().exitEditMode();
		}

		// opened on a tab, the page chooses it (onActivityCreated) before the MV tab has a view, or an edit mode to end
		if (subFragments[2] != null && subFragments[2] instanceof FavMVlistFragment && subFragments[2].getView() != null) {
			((FavMVlistFragment) subFragments[2]).exitEditMode();
		}

		// Slot 1 leaves edit mode only when it is a MyCloudPlayListFragment with an edit-mode
		// delegate.
		if (subFragments[1] != null && subFragments[1] instanceof MyCloudPlayListFragment) {
			RecyclerEditModeDelegate mRecyclerEditModeDelegate =
					((MyCloudPlayListFragment) subFragments[1]).getRecyclerEditModeDelegate();
			if (mRecyclerEditModeDelegate != null) {
				mRecyclerEditModeDelegate.exitEditMode();
			}
		}
	}

	public void setParentPosition(int curParentPosition) {
		parentPosition = curParentPosition;
	}

	/**
	 * Runs on the looper it is given (the work looper in this class) and holds the fragment
	 * weakly, so a queued message does not keep a destroyed page in memory; it only handles what
	 * 2, where arg2 1 means a forced resync.
	 */
	public static class RefreshHandler extends MainThreadHandler {
		private WeakReference<FavMainFragment> fragmentRef = null;

		public RefreshHandler(Looper looper, FavMainFragment fragment) {
			super(looper);
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2 && this.fragmentRef != null && fragmentRef.get() != null) {
				this.fragmentRef.get().refreshCloudData(msg.arg2 == 1);
			}
		}
	}

	private void traceFavPage(boolean inCurrentPage) {
		// From onResume (true), it traces only while this page is the current fragment;
		// onFragmentResume traces unconditionally. Both pause paths end the trace.
		if (inCurrentPage && getCurrentFragment() != this) {
			return;
		}
		PageTraceManager.getInstance().trace("Fav", EasyTraceIds.FAV_PAGE);
	}

	private void stopFavTrace() {
		PageTraceManager.getInstance().end("Fav");
	}

	@Override
	public void onPause() {
		super.onPause();
		stopFavTrace();
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
		// Cleared before the sub-pages pause so that refreshOnResume skips reloading until the
		// next onFragmentResume.
		resumed = false;
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null) {
				fg.onFragmentPause();
			}
		}

		hideLoginTip();
		stopFavTrace();
	}

	@Override
	public void onFragmentRestart() {
		super.onFragmentRestart();
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null) {
				fg.onFragmentRestart();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		traceFavPage(true);
		refreshOnResume();
	}

	private void refreshOnResume() {
		// The first onResume is skipped; later ones reload the audio list only on tab 0, while the
		// page is in its resumed state and sub-page 0 is alive.
		if (skipFirstResume) {
			skipFirstResume = false;
			return;
		}
		if (!resumed) {
			return;
		}
		if (currentTab == 0 && subFragments[currentTab].isAlive() &&
				subFragments[currentTab] instanceof FavAudioListFragment) {
			((FavAudioListFragment) subFragments[currentTab]).refreshList(true);
		}
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		resumed = true;
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null) {
				fg.onFragmentResume();
			}
		}
		traceFavPage(false);
	}

	@Override
	public void onFragmentFirstStart() {
		super.onFragmentFirstStart();
		onAllFragmentsFirstStart();
	}

	private void onAllFragmentsFirstStart() {
		// Every non-null slot gets first-start; a null slot, which includes the disabled MV slot,
		// marks first-start as pending for onActivityCreated.
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null) {
				fg.onFragmentFirstStart();
			} else {
				if (DebugLog.enabled) {
					DebugLog.d("zzm-log", "-- fg == null:");
				}
				pendingFirstStart = true;
			}
		}

		if (DebugLog.enabled) {
			DebugLog.d("FavMainFragment",
					"init FavMainFragment totally spend time: " + (SystemClock.elapsedRealtime() - createTime));
		}
	}

	@Override
	public void onFragmentStop() {
		super.onFragmentStop();
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null) {
				fg.onFragmentStop();
			}
		}
	}

	@Override
	public void onPersistentFragmentRestart() {
		super.onPersistentFragmentRestart();
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null) {
				fg.onPersistentFragmentRestart();
			}
		}
	}

	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null && fg.isAlive()) {
				fg.onScreenStateChanged(screenState);
			}
		}
	}

	private void cancelAnimation() {
		// Dropping the reference after cancel makes a second call do nothing.
		if (fadeAnimation != null) {
			fadeAnimation.cancel();
			fadeAnimation = null;
		}
	}

	private void resetTipShowing(long delay) {
		tipShowing = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (DebugLog.enabled) {
			DebugLog.d("zzm-log", "FavMainFrgment setUserVisibleHint :" + isVisibleToUser);
		}
		// Hidden sets page id 2006, and visible restores 2004.
		if (!isVisibleToUser) {
			EnvironmentHelper.setPageId(2006);
		} else {
			EnvironmentHelper.setPageId(2004);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Tear-down unregisters the receiver, clears both handlers so no queued sync or toast
		// reaches a destroyed view, unregisters EventBus, then cancels the animation and dismisses
		// the sync task.
		statusHelper.release();
		BroadcastUtil.unregisterReceiver(loginReceiver);
		for (FavAudioSubFragmentBase fg : subFragments) {
			if (fg != null && fg.isAlive()) {
				fg.onDestroyView();

			}
		}
		if (refreshHandler != null) {
			refreshHandler.removeCallbacksAndMessages(null);
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
		}
		EventBus.getDefault().unregister(this);
		cancelAnimation();
		com.zaltatro.android.mymusic.playlist.PlaylistHelper.dismiss(syncTask);
		CloudMusicUtil.getInstance().release();
	}

	private void ensureHandlers() {
		// Rebuilds only the handlers that are missing, with the same loopers that
		// onActivityCreated uses.
		if (refreshHandler == null) {
			refreshHandler = new RefreshHandler(getWorkLooper(), this);
		}

		if (messageHandler == null) {
			messageHandler = new MessageHandler(this);
		}
	}

	private void refreshTabSync(int position) {
		// Ignored unless the position is the current tab.
		if (position != currentTab) {
			return;
		}
		switch (position) {
		case 2:
			if (mvSyncing) {
				postNoopTask();
			} else {
				postRefreshTask();
			}
			break;
		case 3:
			if (focusSingerSyncing) {
				postNoopTask();
			} else {
				postRefreshTask();
			}
			break;
		case 4:
			if (programSyncing) {
				postNoopTask();
			} else {
				postRefreshTask();
			}
			break;
		}
	}

    /**
     * Static so other pages can add the same item. The icon and the normal color follow the
     * auto-download state for the given type, the pressed color is always COMMON_WIDGET, and the
     * padding switches between the open and close dimensions; the styling travels as extras on an
     * Intent bound to the app package.
     */
    public static void addWifiDownloadMenu(Menu menu, int type) {
        if (WifiAutoDownloadHelper.getInstance().isFeatureEnabled()) {
            boolean dataNetwork = WifiAutoDownloadHelper.getInstance().isAutoDownloadOn(type);
            if (DebugLog.enabled) {
                DebugLog.i("FavMainFragment", "onCreateMenu() wifiAutoDownload: " + dataNetwork);
            }
            int wifiAutoDownloadID = dataNetwork ? com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_wifiautodownload_open :
                    com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_wifiautodownload_close;
            Intent extra = new Intent().setPackage(KGCommonApplication.getAppPackageName());
            extra.putExtra("MenuItem_Normal_Color", SkinManager2.getInstance().
                    getColor(dataNetwork ? SkinColorType.COMMON_WIDGET : SkinColorType.BASIC_WIDGET));
            extra.putExtra("MenuItem_Press_Color", SkinManager2.getInstance().
                    getColor(SkinColorType.COMMON_WIDGET));
            int padding = KGCommonApplication.getContext().getResources().
                    getDimensionPixelSize(com.zaltatro.common.R.dimen.title_menu_item_wifiautodownload_close_drawable_padding);
            extra.putExtra("MenuItemPadding", dataNetwork ?
                    KGCommonApplication.getContext().getResources().
                            getDimensionPixelSize(com.zaltatro.common.R.dimen.title_menu_item_wifiautodownload_open_drawable_padding)
                    : padding);
            menu.add(0, com.zaltatro.android.child.R.id.cxn, 0, com.zaltatro.common.R.string.kg_my_fav_wifiautodownload).setIcon(wifiAutoDownloadID).setIntent(extra);
        }
    }

	/**
	 * what 0 shows the load failure; what 1 only shows a toast, with an icon when arg2 is greater
	 * than 0.
	 */
	public static class MessageHandler extends MainThreadHandler {
		private WeakReference<FavMainFragment> fragmentRef = null;

		public MessageHandler(FavMainFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (fragmentRef != null && fragmentRef.get() != null) {
					fragmentRef.get().showLoadFailure();
				}
				break;
			case 1:
				if (fragmentRef != null && fragmentRef.get() != null) {
					if (msg.arg2 > 0) {
						fragmentRef.get().showToast(KGApplication.getContext().getResources().getDrawable(msg.arg2),
								msg.arg1);
					} else {
						fragmentRef.get().showToast(msg.arg1);
					}
				}
				break;
			}
		}
	}

	@Override
	public long getCloudPlaylistId() {
		// Uses initialTab, which selectTab keeps equal to currentTab, and falls back to the
		// superclass when that slot is out of range or null.
		if (subFragments.length > initialTab && subFragments[initialTab] != null) {
			return subFragments[initialTab].getCloudPlaylistId();
		}

		return super.getCloudPlaylistId();
	}

	private void createSyncTask() {
		// Replaces any earlier task, so success, failure and dismiss always act on the task of the
		// latest sync start.
		syncTask = TaskBuilder.getInstance().forFragment(this).build();
	}
}
