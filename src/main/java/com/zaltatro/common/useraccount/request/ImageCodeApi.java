/*
 * Fetches an image verification code from the server in a blocking call and turns the JSON reply
 * into an ImageCodeResult. fetchImageCode builds the query parameters and sends an
 * ImageCodeRequest through NetworkClient with an ImageCodeResponseHandler. It then has that
 * handler parse its responseText into a fresh result. Errors that the handler reports land in the
 * listener field of the enclosing ImageCodeApi, and fetchImageCode copies that field onto the
 * result after parsing.
 */
package com.zaltatro.common.useraccount.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.zaltatro.android.common.response.ApmResponseHandler;
import com.zaltatro.common.apm.core.model.ApmError;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.ConfigRequestPackage;
import com.zaltatro.common.network.protocol.ResponsePackage;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public class ImageCodeApi {

    /**
     * Holds the last ApmError passed to onApmError by a handler of this instance; nothing in this
     * class resets it, so its value persists from one fetch to the next.
     */
    public ApmError listener;

    /**
     * Uses codeType 0.
     */
    public ImageCodeResult fetchImageCode(Context pContext, String businessName) {
        return fetchImageCode(pContext, businessName, 0);
    }

    public ImageCodeResult fetchImageCode(Context pContext, String businessName, final int codeType) {
        ImageCodeResult imageCode = new ImageCodeResult();
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        String appId = ConfigManager.getInstance().getString(ConfigKey2.APP_ID);
        String clientVer = String.valueOf(DisplayUtils.getClientVersion(pContext));
        params.put("appid", appId);
        // clienttime is sent in whole seconds, e.g. 12345 ms becomes 12.
        params.put("clienttime", System.currentTimeMillis() / 1000);
        params.put("clientver", clientVer);
        params.put("type", businessName);
        params.put("codetype", codeType);
        params.put("client_type", 4);

        ImageCodeRequest request = new ImageCodeRequest();
        request.setParams(params);
        ImageCodeResponseHandler responseHandler = new ImageCodeResponseHandler();
        try {
            // A failed request is only logged, and parsing still runs below; with an empty
            // responseText the result stays unavailable.
            NetworkClient.getInstance().request(request, (ResponsePackage) responseHandler);
        } catch (Exception e) {
            KGLog.e(e);
        }
        // Parsing is done here on the handler's own responseText rather than through
        // getResponseData, and it writes straight into imageCode.
        responseHandler.parseImageCode(imageCode);
        // Copied after the request, so an error delivered to onApmError during it reaches the
        // caller.
        imageCode.listener = listener;
        return imageCode;
    }

    public class ImageCodeResult {
        /**
         * Becomes true when the reply holds a non-empty url, or holds both a verifyKey and a
         * decodable image.
         */
        public boolean available = false;
        public String url;
        public int status;
        public String verifyKey;
        public Bitmap image;
        public ApmError listener;
    }

    /**
     * A GET request whose URL comes from the IMAGE_CODE_URL config key; it has no POST body.
     */
    class ImageCodeRequest extends ConfigRequestPackage {

        @Override
        public ConfigKey getUrlConfigKey() {
            return ConfigKey2.IMAGE_CODE_URL;
        }

        @Override
        public String getRequestModuleName() {
            return "imagecode";
        }

        @Override
        public String getRequestType() {
            return "GET";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }
    }

    class ImageCodeResponseHandler extends ApmResponseHandler {

        @Override
        public void getResponseData(Object obj) {
            ImageCodeResult imageCode = (ImageCodeResult)obj;
            parseImageCode(imageCode);
        }

        @Override
        public void onApmError(ApmError apmError) {
            // Writes to the enclosing ImageCodeApi's listener, not to a result object.
            listener = apmError;
        }

        public void parseImageCode(ImageCodeResult imageCode) {
            boolean available = false;
            // With no reply text the result keeps its defaults: available is false and status is
            // 0.
            if (TextUtils.isEmpty(responseText)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(responseText);
                imageCode.status = json.optInt("status");
                // Status 0 is treated as failure, so the result stays unavailable and no data
                // fields are read.
                if (imageCode.status == 0) {
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    imageCode.verifyKey = data.optString("verifykey");
                    String imageStr = data.optString("verifycode");
                    imageCode.url = data.optString("url");
                    // the image arrives as Base64-encoded bytes
                    if (!TextUtils.isEmpty(imageStr)) {
                        // Flag 0 is Base64.DEFAULT. Malformed input raises
                        // IllegalArgumentException, which the catch below logs; image stays null
                        // and available stays false, while verifyKey and url are already set.
                        byte[] bytesImage = Base64.decode(imageStr, 0);
                        if (bytesImage != null && bytesImage.length > 0) {
                            // decodeStream returns null when the bytes are not a supported image,
                            // so image may still be null here.
                            imageCode.image = BitmapFactory.decodeStream(new ByteArrayInputStream(
                                bytesImage));
                        }
                    }
                    // For example, verifyKey "k1" with a decoded bitmap gives available true; a
                    // non-empty url alone also sets it, even with no image.
                    available = !TextUtils.isEmpty(imageCode.verifyKey) && imageCode.image != null;
                    if (!TextUtils.isEmpty(imageCode.url) || available) {
                        imageCode.available = true;
                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
    }
}
