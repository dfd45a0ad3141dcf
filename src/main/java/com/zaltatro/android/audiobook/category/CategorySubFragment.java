/*
 * Category page that holds up to two CategorySecondSubFragment children in one container, one
 * sorted by new and one by hot, with a tab bar to switch between them. Each child is found by its
 * fragment tag or created with this fragment's arguments and its sort type. All of them are added
 * in one transaction, and only the selected one is shown. The starting tab comes from the
 * arguments: supported partitions or tags open on hot, others on new. Visibility and reselection
 * are forwarded only to the selected child.
 */
package com.zaltatro.android.audiobook.category;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.audiobook.BookSubBaseFragment;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryResult;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;
import com.zaltatro.android.audiobook.hotnew.HotNewTabTitleView;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageId;

@PageId(id = 431101825)
public class CategorySubFragment extends BookSubBaseFragment<AudiobookCategoryResult> {

    /**
     * These values also serve as indexes into pages and pageTags, and as the tab indexes passed to
     * selectTab.
     */
    public static int SORT_HOT = 0, SORT_NEW = 1;
    private ProgramPartitionsContentBean.ProgramTagsBean tagBean;
    private int partitionId;
    private HotNewTabTitleView tabTitleView;

    /**
     * -1 means no tab is shown yet. selectTab returns early when the index equals this field,
     * which is why it is reset to -1 when the view is destroyed.
     */
    private int currentIndex;
    private int selectedIndex = SORT_NEW;

    private CategorySecondSubFragment[] pages = new CategorySecondSubFragment[2];
    /**
     * Comes from CategoryUtil.isFeatureEnabled, which returns true, so both pages are built.
     */
    private boolean hasSecondTab = false;

    /**
     * The fragment tag of the page at the same index; the page at SORT_HOT (0) uses the first
     * entry.
     */
    private final String[] pageTags = { "audio_book_new", "audio_book_hot" };

    public CategorySubFragment() {
        currentIndex = -1;
        hasSecondTab = CategoryUtil.isFeatureEnabled();
    }

    private CategorySecondSubFragment getOrCreatePage(Bundle bd, int index) {
        // Looking up by tag first reuses a child that the fragment manager restored, so a
        // recreated view does not get a duplicate page.
        pages[index] = (CategorySecondSubFragment) getChildFragmentManager().findFragmentByTag(pageTags[index]);
        if (pages[index] == null) {
            pages[index] = new CategorySecondSubFragment();
            pages[index].setSortType(index);
            // Each child reads the same arguments as this fragment, so both pages list the same
            // tag and partition and differ only in sort.
            pages[index].setArguments(getArguments());
        }

        return pages[index];
    }

    private void initPages(Bundle bd, int defaultTab) {
        pages[SORT_NEW] = getOrCreatePage(bd, SORT_NEW);

        if (hasSecondTab) {
            pages[SORT_HOT] = getOrCreatePage(bd, SORT_HOT);
        }

        addPagesToTransaction();
        selectTab(defaultTab);
    }

    private void addPagesToTransaction() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // Pages already added, such as restored ones, are skipped so that no fragment is added
            // twice.
            if (pages[i] != null && !pages[i].isAdded()) {
                ft.add(R.id.gf9, pages[i], pageTags[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    private void selectTab(int index) {
        // Selecting the tab already shown does nothing. Example: after the view is recreated,
        // currentIndex is -1, so selectTab(1) shows page 1 and hides page 0.
        if (currentIndex == index) {
            return;
        }

        currentIndex = index;

        FragmentTransaction buf = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                if (index == i) {
                    buf.show(pages[i]);
                } else {
                    buf.hide(pages[i]);
                }
            }
        }
        buf.commitAllowingStateLoss();

        // After the swap, the newly shown page receives this fragment's current visibility.
        refreshSelectedPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }


    @Override
    public void onReselected() {
        super.onReselected();
        // Before the first selection there is no page to forward to.
        if (currentIndex < 0) {
            return;
        }

        if (pages[currentIndex] != null) {
            pages[currentIndex].onReselected();
        }
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        refreshSelectedPage();
    }

    private void refreshSelectedPage() {
        if (currentIndex < 0) {
            return;
        }

        if (pages[currentIndex] != null) {
            pages[currentIndex].setPageVisible(pageVisible);
        }
    }

    @Override
    public String getIdentifier() {
        return tagBean.getTag_name();
    }

    @Override
    public String getSourcePath() {
        return ((DelegateFragment) getParentFragment()).getSourcePath() + "/" + getIdentifier();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a1v, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, the next onViewCreated would call selectTab with the same index and
        // return before showing or hiding the new pages.
        currentIndex = -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initPages(savedInstanceState, selectedIndex);
        initTabView();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            int tagId = args.getInt(AudiobookNavigator.KEY_TAG_ID);
            partitionId = args.getInt("key_partition_id");
            String tagName = args.getString(AudiobookNavigator.KEY_TAG_NAME);
            tagBean = new ProgramPartitionsContentBean.ProgramTagsBean(tagId, tagName);
        }

        // tagBean is null without arguments, so arguments are required here. Example: partitionId
        // 1028 makes isSupportedTag true, so the page opens on SORT_HOT.
        if (hasSecondTab && CategoryUtil.isSupportedTag(partitionId, tagBean.getTag_id())) {
            selectedIndex = SORT_HOT;
        }
    }

    private void initTabView() {
        tabTitleView = (HotNewTabTitleView) $(R.id.gf8);
        // Without the second tab, the bar keeps its layout visibility and only the new page
        // exists.
        if (hasSecondTab) {
            tabTitleView.setVisibility(View.VISIBLE);
            tabTitleView.setSelectedTab(selectedIndex);
        }

        tabTitleView.setTabSelListener(new HotNewTabTitleView.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                // The tab index goes straight to selectTab, so the tab order must match SORT_HOT
                // and SORT_NEW.
                selectTab(index);
            }
        });
    }
}
