package com.zaltatro.common.fees.buy.entity;

/** What a buy query is for: its title and the kind of goods ("album"). */
public class AlbumBuyParam {
    public String title;
    public String type;
}
