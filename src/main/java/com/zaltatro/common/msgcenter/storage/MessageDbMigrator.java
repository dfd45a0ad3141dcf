package com.zaltatro.common.msgcenter.storage;

import com.zaltatro.common.msgcenter.MsgCenterManager;

/**
 * Brings the message centre's store up to its current form once after an upgrade: opening it creates or
 * upgrades its database. A failure throws, so that the start counts it and tries again on a later start.
 */
public class MessageDbMigrator {

    public static void migrate() {
        MsgCenterManager.open();
    }
}
