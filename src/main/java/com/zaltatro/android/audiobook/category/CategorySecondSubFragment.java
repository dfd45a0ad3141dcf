/*
 * One sorted album list, new or hot, for a single category tag, hosted as a child page of
 * CategorySubFragment. Arguments supply the tag and partition, and the parent sets the sort type
 * before adding the page. Each time the page becomes visible it starts the loading helper on the
 * failure view and asks the presenter for albums. The CategoryView methods below take the results:
 * appendAlbums adds rows, and the show methods switch between the list, the empty view and the
 * failure view. Scrolling to the end requests more through the load-more listener, gated by a
 * login check and the presenter's canLoad.
 */
package com.zaltatro.android.audiobook.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zaltatro.android.aiRead.playbar.AiReadPlaybarHelper;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.audiobook.BookSubBaseFragment;
import com.zaltatro.android.audiobook.contract.CategoryContract.CategoryPresenter;
import com.zaltatro.android.audiobook.contract.CategoryContract.CategoryView;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryModel;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryResult;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;
import com.zaltatro.android.audiobook.util.AudiobookCacheHelper;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.audiobook.util.AudiobookStateUtil;
import com.zaltatro.android.audiobook.widget.LoadMoreRecyclerView;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.RecyclerScrollListener;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loading.LoadingDelegate;
import com.zaltatro.common.loading.LoadingHelper;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * @描述: 二级分类列表，抽象出来的专辑列表展示单元
 */
@PageId(id = 431101825)
public class CategorySecondSubFragment extends BookSubBaseFragment<AudiobookCategoryResult> implements CategoryView {

    /**
     * Read from the arguments and used as the adapter's display mode, which decides whether rows
     * show the author or the episode count.
     */
    private int partitionId;
    /**
     * Null when no arguments were given, yet getIdentifier and every load use it, so arguments are
     * required.
     */
    private ProgramPartitionsContentBean.ProgramTagsBean tagBean;
    private View emptyView;
    private KGLoadFailureCommonViewBase failureView;
    private LoadMoreRecyclerView recyclerView;
    CategoryAlbumsAdapter adapter;
    CategoryPresenter presenter;

    /**
     * Created again by each loadData call; the show methods use it to end the loading state or
     * switch it to failure.
     */
    private LoadingDelegate loadingDelegate = null;

    /**
     * 0 means hot and 1 means new, matching the parent's page slots.
     */
    private int sortType = CategorySubFragment.SORT_NEW;

    public CategorySecondSubFragment() {
        setInvokeFragmentFirstStartBySelf();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    private boolean isHotSort() {
        return this.sortType == CategorySubFragment.SORT_HOT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Created in onCreate, before any view exists, so loadData and the load-more listener can
        // use it. It is released in onDestroyView.
        presenter = new KtvCallback(this);
    }

    @Override
    public void onReselected() {
        super.onReselected();
        // On reselect of the current tab, the list is passed to AudiobookCacheHelper.reset.
        AudiobookCacheHelper.reset(recyclerView);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Every call loads again, so each return to this page starts a new request.
        loadData();
    }

    protected void loadData() {
        // The delegate is bound to failureView, which exists only after onViewCreated, so loading
        // must not start before the view is built.
        loadingDelegate = LoadingHelper.getInstance().bind(failureView).start();
        presenter.loadAlbums(tagBean, isHotSort());
    }

    @Override
    public String getIdentifier() {
        return tagBean.getTag_name();
    }

    @Override
    public String getSourcePath() {
        // Requires the parent to be a DelegateFragment. The result is the parent's path, a slash,
        // and this tag's name.
        return ((DelegateFragment) getParentFragment()).getSourcePath() + "/" + getIdentifier();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.a1u, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up first because the recycler setup and the listeners both use them.
        bindViews(view);
        setupRecyclerView();
        setupListeners();

        // A user who is not logged in sees the failure view at once, and a retry from it repeats
        // this check.
        if (!LoginChecker.check(getContext())) {
            showErrorView();
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            int tagId = args.getInt(AudiobookNavigator.KEY_TAG_ID);
            String tagName = args.getString(AudiobookNavigator.KEY_TAG_NAME);
            // A missing key falls back to 0, as Bundle.getInt does.
            partitionId = args.getInt("key_partition_id");
            tagBean = new ProgramPartitionsContentBean.ProgramTagsBean(tagId, tagName);
        }
    }

    private void bindViews(View view) {
        emptyView = view.findViewById(com.zaltatro.android.child.R.id.c5t);
        failureView = (KGLoadFailureCommonViewBase) view.findViewById(com.zaltatro.android.child.R.id.d4j);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(android.R.id.list);
    }

    private void setupListeners() {
        failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tracking must never block the click itself
                try {
                    // Any throwable from tracking is swallowed so that the retry still runs.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                retryClick(v);
            }

            public void retryClick(View v) {
                onRetryClicked();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void handleScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.handleScrollStateChanged(recyclerView, newState);
                // Glide requests are paused while the list drags or settles and resumed once it is
                // idle, so rows that fly past do not each start an image load.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(CategorySecondSubFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(CategorySecondSubFragment.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void handleScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.handleScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView kgRecyclerView, View view, int position, long id) {
                // tracking must never block the click itself
                try {
                    DataCollector.getInstance().trackItemClick(kgRecyclerView, view, position, id);
                } catch (Throwable e) {
                }
                openAlbum(kgRecyclerView, view, position, id);
            }

            public void openAlbum(KGRecyclerView kgRecyclerView, View view, int position, long id) {
                // The position from the list indexes the adapter's data directly.
                AudiobookCategoryModel.CategoryAlbumsBean bean = adapter.getItem(position);
                AudiobookNavigator.openAlbum((DelegateFragment) getParentFragment(), bean);
            }
        });
    }

    private void onRetryClicked() {
        // A logged-out user gets the failure view again before the presenter is consulted.
        if (!LoginChecker.check(getContext())) {
            showErrorView();
            return;
        }
        if (presenter.canLoad()) {
            loadData();
        }
    }

    private void setupRecyclerView() {
        adapter = new CategoryAlbumsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.onAttachedToRecyclerView(recyclerView);
        // Each holder copies the mode only when it is created, so it has to be set here, before
        // rows are laid out. The partition id becomes each holder's category type.
        adapter.setDisplayMode(this.partitionId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        // Load more is turned on for the list before the listener that reacts to it is attached.
        recyclerView.setupLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);
        AiReadPlaybarHelper.attach(this, recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view, after the base class tears the view
        // down.
        presenter.release();
    }


    /**
     * Initialized when the fragment is constructed and handed to the list in setupRecyclerView.
     */
    private LoadMoreRecyclerView.LoadMoreListener loadMoreListener = new LoadMoreRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!LoginChecker.check(getContext())) {
                // When logged out, a footer message with code 0 is shown instead of loading.
                showFooterError(0, KGApplication.getContext().getResources().getString(R.string.kg_audiobook_item_footer_err_tips));
                return;
            }
            if (!presenter.canLoad()) {
                return;
            }
            // Same call as loadData, but the loading helper is not restarted, so the full-page
            // loading state does not appear again.
            presenter.loadAlbums(tagBean, isHotSort());
        }
    };


    @Override
    public void appendAlbums(AudiobookCategoryModel data) {
        // Rows are appended to those already shown, not replaced; data must be non-null.
        adapter.addData(data.getAlbumsData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryLoadFailed(AudiobookCategoryModel data) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled, boolean loadMoreError) {
        recyclerView.setLoadMoreState(enabled, loadMoreError);
    }

    @Override
    public void showFooterError(int code, String message) {
        // The code argument is ignored, and the footer always receives 0 with the message.
        recyclerView.showFooterMessage(0, message);
    }

    @Override
    public void showLoading() {
        // Only waits for the fragment's first start; the loading indicator itself comes from the
        // delegate started in loadData.
        waitForFragmentFirstStart();
    }

    @Override
    public void showContent() {
        // Each show method sets all three of emptyView, the failure view and the list, leaving
        // exactly one of them visible.
        emptyView.setVisibility(View.GONE);
        AudiobookStateUtil.hideFailure(loadingDelegate, failureView);
        recyclerView.setVisibility(View.VISIBLE);
        // Of the three states, only this one ends the delegate through finishLoading.
        AudiobookStateUtil.finishLoading(loadingDelegate);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        AudiobookStateUtil.hideFailure(loadingDelegate, failureView);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        emptyView.setVisibility(View.GONE);
        AudiobookStateUtil.showFailure(loadingDelegate, failureView);
        recyclerView.setVisibility(View.GONE);
    }
}
