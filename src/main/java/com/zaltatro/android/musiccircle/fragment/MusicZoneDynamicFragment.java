/*
 * A post-composing page built on DynamicTextInputFragment: the user writes text, may add images,
 * and may attach one topic (a song, a playlist or a video) held as a CommentTopicInfo in
 * shareInfo. readArguments configures the image picker entry, upload permission, length cap and an
 * optional fixed playlist or video. A fixed attachment is posted on EventBus tagged with this
 * fragment's hashCode, and onEventMainThread accepts it and fills the topic panel.
 * verifyAndPublish checks the post with the server, and only error_code 0 leads to publishDynamic,
 * which hands text, topic and images to CommentUploadManager and finishes the page.
 */
package com.zaltatro.android.musiccircle.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.util.CommentColorUtils;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.msgchat.image.send.ImageSender;
import com.zaltatro.android.app.msgchat.sharesong.ShareSongEvent;
import com.zaltatro.android.app.player.comment.topic.entity.CommentTopicInfo;
import com.zaltatro.android.app.player.comment.views.TransableLinearLayout;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.widget.ImageLoadHelper;
import com.zaltatro.android.musiccircle.Utils.CommentUploadManager;
import com.zaltatro.android.musiczone.request.MusicZoneParams;
import com.zaltatro.android.musiczone.request.MusicZoneRequest;
import com.zaltatro.android.netmusic.discovery.flow.zone.config.ZoneConfig;
import com.zaltatro.android.netmusic.discovery.flow.zone.ui.DynamicTextInputFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask22;

import network.HttpResponse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 乐库动态输入界面
 */
@PageId(id = 829478228)
public class MusicZoneDynamicFragment extends DynamicTextInputFragment {

    private TextView hintView = null;

    /**
     * The attached topic, or null for none; set in onEventMainThread, cleared in resetShareInfo,
     * mapped to media_id and media_type in verifyAndPublish, and passed to the upload.
     */
    private CommentTopicInfo shareInfo = null;
    /**
     * Cover bitmap that the image loader returned at once for a song topic (type 2 or 3);
     * publishDynamic writes it to a PNG, uses that path as the topic imageUrl, then sets this back
     * to null.
     */
    private Bitmap cachedBitmap = null;
    /**
     * Read from SHOW_IMAGE_PICKER_ENTRY; when false, readArguments hides imagePickerButton.
     */
    private boolean showImagePicker;//是否显示发图片按钮
    /**
     *  发布权限  0无权限 1有权限 2可跳转
     */
    private int uploadPermission = 1;
    /**
     * Shown by onSend when uploadPermission is 0; ignored when empty, and then sending goes ahead.
     */
    private String noPermissionToast = null;
    /**
     * Opened by onSend when uploadPermission is 2; ignored when empty, and then sending goes
     * ahead.
     */
    private String permissionUrl = null;
    /**
     * Set once publishDynamic begins, so a second successful verify response cannot submit the
     * same post twice; nothing in this class sets it back to false.
     */
    private boolean submitting = false;

    private String ugcLimited = null;
    private String ugcLimitedMessage = null;


    /**
     * Fixed attachments from the arguments; when either is set, readArguments hides topicView and
     * selectMusic does not open the selector, so the user cannot swap the attachment.
     */
    private Playlist playlist;
    private MV video;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.amw, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // loadPageSource runs first because every later statistics report reads pageSource;
        // addGuideView returns early if inputEditText is still null, so it depends on the base
        // setup having bound it.
        super.onViewCreated(view, savedInstanceState);
        loadPageSource();
        initViews();
        addGuideView();
        onUpdateSkin();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting defers initPageAction to a later main-thread message, so the picker, camera or
        // selector opens only after creation has finished.
        getView().post(new Runnable() {
            @Override
            public void run() {
                initPageAction();
            }
        });
    }

    @Override
    public void onUpdateSkin() {
        super.onUpdateSkin();

        // Repainted on each skin change, so this background follows the current skin.
        findViewById(R.id.ga2).setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.USER_RANK));
    }

    private void initPageAction() {
        // PAGE_INIT chooses a start action: 1 opens the album picker (up to 9 images, request code
        // 11), 2 asks for the camera and takes a photo, 3 opens the music selector after 1000 ms;
        // any other value, including 0 when the key is missing, does nothing.
        int action = getArguments().getInt("PAGE_INIT");
        switch (action) {
            case 1:
                // The sender must exist before the picker returns, because its listener is what
                // adds the picked images to inputPanel.
                initImageSender();
                Intent intent = new Intent(getActivity(), AlbumSquareSelectPhotoActivity.class);
                intent.putExtra("max_selected_image_count", 9);
                intent.putExtra("confirm_text", "");
                startActivityForResult(intent, 11);
                break;
            case 2:
                initImageSender();
                PermissionHandler.requestPermission(getContext(), "android.permission.CAMERA",
                        R.string.nd, R.string.ne, getContext().getString(R.string.b55),
                        new Runnable() {
                            @Override
                            public void run() {
                                // Without a usable SD card, the same toast as a denied permission
                                // is shown instead of starting the camera.
                                if (DisplayUtil.isSdCardAvailable(getActivity())) {
                                    try {
                                        // takePhoto can throw; the exception is logged only in
                                        // debug builds and the user gets a toast.
                                        imageSender.takePhoto();
                                    } catch (Exception e) {
                                        if (KGLog.DEBUG) {
                                            KGLog.printException(e);
                                        }
                                        ToastUtils.showMessageWithIcon(getActivity(),
                                                false,
                                                "相机启动失败，稍后重试，或检测SD卡是否可用");
                                    }
                                } else {
                                    ToastUtils.showMessageWithIcon(getActivity(),
                                            false,
                                            getString(R.string.akf));
                                }
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMessageWithIcon(getActivity(),
                                        false,
                                        getString(R.string.akf));
                            }
                        });
                break;
            case 3:
                // The Handler binds to the looper of the current thread, which is the main thread
                // here because this runs inside the runnable posted to the view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectMusic();

                    }
                }, 1000);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initActionButtons() {
        // The first listener sends the post and the second refreshes the send button color; click
        // tracking sits in a try/catch on Throwable so a tracking failure never blocks either
        // action.
        inputPanel = new CommentVoteHelper(
                getContext(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                        } catch (Throwable th) {
                        }

                        onSend();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                        } catch (Throwable th) {
                        }

                        updateSendButtonColor();
                    }
                });
    }

    @Override
    protected String getImageSavePath() {
        // Images go in an "image/" subfolder of the writable discovery-dynamic directory.
        return com.zaltatro.common.constant.KugouPaths.resolveWritableDir(com.zaltatro.common.constant.KugouPaths.discoveryDynamicDir) + File.separator + "image/";
    }


    /**
     * Passed to setFo of every statistics report on this page; only a non-empty argument replaces
     * the empty default.
     */
    private String pageSource = "";

    public void loadPageSource() {
        if (getArguments() != null) {
            String source = getArguments().getString("");
            if (!TextUtils.isEmpty(source)) {
                pageSource = source;
            }
        }
    }

    private void initViews() {

        hintView = (TextView) $(R.id.gvt);
        hintView.setText("配上音乐的动态会更受欢迎");

        TextView cancelBtn = (TextView) findViewById(com.zaltatro.common.R.id.title_bar_btn_cancel);

        // Colored once here; the onUpdateSkin override does not repaint this button.
        cancelBtn.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR));


    }

    @Override
    protected void updateSendButtonColor() {
        // isSendEnabled returns true in this class, so the button gets the full title color; the
        // other branch uses alpha 102 of 255, which is 40% opacity.
        if (isSendEnabled()) {
            sendButton.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR));
        } else {
            sendButton.setTextColor(CommentColorUtils.getColorWithAlpha(SkinColorType.TITLE_PRIMARY_COLOR, 102));
        }
    }

    @Override
    protected void readArguments() {
        // With a null bundle, every field above keeps its default value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showImagePicker = bundle.getBoolean("SHOW_IMAGE_PICKER_ENTRY");
            uploadPermission = bundle.getInt("HAS_PERMISSION_FOR_UPLOADING_IMAGE", 1);
            permissionUrl = bundle.getString("URL_FOR_APPLYING_PERMISSION");
            noPermissionToast = bundle.getString("TOAST_FOR_NO_PERMISSION");
            ugcLimited = bundle.getString("UGC_RESOURCE_LIMITED");
            ugcLimitedMessage = bundle.getString("UGC_RESOURCE_LIMITED_MESSAGE");

            playlist = bundle.getParcelable("EXTRA_PLAYLIST_DATA");
            video = bundle.getParcelable("EXTRA_VIDEO_DATA");
        }
        // The cap is 1,000 characters when MAX_INPUT_NUMBER is absent; it is read before
        // super.readArguments, and it feeds both the counter text and the length filter below.
        maxInputNumber = bundle.getInt("MAX_INPUT_NUMBER", 1_000);
        super.readArguments();

        // These texts are set after super.readArguments, so they override whatever the base class
        // set.
        TextView titleText = (TextView) findViewById(com.zaltatro.common.R.id.title_bar_text);
        titleText.setText("");
        sendButton.setText("");
        inputEditText.setHint("分享此刻的想法...");
        countText.setText("0/" + maxInputNumber);
        if (!showImagePicker) {
            imagePickerButton.setVisibility(View.GONE);
        }
        // Existing non-null filters are kept and a LengthFilter is appended; with the default of
        // 1,000, typing stops at 1,000 characters while the other filters still apply.
        InputFilter[] inputFilters = inputEditText.getFilters();
        ArrayList<InputFilter> filterList = new ArrayList<>();
        if (inputFilters != null) {

            for (InputFilter filter : inputFilters) {
                if (filter != null) {
                    filterList.add(filter);
                }

            }
        }
        filterList.add(new InputFilter.LengthFilter(maxInputNumber));
        if (filterList.size() > 0) {
            InputFilter[] newFilters = new InputFilter[filterList.size()];
            filterList.toArray(newFilters);
            inputEditText.setFilters(newFilters);
        }

        inputPanel.setMode(1);


        // The playlist topic id is its global id, or else its list id with Integer.MIN_VALUE
        // turned into 0. For example, an empty global id with list id MIN_VALUE gives topic id
        // "0".
        if (playlist != null) {
            String topicId = playlist.getGlobalId();
            if (TextUtils.isEmpty(topicId)) {
                int playlistId = playlist.getListId();
                if (playlistId == Integer.MIN_VALUE) {
                    playlistId = 0;
                }
                topicId = String.valueOf(playlistId);
            }
            CommentTopicInfo topicInfo = new CommentTopicInfo(topicId, "",
                    playlist.getName(), playlist.getCoverUrl());
            // listType 2 becomes topic type 4, which verifyAndPublish sends as media_type 4; any
            // other list becomes type 5, which carries the global id and is sent as media_type 2.
            if (playlist.getListType() == 2) {
                topicInfo.setType(4).setSubtitle(playlist.getCreatorName()).setTitle(playlist.getName());
            } else {
                topicInfo.setType(5).setSubtitle(playlist.getCreatorName()).setTitle(playlist.getName()).setGlobalId(playlist.getGlobalId());
            }
            // The topic is posted instead of assigned so it goes through the same display path as
            // a selector result; the tag must equal this hashCode or onEventMainThread shows the
            // empty state.
            EventBus.getDefault().post(topicInfo.setTag(hashCode()));
            topicView.setVisibility(View.GONE);
        } else {
            if (video != null) {
                // The video topic uses the display name when there is one, else the plain name,
                // with the singer name as subtitle; type 6 makes onEventMainThread show the type
                // label and an 80×45 dp cover.
                String topicId = String.valueOf(video.getMvId());
                String topicName = "";
                if (TextUtils.isEmpty(video.getDisplayName())) {
                    topicName = video.getName();
                } else {
                    topicName = video.getDisplayName();
                }
                String topicImageUrl = video.getCoverUrl();
                String topicImageUrlId = video.getSingerName();
                CommentTopicInfo topicInfo = new CommentTopicInfo(topicId, "",
                        topicName, topicImageUrl);
                topicInfo.setType(6).setSubtitle(topicImageUrlId).setTitle(topicName);
                EventBus.getDefault().post(topicInfo.setTag(hashCode()));
                topicView.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void verifyAndPublish() {
        // Reported before the login check, so a send attempt is counted even when the user is not
        // logged in.
        StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                .setFt("")
                .setFo(pageSource)
                .setSvar1(playlist != null ? "" : video != null ? "" : ""));
        if (!com.zaltatro.android.netmusic.musicstore.LoginChecker.checkLogin(getContext())) {
            return;
        }
        // param holds the base parameters plus user id and token, and map holds the post fields;
        // the merged params and the bare map both go to the request.
        Map<String, Object> param = MusicZoneParams.createBaseParams();
        param.put("kugouid", EnvironmentHelper.getUserId());
        param.put("token", EnvironmentHelper.getToken());
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", inputEditText.getText().toString());
        // Counts as 0 when inputPanel has no image list.
        map.put("image_count", inputPanel.getImages() == null ? 0 : inputPanel.getImageCount());
        // The video values are written first; a shareInfo of type 2 to 5 overwrites media_id and
        // media_type, while a type 6 topic falls to default and leaves the video values.
        if (video != null) {
            map.put("media_id", video.getMediaId());
            map.put("media_type", 3);
        }
        if (shareInfo != null) {
            int type = shareInfo.getType();
            switch (type) {
                // Topic types map to media fields as follows: 2 or 3 sends the hash as type 1, 4
                // sends the id as type 4, and 5 sends the id as type 2.
                case 2:
                case 3: {
                    map.put("media_id", shareInfo.hash);
                    map.put("media_type", 1);
                }
                break;
                case 4: {
                    map.put("media_id", shareInfo.id);
                    map.put("media_type", 4);
                }
                break;
                case 5: {
                    map.put("media_id", shareInfo.id);
                    map.put("media_type", 2);
                }
                break;
                default:
                    break;
            }
        }

        Map<String, Object> param2 = MusicZoneParams.mergeParams(param, map);
        Observable<HttpResponse> request = MusicZoneRequest.post(
                new String[]{"https://api.example/v4/feeds/postverify",},
                param2, map, this.getClass().getName()
        );
        // The request runs on the io scheduler and the response is handled on the main thread,
        // where toasts and publishDynamic can touch views.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResponse>() {
                    @Override
                    public void call(HttpResponse response) {
                        try {
                            String json = response.getBodyString();
                            // A parsed body always returns after either publishing (error_code 0)
                            // or showing the server msg, or a fallback toast when msg is empty; an
                            // empty body or a JSON parse error falls through to the generic toast
                            // below.
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                int error_code = jsonObject.optInt("error_code");
                                if (error_code == 0) {
                                    //失败显示错误信息，成功&发动态
                                    publishDynamic();
                                } else {
                                    String msg = jsonObject.optString("msg");
                                    if (TextUtils.isEmpty(msg)) {
                                        ToastUtils.showMessage(KGApplication.getContext(), "发动态必须带上歌曲噢～");
                                    } else {
                                        ToastUtils.showMessage(KGApplication.getContext(), msg);
                                    }
                                }
                                return;
                            }

                        } catch (Exception e) {
                        }
                        ToastUtils.showMessage(KGApplication.getContext(), "");

                    }
                });
    }


    /**
     * Created only once, on first need; each pick, single or multiple, adds the images to
     * inputPanel, refreshes the send button and reports an input statistic.
     */
    private void initImageSender() {
        if (imageSender == null) {
            imageSender = new ImageSender(this, ZoneConfig.getSenderConfig());
            imageSender.setListener(new ImageSender.Listener() {
                @Override
                public void onImagesSelected(List<ImageItem> items) {
                    inputPanel.addImages(items);
                    updateSendButtonColor();
                    reportInputStat();
                }

                @Override
                public void onImageSelected(ImageItem item) {
                    inputPanel.addImage(item);
                    updateSendButtonColor();
                    reportInputStat();
                }
            });
        }
    }

    private void publishDynamic() {
        if (submitting) {
            return;
        }

        submitting = true;

        // With a cached cover, the PNG is written on the io thread and the submit happens in a
        // later main-thread callback, after finish() below has already run; saveBitmap returns
        // null on any exception, and that null then becomes shareInfo.imageUrl.
        if (cachedBitmap != null) {
            Observable.just(cachedBitmap).subscribeOn(Schedulers.io()).map(new Func1<Bitmap, String>() {
                @Override
                public String call(Bitmap bitmap) {
                    return saveBitmap(bitmap);
                }

                private String saveBitmap(Bitmap bitmap) {
                    FileOutputStream out = null;
                    try {
                        String path = CommentStarUtils.createFilePath(".png");
                        File file = new File(path);
                        // Missing parent directories are created so the FileOutputStream can open
                        // the file.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        return path;
                    } catch (Exception e) {
                        return null;
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String path) {
                    if (shareInfo != null) {
                        shareInfo.imageUrl = path;
                    }
                    // The upload source comes from the PAGE_SOURCE_KEY argument and is empty when
                    // that key is absent.
                    String source = getArguments().getString("PAGE_SOURCE_KEY", "");
                    CommentUploadManager.getInstance().submit(inputEditText.getText().toString(),
                            shareInfo, inputPanel.getImages(), source);
                    cachedBitmap = null;
                }
            });
        } else {
            String source = getArguments().getString("PAGE_SOURCE_KEY", "");
            CommentUploadManager.getInstance().submit(inputEditText.getText().toString(),
                    shareInfo, inputPanel.getImages(), source);
        }
        // The confirmation toast appears only when a fixed playlist or video was given through the
        // arguments.
        if (playlist != null || video != null) {
            showToast("");
        }

        // The page closes right after the upload is started; the upload itself is left to
        // CommentUploadManager.
        finish();
    }

    @Override
    protected void reportInputStat() {
        StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                .setFt("")
                .setFo(pageSource));
    }

    /**
     * 发送动态
     */
    @Override
    protected void onSend() {

        StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC).setFt("").setFo(pageSource));
        // Permission 2 with a URL opens the application page, and permission 0 with a toast text
        // shows that text; any other case, for example permission 2 with no URL, falls through to
        // sending.
        if (uploadPermission == 2 && !TextUtils.isEmpty(permissionUrl)) {
            CommentStarUtils.openWebPage(this, permissionUrl);
            return;
        }
        if (uploadPermission == 0 && !TextUtils.isEmpty(noPermissionToast)) {
            ToastUtils.show(KGApplication.getContext(), noPermissionToast);
            return;
        }
        //修改动态最大长度
        maxTextLength = 200;
        // The text limit is set to 200 right before the base send runs, separately from the 1,000
        // input filter set in readArguments.
        super.onSend();
    }

    /**
     * Because this always returns true, updateSendButtonColor always shows the full color and this
     * check never blocks sending.
     */
    @Override
    protected boolean isSendEnabled() {
        //动态页不需要按照动态的输入内容进行判断
        return true;
    }

    @Override
    protected String getExitMessage() {
        // Shown by the exit dialog built in onBackPressed.
        return "退出后编辑内容将不被保存";
    }

    @Override
    protected void selectMusic() {
        if (KGLog.DEBUG) {
            KGLog.debug("log.test", "selectMusic");
        }
        // With a fixed playlist or video the selector is never opened; the hashCode passed to it
        // is the same value that onEventMainThread compares with a topic's tag.
        if (playlist == null && video == null) {

            StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                    .setFt("")
                    .setFo(pageSource));


            NavigationUtils.startMusicSelector(
                    this,
                    "",
                    hashCode(),
                    1);
        }
    }

    @Override
    protected void resetShareInfo() {
        // Removing the topic shows the empty state and hides the topic panel; the later verify
        // then sends no topic media fields, unless a fixed video is set.
        StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                .setFt("")
                .setFo(pageSource));
        shareInfo = null;
        emptyView.setVisibility(View.VISIBLE);
        topicPanel.setVisibility(View.GONE);
        updateSendButtonColor();
    }

    /**
     * Receives topics on the main thread, both the ones posted from readArguments and the ones
     * from the music selector; the tag is unboxed as an Integer and compared with this fragment's
     * hashCode.
     */
    public void onEventMainThread(CommentTopicInfo shareInfo) {
        this.shareInfo = shareInfo;
        if (this.shareInfo != null) {
            if ((hashCode() != (Integer) shareInfo.getTag())) {
                emptyView.setVisibility(View.VISIBLE);
                topicPanel.setVisibility(View.GONE);
                return;
            }

            emptyView.setVisibility(View.GONE);
            topicPanel.setVisibility(View.VISIBLE);
            topicTitle.setText(this.shareInfo.title);
            topicSubtitle.setText(this.shareInfo.subtitle);
            // A placeholder is set first so an old cover never stays on screen while the new one
            // loads.
            topicImage.setImageResource(R.drawable.c8c);
            typeLabel.setVisibility(this.shareInfo.getType() == 6 ? View.VISIBLE : View.GONE);

            // A video (type 6) gets an 80×45 dp cover and every other type gets 55×55 dp.
            int width = DisplayUtils.dipToPx(this.shareInfo.getType() == 6 ? 80 : 55);
            int height = DisplayUtils.dipToPx(this.shareInfo.getType() == 6 ? 45 : 55);
            topicImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));

            // For songs, loadBitmap may hand back a bitmap at once, which is shown and kept in
            // cachedBitmap for publishDynamic; the async callback later shows the image and stores
            // its url on shareInfo. Other types load the sized imageUrl through Glide.
            if (this.shareInfo.getType() == 2 || this.shareInfo.getType() == 3) {
                Bitmap bt = getImageLoader().loadBitmap(this.shareInfo.hash, this.shareInfo.name, new ImageLoadHelper.ImageLoadCallback() {
                    @Override
                    public void imageLoaded(Bitmap bitmap, String url) {
                        if (bitmap != null) {
                            topicImage.setImageBitmap(bitmap);
                        }
                        if (MusicZoneDynamicFragment.this.shareInfo != null) {
                            MusicZoneDynamicFragment.this.shareInfo.imageUrl = url;
                        }
                    }
                });
                if (bt != null) {
                    topicImage.setImageBitmap(bt);
                    cachedBitmap = bt;
                }
            } else {
                Glide.with(this)
                        .load(DisplayUtils.getSizedImageUrl(getContext(), this.shareInfo.imageUrl, 3, false))
                        .placeholder(R.drawable.c8c)
                        .into(topicImage);
            }
            String from = "";
            // The statistics ft value is chosen by topic type.
            switch (shareInfo.getType()) {
                case 2:
                case 3: {
                    from = "";
                }
                break;
                case 4: {
                    from = "";
                }
                break;
                case 5: {
                    from = "";
                }
                break;
                case 6: {
                    from = "";
                }
                break;
                default:
                    break;
            }
            StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                    .setFt(from)
                    .setFo(pageSource));
            updateSendButtonColor();

        } else {
            emptyView.setVisibility(View.VISIBLE);
            topicPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Song share events are ignored here; topics reach this page only as CommentTopicInfo.
     */
    @Override
    public void onEventMainThread(ShareSongEvent evt) {
    }


    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Reports a statistic each time the page resumes.
        StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                .setFt("")
                .setFo(pageSource));

    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // Reports a statistic each time the page pauses.
        StatisticsReporter.report(new EasyTraceTask22(EasyTraceEvents.MUSIC_ZONE_DYNAMIC)
                .setFt("")
                .setFo(pageSource));
    }

    @Override
    protected void onBackPressed() {
        // The exit dialog appears when there is a topic, more than one image, or text that is not
        // only whitespace. For example, "  " with no topic and one image closes the page directly.
        // The dialog is created once and reused.
        if ((shareInfo != null) || (inputPanel != null && inputPanel.getImageCount() > 1) || inputEditText.getText().toString().trim().length() > 0) {
            if (exitDialog == null) {
                exitDialog = new PopDialog(getContext());
                exitDialog.setTitleVisible(false);
                exitDialog.setMessage(getExitMessage());
                exitDialog.setPositiveHint("");
                exitDialog.setNegativeHint("");
                exitDialog.setOnDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming calls onPageResume, which also sends its resume statistic,
                        // before closing; cancelling does nothing in this listener.
                        onPageResume();
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onOptionClick(DialogOption option) {

                    }
                });
            }
            exitDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Hides the first sibling of the guide card that is neither a RelativeLayout nor a ScrollView
     * and puts a placeholder of the same height below the input box that holds the rule entry.
     */
    public void addGuideView() {
        View guideCard = findViewById(R.id.yg);
        if (guideCard == null) {
            return;
        }
        ViewParent parent = guideCard.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        View bottomView = null;
        int childCount = group.getChildCount();
        // Children are scanned in order and the first one that is neither a RelativeLayout nor a
        // ScrollView is chosen, which can be the guide card itself; it is made transparent.
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof RelativeLayout) && !(child instanceof ScrollView)) {
                child.setBackgroundColor(0);
                bottomView = child;
                break;
            }
        }
        // Nothing changes unless both the input box and such a child exist.
        if (inputEditText == null || bottomView == null) {
            return;
        }
        ViewParent inputParent = inputEditText.getParent();
        // The placeholder is appended to the input box's parent, so that parent must be a
        // LinearLayout.
        if (!(inputParent instanceof LinearLayout)) {
            return;
        }
        final LinearLayout container = (LinearLayout) inputParent;
        final View hiddenView = bottomView;
        // Posting waits until layout has run, so getMeasuredHeight is filled in. For example, a
        // child measured at 120 px gets a 120 px placeholder before it is hidden.
        bottomView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = new FrameLayout(getContext());
                layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        hiddenView.getMeasuredHeight()));
                layout.setBackgroundColor(0);
                container.addView(layout);
                hiddenView.setVisibility(View.GONE);
                addRuleEntry(layout);
            }
        });
    }

    private void addRuleEntry(FrameLayout layout) {
        // The rule entry is a 13 dp tinted icon next to a 14 dp label, centered at the bottom of
        // the placeholder 46 dp up; tapping it opens the rules web page.
        LinearLayout entry = new TransableLinearLayout(getContext());
        entry.setOrientation(LinearLayout.HORIZONTAL);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(getContext());
        icon.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        icon.setImageResource(R.drawable.awh);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(13.0F), DisplayUtils.dipToPx(13.0F)));
        TextView label = new TextView(getContext());
        label.setText("《动态规范》");
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        label.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        label.setIncludeFontPadding(false);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DisplayUtils.dipToPx(2.0F);
        label.setLayoutParams(labelParams);
        entry.addView(icon);
        entry.addView(label);
        FrameLayout.LayoutParams entryParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        entryParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        entryParams.bottomMargin = DisplayUtils.dipToPx(46.0F);
        entry.setLayoutParams(entryParams);
        layout.addView(entry);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tracking failures are swallowed so they never stop the page from opening.
                    com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                } catch (Throwable th) {
                }

                CommentStarUtils.openWebPage(MusicZoneDynamicFragment.this,
                        "https://rules.example/apps/commentBlackHouse/msg.html?tid=114663045");
            }
        });
    }

}
