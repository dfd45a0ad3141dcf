package com.zaltatro.android.app.tabting.recommend;

/** The listen feed's video tab: the videos of the category chosen in its filter popup (0: all). */
public class VideoTabFragment extends ListTabFragment {

    public VideoTabFragment() {
        this.tabIndex = 4;
    }

    @Override
    protected String getTabName() {
        return "视频";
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
