package com.zaltatro.common.apm;

/**
 * Times an {@link ApmDataEnum} from start to stop (a negative time means now); see
 * {@link ApmManager}.
 */
public class ApmTimer {

    private static final ApmTimer INSTANCE = new ApmTimer();

    public static ApmTimer getInstance() {
        return INSTANCE;
    }

    public void start(ApmDataEnum data, long time) {
        ApmManager.getInstance().start(data, time);
    }

    public void startRecord(ApmDataEnum data, long time) {
        start(data, time);
    }

    public void stop(ApmDataEnum data, long time) {
        ApmManager.getInstance().end(data, time);
    }

    public void endRecord(ApmDataEnum data, long time) {
        stop(data, time);
    }
}
