package com.zaltatro.common.base;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.maincontainer.MainContainerChangeEvent;
import com.zaltatro.common.base.maincontainer.MainContainerEvent;

/**
 * The main screen's page that holds its tabs; it keeps which tab and sub-tab is showing, and
 * the static switches reach the container that was made last.
 */
public class MainFragmentContainer extends AbsFrameworkFragment {
    private static MainFragmentContainer sCurrent;

    /** Whether the playing bar shows with the tabs (the song page sets it as it leaves). */
    public boolean showPlayingBar = true;

    private int currentTab;
    private int currentSubTab;

    public MainFragmentContainer() {
        sCurrent = this;
    }

    /** The tab's page in front: the last shown page of the container's own. */
    public AbsFrameworkFragment getCurrentFragment() {
        java.util.List<android.support.v4.app.Fragment> pages = isAdded() ? getChildFragmentManager().getFragments()
                : java.util.Collections.<android.support.v4.app.Fragment>emptyList();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i) instanceof AbsFrameworkFragment && !pages.get(i).isHidden()) {
                return (AbsFrameworkFragment) pages.get(i);
            }
        }
        return null;
    }

    public int getCurrentSubTab() {
        return currentSubTab;
    }

    void setCurrentSubTab(int subTab) {
        currentSubTab = subTab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getCurrentTabIndex() {
        return currentTab;
    }

    public int getTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        if (index >= 0) {
            currentTab = index;
            showTab();
            de.greenrobot.event.EventBus.getDefault().post(new MainContainerEvent().setTab(index).setType(2).setAnimate(true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            postChange(true);
        }
    }

    /** A page opened over the tabs hides them (the bottom bar leaves); closing it shows them again, and the tab's page resumes. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        postChange(!hidden);
        AbsFrameworkFragment tab = getCurrentFragment();
        if (tab != null) {
            if (hidden) {
                tab.onFragmentPause();
            } else {
                tab.onFragmentResume();
            }
        }
    }

    /** Tells the host whether the tabs stand on top, so that it shows or hides the bottom tab bar. */
    private void postChange(boolean onTop) {
        MainContainerChangeEvent event = new MainContainerChangeEvent();
        event.showBottomTab = onTop;
        event.showPlayingBar = !onTop || showPlayingBar;
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /** The main tabs' indexes: song, kan, chang (the ktv tab's web page), ktv and read, mine. */
    private static final int[] TABS = {0, 1, 2, 3, 4};

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle saved) {
        android.widget.FrameLayout view = new android.widget.FrameLayout(inflater.getContext());
        view.setId(R.id.main_tab_container);
        return view;
    }

    /** The host makes the tabs' pages; the current tab's page shows. */
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle saved) {
        super.onViewCreated(view, saved);
        ViewPagerFrameworkDelegate.DelegateCallback host = getActivity() instanceof ViewPagerFrameworkDelegate.DelegateCallback
                ? (ViewPagerFrameworkDelegate.DelegateCallback) getActivity() : null;
        if (saved == null && host != null) {
            android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (int tab : TABS) {
                AbsFrameworkFragment page = tab == 0 ? host.createSongFragment() : tab == 1 ? host.createKanFragment()
                        : tab == 2 ? host.createKtvTabFragment() : tab == 3 ? host.createKtvFragment() : host.createMineFragment();
                if (page != null) {
                    transaction.add(view.getId(), page, "tab" + tab);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        showTab();
    }

    /** Shows the current tab's page, hiding the others; once the tabs run, the page left pauses and the one shown resumes. */
    private void showTab() {
        if (!isAdded() || getChildFragmentManager().findFragmentByTag("tab" + currentTab) == null) {
            return;
        }
        AbsFrameworkFragment left = getCurrentFragment();
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int tab : TABS) {
            android.support.v4.app.Fragment page = getChildFragmentManager().findFragmentByTag("tab" + tab);
            if (page != null) {
                if (tab == currentTab) {
                    transaction.show(page);
                } else {
                    transaction.hide(page);
                }
            }
        }
        transaction.commitNowAllowingStateLoss();
        AbsFrameworkFragment shown = getCurrentFragment();
        if (isResumed() && !isHidden() && shown != left) {
            if (left != null) {
                left.onFragmentPause();
            }
            if (shown != null) {
                shown.onFragmentResume();
            }
        }
    }

    public void showMainFragment(boolean show) {
        if (getView() != null) {
            getView().setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public void switchTab(int tab) {
        setCurrentTab(tab);
    }

    /** Switches the current container to the tab (every caller hands 1 for subTab, the bottom bar on each tab: the sub-tab is the one its page shows, see ViewPagerFrameworkDelegate.TabState). */
    public static void switchTab(int tab, int subTab, boolean anim) {
        if (sCurrent != null) {
            sCurrent.setCurrentTab(tab);
        }
    }

    public static void switchTo(int tab, int subTab, boolean anim) {
        switchTab(tab, subTab, anim);
    }

    public void selectTab(int index) {
        setCurrentTab(index);
    }

    public void switchToTab(int index) {
        setCurrentTab(index);
    }

    /** The ranking (its value) changed: the current tab shows it again. */
    public void notifyRankingChanged(int value) {
        setCurrentTab(getCurrentTab());
    }
}
