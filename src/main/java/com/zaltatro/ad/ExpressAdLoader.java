/*
 * Loads a batch of express draw ads sized to a target view and passes one of them to a callback.
 * The shared static adIndex rotates the pick across calls. If the view has not been laid out yet,
 * the load is tried again 150 ms later.
 */
package com.zaltatro.ad;

import android.util.Log;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

public class ExpressAdLoader {


    public interface ExpressAdCallback {
        void onFailure();
        void onLoaded(TTNtExpressObject ad);
    }
    /**
     * Grows by one on each successful load and is never reset, so loads in a row pick ads in turn
     * from the returned list.
     */
    public static int adIndex = 0;
    public static void loadExpressAd(View desView, ExpressAdCallback callback){

        AdSdkInitializer.init(desView.getContext());

        TTVfNative TTVfNative = TTVfSdk.getVfManager().createVfNative(desView.getContext());

        // A width of zero or less means layout has not happened yet, so the method reposts itself
        // every 150 ms until the view has a size.
        if (desView.getWidth() <=0){
            // 尚未完成布局，稍后重试
            desView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadExpressAd(desView,callback);
                }
            }, 150);

            return;
        }

        VfSlot slot = new VfSlot.Builder()
                .setCodeId("YOUR_EXPRESS_CODE_ID") // 广告位id
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize((float) desView.getWidth() , (float) desView.getHeight())
                .build();

        TTVfNative.loadExpressDrawVf(slot, new TTVfNative.NtExpressVfListener(){

            @Override
            public void onError(int i, String s) {
                Log.e("z", "code :" + i+"message:"+s);
                callback.onFailure();
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                // 每轮轮播3个广告
                int index = adIndex%list.size();
                TTNtExpressObject ad = list.get(index);
                adIndex++;
                callback.onLoaded(ad);
            }
        });
    }
}
