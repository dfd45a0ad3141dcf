package com.zaltatro.common.apm;

/** The APM measures under the name that some pages use; they are kept by the same reporter as ApmManager's. */
public class ApmTracker extends ApmManager {

    private static final ApmTracker INSTANCE = new ApmTracker();

    public static ApmTracker getInstance() {
        return INSTANCE;
    }
}
