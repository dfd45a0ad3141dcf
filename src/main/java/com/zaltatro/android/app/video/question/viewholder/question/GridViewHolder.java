/*
 * Question page that lays out image options in a two-column grid through a QuestionPicAdapter. The
 * adapter gets the base holder's animation listener and, via setListener, the option listener.
 * Each bind replaces the span rule and then hands the question to the adapter.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.question.adapter.BaseOptionAdapter;
import com.zaltatro.android.app.video.question.adapter.QuestionPicAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.entity.VideoQuestion;

public class GridViewHolder extends QuestionViewHolder {
    private final GridLayoutManager layoutManager;
    private final QuestionPicAdapter optionAdapter;

    public GridViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bb8, parent, false));

        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.j_0);
        layoutManager = new GridLayoutManager(itemView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        optionAdapter = new QuestionPicAdapter();
        optionAdapter.setResultListener(animationListener);
        recyclerView.setAdapter(optionAdapter);
    }

    @Override
    public void bindQuestion(VideoQuestion question, String sourceTag, boolean isLast) {
        super.bindQuestion(question, sourceTag, isLast);
        // The lookup reads the holder's current question and option count each time the grid asks.
        // Each option fills both columns only when the question has no question_pic and there are
        // exactly two options. For example, two options and no picture give one option per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return TextUtils.isEmpty(GridViewHolder.this.question.question_pic) &&
                                GridViewHolder.this.optionAdapter.getItemCount() == 2 ? 2 : 1;
                    }
                }
        );
        optionAdapter.setQuestion(question, sourceTag);
    }

    @Override
    public void setListener(@Nullable BaseOptionAdapter.OptionSelectListener listener) {
        super.setListener(listener);
        optionAdapter.setAnswerListener(listener);
    }
}
