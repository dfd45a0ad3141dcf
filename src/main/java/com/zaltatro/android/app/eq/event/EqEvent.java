package com.zaltatro.android.app.eq.event;

/**
 * A sound effect's change that the effects pages hear: type 0 carries the effect (a ViperEntity)
 * whose state or level changed; replace when it takes the place of the effect in use.
 */
public class EqEvent<T> {
    public final int type;
    public final T data;
    public final boolean replace;

    public EqEvent(int type, T data, boolean replace) {
        this.type = type;
        this.data = data;
        this.replace = replace;
    }
}
