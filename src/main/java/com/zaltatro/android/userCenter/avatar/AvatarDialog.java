package com.zaltatro.android.userCenter.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/**
 * The avatar's choices: take a photo or pick one from the album; either opens
 * {@link ChangeAvatarActivity} (mode 1 or 0) for the given source (0: the user's avatar).
 */
public class AvatarDialog {

    /** ChangeAvatarActivity, named so that this dialog builds before the avatar pages join. */
    static final String CHANGE_AVATAR_ACTIVITY = "com.zaltatro.android.userCenter.avatar.ChangeAvatarActivity";

    private final Activity activity;
    private final int source;
    private final GuestUserInfoEntity userInfo;
    private AlertDialog dialog;

    /** Over a page: its activity. */
    public AvatarDialog(com.zaltatro.common.base.AbsFrameworkFragment fragment, int source, GuestUserInfoEntity userInfo) {
        this(fragment.getActivity(), source, userInfo);
    }

    public AvatarDialog(Activity activity, int source, GuestUserInfoEntity userInfo) {
        this.activity = activity;
        this.source = source;
        this.userInfo = userInfo;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setItems(new CharSequence[]{"拍照", "从相册选择"}, (d, which) -> changeAvatar(which == 0 ? 1 : 0))
                    .create();
        }
        dialog.show();
    }

    private void changeAvatar(int mode) {
        Intent intent = new Intent().setClassName(activity, CHANGE_AVATAR_ACTIVITY);
        intent.putExtra("source", source);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    /** The avatar pages report to the page that opened them; nothing is kept here. */
    public void handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
