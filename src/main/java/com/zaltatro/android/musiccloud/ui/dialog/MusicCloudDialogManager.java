/*
 * Builds and shows the music cloud's dialogs from one shared instance: a page asks for a dialog by
 * type, only a live page gets it, and the positive button restarts the uploads through
 * MusicCloudUploadManager.startAll.
 */
package com.zaltatro.android.musiccloud.ui.dialog;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccloud.MusicCloudUploadManager;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/** The music cloud's dialogs: 2, the uploads paused off Wi-Fi, offers to go on over mobile data. */
public class MusicCloudDialogManager {
    private static final MusicCloudDialogManager INSTANCE = new MusicCloudDialogManager();

    public static MusicCloudDialogManager getInstance() {
        return INSTANCE;
    }

    public void showDialog(DelegateFragment page, int type) {
        // Any other type, or a page that is no longer alive, returns before a dialog is built, so
        // nothing is shown over a finished page.
        if (type != 2 || !page.isAlive()) {
            return;
        }
        PopDialog dialog = new PopDialog(page.getContext());
        dialog.setTitleVisible(false);
        dialog.setMessage("当前不是Wi-Fi网络，上传已暂停。是否继续上传？");
        dialog.setNegativeHint("取消");
        dialog.setPositiveHint("继续上传");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                MusicCloudUploadManager.getInstance().startAll();
            }

            // Cancel and the option clicks do nothing, so the uploads are left as they are.
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption option) {
            }
        });
        dialog.show();
    }
}
