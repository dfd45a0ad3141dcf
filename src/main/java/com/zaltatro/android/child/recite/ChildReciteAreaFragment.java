/*
 * Shows a two-column grid of recitation playlists and albums from ChildApi.getReciteCollection,
 * with loading, retry and empty state views. onActivityCreated reads the optional hasTitle
 * argument, then setupViews wires the delegates, title bar, grid and state views and calls
 * loadData, which checks the network before fetchPlaylists issues the request. Each fetch outcome
 * is reported under one trace key through ApmReporter2 and ToastlessStats. Tapping an item reports
 * a click and opens a playlist or album detail page according to its resource type, and the title
 * bar's right text opens ChildMyReciteFragment or the login page.
 */
package com.zaltatro.android.child.recite;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.apm.trace.ApmReporter2;
import com.zaltatro.common.apm.trace.error.ApmError;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@com.zaltatro.common.base.page.PageId(389857764)
public class ChildReciteAreaFragment extends com.zaltatro.android.common.delegate.DelegateFragment implements android.view.View.OnClickListener
{
    /**
     * Created in setupGridLayout and read by the span lookup, the item click handler and the fetch
     * callback.
     */
    private RecitePlaylistAdapter adapter;
    View loadingView;
    View retryView;
    View emptyView;
    /**
     * Taken from the hasTitle argument and defaulting to true; false hides the title bar entirely.
     */
    private boolean showTitle = true;
    private boolean isLoaded = false;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        return inflater.inflate(
                R.layout.fa,
                container,
                false);
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        android.os.Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key also yields true, so only an explicit false hides the title.
            showTitle = bundle.getBoolean("hasTitle", true);
        }
        this.setupViews();
        // Registered without a guard; EventBus 2 rejects a subscriber class with no onEvent
        // methods, so the empty ReciteDeletedEvent handler below keeps this call from failing.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupViews()
    {
        this.enableTitleDelegate();
        this.enableRecyclerViewDelegate(new com.zaltatro.android.common.delegate.RecyclerMenuDelegate.MenuActionListener()		{
            @Override
            public void onMenuItemClick(MenuItem item, int index, android.view.View view)
            {
            }

            @Override
            public boolean onItemLongClick(int index)
            {
                return false;
            }

            @Override
            public void onItemSelected(int index)
            {
            }

            @Override
            public void onItemClick(KGRecyclerView rv, android.view.View view, int index, long id) {
                RecitePlaylistResponse.DataBean.ListsBean item = (RecitePlaylistResponse.DataBean.ListsBean) adapter.getItem(index);
                // A null item ends the tap with nothing reported and nothing opened.
                if (item == null) {
                    return;
                }
                // Only resource_type 3 (SpecialDetailFragment) and 4 (AlbumDetailFragment) pick a
                // target; any other type still reports the click statistic but opens nothing.
                Class targetFragment = null;
                if (item.getResource_type() == 3) {
                    targetFragment = com.zaltatro.android.netmusic.bills.SpecialDetailFragment.class;
                } else if (item.getResource_type() == 4) {
                    targetFragment = com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment.class;
                }
                Bundle bundle = new Bundle();
                bundle.putString("module_source", "朗读专区");
                bundle.putBoolean("from_recite",true);
                // svar1 labels type 3 as 歌单 and every other type as 专辑, so an unknown type is
                // logged under the album label.
                TypedTraceRecord typedTraceRecord = new TypedTraceRecord(StatEventRegistry.CLICK_20073)
                        .addParam("svar1", (item.getResource_type() == 3) ? "歌单" : "专辑")
                        .addParam("svar2", item.getResource_name());
                StatisticsReporter.report(typedTraceRecord);
                if (item.getResource_type() == 3) {
                    bundle.putInt("activity_index_key", 19);
                    bundle.putString("title_key", item.getResource_name());
                    // resource_id must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException; for example, "12345" puts 12345 into both list_id and
                    // specialid.
                    bundle.putInt("list_id", Integer.parseInt(item.getResource_id()));
                    bundle.putString("playlist_name", item.getResource_name());
                    bundle.putInt("source_type", 3);
                    bundle.putInt("list_type", 2);
                    bundle.putInt("specialid", Integer.parseInt(item.getResource_id()));
                } else if (item.getResource_type() == 4) {
                    // For albums the parsed id goes into albumid and resource_icon is passed
                    // unchanged as path.
                    bundle.putInt("albumid", Integer.parseInt(item.getResource_id()));
                    bundle.putString("path", item.getResource_icon());
                }
                if (targetFragment != null) {
                    ActivityLauncher.startFragment(targetFragment, bundle);
                }
            }
        });
        this.initDelegates();
        this.setupTitleBar();
        // The grid is built before bindViews, and bindViews runs before loadData because showOnly
        // needs the state views.
        this.setupGridLayout();
        this.bindViews();
        this.loadData();
    }

    private void setupGridLayout()
    {
        adapter = new RecitePlaylistAdapter(this);
        getRecyclerViewDelegate().setAdapter(adapter);
        // Two spans per row; the lookup below decides how many of them each item fills.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 类型 3、4 的条目各占一列，其余占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Types 3 and 4 take one span, so two such items share a row; every other type
                // takes the full span count, read from the manager rather than hard-coded as 2.
                if (adapter.getItemViewType(i) == 3 || adapter.getItemViewType(i) == 4) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        getRecyclerViewDelegate().getRecyclerView().setLayoutManager(layoutManager);

        View listFooterView = new View(getContext());
        // A blank footer whose height comes from a dimension resource adds space below the last
        // grid row.
        listFooterView.setMinimumHeight((int) getResources().getDimension(R.dimen.i0));
        getRecyclerViewDelegate().getRecyclerView().addFooterView(listFooterView);

    }

    private void setupTitleBar()
    {
        if (showTitle) {
            this.getTitleDelegate().initStyle();
            this.getTitleDelegate().setBackVisible(false);
            this.getTitleDelegate().setMenuVisible(false);
            this.getTitleDelegate().setTitle((CharSequence) "朗读专区");
            this.getTitleDelegate().setTitleColor(SkinManager2.getInstance().getColor(
                    SkinColorType.PRIMARY_TEXT));
            this.getTitleDelegate().setRightText("我的朗读");
            this.getTitleDelegate().setRightTextVisible(true);
            this.getTitleDelegate().setOnRightTextClickListener(new com.zaltatro.android.common.delegate.FragmentMenuDelegate.OnRightTextClickListener()		{
                @Override
                public void onRightTextClick(android.view.View v)
                {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20074));
                    // Logged-out users are sent to login and ChildManager's targetClass is set to
                    // ChildMyReciteFragment; logged-in users open it single-top.
                    if (!EnvironmentHelper.isLogin()) {
                        KGSystemUtil.startLoginFragment(getContext(), "其他",true);
                        com.zaltatro.android.child.helper.ChildManager.getInstance().targetClass = ChildMyReciteFragment.class;
                    } else {
                        ActivityLauncher.startFragmentSingleTop(ChildMyReciteFragment.class, null);

                    }
                }
            });
        } else {
            // Without a title only the bar is hidden, and the right text listener is never set.
            this.getTitleDelegate().getTitleBar().setVisibility(android.view.View.GONE);
        }
    }

    private void bindViews()
    {
        loadingView = findViewById(R.id.c5t);
        retryView = findViewById(R.id.d4j);
        emptyView = findViewById(R.id.xb);
        // The hint text is looked up on the fragment root rather than inside emptyView, and its
        // text is replaced on each bindViews call.
        TextView textView = (TextView) findViewById(R.id.dgt);
        textView.setText("小编正在火速准备朗读的内容");
        textView.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(this);
    }

    /**
     * Hides each of the three state views other than the argument, then shows the argument.
     */
    private void showOnly(View view)
    {
        if (loadingView != view)
        {
            loadingView.setVisibility(View.GONE);
        }
        if (retryView != view)
        {
            retryView.setVisibility(View.GONE);
        }
        if (emptyView != view)
        {
            emptyView.setVisibility(View.GONE);
        }

        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view)
    {
        view.setVisibility(View.GONE);
    }

    protected void loadData() {
        // Loading shows first; fetchPlaylists runs only through the callback given to
        // checkNetwork, and when checkNetwork returns false the retry view replaces loading.
        showOnly(loadingView);
        if (!NetworkUtils.checkNetwork(getContext(), new Action1<Object>() {
            @Override
            public void call(@SuppressWarnings("unused") Object o) {
                fetchPlaylists();
            }
        }))
        {
            showOnly(retryView);
        }
    }

    private void fetchPlaylists() {
        // The trace key "110186" is the same one passed to each ToastlessStats.reportState call
        // below, pairing the trace with its outcome.
        ApmReporter2.getInstance().startTrace("110186");
        ChildApi.getReciteCollection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecitePlaylistResponse>() {
                    @Override
                    public void call(RecitePlaylistResponse response) {
                        // Status 1 counts as success; any other status, or a null response, is
                        // reported as a failure and shows retry.
                        if (response != null && response.getStatus() == 1) {
                            // A null data or lists object shows the empty page; a non-null list
                            // fills the adapter, hides loading and retry, and shows the empty page
                            // only when it holds zero items.
                            if (response.getData() != null && response.getData().getLists() != null) {
                                if (adapter != null) {
                                    adapter.setData(response.getData().getLists());
                                    adapter.notifyDataSetChanged();
                                    ChildReciteAreaFragment.this.hideView(loadingView);
                                    ChildReciteAreaFragment.this.hideView(retryView);
                                    if (adapter.getCount() == 0) {
                                        showOnly(emptyView);
                                    }
                                }
                            } else{
                                showOnly(emptyView);
                            }
                            // Success is reported for both filled and empty results.
                            ToastlessStats.reportState("110186", true, null);
                        } else {
                            // The error carries code E2 with the server errcode, or an empty
                            // string when the response itself is null.
                            ToastlessStats.reportState("110186", false, new ApmError("E2", response==null?"":String.valueOf(response.getErrcode()),1));
                            showOnly(retryView);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(@SuppressWarnings("unused") Throwable throwable) {
                        KGLog.printStackTrace(throwable);
                        // The exception is converted to an ApmError, marked with type 2 and
                        // reported under the same key before the retry view is shown.
                        ApmError apmError = NetworkErrorConverter.toApmError(throwable);
                        apmError.setErrorType(2);
                        ToastlessStats.reportState("110186", false, apmError);
                        showOnly(retryView);
                    }
                });
    }

    public void handleClick(View v)
    {
        int vid = v.getId();
        if (vid == R.id.d4j)
        {
            // Hides loading, then loadData shows it again and re-checks the network before
            // fetching.
            hideView(loadingView);
            loadData();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Failures in click tracking are swallowed so handleClick still runs.
        try
        {
            DataCollector.getInstance().trackClick(v);
        }
        catch (Throwable e)
        {
        }
        this.handleClick(v);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reports an exposure on every resume, tagged with source 朗读.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20165).addParam("source", "朗读"));
    }

    @Override
    public boolean hasMenu()
    {
        return false;
    }

    // 本页不处理该事件
    public void onEventMainThread(ReciteDeletedEvent event) {
    }

}
