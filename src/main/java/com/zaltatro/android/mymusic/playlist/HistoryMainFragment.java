/*
 * Runs the recent-play history page as a swipe pager with four child pages (song, playlist, album
 * and video history, going by their trace ids). It also offers static helpers that save played
 * playlists and albums to the recent-list store on a background executor. onActivityCreated sets
 * up the title bar, reads the starting tab from the arguments and builds the pages. After that,
 * currentTab indexes fragments and decides which child receives resume, pause, edit-exit,
 * scroll-to-top and clear requests. Tab changes come in through onPageSelected and pass to
 * selectTab and traceTab. Counts are written into the shared counts array both by loadTabCounts on
 * an io thread and by TabCountEvent on the main thread.
 */
package com.zaltatro.android.mymusic.playlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.mymusic.event.TabCountEvent;
import com.zaltatro.android.mymusic.playlist.mv.data.MvHistoryCounter;
import com.zaltatro.android.mymusic.playlist.mv.view.HistoryVideoFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.core.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.core.event.TraceEvent;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.upload.TraceReporter;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.request.UserInfoFetcher;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.TraceHelper;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.database.program.ProgramDao;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * History main layout
 *
 */
@SuppressWarnings("unchecked")
@PageId(id = 458482935)
@PageConfig(title = "最近播放")
public class HistoryMainFragment extends DelegateFragment implements ScrollDelegate.DelegateCallback,
        FragmentMenuDelegate.MenuCallback {

    /**
     * Tab indexes double as indexes into fragments and fragmentTags. TAB_RADIO (4) has no page
     * slot: it is handled only by traceTab and onClearClick, and is counted in counts.
     */
    public static final int TAB_SINGLE = 0;
    public static final int TAB_SELECT = 1;
    public static final int TAB_RECENT_PLAY = 2;
    public static final int TAB_MV = 3;
    public static final int TAB_RADIO = 4;

    /**
     * Index of the visible child page, kept within 0 to fragments.length - 1 by onActivityCreated
     * and selectTab. Every lookup of fragments[currentTab] relies on that range.
     */
    public int currentTab = TAB_SINGLE;
    private long lastTime = 0;

    /**
     * Tags let initSwipeTabs find the existing child fragments after state restore, so pages are
     * not duplicated. They must stay parallel to fragmentClasses.
     */
    private final String[] fragmentTags = {
            "history_music_fragment",
            "history_list_fragment",
            "history_album_fragment",
            "history_video_fragment"
    };
    /**
     * Each class is instantiated by reflection in initSwipeTabs, so each needs a public
     * no-argument constructor.
     */
    private Class<HistoryBaseFragment>[] fragmentClasses = new Class[]{
            HistoryListFragment.class,
            HistoryPlayListFragment.class,
            HistoryAlbumFragment.class,
            HistoryVideoFragment.class
    };
    /**
     * Stays all null until initSwipeTabs runs. A slot also stays null if reflection fails for it,
     * which is why most callers null-check their entry.
     */
    private HistoryBaseFragment[] fragments = new HistoryBaseFragment[fragmentTags.length];
    /**
     * Holds the count-loading stream so onDestroyView can cancel it before its main-thread
     * callback touches a torn-down view.
     */
    private Subscription subscription;
    /**
     * Five slots, one per tab constant including radio. Slot 4 is filled only by loadTabCounts,
     * since the event handler writes slots 0 to 3 only.
     */
    private int[] counts = new int[]{0, 0, 0, 0, 0};//单曲，其他包括电台

    /**
     * tab must be 0 to 3, the range of fragments. The clear dialog opens only when that slot holds
     * a HistoryListFragment; other page types are ignored.
     */
    public void clearListFragment(int tab) {
        if (fragments[tab] != null && fragments[tab] instanceof HistoryListFragment) {
            HistoryListFragment tmp = (HistoryListFragment) fragments[tab];
            tmp.showClearDialog((View) null);
        }
    }

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        // Counting starts here, before views exist, so the database reads overlap with view setup.
        loadTabCounts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adr, container, false);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Only the visible child is resumed, because hidden pages stay paused while off screen.
        HistoryBaseFragment fragment = fragments[currentTab];
        if (fragment != null) {
            fragment.onFragmentResume();
        }

        // Passing false skips the current-fragment check, so the page trace always begins on a
        // fragment-level resume.
        startTrace(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On an activity resume the trace begins only when this page is the top fragment, so a
        // page covered by another does not restart timing.
        startTrace(true);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        HistoryBaseFragment fragment = fragments[currentTab];
        if (fragment != null) {
            fragment.onFragmentPause();
        }

        // Both pause paths end the same trace key, keeping each begin in startTrace matched by one
        // end.
        stopTrace();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTrace();
    }

    private void startTrace(boolean isOnResume) {
        if (!isOnResume || getCurrentFragment() == this) {
            TraceHelper.getInstance().begin("History", EasyTraceIds.HISTORY_PAGE);
        }
    }

    private void stopTrace() {
        TraceHelper.getInstance().end("History");
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        // Children that failed to instantiate are skipped. Each created child receives the
        // first-start signal once with this page.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].onFragmentFirstStart();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title delegate is configured below, after initDelegates has run, since it is set up
        // there.
        prepareViews();
        enableSwipeDelegate(this);
        initDelegates();
        getDelegate().setLeftMenuEnabled(true);

        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.BackClickListener() {
            @Override
            public void onBackClick(View v) {
                // Restores playing-bar visibility to match this page's setting before leaving.
                // onKeyDown does the same for the hardware back key.
                getContext().setPlayingBarVisible(HistoryMainFragment.this.hasPlayingBar());
                finish();
            }
        });

        getTitleDelegate().showRightMenu();
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setMoreButtonVisible(false);
        getTitleDelegate().setOnEditClickListener(new FragmentMenuDelegate.EditClickListener() {
            @Override
            public void onEditClick(View v) {
                // Leaves multi-select on the visible child as well as the title bar, so the two do
                // not fall out of step.
                HistoryBaseFragment fragment = fragments[currentTab];
                if (fragment != null) {
                    fragment.exitMultiEditMode();
                }
                getTitleDelegate().exitEditState();
            }
        });
        getTitleDelegate().setMenuCallback(this);

        getTitleDelegate().getClearButton().setImageResource(R.drawable.ely);
        getTitleDelegate().getClearButton()
                .setContentDescription(getString(com.zaltatro.common.R.string.accessibility_clear_recent_list));
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.recent_play);

        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                // Tapping the title jumps the visible child's list back to its first row. Both
                // ListView and KGRecyclerView are handled; any other view type does nothing.
                if (fragments[currentTab] != null) {
                    View fragmentView = fragments[currentTab].getScrollableView();
                    if (fragmentView == null) {
                        return;
                    }
                    if (fragmentView instanceof ListView) {
                        ((ListView) fragmentView).setSelection(0);
                    } else if (fragmentView instanceof KGRecyclerView) {
                        LinearLayoutManager mgr = ((KGRecyclerView) fragmentView).getLinearLayoutManager();
                        if (mgr != null) {
                            mgr.scrollToPosition(0);
                        }
                    }
                }
            }
        });

        //get args
        final Bundle bu = getArguments();
        // getArguments() must be non-null here. A missing key reads as 0, which opens the song
        // tab.
        currentTab = bu.getInt("key_history_tab");
        // Clamps the requested tab into the page range. For example, 4 (TAB_RADIO) exceeds
        // fragments.length - 1 = 3 and falls back to TAB_SINGLE.
        if (currentTab > fragments.length - 1 || currentTab < 0) {
            currentTab = TAB_SINGLE;
        }

        // currentTab must be final before this call, because initSwipeTabs traces it and scrolls
        // the pager to it.
        initSwipeTabs(savedInstanceState);

        try {
            // Registration enables onEventMainThread to receive TabCountEvent. Any exception from
            // registering is swallowed so page setup continues.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        // Forwards a skin change to every child page, but only while this page is alive.
        for (HistoryBaseFragment f : fragments) {
            if (isAlive()) {
                f.onSkinAllChanged();
            }
        }
    }

    @Override
    protected boolean disableWaitFirstStartInRTMode() {
        return true;
    }

    private void initSwipeTabs(Bundle savedInstanceState) {
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        for (int i = 0; i < fragments.length; i++) {
            try {
                // With saved state the child fragment manager may already hold restored pages.
                // Reusing them by tag keeps a second copy from being added.
                if (savedInstanceState != null) {
                    fragments[i] = (HistoryBaseFragment) getChildFragmentManager().findFragmentByTag(fragmentTags[i]);
                }
                if (fragments[i] == null) {
                    fragments[i] = (HistoryBaseFragment) fragmentClasses[i].newInstance();
                    // New children share this page's argument bundle, so they see the same keys,
                    // including the requested tab.
                    fragments[i].setArguments(getArguments());
                }
                // If reflection threw above, this line is skipped and that page is not added; the
                // slot stays null.
                builder.addPage(fragments[i], i + "", fragmentTags[i]);
            } catch (java.lang.InstantiationException e) {
                DebugLog.e(e);
            } catch (IllegalAccessException e) {
                DebugLog.e(e);
            }
        }

        getSwipeDelegate().setTabVisible(true);
        // A limit equal to the page count keeps every child page alive while the user swipes
        // between tabs.
        getSwipeDelegate().setOffscreenPageLimit(fragments.length);
        getSwipeDelegate().setupPages(builder);
        getSwipeDelegate().getTabView().setBackgroundColor(getResources().getColor(R.color.zn));
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        // The indicator starts on the first tab. The scroll below moves both pager and indicator
        // when another tab was requested.
        getSwipeDelegate().getTabView().setSelectedTab(0);
        ((SwipeArcTabView) getSwipeDelegate().getTabView()).setIndicatorColor
                (getResources().getColor(R.color.skin_headline_text));
        refreshTabTitles();
        // Records the entry tab once at startup. Later switches are recorded by selectTab.
        traceTab(currentTab);

        if (currentTab != TAB_SINGLE) {
            getSwipeDelegate().setCurrentItem(currentTab, true);
        }
    }

    /**
     * Applies the fixed tab labels in tab order; the loaded counts are not part of them. Does
     * nothing if the swipe delegate is not set up yet.
     */
    private void refreshTabTitles() {
        if (getSwipeDelegate() != null) {
            List<String> titles = new ArrayList<>();
            titles.add("儿歌");
            titles.add("歌单");
            titles.add("专辑");
            titles.add("动画");
            int limit = titles.size();
            for (int i = 0; i < limit; i++) {
                getSwipeDelegate().getTabView().setTabTitle(i, titles.get(i));
            }
            updateEditButton(fragments[currentTab]);
        }
    }

    /**
     * EventBus delivers this on the main thread, going by the onEventMainThread naming rule. A tab
     * outside 0 to 3 stores no count and leaves title as the first label.
     */
    public void onEventMainThread(TabCountEvent event) {
        int count = event.getCount();
        int pos = event.getTab();
        String title = "儿歌";
        switch (pos) {
            case 0:
                title = "儿歌";
                counts[0] = count;
                break;
            case 1:
                title = "歌单";
                counts[1] = count;
                break;
            case 2:
                title = "专辑";
                counts[2] = count;
                break;
            case 3:
                title = "动画";
                counts[3] = count;
                break;
        }
        updateEditButton(fragments[currentTab]);
        // Only the tab named by the event is relabeled, with the same fixed text refreshTabTitles
        // uses.
        getSwipeDelegate().getTabView().setTabTitle(pos, title);
        // The range check guards the fragments lookup for out-of-range tabs. Within range the slot
        // is assumed non-null.
        if (pos >= 0 && pos < fragments.length && fragments[pos].getLoadState() == 0) {
            fragments[pos].setLoadState(0);
        }
    }

    public void selectTab(int currentTab) {
        // Out-of-range or unchanged tabs are ignored, so reselecting the current tab does not
        // trace or reset edit state.
        if (currentTab >= 0 && currentTab < fragments.length && currentTab != this.currentTab) {
            traceTab(currentTab);
            if (fragments[this.currentTab] != null) {
                // Multi-edit is closed on the old page before currentTab moves, since after the
                // update that page can no longer be reached through currentTab.
                fragments[this.currentTab].exitMultiEditMode();
            }
            this.currentTab = currentTab;
            // Every child is told the new index, not just the two pages involved in the switch.
            for (HistoryBaseFragment f : fragments) {
                f.onTabSelected(currentTab);
            }
            getSwipeDelegate().getTabView().setSelectedTab(currentTab);
            updateEditButton(fragments[this.currentTab]);
        }
    }


    /**
     * Maps a tab to a trace id and a type label for the tab-switch statistic. An unknown tab keeps
     * the song id with an empty type; for example, TAB_RECENT_PLAY (2) yields HISTORY_TAB_ALBUM.
     */
    private void traceTab(int tab) {
        //统计
        String type = "";
        EasyTraceIds ids = EasyTraceIds.HISTORY_TAB_SONG;
        switch (tab) {
            case TAB_SINGLE:
                ids = EasyTraceIds.HISTORY_TAB_SONG;
                type = "歌曲";
                break;
            case TAB_SELECT:
                ids = EasyTraceIds.HISTORY_TAB_PLAYLIST;
                type = "歌单";
                break;
            case TAB_RECENT_PLAY:
                ids = EasyTraceIds.HISTORY_TAB_ALBUM;
                type = "专辑";
                break;
            case TAB_MV:
                ids = EasyTraceIds.HISTORY_TAB_VIDEO;
                type = "视频";
                // The video tab sends an extra trace that carries the page path and tab name, in
                // addition to the common one below.
                BackgroundServiceUtil.trace(new TraceEvent(getContext(), ids).setFo("/最近播放").setFt("视频tab"));
                break;
            case TAB_RADIO:
                TraceReporter.report(new TraceEvent(KGCommonApplication.getContext(), EasyTraceEvents.HISTORY_TAB_RADIO).setFo("/最近播放"));
                // Radio reports its own event and returns early, so no tab-switch statistic or id
                // trace is sent for it.
                return;
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.TAB_SWITCH).addParam("type", type));
        BackgroundServiceUtil.trace(new TraceEvent(getContext(), ids));
    }

    @Override
    public void onClearClick(View view) {
        String text;
        // Picks the confirmation text by tab. Only the playlist, album and song branches send a
        // clear-type trace; video and radio send none here.
        if (currentTab == TAB_SELECT) {
            text = "清空最近播放的歌单列表？";
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.CLEAR_HISTORY_PLAYLIST));
        } else if (currentTab == TAB_RECENT_PLAY) {
            text = "清空最近播放的专辑列表？";
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.CLEAR_HISTORY_ALBUM));
        } else if (currentTab == TAB_MV) {
            text = "清空最近播放的视频列表？";
        } else if (currentTab == TAB_RADIO) {
            text = "清空最近播放的电台列表？";
        } else {
            text = "清空最近播放的单曲列表？";
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.CLEAR_HISTORY_SONG));
        }

        PopDialog dialog = new PopDialog(getContext());
        dialog.setMessage(text);
        dialog.setTitleVisible(false);
        dialog.setPositiveHint("清空");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // currentTab is read when the user confirms, not when the dialog opened, so the
                // page visible at confirmation is the one cleared.
                if (fragments[currentTab] != null) {
                    fragments[currentTab].clearHistory();
                }
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption option) {

            }
        });
        dialog.show();
        // Sent on every dialog open, whatever the tab, and whether or not the user goes on to
        // confirm.
        BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.CLEAR_HISTORY_CLICK));
    }

    @Override
    public void onMenuPrepared(Menu menu) {
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
    }

    public static void addRecord(int list_id, String list_name, String list_intro, int count, long list_createUser,
                                 int useraccount) {
        // Playlist record without a special id, which becomes an empty string.
        addRecord("", list_id, list_name, list_intro, count, list_createUser, useraccount);
    }

    /**
     * 添加歌单记录
     */
    public static void addRecord(final String specialid, final int list_id, final String list_name, final String list_intro,
                                 int count, long list_createUser, int useraccount) {
        // A playlist record owned by the current user, timestamped now, with its original list id
        // equal to list_id.
        final MusicListType listType = new MusicListType();
        listType.setListId(list_id);
        listType.setListName(list_name);
        listType.setFlag(2);
        listType.setCategory(3);
        listType.setIntro(list_intro);
        listType.setCount(count);
        listType.setCreateUserId(list_createUser);
        listType.setUserId(EnvironmentHelper.getUserId());
        listType.setAccountType(useraccount);
        listType.setAddTime(System.currentTimeMillis());
        listType.setListType(MusicListType.TYPE_PLAYLIST);
        listType.setOriginalListId(list_id);
        listType.setSpecialId(specialid);

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The record is saved before the network lookup, so the entry exists even when the
                // creator fetch returns null.
                RecentPlaylistDao.save(listType, true);
                // 获取创建者的用户信息
                UserInfoFetcher feather = new UserInfoFetcher();
                UserPrivateInfoResultInfo info = feather.fetchOtherUserInfo(KGCommonApplication.getContext(), listType.getCreateUserId());
                // On a successful fetch the record is saved again with the creator's nickname
                // added.
                if (info != null) {
                    listType.setCreatorName(info.getNickName());
                    RecentPlaylistDao.save(listType, true);
                }
            }
        });

    }

    /** Keeps a played online playlist among the recent lists: its list id, special id, name, creator and song count. */
    public static void saveSpecialHistory(String globalCollectionId, int specialId, String name, String imageUrl,
                                          int listId, int creatorId, int count) {
        // specialId is stored as its decimal string. The intro is empty and the account type is 0.
        addRecord(String.valueOf(specialId), listId, name, "", count, creatorId, 0);
    }

    /** Keeps a played album among the recent lists: its id, name and singer; a nonzero flag marks it. */
    public static void saveAlbumHistory(int albumId, String name, String imageUrl, String singerName, int count, int flag) {
        // The singer name fills the creator field and the intro is left empty, with account type
        // 0.
        addEntry(albumId, name, "", singerName, 0, flag);
    }

    /**
     * Builds an album record for the current user, timestamped now, and saves it once on the
     * background executor. fm_umg becomes the creator name and list_type the account type.
     */
    public static void addEntry(int list_id, String list_name, String fm_name, String fm_umg, int list_type, int flag) {
        final MusicListType listType = new MusicListType();
        listType.setListId(list_id);
        listType.setListName(list_name);
        listType.setIntro(fm_name);
        listType.setCreatorName(fm_umg);
        listType.setUserId(EnvironmentHelper.getUserId());
        listType.setAccountType(list_type);
        listType.setAddTime(System.currentTimeMillis());
        listType.setListType(MusicListType.TYPE_ALBUM);
        // Any nonzero flag becomes 1; for example, flag 7 stores 1, while flag 0 leaves the
        // record's default untouched.
        if (flag != 0) {
            listType.setFlag(1);
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RecentPlaylistDao.save(listType, true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back button for the hardware back key. The super result is still
        // returned, so normal back handling proceeds.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getContext().setPlayingBarVisible(this.hasPlayingBar());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unregisters the TabCountEvent subscriber registered in onActivityCreated. Any
            // exception is swallowed, matching registration.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        // Stops a pending count load so its callback does not refresh titles after the view is
        // gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onPageReselected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Data collection failures of any Throwable are swallowed, so they can never block the
            // tab switch below.
            DataCollector.getInstance().collect(this);
        } catch (Throwable e) {
        }
        selectTab(position);
    }

    private void updateEditButton(HistoryBaseFragment bfragment) {
        if (bfragment != null) {
            // Hides the edit button whenever a child page is given. A null page leaves the button
            // as it was.
            getTitleDelegate().setEditButtonVisible(false);
        }
    }

    private void loadTabCounts() {
        // Starts a one-item stream on an io thread, so the database counts are read off the main
        // thread.
        subscription = rx.Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        counts[0] = RecentPlayDao.getSongCount();//单曲数量
                        int albumCount = RecentPlaylistDao.count(MusicListType.TYPE_ALBUM, EnvironmentHelper.getUserId());
                        // Album, playlist and video counts are capped at 100. For example, 150
                        // stored albums give counts[2] = 100.
                        if (albumCount > 100) {
                            albumCount = 100;
                        }
                        counts[2] = albumCount;

                        int listCount = RecentPlaylistDao.count(MusicListType.TYPE_PLAYLIST, EnvironmentHelper.getUserId());
                        if (listCount > 100) {
                            listCount = 100;
                        }
                        counts[1] = listCount;

                        int videoCount = MvHistoryCounter.getCount();
                        if (videoCount > 100) {
                            videoCount = 100;
                        }
                        counts[3] = videoCount;

                        int radioCount = ProgramDao.getCount(EnvironmentHelper.getUserId());
                        // Radio uses a higher cap of 200.
                        if (radioCount > 200) {
                            radioCount = 200;
                        }
                        counts[4] = radioCount;

                        // Runs on the io thread after all counts are written and before emitting,
                        // so the title refresh follows only once it returns.
                        waitForFragmentFirstStart();
                        return counts;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object objects) {
                        // Back on the main thread, the titles are refreshed once the counts are in
                        // place.
                        refreshTabTitles();
                    }
                });

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        // Only the first tab's child receives a new bundle. Other pages keep the arguments they
        // were created with.
        if (bundle != null && fragments[0] != null) {
            fragments[0].onNewBundle(bundle);
        }
    }
}
