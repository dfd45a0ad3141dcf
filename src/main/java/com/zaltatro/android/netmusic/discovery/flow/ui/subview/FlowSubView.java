package com.zaltatro.android.netmusic.discovery.flow.ui.subview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.netmusic.discovery.flow.mvp.FlowContract;

/** The discovery flow's view in a page's header (type names the page); it tells its listener when it shows. */
public class FlowSubView extends FrameLayout implements FlowContract.FlowView {

    public interface OnFlowStatusChangeListener {
        void onFlowStatusChanged(boolean isFlow);
    }

    private final TextView stateText;
    private OnFlowStatusChangeListener listener;

    public FlowSubView(Context context, int type) {
        super(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFlowStatusChangeListener(OnFlowStatusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void showState(boolean loading) {
        stateText.setText(loading ? "加载中..." : "网络不可用，请稍后重试");
        if (listener != null) {
            listener.onFlowStatusChanged(loading);
        }
    }

    /** The flow's state text shows again; it holds nothing that plays. */
    @Override
    public void resume() {
        stateText.setVisibility(VISIBLE);
    }

    @Override
    public void pause() {
        stateText.setVisibility(INVISIBLE);
    }

    @Override
    public void updateSkin() {
        stateText.setTextColor(0xFF666666);
    }
}
