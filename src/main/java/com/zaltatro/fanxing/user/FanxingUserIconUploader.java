/*
 * On a new thread, compresses a bitmap to JPEG, uploads it with ImageUploader and posts the
 * outcome on the default EventBus: the returned picture URL on success, or failure.
 */
package com.zaltatro.fanxing.user;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.ktv.android.common.image.ImageUploader;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/** Uploads the user's live-show picture in the background; a {@link ModifyUserIconResultEvent} tells the end. */
public class FanxingUserIconUploader {

    static final String URL = "https://fx.musicapp.example/v1/user/upload_icon";

    public static void upload(Context context, final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                String url = null;
                try {
                    JSONObject reply = ImageUploader.post(ApiUrls.toServer(URL), out.toByteArray(), "fx_icon");
                    // Only status 1 counts as success; any other status leaves url null, and so
                    // does an exception from the upload or from reading the reply.
                    if (reply.optInt("status") == 1) {
                        url = reply.getJSONObject("data").getString("url");
                    }
                } catch (Exception e) {
                    url = null;
                }
                // The event is posted from the worker thread, so subscribers get it on that thread
                // unless they ask for another thread mode.
                EventBus.getDefault().post(new ModifyUserIconResultEvent(url != null, url));
            }
        }).start();
    }
}
