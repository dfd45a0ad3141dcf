/*
 * Reads the whole avatar file into memory and posts it under the name "avatar" through
 * ImageUploader. The JSON reply is mapped into an UploadAvatarResult. On success the returned url
 * is also saved through EnvironmentHelper. The call blocks the calling thread.
 */
package com.zaltatro.common.useraccount.request;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.useraccount.entity.UploadAvatarResult;
import com.zaltatro.common.utils.PhotoUtils;
import com.zaltatro.ktv.android.common.image.ImageUploader;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

/**
 * Uploads the avatar saved at {@link PhotoUtils#avatarImagePath} to the account server
 * ({"status":1,"data":{"url":..}} or {"status":0,"error":..}); a new avatar's address is kept for the user.
 */
public class UploadAvatarProtocol {

    static final String URL = "https://account.example/v1/upload_avatar";

    public UploadAvatarResult upload() {
        UploadAvatarResult result = new UploadAvatarResult();
        try {
            byte[] picture = Files.readAllBytes(new File(PhotoUtils.avatarImagePath).toPath());
            JSONObject reply = ImageUploader.post(ApiUrls.toServer(URL), picture, "avatar");
            // Status 1 is the only success. message takes the reply's "error" text, or "" when the
            // key is absent, since that is optString's default.
            result.success = reply.optInt("status") == 1;
            result.message = reply.optString("error");
            if (result.success) {
                result.url = reply.getJSONObject("data").getString("url");
                EnvironmentHelper.saveAvatarUrl(result.url);
            }
        } catch (Exception e) {
            // Any failure ends here with success false and no message, and url is never assigned.
            // Failures include a missing file, a failed upload, or a status-1 reply without
            // data.url, where success was already true before getJSONObject threw.
            result.success = false;
            result.message = null;
        }
        return result;
    }
}
