/*
 * Builds one line of text from a viewer entity and shows it in a single child TextView. The whole
 * row hides when the count is not positive.
 */
package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentAuthor;
import com.zaltatro.android.musiccircle.bean.ContentViewerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The row under a dynamic that says who has viewed it: the viewers' names, the count and the server's message.
 * It hides when the dynamic has no viewers.
 */
public class MusicZoneViewerSubView extends LinearLayout {
    /**
     * Created in the two-argument constructor, which the one-argument constructor delegates to, so
     * it exists before any call to setContentViewerEntity.
     */
    private final TextView textView;

    public MusicZoneViewerSubView(Context context) {
        this(context, null);
    }

    public MusicZoneViewerSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContentViewerEntity(ContentViewerEntity entity) {
        // A null entity or a count of 0 or less hides the row, even when the entity lists users.
        if (entity == null || entity.getCount() <= 0) {
            setVisibility(GONE);
            return;
        }
        List<String> names = new ArrayList<>();
        // Null users and users with an empty nickname are skipped, so they add no name and no
        // separator.
        if (entity.getUsers() != null) {
            for (CommentAuthor user : entity.getUsers()) {
                if (user != null && !TextUtils.isEmpty(user.nickname)) {
                    names.add(user.nickname);
                }
            }
        }
        String text = TextUtils.join(", ", names);
        // E.g. names A and B, count 12 and message m give "A, B 12 m"; with no names the text
        // starts at the count, and an empty message adds no trailing space.
        text = (text.isEmpty() ? "" : text + " ") + entity.getCount()
                + (TextUtils.isEmpty(entity.getMessage()) ? "" : " " + entity.getMessage());
        textView.setText(text);
        // Set back to visible because an earlier call may have set the row to GONE.
        setVisibility(VISIBLE);
    }
}
