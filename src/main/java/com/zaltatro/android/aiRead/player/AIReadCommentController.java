/*
 * Keeps a comment-count label in step with the opus it holds. bindView finds the label, and
 * setData and each AIOpusDataEvent redraw it from the held data. Drawing waits until both the
 * label and the data exist. release drops the label, so later events draw nothing.
 */
package com.zaltatro.android.aiRead.player;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.aiRead.event.AIOpusDataEvent;
import com.zaltatro.android.aiRead.event.AIOpusStateEvent;
import com.zaltatro.android.aiRead.player.context.PlayerContext;
import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.NumberFormatUtils;

/** An opus page's comment entry: the opus's comment count, refreshed when the opus's data changes. */
public class AIReadCommentController {
    private final DelegateFragment fragment;
    private final PlayerContext playerContext;
    private KGAIOpusData data;
    private TextView countView;

    public AIReadCommentController(DelegateFragment fragment, PlayerContext playerContext, KGAIOpusData data) {
        this.fragment = fragment;
        this.playerContext = playerContext;
        this.data = data;
    }

    public void bindView(View view) {
        countView = (TextView) view.findViewById(R.id.g_v);
    }

    public void setData(KGAIOpusData data, boolean checkPlayer) {
        this.data = data;
        showCount();
    }

    public void setUserVisible(boolean visible) {
    }

    public void onEvent(AIOpusDataEvent event) {
        // Ignores the event's own opus and redraws from the data last given by setData or the
        // constructor.
        showCount();
    }

    public void onEvent(AIOpusStateEvent event) {
    }

    private void showCount() {
        if (countView != null && data != null) {
            countView.setText(NumberFormatUtils.formatCount(data.getComment_count(), true));
        }
    }

    public void release() {
        countView = null;
    }
}
