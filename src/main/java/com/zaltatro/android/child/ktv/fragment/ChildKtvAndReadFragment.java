/*
 * Hosts a two-page swipe screen, singing first and reading second, under an arc tab bar with a
 * search button. onViewCreated registers with EventBus, wires the page-change and search
 * listeners, builds both pages and then restores the tab stored in the delegate's tab position
 * holder. Each page change writes the position back to that holder, resumes the page now current,
 * pauses the other and reports an exposure event. A login event of type 3 can switch tabs later.
 * The shared ContentPlayer is stopped on visibility changes and on pause, and onDestroy undoes the
 * EventBus registration.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.home.OnPageChangedListener;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.ContentPlayer;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.DisplayUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@PageId(id = 214761676)
public class ChildKtvAndReadFragment extends DelegateFragment {

    /**
     * Keys passed with each page to the tab builder; index 0 belongs to the singing page and index
     * 1 to the reading page.
     */
    private String[] tabKeys = {"mine_tab_ktv", "mine_tab_read"};

    /**
     * Filled in onViewCreated; the page-change handler walks it by index, so its order must match
     * the tab titles and tab keys.
     */
    private DelegateFragment[] pages = new DelegateFragment[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view takes no layout params from the container.
        return inflater.inflate(R.layout.qn, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        enableSwipeDelegate(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int position) {
                try {
                    DataCollector.getInstance().trackEvent(this);
                } catch (Throwable e) {
                }
                // Tracking failures are caught and dropped so they cannot stop the page logic
                // below.
                handlePageChanged(position);
            }

            public void handlePageChanged(int position) {
                // Storing the position here lets the selectTab call at the end of onViewCreated
                // restore this tab.
                if (getDelegate().getTabPositionHolder() != null) {
                    getDelegate().getTabPositionHolder().savedPosition = position;
                }
                for (int i = 0; i < pages.length; ++i) {
                    // Compares against the swipe delegate's current index rather than the position
                    // argument; one page is resumed and the other paused.
                    if (i == getSwipeDelegate().getCurrentIndex()) {
                        pages[i].onFragmentResume();
                    } else {
                        pages[i].onFragmentPause();
                    }
                }
                // Position 0 reports the singing label; every other position reports the reading
                // label.
                StatisticsReporter.report(new TypedTraceRecord(
                        StatEventRegistry.EXPOSURE_20165).addParam("source", position == 0 ? "唱歌" : "朗读"));
            }
        });

        findViewById(R.id.fcf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onSearchClick(v);
            }

            public void onSearchClick(View v) {
                StatisticsReporter.report(new TypedTraceRecord(
                        StatEventRegistry.CLICK_202));
                Bundle bundle = new Bundle();
                bundle.putString("fo", "唱读");
                // The bundle's "fo" entry tags the search as opened from this combined singing and
                // reading screen.
                AppNavigator.openSearch(ChildKtvAndReadFragment.this, bundle);
            }
        });
        // Runs after the page listener and search button are set up, and before every
        // getSwipeDelegate() call below.
        initDelegates();
        // 初始化页面功能
        SwipeDelegate.Builder pageBuilder = new SwipeDelegate.Builder();

        pages[0] = new ChildKtvPageFragment();
        pages[1] = new ChildReadPageFragment();

        pageBuilder.addTab(pages[0], "0", tabKeys[0]);
        pageBuilder.addTab(pages[1], "1", tabKeys[1]);

        getSwipeDelegate().setSwipeEnabled(true);
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        // With only two pages, a limit of 2 covers all of them.
        getSwipeDelegate().setOffscreenPageLimit(2);
        // Pages start at index 0 here; the saved tab is applied further down by selectTab.
        getSwipeDelegate().setupPages(pageBuilder, 0);

        getSwipeDelegate().setSmoothScroll(true);
        // Color value 0 is fully transparent, so the screen behind shows through the tab bar.
        getSwipeDelegate().getTabView().setBackgroundColor(0);
        getSwipeDelegate().getTabView().tabTextSize = 16f;
        // Titles follow the page order, so tab 0 reads singing and tab 1 reads reading. The tab
        // bar is also pushed down by the status bar height.
        List<String> list = new ArrayList<>();
        list.add("唱歌");
        list.add("朗读");
        ((ViewGroup.MarginLayoutParams) getSwipeDelegate().getTabView().getLayoutParams()).topMargin =
                DisplayUtils.getStatusBarHeight();
        getSwipeDelegate().getTabView().setTabTitles((list));
        getSwipeDelegate().getTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {

            @Override
            public void onTabItemSelected(int tabIndex) {
                // A tapped tab moves the pager to the same index with animation.
                getSwipeDelegate().getSwipeViewPage().setCurrentPage(tabIndex, true);
            }
        });
        ((SwipeArcTabView) getSwipeDelegate().getTabView())
                .setIndicatorColor(getResources().getColor(R.color.skin_headline_text));
        // Restores the tab last stored by the page-change handler, without animation. This runs
        // after setupPages, so the pages already exist.
        getSwipeDelegate().selectTab(getDelegate().getTabPositionHolder().savedPosition, false);
        getSwipeDelegate().getTabView().setTabTextStyle(R.color.zn, R.color.a3y, 23);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops shared playback on every visibility change, whether the fragment is being shown or
        // hidden.
        ContentPlayer.getInstance().stop();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        ContentPlayer.getInstance().stop();
    }

    public void onEventMainThread(UserLoginEvent userLoginEvent) {
        // Only type 3 events move the tab, and the event's index is used directly as the tab
        // index.
        if (userLoginEvent != null && userLoginEvent.type == 3) {
            // Skips the switch while no swipe delegate exists.
            if (getSwipeDelegate() != null) {
                getSwipeDelegate().selectTab(userLoginEvent.index, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
