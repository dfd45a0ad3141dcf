/*
 * Offers to install an update package that is already on disk. On confirm it checks the file's MD5
 * again and hands the package to the system installer through a FileProvider content URI.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.app.dialog.base.BaseConfirmDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.Md5Utils;

import java.io.File;

/**
 * Offers to install an update package that was downloaded earlier: the package is installed
 * only while its digest still matches the one it was downloaded with; a damaged package is
 * deleted.
 */
public class InstallApkDialog extends BaseConfirmDialog {

    private final Activity activity;
    private final File apk;
    private final String apkHash;

    public InstallApkDialog(Activity activity, String path, String version, String apkHash, int versionNumber) {
        // The title and install label come from resources. The version string is formatted into
        // the message text.
        super(activity);
        this.activity = activity;
        this.apk = new File(path);
        this.apkHash = apkHash;
        setTitleText(activity.getString(R.string.install_apk_title));
        TextView message = new TextView(activity);
        message.setText(activity.getString(R.string.install_apk_message, version));
        setContentView(message);
        positiveButton.setText(R.string.install_apk_install);
    }

    @Override
    protected void onPositiveButtonClick(View v) {
        // Dismisses first, so the dialog closes whether the install goes ahead or the file is
        // rejected.
        super.onPositiveButtonClick(v);
        // An empty hash skips the check. A digest mismatch deletes the file and shows a toast
        // instead of installing.
        if (!TextUtils.isEmpty(apkHash) && !apkHash.equalsIgnoreCase(Md5Utils.fileMd5(apk))) {
            apk.delete();
            Toast.makeText(activity, R.string.install_apk_damaged, Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".fileprovider". The read-permission flag lets
        // the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(install);
    }
}
