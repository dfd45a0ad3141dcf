package com.zaltatro.android.app.eq.widget;

import android.content.Context;

/** The AR room effect's concert hall scene, which redraws its positions when another scene changes. */
public class ARRoomConcertView extends AbsARRoomSceneView {

    public ARRoomConcertView(Context context) {
        super(context);
    }

    public void updateCheckedState() {
        invalidate();
    }
}
