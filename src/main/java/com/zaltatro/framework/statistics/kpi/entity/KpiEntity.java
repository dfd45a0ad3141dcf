package com.zaltatro.framework.statistics.kpi.entity;

/**
 * Where a VIP offer was clicked, for its KPI report: the function, source, position and button ids.
 */
public class KpiEntity {

    private int functionId;
    private int sourceId;
    private int positionId;
    private int buttonId;
    /** The download choice dialog's scene (3001, 3021-3023), its song, quality, whether from the cloud, and the network type. */
    private int scene;
    private String hash;
    private long audioId;
    private int quality;
    private boolean fromCloud;
    private int networkType;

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

    /** The report's type: the dialog's scene. */
    public int getType() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSongInfo(String hash, long audioId) {
        this.hash = hash;
        this.audioId = audioId;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setFromCloud(boolean fromCloud) {
        this.fromCloud = fromCloud;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
