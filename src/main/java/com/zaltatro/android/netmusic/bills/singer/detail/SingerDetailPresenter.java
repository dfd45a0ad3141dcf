package com.zaltatro.android.netmusic.bills.singer.detail;

import com.zaltatro.android.netmusic.bills.SingerDetailFragment;

/**
 * The singer page's logic beside its views: which tab is selected, the account behind the singer and
 * whether the viewer is signed in; refresh() brings the title bar's buttons in line with them.
 */
public class SingerDetailPresenter {
    private final SingerDetailFragment fragment;
    private long userId;
    private int selectedPage;
    private boolean loggedIn;

    public SingerDetailPresenter(SingerDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void onPageSelected(int position) {
        selectedPage = position;
        refresh();
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    public void onUserLogin() {
        loggedIn = true;
        refresh();
    }

    public void onUserLogout() {
        loggedIn = false;
        refresh();
    }

    /** The search button shows once the header is scrolled away, the menu only with a signed-in viewer and a singer account. */
    public void refresh() {
        if (fragment.getTitleDelegate() == null || fragment.getView() == null) {
            return;
        }
        fragment.getTitleDelegate().setSearchVisible(!fragment.isHeaderExpanded());
        fragment.getTitleDelegate().setMenuVisible(loggedIn && userId > 0);
    }

    public void updateSkin() {
        refresh();
    }
}
