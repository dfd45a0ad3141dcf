/*
 * Fetches the bill classification list over the shared RequestQueue, parses it into BillItem
 * objects and reports failures to the statistics reporter. loadBills sets the reporter's params as
 * request headers and sends a GET described by BillListRequestParams. BillListResponseHandler then
 * runs BillListParser over the stored reply bytes. The handler decodes the reply text once and
 * caches it, so getText and isSuccess share one string. An exception during the request is
 * reported and yields null; a reply whose status is not "1" is reported, but the parsed list is
 * still returned.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import android.content.Context;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.netmusic.bills.classfication.BillListParser;
import com.zaltatro.android.netmusic.bills.classfication.entity.BillItem;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.network.ErrorCodes;
import com.zaltatro.common.network.RequestContract;
import com.zaltatro.common.network.RequestQueue;
import com.zaltatro.common.network.RequestResult;
import com.zaltatro.common.network.ResponseSpec;
import com.zaltatro.common.network.protocol.BaseRequest;
import com.zaltatro.common.network.protocol.ResponseHandler;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.reporter.ReportStatus;
import com.zaltatro.framework.statistics.reporter.StatisticsReporter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class BillClassificationRequest {

    private Context context;
    /**
     * Set from the queue after each request that does not throw.
     */
    private RequestResult response;

    public BillClassificationRequest(Context context) {
        this.context = context;
    }

    public ArrayList<BillItem> loadBills() {
        ArrayList<BillItem> billItemList = new ArrayList<BillItem>();
        BillListRequestParams params = new BillListRequestParams();
        BillListResponseHandler handler = new BillListResponseHandler();
        StatisticsReporter r = new StatisticsReporter(context);
        try {
            RequestQueue queue = RequestQueue.getInstance();
            // The statistics params serve as request headers. The same params, with extra cleared,
            // go into any failure report.
            queue.setHeaders(r.getParams());
            queue.request(params, handler);
            if (KGLog.isDebug) {
                KGLog.d("asmith", "手机示例乐库");
            }
            this.response = queue.getResult();
        } catch (Exception e) {
            // The exception report message is a JSON object holding ExpCode from ErrorCodes and
            // ExpContent from the exception's text.
            r.setStatus(ReportStatus.EXCEPTION);
            JSONObject exception = new JSONObject();
            try {
                exception.put("ExpCode", ErrorCodes.codeOf(e));
                exception.put("ExpContent", e.toString());
            } catch (JSONException je) {
                je.printStackTrace();
            }
            r.setMessage(exception.toString());
            r.setParams(r.getParams().withExtra(null));
            r.report();
            // Null here marks a failed request, as distinct from a status failure, which still
            // returns a list.
            return null;
        }

        handler.parseBills(billItemList);
        // Status is checked only after parsing, and a failed check just adds a report carrying the
        // raw reply text. billItemList is returned in both cases.
        if (!handler.isSuccess()) {
            r.setStatus(ReportStatus.FAILED);
            r.setMessage(handler.getText());
            r.setParams(r.getParams().withExtra(null));
            r.report();
        }
        return billItemList;
    }

    public class BillListResponseHandler implements ResponseHandler {
        private byte[] responseBytes;
        private String jsonText;

        @Override
        public void getResponseData(Object receiver) {
            // The receiver must be an ArrayList of BillItem, or the cast throws.
            ArrayList<BillItem> playlist = (ArrayList<BillItem>) receiver;
            parseBills(playlist);
        }

        @Override
        public void onHeaderException(int type, String what, int extra, Header[] headers) {

        }

        @Override
        public void onContentException(int type, String what, int extra, byte[] content) {

        }

        /**
         * Decodes the reply as UTF-8 on first use and caches it in jsonText. With no reply stored
         * it returns an empty string and caches nothing.
         */
        public String getText() {
            String text = "";
            try {
                if (responseBytes == null) {
                    return text;
                }
                if (jsonText == null) {
                    jsonText = new String(responseBytes, "UTF-8");
                }
                return jsonText;
            } catch (UnsupportedEncodingException e) {
                return text;
            }
        }

        /**
         * Only a top-level status string equal to "1" counts, compared case-sensitively, unlike
         * the banner check. Missing bytes make the String constructor throw, as do invalid JSON
         * and a missing status key, and each of these returns false.
         */
        public boolean isSuccess() {
            try {
                if (jsonText == null) {
                    jsonText = new String(responseBytes, "UTF-8");
                }
                JSONObject root = new JSONObject(jsonText);
                if ("1".equals(root.getString("status"))) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        public void setContext(byte[] content) {
            this.responseBytes = content;
        }

        @Override
        public ResponseSpec.ResponseType getResponseType() {
            return ResponseSpec.ResponseType.BYTES;
        }

        /**
         * BillListParser receives the raw bytes from setContext, not the cached text.
         */
        public void parseBills(ArrayList<BillItem> billItems) {
            BillListParser.parse(billItems, responseBytes, true);
        }
    }

    /**
     * Supplies the GET request description: module name, config key and no POST body. It also
     * implements RequestContract.Listener but adds no methods of its own here.
     */
    private class BillListRequestParams extends BaseRequest implements RequestContract.Listener {

        @Override
        public String getRequestModuleName() {
            return "BillsClassfication";
        }

        @Override
        public ConfigKey getConfigKey() {
            return AppConfigKeys.BILL_CLASSIFICATION;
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

}
