/*
 * Hosts the music-circle home screen: a swipe pager of list pages, with a collapsing header, a
 * title bar, a message badge in the menu, and a location-clearing flow for the nearby page.
 * onViewCreated builds views, then the title and swipe delegates, then the pages, then the
 * NearbyController, and finally picks the starting page. Pages report list scrolls through
 * onScroll, which moves headerView, drives headerOffsetHelper alpha and pushes the same header
 * offset to the other pages. selectedIndex and the pages array are shared by nearly every handler.
 * The EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.zaltatro.android.musiccircle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.musiccircle.MusicZoneCallbacks;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.drawable.MusicZoneBackgroundDrawable;
import com.zaltatro.android.musiccircle.event.CountEvent;
import com.zaltatro.android.musiccircle.event.MessageReadEvent;
import com.zaltatro.android.musiccircle.event.NearbyStateEvent;
import com.zaltatro.android.msgcenter.entity.MsgCommentEntity;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.musiccircle.nearby.MusicZoneBaseFragment;
import com.zaltatro.android.musiccircle.nearby.MusicZoneNearbyFragment;
import com.zaltatro.android.musiccircle.nearby.NearbyController;
import com.zaltatro.android.musiccircle.nearby.NearbyProvider;
import com.zaltatro.android.musiccircle.widget.ZoneOptionsDialog;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.setting.activity.SettingMsgFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.utils.MsgBadgeUtils;
import com.zaltatro.common.toast.ToastUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Description: 音乐圈首页
 */
@PageId(141514645)
@PageConfig(statusBarTransparent = true, titleBar = true, statusBarColor = com.zaltatro.android.child.R.color.ma, headerHeight = R.dimen.kg_music_zone_main_header)
public class MusicZoneMainFragment extends MZBaseFragment
        implements View.OnClickListener,
        ScrollDelegate.DelegateCallback,
        FragmentMenuDelegate.MenuCallback,
        MusicZoneCallbacks, MusicZoneBaseFragment.ParentCallback, NearbyProvider {

    /**
     * Indexes line up with pageTags and pageTitles, so slot i of all three arrays describes the
     * same page; the third entry is only built when nearbyEnabled is true.
     */
    private Class[] pageClasses = {MusicZoneRecommendFragment.class,
            MusicZoneFollowFragment.class, MusicZoneNearbyFragment.class};

    /**
     * Always three slots, but a slot stays null when its page is not built or cannot be found by
     * tag on restore; loops below skip null entries.
     */
    private MusicZoneBaseFragment[] pages = new MusicZoneBaseFragment[3];
    private View headerView;
    private View publishButton, clearButton;
    /**
     * 悬停在头部的标题 看的时候对应着上面的标题
     */
    private TextView tabTitleView;
    /**
     * 表头滚动的范围 = 表头的高度 - 状态栏高度 - 标题栏高度
     */
    private int headerScrollRange, headerHeight;
    /**
     * Created in onViewCreated after the pages exist and stopped in onDestroyView; clearRemote
     * results come back through onClearResult.
     */
    protected NearbyController nearbyController;
    private MusicZoneBackgroundDrawable backgroundDrawable;
    private boolean scrolledPastTop;//标记是否已滚动超过100
    /**
     * Set to the 30dp tab height in updateHeaderLayout; scroll offsets up to this value keep the
     * title and background alpha at zero.
     */
    private int titleOffset;
    /**
     * Used both to register pages with the swipe builder and to find the same fragments again in
     * the child fragment manager after a restore.
     */
    private String[] pageTags = new String[]{"music_zone_recommend_fragment", "music_zone_follow_fragment", "music_zone_nearby_fragment"};
    private String[] pageTitles = new String[]{"推荐", "关注", "附近的人"};
    private int pageSwitchPosition = 0;
    /**
     * Decides whether the message-list menu item carries the badge image; zeroed when the list is
     * opened.
     */
    private int msgCount;
    private ImageView msgIconView;
    private TextView msgCountView;
    /**
     * Inflated with no parent and never attached here; it is only rendered into a drawable for the
     * menu item's ImageSpan.
     */
    private View msgBadgeView;

    //当前选中的页面
    private int selectedIndex = 0;
    /**
     * Read once per view creation; it sets the page count for initPages and the loop bound in
     * onScroll (3 pages when true, 2 when false).
     */
    private boolean nearbyEnabled = false;

    private View settingsButton = null;

    /**
     * Maps list scroll offsets to title and background alpha; its ranges are configured in
     * updateHeaderLayout.
     */
    private HeaderOffsetHelper headerOffsetHelper = new HeaderOffsetHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.zaltatro.android.child.R.layout.akq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a config value of exactly 1 enables the nearby page; any other value, including a
        // missing key, disables it.
        nearbyEnabled = ConfigManager.getInstance().getInt(AppConfigKeys.MUSIC_ZONE_NEARBY_SWITCH) == 1;
        initViews();
        initTitleBar();
        initPages(savedInstanceState);
        nearbyController = new NearbyController(this);
        if (nearbyEnabled) {
            nearbyController.start();
            // Location is requested only when permission is not already granted and the controller
            // reports that a request is currently allowed.
            if (!MusicZoneUtils.checkNearbyPermission(false, getContext())) {
                if (nearbyController.canRequestLocation()) {
                    nearbyController.requestLocation();
                }
            }
        }
        // Runs after initTitleBar because it reads the title delegate's title offsets.
        updateHeaderLayout();
        // Enables the onEventMainThread handlers below; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Applies the stored unread count to tab visibility before any CountEvent arrives.
        updateNearbyTabVisible(AppSettings.getInstance().getMusicZoneUnreadCount());

        if (MusicZoneHashUtils.isInZoneMode()) {
            setSwipePage(1);
        } else {
            // When offline, no page is set here and the swipe delegate keeps its default page.
            if (EnvironmentHelper.isNetworkConnected()) {
                //附近的tab没打开且未读数为0时，显示上次的tab，否则切到第1页
                if (!NearbyStateEvent.isNearbyOpened() && AppSettings.getInstance().getMusicZoneUnreadCount() <= 0) {
                    setSwipePage(AppSettings.getInstance().getMusicZoneLastTabIndex());
                } else {
                    setSwipePage(1);
                }
            }
        }
        // Refreshes the title when the stored last tab is 0, which also covers the offline case
        // where no page was set above.
        if (!MusicZoneHashUtils.isInZoneMode() && AppSettings.getInstance().getMusicZoneLastTabIndex() == 0) {
            updateTitle();
        }

    }

    /**
     * Only page 0 is forwarded the resume. With a view, it is posted 10 ms later so it runs after
     * the current message; without one, it runs at once.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        View delayView = getView();
        if (delayView != null) {
            delayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pages != null) {
                        if (selectedIndex == 0) {
                            pages[selectedIndex].onFragmentResume();
                        }
                    }
                }
            }, 10);
        } else {
            if (pages != null) {
                if (selectedIndex == 0) {
                    pages[selectedIndex].onFragmentResume();
                }
            }
        }

    }

    /**
     * Configures headerOffsetHelper. The local headerHeight shadows the field and subtracts the
     * status bar in zone mode. Example: a 600px header dimension at density 3 gives a 90px tab
     * height; with both status-bar sources returning 75, the max offset is 600-90-75=435, or
     * 600-75-90-75=360 in zone mode.
     */
    private void updateHeaderLayout() {
        FragmentMenuDelegate fragmentMenuDelegate = getTitleDelegate();
        fragmentMenuDelegate.refresh();
        int statusBarHeight = HeaderOffsetHelper.getStatusBarHeight();
        int tabHeight = DisplayUtils.dip2px(getContext(), 30.0F);
        int headerHeight = MusicZoneHashUtils.isInZoneMode() ? getResources().getDimensionPixelSize(R.dimen.kg_music_zone_main_header) - DisplayUtils.getStatusBarHeight() : getResources().getDimensionPixelSize(R.dimen.kg_music_zone_main_header);
        this.titleOffset = tabHeight;
        headerOffsetHelper.setMaxOffset(headerHeight - tabHeight - statusBarHeight);
        headerOffsetHelper.setTitleStart(fragmentMenuDelegate.getTitleOffsetStart());
        headerOffsetHelper.setTitleEnd(fragmentMenuDelegate.getTitleOffsetEnd());
    }

    /**
     * Passing this to enableSwipeDelegate makes this fragment the DelegateCallback, so onScroll,
     * onPageSelected and onTabRecycled are delivered here. initDelegates must follow the enable
     * calls.
     */
    private void initTitleBar() {
        enableTitleDelegate();

        enableSwipeDelegate(this);
        initDelegates();
        getTitleDelegate().setTitle("音乐圈");
        getTitleDelegate().setLeftVisible(false);
        getTitleDelegate().setMenuVisible(true);

        getTitleDelegate().setMenuCallback(this);
        // Tapping the title jumps the current page's list to the top; the null checks cover a page
        // that was not built or has no list yet.
        getTitleDelegate().setTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                if (pages[selectedIndex] != null) {
                    if (pages[selectedIndex].getListView() != null) {
                        pages[selectedIndex].getListView().setSelection(0);
                    }
                }
            }
        });

    }

    private void initViews() {
        headerView = $(R.id.main_header);
        initMsgBadge();

        tabTitleView = (TextView) $(com.zaltatro.android.child.R.id.hkn);
        backgroundDrawable = new MusicZoneBackgroundDrawable();
        // The same drawable is handed to pages through getBackgroundDrawable and reset in
        // onTabRecycled.
        $(com.zaltatro.android.child.R.id.au9).setBackgroundDrawable(backgroundDrawable);
        publishButton = $(com.zaltatro.android.child.R.id.au_);
        clearButton = $(com.zaltatro.android.child.R.id.hkp);
        publishButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // The inverse of updateHeaderLayout: the status bar is added outside zone mode. Example:
        // 600px dimension, 75px status bar, 144px title bar gives headerHeight 675 and
        // headerScrollRange 675-75-144=456; in zone mode, 600-75-144=381.
        headerHeight = MusicZoneHashUtils.isInZoneMode() ? getResources().getDimensionPixelSize(R.dimen.kg_music_zone_main_header) : getResources().getDimensionPixelSize(R.dimen.kg_music_zone_main_header) + DisplayUtils.getStatusBarHeight();
        headerScrollRange = headerHeight - DisplayUtils.getStatusBarHeight() - DisplayUtils.getTitleBarHeight();

        settingsButton = $(com.zaltatro.android.child.R.id.hko);
        settingsButton.setOnClickListener(this);
        // Must run after settingsButton is assigned, otherwise updateClearButton returns early at
        // its null check.
        updateClearButton();
    }

    private void initMsgBadge() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        msgBadgeView = layoutInflater.inflate(com.zaltatro.android.child.R.layout.bi9, null);
        // The reference moves from the inflated root to its inner jqg view, which is what gets
        // rendered for the menu span.
        msgBadgeView = msgBadgeView.findViewById(com.zaltatro.android.child.R.id.jqg);
        msgIconView = (ImageView) msgBadgeView.findViewById(com.zaltatro.android.child.R.id.jqh);
        msgCountView = (TextView) msgBadgeView.findViewById(com.zaltatro.android.child.R.id.jqi);
    }

    /**
     * Builds 3 pages, or 2 without nearby. On restore, the child fragment manager has already
     * recreated the fragments, so they are looked up by tag instead of being instantiated again.
     */
    private void initPages(Bundle savedInstanceState) {
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        for (int i = 0; i < (nearbyEnabled ? pageTitles.length : pageTitles.length - 1); i++) {
            try {
                if (savedInstanceState != null) {
                    pages[i] = (MusicZoneBaseFragment) getChildFragmentManager().findFragmentByTag(pageTags[i]);
                } else {
                    // Reflection creates the page, and each new page receives the parent's
                    // arguments bundle.
                    pages[i] = (MusicZoneBaseFragment) pageClasses[i].newInstance();
                    pages[i].setArguments(getArguments());
                }
                // A page missing after restore is skipped rather than added as null to the
                // builder.
                if (pages[i] != null) {
                    pages[i].setParentCallback(this);
                    builder.add(pages[i], pageTitles[i], pageTags[i]);
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        // Set only after the loop, so the builder holds every page that could be built.
        getSwipeDelegate().setPageBuilder(builder);
        getSwipeDelegate().getTabBar().setVisibility(View.VISIBLE);

        // Zone mode keeps the pages but hides the tab bar after refreshing the adapter.
        if (MusicZoneHashUtils.isInZoneMode()) {
            getSwipeDelegate().getPageAdapter().notifyDataSetChanged();
            getSwipeDelegate().getTabBar().setVisibility(View.GONE);
        }
    }

    /**
     * 打开或者关闭配置了附近的tab
     */
    public void onEventMainThread(NearbyStateEvent nearbyStateEvent) {
        // EventBus calls onEventMainThread methods on the main thread, so the tab bar can be
        // changed directly.
        setTabVisible(NearbyStateEvent.isNearbyOpened(), AppSettings.getInstance().getMusicZoneUnreadCount());
    }

    /**
     * 关于音乐圈未读数刷新 附近tab的显示与隐藏
     */
    public void onEventMainThread(CountEvent countEvent) {
        updateNearbyTabVisible(countEvent.count);
    }

    /**
     * 设置序号为1的tab的显隐
     *
     * @param stateOpen 配置表的状态
     * @param count     未读红点数
     */
    private void setTabVisible(boolean stateOpen, int count) {
        // Visible if either condition holds. For example, closed with 3 unread stays visible, and
        // closed with 0 unread is hidden.
        if (stateOpen || count > 0) {
            getSwipeDelegate().getTabBar().setTabVisibility(1, true);
        } else {
            getSwipeDelegate().getTabBar().setTabVisibility(1, false);
        }
    }

    /**
     * 更新附近Tab
     */
    private void updateNearbyTabVisible(int count) {
        setTabVisible(NearbyStateEvent.isNearbyOpened(), count);
    }

    /**
     * onTabRecycled runs while selectedIndex still holds the old page, so its index matches and
     * the background drawable is reset. The new page then gets the current header offset. For
     * example, translationY -200 passes 200 with headerScrollRange.
     */
    public void selectPage(int newIndex) {
        beforeTabSwitch();
        onTabRecycled(selectedIndex);
        selectedIndex = newIndex;
        pages[selectedIndex].onHeaderOffset(-(int) headerView.getTranslationY(), headerScrollRange);

        // Index 2 swaps the publish button for the clear button and uses a fixed title; every
        // other index refreshes the title through updateTitle.
        if (newIndex == 2) {
            clearButton.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.GONE);
            tabTitleView.setText("附近的人");
        } else {
            clearButton.setVisibility(View.GONE);
            publishButton.setVisibility(View.VISIBLE);
            updateTitle();

        }
        if (pages != null) {
            if (selectedIndex == 0) {
                pages[selectedIndex].onFragmentResume();
            }
        }
    }

    /**
     * 获取滚动的位置
     */
    private int computeScrollOffset(AbsListView view, int firstVisibleItem) {
        View firstView = view.getChildAt(0);
        if (firstView == null) {
            return 0;
        }
        int top = firstView.getTop();
        return -top + firstVisibleItem * firstView.getHeight() + (firstVisibleItem > 0 ? headerHeight : 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex) {
        //防滚动错位
        if (selectedIndex != pageIndex) {
            // Scroll callbacks from pages that are not selected would otherwise move the shared
            // header.
            return;
        }
        int offset = computeScrollOffset(view, firstVisibleItem);

        // Alpha animation starts only past titleOffset, and the helper receives the distance
        // beyond it.
        if (offset > titleOffset) {
            headerOffsetHelper.onScrollOffset(offset - titleOffset);
        } else {
            headerOffsetHelper.setTitleAlpha(0f);
            headerOffsetHelper.setBackgroundAlpha(0f);
        }
        if (offset > 100) {
            scrolledPastTop = true;
        } else {
            scrolledPastTop = false;
        }
        // The flag tells the tab bar whether the header has reached its fully collapsed range.
        if (offset >= headerScrollRange) {
            if (getSwipeDelegate() != null && getSwipeDelegate().getTabBar() != null) {
                getSwipeDelegate().getTabBar().setScrollProgress(offset, headerScrollRange, true);
            }
        } else {
            if (getSwipeDelegate() != null && getSwipeDelegate().getTabBar() != null) {
                getSwipeDelegate().getTabBar().setScrollProgress(offset, headerScrollRange, false);
            }
        }
        // Clamped so the header stops at its range. For example, offset 500 with range 456 gives
        // -456.
        headerView.setTranslationY(Math.max(-offset, -headerScrollRange));
        // Other built pages are kept in step with the header so they line up when switched to; a
        // zero offset is not propagated.
        for (int i = 0; i < (nearbyEnabled ? pageTitles.length : pageTitles.length - 1); i++) {
            if (offset != 0 && i != pageIndex) {
                if (pages[i] != null) {
                    pages[i].onHeaderOffset(-(int) headerView.getTranslationY(), headerScrollRange);
                }
            }
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        // The helper's alpha is scaled by 255 to the int alpha the title delegate takes.
        getTitleDelegate().setAlpha((int) (headerOffsetHelper.getAlpha() * 255));
        boolean isTop = scrolledPastTop;
        for (MusicZoneBaseFragment fragment : pages) {
            if (fragment != null) {
                fragment.onSkinAllChanged();
            }
        }
    }

    /**
     * Lets the child pages reach the shared background drawable.
     */
    @Override
    public MusicZoneBackgroundDrawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * Records the position, but the title is still chosen from selectedIndex.
     */
    @Override
    public void onPageSwitch(int position) {
        pageSwitchPosition = position;
        updateTitle();
    }

    private void updateTitle() {
        // String awv is used only on page 0 outside zone mode; all other cases use aws.
        String title = getString(selectedIndex == 0 && !MusicZoneHashUtils.isInZoneMode() ? com.zaltatro.android.child.R.string.awv : com.zaltatro.android.child.R.string.aws);
        tabTitleView.setText(title);
        updateClearButton();
    }

    /**
     * The settings button shows only on page 0 outside zone mode. The title text is clickable only
     * while the button is visible, and both lead to showSettingsDialog through onViewClick.
     */
    private void updateClearButton() {
        if (settingsButton == null) {
            return;
        }
        if (MusicZoneHashUtils.isInZoneMode()) {
            settingsButton.setVisibility(View.GONE);
            return;
        }
        settingsButton.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.GONE);
        if (tabTitleView != null) {
            if (settingsButton.getVisibility() == View.VISIBLE) {
                tabTitleView.setOnClickListener(this);
            } else {
                tabTitleView.setOnClickListener(null);
            }
        }

    }

    /**
     * Used for the initial page in onViewCreated and after the clear-success dialog.
     */
    public void setSwipePage(int page) {
        getSwipeDelegate().setCurrentPage(page, false);
    }

    /**
     * Resets the background only when the recycled position is the current page.
     */
    @Override
    public void onTabRecycled(int position) {
        if (selectedIndex == position) {
            backgroundDrawable.reset();
        }
    }

    @Override
    public NearbyController getNearbyController() {
        return nearbyController;
    }

    /**
     * Zeroes the badge locally and posts CountEvent(0), which this fragment also receives, so the
     * tab visibility is recomputed with zero unread before the message screen opens.
     */
    @Override
    public void openMessageList() {
        EventBus.getDefault().post(new MessageReadEvent());
        FragmentMenuDelegate delegate = getTitleDelegate();
        View message = delegate.getMsgBadgeView();
        message.setVisibility(View.GONE);
        msgCount = 0;
        EventBus.getDefault().post(new CountEvent(0));
        startFragment(MZMessageFragment.class, null);
    }


    /**
     * The count is stored for onCreateMenu, and the badge is shown only for a positive count.
     */
    @Override
    public void onMsgCountChanged(boolean login, ArrayList<MsgCommentEntity> data, int msgCount) {
        this.msgCount = msgCount;
        if (this.msgCount > 0) {
            MsgBadgeUtils.setBadge(msgIconView, msgCountView, msgCount);
            getTitleDelegate().getMsgBadgeView().setVisibility(View.VISIBLE);
        } else {
            getTitleDelegate().getMsgBadgeView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateMenu(Menu menu) {
        if (msgCount > 0) {
            // The span covers characters 5 to 6; for a four-character label, that is the appended
            // question mark, which is replaced by the rendered badge image.
            SpannableString title = new SpannableString(getResources().getString(R.string.kg_msg_music_zone_list) + " ?");
            ImageSpan span = new ImageSpan(getContext(), MusicZoneHashUtils.getIconDrawable(msgBadgeView), ImageSpan.ALIGN_BOTTOM);
            title.setSpan(span, 5, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            menu.add(0, com.zaltatro.android.child.R.id.bcz, 0, title);
        } else {
            menu.add(0, com.zaltatro.android.child.R.id.bcz, 0, R.string.kg_msg_music_zone_list);
        }
        menu.add(0, com.zaltatro.android.child.R.id.cxq, 0, R.string.kg_msg_music_zone_msg_setting);
    }

    /**
     * bcz traces the click and opens the message list; cxq starts SettingMsgFragment with the
     * extra from=1.
     */
    @Override
    public void onMenuItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == com.zaltatro.android.child.R.id.bcz) {
            BackgroundServiceUtil.trace(EasyTraceIds.MSG_LIST_CLICK);
            // The message-list item opens the message list.
            openMessageList();
        } else if (id == com.zaltatro.android.child.R.id.cxq) {
            Intent intent = new Intent(getContext(), SettingMsgFragment.class);
            intent.putExtra("from", 1);
            startActivity(intent);
        }

    }

    /**
     * Routes clicks by view id. Publish is delegated to the current page, hh3 traces and opens
     * messages, the title and settings button open the options dialog, and hkp asks before
     * clearing location.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.au_:
                pages[selectedIndex].onPublishClick(view);
                break;
            case com.zaltatro.android.child.R.id.hh3:
                BackgroundServiceUtil.trace(EasyTraceIds.PUBLISH_CLICK);
                openMessageList();
                break;
            case com.zaltatro.android.child.R.id.hkn:
            case com.zaltatro.android.child.R.id.hko:
                showSettingsDialog();
                break;
            case com.zaltatro.android.child.R.id.hkp:
                showClearConfirmDialog();
                break;
        }
    }

    @Override
    public void onInitSoftInputMode() {
        // The keyboard starts hidden and the window resizes when it appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Stops event delivery and the controller before saving the last tab. Index 2 or above is
     * stored as 0, so a stored value is always 0 or 1.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        nearbyController.stop();
        AppSettings settings = AppSettings.getInstance();
        /*
         * 序号2及以上的页面不作为上次的tab记录，回退为第0页
         */
        settings.setMusicZoneLastTabIndex(selectedIndex >= 2 ? 0 : selectedIndex);
    }

    /**
     * Loading is dismissed on both paths. Code 1 clears local nearby state and the page-2 list and
     * then confirms; any other code shows a failure toast.
     */
    @Override
    public void onClearResult(int errorCode) {
        if (errorCode == 1) {
            dismissLoading();
            nearbyController.clearLocalState();
            pages[2].clearList();
            showClearSuccessDialog();
        } else {
            dismissLoading();
            ToastUtils.makeText(getContext(), com.zaltatro.android.child.R.drawable.d6y, "清除失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirming the success message moves the pager to page 1.
     */
    private void showClearSuccessDialog() {

        final PopDialog popDialog = new PopDialog(getContext());
        popDialog.setTitleVisible(false);
        popDialog.setMessage("已经清除完毕");
        popDialog.setButtonMode(1);
        popDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                setSwipePage(1);
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {

            }
        });
        popDialog.show();
    }

    /**
     * Positive confirmation requires a login, otherwise nothing happens. Loading is shown before
     * clearRemote so that onClearResult's dismissLoading closes it.
     */
    private void showClearConfirmDialog() {
        BackgroundServiceUtil.trace(EasyTraceIds.CLEAR_CLICK);
        PopDialog pop = new PopDialog.PopDialogBuilder(getContext())
                .setTitle("确定清除位置并退出吗？")
                .setMessage("（清除位置信息后，别人将不能查看到你）")
                .setNegativeButton("取消")
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        if (!LoginChecker.check(getContext())) {
                            return;
                        }
                        BackgroundServiceUtil.trace(EasyTraceIds.CLEAR_CONFIRM);
                        showLoading(false, "正在清除中...");
                        nearbyController.clearRemote();
                    }


                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onOptionClick(DialogOption dialogOption) {

                    }
                }).build();
        pop.setPositiveHint("确定");
        pop.show();
    }

    /**
     * Swipe callbacks this screen does not use are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageViewCreated(View view) {
    }

    @Override
    public void onSwipeStateChanged(int state) {
    }

    @Override
    public void onSwipeStopped(int position) {
    }

    public boolean isFirstPage() {
        return selectedIndex == 0;
    }

    /**
     * 显示音乐圈选项弹窗
     */
    public void showSettingsDialog() {
        ZoneOptionsDialog dialog = new ZoneOptionsDialog(getContext(), false);
        dialog.show();
    }

    @Override
    public void onPageSelected(int position) {
        // Tracking failures of any kind are swallowed so page selection always proceeds.
        try {
            DataCollector.getInstance().trackPageSelect((Object) this);
        } catch (Throwable ignored) {
        }
        selectPage(position);
    }

    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed so the click is always dispatched.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable ignored) {
        }
        onViewClick(v);
    }
}
