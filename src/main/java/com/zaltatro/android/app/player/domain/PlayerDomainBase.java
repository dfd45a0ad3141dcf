package com.zaltatro.android.app.player.domain;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * A part of the player page (a panel's presenter or controller). It hears the page's events in
 * its onEvent methods from the time it is made until it is released; a part without such
 * methods hears none.
 */
public abstract class PlayerDomainBase {

    protected PlayerDomainBase() {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noEventMethods) {
            // nothing of the page's events is for this part
        }
    }

    /** The part's name in the page's logs. */
    protected String getTagName() {
        return getClass().getSimpleName();
    }

    /** The part's log tag, its name where it gives none of its own. */
    protected String getTag() {
        return getTagName();
    }

    /** The part's name in the page's logs, under the name some parts give it. */
    protected String getLogTag() {
        return getTagName();
    }

    /** The key of the banner that the part shows; none for most parts. */
    protected String getBannerKey() {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
        onRelease();
    }

    public void onRelease() {
        release();
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
