/*
 * Builds an add-friend screen with a collapsible header of action buttons above three swipeable
 * tabs of follow lists. Each tab fragment is created or restored in onActivityCreated, and each is
 * registered with the swipe delegate; tab changes then arrive through onPageSelected, which
 * updates currentTab and points the scrollable layout at the new tab's list. Button and title-bar
 * clicks pass through onClick into handleClick, which opens search, scanning, contacts or QR-code
 * pages, checking login first where needed. The fragment registers on the default EventBus in
 * onCreate and unregisters in onDestroy, receiving title-text updates in between.
 */
package com.zaltatro.android.userCenter.invite.addfriend;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.qrcodescan.UserQRCodeFragment;
import com.zaltatro.android.userCenter.AddFollowKgAccountListFragment;
import com.zaltatro.android.userCenter.AddFollowListBaseFragment;
import com.zaltatro.android.userCenter.AddFollowSingerListFragment;
import com.zaltatro.android.userCenter.event.AddFriendChangedEvent;
import com.zaltatro.android.userCenter.event.FriendTitleEvent;
import com.zaltatro.android.userCenter.invite.contact.RecommendFriendFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.widget.SkinDrawableTextView;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import de.greenrobot.event.EventBus;

/**
 * Acts as its own click listener and as the swipe delegate's page callback, so every view click
 * and every page event lands in this class.
 */
public class AddFriendFragment extends DelegateFragment implements View.OnClickListener, ScrollDelegate.DelegateCallback {

    private KtvScrollableLayout scrollableLayout;
    private View searchButton, scanButton, qrCodeButton, contactsButton, followShareButton, headerView;
    private View shareButton;
    private TextView statusText;
    /**
     * Checked in onDestroy: when true, an AddFriendChangedEvent is posted before unregistering
     * from the bus.
     */
    private boolean needsEventPost;

    // 以下为tab切换所需的变量
    private int currentTab = 0; // 当前tab对应的序号,0表示推荐好友,1表示歌手推荐,2表示酷狗ID
    /**
     * 这几个tab均继承于 {@link AddFollowListBaseFragment}
     */
    private AddFollowListBaseFragment[] tabFragments = new AddFollowListBaseFragment[3]; // 0:推荐好友，1:歌手推荐，2:酷狗ID
    /**
     * Parallel to tabTags and tabFragments: index i in each array describes the same tab, and
     * setupSwipeTabs reads all three by that shared index.
     */
    private int[] tabTitleIds = {com.zaltatro.common.R.string.kg_add_friend_rec_friend, com.zaltatro.common.R.string.kg_add_friend_hot_singer, com.zaltatro.common.R.string.kg_add_friend_kugou_id};
    /**
     * Each tag is passed to addPage and is also the key getOrCreateFragment uses with
     * findFragmentByTag when restoring state, so the two uses must stay the same string.
     */
    private final String[] tabTags = {"kg_add_friend_rec_friend", "kg_add_friend_hot_singer", "kg_add_friend_kugou_id"};


    public AddFriendFragment() {
        needsEventPost = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the page-show event once per fragment creation, before any view exists.
        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.ADD_FRIEND_PAGE_SHOW));
        try {
            // Registration is wrapped so a bus failure is logged and the screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a6p, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar(view);
        // The title bar is initialised first, so backIcon and the title views exist before the
        // config check below hides backIcon.
        scrollableLayout = (KtvScrollableLayout) view.findViewById(R.id.gnw);
        searchButton = view.findViewById(R.id.djy);
        scanButton = view.findViewById(R.id.gny);
        qrCodeButton = view.findViewById(R.id.gnz);
        contactsButton = view.findViewById(R.id.d55);
        followShareButton = view.findViewById(R.id.go1);
        shareButton = view.findViewById(R.id.go3);
        headerView = view.findViewById(R.id.gnx);
        statusText = (TextView) view.findViewById(R.id.go0);
        // The contacts button can be hidden by either this display check or the config switch
        // below; either one is enough to hide it.
        if (DisplayUtils.isContactsHidden()) {
            contactsButton.setVisibility(View.GONE);
        }
        bindClickListeners();

        if (ConfigManager.getInstance().getInt(AppConfigKeys.ADD_FRIEND_CONTACTS_SWITCH) == 0) { //为0时隐藏标题栏图标和联系人按钮
            backIcon.setVisibility(View.GONE);
            contactsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the fragment at currentTab; before setupSwipeTabs has filled the array, this slot
     * holds null.
     */
    public AddFollowListBaseFragment getCurrentFragment() {
        if (tabFragments != null) {
            return tabFragments[currentTab];
        }
        return null;
    }

    private void bindClickListeners() {
        scanButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        followShareButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // The scroll listener toggles between two title states only at the two ends of the
        // header's travel.
        scrollableLayout.setOnScrollListener(new KtvScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY, int offsetY) {
                // A (0, 0) report is ignored so the title state is left as it is.
                if (currentY ==0 && maxY == 0) {
                    return;
                }

                // currentY is made positive with abs. For example, with a 200 px header, a
                // currentY of -200 or 200 shows the sticky title bar. A currentY of 0 restores the
                // plain title text. Any value in between changes nothing.
                int realCurrentY = Math.abs(currentY);
                if (realCurrentY == headerView.getHeight()) {
                    stickyTitleView.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                } else if (realCurrentY == 0) {
                    stickyTitleView.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText("添加好友");

                }
            }

            @Override
            public void onAction(MotionEvent event, int x, int y, int downY) {

            }
        });


    }



    @Override
    public void onFragmentPause(){


        // Child tabs are paused before this fragment's own pause, and only while they are alive,
        // so a tab that was never attached is skipped.
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && tabFragments[i].isAlive()) {
                tabFragments[i].onFragmentPause();
            }
        }
        super.onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters here: the swipe delegate must be enabled and the delegates initialised
        // before setupSwipeTabs calls getSwipeDelegate.
        enableSwipeDelegate(this);
        initDelegates();
        setupSwipeTabs(savedInstanceState, currentTab);

        // switchTab changes state only for a tab that differs from currentTab; for the same index
        // it does nothing except, in debug builds, log a message.
        switchTab(currentTab);

        // If the layout has no scrollable view yet, it is linked to the current tab's list,
        // provided that fragment is a ScrollableContainer, so scrolling can hand off between
        // header and list.
        if (scrollableLayout != null && scrollableLayout.getHelper() != null) {
            if (!scrollableLayout.getHelper().hasScrollableView() && getCurrentFragment() instanceof ScrollableHelper.ScrollableContainer) {
                ScrollableHelper.ScrollableContainer container = (ScrollableHelper.ScrollableContainer) getCurrentFragment();
                scrollableLayout.getHelper().setCurrentScrollableContainer(container);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The change event is posted before unregistering.
        if (needsEventPost) {
            EventBus.getDefault().post(new AddFriendChangedEvent());
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            KGLog.e(e);
        }
    }


    private void setupSwipeTabs(Bundle savedInstanceState, int startTab) {
        // The tab count comes from the title array's length, so adding a tab means extending
        // tabTitleIds, tabTags and the switch in getOrCreateFragment together.
        getSwipeDelegate().setTabCount(tabTitleIds.length);
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        builder.addPage(getOrCreateFragment(savedInstanceState, 0), getString(tabTitleIds[0]), tabTags[0]);
        builder.addPage(getOrCreateFragment(savedInstanceState, 1), getString(tabTitleIds[1]), tabTags[1]);
        builder.addPage(getOrCreateFragment(savedInstanceState, 2), getString(tabTitleIds[2]), tabTags[2]);

        getSwipeDelegate().setSwipeEnabled(true);
        // startTab picks the page shown first.
        getSwipeDelegate().setPages(builder, startTab);
    }

    private AddFollowListBaseFragment getOrCreateFragment(Bundle savedInstanceState, int index) {
        // With saved state, the fragment is looked up by its tag instead of being created again;
        // findFragmentByTag returns null when no fragment holds that tag. Only new fragments
        // receive this fragment's arguments.
        if (savedInstanceState != null) {
            tabFragments[index] = (AddFollowListBaseFragment) getChildFragmentManager().findFragmentByTag(tabTags[index]);
        } else {
            // Indexes outside 0 to 2 match no case, leave the slot null, and setArguments would
            // then fail.
            switch (index) {
                case 0:
                    tabFragments[index] = new RecommendFriendFragment();
                    break;
                case 1:
                    tabFragments[index] = new AddFollowSingerListFragment();
                    break;
                case 2:
                    tabFragments[index] = new AddFollowKgAccountListFragment();
                    break;
            }
            tabFragments[index].setArguments(getArguments());
        }
        return tabFragments[index];
    }


    private void switchTab(int tab) {
        // The range check uses tabFragments.length. A tab that is out of range or equal to
        // currentTab falls to the debug log without changing state.
        if (tab >= 0 && tab < tabFragments.length && tab != currentTab) {
            currentTab = tab;

            // One analytics event per tab index marks a real tab change.
            if (tab == 0) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.ADD_FRIEND_TAB_RECOMMEND));
            } else if (tab == 1) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.ADD_FRIEND_TAB_SINGER));
            } else if (tab == 2) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.ADD_FRIEND_TAB_KUGOU_ID));
            }

        } else {
            if (KGLog.DEBUG) {
                KGLog.d("log", "AddFriendFragment switching to a unknown tab");
            }
        }
    }


    private TextView titleText;
    private View stickyTitleView;
    private View searchBar;
    private ImageView backIcon, followQrIcon, shareQrIcon, topIcon;
    private SkinDrawableTextView skinTitleButton;

    private void initTitleBar(View view) {
        enableTitleDelegate();
        getTitleDelegate().init();
        // A custom title is used so this fragment can swap between the plain title text and the
        // sticky search bar itself.
        getTitleDelegate().setUseCustomTitle(true);

        titleText = (TextView) view.findViewById(R.id.z6);
        stickyTitleView = view.findViewById(R.id.g8c);
        searchBar = view.findViewById(R.id.g8d);
        backIcon = (ImageView) view.findViewById(R.id.g8f);
        followQrIcon = (ImageView) view.findViewById(R.id.g8g);
        shareQrIcon = (ImageView) view.findViewById(R.id.g8h);
        topIcon = (ImageView) view.findViewById(R.id.g8i);
        skinTitleButton = (SkinDrawableTextView) view.findViewById(R.id.g8e);

        stickyTitleView.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("添加好友");
        searchBar.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        followQrIcon.setOnClickListener(this);
        shareQrIcon.setOnClickListener(this);
        topIcon.setOnClickListener(this);


        // The back icon starts hidden; onViewCreated may hide it again when the config switch is
        // 0.
        backIcon.setVisibility(View.GONE);

        updateSkin();
    }

    private void updateSkin() {
        // The default skin uses a drawable resource. A custom skin instead gets a rounded
        // rectangle, 27 dp in radius, filled with the skin's BOLD_LINE colour, so the search bar
        // matches the current theme.
        if (!SkinConfig.isCustomSkin()) {
            searchBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.a03));
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));
            bg.setCornerRadius(DisplayUtils.dpToPx(27f));
            searchBar.setBackgroundDrawable(bg);
        }

        skinTitleButton.setTextColorType(SkinColorType.TITLE_PRIMARY_COLOR);
    }

    public void handleClick(View view) {
        int id = view.getId();
        // Each branch pairs a header button with its title-bar twin, so both views lead to the
        // same action.
        if (id == R.id.djy || id == R.id.g8d) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.ADD_FRIEND_SEARCH_CLICK));
            NavigationUtils.startSearchFriendFragment(this);
        } else if (id == R.id.gny) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.ADD_FRIEND_SCAN_CLICK));
            startFragment(QRCodeScanFragment.class, null, true);
        } else if (id == R.id.gnz) {
            // A QR-code page needs a logged-in user; without one the login page opens, with a
            // source label naming where it came from.
            if (!EnvironmentHelper.isLogin()) {
                NavigationUtils.startLoginFragment(this, "其他");
            } else {
                // All three QR entries log the same event with ivar1 set to "4". They differ only
                // in shareType: none here, 1 for follow-share and 3 for share.
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.USER_QR_CODE_CLICK).setIvar1(String.valueOf(4)));
                Bundle bundle = new Bundle();
                bundle.putString("fromFo", "添加好友二维码");
                startFragment(UserQRCodeFragment.class, bundle, true);
            }
        } else if (id == R.id.d55 || id == R.id.g8f) {//联系人
            NavigationUtils.startContactsFragment((AbsFrameworkFragment) this, "添加好友");
        } else if (id == R.id.go1 || id == R.id.g8g) {
            if (!EnvironmentHelper.isLogin()) {
                NavigationUtils.startLoginFragment(this, "关注");
            } else {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.USER_QR_CODE_CLICK).setIvar1(String.valueOf(4)));
                Bundle bundle = new Bundle();
                bundle.putString("fromFo", "添加好友二维码");
                bundle.putInt("shareType", 1);
                startFragment(UserQRCodeFragment.class, bundle, true);
            }
        } else if (id == R.id.go3 || id == R.id.g8h) {
            if (!EnvironmentHelper.isLogin()) {
                NavigationUtils.startLoginFragment(this, "其他");
            } else {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.USER_QR_CODE_CLICK).setIvar1(String.valueOf(4)));
                Bundle bundle = new Bundle();
                bundle.putString("fromFo", "添加好友二维码");
                bundle.putInt("shareType", 3);
                startFragment(UserQRCodeFragment.class, bundle, true);
            }
        } else if (id == R.id.g8i) {//返回顶部
            // The title-bar top icon returns both the outer layout and the current tab's list to
            // the top.
            scrollToTop();
        }
    }

    public void scrollToTop() {
        if (scrollableLayout != null) {
            // Resets the header first, then asks the current tab to scroll its own list.
            scrollableLayout.scrollTo(0,0);
        }

        if (getCurrentFragment() != null) {
            getCurrentFragment().scrollToTop();
        }
    }

    public void selectTab(int tab) {
        // changed is computed before switchTab runs, because switchTab overwrites currentTab and a
        // later comparison would always be equal.
        boolean changed = currentTab == tab ? false : true;

        switchTab(tab);
        // On a real change, the layout's scroll target moves to the new tab's list, so dragging
        // the header drives the visible list.
        if (changed && getCurrentFragment() instanceof ScrollableHelper.ScrollableContainer && scrollableLayout != null) {
            ScrollableHelper.ScrollableContainer container = (ScrollableHelper.ScrollableContainer) getCurrentFragment();
            scrollableLayout.getHelper().setCurrentScrollableContainer(container);
        }
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Called on the main thread by EventBus for each FriendTitleEvent. It is ignored once the
     * fragment is no longer alive or before statusText has been bound.
     */
    public void onEventMainThread(FriendTitleEvent event) {
        if (event != null && isAlive() && statusText != null) {
            statusText.setText(event.text);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageReleased(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        try {
            // Page collection errors are swallowed so tracking can never stop the tab switch that
            // follows.
            DataCollector.getInstance().collectPage(this);
        } catch (Throwable e) {
        }
        this.selectTab(i);
    }

    @Override
    public void onClick(View view) {
        try {
            // Click collection runs before handleClick and its errors are swallowed, so every
            // click still reaches handleClick.
            DataCollector.getInstance().collectClick(view);
        } catch (Throwable e) {
        }
        this.handleClick(view);
    }

}
