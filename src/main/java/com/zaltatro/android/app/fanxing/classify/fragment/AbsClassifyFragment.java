/*
 * Builds the shared screen for the classify pages: a pull-to-refresh list with a top header, a
 * skeleton loading animation and a separate empty/error view, plus the visibility, refresh and
 * footer logic that subclasses build on. onCreateView inflates and caches every view.
 * onViewCreated wires the list and creates the Handler from the subclass callback. The show*
 * methods then switch between the loading, list and empty/error states. Visibility callbacks come
 * from combining the user-visible hint with the resume state, while page selection drives a
 * deferred reload through needsRefresh. Subclasses supply refreshData and the handler callback,
 * and may supply a refresh listener that drives automatic load-more.
 */
package com.zaltatro.android.app.fanxing.classify.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.fanxing.KanSubBaseFragment;
import com.zaltatro.android.app.fanxing.classify.helper.CommentControllerImpl;
import com.zaltatro.android.app.fanxing.widget.shapeloading.ShapeLoadingHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.CommentVoteHelper;
import com.zaltatro.common.skinpro.engine.SkinConfig;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.common.widget.listview.extra.LoadingLayoutProxy;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.base.init.BaseInitializer;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.event.ListScrollStateEvent;
import com.zaltatro.fanxing.util.CacheHelper;

import de.greenrobot.event.EventBus;

/**
 * 分类相关fragment基类
 */
public abstract class AbsClassifyFragment extends KanSubBaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, CommentVoteHelper {
    /**
     * Only checked by log(); the direct LogUtil.debug calls elsewhere in the class ignore it.
     */
    protected static boolean logEnabled = true;
    protected final String logTag = "REQ-3345: " + getClass().getSimpleName();

    /**
     * Read from the IS_FROM_OUT argument in onCreate; it also decides the value returned by
     * getPageType.
     */
    protected boolean isFromOut;
    /**
     * Set once onViewCreated has run; onSubPageUnselected only marks the page stale when this is
     * true.
     */
    protected boolean dataLoaded = false;
    /**
     * While true, showListView and showContentView do nothing; reselecting the page clears it and
     * calls refreshData.
     */
    protected boolean needsRefresh;

    private LayoutInflater inflater;
    private View topView;
    private TextView titleView;
    private TextView tipView;
    private ImageView iconView;
    private PullToRefreshListView listView;
    private BaseEmptyAndErrorView emptyView;
    private ImageView errorIconView;
    private TextView errorTextView;
    private TextView errorSubTextView;
    private TextView retryTextView;
    private TextView permissionTextView;
    private View loadingView;
    protected View footerView;
    private Handler handler;
    private int firstVisibleItem;
    /**
     * userVisible and resumed are combined in updateVisibility, and both must be true for
     * onBecomeVisible to be called.
     */
    private boolean userVisible;
    private boolean resumed;
    private ShapeLoadingHelper loadingAnimator;

    /**
     * Gates only the automatic load-more in onScroll; the list's own pull mode is set separately
     * to PULL_FROM_START in onCreateView, so setRefreshMode does not change what the user can
     * pull.
     */
    private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.BOTH;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");
        BaseInitializer.ensureInit();
        // Missing arguments count as not coming from outside.
        isFromOut = getArguments() != null && getArguments().getBoolean("IS_FROM_OUT", false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log("setUserVisibleHint: " + isVisibleToUser);
        userVisible = isVisibleToUser;
        updateVisibility();
    }

    @Override
    public void onSubPageSelected(boolean selected) {
        super.onSubPageSelected(selected);
        // 离开后再次选中时刷新数据
        if (selected && needsRefresh) {
            needsRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onSubPageUnselected() {
        super.onSubPageUnselected();
        // Marks the page stale so that the next selection reloads it.
        if (dataLoaded) needsRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("onCreateView");
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.su, container, false);
        topView = view.findViewById(R.id.fun);
        topView.setOnClickListener(this);
        titleView = (TextView)view.findViewById(R.id.fuo);
        tipView = (TextView)view.findViewById(R.id.fuq);
        iconView = (ImageView)view.findViewById(R.id.fup);
        listView = (PullToRefreshListView)view.findViewById(R.id.fu9);
        listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        // The style is only applied when the proxy is a LoadingLayoutProxy.
        if (listView.getLoadingLayoutProxy() instanceof LoadingLayoutProxy) listView.getLoadingLayoutProxy().setStyle(2);
        // Applied once here and again from onSkinChanged.
        updateHeaderBackground();
        listView.setFriction(1.8f);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        loadingView = view.findViewById(R.id.fu_);
        initLoadingAnimator();
        // The empty/error view is inflated without being attached and is handed to the list in
        // onViewCreated through setEmptyView; the child views looked up below must exist in that
        // layout because two of them are dereferenced right away.
        emptyView = (BaseEmptyAndErrorView)inflater.inflate(R.layout.sw, container, false);
        emptyView.setOnClickListener(this);
        errorIconView = (ImageView)emptyView.findViewById(R.id.fus);
        errorTextView = (TextView)emptyView.findViewById(R.id.fut);
        errorSubTextView = (TextView)emptyView.findViewById(R.id.fuu);
        retryTextView = (TextView)emptyView.findViewById(R.id.fuv);
        retryTextView.setOnClickListener(this);
        permissionTextView = (TextView)emptyView.findViewById(R.id.fuw);
        permissionTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        log("onViewCreated");

        listView.setEmptyView(emptyView);
        // The bottom margin is only applied when the layout params support margins.
        if (emptyView != null && emptyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)emptyView.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.c9));
        }
        ViewCompat.setOverScrollMode(listView.getRefreshableView(), View.OVER_SCROLL_NEVER);
        if (hasPlayingBar()) CommentControllerImpl.adjustPlayingBarPadding(listView.getRefreshableView());
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.setOnScrollListener(this);
        // Created here from the subclass callback, so getHandler returns null before
        // onViewCreated; its pending messages are cleared in onDestroyView.
        handler = new Handler(createHandlerCallback());
        dataLoaded = true;
    }

    private void initLoadingAnimator() {
        // Tile width = (screen width − 39dp) / 2. The padding set in onBindItem uses 15 + 4.5 on
        // one tile and 4.5 + 15 on the other, which is 39dp per row, so two square tiles plus
        // their padding fill the width; on a 1080px screen at density 3, 39dp is 117px and each
        // tile is about 481px.
        int measuredWidth = (DisplayUtils.getScreenWidth(KGApplication.getContext()) - DisplayUtil.dip2px(KGApplication.getContext(), 39.0F)) / 2;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(measuredWidth, measuredWidth);
        int leftRightPadding = DisplayUtils.dip2px(15.0f);
        int centerPadding = DisplayUtils.dip2px(4.5f);

        ShapeLoadingHelper.Builder builder = new ShapeLoadingHelper.Builder(listView);
        builder.setItemLayout(R.layout.aed)
                .setItemCount(8)
                .setColumnCount(2)
                .setItemBinder(new ShapeLoadingHelper.ItemBinder() {
                    @Override
                    public void onBindItem(View v, int index) {
                        if (v != null) {
                            View viewById = v.findViewById(R.id.h82);
                            if (viewById != null) {
                                viewById.setLayoutParams(params);
                            }
                            // Even indexes form the left column: index 0 gives (0+1)%2 = 1, so it
                            // gets 15dp on the left and 4.5dp on the right; index 1 gives 0 and
                            // gets the mirrored padding.
                            boolean isLeft = (index + 1) % 2 == 1;
                            v.setPadding(isLeft ? leftRightPadding : centerPadding, 0, isLeft ? centerPadding : leftRightPadding, 0);
                        }
                    }
                }).setLoadingStyle(3);
        loadingAnimator = builder.build();
        // Shown at once, so the skeleton stays up until showListView or showContentView hides it.
        loadingAnimator.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log("onActivityCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
        // Ends any refresh indicator on each resume; listView must already exist, so onCreateView
        // has to have run.
        listView.onRefreshComplete();
        resumed = true;
        // Visibility is re-evaluated on every resume and pause, so onBecomeHidden can be called
        // again even when the page is already hidden.
        updateVisibility();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        log("onFragmentResume");
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        log("onFragmentPause");
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause");
        resumed = false;
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log("onDestroyView");
        // Drops all pending messages and callbacks so none of them run after the views are
        // destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
    }

    @Override
    public View getScrollableView() {
        return listView != null ? listView.getRefreshableView() : null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 2 is AbsListView's fling state: image requests are paused during a fling and resumed on
        // idle or touch scroll, and every state change is also posted on EventBus.
        if (scrollState == 2) {
            Glide.with(this).pauseRequests();
        } else {
            Glide.with(this).resumeRequests();
        }
        EventBus.getDefault().post(new ListScrollStateEvent(scrollState));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        ListView listView = this.listView.getRefreshableView();
        // Header and footer views are counted together; when they make up all of totalItemCount
        // the adapter has no rows and nothing loads.
        int headerCount = listView.getFooterViewsCount() + listView.getHeaderViewsCount();
        // Example: 20 items in total, 2 header/footer views, first visible 12, 5 visible: 17 > 20
        // − 2 − 2 = 16, so load-more fires, but only if a refresh listener exists and refreshMode
        // is BOTH. The check repeats on every scroll callback while the condition holds, so
        // onPullUpToRefresh can be called many times in a row.
        if (headerCount != totalItemCount && firstVisibleItem + visibleItemCount > totalItemCount - 2 - headerCount && createRefreshListener() != null && refreshMode == PullToRefreshBase.Mode.BOTH) {
            createRefreshListener().onPullUpToRefresh(this.listView);
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed so they never stop handleClick from running.
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
        } catch (Throwable t) {
        }
        handleClick(v);
    }

    public void handleClick(View v) {
        // Only the retry view reacts here, by showing the loading state and then calling
        // refreshData; fun and fur are no-ops, and every other id, including the footer and
        // permission views, falls to default. Subclasses can override this public method to add
        // cases.
        switch (v.getId()) {
            case R.id.fun:
            case R.id.fur:
                break;
            case R.id.fux:
                showLoadingView();
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        LogUtil.debug(logTag, "loadData");
    }

    /**
     * 有数据时滚动回列表顶部
     */
    @Override
    public void onTopDoubleClickCallback() {
        LogUtil.debug(logTag, "onTopDoubleClickCallback");
        if (listView != null && listView.getRefreshableView() != null) {
            ListAdapter adapter = listView.getRefreshableView().getAdapter();
            // Scrolls only when the adapter has rows: setSelection jumps to the top first, then
            // smoothScrollToPosition runs.
            if (adapter != null && !adapter.isEmpty()) {
                listView.getRefreshableView().setSelection(0);
                listView.getRefreshableView().smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onMainTabChanged(int tabIndex) {
        LogUtil.debug(logTag, "onMainTabChanged: " + tabIndex);
    }

    @Override
    public void onMainTabPause() {
        LogUtil.debug(logTag, "onMainTabPause");
    }

    @Override
    public void onMainTabResume() {
        LogUtil.debug(logTag, "onMainTabResume");
    }

    @Override
    public void onSkinChanged() {
        updateHeaderBackground();
    }

    protected PullToRefreshListView getListView() {
        return listView;
    }

    protected TextView getErrorTextView() {
        return errorTextView;
    }

    protected Handler getHandler() {
        return handler;
    }

    protected void showLoadingView() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        if (loadingAnimator != null) {
            loadingAnimator.show();
        }
    }

    protected void showListView() {
        // Does nothing while needsRefresh is set, leaving whichever state is currently shown.
        if (needsRefresh) return;
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (loadingAnimator != null) {
            loadingAnimator.hide();
        }
    }

    protected void showContentView() {
        // Like showListView, this is a no-op while the page is stale.
        if (needsRefresh) return;
        loadingView.setVisibility(View.GONE);
        if (loadingAnimator != null) {
            loadingAnimator.hide();
        }
        // The empty view is only shown when the adapter has no rows; with rows, only the loading
        // state is hidden.
        if (!hasListData()) {
            if (listView != null) listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each empty argument falls back to a built-in default icon or text; the sub text is hidden
     * when empty, and the permission button only appears when permissionButtonVisible is true.
     */
    protected void showErrorState(Drawable icon, String text, String subText, String buttonText, String permissionText, boolean permissionButtonVisible, boolean forceShow) {
        if (icon != null) {
            errorIconView.setImageDrawable(icon);
        } else {
            errorIconView.setImageResource(com.zaltatro.common.R.drawable.fx_live_no_network);
        }
        if (!TextUtils.isEmpty(text)) {
            errorTextView.setText(text);
        } else {
            errorTextView.setText("无法连接网络，轻触屏幕重试");
        }
        if (!TextUtils.isEmpty(subText)) {
            errorSubTextView.setText(subText);
            errorSubTextView.setVisibility(View.VISIBLE);
        } else {
            errorSubTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            retryTextView.setText(buttonText);
        } else {
            retryTextView.setText("点击重试");
        }
        if (permissionButtonVisible) {
            if (!TextUtils.isEmpty(permissionText)) {
                permissionTextView.setText(permissionText);
            } else {
                permissionTextView.setText("开启授权");
            }
            permissionTextView.setVisibility(View.VISIBLE);
        } else {
            permissionTextView.setVisibility(View.GONE);
        }

        // Order matters: listNotEmpty must be set before showError, which reads it to choose
        // between showing the content view and the error tip.
        emptyView.setListNotEmpty(hasListData());
        // A visible permission button or forceShow makes showError show the content view instead
        // of the tip.
        emptyView.showError(permissionButtonVisible || forceShow, subText);

        // Hides the loading state and shows the empty view if the list has no rows; the whole step
        // is skipped while needsRefresh is set.
        showContentView();
    }

    protected void showFooterView() {
        addFooter();
        // The playing-bar padding is reapplied after the footer changes.
        if (hasPlayingBar()) CommentControllerImpl.adjustPlayingBarPadding(listView.getRefreshableView());
    }

    protected void hideFooterView() {
        removeFooter();
    }

    protected void setRefreshMode(PullToRefreshBase.Mode mode) {
        refreshMode = mode;
    }

    protected String getPageType() {
        // Returns "2" when the page was opened with IS_FROM_OUT, otherwise "1".
        return String.valueOf(isFromOut ? 2 : 1);
    }

    private void addFooter() {
        ListView listView = this.listView.getRefreshableView();
        View footerView = this.footerView;
        // With an adapter set, an existing footer found by id is removed and then re-added rather
        // than inflated again; without an adapter, a footer is only added when none is found.
        if (listView.getAdapter() != null) {
            if (listView.getFooterViewsCount() > 0) {
                View view = listView.findViewById(R.id.fuy);
                if (view != null) {
                    try {
                        listView.removeFooterView(view);
                        footerView = view;
                    } catch (NullPointerException e) {
                        LogUtil.error(e);
                    }
                }
            }
            // The inflated footer layout must contain the fuy view, because it is looked up and
            // dereferenced below.
            if (footerView == null) footerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.sx, null);
            listView.addFooterView(footerView, null, false);
        } else {
            footerView = listView.findViewById(R.id.fuy);
            if (footerView == null) {
                footerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.sx, null);
                listView.addFooterView(footerView, null, false);
            }
        }
        this.footerView = footerView;
        // Clicks on the footer's inner view go through onClick and then handleClick.
        this.footerView.findViewById(R.id.fuy).setOnClickListener(this);
        this.footerView.setVisibility(View.VISIBLE);
    }

    private void removeFooter() {
        ListView listView = this.listView.getRefreshableView();
        if (listView == null) return;
        if (listView.getFooterViewsCount() > 0) {
            // The field is replaced with the view found by id, so removal acts on the footer
            // currently in the list.
            footerView = listView.findViewById(R.id.fuy);
            if (footerView != null) {
                try {
                    footerView.setVisibility(View.GONE);
                    this.footerView.findViewById(R.id.fuy).setOnClickListener(null);
                    listView.removeFooterView(this.footerView);
                } catch (NullPointerException e) {
                    LogUtil.error(e);
                }
            }
        }
    }

    /**
     * fragment每次变得对用户可见
     */
    protected void onBecomeVisible() {}

    /**
     * fragment每次变得对用户不可见
     */
    protected void onBecomeHidden() {}

    /**
     * fragment模板方法，刷新数据
     */
    protected abstract void refreshData();

    /**
     * Supplies the callback for the Handler built in onViewCreated.
     */
    protected abstract Handler.Callback createHandlerCallback();

    /**
     * Returning null, the default, turns off automatic load-more in onScroll.
     */
    protected PullToRefreshBase.OnRefreshListener2<ListView> createRefreshListener() {
        return null;
    }


    private void updateVisibility() {
        // Visible only while the fragment is both resumed and marked visible to the user; any
        // other combination reports hidden.
        if (userVisible && resumed) {
            onBecomeVisible();
        } else {
            onBecomeHidden();
        }
    }

    /**
     * True only when listView exists and its adapter has at least one row.
     */
    private boolean hasListData() {
        if (listView != null) {
            ListAdapter adapter = listView.getRefreshableView().getAdapter();
            return (adapter != null && !adapter.isEmpty());
        }
        return false;
    }

    private void log(String msg) {
        if (!logEnabled) return;
        LogUtil.debug(logTag, msg);
    }


    protected void saveToCache(String key, Object obj) {
        if (obj != null) {
            // The object is serialized to JSON with Gson, encoded by CacheHelper, and saved under
            // the key; a null object writes nothing.
            String msg = new Gson().toJson(obj);
            CacheHelper.getInstance(getApplicationContext()).save(CacheHelper.getInstance(getApplicationContext()).encode(msg), key);
        }
    }

    /**
     * 打开指定用户的个人页面
     */
    protected static void startPersonalPage(final AbsFrameworkFragment fragment, long userId) {
        Bundle args = new Bundle();
        args.putBoolean("flag_has_menu", false);
        // The bundle carries the current user id from GlobalUser alongside the target user id.
        args.putLong("cur_user_id", GlobalUser.getUserId());
        args.putLong("target_user_id", userId);
        args.putInt("KEY_TAB_SELECTED_INDEX", 2);
        // The module is obtained asynchronously and the component is started once it is available;
        // the result is ignored and errors go to SimpleErrorAction1, so the caller gets nothing to
        // wait on.
        FanxingModule.getInstanceAsynchronous().flatMap(new rx.functions.Func1<IFanxingTargetWrapperManager, rx.Observable<?>>() {
            @Override
            public rx.Observable<?> call(IFanxingTargetWrapperManager manager) {
                return manager.getFanxingTargetWrapper().startFanxingComponentAsObservable("看-我的个人页面", fragment, args);
            }
        }).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new SimpleErrorAction1());
    }


    @Override
    public void initErrorView(boolean noException, boolean isEmpty, AbsFrameworkFragment exceptionDelegate) {
        if (emptyView != null) {
            emptyView.initErrorView(noException, isEmpty, exceptionDelegate);
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        if (emptyView != null) {
            // Calling showError with force false shows the error tip unless the view's
            // listNotEmpty flag is set; the empty view is made visible either way.
            emptyView.showError(false, msg);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorTip() {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
    }

    @Override
    public void restoreNormalState() {
        if (emptyView != null) emptyView.restoreNormalState();
    }

    public void setEmptyText(String msg) {
        if (emptyView != null) {
            emptyView.setErrorText(msg);
        }
    }

    protected void showEmptyIfNeeded(boolean noException) {
        // Normal state is restored when the call succeeded or the list has rows; otherwise the
        // current error state stays.
        if (noException || hasListData()) {
            restoreNormalState();
        }
    }

    public void updateHeaderBackground() {
        // The header layout must contain the ab7 view, because it is dereferenced without a null
        // check.
        if (listView != null && listView.getHeaderLayout() != null) {
            View headerView = listView.getHeaderLayout().findViewById(R.id.ab7);
            // The default, simple and light skins get a fixed #FAFAFA background; every other skin
            // gets 0, which is transparent.
            if (SkinConfig.isDefaultSkin() || SkinConfig.isSimpleSkin() || SkinConfig.isLightSkin()) {
                headerView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            } else {
                headerView.setBackgroundColor(0);
            }
        }
    }
}
