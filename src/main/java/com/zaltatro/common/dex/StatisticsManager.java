/*
 * getInstance always returns null and load always returns false, whatever activity or type is
 * passed.
 */
package com.zaltatro.common.dex;

import android.support.v4.app.FragmentActivity;

public class StatisticsManager {
    public static StatisticsManager getInstance(FragmentActivity activity) { return null;
    }

    public boolean load(StatisticsType type) { return false;
    }
}
