/*
 * Shows a course page and leaves its tab contents to subclasses. The page has a header (avatar,
 * login label, stats and course entry), an auto-rotating banner, a horizontal course card list
 * that snaps one card at a time, and a swipeable tab pager. onViewCreated registers for EventBus
 * events, hooks banner rotation to the header's collapse offset, then builds the pager, banner and
 * course list before refreshing data. Events either reload at once or set needReload, which
 * onFragmentResume acts on. Banner rotation is a self-reposting bannerTask that visibility
 * changes, pause, resume and header collapse start and stop. Exposures and clicks are reported as
 * trace records.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.ContentPlayer;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.BannerView;
import com.zaltatro.android.child.ktv.adapter.BannerPagerAdapter;
import com.zaltatro.android.child.ktv.adapter.CourseAdapter;
import com.zaltatro.android.child.ktv.entity.BannerList;
import com.zaltatro.android.child.ktv.entity.ChildCourseList;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.widget.KGPendantAvatar;
import com.zaltatro.android.userCenter.UserInfoChangeEvent;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.event.DataRefreshEvent;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeScrollTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the tabs and their fragments, the page type, the category name and the banner
 * position. Wherever this class branches on getPageType, a value of 1 picks the singing labels and
 * duration id and any other value picks the reading ones.
 */
@PageId(id = 769476486)
public abstract class BaseCourseFragment extends DelegateFragment implements ViewPager.OnPageChangeListener, SwipeTabView.OnTabSelectedListener, View.OnClickListener {
    /**
     * Null until initBanner runs; startBannerScroll and stopBannerScroll check for that before
     * touching it.
     */
    protected BannerView banner;
    private SwipeViewPage viewPager;
    private SwipeScrollTabView tabView;
    /**
     * One fragment per tab, indexed by tab position, so getCurrentItem of the pager picks the
     * fragment that receives onFragmentResume.
     */
    private AbsFrameworkFragment[] fragments;
    private SwipeDelegate.TabPagerAdapter pagerAdapter;

    private TextView loginText, statsText;
    private CourseAdapter courseAdapter;
    private PagerSnapHelper snapHelper;
    private RecyclerView courseList;
    private KGPendantAvatar pendantAvatar;
    private View courseContainer;
    private ImageView entryIcon;

    /**
     * Unlike the events below, this refreshes the header and courses right away instead of waiting
     * for the next resume.
     */
    public void onEventMainThread(ChildBabyEvent event) {
        refreshData();
    }

    /**
     * Starts true. Refresh and deletion events set it, and loadCourses clears it before sending
     * its request, so a failed request does not leave it set.
     */
    private boolean needReload = true;

    /**
     * Only marks courses stale; the request happens on the next onFragmentResume.
     */
    public void onEventMainThread(DataRefreshEvent event) {
        needReload = true;
    }

    public void onEventMainThread(ReciteDeletedEvent event) {
        needReload = true;
    }

    public void onEventMainThread(UserInfoChangeEvent event) {
        // entryIcon is null until setupCourseList runs, so an event arriving earlier is ignored.
        if (entryIcon != null) {
            entryIcon.setVisibility(EnvironmentHelper.isCourseEntryEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * loadBanner returns at once when an adapter is already set. In practice this refetches
     * courses and retries the banner only after an earlier failure or empty result.
     */
    public void onEventMainThread(KtvRefreshEvent event) {
        loadBanner();
        loadCourses();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied.
        return inflater.inflate(R.layout.qm, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens once per view creation and is undone in onDestroyView. Until then
        // every onEventMainThread handler below may run.
        EventBus.getDefault().register(this);
        KGUICombineScrollLayout layout = (KGUICombineScrollLayout) findViewById(R.id.f1w);
        layout.setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Rotation stops once the header has collapsed past a third of its scroll range.
                // With a 300 px range, offsets beyond 100 px stop it and offsets up to 100 px
                // restart it. The offset is negative while collapsing, hence Math.abs.
                int offset = appBarLayout.getTotalScrollRange() / 3;
                if (Math.abs(i) > offset) {
                    stopBannerScroll();
                } else {
                    startBannerScroll();
                }
            }
        }, true);
        // The order matters: refreshData runs last because refreshHeader needs ready, which
        // setupCourseList sets, and loadCourses needs courseContainer.
        initViewPager();
        initBanner();
        setupCourseList();
        refreshData();
    }

    /**
     * Besides the list, this binds the header views and their click listeners, then sets ready. An
     * override must still fill these fields, because refreshHeader, loadCourses and the event
     * handlers use them.
     */
    protected void setupCourseList() {
        courseList = (RecyclerView) findViewById(R.id.g1z);
        courseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles, the card that the snap helper has aligned is the one
                // reported as seen, by adapter position and name. If no holder is found, nothing
                // is reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(snapHelper.findSnapView(recyclerView.getLayoutManager()));
                    if (holder != null) {
                        int position = holder.getAdapterPosition();
                        ChildCourseList.ChildCourse course = (ChildCourseList.ChildCourse) courseAdapter.getItems().get(position);
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_CARD_EXPOSE)
                                .addParam("source", getCategoryName())
                                .addParam("svar2", position + ":" + course.course_name)
                                .addParam("svar3", course.getStatusStr()));
                    }
                }
            }
        });
        // The horizontal layout and the PagerSnapHelper below together make the list move one card
        // per fling.
        courseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        courseAdapter = new CourseAdapter(getPageType());
        courseList.setAdapter(courseAdapter);

        // The scroll listener above reads snapHelper only when a scroll ends, by which point this
        // field is set.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(courseList);
        pendantAvatar = (KGPendantAvatar) findViewById(R.id.g1t);
        loginText = (TextView) findViewById(R.id.e6j);
        statsText = (TextView) findViewById(R.id.g1y);
        entryIcon = (ImageView) findViewById(R.id.g1u);
        entryIcon.setOnClickListener(this);
        courseContainer = findViewById(R.id.g1w);
        View vip = findViewById(R.id.g1x);
        vip.setOnClickListener(this);
        ready = true;
    }

    protected void initBanner() {
        banner = (BannerView) findViewById(R.id.g1v);
        loadBanner();
    }

    private void loadBanner() {
        // An adapter is set only after a non-empty success, so at most one successful fetch builds
        // the banner.
        if (banner.getAdapter() != null) {// already loaded
            return;
        }
        VideoApi.getInstance().getZoneHome(getBannerPosition(), 7).enqueue(new BaseCallback<BaseResponse<BannerList>>() {
            @Override
            public void onSuccess(BaseResponse<BannerList> response) {
                final LinearLayout indicator = (LinearLayout) findViewById(R.id.avn);
                // Only the first module of the response is used for the slides.
                List<BannerList.Module.Item> items = response.data.module.get(0).items;
                if (items.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    final BannerPagerAdapter adapter = new BannerPagerAdapter(items, getCategoryName());
                    banner.setAdapter(adapter);
                    // The first slide is visible as soon as the adapter is set, so its exposure is
                    // reported here; the change listener reports later slides.
                    if (adapter.getCount() > 0) {
                        BannerList.Module.Item item = (BannerList.Module.Item) adapter.getItems().get(0);
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.BANNER_EXPOSE)
                                .addParam("source", getCategoryName())
                                .addParam("svar2", 0 + ":" + item.resource_name));
                    }
                    // Dots and auto-rotation are used only when there are at least two slides.
                    if (adapter.getCount() > 1) {
                        indicator.setVisibility(View.VISIBLE);
                        startBannerScroll();
                        int count = adapter.getCount();
                        Context context = indicator.getContext();
                        // Existing dot views are reused. A new 6 dp dot with 3 dp side margins is
                        // created only when there are fewer children than slides.
                        for (int i = 0; i < count; i++) {
                            ImageView imageView;
                            if (i < indicator.getChildCount()) {
                                imageView = (ImageView) indicator.getChildAt(i);
                            } else {
                                imageView = new ImageView(context);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 6.0F), DisplayUtil.dip2px(context, 6.0F));
                                params.setMargins(DisplayUtil.dip2px(context, 3.0F), 0, DisplayUtil.dip2px(context, 3.0F), 0);
                                imageView.setLayoutParams(params);
                                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.aig));
                                indicator.addView(imageView);
                            }
                            // The first dot starts selected to match the first slide shown.
                            if (i == 0) {
                                imageView.setSelected(true);
                            } else {
                                imageView.setSelected(false);
                            }
                        }
                        banner.setOnChangeListener(new BannerView.OnChangeListener() {
                            @Override
                            public void onChange(int position) {
                                // On each slide change, that slide's exposure is reported and only
                                // the dot at the same index is selected. For example, position 2
                                // of 4 selects dot 2 and clears dots 0, 1 and 3.
                                BannerList.Module.Item item = (BannerList.Module.Item) adapter.getItems().get(position);
                                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.BANNER_EXPOSE)
                                        .addParam("source", getCategoryName())
                                        .addParam("svar2", position + ":" + item.resource_name));
                                int childCount = indicator.getChildCount();
                                for (int j = 0; j < childCount; j++) {
                                    View child = indicator.getChildAt(j);
                                    if (j != position) {
                                        child.setSelected(false);
                                    } else {
                                        child.setSelected(true);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // An empty item list hides both the banner and its dots and leaves the adapter
                    // unset, so a later loadBanner call fetches again.
                    banner.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleError(int code, String error) {
                // On failure only the banner is hidden. The adapter stays unset, so a
                // KtvRefreshEvent retries the fetch.
                findViewById(R.id.g1v).setVisibility(View.GONE);
            }
        });
    }

    public SwipeViewPage getViewPager() {
        return viewPager;
    }

    public SwipeTabView getSwipeTabView() {
        return tabView.getSwipeTabView();
    }

    protected void initViewPager() {
        viewPager = (SwipeViewPage) findViewById(R.id.drf);
        tabView = (SwipeScrollTabView) findViewById(R.id.drz);
        // An existing array is kept across view recreation, but each slot is refilled with a fresh
        // fragment from createTabFragment.
        if (fragments == null) {
            fragments = new AbsFrameworkFragment[getTabCount()];
        }
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        // The builder keeps fragments, titles and source tags in tab order, so the index of each
        // list matches the tab position.
        for (int i = 0; i < getTabCount(); i++) {
            fragments[i] = createTabFragment(i);
            builder.addPage(fragments[i], getTabTitle(i), getTabSource(i));
        }
        SwipeArcTabView tab = createTabView();
        tabView.setCustomTabView(tab);
        tabView.setIndicatorHeight(DisplayUtils.dp2px(45.0F));
        tabView.setTabArray(builder.getTitles());
        pagerAdapter = new SwipeDelegate.TabPagerAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setData(builder.getFragments(), builder.getTags(), getDefaultTabIndex());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every tab page alive rather than rebuilding pages
        // that scroll out of range.
        viewPager.setOffscreenPageLimit(getTabCount());
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnSwipeListener(new SwipeViewPage.OnSwipeListener() {
            @Override
            public void onSwipe() {
                // The swipe is passed on only when the parent fragment implements the swipe
                // listener.
                Fragment fragment = getParentFragment();
                if (fragment instanceof SwipeViewPage.OnSwipeListener) {
                    ((SwipeViewPage.OnSwipeListener) fragment).onSwipe();
                }
            }
        });
        viewPager.setScrollChecker(new SwipeViewPage.ScrollChecker() {
            @Override
            public boolean canSwipeToPrevious() {
                // Together with canSwipeToNext, this stops swiping past either end. With 3 tabs,
                // previous is refused on item 0 and next on item 2.
                return viewPager.getCurrentItem() > 0;
            }

            @Override
            public boolean canSwipeToNext() {
                return viewPager.getCurrentItem() != getTabCount() - 1;
            }
        });
        // getDefaultTabIndex is also given to the adapter above, so the adapter and the pager
        // start on the same tab.
        viewPager.setCurrentItem(getDefaultTabIndex());
    }

    protected SwipeArcTabView createTabView() {
        SwipeArcTabView tab = new SwipeArcTabView(getContext());
        tab.setBackgroundColor(0);
        tab.setAutoSetBg(false);
        tab.setShowBg(false);
        tab.setBottomLineVisible(false);
        tab.tabTextSize = 16f;
        tab.setHScrollTab(true);
        // Registering this fragment makes a tap on a tab go through onTabSelected, which moves the
        // pager.
        tab.setOnTabSelectedListener(this);
        tab.setIndicatorColor(getResources().getColor(R.color.skin_headline_text));
        tab.setIndicatorWidth(DisplayUtils.dp2px(30.0F));
        tab.setTabTextStyle(R.color.zn, R.color.a3y, 16);
        return tab;
    }

    /**
     * Becomes true at the end of setupCourseList. Until then refreshHeader returns early, because
     * the header views are still null.
     */
    boolean ready = false;

    private void refreshData() {
        refreshHeader();
        loadCourses();
    }

    private void refreshHeader() {
        if (!ready) {
            return;
        }
        // Logged out, the header shows a fixed label, resets the avatar, and hides the entry icon
        // and stats. Logged in, it shows the avatar, a pendant address from an environment setting
        // (empty by default), the nickname and the stats.
        String avatar = ChildManager.getInstance().getAvatarUrl();
        if (!EnvironmentHelper.isLogin()) {
            loginText.setText("未登录");
            pendantAvatar.reset();
            entryIcon.setVisibility(View.GONE);
            statsText.setVisibility(View.GONE);
        } else {
            pendantAvatar.setAvatarSrc(avatar);
            String url = EnvironmentSettings.getInstance().getString(179, "");
            pendantAvatar.setPendantSrcUrl(url);

            loginText.setText(ChildManager.getInstance().getNickname());
            statsText.setVisibility(View.VISIBLE);

            entryIcon.setVisibility(EnvironmentHelper.isCourseEntryEnabled() ? View.VISIBLE : View.GONE);
            // The entry exposure is sent here only when the fragment is user-visible, and
            // onFragmentResume sends it only when the fragment is not. A resume with the icon
            // showing therefore reports it once.
            if (entryIcon.getVisibility() == View.VISIBLE
                    && getUserVisibleHint()) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_ENTRY_EXPOSE)
                        .addParam("source", getPageType() == 1 ? "唱歌tab课程卡片" : "朗读tab课程卡片"));
            }
        }
    }

    private void loadCourses() {
        // Returns before setupCourseList has run, in which case needReload keeps its value.
        if (courseContainer == null) {
            return;
        }
        needReload = false;
        int age = AppSettings.getInstance().getChildAgeGroup();
        // Age groups below 2 send no age filter. A stored value of 1 sends null, while 3 sends 3.
        Integer ageGroup = age >= 2 ? Integer.valueOf(age) : null;
        VideoApi.getInstance().getCourseList(ageGroup, getPageType()).enqueue(new BaseCallback<BaseResponse<ChildCourseList>>() {
            @Override
            public void onSuccess(BaseResponse<ChildCourseList> response) {
                ArrayList<ChildCourseList.ChildCourse> courses = response.data.list;
                if (courses.size() > 0) {
                    courseContainer.setVisibility(View.VISIBLE);
                    courseAdapter.setData(courses);

                    // The stats line combines the category name with the finished-song and
                    // finished-course counts from the same response.
                    statsText.setText("完成" + getCategoryName() + "作品" + response.data.finish_song_count + "首，课程" + response.data.finish_course_count + "次");
                    // scroll to the first course whose status is 2 or 3
                    for (int i = 0; i < courses.size(); i++) {
                        ChildCourseList.ChildCourse course = courses.get(i);
                        // Only the first matching course is reported and scrolled to, because
                        // return ends the loop. If none match, the list keeps its position and
                        // nothing is reported.
                        if (course.status == 2 || course.status == 3) {
                            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_CARD_EXPOSE)
                                    .addParam("svar2", i + ":" + course.course_name)
                                    .addParam("svar3", course.getStatusStr()));
                            courseList.scrollToPosition(i);
                            return;
                        }
                    }
                } else {
                    // An empty list hides the whole course area, header stats included.
                    courseContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleError(int code, String error) {
                super.handleError(code, error);
                // On error the course area is hidden; needReload was already cleared, so only
                // another event or call requests again.
                courseContainer.setVisibility(View.GONE);
            }
        });
    }

    public void handleClick(View view) {
        // The entry icon opens the course center with getTabId, which is -1 unless overridden. Any
        // other view sent here, such as the vip view, goes to login when logged out; when logged
        // in, it posts a UserLoginEvent.
        if (view.getId() == R.id.g1u) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_ENTRY_CLICK)
                    .addParam("source", getPageType() == 1 ? "唱歌tab课程卡片" : "朗读tab课程卡片"));
            NavigationUtils.openCourseCenter(getContext(), getTabId(), 2);
        } else {
            if (!EnvironmentHelper.isLogin()) {
                AppNavigator.openLogin(this, getCategoryName().equals("唱歌") ? "唱歌课程" : "朗读课程");
            } else {
                EventBus.getDefault().post(new UserLoginEvent(4));
            }
            // Login state is read again after the click is handled, so the report reflects the
            // state at that moment.
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_HEADER_CLICK)
                    .addParam("source", getCategoryName())
                    .addParam("svar2", EnvironmentHelper.isLogin() ? "登录" : "未登录"));
        }
    }

    public void onEventMainThread(UserLoginEvent event) {
        // Only type 3 with result 0 moves the pager, switching to event.position without
        // animation. Other events are ignored, and so is the case before the pager exists.
        if (event != null
                && event.type == 3
                && event.result == 0) {
            if (this.viewPager != null) {
                this.viewPager.switchToPage(event.position, false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change stops the content player first, then starts or stops banner
        // rotation. This may run before the view exists, which startBannerScroll and
        // stopBannerScroll tolerate.
        ContentPlayer.getInstance().stop();
        if (isVisibleToUser) {
            startBannerScroll();
        } else {
            stopBannerScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so no handler runs against destroyed
        // views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getPageDurationBITypeId() {
        return getPageType() == 1 ? 20281 : 20280;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The resume is forwarded to the current tab's fragment only when the array, the pager and
        // that slot all exist. Then the header refreshes, rotation restarts and courses reload if
        // marked stale.
        if (fragments != null && getViewPager() != null && fragments[getViewPager().getCurrentItem()] != null)
            fragments[getViewPager().getCurrentItem()].onFragmentResume();
        refreshHeader();
        startBannerScroll();
        if (needReload) {
            loadCourses();
        }
        if (entryIcon != null && entryIcon.getVisibility() == View.VISIBLE && !getUserVisibleHint()) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_ENTRY_EXPOSE)
                    .addParam("source", getPageType() == 1 ? "唱歌tab课程卡片" : "朗读tab课程卡片"));
        }
        // The page exposure is reported on every resume, whether or not anything was reloaded.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_PAGE_EXPOSE)
                .addParam("source", getCategoryName()));
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        stopBannerScroll();
    }

    private void startBannerScroll() {
        if (banner != null && banner.getAdapter() != null && banner.getAdapter().getCount() > 1) {
            // Removing before posting keeps at most one pending bannerTask, so repeated starts do
            // not speed up rotation. The first advance comes 4000 ms after the last start.
            banner.removeCallbacks(bannerTask);
            banner.postDelayed(bannerTask, 4000);
        }
    }

    private void stopBannerScroll() {
        if (banner != null && banner.getAdapter() != null && banner.getAdapter().getCount() > 1)
            banner.removeCallbacks(bannerTask);
    }

    /**
     * Advances one slide, then reposts itself 4000 ms later unless the activity is finishing. The
     * chain otherwise ends only through stopBannerScroll.
     */
    Runnable bannerTask = new Runnable() {
        @Override
        public void run() {
            banner.scrollToNext(true);
            if (!getActivity().isFinishing()) {
                banner.postDelayed(this, 4000);
            }
        }
    };

    @Override
    public void onTabSelected(int position) {
        // A tab tap updates the adapter's position, moves the pager with animation and reports the
        // tapped tab's title.
        pagerAdapter.setCurrentPosition(position);
        viewPager.switchToPage(position, true);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.COURSE_TAB_CLICK)
                .addParam("svar1", getTabTitle(position)));
    }

    public void selectTab(int position, boolean isUserScroll) {
        tabView.scrollToTab(position);
        // Keeps the tab strip in step with the page the pager settled on, then resumes that page's
        // fragment when it exists.
        tabView.getSwipeTabView().setCurrentItem((int) position);
        if (fragments != null && getViewPager() != null && fragments[getViewPager().getCurrentItem()] != null)
            fragments[getViewPager().getCurrentItem()].onFragmentResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the tab indicator with the page drag, so it follows a swipe before selection.
        tabView.getSwipeTabView().scrollIndicator(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        pagerAdapter.setCurrentPosition(position);
    }

    /**
     * 创建各个tab页的内容
     */
    abstract AbsFrameworkFragment createTabFragment(int position);

    @Override
    public void onPageSelected(int position, boolean isUserScroll) {
        try {
            // Tracking failures are swallowed so tab syncing always runs.
            DataCollector.getInstance().trackPage((Object) this);
        } catch (Throwable t) {
        }
        selectTab(position, isUserScroll);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    abstract int getTabCount();

    abstract String getTabTitle(int pos);

    abstract String getTabSource(int pos);

    protected int getDefaultTabIndex() {
        // Used both for the adapter's data and the pager's first item.
        return 0;
    }

    protected int getTabId() {
        return -1;
    }

    abstract int getPageType();

    abstract String getCategoryName();

    abstract int getBannerPosition();

    @Override
    public boolean needSendDurationAtPause() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Tracking errors are swallowed so the click is still handled.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable t) {
        }
        handleClick(v);
    }
}
