/*
 * Question page that shows text options from an OptionAdapter. Options go one per row when the
 * question has no question_pic and into a two-column grid when it has one. bindQuestion swaps the
 * layout manager only when that choice changes, then passes the question on. setListener forwards
 * the option listener to the adapter.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.question.adapter.BaseOptionAdapter;
import com.zaltatro.android.app.video.question.adapter.OptionAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.entity.VideoQuestion;

public class ListViewHolder extends QuestionViewHolder implements View.OnClickListener {
    protected final RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private final OptionAdapter optionAdapter;

    public ListViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bb8, parent, false));
        optionAdapter = new OptionAdapter();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.j_0);
        // The base holder's animation listener reveals the next button once the answer animation
        // ends.
        optionAdapter.setResultListener(animationListener);
        recyclerView.setAdapter(optionAdapter);
    }

    @Override
    public void bindQuestion(VideoQuestion question, String sourceTag, boolean isLast) {
        super.bindQuestion(question, sourceTag, isLast);
        // The layout manager is picked on the first bind and again whenever a question's
        // `question_pic` state no longer matches the current linear or grid layout.
        if (layoutManager == null
                || TextUtils.isEmpty(question.question_pic) == (layoutManager instanceof GridLayoutManager)) {
            if (TextUtils.isEmpty(question.question_pic)) {
                layoutManager = new LinearLayoutManager(itemView.getContext());
                recyclerView.setLayoutManager(layoutManager);
            } else {
                layoutManager = new GridLayoutManager(itemView.getContext(), 2);
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // This grid is only built for questions with a picture, so it
                                // gives full-width rows when there are exactly two options and
                                // half-width cells otherwise. Because it reads the holder's
                                // current question, it stays correct across later binds that keep
                                // the grid.
                                return !TextUtils.isEmpty(ListViewHolder.this.question.question_pic) &&
                                        ListViewHolder.this.optionAdapter.getItemCount() == 2 ? 2 : 1;
                            }
                        }
                );
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        optionAdapter.setQuestion(question, sourceTag);
    }

    @Override
    public void setListener(@Nullable BaseOptionAdapter.OptionSelectListener listener) {
        super.setListener(listener);
        optionAdapter.setAnswerListener(listener);
    }


    @Override
    public void onClick(View v) {

    }
}
