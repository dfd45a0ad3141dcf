/*
 * A base Fragment for feed tab pages. It swaps a content container between a skeleton with a
 * loading spinner, an error view, an empty view, and the data view a subclass returns from
 * getContentView. It tracks whether the page counts as visible, using onResume/onPause,
 * fragment-level resume/pause and sub-tab switches, and it starts exposure statistics only once
 * the page is both visible and loaded. Stay time is measured from recordStayStart to sendStayTime.
 * A parent fragment that implements CommentController receives refresh-mode and refresh-complete
 * notices, and subclasses fill in hooks such as onRetry, getLayoutId and getTabName.
 */
package com.zaltatro.android.app.tabting.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.card.TabListener;
import com.zaltatro.android.app.tabting.card.XTabEventListener;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.XCommonLoadingLayout;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

/**
 * Tab 页面的基类
 *
 */
public abstract class BaseTabFrament extends DelegateFragment implements KtvCallback, ScrollableHelper.ScrollableContainer, TabPage {
    /**
     * Log tag for the visibility and data-load messages.
     */
    private final String tagName = "BaseTabFrament";

    /**
     * Log tag for the stay-time debug prints; this class never assigns it.
     */
    protected String tag;
    public TabListener tabListener;
    /**
     * This page's own sub-tab position; it is compared with currentTab to decide whether this page
     * is the selected one.
     */
    protected int tabIndex;
    /**
     * Last sub-tab index passed to onSubTabChange; both indices start at 0, so a page at index 0
     * counts as selected before any change.
     */
    protected int currentTab;
    /**
     * Flipped only by checkBecomeVisible and checkBecomeHidden; it gates exposure in onDataLoaded
     * and sendExposeIfVisible.
     */
    public boolean visible;
    /**
     * Prefix used by getSourcePath when the arguments carry no custom path.
     */
    public final String defaultSourcePath = "首页/发现/推荐/瀑布流/";
    /**
     * 用于判断当前页面（Fragment）是否属于fragment的resume类型
     */
    private boolean fragmentResumed;
    /**
     * A stayBeginTime of 0 means no measurement is running; stayTimeSent stops one measurement
     * from being reported twice.
     */
    protected boolean stayTimeSent;
    protected long stayBeginTime;
    protected static final int CONTENT = 0;
    /**
     * Only CONTENT is defined and this class never changes it, so the CONTENT checks in the
     * visibility and stay-time logic pass unless a subclass sets another state.
     */
    protected int pageState = CONTENT;
    /**
     * Holds the skeleton, loading, error or empty view; it is hidden and cleared once data shows.
     */
    protected ViewGroup contentContainer;

    /**
     * Ids for the stay-time event built in sendStayTime.
     */
    protected EasyTraceIds easyTraceIds;

    protected Context context;
    /**
     * Created with the fragment and cancelled in onDestroyView, so pending requests end with the
     * view.
     */
    protected com.zaltatro.android.common.subscription.MvRequestQueue requestQueue;
    /**
     * Last mode passed to the parent through setRefreshMode.
     */
    protected PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.BOTH;
    /**
     * A mutated copy, so recoloring it on a skin change does not alter other users of the same
     * drawable resource.
     */
    private GradientDrawable buttonBackground;
    /**
     * Set in onDataLoaded and never reset here; onPageShown starts exposure only when it is true.
     */
    private boolean dataLoaded;
    /**
     * Cached skeleton, reused until onDestroyView clears it.
     */
    LinearLayout skeletonLayout;

    /**
     * Feeds getSourcePath, the exposure trace ids and sendExposeIfVisible.
     */
    protected String getPageName() {
        return getTabName();
    }

    /** The tab's name, for its page name in the statistics. */
    protected String getTabName() {
        return "";
    }


    public BaseTabFrament() {
        requestQueue = com.zaltatro.android.common.subscription.MvRequestQueue.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the network checks and their toast or dialog.
        context = activity;
    }

    protected ViewGroup getContentContainer() {
        return contentContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to have arguments; the computed source path is stored under this
        // key for later readers.
        getArguments().putString("key_custom_identifier", getSourcePath());

        buttonBackground = (GradientDrawable)getResources().getDrawable(R.drawable.kg_x_rec_refresh_btn_bg).mutate();
        buttonBackground.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        contentContainer = (ViewGroup) view.findViewById(com.zaltatro.android.child.R.id.he9);
        // Registers an exposure delegate; notifyExposeStart and notifyExposeStop drive it later.
        EasyTraceIds exposeTraceIds = new EasyTraceIds(15126, getPageName(), "曝光", "标签页面曝光");
        enableExposeFragmentDelegate(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(exposeTraceIds));
    }

    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (buttonBackground != null) {
            buttonBackground.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        }

        if (contentContainer != null) {
            TextView tvRefresh = (TextView) contentContainer.findViewById(com.zaltatro.android.child.R.id.d4o);
            if (tvRefresh != null) {
                tvRefresh.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }
            View vRefresh = contentContainer.findViewById(com.zaltatro.android.child.R.id.m9);

            if (vRefresh != null) {
                vRefresh.setBackgroundDrawable(buttonBackground);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so none deliver results into a destroyed view.
        requestQueue.cancelAll();
        // Drops the skeleton so the next view builds a fresh one with its own context.
        skeletonLayout = null;
    }

    /**
     * Runs only while the fragment is alive. On the UI thread it clears the container and any
     * click listener left by the error or empty views, then stacks the skeleton and a spinner, and
     * hides the data view.
     */
    protected void showLoading() {
        if (isAlive()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getContentContainer() != null) {
                        getContentContainer().removeAllViews();
                        getContentContainer().setOnClickListener(null);
                        // Returns the cached skeleton if one exists; removeAllViews just above has
                        // detached it, so it can be added again.
                        getContentContainer().addView(createSkeletonView(getContext(), true));
                        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.x_loading_layout, null, false);
                        XCommonLoadingLayout xLoadingView = (XCommonLoadingLayout) loadingView.findViewById(com.zaltatro.android.child.R.id.fc4);
                        if (xLoadingView != null) {
                            xLoadingView.setViewType(3);
                            xLoadingView.startLoading();
                        }
                        getContentContainer().addView(loadingView);

                        getContentContainer().setVisibility(View.VISIBLE);
                    }
                    if (getDataView() != null) {
                        getDataView().setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * On the UI thread, replaces the container's content with the error layout; both the whole
     * layout and its button reload. By default onRetryDelayed calls onRetry, so one retry also
     * starts 250 ms later without a tap, unless a subclass overrides onRetryDelayed.
     */
    protected void showRefreshError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = inflateContent(R.layout.refresh_layout);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        reload();
                    }
                });

                // Uses the shared mutable background, so a later skin change recolors this button
                // too.
                findViewById(com.zaltatro.android.child.R.id.m9).setBackgroundDrawable(buttonBackground);
                findViewById(com.zaltatro.android.child.R.id.m9).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        reload();
                    }
                });

                // A null or empty text from getErrorText keeps the layout's own text; an icon of 0
                // keeps its own icon.
                if (!TextUtils.isEmpty(getErrorText())) {
                    ((TextView) view.findViewById(com.zaltatro.android.child.R.id.d4o)).setText(getErrorText());
                }

                if (getErrorIconRes() != 0) {
                    ((ImageView) view.findViewById(com.zaltatro.android.child.R.id.d4n)).setImageResource(getErrorIconRes());
                }
                getDataView().setVisibility(View.GONE);
                // 延迟250毫秒后回调
                getDataView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRetryDelayed();
                    }
                }, 250);
            }
        });
    }

    /**
     * Not posted to the UI thread like the other states, so callers must already be on it.
     */
    protected void showEmpty() {
        View view = inflateContent(R.layout.common_empty_main);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                reload();
            }
        };
        view.setOnClickListener(onClickListener);
        getDataView().setVisibility(View.GONE);
    }

    /**
     * 添加中间内容布局
     *
     * @return 填充后的布局
     */
    private View inflateContent(int id) {
        // Stops any running spinner before its view is removed.
        hideLoading();
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.removeAllViews();
        View innerContainer =
                LayoutInflater.from(getContext()).inflate(id, contentContainer, true);
        innerContainer.setVisibility(View.VISIBLE);
        return innerContainer;
    }

    /**
     * Marks the page loaded, stops the spinner, hides and empties the container and shows the data
     * view; getDataView must not be null here. Exposure starts now if the page is already visible,
     * otherwise onPageShown starts it later.
     */
    protected void onDataLoaded() {
        dataLoaded = true;
        hideLoading();
        contentContainer.setVisibility(View.GONE);
        contentContainer.removeAllViews();
        getDataView().setVisibility(View.VISIBLE);
        KGLog.d(tagName, "数据加载完毕：" + this.getClass().getName() + " ** 是否可见：" + visible);
        if (visible) {
            notifyExposeStart();
        }
        // The listener receives this page's tab position and true.
        if (listener != null) {
            listener.onLoadStateChanged(getTabPosition(), true);
        }
    }


    /**
     * Only stops the spinner's animation; removing the views is left to the caller.
     */
    protected void hideLoading() {
        if (contentContainer == null) {
            return;
        }
        XCommonLoadingLayout refreshHeaderView = (XCommonLoadingLayout) contentContainer.findViewById(com.zaltatro.android.child.R.id.fc4);
        if (refreshHeaderView != null) {
            refreshHeaderView.stopLoading();
        }
    }

    /**
     * Every retry path (error tap, empty tap, delayed retry, external refresh) ends in onRetry.
     */
    public void reload() {
        onRetry();
    }

    /** Loads the page again (after an error, or when its tab asks). */
    protected void onRetry() {
    }

    /**
     * 开关关闭时，位置不小于3的tab需要-1
     *
     * @return 调整后的tab位置
     */
    private int getAdjustedTabIndex() {
        int tabIndex = getTabPosition();
        if (!RecommendTabController.liveTabEnabled && tabIndex >= 3) {
            return tabIndex - 1;
        } else {
            return tabIndex;
        }
    }

    /**
     * Passes the adjusted index to a CommentController parent; with any other parent the stored
     * mode stays unchanged.
     */
    protected void setRefreshMode(PullToRefreshBase.Mode refreshMode) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CommentController) {
            CommentController controller = (CommentController) parentFragment;
            controller.setRefreshMode(getAdjustedTabIndex(), refreshMode);
            this.refreshMode = refreshMode;
        }
    }


    private PageStateListener listener;


    /**
     * Forwards the refresh result only when the parent is a CommentController.
     */
    protected void notifyParent(boolean hasData, long songTimeout) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CommentController) {
            ((CommentController) parentFragment).onRefreshComplete(hasData, songTimeout);
        }
    }

    public boolean checkNetworkWithToast() {
        return checkNetwork(true);
    }

    /**
     * Checks connectivity first (toast), then the online mode (offline dialog); either failure
     * returns false whether or not UI is shown.
     */
    public boolean checkNetwork(boolean showToast) {
        if (!DisplayUtils.isNetworkAvailable(context)) {
            if (showToast) {
                ToastUtils.show(context, com.zaltatro.android.child.R.string.bx5);
            }
            return false;
        }

        if (!EnvManager.isOnline()) {
            if (showToast) {
                DisplayUtils.showOfflineModeDialog(context);
            }
            return false;
        }
        return true;
    }

    /**
     * An empty list counts as at top; otherwise the first item must be the first child and its top
     * must not sit above the top padding.
     */
    public static boolean isAtTop(ListView listview) {
        View childView = listview.getChildAt(0);
        if (childView != null) {
            return listview.getFirstVisiblePosition() == 0 && childView.getTop() >= listview.getPaddingTop();
        } else {
            return true;
        }
    }

    public static boolean isAtBottom(ListView listview) {
        // The child index is last minus first visible position; for example, with positions 5 to
        // 12 visible it looks at child 7.
        View itemView = listview.getChildAt(listview.getLastVisiblePosition()
                - listview.getFirstVisiblePosition());
        // A missing child, as in an empty list, counts as at bottom; otherwise the last item must
        // be the final one and fully above the bottom padding.
        return itemView == null || (listview.getLastVisiblePosition() == listview.getCount() - 1
                && itemView.getBottom() <= listview.getHeight() - listview.getPaddingBottom());
    }

    protected boolean isStateEnabled(int state, boolean enabled) {
        // Returns false for states 4 and 2 whatever enabled is, and otherwise returns enabled.
        return state != 4 && state != 2 && enabled;
    }

    @Override
    public View getSkeletonView(Context mContext) {
        // Builds a skeleton with unbound items, unless one is already cached.
        return getSkeletonCloneView(mContext, false);
    }

    @Override
    public void onParentRefreshFinish() {
    }

    @Override
    public void onParentRefresh() {
    }

    public View createSkeletonView(Context mContext, boolean isNeedAddView) {
        return getSkeletonCloneView(mContext, isNeedAddView);
    }

    /**
     * Returns null without a context. The first call builds and caches the skeleton, so its
     * isNeedAddView decides whether onSkeletonItemBound runs; later calls return the same view
     * whatever they pass.
     */
    public View getSkeletonCloneView(Context mContext, boolean isNeedAddView) {
        if (mContext == null) {
            if (KGLog.DEBUG) {
                KGLog.print("NewSongTabFragment", "getSkeletonCloneView: mContext = null");
            }
            return null;
        }
        if (skeletonLayout != null) {
            return skeletonLayout;
        }
        skeletonLayout = new LinearLayout(mContext);
        FrameLayout.LayoutParams params =
                new
                        FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        skeletonLayout.setLayoutParams(params);
        skeletonLayout.setOrientation(LinearLayout.VERTICAL);
        // getSkeletonLayoutRes must name a real layout by the time a skeleton is built; the
        // default count is 10 rows.
        for (int i = 0; i < getSkeletonCount(); i++) {
            View item =
                    LayoutInflater.from(mContext).inflate(getSkeletonLayoutRes(), skeletonLayout,
                            false);

            if (isNeedAddView) {
                onSkeletonItemBound(item);
            }
            skeletonLayout.addView(item);
        }
        if (KGLog.DEBUG) {
            KGLog.print("", "getSkeletonView: skeleton: " + (skeletonLayout != null ? (Object) skeletonLayout.hashCode() : "null"));
        }
        return skeletonLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks visibility first; recordStayStart still needs fragmentResumed, which only
        // onFragmentResume or onSubTabChange sets.
        checkBecomeVisible();
        if (pageState == CONTENT) {
            recordStayStart();
        }
    }

    /**
     * Fires onPageShown only on a hidden-to-visible change, so repeated resumes do not restart
     * exposure.
     */
    private void checkBecomeVisible() {
        if (!visible && canBecomeVisible()) {
            visible = true;
            onPageShown();
        }
    }

    private void hideOnPause() {
        checkBecomeHidden(true);
    }

    /**
     * From onPause the page must still be the selected tab and the current fragment must be a
     * MainFragmentContainer to be hidden; from onFragmentPause only the state and tab checks
     * apply.
     */
    private void checkBecomeHidden(boolean onPause) {
        if (visible && isVisibleCandidate(onPause)) {
            visible = false;
            onPageHidden();
        }
    }

    @Override
    public String getSourcePath() {
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("custom_source_path_string"))) {
            return defaultSourcePath + getPageName();
        } else {
            return getArguments().getString("custom_source_path_string") + getPageName();
        }
    }

    protected void onPageShown() {
        KGLog.d(tagName, "页面显示：" + this.getClass().getName() + " ** 是否展示数据：" + dataLoaded);
        // Before loading ends, exposure waits for onDataLoaded.
        if (dataLoaded) {
            notifyExposeStart();
        }
    }


    private void notifyExposeStart() {
        getExposeFragmentDelegate().startExpose();
    }

    private void notifyExposeStop() {
        getExposeFragmentDelegate().stopExpose();
    }

    protected void onPageHidden() {
        KGLog.d(tagName, "页面不可显示显示：" + this.getClass().getName() + " ** 是否loading完毕数据：" + dataLoaded);
        notifyExposeStop();
    }

    public void onTabStateChanged(int status, boolean visible) {
    }

    private boolean isVisibleCandidate(boolean fragmentAsWell) {
        // A candidate is in the content state and is the selected sub-tab; fragmentAsWell adds the
        // MainFragmentContainer check.
        boolean candidate = pageState == CONTENT && currentTab == tabIndex;
        if (fragmentAsWell) {
            candidate &= getCurrentFragment() instanceof MainFragmentContainer;
        }
        return candidate;
    }

    private boolean canBecomeVisible() {
        return isVisibleCandidate(true);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Set before recordStayStart, which requires it.
        fragmentResumed = true;
        checkBecomeVisible();
        recordStayStart();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Hides before clearing the flag and reporting stay time.
        checkBecomeHidden(false);
        fragmentResumed = false;
        sendStayTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideOnPause();
        sendStayTime();
    }

    /**
     * Hides using the old currentTab, so the page being left still matches its index, then stores
     * the new tab and checks visibility against it.
     */
    public void onSubTabChange(int tab, boolean userClick) {
        hideOnPause();
        currentTab = tab;
        checkBecomeVisible();
        if (KGLog.DEBUG) {
            KGLog.print(tag, "TimeStat onSubTabChange: tab: " + tab);
        }
        // 如果当前的子Tab是自己，则记录时间
        if (currentTab == tabIndex) {
            fragmentResumed = true;
            recordStayStart();
        } else {
            fragmentResumed = false;
            sendStayTime();
        }
        if (tabListener != null) {
            tabListener.onSubTabChanged(false);
        }
    }

    protected void recordStayStart() {
        if (KGLog.DEBUG) {
            KGLog.print(tag, "TimeStat recordTimeStat: ");
        }
        // Starts only when none is running, the page is selected and it is fragment-resumed; a
        // running start time is never overwritten.
        if (stayBeginTime == 0 && currentTab == tabIndex && fragmentResumed) {
            stayTimeSent = false;
            stayBeginTime = System.currentTimeMillis();
            if (KGLog.DEBUG) {
                KGLog.print(tag, "TimeStat recordTimeStat: mStayBeginTime = " + stayBeginTime);
            }
        }
    }

    protected void sendStayTime() {
        if (KGLog.DEBUG) {
            KGLog.print(tag, "TimeStat sendStayTimeStat: ");
        }
        if (!stayTimeSent && stayBeginTime > 0) {
            stayTimeSent = true;
            // Milliseconds are cut to tenths and then shown as seconds; for example, 12 345 ms
            // gives 123 and then "12.3".
            long time = (System.currentTimeMillis() - stayBeginTime) / 100L;
            String timeStr = String.valueOf(time / 10.0);
            com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2 mycomrakStayTimeTask = new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(easyTraceIds)
                    .setIvarr2(timeStr);
            BackgroundServiceUtil.trace(mycomrakStayTimeTask);
            // Reset so the next recordStayStart can begin a new measurement.
            stayBeginTime = 0;
            if (KGLog.DEBUG) {
                KGLog.print(tag, "TimeStat sendStayTimeStat: time: " + timeStr);
            }
        }
    }


    /**
     * Defaults to the subclass's getLayoutId.
     */
    protected int getSkeletonLayoutRes() {
        return getLayoutId();
    }

    /** The layout of one row of the page's skeleton. */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 骨架屏
     *
     * @return 骨架屏条目数
     */
    public int getSkeletonCount() {
        return 10;
    }

    public void sendExposeIfVisible() {
        // Reports a one-off tab page exposure with the page name, separate from the delegate's
        // start/stop exposure.
        if (visible) {
            com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2 easyTraceTask2 = new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(com.zaltatro.framework.statistics.easytrace.EasyTraceEvents.TAB_PAGE_EXPOSE);
            easyTraceTask2.setFt(getPageName());
            StatisticsReporter.report(easyTraceTask2);
        }
    }

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }


    /**
     * 骨架屏真实数据绑定回调
     *
     * @param view 骨架屏条目
     */
    public void onSkeletonItemBound(View view) {
    }


    /**
     * 是否已经加载到内容页
     *
     * @return {@code true} 如果已经加载到内容页; {@code false} 否则
     */
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Notified by onDataLoaded with the tab position.
     */
    public void setLoadListener(PageStateListener listener) {
        this.listener = listener;
    }

    /**
     * showRefreshError, showEmpty and onDataLoaded use it without a null check, so subclasses must
     * return their list view.
     */
    protected View getDataView() {
        return getContentView();
    }

    /** The view that shows the page's data (its list). */
    protected View getContentView() {
        return null;
    }

    @Override
    public void onParentScrollChanged(final int refreshStatus, int firstVisibleItem, int appbarScrollOffset) {
    }

    protected String getErrorText() {
        return null;
    }

    protected int getErrorIconRes() {
        return 0;
    }

    /**
     * The default turns the delayed error callback into an immediate retry.
     */
    protected void onRetryDelayed() {
        onRetry();
    }

    /** The tabs' controller: told of the page's filter, asked whether its tab is the chosen one. */
    protected RecTabCallback tabCallback;
    protected XTabEventListener tabEventListener;
    /** Told when the page's list starts or stops scrolling. */
    public ScrollStateListener scrollStateListener;
    /** The ids the tab's statistics go under. */
    protected EasyTraceIds traceTabId;
    protected boolean fromXTingMainFragment;

    public interface ScrollStateListener {
        void onScrollingChanged(boolean scrolling);
    }

    protected void showLoadingView() {
        showLoading();
    }

    /** The data came: the loading area goes and the data view shows. */
    @Override
    protected void hideLoadingView() {
        // Does the full onDataLoaded work, including hiding the container and possibly starting
        // exposure.
        onDataLoaded();
    }

    protected void showEmptyView() {
        showEmpty();
    }

    public void setTabCallback(RecTabCallback callback) {
        this.tabCallback = callback;
    }

    public void setTabEventListener(XTabEventListener listener) {
        this.tabEventListener = listener;
    }

    /** The page is one of the listen tab's feed pages (XTingMainFragment's). */
    public void setFromXTingMainFragment() {
        fromXTingMainFragment = true;
    }

    /** Whether the page's filter button shows (pages that filter their list by a tag or category). */
    public boolean isFilterEnabled() {
        return false;
    }

    /** A tab of the strip was tapped (index); every page is told. */
    public void onTabClicked(int index, boolean userTriggered) {
    }

    @Override
    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void forceRefresh() {
        // Goes through refresh and onExternalRefresh to reload, and so to onRetry.
        refresh(true, false, "", "", false);
    }

    @Override
    public void refresh(boolean fromPush, boolean fromActivityResume, String categoryId, String categoryName, boolean userClick) {
        onExternalRefresh(fromPush, fromActivityResume, categoryId, categoryName, userClick);
    }

    /** Loads the page again from its first page (a tap on its tab, a push, a category chosen). */
    public void onExternalRefresh(boolean fromPush, boolean fromActivityResume, String categoryId, String categoryName, boolean userClick) {
        reload();
    }

    @Override
    public void setTabFlag(boolean flag) {
    }

    @Override
    public void setScroll(int x, int y, int duration) {
    }

    @Override
    public void scrollToTop() {
    }

    /** Scrolls the list to its top (smoothly after a network change) and redraws it. */
    public void scrollToTopAndRefresh(boolean wifiChanged) {
        // The default scrollToTop and refreshList are empty, so this does nothing unless a
        // subclass overrides them.
        scrollToTop();
        refreshList();
    }

    public void refreshList() {
    }

    /** The kind of the tab's list (0: the all tab's feed). */
    public int getTabType() {
        // Defaults to the page's tab index.
        return tabIndex;
    }

    /**
     * Default: pull-to-refresh is supported.
     */
    public boolean supportsPullRefresh() {
        return true;
    }

    /**
     * Default: loading more at the list's end is supported.
     */
    public boolean supportsLoadMore() {
        return true;
    }
}
