/*
 * A process-wide cache that decodes a bitmap on the first request for an entrance id and returns
 * that same bitmap afterwards; clear empties it so later requests decode again.
 */
package com.zaltatro.ktv.android.main.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.zaltatro.common.R;

/** The karaoke home entrances' icons, decoded once and kept per entrance id. */
public class EntranceIconLoader {
    private static final EntranceIconLoader INSTANCE = new EntranceIconLoader();
    private final SparseArray<Bitmap> icons = new SparseArray<>();

    public static EntranceIconLoader getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getIcon(Context context, int entranceId) {
        Bitmap icon = icons.get(entranceId);
        // Each id decodes the same drawable into its own copy; with a null context nothing is
        // decoded or cached and null is returned.
        if (icon == null && context != null) {
            icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ktv_home_entrance_icon);
            icons.put(entranceId, icon);
        }
        return icon;
    }

    public synchronized void clear() {
        icons.clear();
    }
}
