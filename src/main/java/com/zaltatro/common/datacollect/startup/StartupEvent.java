package com.zaltatro.common.datacollect.startup;

/**
 * The steps of the app's start that are recorded.
 */
public class StartupEvent {

    public enum Type {
        AppStart
    }
}
