package com.zaltatro.android.app.eq.fragment.viper.detail;

import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.entity.PanoramaEntity;

/**
 * The ancient-music effect's detail page: the guzheng's slider sets the effect's strength, a
 * chord picks the effect's level, and the page reloads or is left through the traces.
 */
public class AncientryDetailPresenter extends AbsViperDetailPresenter<ViperAncientryDetailView> {

    public AncientryDetailPresenter(PanoramaEntity entity, ViperAncientryDetailView view, AbsTopDetailView topView) {
        super(entity, view, topView);
    }

    public void onValueChanged(int value) {
        EqManager.ViperParams params = EqManager.getViperParams();
        params.level = value;
        EqManager.applyViperParams(params);
    }

    public void onChordSelected(int chordId) {
        onEntitySelected(chordId);
    }

    public void reload() {
        onReload();
    }

    public void tracePageExit() {
        tracePageEvent(true);
    }
}
