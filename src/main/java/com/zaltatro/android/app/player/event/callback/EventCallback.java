package com.zaltatro.android.app.player.event.callback;

/**
 * The answer slot of a PlayerEvent question. The asker subclasses it and overrides onResult or
 * onEvent; the answering page calls PlayerEvent.respond with the values.
 */
public abstract class EventCallback<T> {
    /** Values the question was asked with. */
    public final T[] args;

    public EventCallback(T[] args) {
        this.args = args;
    }

    public void onResult(Object... values) {
        onEvent(values);
    }

    public void onEvent(Object... values) {
    }
}
