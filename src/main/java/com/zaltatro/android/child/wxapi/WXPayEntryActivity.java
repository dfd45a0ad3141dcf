/*
 * Starts a WeChat Pay request or receives WeChat's answer, and reports the outcome by broadcast.
 * onCreate first lets the SDK take the intent as a callback; otherwise it builds a PayReq from the
 * JSON extra and sends it. The activity then stays open until onResp broadcasts the result and
 * finishes it, directly or through onNewIntent. If sending fails, it reports ERR_COMM at once and
 * closes.
 */
package com.zaltatro.android.child.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.utils.AppKeyManager;

import org.json.JSONObject;

/**
 * WeChat Pay: started with the server's pay request ("pay_req_json_str"), it asks WeChat to pay
 * and, on WeChat's answer, broadcasts "com.zaltatro.android.action.wxpay.result" with the
 * resultCode (0 paid, -1 failed, -2 cancelled) and the prepayId, which the paying pages match.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String ACTION_RESULT = "com.zaltatro.android.action.wxpay.result";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppKeyManager.getInstance().getKey(7), true);
        // A true result means the intent was WeChat's callback, so onResp handles it and no new
        // request is sent.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        // Declared outside the try so a failure report can carry the prepay id once it was read.
        // It stays null if the JSON could not be parsed.
        String prepayId = null;
        boolean sent = false;
        try {
            // A missing or malformed extra throws here and falls to the catch. Fields absent from
            // the JSON become empty strings through optString.
            JSONObject json = new JSONObject(getIntent().getStringExtra("pay_req_json_str"));
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = prepayId = json.optString("prepayid");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.sign = json.optString("sign");
            api.registerApp(req.appId);
            sent = api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no request sent, no answer will come, so the activity reports failure and closes
        // now rather than waiting.
        if (!sent) {
            sendResult(BaseResp.ErrCode.ERR_COMM, prepayId);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers other than PayResp carry a null prepay id.
        sendResult(resp.errCode, resp instanceof PayResp ? ((PayResp) resp).prepayId : null);
        finish();
    }

    private static void sendResult(int resultCode, String prepayId) {
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("prepayId", prepayId);
        BroadcastHelper.sendBroadcast(intent);
    }
}
