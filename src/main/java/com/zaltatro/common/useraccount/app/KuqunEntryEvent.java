package com.zaltatro.common.useraccount.app;

/**
 * Asks the main screen to open the group-chat main page, or one group's chat by its id.
 */
public class KuqunEntryEvent {
    private final boolean openMainPage;
    private final int groupId;

    public KuqunEntryEvent(boolean openMainPage, int groupId) {
        this.openMainPage = openMainPage;
        this.groupId = groupId;
    }

    public boolean isOpenMainPage() {
        return openMainPage;
    }

    public int getGroupId() {
        return groupId;
    }
}
