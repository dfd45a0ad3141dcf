/*
 * Decides whether to show a subscribe-tips dialog to the logged-in user, at most until a per-user
 * preference marks it handled. tryShowSubscribeTips sets pendingShow and asks isSubscribeAllowed.
 * That may start requestGrayState, whose callback calls tryShowSubscribeTips again once the
 * per-user gray flag is known. When allowed, requestSubscribeStatus fetches the status and shows
 * the dialog unless the user is already subscribed to everything. Callbacks compare the user id
 * captured at request time with the current one, and drop or redo work after a login switch.
 * Showing also requires showEnabled or a sourceType of 1.
 */
package com.zaltatro.android.app.fanxing.tips;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.zaltatro.android.app.fanxing.protocol.GrayStateRequest;
import com.zaltatro.android.app.fanxing.state.SubscribeStateChangedEvent;
import com.zaltatro.android.app.fanxing.event.KanSubscribeDialogEvent;
import com.zaltatro.android.app.fanxing.live.head.LiveHeadView;
import com.zaltatro.android.app.fanxing.view.FxSubscribeTipsContentView;
import com.zaltatro.android.child.R;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.core.common.storage.SharedPrefUtil;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeStatusRequest;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.util.DialogUtil;
import com.zaltatro.fanxing.util.FxUtils;
import com.zaltatro.fanxing.util.NetworkUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeTipsManager {
   Activity activity;
   private boolean showEnabled;
   /**
    * The cached gray flag. It is valid only for lastUserId and is mirrored into NetworkUtil after
    * each change.
    */
   private boolean isGrayUser = false;
   private boolean released;
   private boolean grayRequesting = false;
   private boolean subscribeRequesting;
   /**
    * True while a show is waiting on the gray answer. The gray callback uses it to resume the
    * show.
    */
   private boolean pendingShow;
   /**
    * The user whose gray state is cached or being fetched. It is reset to 0 after a failed
    * request, so the next check for that same user asks the server again.
    */
   private long lastUserId;
   /**
    * Only the value 1 lets the dialog appear when showEnabled is false.
    */
   private int sourceType = -1;
   private Handler handler;
   private LiveHeadView headView;

   public SubscribeTipsManager(Activity activity, boolean showEnabled, LiveHeadView headView, Handler handler) {
      this.activity = activity;
      this.showEnabled = showEnabled;
      this.headView = headView;
      this.handler = handler;
   }

   /**
    * The checks run in order: forced gray, logged out, request in flight, user changed, then the
    * cached value. For example, if user 42 logs in while lastUserId is 7, this starts a request
    * and returns false. Because grayRequesting is now true, the caller keeps pendingShow set.
    */
   private boolean isSubscribeAllowed() {
      if(FxUtils.isForceGray()) {
         this.isGrayUser = true;
         return true;
      } else if(GlobalUser.getUserId() <= 0L) {
         return false;
      } else if(this.grayRequesting) {
         return false;
      } else if(GlobalUser.getUserId() != this.lastUserId) {
         this.requestGrayState();
         return false;
      } else {
         return this.isGrayUser;
      }
   }

   /**
    * Returns early while a request is in flight or when the state is already known for the current
    * user. Otherwise the flag is cleared before the request, so the previous user's value is never
    * used.
    */
   public void requestGrayState() {
      if (FxUtils.isForceGray()) {
         this.isGrayUser = true;
         return;
      }
      if(this.grayRequesting) {
         return;
      } else if(this.lastUserId == GlobalUser.getUserId()) {
         return;
      }

      this.isGrayUser = false;
      NetworkUtil.setGrayUser(false);
      if(GlobalUser.getUserId() <= 0L) {
         return;
      }

      this.grayRequesting = true;
      // lastUserId is set before the response arrives, so a second call for the same user returns
      // early. userId is captured so the callback can detect a login switch.
      final long userId = this.lastUserId = GlobalUser.getUserId();
      GrayStateRequest request = new GrayStateRequest(this.activity);
      request.request(GlobalUser.getUserId(), new ResponseCallback(String.class) {
         @Override
         public void success(Object result, long responseCode) {
            handleResponse((String) result, responseCode);
         }

         public void handleResponse(String json, long responseCode) {
            SubscribeTipsManager.this.grayRequesting = false;
            // If the user changed during the request, the result is discarded. Because the new id
            // differs from lastUserId, the new request goes ahead.
            if(userId == GlobalUser.getUserId()) {
               SubscribeTipsManager.this.lastUserId = GlobalUser.getUserId();
               if(TextUtils.isEmpty(json)) {
                  SubscribeTipsManager.this.isGrayUser = false;
               } else {
                  try {
                     JSONObject object = new JSONObject(json);
                     // A missing key keeps the false set earlier. Only an isGray of 1 counts as
                     // true.
                     if(object.has("isGray")) {
                        SubscribeTipsManager.this.isGrayUser = object.optInt("isGray", 0) == 1;
                     }
                  } catch (JSONException e) {
                     SubscribeTipsManager.this.isGrayUser = false;
                     e.printStackTrace();
                  }
               }

               NetworkUtil.setGrayUser(SubscribeTipsManager.this.isGrayUser);
               // Resumes a show that isSubscribeAllowed deferred while this request ran.
               if(SubscribeTipsManager.this.pendingShow) {
                  SubscribeTipsManager.this.tryShowSubscribeTips();
               }

               EventBus.getDefault().post(new SubscribeStateChangedEvent());
            } else {
               // the user changed while the request was running
               SubscribeTipsManager.this.requestGrayState();
            }

         }

         @Override
         public void fail(int what, String message, RequestError error) {
            SubscribeTipsManager.this.grayRequesting = false;
            if(userId == GlobalUser.getUserId()) {
               // Zeroing lastUserId lets a later call for the same user retry instead of returning
               // early.
               SubscribeTipsManager.this.lastUserId = 0L;
               SubscribeTipsManager.this.isGrayUser = false;
               NetworkUtil.setGrayUser(false);
               EventBus.getDefault().post(new SubscribeStateChangedEvent());
            } else {
               SubscribeTipsManager.this.requestGrayState();
            }

         }
      });
   }

   /**
    * Allows one request in flight at a time. A logged-out user cancels any pending show.
    */
   private void requestSubscribeStatus() {
      if(this.isActivityGone()) {
         return;
      } else if(GlobalUser.getUserId() <= 0L) {
         this.pendingShow = false;
         return;
      } else if(this.subscribeRequesting) {
         return;
      }

      this.subscribeRequesting = true;
      final long userId = GlobalUser.getUserId();
      SubscribeStatusRequest.request(this.activity, new ResponseCallback(String.class) {
         @Override
         public void success(Object result, long responseCode) {
            handleResponse((String) result, responseCode);
         }

         public void handleResponse(String json, long responseCode) {
            SubscribeTipsManager.this.subscribeRequesting = false;
            // The response is ignored after the activity finishes, after release, or when showing
            // is not permitted.
            if(!SubscribeTipsManager.this.isActivityGone() && !SubscribeTipsManager.this.released && (SubscribeTipsManager.this.showEnabled || SubscribeTipsManager.this.sourceType == 1)) {
               if(userId == GlobalUser.getUserId()) {
                  try {
                     // remember that the tips were handled for this user
                     SharedPrefUtil.put(SubscribeTipsManager.this.activity, "kan_main_sub_live_dialog_new_" + GlobalUser.getUserId(), Boolean.TRUE);
                     JSONObject result = new JSONObject(json);
                     // A missing isAllSubscribe counts as false, so the dialog is shown.
                     if(!result.optBoolean("isAllSubscribe", false)) {
                        SubscribeTipsManager.this.showSubscribeTips();
                     }
                  } catch (Exception e) {
                     SubscribeTipsManager.this.pendingShow = false;
                  }
               } else if(SubscribeTipsManager.this.pendingShow) {
                  SubscribeTipsManager.this.tryShowSubscribeTips();
               }
            }

         }

         @Override
         public void fail(int what, String message, RequestError error) {
            SubscribeTipsManager.this.subscribeRequesting = false;
            if(userId == GlobalUser.getUserId()) {
               // For the same user, the pending show is dropped. The preference is not written, so
               // a later tryShowSubscribeTips can try again.
               SubscribeTipsManager.this.pendingShow = false;
            } else if(SubscribeTipsManager.this.pendingShow) {
               SubscribeTipsManager.this.tryShowSubscribeTips();
            }

         }
      });
   }

   private boolean isActivityGone() {
      return this.activity == null || this.activity.isFinishing();
   }

   /**
    * The public entry point. It stops at once when there is no activity, no logged-in user, or the
    * per-user key says the tips were handled.
    */
   public void tryShowSubscribeTips() {
      if(this.activity == null) {
         return;
      } else if(GlobalUser.getUserId() <= 0L) {
         return;
      } else {
         if(SharedPrefUtil.get(this.activity, "kan_main_sub_live_dialog_new_" + GlobalUser.getUserId(), Boolean.FALSE) == Boolean.TRUE) {
            return;
         }
         this.pendingShow = true;
         if(!this.isSubscribeAllowed()) {
            // pendingShow stays true only when a gray request is in flight, since that callback is
            // what resumes the show. Otherwise the show is abandoned.
            this.pendingShow = this.grayRequesting;
            return;
         }

         this.requestSubscribeStatus();
      }
   }

   /**
    * Clears pendingShow first, so a later gray callback does not trigger a second dialog. Both
    * buttons only dismiss. The dismiss listener writes a separate per-user key and posts
    * KanSubscribeDialogEvent(1).
    */
   private void showSubscribeTips() {
      this.pendingShow = false;
      if(this.activity != null && !this.activity.isFinishing() && (this.showEnabled || this.sourceType == 1)) {
         if(GlobalUser.getUserId() <= 0L) {
            return;
         }

         FxSubscribeTipsContentView view = new FxSubscribeTipsContentView(this.activity);
         DialogUtil.showCustomDialog(this.activity, view, R.id.fxo, R.id.fxl, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
               dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
               dialog.dismiss();
            }
         }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               SharedPrefUtil.put(SubscribeTipsManager.this.activity, "sp_key_subscribe_dialog_dismiss_" + GlobalUser.getUserId(), Boolean.TRUE);
               EventBus.getDefault().post(new KanSubscribeDialogEvent(1));
            }
         });
         // Records one analytics event each time the dialog is shown.
         UmsEvent.onEvent("fx_livenotice_his_star_dialog_show");
      }
   }

   /**
    * Reports only the gray request, not the subscribe-status request.
    */
   public boolean isRequesting() {
      return this.grayRequesting;
   }

   public void setSourceType(int sourceType) {
      this.sourceType = sourceType;
   }

   /**
    * Only the subscribe-status response checks this flag. Gray callbacks still run and may call
    * tryShowSubscribeTips.
    */
   public void release() {
      this.released = true;
   }
}
