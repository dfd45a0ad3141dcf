package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

/**
 * A game order to pay: its request id, amount and product.
 */
public class GameOrderReponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private String requestId;
        /** The price in fen, as the server writes it (a decimal string). */
        private String amount;
        private String productName;
        private String productDescription;

        public String getRequestId() {
            return requestId;
        }

        public String getAmount() {
            return amount;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDescription() {
            return productDescription;
        }
    }
}
