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

    /** The circle opened as a zone (a single circle's dynamics) rather than its home: never in this app. */
    public static boolean isInZoneMode() {
        return false;
    }

    /** The view drawn into a bitmap at its own measured size, to stand in a text as an image. */
    public static android.graphics.Bitmap getIconDrawable(android.view.View view) {
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** A song's state for its fav button: [0] whether the hash names a song, [1] whether it is in the favourites. */
    public static boolean[] queryFavState(String hash, long mixId) {
        boolean known = hash != null && hash.length() > 0;
        return new boolean[]{known, known && com.zaltatro.common.utils.FavoriteManager.isFavorite(hash, mixId)};
    }
}
