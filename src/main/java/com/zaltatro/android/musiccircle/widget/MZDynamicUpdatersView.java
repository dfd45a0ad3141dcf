/*
 * Keeps its own list of the given users and shows their nicknames joined into one line, so getData
 * returns the same users the text was built from.
 */
package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;

import java.util.ArrayList;
import java.util.List;

/** The row of users with new dynamics, by name; the page keeps its data to hand the dialog. */
public class MZDynamicUpdatersView extends TextView {
    private final ArrayList<MainDynamicUpdateAvatarResult.User> data = new ArrayList<>();

    public MZDynamicUpdatersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous users; the separator goes only between names, so one user
     * shows just the name and an empty list clears the text.
     */
    public void setDynamics(List<MainDynamicUpdateAvatarResult.User> users) {
        data.clear();
        data.addAll(users);
        StringBuilder names = new StringBuilder();
        for (MainDynamicUpdateAvatarResult.User user : users) {
            names.append(names.length() == 0 ? "" : "、").append(user.nickName);
        }
        setText(names);
    }

    public List<MainDynamicUpdateAvatarResult.User> getData() {
        // Returns the live list, not a copy, so a caller's changes reach later getData calls but
        // not the shown text.
        return data;
    }
}
