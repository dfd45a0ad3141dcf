/*
 * Turns the server's WeChat order into the JSON that WeChat pay takes, then starts that payment
 * from the fragment's activity.
 */
package com.zaltatro.android.child.game.yangyang;

import com.zaltatro.android.child.api.PayInfoResponse;
import com.zaltatro.android.kuqun.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/** The WeChat order of the game's purchase: hands it to WeChat pay. */
class PayTypeOneResponseAction implements Action1<PayInfoResponse> {
    final PayTypeOneListener outer;

    PayTypeOneResponseAction(PayTypeOneListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(PayInfoResponse response) {
        // Only status 1 marks a usable order; any other status, or a missing response or data,
        // ends with a toast and no payment.
        if (response == null || response.getStatus() != 1 || response.getData() == null) {
            ToastUtil.show("获取订单信息失败，请重试");
            return;
        }
        PayInfoResponse.DataBean data = response.getData();
        // The keys follow WeChat pay's request fields.
        JSONObject json = new JSONObject();
        try {
            json.put("appid", data.getAppid());
            json.put("noncestr", data.getNoncestr());
            json.put("package", data.getPackageX());
            json.put("partnerid", data.getPartnerid());
            json.put("prepayid", data.getPrepayid());
            json.put("timestamp", data.getTimestamp());
            json.put("sign", data.getSign());
        } catch (JSONException e) {
            ToastUtil.show("获取订单信息失败，请重试");
            return;
        }
        YangYangGameManager.startWxPay(outer.outer.outer.outer.fragment.getActivity(), json.toString());
    }
}
