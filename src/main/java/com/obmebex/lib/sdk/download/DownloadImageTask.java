/*
 * Downloads one image over a URL on a background thread, decodes it into a Bitmap and hands it to
 * a callback on the UI thread. The callback runs only when decoding produced a bitmap.
 */
package com.obmebex.lib.sdk.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private DownloadCallback callback;

    public DownloadImageTask(DownloadCallback callback) {
        this.callback = callback;
    }

    public interface DownloadCallback {

        void onDownloaded(Bitmap bitmap);

    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL passed to execute is used.
        String url = urls[0];
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // A null result skips the callback, so callers see nothing on failure.
        if (result != null && callback != null) {
            callback.onDownloaded(result);
        }
    }

}
