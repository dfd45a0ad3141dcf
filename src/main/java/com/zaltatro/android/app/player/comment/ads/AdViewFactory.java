package com.zaltatro.android.app.player.comment.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * Makes the row of a comment that leads elsewhere: a question's row shows the question's id; the
 * ad service is not part of this app, so an ad's row stays empty.
 */
public class AdViewFactory implements AdViewHolder {
    private final DelegateFragment fragment;
    private final int adType;

    public AdViewFactory(DelegateFragment fragment, int adType) {
        this.fragment = fragment;
        this.adType = adType;
    }

    public View createView() {
        return LayoutInflater.from(fragment.getContext()).inflate(android.R.layout.simple_list_item_1, null);
    }

    @Override
    public void bindView(View view, CommentEntity entity) {
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        CommentEntity.MidDiversion diversion = entity == null ? null : entity.getMidDiversionDataBean();
        boolean question = diversion != null && diversion.quora != null && diversion.quora.question_list != null
                && !diversion.quora.question_list.isEmpty();
        text.setText(question ? diversion.quora.question_list.get(0).getId() : "");
    }
}
