/*
 * Popup list of emotion symbols for a comment. The constructor picks the read or sing set from
 * mode, adds one tappable TextView per symbol, and sets the window to wrap its content and close
 * on an outside touch. A tap reports the symbol to the listener and then dismisses the popup.
 */
package com.zaltatro.android.child.comment.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * The emotions a comment on a sing or read work can be: a tap on one hands its symbol on and
 * closes the popup.
 */
public class EmotionPopup extends PopupWindow {
    public static final int SING_MODE = 1;
    public static final int READ_MODE = 2;

    /**
     * Only the first symbol differs between the two sets. The other three are shared.
     */
    private static final String[] SING_EMOTIONS = {"[好听]", "[赞]", "[鼓掌]", "[加油]"};
    private static final String[] READ_EMOTIONS = {"[读得好]", "[赞]", "[鼓掌]", "[加油]"};

    private OnEmotionListener listener;

    public EmotionPopup(Context context, int mode) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.child_emotion_popup, null);
        LinearLayout list = (LinearLayout) content.findViewById(R.id.child_emotion_list);
        // Any mode other than READ_MODE gets the sing set, including SING_MODE and an unknown
        // value such as 0.
        for (final String symbol : mode == READ_MODE ? READ_EMOTIONS : SING_EMOTIONS) {
            TextView item = new TextView(context);
            item.setText(symbol);
            item.setTextColor(0xFF333333);
            // setPadding takes raw pixels, so the 16 here is not scaled by screen density.
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // onEmotionClick is called before onEmojiSelected. dismiss runs even when
                        // no listener is set, so a tap always closes the popup.
                        listener.onEmotionClick();
                        listener.onEmojiSelected(symbol);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable background is set together with outside touch so that a touch
        // outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setListener(OnEmotionListener listener) {
        this.listener = listener;
    }

    public interface OnEmotionListener {
        void onEmojiSelected(String symbol);

        void onEmotionClick();
    }
}
