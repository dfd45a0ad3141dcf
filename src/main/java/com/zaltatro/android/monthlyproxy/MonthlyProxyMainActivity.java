/*
 * Drives a subscription screen that shows whether the phone behind the current SIM holds the
 * package, and lets the user open, activate, resubscribe or unsubscribe it. Clicks and lifecycle
 * events post message codes to workHandler, which runs the remote order, query, bind and status
 * calls on the work looper. Results come back as message codes to uiHandler, which dismisses the
 * progress dialog first and then swaps layouts, shows toasts and dialogs, or starts
 * MonthlyProxyOpenCloseActivity. The two handlers share the fields opStatus, openType,
 * phoneNumber, subStatus and proxyStatus, so the value a click stores before posting decides how
 * later messages are read. currentMode records which of the three layouts is visible and routes
 * button clicks.
 */
package com.zaltatro.android.monthlyproxy;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.base.BaseConfirmDialog;
import com.zaltatro.android.app.dialog.confirmdialog.ConfirmDialog;
import com.zaltatro.android.app.dialog.input.InputDialog;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.AsyncImageLoader;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.business.unicom.UnicomSyncer;
import com.zaltatro.common.business.unicom.UnicomUserInfo;
import com.zaltatro.common.business.unicom.api.UnicomBannerApi;
import com.zaltatro.common.business.unicom.api.UnicomBindApi;
import com.zaltatro.common.business.unicom.api.UnicomCancelApi;
import com.zaltatro.common.business.unicom.api.UnicomCheckApi;
import com.zaltatro.common.business.unicom.api.UnicomFeedbackApi;
import com.zaltatro.common.business.unicom.api.UnicomGiftApi;
import com.zaltatro.common.business.unicom.api.UnicomOrderApi;
import com.zaltatro.common.business.unicom.api.UnicomQueryApi;
import com.zaltatro.common.business.unicom.api.UnicomStatusApi;
import com.zaltatro.common.business.unicom.auth.UnicomAuth;
import com.zaltatro.common.business.unicom.entity.UnicomBannerResult;
import com.zaltatro.common.business.unicom.entity.UnicomGift;
import com.zaltatro.common.business.unicom.entity.UnicomPendingCache;
import com.zaltatro.common.business.unicom.entity.UnicomResult;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Acts as the click listener for every wired view and as the BaseConfirmDialog.Callback whose
 * onCancel starts the unsubscribe request.
 */
public class MonthlyProxyMainActivity extends KGSwipeBackActivity implements View.OnClickListener,
        BaseConfirmDialog.Callback {

    /**
     * Message codes shared by both handlers. Each one is a final int set from a constant
     * expression, which makes it a compile-time constant that a switch case may use, and each
     * value is distinct. workHandler and uiHandler each react only to the codes listed in their
     * own switch.
     */
    private final int msgValidatePhone = 0xf0;
    private final int msgLoadNumber = 0xf1;
    private final int msgRefreshStatus = 0xf15;
    private final int msgQueryPackage = 0xf2;
    private final int msgSubscribeSuccess = 0xf10;
    private final int msgOperationFailed = 0xf11;
    private final int msgRefreshSubscribed = 0xf12;
    private final int msgAlreadySubscribed = 0xf13;
    private final int msgRefreshWithToast = 0xf17;
    private final int msgStartOpenClose = 0xf14;
    private final int msgUpdateSaveTexts = 0xf16;
    private final int msgShowErrorDialog = 0xf18;
    private final int msgFallback = 0xf19;
    private final int msgProvinceUnsupported = 0xf20;
    private final int msgRequestError = 0xf21;
    private final int msgTrialNotice = 0xf23;
    private final int msgLoadStatus = 0xf24;
    private final int msgStatusUpdated = 0xf25;
    private final int msgUnsubscribe = 0xf26;
    private final int msgTrialAlready = 0xf27;
    private final int msgCancelTrial = 0xf28;
    private final int msgUnicomPackage = 0xf29;
    private final int msgStartRefresh = 0xf30;
    private final int msgSubscribeTrial = 0xf31;
    private final int msgShowOpenDialog = 0xf32;
    private final int msgShowSubscriptionDialog = 0xf33;
    private final int msgShowMessage = 0xf34;
    private final int msgShowProgress = 0xf35;
    private final int msgAlreadyTrial = 0xf37;
    private final int msgTrialFailed = 0xf38;

    /**
     * The three layout states passed to showLayoutForMode: modeInitial shows layoutInitial,
     * modeModify shows layoutSubscribed, and modeActive shows layoutModify.
     */
    private final int modeInitial = 1;
    private final int modeModify = 2;
    private final int modeActive = 3;

    /**
     * Set at the start of every showLayoutForMode call. The back key, the title image and
     * handleActionClick all branch on it.
     */
    private int currentMode = modeInitial;
    /**
     * The current operation, set before work is posted and read back when results arrive. Values
     * used here: 1 open, 3 and 5 also take the open path (5 is set for a resubscribe), 2 after an
     * unsubscribe, 10 for refresh or activate. It is sent to MonthlyProxyOpenCloseActivity and
     * picks the text in showResultDialog.
     */
    private int opStatus = 0;
    /**
     * Used only as a monitor, so background runnables can wait up to 250 ms before they show
     * progress and post the first work message.
     */
    private byte[] lock = new byte[0];
    /**
     * Set on the work looper by msgLoadStatus when the status query reports the phone as not
     * found. updateGiftViews reads it on the UI side after msgStatusUpdated.
     */
    boolean phoneNotFound = false;
    /**
     * Copied from the last status query's isInTrial; updateGiftViews uses it to offer the gift to
     * existing users.
     */
    boolean inTrialPeriod = false;

    private Toast toast;

    private Button btnConfirm;
    private LinearLayout layoutInitial;
    private LinearLayout layoutSubscribed;
    private LinearLayout layoutModify;
    private TextView tvPhoneNumber;
    private TextView tvTip;
    private Button btnModifyPhone;
    private TextView tvSaleDetail;
    private TextView saveMoney;
    private TextView saveMoneya;
    private TextView saveMoneyCount;
    private TextView saveMoneyCountA;
    private Button btnFactionOne;
    private Button btnFactionTwo;
    TextView tvStatusSubed;
    TextView tvIntroSubed;
    private TextView tvExplainInitial;
    private TextView tvExpainSubed;
    private TextView tvDetailSubed;
    private ImageView ivPortraitSubed;
    private ProgressDialog progressDialog;
    private RelativeLayout layoutErrorTip;
    private TextView tvErrorTip;

    /**
     * Subscription and proxy status codes, loaded from UnicomUserInfo by refreshStatusDetail(true,
     * ...). Together they choose the layout and the detail and unsubscribe behaviour.
     */
    private int subStatus;
    private int proxyStatus;
    private String szSaveMoney;
    private String szSaveMoneya;
    /**
     * The phone number in use. msgLoadNumber and msgStartRefresh clear it, then fill it on a
     * BackgroundExecutor thread from the cached number or, failing that, from UnicomUserInfo.
     * Order, bind and gift calls read it later.
     */
    private String phoneNumber;
    private String simNumber;
    /**
     * Savings amounts built on the work looper by msgRefreshStatus and shown on the UI side by
     * msgUpdateSaveTexts.
     */
    private Spanned spanSaveMoney;
    private Spanned spanSaveMoneya;
    /**
     * Texts keyed "open", "active" and "intro", loaded by msgInitView. msgShowTextMap skips all
     * work while it is null or empty.
     */
    private HashMap<String, Spanned> mapTextViewText;

    /**
     * Confirmation dialog shown when handleOpenResult posts msgTrialFailed. Confirm retries the
     * order as an open (openType 2), and cancel returns to the initial layout.
     */
    private InputDialog dlgUnSubConfirm;

    /**
     * Codes for loading the text map off the UI thread and then applying it.
     */
    private final int msgInitView = 0xf50;
    private final int msgShowTextMap = 0xf51;

    /**
     * Runs on the work looper after msgQueryPackage gets an order or query result. It saves
     * successful results, records statistics per entry path and posts the UI outcome as a message.
     * No UI is touched directly here.
     */
    private void handleOpenResult(UnicomResult result) {
        String code = result.getCode();
        // A result with no code counts as success only if UnicomHelper already holds cached info;
        // otherwise it is reported as a failure.
        if (TextUtils.isEmpty(code)) {
            if (UnicomHelper.hasCachedInfo()) {
                StatisticsManager.track(new UnicomStatEvent(this, 16));
                uiHandler.sendEmptyMessage(msgSubscribeSuccess);
            } else {
                uiHandler.sendEmptyMessage(msgOperationFailed);
            }
        } else if (code.equals("") || code.equals("") || code.equals("")) {
            uiHandler.sendEmptyMessage(msgTrialFailed);
        } else if ("000000".equals(code)) {
            int statCode = 0;

            boolean willUnsub = false;
            if (6 == result.getState()) {
                StatisticsManager.track(new UnicomStatEvent(this, 73));
                willUnsub = true;
            } else if (1 == result.getState()) {
                StatisticsManager.track(new UnicomStatEvent(this, 74));
            }

            // Maps the launching entry path to a pair of statistic codes, the first used when the
            // state was 6. For example, accessPath 2 with state 6 records event 77, and with state
            // 1 it records 78.
            int accessPath = this.accessPath;
            switch (accessPath) {
                case 1:
                    statCode = willUnsub ? 75 : 76;
                    break;
                case 2:
                    statCode = willUnsub ? 77 : 78;
                    break;
                case 3:
                    statCode = willUnsub ? 83 : 84;
                    break;
                case 4:
                    statCode = willUnsub ? 88 : 89;
                    break;
                default:
                    break;
            }

            // Entry path 0, the intent default, records no path statistic.
            if (this.accessPath != 0) {
                StatisticsManager.track(new UnicomStatEvent(this, statCode));
            }
            // Falls back to the number used for the request when the server omits one, so the
            // saved result always carries a phone number.
            if (TextUtils.isEmpty(result.getPhoneNumber())) {
                result.setPhoneNumber(phoneNumber);
            }
            // The result is saved under the current SIM number before success is posted and before
            // refreshState, so the UI's cache-based refresh reads the new state.
            UnicomHelper.saveResult(UnicomAuth.getSimNumber(), result);
            uiHandler.sendEmptyMessage(msgSubscribeSuccess);
            StatisticsManager.track(new UnicomStatEvent(this, 16));
            UnicomHelper.refreshState(this);
            // With a pending cache present, fetches the gift for this phone in the same thread and
            // shows its message through the banner. The cache is then cleared so the gift is
            // fetched only once.
            if (UnicomHelper.getPendingCache() != null && UnicomHelper.getPendingCache().isPending()) {
                UnicomGift gift = new UnicomGiftApi().fetch(phoneNumber);
                if (gift.hasGift()) {
                    Message msg = new Message();
                    msg.what = msgUnicomPackage;
                    msg.obj = gift.getGiftMessage();
                    uiHandler.sendMessage(msg);
                }
                UnicomHelper.setPendingCache((UnicomPendingCache) null);
            }
        } else if ("".equals(code)) {
            // Stores the trial period from the result under the SIM number, then tells the user
            // the number already holds the service.
            UnicomHelper.saveTrialInfo(UnicomAuth.getSimNumber(), phoneNumber, result.getEndTime(), result.getBeginTime());
            uiHandler.sendEmptyMessage(msgAlreadySubscribed);
        } else if ("1601".equals(code) || code.startsWith("16")) {
            String owl = result.getMessage();
            if (TextUtils.isEmpty(owl)) {
                owl = "";
            }
            Message msg = uiHandler.obtainMessage(msgShowMessage);
            msg.obj = owl;
            uiHandler.sendMessage(msg);
        } else {
            // Any other code switches to the modeModify layout so the user can edit the number or
            // retry, and shows the failure toast.
            uiHandler.sendEmptyMessage(msgRefreshSubscribed);
            uiHandler.sendEmptyMessage(msgOperationFailed);
        }
    }

    /**
     * 显示广告
     */
    private void loadBanner() {
        // Called on the work looper, from msgLoadStatus and from msgLoadNumber when actionKey is
        // 1, so the banner request blocks that looper. View changes are pushed back with
        // runOnUiThread.
        UnicomUserInfo userInfo = UnicomUserInfo.getInstance();
        int proxyStatus = userInfo.getProxyStatus();
        int subStatus = userInfo.getSubStatus();

        // && binds tighter than ||, so the banner is fetched only when both statuses are 2 or both
        // are 0. For example, proxyStatus 2 with subStatus 0 fetches nothing.
        if (proxyStatus == 2 && subStatus == 2 || proxyStatus == 0 && subStatus == 0) {
            UnicomBannerResult result = new UnicomBannerApi().fetch();
            if (result.isValid()) {
                UnicomHelper.saveBanner(result.getResult());
                String imageCode = result.getResult().getCode();
                // An empty image code clears the stored portrait key, so loadCachedImage falls
                // back to the default drawable on the next start.
                if (TextUtils.isEmpty(imageCode)) {
                    userInfo.setPortraitKey("");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivPortraitSubed.setImageResource(R.drawable.b2v);
                        }
                    });
                } else {
                    // The image URL is hashed into a file name under unicomDir. That name is saved
                    // as the portrait key, which lets loadCachedImage show the same picture from
                    // disk later without a network call.
                    String imageUrl = DisplayUtils.resolveImagePath(this, imageCode);
                    AsyncImageLoader imageLoader = new AsyncImageLoader(getActivity(), 1);
                    String localIconUrl = NumberFormatUtils.hash(imageUrl);
                    String cachePackagePath = KugouPaths.unicomDir + localIconUrl;
                    userInfo.setPortraitKey(localIconUrl);
                    imageLoader.load(imageUrl, cachePackagePath, new AsyncImageLoader.ImageCallback() {

                        @Override
                        public void imageLoaded(final Bitmap bitmap, final String imageUrl) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
                                    ivPortraitSubed.setImageBitmap(bitmap);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows or hides the gift views ck_ and ck9 and sets the gift button texts. It runs after each
     * status load, using phoneNotFound, inTrialPeriod and the two config switches.
     */
    private void updateGiftViews() {

        final Button button = (Button) findViewById(R.id.lr);
        final TextView tvB = (TextView) findViewById(R.id.e30);

        // A number the status query did not find is treated as a new user. The button reads "new
        // user gets three days" only when the new-user switch is on.
        if (phoneNotFound && isNewUserGiftEnabled()) {

            button.setText("新用户赠送三天");

            tvB.setText("");

            findViewById(R.id.ck_).setVisibility(View.VISIBLE);

            findViewById(R.id.ck9).setVisibility(View.VISIBLE);

        } else {

            findViewById(R.id.ck_).setVisibility(View.GONE);

            findViewById(R.id.ck9).setVisibility(View.GONE);
        }


        // This second block runs only for a found number, so it can show the views again after the
        // first block hid them. For example, phoneNotFound false, inTrialPeriod true and the
        // old-user switch on ends with both views visible.
        if (!phoneNotFound) {

            if (inTrialPeriod && isOldUserGiftEnabled()) {
                button.setText("");

                tvB.setText("");

                findViewById(R.id.ck_).setVisibility(View.VISIBLE);

                findViewById(R.id.ck9).setVisibility(View.VISIBLE);

            } else {

                findViewById(R.id.ck_).setVisibility(View.GONE);

                findViewById(R.id.ck9).setVisibility(View.GONE);
            }

        }

    }

    /**
     * The switch is on only when the config value is exactly 1; any other value, 0 included,
     * counts as off.
     */
    public boolean isNewUserGiftEnabled() {
        int value = ConfigManager.getInstance().getInt(AppConfigKeys.NEW_USER_GIFT_SWITCH);
        return value == 1;

    }

    /**
     * Same rule as the new-user switch: only the value 1 enables the gift for existing users in a
     * trial.
     */
    public boolean isOldUserGiftEnabled() {

        int value = ConfigManager.getInstance().getInt(AppConfigKeys.OLD_USER_GIFT_SWITCH);
        return value == 1;

    }

    /**
     * Shows a message strip at the top, used both for gift messages and for the text broadcast
     * with the activity refresh action. Each call installs a new close listener that hides the
     * strip again.
     */
    private void showErrorBanner(String message) {

        layoutErrorTip.setVisibility(View.VISIBLE);

        tvErrorTip.setText(message);

        ImageButton btnDelete = (ImageButton) findViewById(R.id.e4v);

        btnDelete.setVisibility(View.VISIBLE);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void hideBanner(View v) {
                layoutErrorTip.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                // Click tracking is wrapped so that any Throwable it raises still lets the strip
                // hide.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                hideBanner(v);
            }
        });

        // The e4z image is hidden every time the strip is shown.
        ImageView iv = (ImageView) findViewById(R.id.e4z);

        iv.setVisibility(View.GONE);

    }

    /**
     * Launch parameters read in onCreate. sourceKey is attached to statistics and to the details
     * screen, accessPath picks statistic codes and is passed on, actionKey picks the start flow,
     * and openType picks open, close or query in msgQueryPackage.
     */
    private int sourceKey = -1;
    private int accessPath = 0;
    private int actionKey = -1;
    private int openType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, because initViews looks up and wires every
        // view in that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhc);
        initViews();
        inflateHeaderImage();
        Intent intent = getIntent();
        sourceKey = intent.getIntExtra("unicom_source_key", -1);
        actionKey = intent.getIntExtra("action_key", -1);
        accessPath = intent.getIntExtra("path_access_to_unicom", 0);
        // actionKey 1 or 2 starts the open flow on its own. A background thread waits up to 250
        // ms, shows the progress dialog through uiHandler, sets opStatus to 1 and posts
        // msgLoadNumber.
        if (1 == actionKey || 2 == actionKey) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        try {
                            lock.wait(250);
                        } catch (InterruptedException e) {
                            KGLog.logError(e);
                        }
                    }
                    Message msg = uiHandler.obtainMessage(msgShowProgress,
                            com.zaltatro.common.R.string.progress_text_content_sub_proxy, 0);
                    uiHandler.sendMessage(msg);
                    // opStatus is set here, on the executor thread, before the work message that
                    // reads it is posted.
                    opStatus = 1;
                    workHandler.sendEmptyMessage(msgLoadNumber);
                }
            });
        } else if (actionKey == 3) {
            showProgressDialog(com.zaltatro.common.R.string.progress_text_refresh_try);
            opStatus = 10;
            workHandler.sendEmptyMessage(msgStartRefresh);
        } else {
            // Plain launch: shows the cached portrait and the layout built from cached status.
            // initial is true, so statistic events 4 and 7 are not recorded for this first
            // display.
            loadCachedImage();
            refreshStatusDetail(true, true);
            simNumber = UnicomAuth.getSimNumber();
            // without a SIM number the card status cannot be queried
            if (!TextUtils.isEmpty(simNumber) && DisplayUtils.isNetworkAvailable(this)) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            try {
                                lock.wait(250);
                            } catch (InterruptedException e) {
                                KGLog.logError(e);
                            }
                        }
                        Message msg = uiHandler.obtainMessage(msgShowProgress,
                                com.zaltatro.common.R.string.progress_text_refresh_try, 0);
                        uiHandler.sendMessage(msg);
                        workHandler.sendEmptyMessage(msgLoadStatus);
                    }
                });
            }
        }
        // The receiver is registered after the views exist, because its handlers change layouts
        // and the error strip. It is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.notification_unicom_main_refresh");
        filter.addAction("com.zaltatro.android.notification_unicom_activity_refresh");
        filter.addAction("unicom_cancel_unsub");
        BroadcastHelper.registerReceiver(refreshReceiver, filter);
        if (KGLog.debug) KGLog.log("unicom", "subStatus = " + subStatus + "  proxyStatus  = " + proxyStatus + " Sim number = "
                + simNumber);
    }

    /**
     * Shows the banner image saved by loadBanner if its file still exists and decodes. Otherwise
     * it uses the default drawable, so a missing key, a missing file or a failed decode all end on
     * the same image.
     */
    private void loadCachedImage() {
        UnicomUserInfo userInfo = UnicomUserInfo.getInstance();
        String key = userInfo.getPortraitKey();
        if (TextUtils.isEmpty(key) || !FileHelper.exists(KugouPaths.unicomDir + key)) {
            ivPortraitSubed.setImageResource(R.drawable.b2v);
        } else {
            Bitmap bitmap = BitmapUtils.decodeFile(KugouPaths.unicomDir + key);
            if (bitmap != null) {
                bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
                ivPortraitSubed.setImageBitmap(bitmap);
            } else {
                ivPortraitSubed.setImageResource(R.drawable.b2v);
            }
        }
    }

    /**
     * Picks the layout from subStatus and proxyStatus. With fromCache true it first reloads both
     * from UnicomUserInfo. With fromCache false it keeps the field values.
     */
    private void refreshStatusDetail(boolean fromCache, boolean initial) {
        if (fromCache) {
            subStatus = UnicomUserInfo.getInstance().getSubStatus();
            proxyStatus = UnicomUserInfo.getInstance().getProxyStatus();
        }
        // Proxy status 1 or subscription status 7 also schedules msgRefreshStatus on the work
        // looper, which syncs with the server and recomputes the savings texts.
        if (proxyStatus == 1 || subStatus == 7) {
            workHandler.sendEmptyMessage(msgRefreshStatus);
        }
        // Shows the active layout unless subStatus is 0, the pair is (2, 2), or subStatus is 7.
        // For example, sub 1 with proxy 1 gives modeActive, and sub 2 with proxy 2 gives
        // modeInitial.
        if (subStatus != 0 && (subStatus != 2 || proxyStatus != 2) && subStatus != 7) {
            showLayoutForMode(modeActive, initial);
        } else {
            showLayoutForMode(modeInitial, initial);
        }
    }

    /**
     * Non-initial refresh, so showLayoutForMode records its layout statistics.
     */
    private void refreshStatus(boolean fromCache) {
        refreshStatusDetail(fromCache, false);
    }

    /**
     * Finds and wires every view and builds the confirmation dialog. It must run after
     * setContentView and before any showLayoutForMode call, because that method uses the layouts
     * and buttons stored here.
     */
    private void initViews() {
        findViewById(R.id.kw).setOnClickListener(this);
        findViewById(R.id.lr).setOnClickListener(this);
        layoutInitial = (LinearLayout) findViewById(R.id.ck8);
        layoutSubscribed = (LinearLayout) findViewById(R.id.a03);
        layoutModify = (LinearLayout) findViewById(R.id.rc);
        enableTitleDelegate();
        initDelegates();
        // The title is set after enableTitleDelegate and initDelegates, the calls that come before
        // getTitleDelegate here.
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.unicom_unsub_new_title);
        getTitleDelegate().enableMenu(false);
        getTitleDelegate().enableExtraButton(false);
        ((ImageView) findViewById(R.id.yk)).setOnClickListener(this);
        (tvSaleDetail = (TextView) findViewById(R.id.e4y)).setOnClickListener(this);
        (tvDetailSubed = (TextView) findViewById(R.id.du4)).setOnClickListener(this);

        (tvExplainInitial = (TextView) findViewById(R.id.e4x)).setText(Html.fromHtml(getResources().getString(R.string.cpa)));
        (tvExpainSubed = (TextView) findViewById(R.id.e4w)).setText(Html.fromHtml(getResources().getString(R.string.cow)));

        // Queues loading of the text map on the work looper. The handler is a field initialised
        // when the activity is constructed, so it already exists during onCreate.
        workHandler.sendEmptyMessage(msgInitView);
        layoutErrorTip = (RelativeLayout) findViewById(R.id.dwm);
        tvErrorTip = (TextView) findViewById(R.id.dwl);
        tvPhoneNumber = (TextView) findViewById(R.id.zx);
        tvTip = (TextView) findViewById(R.id.zy);
        btnModifyPhone = (Button) findViewById(R.id.nh);
        btnConfirm = (Button) findViewById(R.id.n6);
        btnModifyPhone.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        findViewById(R.id.n9).setOnClickListener(this);
        findViewById(R.id.du3).setOnClickListener(this);
        findViewById(R.id.ly).setOnClickListener(this);

        tvStatusSubed = (TextView) findViewById(R.id.cja);
        tvIntroSubed = (TextView) findViewById(R.id.cj9);

        (btnFactionOne = (Button) findViewById(R.id.a00)).setOnClickListener(this);
        (btnFactionTwo = (Button) findViewById(R.id.a01)).setOnClickListener(this);
        // The dialog's confirm path retries the request as an open: openType 2 and
        // msgValidatePhone, which reaches msgQueryPackage only when opStatus is 1, 3 or 5.
        dlgUnSubConfirm = new InputDialog(mContext);
        dlgUnSubConfirm.setTitle(getString(com.zaltatro.common.R.string.unicom_dialog_already_opened));
        dlgUnSubConfirm.setMode(0);
        dlgUnSubConfirm.setConfirmText(getString(com.zaltatro.common.R.string.confirm_services));
        dlgUnSubConfirm.setConfirmListener(new View.OnClickListener() {
            public void onConfirmClick(View v) {
                showProgressDialog(com.zaltatro.common.R.string.progress_text_content_sub_proxy);
                openType = 2;
                workHandler.sendEmptyMessage(msgValidatePhone);
                dlgUnSubConfirm.dismiss();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onConfirmClick(v);
            }
        });
        // Cancel drops back to the initial layout as a start display, so no statistic is recorded.
        dlgUnSubConfirm.setCancelListener(new View.OnClickListener() {
            public void onCancelClick(View v) {
                showLayoutForMode(modeInitial, true);
                dlgUnSubConfirm.dismiss();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onCancelClick(v);
            }
        });
    }

    /**
     * Inflates the header layout only to get the portrait view that loadBanner and loadCachedImage
     * draw into. An OutOfMemoryError is caught and printed, which leaves ivPortraitSubed unset.
     */
    private void inflateHeaderImage() {
        try {
            View header = LayoutInflater.from(mContext).inflate(R.layout.b27, null);
            ivPortraitSubed = (KGImageView) header.findViewById(R.id.ge);
            ivPortraitSubed.setBackgroundResource(R.drawable.b2v);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes exactly one of the three layouts visible and fills it. start true suppresses the
     * statistic events 4 and 7 recorded for non-initial displays.
     */
    private void showLayoutForMode(int mode, boolean start) {
        currentMode = mode;
        switch (mode) {
            case modeInitial:
                // Events and traces here record how often each layout is shown. The dc0 view is
                // visible in the initial and modify layouts and hidden in the active one.
                if (!start) StatisticsManager.track(new UnicomStatEvent(this, 4));
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_SHOW_INITIAL));
                layoutInitial.setVisibility(View.VISIBLE);
                layoutSubscribed.setVisibility(View.GONE);
                layoutModify.setVisibility(View.GONE);
                findViewById(R.id.dc0).setVisibility(View.VISIBLE);
                break;
            case modeModify: {
                layoutInitial.setVisibility(View.GONE);
                layoutSubscribed.setVisibility(View.VISIBLE);
                // Reapplies the text map to the subscribed layout. msgShowTextMap does nothing if
                // the map has not loaded yet.
                uiHandler.sendEmptyMessage(msgShowTextMap);
                layoutModify.setVisibility(View.GONE);
                findViewById(R.id.dc0).setVisibility(View.VISIBLE);

                btnModifyPhone.setText(com.zaltatro.common.R.string.modify_phone);
                btnModifyPhone.setVisibility(View.VISIBLE);
                String operationText = getString(com.zaltatro.common.R.string.confirm_services);
                // opStatus decides the button wording: 1 or 3 uses the confirm-service text, 10
                // uses the validate text, and other values keep the default confirm-service text
                // for the tip.
                switch (opStatus) {
                    case 1:
                    case 3:
                        btnConfirm.setText(com.zaltatro.common.R.string.confirm_services);
                        operationText = getString(com.zaltatro.common.R.string.confirm_services);
                        btnFactionTwo.setText(com.zaltatro.common.R.string.confirm_services);
                        tvStatusSubed.setText("");
                        break;
                    case 10:
                        btnConfirm.setText(com.zaltatro.common.R.string.confirm_validate);
                        operationText = getString(com.zaltatro.common.R.string.confirm_validate);
                        btnFactionTwo.setText(com.zaltatro.common.R.string.confirm_validate);
                        tvStatusSubed.setText("");
                        break;
                    default:
                        break;
                }
                String phoneNumber = this.phoneNumber;
                // The tip comes from string u1, formatted with the chosen operation text and
                // parsed as HTML.
                Spanned message = Html.fromHtml(getResources().getString(R.string.u1, operationText));
                tvPhoneNumber.setText(phoneNumber);
                tvTip.setText(message);
                StatisticsManager.track(new UnicomStatEvent(this, 92));
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_SHOW_MODIFY_PHONE));

            }
            break;
            case modeActive: {
                layoutInitial.setVisibility(View.GONE);
                layoutSubscribed.setVisibility(View.GONE);
                layoutModify.setVisibility(View.VISIBLE);
                findViewById(R.id.dc0).setVisibility(View.GONE);

                // Start and end times come from UnicomUserInfo, not from the status fields, so
                // they match the last saved result.
                long startTime = UnicomUserInfo.getInstance().getStartTime();
                long endTime = UnicomUserInfo.getInstance().getEndTime();
                if (!start) {
                    StatisticsManager.track(new UnicomStatEvent(this, 7));
                }
                TextView tvStatus = (TextView) findViewById(R.id.dua);
                TextView tvExpireTime = (TextView) findViewById(R.id.du7);
                TextView tvSubTime = (TextView) findViewById(R.id.du6);
                TextView tvModifyPhone = ((TextView) findViewById(R.id.ly));
                TextView tvDetail = (TextView) findViewById(R.id.du4);
                // Status 1 or 6 shows the subscribed state with its start date and hides the
                // change-number link. Status 4 or 7 shows the unsubscribed state with a
                // valid-through date and shows that link.
                switch (subStatus) {
                    case 1:
                    case 6: {
                        tvStatus.setText(com.zaltatro.common.R.string.unicom_unsub_new_text_sub_succeed);
                        tvDetail.setText(com.zaltatro.common.R.string.unicom_unsub_new_link_service_detail_and_unsub);
                        tvExpireTime.setVisibility(View.GONE);
                        tvSubTime.setVisibility(View.VISIBLE);
                        tvSubTime.setText(getString(com.zaltatro.common.R.string.unicom_unsub_new_text_sub_time, formatDate(startTime)));
                        tvModifyPhone.setVisibility(View.GONE);
                        BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_SHOW_SUBSCRIBED));
                    }
                    break;
                    case 4:
                    case 7: {
                        tvStatus.setText(com.zaltatro.common.R.string.unicom_unsub_new_text_unsub_succeed);
                        tvDetail.setText(com.zaltatro.common.R.string.unicom_unsub_new_link_service_detail);
                        tvExpireTime.setVisibility(View.VISIBLE);
                        // The package stays valid until the first day of the month after endTime.
                        // See getFirstDayOfNextMonth.
                        tvExpireTime.setText(getString(com.zaltatro.common.R.string.unicom_unsub_new_text_package_valid_through, formatDate(getFirstDayOfNextMonth(endTime))));
                        tvSubTime.setVisibility(View.GONE);
                        tvModifyPhone.setVisibility(View.VISIBLE);
                        BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_SHOW_UNSUBSCRIBED));
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Routes clicks by view id. Most actions first check connectivity, set opStatus or openType,
     * show progress, and then post a work message.
     */
    public void onClickImplOnMonthlyProxyMainActivity(View v) {
        final int id = v.getId();
        if (id == R.id.yk) {
            // In the modify layout the back action returns to the cache-based layout instead of
            // closing the screen. onKeyDown sends the back key here as well.
            if (currentMode == modeModify) {
                refreshStatus(true);
            } else {
                finish();
            }
        } else if (id == R.id.e4y || id == R.id.du4) {
            if (!DisplayUtils.isNetworkAvailable(this)) {
                showToast("");
                return;
            }
            // The details screen gets an unsub flag with the layout rule plus status 4 excluded.
            // For example, sub 1 gives true, while sub 4 or sub 7 gives false.
            boolean unsub = subStatus != 0 && (subStatus != 2 || proxyStatus != 2) &&
                subStatus != 7 && subStatus != 4;
            startActivity(new Intent(this, MonthlyServiceDetailsActivity.class).putExtra("unsub", unsub).putExtra("unicom_source_key", sourceKey));
            if (currentMode == modeActive && (id == R.id.du4)) {
                StatisticsManager.track(new UnicomStatEvent(this, 57, sourceKey));
                switch (subStatus) {
                    case 1:
                    case 6:
                        BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_DETAIL_AND_UNSUB));
                        break;
                    case 4:
                    case 7:
                        BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_SERVICE_DETAIL));
                        break;
                }
            } else if (currentMode == modeInitial && id == R.id.e4y) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_SERVICE_DETAIL));
            }
        } else if (id == R.id.lr || id == R.id.n6 || id == R.id.ly || id == R.id.kw) {
            handleActionClick(id);
        } else if (id == R.id.n9) {
            if (!EnvManager.isOnline()) {
                DisplayUtils.showNetError(getActivity());
                return;
            }
            if (!DisplayUtils.isNetworkAvailable(this)) {
                showToast("");
                return;
            }
            showProgressDialog(com.zaltatro.common.R.string.progress_text_refresh_try);
            opStatus = 10;
            workHandler.sendEmptyMessage(msgStartRefresh);
            StatisticsManager.track(new UnicomStatEvent(this, 46, sourceKey));
            if (currentMode == modeInitial) {
                StatisticsManager.track(new UnicomStatEvent(this, 55, sourceKey));
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_REFRESH));
            }
        } else if (id == R.id.du3) {
            startActivity(new Intent(this, MonthyProxyNoticeActivety.class));
            BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_NOTICE));
        } else if (id == R.id.a01) {
            if (!EnvManager.isOnline()) {
                DisplayUtils.showNetError(getActivity());
                return;
            }
            if (!DisplayUtils.isNetworkAvailable(this)) {
                showToast("");
                return;
            }
            if (!UnicomAuth.isAuthReady()) {
                showToast("");
                return;
            }
            switch (opStatus) {
                case 1:
                case 5:
                case 3: {
                    handleActionClick(R.id.n6);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_CONFIRM_SERVICE));
                }
                break;
                case 6:
                case 10: {
                    if (currentMode == modeModify) {
                        showProgressDialog(com.zaltatro.common.R.string.progress_text_refresh_try);
                        workHandler.sendEmptyMessage(msgSubscribeTrial);
                        StatisticsManager.track(new UnicomStatEvent(this, 46, sourceKey));
                    } else {
                        findViewById(R.id.n9).performClick();
                    }
                }
                break;
            }
        } else if (id == R.id.a00 || id == R.id.nh) {
            StatisticsManager.track(new UnicomStatEvent(this, 67));
            BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_MODIFY_PHONE));
            uiHandler.sendEmptyMessage(msgStartOpenClose);
        }
    }

    /**
     * Handles the open, confirm, change and gift buttons once the device is online, the network is
     * available and auth is ready. What happens depends on currentMode.
     */
    private void handleActionClick(int btnId) {
        if (!EnvManager.isOnline()) {
            DisplayUtils.showNetError(getActivity());
            return;
        }
        if (!DisplayUtils.isNetworkAvailable(this)) {
            showToast("");
            return;
        }
        if (!UnicomAuth.isAuthReady()) {
            showToast("");
            return;
        }
        switch (currentMode) {
            case modeInitial: {
                StatisticsManager.track(new UnicomStatEvent(this, 66, sourceKey));
                if (subStatus == 6 && proxyStatus == 1) {
                    StatisticsManager.track(new UnicomStatEvent(this, 43, sourceKey));
                }
                showProgressDialog(com.zaltatro.common.R.string.progress_text_content_sub_proxy);
                // In the initial layout every button starts the open flow with opStatus 1. kw sets
                // openType 2 (open) and lr sets openType 1 (close). The other ids keep the
                // openType left from before.
                opStatus = 1;
                if (btnId == R.id.kw) {
                    openType = 2;
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_OPEN));
                } else if (btnId == R.id.lr) {
                    openType = 1;
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_NEW_USER_GIFT));
                }

                workHandler.sendEmptyMessage(msgLoadNumber);
            }
            break;
            case modeModify: {
                // The modify layout uses the number already loaded, not text typed by the user. It
                // has to pass the phone-number format check before anything is posted.
                String inputNumber = phoneNumber;
                if (DisplayUtils.isPhoneNumber(inputNumber)) {
                    // opStatus 1, 3 or 5 validates and then orders. 10 binds through
                    // msgSubscribeTrial. Any other value posts msgValidatePhone, which goes no
                    // further unless opStatus is 1, 3 or 5.
                    if (opStatus == 1 || opStatus == 5 || opStatus == 3) {
                        showProgressDialog(com.zaltatro.common.R.string.progress_text_content_sub_proxy);
                        workHandler.sendEmptyMessage(msgValidatePhone);
                        StatisticsManager.track(new UnicomStatEvent(this, 68));
                        BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_CONFIRM_SERVICE));
                    } else if (opStatus == 10) {
                        showProgressDialog(com.zaltatro.common.R.string.progress_text_refresh_try);
                        workHandler.sendEmptyMessage(msgSubscribeTrial);
                        StatisticsManager.track(new UnicomStatEvent(this, 46, sourceKey));
                    } else {
                        showProgressDialog(com.zaltatro.common.R.string.progress_text_refresh_try);
                        workHandler.sendEmptyMessage(msgValidatePhone);
                    }
                    return;
                } else {
                    if (!TextUtils.isEmpty(inputNumber)) {
                        // A number that is present but badly formed gets a message asking for a
                        // correct phone number.
                        showToast("手机号不存在, 请输入正确手机号。");
                    } else {
                        showToast("");
                    }
                }
            }
            break;
            case modeActive: {
                // A live subscription (sub 1, proxy 1) goes through the reason screen. Its result,
                // request code 10010, arrives in onActivityResult, which starts the unsubscribe.
                // Any other active state resubscribes with opStatus 5.
                if (subStatus == 1 && proxyStatus == 1) {
                    startActivityForResult(new Intent(this, MonthlyProxyUnsubReasonActivity.class), 10010);
                } else {
                    showProgressDialog(com.zaltatro.common.R.string.progress_text_content_sub_proxy);
                    opStatus = 5;
                    workHandler.sendEmptyMessage(msgLoadNumber);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.UNICOM_MAIN_CLICK_RESUBSCRIBE));
                }
            }
            break;
        }
    }

    @Override
    public void showToast(CharSequence msg) {
        // One Toast is created lazily and reused, so a new message replaces the visible text
        // instead of queueing another toast.
        if (toast == null) {
            toast = ToastUtil.makeText(this, "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void onCancel(Bundle receiveData) {
        showProgressDialog(com.zaltatro.common.R.string.progress_text_content_unsub_proxy);
        Message msg = Message.obtain();
        msg.setData(receiveData);
        msg.what = msgUnsubscribe;
        workHandler.sendMessage(msg);
    }

    @Override
    public void onConfirm(Bundle args) {
    }

    /**
     * One ProgressDialog is reused. Its message is updated even while it is showing, and show is
     * called only if it is hidden. Any exception, for example from a window that is gone, is
     * swallowed.
     */
    public void showProgressDialog(int msgId) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(msgId));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that was registered in onCreate and closes any open progress
        // dialog. Errors during the dismiss are ignored.
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(refreshReceiver);
        try {
            dismissProgressDialog();
        } catch (Exception e) {
        }
    }

    /**
     * 退订刷新广播接收器
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The main-refresh action reloads the layout from cache and forwards a settings
            // refresh broadcast.
            if ("com.zaltatro.android.notification_unicom_main_refresh".equals(action)) {
                refreshStatus(true);
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
            } else if ("com.zaltatro.android.notification_unicom_activity_refresh".equals(action)) {
                String errorMsg = intent.getStringExtra("activity_key");

                showErrorBanner(errorMsg);
            } else if ("unicom_cancel_unsub".equals(action)) {
                // The cancel-unsub action starts the unsubscribe only when its unsub_cancel extra
                // is true, passing all the intent's extras as the reason bundle.
                boolean unPass = intent.getBooleanExtra("unsub_cancel", false);
                if (unPass) {
                    Bundle bundle = intent.getExtras();
                    onCancel(bundle);
                }
            }
        }

    };

    // Network and storage work, run on the work looper.
    private final Handler workHandler = new MainThreadHandler(getWorkLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Continues to the order call only with a non-empty, well-formed number and
                // opStatus 1, 3 or 5; a missing or bad number posts the failure toast.
                case msgValidatePhone:
                    if (!TextUtils.isEmpty(phoneNumber) && DisplayUtils.isPhoneNumber(phoneNumber)) {
                        if (opStatus == 1 || opStatus == 5 || opStatus == 3) {
                            workHandler.sendEmptyMessage(msgQueryPackage);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(msgOperationFailed);
                    }
                    break;
                case msgLoadNumber: {
                    // The number is cleared before the background lookup, so reads made before the
                    // lookup finishes see an empty string, not a stale number.
                    phoneNumber = "";
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            phoneNumber = UnicomHelper.getCachedNumber();
                            if (TextUtils.isEmpty(phoneNumber)) {
                                phoneNumber = UnicomUserInfo.getInstance().getPhoneNumber();
                            }
                            if (KGLog.debug) KGLog.log("unicom", "getUnicomNumber  =  " + phoneNumber);
                            if (TextUtils.isEmpty(phoneNumber)) {
                                uiHandler.sendEmptyMessage(msgStartOpenClose);
                            } else {
                                StatisticsManager.track(new UnicomStatEvent(MonthlyProxyMainActivity.this, 21));
                                // With validate true, checkUnicomOrder returns false only when the
                                // check fails and no token is stored. That case opens
                                // MonthlyProxyOpenCloseActivity; every other outcome shows the
                                // modify layout to confirm the number.
                                if (checkUnicomOrder(1, true)) {
                                    uiHandler.sendEmptyMessage(msgRefreshSubscribed);
                                } else {
                                    uiHandler.sendEmptyMessage(msgStartOpenClose);
                                }
                            }
                        }
                    });
                    // Only launches with actionKey 1 also load the banner here. It runs on this
                    // looper while the number lookup runs on the executor.
                    if (actionKey == 1) loadBanner();
                }
                break;
                case msgQueryPackage: {
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        String token = UnicomUserInfo.getInstance().getToken();
                        // A token counts only if it is non-empty and is not the literal text
                        // "null". Without one the user is sent to MonthlyProxyOpenCloseActivity.
                        if (!TextUtils.isEmpty(token) && !token.equals("null")) {
                            UnicomResult result;
                            // openType 2 calls open, 1 calls close, and any other value, such as
                            // the initial 0, only queries the number's state. All three results go
                            // through handleOpenResult.
                            if (openType == 2) {
                                UnicomOrderApi orderApi = new UnicomOrderApi();
                                result = orderApi.open();
                            } else if (openType == 1) {
                                UnicomOrderApi orderApi = new UnicomOrderApi();
                                result = orderApi.close();
                            } else {
                                UnicomQueryApi queryApi = new UnicomQueryApi();
                                result = queryApi.query(null, phoneNumber, null, true);
                            }
                            handleOpenResult(result);
                        } else {
                            uiHandler.sendEmptyMessage(msgStartOpenClose);
                        }
                    }
                }
                break;
                case msgSubscribeTrial: {
                    String token = UnicomUserInfo.getInstance().getToken();
                    if (!TextUtils.isEmpty(token) && !token.equals("null")) {
                        UnicomBindApi bindApi = new UnicomBindApi();
                        String sim = UnicomAuth.getSimNumber();
                        // Binds the loaded number to the SIM and stamps the number on the result
                        // before the code is checked, so a saved result always carries it.
                        UnicomResult result = bindApi.bind(phoneNumber, sim, "");
                        result.setPhoneNumber(phoneNumber);
                        String code = result.getCode();
                        if ("000000".equals(code)) {
                            UnicomHelper.saveResult(sim, result);
                            if (KGLog.debug) KGLog.log("unicom", "notification_setting_refresh");
                            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
                            // After a successful bind, state 1 means the package is active and
                            // shows the result dialog. Any other state offers to open it through
                            // createOpenDialog.
                            if (result.getState() == 1) {
                                uiHandler.sendEmptyMessage(msgSubscribeSuccess);
                                StatisticsManager.track(new UnicomStatEvent(MonthlyProxyMainActivity.this, 47, sourceKey));
                            } else {
                                uiHandler.sendEmptyMessage(msgShowOpenDialog);
                            }
                        } else if (!"".equals(code) && !"".equals(code)) {
                            // Code 40307 skips the request-error toast; other codes reaching this
                            // branch show it.
                            if (!"40307".equals(code)) {
                                uiHandler.sendEmptyMessage(msgRequestError);
                            }
                        } else {
                            uiHandler.sendEmptyMessage(msgShowOpenDialog);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(msgStartOpenClose);
                    }
                }
                break;
                case msgCancelTrial: {
                    String token = UnicomUserInfo.getInstance().getToken();
                    if (!TextUtils.isEmpty(token) && !token.equals("null")) {
                        // Cancels using the number saved in UnicomUserInfo, not the phoneNumber
                        // field.
                        UnicomCancelApi cancelApi = new UnicomCancelApi();
                        String phone = UnicomUserInfo.getInstance().getPhoneNumber();
                        final UnicomResult result = cancelApi.cancel(null, phone, null, false);
                        String code = result.getCode();
                        if (TextUtils.isEmpty(code)) {
                            uiHandler.sendEmptyMessage(msgRequestError);
                        } else if ("000000".equals(code)) {
                            StatisticsManager.track(new UnicomStatEvent(getApplicationContext(), 20));
                            UnicomHelper.saveSubscribeInfo(UnicomAuth.getSimNumber(), UnicomUserInfo.getInstance().getPhoneNumber(),
                                    result.getEndTime(), result.getBeginTime());
                            uiHandler.sendEmptyMessage(msgSubscribeSuccess);
                        } else {
                            String owl = result.getMessage();
                            if (TextUtils.isEmpty(owl)) {
                                owl = "取消试用出错";
                            }
                            Message m = uiHandler.obtainMessage(msgShowMessage);
                            m.obj = owl;
                            uiHandler.sendMessage(m);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(msgStartOpenClose);
                    }
                }
                break;
                case msgInitView: {
                    // Loads the texts on the work looper and then applies them on the UI side.
                    mapTextViewText = new MonthlyProxyTextLoader().load(mContext);
                    uiHandler.sendEmptyMessage(msgShowTextMap);
                }
                break;

                case msgRefreshStatus: {
                    UnicomUserInfo userInfo = UnicomUserInfo.getInstance();
                    UnicomSyncer syncer = UnicomSyncer.getInstance();
                    long currentTime = syncer.getServerTime();
                    // For network type codes above 2 the sync runs only when UnicomHelper reports
                    // a refresh is due. Otherwise it syncs every time. Either way the server time
                    // is stored as the last refresh time.
                    int networkType = DisplayUtils.getNetworkTypeCode(MonthlyProxyMainActivity.this);
                    if (networkType > 2) {
                        if (UnicomHelper.needsRefresh()) {
                            syncer.syncWithTime(currentTime, userInfo);
                        }
                    } else {
                        syncer.sync(userInfo);
                    }
                    userInfo.setLastRefreshTime(currentTime);
                    long saveMoney = userInfo.getSaveMoneyTotal();
                    long saveMoneya = userInfo.getSaveMoneyTotalAlt();
                    long deduct = userInfo.getDeduct();
                    long deducta = userInfo.getDeductAlt();
                    // Each deduction is subtracted only while its date range is valid. For
                    // example, a total of 500 with deduct 100 and a valid range gives 400 before
                    // formatting.
                    if (UnicomAuth.isPrimaryRangeValid(userInfo.getDeductStart(), userInfo.getDeductEnd())) {
                        saveMoney -= deduct;
                    }
                    if (UnicomAuth.isAltRangeValid(userInfo.getDeductStartAlt(), userInfo.getDeductEndAlt())) {
                        saveMoneya -= deducta;
                    }
                    String szTmpSaveMoney = UnicomAuth.formatAmount(saveMoney, 1);
                    String szTmpSaveMoneya = UnicomAuth.formatAmount(saveMoneya, 1);
                    // The last character of each formatted amount is dropped before it goes into
                    // the HTML template. The plain value strings come from formatAmountValue
                    // instead.
                    spanSaveMoney = Html.fromHtml(getResources()
                            .getString(com.zaltatro.common.R.string.unicom_unsub_new_text_save_money_count,
                                    szTmpSaveMoney.substring(0, szTmpSaveMoney.length() - 1)));
                    spanSaveMoneya = Html.fromHtml(getResources().getString(
                            com.zaltatro.common.R.string.unicom_unsub_new_text_save_money_count,
                            szTmpSaveMoneya.substring(0, szTmpSaveMoneya.length() - 1)
                    ));
                    szSaveMoney = UnicomAuth.formatAmountValue(saveMoney, 1);
                    szSaveMoneya = UnicomAuth.formatAmountValue(saveMoneya, 1);
                    uiHandler.sendEmptyMessage(msgUpdateSaveTexts);

                }
                break;
                case msgLoadStatus: {
                    if (TextUtils.isEmpty(UnicomUserInfo.getInstance().getToken())
                            || UnicomUserInfo.getInstance().getToken().equals("null")) {
                        UnicomHelper.getCachedNumber();
                    }

                    // Reset before each query, so a not-found result from an earlier query cannot
                    // carry over.
                    phoneNotFound = false;

                    UnicomStatusApi api = new UnicomStatusApi();
                    try {
                        String simNumber = UnicomAuth.getSimNumber();
                        UnicomResult result = api.query(simNumber, true, false);
                        // Both the trial flag and the result are taken from one status query keyed
                        // by SIM number. A successful result is saved and the settings screen is
                        // told to refresh.
                        inTrialPeriod = result.isInTrial();
                        if (result.isSuccess()) {
                            UnicomHelper.saveResult(simNumber, result);
                            if (KGLog.debug) KGLog.log("unicom", "notification_setting_refresh");
                            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
                        } else if (!"".equals(result.getCode()) && !"".equals(result.getCode()) && !"".equals(result.getCode())
                            && !"".equals(result.getCode()) && !"40307".equals(result.getCode()) && !"".equals(result.getCode())) {
                            if ("000000".equals(result.getCode()) && !result.isSuccess()) {
                                UnicomHelper.saveResultString(simNumber, "");
                            }
                        } else {
                            if ("".equals(result.getCode())) {
                                phoneNotFound = true;
                            }
                            UnicomHelper.saveResultString(simNumber, "");
                        }
                    } catch (Exception e) {
                    }
                    uiHandler.sendEmptyMessage(msgStatusUpdated);

                    loadBanner();

                }
                break;
                case msgUnsubscribe: {
                    // The reasons come from the bundle built by the reason screen or the cancel
                    // broadcast. The feedback is sent before any query.
                    Bundle receiveData = msg.getData();
                    String radiobutton_reason = receiveData.getString("radiobutton_reason");
                    String edittext_reason = receiveData.getString("edittext_reason");
                    if (KGLog.debug) KGLog.log("sensen", "radioStrId = " + radiobutton_reason + "  editContent = " + edittext_reason);
                    new UnicomFeedbackApi().submit(UnicomUserInfo.getInstance().getPhoneNumber(), radiobutton_reason, edittext_reason);
                    // opStatus 2 makes showResultDialog show unsubscribe texts when success is
                    // reported.
                    opStatus = 2;

                    // The query runs unless the config skip flag is on or no token is stored; in
                    // those cases MonthlyProxyOpenCloseActivity is opened instead.
                    if (!ConfigManager.getInstance().isEnabled(AppConfigKeys.UNICOM_SKIP_UNSUB_QUERY)
                            && !TextUtils.isEmpty(UnicomUserInfo.getInstance().getToken())) {
                        String phone = UnicomUserInfo.getInstance().getPhoneNumber();
                        UnicomQueryApi orderApi = new UnicomQueryApi();
                        UnicomResult result = orderApi.query(null, phone, null, false);
                        String code = result.getCode();
                        if (TextUtils.isEmpty(code)) {
                            uiHandler.sendEmptyMessage(msgRequestError);
                        } else if ("000000".equals(code)) {
                            if (TextUtils.isEmpty(result.getPhoneNumber())) {
                                result.setPhoneNumber(phone);
                            }
                            KGLog.log("MonthlyProxyMainActivity", "phoneNumber = " + (phone == null ? "null" : phone));
                            UnicomHelper.saveResult(UnicomAuth.getSimNumber(), result);
                            uiHandler.sendEmptyMessage(msgSubscribeSuccess);
                            StatisticsManager.track(new UnicomStatEvent(getApplicationContext(), 18));
                        } else if ("".equals(code)) {
                            UnicomHelper.saveResultWithNote(UnicomAuth.getSimNumber(), phone, result.getBeginTime());
                            uiHandler.sendEmptyMessage(msgTrialAlready);
                        } else {
                            String owl = result.getMessage();
                            if (TextUtils.isEmpty(owl)) {
                                owl = "";
                            }
                            Message m = uiHandler.obtainMessage(msgShowMessage);
                            m.obj = owl;
                            uiHandler.sendMessage(m);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(msgStartOpenClose);
                    }
                    // Status is always reloaded afterwards, so layout, gift views and banner
                    // follow whatever state the server now reports.
                    workHandler.sendEmptyMessage(msgLoadStatus);
                }
                break;
                case msgStartRefresh: {
                    phoneNumber = "";
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            phoneNumber = UnicomHelper.getCachedNumber();
                            if (TextUtils.isEmpty(phoneNumber)) {
                                phoneNumber = UnicomUserInfo.getInstance().getPhoneNumber();
                            }
                            if (KGLog.debug) KGLog.log("unicom", "getUnicomNumber  =  " + phoneNumber);
                            if (TextUtils.isEmpty(phoneNumber)) {
                                uiHandler.sendEmptyMessage(msgStartOpenClose);
                            } else {
                                StatisticsManager.track(new UnicomStatEvent(MonthlyProxyMainActivity.this, 21));
                                // With validate false, an active, unsubscribed or state-6 result
                                // is saved and shown in UnicomResultDialog, and checkUnicomOrder
                                // returns false. A failed check with a stored token returns true
                                // and shows the modify layout with opStatus 10.
                                if (checkUnicomOrder(2, false)) {
                                    uiHandler.sendEmptyMessage(msgRefreshSubscribed);
                                } else if (TextUtils.isEmpty(UnicomUserInfo.getInstance().getToken())) {
                                    uiHandler.sendEmptyMessage(msgStartOpenClose);
                                }
                            }
                        }
                    });
                }
                break;
                default:
                    break;
            }
        }
    };

    // UI updates; every message first dismisses the progress dialog.
    private final Handler uiHandler = new MainThreadHandler() {
        @Override
        public void handleMessage(final Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case msgSubscribeSuccess: {
                    // The dialog text depends on the opStatus the triggering action left behind.
                    showResultDialog(opStatus);
                }
                break;

                case msgStartOpenClose: {
                    if (KGLog.debug) KGLog.log("unicom", "MSG_START_ACTIVITY = " + opStatus);
                    Intent intent = new Intent(MonthlyProxyMainActivity.this, MonthlyProxyOpenCloseActivity.class);
                    Bundle bundle = new Bundle();
                    // The screen receives opStatus as subscribe_info, along with the entry path
                    // and openType, so it can continue the same operation.
                    bundle.putInt("subscribe_info", opStatus);
                    bundle.putInt("path_access_to_unicom", accessPath);
                    bundle.putInt("openId", openType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
                case msgOperationFailed:

                    showToast("此次操作失败。");
                    break;
                case msgRefreshSubscribed: {
                    showLayoutForMode(modeModify, false);
                }
                break;
                case msgRefreshWithToast: {
                    showToast("");
                    refreshStatus(true);
                }
                break;
                case msgProvinceUnsupported: {

                    createConfirmDialog("抱歉，您的手机号所属省份运营商暂未开放此服务。", com.zaltatro.common.R.string.btn_iknow).show();
                }
                break;
                // Shown when the number already holds the service (repeat opening adds no extra
                // charge). Closing it reloads the layout and refreshes settings.
                case msgAlreadySubscribed: {
                    Dialog dialog = createConfirmDialog(
                            "您的手机号此前已开通本服务，"
                                    + "无需重复开通(重复开通不会重复扣费)。", R.string.vm);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            refreshStatus(true);
                            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
                        }
                    });
                    dialog.show();
                }
                break;
                case msgAlreadyTrial: {
                    createConfirmDialog("您已开通过试用或正式服务," + "无法开通试用。", com.zaltatro.common.R.string.btn_iknow).show();
                }
                break;
                case msgTrialNotice: {
                    String tip = "您的手机号曾开通免费试用或正式服务，不能再享受免费试用。";
                    // opStatus 3 selects the already-tried text and 4 keeps the no-trial-again
                    // text.
                    if (opStatus == 3) {
                        tip = "您的手机号此前已试用本服务，无需重复试用。";
                    } else if (opStatus != 4) {
                        tip = "";
                    }
                    Dialog dialog = createConfirmDialog(tip, R.string.vm);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            refreshStatus(true);
                        }
                    });
                    dialog.show();
                }
                break;
                case msgRequestError: {

                    showToast("");

                }
                break;
                case msgStatusUpdated: {
                    // Gift views are updated from the flags the status load just set, then the
                    // layout is rebuilt from the freshly saved cache.
                    updateGiftViews();
                    refreshStatus(true);
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
                }
                break;
                case msgUpdateSaveTexts: {
                    // The savings views are looked up here on the UI side and filled with the
                    // values msgRefreshStatus prepared on the work looper.
                    saveMoney = (TextView) findViewById(R.id.du2);
                    saveMoney.setText(spanSaveMoney);
                    saveMoneyCount = (TextView) findViewById(R.id.duc);
                    saveMoneyCount.setText(szSaveMoney);

                    saveMoneya = (TextView) findViewById(R.id.cd8);
                    saveMoneya.setText(spanSaveMoneya);

                    saveMoneyCountA = (TextView) findViewById(R.id.cd9);
                    saveMoneyCountA.setText(szSaveMoneya);
                }
                break;
                case msgTrialAlready: {
                    // 9 is passed as the status, so the result dialog falls through to
                    // setMessageRes(9).
                    showResultDialog(9);
                }
                break;
                case msgShowErrorDialog: {

                    createConfirmDialog("您的手机号曾开通免费试用或正式服务，不能再享受免费试用。", R.string.vm).show();

                    refreshStatus(true);
                }
                break;
                case msgShowTextMap: {
                    // The modify layout can ask for the texts before msgInitView has loaded them;
                    // in that case nothing is changed.
                    if (mapTextViewText == null || mapTextViewText.size() == 0) {
                        break;
                    }
                    tvIntroSubed.setText(Html.fromHtml(mContext.getResources().getString(R.string.cot)));
                    // The intro text shows the "open" entry for opStatus 1, 3 or 5 and the
                    // "active" entry for 10. Other values keep the cot string set just above.
                    if (opStatus == 1 || opStatus == 5 || opStatus == 3) {
                        tvStatusSubed.setText("");
                        tvIntroSubed.setText(mapTextViewText.get("open"));
                    } else if (opStatus == 10) {
                        tvStatusSubed.setText("");
                        tvIntroSubed.setText(mapTextViewText.get("active"));
                    }
                    tvExpainSubed.setText(mapTextViewText.get("intro"));
                }
                break;

                case msgTrialFailed:

                    dlgUnSubConfirm.show();
                    break;
                case msgShowProgress: {
                    // Senders put a string resource id in arg1; 0 means no message, so no dialog
                    // is shown.
                    int resId = msg.arg1;
                    if (resId != 0) {
                        showProgressDialog(resId);
                    }
                }
                break;
                case msgUnicomPackage: {
                    String message = (String) msg.obj;
                    showErrorBanner(message);
                }
                break;
                case msgShowMessage:
                    // Anything that is not a non-empty String shows the dialog with an empty
                    // message.
                    String message1 = "";
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof String) {
                        String message0 = (String) obj;
                        if (!TextUtils.isEmpty(message0)) {
                            message1 = message0;
                        }
                    }
                    MonthlyProxyDialog.showMessage(MonthlyProxyMainActivity.this, message1);
                    break;
                case msgShowOpenDialog:
                    createOpenDialog().show();
                    break;
                case msgShowSubscriptionDialog: {
                    // arg1 is the key from checkUnicomOrder: 0 for state 6, 1 for state 1, 2 for
                    // state 4.
                    int arg = msg.arg1;
                    new UnicomResultDialog(getActivity(), phoneNumber, arg).show();
                }
                break;
                default:
                    break;
            }
        }

    };

    /**
     * Day of month is set to 1 before adding a month, so a time on the 31st still lands on the 1st
     * of the next month. December rolls into January of the next year, and the time of day stays
     * as it was.
     */
    long getFirstDayOfNextMonth(long currentTime) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTime);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.add(Calendar.MONTH, 1);
        return instance.getTimeInMillis();
    }

    /**
     * format receives the long boxed as a Long, which DateFormat treats as epoch milliseconds. The
     * pattern uses the default locale and time zone.
     */
    private String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    /**
     * Builds a non-cancelable dialog with the y3 title and a single button, so the user must press
     * the button to close it.
     */
    private Dialog createConfirmDialog(String msg, int btnRes) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), null);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.y3);
        dialog.setPositiveButton(btnRes);
        return dialog;
    }

    /**
     * Reloads the layout and refreshes settings before building the dialog, so the screen behind
     * it already shows the new state.
     */
    private void showResultDialog(int opStatus) {
        refreshStatus(true);
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
        MonthlyProxyDialog dialog = new MonthlyProxyDialog(this, new BaseConfirmDialog.Callback() {
            @Override
            public void onConfirm(Bundle args) {
            }

            @Override
            public void onCancel(Bundle args) {
            }
        });

        // After an activation (opStatus 10) the text depends on status 4, which includes the phone
        // number in the message (empty when there is none).
        if (opStatus == 10) {
            String message;
            if (subStatus == 4) {
                Object arg = phoneNumber;
                if (arg == null) {
                    arg = "";
                }
                message = getString(com.zaltatro.common.R.string.unicom_dialog_new_active_ok_content1, arg);
            } else {
                message = getString(com.zaltatro.common.R.string.unicom_dialog_new_active_ok_content2);
            }
            dialog.setMessage(message);
        } else if (opStatus == 2) {
            if (subStatus == 7 ||
                subStatus == 7) {
                dialog.setMessage(getString(com.zaltatro.common.R.string.unicom_dialog_new_unsub_before_72_content));
            } else {
                dialog.setMessage(getString(com.zaltatro.common.R.string.sucess_unsub));
            }
        } else {
            // Other statuses are passed on unchanged to setMessageRes.
            dialog.setMessageRes(opStatus);
        }

        dialog.setSecondButtonVisibility(View.GONE);
        dialog.setConfirmText(com.zaltatro.common.R.string.btn_iknow);
        dialog.show();
    }

    /**
     * Offers to open the package after a bind that did not make it active. Confirm sets opStatus 1
     * and shows the modify layout, where the confirm button then places the order.
     */
    private Dialog createOpenDialog() {
        MonthlyProxyDialog dialog = new MonthlyProxyDialog(this, new BaseConfirmDialog.Callback() {
            @Override
            public void onConfirm(Bundle args) {
                opStatus = 1;
                showLayoutForMode(modeModify, false);
            }

            @Override
            public void onCancel(Bundle args) {
            }
        });
        refreshStatus(true);
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_setting_refresh"));
        dialog.setMessage("你的手机号码未开通示例音乐免流量畅听包。");
        dialog.setConfirmText(com.zaltatro.common.R.string.open_service);
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed with no action. The back key reuses the title image's click
        // logic, so in the modify layout it returns to the status layout instead of leaving.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            findViewById(R.id.yk).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called on BackgroundExecutor threads. On a failed check it returns false only when no token
     * is stored. On success with state 1, 4 or 6 it returns true when validate is set; otherwise
     * it saves the result, posts the subscription dialog and returns false. Every other case
     * returns true.
     */
    private boolean checkUnicomOrder(int key, boolean validate) {
        String simNumber = UnicomAuth.getSimNumber();
        UnicomResult result = new UnicomCheckApi().check(simNumber, phoneNumber);
        if (result == null || TextUtils.isEmpty(result.getCode()) || !result.getCode().equals("000000")) {
            UnicomUserInfo userInfo = UnicomUserInfo.getInstance();
            if (TextUtils.isEmpty(userInfo.getToken())) {
                return false;
            }
        } else if (result.getState() == 1 || result.getState() == 4
            || result.getState() == 6) {
            if (validate) {
                return true;
            } else {
                if (TextUtils.isEmpty(result.getPhoneNumber())) {
                    result.setPhoneNumber(phoneNumber);
                }
                UnicomHelper.saveResult(simNumber, result);
                Message msg = new Message();
                msg.what = msgShowSubscriptionDialog;
                // The key argument is replaced by the state: 6 becomes 0, 1 becomes 1, 4 becomes
                // 2. The value passed in reaches the dialog only if none of these match.
                if (result.getState() == 6) {
                    key = 0;
                } else if (result.getState() == 1) {
                    key = 1;
                } else if (result.getState() == 4) {
                    key = 2;
                }
                msg.arg1 = key;
                uiHandler.sendMessage(msg);
                // Refreshes the shared state after saving, but only when UnicomHelper reports a
                // refresh is due.
                if (UnicomHelper.needsRefresh()) {
                    UnicomHelper.refreshState(this);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the request code used for the unsubscribe reason screen. Its extras become the
        // reason bundle. When that screen returns no Intent, the NullPointerException is caught
        // and no unsubscribe starts.
        if (requestCode == 10010) {
            try {
                new Bundle();
                onCancel(data.getExtras());
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Click tracking is wrapped so that any Throwable it raises does not block the click
        // handling.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        onClickImplOnMonthlyProxyMainActivity(view);
    }
}
