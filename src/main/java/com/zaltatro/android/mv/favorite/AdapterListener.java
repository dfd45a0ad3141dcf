package com.zaltatro.android.mv.favorite;

import com.zaltatro.android.common.entity.MV;

/**
 * A video list's heart: asks whether an MV is a favourite and toggles it (MvFavoriteOps), telling
 * the list's FavoriteListener each answer; after release it tells nobody.
 */
public class AdapterListener {
    private MvFavoriteOps.FavoriteListener listener;

    public AdapterListener(MvFavoriteOps.FavoriteListener listener) {
        this.listener = listener;
    }

    public void queryFavoriteState(MV mv) {
        if (listener != null && mv != null) {
            listener.onFavoriteStateUpdated(MvFavoriteOps.isFavorite(mv) ? 1 : 0);
        }
    }

    /** The page shows again: the MV's heart is asked for anew (from names where the heart was). */
    public void refreshFavorite(MV mv, String from) {
        queryFavoriteState(mv);
    }

    /** A favourite is taken out, any other MV is added; the listener hears how it went. */
    public void toggleFavorite(MV mv, String from) {
        if (listener == null || mv == null) {
            return;
        }
        if (MvFavoriteOps.isFavorite(mv)) {
            listener.onCancelCollectResult(MvFavoriteOps.remove(mv), mv);
        } else {
            listener.onCollectResult(true, MvFavoriteOps.add(mv), mv);
        }
    }

    public void release() {
        listener = null;
    }
}
