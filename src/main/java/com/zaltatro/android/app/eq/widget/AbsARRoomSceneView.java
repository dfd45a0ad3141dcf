package com.zaltatro.android.app.eq.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltatro.android.app.eq.entity.SceneEntity;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * A scene of the AR room effect: its listening positions in a row, the chosen one checked. A tap
 * on another position (while the effect is not limited) reports it to the listener.
 */
public abstract class AbsARRoomSceneView extends LinearLayout {
    static final int POSITIONS = 3;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AbsARRoomSceneView view, PositionPointView pointView);
    }

    private final PositionPointView[] points = new PositionPointView[POSITIONS];
    private String sceneId;
    private boolean limited;
    private OnCheckedChangeListener listener;

    public AbsARRoomSceneView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < POSITIONS; i++) {
            final PositionPointView point = new PositionPointView(context, i);
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(point);
                }
            });
            points[i] = point;
            addView(point);
        }
    }

    /** The height of a scene's page (its pictures are 4:3 on the screen's width). */
    public static float getSceneHeight(Context context) {
        return DisplayUtils.getScreenWidth(context) * 3f / 4f;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the scene's chosen position; a limited effect takes no taps. */
    public void bindData(boolean limited, SceneEntity scene, boolean animate) {
        this.limited = limited;
        int chosen = scene == null ? -1 : scene.position;
        for (PositionPointView point : points) {
            point.setChecked(point.getPosition() == chosen);
            point.setEnabled(!limited);
        }
    }

    private void select(PositionPointView point) {
        if (limited) {
            return;
        }
        for (PositionPointView other : points) {
            other.setChecked(other == point);
        }
        if (listener != null) {
            listener.onCheckedChanged(this, point);
        }
    }

    /** The page is gone: taps no longer report. */
    public void release() {
        listener = null;
    }
}
