/*
 * Hosts the download manager page as three swipeable tabs for songs, MVs and programs. Each tab is
 * a child fragment kept in tabFragments at the same index as its title resource and restore tag.
 * onActivityCreated builds the title bar and pages, starts background count queries, applies the
 * MV-page arguments, and registers the EventBus subscriber, the login receiver and the refresh
 * callback; onDestroyView removes all three again. Lifecycle, skin, screen and pager callbacks are
 * forwarded to the child tabs, while switchTab moves currentTab, ends edit mode on the tab being
 * left and refreshes the new one. The tab strip starts hidden and becomes visible once
 * updateTabTitle has run twice, whether the count queries or DownloadCountEvent posts drive it.
 */
package com.zaltatro.android.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.audiobook.asset.download.DownloadProgramFragment2;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.download.event.DownloadCountEvent;
import com.zaltatro.android.mv.event.MvSwitchEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.useraccount.utils.UserAccountUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PageStayTracker;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@com.zaltatro.common.base.page.PageId(id = 242648222)
@com.zaltatro.common.base.uiframe.PageConfig(pageName = "下载管理")
public class DownloadManagerMainFragment
        extends com.zaltatro.android.common.delegate.DelegateFragment
        implements com.zaltatro.android.common.delegate.ScrollDelegate.DelegateCallback, DownloadTabListener {
    private LinearLayout tabContainer;
    /**
     * Index into tabFragments that every forwarder reads; switchTab changes it only after closing
     * edit mode on the old tab.
     */
    int currentTab = 0;              // 当前Tab
    /**
     * Slots 0, 1 and 2 hold the song, MV and program tabs, filled by the create methods during
     * initTabs; they stay null before that, which is why most loops check each slot for null.
     */
    DownloadManagerBaseFragment[] tabFragments = new DownloadManagerBaseFragment[3];
    /**
     * Title resources and fragment tags follow the same tab order as tabFragments; a tag lets a
     * restored child be found again in the child fragment manager instead of a duplicate being
     * created.
     */
    int[] tabTitleResIds = new int[]{com.zaltatro.common.R.string.kg_dm_tab_song, com.zaltatro.common.R.string.kg_dm_tab_mv,
            com.zaltatro.common.R.string.kg_dm_tab_programe};
    private final String[] tabFragmentTags = {"down_song_fragment", "down_mv_fragment", "down_programe_fragment"};

    /**
     * -1 means no count has arrived yet; initTabTitles then shows "/-" in place of a number, and
     * onEventMainThread ignores a value equal to the stored one.
     */
    private int songCount = -1;
    private int mvCount = -1;
    private int accompanyCount = -1;
    private int programCount = -1;
    /**
     * Created only when the MV-page arguments carry a toast message, and cancelled in
     * onDestroyView so a pending toast does not fire after the view is gone.
     */
    Timer toastTimer;
    boolean fromMvPage;
    boolean fullScreen;
    private boolean pendingLoginNavigation = false;
    /**
     * Acts only on the login-success action, and only when a user id is set and
     * pendingLoginNavigation is true; it then opens download history with this page's source path
     * and clears the flag, so one login leads to at most one navigation.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                return;
            }
            if (EnvironmentHelper.getUserId() == 0L || !pendingLoginNavigation) {
                return;
            }
            NavigationUtils.startDownloadHistoryFragment(DownloadManagerMainFragment.this, getSourcePath() + "/右上角下载历史漫游");
            pendingLoginNavigation = false;
        }
    };

    DownloadProgramFragment2 programFragment;
    DownloadedMVFragment mvFragment;
    DownloadedAccompayFragment accompanyFragment;
    /**
     * Registered with ServiceLocator in onActivityCreated and removed in onDestroyView; it
     * refreshes whichever tab is current, guarding against an index past the array or an empty
     * slot.
     */
    private final Runnable tabRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (tabFragments != null && tabFragments.length > currentTab && tabFragments[currentTab] != null) {
                tabFragments[currentTab].refresh();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.fragment_download_manager_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // initTitleBar enables the title and swipe delegates that initTabs and the later calls
        // use. initTabs runs before the count loads, so tabTitles already exists when their
        // results reach updateTabTitle.
        initTitleBar();
        initTabs(savedInstanceState);
        loadMvCount();
        loadSongCount();
        loadDownloadedMvCount();
        loadDownloadedSongCount();
        if (getArguments() != null) {

            // The same arguments are also handed to each newly created tab; here they select the
            // MV-page entry mode.
            fromMvPage = getArguments().getBoolean("from_mv_page", false);
            fullScreen = getArguments().getBoolean("is_full_screen", false);
            final String toastMsg = getArguments().getString("from_mv_page_target_toast");
            if (fromMvPage) {
                final SwipeDelegate swipeTab = getSwipeDelegate();
                // Selects the MV page (index 1) without animation.
                swipeTab.setCurrentItem(1, false);
                // MV下载跳转的策略,强行跳到MV页,并显示toast
                if (!TextUtils.isEmpty(toastMsg)) {
                    // The toast fires once, 2000 ms later, on the Timer's own thread rather than
                    // the main thread.
                    toastTimer = new Timer();
                    toastTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(toastMsg))
                                KGApplication.showMsg(toastMsg, com.zaltatro.android.child.R.drawable.download_toast_icon);
                        }
                    }, 2000);
                }
            }
        }
        // Title taps go to the current tab only if it implements TitleClickListener; the range
        // check keeps a bad currentTab from indexing outside the array.
        getTitleDelegate().setOnTitleClickListener(new com.zaltatro.android.common.delegate.FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                if (currentTab < tabFragments.length && currentTab >= 0) {
                    DownloadManagerBaseFragment fragment = tabFragments[currentTab];
                    if (fragment != null) {
                        if (fragment instanceof com.zaltatro.android.common.delegate.FragmentMenuDelegate.TitleClickListener) {
                            ((com.zaltatro.android.common.delegate.FragmentMenuDelegate.TitleClickListener) fragment).onTitleClick(v);
                        }
                    }
                }
            }
        });
        // Passes currentTab itself, so switchTab sees tab == currentTab and does nothing beyond
        // sending the exposure trace; onTabChanged also records the page with DataCollector.
        onTabChanged(currentTab);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        BroadcastHelper.registerReceiver(loginReceiver, filter);
        ServiceLocator.addCallback(tabRefreshTask);
    }

    @Override
    public void onSlideCallback(boolean slideIn) {
        super.onSlideCallback(slideIn);
        if (slideIn) {
            if (fromMvPage) {
                EventBus.getDefault().post(new MvSwitchEvent(1, fullScreen));
            }
        }
    }

    /**
     * Enables the title and swipe delegates before initDelegates, then hides the menu and search
     * buttons, sets the media-download title and shows the right button, whose icon
     * onSkinAllChanged sets to the download-history drawable.
     */
    private void initTitleBar() {
        enableTitleDelegate();
        this.enableSwipeDelegate(this);
        initDelegates();
        getTitleDelegate().setMenuButtonVisible(false);
        getTitleDelegate().setSearchButtonVisible(false);
        getTitleDelegate().setTitle((CharSequence) getContext().getString(com.zaltatro.common.R.string.kg_title_download_media));
        getTitleDelegate().showRightButton();
        getTitleDelegate();
    }

    private void initTabs(Bundle savedInstanceState) {
        // With three pages, a limit of 2 keeps both other pages within reach of any current page,
        // so no tab is torn down while swiping.
        getSwipeDelegate().setOffscreenPageLimit(2);
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        // Page order must match the tabFragments indices, because switchTab, updateTabTitle and
        // the title arrays all index by position.
        builder.addPage(createSongFragment(savedInstanceState), getString(tabTitleResIds[0]), tabFragmentTags[0]);
        builder.addPage(createMvFragment(savedInstanceState), getString(tabTitleResIds[1]), tabFragmentTags[1]);
        builder.addPage(createProgramFragment(savedInstanceState), getString(tabTitleResIds[2]), tabFragmentTags[2]);
        getSwipeDelegate().setSlideEnabled(true);
        getSwipeDelegate().setPages(builder);
        // Runs before any count has arrived, so the song and MV titles get the "/-" suffix, for
        // example the song label followed by "/-".
        initTabTitles(true);
        getSwipeDelegate().setTabDividerVisible(false);
        // The tab strip stays hidden until updateTabTitle has run twice.
        getSwipeDelegate().getTabView().setVisibility(View.GONE);
        getSwipeDelegate().getTabView().setBackgroundColor(getResources().getColor(com.zaltatro.android.child.R.color.download_tab_bg));
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        getSwipeDelegate().getTabView().setIndicatorStyle(0);
        ((SwipeArcTabView) getSwipeDelegate().getTabView())
                .setIndicatorColor(getResources().getColor(com.zaltatro.android.child.R.color.skin_headline_text));
        // createSongFragment has just filled slot 0, so the song tab can be refreshed at once.
        tabFragments[0].refresh();
    }


    /**
     * Looks up the child by tag only after a state restore, so the instance the fragment manager
     * restored is reused. Otherwise it makes a new DownloadManagerFragment with this fragment's
     * arguments. In both cases the fragment is stored in slot 0.
     */
    private DelegateFragment createSongFragment(Bundle savedInstanceState) {
        DownloadManagerBaseFragment songFragment = null;
        if (savedInstanceState != null)
            songFragment = (DownloadManagerBaseFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTags[0]);
        if (songFragment == null) {
            songFragment = new DownloadManagerFragment();
            songFragment.setArguments(getArguments());
        }
        tabFragments[0] = songFragment;
        return songFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (tabFragments[0] instanceof DownloadManagerFragment) {
            ((DownloadManagerFragment) tabFragments[0]).setVisibleToUser(isVisibleToUser);
        }
    }

    /**
     * MV Fragment 内容
     *
     * @param savedInstanceState 状态
     * @return DelegateFragment
     */
    private DelegateFragment createMvFragment(Bundle savedInstanceState) {
        DownloadManagerBaseFragment mvFragment = null;
        if (savedInstanceState != null)
            mvFragment = (DownloadManagerBaseFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTags[1]);
        if (mvFragment == null) {
            mvFragment = new DownloadedMVFragment();
            mvFragment.setArguments(getArguments());
        }
        tabFragments[1] = mvFragment;
        // The cast requires the fragment restored under the MV tag to be a DownloadedMVFragment.
        this.mvFragment = (DownloadedMVFragment) tabFragments[1];
        return mvFragment;
    }

    /**
     * 节目 Fragment 内容
     *
     * @param savedInstanceState 状态
     * @return DelegateFragment
     */
    private DelegateFragment createProgramFragment(Bundle savedInstanceState) {
        DownloadManagerBaseFragment programFragment = null;
        if (savedInstanceState != null)
            programFragment = (DownloadManagerBaseFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTags[2]);
        if (programFragment == null) {
            programFragment = new DownloadProgramFragment2();
            programFragment.setArguments(getArguments());
        }
        tabFragments[2] = programFragment;
        this.programFragment = (DownloadProgramFragment2) tabFragments[2];
        return programFragment;
    }

    @Override
    protected void onSkinColorChanged() {
        super.onSkinColorChanged();
        if (mvFragment != null) {
            mvFragment.onSkinColorChanged();
        }
        if (accompanyFragment != null) {
            accompanyFragment.onSkinColorChanged();
        }
    }


    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        for (int i = 0; i < tabFragments.length; i++) {
            if (isAlive()) {
                tabFragments[i].onSkinAllChanged();
            }
        }
        FragmentMenuDelegate titleDelegate = getTitleDelegate();
        if (titleDelegate != null) {
            titleDelegate.setRightIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_download_histroy);
        }
    }

    @Override
    public void onScreenStateChanged(int flag) {
        // Like the other lifecycle forwarders below, this skips empty slots and tabs that are no
        // longer alive.
        super.onScreenStateChanged(flag);
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onScreenStateChanged(flag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onDestroyView();
            }
        }
        EventBus.getDefault().unregister(this);
        if (loginReceiver != null)
            BroadcastHelper.unregisterReceiver(loginReceiver);
        ServiceLocator.removeCallback(tabRefreshTask);
        if (toastTimer != null) {
            toastTimer.cancel();
        }
        AppSettings.getInstance().setDownloadGuideState(UserAccountUtils.getAccountState(KGCommonApplication.getContext()));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onFragmentResume();
            }
        }
        // After forwarding, the current tab is refreshed, so its list reloads each time this page
        // returns to the front.
        if (tabFragments != null && tabFragments.length > currentTab) {
            if (tabFragments[currentTab] != null) {
                tabFragments[currentTab].refresh();
            }
        }
        // Passes false, so the page-stay timer always starts here.
        reportPageEnter(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true, so the timer starts only when this fragment is the host's current fragment;
        // onPause and onFragmentPause both end it.
        reportPageEnter(true);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onFragmentPause();
            }
        }
        reportPageExit();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageExit();
    }

    private void reportPageEnter(boolean isResume) {
        if (isResume && getCurrentFragment() != this) {
            return;
        }
        PageStayTracker.getInstance().onPageStart("Download", EasyTraceIds.DOWNLOAD_PAGE);
    }

    private void reportPageExit() {
        PageStayTracker.getInstance().onPageEnd("Download");
    }

    @Override
    public void onFragmentRestart() {
        super.onFragmentRestart();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onFragmentRestart();
            }
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onFragmentStop();
            }
        }
    }

    /**
     * 设置 Tab
     *
     * @param tab 需要设置的tab
     */
    public void switchTab(int tab) {
        // The exposure trace is sent before the guard, so an out-of-range or repeated tab is still
        // reported.
        reportTabTrace(tab);
        // Rejects indexes outside 0..2 and the tab already shown; no state changes in those cases.
        if (tab < 0 || tab >= tabFragments.length || tab == currentTab) {
            return;
        }
        if (tabContainer != null) {
            tabContainer.setVisibility(View.GONE);
        }
        if (accompanyFragment != null) {
            accompanyFragment.setTabSelected(tab == 3);
        }
        // Edit mode on the tab being left is closed before currentTab moves, because afterwards
        // nothing refers to the old index.
        if (tabFragments[currentTab] != null && tabFragments[currentTab].getRecyclerEditModeDelegate() != null) {
            tabFragments[currentTab].getRecyclerEditModeDelegate().exitEditMode();
        }
        currentTab = tab;
        // Only the new current tab is refreshed.
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && i == currentTab) {
                tabFragments[i].refresh();
            }
        }
        getTitleDelegate();
        EasyTraceIds easyId = null;
        // Tabs 0 and 1 map to the song and MV trace ids; tab 2 gets none, so no EasyTrace task is
        // sent for it.
        if (tab == 0) {
            easyId = EasyTraceIds.DOWNLOAD_TAB_SONG;
        } else if (tab == 1) {
            easyId = EasyTraceIds.DOWNLOAD_TAB_MV;
        } else if (tab == 3) {
            easyId = EasyTraceIds.DOWNLOAD_TAB_ACCOMPANY;
        }
        if (easyId != null) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), easyId));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pager events go to the tab at currentTab, not the one at position; there is no range
        // check, so currentTab must already lie in 0..2.
        if (tabFragments[currentTab] != null && tabFragments[currentTab].isAlive())
            tabFragments[currentTab].onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (tabFragments[currentTab] != null && tabFragments[currentTab].isAlive())
            tabFragments[currentTab].onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (tabFragments[currentTab] != null && tabFragments[currentTab].isAlive())
            tabFragments[currentTab].onPageScrollStateChanged(state);
    }

    @Override
    public void onTabChanged(int position) {
        // Any Throwable from DataCollector is swallowed, so it cannot stop the switch.
        try {
            DataCollector.getInstance().record((Object) this);
        } catch (Throwable throwable) {
        }
        switchTab(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is dispatched to the tabs; other codes get only the base class call
        // above.
        if (resultCode == 100) {
            if (dispatchActivityResult(requestCode, resultCode, data))
                return;
        }
    }

    private void reportTabTrace(int tab) {
        // Tab 0 reports 歌曲 and tab 1 reports 视频; any other value, including 2, reports an empty
        // type.
        String type = "";
        switch (tab) {
            case 0:
                type = "歌曲";
                break;
            case 1:
                type = "视频";
                break;
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20028)
                .addParam("type", type));
    }

    /**
     * Activity 返回事件传递
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the first tab that is a DownloadManagerFragment, then stops and
        // returns true; with the song tab in slot 0, that is normally the only receiver. Returns
        // false when no slot holds one.
        for (int i = 0; i < tabFragments.length; i++) {
            DownloadManagerFragment downloadManagerFragment = null;
            if (tabFragments[i] instanceof DownloadManagerFragment) {
                downloadManagerFragment = (DownloadManagerFragment) tabFragments[i];
            }
            if (downloadManagerFragment != null) {
                downloadManagerFragment.onActivityResult(requestCode, resultCode, data);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    /**
     * Tab标题
     */
    private ArrayList<String> tabTitles;

    /**
     * Builds the list only once; later calls leave it alone because tabTitles is already set. With
     * containData true and songCount 12, the song title becomes its label plus "12"; with
     * songCount -1 it becomes the label plus "/-". The program title never carries a count.
     */
    private void initTabTitles(boolean containData) {
        if (tabTitles == null) {
            tabTitles = new ArrayList<String>();
            tabTitles.add(getString(com.zaltatro.common.R.string.kg_dm_tab_song)
                    + (containData && songCount >= 0 ? songCount : "/-"));
            tabTitles.add(getString(com.zaltatro.common.R.string.kg_dm_tab_mv)
                    + (containData && mvCount >= 0 ? mvCount : "/-"));
            tabTitles.add(getString(com.zaltatro.common.R.string.kg_dm_tab_programe));
            getSwipeDelegate().getTabView().setTabTitles(tabTitles);
        }

    }

    /**
     * tab标题更新次数，第二次更新后显示tab栏
     */
    private int tabShowCount = 0;

    public void onEventMainThread(DownloadCountEvent event) {
        // Invalid events are dropped. For types 0, 1 and 2, a count equal to the stored one
        // returns early, so a repeated post neither rewrites the title nor advances tabShowCount.
        if (!event.isValid())
            return;
        final int type = event.getType();
        final int count = event.getCount();
        if (KGLog.DEBUG)
            KGLog.d("zhpu_download", type + " " + count);
        switch (type) {
            case 0:
                if (this.songCount == count) {
                    return;
                }
                this.songCount = count;
                break;
            case 1:
                if (this.mvCount == count) {
                    return;
                }
                this.mvCount = count;
                break;
            case 2:
                if (this.programCount == count) {
                    return;
                }
                this.programCount = count;
                break;
            // Type 3 only stores the count. It has no tab, so it does not reach updateTabTitle.
            case 3:
                if (this.accompanyCount == count) {
                    return;
                }
                this.accompanyCount = count;
                return;
        }
        // A type outside 0..3 matches no case and still reaches updateTabTitle, where it is used
        // as a list index.
        updateTabTitle(count, type);
    }

    /**
     * Runs the DAO query on the io scheduler and delivers the result on the main thread; the
     * downloading count is only logged and changes no title.
     */
    private void loadSongCount() {
        rx.Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<String, Integer>() {

                    @Override
                    public Integer call(String s) {
                        return DownloadTaskDao
                                .getDownloadingMusicCount(0);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_download", "ing song : " + count);
                    }
                });
    }

    /**
     * Counts finished downloads with argument 0 and passes the result to updateTabTitle for tab 0.
     * Together with loadDownloadedMvCount this makes two calls, so once both have answered,
     * tabShowCount has passed 1 and the strip is shown.
     */
    private void loadDownloadedSongCount() {
        rx.Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<String, Integer>() {

                    @Override
                    public Integer call(String s) {
                        return DownloadTaskDao
                                .getDownloadedMusicCount(0);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        updateTabTitle(count, 0);
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_download", "ed song : " + count);
                    }
                });
    }

    /**
     * Same pattern as loadSongCount with argument 1; the result is only logged.
     */
    private void loadMvCount() {
        rx.Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<String, Integer>() {

                    @Override
                    public Integer call(String s) {
                        return DownloadTaskDao
                                .getDownloadingMusicCount(1);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {

                    @Override
                    public void call(Integer count) {
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_download", "ing mv : " + count);
                    }
                });
    }

    /**
     * Counts finished downloads with argument 1 and passes the result to updateTabTitle for the MV
     * tab, after logging it.
     */
    private void loadDownloadedMvCount() {
        rx.Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<String, Integer>() {

                    @Override
                    public Integer call(String s) {
                        return DownloadTaskDao
                                .getDownloadedMusicCount(1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {

                    @Override
                    public void call(Integer count) {
                        if (KGLog.DEBUG)
                            KGLog.d("zhpu_download", "ed mv : " + count);
                        updateTabTitle(count, 1);
                    }
                });
    }


    /**
     * 更新tab titile
     *
     * @param count 下载数量
     * @param type  tab 下标
     */
    private void updateTabTitle(int count, int type) {
        // Does nothing before initTabTitles has created the list. The entry at type is removed and
        // the tab's label alone is put back at the same index, so the other titles keep their
        // positions. type must lie in 0..2, because both remove and add index the three-entry
        // list.
        if (tabTitles != null) {
            tabTitles.remove(type);
            String title = getString(com.zaltatro.common.R.string.kg_dm_tab_song);
            switch (type) {
                case 0:
                    title = getString(com.zaltatro.common.R.string.kg_dm_tab_song);
                    break;
                case 1:
                    title = getString(com.zaltatro.common.R.string.kg_dm_tab_mv);
                    break;
                case 2:
                    title = getString(com.zaltatro.common.R.string.kg_dm_tab_programe);
                    break;
            }
            tabTitles.add(type, title);
            getSwipeDelegate().getTabView().setTabTitle(type, title);
            // The post-increment compares the old value. The first call sees 0 and leaves the
            // strip hidden, the second sees 1 and shows it, and later calls see 2 or more and
            // change nothing.
            if (tabShowCount++ == 1) {
                getSwipeDelegate().getTabView().setVisibility(View.VISIBLE);
            }
        }
    }
}
