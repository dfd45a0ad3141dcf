/*
 * Runs a payment screen for a VIP purchase, a music purchase or a wallet top-up, with the amount,
 * type and months read from the launching intent. A click on a channel view shows a progress
 * dialog and posts a work message to PayWorkHandler, which creates an order or starts a recharge
 * off the main looper. Outcomes come back to PayResultHandler on the main looper, through
 * onActivityResult, or through a WeChat result broadcast that is accepted only when its prepay id
 * was recorded by startWxPay. On success the screen sets paySucceeded, shows the result panel and
 * schedules checks that refresh user data and compare it with the snapshot taken in onCreate.
 * Until those checks end, the back key is held. Both handlers share order state (orderResult,
 * orderInfo, cachedPrepayId, payChannel, payMode).
 */
package com.zaltatro.framework.musicfees.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.wxapi.WXPayEntryActivity;
import com.zaltatro.android.useraccount.UserInfoHelper;
import com.zaltatro.common.alipay.AlipayHelper;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.OnTwoButtonWithCheckOnClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.toast.ToastUtils;
import com.zaltatro.common.useraccount.report.PayFailReason;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.wallet.charge.entity.ChargeResult;
import com.zaltatro.common.wallet.charge.report.RechargeReporter;
import com.zaltatro.common.wallet.charge.request.BalanceRequest;
import com.zaltatro.framework.common.utils.pay.PayDialogUtils;
import com.zaltatro.framework.common.utils.pay.PayHelper;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.dialog.FeeDialogHelper;
import com.zaltatro.framework.musicfees.MusicFeePayHelper;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.vip.VipTypeNames;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.ChargeStepKpi;
import com.zaltatro.framework.statistics.kpi.KpiSender;
import com.zaltatro.framework.statistics.kpi.PayStepKpi;
import com.zaltatro.framework.useraccount.order.OrderRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定支付方式的Activity
 *
 */
public class UserPayMathodFragment extends KGSwipeBackActivity implements
		View.OnClickListener {

	/**
	 * 页面的显示各个元素
	 */
	TextView priceText, descText, balanceText, expireText;
	
	/**
	 * Clicks are routed by view id in onClickImplOnUserPayMathodFragment, and what each layout
	 * starts depends on walletRecharge rather than on the field name; for example, wxPayLayout
	 * starts the Alipay recharge in wallet mode and otherwise an order with payChannel 31.
	 */
	RelativeLayout wxPayLayout, aliPayLayout, unionPayLayout, balancePayLayout, bankPayLayout;
	
	/**
	 * At most one of these panels is visible at a time, switched by showPayPanel, showLoadingPanel
	 * and showResultPanel.
	 */
	LinearLayout payPanel, loadingPanel, resultPanel;

	/**
	 * resultHandler runs on the main looper and workHandler on the work looper; onDestroy clears
	 * both queues and quits the work looper.
	 */
	private PayResultHandler resultHandler;
	PayWorkHandler workHandler;

	/**
	 * Set just before a work message is posted and cleared by dismissProgress, so each pay attempt
	 * owns at most one dialog reference.
	 */
	ProgressDialog progressDialog = null;// 付款时的进度对话框

	/**
	 * Passed to coin payment as (int)(totalFees * 100f), so 12.5 becomes 1250; it also fills the
	 * price text and several trace events.
	 */
	private float totalFees; // 本次支付的总金额

	private String rechargeType; // 充值类型 vip/music

	/**
	 * Sent to createOrder and payWithCoins and shown in the coin confirmation text.
	 */
	private int months; // 充值月数
	
	/**
	 * Set to 31, 35 or 39 by the click handler; message 2 in PayResultHandler uses it to choose
	 * Alipay, PayHelper.startPay or WeChat pay.
	 */
	private int payChannel; // 记录当前的支付渠道

	/**
	 * Derived from renewType in parseIntentArgs: renewType 1 gives 1, any other value gives 0.
	 */
	private int renewFlag; // 续费标识 0：不续费 1：续费

	/**
	 * Set to 1 or 2 by the click handler; it is sent to createOrder and also picks which KPI step
	 * onActivityResult reports.
	 */
	private int payMode;
	
	/**
	 * Written on the work looper by WORK_TOKEN_KEY and read on the main looper when message 2
	 * arrives.
	 */
	private OrderRequest.OrderResult orderResult; // 订单服务器获取的信息

	private PayHelper payHelper = null; // 支付的工具类

	/**
	 * Set true only by the MSG_PAY_SUCCESSED and MSG_RECHARGE_SUCCESED cases; onBackPressed and
	 * needsPayRecheck branch on it.
	 */
	private boolean paySucceeded = false;

	private Toast payToast;

	/**
	 * Filled by startWxPay and drained by the receiver, so a WeChat result broadcast whose prepay
	 * id was never recorded, or was already handled, is ignored.
	 */
	private ArrayList<String> prepayIds = new ArrayList<String>();

	/**
	 * Holds the whole WeChat pay JSON string, not just an id, so a repeat attempt reuses the same
	 * order until a matched result clears it.
	 */
	private String cachedPrepayId = "";

	/* 广播接收者处理支付结果的广播 */
	private final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Handles two actions: a wallet balance change refreshes the balance text, and a
			// WeChat pay result is mapped to success, failure or cancel.
			String action = intent.getAction();
			if ("com.zaltatro.android.action.wallet_balance_change".equals(action)) {
				balanceText.setText(EnvironmentHelper.getBalance() + "");
			} else if ("com.zaltatro.android.action.wxpay.result".equals(action)) {
				// A missing resultCode extra defaults to 1, which the next check treats as no
				// result and ignores.
				int code = intent.getIntExtra("resultCode", 1);
				String prepayId = intent.getStringExtra("prepayId");

				if (code != 1 && !TextUtils.isEmpty(prepayId)
						&& prepayIds.contains(prepayId)) {
					// Removing the id makes a duplicate broadcast for the same prepay id a no-op,
					// and clearing the cache makes the next attempt request a fresh order.
					prepayIds.remove(prepayId);
					cachedPrepayId = "";
					switch (code) {
					case 0:
						onPayDone();
						break;
					case -1:
						// Both null here and the empty string for -3 fall back to the generic
						// pay_fail text inside showPayError.
						showPayError(null);
						break;
					case -2:
						onPayCancelled();
						reportPayStep(4);
						break;
					case -3:
						showPayError("");
						break;
					case -4:
						showPayError("请安装微信后使用");
						break;
					case -5:
						showPayError("请升级微信后使用");
						break;
					default:
						break;
					}

					// In wallet mode every matched code is reported: 0 as success, -2 as a cancel,
					// and any other code, including ones the switch ignores, as a failure carrying
					// that code.
					if(UserPayMathodFragment.this.walletRecharge){
						if(code == 0){
							RechargeReporter.reportResult(true, null);	
						}else if(code == -2){
							RechargeReporter.reportResult(false, PayFailReason.wxCancel(3));
						}else{
							RechargeReporter.reportResult(false, PayFailReason.wxFail(3, code));
						}
					}
				}
			}
		}
	};

	/**
	 * Field defaults apply only when the recharge type is neither vip nor music; for those two
	 * types parseIntentArgs overwrites vipType and renewType with intent values that default to 0.
	 */
	private int vipType = 1; // VIP类型
	private int renewType = 1; // 续费类型
	private String payExtra = "";

	// 购买描述
	private String buyDesc = "";
	
	// 业务类型
	private int businessType = 0;
	
	//是否是钱包充值
	private boolean walletRecharge = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: parseIntentArgs must run before initViews, which reads walletRecharge,
		// rechargeType and totalFees. initHelpers must run before any click can post to
		// workHandler.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b3y);

		enableTitleDelegate(null);
		initDelegates();
		parseIntentArgs();
		getTitleDelegate().setTitle((CharSequence) getTitleText());
		getTitleDelegate().setMenuVisible(false);
		getTitleDelegate().setSearchVisible(false);
		getTitleDelegate().setShareVisible(false);
		getTitleDelegate().setBackVisible(true);
		getTitleDelegate().setBackIcon(R.drawable.ml);
		
		initHelpers();
		initViews();
		// Records the balance, VIP type and end times that the later checks compare against after
		// a payment.
		snapshotWalletState();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zaltatro.android.action.wallet_balance_change");
		filter.addAction("com.zaltatro.android.action.wxpay.result");
		// Registered last, after the views and handlers the receiver touches exist; onDestroy
		// unregisters it.
		BroadcastHelper.registerReceiver(payResultReceiver, filter);

	}
	
	@Override
	protected void onDestroy() {
		// Pending messages are removed so that delayed checks such as the 500, 1000, 2500 and 3000
		// ms ones do not run after the screen is gone.
		super.onDestroy();
		BroadcastHelper.unregisterReceiver(payResultReceiver);
		this.resultHandler.removeCallbacksAndMessages(null);
		this.workHandler.removeCallbacksAndMessages(null);
		if(this.workHandler.getLooper() != null){
			this.workHandler.getLooper().quit();
		}
	}

	/**
	 * 解析页面传递过来的数据
	 */
	private void parseIntentArgs() {
		Intent intent = getIntent();

		// Any exception while reading extras is only logged, leaving the remaining fields at their
		// defaults.
		try {
			
			// Passed to every ChargeStepKpi and to the wallet recharge success broadcast.
			chargeEnterId = intent.getIntExtra("charge_enter_id", 0);
			
			buyDesc = "";
			
			walletRecharge = intent.getBooleanExtra("is_wallet_recharge", false);
			
			// vip／music
			this.rechargeType = intent.getStringExtra("recharge");
			
			// 充值月数
			this.months = intent.getIntExtra("months", 0);
			// A missing total_fees extra gives 0, which then flows into orders, the price text and
			// coin payment.
			this.totalFees = intent.getFloatExtra("total_fees", 0);
			
			// 业务类型 
			this.businessType = intent.getIntExtra("businessType", 0);

			// Outside wallet mode the text shown on the result panel is the buyDesc extra plus
			// "!"; a missing extra gives "null!" by Java string concatenation.
			if(!this.walletRecharge){
				buyDesc = "";
				buyDesc += intent.getStringExtra("buyDesc") + "!";
			}
			
			// Only vip and music read vipType and renewType, each defaulting to 0 when the extra
			// is absent.
			if("vip".equals(this.rechargeType)){
				
				this.vipType = intent.getIntExtra("vipType", 0);
				this.renewType = intent.getIntExtra("renewType", 0);
				
				if(KGLog.DEBUG){
					KGLog.debug("musicfees", "vipType: " + this.vipType);
				}
				if(KGLog.DEBUG){
					KGLog.debug("musicfees", "renewType: " + this.renewType);
				}
				if(KGLog.DEBUG){
					KGLog.debug("musicfees", payExtra + "");
				}
			}else if("music".equals(this.rechargeType)){
				this.vipType = intent.getIntExtra("vipType", 0);
				this.renewType = intent.getIntExtra("renewType", 0);
			}
			
			// For example, renewType 1 gives renewFlag 1, and renewType 2 or 0 gives 0.
			renewFlag = (renewType != 1 ? 0 : 1);
			
			if (KGLog.DEBUG) {
				KGLog.debug("musicfees", "totalfees: " + this.totalFees);
			}
			if (KGLog.DEBUG) {
				KGLog.debug("musicfees", "rechargeType: " + this.rechargeType);
			}
			if (KGLog.DEBUG) {
				KGLog.debug("musicfees", "months: " + this.months);
			}
			if (KGLog.DEBUG) {
				KGLog.debug("musicfees", "type: " + this.vipType);
			}

		} catch (Exception e) {
			if (KGLog.DEBUG) {
				KGLog.error("musicfees", e.toString());
			}
		}
	}

	/**
	 * 初始化工具类和界面处理类
	 */
	private void initHelpers() {
		payHelper = new PayHelper(
				getActivity());
		resultHandler = new PayResultHandler(getActivity().getMainLooper());
		// The work handler runs on the looper from getWorkLooper, the same looper onDestroy quits,
		// so order creation and recharge requests do not run on the main looper.
		workHandler = new PayWorkHandler(getWorkLooper());
	}

	/**
	 * 初始化各个View元素，设置事件监听器
	 */
	private void initViews() {
		
		this.descText = (TextView) this.findViewById(R.id.bs1);
		this.priceText = (TextView) this.findViewById(R.id.bs2);
		
		this.balanceText = (TextView) this.findViewById(R.id.bs6);
		this.balancePayLayout = (RelativeLayout) this.findViewById(R.id.bs5);
		
		this.wxPayLayout = (RelativeLayout) this.findViewById(R.id.bs0);
		this.bankPayLayout = (RelativeLayout) this.findViewById(R.id.bs7);
		this.aliPayLayout = (RelativeLayout) this.findViewById(R.id.bs3);
		this.unionPayLayout = (RelativeLayout) this.findViewById(R.id.bs4);
		
		payPanel = (LinearLayout) this.findViewById(R.id.brr);
		loadingPanel = (LinearLayout) this.findViewById(R.id.brp);
		resultPanel = (LinearLayout) this.findViewById(R.id.bru);
		
		Button okButton = (Button) this.findViewById(R.id.brz);
		this.expireText = (TextView) this.findViewById(R.id.bry);

		// The yk view and the common back view both end in onBackPressed, so both are subject to
		// its pay-state hold.
		this.findViewById(R.id.yk).setOnClickListener(this);
		
		TextView nameText = (TextView) findViewById(R.id.brw);
		TextView levelText = (TextView) findViewById(R.id.brv);
		// The name and user id rows are shown only when a nickname exists; otherwise both are
		// hidden.
		if(!TextUtils.isEmpty(EnvironmentHelper.getNickName())){
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(EnvironmentHelper.getNickName() + "");
			levelText.setVisibility(View.VISIBLE);
			levelText.setText(EnvironmentHelper.getUserId() + " )");
		}else{
			nameText.setVisibility(View.GONE);
			levelText.setVisibility(View.GONE);
		}
		
		// Wallet mode hides the e6c view, the balance row and the expiry text, and shows the
		// current balance in bsa instead.
		if(this.walletRecharge){
			this.findViewById(R.id.e6c).setVisibility(View.GONE);
			this.findViewById(R.id.bs5).setVisibility(View.GONE); // 去除余额支付
			this.expireText.setVisibility(View.GONE); // 去除vip到期时间
			
			ImageView whatImageView = (ImageView) this.findViewById(R.id.bsb);
			whatImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Click tracking failures are swallowed so they can never stop the click
						// from being handled.
						DataCollector.getInstance().trackClick(view);
					} catch (Throwable e) {
					}
					/* 帮助按钮，进入说明页面 */
					Intent intent = new Intent(mContext, VipInfoIntroActivity.class);
					intent.putExtra("url", "http://m.app.example/html/kcoin.html");
					intent.putExtra("title", "");
					startActivity(intent);
					BackgroundServiceUtil
					.trace(new EasyTraceEvent(mContext, EasyTraceIds.KCOIN_HELP));
				}
			});
			TextView payDescText = (TextView) this.findViewById(R.id.bsa);
			payDescText.setText(EnvironmentHelper.getBalance() + "");
			
			// bs_ is hidden in both branches.
			this.findViewById(R.id.bs_).setVisibility(View.GONE);
			
		}else{
			this.findViewById(R.id.bs_).setVisibility(View.GONE);
			this.findViewById(R.id.e6c).setVisibility(View.VISIBLE);
			this.findViewById(R.id.bs5).setVisibility(View.GONE); // 去除余额支付
			this.expireText.setVisibility(View.VISIBLE);
		}

		/* 余额支付 */
		this.balancePayLayout.setOnClickListener(this);
		
		this.wxPayLayout.setOnClickListener(this);
		
		this.bankPayLayout.setOnClickListener(this);

		this.aliPayLayout.setOnClickListener(this);

		this.unionPayLayout.setOnClickListener(this);

		this.balanceText.setText(EnvironmentHelper.getBalance() + "");

		/* 设置支付描述介绍 */
		if(!walletRecharge){
			// For vip and music the description comes straight from the buyDesc extra, without the
			// "!" suffix that buyDesc carries.
			if("vip".equals(this.rechargeType)){
				this.descText.setText(getIntent().getStringExtra("buyDesc"));
				this.descText.setCompoundDrawables(null, null, null, null);
			}else if("music".equals(this.rechargeType)){ // 歌曲购买
				this.descText.setText(getIntent().getStringExtra("buyDesc"));
				this.descText.setCompoundDrawables(null, null, null, null);
			}
		}

		/* 设置支付价钱 */
		this.priceText.setText(MusicFeeUtils.formatFee(totalFees) + "");

		okButton.setVisibility(View.GONE);
		
		/* 去除vip文字 */
		this.expireText.setVisibility(View.GONE);
		
		// The screen starts on the loading panel; message 102 to resultHandler switches it to the
		// pay panel.
		showLoadingPanel();

		okButton.setOnClickListener(this);

		this.findViewById(com.zaltatro.common.R.id.back).setOnClickListener(this);
	}
	
	private void showPayPanel(){
		payPanel.setVisibility(View.VISIBLE);
		loadingPanel.setVisibility(View.GONE);
		resultPanel.setVisibility(View.GONE);
	}
	
	private void showLoadingPanel(){
		payPanel.setVisibility(View.GONE);
		loadingPanel.setVisibility(View.VISIBLE);
		resultPanel.setVisibility(View.GONE);
	}
	
	private void showResultPanel(){
		// The thank-you text is buyDesc, which stays empty in wallet mode.
		TextView thankTxt = (TextView)this.findViewById(R.id.bs9);
		thankTxt.setText(this.buyDesc);
		payPanel.setVisibility(View.GONE);
		loadingPanel.setVisibility(View.GONE);
		resultPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Each pay branch checks the network first and returns with a toast when it is down, before
	 * any dialog or work message is created.
	 */
	public void onClickImplOnUserPayMathodFragment(View view) {
		int id = view.getId();

		if (id == com.zaltatro.android.child.R.id.bs5) {
			if (!DisplayUtils.isNetworkAvailable(this)) {
				showToast(com.zaltatro.android.child.R.string.bx5);
				return;
			}

			// The balance is converted with Double.valueOf before comparing; for example,
			// totalFees 15 against balance 10 shows the insufficient-balance dialog, whose
			// listener does nothing.
			if (this.totalFees > Double.valueOf(EnvironmentHelper.getBalance())) { // 余额不足时
				OnTwoButtonWithCheckOnClickListener clickListener = new OnTwoButtonWithCheckOnClickListener() {
					@Override
					public void ok() {
					}

					@Override
					public void cancelClick() {
					}

					@Override
					public boolean onCheck() {
						return false;
					}

				};
				FeeDialogHelper.showDialog(this.mContext,
						"", "您当前的酷币余额不足", "", clickListener);
				BackgroundServiceUtil.trace(new EasyTraceEvent(mContext,
						EasyTraceIds.COIN_BALANCE_NOT_ENOUGH));
			} else {
				// Only the dialog's ok button posts WORK_COINPAY_KEY, so coin payment never starts
				// without confirmation.
				OnTwoButtonWithCheckOnClickListener clickListener = new OnTwoButtonWithCheckOnClickListener() {
					@Override
					public void ok() {
						// 使用余额支付
						progressDialog = PayDialogUtils.showProgressDialog(getActivity(), null,
								"",false, false);
						workHandler.sendEmptyMessage(WORK_COINPAY_KEY);
					}

					@Override
					public void cancelClick() {
					}

					@Override
					public boolean onCheck() {
						return false;
					}
				};

				// 单个购买 或者 播放列表购买
				if ("vip".equals(this.rechargeType)) {
					/* 是否确认购买 VIP */
					FeeDialogHelper.showDialog(this.mContext, "", ""
							+ this.totalFees + ""
							+ VipTypeNames.getVipName(vipType) + this.months
							+ "", "",
							clickListener);
				} else {
					FeeDialogHelper.showDialog(this.mContext, "", ""
							+ this.totalFees + ""
							+ VipTypeNames.getMusicName(vipType) + this.months
							+ "", "",
							clickListener);
				}
			}

		// Logged for both branches, whether or not the balance was enough.
		BackgroundServiceUtil.trace(new EasyTraceEvent(mContext, EasyTraceIds.COIN_PAY_CLICK));
			
		} else if (id == com.zaltatro.android.child.R.id.bs0) {
			if (!DisplayUtils.isNetworkAvailable(this)) {
				showToast(com.zaltatro.android.child.R.string.bx5);
				return;
			}

			progressDialog = PayDialogUtils.showProgressDialog(getActivity(), null,
					"",false, false);
			
			// Wallet mode starts the Alipay recharge directly. Otherwise an order is created with
			// channel 31, and message 2 then starts Alipay with the order's pay info.
			if(walletRecharge){
				RechargeReporter.reportPayType(1);
				workHandler.sendEmptyMessage(WORK_ALIPAY_KEY);
				BackgroundServiceUtil
						.trace(new EasyTraceEvent(
								mContext,
								EasyTraceIds.RECHARGE_ALIPAY_CLICK));
			}else{
				payChannel = 31;
				this.payMode = 1;
				workHandler.sendEmptyMessage(WORK_TOKEN_KEY);
	
				StatisticsManager.post(new PayStepKpi(9));
				BackgroundServiceUtil.trace(new EasyTraceEvent(
						this.getApplicationContext(), EasyTraceIds.PAY_ALIPAY_CLICK));
			}
			
			reportPayStep(1);
			
		} else if (id == com.zaltatro.android.child.R.id.bs7) {
			if (!DisplayUtils.isNetworkAvailable(this)) {
				showToast(com.zaltatro.android.child.R.string.bx5);
				return;
			}
			
			progressDialog = PayDialogUtils.showProgressDialog(getActivity(), null,
					"",false, false);
			
			// Wallet mode requests a WeChat recharge order. Otherwise channel 39 makes message 2
			// open WeChat pay with the order JSON.
			if(walletRecharge){
				
				RechargeReporter.reportPayType(2);
				workHandler.sendEmptyMessage(WORK_WXPAY_KEY);
				
			}else{
				payChannel = 39;
				this.payMode = 1;
				workHandler.sendEmptyMessage(WORK_TOKEN_KEY);
			}
			
			reportPayStep(3);

		} else if (id == com.zaltatro.android.child.R.id.bs3) {
			if (!DisplayUtils.isNetworkAvailable(this)) {
				showToast(com.zaltatro.android.child.R.string.bx5);
				return;
			}

			progressDialog = PayDialogUtils.showProgressDialog(getActivity(), null,
					"",false, false);
			this.payMode = 1;
			
			// Wallet mode starts the bank recharge. Otherwise channel 35 makes message 2 hand the
			// order to PayHelper.startPay.
			if(walletRecharge){
				
				workHandler.sendEmptyMessage(WORK_BANKPAY_KEY);
				
				BackgroundServiceUtil
				.trace(new EasyTraceEvent(
						this.getApplicationContext(),
						EasyTraceIds.RECHARGE_BANK_CLICK));
				
			}else{
				payChannel = 35;
				workHandler.sendEmptyMessage(WORK_TOKEN_KEY);
	
				StatisticsManager.post(new PayStepKpi(12));
				BackgroundServiceUtil.trace(new EasyTraceEvent(
						this.getApplicationContext(), EasyTraceIds.PAY_BANK_CLICK));
			}
			
			reportPayStep(5);

		} else if (id == com.zaltatro.android.child.R.id.bs4) {
			if (!DisplayUtils.isNetworkAvailable(this)) {
				showToast(com.zaltatro.android.child.R.string.bx5);
				return;
			}
			
			
			progressDialog = PayDialogUtils.showProgressDialog(getActivity(), null,
					"",false, false);
			// payMode 2 is what onActivityResult uses to report the card-specific KPI steps 16 and
			// 17.
			this.payMode = 2;
			
			// Wallet mode starts the card recharge; otherwise it shares channel 35 with bs3 and
			// differs only in payMode.
			if(walletRecharge){
				
				workHandler.sendEmptyMessage(WORK_ALIRDPAY_KEY);
				
				BackgroundServiceUtil
				.trace(new EasyTraceEvent(
						this.getApplicationContext(),
						EasyTraceIds.RECHARGE_CARD_CLICK));
				
			}else{
				payChannel = 35;
				workHandler.sendEmptyMessage(WORK_TOKEN_KEY);
	
				StatisticsManager.post(new PayStepKpi(15));
				BackgroundServiceUtil.trace(new EasyTraceEvent(
						this.getApplicationContext(), EasyTraceIds.PAY_CARD));
			}
			
			reportPayStep(7);

			/* 退出 */
		} else if (id == com.zaltatro.android.child.R.id.yk) {
			onBackPressed();
		} else if (id == com.zaltatro.common.R.id.back) {
			onBackPressed();
		} 

	}

	/**
	 * 支付页面返回结果时回调
	 * @param requestCode  请求码
	 * @param resultCode   结果码
	 * @param data 返回的数据，其中包含pay_result
     **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads pay_result from the returned extras; a null intent is ignored, and values other
		// than success, fail or cancel do nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}

		String res = data.getExtras().getString("pay_result");
		if (res.equalsIgnoreCase("success")) {
			// A purchase reports a KPI step that depends on payMode, while a wallet recharge only
			// posts the recharge success message.
			if (!this.walletRecharge) {
				resultHandler.sendEmptyMessage(MSG_PAY_SUCCESSED);
				if (payMode == 1) {
					StatisticsManager.post(new PayStepKpi(13));
					BackgroundServiceUtil
							.trace(new EasyTraceEvent(
									this.getApplicationContext(),
									EasyTraceIds.PAY_BANK_SUCCESS, totalFees));
				} else if (payMode == 2) {
					StatisticsManager.post(new PayStepKpi(16));
					BackgroundServiceUtil
							.trace(new EasyTraceEvent(
									this.getApplicationContext(),
									EasyTraceIds.PAY_CARD, totalFees));
				}
			}else{
				resultHandler.sendEmptyMessage(MSG_RECHARGE_SUCCESED);
			}
		} else if (res.equalsIgnoreCase("fail")) {
			showPayError(getString(com.zaltatro.common.R.string.pay_fail));
		} else if (res.equalsIgnoreCase("cancel")) {
			onPayCancelled();
			// payMode 1 reports KPI 14 and step 6, and payMode 2 reports KPI 17 and step 8; any
			// other mode shows only the toast.
			if (payMode == 1) {
				StatisticsManager.post(new PayStepKpi(14));
				reportPayStep(6);
			} else if (payMode == 2) {
				StatisticsManager.post(new PayStepKpi(17));
				reportPayStep(8);
			}
		}
	}

	/**
	 * 支付完成，按是否钱包充值往UI主线程的Handler发送对应的消息
	 */
	protected void onPayDone() {
		// Called by the receiver on WeChat code 0; the wallet flag picks the success message, so
		// both paths end on the main looper.
		if (this.walletRecharge) {
			sendRechargeSuccess();
		} else {
			sendPaySuccess();
		}
	}

	/**
	 * 往UI主线程的Handler发送支付成功的任务消息
	 */
	private void sendPaySuccess() {
		resultHandler.sendEmptyMessage(MSG_PAY_SUCCESSED);
	}

	private void sendRechargeSuccess(){
		resultHandler.sendEmptyMessage(MSG_RECHARGE_SUCCESED);
	}
	
	/**
	 * 取消支付
	 */
	protected void onPayCancelled() {
		// Shows the cancel toast, and through showToast2 also traces PAY_CANCEL.
		showToast2(getString(com.zaltatro.common.R.string.kg_pay_cancel));
	}

	/**
	 * 支付失败，显示支付错误提示Dialog
	 * @param msg
     */
	protected void showPayError(String msg) {

		// A null or empty message is replaced by the generic pay_fail text, which is why callers
		// pass null or an empty string for unknown failures.
		PayDialogUtils.showMessageDialog(getActivity(),
				getString(com.zaltatro.common.R.string.dialog_save_title),
				TextUtils.isEmpty(msg) ? getString(com.zaltatro.common.R.string.pay_fail) : msg);
	}

	/**
	 * Trace record with three values: the id, the type, and then either the amount or the event
	 * name.
	 */
	class EasyTraceEvent extends BaseTraceRecord {
		EasyTraceIds traceEvent;
		float amount;

		/**
		 * This constructor leaves amount at 0.
		 */
		public EasyTraceEvent(Context context, EasyTraceIds traceIds) {
			super(context);
			traceEvent = traceIds;

		}

		public EasyTraceEvent(Context context, EasyTraceIds traceIds,
				float amount) {
			super(context);
			traceEvent = traceIds;
			this.amount = amount;
		}

		@Override
		protected void assembleKeyValueList() {

			mKeyValueList.add("", traceEvent.getId());
			mKeyValueList.add("", traceEvent.getType());
			// Only these three ids record the amount; other ids, including ones built with an
			// amount such as BUY_SUCCESS, record the name instead.
			if (traceEvent.getId() == EasyTraceIds.PAY_ALIPAY_SUCCESS.getId()
					|| traceEvent.getId() == EasyTraceIds.PAY_BANK_SUCCESS.getId()
					|| traceEvent.getId() == EasyTraceIds.PAY_CARD.getId()) {
				mKeyValueList.add("", amount + "");
			} else {
				mKeyValueList.add("", traceEvent.getName());
			}

		}

	}

	/**
	 * 显示Toast
	 * @param message 显示的Toast内容
     */
	public void showToast2(final String message) {
		// Posted to the UI thread so it can be called from either looper; the current toast is
		// cancelled first so repeated cancels do not stack.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.cancelCurrent();
				payToast = ToastUtils.makeToast(getApplicationContext(),com.zaltatro.android.child.R.drawable.cdv, message, 0);
				payToast.show();
			}
		});
		BackgroundServiceUtil
				.trace(new EasyTraceEvent(this
						.getApplicationContext(),
						EasyTraceIds.PAY_CANCEL));
	}


	/**
	 * 开始微信支付
	 * pay_app_type 支付app的类型
	 * pay_req_json_str 支付字符串
	  */
	public void startWxPay(String jsonStr) {
		// Launches the WeChat pay entry activity, then records the prepayid so the receiver will
		// accept the result broadcast for this order.
		Intent payIntent = new Intent(this, WXPayEntryActivity.class);
		payIntent.putExtra("pay_app_type", "player2");
		payIntent.putExtra("pay_req_json_str", jsonStr);
		startActivity(payIntent);
		try {
			// If the JSON cannot be parsed or has no prepayid, nothing is recorded, and the
			// receiver will ignore this payment's result broadcast.
			JSONObject obj = new JSONObject(jsonStr);
			if (obj.has("prepayid")) {
				prepayIds.add(obj.getString("prepayid"));
			}
		} catch (JSONException e) {
			KGLog.logException(e);
		}
	}
	
	
	/**
	 * 根据支付渠道和当前的充值类型，获得对应的支付渠道
	 * @param rechargeType
	 * @param type
     * @return
     */
	public int getPayChannel(String rechargeType, int type) {
		// For vip, types 1 to 4 map to 0 and 5 or 6 to 2. For any other recharge type, 1 to 4 map
		// to 1 and 5 or 6 to 2. Unknown types give 0; for example, music with type 3 gives 1.
		int result = 0;
		if ("vip".equals(rechargeType)) {
			switch (type) {
			case 1:
			case 2:
			case 3:
			case 4:
				result = 0;
				break;
			case 5:
				result = 2;
				break;
			case 6:
				result = 2;
				break;
			default:
				result = 0;
				break;
			}
		} else {
			switch (type) {
			case 1:
			case 2:
			case 3:
			case 4:
				result = 1;
				break;
			case 5:
				result = 2;
				break;
			case 6:
				result = 2;
				break;
			default:
				result = 0;
				break;
			}

		}
		return result;
	}

	/**
	 * 根据类型和当前的充值类型，获取对应的续费渠道
	 * @param rechargeType
	 * @param type
     * @return
     */
	public int getRenewChannel(String rechargeType, int type) {
		// For vip only type 6 maps to 3. For other recharge types, 3, 4 and 6 map to 3. Everything
		// else maps to 1; for example, music with type 4 gives 3.
		int result = 1;
		if ("vip".equals(rechargeType)) {
			switch (type) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				result = 1;
				break;
			case 6:
				result = 3;
				break;
			default:
				result = 1;
				break;
			}
		} else {
			switch (type) {
			case 1:
			case 2:
				result = 1;
				break;
			case 3:
			case 4:
				result = 3;
				break;
			case 5:
				result = 1;
				break;
			case 6:
				result = 3;
				break;
			default:
				result = 1;
				break;
			}
		}
		return result;
	}

	/**
	 * 打开支付宝进行支付
	 * @param payInfo
	  * @return  
     */
	private boolean startAlipay(String payInfo) {
		// AlipayHelper reports back through resultHandler with what 1, which PayResultHandler
		// parses; this method always returns true.
		AlipayHelper helper = new AlipayHelper();
		helper.pay(getActivity(), resultHandler, 1, payInfo);
		return true;
	}

	/**
	 * 进度Dialog消失
	 */
	private void dismissProgress() {
		// The null check and reset make repeated calls no-ops; an exception from dismissing is
		// only logged.
		try {
			if (this.progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			KGLog.logException(e);
		}
	}

	/**
	 * 根据支付宝返回状态码获取错误提示字符串
	 * @param resultStatus
	 * @return 根据支付宝返回状态码获取错误提示字符串 
	 */
	public String getAlipayErrorMessage(String resultStatus) {
		// A non-numeric status or an unlisted code leaves the empty string, which showPayError
		// then replaces with the generic failure text.
		String errorMessage = "";

		try {
			int status = Integer.parseInt(resultStatus);
			switch (status) {
			case 4000:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4000);
				break;
			case 4001:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4001);
				break;
			case 4003:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4003);
				break;
			case 4004:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4004);
				break;
			case 4005:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4005);
				break;
			case 4006:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4006);
				break;
			case 4010:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_4010);
				break;
			case 6000:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_6000);
				break;
			case 6001:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_6001);
				break;
			case 6002:
				errorMessage = getString(com.zaltatro.common.R.string.alipay_code_6002);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			KGLog.logException(e);
		}

		return "" + errorMessage;
	}

	/**
	 * 获取当前Activity上层的界面标语
	 * @return 获取当前Activity上层的界面标语
     */
	private String getTitleText(){
		return "";
	}
	/**
	 * 响应返回键
	 */
	@Override
	public void onBackPressed() {
		// In wallet mode, after success with no change yet seen, leaving is deferred: the pending
		// balance refresh is dropped and a cancel-state check is posted. cancelRequested makes
		// that check broadcast and finish. If a change was already seen, the finished broadcast is
		// sent and the screen closes.
		if (this.walletRecharge) {
			if(this.paySucceeded && !needsPayRecheck()){
				workHandler.removeMessages(WORK_PAYSUCCESSCHECK_KEY);
				workHandler.sendEmptyMessage(WORK_CANCELSTATECHECK_KEY);
				showCannotCacenlProgressDialog();
				this.cancelRequested = true;
				return;
			}else if(this.paySucceeded){
				Intent intent = new Intent("com.zaltatro.android.action.user_pay_finished");
				intent.putExtra("is_pay_success", this.paySucceeded);
				intent.putExtra("is_wallet_recharge", this.walletRecharge);
				BroadcastHelper.sendBroadcast(intent);
			}
		}else{
			
			// For purchases, back is held while vipBuying is true, that is, from the state check
			// until the cancel-state check clears it.
			if (vipBuying) {
				showCannotCacenlProgressDialog();
				this.cancelRequested = true;
				return;
			}
		}
		super.onBackPressed();
	}
	
	/**
	 * Baseline captured once in onCreate; the check methods below compare live EnvironmentHelper
	 * values against these fields.
	 */
	private double balanceSnapshot = 0;
	private int walletType = 0;
	private String savedVipEndTime = "";
	private String savedMusicEndTime = "";

	private void snapshotWalletState(){
		this.balanceSnapshot = Double.valueOf(EnvironmentHelper.getBalance());
		this.walletType = EnvironmentHelper.getVipType();
		this.savedVipEndTime = EnvironmentHelper.getVipEndTime();
		this.savedMusicEndTime = EnvironmentHelper.getMusicPackEndTime();
	}

	private boolean isWalletTypeChanged(){
		// True only when the snapshot type was 1 and the current type is 3.
		return (this.walletType == 1 && EnvironmentHelper.getVipType() == 3);
	}

	private boolean hasMusicTimeAdvanced(){
		// Both end times are parsed as long; for example, saved 100 and current 130 give delta 30,
		// which returns true. A non-numeric end time throws NumberFormatException.
		long delta = Long.parseLong(EnvironmentHelper.getMusicPackEndTime()) - Long.parseLong(savedMusicEndTime);
		return delta > 0;
	}

	private boolean hasVipTimeAdvanced(){
		long delta = Long.parseLong(EnvironmentHelper.getVipEndTime()) - Long.parseLong(savedVipEndTime);
		return delta > 0;
	}

	private boolean needsPayRecheck(){
		// Returns true when no payment succeeded, when a recharge changed the balance from the
		// snapshot (for example 10.0 to 20.0), or when a purchase shows an advanced end time or
		// type change through shouldRecheckPayment.
		if(!this.paySucceeded){
			return true;
		}else if(this.walletRecharge && this.balanceSnapshot != Double.valueOf(EnvironmentHelper.getBalance())){
			return true;
		}else if(!this.walletRecharge && shouldRecheckPayment()){
			return true;
		}

		return false;
	}
	
	private boolean shouldRecheckPayment(){
		// The two channel helpers choose which stored value to compare. Pay channel 0 compares the
		// VIP end time. Channel 1 compares the music end time, or the type change when the renew
		// channel is 3 and the snapshot type was 1. Channel 2 compares the type change only when
		// the VIP time also advanced.
		int payChannelType = getPayChannel(this.rechargeType, this.vipType);
		int renewChannelType = getRenewChannel(this.rechargeType, this.vipType);

		if(payChannelType == 0){
			return hasVipTimeAdvanced();
		}else if(payChannelType == 1){
			if(renewChannelType == 1){
				return hasMusicTimeAdvanced();
			}else if(renewChannelType == 3){
				if(walletType == 1){
					return isWalletTypeChanged();
				}else{
					return hasMusicTimeAdvanced();
				}
			}
		}else if(payChannelType == 2){
			if(hasVipTimeAdvanced() && walletType == 1 && renewChannelType == 3){
				return isWalletTypeChanged();
			}else{
				return hasMusicTimeAdvanced();
			}
		}

		return false;
	}

	private void reportPayStep(int stepCode){
		// Wallet codes are 4003 plus the step (step 4 gives 4007). Purchases give 3029 plus the
		// step for businessType 1 and 3009 plus the step for 2. Any other businessType reports
		// nothing, and steps outside 1 to 8 are ignored.
		if(this.walletRecharge){
			switch (stepCode) {
				case 1:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4004));
					break;
				case 2:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4005, extractOrderField(1)));
					break;
				case 3:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4006));
					break;
				case 4:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4007, extractOrderField(2)));
					break;
				case 5:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4008));
					break;
				case 6:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4009, extractOrderField(3)));
					break;
				case 7:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4010));
					break;
				case 8:
					KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 4011, extractOrderField(3)));
					break;
				default:
					break;
			}
		}else{
			switch (businessType) {
			case 1:
				switch (stepCode) {
					case 1:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3030));
						break;
					case 2:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3031, extractOrderField(1)));
						break;
					case 3:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3032));
						break;
					case 4:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3033, extractOrderField(2)));
						break;
					case 5:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3034));
						break;
					case 6:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3035, extractOrderField(3)));
						break;
					case 7:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3036));
						break;
					case 8:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3037, extractOrderField(3)));
						break;
					default:
						break;
				}
				break;
			case 2:
				switch (stepCode) {
					case 1:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3010));
						break;
					case 2:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3011, extractOrderField(1)));
						break;
					case 3:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3012));
						break;
					case 4:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3013, extractOrderField(2)));
						break;
					case 5:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3014));
						break;
					case 6:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3015, extractOrderField(3)));
						break;
					case 7:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3016));
						break;
					case 8:
						KpiSender.report(new ChargeStepKpi(getChargeEnterId(), 3017, extractOrderField(3)));
						break;
					default:
						break;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Set from the order's pay info, from a recharge helper's return value, or from the WeChat
	 * JSON; extractOrderField reads it for KPI reports.
	 */
	private String orderInfo = "";

	/**
	 * 从订单信息中取出订单号：1 取out_trade_no，2 取prepayid，3 返回整个订单信息
	 */
	private String extractOrderField(int payType){

		// Type 1 takes the text between "out_trade_no=" (13 characters) and "&partner", so
		// "out_trade_no=A1&partner=x" gives "A1". Type 2 reads the prepayid from JSON. Type 3
		// returns the whole string. A missing marker or bad JSON throws and yields "".
		if(TextUtils.isEmpty(this.orderInfo)){
			return "";
		}

		String orderId = "";

		try{
			if(payType == 1){
				int start = this.orderInfo.indexOf("out_trade_no=") + 13;
				int end = this.orderInfo.indexOf("&partner");
				orderId = this.orderInfo.substring(start, end);
			}else if(payType == 2){
				JSONObject jsonObject = new JSONObject(this.orderInfo);
				orderId = jsonObject.optString("prepayid", "");
			}else if(payType == 3){
				orderId = orderInfo;
			}
		}catch (Exception ex){
			return "";
		}

		return orderId;
	}

	/**
	 * vipBuying holds the back key during purchase checks, cancelRequested asks the cancel-state
	 * check to finish the screen, and retried limits that check to one delayed retry.
	 */
	private boolean vipBuying = false;
	private boolean cancelRequested = false;
	private boolean retried = false;
	private int chargeEnterId = 0;

	public int getChargeEnterId() {
		return this.chargeEnterId;
	}

	@Override
	public void onClick(View view) {
		// Tracking errors are swallowed so the click still reaches the dispatcher.
		try {
			DataCollector.getInstance().trackClick(view);
		} catch (Throwable e) {
		}
		onClickImplOnUserPayMathodFragment(view);
	}

	/**
	 * what codes for PayResultHandler. Codes 1, 2, 101 to 104, 106, 108 and 110 are plain numbers
	 * in its switch; 107, sent after a balance refresh, has no case and falls to default.
	 */
	private final static int MSG_PAY_SUCCESSED = 105;
	private final static int MSG_UI_MOBILECERTIFICATEEXCEPTION = 111;
	private final static int MSG_RECHARGE_SUCCESED = 109;

	/**
	 * what codes for PayWorkHandler; each click or result step posts one of these to move the flow
	 * forward.
	 */
	private final static int WORK_TOKEN_KEY = 1;
	private final static int WORK_GETBALANCE_KEY = 4;
	private final static int WORK_COINPAY_KEY = 5;
	private final static int WORK_ALIPAY_KEY = 6;
	private final static int WORK_BANKPAY_KEY = 7;
	private final static int WORK_ALIRDPAY_KEY = 8;
	private final static int WORK_REFRESH_USERDATA_KEY = 9;
	private final static int WORK_STATECHECK_KEY = 10;
	private final static int WORK_PAYSUCCESSCHECK_KEY = 11;
	private final static int WORK_CANCELSTATECHECK_KEY = 12;
	private final static int WORK_WXPAY_KEY = 13;

	/**
	 * 支付结果Handler，负责用于UI的展示
	 */
	private class PayResultHandler extends MainThreadHandler {

		public PayResultHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Empty messages leave result null, and a non-String obj throws
				// ClassCastException, which the outer catch logs.
				String result = (String) msg.obj;
				if(KGLog.DEBUG){
					KGLog.error("test", result);
				}
				switch (msg.what) {
				case 1: // 支付宝支付结果
					dismissProgress();
					if (KGLog.DEBUG) {
						KGLog.error("test", result);
					}
					
					try {
						// The status sits between "resultStatus=" and "};memo="; the +14 also
						// skips the opening brace, so "resultStatus={9000};memo={}" gives "9000".
						int resultStartIndex = result.indexOf("resultStatus=");
						int resultEndIndex = result.indexOf("};memo=");
						result = result.substring(resultStartIndex + 14, resultEndIndex);
						if(result.equals("9000")){
							StatisticsManager.post(new PayStepKpi(10));
							if(!walletRecharge){
								resultHandler.sendEmptyMessage(MSG_PAY_SUCCESSED);
								BackgroundServiceUtil.trace(new EasyTraceEvent(
										getApplicationContext(),
										EasyTraceIds.PAY_ALIPAY_SUCCESS, totalFees));
							}else{
								resultHandler.sendEmptyMessage(MSG_RECHARGE_SUCCESED);
							}
						}else if(Integer.parseInt(result) == 6001){
							onPayCancelled();
							StatisticsManager.post(new PayStepKpi(11));
							reportPayStep(2);
						}else{
							showPayError(UserPayMathodFragment.this.getAlipayErrorMessage(result));
						}
						// Wallet results are also reported: 9000 as success, 6001 as a cancel, and
						// any other status as a failure with its numeric code.
						if(walletRecharge){
							if("9000".equals(result)){
								RechargeReporter.reportResult(true, null);	
							}else if("6001".equals(result)){
								RechargeReporter.reportResult(false, PayFailReason.alipayCancel(3));
							}else{
								RechargeReporter.reportResult(false, PayFailReason.alipayFail(3, Integer.parseInt(result)));
							}
						}
					} catch (Exception e) {
						KGLog.logException(e);
						showPayError("");
					}
					
					break;
				case 2: // 订单生成结果
					if (orderResult != null) {
						// Status "1" means the order is usable; any other status shows the
						// server's message, or the network error text when that is null.
						if ("1".equals(orderResult.status)) {
							if (payChannel == 31) {
								startAlipay(orderResult.payInfo);
							} else if (payChannel == 35) {
								payHelper.startPay(orderResult.payInfo);
							} else if (payChannel == 39) {
								String payJson = "";
								// The first attempt caches the order JSON, and later attempts
								// reuse it until a matched WeChat result clears it.
								if (TextUtils.isEmpty(cachedPrepayId)) {
									payJson = orderResult.payInfo;
									cachedPrepayId = payJson;
								} else {
									payJson = cachedPrepayId;
								}
								startWxPay(payJson);
								// 微信支付json串
							}
							dismissProgress();
						} else {
							dismissProgress();
							showToast(orderResult.message != null ? orderResult.message
									: getString(com.zaltatro.common.R.string.pay_net_error));
						}
					} else {
						dismissProgress();
						showToast(getString(com.zaltatro.common.R.string.pay_init_order_error));
					}

					break;
				case 101:
					// renewType 1 and 2 set the same price text, and other values leave it as it
					// is.
					if (UserPayMathodFragment.this.renewType == 1) {
						priceText.setText(""+
								MusicFeeUtils.formatFee( totalFees) + "");
					} else if (UserPayMathodFragment.this.renewType == 2) {
						priceText.setText(""+
								MusicFeeUtils.formatFee( totalFees) + "");
					}
					break;
				case 102:{
					showPayPanel();
					break;
				}
				case 103:{
					showLoadingPanel();
					break;
				}
				case 104:{
					expireText.setText("升级后的紫钻VIP到期时间:" + EnvironmentHelper.getExpireTimeText());
					break;
				}
				case MSG_PAY_SUCCESSED:
					
					// After marking success, the state check runs 500 ms later to refresh user
					// data and announce the purchase.
					paySucceeded = true; // 设置支付成功
					showResultPanel();
					workHandler.sendEmptyMessageDelayed(WORK_STATECHECK_KEY, 500);
					
					break;
				case 106: {
					// Shows the coin-pay failure text from msg.obj and broadcasts the buy result
					// with status "0".
					FeeDialogHelper.showDialog(mContext, "", (String) msg.obj,
							"", null);
					Intent intent = new Intent(
							"com.zaltatro.android.action.buy_vip_success");
					intent.putExtra("status", "0");
					intent.putExtra("renewType", renewType);
					BroadcastHelper.sendBroadcast(intent);
					break;
				}
				case 108:
					FeeDialogHelper
							.showDialog(
									mContext, "",
									"网络异常，购买酷币失败，请再次购买\n(若已扣费，再次购买相同商品不会重复扣费，请放心)",
									"", null);
					break;
				case MSG_RECHARGE_SUCCESED:{
					Intent intent = new Intent("com.zaltatro.android.action.wallet_recharge_success");
					// Carries chargeEnterId so receivers can match the recharge to where it
					// started; the balance refresh follows 2500 ms later.
					intent.putExtra("charge_enter_id", chargeEnterId);
					BroadcastHelper.sendBroadcast(intent);

					paySucceeded = true; // 设置支付成功
					showResultPanel();
					workHandler.sendEmptyMessageDelayed(WORK_PAYSUCCESSCHECK_KEY, 2500);
					BackgroundServiceUtil.trace(new EasyTraceEvent(
							getApplicationContext(),
							EasyTraceIds.RECHARGE_SUCCESS, totalFees));
					break;
				}
				case 110:
					dismissProgress();
					break;
				case MSG_UI_MOBILECERTIFICATEEXCEPTION: { // 证书异常
					// Shown when a recharge or WeChat order helper returns certificate_exception.
					PopDialog popDialog = new PopDialog(mContext);
					popDialog.setTitleVisible(false);
					popDialog.setButtonMode(0);
					popDialog.setNegativeHint("");
					popDialog.setMessage("该网站的安全证书存在问题（可能由于客户端时间不正确导致，请先校准客户端时间）");
					popDialog.show();
					break;
				}
				default:
					break;
				}
			} catch (Exception e) {
				KGLog.logException(e);
			}
		}
	}

	/**
	 * 工作的HandlerThread负责请求后台服务，根据不同的任务标识分发任务
	 */
	class PayWorkHandler extends MainThreadHandler {

		public PayWorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WORK_TOKEN_KEY: { // 生成订单
					OrderRequest orderRequest = new OrderRequest(
							null, -1);
					// The two helper channels are derived from rechargeType and vipType at request
					// time; message 2 then reads orderResult on the main looper.
					orderResult = orderRequest.createOrder(payChannel, payMode, months,
							getRenewChannel(rechargeType, vipType), getPayChannel(
									rechargeType, vipType));

					resultHandler.sendEmptyMessage(2);
					if(orderResult != null){
						orderInfo = orderResult.payInfo;
					}
					break;
				}
				case WORK_GETBALANCE_KEY: { // 余额刷新
					MusicFeePayHelper feeHelper = new MusicFeePayHelper();
					 // The refreshed balance is sent as message 107, and "0.0" is sent if reading
					 // it throws.
					 feeHelper.refreshBalance(getBaseContext());
					 
					  try {
							resultHandler.obtainMessage(
									107,
									"" + EnvironmentHelper.getBalance())
									.sendToTarget();
						} catch (Exception e) {
							resultHandler.obtainMessage(
									107, "0.0")
									.sendToTarget();							
						}
					break;
				}
				case WORK_COINPAY_KEY: { // 余额支付

					// The fee goes in as hundredths, for example 12.5 becomes 1250; a failure
					// status turns its error code into a message 106, and a null result sends only
					// the dismiss.
					final ChargeResult giveTimeResult = new MusicFeePayHelper()
							.payWithCoins(
									months,
									(int) (totalFees * 100f), null, null);
					if (giveTimeResult != null) {
						if (giveTimeResult.getStatus() == 1) {
							resultHandler.sendEmptyMessage(MSG_PAY_SUCCESSED);
							BackgroundServiceUtil.trace(new EasyTraceEvent(
									mContext,
									EasyTraceIds.COIN_PAY_SUCCESS));
						} else {
							if (giveTimeResult.getErrorCode() == 31401) {
								resultHandler.obtainMessage(106,
										"酷币余额不足").sendToTarget();
							} else if (giveTimeResult.getErrorCode() == 31402) {
								resultHandler.obtainMessage(106,
										"").sendToTarget();
							} else if (giveTimeResult.getErrorCode() == 31403) {
								resultHandler.obtainMessage(106,
										"").sendToTarget();
							} else {
								resultHandler.obtainMessage(106,
										"").sendToTarget();
							}
						}
					}
					// Sent in every case so the progress dialog always closes.
					resultHandler.sendEmptyMessage(110);
					break;
				}
				case WORK_ALIPAY_KEY: { // 钱包充值，结果通过resultHandler返回
					MusicFeePayHelper feeHelper = new MusicFeePayHelper();
					// The helper reports the Alipay outcome through resultHandler as message 1,
					// and returns either the order text or a sentinel string that is checked
					// below.
					orderInfo = feeHelper
							.startAlipayRecharge(getActivity(), totalFees,
									EnvironmentHelper.getUserId(), null, null, resultHandler);
					resultHandler.sendEmptyMessage(110);
					if ("certificate_exception".equals(orderInfo)) {
						resultHandler
								.sendEmptyMessage(MSG_UI_MOBILECERTIFICATEEXCEPTION);
						break;
					}
					if ("order_exception".equals(orderInfo)) {
						showToast(com.zaltatro.common.R.string.pay_init_order_error);
					}
					break;

				}
				case WORK_BANKPAY_KEY: {
					MusicFeePayHelper feeHelper = new MusicFeePayHelper();
					// Only the certificate sentinel is handled; the returned text is kept in
					// orderInfo for KPI reports.
					orderInfo = feeHelper
							.startBankRecharge(getActivity(), totalFees,
									EnvironmentHelper.getUserId(), null, null);
					
					resultHandler.sendEmptyMessage(110);
					if ("certificate_exception".equals(orderInfo)) {
						resultHandler.sendEmptyMessage(MSG_UI_MOBILECERTIFICATEEXCEPTION);
					}
					break;

				}
				case WORK_ALIRDPAY_KEY: {
					MusicFeePayHelper feeHelper = new MusicFeePayHelper();
					orderInfo = feeHelper
							.startCardRecharge(getActivity(), totalFees,
									EnvironmentHelper.getUserId(), null, null);
					resultHandler.sendEmptyMessage(110);
					if ("certificate_exception".equals(orderInfo)) {
						resultHandler
								.sendEmptyMessage(MSG_UI_MOBILECERTIFICATEEXCEPTION);
					}
					break;
				}
				case WORK_REFRESH_USERDATA_KEY:{
					UserInfoHelper.refreshVipMusicInfoAndNotify(true);
					break;
				}
				case WORK_STATECHECK_KEY: {
					// Sets vipBuying so back is held, refreshes user data, and after 1000 ms runs
					// the cancel-state check; the broadcast carries status "1".
					vipBuying = true;
					UserInfoHelper.refreshVipMusicInfoAndNotify(true);
					sendEmptyMessageDelayed(WORK_CANCELSTATECHECK_KEY, 1000);
					Intent intent = new Intent();
					intent.setAction(
							"com.zaltatro.android.action.buy_vip_success");
					intent.putExtra("status", "1");
					intent.putExtra("renewType", renewType);
					BroadcastHelper.sendBroadcast(intent);
					if(KGLog.DEBUG){
						KGLog.info("musicfees", "status: 1 renewType:　" + renewType);
					}
					BackgroundServiceUtil.trace(new EasyTraceEvent(
							getApplicationContext(),
							EasyTraceIds.BUY_SUCCESS, totalFees));
					break;
				}
				case WORK_PAYSUCCESSCHECK_KEY: {
					// The balance request is followed by a balance-change broadcast, which makes
					// the receiver refresh the balance text.
					BalanceRequest popupBalanceRequest = new BalanceRequest();
					popupBalanceRequest
							.request(mContext);
					BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.wallet_balance_change"));
					break;
				}
				case WORK_CANCELSTATECHECK_KEY: {
					// If nothing has changed yet, a recharge requests the balance once more. A
					// purchase refreshes user data and retries once after 3000 ms, and the return
					// keeps the hold in place. On the second pass retried is true, so the check
					// falls through to release the hold.
					if(!needsPayRecheck()){
						if(walletRecharge){
							BalanceRequest popupBalanceRequest = new BalanceRequest();
							popupBalanceRequest
								.request(mContext);
							BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.wallet_balance_change"));
							retried = true;
						}else{
							UserInfoHelper.refreshVipMusicInfoAndNotify(true);
							if(!needsPayRecheck() && !retried){
								sendEmptyMessageDelayed(WORK_CANCELSTATECHECK_KEY, 3000);
								retried = true;
								return;
							}
						}
					}
					vipBuying = false;
					dismissProgressDialog();
					// Only a deferred back press makes this check broadcast the result and close
					// the screen.
					if(cancelRequested){
						Intent intent = new Intent("com.zaltatro.android.action.user_pay_finished");
						intent.putExtra("is_pay_success", paySucceeded);
						intent.putExtra("is_wallet_recharge", walletRecharge);
						BroadcastHelper.sendBroadcast(intent);
						finish();
					}
					break;
				}
				case WORK_WXPAY_KEY: { // 微信支付
					String payJson;
					// Reuses the cached JSON if there is one; a non-empty result that is not a
					// sentinel is cached, stored for KPI reports and opened in WeChat pay.
					if (TextUtils.isEmpty(cachedPrepayId)) {
						payJson = new MusicFeePayHelper()
								.requestWxRechargeOrder(
										totalFees,
										EnvironmentHelper.getUserId(),
										null, null);
					} else {
						payJson = cachedPrepayId;
					}
					if ("certificate_exception"
							.equals(payJson)) {
						resultHandler
								.sendEmptyMessage(MSG_UI_MOBILECERTIFICATEEXCEPTION);
					} else if (!TextUtils.isEmpty(payJson)
							&& !"order_exception".equals(payJson)) {
						cachedPrepayId = payJson;
						orderInfo = payJson;
						startWxPay(payJson);
					} else {
						showToast(com.zaltatro.common.R.string.pay_init_order_error);
					}
					resultHandler.sendEmptyMessage(110);
					break;

				}
				default:
					break;
				}
		}
	}

	/**
	 * Constants numbered 1 to 13; reportPayStep acts on values 1 to 8 and ignores the rest.
	 */
	private final int stepCode1 = 1;
	private final int stepCode2 = 2;
	private final int stepCode3 = 3;
	private final int stepCode4 = 4;
	private final int stepCode5 = 5;
	private final int stepCode6 = 6;
	private final int stepCode7 = 7;
	private final int stepCode8 = 8;
	private final int stepCode9 = 9;
	private final int stepCode10 = 10;
	private final int stepCode11 = 11;
	private final int stepCode12 = 12;
	private final int stepCode13 = 13;

}
