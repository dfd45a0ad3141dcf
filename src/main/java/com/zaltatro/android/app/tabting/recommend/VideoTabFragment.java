package com.zaltatro.android.app.tabting.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/** The listen feed's video tab: the videos of the category chosen in its filter popup (0: all). */
public class VideoTabFragment extends BaseTabFrament {

    private View listView;

    public VideoTabFragment() {
        this.tabIndex = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_tab_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.rec_tab_page_list);
    }

    @Override
    protected String getTabName() {
        return "视频";
    }

    @Override
    protected View getContentView() {
        return listView;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bem;
    }

    @Override
    protected void onRetry() {
        if (checkNetwork(true)) {
            showEmpty();
        }
    }

    private int selectedCategoryId;
    private String selectedCategoryName = "";

    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    /** A category chosen in the filter popup (an empty id: all) loads the page again with it. */
    @Override
    public void onExternalRefresh(boolean fromPush, boolean fromActivityResume, String categoryId, String categoryName, boolean userClick) {
        if (categoryId != null && categoryId.length() > 0) {
            try {
                selectedCategoryId = Integer.parseInt(categoryId);
                selectedCategoryName = categoryName == null ? "" : categoryName;
            } catch (NumberFormatException ignored) {
                // a category id is a number; anything else keeps the category chosen
            }
        }
        reload();
    }
}
