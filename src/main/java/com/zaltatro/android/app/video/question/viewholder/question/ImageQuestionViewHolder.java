/*
 * Shows a picture question in the shared question card, with its options two per row. Binding and
 * the answer listener are passed on to the option adapter, and the adapter's submit ends in the
 * card's state callback.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.question.adapter.BaseQuestionAdapter;
import com.zaltatro.android.app.video.question.adapter.ImageQuestionAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.entity.VideoQuestion;

/** A question list card with a picture question whose options are pictures to tap, answered through ImageQuestionAdapter. */
public class ImageQuestionViewHolder extends BaseQuestionViewHolder {

    /**
     * One adapter per holder, kept while the holder is rebound; each bind replaces its data.
     */
    private final ImageQuestionAdapter optionAdapter = new ImageQuestionAdapter();

    public ImageQuestionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_card, parent, false));
        RecyclerView options = (RecyclerView) itemView.findViewById(R.id.j_0);
        options.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        options.setAdapter(optionAdapter);
        // The lambda reads stateCallback only when the submit fires, so a callback set on the
        // holder later is the one told; the default one stops the voice player.
        optionAdapter.setSubmitCallback(() -> stateCallback.onAnswered());
    }

    @Override
    public void bind(VideoQuestion question, String videoId, boolean isLast) {
        super.bind(question, videoId, isLast);
        // Runs after super.bind so the title and the options show the same question.
        optionAdapter.setData(question, videoId);
    }

    @Override
    public void setAnswerListener(BaseQuestionAdapter.AnswerListener answerListener) {
        super.setAnswerListener(answerListener);
        optionAdapter.setAnswerListener(answerListener);
    }
}
