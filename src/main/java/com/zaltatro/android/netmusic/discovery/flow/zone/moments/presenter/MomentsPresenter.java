package com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter;

import com.zaltatro.android.netmusic.discovery.flow.core.base.FlowListener;
import com.zaltatro.android.netmusic.discovery.flow.user.UserStatusDispatcher;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsDetailContract;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsHeaderContract;

/**
 * The moment detail page's header presenter: it keeps the bound moment, writes the counts the page
 * learns into it, and pauses the header's playback when the page closes or the user signs out.
 */
public class MomentsPresenter implements FlowListener, UserStatusDispatcher.UserStatusListener {
    private MomentsDetailContract.MomentsViewCallback view;
    private final MomentsHeaderContract.MomentsPlaybackController playbackController;
    private BaseFlowBean bean;

    public MomentsPresenter(MomentsDetailContract.MomentsViewCallback view,
            MomentsHeaderContract.MomentsPlaybackController playbackController) {
        this.view = view;
        this.playbackController = playbackController;
    }

    public void bindData(BaseFlowBean bean) {
        this.bean = bean;
    }

    /** The moment's comment count, and its like count when above 0 (the page passes 0 to keep it). */
    public void updateCount(int commentCount, int likeCount) {
        if (bean == null) {
            return;
        }
        bean.commentCount = commentCount;
        if (likeCount > 0) {
            bean.likeCount = likeCount;
            if (view != null) {
                view.onLikeCountChanged(likeCount);
            }
        }
    }

    @Override
    public void onLoginStateChanged(boolean login) {
        if (!login) {
            playbackController.pause();
        }
    }

    @Override
    public void release() {
        playbackController.pause();
        view = null;
    }
}
