/*
 * Shows the listen tab's feed. On view creation it builds a RecommendTabController over the
 * scrollable layout and lets it set up the tab pages. It then gives the header one title per tab
 * tag, plus the controller's current index. Titles come from a fixed tag-to-title table, falling
 * back to the tag itself. The controller reports back through the callback methods, and a DISABLED
 * refresh mode pauses the pages' vertical scrolling until a refresh completes.
 */
package com.zaltatro.android.app.tabting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.recommend.CommentController;
import com.zaltatro.android.app.tabting.recommend.RecTabControllerCallback;
import com.zaltatro.android.app.tabting.recommend.RecommendTabController;
import com.zaltatro.android.app.tabting.x.view.ScrollableLinearLayoutManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

/**
 * The listen tab's feed, held in XTingMainFragment: the tab strip (all, new songs, playlists,
 * videos, god comments, short videos) over the tab pages, which RecommendTabController builds.
 */
public class TingMainFragment extends DelegateFragment implements RecTabControllerCallback, CommentController {

    /**
     * Flat pairs of tag then title, so tags sit at even indexes with each title right after; the
     * length must stay even or titleOf reads past the end.
     */
    private static final String[] TAB_TITLES_BY_TAG = {
            "all_tab_fragment", "全部",
            "new_song_tab_fragment", "新歌",
            "special_list_tab_fragment", "歌单",
            "live_tab_fragment", "直播",
            "video_tab_fragment", "视频",
            "comment_tab_fragment", "神评",
            "ShortVideoTabFragment", "短视频"
    };

    private RecommendTabController tabController;
    /** Whether the pages' lists scroll: not while the user drags the feed's header. */
    public final ScrollableLinearLayoutManager.ScrollControl scrollControl = new ScrollableLinearLayoutManager.ScrollControl() {
        @Override
        public boolean canScrollVertically() {
            // Returns false while loadMorePaused holds, which setRefreshMode sets for a DISABLED
            // mode and onRefreshComplete clears.
            return !loadMorePaused;
        }
    };
    private boolean loadMorePaused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ting_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KtvScrollableLayout scrollableLayout = (KtvScrollableLayout) view.findViewById(R.id.ting_main_scrollable);
        XTingRecHeaderView header = (XTingRecHeaderView) view.findViewById(R.id.ting_rec_header);
        tabController = new RecommendTabController(this, view, getChildFragmentManager(), this, scrollableLayout);
        String[] titles = new String[RecommendTabController.tabTags.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = titleOf(RecommendTabController.tabTags[i]);
        }
        // The flag tells the controller whether the fragment is being restored from saved state.
        tabController.setupTabs(savedInstanceState != null, header);
        // setupTabs runs between the two passes; when the tag count it leaves differs from the
        // count the first pass used, the titles are built again so each tag has one.
        if (RecommendTabController.tabTags.length != titles.length) {
            titles = new String[RecommendTabController.tabTags.length];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = titleOf(RecommendTabController.tabTags[i]);
            }
        }
        header.setTabTitles(titles);
        header.setCurrentItem(tabController.getCurrentIndex());
    }

    private static String titleOf(String tag) {
        // Steps by two over the pairs; for example "video_tab_fragment" matches at index 8 and
        // gives "视频" from index 9, while an unknown tag comes back unchanged.
        for (int i = 0; i < TAB_TITLES_BY_TAG.length; i += 2) {
            if (TAB_TITLES_BY_TAG[i].equals(tag)) {
                return TAB_TITLES_BY_TAG[i + 1];
            }
        }
        return tag;
    }

    public RecommendTabController getTabController() {
        return tabController;
    }

    /** Whether the feed shows (the listen tab is the one in front). */
    public boolean isTabVisible() {
        // All three must hold: attached, not hidden and marked visible to the user.
        return isAdded() && !isHidden() && getUserVisibleHint();
    }

    /** The chosen page resumes, the others pause. */
    public void updateTabState() {
        if (tabController != null) {
            tabController.resumeCurrentTab();
        }
    }

    /** The user started dragging a page's list: the tab strip's swipe waits until the drag ends. */
    public void onListDragStart() {
        if (tabController != null) {
            tabController.dismissPopups();
        }
    }

    public boolean isLoadMorePaused() {
        return loadMorePaused;
    }

    @Override
    public void setRefreshMode(int tabIndex, PullToRefreshBase.Mode mode) {
        // The last call decides, whatever tab index it names: DISABLED pauses, any other mode
        // unpauses.
        loadMorePaused = mode == PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public void onRefreshComplete(boolean hasData, long songTimeout) {
        loadMorePaused = false;
    }
}
