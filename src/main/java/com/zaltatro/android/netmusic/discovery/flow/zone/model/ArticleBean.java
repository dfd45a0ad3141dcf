package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * An article of the flow: its name, plays and the web page it opens, with up to three images for
 * the three-image card. The article lists give its title, cover and publish time as text.
 */
public class ArticleBean extends BaseFlowBean {
    public String name;
    public int playCount;
    public String webUrl;
    public ArrayList<String> pictures = new ArrayList<>();
    public String articleTitle;
    public String imgUrl;
    /** As the article lists give it, "yyyy-MM-dd HH:mm:ss". */
    public String publishTime;

    public ArticleBean() {
    }

    protected ArticleBean(Parcel in) {
        super(in);
        name = in.readString();
        playCount = in.readInt();
        webUrl = in.readString();
        in.readStringList(pictures);
        articleTitle = in.readString();
        imgUrl = in.readString();
        publishTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(playCount);
        dest.writeString(webUrl);
        dest.writeStringList(pictures);
        dest.writeString(articleTitle);
        dest.writeString(imgUrl);
        dest.writeString(publishTime);
    }

    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

    private String imageUrl(int index) {
        return index < pictures.size() ? pictures.get(index) : null;
    }

    public String getFirstImageUrl() {
        return imageUrl(0);
    }

    public String getSecondImageUrl() {
        return imageUrl(1);
    }

    public String getThirdImageUrl() {
        return imageUrl(2);
    }
}
