/*
 * Shows one fixed recitation playlist collection, id 113, in a two-column grid with pull-down
 * refresh, built on BasePtrFragment. Every load starts an APM trace under "110186". The base
 * class's callbacks then report success or a failure with an ApmError under the same key. A retry
 * also posts a KtvRefreshEvent before the base class reloads.
 */
package com.zaltatro.android.child.ktv.fragment;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.adapter.ReciteAdapter;
import com.zaltatro.android.child.recite.RecitePlaylistResponse;
import com.zaltatro.common.apm.trace.ApmReporter2;
import com.zaltatro.common.apm.trace.error.ApmError;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.List;

@PageId(id = 732434967)
public class ReciteCategoryFragment extends BasePtrFragment<BaseResponse<RecitePlaylistResponse.DataBean>,
        RecitePlaylistResponse.DataBean.ListsBean> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qk, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds 10dp side margins, but only when the layout params support margins.
        ViewGroup.LayoutParams lp = pullToRefreshView.getLayoutParams();
        if(lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.leftMargin = DisplayUtil.dipToPx(getContext(), 10.0F);
            m.rightMargin = DisplayUtil.dipToPx(getContext(), 10.0F);
        }
        // The first load starts as soon as the view is ready.
        loadData(1);
    }

    @Override
    public List<RecitePlaylistResponse.DataBean.ListsBean> extractItems(BaseResponse<RecitePlaylistResponse.DataBean> response) {
        return response.data.getLists();
    }

    @Override
    public VideoHttp.Request<BaseResponse<RecitePlaylistResponse.DataBean>> createRequest(int page) {
        // The page argument is ignored, so every load fetches the same collection.
        return new VideoHttp.Request<>(VideoApi.getInstance().getResourceCollection(113));
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new ReciteAdapter();
    }

    @Override
    public Mode getPullMode() {
        // Pull-down only, since the whole collection comes in one request.
        return Mode.PULL_FROM_START;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void loadData(int page) {
        // Starts the trace before the request, so each success or failure report closes a trace
        // started here.
        ApmReporter2.getInstance().start("110186");
        super.loadData(page);
    }

    @Override
    public void retry() {
        // Posts the refresh event before the base retry reloads this list.
        EventBus.getDefault().post(new KtvRefreshEvent());
        super.retry();
    }

    @Override
    public void onDataLoaded(BaseResponse<RecitePlaylistResponse.DataBean> response) {
        super.onDataLoaded(response);
        // Reports success under the same key as the trace, after the base class has shown the
        // data.
        ToastlessStats.reportStateDetail("110186", true, null, 1);
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage) {
        super.onLoadFailed(errorCode, errorMessage);
        ApmError apmError = new ApmError();
        // A failure whose message equals this server-error text is recorded by its server code;
        // any other failure is recorded as type E2, with the code as a string.
        if ("服务器开小差了".equals(errorMessage)) {
            apmError.setServerCode(errorCode);
        } else {
            apmError.setErrorType("E2");
            apmError.setErrorCode(String.valueOf(errorCode));
        }
        // Report type 1 is set on both kinds of failure before sending.
        apmError.setReportType(1);
        ToastlessStats.reportStateDetail("110186", false, apmError, 1);
    }
}
