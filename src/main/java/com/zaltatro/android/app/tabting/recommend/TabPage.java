package com.zaltatro.android.app.tabting.recommend;

/** A page of the listen feed's tabs, as the tabs' controller drives it. */
public interface TabPage {
    void onSkinAllChanged();

    void setTabFlag(boolean flag);

    void setScroll(int x, int y, int duration);

    void scrollToTop();

    void reload();

    void forceRefresh();

    /** The page's kind (its place among all the tabs, the live tab counted). */
    int getTabIndex();

    void refresh(boolean fromPush, boolean fromActivityResume, String categoryId, String categoryName, boolean userClick);
}
