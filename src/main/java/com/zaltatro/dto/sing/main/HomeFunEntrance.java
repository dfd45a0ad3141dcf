package com.zaltatro.dto.sing.main;

/**
 * One entrance on the karaoke home page: its title and the id of the function it opens.
 */
public class HomeFunEntrance {

    private String title;
    private int entrance;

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
