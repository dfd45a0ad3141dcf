/*
 * Shows the second-level categories of one category as a two-column grid over a cross-fading
 * background. The category id and title come from the launch arguments. createRequest asks the
 * opus service for pages of 20, extractItems gives the base class the list from each response, and
 * CategoryAdapter renders the items and reports background drawables to fade in. Page 1 is
 * requested as soon as the view is created.
 */
package com.zaltatro.android.app.video.category;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltatro.android.app.video.base.BaseErrorFragment;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.app.video.entity.VideoCategoryListBean;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级分类页
 */
@PageId(id = 769476482)
public class SubCategoryFragment extends BaseErrorFragment<BaseResponse<VideoCategoryListBean>, VideoCategoryBean> {

    @Override
    public String getPageFoTag() {
        // The title from the arguments serves as this page's tag; it is null if the page was
        // opened without arguments.
        return title;
    }

    private int categoryId;
    private String title;
    private ImageView bgImageView;
    private KgDataRecylerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so the fields are already set while the
        // base class's onCreate runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt("category_id");
            title = arguments.getString("SUB_CATEGORY_TITILE");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayUtils.setStatusBarPadding(view.findViewById(R.id.yg), getActivity());
        // An exposure event carrying the category id as svar1 is reported every time the view is
        // created.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20146)
                .addParam("svar1", String.valueOf(categoryId)));

        enableTitleDelegate();
        getTitleDelegate().initTitle();
        getTitleDelegate().setTitleColor(R.color.zn);
        getTitleDelegate().setTitle(title);
        getTitleDelegate().getRightButton().setVisibility(View.GONE);
        getTitleDelegate().applyDefaultStyle();
        getTitleDelegate().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking must never block leaving the page
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                finish();
            }
        });

        bgImageView = view.findViewById(R.id.fq0);

        recyclerView = (KgDataRecylerView) findViewById(com.zaltatro.uilib.R.id.content);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and is given the category id and source tag.
        CategoryAdapter adapter = new CategoryAdapter(new ArrayList<>(), categoryId, getBIFoStr());
        adapter.setTransitionListener(new CategoryAdapter.OnTransitionListener() {
            @Override
            public void onTransition(TransitionDrawable drawable) {
                // The drawable is set and its 500 ms transition started through post, so this runs
                // on the UI thread no matter which thread the adapter calls from.
                bgImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        bgImageView.setImageDrawable(drawable);
                        drawable.startTransition(500);
                    }
                });
            }
        });
        // The adapter is stored in the base class's listAdapter field; onDestroy casts it back to
        // CategoryAdapter.
        listAdapter = adapter;
        recyclerView.setAdapter(listAdapter);

        loadPage(1);
    }

    @Override
    public List<VideoCategoryBean> extractItems(BaseResponse<VideoCategoryListBean> ret) {
        // Expects a response whose data is non-null.
        return ret.data.list;
    }

    @Override
    public VideoHttp.Request<BaseResponse<VideoCategoryListBean>> createRequest(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        // Requests 20 sub-categories per page for this cid.
        params.put("cid", categoryId);
        params.put("page", pageIndex);
        params.put("size", 20);
        return new VideoHttp.Request<>(VideoApi.getOpusService().getSecondCategory(params));
    }

    @Override
    public View getContent() {
        // Gives the base class the grid as this page's content view.
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        // After the base teardown, clears the CategoryAdapter's cache. The cast expects
        // listAdapter to still hold the adapter set in onViewCreated.
        super.onDestroy();
        ((CategoryAdapter) listAdapter).clearCache();
    }

    /**
     * 不显示底部播放栏
     */
    @Override
    public boolean hasPlayingBar() {
        return false;
    }
}
