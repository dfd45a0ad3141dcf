package com.zaltatro.android.common.utils.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture file: a picture over the size limit is sent again as a JPEG, smaller until
 * it fits; the server answers {"status":1,"data":{"filename":..}} with the name it keeps the
 * picture under.
 */
public class ImageUploadHelper {

    /** The file path of a picked picture: the path of a file uri, or the media store's path of a content uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The name the server keeps the picture under, or null when the file can't be read or the upload fails. */
    public static String upload(String path, int maxBytes, String url, UploadParams params) {
        if (path == null || url == null) {
            return null;
        }
        try {
            byte[] picture = fit(readFile(new File(path)), maxBytes);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", params == null || params.getToken() == null ? "" : params.getToken())
                    .addFormDataPart("type", params == null || params.getType() == null ? "" : params.getType())
                    .addFormDataPart("file", new File(path).getName(), RequestBody.create(MediaType.parse("image/jpeg"), picture))
                    .build();
            Request request = new Request.Builder().url(ApiUrls.toServer(url)).post(body).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject reply = new JSONObject(response.body() == null ? "{}" : response.body().string());
                if (reply.optInt("status") != 1) {
                    return null;
                }
                String name = reply.getJSONObject("data").optString("filename");
                return name.isEmpty() ? null : name;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The picture as it is when it fits maxBytes, else as a JPEG of falling quality and size until it does. */
    private static byte[] fit(byte[] picture, int maxBytes) {
        if (maxBytes <= 0 || picture.length <= maxBytes) {
            return picture;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap == null) {
            return picture;
        }
        byte[] result = picture;
        int quality = 90;
        while (bitmap != null && result.length > maxBytes && quality > 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            result = out.toByteArray();
            quality -= 20;
            if (quality <= 10 && result.length > maxBytes) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
                quality = 90;
            }
        }
        return result;
    }
}
