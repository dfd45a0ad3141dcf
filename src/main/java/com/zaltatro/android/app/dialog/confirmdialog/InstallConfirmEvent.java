package com.zaltatro.android.app.dialog.confirmdialog;

/**
 * Asks the main screen to confirm installing a downloaded package: the dialog's title, text and
 * the action that runs on confirm.
 */
public class InstallConfirmEvent {
    private final String title;
    private final String content;
    private final Runnable action;

    public InstallConfirmEvent(String title, String content, Runnable action) {
        this.title = title;
        this.content = content;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Runnable getAction() {
        return action;
    }
}
