/*
 * Stand-in for the daily list page's ad loader (ads are not rebuilt): there is no ad service, so a
 * load finds no ad and the page keeps its header without a banner.
 */
package com.zaltatro.android.netmusic.discovery.advertise.dailybill;

import android.graphics.Bitmap;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.advertise.dailybill.protocol.DailyBillAdEntity;

public class DailyBillAdLoader {

    /** A loaded ad: what it is and its picture. */
    public static class AdData {
        private final DailyBillAdEntity.DataBean.AdsBean adBean;
        private final Bitmap bitmap;

        public AdData(DailyBillAdEntity.DataBean.AdsBean adBean, Bitmap bitmap) {
            this.adBean = adBean;
            this.bitmap = bitmap;
        }

        public DailyBillAdEntity.DataBean.AdsBean getAdBean() {
            return adBean;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public interface Listener {
        void onAdReady(AdData adData);
    }

    private Listener listener;

    public DailyBillAdLoader(DelegateFragment fragment) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Asks for the page's ad: without an ad service there is none, so the listener hears nothing. */
    public void load() {
    }

    public void release() {
        listener = null;
    }
}
