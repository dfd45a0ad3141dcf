package com.zaltatro.android.app.common.comment.utils;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.vip.MusicFeeHelper;
import com.zaltatro.framework.musicfees.vip.MusicFeeResult;

/**
 * The VIP badge beside a user on a comment or user page: it shows the icon of the user's VIP
 * state and, where the page lets it, opens the VIP page from the page it stands on.
 */
public class CommentTopic {

    /** The VIP page's source id of a badge click. */
    public static final int SOURCE_BADGE = 2029;

    private final String pageName;
    private boolean enable = true;

    public CommentTopic() {
        this(null);
    }

    public CommentTopic(String pageName) {
        this.pageName = pageName;
    }

    /** A disabled topic hides the badges it binds. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Shows a user's two label pictures (their addresses) in the two views, hiding a view whose label is empty or
     * all of them while the topic is disabled.
     */
    public void showLabels(String firstLabel, String secondLabel, ImageView firstView, ImageView secondView,
                           int labelType, boolean opens) {
        showLabel(firstLabel, firstView);
        showLabel(secondLabel, secondView);
    }

    private void showLabel(String label, ImageView view) {
        if (view == null) {
            return;
        }
        if (!enable || label == null || label.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(view.getContext()).load(label).into(view);
    }

    /**
     * Shows the badge of a VIP state in {@code icon}, or hides it for a user who is no VIP.
     * A badge that opens opens the VIP page, or runs {@code listener} when one is given.
     */
    public void showVipIcon(int vipType, int musicPackType, View icon, View.OnClickListener listener,
            int superVipType, boolean opens) {
        if (icon == null) {
            return;
        }
        MusicFeeResult result = MusicFeeHelper.getVipIcon(vipType, musicPackType, 0, superVipType);
        if (!enable || !result.hasIcon()) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageResource(result.getIconRes());
        } else {
            icon.setBackgroundResource(result.getIconRes());
        }
        if (opens) {
            icon.setOnClickListener(listener != null ? listener : new Entry(null, SOURCE_BADGE, -1, pageName));
        } else {
            icon.setOnClickListener(null);
            icon.setClickable(false);
        }
    }

    /**
     * The marks beside a comment's writer: the VIP badge (vipIcon, opening the VIP page when opens), the medal's
     * name after the fan tag, the star tag of a verified writer and the avatar's ring. The other views keep what the
     * row gave them.
     */
    public void bindUserInfo(com.zaltatro.android.app.common.comment.entity.CommentEntity.VipInfo vip,
                             com.zaltatro.android.app.common.comment.entity.CommentEntity.MedalInfo medal,
                             ImageView vipIcon, ImageView avatar, android.widget.TextView userName,
                             android.widget.TextView fanTag, android.widget.TextView timeView, View likeArea,
                             View starTag, View fanBadge, boolean verified,
                             com.zaltatro.android.app.common.comment.entity.CommentEntity.AuthInfo identity,
                             boolean opens, boolean compact) {
        if (vip == null) {
            if (vipIcon != null) {
                vipIcon.setVisibility(View.GONE);
            }
        } else {
            showVipIcon(vip.vipType, vip.musicPackType, vipIcon, null, 0, opens);
        }
        if (fanTag != null && medal != null && medal.name != null && medal.name.length() > 0) {
            fanTag.setText(fanTag.getText().length() == 0 ? medal.name : fanTag.getText() + " " + medal.name);
        }
        if (starTag != null) {
            starTag.setVisibility(verified ? View.VISIBLE : View.GONE);
        }
        if (avatar != null) {
            avatar.setContentDescription(identity != null && identity.name != null ? identity.name : null);
        }
    }

    /**
     * The marks beside a comment's writer by type: the VIP badge in {@code vipIcon}, the verified mark for a star
     * (starState 1) and the host tag for a comment of the host (hostFlag 1). The other views keep what the row gave them.
     */
    public void bindUserViews(int vipType, int musicPackType, ImageView vipIcon, ImageView avatar,
                              android.widget.TextView userName, android.widget.TextView level,
                              android.widget.TextView timeView, View checkIcon, View hostTagLeft, View hostTagRight,
                              String userId, int starType, int hostFlag, int starState) {
        showVipIcon(vipType, musicPackType, vipIcon, null, 0, true);
        if (checkIcon != null) {
            checkIcon.setVisibility(starState == 1 ? View.VISIBLE : View.GONE);
        }
        if (hostTagLeft != null) {
            hostTagLeft.setVisibility(hostFlag == 1 ? View.VISIBLE : View.GONE);
        }
        if (hostTagRight != null) {
            hostTagRight.setVisibility(View.GONE);
        }
    }

    /** A click that opens the VIP page with its source, at a tab when one is given (not -1). */
    public static class Entry implements View.OnClickListener {
        private final DelegateFragment fragment;
        private final int source;
        private final int tab;
        private final String pageName;

        public Entry(DelegateFragment fragment, int source, int tab) {
            this(fragment, source, tab, null);
        }

        Entry(DelegateFragment fragment, int source, int tab, String pageName) {
            this.fragment = fragment;
            this.source = source;
            this.tab = tab;
            this.pageName = pageName;
        }

        @Override
        public void onClick(View view) {
            VipJumpUtils.VipJumpEntity jump = VipJumpUtils.create().setSource(source);
            if (tab >= 0) {
                jump.setTab(tab);
            }
            if (pageName != null) {
                jump.putExtra("source_page", pageName);
            }
            jump.start(fragment != null && fragment.getActivity() != null ? fragment.getActivity() : view.getContext());
        }
    }
}
