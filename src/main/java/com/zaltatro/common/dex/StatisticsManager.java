package com.zaltatro.common.dex;

import android.support.v4.app.FragmentActivity;

public class StatisticsManager {
    public static StatisticsManager getInstance(FragmentActivity p0) { return null;
    }

    public boolean load(StatisticsType p0) { return false;
    }
}
