package com.zaltatro.common.skinpro.d;

public class SkinManager {
    public int getColor(Object key) {
        int res = (key instanceof com.zaltatro.common.skinpro.c.SkinColorKey ? ((com.zaltatro.common.skinpro.c.SkinColorKey) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.color.SkinColorKey ? ((com.zaltatro.common.skinpro.color.SkinColorKey) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.entity.SkinColorType ? ((com.zaltatro.common.skinpro.entity.SkinColorType) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.type.SkinColorType ? ((com.zaltatro.common.skinpro.type.SkinColorType) key).getColorRes()
                : key instanceof com.zaltatro.common.skinpro.color.SkinColorType ? ((com.zaltatro.common.skinpro.color.SkinColorType) key).getColorRes() : 0);
        return res == 0 ? android.graphics.Color.BLACK : com.zaltatro.common.skinpro.manager.SkinManager2.getSkinColor(res);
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
}
