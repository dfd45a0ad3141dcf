package com.zaltatro.android.app.player.toppop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.player.domain.fx.FanxingQueryItem;

/**
 * The live bubble on the lock screen and player: one offered room (its anchor's room id) with a
 * close button; a tap on the bubble hands its room to the listener.
 */
public class BubbleLayout extends FrameLayout {

    public interface OnBubbleClickListener {
        void onBubbleClick(View view, FanxingQueryItem result);
    }

    private final LinearLayout pop;
    private final TextView roomText;
    private final TextView closeView;
    private FanxingQueryItem item;
    private OnBubbleClickListener bubbleClickListener;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pop = new LinearLayout(context);
        pop.setBackgroundColor(0xE6333333);
        roomText = new TextView(context);
        roomText.setTextColor(0xFFFFFFFF);
        closeView = new TextView(context);
        closeView.setTextColor(0xFFFFFFFF);
        closeView.setText(" ×");
        pop.addView(roomText);
        pop.addView(closeView);
        addView(pop);
        pop.setVisibility(GONE);
        roomText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bubbleClickListener != null) {
                    bubbleClickListener.onBubbleClick(v, item);
                }
            }
        });
    }

    public void setFanxingLiveEntryPopVisibility(int visibility) {
        pop.setVisibility(visibility);
    }

    public void reset() {
        item = null;
        roomText.setText(null);
        setPopTopLayoutTag(null);
    }

    /** Shows the room; a cached one is shown the same way. */
    public void bindData(FanxingQueryItem room, boolean fromCache) {
        item = room;
        roomText.setText(room == null ? null : "直播中 · 房间 " + room.roomId);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        bubbleClickListener = listener;
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /** Whether the room was entered straight from the bubble (kept on the bubble for its reports). */
    public void setPopTopLayoutTag(Boolean direct) {
        pop.setTag(direct);
    }

    /** The page closes: the room and listeners are let go. */
    public void release() {
        item = null;
        bubbleClickListener = null;
        closeView.setOnClickListener(null);
    }
}
