/*
 * Shows the reading section with two tabs: the recite category list and recommended works. It
 * sizes the tab strip to the screen width less the margins and gives each tab an equal share. Tab
 * exposure is reported once for tab 0 when the view is created, and again on every page selection
 * through onPageSelected and onTabChanged.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.recommend.ReadRecommendFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.DisplayUtil;

@PageId(id = 769476486)
public class ChildReadPageFragment extends BaseCourseFragment {
    private String[] tabTitles = new String[]{"朗读专区", "推荐作品"};
    private String[] tabTags = new String[]{"mine_tab_read_category", "mine_tab_read_recommend"};

    @Override
    AbsFrameworkFragment createTabFragment(int position) {
        // Position 0 is the category list; every other position gets the recommend list.
        return position == 0 ? new ReciteCategoryFragment() : new ReadRecommendFragment();
    }

    @Override
    protected SwipeArcTabView createTabView() {
        SwipeArcTabView tabView = super.createTabView();
        // Turns off horizontal tab scrolling, since the tabs are sized to fill the width exactly.
        tabView.setHScrollTab(false);
        return tabView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportTabExposure(0);
        SwipeTabView swipeTabView = getSwipeTabView();
        ViewGroup parent = (ViewGroup) swipeTabView.getParent();
        ViewGroup.MarginLayoutParams pp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) swipeTabView.getLayoutParams();
        // Width is the screen less the parent's and the strip's own side margins. For example,
        // 1080 − 40 − 40 − 20 − 20 gives 960, so each of the two tabs gets 480. Integer division
        // drops any remainder, so 961 would still give 480 per tab.
        lp.width = DisplayUtil.getScreenWidth(getContext()) - pp.leftMargin - pp.rightMargin -
                lp.leftMargin - lp.rightMargin;
        swipeTabView.setLayoutParams(lp);
        // split the available width evenly between the tabs
        int width = lp.width / swipeTabView.getItemCount();
        for (int i = 0; i < swipeTabView.getItemCount(); i++) {
            View v = swipeTabView.getTabItemView(i);
            v.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void onTabChanged(int tabIndex, boolean isSwitch) {
        // Calls super.onPageSelected and not the override, because the override calls back into
        // this method and would recurse.
        super.onPageSelected(tabIndex, isSwitch);
        reportTabExposure(tabIndex);
    }

    protected void reportTabExposure(int tabIndex) {
        // The source is always "朗读", and svar2 is the title of the tab being shown.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20171).addParam(
                "source", getCategoryName()).addParam("svar2", getTabTitle(tabIndex)));
    }

    @Override
    int getPageType() {
        return 2;
    }

    @Override
    String getTabSource(int index) {
        // index must be 0 or 1, matching the arrays' length and getTabCount.
        return tabTags[index];
    }

    @Override
    String getCategoryName() {
        return "朗读";
    }

    @Override
    String getTabTitle(int index) {
        return tabTitles[index];
    }

    @Override
    protected int getTabId() {
        return 4;
    }

    @Override
    protected void setupCourseList() {
        super.setupCourseList();
        ImageView imageView = (ImageView) findViewById(R.id.g1x);
        imageView.setImageResource(R.drawable.d09);
    }

    @Override
    public void onPageSelected(int position, boolean isSwichPage) {
        try {
            // Any failure from the data collector is swallowed, so tab switching and exposure
            // reporting still go ahead.
            DataCollector.getInstance().trace((Object) this);
        } catch (Throwable e) {

        }
        onTabChanged(position, isSwichPage);
    }

    @Override
    int getBannerPosition() {
        return 5;
    }

    @Override
    int getTabCount() {
        return 2;
    }

}
