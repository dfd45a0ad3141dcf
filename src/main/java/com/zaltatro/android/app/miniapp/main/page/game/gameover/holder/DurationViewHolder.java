/*
 * Shows a duration value as formatted time text in a result list row.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.holder;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

/**
 * 结算页面的时长ViewHolder
 *
 */
public class DurationViewHolder extends BaseResultViewHolder<Long> {

    private TextView timeText;

    public DurationViewHolder(View itemView) {
        super(itemView);
        // The row view is itself the TextView.
        timeText = (TextView) itemView;
    }

    @Override
    public void bind(Long data) {
        long time = data;
        timeText.setText(TimeFormatUtils.formatTime(time, true, true));
    }
}
