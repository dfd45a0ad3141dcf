package com.zaltatro.framework.statistics.kpi.entity;

/**
 * Where a VIP offer was clicked, for its KPI report: the function, source, position and button ids.
 */
public class KpiEntity {

    private int functionId;
    private int sourceId;
    private int positionId;
    private int buttonId;

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getButtonId() {
        return buttonId;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }
}
