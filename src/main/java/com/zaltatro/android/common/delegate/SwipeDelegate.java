/*
 * Ties a tab bar and a swiping pager found in the page's view to a list of child pages built with
 * PageBuilder. bindView must come first: it finds both views and wires tab taps to setCurrentItem,
 * and the pager's scroll and selection events to the tab bar, the page's callbacks and the
 * adapter. setPages then builds a fresh TabPagerAdapter over the page's child fragment manager,
 * gives the tab bar the titles and moves to the start tab. On each switch, TabPagerAdapter pauses
 * the page left and resumes the page come to.
 */
package com.zaltatro.android.common.delegate;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a page that pages through child pages: the tab bar
 * ({@code R.id.swipe_tab_view}) over a swiping pager ({@code R.id.drf}) of the pages that a
 * {@link PageBuilder} lists. Choosing a tab shows its page, and swiping moves the tab bar.
 */
public class SwipeDelegate {

    /** The child pages, each with its tab title and the tag it is kept under. */
    public static class PageBuilder {
        /**
         * Three parallel lists that addPage keeps at the same length; index i in each one
         * describes page i.
         */
        private final ArrayList<AbsFrameworkFragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final ArrayList<String> tags = new ArrayList<>();

        /**
         * Same as addPage.
         */
        public PageBuilder add(Fragment fragment, String title, String tag) {
            return addPage(fragment, title, tag);
        }

        public PageBuilder addTab(Fragment fragment, String title, String tag) {
            return addPage(fragment, title, tag);
        }

        public PageBuilder addPage(Fragment fragment, String title, String tag) {
            // A page that is not an AbsFrameworkFragment fails this cast with a
            // ClassCastException.
            fragments.add((AbsFrameworkFragment) fragment);
            titles.add(title);
            tags.add(tag);
            return this;
        }

        /**
         * Returns the builder's own list, not a copy, so changes to it reach every adapter that
         * uses this builder.
         */
        public ArrayList<AbsFrameworkFragment> getFragments() {
            return fragments;
        }

        public List<AbsFrameworkFragment> getPages() {
            return fragments;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public List<String> getTitles() {
            return titles;
        }
    }

    /**
     * Adds nothing to PageBuilder.
     */
    public static class TabBuilder extends PageBuilder {
    }

    public static class PageList extends PageBuilder {
    }

    public static class Builder extends PageBuilder {
    }

    /** Shows a {@link PageBuilder}'s pages in a pager. */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final Context context;
        /**
         * Starts empty, so getCount is 0 until pages are set.
         */
        private PageBuilder pages = new PageBuilder();

        public TabPagerAdapter(Context context, FragmentManager manager) {
            super(manager);
            this.context = context;
        }

        public void setPages(PageBuilder pages) {
            this.pages = pages;
            // Tells the pager that the count and items changed.
            notifyDataSetChanged();
        }

        /**
         * The page last paused or resumed as current; it starts at 0.
         */
        private int currentPosition;

        /** The pages under their tags (as titles too), the current one first at currentPosition. */
        public void setData(ArrayList<AbsFrameworkFragment> fragments, ArrayList<String> tags, int currentPosition) {
            PageBuilder builder = new PageBuilder();
            for (int i = 0; i < fragments.size(); i++) {
                // A missing tag becomes the index. For example, three pages with tags ["a"] get
                // the tags and titles "a", "1" and "2".
                String tag = tags != null && i < tags.size() ? tags.get(i) : String.valueOf(i);
                builder.addPage(fragments.get(i), tag, tag);
            }
            // Set directly before the pages arrive, so no page is paused or resumed for it.
            this.currentPosition = currentPosition;
            setPages(builder);
        }

        /** As setData. */
        public void setFragments(ArrayList<AbsFrameworkFragment> fragments, ArrayList<String> tags, int currentPosition) {
            setData(fragments, tags, currentPosition);
        }

        /** As setCurrentPosition. */
        public void setSelectedIndex(int index) {
            setCurrentPosition(index);
        }

        /** The page shown first, before any pages are set. */
        public void setInitialPosition(int position) {
            currentPosition = position;
        }

        /** The page chosen: the page left is paused, the page come to is resumed. */
        public void setSelectedPosition(int position) {
            setCurrentPosition(position);
        }

        /** A page settled after a swipe is the page shown. */
        public void notifyPageSettled(int position) {
            setCurrentPosition(position);
        }

        /**
         * When true, destroyItem skips the base adapter, so the page is not detached and keeps its
         * view.
         */
        private boolean retainFragments;

        /** Whether the pages stay (their views kept) when swiped out of reach. */
        public void setRetainFragments(boolean retain) {
            retainFragments = retain;
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            if (!retainFragments) {
                super.destroyItem(container, position, object);
            }
        }

        private boolean enabled = true;

        /** Whether a page switch pauses the page left and resumes the page come to. */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** The page shown now: the page left is paused, the page come to is resumed. */
        public void setCurrentPosition(int position) {
            // Ignored while disabled, for the page already current, or for an index outside the
            // pages.
            if (!enabled || position == currentPosition || position < 0 || position >= getCount()) {
                return;
            }
            // The old index can lie past the pages, for example after a shorter list was set; then
            // there is no page to pause.
            AbsFrameworkFragment left = currentPosition < getCount() ? pages.fragments.get(currentPosition) : null;
            currentPosition = position;
            // Only pages already added to the fragment manager get the pause and resume calls. For
            // example, going from 0 to 2 pauses page 0 and then resumes page 2.
            if (left != null && left.isAdded()) {
                left.onFragmentPause();
            }
            AbsFrameworkFragment shown = pages.fragments.get(position);
            if (shown.isAdded()) {
                shown.onFragmentResume();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return pages.fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id follows the tag and not the position. FragmentPagerAdapter uses the id in the
            // tag that it keeps the fragment under, so a page with the same tag is found again
            // even at another index.
            String tag = pages.tags.get(position);
            return tag == null ? position : tag.hashCode();
        }

        @Override
        public int getCount() {
            return pages.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.titles.get(position);
        }
    }

    public static class PagerAdapter extends TabPagerAdapter {
        public PagerAdapter(Context context, FragmentManager manager) {
            super(context, manager);
        }
    }

    /**
     * Supplies the context and the child fragment manager for each new adapter.
     */
    private final DelegateFragment fragment;
    /**
     * At most one of these two is set, by the matching constructor; the one-argument constructor
     * sets neither.
     */
    private ScrollDelegate.DelegateCallback scrollCallback;
    private SwipeTabCallback.OnTabChangeListener tabListener;
    private SwipeTabView tabView;
    private SwipeViewPage viewPager;
    private TabPagerAdapter adapter;
    private PageBuilder pages = new PageBuilder();
    /**
     * Bounds setCurrentItem and the loop in setTabs. It is set by setPages or directly with
     * setPageCount or setTabCount.
     */
    private int pageCount;
    /**
     * Kept so that a limit set before the pages arrive is applied when setPages makes the pager's
     * adapter.
     */
    private int offscreenLimit = 1;
    /**
     * When true, every page change animates, whatever smooth a caller passes.
     */
    private boolean smoothScroll;

    public SwipeDelegate(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public SwipeDelegate(DelegateFragment fragment, ScrollDelegate.DelegateCallback callback) {
        this.fragment = fragment;
        this.scrollCallback = callback;
    }

    public SwipeDelegate(DelegateFragment fragment, SwipeTabCallback.OnTabChangeListener listener) {
        this.fragment = fragment;
        this.tabListener = listener;
    }

    /** Finds the tab bar and the pager in the page's view. */
    public void bindView(View root) {
        if (root == null) {
            return;
        }
        tabView = (SwipeTabView) root.findViewById(R.id.swipe_tab_view);
        // A callback that also hears tab choices gets onTabSelected after the pager has moved; any
        // other callback hears only the pager's events.
        if (tabView != null && scrollCallback instanceof SwipeTabDelegate.DelegateCallback) {
            final SwipeTabDelegate.DelegateCallback tabCallback = (SwipeTabDelegate.DelegateCallback) scrollCallback;
            tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    setCurrentItem(position, false);
                    tabCallback.onTabSelected(position);
                }
            });
        } else if (tabView != null) {
            // A tab's title chosen shows its page (the pager then tells the callback).
            tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    setCurrentItem(position, false);
                }
            });
        }
        // The pager's listener is added rather than set, so other listeners on the pager keep
        // working.
        viewPager = (SwipeViewPage) root.findViewById(R.id.drf);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    // The tab bar's indicator follows the drag, and then each callback that is set
                    // hears it too.
                    if (tabView != null) {
                        tabView.onPageScrolled(position, offset, offsetPixels);
                    }
                    if (scrollCallback != null) {
                        scrollCallback.onPageScrolled(position, offset, offsetPixels);
                    }
                    if (tabListener != null) {
                        tabListener.onPageScrolled(position, offset, offsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (scrollCallback != null) {
                        scrollCallback.onPageScrollStateChanged(state);
                        // Idle means the pager has come to rest, and settling means the drag was
                        // let go. Both report the pager's current item at that moment.
                        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                            scrollCallback.onPageScrollFinished(viewPager.getCurrentItem());
                        } else if (state == ViewPager.SCROLL_STATE_SETTLING && viewPager != null) {
                            scrollCallback.onPageReleased(viewPager.getCurrentItem());
                        }
                    }
                    if (tabListener != null) {
                        tabListener.onPageScrollStateChanged(state);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Order on each selection: the tab bar is marked, then the scroll callback
                    // (through onPageChanged), then the tab listener, and last the adapter pauses
                    // and resumes the pages.
                    if (tabView != null) {
                        tabView.setCurrentItem(position);
                    }
                    if (scrollCallback != null) {
                        scrollCallback.onPageChanged(position);
                    }
                    if (tabListener != null) {
                        tabListener.onPageSelected(position);
                    }
                    if (adapter != null) {
                        adapter.setCurrentPosition(position);
                    }
                }
            });
        }
    }

    /** Pages of plain views (a page's tab sections) instead of child pages. */
    public void setViews(final View[] views) {
        // Needs bindView first; without a pager or views nothing happens.
        if (viewPager == null || views == null) {
            return;
        }
        viewPager.setAdapter(new android.support.v4.view.PagerAdapter() {
            @Override
            public int getCount() {
                return views.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // A view that already has a parent is not added again, so instantiating the same
                // page twice does not throw.
                if (views[position].getParent() == null) {
                    container.addView(views[position]);
                }
                return views[position];
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                // Removing the view on destroy lets a later instantiateItem add it back.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Same as getTabBar and getSwipeTabView; null before bindView or when the view has no tab bar.
     */
    public SwipeTabView getTabView() {
        return tabView;
    }

    public SwipeTabView getTabBar() {
        return tabView;
    }

    public SwipeTabView getSwipeTabView() {
        return tabView;
    }

    public SwipeViewPage getViewPager() {
        return viewPager;
    }

    public SwipeViewPage getSwipeViewPage() {
        return viewPager;
    }

    /**
     * The content view is the pager itself.
     */
    public View getContentView() {
        return viewPager;
    }

    public TabPagerAdapter getPageAdapter() {
        return adapter;
    }

    public PageBuilder getPages() {
        return pages;
    }

    /** Shows the built pages, starting at the given tab, and gives the tab bar their titles. */
    public void setPages(PageBuilder builder, int startTab) {
        pages = builder;
        // The count comes from the builder even when no pager is bound. In that case no adapter is
        // made, but the tab titles and the start tab still apply.
        pageCount = builder.fragments.size();
        if (viewPager != null) {
            // A new adapter is made on every call rather than reusing the old one. The offscreen
            // limit is applied before the adapter is attached.
            adapter = new TabPagerAdapter(fragment.getContext(), fragment.getChildFragmentManager());
            adapter.setPages(builder);
            viewPager.setOffscreenPageLimit(offscreenLimit);
            viewPager.setAdapter(adapter);
        }
        if (tabView != null) {
            // The titles are copied, so titles added to the builder later do not reach the tab
            // bar.
            tabView.setTabArray(new ArrayList<>(builder.titles));
        }
        // A start tab outside the pages is ignored by setCurrentItem, and the pager stays on its
        // first page.
        setCurrentItem(startTab, false);
    }

    public void setPages(PageBuilder builder) {
        setPages(builder, 0);
    }

    public void setupPages(PageBuilder builder, int startTab) {
        setPages(builder, startTab);
    }

    public void setupPages(PageBuilder builder) {
        setPages(builder, 0);
    }

    /** Shows the tabs' pages, made at once with their host (which loads them as soon as it resumes), not at the pager's first layout. */
    public void setTabs(PageBuilder builder, int startTab) {
        setPages(builder, startTab);
        if (viewPager != null) {
            // adapter is non-null here because setPages made it once a pager was bound.
            // startUpdate and finishUpdate bracket FragmentPagerAdapter's fragment transaction,
            // which finishUpdate commits, so every page is added at once.
            adapter.startUpdate(viewPager);
            for (int i = 0; i < pageCount; i++) {
                adapter.instantiateItem(viewPager, i);
            }
            adapter.finishUpdate(viewPager);
        }
    }

    public void setFragments(PageBuilder builder, int startTab) {
        setPages(builder, startTab);
    }

    public void bindPages(PageBuilder builder, int startTab) {
        setPages(builder, startTab);
    }

    public void setPageBuilder(PageBuilder builder) {
        setPages(builder, 0);
    }

    /** Shows the page at index, and marks its tab. */
    public void setCurrentItem(int index, boolean smooth) {
        // While pageCount is 0, any index that is not negative passes the check. With no adapter
        // the pager is left alone, but the tab bar is still marked.
        if (index < 0 || (pageCount > 0 && index >= pageCount)) {
            return;
        }
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(index, smooth || smoothScroll);
        }
        if (tabView != null) {
            tabView.setCurrentItem(index);
        }
    }

    public void selectPage(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    public void selectTab(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    public void setCurrentTab(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    public void switchToTab(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    public void setCurrentPage(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    /**
     * Reports 0 when no pager is bound.
     */
    public int getCurrentItem() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Changes only the bound used by setCurrentItem and setTabs, not the pages shown.
     */
    public void setPageCount(int count) {
        pageCount = count;
    }

    public void setTabCount(int count) {
        pageCount = count;
    }

    public void setTabTitles(List<String> titles) {
        if (tabView != null) {
            tabView.setTabArray(new ArrayList<>(titles));
        }
    }

    /**
     * Stored for later setPages calls and applied at once to a bound pager.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = limit;
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
    }

    public void setOffscreenLimit(int limit) {
        setOffscreenPageLimit(limit);
    }

    public void setPageLimit(int limit) {
        setOffscreenPageLimit(limit);
    }

    public void setSmoothScroll(boolean smooth) {
        smoothScroll = smooth;
    }

    /** Whether the pages change by swiping. */
    public void setSwipeEnabled(boolean enabled) {
        if (viewPager != null) {
            // With no pager bound, nothing happens and nothing is stored for later.
            if (enabled) {
                viewPager.resumeSwipe();
            } else {
                viewPager.pauseSwipe();
            }
        }
    }

    public void enableScroll(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setScrollEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setCanScroll(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setScrollable(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setSlideEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setScrollLocked(boolean locked) {
        // Inverted: locked means swiping is off.
        setSwipeEnabled(!locked);
    }

    public void setTabsEnabled(boolean enabled) {
        setTabVisible(enabled);
    }

    public void enableTabs(boolean enabled) {
        setTabVisible(enabled);
    }

    /**
     * GONE frees the tab bar's space, not just its drawing.
     */
    public void setTabVisible(boolean visible) {
        if (tabView != null) {
            tabView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderVisible(boolean visible) {
        setTabVisible(visible);
    }

    public void hideTabView() {
        setTabVisible(false);
    }

    public void enableTabClick(boolean enabled) {
        if (tabView != null) {
            // Passes the flag to the tab bar's setEnabled.
            tabView.setEnabled(enabled);
        }
    }

    public void setTabDividerVisible(boolean visible) {
        if (tabView != null) {
            tabView.setBottomLineVisible(visible);
        }
    }

    /** A red point on a tab. */
    public void setTabBadge(int index, boolean visible, int count) {
        if (tabView != null) {
            // The point shows only when visible is true and count is not 0; for example, (2, true,
            // 0) hides the point on tab 2.
            tabView.showTabRedPoint(index, visible && count != 0);
        }
    }

    public void setArcTabEnabled(boolean enabled) {
        if (tabView != null) {
            tabView.setShowBg(enabled);
        }
    }

    public void setTabEqualWidth(boolean equal) {
        if (tabView != null) {
            // Inverted: equal widths turn the tab bar's auto setting off.
            tabView.setAutoSetBg(!equal);
        }
    }

    public void setReportEnabled(boolean enabled) {
    }

    /** Back to the first page. */
    public void reset() {
        // The first page is selected without the call's own animation; a pager set to smoothScroll
        // still animates.
        setCurrentItem(0, false);
    }
}
