package com.zaltatro.fanxing.main.protocol;

/**
 * A column of the live home page as the column request answers it (read with Gson): its cover, type
 * name and title, its state (0 live, 1 coming, 2 past), the people online or booked, and the number
 * of concerts in it.
 */
public class KugouLiveColumnEntity {

    private String coverPic;
    private String typeName;
    private String title;
    private int status;
    private int pNum;
    private int totalTouts;

    public String getCoverPic() {
        return coverPic;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getpNum() {
        return pNum;
    }

    public int getTotalTouts() {
        return totalTouts;
    }
}
