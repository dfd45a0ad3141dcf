/*
 * Stand-in for the order server of VIP and music package purchases (billing, not rebuilt): it makes no order.
 */
package com.zaltatro.framework.useraccount.order;

/**
 * Stand-in for the order server of VIP and music package purchases (billing, not rebuilt here):
 * it makes no order, so the pay page tells the user that the purchase can't be made (unpaid).
 */
public class OrderRequest {

    /** An order server's answer: status "1" with the payment info of the order, else a message. */
    public static class OrderResult {
        public String status;
        public String payInfo;
        public String message;
    }

    /** source and type name who asks (unused by the stand-in). */
    public OrderRequest(String source, int type) {
    }

    public OrderResult createOrder(int payChannel, int payMode, int months, int renewChannel, int payChannelType) {
        OrderResult result = new OrderResult();
        result.status = "0";
        result.message = "暂不支持在线购买";
        return result;
    }
}
