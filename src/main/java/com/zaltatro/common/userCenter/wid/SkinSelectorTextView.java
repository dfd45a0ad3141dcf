/*
 * Switches a follow button's text and its selected state together from one type value.
 */
package com.zaltatro.common.userCenter.wid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A follow button's text in two states: 0 "关注", 1 "已关注". */
public class SkinSelectorTextView extends TextView {

    public SkinSelectorTextView(Context context) {
        super(context);
    }

    public SkinSelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any type other than 1, such as 0 or -1, shows the unfollowed text unselected.
     */
    public void setCurrType(int type) {
        setText(type == 1 ? "已关注" : "关注");
        setSelected(type == 1);
    }
}
