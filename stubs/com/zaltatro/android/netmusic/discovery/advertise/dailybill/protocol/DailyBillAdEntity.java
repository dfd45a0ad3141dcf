/*
 * Stand-in for the ad service's answer to the daily list page (ads are not rebuilt): the shape of an
 * ad the page keeps as its banner's tag. No ad service answers, so none is ever made.
 */
package com.zaltatro.android.netmusic.discovery.advertise.dailybill.protocol;

public class DailyBillAdEntity {

    public static class DataBean {

        /** One ad of the answer. */
        public static class AdsBean {
        }
    }
}
