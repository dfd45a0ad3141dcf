/*
 * Provides a search page for sing works. On first show it fetches a hot list into a recommendation
 * panel, and when a keyword is submitted it pages through search results from ChildApi into a
 * second list. showPanel keeps one of four views (loading, empty or error, search list,
 * recommendation panel) visible, and each response or error picks which one. search() resets page
 * to 1, clears the result adapter and calls requestSearch(), which appends each page it receives;
 * the endless scroll listener increments page and calls requestSearch again while hasMore is true.
 * Tapping an item in either list opens a web page for that work's id, and a WebPageEvent from
 * EventBus replaces this page with ChildrenMusicFragment.
 */
package com.zaltatro.android.child.sing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.SearchSingWorkResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.ugc.upload.EmojiChecker;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.event.WebPageEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.widget.base.KugouEditText;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageId
public class SingSearchPageFragment extends DelegateFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Calls onLoadMore only when scrolling comes to rest with the last item fully visible and the
     * latest scroll step moved downward, so reaching the end by scrolling up does not page. The
     * cast below requires the RecyclerView to use a LinearLayoutManager.
     */
    public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Overwritten on every onScrolled call, so it reflects the direction of the most recent
         * scroll step rather than of the whole gesture.
         */
        private boolean scrollingDown = false;

        public EndlessScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView v, int newState) {
            super.onScrollStateChanged(v, newState);
            LinearLayoutManager manager = (LinearLayoutManager) v.getLayoutManager();
            // The last index is itemCount - 1, so with 21 items position 20 must be completely
            // visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() -
                    1)) {
                if (scrollingDown) {
                    onLoadMore();
                }
            }
        }

        /**
         * Runs on the main thread from onScrollStateChanged; the implementation decides whether
         * another page should be fetched.
         */
        public abstract void onLoadMore();

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollingDown = dy > 0;
        }
    }

    private KGRecyclerView searchRecycler;
    KugouEditText searchEditText;
    private View clearButton;
    private SearchWorkAdapter searchAdapter;
    /**
     * Trimmed text accepted by search(); requestSearch sends it with page and passes it to the
     * result adapter.
     */
    private String keyword;
    private String lastKeyword;

    View footerLoading;
    // 分页相关
    boolean hasMore = true;
    /**
     * One-based page number: set to 1 by search() and incremented before each load-more request.
     */
    int page = 1;
    private View emptyView;
    private View loadingView;
    private View recommendPanel;
    private KGRecyclerView recommendRecycler;
    private SearchWorkAdapter recommendAdapter;
    /**
     * Becomes true only after a response with status 1, so a failed or rejected fetch is tried
     * again on the next onActivityCreated.
     */
    boolean hasLoadedRecommend = false;//是否已经加载过推荐，避免第二次进来重复请求

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fn, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy so onEventMainThread receives WebPageEvent for
        // as long as the fragment exists.
        EventBus.getDefault().register(this);
        initViews();
        if (!hasLoadedRecommend) {
            loadRecommend();
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20115));
    }

    private void initViews() {
        searchEditText = (KugouEditText) findViewById(R.id.f6z);
        // Runs waitForFragmentFirstStart on a computation thread, then switches to the main thread
        // and, after a further 200 ms, focuses the edit text and opens the soft keyboard.
        rx.Observable.just((Object) null)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        waitForFragmentFirstStart();
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        searchEditText.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                searchEditText.requestFocus();
                                searchEditText.setFocusable(true);
                                searchEditText.setFocusableInTouchMode(true);
                                searchEditText.findFocus();
                                DisplayUtil.showSoftInput(getActivity(), searchEditText);
                            }
                        }, 200);
                    }
                });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed (true) even when search() is skipped because no
                // focused view has a window token.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getContext().getCurrentFocus() != null && getContext().getCurrentFocus().getWindowToken() != null) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //文字为空的时候显示推荐列表
                if (s.length() == 0) {
                    // With empty text the recommendation panel returns only if it already holds
                    // items; otherwise the current panel stays as it is.
                    if (recommendAdapter != null && recommendAdapter.getCount() > 0) {
                        showPanel(recommendPanel);
                    }
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        clearButton = findViewById(R.id.f72);
        clearButton.setOnClickListener(SingSearchPageFragment.this);
        findViewById(R.id.f70).setOnClickListener(this);
        findViewById(R.id.f6y).setOnClickListener(this);

        DisplayUtils.setStatusBarPadding(findViewById(R.id.f6x), getContext());

        // The footer's bc6 child is hidden for good; the footer itself stays hidden until
        // onLoadMore shows it and requestSearch hides it again.
        footerLoading = getContext().getLayoutInflater().inflate(R.layout.aft, searchRecycler, false);
        footerLoading.findViewById(R.id.bc6).setVisibility(View.GONE);

        searchRecycler = (KGRecyclerView) findViewById(R.id.c2d);
        searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchRecycler.addFooterView(footerLoading);
        footerLoading.setVisibility(View.GONE);
        //点击添加唱歌单
        searchRecycler.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().onItemClick(parent, view, position, id);
                } catch (Throwable e) {}
                handleItemClick(parent, view, position, id);
            }

            public void handleItemClick(KGRecyclerView parent, View view, int position, long id) {
                // position indexes the adapter's data list directly; a null adapter, list or item
                // ends the click with no action.
                if (searchAdapter == null || searchAdapter.getDatas() == null || searchAdapter.getDatas().get(position) == null) {
                    return;
                }

                // With no network a toast is shown and no page opens.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                // The page address ends with the tapped work's id, so each work opens its own
                // detail page.
                ChildManager.openWebPage("https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2Fmobile%2Fsong%2Fstudentdetail%2F" + searchAdapter.getDatas().get(position).getWorkid(), "添加唱歌单", false);
                return;
            }
        });

        searchRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // When the previous page held fewer than 20 items, hasMore is false and reaching
                // the end does nothing.
                if (hasMore) {
                    page++;
                    footerLoading.setVisibility(View.VISIBLE);
                    requestSearch();
                }
            }
        });
        searchAdapter = new SearchWorkAdapter(this);
        searchRecycler.setAdapter(searchAdapter);

        emptyView = findViewById(R.id.bic);
        loadingView = findViewById(R.id.c5t);

        // Taps on the panel's background reach handleClick's arh case, which hides the keyboard.
        recommendPanel = findViewById(R.id.arh);
        recommendPanel.setOnClickListener(this);
        recommendRecycler = (KGRecyclerView) findViewById(R.id.f73);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendAdapter = new SearchWorkAdapter(this);
        recommendRecycler.setAdapter(recommendAdapter);
        //进入添加歌单页面
        recommendRecycler.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().onItemClick(parent, view, position, id);
                } catch (Throwable e) {}
                handleItemClick(parent, view, position, id);
            }

            public void handleItemClick(KGRecyclerView parent, View view, int position, long id) {
                if (recommendAdapter == null || recommendAdapter.getDatas() == null || recommendAdapter.getDatas().get(position) == null) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                ChildManager.openWebPage("https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html%3Floading%3D1%23%2Fmobile%2Fsong%2Fstudentdetail%2F" + recommendAdapter.getDatas().get(position).getWorkid(), "添加歌单", false);
                // Only taps on the recommendation list report this click statistic.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20116));
            }
        });
        //滑动时收起键盘
        recommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftInput();
            }
        });
    }

    /**
     * 获取推荐列表
     */
    private void loadRecommend() {
        // The hot list is fetched on an IO thread and handled on the main thread. A null response
        // or a status other than 1 shows the search list and leaves hasLoadedRecommend false. An
        // error is logged and also falls back to the search list.
        showPanel(loadingView);
        ChildApi.getHotSingWork().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SearchSingWorkResponse>() {
            public void handleRecommendResponse(SearchSingWorkResponse response) {
                if (response == null || response.getStatus() != 1) {
                    showPanel(searchRecycler);
                    return;
                }
                hasLoadedRecommend = true;
                //加载的数据添加到适配器
                if (response.getData() != null) {
                    // setData replaces the recommendation list. If the response has no data, the
                    // list keeps its earlier items, and its count then decides which panel is
                    // shown.
                    recommendAdapter.setData(response.getData().getList());
                    recommendAdapter.notifyDataSetChanged();
                }

                if (recommendAdapter.getCount() > 0) {
                    //显示推荐列表
                    showPanel(recommendPanel);
                } else {
                    showPanel(searchRecycler);
                }
            }

            @Override
            public void call(SearchSingWorkResponse response) {
                handleRecommendResponse(response);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleRecommendError(throwable);
            }

            public void handleRecommendError(Throwable throwable) {
                KGLog.e(throwable);
                showPanel(searchRecycler);
            }
        });
    }

    @Override
    public boolean responseWebPlayingBar() {
        return false;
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
     * Routes clicks by view id. ezh is the reload button that showEmptyState wires up, and it
     * re-runs search() with the current text.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.f6y://返回
                finish();
                return;
            case R.id.f70://搜索
            case R.id.ezh://重新加载

                search();
                return;
            case R.id.f72://点击了叉号
                searchEditText.setText("");
                clearButton.setVisibility(View.GONE);
                //显示热门推荐
                searchEditText.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (recommendAdapter.getCount() > 0) {
                            showPanel(recommendPanel);
                        } else {
                            loadRecommend();
                        }
                    }
                }, 100);
                return;
            case R.id.arh://收起键盘

                hideSoftInput();
                return;
            case R.id.f6i://我的唱歌作业
                startFragmentFromRecent(SingAssignmentPageFragment.class, null, true);
                return;

            default:
                return;
        }
    }

    /**
     * Rejects empty text and text with emoji by showing a toast, without touching the list or
     * keyboard. A logged-out user is sent to login and the current results are kept. The keyboard
     * is hidden in both the logged-in and logged-out cases.
     */
    private void search() {
        keyword = searchEditText.getText() == null ? "" : searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToastMessage("请输入歌单名");
        } else if (EmojiChecker.containsEmoji(keyword)) {
            showToastMessage("歌单名称暂不支持输入表情");
        } else {
            // 执行搜索操作
            if (EnvironmentHelper.isLoggedIn()) { //检查登录
                //清除搜索结果Adapter
                if (searchAdapter != null) {
                    // Clearing here means requestSearch's append starts from an empty list for
                    // page 1.
                    searchAdapter.getDatas().clear();
                    searchAdapter.notifyDataSetChanged();
                }
                showPanel(loadingView);
                // 页码复位
                page = 1;
                lastKeyword = keyword;
                requestSearch();
            } else {
                AppNavigator.openLogin(this);
            }
            hideSoftInput();
        }
    }

    /**
     * 只显示指定的面板，隐藏其它面板
     *
     * @param panel 要显示的面板
     */
    private void showPanel(View panel) {
        // Views are compared by reference, so initViews must have run first. Passing a view
        // outside the four hides all of them and shows only that view.
        if (loadingView != panel) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyView != panel) {
            emptyView.setVisibility(View.GONE);
        }
        if (searchRecycler != panel) {
            searchRecycler.setVisibility(View.GONE);
        }
        if (recommendPanel != panel) {
            recommendPanel.setVisibility(View.GONE);
        }
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索空白或错误状态
     *
     * @param empty 是否空白
     */
    private void showEmptyState(boolean empty) {
        // Only fills in the empty view's image, text and reload button; callers must still call
        // showPanel(emptyView). With true, the no-results text is shown and reload is hidden. With
        // false, the failure text is shown and reload is visible.
        if (emptyView != null) {
            ImageView image = (ImageView) findViewById(R.id.ezg);
            image.setImageResource(empty ? R.drawable.d7w : R.drawable.dkq);
            TextView title = (TextView) findViewById(R.id.e26);
            title.setText(empty ? "暂无搜索结果，换个关键词试试？" : "加载失败，请稍后重试");
            Button reload = (Button) findViewById(R.id.ezh);
            reload.setText("重新加载");
            reload.setOnClickListener(this);
            reload.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 搜索歌单
     */
    final void requestSearch() {
        // Fetches keyword at the current page on an IO thread and handles the result on the main
        // thread. The footer spinner is hidden on every outcome.
        ChildApi.searchSingWork(keyword, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SearchSingWorkResponse>() {
            public void handleSearchResponse(SearchSingWorkResponse response) {
                footerLoading.setVisibility(View.GONE);
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    // A full page keeps paging open: 20 or more items sets hasMore to true, while
                    // 19 sets it to false, which ends load-more.
                    if (response.getData().getList() != null && response.getData().getList().size() >= 20) {
                        //满一页时还可以继续加载
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    if (searchAdapter != null) {
                        searchAdapter.setKeyword(keyword);
                        if (searchAdapter.getDatas() != null) {
                            // New items are appended to the existing list, so results from page 1,
                            // 2 and so on build up until search() clears them.
                            if (response.getData().getList() != null) {
                                searchAdapter.getDatas().addAll(response.getData().getList());
                            }
                        } else {
                            searchAdapter.setData(response.getData().getList());
                        }

                        searchAdapter.notifyDataSetChanged();


                        // A successful response with no items at all shows the no-results state,
                        // without a reload button.
                        if (searchAdapter.getCount() == 0) {
                            //显示空状态
                            showEmptyState(true);
                            showPanel(emptyView);
                        } else {
                            showPanel(searchRecycler);
                        }
                        return;
                    }
                }

                //已有数据时保留列表并提示，否则显示错误状态
                if (searchAdapter == null || searchAdapter.getCount() <= 0) {
                    showEmptyState(false);
                    showPanel(emptyView);
                } else {
                    showPanel(searchRecycler);
                    showToastMessage("加载失败，请稍后重试");
                }
                footerLoading.setVisibility(View.GONE);
            }

            @Override
            public void call(SearchSingWorkResponse response) {
                handleSearchResponse(response);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleSearchError(throwable);
            }

            public void handleSearchError(Throwable throwable) {
                // A request error is handled the same way as a rejected response.
                if (searchAdapter == null || searchAdapter.getCount() <= 0) {
                    showEmptyState(false);
                    showPanel(emptyView);
                } else {
                    showPanel(searchRecycler);
                    showToastMessage("加载失败，请稍后重试");
                }
                footerLoading.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread through the EventBus registration. A non-empty url replaces
     * this page with ChildrenMusicFragment, using arguments built from the url; an empty url is
     * ignored.
     */
    public void onEventMainThread(WebPageEvent event) {
        if (!TextUtils.isEmpty(event.url)) {
            //跳到童声首页
            Bundle bundle = ChildManager.buildWebArgs(event.url);
            replaceFragment(ChildrenMusicFragment.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Any failure in data collection is swallowed, so handleClick always runs.
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable e) {}
        handleClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            DataCollector.getInstance().onTouch(v, event);
        } catch (Throwable e) {}
        return hideKeyboardOnTouch(v, event);
    }

    /**
     * Hides the keyboard when a focused view has a window token, and returns false so the touch
     * still reaches the view.
     */
    public boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        if (getContext().getCurrentFocus() != null && getContext().getCurrentFocus().getWindowToken() != null) {
            hideSoftInput();
        }
        return false;
    }

}
