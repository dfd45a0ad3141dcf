package com.zaltatro.fanxing.kugoulive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.kugoulive.adapter.BannerAdapter;
import com.zaltatro.fanxing.kugoulive.adapter.LiveColumnAdapter;
import com.zaltatro.fanxing.kugoulive.entity.KugouLiveBanner;
import com.zaltatro.fanxing.kugoulive.entity.KugouLiveBannerList;
import com.zaltatro.fanxing.kugoulive.helper.LiveJumpHelper;
import com.zaltatro.fanxing.kugoulive.protocol.BannerListRequest;
import com.zaltatro.fanxing.main.protocol.KugouLiveColumnEntity;
import com.zaltatro.fanxing.main.protocol.LiveColumnProtocol;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;
import com.zaltatro.common.widget.listview.PullToRefreshListView;

import java.util.List;

/**
 * The live home page: its title, the live server's banners in the list's header (BannerAdapter; a
 * tap goes to the banner's live room or page, LiveJumpHelper) and the live columns under them
 * (LiveColumnAdapter, LiveColumnProtocol). The page that hosts it builds its views in initViews.
 */
public abstract class KugouLiveHomePageFragment extends DelegateFragment {
    private static final String TAG = "KugouLiveHomePage";

    protected View titleView;
    protected View headerView;
    protected PullToRefreshListView refreshListView;
    protected LiveColumnAdapter adapter;
    protected BannerAdapter bannerAdapter;
    /** When the last columns' request was sent. */
    protected long requestStartTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fx_kugoulive_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected abstract void initViews(View view);

    /** Finds the title and the list, and puts the banners' header and the columns' adapter on the list. */
    protected void findViews(View view) {
        titleView = view.findViewById(R.id.fx_live_home_title);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.fx_live_home_list);
        headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.fx_kugoulive_home_header, refreshListView, false);
        bannerAdapter = new BannerAdapter(view.getContext());
        refreshListView.addHeaderView(headerView, null, false);
        adapter = new LiveColumnAdapter(LayoutInflater.from(view.getContext()), view.getContext());
        refreshListView.setAdapter(adapter);
    }

    public void initData() {
        requestStartTime = System.currentTimeMillis();
        requestData();
    }

    /** Puts the banners side by side in the header (each a screen wide); a tap goes where the banner points. */
    private void showBanners(int count) {
        ViewGroup row = (ViewGroup) headerView.findViewById(R.id.fx_live_home_banner_row);
        row.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < count; i++) {
            final KugouLiveBanner banner = bannerAdapter.getBanner(i);
            View item = bannerAdapter.getView(i, null, row);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banner.getJsonStr() == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(banner.getJsonStr().getRedirectUrl())) {
                        LiveJumpHelper.jumpByRedirect(getActivity(), banner);
                    } else {
                        LiveJumpHelper.jumpByBanner(getActivity(), banner);
                    }
                }
            });
            row.addView(item, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        headerView.findViewById(R.id.fx_live_home_banners).setVisibility(View.VISIBLE);
    }

    /** Asks the live server for the banners and the columns; each answer shows as it comes. */
    protected void requestData() {
        new BannerListRequest(getActivity()).requestBannerList(new ProtocolCallback<KugouLiveBannerList>() {
            @Override
            public void success(KugouLiveBannerList result) {
                if (result != null && result.list != null && !result.list.isEmpty() && bannerAdapter != null) {
                    bannerAdapter.setBanners(result.list);
                    showBanners(result.list.size());
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, ProtocolError error) {
                KGLog.d(TAG, "banners failed: " + errorCode + " " + errorMsg);
            }
        });
        new LiveColumnProtocol(getActivity()).requestColumns(new ProtocolCallback<List<KugouLiveColumnEntity>>() {
            @Override
            public void success(List<KugouLiveColumnEntity> result) {
                KGLog.d(TAG, "columns in " + (System.currentTimeMillis() - requestStartTime) + " ms");
                if (adapter != null) {
                    adapter.setData(result);
                    refreshList();
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, ProtocolError error) {
                KGLog.d(TAG, "columns failed: " + errorCode + " " + errorMsg);
                if (refreshListView != null) {
                    refreshList();
                }
            }
        });
    }

    /** Shows the columns held, and ends a pull's refresh. */
    protected void refreshList() {
        adapter.notifyDataSetChanged();
        refreshListView.onRefreshComplete();
    }

    /** The page is out of sight: a pull's refresh ends. */
    protected void onInvisible() {
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        bannerAdapter = null;
        refreshListView = null;
    }
}
