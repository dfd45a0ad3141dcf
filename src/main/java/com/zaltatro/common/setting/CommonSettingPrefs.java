package com.zaltatro.common.setting;

public class CommonSettingPrefs {
    public String getDownloadPath() { return null;
    }

    public int getFollowTabIndex() { return 0;
    }

    public static CommonSettingPrefs getInstance() { return null;
    }

    public long getLastSkinCheckTime() { return 0;
    }

    public Object getStorageCheckStatus() { return null;
    }

    public int getTokenSaveTime() { return 0;
    }

    public CharSequence getUserToken() { return null;
    }

    public boolean isAutoSwitchOn() { return false;
    }

    public boolean isDefaultPathInUse() { return false;
    }

    public boolean isOnlyWifiAlerted() { return false;
    }

    public boolean isSyncFlagApplied() { return false;
    }

    public boolean isViperEchoAutoEnabled() { return false;
    }

    public void setAppExited(boolean p0) {
    }

    public void setDefaultPathInUse(boolean p0) {
    }

    public void setDownloadPath(String p0) {
    }

    public void setFollowTabIndex(int p0) {
    }

    public void setLastSkinCheckTime(long p0) {
    }

    public void setSyncFlagApplied(boolean p0) {
    }

    public void setTokenSaveTime(long p0) {
    }

    public void setTokenValidDays(int p0) {
    }
}
