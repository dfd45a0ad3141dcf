/*
 * Shows a list of questions, one card holder per question, choosing the holder type from each
 * question's type and first option. The order list maps each displayed position to an index in
 * questions. An observer registered in the constructor keeps that list in step: a move
 * notification shifts one entry, and a full data change rebuilds it as 0..n-1. Binding looks up
 * the question through order, passes whether it is the last card, and hands the holder the shared
 * answer listener.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.question.viewholder.question.BaseQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.ImageQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.PicQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.TextQuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.VoiceAnswerViewHolder;
import com.zaltatro.fanxing.entity.VideoQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter {

    private List<VideoQuestion> questions = new ArrayList<>();
    private final String videoId;
    private BaseQuestionAdapter.AnswerListener answerListener;
    /**
     * Display position to question index. It starts as the identity and is rebuilt on every full
     * change.
     */
    ArrayList<Integer> order = new ArrayList<>();

    /**
     * The given list is kept as is, not copied, and order is filled with 0..size-1 to match it.
     */
    public QuestionListAdapter(ArrayList<VideoQuestion> questions, String videoId) {
        this.questions = questions;
        this.videoId = videoId;
        for(int i = 0 ; i < questions.size() ; i++){
            order.add(i);
        }
        // Registered here so that setQuestions' notifyDataSetChanged rebuilds order for the new
        // list's size before rows are bound.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // This is remove by index, so it returns the question index at fromPosition. Only
                // that single entry moves, whatever itemCount says. Example: order [0,1,2], moving
                // 0 to 2 removes 0, leaving [1,2], and reinserts it at 2, giving [1,2,0].
                Integer removeIndex = order.remove(fromPosition);
                if(removeIndex != null){
                    // Clamped because after the removal the list is one shorter, and add rejects
                    // an index past its size.
                    if(toPosition > order.size()){
                        toPosition = order.size();
                    }else if(toPosition < 0){
                        toPosition = 0;
                    }
                    order.add(toPosition, removeIndex);
                }
            }

            @Override
            public void onChanged() {
                order.clear();
                for(int i = 0 ; i < QuestionListAdapter.this.questions.size() ; i++){
                    order.add(i);
                }
            }
        });
    }

    /**
     * Returns the list in its stored order, not the displayed order.
     */
    public List<VideoQuestion> getQuestions() {
        return questions;
    }

    public void setAnswerListener(BaseQuestionAdapter.AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setQuestions(List<VideoQuestion> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    public BaseQuestionViewHolder createQuestionHolder(ViewGroup parent, int viewType) {
        // Type 2 is the picture card, 3 the image card and 4 the voice card. Every other type,
        // including 1, gets the text card.
        switch (viewType) {
            case 2:
                return new PicQuestionViewHolder(parent);
            case 3:
                return new ImageQuestionViewHolder(parent);
            case 4:
                return new VoiceAnswerViewHolder(parent);
            default:
                return new TextQuestionViewHolder(parent);
        }
    }

    public void bindQuestionHolder(BaseQuestionViewHolder holder, int position) {
        // The last flag is true only for the final displayed row.
        holder.bind(questions.get(order.get(position)), videoId, position == getItemCount() - 1);
        holder.setAnswerListener(answerListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuestionHolder((BaseQuestionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Types above 2 pass through unchanged. Lower types become 2 when the first option has a
        // picture URL and 1 otherwise, so those types need at least one option. Example: type 1
        // with picture options gives view type 2.
        VideoQuestion question = questions.get(order.get(position));
        if(question.type > 2){
            return question.type;
        }else{
            if(!TextUtils.isEmpty(question.options.get(0).pic_url)){
                return 2;
            }else{
                return 1;
            }
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

}
