/*
 * Runs the profile page's background work and its field editors, and reports loads, uploads and
 * dialog choices to the page as messages on its uiHandler. Loads and uploads are posted to the
 * work handler; when that handler is a CommentHost it also calls fetch and uploadAvatar itself for
 * its 3004 and 3005 messages. Signature and tags open a page for a result, while sex, birthday,
 * location and job use dialogs whose choice is sent straight on. release clears the page, after
 * which send drops results, and cancelTasks empties the work queue.
 */
package com.zaltatro.android.useraccount;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;
import android.widget.EditText;

import com.zaltatro.android.musiczone.edit.UserInfoInterestTagsEditActivity;
import com.zaltatro.android.musiczone.edit.UserSignatureEditActivity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UploadAvatarResult;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.request.UploadAvatarProtocol;
import com.zaltatro.common.useraccount.request.UserInfoFetcher;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The profile page's work: loading the user's private info and uploading an avatar run on the
 * page's work handler; each row's editor is a page (signature 4002, tags 4004) or a dialog. Results
 * reach the page's main-thread handler: 2001 loaded (arg1 1: the completion only), 2002 failed,
 * 2005 avatar uploaded, 2006 upload failed, 2007 sex, 2009 location and birthday, 2021 job.
 */
public class UserInfoPresenter {

    private ModifyAvatarBaseActivity page;
    private final Handler workHandler;

    public UserInfoPresenter(ModifyAvatarBaseActivity page, Handler workHandler) {
        this.page = page;
        this.workHandler = workHandler;
        // Registering on a CommentHost lets that handler's 3004 and 3005 messages call back into
        // fetch and uploadAvatar; any other handler only runs the tasks posted here.
        if (workHandler instanceof CommentHost) {
            ((CommentHost) workHandler).presenter = this;
        }
    }

    public void loadUserInfo() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                fetch(false);
            }
        });
    }

    /** Runs on the work thread. A refresh keeps the page's edits and updates the completion only. */
    void fetch(boolean refresh) {
        // The page is read once into a local, so a release on the main thread after the null check
        // cannot leave a null for the calls below.
        ModifyAvatarBaseActivity target = page;
        if (target == null) {
            return;
        }
        UserPrivateInfoResultInfo info = new UserInfoFetcher().fetchUserInfo(target.getApplicationContext(), EnvironmentHelper.getUserId(), EnvironmentHelper.getToken());
        boolean loaded = info != null && info.isSuccess();
        // arg1 is 1 only for a refresh when the page already holds loaded info; for example,
        // fetch(true) before any load sends 0, so the page treats it as a full load. A failed load
        // still carries info, possibly null, as obj.
        send(loaded ? 2001 : 2002, refresh && target.privateInfo != null ? 1 : 0, info);
    }

    /** Uploads the avatar file at path (the cropped or picked image). */
    public void uploadAvatar(final String path) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // upload() takes no path and sends the file at avatarImagePath, so a different
                // source is copied there first, and a file already there is not copied onto
                // itself.
                if (!path.equals(PhotoUtils.avatarImagePath)) {
                    FileHelper.copyFile(path, PhotoUtils.avatarImagePath);
                }
                UploadAvatarResult result = new UploadAvatarProtocol().upload();
                // Both outcomes carry result.url as obj; the page tells them apart only by the
                // message code.
                send(result.success ? 2005 : 2006, 0, result.url);
            }
        });
    }

    public void editSignature(UserPrivateInfoResultInfo info, int type, int sourceType) {
        Intent intent = new Intent(page, UserSignatureEditActivity.class);
        intent.putExtra("uid", String.valueOf(EnvironmentHelper.getUserId()));
        intent.putExtra("data", info == null ? "" : info.getSignature());
        intent.putExtra("type", type);
        intent.putExtra("fromType", sourceType);
        page.startActivityForResult(intent, 4002);
    }

    public void editTags(UserPrivateInfoResultInfo info, int sourceType) {
        Intent intent = new Intent(page, UserInfoInterestTagsEditActivity.class);
        intent.putExtra("uid", String.valueOf(EnvironmentHelper.getUserId()));
        String tags = info == null || info.getTags() == null ? "" : info.getTags();
        // Tags are kept comma-separated: "a,b" becomes [a, b], while an empty or null tag string
        // becomes a list of one empty string.
        intent.putStringArrayListExtra("tags", new ArrayList<>(Arrays.asList(tags.split(","))));
        intent.putExtra("fromType", sourceType);
        page.startActivityForResult(intent, 4004);
    }

    /** 0 female, 1 male, 2 not told (the page's setSexText). */
    public void editSex(UserPrivateInfoResultInfo info) {
        new AlertDialog.Builder(page).setTitle("性别").setItems(new String[]{"女", "男", "保密"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                send(2007, 0, String.valueOf(which));
            }
        }).show();
    }

    public void editBirthday(final UserPrivateInfoResultInfo info) {
        // The picker opens on today's date, not on the stored birthday.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(page, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; for example, year 1990, month
                // 0, day 5 gives "1990-01-05".
                String birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                // Message 2009 always carries location and birthday together, so the stored city
                // is sent back with the new date; editLocation does the reverse.
                send(2009, 0, new String[]{info == null ? "" : info.getCity(), birthday});
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void editLocation(final UserPrivateInfoResultInfo info) {
        ask("所在地", info == null ? "" : info.getCity(), new Answer() {
            @Override
            public void on(String location) {
                send(2009, 0, new String[]{location, info == null ? "" : info.getBirthday()});
            }
        });
    }

    public void editJob(UserPrivateInfoResultInfo info) {
        ask("职业", info == null ? "" : info.getJob(), new Answer() {
            @Override
            public void on(String job) {
                send(2021, 0, job);
            }
        });
    }

    private interface Answer {
        void on(String text);
    }

    private void ask(String title, String current, final Answer answer) {
        final EditText input = new EditText(page);
        input.setText(current);
        new AlertDialog.Builder(page).setTitle(title).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answer is trimmed, and an empty answer is still passed on.
                        answer.on(input.getText().toString().trim());
                    }
                }).show();
    }

    private void send(int what, int arg1, Object obj) {
        ModifyAvatarBaseActivity target = page;
        // Results are dropped once release has cleared the page, or while the page has no
        // uiHandler.
        if (target != null && target.uiHandler != null) {
            Message msg = target.uiHandler.obtainMessage(what, arg1, 0, obj);
            target.uiHandler.sendMessage(msg);
        }
    }

    /** Drops the queued loads and uploads. */
    public void cancelTasks() {
        // Removes every queued runnable and message on the work handler, including any pending
        // CommentHost messages when it is one.
        workHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        // Only drops the page: work already running finishes, and its result is then discarded by
        // send, while a fetch that starts later returns at once.
        page = null;
    }
}
