/*
 * Provides a list page frame: a linear RecyclerView with a ReciteListAdapter, a 5dp header spacer,
 * and loading, retry and empty state views that showOnly switches between. onActivityCreated runs
 * setupViews, which enables the recycler delegate, builds the list, binds the state views and
 * calls loadData. Here loadData only shows the loading view and a retry click calls it again, so a
 * subclass that overrides it supplies the actual fetch.
 */
package com.zaltatro.android.child.recite;

import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

@com.zaltatro.common.base.page.PageId(389857764)
public class ReciteListBaseFragment extends com.zaltatro.android.common.delegate.DelegateFragment implements android.view.View.OnClickListener
{
    protected com.zaltatro.android.child.recite.ReciteListAdapter adapter;
	public android.view.View loadingView;
	public android.view.View retryView;
	public android.view.View emptyView;

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return inflater.inflate(
				R.layout.f6,
				container,
				false);
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.setupViews();
	}

	private void setupViews()
	{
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
                com.zaltatro.android.child.api.ReciteListResponse.DataBean item = adapter.getItem(index);
			}
		});
		// initDelegates runs after the recycler delegate is enabled and before setupRecyclerView
		// reads it.
		this.initDelegates();
		this.setupRecyclerView();
		// bindViews must come before loadData, because showOnly dereferences all three state
		// views.
		this.bindViews();
		this.loadData();
	}

    private void setupRecyclerView(){
        adapter = new ReciteListAdapter(this);
        getRecyclerViewDelegate().setAdapter(adapter);
        getRecyclerViewDelegate().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        View listHeaderView = new View(getContext());
        listHeaderView.setMinimumHeight(DisplayUtils.dip2px(5F));
        getRecyclerViewDelegate().getRecyclerView().addHeaderView(listHeaderView);
    }

    /**
     * Shows only the loading view; it is protected so a subclass can add the fetch and its result
     * handling.
     */
    protected void loadData() {
        showOnly(loadingView);
    }

	private void bindViews()
	{
		loadingView = findViewById(R.id.c5t);
		retryView = findViewById(R.id.d4j);
		emptyView = findViewById(R.id.xb);
		retryView.setOnClickListener(this);
	}

	/**
	 * Hides each of the three state views except the argument, then shows the argument.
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


    public void handleClick(View v) {
        int vid = v.getId();
        // Only the retry view is routed here, and it simply runs loadData again.
        if (vid == R.id.d4j) {
            this.loadData();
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
}
