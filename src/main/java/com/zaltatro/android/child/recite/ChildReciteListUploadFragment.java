/*
 * Fills the upload list with ten entries built locally, without a server request.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.android.child.api.ReciteListResponse;
import com.zaltatro.common.base.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传未上传列表
 */
@PageInfo(id = 389857764)
public class ChildReciteListUploadFragment extends ReciteListBaseFragment {
    @Override
    protected void loadData() {
        super.loadData();
        List<ReciteListResponse.DataBean> list = new ArrayList<>();
        // Entries get ids 0 to 9 and scores 90 to 99. Every entry has duration 230 and is not
        // playing.
        for (int i=0;i<10;i++){
            ReciteListResponse.DataBean dataBean=new ReciteListResponse.DataBean();
            dataBean.setImgurl("http://images.example/stdmusic/480/20170115/20170115130232608502.jpg");
            dataBean.setDuration(230);
            dataBean.setId(i);
            dataBean.setScore(90+i);
            dataBean.setSong_name("朗读未上传"+i);
            dataBean.setPlaying(false);
            list.add(dataBean);
        }
        hideView(loadingView);
        adapter.setData(list);
        // This list uses mode 1; the cloud list uses mode 2.
        adapter.setViewMode(1);
    }
}
