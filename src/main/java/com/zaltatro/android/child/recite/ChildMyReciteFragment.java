/*
 * Shows the list returned by ChildApi.getReciteList in a linear RecyclerView, switching among
 * loading, retry and empty views as a fetch progresses. onActivityCreated calls setupViews, which
 * wires the delegates, title bar, adapter and the three state views before the first loadData; a
 * ReciteDeletedEvent received through EventBus calls loadData again. The hasData flag is shared by
 * loadData and the adapter observer, so the observer shows the empty page only when a list that
 * once had items becomes empty. Playback is stopped on pause, view teardown and destroy, and
 * onDestroy releases the adapter and sets it to null.
 */
package com.zaltatro.android.child.recite;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ReciteListResponse;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@com.zaltatro.common.base.page.PageId(389857764)
@com.zaltatro.common.base.uiframe.PageConfig(
		title = "我的朗读"
)
public class ChildMyReciteFragment extends com.zaltatro.android.common.delegate.DelegateFragment implements android.view.View.OnClickListener
{
    /**
     * Created in setupRecyclerView and set to null in onDestroy; the fetch callback checks for
     * null, so a response arriving after destroy is ignored.
     */
    protected com.zaltatro.android.child.recite.ReciteListAdapter adapter;
	public android.view.View loadingView;
	public android.view.View retryView;
	public android.view.View emptyView;
	/**
	 * Becomes true the first time a fetch yields a non-empty list and is never reset here, so any
	 * later drop to zero items is handled by adapterObserver.
	 */
	private boolean hasData;

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return inflater.inflate(
				R.layout.f5,
				container,
				false);
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.setupViews();
        // The guard stops a second register call when onActivityCreated runs again for the same
        // instance, which greenrobot EventBus would reject with an exception; onDestroy
        // unregisters.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
	}

	@Override
	public void onFragmentPause()
	{
		super.onFragmentPause();
		// Stops the secondary player so playback does not continue while the page is paused.
		com.zaltatro.framework.service.util.PlaybackServiceUtil.stopKGSecondPlayer();
	}

	@Override
	public void onDestroyView()
	{
		com.zaltatro.framework.service.util.PlaybackServiceUtil.stopKGSecondPlayer();
		super.onDestroyView();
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
			public void onItemClick(KGRecyclerView rv, android.view.View view, int index, long id)
			{
			}
		});
		// initDelegates runs after both enable calls and before the setup steps that read
		// getTitleDelegate and getRecyclerViewDelegate.
		this.initDelegates();
		this.setupTitleBar();
		this.setupRecyclerView();
		// bindViews must come before loadData, because loadData calls showOnly, which dereferences
		// all three state views.
		this.bindViews();
		this.loadData();
        StatisticsReporter
                .report(new TypedTraceRecord(
                        StatEventRegistry.EXPOSURE_20089));
	}

    private void setupRecyclerView(){
        adapter = new ReciteListAdapter(this);
        getRecyclerViewDelegate().setAdapter(adapter);
        getRecyclerViewDelegate().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        View listHeaderView = new View(getContext());
        listHeaderView.setMinimumHeight(DisplayUtils.dip2px(5F));
        getRecyclerViewDelegate().getRecyclerView().addHeaderView(listHeaderView);

        // The observer stays attached until onDestroy removes it.
        adapter.registerAdapterDataObserver(adapterObserver);

    }

    // 列表被清空后显示空页面
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();

            // notifyDataSetChanged calls onChanged synchronously, so during the first load hasData
            // is still false and loadData decides the empty case itself; after a delete-driven
            // reload that leaves zero items, hasData is already true and this branch shows the
            // empty page.
            if (adapter != null && adapter.getCount() == 0 && hasData) {
                showOnly(emptyView);
            }
        }
    };

    protected void loadData() {
        // The loading view replaces whichever state view was showing before the request starts.
        showOnly(loadingView);

        // The request runs on the io scheduler and its result arrives on the main thread, so both
        // callbacks can touch views directly.
        ChildApi.getReciteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReciteListResponse>() {
                    @Override
                    public void call(ReciteListResponse response) {
                        hideView(loadingView);
                        // adapter is null once onDestroy has run, so a late response is dropped
                        // here after hiding the loading view.
                        if (adapter == null) {
                            return;
                        }
                        // Only status 1 counts as success; any other status, or a null response,
                        // shows the retry view.
                        if (response != null && response.getStatus() == 1) {
                            if (response.getData() != null) {
                                adapter.setData(response.getData());
                                adapter.setViewMode(2);
                                adapter.notifyDataSetChanged();
                            }

                            // When status is 1 but data is null, this check still runs against
                            // what the adapter already held; for example, zero items on a first
                            // load shows the empty page.
                            if (adapter.getCount() == 0) {
                                showOnly(emptyView);
                            } else {
                                hasData = true;
                            }
                        } else {
                            showOnly(retryView);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(@SuppressWarnings("unused") Throwable throwable) {
                        // Any error from the request leaves only the retry view visible; the
                        // throwable itself is not used.
                        showOnly(retryView);
                    }
                });
	}

	private void bindViews()
	{
		loadingView = findViewById(R.id.c5t);
		retryView = findViewById(R.id.d4j);
		emptyView = findViewById(R.id.xb);
		retryView.setOnClickListener(this);

		// The empty page's button is made visible here and routed to handleClick, which opens the
		// recite area.
		View openReciteAreaTv = emptyView.findViewById(R.id.fd9);
        openReciteAreaTv.setVisibility(View.VISIBLE);

        TextView emptyText=(TextView) emptyView.findViewById(R.id.dgt);
        emptyText.setText("你家宝宝怎么还没有朗读作品呀");
        emptyText.setVisibility(View.VISIBLE);


        ImageView emptyIcon=(ImageView) emptyView.findViewById(R.id.xd);
        emptyIcon.setImageResource(R.drawable.kw);
		openReciteAreaTv.setOnClickListener(this);
	}

	/**
	 * Hides each of the three state views except the argument, then shows the argument; passing
	 * loadingView, for example, leaves retryView and emptyView gone. A view outside the three is
	 * shown while all three are hidden.
	 */
	public void showOnly(View view)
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

    public void hideView(View view)
    {
        view.setVisibility(View.GONE);
    }

	public void handleClick(View v)
	{
		int vid = v.getId();
		// The retry view reloads the list; the empty page button reports a click statistic and
		// opens ChildReciteAreaFragment.
		if (vid == R.id.d4j)
		{
			this.loadData();
		}
        else if (vid == R.id.fd9) {
            StatisticsReporter
                    .report(new TypedTraceRecord(
                            StatEventRegistry.CLICK_20091));
            startFragment(ChildReciteAreaFragment.class,null);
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
	public boolean responseWebPlayingBar()
	{
		return false;
	}

	@Override
	public boolean hasPlayingBar()
	{
		return false;
	}

	@Override
	public boolean hasMenu()
	{
		return false;
	}


	private void setupTitleBar() {
		this.getTitleDelegate().initStyle();
		this.getTitleDelegate().setBackVisible(false);
		this.getTitleDelegate().setMenuVisible(false);
		this.getTitleDelegate().setTitle((CharSequence) "我的朗读");
		this.getTitleDelegate().setTitleColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        this.getTitleDelegate().setRightIconVisible(true);
        // The cast requires the right icon to sit in a LinearLayout; the 10dp right margin is set
        // on its existing params object.
        LinearLayout.LayoutParams tmplp = (LinearLayout.LayoutParams) this.getTitleDelegate().getRightIcon().getLayoutParams();
        tmplp.rightMargin= DisplayUtils.dip2px(10f);
        this.getTitleDelegate().setRightIconResource(R.drawable.g);
        this.getTitleDelegate().getRightIcon().setOnClickListener(new android.view.View.OnClickListener()		{
			public void onTitleIconClick(android.view.View v)
			{
                StatisticsReporter
                        .report(new TypedTraceRecord(
                                StatEventRegistry.CLICK_20090));
                startFragmentFromRecent(ChildReciteAreaFragment.class,null,true);
            }

			@Override
			public void onClick(android.view.View v)
			{
				try
				{
					DataCollector.getInstance().trackClick(v);
				}
				catch (Throwable e)
				{
				}
				// Tracks the click, then delegates to onTitleIconClick, which reports a statistic
				// and opens ChildReciteAreaFragment through startFragmentFromRecent.
				this.onTitleIconClick(v);
			}
		});
	}

    /**
     * 我的朗读列表刷新
     */
    public void onEventMainThread(ReciteDeletedEvent event) {
        // Reloads after a deletion reported elsewhere; the onEventMainThread name makes EventBus
        // deliver the event on the main thread.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Teardown stops voice playback, unregisters from EventBus, detaches the observer,
        // releases the adapter, then nulls it so pending loadData callbacks exit early.
        super.onDestroy();
        com.zaltatro.framework.service.util.PlaybackServiceUtil.stopPlayVoice();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);

            adapter.release();
            adapter = null;
        }
    }
}
