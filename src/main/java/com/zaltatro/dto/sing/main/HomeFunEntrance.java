package com.zaltatro.dto.sing.main;

/**
 * One entrance on the karaoke home page: its title and the id of the function it opens.
 */
public class HomeFunEntrance {

    private String title;
    private int entrance;
    /** The web page that entrance 9 opens. */
    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }
}
