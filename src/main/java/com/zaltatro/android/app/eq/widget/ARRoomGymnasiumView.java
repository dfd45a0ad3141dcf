package com.zaltatro.android.app.eq.widget;

import android.content.Context;

/** The AR room effect's gymnasium scene. */
public class ARRoomGymnasiumView extends AbsARRoomSceneView {

    public ARRoomGymnasiumView(Context context) {
        super(context);
    }
}
