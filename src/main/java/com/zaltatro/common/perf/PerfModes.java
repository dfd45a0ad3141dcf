package com.zaltatro.common.perf;

/** The performance modes the app can run in. */
public class PerfModes {

    public enum Mode {
        Normal, Battery_Saving
    }
}
