/*
 * A plain View subclass that holds no fields and draws nothing of its own. Its three constructors
 * forward their arguments to View's matching constructors, so layouts can inflate it by class
 * name.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlaylistTagView extends View {
    public PlaylistTagView(Context context) {
        super(context);
    }

    public PlaylistTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaylistTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
    }

    public void initStyle() {
    }

    public void reset() {
    }
}
