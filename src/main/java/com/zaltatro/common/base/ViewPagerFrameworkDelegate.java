package com.zaltatro.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentContainer;
import android.view.KeyEvent;
import com.zaltatro.common.base.ktvplayingbar.KtvPlayingBar;

public class ViewPagerFrameworkDelegate {
    private static final String KEY_CURRENT_INDEX = "framework_delegate_current_index";
    private static final String KEY_SAVED_TAB = "framework_delegate_saved_tab";
    private static final String KEY_SAVED_POSITION = "framework_delegate_saved_position";

    private final AbsFrameworkActivity activity;
    private final DelegateCallback callback;
    private AbsFrameworkFragment currentFragment;
    private int currentIndex;
    private boolean swipeEnabled = true;
    private android.graphics.drawable.Drawable defaultBackground;

    public ViewPagerFrameworkDelegate(Object a0, Object a1) {
        this.activity = a0 instanceof AbsFrameworkActivity ? (AbsFrameworkActivity) a0 : null;
        this.callback = a1 instanceof DelegateCallback ? (DelegateCallback) a1 : null;
    }

    public void destroy() {
    }

    /** The host's page of the class, searched through the pages and the pages they hold. */
    public AbsFrameworkFragment findFragment(Class clazz) {
        return activity == null ? null : (AbsFrameworkFragment) find(activity.getSupportFragmentManager(), clazz);
    }

    public <T> T getFragmentByClass(Class<T> cls) {
        return activity == null ? null : cls.cast(find(activity.getSupportFragmentManager(), cls));
    }

    private static Object find(android.support.v4.app.FragmentManager manager, Class cls) {
        for (android.support.v4.app.Fragment page : manager.getFragments()) {
            Object found = page == null ? null : cls.isInstance(page) ? page : find(page.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Takes the page off the stack and shows the one below it; false where the page is not on the stack. */
    public boolean finishFragment(AbsFrameworkFragment fragment, boolean animate) {
        if (!(fragment instanceof AbsFrameworkFragment) || !stack.remove(fragment)) {
            return false;
        }
        android.support.v4.app.FragmentTransaction transaction =
                activity.getSupportFragmentManager().beginTransaction().remove(fragment);
        android.support.v4.app.Fragment below = stack.isEmpty() ? getContainer() : stack.get(stack.size() - 1);
        if (below != null) {
            transaction.show(below);
        }
        commit(transaction);
        return true;
    }

    /**
     * Runs the page change at once; while the host's pages are changing state (a page that opens or closes one as it
     * resumes) the host's fragment manager takes no other transaction, so the change runs right after them.
     */
    private static void commit(android.support.v4.app.FragmentTransaction transaction) {
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException executing) {
            transaction.commitAllowingStateLoss();
        }
    }

    /** The pages opened over the main container, the top one last. */
    private final java.util.List<AbsFrameworkFragment> stack = new java.util.ArrayList<>();

    private Object aiPlayBar;
    private KtvPlayingBar ktvPlayingBar;

    public Object getAiPlayBar() {
        return aiPlayBar;
    }

    /** The host's playing bar, which a page may move out of its way. */
    public com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens getPlayerBarDelegate() {
        return activity == null ? null : activity.getPlayingBarView();
    }

    /** A page moved the playing bar up (or back): the bar's view moves with its translation, so the host needs nothing more. */
    public void onBarRaised() {
    }

    public void onBarLowered() {
    }

    /** The page that holds the main tabs. */
    public MainFragmentContainer getContainer() {
        return (MainFragmentContainer) findFragment(MainFragmentContainer.class);
    }

    /** The page in front: the top page of the host (the main tabs' container when none stands over it), or the page of it that was made current. */
    public AbsFrameworkFragment getCurrentFragment() {
        AbsFrameworkFragment top = !stack.isEmpty() ? stack.get(stack.size() - 1) : getContainer();
        java.util.List<android.support.v4.app.Fragment> pages =
                activity == null ? java.util.Collections.<android.support.v4.app.Fragment>emptyList()
                        : activity.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0 && top == null; i--) {
            if (pages.get(i) instanceof AbsFrameworkFragment && pages.get(i).isAdded() && !pages.get(i).isHidden()) {
                top = (AbsFrameworkFragment) pages.get(i);
            }
        }
        if (currentFragment != null && currentFragment.isAdded()
                && (top == null || currentFragment.getTopParentFragment() == top)) {
            return currentFragment;
        }
        return top;
    }

    /** The page that the title bar, menu and swipe act on. */
    public void setCurrentFragment(AbsFrameworkFragment fragment) {
        currentFragment = fragment;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void setCurrentIndex(int index) {
        if (index != currentIndex) {
            currentIndex = index;
            if (callback != null) {
                callback.onCurrentIndexChanged(index);
            }
        }
    }

    public FragmentContainer getFragmentContainer() { return null;
    }

    /** The guides (hints laid over the page) of this screen. */
    public GuideManager getGuideManager() {
        return new GuideManager(activity);
    }

    /** Lays guides over the screen's content. */
    public static class GuideManager {
        private final android.app.Activity activity;

        GuideManager(android.app.Activity activity) {
            this.activity = activity;
        }

        /** The layer that guides are added to: the screen's content frame. */
        public android.view.ViewGroup getGuideContainer() {
            return (android.view.ViewGroup) activity.findViewById(android.R.id.content);
        }
    }

    public Object getHostFragment() { return null;
    }

    public KtvPlayingBar getKtvPlayingBar() {
        return ktvPlayingBar;
    }

    /** Pops all the pages over the main container. */
    public void goHome(boolean animate, boolean toMain) {
        while (!stack.isEmpty()) {
            finishFragment(stack.get(stack.size() - 1), animate);
        }
    }

    /** Back: the top page's own back first, else it closes; on the main tabs the app moves to the back. */
    public void handleBack() {
        if (stack.isEmpty()) {
            if (activity != null) {
                activity.moveTaskToBack(true);
            }
            return;
        }
        AbsFrameworkFragment top = stack.get(stack.size() - 1);
        if (!top.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            finishFragment(top, true);
        }
    }

    public boolean isFragmentShowing() { return false;
    }

    /** The host hands its keys to the page stack. */
    public boolean isKeyDownEnabled() {
        return activity != null;
    }

    public boolean isSlideEnabled() {
        AbsFrameworkFragment current = getCurrentFragment();
        return swipeEnabled && (current == null || current.canSlide());
    }

    public void notifyMainFragmentShown(boolean shown) {
    }

    /** Lays the page container in the card beneath its additional content; a fresh start adds the main tabs' page. */
    public void onCreate(MenuCard menuCard, Bundle bundle) {
        android.widget.FrameLayout pages = new android.widget.FrameLayout(menuCard.getContext());
        pages.setId(com.zaltatro.android.child.R.id.framework_page_container);
        menuCard.addView(pages, 0, new android.widget.FrameLayout.LayoutParams(-1, -1));
        if (bundle == null && activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(pages.getId(), new MainFragmentContainer(), MainFragmentContainer.class.getName())
                    .commitNowAllowingStateLoss();
        }
    }

    /** The back key is the page stack's (see handleBack); the other keys are the host's. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        handleBack();
        return true;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) { return false;
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) { return false;
    }

    /** A back key was acted on as it went down. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Takes the page out of the stack, wherever it stands. */
    public void removeFragment(AbsFrameworkFragment fragment) {
        finishFragment(fragment, false);
    }

    /** Opens the page over the one on top (from: the page that opens it, such as a mini-app's page for its about page). */
    public boolean startFragment(AbsFrameworkFragment from, Class page, Bundle args, boolean animate, boolean a2, boolean a3) {
        return startFragment(page, args, animate);
    }

    /** Opens the page over the one on top, where this host lays its pages in the page container; false where it has none. */
    public boolean startFragment(final Class page, final Bundle args, final boolean animate) {
        if (activity == null || activity.findViewById(com.zaltatro.android.child.R.id.framework_page_container) == null) {
            return false;
        }
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // a page opened from a work looper (the about page's gestures) opens on the main thread
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    startFragment(page, args, animate);
                }
            });
            return true;
        }
        replaceFragment(getTopFragment(), page, args, true, animate, true);
        return true;
    }

    /** The page on top of the host's stack: the last page opened, else the main tabs' container (or the page in front). */
    public AbsFrameworkFragment getTopFragment() {
        AbsFrameworkFragment top = stack.isEmpty() ? getContainer() : stack.get(stack.size() - 1);
        return top != null ? top : getCurrentFragment();
    }

    /** The pages opened over the main container, the top one last. */
    /** The pages bottom first: the main tabs' container, then each page opened over it. */
    public FragmentStack getFragmentStack() {
        FragmentStack pages = new FragmentStack();
        java.util.List<AbsFrameworkFragment> all = new java.util.ArrayList<AbsFrameworkFragment>(stack);
        if (getContainer() != null) {
            all.add(0, getContainer());
        }
        pages.fragments = all.toArray(new AbsFrameworkFragment[0]);
        return pages;
    }

    /** Opens the page (target: its class, or the page itself) with the arguments over the current one, hiding that one. */
    public void replaceFragment(AbsFrameworkFragment from, Object target, Bundle bundle, boolean addToStack, boolean animate, boolean hideCurrent) {
        if (activity == null || target == null) {
            return;
        }
        // A page opened by class always has arguments (some read them unchecked), empty when none are given.
        AbsFrameworkFragment page = target instanceof AbsFrameworkFragment ? (AbsFrameworkFragment) target
                : (AbsFrameworkFragment) android.support.v4.app.Fragment.instantiate(activity, ((Class) target).getName(), new Bundle());
        if (bundle != null) {
            page.setArguments(bundle);
        }
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .add(com.zaltatro.android.child.R.id.framework_page_container, page, page.getClass().getName());
        android.support.v4.app.Fragment current = stack.isEmpty() ? getContainer() : stack.get(stack.size() - 1);
        // hidden with hideCurrent false too (the main screen's links, search and pushes): the pages paint no background
        // of their own, so a page left shown would show through the new one
        if (current != null) {
            transaction.hide(current);
        }
        stack.add(page);
        commit(transaction);
    }

    public void restoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            tabState.savedTab = bundle.getInt(KEY_SAVED_TAB, tabState.savedTab);
            tabPositionHolder.savedPosition = bundle.getInt(KEY_SAVED_POSITION, tabPositionHolder.savedPosition);
            setCurrentIndex(bundle.getInt(KEY_CURRENT_INDEX, currentIndex));
            if (activity != null) {
                stack.clear();
                for (android.support.v4.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
                    if (page instanceof AbsFrameworkFragment && !(page instanceof MainFragmentContainer)
                            && page.getId() == com.zaltatro.android.child.R.id.framework_page_container) {
                        stack.add((AbsFrameworkFragment) page);
                    }
                }
            }
        }
    }

    public void saveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt(KEY_CURRENT_INDEX, currentIndex);
            bundle.putInt(KEY_SAVED_TAB, tabState.savedTab);
            bundle.putInt(KEY_SAVED_POSITION, tabPositionHolder.savedPosition);
        }
    }

    public void setAiPlayBar(Object playBar) {
        aiPlayBar = playBar;
    }

    public void setBottomBarVisible(boolean visible) {
    }

    public void setKtvMiniBarShow(boolean show) {
    }

    public void setKtvPlayingBar(KtvPlayingBar playingBar) {
        ktvPlayingBar = playingBar;
    }

    public void setMenuShown(boolean shown) {
    }

    public void setMenuVisible(boolean visible) {
        setMenuShown(visible);
        refreshTitleBar();
    }

    /** Redraws the title bar's menu for the current page. */
    public void refreshTitleBar() {
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    /** Whether the window paints its default background behind the pages (a camera page turns it off). */
    public void setDefaultBackgroundEnabled(boolean enabled) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (!enabled) {
            if (defaultBackground == null) {
                defaultBackground = activity.getWindow().getDecorView().getBackground();
            }
            activity.getWindow().setBackgroundDrawable(null);
        } else if (defaultBackground != null) {
            activity.getWindow().setBackgroundDrawable(defaultBackground);
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setSlidingEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    /** The page (a player panel, the personal FM) lets the user swipe it away or not. */
    public void setSlidingEnabled(AbsFrameworkFragment page, boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setPageSlideEnabled(AbsFrameworkFragment page, boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public void setSwipeLocked(boolean locked) {
        setSwipeEnabled(!locked);
    }

    /** While a page plays full screen, the user can neither swipe it away nor use the main tabs. */
    public void setNavigationEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
        setBottomBarVisible(enabled);
    }

    /** The window hides the status bar while a page plays full screen. */
    public void setFullScreen(boolean fullScreen) {
        if (activity != null && activity.getWindow() != null) {
            if (fullScreen) {
                activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private boolean onTop;
    private boolean playingBarShown = true;
    private boolean leftMenuEnabled = true;
    private boolean menuOpen;

    /** Whether the player page stands on top of the host's pages. */
    public boolean isOnTop() {
        return onTop;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }

    public boolean isPlayingBarShown() {
        return playingBarShown;
    }

    public boolean isPlayingBarShowing() {
        return playingBarShown;
    }

    public boolean isPlayingBarVisible() {
        return playingBarShown;
    }

    public void setPlayingBarVisible(boolean visible) {
        playingBarShown = visible;
        if (activity != null) {
            activity.setPlayingBarVisible(visible);
        }
    }

    public void setPlayingBarShow(boolean show) {
        setPlayingBarVisible(show);
    }

    /** The host's loading dialog over the pages. */
    public void setLoadingVisible(boolean visible) {
        if (activity == null) {
            return;
        }
        if (visible) {
            activity.showProgressDialog();
        } else {
            activity.dismissProgressDialog();
        }
    }

    /** Whether the left menu may open over the current page. */
    public void setLeftMenuEnabled(boolean enabled) {
        leftMenuEnabled = enabled;
        if (!enabled) {
            menuOpen = false;
        }
    }

    public void openMenu(boolean animate) {
        if (leftMenuEnabled) {
            menuOpen = true;
            setMenuShown(true);
        }
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /** Whether the host's title bar scrolls away with the page's list; this host's bar stays. */
    public void setScrollTitleEnabled(boolean enabled) {
    }

    /** The main tab in front. */
    public int getCurrentTab() {
        return currentIndex;
    }

    /** Back to the state a host starts with: no page in front, swipe on, bar shown, menu shut. */
    public void reset() {
        currentFragment = null;
        swipeEnabled = true;
        onTop = false;
        menuOpen = false;
        setPlayingBarVisible(true);
    }

    /** A sub-tab that a main tab's page keeps across its rebuilds (0: none saved). */
    public class TabState {
        public int savedTab;

        /** The host redraws its bar for the tab now saved, and its main tabs' container takes it as their sub-tab. */
        public void refresh() {
            if (getContainer() != null) {
                getContainer().setCurrentSubTab(savedTab);
            }
            refreshTitleBar();
        }
    }

    /** The position of a page's own tabs, kept across its rebuilds. */
    public static class TabPositionHolder {
        public int savedPosition;
    }

    private final TabState tabState = new TabState();
    private final TabPositionHolder tabPositionHolder = new TabPositionHolder();

    public TabState getTabState() {
        return tabState;
    }

    public TabPositionHolder getTabPositionHolder() {
        return tabPositionHolder;
    }

    public void showDriveMode(boolean show) {
    }

    public void showKtvMiniBar(boolean show) {
    }

    public void showPage(boolean show, Bundle bundle) {
    }

    public void showPlayerFragment(boolean show) {
        showPlayerFragment(show, null);
    }

    /** The host opens its player page; show: with the opening animation. */
    public void showPlayerFragment(boolean show, Bundle bundle) {
        if (activity != null) {
            activity.showPlayerFragment(true, show, bundle);
        }
    }

    public void switchPage(boolean show, boolean direct, Bundle bundle) {
    }

    public void updateAiBar(AbsFrameworkFragment currentFragment) {
    }

    public void updateAiMiniBar(boolean hasPlayingBar, boolean show, boolean aiRadio) {
    }

    public void updateYoungModeTabs(boolean youngMode) {
    }

    /** The host activity makes the main tabs' pages and hears which tab is current. */
    public interface DelegateCallback {
        AbsFrameworkFragment createListenSlideFragment();

        AbsFrameworkFragment createKtvFragment();

        AbsFrameworkFragment createMessageCenterFragment();

        AbsFrameworkFragment createSongFragment();

        AbsFrameworkFragment createKanFragment();

        AbsFrameworkFragment createMineFragment();

        AbsFrameworkFragment createKtvTabFragment();

        AbsFrameworkFragment getCurrentFragment();

        void onCurrentIndexChanged(int index);
    }
}
