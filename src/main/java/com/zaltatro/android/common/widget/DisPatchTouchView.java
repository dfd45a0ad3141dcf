package com.zaltatro.android.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The see-through part of a floating bar: while dispatching is on, the touches it gets go on to the
 * activity below, as if the bar were not there.
 */
public class DisPatchTouchView extends View {
    private boolean enableDispatch;
    private Activity activity;

    public DisPatchTouchView(Context context) {
        this(context, null);
    }

    public DisPatchTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableDipatch(boolean enable) {
        this.enableDispatch = enable;
    }

    public void setToDisPatchActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableDispatch && activity != null && !activity.isFinishing()) {
            return activity.dispatchTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
