/*
 * Stacks three children in a frame: the round avatar, the pendant image over it, and a coloured
 * bar at the bottom edge, drawn in that order because a FrameLayout paints children in the order
 * they were added. Images load through Glide from URLs. An empty URL cancels any pending load and
 * blanks the view, so a late result does not land on a reused avatar. clear blanks both images and
 * hides the pendant, and reset also hides the review mark.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A user's round avatar with the pendant (frame) that the user wears over it, both loaded from
 * their urls, and a mark while the avatar waits for review.
 */
public class KGPendantAvatar extends FrameLayout {

    private final KGCircularImageView avatar;
    private final ImageView pendant;
    private final View auditTag;

    public KGPendantAvatar(Context context) {
        this(context, null);
    }

    public KGPendantAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new KGCircularImageView(context);
        pendant = new ImageView(context);
        auditTag = new View(context);
        auditTag.setBackgroundColor(0xCCFFB300);
        auditTag.setVisibility(GONE);
        int size = LayoutParams.MATCH_PARENT;
        addView(avatar, new LayoutParams(size, size));
        addView(pendant, new LayoutParams(size, size));
        addView(auditTag, new LayoutParams(size, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setAvatarSrc(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(avatar);
            avatar.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(url).into(avatar);
        }
    }

    public void setPendantSrcUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(pendant);
            pendant.setImageDrawable(null);
            // The pendant is hidden when it has no URL, unlike the avatar, which keeps its place
            // and is only blanked.
            pendant.setVisibility(GONE);
        } else {
            pendant.setVisibility(VISIBLE);
            Glide.with(getContext()).load(url).into(pendant);
        }
    }

    public void setAuditTagVisible(boolean visible) {
        auditTag.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows no avatar and no pendant. */
    public void clear() {
        Glide.clear(avatar);
        Glide.clear(pendant);
        avatar.setImageDrawable(null);
        pendant.setImageDrawable(null);
        pendant.setVisibility(GONE);
    }

    public void reset() {
        // clear leaves the review mark as it is, so it is hidden here separately.
        clear();
        setAuditTagVisible(false);
    }
}
