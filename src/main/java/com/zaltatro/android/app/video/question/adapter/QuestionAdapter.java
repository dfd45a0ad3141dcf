/*
 * Pages a list of video questions, picking one of four page holders per question and binding it
 * with the shared source tag and option listener. Each position goes through displayOrder, a list
 * of question indices that starts as 0..n-1. A data observer registered in the constructor
 * reorders it on moves and rebuilds it on full changes, so setQuestions resets the order.
 */
package com.zaltatro.android.app.video.question.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.question.viewholder.question.GridViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.ListViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.PictureViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.QuestionViewHolder;
import com.zaltatro.android.app.video.question.viewholder.question.VoiceQuestionViewHolder;
import com.zaltatro.fanxing.entity.VideoQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the question pages. `displayOrder` decides which question each position shows,
 * for both the view type and binding.
 */
public class QuestionAdapter extends RecyclerView.Adapter {
    private final String source;
    @Nullable
    private BaseOptionAdapter.OptionSelectListener listener;
    private List<VideoQuestion> questions = new ArrayList<>();
    /**
     * Maps each position to a question index. Its length must match questions, since getItemCount
     * uses questions.size() while binding reads through this list.
     */
    ArrayList<Integer> displayOrder = new ArrayList<>();

    public QuestionAdapter(ArrayList<VideoQuestion> questions, String source) {
        this.questions = questions;
        this.source = source;
        for (int i = 0; i < questions.size(); i++) {
            displayOrder.add(i);
        }
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only one entry moves, whatever itemCount is, and toPosition is clamped into
                // 0..size after the removal so the add stays in range. Example: order [0,1,2],
                // moving 0 to 2 gives [1,2] and then [1,2,0].
                Integer value = displayOrder.remove(fromPosition);
                if (value != null) {
                    if (toPosition > displayOrder.size()) {
                        toPosition = displayOrder.size();
                    } else if (toPosition < 0) {
                        toPosition = 0;
                    }
                    displayOrder.add(toPosition, value);
                }
            }

            @Override
            public void onChanged() {
                // Rebuilds the identity order from the current questions; the notifyDataSetChanged
                // in setQuestions lands here.
                displayOrder.clear();
                for (int i = 0; i < QuestionAdapter.this.questions.size(); i++) {
                    displayOrder.add(i);
                }
            }
        });
    }

    public List<VideoQuestion> getQuestions() {
        return questions;
    }

    public void setListener(@Nullable BaseOptionAdapter.OptionSelectListener listener) {
        this.listener = listener;
    }

    public void setQuestions(List<VideoQuestion> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public QuestionViewHolder createHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall to default, which shares case 1's list holder.
        switch (viewType) {
            default:
            case 1: {
                return new ListViewHolder(parent);
            }
            case 2: {
                return new GridViewHolder(parent);
            }
            case 3: {
                return new PictureViewHolder(parent);
            }
            case 4: {
                return new VoiceQuestionViewHolder(parent);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((QuestionViewHolder) holder), position);
    }

    public void bindHolder(QuestionViewHolder holder, int position) {
        // The last flag goes to the final position rather than the final question index, so after
        // a move whichever question ends up last is told so.
        holder.bindQuestion(questions.get(displayOrder.get(position)), source, position == getItemCount() - 1);
        holder.setListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Types above 2 pass straight through as view types (3 picture, 4 voice). Otherwise the
        // first option's pic_url chooses list (1, empty) or grid (2), so every such question needs
        // at least one option. Example: type 1 with an image on option 0 returns 2.
        VideoQuestion question = questions.get(displayOrder.get(position));
        return question.type > 2 ? question.type :
                TextUtils.isEmpty(question.options.get(0).pic_url) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

}
