package com.zaltatro.android.audiobook.ticket.coupon;

/** The audiobook ticket coupon batch that a purchase page applies. */
public class TicketCouponHelper {

    private static volatile String batchNumber = "";

    public static String getBatchNumber() {
        return batchNumber;
    }

    public static void setBatchNumber(String number) {
        batchNumber = number == null ? "" : number;
    }
}
