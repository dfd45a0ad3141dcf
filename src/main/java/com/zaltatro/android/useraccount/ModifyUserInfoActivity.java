/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, location,
 * signature, intro, job, tags, account and ID. The integer extra_source picks the layout and the
 * avatar upload path. onCreate takes the profile from the intent or from a JSON cache, then
 * setupContent builds a main-thread ActivityHandler and a work-looper handler that
 * UserInfoPresenter uses; results come back to handleMessage as what-coded messages, which fill
 * privateInfo and the views. Edits go out through the presenter or through child activities whose
 * results arrive in onActivityResult, and most of them then queue message 3004 on the work
 * handler. Broadcasts and EventBus events drive refreshes, pendant and avatar updates and logout,
 * and onDestroy tears all of these down.
 */
package com.zaltatro.android.useraccount;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.KGTagListView;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.PendantDetailSetActivity;
import com.zaltatro.android.denpant.event.PendantChangedEvent;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.denpant.model.AvatorPendantModel;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.download.DownloadManager;
import com.zaltatro.android.musiczone.edit.UserSignatureEditActivity;
import com.zaltatro.android.musiczone.util.MusicZoneTags;
import com.zaltatro.android.userCenter.UserCenterUtil;
import com.zaltatro.android.userCenter.avatar.AvatarUploadEvent;
import com.zaltatro.android.userCenter.event.ActivityResultEvent;
import com.zaltatro.android.useraccount.event.AccountEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.sheet.ActionSheetDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.service.helper.ServiceHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.status.StatusController;
import com.zaltatro.common.status.StatusControllerBuilder;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.userCenter.protocol.UserCenterApi;
import com.zaltatro.common.userinfo.manager.UserInfoManager;
import com.zaltatro.common.useraccount.UserLoginEvent;
import com.zaltatro.common.useraccount.entity.AvatarChangedEvent;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.event.UserPrivateInfoEvent;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.ImageSourceHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGArcImageview;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profile editing page that receives its own row clicks and extends ModifyAvatarBaseActivity,
 * whose base classes supply privateInfo, uiHandler, activity, getWorkLooper and the tip and
 * progress dialog helpers used below.
 */
@PageId(id = 451438895)
public class ModifyUserInfoActivity extends ModifyAvatarBaseActivity implements View.OnClickListener {

    /**
     * Runs on the looper from getWorkLooper. The presenter is given this handler, and the activity
     * queues messages 3004, 3005 and 3015 on it; onDestroy quits its looper.
     */
    Handler workHandler;
    View loadingView;
    KGOnListenerScrollView scrollView;
    private KGLoadFailureCommonView1 failureView;
    TextView signatureText, jobText, introText;
    LinearLayout tagEmptyLayout;
    /**
     * Tags parsed by MusicZoneTags from privateInfo or from the tag editor's result. refreshTags
     * rebuilds the tag view from this list, and an empty list shows the empty-tags row instead.
     */
    private ArrayList<String> tagList = new ArrayList();
    KGTagListView tagListView;
    View progressContainer;
    View progressHint;
    private TextView birthdayText;
    private TextView accountText;
    private ImageView avatarView;
    View avatarRow;
    private TextView sexText;
    private TextView locationText;
    private TextView nickNameText;

    private TextView progressText;

    View signatureRow;
    private View footerView;
    /**
     * 是否已经修改
     */
    private boolean modified = false;
    private View idRow;
    private TextView idText;
    private View accountRow;
    private View newBadgeView;

    /**
     * Value of the extra_source intent extra, 0 when absent. It picks the avatar uploader, the
     * avatar and nickname fields and which rows show. Pendants apply to every value except 2 and
     * 3, and upload progress shows only for 0 and 1.
     */
    private int sourceType = 0;
    /**
     * Set from the from_h5 extra; only when it is true does onResume run its toggle, finish and
     * scroll logic.
     */
    private boolean fromH5 = false;
    /**
     * Flipped on each onResume while fromH5 is set: true after the first resume, false after the
     * second, true after the third, and so on.
     */
    private boolean resumeToggle = false;

    private AvatorPendantLayout pendantLayout;
    /**
     * Created up front so that onResume, onPause and onDestroy can call it even for sources 2 and
     * 3, where initPendant never binds a layout.
     */
    private PendantHelper pendantPresenter = new PendantHelper();
    private AvatorPendantModel.DenpantData pendantData;

    private TextView studentAuthText;

    private StatusController statusController;
    private GuestUserInfoEntity userInfo;
    private LinearLayout tagScrollContent;
    private LinearLayout tagContainer;
    private ProgressBar progressBar;
    KtvCallback.AvatarUploader avatarUploader;
    /**
     * Latest refreshProfile request. A new call unsubscribes a running one, and onDestroy
     * unsubscribes it.
     */
    rx.Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh8);
        // A profile passed in the intent wins. Otherwise the JSON cached under the current user id
        // in the NewestUserCenterMainFragment preferences is used. If that is empty or parses to
        // null, the empty GuestUserInfoEntity remains, so userInfo is never null after this block.
        userInfo = getIntent().getParcelableExtra("user_info");
        pendantData = getIntent().getParcelableExtra("user_avator_denpant_model");
        if (userInfo == null) {
            if (KGLog.DEBUG) KGLog.d("profile-log", "拿缓存--");
            userInfo = new GuestUserInfoEntity();
            String str = PreferenceHelper.getPreferences(getActivity(), "NewestUserCenterMainFragment")
                    .getString(String.valueOf(EnvironmentHelper.getUserId()));
            if (!TextUtils.isEmpty(str)) {
                GuestUserInfoEntity tempUserInfo = new Gson().fromJson(str, GuestUserInfoEntity.class);
                if (tempUserInfo != null) {
                    userInfo = tempUserInfo;
                }
            }

        }
        // setupContent needs userInfo already set, because readIntentExtras reads its guest key
        // for source 3.
        setupContent();
        // pendantLayout is bound in initPendant only for sources other than 2 and 3, so the same
        // check must guard showPendant.
        if (!isSourceRestricted()) {
            showPendant(pendantData);
        }
    }

    /**
     * True for sources 2 and 3, which skip every pendant feature and pick a new photo directly
     * when the avatar row is tapped.
     */
    private boolean isSourceRestricted() {
        return sourceType == 2 || sourceType == 3;
    }

    private void refreshProfile() {
        // Only source 2 fetches the profile again. The user id is sent to UserCenterApi on the io
        // scheduler; then, on the main thread, a non-null result replaces userInfo and is written
        // back as JSON to the same preference cache onCreate reads. No view is redrawn here.
        if (2 != sourceType) return;
        // Cancels a fetch that is still running, so only the latest result writes userInfo.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (KGLog.DEBUG) KGLog.d("profile-log", "更新看唱的资料");
        subscription = rx.Observable.just(Long.valueOf(EnvironmentHelper.getUserId()))
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object userId) {
                        return UserCenterApi.getUserInfo((Long) userId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object result) {
                        GuestUserInfoEntity userInfo = (GuestUserInfoEntity) result;
                        if (userInfo != null) {
                            ModifyUserInfoActivity.this.userInfo = userInfo;
                            //存入缓存
                            String temp_str = new Gson().toJson(userInfo);
                            PreferenceHelper.getPreferences(getApplicationContext(), "NewestUserCenterMainFragment")
                                    .putString(String.valueOf(EnvironmentHelper.getUserId()), temp_str);
                        }
                        // The chain's value is not used; returning null just ends it, and
                        // subscribe() takes no observer.
                        return null;
                    }
                })
                .subscribe();
    }

    /**
     * Order matters here. Intent extras are read before the handlers are built; the handlers,
     * which create editPresenter and workHandler, exist before any load and before the receivers
     * that post to workHandler; and the view references exist before a load result can reach
     * handleMessage.
     */
    private void setupContent() {
        enableTitleDelegate(null);
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "编辑资料");
        getTitleDelegate().setRightVisible(false);
        getTitleDelegate().setLeftVisible(false);
        getTitleDelegate().setBottomVisible(false);
        getTitleDelegate().setLeftIcon(R.drawable.ml);
        getTitleDelegate().setShadowVisible(true);

        readIntentExtras();
        initHandlers();
        initHeaderViews();
        initPendant();
        initViewRefs();
        registerReceivers();
        // With no network, the failure view shows. When the user is logged out, the login page
        // opens and retry shows. Only an online, logged-in user loads the profile, and
        // handleMessage hides the loading view on message 2001 or 2002.
        if (!DisplayUtils.isNetworkAvailable(getActivity())) {
            statusController.showFailure();
            loadingView.setVisibility(View.GONE);
        } else if (!EnvironmentHelper.isLogin()) {
            DisplayUtils.startLogin(this);
            statusController.showRetry();
            loadingView.setVisibility(View.GONE);
        } else {
            editPresenter.loadUserInfo();
        }
        // Registration comes after the views exist, because the onEventMainThread handlers write
        // to them. checkShowAvatarDialog then opens the photo picker if the intent asks for it.
        EventBus.getDefault().register(this);
        checkShowAvatarDialog();
    }

    private void readIntentExtras() {
        // Source 3 uploads through a GuestAvatarUploader keyed by the profile's guest key, and
        // source 2 through a KtvAvatarUploader. Every other value uses a DefaultAvatarUploader
        // given the raw source.
        sourceType = getIntent().getIntExtra("extra_source", 0);
        fromH5 = getIntent().getBooleanExtra("from_h5", false);
        if (sourceType == 3) {
            initAvatarUploader(new GuestAvatarUploader(2, userInfo.getGuestKey()));
        } else if (sourceType == 2) {//看唱
            initAvatarUploader(new KtvAvatarUploader(1));
        } else {
            initAvatarUploader(new DefaultAvatarUploader(sourceType));
        }
    }

    private void updateFooterVisibility() {
        // Source 1 hides the footer and every other source shows it. This runs from
        // refreshUserInfoViews, after initViewRefs has found footerView.
        if (sourceType == 1) {
            setFooterVisible(false);
        } else {
            setFooterVisible(true);
        }
    }

    private void initPendant() {
        // Binds the pendant layout to the presenter only for unrestricted sources; for sources 2
        // and 3, pendantLayout stays null.
        if (isSourceRestricted()) return;
        pendantLayout = (AvatorPendantLayout) $(R.id.jou);
        pendantPresenter.bindLayout(pendantLayout);
    }

    private void openPendantDetail() {
        // Opens the pendant page with the stored avatar URL, or with the default avatar drawable
        // when none is stored. It also passes the nickname and the current pendant data, so that
        // page can show this user's avatar with its pendant.
        String url = SettingsManager.getInstance().getAvatarUrl();

        Intent intent = new Intent(this, PendantDetailSetActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        } else {
            intent.putExtra("res_id", R.drawable.dm6);
        }

        if (userInfo != null) {
            intent.putExtra("nick_name", userInfo.getNickName());
        }
        intent.putExtra("is_self", true);
        intent.putExtra("user_avator_denpant_model", pendantData);
        startActivity(intent);
    }

    public void showPendant(AvatorPendantModel.DenpantData data) {
        // Resolves the pendant image URL from data through DenpantHelper and lets the layout load
        // it with Glide bound to this activity. Callers check isSourceRestricted first, because
        // pendantLayout is only bound for unrestricted sources.
        String pendantImg = DenpantHelper.getPendantUrl(data);
        pendantLayout.setPendant(pendantImg, Glide.with(this));
    }

    private void setFooterVisible(boolean flag) {
        if (flag) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    private void registerReceivers() {
        // Seven actions are registered for userInfoReceiver. onReceive branches on four of them
        // (modify success, refresh request, logout and login success), and the others fall through
        // with no action.
        final IntentFilter infifi = new IntentFilter();
        infifi.addAction("com.zaltatro.android.action.ACTION_USER_INFO_GET_SUCCESS");
        infifi.addAction("com.zaltatro.android.action.ACTION_USER_INFO_GET_FAILED");
        infifi.addAction("com.zaltatro.android.action.ACTION_USERINFO_MODIFY_SUCCESS");
        infifi.addAction("com.zaltatro.android.action.notify_ui_bind_mobile_fail");
        infifi.addAction("com.zaltatro.android.action.refresh_request");
        infifi.addAction("com.zaltatro.android.user_logout");
        infifi.addAction("com.zaltatro.android.user_login_success");
        BroadcastHelper.register(userInfoReceiver, infifi);
    }

    private void initHeaderViews() {
        scrollView = (KGOnListenerScrollView) findViewById(R.id.e6g);
        loadingView = findViewById(R.id.c5t);
        // Starts in the loading state: the spinner shows and the scroll content stays hidden until
        // handleMessage reveals it.
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        failureView = (KGLoadFailureCommonView1) findViewById(R.id.d4j);
        statusController = StatusControllerBuilder.newBuilder()
                .setFailureView(failureView).build();
        failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tracking error is ignored so the retry tap still runs.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // Retry checks the network first, then the login, and only then hides the failure
                // view and loads the profile again.
                if (!DisplayUtils.isNetworkAvailable(activity)) {
                    showErrorTipRes(R.string.b1k);
                    statusController.resetState();
                    statusController.showRetry();
                } else {
                    if (!EnvironmentHelper.isLogin()) {
                        DisplayUtils.startLogin(ModifyUserInfoActivity.this);
                    } else {
                        statusController.hideFailure();
                        loadingView.setVisibility(View.VISIBLE);
                        editPresenter.loadUserInfo();
                    }
                }
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.jos);
        // The layered drawable becomes the bar's background and a separate ClipDrawable becomes
        // its progress drawable. ProgressBar sets the clip level from the progress, so with the
        // default maximum of 100, a progress of 40 reveals the left 40 percent of the rounded bar.
        Drawable bg = createProgressBackground();
        progressBar.setBackgroundDrawable(bg);
        Drawable progress = createProgressForeground();
        progressBar.setProgressDrawable(progress);

        progressText = (TextView) findViewById(R.id.jor);

        progressHint = findViewById(R.id.jot);
        progressContainer = findViewById(R.id.jop);
    }

    private void initViewRefs() {
        // Every row here routes to onClick, which forwards to onClickImplOnModifyUserInfoActivity,
        // where the view id selects the action.
        findViewById(R.id.cc7).setOnClickListener(this);
        findViewById(R.id.ccy).setOnClickListener(this);
        findViewById(R.id.ccv).setOnClickListener(this);
        findViewById(R.id.ccn).setOnClickListener(this);
        findViewById(R.id.cca).setOnClickListener(this);
        findViewById(R.id.cce).setOnClickListener(this);
        findViewById(R.id.ccb).setOnClickListener(this);

        signatureText = (TextView) findViewById(R.id.cco);
        locationText = (TextView) findViewById(R.id.ccw);
        sexText = (TextView) findViewById(R.id.ccx);
        birthdayText = (TextView) findViewById(R.id.ccu);
        jobText = (TextView) findViewById(R.id.cct);
        introText = (TextView) findViewById(R.id.ccs);

        tagListView = (KGTagListView) findViewById(R.id.ccd);
        // cca and ccb are both click targets and the two tag layouts, so tapping either the filled
        // tag area or the empty-tags row opens the tag editor.
        tagContainer = (LinearLayout) findViewById(R.id.cca);
        tagEmptyLayout = (LinearLayout) findViewById(R.id.ccb);
        tagScrollContent = (LinearLayout) findViewById(R.id.e6e);

        avatarView = (KGArcImageview) findViewById(R.id.cc6);
        nickNameText = (TextView) findViewById(R.id.ccm);
        avatarRow = findViewById(R.id.cc5);
        avatarRow.setOnClickListener(this);
        signatureRow = findViewById(R.id.ccl);
        // Tapping this row (ccl) starts the nickname edit, whose result returns as request code
        // 100.
        signatureRow.setOnClickListener(this);

        accountText = (TextView) findViewById(R.id.ccr);

        //id
        idText = (TextView) findViewById(R.id.jp0);
        idRow = findViewById(R.id.joz);
        idRow.setOnClickListener(this);

        newBadgeView = findViewById(R.id.apf);
        View studentAuthItem = findViewById(R.id.jp1);
        studentAuthText = (TextView) findViewById(R.id.jp2);
        // When the flag is off, the tip becomes INVISIBLE rather than GONE, so it keeps its space
        // in the row.
        studentAuthText.setVisibility(ConfigManager.getInstance().isEnabled(AppConfigKeys.STUDENT_AUTH_TIP_ENABLED) ? View.VISIBLE : View.INVISIBLE);
        studentAuthItem.setOnClickListener(this);

        newBadgeView.setOnClickListener(this);
        // The entry row shows only when the config value equals exactly 1; the default of 0 hides
        // it.
        if (ConfigManager.getInstance().getInt(AppConfigKeys.STUDENT_AUTH_ENTRY_ENABLED, 0) == 1) {
            studentAuthItem.setVisibility(View.VISIBLE);
        } else {
            studentAuthItem.setVisibility(View.GONE);
        }

        accountRow = findViewById(R.id.joy);
        accountRow.setOnClickListener(this);

        footerView = findViewById(R.id.jox);

        View tagDivider = findViewById(R.id.jow);
        View introDivider = findViewById(R.id.jov);

        // Source 2 hides the avatar row, the ccl row and two dividers; every other source shows
        // them.
        if (sourceType == 2) {
            avatarRow.setVisibility(View.GONE);
            signatureRow.setVisibility(View.GONE);
            tagDivider.setVisibility(View.GONE);
            introDivider.setVisibility(View.GONE);
        } else {
            avatarRow.setVisibility(View.VISIBLE);
            signatureRow.setVisibility(View.VISIBLE);
            tagDivider.setVisibility(View.VISIBLE);
            introDivider.setVisibility(View.VISIBLE);
        }
    }

    private void initHandlers() {
        // uiHandler runs on the main looper and holds the activity weakly. workHandler is a
        // CommentHost on the work looper, and the presenter is given both this activity and
        // workHandler.
        uiHandler = new ModifyUserInfoActivity.ActivityHandler(getMainLooper(), this);
        workHandler = new CommentHost(getWorkLooper(), this);
        editPresenter = new UserInfoPresenter(this, workHandler);
    }

    public void refreshUserInfoViews() {
        // Copies privateInfo into the views. Account, ID, sex and tags are always set. The other
        // text fields are overwritten only when their value is non-empty, so the layout's own text
        // stays for missing values. Location is checked on the city alone but is formatted from
        // both province and city.
        accountText.setText(privateInfo.getAccount());
        idText.setText(String.valueOf(EnvironmentHelper.getUserId()));
        setSexText(privateInfo.getSex());
        if (!TextUtils.isEmpty(privateInfo.getSignature())) {
            signatureText.setText(privateInfo.getSignature());
        }
        if (!TextUtils.isEmpty(privateInfo.getBirthday())) {
            birthdayText.setText(privateInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(privateInfo.getCity())) {
            locationText.setText(LocationUtils.format(privateInfo.getProvince(), privateInfo.getCity()));
        }
        if (!TextUtils.isEmpty(privateInfo.getIntro())) {
            introText.setText(privateInfo.getIntro());
            // The intro is also kept in SettingsManager, just as message 2010 does.
            SettingsManager.getInstance().setIntro(privateInfo.getIntro());
        }
        tagList = MusicZoneTags.parseTags(privateInfo.getTags());
        // The callback is set before refreshTags lays the tags out, so the height reports from the
        // tag view reach uiHandler.
        setupTagCallback();
        refreshTags();
        if (!TextUtils.isEmpty(privateInfo.getJob())) {
            jobText.setText(privateInfo.getJob());
        }

        // Avatar, progress and footer depend on sourceType and are redrawn last, after the text
        // fields.
        refreshAvatar();
        updateProgress();
        updateFooterVisibility();
    }

    private boolean isEditableSource() {
        // True for sources 0 and 1, the only ones that show upload progress and queue the extra
        // 3000 ms refresh after birthday and intro edits.
        return sourceType == 1 || sourceType == 0;
    }

    private void updateProgress() {
        // For example, a progress of 65 sets the bar to 65 and the label to 65%. When no upload is
        // running, both the bar and its hint are hidden.
        if (isEditableSource() && privateInfo.isUploading()) {
            progressBar.setProgress(privateInfo.getProgress());
            progressText.setText(String.valueOf(privateInfo.getProgress()).concat("%"));
            progressContainer.setVisibility(View.VISIBLE);
            progressHint.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.GONE);
            progressHint.setVisibility(View.GONE);
        }
    }

    private Drawable createProgressBackground() {
        GradientDrawable progressColor = new GradientDrawable();
        progressColor.setColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        progressColor.setCornerRadius(15);
        ClipDrawable clip = new ClipDrawable(progressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        GradientDrawable backgroundColor = new GradientDrawable();
        int colorBackground = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        backgroundColor.setColor(SkinColorUtils.withAlpha(colorBackground, 0.14f));
        backgroundColor.setCornerRadius(15);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{clip, backgroundColor});
        layerDrawable.setId(0, android.R.id.progress);
        layerDrawable.setId(1, android.R.id.background);
        return layerDrawable;
    }

    private Drawable createProgressForeground() {
        GradientDrawable progressColor = new GradientDrawable();
        progressColor.setColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        progressColor.setCornerRadius(15);
        return new ClipDrawable(progressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    private void setSexText(int sex) {
        String sexText = null;
        // 0 shows 女 and 1 shows 男. Both 2 and any other value show 保密.
        switch (sex) {
            case 0:
                sexText = "女";
                break;
            case 1:
                sexText = "男";
                break;
            case 2:
                sexText = "保密";
                break;
            default:
                sexText = "保密";
                break;
        }
        this.sexText.setText(sexText);
    }

    private void refreshTags() {
        // Clears the view and re-adds every tag before layoutTags, so no tag from an earlier list
        // remains. An empty list swaps the tag container for the empty-tags row.
        tagListView.clearTags();
        for (int i = 0; i < tagList.size(); i++) {
            tagListView.addTag(tagList.get(i));
        }
        tagListView.layoutTags();
        if (tagList.size() > 0) {
            tagEmptyLayout.setVisibility(View.GONE);
            tagContainer.setVisibility(View.VISIBLE);
        } else {
            tagEmptyLayout.setVisibility(View.VISIBLE);
            tagContainer.setVisibility(View.GONE);
        }
    }

    private void setupTagCallback() {
        // Forwards the tag view's reported height to the main handler as message 2020, with the
        // height in arg1; the handler applies it as the tag container's height.
        tagListView.setCallBack(new KGTagListView.OnTagClickListener() {
            @Override
            public void onTagClick(int newHeight) {
                Message msg = uiHandler.obtainMessage();
                msg.what = 2020;
                msg.arg1 = newHeight;
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Main-looper handler that holds the activity through a WeakReference, so queued messages do
     * not keep a finished activity alive. Any message that arrives after the activity has been
     * collected is dropped.
     */
    static class ActivityHandler extends MainThreadHandler {
        WeakReference<ModifyUserInfoActivity> activityRef;

        public ActivityHandler(Looper looper, ModifyUserInfoActivity activity) {
            super(looper);
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ModifyUserInfoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 2001: {
                    UserPrivateInfoResultInfo info = (UserPrivateInfoResultInfo) msg.obj;
                    // When arg1 is 1, only the progress changed. The new progress is copied into
                    // the existing privateInfo, which must already be set, and only the bar is
                    // redrawn. Otherwise the whole info replaces privateInfo and every view is
                    // refreshed.
                    boolean isJustProgress = msg.arg1 == 1;
                    if (isJustProgress) {
                        activity.privateInfo.setProgress(info.getProgress());
                        activity.updateProgress();
                    } else {
                        activity.privateInfo = info;
                        activity.refreshUserInfoViews();
                    }
                    // In both cases the content becomes visible, and the loading and failure views
                    // are hidden.
                    activity.scrollView.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.statusController.hideFailure();
                    activity.statusController.showContent();
                    if (activity.privateInfo != null) {
                        // The profile is editable only for source 1.
                        activity.privateInfo.setEditable(activity.sourceType == 1);
                    }
                    // When the passed or cached profile had no nickname, the nickname and avatar
                    // URL from the server fill it, and the default avatar is loaded again.
                    if (activity.privateInfo != null && activity.userInfo != null && TextUtils.isEmpty(activity.userInfo.getNickName())) {
                        activity.userInfo.setNickName(activity.privateInfo.getNickName());
                        activity.userInfo.setAvatarUrl(activity.privateInfo.getAvatarUrl());
                        activity.loadDefaultAvatar();
                    }
                    break;
                }
                case 2002:
                    UserPrivateInfoResultInfo infoResult = (UserPrivateInfoResultInfo) msg.obj;
                    // Error code 20018 opens the login tips dialog instead of the failure view.
                    // Any other failure, including a null obj, hides the content and shows the
                    // failure view with the title bar and its right button.
                    if (infoResult != null && "20018".equals(infoResult.getErrorCode())) {
                        KGSystemUtil.showLoginTipsDialog(activity);
                    } else {
                        activity.scrollView.setVisibility(View.GONE);
                        activity.loadingView.setVisibility(View.GONE);
                        activity.statusController.showFailure();
                        activity.getTitleDelegate().showTitleBar();
                        activity.getTitleDelegate().setRightVisible(true);
                    }

                    break;
                case 2005: {
                    if (KGLog.DEBUG) {
                        KGLog.i("musicfees", "MSG_UPLOAD_IMAGE_SUCCESS");
                    }
                    // The new avatar URL is read back from SettingsManager into privateInfo before
                    // refreshAvatar runs. A success tip then shows, and AvatarChangedEvent(1) goes
                    // out to other listeners.
                    if (activity.privateInfo != null) {
                        String ourl = SettingsManager.getInstance().getAvatarUrl();
                        activity.privateInfo.setAvatarUrl(ourl);
                    }
                    activity.refreshAvatar();
                    activity.dismissProgressDialog();
                    activity.showSuccessTipRes(com.zaltatro.common.R.string.upload_image_success);

                    EventBus.getDefault().post(new AvatarChangedEvent(1));
                    break;
                }
                case 2006:
                    activity.dismissProgressDialog();
                    break;
                case 2004:
                    // The bitmap in obj replaces the file at ImageSourceHelper.cropPath as a JPEG,
                    // and a progress dialog shows. Exactly one 3005 is then queued on the work
                    // handler, after any pending one is removed. The bitmap is recycled here, so
                    // only the file carries the image onward.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    FileHelper.deleteFile(ImageSourceHelper.cropPath);
                    BitmapUtils.saveBitmap(bitmap, ImageSourceHelper.cropPath,
                            Bitmap.CompressFormat.JPEG);
                    activity.showProgressDialog();
                    activity.workHandler.removeMessages(3005);
                    activity.workHandler.sendEmptyMessage(3005);
                    bitmap.recycle();
                    break;
                case 2007:
                    // obj is the sex code as a decimal string, such as "1". It updates
                    // privateInfo, the AccountEvent(1) listeners and the label, then queues a
                    // refresh. A non-numeric string would throw NumberFormatException.
                    if (activity.privateInfo != null) {
                        activity.privateInfo.setSex(Integer.valueOf((String) msg.obj).intValue());
                    }
                    EventBus.getDefault().post(new AccountEvent(1)
                            .withIntValue(Integer.valueOf((String) msg.obj).intValue()));
                    activity.setSexText(Integer.valueOf((String) msg.obj));
                    activity.requestRefresh();
                    break;
                case 2009: {
                    // obj is a String array with the location at index 0 and the birthday at index
                    // 1. Besides the 100 ms refresh, sources 0 and 1 queue a second 3004 after
                    // 3000 ms. requestRefresh removes only the messages queued before it, so both
                    // refreshes run.
                    String temp[] = (String[]) msg.obj;
                    if (activity.privateInfo != null) {
                        activity.privateInfo.setBirthday(temp[1]);
                        activity.privateInfo.setLocation(temp[0]);
                    }
                    EventBus.getDefault().post(new AccountEvent(2).withNameValue(temp[1]));
                    activity.birthdayText.setText(temp[1]);

                    activity.requestRefresh();
                    if (activity.isEditableSource()) {
                        activity.sendRefreshDelayed(3000);
                    }
                    break;
                }
                case 2010: {
                    // obj is the new intro. It updates privateInfo, the AccountEvent(3) listeners,
                    // the label and the SettingsManager copy, then queues the same pair of
                    // refreshes as a birthday change.
                    String intro = (String) msg.obj;
                    if (activity.privateInfo != null) {
                        activity.privateInfo.setIntro(intro);
                    }
                    EventBus.getDefault().post(new AccountEvent(3).withIntroValue(intro));
                    activity.introText.setText(intro);
                    SettingsManager.getInstance().setIntro(intro);

                    activity.requestRefresh();
                    if (activity.isEditableSource()) {
                        activity.sendRefreshDelayed(3000);
                    }
                    break;
                }
                case 2021:
                    // obj is the new job text. The progress dialog closes, a success tip shows,
                    // and the job is stored and displayed before a refresh is queued.
                    String job = (String) msg.obj;
                    activity.dismissProgressDialog();
                    activity.showSuccessTip("修改职业成功");
                    if (activity.privateInfo != null) {
                        activity.privateInfo.setJob(job);
                    }
                    activity.jobText.setText(job);
                    activity.requestRefresh();
                    break;
                case 2022:
                    // This message only closes the progress dialog, with no tip.
                    activity.dismissProgressDialog();
                    break;
                case 2020:
                    // Applies arg1 as the tag container's height in pixels, centred vertically. It
                    // then re-lays out and redraws both the container and the scroll content, so
                    // the scroll range follows the new height.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.tagContainer.getLayoutParams();
                    layoutParams.height = msg.arg1;
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    if (KGLog.DEBUG)
                        KGLog.d("userinfo", "" + msg.arg1);
                    activity.tagContainer.setLayoutParams(layoutParams);
                    activity.tagContainer.requestLayout();
                    activity.tagScrollContent.requestLayout();
                    activity.tagContainer.invalidate();
                    activity.tagScrollContent.invalidate();
                    break;
                default:
                    break;
            }
        }
    }

    public void onClickImplOnModifyUserInfoActivity(View view) {
        // Every row first needs the network. When offline, an error tip shows and nothing else
        // runs.
        if (!DisplayUtils.isNetworkAvailable(this)) {
            showErrorTipRes(R.string.b1k);
            return;
        }

        Intent intent;
        int viewId = view.getId();
        switch (viewId) {
            case R.id.apf:
                // Hides the new-feature badge and records that the guide was seen, so onResume
                // stops showing the badge.
                if (newBadgeView != null) {
                    newBadgeView.setVisibility(View.GONE);
                }
                AppSettings.getInstance().setShowUserInfoGuide(true);
                break;
            case R.id.ccn:
                // lockViewFor blocks repeat taps for 500 ms, so one tap opens only one editor.
                DisplayUtils.lockViewFor(view, 500);
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.EDIT_SIGNATURE_CLICK));
                editPresenter.editSignature(privateInfo, 0, sourceType);
                break;
            case R.id.ccl:
                // clickType tells the edit page the source: 8 for source 3, 7 for source 2 and 6
                // for every other source. The current nickname text and sex go with it, and the
                // result comes back as request code 100.
                int clickType = 8;
                if (sourceType == 3) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.NICKNAME_CLICK_GUEST));
                } else if (sourceType == 2) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.NICKNAME_CLICK_KTV));
                    clickType = 7;
                } else {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.NICKNAME_CLICK_DEFAULT));
                    clickType = 6;
                }
                intent = new Intent(getActivity(), UserSignatureEditActivity.class);
                intent.putExtra("clickType", clickType);
                intent.putExtra("data", nickNameText.getText().toString());
                intent.putExtra("sex", privateInfo.getSex());
                intent.putExtra("fromType", sourceType);
                startActivityForResult(intent, 100);
                break;
            case R.id.cc7:
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.EDIT_SEX_CLICK));
                editPresenter.editSex(privateInfo);
                break;
            case R.id.cc5:
                if (sourceType == 3) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.AVATAR_CLICK_GUEST));
                } else if (sourceType == 2) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.AVATAR_CLICK_KTV));
                } else {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.AVATAR_CLICK_DEFAULT));
                }
                if(!DisplayUtils.isNetworkAvailable(getActivity())){
                    ToastUtils.showToast(KGApplication.getContext(), R.string.bx5);
                    return;
                }
                if(!EnvironmentHelper.isLogin()){
                    DisplayUtils.startLogin(getActivity());
                    return;
                }
                // Sources 2 and 3 pick a new photo directly, while the other sources open the
                // pendant page instead.
                if (isSourceRestricted()) {
                    showAvatarPickDialog();
                } else {
                    openPendantDetail();
                }
                break;
            case R.id.cca:
            case R.id.ccb:
                DisplayUtils.lockViewFor(view, 500);
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.EDIT_TAGS_CLICK));
                editPresenter.editTags(privateInfo, sourceType);
                break;
            case R.id.ccv:
                DisplayUtils.lockViewFor(view, 500);
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.EDIT_BIRTHDAY_CLICK));
                editPresenter.editBirthday(privateInfo);
                break;
            case R.id.ccy:
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.EDIT_LOCATION_CLICK));
                editPresenter.editLocation(privateInfo);
                break;
            case R.id.cce:
                BackgroundServiceUtil.trace(new EasyTraceTask2(this.getApplicationContext(), EasyTraceIds.EDIT_JOB_CLICK));
                editPresenter.editJob(privateInfo);
                break;
            case R.id.joy:
                // Copies the account text shown on screen, with 账号 as the toast label.
                copyToClipboard(accountText.getText().toString(), "账号");
                break;
            case R.id.joz:
                // Copies the user id shown on screen, with 乐听ID as the toast label.
                copyToClipboard(idText.getText().toString(), "乐听ID");
                break;
            case R.id.jp1:
                // Uses the configured student authentication URL, or a built-in address when none
                // is configured.
                String studentUrl = SettingsManager.getInstance().getStudentAuthUrl();
                KugouWebUtils.openUrl(getActivity(), "在校学生认证",
                        TextUtils.isEmpty(studentUrl) ? "https://activity.example/studentAccount/html/upload.html" : studentUrl);
                break;
            default:
                break;
        }
    }

    private void showAvatarPickDialog() {
        // Two-item sheet: item 0 is the camera and item 1 the album. onActivityResult sends
        // request codes 11 and 12 through cropAvatar, then code 13 through the upload.
        ActionSheetDialog dialog = new ActionSheetDialog(activity,
                new CharSequence[]
                        {"拍照", "相册"},
                new CharSequence[]{"0", "1"}, -1);
        dialog.setTitle("修改头像");
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int which, long id) {
                try {DataCollector.getInstance().trackItemClick(parent, view, which, id);} catch (Throwable e) {}

                switch (which) {
                    case 0:
                        PermissionHandler.requestPermission(view.getContext(), "android.permission.CAMERA", R.string.nd,
                                R.string.ne, view.getContext().getString(R.string.b55), new Runnable() {
                                    @Override
                                    public void run() {
                                        // The camera page runs only once the permission is granted
                                        // and storage is available. A missing camera activity is
                                        // caught and shown as a toast.
                                        if (DisplayUtil.isSdCardAvailable(activity)) {
                                            try {
                                                ImageSourceHelper.launchCamera(ModifyUserInfoActivity.this);
                                            } catch (ActivityNotFoundException ex) {
                                                if (KGLog.DEBUG) {
                                                    KGLog.printStackTrace(ex);
                                                }
                                                ToastUtils.showMessage(KGApplication.getContext(),
                                                        false, "相机启动失败，稍后重试，或检测SD卡是否可用");
                                            }
                                        } else {
                                            ToastUtils.showMessage(KGApplication.getContext(), false, activity.getString(R.string.akf));
                                        }
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        // A denied permission shows the same toast as unavailable
                                        // storage.
                                        ToastUtils.showMessage(KGApplication.getContext(), false, activity.getString(R.string.akf));
                                    }
                                });
                        break;
                    case 1:
                        ImageSourceHelper.pickFromAlbum(ModifyUserInfoActivity.this);
                        break;
                    default:
                        break;
                }
                // The sheet closes after any item, including one with no action.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void copyToClipboard(String s, String toast) {
        // Puts s on the clipboard as plain text labelled "text" by passing the manager to
        // ClipboardMonitor.setPrimaryClip, then shows the given label followed by 已复制到粘贴板.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardMonitor.setPrimaryClip(cmb, ClipData.newPlainText("text", s));
        showToast(toast + "已复制到粘贴板");
    }

    private void cropAvatar(Uri uri) {
        // Starts CropImage on uri and asks for an 800 by 800 output. The result returns as request
        // code 13, where it is decoded and uploaded.
        Intent intent = ImageSourceHelper.createIntent(this, CropImage.class);
        intent.putExtra("moduleId", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.setData(uri);
        startActivityForResult(intent, 13);
    }

    /**
     * Created in initHandlers and set to null in onDestroy after its tasks are cancelled. The
     * click handlers and load paths assume it exists.
     */
    UserInfoPresenter editPresenter;

    @Override
    public void attachPresenter(KtvCallback.AvatarUploader avatarUploader) {
        // Keeps the uploader that onActivityResult code 13 uses and onDestroy releases, and
        // attaches this activity to it.
        this.avatarUploader = avatarUploader;
        this.avatarUploader.attach(this);
    }

    @Override
    public void saveAvatarUrl(String url) {
        // Stores url in the field for the current source: source 2, source 3, or the default field
        // for every other source. A non-empty url shows at once; then a 3004 refresh is queued
        // after 100 ms and, for source 2 only, the profile is fetched again.
        if (sourceType == 2) {
            userInfo.setAvatarUrlSource2(url);
        } else if (sourceType == 3) {
            userInfo.setAvatarUrlSource3(url);
        } else {
            userInfo.setAvatarUrl(url);
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).dontAnimate().placeholder(R.drawable.dm6).into(avatarView);
        }
        scheduleRefresh();
        refreshProfile();
    }

    private void refreshAvatar() {
        // Each source has its own avatar and nickname fields in userInfo. Source 3 and source 2
        // read theirs, and every other source goes through loadDefaultAvatar.
        if (sourceType == 3) {
            refreshGuestAvatar();
        } else if (sourceType == 2) {//看唱头像刷新
            refreshSecondaryAvatar();
        } else {
            loadDefaultAvatar();
        }
    }

    private void refreshGuestAvatar() {
        // An empty URL shows the default drawable. The source-3 nickname is set either way.
        if (!TextUtils.isEmpty(userInfo.getAvatarUrlSource3())) {
            Glide.with(this).load(userInfo.getAvatarUrlSource3()).dontAnimate().placeholder(R.drawable.dm6).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.dm6);
        }
        nickNameText.setText(userInfo.getNickNameSource3());
    }

    private void refreshSecondaryAvatar() {
        // Same as refreshGuestAvatar, but using the source-2 URL and nickname fields.
        if (!TextUtils.isEmpty(userInfo.getAvatarUrlSource2())) {
            Glide.with(this).load(userInfo.getAvatarUrlSource2()).dontAnimate().placeholder(R.drawable.dm6).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.dm6);
        }
        nickNameText.setText(userInfo.getNickNameSource2());
    }

    private void loadDefaultAvatar() {
        String url = SettingsManager.getInstance().getAvatarUrl();

        // Nothing happens before privateInfo arrives. The SettingsManager URL is read first and
        // compared with the profile's URL below.
        if (privateInfo == null) return;
        final String avatarUrl256 = userInfo.getAvatarUrl();

        // Shows the default drawable first, so the view does not keep an older image while the
        // download runs.
        avatarView.setImageResource(R.drawable.dm6);
        // When the profile's URL is non-empty and differs from the stored one, it is downloaded
        // with Glide, shown, and handed to the work handler as message 3015. Otherwise the file
        // stored for the SettingsManager URL is shown.
        if (!TextUtils.isEmpty(avatarUrl256)
                && !url.equals(avatarUrl256)) {
            Glide.with(this).load(avatarUrl256).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        try {
                            avatarView.setImageBitmap(bitmap);

                            Message message = Message.obtain();
                            message.obj = bitmap;
                            message.what = 3015;
                            workHandler.sendMessage(message);
                        } catch (OutOfMemoryError e) {

                        }
                    }
                }
            });
        } else {
            loadAvatarFile(url);
        }
        nickNameText.setText(privateInfo.getNickName());
    }

    private void loadAvatarFile(String url) {
        // Shows the avatar file stored for url when its path is known and the file exists;
        // otherwise the default drawable shows. A known path whose file is missing also writes a
        // debug log.
        String path = SettingsManager.getInstance().getAvatarFilePath(url);
        if (!TextUtils.isEmpty(path)) {
            if (FileHelper.exists(path)) {
                Bitmap bitmap = BitmapUtils.loadBitmap(path);
                avatarView.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dm6);
                avatarView.setImageBitmap(bitmap);
                if (KGLog.DEBUG) {
                    KGLog.w("avatar-log", "头像路径！=null&&文件不存在，通知更新。");
                }
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.dm6);
            avatarView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because resumeToggle alternates, the first resume never finishes the page. On the next
        // resume, still being offline, or not online, finishes it. An online user who has not seen
        // the guide gets the badge and a scroll to the bottom.
        if (fromH5) {
            resumeToggle = !resumeToggle;
            boolean b = AppSettings.getInstance().isShowUserInfoGuide();
            if (!DisplayUtils.isNetworkAvailable(getActivity())) {
                if (!resumeToggle) {
                    finish();
                    return;
                }
            } else {
                if (!EnvironmentHelper.isUserOnline()) {
                    if (!resumeToggle) {
                        finish();
                    }
                } else {
                    if (!b) {
                        if (newBadgeView != null) {
                            newBadgeView.setVisibility(View.VISIBLE);
                        }
                        // 滚动到内容底部
                        if (scrollView != null && tagScrollContent != null) {
                            // For example, content 2400 px tall in an 1800 px scroll view gives an
                            // offset of 600, which puts the bottom edge in view.
                            int offset = tagScrollContent.getMeasuredHeight() - scrollView.getHeight();
                            scrollView.scrollTo(0, offset);
                        }
                    }
                }
            }

        }
        // The pendant presenter is set active again on every resume, after onPause has paused it.
        pendantPresenter.setActive(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pendantPresenter.pause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. onEventMainThread also calls this method for
        // ActivityResultEvent type 1.
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            Uri imageUri = null;
            Bitmap bitmap = null;
            switch (requestCode) {
                case 4002:
                    String signature = (String) data.getCharSequenceExtra("data");
                    // A non-zero type extra ends this case with no change. An empty signature
                    // shows the default signature string.
                    if (data.getIntExtra("type", 0) != 0) {
                        break;
                    }
                    if (privateInfo != null) {
                        privateInfo.setSignature(signature);
                    }
                    if(!TextUtils.isEmpty(signature)){
                        signatureText.setText(signature);
                    }else {
                        signatureText.setText(com.zaltatro.common.R.string.kg_signature_default);
                    }
                    requestRefresh();
                    break;
                case 4004:
                    // The tag string from the editor replaces privateInfo's tags and is parsed
                    // again for the view. The event then carries privateInfo's tags.
                    String tag = (String) data.getCharSequenceExtra("data");
                    if (privateInfo != null) {
                        privateInfo.setTags(tag);
                    }
                    tagList = MusicZoneTags.parseTags(tag);
                    refreshTags();
                    requestRefresh();
                    EventBus.getDefault().post(new AccountEvent(4).withTagList(privateInfo.getTags()));
                    break;
                case 4001:
                    // The new mobile number is only stored in privateInfo; no view shows it.
                    String phone = (String) data.getCharSequenceExtra("data");
                    if (privateInfo != null) {
                        privateInfo.setMobile(phone);
                    }
                    break;
                case 11:
                    // The album result's data holds the picked image Uri, which goes on to be
                    // cropped.
                    if (data != null) {
                        cropAvatar(data.getData());
                    }
                    break;
                case 12: // pick from camera
                    // Crops only when a capture is pending and its file exists. The flag is
                    // cleared so a later result cannot crop the same capture again.
                    if (ImageSourceHelper.pendingCapture && FileHelper.exists(ImageSourceHelper.capturePath)) {
                        Uri uri = Uri.fromFile(new KGFile2(ImageSourceHelper.capturePath));
                        cropAvatar(uri);
                        ImageSourceHelper.pendingCapture = false;
                    }
                    break;
                case 13: // pick for crop
                    // The crop page returns either the inline-data action, with a string that
                    // BitmapUtil.decodeBitmap turns into the image, or a Uri string in the action
                    // that MediaStore loads. A load failure leaves bitmap null, and nothing is
                    // uploaded.
                    String action = data.getAction();
                    if (!TextUtils.isEmpty(action) && "inline-data".equals(action)) {
                        String source = data.getStringExtra("data");

                        if (!TextUtils.isEmpty(source)) {
                            bitmap = BitmapUtil.decodeBitmap(source);
                        }
                    } else {
                        imageUri = Uri.parse(action);
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(
                                    this.getContentResolver(), imageUri);
                        } catch (FileNotFoundException e) {
                            if (KGLog.DEBUG) {
                                KGLog.e(e.getMessage());
                            }
                        } catch (IOException e) {
                            if (KGLog.DEBUG) {
                                KGLog.e(e.getMessage());
                            }
                        }
                    }
                    // These checks run after decoding. An offline or logged-out user gets a toast
                    // or the login page, and the decoded bitmap is not uploaded.
                    if(!DisplayUtils.isNetworkAvailable(getActivity())){
                        ToastUtils.showToast(KGApplication.getContext(), R.string.bx5);
                        return;
                    }
                    if(!EnvironmentHelper.isLogin()){
                        DisplayUtils.startLogin(getActivity());
                        return;
                    }
                    if (bitmap != null) {
                        avatarUploader.upload(bitmap);
                    }
                    break;
                case 4003:
                    // A null data uploads an empty path. The progress dialog shows before the
                    // presenter upload starts.
                    if (data != null) {
                        path = data.getStringExtra("data");
                    } else {
                        path = "";
                    }
                    showProgressDialog();
                    editPresenter.uploadAvatar(path);
                    EventBus.getDefault().post(new AccountEvent(6).withAvatarPath(path));
                    break;
                case 100:
                    // The nickname goes into the field for the current source. A refresh is then
                    // queued and, for source 2, the profile is fetched again.
                    String nickName = data.getStringExtra("nickName");
                    nickNameText.setText(nickName);
                    if (sourceType == 3) {
                        userInfo.setNickNameSource3(nickName);
                    } else if (sourceType == 2) {
                        userInfo.setNickNameSource2(nickName);
                    } else {
                        userInfo.setNickName(nickName);
                    }
                    requestRefresh();
                    refreshProfile();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posts the current upload progress to listeners as the page closes. Nothing is posted if
        // the profile never loaded.
        if (privateInfo != null) {
            EventBus.getDefault().post(new UserPrivateInfoEvent(privateInfo.getProgress()));
        }
    }

    private void scheduleRefresh() {
        // Removes pending 3004 messages and queues one with no obj after 100 ms; requestRefresh
        // does the same but puts Boolean.TRUE in obj.
        workHandler.removeMessages(3004);
        workHandler.sendEmptyMessageDelayed(3004, 100);
    }

    @Override
    public void onClick(View v) {
        // A tracking error is ignored, so the click is still handled.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        this.onClickImplOnModifyUserInfoActivity(v);
    }

    /**
     * 刷新当前activity的信息用户信息
     */
    private void requestRefresh() {
        // Removing first merges bursts of edits: three edits within 100 ms produce one 3004, sent
        // 100 ms after the last one.
        workHandler.removeMessages(3004);
        sendRefreshDelayed(100);
    }

    /**
     * Leaves pending 3004 messages in place, so callers that want a second, later refresh call
     * this directly.
     */
    private void sendRefreshDelayed(int delayMillis) {
        Message message = Message.obtain();
        message.what = 3004;
        message.obj = Boolean.valueOf(true);
        workHandler.sendMessageDelayed(message, delayMillis);
    }

    private void logout() {
        // Clears the stored login, token, cookies and login type, cancels all downloads, and tells
        // the rest of the app through the user_logout broadcast and ServiceHelper.
        clearLoginCache();
        // CookieSyncManager.createInstance runs before CookieManager is used, as older Android
        // versions require.
        CookieSyncManager.createInstance(this);

        SettingsManager.getInstance().setToken("");
        CookieManager.getInstance().removeAllCookie();

        SettingsManager.getInstance().setLoginType(0);
        DownloadManager.getInstance().cancelAll();
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.user_logout"));
        ServiceHelper.notifyUserChanged();
    }

    private void clearLoginCache() {
        // Resets the stored user id to "0" and the status and source to 0, then resets
        // UserCenterUtil.
        SettingsManager.getInstance().setUserId("0");
        SettingsManager.getInstance().setUserStatus(0);
        SettingsManager.getInstance().setUserSource(0);
        UserCenterUtil.reset();


        KGLog.mark("修改密码登出");
    }

    private void checkShowAvatarDialog() {
        Intent intent = getIntent();
        if (intent != null) {
            // The picker opens on start only when the intent sets show_change_avatar_dialog to
            // true.
            if (intent.getBooleanExtra("show_change_avatar_dialog", false)) {
                showAvatarPickDialog();
            }
        }
    }

    public void onEventMainThread(UserLoginEvent event) {
        // Only a login change sets the flag; a null event or an unchanged login leaves it as it
        // was.
        if (event == null || !event.isChanged()) {
            return;
        }
        modified = true;
    }

    public void onEventMainThread(ActivityResultEvent event) {
        // Sources 2 and 3 ignore these. Type 1 results with a non-null payload are handled again
        // through onActivityResult.
        if(isSourceRestricted()) return;
        if (event.type == 1) {
            if (event.result != null) {
                onActivityResult(event.result.requestCode, event.result.resultCode, event.result.data);
            }
        }
    }

    public void onEventMainThread(PendantChangedEvent event) {
        if (isSourceRestricted()) return;
        AvatorPendantModel model = event.getModel();
        // Applies only to a pendant change for the current user; changes for other users are
        // ignored.
        if (model != null && model.getUser_id() == EnvironmentHelper.getUserId()) {
            pendantData = model.getData();
            showPendant(pendantData);
        }
    }

    public void onEventMainThread(AvatarUploadEvent event) {
        if (isSourceRestricted()) return;
        if (event != null) {
            // Type 0 sets the default avatar URL, 1 the source-2 URL and 2 the source-3 URL. Every
            // non-null event then redraws the avatar for the current source.
            if (event.getType() == 0) {
                userInfo.setAvatarUrl(event.getValue());
            } else if (event.getType() == 1) {
                userInfo.setAvatarUrlSource2(event.getValue());
            } else if (event.getType() == 2) {
                userInfo.setAvatarUrlSource3(event.getValue());
            }
            refreshAvatar();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops everything that could call back into the destroyed page: queued UI messages,
        // presenter tasks, the work looper, the Rx fetch, the receiver, the pendant presenter, the
        // uploader, the scroll view and the tag callback, and finally the EventBus registration.
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (editPresenter != null) {
            editPresenter.cancelTasks();
            editPresenter.release();
            editPresenter = null;
        }

        if (workHandler != null) {
            if (workHandler.getLooper() != null) {
                // Quitting the looper ends the work thread's message loop, and its pending
                // messages are then removed as well.
                workHandler.getLooper().quit();
            }
            workHandler.removeCallbacksAndMessages(null);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (userInfoReceiver != null) {
            BroadcastHelper.unregister(userInfoReceiver);
            userInfoReceiver = null;
        }
        pendantPresenter.release();
        if (avatarUploader != null) {
            avatarUploader.release();
        }
        if (scrollView != null) {
            scrollView.release();
        }
        if (tagListView != null) {
            tagListView.setCallBack(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private void showSuccessTip(String msg) {
        // Success tips use drawable d70 with the given text and a zero third argument.
        showTip(activity.getResources().getDrawable(R.drawable.d70), msg, 0);
    }

    private void showSuccessTipRes(int resId) {
        showTip(activity.getResources().getDrawable(R.drawable.d70), activity.getResources().getString(resId), 0);
    }

    private void showErrorTipRes(int resId) {
        // Error tips use drawable d6y with the string resource's text.
        showTip(activity.getResources().getDrawable(R.drawable.d6y), activity.getResources().getString(resId), 0);
    }

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A password change logs the user out. The account is saved with an empty second
            // argument, the session is cleared, the login page opens and this page finishes. Any
            // other modify success only queues a 100 ms refresh.
            if ("com.zaltatro.android.action.ACTION_USERINFO_MODIFY_SUCCESS".equals(intent.getAction())) {
                final boolean isModifyPassword = intent.getBooleanExtra("is_modify_password",
                        false);
                if (isModifyPassword) {
                    UserInfoManager.getInstance().saveAccount(EnvironmentHelper.getUserName(), "",
                            EnvironmentHelper.getUserId(), null);
                    logout();
                    KGSystemUtil.startLoginFragment(ModifyUserInfoActivity.this, false, "其他");
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.user_logout"));
                    ServiceHelper.notifyUserChanged();
                    finish();
                } else {
                    scheduleRefresh();
                }
            } else if ("com.zaltatro.android.action.refresh_request".equals(intent.getAction())) {
                // A refresh request replaces any pending 3004 with one that runs immediately.
                workHandler.removeMessages(3004);
                workHandler.sendEmptyMessage(3004);
            } else if ("com.zaltatro.android.user_logout".equals(intent.getAction())) {
                // A logout from anywhere closes this page.
                finish();
            } else if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                // A successful login queues a refresh after 100 ms through scheduleRefresh.
                scheduleRefresh();
            }
        }
    };


}
