/*
 * Drives the home page's row of fun entrances and its expandable grid of further entrances. The
 * constructor binds views, then loadEntrances fills the row from the cache or from built-in
 * defaults, builds the grid from the same `entrances` list, and requests remote config. A newer or
 * differently sized remote list is only written to the cache, never shown in this session.
 * Clicking an item past slot 2 moves it into slot 2 of `entrances` and stores the new order in
 * pendingEntrances/pendingMoreEntrances, which onViewAttached applies. Clicking the code-10002
 * item expands or collapses the grid through animateMore, which can show a guide popup over the
 * code-6 item.
 */
package com.zaltatro.ktv.android.main.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.skinpro.color.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NativeErrorUtil;
import com.zaltatro.common.utils.NumberParseUtil;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.widget.HScrollFixRecyclerView;
import com.zaltatro.dto.sing.main.HomeFunEntrance;
import com.zaltatro.dto.sing.main.HomeFunEntranceList;
import com.zaltatro.ktv.android.common.delegate.BaseDelegate;
import com.zaltatro.ktv.android.common.dialog.GuidePopup;
import com.zaltatro.ktv.android.common.widget.KtvGridLayoutManager;
import com.zaltatro.ktv.android.main.adapter.EntranceSkinHelper;
import com.zaltatro.ktv.android.main.adapter.FunEntranceAdapter;
import com.zaltatro.ktv.android.main.cache.FunEntranceCache;
import com.zaltatro.ktv.android.main.widget.MoreIconIndicator;
import com.zaltatro.ktv.android.protocol.common.FailReason;
import com.zaltatro.ktv.android.protocol.entrance.HomeFunEntranceProtocol;
import com.zaltatro.ktv.framework.common.utils.CollectionUtil;
import com.zaltatro.ktv.framework.common.utils.KtvPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to two FunEntranceAdapter instances: type 1 is the horizontal row and type 2 is the
 * grid. onItemClick receives the type and uses it to map grid positions onto indices in
 * `entrances`.
 */
public class FunEntranceDelegate extends BaseDelegate
        implements View.OnClickListener, FunEntranceAdapter.OnEntranceClickListener {
    /**
     * Told through onFunEntranceAnimationEnd each time a grid height animation finishes.
     */
    private KtvMainFragment fragment;
    /**
     * Set by onPendingRefresh. When it is still true at the end of an expand animation, the guide
     * popup is shown over the grid. It is cleared whenever a popup is created or dismissed.
     */
    private boolean pendingMoreRefresh;
    public View getEntranceLayout() {
        return entranceLayout;
    }

    /**
     * Both adapters re-read their state and redraw. The null checks let this run before the grid
     * adapter has been built.
     */
    public void onDataChanged(){
        refreshAdapters();
    }

    /**
     * Order matters here: `activity` must be set before bindViews creates the row adapter with it.
     * configFetcher must also exist before loadEntrances, because loadEntrances ends by calling
     * fetchConfig.
     */
    FunEntranceDelegate(KtvMainFragment ktvHomeFragment, View rootView) {
        super(ktvHomeFragment);
        fragment = ktvHomeFragment;
        activity = ktvHomeFragment.getActivity();
        bindViews(rootView);
        configFetcher = new HomeFunEntranceProtocol(activity);

        loadEntrances();
    }

    private void refreshAdapters() {
        if (entranceAdapter != null) {
            entranceAdapter.refreshState();
            entranceAdapter.notifyDataSetChanged();
        }
        if (moreAdapter != null) {
            moreAdapter.refreshState();
            moreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * entranceLayout must be found first, because moreIndicator is looked up inside it.
     * initLayoutManager needs entranceRecycler to be assigned already.
     */
    private void bindViews(View rootView) {
        entranceLayout = (LinearLayout) rootView.findViewById(R.id.ktv_main_fun_entrance_layout);
        moreClassifyLayout = (LinearLayout) rootView.findViewById(R.id.ktv_more_classify_layout);
        entranceRecycler = (HScrollFixRecyclerView) rootView.findViewById(R.id.ktv_recyclerView);
        entranceRecycler.setDisallowIntercept(false);
        initLayoutManager();

        entranceAdapter = new FunEntranceAdapter(activity, 1);

        entranceRecycler.setAdapter(entranceAdapter);
        entranceAdapter.setOnEntranceClickListener(this);
        moreIndicator = (MoreIconIndicator) entranceLayout.findViewById(R.id.ktv_main_more_icon_indicator);
        // The indicator takes the skin's BOLD_LINE color, and onSkinChanged applies it again after
        // a skin switch.
        int themeColor = SkinManager.getInstance().getColor(SkinColorKey.BOLD_LINE);
        moreIndicator.setColor(themeColor);

        swipePage = (SwipeViewPage) rootView.findViewById(R.id.ktv_swipe_viewpage);
    }

    private void initLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // smooth scrolling is disabled for the entrance row
            }
        };
        entranceRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        entranceRecycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The two fixed entries, codes 10000 and 10001, go at the front of the local defaults and of
     * every remote list before it is cached. The "+2" in isCacheStale counts them.
     */
    private static final List<HomeFunEntrance> defaultEntrances = new ArrayList<>(2);

    static {
        HomeFunEntrance woyaochang = new HomeFunEntrance();
        woyaochang.setTitle("我要唱");
        woyaochang.setEntrance(10000);
        defaultEntrances.add(woyaochang);

        HomeFunEntrance wode = new HomeFunEntrance();
        wode.setTitle("我的");
        wode.setEntrance(10001);
        defaultEntrances.add(wode);
    }

    // keep current sequence
    private List<HomeFunEntrance> entrances;

    /**
     * The cached list is wrapped in a HomeFunEntranceList so that HomeFunEntranceProtocol.filter
     * can prune it. If nothing is cached, or the filter leaves nothing, the local defaults are
     * used instead. `entrances` keeps the full filtered order that the grid and click reordering
     * work from. initMoreClassify runs in every branch, after `entrances` has been set.
     */
    private void loadEntrances() {
        entrances = FunEntranceCache.getInstance().getEntrances();
        if (!CollectionUtil.isEmpty(entrances)) {
            HomeFunEntranceList cached = new HomeFunEntranceList();
            cached.setEntranceList(entrances);

            HomeFunEntranceProtocol.filter(cached, null);
            entrances = cached.getEntranceList();
            if (CollectionUtil.isEmpty(entrances)) {
                useLocalEntrances();
                initMoreClassify();
            } else {
                // The row is built from a copy, so removing code 9 and capping at five leave
                // `entrances` whole.
                showEntrances(limitToFive(removeSpecialEntrance(copyList(entrances))));
                initMoreClassify();
            }
        } else {
            useLocalEntrances();
            initMoreClassify();
        }

        fetchConfig();
    }

    /**
     * For more than five items this returns a subList view backed by `source`, so later changes to
     * the result also change `source`. For example, seven items give the first five as a view.
     */
    private List<HomeFunEntrance> limitToFive(List<HomeFunEntrance> source) {
        if (source.size() > 5) {
            return source.subList(0, 5);
        }
        return source;
    }

    /**
     * Eight entries result: the two fixed ones, then codes 7, 6, 8, 11, 1 and 13. The field gets
     * its own list holding all eight, and showEntrances receives only the first five.
     */
    private void useLocalEntrances() {
        List<HomeFunEntrance> defaultRemote = buildDefaultEntrances();
        List<HomeFunEntrance> entrances = new ArrayList<>();
        entrances.addAll(defaultEntrances);
        entrances.addAll(defaultRemote);
        FunEntranceDelegate.this.entrances = new ArrayList<>();
        FunEntranceDelegate.this.entrances.addAll(defaultEntrances);
        FunEntranceDelegate.this.entrances.addAll(defaultRemote);
        showEntrances(limitToFive(entrances));
    }

    /**
     * On success, the cache is rewritten only when the remote list is non-empty and either its
     * version is newer or its size disagrees with `entrances`. The default tab is saved separately
     * whenever its own version is newer. A failure only produces a debug log.
     */
    private void fetchConfig() {
        configFetcher.request(new HomeFunEntranceProtocol.Callback() {
            @Override
            public void onSuccess(final HomeFunEntranceList response) {
                if (response != null && (isVersionNewer(response) || isCacheStale(response.getEntranceList()))
                        && !CollectionUtil.isEmpty(response.getEntranceList())) {
                    // Once set, onItemClick stops saving reordered lists, so the downloaded list
                    // is not overwritten in the cache.
                    entrancesUploaded = true;
                    final List<HomeFunEntrance> assembleData = response.getEntranceList();
                    // This inserts into the response's own list, so the cached form begins with
                    // the same fixed pair as the local layout.
                    assembleData.addAll(0, defaultEntrances);
                    // The cache writes run on BackgroundExecutor, and the visible row is left
                    // unchanged.
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            FunEntranceCache.getInstance().saveEntrances(assembleData);
                            FunEntranceCache.getInstance().saveVersion(response.getVersion());
                        }
                    });
                }

                if (isDefaultTabNewer(response)) {
                    FunEntranceCache.getInstance().saveDefaultTabVersion(response.getDefaultTabVersion());
                    FunEntranceCache.getInstance().saveDefaultTab(response.getDefaultTab());
                }
            }

            @Override
            public void onFail(int errorCode, String message, FailReason reason) {
                if (KGLog.isDebug()) {
                    KGLog.debug("KtvMainFunEntranceDelegate", "dev 入口配置下载失败");
                }
            }
        });
    }

    /**
     * The remote list never carries the fixed pair while `entrances` does, hence the +2. With 8
     * local entries, 6 remote entries are not stale but 7 are. An empty list on either side counts
     * as not stale.
     */
    private boolean isCacheStale(List<HomeFunEntrance> remote) {
        if (!CollectionUtil.isEmpty(remote) && !CollectionUtil.isEmpty(entrances)) {
            if (remote.size() + 2 != entrances.size()) {
                if (KGLog.isDebug()) {
                    KGLog.debug("KtvMainFunEntranceDelegate", "缓存数据与新数据不一样，需要更新配置");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The comparison is strict, so an equal version does not count as newer.
     */
    private boolean isVersionNewer(HomeFunEntranceList response) {
        return (response != null && response.getVersion() > FunEntranceCache.getInstance().getVersion());
    }

    private boolean isDefaultTabNewer(HomeFunEntranceList response) {
        return (response != null && response.getDefaultTabVersion() > FunEntranceCache.getInstance().getDefaultTabVersion());
    }

    private HomeFunEntranceProtocol configFetcher;
    private Activity activity;

    private LinearLayout entranceLayout;
    private HScrollFixRecyclerView entranceRecycler;
    private FunEntranceAdapter entranceAdapter;
    private MoreIconIndicator moreIndicator;
    /**
     * Holds the most recent guide popup from showEntrancePopup, which dismissPopup closes.
     */
    private GuidePopup popup;
    private SwipeViewPage swipePage;

    /**
     * Stays null until initMoreClassify runs, which expandMore does on demand.
     */
    private RecyclerView moreClassifyRecycler;
    private LinearLayoutManager linearLayoutManager;

    private LinearLayout moreClassifyLayout;
    private FunEntranceAdapter moreAdapter;
    /**
     * Only one height animation runs at a time, and animateMore cancels any that is still running.
     */
    private ValueAnimator moreAnimator;
    private boolean entrancesUploaded;
    /**
     * Row order produced by a click, applied and cleared by onViewAttached.
     */
    private List<HomeFunEntrance> pendingEntrances;
    /**
     * Full grid source list produced by a click, applied and cleared by onViewAttached.
     */
    private List<HomeFunEntrance> pendingMoreEntrances;
    /**
     * The adapter receives the list as rebuilt by buildVisibleEntrances, which also alters the
     * list passed in.
     */
    private void showEntrances(final List<HomeFunEntrance> entrances) {
        entranceLayout.setVisibility(View.VISIBLE);

        final List<HomeFunEntrance> functionEntrances = buildVisibleEntrances(entrances);

        entranceAdapter.setDatas(functionEntrances);
    }

    /**
     * Every code-10002 entry is removed from the given list itself. At most five of the rest are
     * kept, the fifth is dropped if present, and a new code-10002 item titled 全部 is appended.
     * Example: 10000, 10001, 7, 6, 8 becomes 10000, 10001, 7, 6, 10002. A list that CollectionUtil
     * reports empty comes back unchanged, without the extra item.
     */
    private List<HomeFunEntrance> buildVisibleEntrances(final List<HomeFunEntrance> entrances) {
        if (CollectionUtil.isEmpty(entrances)) {
            return entrances;
        }

        List<HomeFunEntrance> allFun = new ArrayList<>();
        for (HomeFunEntrance entrance : entrances) {
            if (entrance == null) {
                continue;
            }

            if (entrance.getEntrance() != 10002) {
                continue;
            }

            allFun.add(entrance);
        }

        entrances.removeAll(allFun);
        List<HomeFunEntrance> functionEntrances = limitToFive(entrances);
        if (functionEntrances.size() == 5) {
            functionEntrances.remove(4);
        }
        HomeFunEntrance allEntrance = new HomeFunEntrance();
        allEntrance.setTitle("全部");
        allEntrance.setEntrance(10002);
        functionEntrances.add(allEntrance);
        return functionEntrances;
    }

    /**
     * The grid gets every entry that is neither code 10002 nor already in the row; membership
     * follows `contains`. Example: 10000, 10001, 7, 6, 8, 11, 1, 13 against the row 10000, 10001,
     * 7, 6, 10002 leaves 8, 11, 1, 13. The list passed in is changed and then handed to the
     * adapter.
     */
    private void refreshMoreEntrances(List<HomeFunEntrance> entrances) {
        List<HomeFunEntrance> origins = new ArrayList<>();
        if (entranceAdapter != null) {
            origins = entranceAdapter.getDatas();
        }
        List<HomeFunEntrance> extraEntrance = new ArrayList<>();
        for (HomeFunEntrance entrance : entrances) {
            if (entrance == null) {
                continue;
            }

            if (entrance.getEntrance() == 10002 || (origins != null && origins.contains(entrance))) {
                extraEntrance.add(entrance);
            }
        }
        entrances.removeAll(extraEntrance);
        moreAdapter.setDatas(entrances);
    }

    /**
     * Only the first code-9 entry is removed, and it is removed from the given list in place.
     */
    private List<HomeFunEntrance> removeSpecialEntrance(List<HomeFunEntrance> entrances) {
        if (CollectionUtil.isEmpty(entrances)) {
            return entrances;
        }

        HomeFunEntrance dailyEntrance = null;
        for (HomeFunEntrance entrance : entrances) {
            if (entrance.getEntrance() == 9) {
                dailyEntrance = entrance;
                break;
            }
        }
        if (dailyEntrance != null) {
            entrances.remove(dailyEntrance);
        }

        return entrances;
    }

    /**
     * Builds six new objects on each call. Their order decides which three follow the fixed pair
     * in the default row.
     */
    private List<HomeFunEntrance> buildDefaultEntrances() {
        List<HomeFunEntrance> defaultEntrances = new ArrayList<>();

        HomeFunEntrance entrance = new HomeFunEntrance();
        entrance.setTitle("在线K房");
        entrance.setEntrance(7);
        defaultEntrances.add(entrance);

        entrance = new HomeFunEntrance();
        entrance.setTitle("K歌直播");
        entrance.setEntrance(6);
        defaultEntrances.add(entrance);

        entrance = new HomeFunEntrance();
        entrance.setTitle("短视频");
        entrance.setEntrance(8);
        defaultEntrances.add(entrance);

        entrance = new HomeFunEntrance();
        entrance.setTitle("发现");
        entrance.setEntrance(11);
        defaultEntrances.add(entrance);

        entrance = new HomeFunEntrance();
        entrance.setTitle("擂台赛");
        entrance.setEntrance(1);
        defaultEntrances.add(entrance);

        entrance = new HomeFunEntrance();
        entrance.setTitle("斗歌");
        entrance.setEntrance(13);
        defaultEntrances.add(entrance);

        return defaultEntrances;
    }

    /**
     * The skin helper is updated first, so the adapters redraw with the new skin. Then the
     * indicator color is set again.
     */
    public void onSkinChanged() {
        KGLog.debug("KtvMainFunEntranceDelegate", "skinChanged");
        EntranceSkinHelper.getInstance().onSkinChanged();
        if (entranceAdapter != null) {
            entranceAdapter.notifyDataSetChanged();
        }
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }
        int themeColor = SkinManager.getInstance().getColor(SkinColorKey.BOLD_LINE);
        if (moreIndicator != null) {
            moreIndicator.setColor(themeColor);
        }
    }

    /**
     * Tries the popup on the row straight away. If no fully visible code-6 item is found, the flag
     * stays set until the next expand animation ends.
     */
    public void onPendingRefresh() {
        pendingMoreRefresh = true;
        showEntrancePopup(entranceAdapter);
    }

    /**
     * The recycler is chosen by comparing the adapter's identity with entranceAdapter. The method
     * then scans only attached children and reads each icon's tag as an adapter position. The
     * first child whose item is code 6 is used, and only when its top edge is not clipped.
     * guideShowTime is recorded after each attempt that finds such a child.
     */
    public void showEntrancePopup(FunEntranceAdapter adapter) {
        if (adapter == null) {
            return;
        }
        RecyclerView recyclerView;
        if (adapter == entranceAdapter) {
            recyclerView = entranceRecycler;
        } else {
            recyclerView = moreClassifyRecycler;
        }
        if (recyclerView == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        View targetView = null;
        for (int i = 0; i < childCount; i++) {
            View itemIcon = recyclerView.getChildAt(i);

            View iconChild = null;
            if (itemIcon.findViewById(R.id.ktv_home_entrance_icon) != null) {
                iconChild = itemIcon.findViewById(R.id.ktv_home_entrance_icon);
            }
            if (iconChild != null) {
                // Concatenating with "" turns the tag into text even when it is null, and 0 is
                // passed as the fallback.
                int realIndex = NumberParseUtil.parseInt("" + iconChild.getTag(), 0);
                HomeFunEntrance entrance = null;
                // This bounds check keeps getItem inside the adapter's range.
                if (realIndex < adapter.getItemCount() && realIndex > -1) {
                    entrance = adapter.getItem(realIndex);
                }
                if (entrance != null && entrance.getEntrance() == 6) {
                    targetView = itemIcon;
                    break;
                }
            }
        }

        if (targetView != null && isFullyVisible(targetView)) {
            // 展示hint
            try {
                popup = GuidePopup.create(activity);
                pendingMoreRefresh = false;
                popup.showAt(targetView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            KtvMainFragment.guideShowTime = System.currentTimeMillis();
        }
    }

    /**
     * getLocalVisibleRect gives the unclipped area in the view's own coordinates, so a top of 0
     * means the top edge is visible. Only the top edge is checked.
     */
    private boolean isFullyVisible(View itemIcon) {
        // 判断是否完全显示
        Rect visibilityRect = new Rect();
        try {
            itemIcon.getLocalVisibleRect(visibilityRect);
        } catch (IncompatibleClassChangeError error) {
            return false;
        }
        return visibilityRect.top == 0;
    }

    /**
     * Builds the grid on first use, then animates its height from 0 up to the value from
     * getMoreHeight.
     */
    public void expandMore() {
        if (moreClassifyRecycler == null) {
            initMoreClassify();
        }
        animateMore(true, 0, getMoreHeight());
    }

    /**
     * The grid uses the same column count as the row adapter's span count. The existing layout
     * params get height 0, so the grid starts collapsed.
     */
    private void initMoreClassify() {
        moreClassifyRecycler = (RecyclerView) entranceLayout.findViewById(R.id.ktv_more_classify_list);
        moreClassifyRecycler.setLayoutManager(new KtvGridLayoutManager(activity, entranceAdapter.getSpanCount()));
        moreAdapter = new FunEntranceAdapter(activity, 2);
        // Copying keeps the removals made here and in refreshMoreEntrances out of `entrances`.
        List<HomeFunEntrance> moreEntrance = removeSpecialEntrance(copyList(entrances));
        refreshMoreEntrances(moreEntrance);
        moreAdapter.setOnEntranceClickListener(this);
        moreClassifyRecycler.setAdapter(moreAdapter);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moreClassifyLayout.getLayoutParams();
        params.height = 0;
    }

    public void collapseMore() {
        animateMore(false, getMoreHeight(), 0);
    }

    /**
     * The layout is measured only if it has never been measured. If the height is still 0, it is
     * estimated as 15dp plus 82dp per row, with size/5+1 rows: 4 items give 97dp and 5 items give
     * 179dp.
     */
    private int getMoreHeight() {
        if (moreClassifyLayout.getMeasuredHeight() == 0) {
            moreClassifyLayout.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        int moreHeight = moreClassifyLayout.getMeasuredHeight();
        if (moreHeight == 0) {
            moreHeight = ScreenUtils2.dip2px(activity, 15f)
                    + ScreenUtils2.dip2px(activity, 82f) * (moreAdapter.getDatas().size() / 5 + 1);
        }
        return moreHeight;
    }

    /**
     * Only the second attached child of the row is checked. If its item is code 10001, its red-dot
     * view is shown or hidden. Otherwise the whole row adapter is redrawn.
     */
    public void updateRedDot(boolean isShow) {
        View itemIcon = null;
        if (entranceAdapter != null && !entranceAdapter.isEmpty() && entranceAdapter.getItemCount() > 1) {
            itemIcon = entranceRecycler.getChildAt(1);
        }
        if (itemIcon == null) {
            return;
        }
        View iconChild = null;
        if (itemIcon.findViewById(R.id.ktv_home_entrance_icon) != null) {
            iconChild = itemIcon.findViewById(R.id.ktv_home_entrance_icon);
        }
        if (iconChild == null) {
            return;
        }
        String tag = iconChild.getTag() + "";
        int realIndex = NumberParseUtil.parseInt(tag, 0);
        HomeFunEntrance entrance = null;
        if (realIndex < entranceAdapter.getItemCount() && realIndex > -1) {
            entrance = entranceAdapter.getItem(realIndex);
        }
        if (entrance != null && entrance.getEntrance() == 10001) {
            //"我的" 入口
            View view = itemIcon.findViewById(R.id.kg_reddot_i);
            if (view != null) {
                view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        } else {
            if (entranceAdapter != null) {
                entranceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each frame writes the animated value into the grid's layout params over 200ms, accelerating
     * on expand and decelerating on collapse. The arrow icon rotates to -180 with the text 收起 on
     * expand, and back to 0 with 全部 on collapse. If the params are not LinearLayout.LayoutParams,
     * nothing animates and an error is reported.
     */
    private void animateMore(final boolean isExpand, int oldHeight, int newHeight) {
        if (moreAnimator != null && moreAnimator.isRunning()) {
            // Android's cancel() also delivers onAnimationEnd, so the cancelled run's end handling
            // still happens.
            moreAnimator.cancel();
        }
        if (KGLog.VERBOSE) {
            KGLog.verbose("KtvMainFunEntranceDelegate", "animMore " + isExpand + " " + oldHeight + " " + newHeight);
        }
        moreAnimator = ObjectAnimator.ofInt(oldHeight, newHeight);
        if (isExpand) {
            moreAnimator.setInterpolator(new AccelerateInterpolator());
        } else {
            moreAnimator.setInterpolator(new DecelerateInterpolator());
        }
        moreAnimator.setDuration(200);
        if (moreClassifyLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moreClassifyLayout.getLayoutParams();
            moreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (KGLog.VERBOSE) {
                        KGLog.verbose("KtvMainFunEntranceDelegate", "oldH: " + oldHeight + " newH:" + newHeight + " animation.getAnimatedValue()" + animation.getAnimatedValue());
                    }
                    params.height = (Integer) animation.getAnimatedValue();
                    moreClassifyLayout.setLayoutParams(params);
                }
            });
            moreAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // At the end, expanding with pendingMoreRefresh set shows the popup over the
                    // grid, and collapsing dismisses any popup.
                    swipePage.post(new Runnable() {
                        @Override
                        public void run() {
                            swipePage.setDisableLayout(false);
                        }
                    });
                    if (isExpand) {
                        if (pendingMoreRefresh) {
                            pendingMoreRefresh = false;
                            showEntrancePopup(moreAdapter);
                        }
                    } else {
                        dismissPopup();
                    }
                    fragment.onFunEntranceAnimationEnd();
                }

                @Override
                public void onAnimationCancel(final Animator animation) {

                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    
                }
            });
            View arrowIcon = entranceAdapter.getArrowView();
            TextView moreTextView = entranceAdapter.getMoreTextView();
            if (arrowIcon != null && moreTextView != null) {
                ObjectAnimator arrowAnimation;
                if (isExpand) {
                    moreTextView.setText("收起");
                    arrowAnimation = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, -180f);
                } else {
                    moreTextView.setText("全部");
                    arrowAnimation = ObjectAnimator.ofFloat(arrowIcon, "rotation", -180f, 0f);
                }
                arrowAnimation.setDuration(200);
                arrowAnimation.start();
            }
            // Layout of the swipe page is held off while the height changes. The 250ms post
            // releases it even if the end callback never arrives.
            swipePage.setDisableLayout(true);
            swipePage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipePage.setDisableLayout(false);
                }
            }, 250);
            moreAnimator.start();
        } else {
            NativeErrorUtil.report("布局参数错误");
        }
    }

    /**
     * Grid positions are offset by 5, then reduced by 1 for reordering. Entries at index 2 or
     * lower and code 10002 never move. Example with 10000, 10001, 7, 6, 8, 11, 1, 13: grid
     * position 1 gives 6, then 5, so code 11 moves to slot 2. A row click at position 3 moves code
     * 6 to slot 2.
     */
    @Override
    public void onItemClick(int deltaIndex, HomeFunEntrance entrance, int adapterType) {
        if (adapterType == 2) {
            deltaIndex += 5;
        }
        if (deltaIndex > 2
                && entrance != null
                && entrance.getEntrance() != 10002) {

            if (!CollectionUtil.isEmpty(entrances)) {
                HomeFunEntrance exchangeEntrance = null;
                if (adapterType == 2) {
                    deltaIndex = deltaIndex - 1;
                }
                if (deltaIndex < entrances.size()) {
                    exchangeEntrance = entrances.get(deltaIndex);
                }

                if (exchangeEntrance != null) {
                    entrances.remove(deltaIndex);
                    entrances.add(2, exchangeEntrance);

                    List<HomeFunEntrance> sequentialEntrances = copyList(entrances);
                    if (deltaIndex < sequentialEntrances.size()) {
                        // The new row order waits in pendingEntrances until the view is next
                        // attached.
                        pendingEntrances = limitToFive(sequentialEntrances);
                    }
                    if (moreAdapter != null) {
                        pendingMoreEntrances = copyList(entrances);
                    }
                    if (!entrancesUploaded) {
                        FunEntranceCache.getInstance().saveEntrances(entrances);
                    }
                }
            }
        }

        if (KGLog.VERBOSE) {
            KGLog.verbose("KtvMainFunEntranceDelegate", "itemClick " + deltaIndex + " " + (entrance != null ? entrance.getEntrance() : "null"));
        }
        if (entrance != null && entrance.getEntrance() == 10002) {
            // Any height of 10px or less counts as collapsed, so a grid that is nearly closed
            // expands again.
            if (moreClassifyLayout != null && moreClassifyLayout.getHeight() <= 10) {
                if (KGLog.VERBOSE) {
                    KGLog.verbose("KtvMainFunEntranceDelegate", "itemClick 1");
                }
                expandMore();
            } else {
                if (KGLog.VERBOSE) {
                    KGLog.verbose("KtvMainFunEntranceDelegate", "itemClick 2");
                }
                collapseMore();
            }
        }

        dismissPopup();
        refreshHotIcon(entrance, adapterType);
    }

    private void refreshHotIcon(HomeFunEntrance entrance, int adapterType) {
        // refresh the entrance row while the hot/new icon has not been shown yet
        if (adapterType == 2 && entrance != null) {
            // Both prefs default to false, so a missing key counts as not yet shown.
            if ((entrance.getEntrance() == 7 && !KtvPrefs.getBoolean("keyKtvMainKroomHotIconShow", false))
                    || (entrance.getEntrance() == 13 && !KtvPrefs.getBoolean("KEY_KTV_MAIN_KINGPK_NEW_ICON_SHOW", false))) {
                if (entranceAdapter != null) {
                    entranceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * pendingMoreRefresh is cleared only when a popup is actually showing.
     */
    void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            pendingMoreRefresh = false;
            popup.dismiss();
        }
    }

    /**
     * An empty input is returned as the same object. Otherwise this makes a shallow copy, so the
     * entries themselves are shared.
     */
    private List<HomeFunEntrance> copyList(List<HomeFunEntrance> origin) {
        if (CollectionUtil.isEmpty(origin)) {
            return origin;
        }
        return new ArrayList<>(origin);
    }

    /**
     * Detaching the listener keeps clicks from reaching this delegate while the view is detached.
     */
    @Override
    public void onViewDetached() {
        super.onViewDetached();
        if (entranceAdapter != null) {
            entranceAdapter.setOnEntranceClickListener(null);
        }
    }

    /**
     * The row is refreshed before the grid, because refreshMoreEntrances filters against the row
     * adapter's current data.
     */
    @Override
    public void onViewAttached() {
        super.onViewAttached();
        if (entranceAdapter != null) {
            entranceAdapter.setOnEntranceClickListener(this);
        }
        if (pendingEntrances != null && entranceAdapter != null) {
            showEntrances(pendingEntrances);
            pendingEntrances = null;
        }
        if (pendingMoreEntrances != null && moreAdapter != null) {
            refreshMoreEntrances(pendingMoreEntrances);
            pendingMoreEntrances = null;
        }
    }

    @Override
    protected boolean isAutoRegisterEventBus() {
        return false;
    }
}
