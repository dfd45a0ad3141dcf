/*
 * God comments tab page with index 5. On view creation it sets up a vertical RecyclerView whose
 * adapter reads the comments list by position. It creates a GodCommentPresenter with this page as
 * its view, then loads. The presenter answers through onDataLoaded or onDataFailed, which update
 * the list and switch between the empty and loaded states. The presenter is released when the view
 * is destroyed.
 */
package com.zaltatro.android.app.tabting.recommend.godcomment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.tabting.recommend.BaseTabFrament;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.CommentListItem;
import com.zaltatro.android.child.R;

import java.util.ArrayList;
import java.util.List;

/** The listen feed's god comments tab: the comments GodCommentPresenter loads, one GodCommentViewHolder each. */
public class GodCommentTabFragment extends BaseTabFrament implements KtvCallback.View {

    private RecyclerView listView;
    private GodCommentPresenter presenter;
    /**
     * The adapter's backing list; onDataLoaded changes it and then notifies the adapter.
     */
    private final List<CommentEntity> comments = new ArrayList<>();

    public GodCommentTabFragment() {
        this.tabIndex = 5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_tab_recycler_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (RecyclerView) view.findViewById(R.id.rec_tab_page_recycler);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new RecyclerView.Adapter<GodCommentViewHolder>() {
            @Override
            public GodCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated without being attached to the parent; refresh gets the
                // comment and its position.
                return new GodCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b76, parent, false),
                        GodCommentTabFragment.this, true);
            }

            @Override
            public void onBindViewHolder(GodCommentViewHolder holder, int position) {
                holder.refresh(comments.get(position), position);
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        });
        // The presenter must exist before onRetry, which calls loadData on it.
        presenter = new GodCommentPresenter(this);
        onRetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is only set in onViewCreated, so it can be null here.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected String getTabName() {
        return "神评";
    }

    @Override
    protected View getContentView() {
        return listView;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bem;
    }

    @Override
    protected void onRetry() {
        showLoading();
        // The first load asks with refreshType 0.
        presenter.loadData(0);
    }

    @Override
    public void onDataLoaded(CommentListItem item, int refreshType) {
        // The list is replaced, not merged; a null item or comment list empties it and leads to
        // the empty state.
        comments.clear();
        if (item != null && item.commentList != null) {
            comments.addAll(item.commentList);
        }
        listView.getAdapter().notifyDataSetChanged();
        if (comments.isEmpty()) {
            showEmpty();
        } else {
            onDataLoaded();
        }
    }

    @Override
    public void onDataFailed(CommentListItem item, int refreshType) {
        // A failure keeps what is already shown: after 20 comments loaded, a failed reload leaves
        // all 20 visible; only an empty list shows the empty state.
        if (comments.isEmpty()) {
            showEmpty();
        }
    }

    /** The card over the comments is the all tab's; this tab shows the comments alone. */
    @Override
    public void onCardLoaded(BaseTab tab) {
    }
}
