package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KGSlideHeaderView extends View {
    public KGSlideHeaderView(Context context) {
        super(context);
    }

    public KGSlideHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGSlideHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDefaultSlideHeaderViewHeight() { return 0;
    }

    public int getSlideHeaderViewHeight() { return 0;
    }
}
