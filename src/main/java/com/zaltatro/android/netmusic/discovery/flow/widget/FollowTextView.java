package com.zaltatro.android.netmusic.discovery.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A follow button: "+ 关注" until the user follows, then "已关注", selected. */
public class FollowTextView extends TextView {

    public FollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFollowed(false);
    }

    public void setFollowed(boolean followed) {
        setSelected(followed);
        setText(followed ? "已关注" : "+ 关注");
    }

    /** The follow state; the two flags (animate, show the mutual state) have no other look here. */
    public void setFollowState(boolean followed, boolean animate, boolean showMutual) {
        setFollowed(followed);
    }

    /** Whether a press dims the button. */
    public void setNormalPressedEffectEnabled(boolean enabled) {
        setAlpha(1f);
        pressedEffect = enabled;
    }

    private boolean pressedEffect;

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressedEffect) {
            setAlpha(pressed ? 0.6f : 1f);
        }
    }
}
