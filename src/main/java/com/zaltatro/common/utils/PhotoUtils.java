package com.zaltatro.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltatro.common.constant.KugouPaths;

import java.io.File;

/**
 * Picking a new avatar picture: from the album (request 11) or the camera (request 12, written to
 * {@link #cameraImagePath}); the cropped avatar is saved at {@link #avatarImagePath} for upload.
 */
public class PhotoUtils {
    public static String avatarImagePath = KugouPaths.kugouRootDir + "avatar/avatar.jpg";

    public static String cameraImagePath = KugouPaths.kugouRootDir + "avatar/camera.jpg";

    /** Set when the camera was started, cleared once its picture went to the crop. */
    public static boolean hasTakenPhoto;

    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The intent that opens a picture page (such as the crop page) of this app. */
    public static Intent createIntent(android.content.Context context, Class<?> page) {
        return new Intent(context, page);
    }

    /** types: the picture types to offer; null for any picture. */
    public static void openAlbum(Activity activity, int[] types) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 11);
    }

    public static void takePhoto(Activity activity) {
        File file = new File(cameraImagePath);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 12);
        hasTakenPhoto = true;
    }
}
