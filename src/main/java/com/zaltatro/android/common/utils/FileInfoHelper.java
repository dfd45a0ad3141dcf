/*
 * Builds a dialog titled with the file's display name, with a message giving its file name, path
 * and readable size, and shows it over the fragment's activity.
 */
package com.zaltatro.android.common.utils;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;

import com.zaltatro.common.filemanager.entity.KGFile;

/** Shows a downloaded file's information: its name, where it lies and its size. */
public class FileInfoHelper {

    public static void showFileInfo(KGFile file, Fragment fragment) {
        // A detached fragment has no activity to host the dialog, so nothing is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        String message = "文件名: " + file.getFileName() + "\n位置: " + file.getFilePath() + "\n大小: "
                + Formatter.formatFileSize(fragment.getActivity(), file.getFileSize());
        new AlertDialog.Builder(fragment.getActivity()).setTitle(file.getDisplayName()).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
