package com.zaltatro.android.userCenter.guesthead.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.kuqun.KuqunBgTransTextView;
import com.zaltatro.common.skinpro.widget.SkinInverseBtn;

/** The views of one kuqun card: its row, picture, name, state, up to three tags, members, voice button, tips and introduction. */
public class ChildViews {
    public RelativeLayout childLayout;
    public RelativeLayout infoLayout;
    public ImageView avatarView;
    public TextView nameText;
    public TextView statusText;
    public TextView tag1Text;
    public TextView tag2Text;
    public TextView tag3Text;
    public TextView[] tagViews;
    public TextView memberCountText;
    public TextView statusLabel;
    public ImageView statusIcon;
    public SkinInverseBtn followButton;
    public ImageView tipIcon;
    public TextView tipText;
    public ImageView fullIcon;
    public View footerView;
    public TextView descriptionText;
    public ImageView arrowIcon;
    public KuqunBgTransTextView backgroundText;
}
