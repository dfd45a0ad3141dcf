/*
 * Measures wall-clock time from start to stop and reports it through ApmReporter with the module
 * id and video flag.
 */
package com.zaltatro.svplayer.media.player.apm;

import com.zaltatro.svapm.ApmReporter;

/**
 * ApmPlayer耗时记录类
 */
public class CostTimer{
    private long startTimeMs;
    private long costTimeMs;
    private int moduleId;
    private boolean isVideo;

    public CostTimer(){
    }

    public void start(int moduleId,boolean isVideo){
        this.startTimeMs = System.currentTimeMillis();
        this.moduleId = moduleId;
        this.isVideo = isVideo;
    }

    public void stop(){
        costTimeMs = System.currentTimeMillis() - startTimeMs;
        // A zero or negative span, such as stop without start or a clock step backwards, is not
        // reported.
        if (costTimeMs > 0){
            ApmReporter.reportCostTime(moduleId, costTimeMs, isVideo);
        }
    }
}
