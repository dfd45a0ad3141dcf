package com.zaltatro.android.app.player.comment.picker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltatro.android.app.player.comment.crop.FrgImageCrop;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.io.File;

/** Gets a picture for a page: from the camera (into {@link #photoPath}) or from the gallery, the result going to the page. */
public class ImagePicker {

    /** Where a photo taken for a page is written (and then cropped from). */
    public static String photoPath = FrgImageCrop.cropTempPath;

    public static void takePhoto(AbsFrameworkFragment fragment, int requestCode, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void pickFromGallery(AbsFrameworkFragment fragment, int requestCode, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Asks whether to take a photo or pick one, then does it. */
    public static void showPickDialog(String title, final AbsFrameworkFragment fragment, final int galleryCode,
                                      final String mimeType, final int cameraCode, final String path) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto(fragment, cameraCode, path);
                        } else {
                            pickFromGallery(fragment, galleryCode, mimeType);
                        }
                    }
                })
                .show();
    }
}
