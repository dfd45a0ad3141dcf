/*
 * Builds the result page as a single padded TextView whose text comes from the fragment arguments
 * through describe. describe joins the song name, the score block, the heard text and the source
 * text in that order, each only when its value is present. It keeps no state, so it can be called
 * without a view.
 */
package com.zaltatro.android.child.recite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.api.ReciteScoreResponse;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The result of reading a song aloud: the song, and, right after a reading, its score with the
 * accuracy and integrity, the words hit of all and the text as heard against the song's text.
 */
public class ChildReciteResultFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        // Turns 16 dp into pixels: on a screen of density 2 the padding is 32 px.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(describe(getArguments()));
        return view;
    }

    static String describe(Bundle args) {
        // Missing arguments give an empty page rather than an error.
        if (args == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(args.getString("songname"))) {
            text.append(args.getString("songname")).append('\n');
        }
        Object result = args.getSerializable("reciteScore");
        // A missing or differently typed "reciteScore" value skips the whole score block, so only
        // the song name shows.
        if (result instanceof ReciteScoreResponse.DataBean) {
            ReciteScoreResponse.DataBean score = (ReciteScoreResponse.DataBean) result;
            text.append("得分 ").append(score.getScore())
                    .append("\n准确度 ").append(score.getAccuracy())
                    .append("  完整度 ").append(score.getIntegrity())
                    .append("\n读对 ").append(score.getHitnum()).append('/').append(score.getTotalnum());
            // Each text is put after a blank line and left out when empty or null.
            if (!TextUtils.isEmpty(score.getUserText())) {
                text.append("\n\n").append(score.getUserText());
            }
            if (!TextUtils.isEmpty(score.getSourceText())) {
                text.append("\n\n").append(score.getSourceText());
            }
        }
        return text.toString();
    }
}
