package com.zaltatro.android.dlna.upnp.event;

/** A change a renderer announces: the state variable that changed and its new value. */
public class DlnaEvent {
    private final String name;
    private final Object value;

    public DlnaEvent(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
