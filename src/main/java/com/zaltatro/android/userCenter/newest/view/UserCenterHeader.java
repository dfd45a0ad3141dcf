package com.zaltatro.android.userCenter.newest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltatro.android.child.R;

/**
 * The user centre's info header: its top (the edit and singer entries, the avatar card) and its content, whose
 * stubs the info header fills (the VIP badge, the identity tags, the info lines), with the info line layout.
 */
public class UserCenterHeader {
    private final View contentView;

    public UserCenterHeader(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.user_center_header, null);
    }

    public View getContentView() {
        return contentView;
    }

    public View getTopView() {
        return contentView.findViewById(R.id.user_center_header_top);
    }

    public LinearLayout getInfoLayout() {
        return (LinearLayout) contentView.findViewById(R.id.user_center_header_info);
    }
}
