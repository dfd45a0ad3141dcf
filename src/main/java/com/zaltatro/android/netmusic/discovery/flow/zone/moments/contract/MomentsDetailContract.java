package com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract;

import android.app.Activity;
import android.view.View;

import com.zaltatro.android.netmusic.discovery.flow.core.base.FlowListener;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;

/** The moment detail page and what acts on its moment (load, like, share, delete, report). */
public interface MomentsDetailContract {

    /** What the page is told. */
    interface MomentsViewCallback {
        Activity getHostActivity();

        void playClickAnimation(View view);

        void onLikeCountChanged(int count);

        /** The moment loaded by id, or null with the service's code (31729: deleted). */
        void onFlowDataLoaded(BaseFlowBean bean, int dataCode);

        void onFinish();

        void onCountChanged(int count);

        /** The page's header view is in its list. */
        void onViewAttached(View headerView);
    }

    /** What the page asks. */
    interface MomentsActions extends FlowListener {
        void setFlowData(BaseFlowBean bean, int zoneId, int zoneType);

        void loadFlow();

        void deleteFlow();

        void reportFlow();

        void share();

        void toggleLike(View targetView);
    }
}
