package com.zaltatro.fanxing.guidedownload.entity;

/** The live list's guided-download card (scene 1003): its text, picture, the download address and the row it shows at. */
public class GuidedDownload1003Entity {
    public String title;
    public String imgUrl;
    public String downloadUrl;
    public int position = -1;
}
