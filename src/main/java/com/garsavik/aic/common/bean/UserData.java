package com.garsavik.aic.common.bean;

import java.io.Serializable;

/**
 * The user's standing in a course: whether it was bought, until when, and the product on sale.
 */
public class UserData implements Serializable {

    private int bought;
    private long expiretime;
    private int identity;
    private long timestamp;
    private ProductBean product;

    public int getBought() {
        return bought;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public int getIdentity() {
        return identity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ProductBean getProduct() {
        return product;
    }

    /** The course product offered to a user who hasn't bought it. */
    public static class ProductBean implements Serializable {
        private String pid;
        private String name;
        private long price;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public long getPrice() {
            return price;
        }
    }
}
