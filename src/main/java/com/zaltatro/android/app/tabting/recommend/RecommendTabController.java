/*
 * Drives the recommend area's tabbed pager. It builds one page fragment per entry in tabTags,
 * wires the header tab strip, the filter button and the swipe pager together, and keeps them in
 * step as pages change. Construction only reads config switches and starts the filter tag load.
 * setupTabs must run next, because it sizes the fragment array and binds the views that most other
 * methods dereference. Page changes flow from the pager listener into currentTabIndex, the filter
 * bar, the persisted last tab index and the child fragments, while header taps arrive through
 * onTabChanged and are routed back into the pager. When the live tab is switched off, pages at
 * position 3 and above shift down by one, and createTabFragment and toTabIndex convert between
 * page positions and the fixed seven-slot numbering.
 */
package com.zaltatro.android.app.tabting.recommend;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.advertise.stat.AdStatistics;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dynamicentry.TopArrowView;
import com.zaltatro.android.app.fanxing.entity.FanxingCategory;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.TingMainFragment;
import com.zaltatro.android.app.tabting.XTingMainFragment;
import com.zaltatro.android.app.tabting.XTingRecHeaderView;
import com.zaltatro.android.app.tabting.recommend.data.FilterTagRepository;
import com.zaltatro.android.app.tabting.recommend.godcomment.GodCommentTabFragment;
import com.zaltatro.android.app.tabting.recommend.shortvideo.KanSvTabFragment;
import com.zaltatro.android.app.tabting.card.XTabEventListener;
import com.zaltatro.android.app.tabting.x.view.KGXRecFilterView;
import com.zaltatro.android.app.tabting.x.view.KGXRecSwipeTabViewGroup;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.feature.RecFilterFeature;
import com.zaltatro.android.netmusic.discovery.adapter.SpecialCategoryAdapter;
import com.zaltatro.android.netmusic.discovery.ui.SpecialFilterPopup;
import com.zaltatro.android.netmusic.discovery.ui.VideoFilterPopup;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.config.MiniConfigManager;
import com.zaltatro.common.datacollect.DataCollectManager;
import com.zaltatro.common.dialog8.TagFilterDialog;
import com.zaltatro.common.dialog8.TagFilterItem;
import com.zaltatro.common.preferences.RecTabPreferences;
import com.zaltatro.common.setting.SettingManager;
import com.zaltatro.common.setting.SettingPrefs;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.util.SkinConfig;
import com.zaltatro.common.statistics.trace.StatisticsTracker;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the tab callback for child fragments, the header strip's selection listener and the
 * listener for all three filter choosers, so every selection path funnels into this one object.
 */
public class RecommendTabController implements RecTabCallback, KGXRecSwipeTabViewGroup.OnTabSelectedListener,
        SpecialCategoryAdapter.OnItemSelectedListener, VideoFilterPopup.OnCategorySelectedListener,
        TagFilterDialog.OnTagSelectedListener {
    /**
     * Fragment-manager tags in page order. The array is static and setupTabs may replace it with a
     * six-entry copy, so after the live tab is dropped once, every later instance also sees the
     * shorter list.
     */
    public static String[] tabTags = new String[]{
            "all_tab_fragment",
            "new_song_tab_fragment",
            "special_list_tab_fragment",
            "live_tab_fragment",
            "video_tab_fragment",
            "comment_tab_fragment",
            "ShortVideoTabFragment"
    };
    /**
     * Overwritten by each constructor from the mini config. It is static, so the latest
     * controller's value applies to all index mapping in this class.
     */
    static boolean liveTabEnabled = true;
    static boolean newFeatureEnabled = true;
    private DelegateFragment ownerFragment;
    private View rootView;
    private FragmentManager fragmentManager;
    private RecTabControllerCallback callback;
    private BaseTabFrament[] fragments;
    /**
     * Mirrors the pager position and is updated only in onPageSelected. The filter button, filter
     * text and icon logic all branch on it: 1 is the tag dialog, 2 is the special list and
     * toTabIndex(4) is the video tab.
     */
    private int currentTabIndex = 0;
    private KGXRecSwipeTabViewGroup tabGroup;
    private TextView recommendTextView;
    private int textWidth;
    private KGXRecFilterView filterView;
    private SwipeViewPage viewPager;
    private SwipeDelegate.TabPagerAdapter pagerAdapter;
    /**
     * Volatile because loadFilterItems replaces it from a background thread while the UI thread
     * reads it in the tag dialog and in updateFilterText.
     */
    private volatile List<TagFilterItem> filterItems;
    /**
     * Last tag chosen in the tag dialog. It is replayed into the filter text whenever page 1 is
     * selected again.
     */
    private String selectedTagId;
    private View filterRedDot;
    private int scrollDelay = 500;
    private KGImageView filterIcon;
    /**
     * Read from config in the constructor. It gates the tag load, the filter icon visibility and
     * the filter bar on page 1, but not the filter bar on the special or video pages.
     */
    private boolean showFilter = true;
    private RelativeLayout filterContainer;
    /**
     * Remembers per filter tab whether a non-default choice is active. Slot 0 is the tag tab, slot
     * 1 the special list and slot 2 the video tab, so the highlight survives page switches.
     */
    private boolean[] filterSelected = {false, false, false};
    View headerView;
    private View headerContainer;
    private XTingRecHeaderView recHeaderView;
    private List<Integer> categoryList;
    private SpecialFilterPopup specialFilterPopup = null;
    private VideoFilterPopup videoFilterPopup = null;
    private LinearLayout recommendTextLayout;
    private TopArrowView topArrow;
    TagFilterDialog filterDialog;
    private KtvScrollableLayout scrollableLayout;

    public RecommendTabController(DelegateFragment ownerFragment, View rootView, FragmentManager fm,
                                  RecTabControllerCallback callback, KtvScrollableLayout scrollableLayout) {
        this.ownerFragment = ownerFragment;
        this.rootView = rootView;
        this.fragmentManager = fm;
        this.callback = callback;
        this.scrollableLayout = scrollableLayout;
        // Both switches are re-read on every construction rather than cached, so a changed config
        // takes effect the next time a controller is built.
        liveTabEnabled = MiniConfigManager.getInstance().getBoolean(ConfigKey2.TabKeys.LIVE_TAB_SWITCH);// 直播Tab是否展示
        newFeatureEnabled = MiniConfigManager.getInstance().getBoolean(ConfigKey2.TabKeys.NEW_FEATURE_SWITCH);
        showFilter = ConfigManager.getInstance().getBoolean(AppConfigKeys.REC_FILTER_SWITCH);
        // The tag list is only needed by the tag dialog, so it is not fetched when the filter
        // feature is off; filterItems then stays null.
        if (showFilter) {
            loadFilterItems();
        }
    }

    /**
     * Creates the fragment for a page position. Each call makes a new instance with fresh
     * arguments, and a position past the last case yields null.
     */
    private BaseTabFrament createTabFragment(int index) {
        // 直播tab关闭时，修正页面pos
        if (!liveTabEnabled && index >= 3) {
            // Maps a page position back to the seven-slot numbering used by the switch. Example
            // with the live tab off: page 3 becomes case 4, VideoTabFragment, and page 5 becomes
            // case 6, KanSvTabFragment, so case 3 is never built.
            index++;
        }
        BaseTabFrament fragment = null;
        Bundle args = new Bundle();
        switch (index) {
            case 0:
                fragment = new RecAllTabFragment();
                fragment.setArguments(args);
                break;
            case 1:
                fragment = new NewSongTabFragment();
                fragment.setArguments(args);
                break;
            case 2:
                fragment = new SpecialListTabFragment();
                fragment.setArguments(args);
                break;
            case 3:
                fragment = new KanVideoTabFragment();
                args.putBoolean("bundle_from_kugou_x", false);
                fragment.setArguments(args);
                break;
            case 4:
                fragment = new VideoTabFragment();
                args.putBoolean("bundle_from_kugou_x", false);
                fragment.setArguments(args);
                break;
            case 5:
                fragment = new GodCommentTabFragment();
                args.putBoolean("bundle_from_kugou_x", true);
                fragment.setArguments(args);
                break;
            case 6:
                fragment = new KanSvTabFragment();
                args.putBoolean("bundle_from_kugou_x", false);
                fragment.setArguments(args);
                break;
            default:
                break;
        }
        // Fragments created after the owner has already had its first start would otherwise miss
        // that callback, so it is replayed here.
        if (fragment != null && ownerFragment.isFragmentFirstStartInvoked()) {
            fragment.onFragmentFirstStart();
        }
        if (fragment != null) {
            fragment.setFromXTingMainFragment();
        }
        return fragment;
    }

    /**
     * Must run before the other public methods. It drops the live tag when that tab is off,
     * allocates one slot per remaining tag and then binds all views and the pager.
     */
    public void setupTabs(boolean resetTabs, XTingRecHeaderView recHeaderView) {
        // The containsTag guard is required because removeTag assumes the tag is present. Without
        // it, every element would be copied into an array one shorter and the last copy would run
        // past its end.
        if (!liveTabEnabled && containsTag(tabTags, "live_tab_fragment")) {
            tabTags = removeTag(tabTags, "live_tab_fragment");
        }
        fragments = (new BaseTabFrament[tabTags.length]);
        this.recHeaderView = recHeaderView;
        bindViews(resetTabs);
    }

    private static boolean containsTag(String[] tags, String pos) {
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].equals(pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a copy without the first occurrence of pos. Later duplicates are kept, and the
     * result is always one element shorter than the input.
     */
    private static String[] removeTag(String[] tags, String pos) {
        String[] newArray = new String[tags.length - 1];
        boolean find = false;
        int n = 0;
        for (int i = 0; i < tags.length; i++) {
            if (!find && tags[i].equals(pos)) {
                find = true;
            } else {
                newArray[n++] = tags[i];
            }
        }
        return newArray;
    }

    /**
     * 专场、视频的筛选弹窗需要关闭
     */
    public void dismissPopups() {
        if (specialFilterPopup != null) {
            specialFilterPopup.dismiss();
            specialFilterPopup.release();
        }
        if (videoFilterPopup != null) {
            videoFilterPopup.dismiss();
            videoFilterPopup.release();
        }
    }

    public void resumeSwipe() {
        if (viewPager != null)
            viewPager.resumeSwipe();
    }

    public void pauseSwipe() {
        if (viewPager != null)
            viewPager.pauseSwipe();
    }

    public boolean canSwipe() {
        if (viewPager != null)
            return viewPager.canSwipe();
        return false;
    }

    /**
     * Requires setupTabs to have run, because viewPager is used without a null check.
     */
    public void disallowParentIntercept() {
        viewPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Like the other current-tab helpers here, this assumes a current tab exists; getCurrentTab
     * returns null when the pager or position is missing.
     */
    public void setCurrentTabFlag(boolean flag) {
        getCurrentTab().setTabFlag(flag);
    }

    public void setCurrentTabScroll(int x, int y, int duration) {
        getCurrentTab().setScroll(x, y, duration);
    }

    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Only live fragments that implement TabPage are re-skinned. The pager background and the
     * filter icon tint are then recomputed from the current skin.
     */
    public void onSkinChanged() {
        for (AbsFrameworkFragment fragment : fragments) {
            if (fragment != null && fragment.isAlive() && fragment instanceof TabPage) {
                ((TabPage) fragment).onSkinAllChanged();
            }
        }

        if (viewPager != null) {
            viewPager.setBackgroundColor(SkinConfig.isWhiteBackground() ? Color.WHITE : Color.TRANSPARENT);
        }

        updateFilterIcon();
    }

    public void scrollCurrentTabTop() {
        getCurrentTab().scrollToTop();
    }

    public void refreshCurrentTab() {
        getCurrentTab().reload();
    }

    public void resumeCurrentTab() {
        AbsFrameworkFragment frag = getCurrentFragment();
        if (frag != null && frag.isAlive()) {
            frag.onFragmentResume();
        }
    }

    public void pauseCurrentTab() {
        AbsFrameworkFragment frag = getCurrentFragment();
        if (frag != null && frag.isAlive()) {
            frag.onFragmentPause();
        }
    }

    /**
     * Moves the pager to a page and tells the adapter which position is selected. updateTabViews
     * is false when the header itself started the change, so the header is not set a second time.
     */
    private void selectTab(int index, boolean fromCallback, boolean updateTabViews) {
        // 直播tab
        if (liveTabEnabled && 3 == index) {
            if (RecommendGuide.isGuideEnabled()) {
                RecTabPreferences.setGuideEnabled(false);
            }
        }
        if (updateTabViews) {
            recHeaderView.setCurrentItem(index);
        }
        viewPager.switchToPage(index, fromCallback);
        pagerAdapter.setSelectedPosition(index);
    }

    /**
     * Binds header and filter views, fills the fragment slots, builds the adapter and listeners,
     * then selects the remembered tab. The listeners registered here close over the fragments
     * array and currentTabIndex.
     */
    private void bindViews(boolean resetTabs) {
        headerView = rootView.findViewById(R.id.ihk);
        recommendTextView = headerView.findViewById(R.id.hpo);
        textWidth = recommendTextView.getWidth();
        // 初始化fragment
        for (int i = 0; i < fragments.length; i++) {
            try {
                // On a reset, fragments that the fragment manager still holds under the same tag
                // are reused instead of recreated. Only slots still empty afterwards are built
                // fresh.
                if (resetTabs) {
                    fragments[i] = (BaseTabFrament) fragmentManager.findFragmentByTag(tabTags[i]);
                }
                if (fragments[i] == null) {
                    fragments[i] = createTabFragment(i);
                    fragments[i].setTabCallback(this);
                }
            } catch (Exception e) {
                KGLog.error("lzm", e);
            }
        }

        tabGroup = recHeaderView.getKGXRecSwipeTabViewGroup();
        filterView = recHeaderView.getRecFilterView();
        categoryList = recHeaderView.getCategoryList();
        filterView.setRootViewVisible(false);
        headerContainer = rootView.findViewById(R.id.ihk);
        recommendTextLayout = (LinearLayout) headerView.findViewById(R.id.hpl);
        topArrow = (TopArrowView) headerView.findViewById(R.id.hpm);
        tabGroup.setTabSelectedListener(this);
        filterIcon = rootView.findViewById(R.id.ihh);
        filterContainer = rootView.findViewById(R.id.eoz);
        filterRedDot = rootView.findViewById(R.id.ihi);

        // The icon and its container follow the config switch only. Whether the filter bar itself
        // shows is decided per page in onPageSelected.
        if (showFilter) {
            filterIcon.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setVisibility(View.GONE);
            filterContainer.setVisibility(View.GONE);
        }
        filterView.setFilterBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollectManager.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                    // 采集失败不影响点击
                }
                // Each tab opens a different chooser: tab 1 the tag dialog, tab 2 the special-list
                // popup, the video tab the video popup. Opening the special-list popup also clears its red
                // dot for good.
                if (currentTabIndex == 1) {
                    filterDialog = new TagFilterDialog(ownerFragment.getContext(), filterItems);
                    filterDialog.show();
                    filterDialog.setOnTagSelectedListener(RecommendTabController.this);
                } else if (currentTabIndex == 2) {
                    // Opening the special chooser clears the persisted red-dot flag as well as the
                    // visible dot.
                    SettingPrefs.getInstance().putBoolean("rec_special_filter_red_point_sp_key", false);
                    filterRedDot.setVisibility(View.INVISIBLE);
                    StatisticsTracker.onEvent(EasyTraceEvents.SPECIAL_FILTER_CLICK);
                    SpecialListTabFragment fragment = (SpecialListTabFragment) fragments[currentTabIndex];
                    // The popup is created lazily in onPageSelected for page 2, so a tap before
                    // that page was ever selected opens nothing.
                    if (specialFilterPopup != null) {
                        specialFilterPopup.showWithSelection(fragment.getSelectedCategoryId());
                    }
                } else if (currentTabIndex == toTabIndex(4)) {
                    VideoTabFragment fragment = (VideoTabFragment) fragments[currentTabIndex];
                    if (videoFilterPopup != null) {
                        videoFilterPopup.showWithSelection(fragment.getSelectedCategoryId());
                    }
                }
                // Refreshed after every tap so the icon's alpha and tint track the selection state
                // of whichever tab is current.
                updateFilterIcon();
            }

        });
        viewPager = (SwipeViewPage) rootView.findViewById(R.id.drf);
        // Swiping starts paused; callers enable it later through resumeSwipe.
        viewPager.pauseSwipe();
        viewPager.setBackgroundColor(SkinConfig.isWhiteBackground() ?
                Color.WHITE : Color.TRANSPARENT);

        pagerAdapter = new SwipeDelegate.TabPagerAdapter(rootView.getContext(), fragmentManager);
        // The stored index may be out of range, for example 6 saved while seven tabs existed and
        // read back after the live tab was removed leaves only six. Such a value falls back to 0
        // and is written back.
        int defaultIndex = RecTabPreferences.getLastTabIndex();
        if (defaultIndex < 0 || defaultIndex >= fragments.length) {
            defaultIndex = 0;
        }
        pagerAdapter.setInitialPosition(defaultIndex);
        RecTabPreferences.setLastTabIndex(defaultIndex);

        pagerAdapter.setRetainFragments(true);

        pagerAdapter.setFragments(new ArrayList<AbsFrameworkFragment>(Arrays.asList(fragments)),
                new ArrayList<String>(Arrays.asList(tabTags)), defaultIndex);
        // The limit equals the page count, so every page stays attached and the fragment slots
        // remain valid for the direct index access used throughout.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(pagerAdapter);
        View recommendAd = rootView.findViewById(R.id.ihj);
        ViewGroup parent = (ViewGroup) recommendAd.getParent();
        // The recommend ad placeholder is detached from the layout entirely instead of being
        // hidden.
        parent.removeView(recommendAd);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int offsetPixels) {
                if (recHeaderView != null) {
                    recHeaderView.onPageScrolled(position, v, offsetPixels);
                }
            }

            public void onPageSelected(int position, boolean userTriggered) {
                DataCollectManager.getPageTracker().trackPageSelected((Object) viewPager);
                KGLog.debug("lzm", "onPageSelected-" + position);
                // A negative position is ignored before any state changes, so currentTabIndex and
                // the stored tab index keep their previous values.
                if (position < 0) {
                    return;
                }
                recHeaderView.setCurrentItem(position);
                currentTabIndex = position;
                // The red dot is hidden on every page change; only the special chooser resets its
                // persisted flag.
                filterRedDot.setVisibility(View.INVISIBLE);

                if (position == 1) {
                    // Each filter page decides the bar visibility through its fragment's
                    // isFilterEnabled. Page 1 additionally requires the config switch, and any
                    // other page hides the bar.
                    filterView.setRootViewVisible(showFilter && fragments[position].isFilterEnabled());
                    updateFilterText(selectedTagId);
                } else if (position == 2) {
                    filterView.setRootViewVisible(fragments[position].isFilterEnabled());
                    // The special popup is built once, on the first visit to page 2, and is given
                    // that page's fragment.
                    if (specialFilterPopup == null && fragments[position] instanceof SpecialListTabFragment) {
                        SpecialListTabFragment fragment = (SpecialListTabFragment) fragments[position];
                        specialFilterPopup = new SpecialFilterPopup(ownerFragment.getContext(), ownerFragment, fragment);
                        specialFilterPopup.setOnItemSelectedListener(RecommendTabController.this);
                    }
                    // Page 2's text is always reset to the default label on selection, even when a
                    // category is still active in the fragment.
                    updateFilterText(String.valueOf(0));
                } else if (position == toTabIndex(4)) {
                    filterView.setRootViewVisible(fragments[position].isFilterEnabled());
                    if (videoFilterPopup == null && fragments[position] instanceof VideoTabFragment) {
                        videoFilterPopup = new VideoFilterPopup(ownerFragment.getContext(), ownerFragment);
                        videoFilterPopup.setOnCategorySelectedListener(RecommendTabController.this);
                    }
                    if (fragments[position] instanceof VideoTabFragment) {
                        updateFilterText(String.valueOf(((VideoTabFragment) fragments[position]).getSelectedCategoryId()));
                    }
                } else {
                    filterView.setRootViewVisible(false);
                }

                // The owner must be a TingMainFragment here or this cast throws. Its visibility is
                // forwarded so each child can tell whether it is selected and shown.
                TingMainFragment tingMainFragment = (TingMainFragment) ownerFragment;
                boolean visible = tingMainFragment.isTabVisible();
                for (BaseTabFrament fragment : fragments) {
                    if (fragment != null) {
                        fragment.onTabSelected(position, visible);
                    }
                }
                tingMainFragment.updateTabState();
                if (scrollableLayout != null) {
                    scrollableLayout.getHelper().setCurrentScrollableContainer(fragments[position]);
                }
                // The pager's own position is what gets persisted, so the next bindViews reopens
                // this page.
                RecTabPreferences.setLastTabIndex(position);

                if (RecommendGuide.isGuideEnabled()) {
                    RecTabPreferences.setGuideEnabled(false);
                }

                if (recHeaderView != null) {
                    recHeaderView.onPageChanged(position, userTriggered);
                }
            }

            @Override
            public void onPageSettled(int position) {
                pagerAdapter.notifyPageSettled(position);
                if (recHeaderView != null) {
                    recHeaderView.onPageSettled(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (recHeaderView != null) {
                    recHeaderView.onPageScrollStateChanged(i);
                }
                //当滑动的时候，不给父类分发事件，这个时候就设置成false
                scrollableLayout.setDispatchEventEnable(i != 1);
            }

            @Override
            public void onPageChanged(int position, boolean userTriggered) {
                try {
                    DataCollectManager.getInstance().trackPageChange(this);
                } catch (Throwable ignored) {
                    // 采集失败不影响翻页
                }
                // Programmatic page changes reuse the same selection path, so the filter bar,
                // persistence and child notification also apply to them.
                onPageSelected(position, userTriggered);
            }
        });

        viewPager.setSwipeCallback(new SwipeViewPage.SwipeCallback() {
            @Override
            public boolean canScrollLeft() {
                // Left swipes stop at the first page.
                return getCurrentIndex() > 0;
            }


            @Override
            public boolean canScrollRight() {
                // Right swipes are blocked only on the last page when the owner has a menu; with
                // no owner they are always blocked.
                return ownerFragment != null && (!ownerFragment.hasMenu() || getCurrentIndex() != fragments.length - 1);
            }
        });

        viewPager.setOnSwipeOutListener(new SwipeViewPage.OnSwipeOutListener() {
            @Override
            public void onSwipeOut() {
                // The swipe-out is forwarded to the parent fragment only from index 6, which is
                // the last page only while all seven tags are present.
                if (currentTabIndex == 6) {
                    XTingMainFragment xTingMainFragment = (XTingMainFragment) ownerFragment.getParentFragment();
                    if (xTingMainFragment instanceof SwipeViewPage.OnSwipeOutListener) {
                        xTingMainFragment.onSwipeOut();
                    }
                }
            }
        });
        // The header is updated too, since nothing else has put it on the restored page yet.
        selectTab(defaultIndex, false, true);

        if (scrollableLayout != null) {
            // An existing scrollable target is left in place; otherwise the restored page's
            // fragment becomes the target.
            if (!scrollableLayout.getHelper().hasScrollableView()) {
                BaseTabFrament frag = fragments[defaultIndex];
                scrollableLayout.getHelper().setCurrentScrollableContainer(frag);
            }
        }
    }

    /**
     * Returns null before the pager is bound or when its position falls outside the fragment
     * slots.
     */
    private AbsFrameworkFragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }
        int index = viewPager.getCurrentItem();
        if (index < 0 || index >= fragments.length) {
            return null;
        }

        return fragments[index];
    }

    /**
     * Also returns null until the pager is bound, even though it only reads the fragment array.
     */
    public AbsFrameworkFragment getFragment(int index) {
        if (viewPager == null) {
            return null;
        }
        if (index < 0 || index >= fragments.length) {
            return null;
        }

        return fragments[index];
    }

    /**
     * Returns null when there is no current fragment, but throws when one exists and does not
     * implement TabPage.
     */
    private TabPage getCurrentTab() {
        final AbsFrameworkFragment frag = getCurrentFragment();
        if (frag == null) {
            return null;
        }

        if (!(frag instanceof TabPage)) {
            throw new RuntimeException("Fragment must impl ITab!");
        }
        return (TabPage) frag;
    }

    /**
     * Like getCurrentTab but for a fixed slot, and it also returns null when the fragment is not
     * alive.
     */
    private TabPage getTabIfAlive(int index) {
        final AbsFrameworkFragment frag = getFragment(index);
        if (frag == null || !frag.isAlive()) {
            return null;
        }
        if (!(frag instanceof TabPage)) {
            throw new RuntimeException("Fragment must impl ITab!");
        }
        return (TabPage) frag;
    }

    /**
     * Does nothing when there is no current tab. Otherwise the current tab is refreshed and slot 0
     * as well when it is a different fragment, so slot 0 is refreshed exactly once.
     */
    public void refreshFirstTabs() {
        TabPage curFragment = getCurrentTab();
        if (curFragment != null) {
            curFragment.forceRefresh();
            // 当第一个tab没有被选中时，也需要强制刷新第一个tab
            if (curFragment != fragments[0]) {
                fragments[0].forceRefresh();
            }
        }
    }

    public void refreshLiveTab() {
        TabPage curFragment = getCurrentTab();
        if (curFragment == null || !liveTabEnabled) {
            return;
        }

        // 当直播tab被选中时，需要刷新直播tab
        if (toTabIndex(curFragment.getTabIndex()) == 3) {
            if (KGLog.DEBUG) {
                KGLog.info("zzm-log", "当前选中直播tab,refresh");
            }
            curFragment.refresh(false, false, "", "", false);
        }
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        TabPage curFragment = getCurrentTab();
        if (curFragment != null) {
            // The key event goes to the fragment slot at the mapped index of the current tab
            // rather than to curFragment directly.
            return fragments[toTabIndex(curFragment.getTabIndex())].onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean isTabNotSelected(int index) {
        TabPage curFragment = getCurrentTab();
        return curFragment == null || toTabIndex(curFragment.getTabIndex()) != index;
    }

    @Override
    public void onTabChanged(int index, boolean userTriggered) {
        TabPage curFragment = getCurrentTab();
        if (curFragment != null && toTabIndex(curFragment.getTabIndex()) == index) {
            RecTabPreferences.setLastTabIndex(index);
            if (RecommendGuide.isGuideEnabled()) {
                RecTabPreferences.setGuideEnabled(false);
            }
        }
        selectTab(index, false, false);
        updateFilterIcon();


        if (userTriggered) {
            // Tapping the already-selected tab reloads it. Tab 0 reloads with empty parameters,
            // while special and video tabs pass their current category id and name so the active
            // filter is kept.
            if (toTabIndex(curFragment.getTabIndex()) == index) {
                SettingManager.getInstance().setRecTabRefreshClicked(true);
                if (index == 0) {
                    curFragment.refresh(false, false, "", "", true);
                } else {
                    String param1 = "";
                    String param2 = "";
                    if (fragments[index] instanceof SpecialListTabFragment) {
                        param1 = String.valueOf(((SpecialListTabFragment) fragments[index]).getSelectedCategoryId());
                        param2 = ((SpecialListTabFragment) fragments[index]).getSelectedCategoryName();
                    }
                    if (fragments[index] instanceof VideoTabFragment) {
                        param1 = String.valueOf(((VideoTabFragment) fragments[index]).getSelectedCategoryId());
                        param2 = ((VideoTabFragment) fragments[index]).getSelectedCategoryName();
                    }
                    curFragment.refresh(false, false, param1, param2, true);
                }
            }
        }
        // Every slot hears about the click, not just the selected one.
        for (BaseTabFrament fragment : fragments) {
            fragment.onTabClicked(index, userTriggered);
        }
    }

    /**
     * Inverse of the shift in createTabFragment. Example with the live tab off: toTabIndex(4) is
     * 3, the video tab's page position; with it on, 4 stays 4.
     */
    private int toTabIndex(int index) {
        if (!liveTabEnabled && index >= 3) {
            index--;
        }
        return index;
    }

    @Override
    public void onTagSelected(String tagId) {
        selectedTagId = tagId;
        TabPage curFragment = getCurrentTab();
        updateFilterIcon();
        AdStatistics.onEvent(ownerFragment.getContext(), "selected", "tagid", tagId);//tag埋点
        curFragment.refresh(false, false, "", "", false);
        filterDialog.dismiss();
        updateFilterText(selectedTagId);
    }

    /**
     * Sets the filter bar label and highlight for the current tab only. Tabs other than the three
     * filter tabs are left untouched.
     */
    private void updateFilterText(String tagId) {
        if (currentTabIndex == 1) {
            // With items [A, B]: an empty tag matches on the first pass and resets to the default
            // label; tag B gives the selected prefix plus B's name; an unknown tag changes nothing
            // and keeps the old highlight. With no items the loop never runs, so even an empty tag
            // leaves the label as it was.
            if (filterItems != null) {
                for (TagFilterItem item : filterItems) {
                    if (TextUtils.isEmpty(tagId)) {
                        filterView.setDefaultRecommendText(ownerFragment.getContext().getResources().getString(R.string.bgf));
                        filterSelected[0] = false;
                        break;
                    }
                    if (TextUtils.equals(tagId, item.getId())) {
                        filterView.setDefaultRecommendText(ownerFragment.getContext().getResources().getString(R.string.bg8) + item.getName());
                        filterSelected[0] = true;
                        break;
                    }
                }
            }
            filterView.setFilterSelected(filterSelected[0]);
        } else if (currentTabIndex == 2) {
            if (fragments[currentTabIndex] instanceof SpecialListTabFragment) {
                // "0" means no category. Any other id shows the name the fragment reports as
                // selected, not a name looked up from tagId.
                if (String.valueOf(0).equals(tagId)) {
                    filterView.setDefaultRecommendText(ownerFragment.getContext().getResources().getString(R.string.bgf));
                    filterSelected[1] = false;
                } else {
                    SpecialListTabFragment tabFrament = (SpecialListTabFragment) fragments[currentTabIndex];
                    String name = tabFrament.getSelectedCategoryName();
                    filterView.setDefaultRecommendText(ownerFragment.getContext().getResources().getString(R.string.bg8) + name);
                    filterSelected[1] = true;
                }
            }
            filterView.setFilterSelected(filterSelected[1]);
        } else if (currentTabIndex == toTabIndex(4)) {
            if (fragments[currentTabIndex] instanceof VideoTabFragment) {
                if ("0".equals(tagId)) {
                    filterView.setDefaultRecommendText(ownerFragment.getContext().getResources().getString(R.string.bgf));
                    filterSelected[2] = false;
                } else {
                    VideoTabFragment tabFrament = (VideoTabFragment) fragments[currentTabIndex];
                    String name = tabFrament.getSelectedCategoryName();
                    filterView.setDefaultRecommendText(ownerFragment.getContext().getResources().getString(R.string.bg8) + name);
                    filterSelected[2] = true;
                }
            }
            filterView.setFilterSelected(filterSelected[2]);
        }
    }

    /**
     * Tab 0 with dimming enabled always gets alpha 0.7 and the basic colour. Special and video
     * tabs get full alpha and the common colour only when their category id is not 0; every other
     * tab counts as filtered.
     */
    public void updateFilterIcon() {
        if (currentTabIndex == 0 && RecFilterFeature.isAllTabFilterDimmed()) {
            filterIcon.setAlpha(0.7f);
            filterIcon.setColorFilter(SkinResourceManager.createColorFilter(
                    SkinResourceManager.getInstance().getColor(SkinColorType.BASIC_WIDGET)));
            return;
        }

        float alpha = 1.0f;
        boolean hasFilter = true;
        if (currentTabIndex == 2) {
            hasFilter = fragments[currentTabIndex] instanceof SpecialListTabFragment
                    && ((SpecialListTabFragment) fragments[currentTabIndex]).getSelectedCategoryId() != 0;
            alpha = hasFilter ? 1.0f : 0.7f;
        } else if (currentTabIndex == toTabIndex(4)) {
            hasFilter = fragments[currentTabIndex] instanceof VideoTabFragment
                    && ((VideoTabFragment) fragments[currentTabIndex]).getSelectedCategoryId() != 0;
            alpha = hasFilter ? 1.0f : 0.7f;
        }

        filterIcon.setAlpha(alpha);
        filterIcon.setColorFilter(SkinResourceManager.createColorFilter(SkinResourceManager.getInstance()
                .getColor(hasFilter ? SkinColorType.COMMON_WIDGET : SkinColorType.BASIC_WIDGET)));
    }

    /**
     * An empty list is assigned right away and replaced once a background thread loads the tags. Until that
     * task completes, readers such as the tag dialog see an empty list. Remote tags are used only
     * while the network is up; otherwise cached tags are used.
     */
    public void loadFilterItems() {
        // An empty list is set synchronously, so readers never see null once loading has started.
        filterItems = new ArrayList<>();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FilterTagRepository filterModel = new FilterTagRepository();
                List<TagFilterItem> filterItemsTemp = DisplayUtils.isNetworkAvailable(ownerFragment.getContext()) ?
                        filterModel.getRemoteTags() : filterModel.getCachedTags();
                // The background result is copied into a new list and then published in a single
                // assignment to the volatile field.
                filterItems = new ArrayList<>(filterItemsTemp);
            }
        });
    }

    @Override
    public void onFanxingItemSelected(FanxingCategory fx) {
        if (videoFilterPopup != null) {
            videoFilterPopup.dismiss();
        }
        if (!isNetworkAvailable(true)) {
            return;
        }
        if (currentTabIndex == toTabIndex(4)) {
            fragments[currentTabIndex].refresh(false, false, String.valueOf(fx.id), fx.name, false);
        }
        updateFilterIcon();
        updateFilterText(String.valueOf(fx.id));
    }

    @Override
    public void onSpecialItemSelected(TagFilterItem item) {
        if (specialFilterPopup != null) {
            specialFilterPopup.dismiss();
        }
        if (!isNetworkAvailable(true)) {
            return;
        }
        if (currentTabIndex == 2) {
            fragments[currentTabIndex].refresh(false, false, item.getId(), item.getName(), false);
        }
        updateFilterIcon();
        updateFilterText(item.getId());
    }

    /**
     * Checks device connectivity first and the app's online mode second, showing a different hint
     * for each failure when showToast is set.
     */
    public boolean isNetworkAvailable(boolean showToast) {
        if (!DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            if (showToast) {
                ToastUtils.show(KGCommonApplication.getContext(), R.string.bx5);
            }
            return false;
        }
        if (!EnvManager.isOnline()) {
            if (showToast) {
                DisplayUtils.showOfflineHint(KGCommonApplication.getContext());
            }
            return false;
        }
        return true;
    }

    public void refreshRecommendTab(boolean b) {
        // Refreshes slot 0 only when that fragment exists and is alive; the first refresh argument
        // is true here, unlike the other refresh calls in this class.
        TabPage curFragment = getTabIfAlive(0);
        if (curFragment != null) {
            curFragment.refresh(true, false, "", "", false);
        }
    }

    public void setTabListener(XTabEventListener listener) {
        // Applies the same listener to every fragment slot.
        for (BaseTabFrament fragment : fragments) {
            fragment.setTabEventListener(listener);
        }
    }

    @Override
    public void updateFilterVisibility(int position, boolean visible) {
        if (position == 1) {
            filterView.setRootViewVisible(showFilter && fragments[position].isFilterEnabled());
        } else if (position == 2) {
            filterView.setRootViewVisible(fragments[position].isFilterEnabled());
        } else if (position == toTabIndex(4)) {
            filterView.setRootViewVisible(fragments[position].isFilterEnabled());
        } else {
            filterView.setRootViewVisible(false);
        }
    }

    public void onPageStateChanged(int state) {

    }
}
