/*
 * Holds the posting options for a dynamic: picture-upload and entry switches, a text limit, a
 * link, a toast and two tip strings, all fixed at construction and read through getters.
 */
package com.zaltatro.android.musiccircle.bean;

public class DynamicConfigInfo {

    //是否可以上传图片，1：可以上传
    private int canUploadPic=0;
    //是否是显示本地图片与相册入口
    private int showPicEntry=0;
    //是否显示酷狗圈入口
    private int showUgcEntry=0;
    //酷狗圈提示语
    private String url = null;
    private String toast = null;

    //字数限制，默认1000字
    private int txtLimit = 1000;

    private String tipMusic;

    private String ugcContent;


    public String getTipMusic() {
        return tipMusic;
    }

    public String getUgcContent() {
        return ugcContent;
    }





    /**
     * The only constructor assigns all eight fields, so the initial values above (0 flags, a
     * 1000-character limit, null strings) never reach a caller; a caller who wants them has to
     * pass them in.
     */
    public DynamicConfigInfo(int canUploadPic, int showPicEntry, int showUgcEntry, int txtLimit,String url,String toast,String tipMusic,String ugcContent) {
        this.canUploadPic = canUploadPic;
        this.showPicEntry = showPicEntry;
        this.showUgcEntry = showUgcEntry;
        this.txtLimit=txtLimit;
        this.url=url;
        this.toast=toast;
        this.tipMusic = tipMusic;
        this.ugcContent = ugcContent;
    }
    public int getCanUploadPic() {
        return canUploadPic;
    }
    public int getShowPicEntry() {
        return showPicEntry;
    }
    public int getShowUgcEntry() {
        return showUgcEntry;
    }
    public int getTxtLimit() {
        return txtLimit;
    }

    public String getUrl() {
        return url;
    }
    public String getToast() {
        return toast;
    }
}
