/*
 * Connects a web page shown in a flexo fragment to native screens for the meet-by-accident
 * feature. The host fragment forwards page calls through handleJsCall, button actions through
 * onAction, activity results through handleActivityResult, and lifecycle calls through onShow,
 * onHide and release. Answers go back to the page by loading javascript: URLs into the fragment.
 * Picked or captured images pass through cropImage or go straight to uploadBitmap, which uploads
 * on an IO thread and reports a JSON status on the main thread. The needCrop flag, the fragment's
 * extra ratio params, and pendingKey with pendingRefresh link each request to its later result, so
 * they are set before the picker or settings screen returns.
 */
package com.zaltatro.android.mymusic.meetbyaccident;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.network.exception.RequestException;
import com.zaltatro.android.app.flexowebview.AbsFlexoLogicFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.msgchat.ChatFragment;
import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.player.comment.upload.ImageUploader;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.android.msgcenter.MessageCenterFragment;
import com.zaltatro.android.mymusic.meetByAccident.MeetHelper;
import com.zaltatro.android.share.countersign.utils.UrlHelper;
import com.zaltatro.android.userCenter.avatar.ChangeAvatarActivity;
import com.zaltatro.android.userCenter.photo.event.PhotoUpdateEvent;
import com.zaltatro.android.useraccount.ModifyUserInfoActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.list.ListSelectDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.utils.MsgBadgeUtils;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.ImagePickHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 偶遇业务逻辑
 */
public class MeetByAccidentLogic {

	/**
	 * Shown and given a click handler only by bindEntryClick, and only when it is non-null at that
	 * moment.
	 */
	private View entryView = null;
	private View secondEntryView=null;
	private View thirdEntryView=null;
	/**
	 * Set when setUserInfo opens a profile editing screen (types 1 and 3); sendPendingKey reports
	 * pendingKey to the page once on the next show or hide, then clears this flag.
	 */
	private boolean pendingRefresh = false;

	@SuppressWarnings("unused")
	private ImageView pictureView = null;

	@SuppressWarnings("unused")
	private TextView titleView = null;

	@SuppressWarnings("unused")
	private MsgBadgeUtils pendingRequest = null;
	/**
	 * Key stored by setUserInfo type 6; onEvent sends it back on a photo update and then resets it
	 * to 0, so each stored key is reported at most once through that path.
	 */
	private int pendingKey = 0;

	/**
	 * Makes stopLoading hide the delegate's loading indicator only the first time its main-thread
	 * callback runs.
	 */
	private boolean delegateHandled = false;
	/**
	 * Read from the arguments with a default of true, so a fragment opened without that extra
	 * still counts as showing entries.
	 */
	private boolean needShowEntries = true;
    /**
     * Gates onEvent: photo updates are answered only after this logic has been used for the
     * feature, either from the launch arguments or from any handled page call or action 904.
     */
    private boolean meetByAccident=false;
	/**
	 * Source code read from the arguments; getFromName maps 1 to 3 to fixed labels and falls back
	 * to identifier otherwise.
	 */
	private int fromSource = 0;
	private String identifier;
	private boolean dismissed=false;
	private MeetHelper meetHelper;

    // when set, picked images are uploaded directly instead of opening the crop page
    private boolean needCrop = false;

	private AbsFlexoLogicFragment fragment;

	/**
	 * readArguments has to run before checkMeetByAccident, because the launch flag it reads
	 * decides whether loading is hidden right away.
	 */
	public MeetByAccidentLogic(AbsFlexoLogicFragment fragment) {
		this.fragment = fragment;
		readArguments();
		checkMeetByAccident();
		// The isRegistered check keeps a second registration of the same instance off the bus;
		// release undoes it.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	public void refreshState() {
		stopLoading();
	}

	public void stopLoading() {
		// Posting an empty item onto the main thread lets this be called from any thread while the
		// view change still runs on the UI thread.
		rx.Observable.just((Object) null)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<Object>() {

					@Override
					public void call(Object arg0) {

						if (delegateHandled)
							return;
						if (fragment != null && fragment.getDelegate() != null) {
							fragment.getDelegate().setLoadingVisible(false);

						}
						delegateHandled = true;
					}

				});
	}
		

	private void checkMeetByAccident() {
		if (meetByAccident) {
			stopLoading();
		}
	}

	private void readArguments() {
		Bundle b = fragment.getArguments();
		if (b != null) {
			// The keys written here match the ones openFlexoWebPage puts into the bundle, so a
			// page opened that way starts with entries hidden and the feature flag set.
			needShowEntries = b.getBoolean("extra_kg_meet_by_accident_need_show_entrys", true);
            if (b.getBoolean("extra_kg_meet_by_accident",false))
            {
                meetByAccident=true;
            }
			fromSource = b.getInt("extra_from", 0);
			identifier=b.getString("key_identifier");
		}
	}


	/**
	 * The "chat:" tag is passed to the message center in its bundle under the key msg_tag.
	 */
	private void openMessageCenter() {
		Bundle bundle=new Bundle();
		bundle.putString("msg_tag","chat:");
		startFragment(MessageCenterFragment.class,bundle);
	}


	/**
	 * 返回偶遇设置结果给h5
	 */
	public void returnMeetSetting(AbsFlexoLogicFragment fragment,int key) {
		// JSONObject.put returns the same object, so object1 and object2 are the one object; for
		// key 5 the result is {"status":1,"key":5}.
		try {
			JSONObject object = new JSONObject();
			JSONObject object1 = object.put("status", 1);
			JSONObject object2 = object1.put("key",key);
			String json = object2.toString();
			if (DebugLog.isDebug)
                DebugLog.debug("MeetByAccident", "returnMeetSettingResult json: " + json);
			// The JSON is written straight into the script as an object literal argument to the
			// page's returnMeet function.
			fragment.loadUrl("javascript:KgWebMobileCall.returnMeet(" + json + ")");
		}catch (JSONException ex){

		}
	}

	//返回h5表单信息
	public void returnAuthMeet(AbsFlexoLogicFragment fragment,String json) {
		if (DebugLog.isDebug)
            DebugLog.debug("MeetByAccident", "returnAuthMeet json: " + json);
		// The json string is inserted unquoted, so callers must pass a valid JSON text, as
		// uploadBitmap and the multi-image upload do with Gson output.
		fragment.loadUrl("javascript:KgWebMobileCall.returnAuthMeet(" + json + ")");
	}

	public void openModifyUserInfoWithAvatar(AbsFrameworkFragment fragment) {
		Intent intent = new Intent(fragment.getActivity(), ModifyUserInfoActivity.class);
		intent.putExtra("show_change_avatar_dialog",true);
		fragment.startActivity(intent);
	}

	public void openNavigationPage(AbsFrameworkFragment fragment) {
		AppNavigator.openUserCenter(fragment, "其他");
	}

	public void openModifyUserInfo(DelegateFragment fragment) {
		fragment.startActivity(new Intent(fragment.getActivity(), ModifyUserInfoActivity.class));
	}


	/**
	 * Static so it can be used without an instance; an empty or null url does nothing.
	 */
	public static void openFlexoWebPage(AbsFrameworkFragment fragment,String url){
		if (TextUtils.isEmpty(url))
			return;
		Bundle bundle_web=new Bundle();
		// The app_ver=1 parameter is appended to the url before it is stored as web_url.
		bundle_web.putString("app_ver","1");
		Bundle bundle = new Bundle();
		bundle.putString("web_url", UrlHelper.appendParams(url,bundle_web));
		bundle.putBoolean("felxo_fragment_has_menu", false);
		bundle.putBoolean("felxo_fragment_has_playing_bar", false);
		bundle.putBoolean("felxo_fragment_has_title_menu", false);
		// flag_new_instance asks for a fresh fragment, and the two meet flags make the new page's
		// own logic hide entries and treat itself as part of the feature.
		bundle.putBoolean("flag_new_instance", true);
		bundle.putBoolean("extra_kg_meet_by_accident_need_show_entrys", false);
		bundle.putBoolean("extra_kg_meet_by_accident", true);
		fragment.startFragment(KGFelxoWebFragment.class, bundle);
	}



	/**
	 * Dispatches native action codes: 900 opens the message center, 266 shows the camera/album
	 * dialog with one image of file type 2 and no ratio, 904 starts the meet helper; other codes
	 * are ignored.
	 */
	public void onAction(int action) {
		switch (action) {
		case 900:
			openMessageCenter();
			break;
		case 266:
			// Cleared so an image picked from this dialog goes to the crop page, not straight to
			// upload.
			needCrop=false;
			showImagePickerDialog("获取图片",DEFAULT_FILE_TYPE,DEFAULT_MAX_IMAGE,null);
			break;
		case 904:
			meetByAccident=true;
			// The provider returns null, so the helper is given no message list from here.
			getMeetHelper().start(fragment, new MeetHelper.MsgProvider(){
				@Override
				public List<Pair<MsgEntity, Integer>> getMsgList() {
					return null;
				}
			});
			break;
		default:
			break;
		}

	}

    /**
     * Every handled page call also marks the feature active; only 906 returns a non-empty string,
     * {"status":1} or {"status":0} from the form check, and all other paths return "".
     */
    public String handleJsCall(int method, String params) {
        switch (method) {
            case 906:
                meetByAccident = true;
                // The helper is created lazily on first use and reused afterwards.
                boolean status=getMeetHelper().handleFormInfo(getHostActivity(), params);
                JSONObject result = null;
                try {
                    result = new JSONObject().put("status",  status?1:0);
                    return result.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 257:
                meetByAccident = true;
                setUserInfo(params);
                break;
            case 907:
                meetByAccident = true;
                try {
                    JSONObject object = new JSONObject(params);
                    String url = object.optString("url");
                    // A missing url becomes "" through optString, which openFlexoWebPage then
                    // ignores.
                    openFlexoWebPage((AbsFrameworkFragment) fragment, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 266:
                meetByAccident = true;
                callForImagePicker2(params);
                break;
            case 256:
                meetByAccident = true;
                openChatFromH5(params);
                break;
            default:
                break;
        }
        return "";
    }

    private MeetHelper getMeetHelper(){
        if (meetHelper==null)
            meetHelper=new MeetHelper();
        return meetHelper;
    }
    //图片选择
    public void callForImagePicker2(String params) {
        // Params are a JSON text with type (1 camera, 2 album, other the avatar screen), fileType,
        // num, ratio like "16x9", and isCutPic; isCutPic of 1 sets needCrop and any other value
        // clears it.
        if (TextUtils.isEmpty(params))
            return;
        if (DebugLog.isDebug) {
            DebugLog.trace("MeetByAccident", "callForImagePicker(" + params + ")");
        }
        try {
            JSONObject object = new JSONObject(params);
            final int type = object.optInt("type");
            int fileType = object.optInt("fileType");
            final int num=object.optInt("num");
            String ration=object.optString("ratio");
            int isCrop=object.optInt("isCutPic");
            if (isCrop==1)
            {
                needCrop=true;
            }else{
                needCrop=false;
            }

            // The ratio stays 0x0 unless the text is exactly two integers around an "x": "16x9"
            // gives {16, 9}, while "16x9x2" or "x9" leave it 0x0. setExtraParams is called again
            // when both parts parse, and the fragment is first given this 0x0 ratio.
            final int[] ratio=new int[2];
            ratio[0]=0;ratio[1]=0;
            // Resetting the fragment's ratio first keeps a ratio from an earlier call from
            // reaching cropImage when this call gives none or a bad one.
            if (fragment!=null)
                fragment.setExtraParams(ratio);
            if (!TextUtils.isEmpty(ration)){
                if (ration.contains("x")){
                    String[] sx=ration.split("x");
                    if (sx.length==2){
                        // A part that is not an integer, as in "16xa", throws inside this try; the
                        // fragment then keeps the 0x0 ratio, though ratio[0] may already hold the
                        // first number.
                        try{
                            ratio[0]=Integer.parseInt(sx[0]);
                            ratio[1]=Integer.parseInt(sx[1]);
                            if (fragment!=null)
                                fragment.setExtraParams(ratio);//传递宽高
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            switch (type) {
                case 1://camera
                    takeUserImageFromCamera(ratio);
                    break;
                case 2:
					// needCrop is inverted here, so the selector is told to crop only when this
					// page asked for a direct upload.
					startAlbumSquareSelect(fragment, fileType, num, !needCrop);
                    break;

                default:
                    // Any type other than 1 or 2, including a missing type read as 0, opens the
                    // avatar screen with request code 17.
                    Intent intent = new Intent(getHostActivity(), ChangeAvatarActivity.class);
                    intent.putExtra("source", -1);
                    intent.putExtra("mode", 2);
                    fragment.startActivityForResult(intent,17);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Params give id, pic and msg; a missing id reads as 0 and missing strings as "", and the chat
     * page is opened on the main thread.
     */
    public void openChatFromH5(String params){
        if (TextUtils.isEmpty(params))
            return;
        try {
            JSONObject object=new JSONObject(params);
            final long id = object.optLong("id");
            final String pic = object.optString("pic");
            final String msg=object.optString("msg");
            rx.Observable.just((Object) null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            openChat(id,pic,msg);
                        }
                    });

        } catch (JSONException e) {
        }
    }

    /**
     * Delivered by EventBus because the constructor registered this instance; a pendingKey of 0
     * means nothing is waiting.
     */
    public void onEvent(PhotoUpdateEvent event){
        if (!meetByAccident)//标记非偶遇返回
            return;
        if (pendingKey > 0) {
            returnMeetSetting(fragment,pendingKey);
            pendingKey = 0;
        }
    }

	/**
	 * Unregisters from EventBus, so this must be called when the host fragment goes away to stop
	 * further photo events reaching it.
	 */
	public void release() {
		if (pendingRequest != null) {
			pendingRequest.cancel();
			pendingRequest = null;
		}

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
	}

    /**
     * onShow and onHide both flush the pending setting result, so it is sent on whichever comes
     * first after returning from the profile screen.
     */
    public void onShow() {
        sendPendingKey();
    }

    public void onHide() {
        sendPendingKey();
    }


	private static final int DEFAULT_FILE_TYPE = 2;

	private static final int DEFAULT_MAX_IMAGE = 1;

	/**
	 * A null ratio means the camera is started without a custom ratio; fileType and num are only
	 * passed on to the album selector.
	 */
	private void showImagePickerDialog(String title,final int fileType,final int num,final int[] ratio) {
		if (DebugLog.isDebug) {
			DebugLog.trace("MeetByAccident", "callUpImagePickerDialog");
		}

		final ListSelectDialog dialog;
		// Item positions map to 0 for the camera and 1 for the album; the -1 argument is passed as
		// given.
		dialog = new ListSelectDialog(getFragmentContext(), new CharSequence[] { "拍照", "相册" },
				new CharSequence[] { "0", "1" }, -1);
		dialog.setTitleText(title);
		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					takeUserImageFromCamera(ratio);
					break;
				case 1:
					startAlbumSquareSelect(fragment
							, fileType
							, num
							, !needCrop);
					break;
                }
                // The dialog is dismissed after either choice, and also for any other position.
                dialog.dismiss();
            }

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click collection is wrapped so that a failure in it can never stop the item
				// handler from running.
				try {
					DataCollector.getInstance().collectItemClick(parent, view, position, id);
				} catch (Throwable ignored) {
				}
				handleItemClick(parent, view, position, id);
			}
        });
        dialog.show();
    }

    private void takeUserImageFromCamera(final int[] ratio) {
        if (DebugLog.isDebug) {
            DebugLog.trace("MeetByAccidentLogic", "takeUserImageFromCamera");
        }


        // The camera starts only after permission is granted and storage is available; a denial or
        // missing storage shows the same tip string.
        PermissionHandler.requestPermission(fragment.getContext(),
                Manifest.permission.CAMERA,
                R.string.nd,
                R.string.ne,
                getStringRes(R.string.akf),
                new Runnable() {
                    @Override
                    public void run() {
                        if (DebugLog.isDebug) {
                            DebugLog.trace("MeetByAccidentLogic", "onGranted");
                        }
                        if (DisplayUtil.isStorageAvailable(getFragmentContext())) {
                            try {
                                // ImagePickHelper starts the capture, whose result comes back to
                                // handleActivityResult under request code 12.
                                ImagePickHelper.startCamera(fragment, ratio);
                            } catch (ActivityNotFoundException e) {
                                if (DebugLog.isDebug) {
                                    DebugLog.printStackTrace(e);
                                }
                                ToastUtils.showTip(KGApplication.getContext(), false, "相机启动失败，稍后重试，或检测SD卡是否可用");
                            }
                        } else {
                            ToastUtils.showTip(KGApplication.getContext(), false, getStringRes(R.string.akf));
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (DebugLog.isDebug) {
                            DebugLog.trace("MeetByAccidentLogic", "onDenied");
                        }
                        ToastUtils.showTip(KGApplication.getContext(), false, getStringRes(R.string.akf));
                    }
                }
        );
    }



    /**
     * Results with RESULT_OK are handled by request code: 11 a picked image, 12 a camera capture,
     * 13 the crop page output. Result codes 21 and 22 come from the image selectors and are
     * handled for any request code.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                case 12:
                    // cameraCaptured is a shared static flag; it is cleared only after a
                    // successful crop handoff so that a stale capture is not reused.
                    if (ImagePickHelper.cameraCaptured && FileHelper.exists(ImagePickHelper.cameraImagePath)) {
                        cropImage(Uri.fromFile(new KGFile2(ImagePickHelper.cameraImagePath)));

                        ImagePickHelper.cameraCaptured = false;
                    }
                    break;
                case 13:
                    String action = data.getAction();
                    Bitmap bitmap = null;
                    // The crop page reports either "inline-data" with a file path in the data
                    // extra, or a Uri string in the action itself.
                    if ((!TextUtils.isEmpty(action)) && "inline-data".equals(action)) {
                        String imagePath = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(imagePath)) {
                            bitmap = BitmapUtil.decodeFile(imagePath);
                        }
                    } else {
                        Uri mUri = Uri.parse(action);
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getFragmentContext().getContentResolver(), mUri);
                        } catch (FileNotFoundException e) {
                            if (DebugLog.isDebug) {
                                DebugLog.error(e.getMessage());
                            }
                        } catch (IOException e) {
                            if (DebugLog.isDebug) {
                                DebugLog.error(e.getMessage());
                            }
                        }
                    }
                    // A null bitmap from a failed decode is passed on, and uploadBitmap then shows
                    // a failure toast instead of uploading.
                    uploadBitmap(bitmap);
                    break;
            }
        }else if (resultCode == 22
				|| resultCode == 21) {
            // Network and online checks run before decoding, so no upload work starts while
            // offline.
            if (!DisplayUtils.isNetworkAvailable(getHostActivity())) {
                ToastUtils.showResource(KGApplication.getContext(), R.string.bx5);
                return;
            }

			if (!EnvironmentHelper.isOnline()) {
				DisplayUtils.showOfflineTip(getHostActivity());
				return;
			}

			List<ImageItem> selImages = new ArrayList<>();
			if (resultCode == 21){
				String imgPath = data.getStringExtra("imgPath");
				if (!TextUtils.isEmpty(imgPath)){
					ImageItem imageItem = new ImageItem();
					imageItem.setPath(imgPath);
					selImages.add(imageItem);
					// A single path from result code 21 sets needCrop, which sends that image
					// straight to upload below instead of to the crop page.
					needCrop = true;
				}
			}else {
				selImages = (List<ImageItem>) data.getSerializableExtra("key_send_multi_images");
			}
            // One image is either uploaded directly when needCrop is set, or cropped first; zero,
            // several, or a null list go to the batch upload below.
            if (selImages != null && selImages.size() == 1){
            	if (needCrop){
					Bitmap bmp = BitmapUtil.decodeFile(selImages.get(0).getPath());
					uploadBitmap(bmp);
				}else
	                cropImage(Uri.fromFile(new File(selImages.get(0).getPath())));
            }else {
				// Images are decoded and uploaded one by one on an IO thread, and the first
				// failure stops the loop.
				rx.Observable.just((Object) selImages).observeOn(Schedulers.io()).map(new rx.functions.Func1() {
					@Override
					public Object call(Object input) {
						List<ImageItem> imageItems = (List<ImageItem>) input;
						Map<String, Object> map = new HashMap<>();
						try {
							List<String> list = new ArrayList<>();
							if (imageItems != null) {
								for(ImageItem item: imageItems) {
									Bitmap bmp = BitmapUtil.decodeFile(item.getPath());
									list.add(new ImageUploader().upload(bmp));
								}
							}

							// On success the page gets {"status":1,"urlList":[...]}; with a null
							// list this is an empty urlList.
							map.put("status", 1);
							map.put("urlList", list);
						} catch (Exception ex) {
							// On failure the status is 0, and the err message is added only for
							// RequestException.
							map.put("status", 0);
							if (ex instanceof RequestException) {
								map.put("err", ex.getMessage());
							}
						}
						return new Gson().toJson(map);
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
					@Override
					public void call(Object s) {
						returnAuthMeet(fragment, (String) s);
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						DebugLog.logError((Throwable) throwable);
					}
				});
            }
        }

    }

	/**
	 * Decodes the image at the given Uri and uploads it.
	 */
	private void decodeBitmapFromUri(Uri mUri) {
		// Read and IO errors are logged only in debug builds and leave the bitmap null, which
		// uploadBitmap then reports as a failure.
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(getFragmentContext().getContentResolver(), mUri);
		} catch (FileNotFoundException e) {
			if (DebugLog.isDebug) {
				DebugLog.error(e.getMessage());
			}
		} catch (IOException e) {
			if (DebugLog.isDebug) {
				DebugLog.error(e.getMessage());
			}
		}
		uploadBitmap(bitmap);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param mUri
	 */
	private void cropImage(final Uri mUri) {
		// needCrop means skip the crop page: it is cleared here so the next image goes back to
		// cropping by default, and the Uri is decoded and uploaded right away.
		if (needCrop){
			needCrop = false;
            decodeBitmapFromUri(mUri);
            return;
        }
		// The ratio comes from what callForImagePicker2 stored on the fragment; both parts must be
		// positive to be used.
		int[] ration = fragment.getExtraParams();
		Intent intent = ImagePickHelper.createIntent(getFragmentContext(), CropImage.class);
		intent.putExtra("moduleId", 1);
		if (ration!=null&&ration.length==2&&ration[0]>0&&ration[1]>0)//传递宽高
		{
			DebugLog.print("MeetByAccident","传递自定义长宽："+ration[0]+"---"+ration[1]);
			intent.putExtra("extra_is_use_custom_ratio", true);
			intent.putExtra("extra_custom_ratio_x", ration[0]);
			intent.putExtra("extra_custom_ratio_y", ration[1]);
			intent.putExtra("outputX", 532);
			// Height is derived from the fixed width of 532: for a ratio of 16x9, 9 * 532 / 16 =
			// 299.25, truncated to 299.
			intent.putExtra("outputY", (int) ((float)ration[1] * (float)532 / (float)ration[0]));
		}else {
			DebugLog.print("MeetByAccident", "传递默认长宽");
			intent.putExtra("outputX", 532);
			// Without a usable ratio the crop output is 532 by 556.
			intent.putExtra("outputY", 556);
		}
		intent.setData(mUri);
		// The crop result returns under request code 13 and is uploaded from there.
		fragment.startActivityForResult(intent, 13);
	}

	/**
	 * Network, online and null checks each return early with a tip, so the page gets no answer in
	 * those cases.
	 */
	protected void uploadBitmap(Bitmap bitmap) {
		if (!DisplayUtils.isNetworkAvailable(getHostActivity())) {
			ToastUtils.showResource(KGApplication.getContext(), R.string.bx5);
			return;
		}
		if (!EnvironmentHelper.isOnline()) {
			DisplayUtils.showOfflineTip(getHostActivity());
			return;
		}
		if(bitmap == null){
			ToastUtils.showText(KGApplication.getContext(), "获取图片失败，请稍后重试");
			return;
		}
		rx.Observable.just((Object) bitmap).observeOn(Schedulers.io()).map(new rx.functions.Func1() {
			@Override
			public Object call(Object input) {
				Bitmap bitmap = (Bitmap) input;
				Map<String, Object> map = new HashMap<>();
				try {
					String path = new ImageUploader().upload(bitmap);

					// The page receives {"status":1,"url":...} on success, or status 0 with err
					// for a RequestException.
					map.put("status", 1);
					map.put("url", path);
				} catch (Exception ex) {
					map.put("status", 0);
					if (ex instanceof RequestException) {
						map.put("err", ex.getMessage());
					}
				}
				return new Gson().toJson(map);
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
			@Override
			public void call(Object s) {
				returnAuthMeet(fragment, (String) s);
			}
		});
	}



	/**
	 * set userInfo
	 * @param params
	 */
	public void setUserInfo(String params) {

		// Params are a JSON text with type, url and key; bad JSON or a type outside 1 to 7 is
		// ignored, and type 5 passes the range check but matches no case.
		if (TextUtils.isEmpty(params))
			return;

		final int type;
		final String url;
		final int key;
		try {

			JSONObject object = new JSONObject(params);
			type = object.optInt("type");
			url = object.optString("url");
			key = object.optInt("key");
		} catch (JSONException e) {
			return;
		}

		if (DebugLog.isDebug) {

			DebugLog.trace("MeetByAccident", "setUserInfo type: " + type + " url: " + url);
		}

		if (type < 1 || type > 7)
			return;

		// The action runs on the main thread, since it starts activities and fragments.
		rx.Observable.just((Object) null).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {

			@Override
			public void call(Object arg0) {
				switch (type) {
				case 1:
					openModifyUserInfoWithAvatar((AbsFrameworkFragment) fragment);
					// Setting the flag after starting the editor makes the next onShow or onHide
					// report pendingKey to the page.
					pendingRefresh = true;
					break;
				case 2:
					openNavigationPage(fragment);
					break;
				case 3:

					openModifyUserInfo(fragment);
					pendingRefresh = true;
					break;
				case 4:
					bindEntryClick(url);
					break;
                case 6:
					// The key is only stored here; it is sent by onEvent after a photo update or
					// by sendPendingKey.
					setPendingKey(key);
					break;
				case 7:
                    openMessageCenter();
					break;
				}
			}

		});
	}

	private void setPendingKey(int key) {
		this.pendingKey = key;
	}

	/**
	 * An empty url leaves the entry untouched; a click records a trace with the source name and
	 * opens the url in a new meet page.
	 */
	private void bindEntryClick(final String url) {
		if (TextUtils.isEmpty(url))
			return;

		if (entryView != null) {
			entryView.setVisibility(View.VISIBLE);
			entryView.setOnClickListener(new View.OnClickListener() {
				public void handleClick(View v) {

                    BackgroundServiceUtil.trace(
                            new TraceTask(
                                    KGApplication.getContext(),
                                    EasyTraceIds.MEET_ENTRY_CLICK).setFo(getFromName()));

					openFlexoWebPage((AbsFrameworkFragment) fragment, url);
				}

				@Override
				public void onClick(View v) {
					try {
						DataCollector.getInstance().collectClick(v);
					} catch (Throwable ignored) {
					}
					handleClick(v);
				}
			});
		}
	}

	/**
	 * pendingKey is not cleared here, so the key last stored, or 0, is what the page receives.
	 */
	private void sendPendingKey() {
		if (pendingRefresh) {
			returnMeetSetting(fragment,pendingKey);
			pendingRefresh = false;
		}
	}


	/**
	 * The chat info is built from the given id with 8 passed as the second number; for one fixed
	 * id the user type and nickname are set here too, and msg is passed so the chat can show the
	 * page's message.
	 */
	public void openChat(long id,  String pic, String msg) {
		ChatDependInfo msgModel = new ChatDependInfo(
				null, null, id, 8);
		msgModel.avatar = pic;
        if (id == 1292686997L)
        {
            msgModel.userType = 1;
            msgModel.nickname = "偶遇小助手";
        }
		Bundle b = new Bundle();
		b.putSerializable("chat_depend_info", msgModel);
		b.putString("source_page", "偶遇");
        b.putString("chat_msg_from_h5", msg);
		startFragment(ChatFragment.class, b);
	}

	private Context getFragmentContext() {
		return fragment.getContext();
	}

	private void startFragment(Class<? extends Fragment> clazz, Bundle b) {
        fragment.startFragment(clazz, b);
	}

	private Activity getHostActivity() {
		return fragment.getActivity();
	}

	private String getStringRes(int resId) {
		return fragment.getString(resId);
	}

	/**
	 * Sources 1 to 3 map to fixed labels; 0 and any other value return the identifier from the
	 * arguments, which may be null.
	 */
	private String getFromName() {
		String from = "";
		switch (fromSource) {
			case 0:
				break;
			case 1:
				from = "消息中心";
				break;
			case 2:
				from = "听首页";
				break;
			case 3:
				from = "评论页";
				break;
		}
		return TextUtils.isEmpty(from) ? identifier : from;
	}

	/**
	 * 使用专辑广场选择图片
	 */
	private void startAlbumSquareSelect(Fragment fragment
			, int fileType
			, int num
			, boolean isNeedCrop) {
		// Selection is between 1 and num images, with num of 0 or less treated as 1 and
		// single-pick mode when num is at most 1; results come back as result code 21 or 22.
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), AlbumSquareSelectPhotoActivity.class);
		intent.putExtra("min_selected_image_count", 1);
		intent.putExtra("max_selected_image_count", num <= 0 ? 1 : num);
		intent.putExtra("select_single_pic", num <= 1);
		intent.putExtra("confirm_text", "确定");
		fragment.startActivityForResult(intent, 17);
	}

}
