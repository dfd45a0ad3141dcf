package com.zaltatro.uilib.widget.baseDelegate.commImpl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.baseDelegate.KGUIDelegateManager;

/** Makes the delegates that every KGUI view may take from the common attributes. */
public final class CommonDelegateHelper {

    private CommonDelegateHelper() {
    }

    public static TypedArray getCommonTypeArray(Context context, AttributeSet attrs, int defStyleAttr) {
        return context.obtainStyledAttributes(attrs, R.styleable.KGUICommonView, defStyleAttr, 0);
    }

    /** @return a manager holding one delegate for each common feature the attributes set, not yet initialised */
    public static KGUIDelegateManager initCommonDelegate(TypedArray a) {
        KGUIDelegateManager manager = new KGUIDelegateManager();
        if (a.hasValue(R.styleable.KGUICommonView_kgui_corner_radius)
                || a.hasValue(R.styleable.KGUICommonView_kgui_border_width)) {
            manager.add(new CornerDelegate());
        }
        if (a.hasValue(R.styleable.KGUICommonView_kgui_wh_ratio)) {
            manager.add(new RatioWHDelegate());
        }
        if (a.hasValue(R.styleable.KGUICommonView_kgui_pressed_alpha)
                || a.hasValue(R.styleable.KGUICommonView_kgui_enable_trans)) {
            manager.add(new PressAlphaDelegate());
        }
        return manager;
    }
}
