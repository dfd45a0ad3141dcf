package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

import java.util.List;

/**
 * The run-time values a page asks for, by name.
 */
public class RunTimeDto {
    private List<String> metrics;

    public List<String> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<String> metrics) {
        this.metrics = metrics;
    }
}
