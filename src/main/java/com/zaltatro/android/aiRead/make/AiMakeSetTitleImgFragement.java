/*
 * Builds the last step of making an AI reading work. The user enters a title and an intro of up to
 * 20 characters each, picks a cover image, chooses a radio from a bottom popup list and ticks an
 * agreement, and the publish action then passes one PublishParams object to
 * AiMakePresenter.submit. The presenter answers through the ViewCallback methods: each upload or
 * conversion callback writes its result into that same PublishParams and calls submit again, and
 * onPublishResult opens the success screen or shows an error toast. Each input change reruns
 * checkInput in silent mode to turn the publish button on or off. EventBus delivers radios chosen
 * on other pages and container events that close this page; it is registered in onViewCreated and
 * unregistered in onDestroyView.
 */
package com.zaltatro.android.aiRead.make;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.aiRead.VariableCornerImageView;
import com.zaltatro.android.aiRead.TitleBarHelper;
import com.zaltatro.android.aiRead.voice.VoiceConfig;
import com.zaltatro.android.aiRead.contract.AiMakeContract;
import com.zaltatro.android.aiRead.contract.presenter.AiMakePresenter;
import com.zaltatro.android.aiRead.entity.AITransParams;
import com.zaltatro.android.aiRead.entity.ModifyOpusCommModel;
import com.zaltatro.android.aiRead.entity.PublishParams;
import com.zaltatro.android.aiRead.entity.UploadResult;
import com.zaltatro.android.aiRead.event.ContainerEvent;
import com.zaltatro.android.aiRead.event.RadioSelectEvent;
import com.zaltatro.android.aiRead.upload.UploadImgResultModel;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.audiobook.aireadradio.AIReadRadioMakeFragment;
import com.zaltatro.android.audiobook.aireadradio.AIReadRadioMakeSucceedActivity;
import com.zaltatro.android.audiobook.aireadradio.AIReadRadioUserAdapter;
import com.zaltatro.android.audiobook.aireadradio.CheckNetBaseFragment;
import com.zaltatro.android.audiobook.common.AudioBookConstants;
import com.zaltatro.android.audiobook.common.BottomPopup;
import com.zaltatro.android.audiobook.entity.AIReadRadioUserListBean;
import com.zaltatro.android.audiobook.entity.AIUserData;
import com.zaltatro.android.audiobook.widget.LoadMoreRecyclerView;
import com.zaltatro.android.mymusic.program.ProgramPlayController;
import com.zaltatro.android.netmusic.discovery.flow.zone.ui.PreviewActivity;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PageId(368173835)
public class AiMakeSetTitleImgFragement extends CheckNetBaseFragment implements AiMakeContract.ViewCallback {
    private LinearLayout radioLayout;
    private TextView radioTitleText;
    private TitleBarHelper titleBar;
    private EditText titleEdit;
    private TextView titleCountText;
    AiMakeSetTitleImgFragement.CoverHolder coverHolder;
    /**
     * Cover chosen through the image picker; null means no cover, and getCoverPath then returns an
     * empty string.
     */
    private ImageItem selectedImage;
    /**
     * Pending bounds decode for the cover; it is kept so a newer pick or onDestroyView can cancel
     * it.
     */
    private Subscription rxSubscription;
    private TextView introCountText;
    private KGTransButton newRadioButton;
    private LoadMoreRecyclerView listView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout popupAnchor;
    private View popupView;
    private EditText introEdit;
    private CheckBox agreeCheckBox;
    private LinearLayout agreeContainer;
    private KGTransTextView protocolText;
    private final int pageSize = 20;
    /**
     * Single parameter object that collects the page inputs and every upload result across
     * repeated submit calls.
     */
    private PublishParams transParams = new PublishParams();
    /**
     * Container id from the arguments (0 if absent); it is passed on to the success screen and
     * matched against ContainerEvent to close this page.
     */
    private int fromContainer;
    private int pageNum = 1;
    private AiMakePresenter presenter;
    private KtvCallback imagePicker;
    /**
     * Rebuilt by every showPopup call and only dismissed from here, so each dismiss checks it for
     * null first.
     */
    BottomPopup popupWindow = null;
    private AIUserData selectedUser;
    /**
     * Picks the response handling in onUserListLoaded: false replaces the list and opens the
     * popup, true appends to the list already shown.
     */
    private boolean loadingMore = false;
    private List<AIUserData> userList = new ArrayList<>();

    private AIReadRadioUserAdapter adapter;
    public AiMakeSetTitleImgFragement() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without the parcelable, transParams stays empty and fromContainer
        // stays 0.
        if(this.getArguments() != null) {
            AITransParams params = (AITransParams)this.getArguments().getParcelable("key.trans.params");
            this.fromContainer = this.getArguments().getInt("key.from.container", 0);
            if(params != null) {
                // Besides setParams, sourceId, voiceUrl and templateId are copied field by field
                // onto the publish parameters.
                this.transParams.setParams(params);
                this.transParams.sourceId = params.sourceId;
                this.transParams.voiceUrl = params.voiceUrl;
                this.transParams.templateId = params.templateId;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.a02, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before any event can be needed; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // initViews must run first, because bindClicks and refreshCover use the views it looks up.
        this.initViews();
        this.bindClicks();
        this.initPopup();
        // The title bar must exist before refreshCover runs, because refreshCover ends in
        // refreshPublishButton, which calls titleBar.setRightEnabled.
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.init();
        this.titleBar.setTitle("语音制作");
        this.titleBar.setBackVisible(true);
        this.titleBar.setRightText("发布");
        this.titleBar.setRightClickListener(new TitleBarHelper.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                if(!DisplayUtils.isNetworkAvailable(AiMakeSetTitleImgFragement.this.getContext())) { //先检查网络是否通畅
                    ToastUtils.show(AiMakeSetTitleImgFragement.this.getActivity(), com.zaltatro.android.child.R.string.bx5);
                } else if(!EnvironmentHelper.isLogin()) { //检查用户是否登录
                    LoginChecker.checkLogin(AiMakeSetTitleImgFragement.this.getActivity());
                } else if(AiMakeSetTitleImgFragement.this.checkInput(true)) {
                    // checkInput(true) has already required the box to be ticked, so this only
                    // stores the agreement the first time it is given.
                    if(AiMakeSetTitleImgFragement.this.agreeCheckBox.isChecked() && !ProgramPlayController.getInstance().isAgreed()) {
                        ProgramPlayController.getInstance().setAgreed(true);
                    }

                    // Title, intro and engine type are read at tap time, not while typing, so the
                    // last edits are the ones sent.
                    AiMakeSetTitleImgFragement.this.transParams.intro = AiMakeSetTitleImgFragement.this.introEdit.getText().toString();
                    AiMakeSetTitleImgFragement.this.transParams.title = AiMakeSetTitleImgFragement.this.titleEdit.getText().toString();
                    AiMakeSetTitleImgFragement.this.transParams.engineType = VoiceConfig.engineType;
                    // The loading dialog stays up through the whole submit chain and is hidden by
                    // onPublishResult on success or by showError on any failure.
                    AiMakeSetTitleImgFragement.this.showLoading();
                    AiMakeSetTitleImgFragement.this.presenter.submit(AiMakeSetTitleImgFragement.this.transParams);
                    StatisticsReporter.report(EasyTraceEvents.AI_READ_PUBLISH_CLICK);
                }

            }
        });
        this.refreshCover();
        this.presenter = new AiMakePresenter(this);
        // onDefaultUserLoaded takes the first entry of this answer as the preselected radio.
        this.presenter.loadDefaultUsers(this.pageNum, EnvironmentHelper.getUserId());//默认电台
    }

    private void initViews() {
        this.titleEdit = (EditText)this.$(com.zaltatro.android.child.R.id.eqy);
        this.titleCountText = (TextView)this.$(com.zaltatro.android.child.R.id.c1i);
        this.introCountText = (TextView)this.$(com.zaltatro.android.child.R.id.g_g);
        this.introEdit = (EditText)this.$(com.zaltatro.android.child.R.id.g_f);
        this.coverHolder = new AiMakeSetTitleImgFragement.CoverHolder(this.$(com.zaltatro.android.child.R.id.eqq));
        this.radioLayout = (LinearLayout)this.$(com.zaltatro.android.child.R.id.g_d);//选择电台
        this.radioTitleText = (TextView)this.$(com.zaltatro.android.child.R.id.er0);
        this.popupAnchor = (RelativeLayout)this.$(com.zaltatro.android.child.R.id.d_b);
        this.agreeCheckBox = (CheckBox)this.$(com.zaltatro.android.child.R.id.g_i);
        this.agreeContainer = (LinearLayout)this.$(com.zaltatro.android.child.R.id.g_h);
        this.protocolText = (KGTransTextView)this.$(com.zaltatro.android.child.R.id.g_j);
        // The checkbox starts from the stored agreement, so a user who already agreed does not
        // have to tick it again.
        if(ProgramPlayController.getInstance().isAgreed()) {
            this.agreeCheckBox.setChecked(true);
        } else {
            this.agreeCheckBox.setChecked(false);
        }

    }

    private void refreshCover() {//刷新封面
        // With no cover only the empty placeholder is clickable; with a cover the image itself
        // takes the click, so tapping it opens the picker again to replace it.
        if(TextUtils.isEmpty(this.getCoverPath())) {
            this.coverHolder.emptyView.setVisibility(View.VISIBLE);
            this.coverHolder.coverView.setVisibility(View.GONE);
            this.coverHolder.coverMask.setVisibility(View.GONE);
            this.coverHolder.emptyView.setOnClickListener(this.coverClickListener);
            this.coverHolder.coverMask.setTag(null);
            this.coverHolder.badgeView.setVisibility(View.GONE);
        } else {
            this.coverHolder.emptyView.setVisibility(View.GONE);
            this.coverHolder.coverView.setVisibility(View.VISIBLE);
            this.coverHolder.coverMask.setVisibility(View.VISIBLE);
            // The mask is shown half transparent over a chosen cover.
            this.coverHolder.coverMask.setAlpha(0.5F);
            this.coverHolder.coverView.setOnClickListener(this.coverClickListener);
        }

        // Both branches then size the cover and recheck the publish button, since the cover is one
        // of the required inputs.
        this.loadCoverImage();
        this.refreshPublishButton();
    }

    private void loadCoverImage() {//读取本地封面尺寸后加载
        if(TextUtils.isEmpty(this.getCoverPath())) {
            // With no image the holder falls back to a square ratio.
            this.coverHolder.adjustRatio(1, 1);
        } else {
            // Cancels an earlier decode still running, so a slow result for an older pick cannot
            // resize the view after a newer one.
            SubscriptionUtils.unsubscribe(new Subscription[]{this.rxSubscription});
            this.rxSubscription = Observable.create(new Observable.OnSubscribe<BitmapFactory.Options>() {
                @Override
                public void call(Subscriber<? super BitmapFactory.Options> subscriber) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image bounds are read, so no pixel memory is allocated just to
                    // learn the size.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(AiMakeSetTitleImgFragement.this.getCoverPath(), options);
                    subscriber.onNext(options);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BitmapFactory.Options>() {
                @Override
                public void call(BitmapFactory.Options options) {
                    int width = options.outWidth;
                    int height = options.outHeight;
                    AiMakeSetTitleImgFragement.this.coverHolder.adjustRatio(width, height);
                    int finalWidth = AiMakeSetTitleImgFragement.this.coverHolder.coverView.getMeasuredWidth();
                    // Example: a measured width of 300 px and a ratio of 1.5 ask Glide for a 300 x
                    // 450 bitmap, matching the height the view was just given.
                    int finalHeight = (int)((float)finalWidth * AiMakeSetTitleImgFragement.this.coverHolder.ratio);
                    Glide.with(AiMakeSetTitleImgFragement.this).load(new File(AiMakeSetTitleImgFragement.this.getCoverPath())).asBitmap()
                            .override(finalWidth, finalHeight).into(AiMakeSetTitleImgFragement.this.coverHolder.coverView);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    // On a decode error the cover falls back to a square ratio and no image is
                    // loaded.
                    AiMakeSetTitleImgFragement.this.coverHolder.adjustRatio(1, 1);
                }
            });
        }
    }

    private String getCoverPath() {
        // Returns an empty string rather than null, so every "no cover" check here is a
        // TextUtils.isEmpty call.
        return this.selectedImage != null?this.selectedImage.getPath():"";
    }

    private void refreshPublishButton() {
        // Silent mode: the same checks as publishing, but without toasts, because this runs on
        // every keystroke.
        if(this.checkInput(false)) {
            this.titleBar.setRightEnabled(true);
        } else {
            this.titleBar.setRightEnabled(false);
        }

    }

    /**
     * Checks title, cover, radio and agreement in that order and stops at the first that is
     * missing, so with showTips only one toast appears. Example: empty title and no cover shows
     * only the title message. The intro is never required.
     */
    private boolean checkInput(boolean showTips) {
        if(TextUtils.isEmpty(this.titleEdit.getText().toString())) {
            if(showTips) {
                ToastUtils.showLong(KGCommonApplication.getContext(), "作品必须配上标题哦~");
            }

            return false;
        } else if(TextUtils.isEmpty(this.getCoverPath())) {
            if(showTips) {
                ToastUtils.showLong(KGCommonApplication.getContext(), "作品必须配上封面图哦~");
            }

            return false;
        } else if(TextUtils.isEmpty(this.transParams.radioId)) {
            if(showTips) {
                ToastUtils.showLong(KGCommonApplication.getContext(), "作品必须配上电台哦~");
            }

            return false;
        } else if(!this.agreeCheckBox.isChecked()) {
            if(showTips) {
                ToastUtils.showLong(KGCommonApplication.getContext(), "请阅读并同意UGC上传内容协议~");
            }

            return false;
        } else {
            return true;
        }
    }

    private void bindClicks() {
        // Both fields share the 20 character limit and counter logic in bindCounter.
        this.bindCounter(this.titleEdit, this.titleCountText);
        this.bindCounter(this.introEdit, this.introCountText);
        this.radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collect(view);
                } catch (Throwable ignored) {
                    ;
                }

                // Opening the radio list needs a network connection and a bound phone number;
                // without a bound phone the phone binding page opens instead.
                if(AiMakeSetTitleImgFragement.this.checkNetwork(true)) {
                    if(!EnvironmentHelper.isBindPhone()) {//判断是否绑定手机号
                        NavigationUtils.startBindPhone(AiMakeSetTitleImgFragement.this, "其他");
                    } else {
                        AiMakeSetTitleImgFragement.this.showLoadingDialog();//加载用户的电台列表
                        // Resetting the presenter and clearing loadingMore makes the answer
                        // replace the popup list from the start and open the popup.
                        AiMakeSetTitleImgFragement.this.presenter.reset();
                        AiMakeSetTitleImgFragement.this.loadingMore = false;
                        AiMakeSetTitleImgFragement.this.presenter.loadUsers(AiMakeSetTitleImgFragement.this.pageNum, EnvironmentHelper.getUserId());
                    }

                }
            }
        });
        this.protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collect(view);
                } catch (Throwable ignored) {
                    ;
                }

                KugouWebUtils.openWebFragment("UGC协议", "https://activity.example/ugc/protocol.html");
            }
        });
        this.agreeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collect(view);
                } catch (Throwable ignored) {
                    ;
                }

                // The whole agreement row toggles the box, and the button is rechecked because the
                // agreement is a required input.
                AiMakeSetTitleImgFragement.this.agreeCheckBox.setChecked(!AiMakeSetTitleImgFragement.this.agreeCheckBox.isChecked());
                AiMakeSetTitleImgFragement.this.refreshPublishButton();
            }
        });
    }

    private void bindCounter(final EditText editText, final TextView countText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's own Editable is read and reassigned after truncation, so the counter
                // and selection use the final text.
                Editable content = editText.getText();
                if(content.length() > 20) {
                    int selEndIndex = Selection.getSelectionEnd(content);
                    String str = content.toString();
                    String newStr = str.substring(0, 20);
                    // setText calls this listener again; on that pass the length is 20, so nothing
                    // is cut twice. Example: pasting up to 23 characters with the cursor at 23
                    // leaves 20 characters and moves the cursor to 20.
                    editText.setText(newStr);
                    content = editText.getText();
                    int newLen = content.length();
                    if(selEndIndex > newLen) {
                        selEndIndex = editText.getText().length();
                    }

                    Selection.setSelection(content, selEndIndex);
                }

                if(countText != null) {
                    // Shows the count against the fixed maximum, e.g. "7/20".
                    countText.setText(String.valueOf(content.length()) + "/20");
                }

                // Every edit of either field rechecks the publish button.
                AiMakeSetTitleImgFragement.this.refreshPublishButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Focusing a field puts the cursor at the end of its text.
                    editText.setSelection(editText.getText().length());
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is created only by the first pickCover, so results arriving before that are
        // ignored here.
        if(this.imagePicker != null) {
            this.imagePicker.forwardResult(requestCode, resultCode, data);
        }

    }

    private void initPopup() {//弹窗
        // The popup content is inflated once and reused by every showPopup call; only the
        // BottomPopup around it is rebuilt.
        this.popupView = LayoutInflater.from(this.getActivity()).inflate(com.zaltatro.android.child.R.layout.bg, null);
        this.newRadioButton = (KGTransButton)this.popupView.findViewById(com.zaltatro.android.child.R.id.eqo);
        this.newRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collect(view);
                } catch (Throwable ignored) {
                    ;
                }

                StatisticsReporter.report(EasyTraceEvents.AI_READ_CREATE_RADIO_CLICK);
                AiMakeSetTitleImgFragement.this.startFragment(AIReadRadioMakeFragment.class, (Bundle)null);
                if(AiMakeSetTitleImgFragement.this.popupWindow != null) {
                    AiMakeSetTitleImgFragement.this.popupWindow.dismiss();
                }
            }
        });
        this.listView = (LoadMoreRecyclerView)this.popupView.findViewById(com.zaltatro.android.child.R.id.eqn);
        // Orientation 1 is vertical, not reversed.
        this.layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        this.listView.setLayoutManager(this.layoutManager);
        this.adapter = new AIReadRadioUserAdapter(this.getContext(), false, this);
        this.adapter.onAttachedToRecyclerView(this.listView);
        // The list shows a load-more footer; scrolling to it triggers loadMoreListener.
        this.listView.showLoadMoreFooter();//上拉加载的布局
        this.listView.setLoadMoreListener(this.loadMoreListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {//点击可以获取某个电台了
            @Override
            public void onItemClick(KGRecyclerView view, View itemView, int position, long id) {
                try {
                    DataCollector.getInstance().collect(view, itemView, position, id);
                } catch (Throwable ignored) {
                    ;
                }

                // Radios with status 2 or 5 are refused with a toast and leave the current
                // selection and the popup unchanged.
                AiMakeSetTitleImgFragement.this.selectedUser = (AIUserData)AiMakeSetTitleImgFragement.this.adapter.getItem(position);
                if(AiMakeSetTitleImgFragement.this.selectedUser.getStatus() != 2 && AiMakeSetTitleImgFragement.this.selectedUser.getStatus() != 5) {
                    AiMakeSetTitleImgFragement.this.radioTitleText.setText(AiMakeSetTitleImgFragement.this.selectedUser.getTitle());
                    // The chosen radio id fills the third required input of checkInput.
                    AiMakeSetTitleImgFragement.this.transParams.radioId = AiMakeSetTitleImgFragement.this.selectedUser.getRadio_id();
                    if(AiMakeSetTitleImgFragement.this.popupWindow != null) {
                        AiMakeSetTitleImgFragement.this.popupWindow.dismiss();
                    }
                } else {
                    ToastUtils.show(AiMakeSetTitleImgFragement.this.getContext(), "电台审核未通过，无法发布作品");
                }

            }
        });
    }

    private void showPopup() {
        // The popup is only opened after the list answer has arrived, so the loading dialog is
        // closed first.
        this.dismissLoading();
        // The list height plus a fixed 162 dp for the rest of the popup; calcPopupHeight caps the
        // list so the total is at most two thirds of the screen height.
        int popupHeight = this.calcPopupHeight() + DisplayUtil.dip2px(this.getContext(), 162.0F);
        this.popupWindow = (new BottomPopup.Builder(this.getActivity())).setTouchOutside(true).setFocusable(true).setContentView(this.popupView).setDimBackground(true).setDimAmount(0.7F).setSize(DisplayUtil.getScreenWidth(this.getApplicationContext()), popupHeight).build();
        this.popupWindow.show(this.popupAnchor, 80, 0, 0);
    }

    /**
     * Example with a 1920 px screen at density 3 (162 dp = 486 px, 70 dp = 210 px, two thirds =
     * 1280 px): 2 items give 420 px, since 486 + 420 < 1280; 5 items give 1050, and 486 + 1050 >=
     * 1280, so the list gets 1280 - 486 = 794; 9 or more items always get 794. With no items the
     * list height is 0.
     */
    private int calcPopupHeight() {
        int itemCount = this.adapter.getCount();
        if(itemCount <= 8) {
            int listHeight = DisplayUtil.dip2px(this.getContext(), 70.0F) * itemCount;
            return DisplayUtil.dip2px(this.getContext(), 162.0F) + listHeight >= DisplayUtil.getScreenHeight(this.getContext()) * 2 / 3?DisplayUtil.getScreenHeight(this.getContext()) * 2 / 3 - DisplayUtil.dip2px(this.getContext(), 162.0F):listHeight;
        } else {
            return DisplayUtil.getScreenHeight(this.getContext()) * 2 / 3 - DisplayUtil.dip2px(this.getContext(), 162.0F);
        }
    }

    /**
     * Shared by the empty placeholder and the shown cover; both paths open the image picker
     * through onCoverClick.
     */
    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable ignored) {
                ;
            }

            AiMakeSetTitleImgFragement.this.onCoverClick();
        }
    };

    private void onCoverClick() {
        this.pickCover();
    }

    /**
     * Clearing selectedImage makes getCoverPath empty, so refreshCover goes back to the
     * placeholder and turns the publish button off.
     */
    private View.OnClickListener removeCoverListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable ignored) {
                ;
            }

            AiMakeSetTitleImgFragement.this.selectedImage = null;
            AiMakeSetTitleImgFragement.this.refreshCover();
        }
    };
    /**
     * Opens the preview with a one-entry list holding the current cover path, starting at index 0;
     * nothing happens without a cover.
     */
    private View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable ignored) {
                ;
            }

            if(!TextUtils.isEmpty(AiMakeSetTitleImgFragement.this.getCoverPath())) {
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(AiMakeSetTitleImgFragement.this.getCoverPath());
                PreviewActivity.start(AiMakeSetTitleImgFragement.this.getContext(), 0, pathList, 0);
            }

        }
    };

    /**
     * Directory under the AI reading work folder that is handed to the picker in pickCover.
     */
    public static String getImageDir() {
        return KugouPaths.aireadMakeDir + "image/";
    }

    /**
     * The picker and its listener are made on the first call and reused, so onActivityResult can
     * forward results to the same instance.
     */
    protected void pickCover() {
        if(this.imagePicker == null) {
            this.imagePicker = new KtvCallback(this, getImageDir());
            this.imagePicker.setPickListener(new KtvCallback.PickListener() {
                @Override
                public void onImagesPicked(List<ImageItem> imageItems) {
                    // With several images picked, only the first is used as the cover.
                    AiMakeSetTitleImgFragement.this.selectedImage = imageItems.get(0);
                    AiMakeSetTitleImgFragement.this.refreshCover();
                    // coverPath is set after refreshCover, from the same getCoverPath the view
                    // used, so the params match what is displayed.
                    AiMakeSetTitleImgFragement.this.transParams.coverPath = AiMakeSetTitleImgFragement.this.getCoverPath();
                }

                @Override
                public void onImagePicked(ImageItem imageItem) {
                    AiMakeSetTitleImgFragement.this.selectedImage = imageItem;
                    AiMakeSetTitleImgFragement.this.refreshCover();
                    AiMakeSetTitleImgFragement.this.transParams.coverPath = AiMakeSetTitleImgFragement.this.getCoverPath();
                }
            });
        }

        this.imagePicker.open();
    }

    private void showLoading() {
        this.showLoadingDialog();
    }

    private void showError(String err) {
        // An empty or null message falls back to the generic publish failure text; the upload
        // callbacks pass "" on purpose to get it.
        String errMessage = TextUtils.isEmpty(err)?"作品发布失败，请重试":err;
        ToastUtils.showLong(this.getContext(), errMessage);
        // Every failure path of the submit chain ends here, so this is where the publish loading
        // dialog is closed.
        this.hideLoadingDialog();
    }

    @Override
    public void onVoiceConverted(String voiceFilePath) {
        // The converted file must exist on disk; its path then replaces voiceUrl before submit is
        // called again.
        if(!TextUtils.isEmpty(voiceFilePath) && FileHelper.isFileExists(voiceFilePath)) {
            this.transParams.voiceUrl = voiceFilePath;
            this.presenter.submit(this.transParams);
        } else if(KGLog.DEBUG) {
            // Only debug builds add the failing path to the message.
            this.showError("转换语音失败，请重试:" + voiceFilePath);
        } else {
            this.showError("");
        }

    }

    @Override
    public void onCoverUploaded(UploadImgResultModel result) {
        if(result != null && result.isSuccess()) {
            // The server file name of the cover goes into coverFileName, and submit is called
            // again with the updated params.
            this.transParams.coverFileName = result.getFilename();
            this.presenter.submit(this.transParams);
        } else {
            this.showError("");
        }

    }

    @Override
    public void onVoiceUploaded(UploadResult result) {
        if(result != null && result.isValid()) {
            // Duration, url and size of the uploaded voice are all copied before submit is called
            // again.
            this.transParams.voiceDuration = result.duration;
            this.transParams.voiceFileUrl = result.url;
            this.transParams.voiceSize = result.size;
            this.presenter.submit(this.transParams);
        } else {
            this.showError("");
        }

    }

    @Override
    public void onImageUploaded(UploadImgResultModel result) {
        if(result != null && result.isSuccess()) {
            // This result goes into bgFileName, not coverFileName, which onCoverUploaded fills.
            this.transParams.bgFileName = result.getFilename();
            this.presenter.submit(this.transParams);
        } else {
            this.showError("");
        }

    }

    @Override
    public void onUserListLoaded(AIReadRadioUserListBean list) { //显示用戶列表
        // The dialog is hidden first, so an invalid answer just ends the loading with no popup.
        this.hideLoadingDialog();
        if(list != null && list.isValid()) {
            if(!this.loadingMore) {
                // A fresh load replaces the data, opens the popup and scrolls to the top; a
                // load-more answer only appends rows.
                this.adapter.setData(list.getData().getData_list());
                this.adapter.notifyDataSetChanged();
                this.showPopup();
                this.listView.scrollToPosition(0);
            } else {
                this.adapter.addData(list.getData().getData_list());
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDefaultUserLoaded(AIReadRadioUserListBean bean) {
        if(bean!=null && bean.isValid()){
            // The first entry of the default list becomes the selected radio, and the same list
            // fills the adapter so the popup already has rows.
            AIUserData data = bean.getData().getData_list().get(0);
            this.radioTitleText.setText(data.getTitle());
            this.transParams.radioId = data.getRadio_id();
            this.adapter.setData(bean.getData().getData_list());
            this.listView.scrollToPosition(0);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreFinished(boolean hasMore, boolean success) {
        // Hands the paging state to the list footer.
        this.listView.onLoadFinished(hasMore, success);
    }

    @Override
    public void onLoadMoreError(int code, String errorMsg) {
        // The footer always gets code 0, whatever code the presenter reported.
        this.listView.onLoadError(0, errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending cover decode so it cannot reach views that are gone.
        SubscriptionUtils.unsubscribe(new Subscription[]{this.rxSubscription});
        // Detaches the presenter that onViewCreated created.
        this.presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ContainerEvent event) {
        // Only the event for the container this page was opened from closes it; others are
        // ignored.
        if(this.fromContainer == event.containerId) {
            this.finish(true);
        }

    }

    public void onEventMainThread(RadioSelectEvent event) {
        // Only radio-type events change the selection; the radio id and title replace the current
        // choice and the button is rechecked.
        if(event == null || event.getType().equals(AudioBookConstants.TYPE_RADIO)){
            this.radioTitleText.setText(event.getTitle());
            this.transParams.radioId = event.getRadioId();
            this.refreshPublishButton();
        }
    }

    @Override
    public void onPublishResult(ModifyOpusCommModel result) {
        if(result != null && result.isSuccess()) {
            this.hideLoadingDialog();
            // On success the loading dialog closes here and the success activity starts with the
            // container id as an intent extra.
            Bundle args = new Bundle();
            args.putInt("key.from.container", this.fromContainer);
            Intent it = new Intent(getActivity(), AIReadRadioMakeSucceedActivity.class);
            it.putExtra("key.from.container",fromContainer);
            this.startActivity(it);
        } else if(result != null && result.getErrcode() == 90003) {
            this.showError("电台审核未通过，请选择其他电台");
        } else {
            this.showError("");
        }

    }

    @Override
    public void onNoRadio() {
        this.hideLoadingDialog();
        this.startFragment(AIReadRadioMakeFragment.class, (Bundle)null);
    }

    @Override
    public void onError(String msg) {
        this.hideLoadingDialog();
        ToastUtils.show(this.getContext(), msg);
    }

    @Override
    public void onLoadingStart() {
        this.showLoadingDialog();
    }

    @Override
    public void onLoadingEnd() {
        this.hideLoadingDialog();
    }

    /**
     * Page loads run only when the user is logged in and the presenter still has more; otherwise
     * the footer shows an error or nothing happens. loadingMore stays true until the radio row is
     * tapped again.
     */
    private LoadMoreRecyclerView.LoadMoreListener loadMoreListener = new LoadMoreRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(!LoginChecker.checkLogin(AiMakeSetTitleImgFragement.this.getContext())) {
                AiMakeSetTitleImgFragement.this.onLoadMoreError(0, KGApplication.getContext().getResources().getString(R.string.kg_audiobook_item_footer_err_tips));
            } else {
                if(!AiMakeSetTitleImgFragement.this.presenter.hasMore()) {
                    return;
                }

                AiMakeSetTitleImgFragement.this.loadingMore = true;
                AiMakeSetTitleImgFragement.this.presenter.loadUsers(AiMakeSetTitleImgFragement.this.pageNum, EnvironmentHelper.getUserId());
            }

        }
    };

    /**
     * This page shows neither a menu nor the playing bar.
     */
    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Holds the views of the cover area and the height-to-width ratio last applied to the cover
     * image.
     */
    static class CoverHolder {
        public View rootView;
        public View emptyView;
        public KGCornerImageView coverView;
        public View coverMask;
        public ImageView badgeView;
        public float ratio = 1.0F;

        public CoverHolder(View view) {
            this.rootView = view;
            this.emptyView = view.findViewById(com.zaltatro.android.child.R.id.eqr);
            this.coverView = (KGCornerImageView)view.findViewById(com.zaltatro.android.child.R.id.eqs);
            this.coverMask = view.findViewById(com.zaltatro.android.child.R.id.eqt);
            this.badgeView = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.eqv);
        }

        // height/width ratio of the cover, clamped to [0.75, 1.5]
        public void adjustRatio(int w, int h) {
            // The ratio only changes when the cover view is a VariableCornerImageView; otherwise
            // the stored ratio stays at its last value, 1.0 at first.
            if(this.coverView instanceof VariableCornerImageView) {
                // Example: a 1000 x 500 image gives 0.5, which becomes 0.75; a 600 x 1200 image
                // gives 2.0, which becomes 1.5; the (1, 1) fallback gives 1.0.
                float ratio = (float)h / (float)w;
                if(ratio < 0.75F) {
                    ratio = 0.75F;
                } else if(ratio > 1.5F) {
                    ratio = 1.5F;
                }

                this.ratio = ratio;
                ((VariableCornerImageView)this.coverView).setHeightRatio(ratio);
            }

        }
    }
}
