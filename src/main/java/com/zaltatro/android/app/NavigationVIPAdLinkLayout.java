/*
 * Builds the row in code with no XML: a weighted single-line message and a button that stays
 * hidden until setHasBtn(true). Both views are wired at construction to whatever listener is set
 * later, and texts come from the caller's setters. updateSkin runs once at construction and must
 * run again whenever the skin changes.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager;

/**
 * The mine page's VIP row: a message and, when the prompt has one, a button. A tap on the row
 * and a tap on the button go to the listener, in the skin's colours.
 */
public class NavigationVIPAdLinkLayout extends LinearLayout {

    public interface OnVipAdClickListener {
        void onContentClick();

        void onButtonClick();
    }

    private final TextView messageText;
    private final TextView button;
    private OnVipAdClickListener listener;

    public NavigationVIPAdLinkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve dp turned into pixels and truncated by the cast: density 1.5 gives 18 px and
        // density 2 gives 24 px. The button reuses this value, with half of it as its vertical
        // padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        messageText = new TextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setSingleLine(true);
        // Width 0 with weight 1 gives the message all the width the button leaves, so a visible
        // button shortens the single line instead of being pushed out.
        addView(messageText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setVisibility(GONE);
        addView(button);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so taps before setInterFace, or after it is
                // set to null, do nothing.
                if (listener != null) {
                    listener.onContentClick();
                }
            }
        });
        // The button has its own click listener, so a tap on it reaches only onButtonClick and
        // never the row's onContentClick.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        });
        updateSkin();
    }

    public void setInterFace(OnVipAdClickListener listener) {
        this.listener = listener;
    }

    public void setHasBtn(boolean hasBtn) {
        button.setVisibility(hasBtn ? VISIBLE : GONE);
    }

    public void setBtnContent(String content) {
        button.setText(content);
    }

    public void setMainMessage(String message) {
        messageText.setText(message);
    }

    public void updateSkin() {
        messageText.setTextColor(SkinManager.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        button.setTextColor(SkinManager.getInstance().getColor(SkinColorType.COMMON_WIDGET));
    }
}
