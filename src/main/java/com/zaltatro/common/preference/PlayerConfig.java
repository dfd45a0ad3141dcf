package com.zaltatro.common.preference;

public class PlayerConfig {
    public static PlayerConfig getInstance() { return null;
    }

    public int getRunningRadioId() { return 0;
    }

    public void setRunningRadioId(int p0) {
    }

    public void setRunningRadioType(int p0) {
    }
}
