/*
 * Saves Bitmaps as image files on external storage. saveJpeg asks getSaveDirectory, and through it
 * getMediaDirectory, for the media store's image folder. It then writes a timestamp-named JPEG
 * there and has MediaScanner index it. savePng instead writes to a path the caller gives, after
 * checking free space against the bitmap's in-memory size. Both return false when storage is not
 * mounted or the write fails, and they log write exceptions rather than rethrow them.
 */
package com.zaltatro.common.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: a tool box which saves image to sd card
 */
public class ImageSaver {

    /**
     * Gives "" when storage is unmounted, and can give null from getMediaDirectory; saveJpeg's
     * TextUtils.isEmpty check treats both as failure.
     */
    public static String getSaveDirectory(Context context) {
        if (isExternalStorageMounted()) {
            return getMediaDirectory(context);
        } else {
            return "";
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Learns the image folder from the DATA path of a temporary media row. For example, a DATA
     * value of /a/b/c.jpg yields /a/b. Returns null when no row or path comes back.
     */
    public static String getMediaDirectory(Context context) {
        String cameraDirectory = null;

        // Insert a placeholder image to learn where the media store keeps images,
        // then remove it again
        final ContentResolver resolver = context.getContentResolver();
        final ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.DESCRIPTION, "description");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert may return null; the query below then runs with a null uri inside the try,
        // and any exception leaves cursor null.
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Cursor cursor = null;
        try {
            cursor = MediaStore.Images.Media.query(resolver, uri,
                    new String[]{MediaStore.Images.Media.DATA});
        } catch (Exception e) {
        }

        if (cursor != null) {
            try {
                // An empty cursor leaves cameraDirectory null, so the method returns null.
                if (cursor.moveToFirst()) {
                    final int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cameraDirectory = cursor.getString(column);
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        // Deletes the temporary row only after its path has been read, so no empty image entry is
        // left in the media store.
        if (uri != null) {
            resolver.delete(uri, null, null);
        }

        if (cameraDirectory == null) {
            return null;

        } else {
            final File cameraDir = new KGFile2(cameraDirectory).getParentFile();

            // Created if missing so that saveJpeg can write into it.
            if (!cameraDir.exists()) {
                cameraDir.mkdirs();
            }

            return cameraDir.getAbsolutePath();
        }

    }

    private static String getTimestamp() {
        Date date = new Date();
        // Seconds resolution with hyphens and an underscore, so the name has no colons or spaces;
        // Locale.CHINA keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * True once the JPEG has been compressed and flushed; the log and media scan come after
     * success is set, so an exception from them is caught but still leaves true.
     */
    public static boolean saveJpeg(Context context, Bitmap bitmap) {
        boolean success = false;
        if (isExternalStorageMounted()) {
            String saveToDir = getSaveDirectory(context);
            if (TextUtils.isEmpty(saveToDir))
                return false;
            File dir = new KGFile2(saveToDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new KGFile2(dir, getTimestamp() + ".jpg");
            BufferedOutputStream fout = null;
            try {
                fout = new BufferedOutputStream(new FileOutputStream(file));

                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                success = true;

                if (DebugLog.isDebug)
                    DebugLog.print("SAVEPHOTE", file.getAbsolutePath());
                // Indexes the new file so it shows up in media queries and gallery apps.
                MediaScanner scanner = new MediaScanner(context);
                scanner.scanFile(file.getAbsolutePath(), null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return success;
    }

    public static boolean savePng(Context context, Bitmap bitmap, String filePath) {
        if (isExternalStorageMounted()) {
            // The long literals keep the MB-to-bytes product in long. For example, 5 MB free is
            // 5,242,880 bytes, which exceeds a 1000x1000 ARGB_8888 bitmap's 4,000,000 bytes, so
            // that save goes ahead.
            if (DisplayUtils.getAvailableSpaceMb() * 1024L * 1024L > getBitmapByteCount(bitmap)) {
                if (TextUtils.isEmpty(filePath))
                    return false;
                KGFile2 file = new KGFile2(filePath);
                BufferedOutputStream fout = null;
                try {
                    fout = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    // Returning from inside try still runs the finally block, so the stream is
                    // closed on success too.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fout != null) {
                        try {
                            fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * getByteCount exists from API 12, HONEYCOMB_MR1, onward. Older devices use rowBytes times
     * height: a 100-pixel-wide ARGB_8888 row is 400 bytes, so a height of 50 gives 20,000.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static long getBitmapByteCount(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

}
