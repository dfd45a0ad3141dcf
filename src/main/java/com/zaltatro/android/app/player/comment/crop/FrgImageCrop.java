package com.zaltatro.android.app.player.comment.crop;

import android.content.Intent;
import android.net.Uri;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.io.File;

/** Crops a picture to a given size with the system's crop page; the result goes to the page under {@code requestCode}. */
public class FrgImageCrop {

    /** The file a photo is taken into and cropped from. */
    public static final String cropTempPath = new File(baseDir(), "web_crop_temp.jpg").getPath();

    public static void run(AbsFrameworkFragment fragment, Uri source, int requestCode, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static File baseDir() {
        return KGCommonApplication.getContext() == null ? new File("images")
                : new File(KGCommonApplication.getContext().getCacheDir(), "images");
    }
}
