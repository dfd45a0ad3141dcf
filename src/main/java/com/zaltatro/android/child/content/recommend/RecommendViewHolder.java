package com.zaltatro.android.child.content.recommend;

import android.view.View;

import com.zaltatro.android.child.content.tosing.RankTextUtils;
import com.zaltatro.android.child.content.tosing.SingViewHolder;
import com.zaltatro.android.child.content.tosing.SourceInfo2;

/**
 * A recommended reading's row: a sing row that writes the reading's score, as its page does, in place of a grade.
 */
class RecommendViewHolder extends SingViewHolder {
    public RecommendViewHolder(View itemView, SourceInfo2 params, View.OnClickListener clickListener) {
        super(itemView, params, clickListener, "");
    }

    @Override
    protected String getRating(int score) {
        return RankTextUtils.getScoreMessage(score);
    }
}
