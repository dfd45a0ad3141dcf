package com.zaltatro.common.settings;

public class PlayerConfig {
    public Object getCarEffectConfig() { return null;
    }

    public int getEqIndex() { return 0;
    }

    public static PlayerConfig getInstance() { return null;
    }

    public boolean isCarLyricOn() { return false;
    }

    public boolean isHardwareDecodeEnabled() { return false;
    }

    public boolean isLockScreenEnabled() { return false;
    }

    public boolean isShowRunModeTip() { return false;
    }
}
