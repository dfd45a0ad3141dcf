/*
 * Runs a phone-number login screen: the user enters a mobile number, requests an SMS code, and
 * submits the number and code to a login request, with a third-party login panel and an optional
 * one-tap login panel beside the form. Requesting a code starts a one-second Timer whose ticks
 * reach a main-thread handler that counts down the resend label, while server calls run on io
 * threads through RxJava and report back on the main thread. Every login path reports to one
 * shared LoginCallback, whose failure branch chooses a follow-up by error code: clear the code
 * field, offer a list of matching accounts, continue to registration, or show cancelled or frozen
 * account dialogs. Fields such as loginToken, loginType, partnerId, selectedAccountToken and
 * checkAccountState carry state between event-bus events, callbacks and dialog buttons. Listeners
 * are built in initListeners before initViews attaches them, and receivers, subscriptions, timers
 * and dialogs are released in onDestroyView and onDestroy.
 */
package com.zaltatro.common.useraccount.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.common.R;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.KGInputEditText;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.loading.LoadingManager;
import com.zaltatro.common.loading.LoadingTask;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.statistics.typed.StatEvents;
import com.zaltatro.common.statistics.typed.TypedTracer;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.useraccount.UserInfoGuide;
import com.zaltatro.common.useraccount.app.quick.QuickLoginContract;
import com.zaltatro.common.useraccount.app.quick.QuickLoginHelper;
import com.zaltatro.common.useraccount.entity.BatchUserItem;
import com.zaltatro.common.useraccount.entity.BatchUserResponse;
import com.zaltatro.common.useraccount.entity.BindLocalAccountActivity;
import com.zaltatro.common.useraccount.entity.LoginTokenInfo;
import com.zaltatro.common.useraccount.entity.PreAuthResult;
import com.zaltatro.common.useraccount.entity.ServerResult;
import com.zaltatro.common.useraccount.entity.SmsCodeParam;
import com.zaltatro.common.useraccount.entity.SmsSendResult;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.event.LoginPageEvent;
import com.zaltatro.common.useraccount.request.LoginCallback;
import com.zaltatro.common.useraccount.request.SmsCodeRequest;
import com.zaltatro.common.useraccount.request.UserLogin;
import com.zaltatro.common.useraccount.request.VerifyCodeRequest;
import com.zaltatro.common.useraccount.utils.BatchAccountQuery;
import com.zaltatro.common.useraccount.utils.SmsCheckDialog;
import com.zaltatro.common.useraccount.utils.SmsLoginConfig;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.useraccount.widget.AccountChooseDialog;
import com.zaltatro.common.userinfo.local.LocalAccountManager;
import com.zaltatro.common.userinfo.msglogin.MsgLoginEvent;
import com.zaltatro.common.userinfo.msglogin.MsgLoginSetPasswordActivity;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.statusbar.StatusBarUtils;
import com.zaltatro.common.web.login.LoginMethodHelper;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.clicks.ViewClicks;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so that the other-login-type text, the one-tap login button and
 * the back button share one onClick, which tracks the click and dispatches on view id in
 * handleClick.
 */
@PageId(id = 611979441)
public class ShortMessageLoginFragment extends CommonBaseAccountFragment implements View.OnClickListener {

 /**
  * Starting value of the countdown. The handler decrements before it displays, so the first label
  * reads 30 and the last reads 1; the tick after that resets the counter to this value, re-enables
  * the label and stops the timer.
  */
 private static int countdownSeconds = 31;

 /**
  * Set once pre-authorisation succeeds and the one-tap panel is displayed; after that, a helper
  * timeout no longer sets quickLoginTimeout and a failed pre-auth is not reported.
  */
 private boolean quickLoginShown = false;

 /**
  * Set by the helper's timeout only while the one-tap panel is not yet shown; a pre-auth success
  * that arrives later is then reported as a client-side timeout failure and the panel stays
  * hidden.
  */
 private boolean quickLoginTimeout = false;

 /**
  * Closes the host activity on any of the three actions registered in onActivityCreated. On
  * registration success it first broadcasts the finish-login action with a true result so other
  * screens listening for it close as well.
  */
 private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

  @Override
  public void onReceive(Context context, Intent intent) {

   // A null intent maps to an empty action, which matches no branch, so the receiver then does
   // nothing.
   final String action = intent == null ? "" : intent.getAction();

   if ("com.zaltatro.android.user_login_success".equals(action)) {

    getActivity().finish();

   } else if (RegBaseFragment.ACTION_REGISTER_SUCCESS.equals(action)) {

    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.finish_login").putExtra("result_login", true));

    getActivity().finish();

   } else if ("com.zaltatro.android.action.finish_login".equals(action)) {

    getActivity().finish();

   }

  }

 };

 /**
  * Token last delivered by a MsgLoginEvent. It is passed to the login request in submitLogin and
  * submitPhoneLogin and into the registration screen, and stays empty until such an event arrives.
  */
 private String loginToken = "";

 /**
  * Read from the arguments; when true, a successful login also posts a CommentController event.
  */
 boolean fromFirst;

 /**
  * Read from the arguments and passed on to the third-party login view.
  */
 boolean fromVip;

 String source;

 /**
  * Passed as the type to VerifyCodeRequest in sendVerifyCode; when it equals 1, a MsgLoginEvent
  * triggers login even with an empty number or code. This class does not assign it, so it is 0
  * unless set from outside.
  */
 int verifyType;

 /**
  * Read from the arguments; turns on reporting for each UserLogin and is forwarded to the
  * third-party view and the registration screen.
  */
 private boolean fromGuide;

 /**
  * Source tag from the arguments, attached to each trace record and each UserLogin; an empty
  * string when the argument is absent.
  */
 private String loginSourceType;

 /**
  * Account chooser opened by checkAccountCandidates; dismissed in onDestroy if it was ever
  * created.
  */
 AccountChooseDialog accountChooseDialog;

 /**
  * Pending multi-account lookup, kept so onDestroy can cancel it.
  */
 BatchAccountQuery batchAccountQuery;

 AccountChooseDialog.OnAccountSelectedListener accountSelectListener;

 /**
  * Copied from the UserData of a failed login so the cancelled, frozen and recovery flows know the
  * account kind: the code treats 4 as a phone login and 3 as a third-party login whose partner is
  * in partnerId.
  */
 private int loginType;

 /**
  * For login type 3, partner 36 is routed through loginByWechat and partner 1 through loginByQQ,
  * both here and in openRecoverPage.
  */
 private int partnerId;

 /**
  * Passed as the fromServer flag by the next performLogin, which then restores true. The
  * frozen-account dialog's continue button clears it, so exactly one later performLogin submission
  * sends false.
  */
 private boolean checkAccountState = true;

 /**
  * Token of the account picked in the chooser, stored before its state is checked so the frozen
  * dialog's continue button can log in with that same account.
  */
 private String selectedAccountToken = "";

 /**
  * Continue button of the frozen-account dialog: retries the login that hit the freeze, through
  * the third-party view for login type 3 or with the chosen account token otherwise. For type 3
  * with a partner other than 36 or 1, nothing is retried.
  */
 private DialogInterface.OnClickListener resumeLoginListener = new DialogInterface.OnClickListener() {

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {

   checkAccountState = false;

   if (loginType == 3) {

    if (36 == partnerId) {

     thirdLoginView.loginByWechat();

    } else if (1 == partnerId) {

     thirdLoginView.loginByQQ();

    }

   } else {
    loginWithPhoneToken(selectedAccountToken);
   }

  }

 };

 /**
  * Created in initListeners and shared by every login request here and by the third-party view, so
  * it must exist before initViews builds that view.
  */
 LoginCallback loginCallback;

 /**
  * The four click listeners below are built in initListeners and attached in initViews; attaching
  * them earlier would attach null.
  */
 View.OnClickListener sendCodeClickListener;

 View.OnClickListener registerClickListener;

 View.OnClickListener loginClickListener;

 View.OnClickListener refreshClickListener;

 /**
  * Counter shared by the Timer ticks and the handler; the handler resets it to countdownSeconds
  * when it reaches 1.
  */
 int countdown = countdownSeconds;

 @SuppressLint("HandlerLeak")
 Handler countdownHandler = new MainThreadHandler() {

  @Override
  public void handleMessage(Message msg) {
   super.handleMessage(msg);
   // Above 1 the counter steps down and the label stays disabled; exactly 1 ends the run. Example:
   // a tick at 2 shows 1秒, and the next tick at 1 resets to 31 and restores the send label.
   if (countdown > 1) {

    countdown--;

    sendCodeText.setEnabled(false);

    sendCodeText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_DISABLE_TEXT));

    SpannableString spannableString = new SpannableString(countdown + "秒");

    // Only the digits are coloured: the span ends at the length of the number, so for 30 it covers
    // the first two characters and the unit suffix keeps the disabled colour.
    spannableString.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)), 0, String.valueOf(countdown).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    sendCodeText.setText(spannableString);

   } else if (countdown == 1) {

    countdown = countdownSeconds;

    sendCodeText.setText("重新发送");

    sendCodeText.setEnabled(true);

    sendCodeText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));

    // Stops further ticks; startCountdown creates a new Timer the next time a code is requested.
    countdownTimer.cancel();
   }
  }
 };

 QuickLoginHelper quickLoginHelper;

 ThirdLoginView thirdLoginView;

 KGInputEditText phoneEdit;

 KGInputEditText codeEdit;

 KGTransTextView sendCodeText;

 Button loginButton;

 TextView registerText;

 Button quickLoginButton;

 TextView otherLoginTypeText;

 CheckBox agreeCheckBox;

 View refreshBar;

 LinearLayout thirdLoginContainer;

 /**
  * Tip texts are stored in fields because the phone focus listener re-shows mobileErrorTip later,
  * and the code tips are rebuilt per error.
  */
 String codeTipText;

 String mobileErrorTip;

 String codeErrorTip;

 /**
  * Subscriptions are kept so onDestroy can unsubscribe them; sendCodeSubscription is also
  * unsubscribed before each new verify request in sendVerifyCode.
  */
 Subscription verifySubscription;

 Subscription pendingSubscription;

 Subscription sendCodeSubscription;

 private Subscription loginSubscription;

 /**
  * Saves the partner id of a pending third-party login so initThirdLoginView can restore it after
  * the fragment is recreated.
  */
 @Override
 public void onSaveInstanceState(Bundle bundle) {

  if (thirdLoginView != null) {

   bundle.putInt("partnerid", thirdLoginView.getPartnerid());

  }
  super.onSaveInstanceState(bundle);

 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  return inflater.inflate(R.layout.short_msg_login_layout, container, false);

 }

 @Override
 public void onViewCreated(View view, Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  // Measured heights are not valid yet at this point, so the adjustment is posted to run after
  // layout.
  adjustLoginSpace(view);
 }

 // Shrinks the spacer when the login content is taller than its parent
 private void adjustLoginSpace(View view) {
  // Posting to the view queue runs the check after the first layout pass; run directly, the
  // measured heights would still be zero and no overflow would be found.
  view.post(new Runnable() {
   @Override
   public void run() {
    View space = view.findViewById(R.id.child_login_space);
    View content = view.findViewById(R.id.child_login_container);
    View parent = (View) content.getParent();
    final int contentHeight = content.getMeasuredHeight();
    final int parentHeight = parent.getMeasuredHeight();
    // Example: content 1900 px inside an 1800 px parent gives overflow 100; a 300 px spacer
    // shrinks to 200, while a 60 px spacer is clamped to 0 by Math.max.
    final int overflow = contentHeight - parentHeight;
    if (overflow > 0) {
     int spaceHeight = space.getMeasuredHeight();
     // A spacer that already measures zero has nothing to give back, so no layout change is made.
     if (spaceHeight <= 0) {
      return;
     }
     LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) space.getLayoutParams();
     layoutParams.height = Math.max(0, spaceHeight - overflow);
     // The weight is cleared because a weighted child in a LinearLayout still receives leftover
     // space, which would undo the reduced fixed height.
     layoutParams.weight = 0.0F;
     space.setLayoutParams(layoutParams);
    }
   }
  });
 }

 /**
  * Builds the four click listeners and the shared login callback. Each click listener first hands
  * the view to the click tracker, swallowing any throwable it raises, then runs its own
  * onViewClick, so a tracking failure never blocks the action.
  */
 public void initListeners() {
  sendCodeClickListener = new View.OnClickListener() {
   public void onViewClick(View v) {
    StatisticsReporter.report(new EasyTraceTask2(getContext(), StatEvents.SMS_LOGIN_GET_CODE, "短信登录-点击获取短信验证码"));
    TypedTracer.trace(new TypedTraceRecord(StatEventRegistry.LOGIN_PAGE_CLICK).addParam("svar1", "默认登录页").addParam("svar2", "发送验证码").addParam("source", loginSourceType));
    // Order matters: the number is validated with an empty-field alert, then the network is
    // checked; a failed check returns before any timer is started, leaving the send label enabled.
    if (!validatePhone(true)) return;
    if (!DisplayUtils.checkNetwork(getActivity())) return;
    // The countdown starts before the request returns, so the label stays locked for the whole
    // countdown even if sending then fails.
    startCountdown();
    // Only the number is sent at first; the check code and session are added later from the SMS
    // check dialog when the server asks for one.
    loginWithSmsCode(new SmsCodeParam(phoneEdit.getText()));
   }

   @Override
   public void onClick(View v) {
    try {
     DataCollector.getClickTracker().onClick(v);
    } catch (Throwable e) {
    }
    onViewClick(v);
   }
  };


  registerClickListener = new View.OnClickListener() {
   public void onViewClick(View v) {

    if (!DisplayUtils.checkNetwork(getActivity())) return;
    // Registration starts with the fragment's own arguments, so launch extras carry over to that
    // flow.
    startRegister(getArguments());
   }

   @Override
   public void onClick(View v) {
    try {
     DataCollector.getClickTracker().onClick(v);
    } catch (Throwable e) {
    }
    onViewClick(v);
   }
  };

  loginCallback = new LoginCallback() {
   @Override
   public boolean shouldShowErrorToast() {
    // Returning false leaves error presentation to the branches in onLoginFailed below.
    return false;
   }

   @Override
   public Activity getHostActivity() {
    return getActivity();
   }

   @Override
   public void onLoginFailed(UserData userData, LoadingTask progressBarManager) {
    // Remembers the failed account's type and partner for the cancelled, frozen and recovery
    // flows; a null UserData leaves the previous values in place.
    if (userData != null) {
     loginType = userData.getLoginType();
     partnerId = userData.getPartnerId();
    }
    // Branches on the inherited error-code string; a null or empty code skips straight to
    // re-enabling the inputs.
    if (errorCode != null && !"".equals(errorCode)) {
     // The two code errors clear the code field and show the matching tip under it, using the same
     // 135 dp argument as every other code-field tip.
     if ("20020".equals(errorCode)) {
      if (codeEdit != null) {
       codeEdit.setText("");
      }
      codeEdit.setShowTipIcon(true);
      codeTipText = "验证码失效";
      showInputTip(codeEdit, codeTipText, DisplayUtils.dip2px(135.0F));
     } else if ("20021".equals(errorCode)) {
      if (codeEdit != null) {
       codeEdit.setText("");
      }
      codeEdit.setShowTipIcon(true);
      codeTipText = "验证码错误";
      showInputTip(codeEdit, codeTipText, DisplayUtils.dip2px(135.0F));
     } else if ("34175".equals(errorCode)) {
      checkAccountCandidates();
      if (progressBarManager != null) {
       progressBarManager.dismiss();
      }
     } else if ("34182".equals(errorCode)) {
      verifyCodeAndRegister(phoneEdit.getText(), codeEdit.getText(), loginToken);
      if (progressBarManager != null) {
       progressBarManager.dismiss();
      }
     } else if ("34351".equals(errorCode)) {
      showCancelledAccountDialog(loginType, partnerId, getActivity());
     } else if ("34373".equals(errorCode)) {
      // The frozen dialog is shown only when the server returned user data, since its continue
      // button relies on the loginType and partnerId copied from it.
      if (userData != null) {
       showFrozenAccountDialog(getActivity(), resumeLoginListener);
      } else {
       KGLog.print("login result is null ");
      }
     }
    }
    // Each failure path ends with the inputs re-enabled and the loading task dismissed without a
    // follow-up action.
    resetLoginButton();
    if (progressBarManager != null) {
     progressBarManager.dismiss((Runnable) null);
    }
   }

   @Override
   public void onLoginSuccess(UserData userData, int loginType) {
    super.onLoginSuccess(userData, loginType);
    // A login counts as complete only with a nonzero user id and a non-empty token and user name;
    // anything else falls through to onLoginResult(null) at the end.
    if (userData != null && userData.getUserid() != 0L
      && !TextUtils.isEmpty(userData.getToken()) && !TextUtils.isEmpty(userData.getUserName())) {
     // Phone logins, type 4, without a nickname get the profile guide before the screen closes.
     if (loginType == 4
       && TextUtils.isEmpty(userData.getNickName())) {
      UserInfoGuide.show(getActivity(), false);
     }
     if (loginType == 4) {
      StatisticsReporter.report(new EasyTraceTask2(getContext(), StatEvents.SMS_LOGIN_SUCCESS, "短信登录-登陆成功"));
     }

     // Callers that set the from_net_list extra receive result code 20 so they can tell a login
     // happened.
     if (getActivity().getIntent().getBooleanExtra("from_net_list", false)) {
      getActivity().setResult(20);
     }
     // Makes other login screens finish; this fragment's own receiver also catches it and finishes
     // the activity.
     BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.finish_login").putExtra("result_login", true));

     if (getArguments() != null) {
      if (getArguments().getBoolean("go_to_vip")) {
       BroadcastHelper.sendBroadcast(new Intent("action_go_to_vip"));
      }

      // The group entry event is posted only for a positive group id, so a missing groupid extra,
      // read as 0, skips it.
      final boolean go_to_kuqun = getArguments().getBoolean("go_to_kuqun", false);
      final int groupid = getArguments().getInt("groupid", 0);
      if (go_to_kuqun && groupid > 0) {
       EventBus.getDefault().post(new KuqunEntryEvent(false, groupid));
      }
     }

     ToastUtils.show(ShortMessageLoginFragment.this.context, true, "登录成功");
     if (fromFirst) {
      EventBus.getDefault().post(new CommentController());
     }

     getActivity().finish();
     return;
    }
    onLoginResult(null);
   }
  };

  loginClickListener = new View.OnClickListener() {
   public void onViewClick(View v) {
    onLoginClick();
   }

   @Override
   public void onClick(View v) {
    try {
     DataCollector.getClickTracker().onClick(v);
    } catch (Throwable e) {
    }
    onViewClick(v);
   }
  };

  refreshClickListener = new View.OnClickListener() {
   public void onViewClick(View v) {
    // The refresh bar resubmits the current number and code with fromServer set to false,
    // independent of checkAccountState.
    submitPhoneLogin();
   }

   @Override
   public void onClick(View v) {
    try {
     DataCollector.getClickTracker().onClick(v);
    } catch (Throwable e) {
    }
    onViewClick(v);
   }
  };
 }

 @Override
 public void onActivityCreated(Bundle savedInstanceState) {
  super.onActivityCreated(savedInstanceState);
  // Order is required: listeners first, then views that attach them and read the arguments, then
  // the agreement text and one-tap setup, which use views found in initViews.
  initListeners();
  this.initViews(savedInstanceState);
  initAgreementText();
  initQuickLogin();
  DisplayUtils.fitStatusBar(findViewById(R.id.common_title_bar), getActivity());
  ((ViewGroup.MarginLayoutParams) findViewById(R.id.common_title_bar).getLayoutParams()).topMargin = DisplayUtils.getStatusBarHeight();
  // Registers onEventMainThread for MsgLoginEvent; the matching unregister is in onDestroyView.
  EventBus.getDefault().register(this);
  TypedTracer.trace(new TypedTraceRecord(StatEventRegistry.LOGIN_PAGE_EXPOSURE).addParam("svar1", "默认登录页").addParam("source", loginSourceType));

  // The receiver finishes the activity on login success, registration success or an explicit
  // finish request; it is unregistered in onDestroyView.
  IntentFilter intentFilter = new IntentFilter();
  intentFilter.addAction("com.zaltatro.android.user_login_success");
  intentFilter.addAction(RegBaseFragment.ACTION_REGISTER_SUCCESS);
  intentFilter.addAction("com.zaltatro.android.action.finish_login");
  BroadcastHelper.registerReceiver(loginReceiver, intentFilter);
 }

 @Override
 public void onDestroyView() {
  // Undoes the two registrations made in onActivityCreated and lets the one-tap helper release its
  // resources when the view goes away.
  EventBus.getDefault().unregister(this);
  BroadcastHelper.unregisterReceiver(loginReceiver);
  if (quickLoginHelper != null) {
   quickLoginHelper.release();
  }
  super.onDestroyView();
 }

 /**
  * Receives a token posted by another screen and logs in with it. A null token is normalised to
  * empty before being stored, so loginToken is never null afterwards.
  */
 public void onEventMainThread(MsgLoginEvent event) {
  if (event != null) {
   if (event.token == null) {
    event.token = "";
   }
   loginToken = event.token;
   // Unless verifyType is 1, an empty number or code means the event is only logged and otherwise
   // ignored, so no request is sent with missing input.
   if (verifyType != 1 && (TextUtils.isEmpty(phoneEdit.getText()) || TextUtils.isEmpty(codeEdit.getText()))) {
    if (KGLog.DEBUG) {
     KGLog.debug("zzm-log", "收到跳过点击事件");
    }
    return;
   }
   performLogin(event.token);

  }
 }

 private void onLoginClick() {
  if (!validatePhone(true)) return;
  if (!validateCode()) return;

  if (!isCopyrightAgreed()) {
   hideSoftInput();
   ToastUtils.show(context, R.string.login_enable_kugou_copyright);
   return;
  }

  StatisticsReporter.report(new EasyTraceTask2(getContext(), StatEvents.SMS_LOGIN_CLICK, "短信登录-点击登录"));
  TypedTracer.trace(new TypedTraceRecord(StatEventRegistry.LOGIN_PAGE_CLICK).addParam("svar1", "默认登录页").addParam("svar2", "登录").addParam("source", loginSourceType));
  if (SmsLoginConfig.needSetPassword()) {
   validateAndSendCode();
  } else {

   performLogin(loginToken);
  }


 }

 /**
  * Stricter than validateCode: the code must also pass isValidNumber. Only a passing code shows
  * the progress dialog, which sendVerifyCode is responsible for dismissing on every outcome.
  */
 private void validateAndSendCode() {
  if (TextUtils.isEmpty(codeEdit.getText())) {
   codeEdit.setShowTipIcon(true);
   codeErrorTip = context.getString(R.string.v8_kg_verdify_code_error_2);
   showInputTip(codeEdit, codeErrorTip, DisplayUtils.dip2px(135.0F));
  } else if (!isValidNumber(codeEdit.getText())) {
   codeEdit.setShowTipIcon(true);
   codeErrorTip = context.getString(R.string.v8_kg_verdify_code_error_1);
   showInputTip(codeEdit, codeErrorTip, DisplayUtils.dip2px(135.0F));
  } else {
   codeEdit.setShowTipIcon(false);
   showProgressDialog(getString(R.string.register_verifycode));
   sendVerifyCode(codeEdit.getText());
  }
 }

 /**
  * Used by the refresh bar. Unlike submitLogin it does not record the last login type.
  */
 private void submitPhoneLogin() {
  if (!DisplayUtils.checkNetwork(getActivity())) {
   return;
  }
  // 禁用登录按钮
  disableLoginInputs();

  UserLogin userLogin = new UserLogin(loginSourceType);
  userLogin.setReportEnabled(fromGuide);
  userLogin.setLoginCallback(loginCallback);
  userLogin.loginByAccountWithSource(phoneEdit.getText(), codeEdit.getText(), getContext(), loginToken, false);
 }

 /**
  * Used after the user picks an account in the chooser or continues past the frozen dialog: the
  * chosen account token is sent inside a LoginTokenInfo instead of the event token.
  */
 private void loginWithPhoneToken(String token) {
  if (!DisplayUtils.checkNetwork(getActivity())) {
   return;
  }
  if (!validateCode()) return;

  disableLoginInputs();

  UserLogin userLogin = new UserLogin(loginSourceType);
  userLogin.setReportEnabled(fromGuide);
  LoginTokenInfo accountInfo = new LoginTokenInfo();
  accountInfo.setToken(token);
  userLogin.setAccountInfo(accountInfo);
  userLogin.setLoginCallback(loginCallback);
  userLogin.loginByAccount(phoneEdit.getText(), codeEdit.getText(), getContext(), false);
 }

 private void performLogin(String loginToken) {
  // The current flag is consumed and then restored to true, so a false value set by the frozen
  // dialog applies to one submission only.
  submitLogin(loginToken, checkAccountState);
  checkAccountState = true;
 }

 private void submitLogin(String loginToken, boolean fromServer) {
  if (!DisplayUtils.checkNetwork(getActivity())) {
   return;
  }
  UserLogin userLogin = new UserLogin(loginSourceType);
  userLogin.setReportEnabled(fromGuide);
  userLogin.setLoginCallback(loginCallback);

  // Inputs are locked before the request and re-enabled only through resetLoginButton in the
  // failure path.
  disableLoginInputs();

  userLogin.loginByAccountWithSource(phoneEdit.getText(), codeEdit.getText(), getContext(), loginToken, fromServer);
  // The last login type is recorded right after submitting, before the server result is known.
  PlayerConfig.getInstance().setLastLoginType("PHONE_PWD");
 }

 /**
  * Verifies number and code on an io thread with type 5, then on the main thread either opens the
  * registration-completion screen with the number, code, token and source flags, or shows the
  * server's error.
  */
 public void verifyCodeAndRegister(final String phone, final String code, final String loginToken) {
  verifySubscription = Observable.create(new Observable.OnSubscribe() {

   @Override
   public void call(Object o) {
    emit((Subscriber) o);
   }


   // Emits exactly one result and completes; an exception thrown by verify reaches onError, which
   // reports a null login result to the shared callback.
   public void emit(Subscriber<? super VerifyCodeRequest.Result> subscriber) {
    subscriber.onNext(new VerifyCodeRequest().verify(phone, code, 5));

    subscriber.onCompleted();

   }
  }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

   @Override
   public void onNext(Object o) {

    handleLoginResult((VerifyCodeRequest.Result) o);

   }

   @Override
   public void onError(Throwable e) {

    if (loginCallback != null) {
     loginCallback.onLoginResult(null);

    }

   }

   @Override
   public void onCompleted() {
   }

   public void handleLoginResult(VerifyCodeRequest.Result result) {
    final String errMsg;
    if (result != null && result.status == 1) {
     Intent intent = new Intent();

     Bundle arguments = getArguments();

     // The fragment's own arguments bundle is reused when present, so the registration keys are
     // written into it as well as into the intent.
     if (arguments == null) {
      arguments = new Bundle();
     }
     arguments.putString(RegBaseFragment.KEY_MOBILE, phone);

     arguments.putString(RegBaseFragment.KEY_VERIFY_CODE, code);

     arguments.putString(RegBaseFragment.KEY_LOGIN_TOKEN, loginToken);

     arguments.putBoolean(RegBaseFragment.KEY_FROM_SMS_LOGIN, true);

     arguments.putBoolean("from_guide", fromGuide);
     arguments.putString("login_source_type", loginSourceType);
     intent.setClass(getActivity(), RegByMobileCompleteActivity.class);

     intent.putExtras(arguments);

     startActivity(intent);
     resetLoginButton();

    } else {
     resetLoginButton();
     // A null result becomes error 0 with an empty message, which takes the toast branch below.
     errMsg = result == null ? "" : result.errorMessage;
     int errCode = result == null ? 0 : result.errorCode;
     // The two code errors are shown inline under the cleared code field; any other error is shown
     // as a toast.
     if (errCode == 20020 || errCode == 20021) {
      codeTipText = ServerResult.getVerifyErrorText(getContext(), errCode, errMsg);
      if (codeEdit != null) {
       codeEdit.setText("");
       codeEdit.setShowTipIcon(true);
      }
      showInputTip(codeEdit, codeTipText, DisplayUtils.dip2px(135.0F));
     } else {
      String msg = ServerResult.getVerifyErrorText(getContext(), errCode, errMsg);
      ToastUtils.showText(getContext(), msg);
     }
    }

   }

  });

 }

 LoginMethodHelper loginMethodHelper;

 /**
  * Sends the SMS code request off the main thread and handles the reply on it. The loading task
  * shown first is dismissed on success or on a check-dialog request and failed with a message on
  * most errors.
  */
 private void loginWithSmsCode(final SmsCodeParam param) {
  final LoadingTask loadingDialog = LoadingManager.getInstance().with(this).show();
  pendingSubscription = Observable.just(param).subscribeOn(Schedulers.io()).map(new Func1() {

   @Override
   public Object call(Object o) {

    return fetchLoginResult((SmsCodeParam) o);

   }

   public SmsSendResult fetchLoginResult(SmsCodeParam param) {

    ServerResult loginResult = new SmsCodeRequest().send(param.phone, 5, param.checkCode, param.checkSession);

    // The check-dialog flag is set to true for every result built here, so the check-dialog
    // branches below can apply to any reply.
    return new SmsSendResult(loginResult, true);

   }

  }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

   @Override
   public void call(Object arg0) {

    handleSmsResult((SmsSendResult) arg0);

   }

   public void handleSmsResult(final SmsSendResult result) {

    hideLoading();
    final ServerResult loginResult = result.result;
    // Status 1 means the code was sent: focus moves to the code field and any open check dialog
    // closes.
    if (loginResult != null && loginResult.getStatus() == 1) {

     if (loginResult.getStatus() == 1) {

      ShortMessageLoginFragment.this.codeEdit.getEditText().requestFocus();

     }
     if (result.handleCheckDialog) {

      dismissSmsDialog();

     }

     loadingDialog.dismiss();

    } else if (loginResult != null && loginResult.getStatus() == 0) {

     String msg = ServerResult.getErrorText(getContext(), loginResult.getErrorCode(), loginResult.getErrorMessage());

     // For 20015 the loading task fails with the server text and the check dialog closes.
     if (loginResult.getErrorCode() == 20015) {

      loadingDialog.fail(msg);

      dismissSmsDialog();

     } else if (loginResult.getErrorCode() == 30709) {
      loadingDialog.dismiss();
      hideInputTip();
      showSmsCheckDialog();

     } else if (loginResult.getErrorCode() == 20020 && result.handleCheckDialog) {

      stopSmsLoading();

      showCheckCodeMessage(msg);

     } else if (loginResult.getErrorCode() == 20021 && result.handleCheckDialog) {

      stopSmsLoading();
      showCheckCodeMessage(msg);

     } else {

      loadingDialog.fail(msg);

     }

    } else {

     // A null reply, or a status other than 0 or 1, fails with a generic send-failure message.
     loadingDialog.fail("发送验证码失败，请稍后再试");

    }
   }

  });
 }

 SmsCheckDialog smsCheckDialog;

 /**
  * The three helpers below do nothing when no check dialog has been created.
  */
 private void dismissSmsDialog() {

  if (smsCheckDialog != null && smsCheckDialog.isShowing()) {

   smsCheckDialog.dismiss();

  }
 }

 private void stopSmsLoading() {

  if (smsCheckDialog != null) {

   smsCheckDialog.stopLoading();

  }

 }

 private void showCheckCodeMessage(String str) {

  if (smsCheckDialog != null) {

   smsCheckDialog.showMessage(str);

  }

 }

 /**
  * Creates a new check dialog each time, replacing the field. It stays open on button clicks and
  * outside touches, so it closes only through the cancel button or dismissSmsDialog after success
  * or error 20015.
  */
 private void showSmsCheckDialog() {
  hideSoftInput();

  smsCheckDialog = new SmsCheckDialog(getContext());

  smsCheckDialog.setBusinessType("SmsCheckCode");
  smsCheckDialog.setDismissOnClickView(false);
  smsCheckDialog.setCanceledOnTouchOutside(false);
  smsCheckDialog.setOnDialogClickListener(new DialogClickListener() {
   @Override
   public void onPositiveClick() {
    // Invalid input keeps the dialog open without a request; a valid one reruns loginWithSmsCode
    // with the dialog's code and session.
    if (!smsCheckDialog.isInputValid()) {
     return;
    }
    showLoading(R.string.loading_tips);
    loginWithSmsCode(new SmsCodeParam(phoneEdit.getText(), smsCheckDialog.getInputCode(), smsCheckDialog.getCheckSession()));

   }

   @Override
   public void onNegativeClick() {
    smsCheckDialog.dismiss();
   }

   @Override
   public void onOptionClick(DialogOption dialogOption) {

   }
  });

  smsCheckDialog.show();
 }

 /**
  * Finds the views, styles the inputs and wires the listeners from initListeners.
  * initThirdLoginView also reads the launch arguments into fields, so those fields are only set
  * once this has run.
  */
 public void initViews(Bundle savedInstanceState) {
  mobileText = (TextView) this.findViewById(R.id.comm_account_mobile);
  otherLoginTypeText = (TextView) this.findViewById(R.id.comm_other_login_type);
  quickLoginButton = (Button) this.findViewById(R.id.comm_quick_login);
  phoneEdit = (KGInputEditText) this.findViewById(R.id.short_msg_phone_num_edit);
  // Both input backgrounds share the same rounded fill so the number and code rows match.
  BackgroundDrawableBuilder.create().setCornerRadius(27).setFillColor(Color.parseColor("#F5F7FB")).applyBackground(phoneEdit);
  BackgroundDrawableBuilder.create().setCornerRadius(27).setFillColor(Color.parseColor("#F5F7FB")).applyBackground(findViewById(R.id.short_msg_login_code_layout));
  codeEdit = (KGInputEditText) this.findViewById(R.id.short_msg_login_code_edittext);
  sendCodeText = (KGTransTextView) this.findViewById(R.id.short_msg_login_send_code);
  sendCodeText.setText("发送验证码");
  loginButton = (Button) this.findViewById(R.id.short_msg_btn_login);
  // In young mode the label is fixed; otherwise KGChildUtil supplies it, as resetLoginButton does.
  loginButton.setText(YoungModeManager.isYoungModeOn() ?
    "登录" : KGChildUtil.getLoginText());
  registerText = (TextView) this.findViewById(R.id.btn_register);
  registerText.setVisibility(View.GONE);
  refreshBar = findViewById(R.id.refresh_bar);
  loginContainer = findViewById(R.id.login_container);
  quickLoginContainer = findViewById(R.id.quick_login_container);
  quickLoginCopyrightContainer = findViewById(R.id.quick_login_copyright_container);
  agreeCheckBox = (CheckBox) findViewById(R.id.quick_login_checkBox);
  // The checkbox drawable is sized to 15 dp square; the box starts unchecked, so one-tap login
  // requires an explicit tick.
  if (agreeCheckBox != null) {
   Drawable drawable = getResources().getDrawable(R.drawable.child_checkbox_style);
   drawable.setBounds(0, 0, DisplayUtils.dip2px(15.0F), DisplayUtils.dip2px(15.0F));
   agreeCheckBox.setCompoundDrawables(drawable, null, null, null);
   agreeCheckBox.setCompoundDrawablePadding(DisplayUtils.dip2px(9.0F));
   agreeCheckBox.setChecked(false);
   agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
     onAgreementCheckChanged(isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
     try {
      DataCollector.getCheckTracker().onCheckedChanged(buttonView, isChecked);
     } catch (Throwable e) {
     }
     onCheckChanged(buttonView, isChecked);
    }
   });
  }
  thirdLoginContainer = (LinearLayout) this.findViewById(R.id.comm_third);
  legalLinkText = (TextView) findViewById(R.id.comm_quick_login_legal_link);
  backButton = findViewById(R.id.common_title_bar_btn_back);

  bindPhoneInputListeners();
  bindCodeInputListeners();
  initThirdLoginView(savedInstanceState);
  // The argument is ignored: showThirdLoginPanel shows the third-party panel and hides the
  // register text regardless of any login record.
  showThirdLoginPanel(hasLoginRecord());

  sendCodeText.setOnClickListener(sendCodeClickListener);
  registerText.setOnClickListener(registerClickListener);
  loginButton.setOnClickListener(loginClickListener);
  refreshBar.setOnClickListener(refreshClickListener);
  // Throttles taps on the send-code label to the first one per second.
  ViewClicks.clicks(sendCodeText).throttleFirst(1L, TimeUnit.SECONDS);
  // Handles a pick from the chooser: cancelled accounts go to the recovery page, accounts in the
  // cooling-off period get the frozen dialog, and others log in with the account's token.
  accountSelectListener = new AccountChooseDialog.OnAccountSelectedListener() {
   @Override
   public void onAccountSelected(BatchUserItem item) {
    selectedAccountToken = item.getToken();
    if (item.isCancelled()) {
     // The recovery page type comes from the loginType and partnerId of the failed login, not from
     // the chosen item.
     ShortMessageLoginFragment.openRecoverPage(loginType, partnerId,
       getActivity());
    } else if (item.isInCoolingOff()) {
     showFrozenAccountDialog(getActivity(), resumeLoginListener);
    } else {
     loginWithPhoneToken(item.getToken());
    }
   }

   @Override
   public void onCancel() {

   }
  };
  otherLoginTypeText.setOnClickListener(this);
  quickLoginButton.setOnClickListener(this);
  backButton.setOnClickListener(this);
  topBackground = findViewById(R.id.child_login_top_bg);

  // The container is at least one screen tall so its background fills the page.
  findViewById(R.id.child_login_container).setMinimumHeight(DisplayUtils.getScreenHeight(getContext()));
  // On tablets the top background is narrowed to 75% of the screen width, for example 1600 px
  // becomes 1200 px.
  if (DisplayUtils.isTablet(getContext())) {
   if (KGLog.DEBUG) {
    KGLog.info("young-hqd", "initView: is table");
   }
   ViewGroup.LayoutParams layoutParams = topBackground.getLayoutParams();
   layoutParams.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.75F);
   topBackground.setLayoutParams(layoutParams);
  }
 }
 /**
  * Reads the launch arguments into fields, creates the third-party panel once with its three
  * entries, and restores the partner id saved by onSaveInstanceState.
  */
 private void initThirdLoginView(Bundle savedInstanceState) {
  if (getArguments() != null) {
   fromGuide = getArguments().getBoolean("from_guide", false);
   fromVip = getArguments().getBoolean(CloudLoginFragment.KEY_FROM_VIP, false);
   fromFirst = getArguments().getBoolean("from_first", false);
   source = getArguments().getString("source", "");
   loginSourceType = getArguments().getString("login_source_type", "");

  }

  // Built only once, so a repeated call does not add a second panel to the container.
  if (thirdLoginView == null) {
   ThirdLoginView.LoginItem[] pages = {ThirdLoginView.WECHAT, ThirdLoginView.QQ, ThirdLoginView.WEIBO};
   thirdLoginView = new ThirdLoginView(this, loginCallback, context.getString(R.string.love_login_open_account), loginSourceType, pages);
   thirdLoginView.setCurrentPage(4);
   thirdLoginContainer.addView(thirdLoginView);
   thirdLoginView.init();
   thirdLoginView.setIsFromVIPFragment(fromVip);
  }
  if (savedInstanceState != null) {
   thirdLoginView.setPartnerid(savedInstanceState.getInt("partnerid", 0));
  }
  loginMethodHelper = new LoginMethodHelper(getActivity());
  if (getActivity() != null && getActivity().getIntent() != null) {
   boolean fromH5 = getActivity().getIntent().getBooleanExtra("from_flexoweb_key", false);
   thirdLoginView.setFromFlexoWeb(fromH5, loginMethodHelper);
  }
  thirdLoginView.setFromGuide(fromGuide);
  String web_type = getActivity().getIntent().getStringExtra("quick_login_from_web_type");
  thirdLoginView.setQuickLoginWebType(web_type);
  ((KgUserLoginAndRegActivity) getActivity()).setOnActivityResultListener(thirdLoginView.getOnActivityResult());
 }
 private void showThirdLoginPanel(boolean hasLoginInfo) {
  registerText.setVisibility(View.GONE);
  thirdLoginContainer.setVisibility(View.VISIBLE);
 }



 private boolean hasLoginRecord() {
  return LocalAccountManager.getInstance().hasLoginRecord();
 }

 /**
  * Uses a phone keypad for the code. Any edit clears a shown error tip, and Done or Next on the
  * keyboard submits exactly like the login button.
  */
 private void bindCodeInputListeners() {
  codeEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
  codeEdit.setOnTextChanged(new KGInputEditText.OnTextChangedListener() {
   @Override
   public void onTextChanged(String s) {
    if (codeEdit.isTipIconShown()) {
     codeEdit.setShowTipIcon(false);
     hideInputTip();
    }

   }
  });
  codeEdit.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
     case EditorInfo.IME_ACTION_DONE:
     case EditorInfo.IME_ACTION_NEXT:
      onLoginClick();
      return true;
     default:
      return false;
    }
   }
  });
 }

 /**
  * Non-empty text that fails isValidNumber shows the error at once; empty or valid text clears a
  * shown tip. Focus changes re-show a pending tip and validate without alerting on an empty field.
  * Done or Next moves focus to the code field.
  */
 private void bindPhoneInputListeners() {
  phoneEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
  phoneEdit.setOnFocusChangedListener(new KGInputEditText.OnFocusChangedListener() {
   @Override
   public void onFocusChanged(View v, boolean hasFocus) {

    if (hasFocus && phoneEdit.isTipIconShown()) {
     showInputTip(phoneEdit, mobileErrorTip);
    }
    validatePhone(false);
   }
  });
  phoneEdit.setOnTextChanged(new KGInputEditText.OnTextChangedListener() {
   @Override
   public void onTextChanged(String text) {

    if (!TextUtils.isEmpty(text) && !isValidNumber(text)) {
     phoneEdit.setShowTipIcon(true);
     mobileErrorTip = "请输入有效手机号码";
     showInputTip(phoneEdit, mobileErrorTip);
     return;
    }

    if (phoneEdit.isTipIconShown()) {
     phoneEdit.setShowTipIcon(false);
     hideInputTip();
    }
   }
  });
  phoneEdit.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
     case EditorInfo.IME_ACTION_DONE:
     case EditorInfo.IME_ACTION_NEXT:
      codeEdit.getEditText().requestFocus();
      return true;
     default:
      return false;
    }
   }
  });

  // Prefills from the current_mobilephone argument; this call requires getArguments to be
  // non-null.
  phoneEdit.setText(getArguments().getString("current_mobilephone", ""));
 }

 /**
  * emptyAlert decides whether an empty number counts as an error: false lets it pass silently, as
  * on focus change; true shows the tip. A non-empty number must be exactly 11 characters and pass
  * isValidNumber, so a 10-digit entry fails.
  */
 private boolean validatePhone(boolean emptyAlert) {
  if (TextUtils.isEmpty(phoneEdit.getText())) {
   if (!emptyAlert) return true;
   phoneEdit.setShowTipIcon(true);
   mobileErrorTip = "请输入有效手机号码";
   showInputTip(phoneEdit, mobileErrorTip);
   return false;
  }

  if (phoneEdit.getText().length() == 11 && isValidNumber(phoneEdit.getText())) {
   return true;
  }

  phoneEdit.setShowTipIcon(true);
  mobileErrorTip = "请输入有效手机号码";
  showInputTip(phoneEdit, mobileErrorTip);
  return false;
 }

 /**
  * Only checks for emptiness; format checks happen on the server or in validateAndSendCode.
  */
 private boolean validateCode() {
  if (TextUtils.isEmpty(codeEdit.getText())) {
   codeEdit.setShowTipIcon(true);
   codeErrorTip = "验证码不能为空";
   showInputTip(codeEdit, codeErrorTip, DisplayUtils.dip2px(135.0F));
   return false;
  }

  return true;
 }

 /**
  * Checks connectivity and offline mode first, each dismissing the progress dialog shown by
  * validateAndSendCode. Any earlier verify is unsubscribed, so only the latest result updates the
  * UI. Success opens password setup; any other result, null included, shows the generic code
  * error.
  */
 private void sendVerifyCode(final String code) {
  if (!NetworkUtils.isNetworkAvailable(context)) {
   dismissProgressDialog();
   showToast(R.string.kg_no_network);
   return;
  }
  if (NetworkUtils.isOfflineMode(context)) {
   dismissProgressDialog();
   DisplayUtils.showOfflineDialog(context);
   return;
  }

  SubscriptionUtils.unsubscribe(new Subscription[]{sendCodeSubscription});
  sendCodeSubscription = Observable.just(code).map(new Func1() {
   @Override
   public Object call(Object o) {
    return buildVerifyRequest((String) o);
   }

   public VerifyCodeRequest.Result buildVerifyRequest(String verifyCode) {
    return new VerifyCodeRequest().verify(phoneEdit.getText(), verifyCode, verifyType);
   }
  }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
   @Override
   public void call(Object o) {
    handleVerifyResult((VerifyCodeRequest.Result) o);
   }

   public void handleVerifyResult(VerifyCodeRequest.Result result) {
    dismissProgressDialog();

    if (result != null && result.status == 1) {
     MsgLoginSetPasswordActivity.start(getContext());
    } else {
     codeEdit.setShowTipIcon(true);
     codeErrorTip = context.getString(R.string.v8_kg_verdify_code_error_1);
     showInputTip(codeEdit, codeErrorTip, DisplayUtils.dip2px(135.0F));
    }
   }
  });
 }

 Timer countdownTimer;

 /**
  * Ticks every 1000 ms starting at once. Each tick removes any queued message 1 before sending a
  * new one, so a busy main thread holds at most one pending tick and the count does not jump ahead
  * in bursts.
  */
 private void startCountdown() {
  countdownTimer = new Timer();
  TimerTask task = new TimerTask() {
   @Override
   public void run() {
    countdownHandler.removeMessages(1);
    countdownHandler.sendEmptyMessage(1);
   }

  };

  countdownTimer.schedule(task, 0L, 1000L);

 }

 /**
  * Undoes disableLoginInputs and also hides the refresh bar.
  */
 private void resetLoginButton() {
  loginButton.setText(KGChildUtil.getLoginText());
  refreshBar.setVisibility(View.GONE);
  loginButton.setEnabled(true);
  phoneEdit.setEnabled(true);
  codeEdit.setEnabled(true);

 }

 private void disableLoginInputs() {
  loginButton.setText("登录中……");
  loginButton.setEnabled(false);
  phoneEdit.setEnabled(false);
  codeEdit.setEnabled(false);

 }


 /**
  * Looks up every account matching the number and code. A null or failed response shows a code
  * error, a non-empty list opens the chooser in mode 4 with the number and code, and an empty list
  * shows a system-error toast.
  */
 public void checkAccountCandidates() {
  batchAccountQuery = new BatchAccountQuery();

  batchAccountQuery.query(phoneEdit.getText(), codeEdit.getText(), new BatchAccountQuery.Callback() {
   @Override
   public void onResult(BatchUserResponse response) {
    if (response == null || !response.isSuccess()) {
     codeEdit.setShowTipIcon(true);
     codeErrorTip = context.getString(R.string.v8_kg_verdify_code_error_1);
     showInputTip(codeEdit, codeErrorTip, DisplayUtils.dip2px(135.0F));
     return;
    }
    if (!response.users.isEmpty()) {
     ArrayList<BatchUserItem> batch_user_data =
       response.users;

     accountChooseDialog = new AccountChooseDialog(getActivity(), batch_user_data,
       accountSelectListener, 4, phoneEdit.getText(), codeEdit.getText());
     accountChooseDialog.show();
     return;
    }
    showToast("系统错误，请稍后重试");
   }

   @Override
   public void onError(Throwable e) {
    showToast("系统错误，请稍后重试");
   }
  });
 }


 // 协议
 private void initAgreementText() {
  // Builds a prefix followed by one linked title. LinkMovementMethod is required for the
  // ClickableSpan to receive taps, and the transparent highlight hides the tap flash.
  SpannableStringBuilder spanStr = new SpannableStringBuilder();
  spanStr.append("同意");
  SpannableString page = new SpannableString("《中国移动认证服务条款》");
  applyLinkSpan(page, new LinkClickSpan(new View.OnClickListener() {
   public void onViewClick(View v) {
    ActivityLauncher.showCmccServiceTerms(context);
   }

   @Override
   public void onClick(View v) {
    try {
     DataCollector.getClickTracker().onClick(v);
    } catch (Throwable e) {
    }
    onViewClick(v);
   }
  }));
  spanStr.append(page);
  legalLinkText.setText(spanStr);
  legalLinkText.setMovementMethod(LinkMovementMethod.getInstance());
  legalLinkText.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
 }

 View topBackground;
 @Override
 public void onClick(View v) {
  try {
   DataCollector.getClickTracker().onClick(v);
  } catch (Throwable e) {
  }
  handleClick(v);
 }

 public void handleClick(View v) {
  int id = v.getId();

  if (R.id.comm_other_login_type == id) {

   loginContainer.setVisibility(View.VISIBLE);
   quickLoginContainer.setVisibility(View.GONE);
   findViewById(R.id.checkbox_layout).setVisibility(View.VISIBLE);
   findViewById(R.id.kg_login_copyright_prompt).setVisibility(View.VISIBLE);
   StatusBarUtils.setStatusBarColor(getActivity(), 0);
   quickLoginCopyrightContainer.setVisibility(View.GONE);
   findViewById(R.id.child_login_container).setMinimumHeight(DisplayUtils.getScreenHeight(getContext()));
   // Agreement state is reset when switching to the SMS form.
   onAgreementCheckChanged(false);
   StatisticsReporter.report(EasyTraceEvents.OTHER_LOGIN_TYPE_CLICK);

  } else if (R.id.comm_quick_login == id) {
   if (!agreeCheckBox.isChecked()) {
    ToastUtils.showText(context, "请先勾选页面下方的“同意《中国移动认证服务条款》 《用户协议》和《隐私政策》”");
    return;
   }

   if (!isCopyrightAgreed()) {
    ToastUtils.show(context, R.string.login_enable_kugou_copyright);
    return;
   }
   quickLoginHelper.startLogin();

  } else if (R.id.common_title_bar_btn_back == id) {
   TypedTracer.trace(new TypedTraceRecord(StatEventRegistry.LOGIN_PAGE_CLICK).addParam("svar1", "默认登录页").addParam("svar2", "取消").addParam("source", loginSourceType));
   hideSoftInput();

   uiHandler.postDelayed(new Runnable() {
    @Override
    public void run() {
     finish();
    }
   }, 200L);
  }

 }

 /**
  * Colour and click span both cover the whole title, so any tap inside it triggers the link.
  */
 private void applyLinkSpan(SpannableString pageStr, LinkClickSpan span) {
  pageStr.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)), 0,
    pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
  pageStr.setSpan(span, 0,
    pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
 }

 /**
  * When the device does not support one-tap login, posts LoginPageEvent(1) and returns, leaving
  * quickLoginHelper null; onDestroyView checks for that.
  */
 private void initQuickLogin() {
  if (!DisplayUtil.supportsQuickLogin(getContext())) {
   EventBus.getDefault().post(new LoginPageEvent(1));
   return;
  }
  quickLoginHelper = new QuickLoginHelper(getActivity(), loginSourceType);

  quickLoginHelper.setCallback(new QuickLoginContract.Callback() {
   @Override
   public void onTimeout() {
    if (!quickLoginShown) quickLoginTimeout = true;
   }

   @Override
   public void onPreAuthSuccess(PreAuthResult result) {
    if (quickLoginTimeout) { //超过用户手动操作的超时时间
     StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.QUICK_LOGIN_FAIL).setSvar2("客户端手动超时"));
     return;
    }
    // Pre-auth succeeded in time: switch the page to the one-tap panel, showing the masked number,
    // and hide the SMS form and keyboard.
    StatusBarUtils.setStatusBarColor(getActivity(), -1);
    quickLoginShown = true;
    quickLoginContainer.setVisibility(View.VISIBLE);
    findViewById(R.id.checkbox_layout).setVisibility(View.GONE);
    findViewById(R.id.kg_login_copyright_prompt).setVisibility(View.GONE);
    findViewById(R.id.child_login_container).setMinimumHeight(DisplayUtils.getScreenHeight(getContext()));
    loginContainer.setVisibility(View.GONE);
    quickLoginCopyrightContainer.setVisibility(View.VISIBLE);
    mobileText.setText("+86 " + result.getMaskedPhone());
    StatisticsReporter.report(new EasyTraceTask2(StatEvents.QUICK_LOGIN_SHOW).setSvar1("移动"));
    hideSoftInput();
   }

   @Override
   public void onPreAuthFailed(int status) {
    // Only status 1 before the panel is shown is reported as a pre-auth failure.
    if (!quickLoginShown && status == 1) {
     StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.QUICK_LOGIN_FAIL).setSvar2("预授权失败"));
    }
   }

   // When the local account query for type 3 is empty, the token goes to the
   // registration-completion screen with the quick-login extras; otherwise the bind-local-account
   // screen opens for a result, which onActivityResult handles under BIND_LOCAL_ACCOUNT_CODE.
   @Override
   public void onLoginTokenReady(String source, LoginTokenInfo.TeleSecurityParam teleSecurityParam, String msisdn, boolean isVerify, String sdkVar) {
    if (LocalAccountManager.getInstance().getAccounts(3, -1)
      .isEmpty()) {
     Intent intent = new Intent();
     Bundle data = new Bundle();
     data.putString(RegBaseFragment.KEY_QUICK_LOGIN_SOURCE, source);
     data.putString(RegBaseFragment.KEY_MSISDN, msisdn);
     data.putBoolean(RegBaseFragment.KEY_IS_VERIFY, isVerify);
     data.putBoolean(RegBaseFragment.KEY_FROM_QUICK_LOGIN, true);
     data.putString(RegBaseFragment.KEY_SDK_VAR, sdkVar);
     data.putString("login_source_type", loginSourceType);
     data.putParcelable(RegBaseFragment.KEY_TELE_SECURITY_PARAM, teleSecurityParam);
     intent.setClass(getActivity(), RegByMobileCompleteActivity.class);
     intent.putExtras(data);
     getActivity().startActivity(intent);
    } else {

     BindLocalAccountActivity.setLoginParams(false, false, ShortMessageLoginFragment.this.source, loginSourceType, false);
     BindLocalAccountActivity.startForResult(getActivity(), source, teleSecurityParam, msisdn,
       isVerify, sdkVar, BIND_LOCAL_ACCOUNT_CODE);
     StatisticsReporter.report(EasyTraceEvents.BIND_LOCAL_ACCOUNT_ENTER);
    }
   }
  });
 }

 private View quickLoginContainer, quickLoginCopyrightContainer, loginContainer;
 private TextView mobileText;
 private View backButton;
 private TextView legalLinkText;

 @Override
 public void onResume() {
  super.onResume();
  if (thirdLoginView != null) {
   thirdLoginView.onResume();
  }
  // Light status bar while visible; onPause restores the setting from the skin config.
  StatusBarUtils.setLightStatusBar(getActivity().getWindow(), true);
 }

 @Override
 public void onPause() {
  super.onPause();
  StatusBarUtils.setLightStatusBar(getActivity().getWindow(), SkinConfig.isLightStatusBar());
 }

 /**
  * Request code for the bind-local-account screen, matched in onActivityResult.
  */
 static final int BIND_LOCAL_ACCOUNT_CODE = 5678;

 @Override
 public void onDestroy() {
  super.onDestroy();

  // Clears queued ticks and stops the Timer so no later tick touches destroyed views.
  if (countdownHandler != null) {
   countdownHandler.removeCallbacksAndMessages(null);
  }

  if (countdownTimer != null) {

   countdownTimer.cancel();
  }
  if (smsCheckDialog != null) {
   smsCheckDialog.release();
  }
  if (thirdLoginView != null) {

   thirdLoginView.release();

   thirdLoginView = null;

  }
  if (batchAccountQuery != null) {
   batchAccountQuery.cancel();
  }
  if (accountChooseDialog != null) {
   accountChooseDialog.dismiss();
  }

  if (loginCallback != null) {
   loginCallback.release();
  }

  // Unsubscribes all four pending requests in one call so no result reaches a destroyed fragment.
  SubscriptionUtils.unsubscribe(verifySubscription, pendingSubscription, sendCodeSubscription, loginSubscription);

  hideSoftInput();
 }

 /**
  * Only result code 0 with data from the bind screen is processed: go_register verifies and
  * registers with the current fields, user_data is delivered as a login result, and then
  * first_account is handled. The exposure trace is logged for any result of that request.
  */
 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);

  if (requestCode == BIND_LOCAL_ACCOUNT_CODE) {
   if (resultCode == 0) {

    if (data == null) {
     return;
    }

    if (data.getBooleanExtra("go_register", false)) {
     verifyCodeAndRegister(phoneEdit.getText(), codeEdit.getText(), loginToken);
    } else if (data.getParcelableExtra("user_data") != null) {
     UserData userData =
       (UserData) data.getParcelableExtra("user_data");
     if (loginCallback != null) {
      loginCallback.onLoginResult(userData, null);
     }

    }
    handleFirstAccount(data.getExtras());
   }
   TypedTracer.trace(new TypedTraceRecord(StatEventRegistry.LOGIN_PAGE_EXPOSURE).addParam("svar1", "默认登录页").addParam("source", loginSourceType));
  }
 }

 /**
  * The account type is looked up only when from_bind_view is set; otherwise it stays 0, no branch
  * matches and nothing happens.
  */
 private void handleFirstAccount(final Bundle bundle) {
  if (bundle == null || TextUtils.isEmpty(bundle.getString("first_account"))) {
   return;
  }

  String first_account = bundle.getString("first_account");

  boolean fromBindView = bundle.getBoolean("from_bind_view");

  int accountType = 0;
  if (fromBindView) {
   accountType = LocalAccountManager.getInstance().getAccountType(first_account);
  }
  if (!TextUtils.isEmpty(first_account)) {
   // Types 3, 2 and 4 each log in through the third-party view marked as coming from a local
   // account; other types do nothing.
   if (accountType == 3) {
    if (thirdLoginView != null) {
     thirdLoginView.setFromLocalAccount(true);
     thirdLoginView.loginWithThirdAccount();
    }
   } else if (accountType == 2) {
    if (thirdLoginView != null) {
     thirdLoginView.setFromLocalAccount(true);
     thirdLoginView.loginWithPasswordAccount();
    }
   } else if (accountType == 4) {
    if (thirdLoginView != null) {
     thirdLoginView.setFromLocalAccount(true);
     thirdLoginView.loginWithMobileAccount();
    }
   }
  }
 }

 /**
  * Null checks are needed because the hint can change before the views exist.
  */
 @Override
 public void setUserVisibleHint(boolean isVisibleToUser) {
  super.setUserVisibleHint(isVisibleToUser);
  if (!isVisibleToUser) {
   if (phoneEdit != null) {
    hideKeyboard(phoneEdit);
   }
   if (codeEdit != null) {
    hideKeyboard(codeEdit);
   }
  }
 }


 private void hideKeyboard(View v) {

  InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

  imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
 }

 /**
  * Maps the login kind to a type parameter: 4 gives mobile, 3 with partner 36 gives wx, 3 with
  * partner 1 gives qq, anything else gives other. For loginType 3 with partner 1 the configured
  * URL gets ?type=qq appended.
  */
 public static void openRecoverPage(int loginType, int partnerId, final Activity activity) {
  String type = "other";
  if (loginType == 4) {
   type = "mobile";
  } else if (loginType == 3) {
   if (36 == partnerId) {
    type = "wx";
   } else if (1 == partnerId) {
    type = "qq";
   }
  }
  String url = ConfigManager.getInstance().getString(AppConfigKeys.ACCOUNT_RECOVER_URL, "https://h5.musicapp.example/recover/v-e063c2ff/index.html");
  url = url + "?type=" + type;
  AppNavigator.openWebPage(url, activity);
 }


 /**
  * Continue hands control to the given listener; cancel only closes the dialog.
  */
 public static void showFrozenAccountDialog(Activity activity, DialogInterface.OnClickListener listener) {
  new ChildCommonDialog(activity)
  .setTitleText("账号正处于注销冷静期")
  .setMessageText("继续登录可放弃注销，恢复账号资产")
  .setPositiveButton("继续登录", listener)
  .setNegativeButton("取消", null)
  .show();
 }



 /**
  * Recover opens the recovery page for the given login kind; return only closes the dialog.
  */
 public static void showCancelledAccountDialog(final int loginType, final int partnerId, final Activity activity) {
  new ChildCommonDialog(activity)
  .setTitleText("该账号已注销")
  .setMessageText("如需恢复账号可点击\"恢复账号\"")
  .setPositiveButton("恢复账号", new DialogInterface.OnClickListener() {
   @Override
   public void onClick(DialogInterface dialog, int which) {
    openRecoverPage(loginType, partnerId, activity);
   }
  })
  .setNegativeButton("返回", null)
  .show();
 }
 /**
  * Bridges a View.OnClickListener into a ClickableSpan: each tap is tracked, then forwarded to the
  * wrapped listener.
  */
 class LinkClickSpan extends ClickableSpan implements View.OnClickListener {

  private final View.OnClickListener mListener;

  public LinkClickSpan(View.OnClickListener l) {

   mListener = l;

  }

  public void onLinkClick(View widget) {
   mListener.onClick(widget);
  }

  @Override
  public void updateDrawState(TextPaint ds) {

   // super is not called, so ClickableSpan's default link colour and underline are not applied;
   // the colour comes from the ForegroundColorSpan in applyLinkSpan.
   ds.setUnderlineText(false);

  }

  @Override
  public void onClick(View widget) {
   try {
    DataCollector.getClickTracker().onClick(widget);
   } catch (Throwable e) {
   }
   onLinkClick(widget);
  }
 }
}
