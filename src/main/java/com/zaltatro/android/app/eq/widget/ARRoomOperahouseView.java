package com.zaltatro.android.app.eq.widget;

import android.content.Context;

/** The AR room effect's operahouse scene. */
public class ARRoomOperahouseView extends AbsARRoomSceneView {

    public ARRoomOperahouseView(Context context) {
        super(context);
    }
}
