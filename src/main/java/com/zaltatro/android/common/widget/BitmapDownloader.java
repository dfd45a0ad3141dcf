/*
 * Downloads an image synchronously over GET, writes the bytes to a file and returns the bitmap
 * decoded from that file. downloadBitmapWithPriority sends an ImageRequest through the shared
 * NetworkClient with an ImageResponseHandler, which keeps the raw bytes passed to setContext.
 * getResponseData then wraps those bytes as a stream in an ImageResponseHolder, which the method
 * saves and decodes. An empty argument, a request exception or a rejected response gives null.
 */
package com.zaltatro.android.common.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zaltatro.android.common.protocol.BaseResponsePackage;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.ResponseProtocol;
import com.zaltatro.common.network.protocol.RequestPackage;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class BitmapDownloader {
    /**
     * 通过url 同步下载 Bitmap
     */
    public static Bitmap downloadBitmap(String url, String filePath) {
        // A priority of 0 leaves the client's priority as it is.
        return downloadBitmapWithPriority(url, filePath, 0);
    }

    /**
     * 通过url 同步下载 Bitmap
     */
    public static Bitmap downloadBitmapWithPriority(String url, String filePath, int priority) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return null;
        }

        ImageRequest request = new ImageRequest(url);
        ImageResponseHandler handler = new ImageResponseHandler();
        ImageResponseHolder holder = new ImageResponseHolder();

        try {
            NetworkClient client = NetworkClient.getInstance();
            // The priority is set on the shared client instance, and nothing here sets it back
            // after the request.
            if (priority != 0) {
                client.setPriority(priority);
            }
            client.request(request, handler);
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
        // Fills holder.stream only when the handler accepts the response; otherwise the stream
        // stays null and the method returns null.
        handler.getResponseData(holder);
        if (holder.stream != null) {
            // 保存图片在本地
            if (filePath.lastIndexOf("/") != -1) {
                String validPathName = filePath.substring(0, filePath.lastIndexOf("/"));

                File checkFile = new KGFile2(validPathName);
                if (!checkFile.exists()) {
                    checkFile.mkdirs();
                }
            }
            BitmapUtils.saveStreamToFile(new KGFile2(filePath), holder.stream);
            // 文件的保存 end

            // 解码
            Bitmap songImg = BitmapUtils.decodeFile(filePath, filePath, filePath.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG
                    : Bitmap.CompressFormat.PNG);

            return BitmapUtil.checkBitmap(songImg);

        } else {
            return null;
        }
    }

    /**
     * A plain GET of the given url, with no query string, body or extra headers.
     */
    static class ImageRequest implements RequestPackage {
        private String url;

        public ImageRequest(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getGetRequestParams() {
            return "";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }

        @Override
        public Header[] getHttpHeaders() {
            return null;
        }

        @Override
        public String getRequestType() {
            return "GET";
        }

        @Override
        public String getRequestModuleName() {
            return "AsyncImage";
        }
    }

    static class ImageResponseHandler extends BaseResponsePackage<Object> {
        private byte[] data;

        @Override
        public ResponseProtocol.ResponseType getResponseType() {
            return ResponseProtocol.ResponseType.BYTES;
        }

        @Override
        public void getResponseData(Object data) {
            // No response text, or text containing "status", counts as a non-image reply, and
            // holder is left untouched.
            if (responseString == null) {
                return;
            }
            try {
                if (responseString.contains("status")) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            if (data instanceof ImageResponseHolder) {
                ((ImageResponseHolder) data).stream = new ByteArrayInputStream(this.data);
            }
        }

        @Override
        public void setContext(byte[] bytes) {
            // The raw bytes are kept as well, for the stream built in getResponseData.
            super.setContext(bytes);
            this.data = bytes;
        }
    }

    /**
     * Out parameter that getResponseData fills, since that method returns nothing.
     */
    static class ImageResponseHolder {
        InputStream stream;
    }
}
