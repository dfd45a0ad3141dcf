/*
 * Shows one native banner ad as an image with a close button. loadAd requests one ad, and this
 * view itself receives the result. onADLoaded keeps the first ad, forwards its exposure, click and
 * error events to the caller's listener, loads its image with Glide and binds the ad to the image
 * view. The ad stays in adData until the close button or destroyAd releases it.
 */
package com.zaltatro.android.app.miniapp.ad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerView extends NativeAdContainer implements NativeADUnifiedListener {
    
    public interface BannerAdListener extends UnifiedBannerADListener {

    }

    private BannerAdListener listener;
    private ImageView imageView;

    private NativeUnifiedADData adData;

    private View closeView;

    public BannerView(Context context) {
        super(context);
	   MiniAppConfigManager.init(); // AMS ADS:主动调用一下init 
        LayoutInflater.from(context).inflate(R.layout.baa, this, true);
        imageView = (ImageView) findViewById(R.id.iyu);
        closeView = findViewById(R.id.iyv);
        // Closing sends negative feedback before destroying the ad, because adData is set to null
        // right after destroy. The view is hidden even when no ad was loaded.
        closeView.setOnClickListener(new View.OnClickListener() {
             
        	 public void onCloseClicked(View v) {
                if (adData != null) {
                    adData.negativeFeedback();
                }
                setVisibility(GONE);
                if (adData != null) {
                    adData.destroy();
                    adData = null;
                }
            }

			/**
			 * @see com.zaltatro.common.datacollect.ClickCollector#trackClick(android.view.View)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				try{
		            ClickCollector.getInstance().trackClick(v);
		        }catch(Throwable e){}
				onCloseClicked(v);
			}
        });
    }

    public void loadAd(Activity activity,String appId,String posId, BannerAdListener listener) {
        // The listener is stored before the request so that the load callbacks can forward to it.
        this.listener = listener;

        NativeUnifiedAD ad = new NativeUnifiedAD(activity, appId, posId, this);
        //高级设置
        MiniAppConfigManager.applyAdSettings(ad);
        // Requests a single ad; onADLoaded shows only the first item of the result.
        ad.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if(LogUtils.isDebug){
            LogUtils.logDebug("kg_miniapp", "ams Ban load");
        }
        // 一次拉取一条广告，展示 list.get(0)
        if (list == null || list.size() == 0) {
            // A null or empty result leaves the view unchanged and does not notify the listener.
            return;
        }
        adData = list.get(0);

        // 添加广告的交互，点击响应等
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                listener.onADExposure();
            }

            @Override
            public void onADClicked() {
                listener.onADClicked();
                // The banner hides itself after a click.
                setVisibility(GONE);
            }

            @Override
            public void onADError(AdError adError) {
            	listener.onNoAD(adError);
            }

            @Override
            public void onADStatusChanged() { }
        });
        // 使用 Glide 加载图片
        String imgUrl = adData.getImgUrl();
        // SOURCE keeps the original downloaded image in Glide's disk cache.
        Glide.with(getContext()).load(imgUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
        //绑定广告数据，传入需要响应点击事件的 view
        adData.bindAdToView(getContext(), this, new LayoutParams(1, 1), new ArrayList<>(Arrays.asList(imageView)));

    }

    @Override
    public void onNoAD(AdError adError) {
    	
        if(LogUtils.isDebug)
            LogUtils.logDebug("kg_miniapp", "ams Ban onNoAd: " + adError.getErrorMsg());
        if (null != listener) {
            listener.onNoAD(adError);
        }
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true consumes every touch, so touches on the banner don't reach the views
		// behind it.
		return true;
	}

    public void destroyAd() {
        // Once adData has been cleared, further calls do nothing.
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }
}
