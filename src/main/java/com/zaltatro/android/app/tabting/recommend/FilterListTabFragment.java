package com.zaltatro.android.app.tabting.recommend;

/** A listen feed's list tab with a category filter popup: the category chosen (0: all) and its name. */
public abstract class FilterListTabFragment extends ListTabFragment {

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
