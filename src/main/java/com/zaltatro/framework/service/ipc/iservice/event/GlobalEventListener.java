package com.zaltatro.framework.service.ipc.iservice.event;

import android.os.Bundle;

/**
 * Receives the global events a listener registered for with GlobalEventManager.
 */
public interface GlobalEventListener {
    void onEvent(int eventType, Bundle bundle);
}
