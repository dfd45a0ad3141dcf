package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * The comment page's background: the skin's main colour, unless the page turns the skin off (a
 * comment page inside a tab keeps its host's background).
 */
public class CommentBgRelativeLayout extends RelativeLayout {

    public CommentBgRelativeLayout(Context context) {
        this(context, null);
    }

    public CommentBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSkinEnable(true);
    }

    public void setSkinEnable(boolean enable) {
        if (enable) {
            setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.MAIN));
        } else {
            setBackground(null);
        }
    }
}
