package com.zaltatro.common.preference;

public class SettingsManager {
    public static SettingsManager getInstance() { return null;
    }

    public long getLastPromptTime() { return 0;
    }

    public boolean isLyricSearchTipShown() { return false;
    }

    public void setLyricSearchTipShown(boolean p0) {
    }
}
