package com.garsavik.aic.uiver.bean;

/**
 * The head of the video lesson list: the section's title, its intro video (or cover picture when
 * it has none), its tags and its detail picture.
 */
public class LessonHeaderBean {

    private String title;
    private String video;
    private String tags;
    private String image;
    private String detailImages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(String detailImages) {
        this.detailImages = detailImages;
    }
}
