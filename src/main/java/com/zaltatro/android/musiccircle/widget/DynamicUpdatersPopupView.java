package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of the updaters' dialog: one row for each user whose dynamics were updated. A tap on
 * a row tells the listener and takes the user off the panel, which then counts as changed.
 */
public class DynamicUpdatersPopupView extends FrameLayout {

    public interface OnAvatarClickListener {
        void onAvatarClick(MainDynamicUpdateAvatarResult.User user);
    }

    private final List<MainDynamicUpdateAvatarResult.User> users = new ArrayList<>();
    private OnAvatarClickListener listener;
    private LinearLayout rows;
    private boolean changed;

    public DynamicUpdatersPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    public void setDynamics(List<MainDynamicUpdateAvatarResult.User> updaters) {
        users.clear();
        if (updaters != null) {
            users.addAll(updaters);
        }
        fillRows();
    }

    /** True once a user was taken off the panel since it was filled. */
    public boolean isChanged() {
        return changed;
    }

    private void fillRows() {
        if (rows == null) {
            rows = new LinearLayout(getContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            ((ViewGroup) findViewById(R.id.c4b)).addView(rows);
        }
        rows.removeAllViews();
        for (final MainDynamicUpdateAvatarResult.User user : users) {
            TextView row = new TextView(getContext());
            row.setText(user.nickName);
            row.setPadding(30, 24, 30, 24);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    users.remove(user);
                    changed = true;
                    fillRows();
                    if (listener != null) {
                        listener.onAvatarClick(user);
                    }
                }
            });
            rows.addView(row);
        }
    }
}
