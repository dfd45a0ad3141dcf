package com.zaltatro.android.app.eq;

/**
 * Asks the sound effect to switch: to an effect type (0, 2, 3, 4), to a singer's viper effect
 * (type 1), or off (type -1).
 */
public class EqSwitchEvent {

    public final boolean enable;
    public final int type;
    public final ViperEqManager.ViperItem viper;
    public final boolean auto;

    public EqSwitchEvent(boolean enable, int type, ViperEqManager.ViperItem viper, boolean auto) {
        this.enable = enable;
        this.type = type;
        this.viper = viper;
        this.auto = auto;
    }

    public EqSwitchEvent(boolean enable, int type) {
        this(enable, type, null, false);
    }

    public EqSwitchEvent(int type) {
        this(false, type, null, false);
    }
}
