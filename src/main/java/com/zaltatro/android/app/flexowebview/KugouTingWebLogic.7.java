package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.eq.comment.entity.upload.UploadResult;
import com.zaltatro.android.app.flexowebview.event.CallbackEvent;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.upload.VoiceUploader;
import com.zaltatro.android.audiobook.entity.ProgramTagsModel;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.menu.MenuCallback;
import com.zaltatro.android.denpant.event.PendantRefreshEvent;
import com.zaltatro.android.denpant.event.PendantUpdateEvent;
import com.zaltatro.android.denpant.model.AvatorPendantModel;
import com.zaltatro.android.msgcenter.MessageSystemFragment;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentLogic;
import com.zaltatro.android.useraccount.ui.AccountDelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgCenterHelper;
import com.zaltatro.common.player.listener.AudioConvertor;
import com.zaltatro.common.player.listener.ConvertListener;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.useraccount.utils.Base64Util;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.UrlUtil;
import com.zaltatro.common.weblogic.BaseWebLogic;
import com.zaltatro.common.weblogic.WebLifecycleListener;
import com.zaltatro.framework.lifecycle.event.FragmentEvent;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.netmusic.helper.NetMusicHelper;
import com.zaltatro.framework.service.record.KGRecordListener;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KugouTingWebLogic extends BaseWebLogic implements CustomMultiPartEntity.ProgressListener,
        WebSegueListener, WebLifecycleListener, NetMusicHelper.NetMusicListener {
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();

    private String mCurrentUrl;
    private Gson gson;
    private boolean pendingFlag;
    private KGRecordListener recordListener;
    private PlaybackCallback playbackCallback;
    private boolean serviceFlag;
    private MeetByAccidentLogic mMusicCallback;
    private MenuCallback menuCallback;
    private boolean readyFlag;
    public boolean autoOpenFlag = false;
    private boolean fromSearchBanner = false;
    private HashMap<Integer, Integer> convertParams = new HashMap<Integer, Integer>();
    private boolean isFirstEnterDone = false;
    private boolean isLocationRequested = false;
    private DelegateFragment mDelegateFragment;
    private Context mContext;
    private MenuCallbackImpl menuCallbackImpl;

    private interface FileCallback {
        void onFileReady(File file);
    }

    private void uploadVoiceFile() {
        if (!new File(KugouPaths.db).exists()) {
            callbackJs("KgWebMobileCall.uploadVoice", "0", "无文件");
            return;
        }
        mDelegateFragment.enableRxLifeDelegate();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                convertMkvThenCallback(KugouPaths.db, new FileCallback() {
                    @Override
                    public void onFileReady(File file) {
                        rx.e_2.a(file)
                                .b(Schedulers.io())
                                .d(new Func1<File, UploadResult>() {
                                    @Override
                                    public UploadResult call(File file) {
                                        return uploadFile(file);
                                    }

                                    public UploadResult uploadFile(File file) {
                                        UploadResult result;
                                        try {
                                            result = new VoiceUploader().upload(file, "sound");
                                        } catch (Exception e2) {
                                            DebugLog.printException(e2);
                                            result = null;
                                        }
                                        return result;
                                    }
                                })
                                .a(AndroidSchedulers.mainThread())
                                .a(mDelegateFragment.bindUntilEvent(FragmentEvent.STOP))
                                .a(new rx.f_2() {
                                    @Override
                                    public void onCompleted() {
                                        if (DebugLog.isDebug)
                                            DebugLog.trace(TAG, "upLoadVoice: onCompletion");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (DebugLog.isDebug)
                                            DebugLog.trace(TAG, "upLoadVoice: onError: " + DisplayUtils.getStackTrace(e));
                                        callbackJs("KgWebMobileCall.uploadVoice", "0", "");
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        UploadResult uploadResult = (UploadResult) o;
                                        if (DebugLog.isDebug)
                                            DebugLog.trace(TAG, "upLoadVoice: onNext: "
                                                    + (uploadResult.isSuccess() ? "1" : "0") + ", filename: " + uploadResult.fileName);
                                        callbackJs("KgWebMobileCall.uploadVoice", uploadResult.isSuccess() ? "1" : "0", uploadResult.fileName);
                                    }
                                });
                    }
                });
            }
        });

    }

    // .mkv recordings are converted to .m4a first; other files are handed on as they are
    private void convertMkvThenCallback(final String sourcePath, final FileCallback callback) {
        if (DebugLog.isDebug)
            DebugLog.trace(TAG, "checkConvert sourcePath:" + sourcePath);

        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }

        if (sourcePath.endsWith(".mkv")) {
            final String destPath = sourcePath.substring(0, sourcePath.length() - 4) + ".m4a";
            if (DebugLog.isDebug)
                DebugLog.trace(TAG, "checkConvert destPath:" + destPath);

            AudioConvertor.addListener(new ConvertListener.Stub() {
                @Override
                public void onStart() throws RemoteException {
                    if (DebugLog.isDebug)
                        DebugLog.debug(TAG, "convertToAlaw start-----------");
                    Integer userId = convertParams.get(0);
                    if (null == userId) {
                        userId = 0;
                    }
                    AudioConvertor.setFirstParam(userId);

                    Integer dictionaryType = convertParams.get(1);
                    if (null == dictionaryType) {
                        dictionaryType = 0;
                    }
                    AudioConvertor.setSecondParam(dictionaryType);
                }

                @Override
                public void onCompleted() throws RemoteException {
                    if (DebugLog.isDebug)
                        DebugLog.debug(TAG, "convertToAlaw completed-----------");
                    AudioConvertor.removeListener(this);
                    if (null != callback) {
                        callback.onFileReady(new File(destPath));
                    }
                }

                @Override
                public void onError(int error_type, int i) throws RemoteException {
                    if (DebugLog.isDebug)
                        DebugLog.error(TAG, "convertToAlaw onError what = " + error_type + ", extra = " + i);
                    AudioConvertor.removeListener(this);
                    callbackJs("KgWebMobileCall.uploadVoice", "0", "");
                }
            });
            AudioConvertor.convert(sourcePath, destPath);
        } else if (null != callback) {
            callback.onFileReady(new File(sourcePath));
        }
    }

    @Override
    public void notifyMeetStatus(boolean notify) {
        if (mWebCallback != null) {
            notifyMeetSingStatus(notify ? 1 : 2, 1);
        }
    }

    private void openInnerSearch(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject obj = new JSONObject(text);
                String key = obj.getString("keyword");
                NavigationUtils.startSearch(mDelegateFragment, "站内H5", key, "", "", "", "");
            } catch (JSONException e) {
                DebugLog.printException(e);
            }
        }
    }

    private void openCoinMore(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject obj = new JSONObject(text);
                double coin = obj.optDouble("coin", 0);
                NavigationMoreUtils.startCoinPage(mDelegateFragment.getContext(), coin);
            } catch (JSONException e) {
                DebugLog.printException(e);
            }
        }
    }

    /**
     * 更新挂件
     */
    private void updatePendant(String text) {
        if (TextUtils.isEmpty(text) || !EnvironmentHelper.isLogin()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(text);
            String denpant_url = object.optString("url");
            String denpant_dynamic = object.optString("dynamic");
            int denpant_pendant_id = object.optInt("pendant_id");
            String denpant_pendant_name = object.optString("pendant_name");
            AvatorPendantModel avatorPendantModel = new AvatorPendantModel();
            AvatorPendantModel.DenpantData denpantData = new AvatorPendantModel.DenpantData();
            denpantData.setUrl(denpant_url);
            denpantData.setDynamic(denpant_dynamic);
            denpantData.setPendant_id(denpant_pendant_id);
            denpantData.setPendant_name(denpant_pendant_name);
            avatorPendantModel.setData(denpantData);
            avatorPendantModel.setStatus(1);
            avatorPendantModel.setUser_id(EnvironmentHelper.getUserId());
            PendantUpdateEvent event = new PendantUpdateEvent(avatorPendantModel);
            event.setJson(text);
            EventBus.getDefault().post(event);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    private void openProgramTag(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            ProgramTagsModel.DataBean.TagsBean dataBean = new Gson().fromJson(json, ProgramTagsModel.DataBean.TagsBean.class);
            if (dataBean != null) {
                AudiobookNavigator.openTag(mDelegateFragment, dataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.printException(e);
        }
    }

    private String addAudioBookFromJson(String json) {
        int status = 0;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                int album_id = object.getInt("id");
                String album_name = object.optString("name");
                String source = object.optString("source", null);
                AudiobookNavigator.addAlbum(mDelegateFragment, album_id, album_name, source);
                status = 1;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.printException(e);
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", String.valueOf(status));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    private String postPendantEvent(String callback) {
        EventBus.getDefault().post(new PendantRefreshEvent(mDelegateFragment));
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return object.toString();
    }

    private String setAccountNotClose(String json) {
        boolean isNotClose = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isNotClose = jsonObject.optInt("isNotClose", 0) == 1;
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (mDelegateFragment instanceof AccountDelegateFragment) {
            ((AccountDelegateFragment) mDelegateFragment).setNotClose(isNotClose);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return object.toString();
    }

    private void initMeetDelegate() {
        if (mMusicCallback == null && mDelegateFragment instanceof AbsFlexoLogicFragment) {
            mMusicCallback = new MeetByAccidentLogic((AbsFlexoLogicFragment)mDelegateFragment);
        }
    }

    private void handleMeetByAccident(int what, String json) {
        if (DebugLog.isDebug)
            DebugLog.trace("MeetByAccident", "handleMeetByAccident");
        initMeetDelegate();
        if (mMusicCallback != null) {
            mMusicCallback.refreshState();
            mMusicCallback.handleJsCall(what, json);
        }
    }

    private void dispatchMeetEvent(int state) {
        if (mMusicCallback != null) {
            mMusicCallback.onAction(state);
        }
    }

    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (mMusicCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11 ||
                    requestCode == 12 ||
                    requestCode == 13) {
                mMusicCallback.handleActivityResult(requestCode, resultCode, data);
                return true;
            }
        } else if (resultCode == 22 ||
                resultCode == 21) {
            if (requestCode == 17) {
                mMusicCallback.handleActivityResult(requestCode, resultCode, data);
                return true;
            }
        }
        return false;
    }

    private String handleMusicPackageUpdate(String json) {
        int isUpdate = 0, type = 0;
        try {
            JSONObject object = new JSONObject(json);
            isUpdate = object.optInt("isUpdate", 0);
            type = object.optInt("type", 0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (isUpdate == 1) {
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.music_package_state_change").setPackage(KGCommonApplication.getAppPackageName()));
            if (type == 2) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MusicFeesUtils.refresh(mContext);
                    }
                });
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return object.toString();
    }

    private void openSingerQa() {
        Bundle bundle = new Bundle();
        bundle.putString("msg_tag", "singer_qa");
        bundle.putString("msg_title", "歌手问答");
        mDelegateFragment.startFragment(MessageSystemFragment.class, bundle);
    }

    private void callbackSingerQaCount(final String json) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObj = new JSONObject(json);
                    String callback = jObj.getString("callback");
                    int unreadCount = MsgCenterHelper.getUnreadCount("singer_qa");
                    JSONObject object = new JSONObject();
                    object.put("count", unreadCount);
                    mWebCallback.loadUrl("javascript:" + callback + "(" + object.toString() + ")");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    private void postCallbackEvent(String json) {
        try {
            JSONObject jObj = new JSONObject(json);
            String callback = jObj.optString("callback");
            if (UrlUtil.isEmpty(callback)) return;
            EventBus.getDefault().post(new CallbackEvent(callback));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    private void updateTitleRedDot(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            final boolean isRed = obj.optInt("is_red", 0) == 1;
            final String redDotText = obj.optString("red_text", "");
            final String callback = obj.optString("callback");
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDelegateFragment.getTitleDelegate().setMenuRedDot(isRed, redDotText);
                    TextView textView = mDelegateFragment.getTitleDelegate().getRedDotTextView();
                    if (textView != null && !UrlUtil.isEmpty(callback)) {
                        textView.setTag(callback);
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void buildTitleMenu(String json) {
        final TitleMenuBuilder builder = new TitleMenuBuilder();
        final List<TitleMenuBuilder.MenuItem> menuItems = new ArrayList<>();
        final TitleMenuBuilder.TitleMenu menu = builder.build(mDelegateFragment, mWebCallback, menuItems);
        String colorStr = null;

        JSONArray buttonList = null;
        try {
            JSONObject jObj = new JSONObject(json);
            buttonList = jObj.optJSONArray("list");
            for (int i = 0; i < buttonList.length(); i++) {
                final JSONObject itemJson = buttonList.getJSONObject(i);
                int type = itemJson.optInt("type");
                String title = itemJson.optString("title");
                int titleSize = itemJson.optInt("title_size", 0);
                colorStr = itemJson.optString("color");
                TitleMenuBuilder.MenuItem item = null;
                if (type == 6) {
                    String icon = itemJson.optString("icon");
                    if (UrlUtil.isEmpty(icon)) {
                        item = new TitleMenuBuilder.MenuItem(7, com.zaltatro.common.R.drawable.ic_title_menu_report_default, title, titleSize);
                    } else {
                        int index = icon.indexOf(";base64,");
                        if (index >= 0) {
                            icon = icon.substring(index + 8, icon.length());
                        }
                        byte[] bitmapArray = Base64Util.decode(icon);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        item = new TitleMenuBuilder.MenuItem(7, title, bitmap, titleSize);
                        String callbackName = itemJson.optString("callbackName");
                        item.setCallbackName(callbackName);
                    }
                    menu.setItemClickListener(i, new TitleMenuBuilder.ItemClickListener() {
                        @Override
                        public boolean onItemClick(int type, int position) {
                            mWebCallback.loadUrl("javascript:" + itemJson.optString("callbackName"));
                            return true;
                        }
                    });
                } else {
                    item = getMenuItem(type, title);
                }
                if (item != null) {
                    boolean isRed = itemJson.optInt("is_red", 0) == 1;
                    String redText = itemJson.optString("red_text", "");
                    item.setRedDot(isRed, redText);
                    item.index = i;
                    menuItems.add(item);
                }
            }
        } catch (Exception e) {
            DebugLog.printException(e);
        }

        final String titleColor = colorStr;
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mDelegateFragment.getTitleDelegate().clearMenu();
                    mDelegateFragment.getTitleDelegate().setTextMenuVisible(false);
                    mDelegateFragment.getTitleDelegate().setMenuVisible(false);
                    if (menuItems.size() > 0) {
                        if (menuItems.size() == 1 && !autoOpenFlag) {
                            final TitleMenuBuilder.MenuItem single = menuItems.get(0);
                            if (single != null) {
                                mDelegateFragment.getTitleDelegate().setTextMenuVisible(true);
                                if (KGChildUtil.isKGChild()) {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setBackground(mDelegateFragment.getResources().getDrawable(com.zaltatro.android.child.R.drawable.title_text_menu_bg_child));
                                }

                                if (!TextUtils.isEmpty(titleColor)) {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setTextColor(Color.parseColor("#" + titleColor));
                                }
                                if (single.icon != null) {
                                    mDelegateFragment.getTitleDelegate().getIconMenuView().setVisibility(View.VISIBLE);
                                    mDelegateFragment.getTitleDelegate().getIconMenuView().setImageBitmap(single.icon);
                                    mDelegateFragment.getTitleDelegate().getIconMenuView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                DataCollector.getInstance().collectClick(v);
                                            } catch (Throwable ignored) {
                                            }
                                            mWebCallback.loadUrl("javascript:" + single.callbackName);
                                        }
                                    });
                                    if (UrlUtil.isEmpty(single.subTitle)) {
                                        mDelegateFragment.getTitleDelegate().getTextMenuView().setVisibility(View.GONE);
                                    }
                                }
                                if (!UrlUtil.isEmpty(single.subTitle)) {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setText(single.subTitle);
                                } else {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setText(single.title);
                                }

                                if (single.titleSize > 0) {
                                    TextView tv = mDelegateFragment.getTitleDelegate().getTextMenuView();
                                    if (tv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tv.getLayoutParams();
                                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                        layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 18);
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                        tv.setLayoutParams(layoutParams);
                                    }
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(mContext, (single.titleSize / 2)));
                                }
                                mDelegateFragment.getTitleDelegate().getTextMenuView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            DataCollector.getInstance().collectClick(v);
                                        } catch (Throwable ignored) {
                                        }
                                        menu.triggerItem(single);
                                    }
                                });
                            }
                        } else {
                            mDelegateFragment.getTitleDelegate().setMenu(menu);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.printException(e);
                }
            }
        });
    }
}
