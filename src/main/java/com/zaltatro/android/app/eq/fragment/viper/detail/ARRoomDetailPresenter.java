package com.zaltatro.android.app.eq.fragment.viper.detail;

import com.zaltatro.android.app.eq.entity.PanoramaEntity;
import com.zaltatro.android.app.eq.fragment.data.EqFragmentHelper;

/**
 * The AR room effect's detail page: a listening position picks the effect's level, a scene is
 * kept as the one in use, and the page reloads or is left through the traces.
 */
public class ARRoomDetailPresenter extends AbsViperDetailPresenter<ViperARRoomDetailView> {

    public ARRoomDetailPresenter(PanoramaEntity entity, ViperARRoomDetailView view, AbsTopDetailView topView) {
        super(entity, view, topView);
    }

    public void onPositionSelected(int position) {
        onEntitySelected(position);
    }

    public void changeScene(String sceneId) {
        EqFragmentHelper.saveArRoomScene(sceneId);
    }

    public void reload() {
        onReload();
    }

    public void tracePageExit() {
        tracePageEvent(true);
    }
}
