package com.zaltatro.android.netmusic.bills.classfication.entity;

/** One entry of the library's bill classification: its id, name and picture. */
public class BillItem {
    private final int id;
    private final String name;
    private final String imageUrl;

    public BillItem(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
