package com.zaltatro.android.musiccircle.Utils;

import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.event.RefreshEvent;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.common.app.KGCommonApplication;

import de.greenrobot.event.EventBus;

/** The music circle's shared steps, called from its pages, lists and dialogs. */
public class MusicZoneHashUtils {

    /**
     * Tells the circle's pages that the dynamics changed: with refresh they reload (RefreshEvent
     * 1). The user and dynamic, when given, name what changed.
     */
    public static void notifyUpdate(boolean refresh, String userId, String dynamicId) {
        if (refresh) {
            EventBus.getDefault().post(new RefreshEvent(1));
        }
    }

    /**
     * Opens what a dynamic links to (an album's or an H5 dynamic's page), as tapped on the given
     * tab; a dynamic without a link opens nothing.
     */
    public static void openDetail(DynamicEntity entity, String tabName) {
        if (entity == null) {
            return;
        }
        if (entity.contenturl != null && entity.contenturl.length() > 0) {
            KugouWebUtils.openWebPage(KGCommonApplication.getContext(), entity.special_child_name, entity.contenturl);
        }
    }
}
