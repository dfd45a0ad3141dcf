package com.zaltatro.android.child.game.blh;

/**
 * An order of a game SDK unit while it is paid: the unit (cateId), product id, name and price,
 * and the work order the server gives it.
 */
public class BlhOrderEntity {

    public String cateId;
    public String productId;
    public String productName;
    public double price;
    public String workOrder;

    public BlhOrderEntity(String cateId, String productId, String productName, double price) {
        this.cateId = cateId;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
    }

    @Override
    public String toString() {
        return "BlhOrderEntity{cateId=" + cateId + ", productId=" + productId + ", price=" + price + ", workOrder=" + workOrder + "}";
    }
}
