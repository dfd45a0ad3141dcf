/*
 * Turns a colour key of any of several types into a resource id and hands the id to the manager
 * package's SkinManager2, which reads the colour from the app resources. A null or unrecognised
 * key gives opaque black. getColorWithAlpha and getTextColor build on the Object overload,
 * getColorFilter delegates to SkinManager2's tint filter, and getInstance returns one shared
 * instance.
 */
package com.zaltatro.common.skinpro.manager;

import android.graphics.ColorFilter;
import com.zaltatro.common.skinpro.color.SkinColorKey;
import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinManager {
    public boolean checkFlag(int flag) { return false;
    }

    public static ColorFilter createColorFilter(int color) { return null;
    }

    /**
     * This overload runs only when the argument's static type is Object. The instanceof chain then
     * checks five classes from four packages in turn, and any other key, including null, falls
     * through to id 0.
     */
    public int getColor(Object key) {
        int res = (key instanceof com.zaltatro.common.skinpro.c.SkinColorKey ? ((com.zaltatro.common.skinpro.c.SkinColorKey) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.color.SkinColorKey ? ((com.zaltatro.common.skinpro.color.SkinColorKey) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.entity.SkinColorType ? ((com.zaltatro.common.skinpro.entity.SkinColorType) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.type.SkinColorType ? ((com.zaltatro.common.skinpro.type.SkinColorType) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.color.SkinColorType ? ((com.zaltatro.common.skinpro.color.SkinColorType) key).getColorRes() : 0);
        // Resource ids are never 0, so 0 marks "no key" and returns black instead of making a
        // lookup that would fail; for example, getColor("x") gives Color.BLACK.
        return res == 0 ? android.graphics.Color.BLACK : com.zaltatro.common.skinpro.manager.SkinManager2.getSkinColor(res);
    }

    /**
     * A bare getColor(null) won't compile, because this overload and the SkinColorKey one are
     * equally specific. A null cast to either type reaches the null check and gives black.
     */
    public int getColor(SkinColorType key) {
        return key == null ? android.graphics.Color.BLACK : com.zaltatro.common.skinpro.manager.SkinManager2.getSkinColor(key.getColorRes());
    }

    public int getColor(SkinColorKey key) {
        return key == null ? android.graphics.Color.BLACK : com.zaltatro.common.skinpro.manager.SkinManager2.getSkinColor(key.getColorRes());
    }

    public static ColorFilter getColorFilter(int color) {
        return com.zaltatro.common.skinpro.manager.SkinManager2.getColorFilter(color);
    }

    /** The skin colour of the key with its alpha set to the fraction (0 clear, 1 opaque). */
    public int getColorWithAlpha(Object key, float factor) {
        // Goes through the Object overload because key is typed Object, so an unknown key gives
        // black with the new alpha.
        int color = getColor(key);
        int alpha = Math.round(Math.max(0f, Math.min(1f, factor)) * 255);
        // The alpha is replaced, not scaled. With factor 0.5, round(127.5) is 128, so 0xFF336699
        // becomes 0x80336699. A factor of 2 clamps to 255 and a factor of -1 clamps to 0.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public int getCustomSkinId() { return 0;
    }

    private static volatile SkinManager sInstance;

    public static SkinManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * key is typed Object, so even an enum key takes the instanceof chain in getColor(Object).
     */
    public int getTextColor(Object key) {
        return getColor(key);
    }

    public void release() {
    }

    public void reload(int type) {
    }

    public void reloadSkin(int type) {
    }

    public void restoreDefaultSkin() {
    }
}
