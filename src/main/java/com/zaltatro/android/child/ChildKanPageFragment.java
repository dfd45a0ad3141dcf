/*
 * Container page with three swipeable tabs under one search button: a web cartoon page at index 0,
 * a HomePlayerFragment video page at index 1 and a ChildGamePageFragment at index 2. initViews
 * picks the start tab, builds the pages through initSwipeTabs and selects one; after that, page
 * changes reach selectTab through onPageSelected, which stores the tab, restyles the header and
 * posts VideoModeEvent, BottomBarEvent and ChildTaskEvent. The static currentTab is the state that
 * the lifecycle hooks, the search click and the theme all read, and index 1 is treated as video
 * mode throughout, which turns the status bar mode and the bottom bar off.
 */
package com.zaltatro.android.child;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.android.app.video.player.HomePlayerFragment;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.child.state.ChildTaskEvent;
import com.zaltatro.common.base.BottomBarEvent;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.base.VideoModeEvent;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.MiniConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@PageId(769476479)
public class ChildKanPageFragment extends DelegateFragment implements ScrollDelegate.DelegateCallback {
    /**
     * Static, so the last selected tab outlives this instance and is the starting value for the
     * next one; 0, 1 and 2 match the page indexes added in initSwipeTabs.
     */
    public static int currentTab = 0;
    /**
     * Holds the child page for each tab index; an entry stays null if creation or lookup fails.
     */
    private DelegateFragment[] fragments = new DelegateFragment[3];
    private KGImageView searchButton;
    /**
     * The same names are passed to addPage and looked up with findFragmentByTag when state is
     * restored, so the two uses must stay in step.
     */
    private String[] tabNames = {"child_kan_cartoon", "child_kan_short_video", "child_kan_teach"};
    private final String[] tabUrls = {"https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2fmobile%2fhome%2f2", "https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2fmobile%2fgame"};
    /**
     * Only index 0 is read; initSwipeTabs creates that class by reflection.
     */
    private Class<? extends ChildrenMusicFragment>[] tabClasses = new Class[]{ChildCartoonPageFragment.class, ChildMoneyPageFragment.class};

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.ex, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Prevents a second registration if the view is recreated while this instance is still
        // registered; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(bundle);
        // Runs after initViews, so the tab pages just built also receive the first-start callback
        // when it was already invoked on this page.
        if (isFragmentFirstStartInvoked()) {
            onFragmentFirstStart();
        }
        // Outside the video tab (currentTab != 1), the status bar mode is true and the bottom bar
        // is shown.
        ActivityStatusUtil.setStatusBarMode(getActivity(), currentTab != 1);
        EventBus.getDefault().post(new BottomBarEvent(currentTab != 1));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reapplies status bar mode and bottom bar state on every resume, then reports an exposure
        // record whose svar2 is the label for currentTab; an index outside 0 to 2 reports nothing.
        ActivityStatusUtil.setStatusBarMode(getActivity(), currentTab != 1);
        EventBus.getDefault().post(new BottomBarEvent(currentTab != 1));
        String tabName = null;
        switch (currentTab) {
            case 0:
                tabName = "动画";
                break;
            case 1:
                tabName = "视频";
                break;
            case 2:
                tabName = "早教";
                break;
        }
        if (tabName != null) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_109).addParam("svar2", tabName));
        }
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        // Forwards the first-start callback to each tab page that exists and skips null slots.
        int i = 0;
        while (true) {
            DelegateFragment[] delegateFragmentArr = this.fragments;
            if (i < delegateFragmentArr.length) {
                if (delegateFragmentArr[i] != null) {
                    delegateFragmentArr[i].onFragmentFirstStart();
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Leaving while on the video tab sets the status bar mode back to true, the value used
        // outside that tab.
        if (currentTab == 1) {
            ActivityStatusUtil.setStatusBarMode(getActivity(), true);
        }
        for (DelegateFragment delegateFragment : this.fragments) {
            // Only pages whose activity has been created get the pause callback.
            if (delegateFragment != null && delegateFragment.isActivityCreated()) {
                delegateFragment.onFragmentPause();
            }
        }
    }

    private void initViews(Bundle bundle) {
        // Start-tab rules: when config CHILD_KAN_TAB is at its default of 1, currentTab keeps its
        // static value; any other value loads the stored sub-tab, and a non-zero savedTab from the
        // delegate's tab state overrides both. For example, config 2, stored sub-tab 2 and
        // savedTab 0 give 2, while savedTab 1 would give 1.
        if (MiniConfigManager.getInstance().getInt(ConfigKey2.ChildKeys.CHILD_KAN_TAB, 1) != 1) {
            currentTab = AppSettings.getInstance().getChildKanSubTab();
        }
        if (getDelegate().getTabState().savedTab != 0) {
            currentTab = getDelegate().getTabState().savedTab;
        }
        this.searchButton = (KGImageView) findViewById(R.id.f0s);
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            public void onSearchClick(View view) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_105));
                Bundle bundle = new Bundle();
                // isFromMV is true only on tab 0 and isFromVideo only on tab 1; fo is a page path
                // built from a fixed prefix plus a tab label.
                bundle.putBoolean("isFromMV", currentTab == 0);
                bundle.putBoolean("isFromVideo", currentTab == 1);
                StringBuilder sb = new StringBuilder();
                sb.append("首页/好看/");
                sb.append(currentTab == 0 ? "动画" : "视频");
                bundle.putString("fo", sb.toString());
                ChildKanPageFragment.this.startFragmentFromRecent(SearchMainFragment.class, bundle, true);
            }

            @Override
            public void onClick(View view) {
                // Failures while recording the click are swallowed so they never stop the search
                // page from opening.
                try {
                    DataCollector.getInstance().recordClick(view);
                } catch (Throwable unused) {
                }
                onSearchClick(view);
            }
        });
        // The swipe delegate is enabled and its delegates are set up before initSwipeTabs and
        // selectPage call getSwipeDelegate.
        enableSwipeDelegate(this);
        initDelegates();
        initSwipeTabs(bundle);
        // Selects currentTab, then announces video mode, which is true only for tab 1, and writes
        // the tab back to the delegate's tab state when one exists.
        getSwipeDelegate().selectPage(currentTab, false);
        EventBus.getDefault().post(new VideoModeEvent(currentTab == 1));
        if (getDelegate().getTabState() != null) {
            getDelegate().getTabState().savedTab = currentTab;
        }
        DisplayUtils.applyStatusBarPadding(findViewById(R.id.f0r), getContext());
    }

    private void initSwipeTabs(Bundle bundle) {
        SwipeDelegate.PageBuilder pageBuilder = new SwipeDelegate.PageBuilder();
        try {
            String hideProgressBarKey = "kg_felxo_web_fragment_hide_progressbar";
            // On restore (bundle non-null), the cartoon page is looked up by its tag first; a miss
            // falls through to creating a new one.
            if (bundle != null) {
                this.fragments[0] = (ChildrenMusicFragment) getChildFragmentManager().findFragmentByTag(this.tabNames[0]);
            }
            if (this.fragments[0] == null) {
                // Arguments for the web cartoon page: no menu, title bar, playing bar or title
                // menu, a hidden progress bar, pid 90, and the first tabUrls entry as both path
                // and web_url.
                Bundle args = new Bundle();
                args.putBoolean("isMainPage", true);
                args.putBoolean("felxo_fragment_has_menu", false);
                args.putBoolean("is_hide_titlebar", true);
                args.putBoolean("is_show_title_back_arrow", false);
                args.putBoolean("felxo_fragment_has_playing_bar", false);
                args.putBoolean("felxo_fragment_has_title_menu", false);
                args.putBoolean(hideProgressBarKey, true);
                args.putString("pid", "90");
                String[] urls = this.tabUrls;
                args.putString("path", urls[0]);
                args.putString("web_url", urls[0]);
                args.putInt("felxo_fragment_webview_padding", 56);
                // Created by reflection from tabClasses[0]; the InstantiationException and
                // IllegalAccessException caught below skip the later addPage calls, but the swipe
                // delegate is still configured.
                this.fragments[0] = this.tabClasses[0].newInstance();
                this.fragments[0].setArguments(args);
            }
            pageBuilder.addPage(this.fragments[0], 0 + "", this.tabNames[0]);
            if (bundle != null) {
                this.fragments[1] = (HomePlayerFragment) getChildFragmentManager().findFragmentByTag(this.tabNames[1]);
            } else if (this.fragments[1] == null) {
                this.fragments[1] = new HomePlayerFragment();
            }
            pageBuilder.addPage(this.fragments[1], 1 + "", this.tabNames[1]);
            if (bundle != null) {
                this.fragments[2] = (ChildGamePageFragment) getChildFragmentManager().findFragmentByTag(this.tabNames[2]);
            } else if (this.fragments[2] == null) {
                ChildGamePageFragment childGamePageFragment = new ChildGamePageFragment();
                // The game page starts from FrameworkActivity.buildArguments(2, true), with
                // overrides that hide the title bar, playing bar and title menu.
                Bundle buildArguments = FrameworkActivity.buildArguments(2, true);
                buildArguments.putInt("felxo_fragment_webview_padding", 56);
                buildArguments.putBoolean("is_hide_titlebar", true);
                buildArguments.putBoolean("felxo_fragment_has_playing_bar", false);
                buildArguments.putBoolean("felxo_fragment_has_title_menu", false);
                childGamePageFragment.setArguments(buildArguments);
                this.fragments[2] = childGamePageFragment;
            }
            pageBuilder.addPage(this.fragments[2], 2 + "", this.tabNames[2]);
        } catch (java.lang.InstantiationException e) {
            KGLog.error(e);
        } catch (IllegalAccessException e) {
            KGLog.error(e);
        }
        getSwipeDelegate().setSwipeEnabled(true);
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        // Three pages with a page limit of 2; setPages opens on currentTab.
        getSwipeDelegate().setPageLimit(2);
        getSwipeDelegate().setPages(pageBuilder, currentTab);
        getSwipeDelegate().setHeaderVisible(true);
        getSwipeDelegate().getTabView().setBackgroundColor(0);
        getSwipeDelegate().getTabView().tabTextSize = 19.0f;
        // Titles are listed in the same order as the pages added above (0, 1, 2).
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("动画");
        tabTitles.add("视频");
        tabTitles.add("早教");
        getSwipeDelegate().getTabView().setTabTitles(tabTitles);
    }

    /**
     * videoTab is true on the video tab: it gets the alternate icon, indicator and text colours, and
     * status bar mode false.
     */
    private void applyTheme(boolean videoTab) {
        // searchButton is null before initViews runs; in that case only the tab view and the
        // status bar are styled.
        KGImageView searchButton = this.searchButton;
        if (searchButton != null) {
            Resources resources = getResources();
            searchButton.setColorFilter(videoTab ? resources.getColor(R.color.a1m) : resources.getColor(R.color.skin_basic_widget));
        }
        ((SwipeArcTabView) getSwipeDelegate().getTabView()).setIndicatorColor(videoTab ? getResources().getColor(R.color.skin_headline_text) : getResources().getColor(R.color.skin_basic_widget));
        getSwipeDelegate().getTabView().setTabItemTextStyle(videoTab ? SkinManager2.getInstance().getDrawable("skin_ltc_text_2", R.drawable.skin_ltc_text_2) : SkinManager2.getInstance().getDrawable("skin_ltc_text", R.drawable.skin_ltc_text));
        ActivityStatusUtil.setStatusBarMode(getActivity(), !videoTab);
    }

    public void selectTab(int tab) {
        // Stores the tab in the static field, in the delegate's tab state and in AppSettings,
        // which initViews reads when CHILD_KAN_TAB is not 1. For example, selecting 1 applies the
        // video theme and posts VideoModeEvent true, BottomBarEvent false and ChildTaskEvent true;
        // selecting 0 or 2 posts the opposite values.
        currentTab = tab;
        if (getDelegate().getTabState() != null) {
            getDelegate().getTabState().savedTab = currentTab;
            getDelegate().getTabState().refresh();
        }
        AppSettings.getInstance().setChildKanSubTab(tab);
        applyTheme(tab == 1);
        EventBus.getDefault().post(new VideoModeEvent(currentTab == 1));
        EventBus.getDefault().post(new BottomBarEvent(currentTab != 1));
        EventBus.getDefault().post(new ChildTaskEvent(currentTab == 1));
        String tabName = null;
        switch (tab) {
            case 0:
                tabName = "动画";
                break;
            case 1:
                tabName = "视频";
                break;
            case 2:
                tabName = "早教";
                break;
        }
        if (tabName != null) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_109).addParam("svar2", tabName));
        }
    }

    public void onEventMainThread(UserLoginEvent userLoginEvent) {
        if (userLoginEvent == null) {
            return;
        }
        // Only eventType 1 acts: it posts video mode for tabIndex and switches the swipe delegate
        // to that page.
        if (userLoginEvent.eventType == 1) {
            EventBus.getDefault().post(new VideoModeEvent(userLoginEvent.tabIndex == 1));
            getSwipeDelegate().selectPage(userLoginEvent.tabIndex, false);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrollFinished(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page-show recording may throw anything; the failure is ignored so selectTab always runs.
        try {
            DataCollector.getInstance().recordPageShow(this);
        } catch (Throwable unused) {
        }
        selectTab(i);
    }
}
