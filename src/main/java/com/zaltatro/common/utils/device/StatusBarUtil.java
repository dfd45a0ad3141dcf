/*
 * Keeps one shared instance, made on first use, that answers bottom margins and a special-model
 * flag: both margins are 0, the flag is false, and init changes nothing.
 */
package com.zaltatro.common.utils.device;

public class StatusBarUtil {
    public int getFootmarkBottomMargin() { return 0;
    }

    private static volatile StatusBarUtil sInstance;

    public static StatusBarUtil getInstance() {
        // Double-checked locking on the volatile field keeps creation to one thread.
        if (sInstance == null) {
            synchronized (StatusBarUtil.class) {
                if (sInstance == null) {
                    sInstance = new StatusBarUtil();
                }
            }
        }
        return sInstance;
    }

    public int getPanelBottomMargin() { return 0;
    }

    public void init() {
    }

    public boolean isSpecialModel() { return false;
    }
}
