package com.zaltatro.android.child.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Saves an image file to the phone's album: it is registered with the media store and the media scanner. */
public class ImageSaveHelper {

    public static boolean saveToAlbum(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(KGCommonApplication.getContext().getContentResolver(),
                    file.getPath(), file.getName(), "");
        } catch (Exception e) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        KGCommonApplication.getContext().sendBroadcast(intent);
        return true;
    }
}
