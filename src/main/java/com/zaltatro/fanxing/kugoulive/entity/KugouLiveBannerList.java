package com.zaltatro.fanxing.kugoulive.entity;

import java.util.List;

/** The live home's banners. */
public class KugouLiveBannerList {
    public List<KugouLiveBanner> list;
}
