package com.zaltatro.android.aiRead.event;

/** A radio (or another kind of item, by its type) has been picked or made for the opus being made. */
public class RadioSelectEvent {
    private final String type;
    private final String radioId;
    private final String title;

    public RadioSelectEvent(String type, String radioId, String title) {
        this.type = type;
        this.radioId = radioId;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getTitle() {
        return title;
    }
}
