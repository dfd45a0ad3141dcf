package com.zaltatro.android.netmusic.mv;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPageOpener;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.delegate.ZoneController;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.video.VideoFrameDelegate;
import com.zaltatro.android.netmusic.mv.protocol.MvInfoFetcher;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The base of the MV list pages: reads its entry mode from the arguments (an MV page opened on the
 * MVs related to out_mv_hash), binds the list (kan_mv_list), loads the MVs of its tab or the related
 * ones off the main thread and opens the MV page on a row. The page loads lazily, on its first start.
 */
public abstract class NewMvBaseFragment extends DelegateFragment {

    protected boolean isFromHome;
    protected boolean CommentInputPanel;
    protected boolean isExposeEnabled;
    protected boolean isFromSearch;
    protected boolean isTopicPage;
    protected boolean isRelatedPage;
    protected boolean isSpecialPage;
    protected boolean hasListView;
    protected boolean loadingStarted;
    protected String tabTitle;
    protected String titleText;
    protected int zoneId;
    protected ZoneController.ZoneDelegate zoneDelegate;
    protected VideoFrameDelegate videoFrameDelegate;
    protected PullToRefreshListView refreshView;

    private final List<MV> mvList = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;
    private Subscription loadSubscription;
    private String relatedMvHash;
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isRelatedPage = args.getBoolean("is_from_relative_mv");
            relatedMvHash = args.getString("out_mv_hash");
            source = args.getString("relative_mv_source");
            zoneId = args.getInt("zone_id_key");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /** Binds the MV list when the layout holds one. */
    public void initViews(View rootView) {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.kan_mv_list);
        hasListView = refreshView != null;
        if (!hasListView) {
            return;
        }
        listAdapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        refreshView.setAdapter(listAdapter);
        refreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new MvPageOpener().openMvList(new ArrayList<>(mvList), source, position, 0);
            }
        });
        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // While the list scrolls, the page holding it must not scroll as well.
                requestParentDisableScroll(scrollState, true);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** Sets up the title bar of a page shown on its own (related, topic or special MVs). */
    protected void setupTitleBar() {
        enableTitleDelegate();
    }

    /** Loads the MVs of the tab (or those related to the MV the page was opened on) into the list. */
    @Override
    protected void loadData() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        final String tab = tabTitle;
        final String mvHash = isRelatedPage ? relatedMvHash : null;
        loadSubscription = Observable.fromCallable(new Callable<List<MV>>() {
            @Override
            public List<MV> call() {
                return requestMvList(tab, mvHash, source);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<MV>>() {
            @Override
            public void call(List<MV> list) {
                showMvList(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KGLog.e(throwable);
                showMvList(null);
            }
        });
    }

    /** The MVs of the tab, or those related to the MV (mvHash); a page on another list overrides it. Runs off the main thread. */
    protected List<MV> requestMvList(String tab, String mvHash, String source) {
        return new MvInfoFetcher().fetchMvList(tab, mvHash, source);
    }

    private void showMvList(List<MV> list) {
        mvList.clear();
        if (list != null) {
            mvList.addAll(list);
        }
        if (listAdapter == null) {
            return;
        }
        listAdapter.clear();
        for (MV mv : mvList) {
            listAdapter.add(mv.getMvName());
        }
        refreshView.setVisibility(View.VISIBLE);
    }

    /** The app is offline: the list is emptied and hidden. */
    protected void showOfflineView() {
        showMvList(null);
        if (refreshView != null) {
            refreshView.setVisibility(View.GONE);
        }
    }

    /** A fee change (a song or MV bought) refreshes the page's data. */
    protected void applyFee(String value) {
        onRefreshData();
    }

    /** Loads the list again; a page that keeps its list overrides it. */
    public void onRefreshData() {
        if (loadingStarted) {
            loadData();
        }
    }

    /** The page has come to the front for the first time: its data may load now. */
    public void onLazyLoad() {
        loadingStarted = true;
        loadData();
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        traceEnterPage();
        onLazyLoad();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        traceExposure();
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        onSkinRefresh();
    }

    /** The skin changed: a page repaints what it drew from the skin. */
    public void onSkinRefresh() {
    }

    /** The list scrolls (value: its scroll state) or rests (0); the page holding it may react. */
    public void requestParentDisableScroll(int value, boolean recycle) {
    }

    protected void traceEnterPage() {
    }

    protected void traceExposure() {
    }

    protected ApmDataEnum getApmDataEnum() {
        return null;
    }

    protected String getPageId() {
        return null;
    }

    @Override
    public void onDestroyView() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
