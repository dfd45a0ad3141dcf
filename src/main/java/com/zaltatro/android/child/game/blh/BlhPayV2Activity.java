/*
 * Payment screen for one course: it reads the category id, product name, product id and price,
 * refuses when the course is already registered, and shows a payment-method dialog after a short
 * delay. Choosing WeChat or Alipay first checks that the app is installed, and if not, swaps the
 * method dialog for a notice dialog. Otherwise realPay creates an order through ChildApi on the io
 * scheduler, and the chosen handler stores the returned work order and starts payment through
 * YangYangGameManager. The order entity is also published in the static
 * YangYangGameManager.pendingOrder and cleared in onDestroy. One dismiss listener decides when
 * closing a dialog finishes the activity.
 */
package com.zaltatro.android.child.game.blh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.PayInfoResponse;
import com.zaltatro.android.child.game.GameRepository;
import com.zaltatro.android.child.game.yangyang.YangYangGame;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.common.base.ui.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.ApkInfoReader;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.EncodeUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.fanxing.base.BaseActivity;
import com.zaltatro.fanxing.core.common.utils.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PageId(id = 732434968)
public class BlhPayV2Activity extends BaseActivity implements INoProguard {
    /**
     * Built in onCreate; its workOrder field is filled only after the server returns an order.
     */
    private BlhOrderEntity blhPayEntity;
    /**
     * Notice dialog for a missing payment app; the dismiss listener checks whether it is showing
     * to decide if closing the method dialog should end the page.
     */
    private PopDialog payCheckDialog;
    /**
     * The current order request; realPay unsubscribes the previous one before starting another,
     * and onDestroy cancels it.
     */
    private Subscription paySub;
    private KGDialog paymentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            ToastUtils.showToast(this, "数据异常，请重试~");
            finish();
            return;
        }
        String cateId = getIntent().getStringExtra("cateId");
        String name = getIntent().getStringExtra("productName");
        String pid = getIntent().getStringExtra("pid");
        // Price comes from the current game when one is set, otherwise from the int extra "price",
        // default 0; e.g. no current game and an extra of 30 gives 30.0. A game whose price is
        // exactly -1 also falls back to the extra.
        double price = YangYangGameManager.currentGame == null ? -1 : YangYangGameManager.currentGame.price;
        if(price == -1) price = getIntent().getIntExtra("price", 0);

        blhPayEntity = new BlhOrderEntity(cateId, pid, name, price);
        //检测课程是否已解锁，已解锁不可重复购买
        if (BlhSdkManager.getInstance().isRegistered(cateId)) {
            ToastUtils.showTipToast(KGCommonApplication.getContext(), "若课程未解锁，可以重新进入游戏。请勿重复付费。");
            finish();
            return;
        }
        //先显示选择支付方式弹窗
        setContentView(R.layout.am);
        //延迟显示支付方式弹窗
        findViewById(android.R.id.content).postDelayed(new Runnable() {
            @Override
            public void run() {
                showPayDialog();
            }
        }, 100);
        //存入全局的缓存
        YangYangGameManager.pendingOrder = blhPayEntity;
    }

    private void showPayDialog() {
        View rootView = getLayoutInflater().inflate(R.layout.ek, null);
        paymentDialog = new KGDialog(this);
        paymentDialog.setBodyView(rootView);

        TextView tvCourse = rootView.findViewById(R.id.ez1);
        TextView tvPrice = rootView.findViewById(R.id.ez2);
        View tvWx = rootView.findViewById(R.id.ez4);
        View tvAli = rootView.findViewById(R.id.ez5);
        View tvCancel = rootView.findViewById(R.id.ez6);

        tvCourse.setText(blhPayEntity.productName);
        // Formatted with two decimals after a cast to float, e.g. 30.0 shows as ￥30.00.
        tvPrice.setText(String.format("￥%.2f", (float) (blhPayEntity.price)));

        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure in click tracking is swallowed so it never blocks the payment
                    // action.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // When canClick(1500) returns false the tap is ignored and no order request
                // starts.
                if (!DisplayUtil.canClick(1500)) {
                    return;
                }
                payByWeixin();
            }
        });

        tvAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                if (!DisplayUtil.canClick(1500)) {
                    return;
                }
                payByAli();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                paymentDialog.dismiss();
            }
        });
        //退出页面
        paymentDialog.setOnDismissListener(mDialogInterface);
        paymentDialog.setCancelText("取消支付");
        paymentDialog.setCanceledOnTouchOutside(true);
        paymentDialog.getTitleBar().setVisibility(View.GONE);

        paymentDialog.show();
    }

    //退出时，清理全局的订单缓存
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this page, so the shared pending order lasts no longer than
        // this activity.
        YangYangGameManager.pendingOrder = null;
        if (paymentDialog != null) {
            paymentDialog.dismiss();
        }
        SubscriptionUtils.unsubscribe(paySub);
    }

    private void payByWeixin() {
        //判断是否有安装微信客户端
        if (!DisplayUtils.isAppInstalled(this, "com.tencent.mm")) {
            payCheckDialog = createWeixinPayCheckDialog();
            payCheckDialog.show();
            if (paymentDialog != null) paymentDialog.dismiss();
            return;
        }

        //连接服务器创建订单
        realPay(1, new Action1<PayInfoResponse>() {
            @Override
            public void call(PayInfoResponse response) {
                dismissProgressDialog();
                // Status must equal 1 and data must be present; otherwise a failure toast appears
                // and the method dialog stays open for another try.
                if (response == null || response.getStatus() != 1 || response.getData() == null) {
                    ToastUtils.showFailToast(KGCommonApplication.getContext(), "获取订单信息失败，请重试");
                    return;
                }
                //发起微信支付
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appid", response.getData().getAppid());
                    jsonObject.put("noncestr", response.getData().getNoncestr());
                    jsonObject.put("package", response.getData().getPackageX());
                    jsonObject.put("partnerid", response.getData().getPartnerid());
                    jsonObject.put("prepayid", response.getData().getPrepayid());
                    jsonObject.put("timestamp", response.getData().getTimestamp());
                    jsonObject.put("sign", response.getData().getSign());
                    //保存订单id
                    blhPayEntity.workOrder = response.getData().getWork_order();
                    YangYangGameManager.startWxPay(BlhPayV2Activity.this, jsonObject.toString());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached only when building the JSON threw.
                ToastUtils.showFailToast(KGCommonApplication.getContext(), "获取订单信息失败，请重试");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                ToastUtils.showFailToast(KGCommonApplication.getContext(), "获取订单信息失败，请重试");
            }
        });
    }

    private final DialogInterface.OnDismissListener mDialogInterface = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Example: WeChat missing, notice shown, method dialog dismissed; the notice is
            // showing, so the page stays. Tapping the notice's button dismisses it and finishes
            // the page. A cancel tap or an outside touch with no notice showing finishes at once.
            if (dialog == paymentDialog) {
                // 提示安装客户端的弹窗显示时，不关闭页面
                if (payCheckDialog == null || !payCheckDialog.isShowing())
                    finish();
            } else if (dialog == payCheckDialog) {
                finish();
            }
        }
    };

    private void payByAli() {
        //判断是否有支付宝客户端
        if (!ApkInfoReader.isPackageInstalled(this, "com.eg.android.AlipayGphone")) {
            payCheckDialog = createAliPayCheckDialog();
            payCheckDialog.show();
            if (paymentDialog != null) paymentDialog.dismiss();
            return;
        }
        //连接服务器，创建订单
        realPay(2, new Action1<PayInfoResponse>() {
            @Override
            public void call(PayInfoResponse response) {
                dismissProgressDialog();
                // Beyond the WeChat checks, Alipay also needs a non-empty param string, which is
                // the payment URL.
                if (response == null || response.getStatus() != 1 || response.getData() == null || TextUtils.isEmpty(response.getData().getParam())) {
                    ToastUtils.showFailToast(KGCommonApplication.getContext(), "获取订单信息失败，请重试");
                    return;
                }
                //发起支付宝支付
                String aliPayUrl = response.getData().getParam();
                // Takes the text from 8 characters past "subject" (the word plus one following
                // character, the "=") up to "&total_fee"; e.g. "...subject=Math&total_fee=30"
                // gives "Math". replace then swaps every occurrence of that text in the URL for
                // its encoded form.
                String subjectText = aliPayUrl.substring(aliPayUrl.indexOf("subject") + 8, aliPayUrl.indexOf("&total_fee"));
                if (subjectText != null) {
                    aliPayUrl = aliPayUrl.replace(subjectText, EncodeUtils.encode(subjectText));
                }
                //保存订单id
                blhPayEntity.workOrder = response.getData().getWork_order();
                // The result handler wraps the manager singleton; reporting the outcome is left to
                // YangYangGameManager.
                YangYangGameManager.getInstance().startAlipay(BlhPayV2Activity.this,
                        aliPayUrl, new YangYangGameManager.PayResultHandler(YangYangGameManager.getInstance()));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                ToastUtils.showFailToast(KGCommonApplication.getContext(), "获取订单信息失败，请重试");
            }
        });
    }

    /**
     * Both notice dialogs use mDialogInterface, so dismissing either one always finishes the page.
     */
    private PopDialog createAliPayCheckDialog() {
        PopDialog popDialog = new PopDialog(this);
        popDialog.setOnDismissListener(mDialogInterface);
        popDialog.setTitleVisible(false);
        popDialog.setButtonMode(0);
        popDialog.setNegativeHint("我知道了");
        popDialog.setMessage("你暂未安装支付宝客户端，无法使用支付宝支付");
        return popDialog;
    }

    private PopDialog createWeixinPayCheckDialog() {
        PopDialog popDialog = new PopDialog(this);
        popDialog.setOnDismissListener(mDialogInterface);
        popDialog.setTitleVisible(false);
        popDialog.setButtonMode(0);
        popDialog.setNegativeHint("我知道了");
        popDialog.setMessage("你暂未安装微信客户端，无法使用微信支付");
        return popDialog;
    }

    private void realPay(int payType, final Action1<PayInfoResponse> payOk, final Action1<Throwable> payErr) {
        // Shows progress only if none is showing; each result handler dismisses it before doing
        // anything else.
        if (!isProgressDialogShowing()) {
            showProgressDefaultDialog();
        }
        //提交订单
        ApmReporter2.getInstance().startRecord("40172");
        // Cancels an earlier request so only the latest order's callbacks run.
        SubscriptionUtils.unsubscribe(paySub);
        // cateId is converted with NumberUtils.toInt and looked up in GameRepository; with no
        // matching game, no request is sent and neither callback runs.
        YangYangGame gameInfo = GameRepository.getInstance().findGame(NumberUtils.toInt(blhPayEntity.cateId));
        if (gameInfo != null) {
            //前三个参数都使用同一个id
            paySub = ChildApi.payBlhDirect(gameInfo.id, gameInfo.id, gameInfo.id, payType, gameInfo.amount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(payOk, payErr);
        }
    }
}
