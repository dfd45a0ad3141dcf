package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The tip under the player's sound effect button that offers a Viper effect to try. Its type says
 * which effect (0 the general one); its flag (a bit of the effect prompts' flags) is set once shown.
 * A tap tries the effect; the tip's close dismisses it.
 */
public class ViperArrowTextView extends TextView {

    public interface TipListener {
        void onTipDismissed(String text);

        void onTipAction(String text);
    }

    private static final String[] TYPE_TEXTS = {"", "全景环绕", "超重低音", "纯净人声"};
    private int type;
    private TipListener listener;

    public ViperArrowTextView(Context context) {
        this(context, null);
    }

    public ViperArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTipAction("toast-试试看");
                }
            }
        });
    }

    public static String getTypeText(int type) {
        return type > 0 && type < TYPE_TEXTS.length ? TYPE_TEXTS[type] : "";
    }

    public void setOnViperClickListener(TipListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    /** The tip's flag among the effect prompts' flags: one bit a type. */
    public int getTipsType() {
        return 1 << (8 + type);
    }

    /** Lines the tip up under the effect button; false while it is not laid out yet. */
    public boolean align() {
        if (!isLaidOut()) {
            return false;
        }
        requestLayout();
        return true;
    }
}
