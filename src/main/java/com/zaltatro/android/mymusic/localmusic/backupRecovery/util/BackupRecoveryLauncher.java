package com.zaltatro.android.mymusic.localmusic.backupRecovery.util;

import com.zaltatro.android.mymusic.localmusic.backupRecovery.event.ResumePageEvent;
import com.zaltatro.common.base.AbsFrameworkFragment;

import de.greenrobot.event.EventBus;

/** Opens the recovery helper of the local lists (the "恢复" buttons), the way the web pages ask for it. */
public class BackupRecoveryLauncher {

    /**
     * Asks for the resume page of list type {@code type}; {@code action} is the refresh the page answers with,
     * {@code sourcePath} who asked.
     */
    public static void launch(AbsFrameworkFragment from, String action, String sourcePath, int type) {
        EventBus.getDefault().post(new ResumePageEvent(sourcePath, type));
    }
}
