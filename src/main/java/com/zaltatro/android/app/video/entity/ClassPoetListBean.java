/*
 * Carries a paged list with count and hasNext, a name, a picture URL, and finished and unfinished
 * totals. Each Poet entry holds its own id, title, author, face image URL and finish count.
 */
package com.zaltatro.android.app.video.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class ClassPoetListBean implements BaseEntity {

    public int count;
    public boolean hasNext;
    public List<Poet> list;
    public String name;
    public String pic_url;
    public int unfinish_count;      //  未完成诗词量
    public int finish_count;        //  已完成诗词量

    public static class Poet implements BaseEntity{

        public String face_url;
        public int finish_count;
        public int id;
        public String title;
        public String author;
    }

}
