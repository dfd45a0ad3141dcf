/*
 * Lists the videos of one sub-category in a two-column grid under a collapsing header. The launch
 * arguments supply both ids, the title and a header image. The image is shown as-is and also,
 * blurred on a background thread, as the backdrop. createRequest asks for 30 items per page,
 * pulling up requests the page after currentPage, and updateHeader shows the total count and turns
 * pulling off once the server reports no next page. The title bar fades in as the header
 * collapses.
 */
package com.zaltatro.android.app.video.category;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.base.BaseErrorFragment;
import com.zaltatro.android.app.video.entity.VideoListDataBean;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshRecyclerView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频列表页
 */
@PageId(id = 769476482)
public class SubCategoryListFragment extends BaseErrorFragment<BaseResponse<VideoListDataBean>, OpusInfo> {
    KGUIPullToRefreshRecyclerView refreshView;
    private TextView countView;
    private int categoryId;
    private int subCategoryId;
    private String title;
    private String imageUrl;

    @Override
    public String getPageFoTag() {
        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so all four fields are set while the base
        // class's onCreate runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt("category_id");
            subCategoryId = arguments.getInt("sub_category_id");
            title = arguments.getString("SUB_CATEGORY_TITILE");
            imageUrl = arguments.getString("SUB_CATEGORY_IMG");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayUtils.setStatusBarPadding(view.findViewById(R.id.yg), getActivity());
        // The exposure event carries both ids: svar1 is the category and svar2 the sub-category.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20148)
                .addParam("svar1", String.valueOf(categoryId))
                .addParam("svar2", String.valueOf(subCategoryId)));

        KGUICombineScrollLayout combineScrollLayout = view.findViewById(R.id.f1w);
        combineScrollLayout.setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Opacity is the collapsed share of the header. With a range of 300 px and an
                // offset of -150 the bar sits at 0.5; it reaches 1 fully collapsed and 0 fully
                // open.
                int range = appBarLayout.getTotalScrollRange();
                float fraction = Math.abs(i * 1.F) / range;
                getTitleDelegate().getTitleBar().setAlpha(fraction);
            }
        }, true);

        enableTitleDelegate();
        getTitleDelegate().initTitle();
        getTitleDelegate().getRightButton().setVisibility(View.GONE);
        getTitleDelegate().setTitleColor(R.color.skin_common_widget);
        getTitleDelegate().setTitle(title);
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

        ImageView headerImage = view.findViewById(R.id.g2o);
        ImageView blurImage = view.findViewById(R.id.fq0);
        // Glide delivers the loaded bitmap here once. It goes unchanged to the header image and,
        // after blurring, to the backdrop image.
        Glide.with(getActivity()).load(imageUrl).asBitmap().placeholder(R.drawable.ox).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                headerImage.post(new Runnable() {
                    @Override
                    public void run() {
                        headerImage.setImageBitmap(bitmap);
                    }
                });
                // Blurring with radius 25 runs on BackgroundExecutor, and the result is posted
                // back so the view is updated on the UI thread.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap b = BlurUtil.blur(blurImage.getContext().getApplicationContext(), bitmap, 25);
                        blurImage.post(new Runnable() {
                            @Override
                            public void run() {
                                blurImage.setImageBitmap(b);
                            }
                        });
                    }
                });
            }
        });
        TextView titleView = view.findViewById(R.id.g2p);
        titleView.setText(title);
        countView = view.findViewById(R.id.g2q);

        refreshView = view.findViewById(com.zaltatro.uilib.R.id.content);
        // Lets the list keep scrolling while a page request is in flight.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        KGUIRecyclerBaseView recyclerView = refreshView.getRefreshableView();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, recyclerView, state);
                int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Only positions 0 and 1, the first row of the two-column grid, get a 20 dp top
                // margin. Every other item is reset to 0, because recycled views would otherwise
                // keep an old margin.
                if (position < 2) {
                    params.topMargin = DisplayUtil.dp2px(getActivity(), 20.0F);
                } else {
                    params.topMargin = 0;
                }
                view.setLayoutParams(params);
            }
        });

        // The adapter starts with an empty list and is given both ids and the source tag.
        listAdapter = new OpusListAdapter(new ArrayList<>(), categoryId, subCategoryId, getBIFoStr());
        recyclerView.setAdapter(listAdapter);
        // Pulling starts from the end of the list; updateHeader changes the mode to DISABLED once
        // no further page exists.
        refreshView.setMode(Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // A pull-down restarts from page 1.
                loadPage(1);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // currentPage is kept by the base class, and a pull-up asks for the page after it.
                loadPage(currentPage + 1);
                return true;
            }
        });
        loadPage(1);
    }

    @Override
    public VideoHttp.Request<BaseResponse<VideoListDataBean>> createRequest(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", categoryId);
        params.put("sid", subCategoryId);
        params.put("page", pageIndex);
        // Requests 30 videos per page for the cid/sid pair.
        params.put("size", 30);
        return new VideoHttp.Request<>(VideoApi.getOpusService().getCategoryList(params));
    }

    @Override
    public View getContent() {
        return refreshView;
    }

    @Override
    public List<OpusInfo> extractItems(BaseResponse<VideoListDataBean> ret) {
        return ret.data.list;
    }

    @Override
    public void updateHeader(BaseResponse<VideoListDataBean> ret) {
        // The count label is capped: 12000 shows as 9999+, while 42 shows as 42.
        if (ret.data.count > 9999) {
            countView.setText("9999+个相关视频");
        } else {
            countView.setText(ret.data.count + "个相关视频");
        }
        // When hasNext is false, pulling is switched off; nothing in this class switches it back
        // on.
        if (!ret.data.hasNext) {
            refreshView.setMode(Mode.DISABLED);
        }
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Ends the pull indicator after each finished load so that the next pull can start.
        refreshView.onRefreshComplete();
    }

    /**
     * 不显示底部播放栏
     */
    @Override
    public boolean hasPlayingBar() {
        return false;
    }
}
