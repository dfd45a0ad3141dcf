package com.zaltatro.android.denpant.event;

/** Posted when the avatar pendants were fetched; updated says whether any changed, so lists showing them redraw. */
public class PendantEvent {
    private final boolean updated;

    public PendantEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
