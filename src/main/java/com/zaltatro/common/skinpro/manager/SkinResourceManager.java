/*
 * Routes colour requests to the manager package's SkinManager2 singleton and can wrap an entity
 * colour type's colour in a ColorDrawable. The overload chosen depends on the argument's static
 * type, so an entity enum passed as Object goes to the Object overload, and an untyped null won't
 * compile.
 */
package com.zaltatro.common.skinpro.manager;

import com.zaltatro.common.skinpro.type.SkinColorType;

public class SkinResourceManager {
    public static int createColorFilter(Object color) { return 0;
    }

    public Object getColor(Object type) { return null;
    }

    public Object getColor(SkinColorType type) { return null;
    }

    public int getColor(com.zaltatro.common.skinpro.color.SkinColorType type) {
        // A null type gives opaque black through SkinManager2's own null check.
        return SkinManager2.getInstance().getColor(type);
    }

    public int getColor(com.zaltatro.common.skinpro.entity.SkinColorType type) {
        return SkinManager2.getInstance().getColor(type);
    }

    public Object getDrawable(Object type) { return null;
    }

    /** The skin's background of a colour type: its colour, painted plain. */
    public android.graphics.drawable.Drawable getDrawable(com.zaltatro.common.skinpro.entity.SkinColorType type) {
        // Each call builds a new drawable, so tinting one leaves the others alone. Its colour is
        // fixed when it is built and won't follow a later skin change.
        return new android.graphics.drawable.ColorDrawable(SkinManager2.getInstance().getColor(type));
    }

    /**
     * Volatile so that the double-checked lock never publishes a partly built instance.
     */
    private static volatile SkinResourceManager sInstance;

    public static SkinResourceManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinResourceManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinResourceManager();
                }
            }
        }
        return sInstance;
    }
}
