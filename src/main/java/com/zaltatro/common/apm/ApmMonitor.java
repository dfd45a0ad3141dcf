package com.zaltatro.common.apm;

/** The APM measures under the name that some pages use; they are kept by the same reporter as ApmManager's. */
public class ApmMonitor extends ApmManager {

    private static final ApmMonitor INSTANCE = new ApmMonitor();

    public static ApmMonitor getInstance() {
        return INSTANCE;
    }
}
